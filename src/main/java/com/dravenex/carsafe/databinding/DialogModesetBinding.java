/*
 * Holds typed references to the nine named children of an inflated dialog_modeset tree, plus its
 * root. inflate builds the tree and passes it to bind; bind looks each child up by ID in field
 * order and constructs the object only when all nine were found. A missing child ends bind with an
 * exception naming it, so a returned binding never holds a null field.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Binding for dialog_modeset. laymore receives a content block at run time and imgview shows the
 * mode picture.
 */
public final class DialogModesetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttoncancel;

  @NonNull
  public final Button buttonsure;

  @NonNull
  public final ImageView imgview;

  @NonNull
  public final ConstraintLayout laymore;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvimei;

  @NonNull
  public final TextView tvtitle;

  /**
   * Every argument comes from bind after its null check, so the fields stay fixed and non-null for
   * the object's life.
   */
  private DialogModesetBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttoncancel,
      @NonNull Button buttonsure, @NonNull ImageView imgview, @NonNull ConstraintLayout laymore,
      @NonNull TextView tv2, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tvimei,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.buttoncancel = buttoncancel;
    this.buttonsure = buttonsure;
    this.imgview = imgview;
    this.laymore = laymore;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvimei = tvimei;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object passed to bind, so every field is a descendant of what this returns.
    return rootView;
  }

  @NonNull
  public static DialogModesetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build LayoutParams from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_modeset, parent, false);
    // Adding happens before binding, so a bind failure leaves root attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModesetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first missing child view; id then holds the missing view's ID.
    missingId: {
      // Lookups run in field order and stop at the first null, so only one missing ID is reported
      // per call.
      id = R.id.buttoncancel;
      Button buttoncancel = ViewBindings.findChildViewById(rootView, id);
      if (buttoncancel == null) {
        break missingId;
      }

      id = R.id.buttonsure;
      Button buttonsure = ViewBindings.findChildViewById(rootView, id);
      if (buttonsure == null) {
        break missingId;
      }

      id = R.id.imgview;
      // A view with this ID that is not an ImageView makes this assignment throw
      // ClassCastException, which bind does not turn into the missing-view message.
      ImageView imgview = ViewBindings.findChildViewById(rootView, id);
      if (imgview == null) {
        break missingId;
      }

      id = R.id.laymore;
      ConstraintLayout laymore = ViewBindings.findChildViewById(rootView, id);
      if (laymore == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvimei;
      TextView tvimei = ViewBindings.findChildViewById(rootView, id);
      if (tvimei == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogModesetBinding((ConstraintLayout) rootView, buttoncancel, buttonsure,
          imgview, laymore, tv2, tv4, tv5, tvimei, tvtitle);
    }
    // id is left at the ID whose lookup failed; for example, a missing tvimei gives a name ending
    // in id/tvimei.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
