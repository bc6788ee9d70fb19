/*
 * Binds the markerstartorend layout, which has no child views with ids. The root itself is the
 * only view the binding exposes. inflate creates the root, optionally attaches it, and passes it
 * to bind. bind checks only that the root is non-null, then stores the same ConstraintLayout in
 * both rootView and linearLayout.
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

public final class MarkerstartorendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both; the name does not
   * mean it is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  private MarkerstartorendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerstartorendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerstartorendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.markerstartorend, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerstartorendBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would catch a null root: casting null succeeds and would
    // leave both fields null, so the root is checked explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as this field, so the cast fails with ClassCastException if the root is not
    // a ConstraintLayout.
    ConstraintLayout linearLayout = (ConstraintLayout) rootView;

    return new MarkerstartorendBinding((ConstraintLayout) rootView, linearLayout);
  }
}
