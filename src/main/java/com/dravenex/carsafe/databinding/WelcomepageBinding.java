/*
 * Binds the welcomepage layout, which has one looked-up child, the ProgressBar loader. The root
 * itself is exposed a second time as relativeLayout, and the inflate overloads feed their result
 * to bind.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class WelcomepageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout relativeLayout;

  private WelcomepageBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loader,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.loader = loader;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.welcomepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomepageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If loader is absent, id still equals R.id.loader after the break, so that ID's name goes
      // into the thrown message.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // relativeLayout is taken by casting the root rather than by a lookup, because
      // findChildViewById searches only descendants; it is the same object as rootView.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new WelcomepageBinding((ConstraintLayout) rootView, loader, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
