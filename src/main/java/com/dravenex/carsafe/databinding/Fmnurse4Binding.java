/*
 * Binds the fmnurse4 layout, whose only bound view is its root ConstraintLayout. Both inflate
 * overloads inflate R.layout.fmnurse4 and call bind, which performs no child lookups.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravenex.carsafe.R;

public final class Fmnurse4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  private Fmnurse4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relativeLayout3) {
    this.rootView = rootView;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fmnurse4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fmnurse4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmnurse4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fmnurse4Binding bind(@NonNull View rootView) {
    // bind has no child lookups to fail, so a null root is rejected here explicitly before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here; the same object is
    // stored as both rootView and relativeLayout3.
    ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

    return new Fmnurse4Binding((ConstraintLayout) rootView, relativeLayout3);
  }
}
