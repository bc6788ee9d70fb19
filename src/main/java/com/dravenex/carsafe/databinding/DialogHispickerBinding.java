/*
 * Wraps one inflated dialog_hispicker view tree and holds a typed reference to each of its fifteen
 * named child views. Callers reach it through inflate, which builds the tree and hands its root to
 * bind, or they call bind directly on a root they already have. bind finds every child by ID in a
 * fixed order and only then runs the private constructor, so each returned object has every field
 * set and none null. If any child is missing, no object is created and bind throws instead.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Typed handles for the history range picker: four range radio buttons, three option check
 * boxes, the start, end and stop-time rows and the two dialog buttons.
 */
public final class DialogHispickerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the root it was given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttoncancel;

  @NonNull
  public final ConstraintLayout buttonendtime;

  @NonNull
  public final ConstraintLayout buttonstarttime;

  @NonNull
  public final Button buttonsure;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final ConstraintLayout laystopview;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final TextView tvendtime;

  @NonNull
  public final TextView tvstarttime;

  @NonNull
  public final TextView tvstoptime;

  /**
   * Private, so instances come only from bind, which passes each argument after its null check.
   */
  private DialogHispickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttoncancel,
      @NonNull ConstraintLayout buttonendtime, @NonNull ConstraintLayout buttonstarttime,
      @NonNull Button buttonsure, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2,
      @NonNull CheckBox checkBox3, @NonNull ConstraintLayout laystopview,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull TextView tvendtime, @NonNull TextView tvstarttime, @NonNull TextView tvstoptime) {
    this.rootView = rootView;
    this.buttoncancel = buttoncancel;
    this.buttonendtime = buttonendtime;
    this.buttonstarttime = buttonstarttime;
    this.buttonsure = buttonsure;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.laystopview = laystopview;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.tvendtime = tvendtime;
    this.tvstarttime = tvstarttime;
    this.tvstoptime = tvstoptime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object passed to bind, so the fields all point into the tree this
    // returns.
    return rootView;
  }

  @NonNull
  public static DialogHispickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for, so the root's
    // layout_ width and height attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHispickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_hispicker, parent, false);
    // addView runs before bind, so if bind then throws, root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind walks the freshly inflated tree, so a layout lacking any of the fifteen IDs fails on
    // every inflate.
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere; lookups search below rootView, so all fifteen IDs must
   * belong to its descendants.
   */
  @NonNull
  public static DialogHispickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first so a missing view can be reported by name.
    missingId: {
      // The order sets which ID is reported: if checkBox2 and tvstoptime were both absent,
      // checking stops at checkBox2 and only that name appears in the message.
      id = R.id.buttoncancel;
      Button buttoncancel = ViewBindings.findChildViewById(rootView, id);
      if (buttoncancel == null) {
        break missingId;
      }

      id = R.id.buttonendtime;
      // findChildViewById returns a generic type; a view with this ID but of another class throws
      // ClassCastException on this assignment rather than breaking out.
      ConstraintLayout buttonendtime = ViewBindings.findChildViewById(rootView, id);
      if (buttonendtime == null) {
        break missingId;
      }

      id = R.id.buttonstarttime;
      ConstraintLayout buttonstarttime = ViewBindings.findChildViewById(rootView, id);
      if (buttonstarttime == null) {
        break missingId;
      }

      id = R.id.buttonsure;
      Button buttonsure = ViewBindings.findChildViewById(rootView, id);
      if (buttonsure == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.laystopview;
      ConstraintLayout laystopview = ViewBindings.findChildViewById(rootView, id);
      if (laystopview == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.tvendtime;
      TextView tvendtime = ViewBindings.findChildViewById(rootView, id);
      if (tvendtime == null) {
        break missingId;
      }

      id = R.id.tvstarttime;
      TextView tvstarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvstarttime == null) {
        break missingId;
      }

      id = R.id.tvstoptime;
      TextView tvstoptime = ViewBindings.findChildViewById(rootView, id);
      if (tvstoptime == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogHispickerBinding((ConstraintLayout) rootView, buttoncancel, buttonendtime,
          buttonstarttime, buttonsure, checkBox1, checkBox2, checkBox3, laystopview, radioButton1,
          radioButton2, radioButton3, radioButton4, tvendtime, tvstarttime, tvstoptime);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null, and
    // getResourceName turns it into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the entry, for example id/tvstoptime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
