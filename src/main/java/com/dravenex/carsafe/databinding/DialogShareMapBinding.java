/*
 * Binds an inflated dialog_share_map tree to its root and ten named children: the six TextViews
 * bt1 to bt6, two text buttons, a LinearLayout and tv3. inflate creates the tree and passes it to
 * bind; bind looks the children up by ID in field order and constructs the binding only after
 * every lookup has succeeded. The first missing ID makes bind throw with that ID's name, so no
 * returned object holds a null field.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Binding for dialog_share_map. bt1 to bt6 are the duration choices, all TextViews so one
 * selection method can restyle any of them.
 */
public final class DialogShareMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bt1;

  @NonNull
  public final TextView bt2;

  @NonNull
  public final TextView bt3;

  @NonNull
  public final TextView bt4;

  @NonNull
  public final TextView bt5;

  @NonNull
  public final TextView bt6;

  @NonNull
  public final TextView btcancel;

  @NonNull
  public final TextView btsure;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView tv3;

  /**
   * bt1 to bt6 and the other TextViews are passed by position; since they share a type, a swapped
   * argument compiles and binds the wrong view.
   */
  private DialogShareMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bt1,
      @NonNull TextView bt2, @NonNull TextView bt3, @NonNull TextView bt4, @NonNull TextView bt5,
      @NonNull TextView bt6, @NonNull TextView btcancel, @NonNull TextView btsure,
      @NonNull LinearLayout linearLayout5, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.btcancel = btcancel;
    this.btsure = btsure;
    this.linearLayout5 = linearLayout5;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout given to bind, so all ten fields are its descendants.
    return rootView;
  }

  @NonNull
  public static DialogShareMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share_map, parent, false);
    // root is added before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the tree just inflated, so a layout lacking any of the ten IDs fails on every
    // inflate.
    return bind(root);
  }

  @NonNull
  public static DialogShareMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first so a missing view can be reported by name.
    missingId: {
      // Checks run from bt1 to bt6 and then the rest; with bt4 and tv3 both absent, only bt4 is
      // named because checking stops at the first null.
      id = R.id.bt1;
      TextView bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      TextView bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      TextView bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      TextView bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.bt5;
      TextView bt5 = ViewBindings.findChildViewById(rootView, id);
      if (bt5 == null) {
        break missingId;
      }

      id = R.id.bt6;
      TextView bt6 = ViewBindings.findChildViewById(rootView, id);
      if (bt6 == null) {
        break missingId;
      }

      id = R.id.btcancel;
      TextView btcancel = ViewBindings.findChildViewById(rootView, id);
      if (btcancel == null) {
        break missingId;
      }

      id = R.id.btsure;
      TextView btsure = ViewBindings.findChildViewById(rootView, id);
      if (btsure == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      // A view with ID linearLayout5 of another class throws ClassCastException here instead of
      // the missing-view NullPointerException.
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogShareMapBinding((ConstraintLayout) rootView, bt1, bt2, bt3, bt4, bt5, bt6,
          btcancel, btsure, linearLayout5, tv3);
    }
    // id was set just before the failing lookup, so this names that view, for example with a name
    // ending in id/bt6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
