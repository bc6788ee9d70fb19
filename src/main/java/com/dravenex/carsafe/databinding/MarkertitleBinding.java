/*
 * Binds the markertitle layout, a ConstraintLayout root with one required text view. The inflate
 * overloads build the view and delegate to bind. bind stores the root twice, as rootView and as
 * relativeLayout4, and looks up tv1 beneath it. If tv1 is missing, bind throws
 * NullPointerException with its resource name.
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

public final class MarkertitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both; its name does not reflect
   * its ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout relativeLayout4;

  /**
   * The single child looked up by id; the layout must contain it, or bind throws.
   */
  @NonNull
  public final TextView tv1;

  private MarkertitleBinding(@NonNull ConstraintLayout rootView,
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
  public static MarkertitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkertitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the explicit check below.
    View root = inflater.inflate(R.layout.markertitle, parent, false);
    // addView is called on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkertitleBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before tv1 is searched for.
    ConstraintLayout relativeLayout4 = (ConstraintLayout) rootView;

    int id = R.id.tv1;
    TextView tv1 = ViewBindings.findChildViewById(rootView, id);
    if (tv1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes the root twice, once as the root and once as relativeLayout4, so both refer to the
    // same view.
    return new MarkertitleBinding((ConstraintLayout) rootView, relativeLayout4, tv1);
  }
}
