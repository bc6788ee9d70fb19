/*
 * Binds the infowindowmap layout, a ConstraintLayout root with a single text view, tv1. inflate
 * builds the view tree unattached, adds it to parent only on request, and passes it to bind. bind
 * casts the root, looks up tv1, and either returns a binding or throws a NullPointerException
 * naming the missing id.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class InfowindowmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relativeLayout4;

  @NonNull
  public final TextView tv1;

  private InfowindowmapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relativeLayout4, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.relativeLayout4 = relativeLayout4;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.infowindowmap, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowmapBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // relativeLayout4 and getRoot() refer to the same root object; a root of another type fails
      // this cast with ClassCastException.
      ConstraintLayout relativeLayout4 = (ConstraintLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new InfowindowmapBinding((ConstraintLayout) rootView, relativeLayout4, tv1);
    }
    // With only one lookup in the block, id can only hold tv1's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
