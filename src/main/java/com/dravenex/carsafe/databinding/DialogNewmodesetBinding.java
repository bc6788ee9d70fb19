/*
 * Binds an inflated dialog_newmodeset tree: the root plus twelve named children, among them two
 * plain TextViews named as buttons and three layouts. inflate creates the tree and hands it to
 * bind; bind finds each child by ID in field order and calls the private constructor only once all
 * twelve are present. On the first absent ID bind throws with that ID's resource name, so no
 * partly filled binding exists.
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
 * Binding for dialog_newmodeset. laymore receives the content block of the chosen mode at run
 * time; btsure and btcancel are plain TextViews used as buttons.
 */
public final class DialogNewmodesetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not a Button; only TextView and View methods are available on it.
   */
  @NonNull
  public final TextView btcancel;

  @NonNull
  public final TextView btsure;

  @NonNull
  public final ConstraintLayout laymin;

  @NonNull
  public final ConstraintLayout laymore;

  /**
   * The only LinearLayout here; the other two layout fields are ConstraintLayout.
   */
  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvimei;

  @NonNull
  public final TextView tvtitle;

  /**
   * Thirteen parameters are filled by position from bind; several share the type TextView, so an
   * order change here that is not matched in bind still compiles and binds the wrong view.
   */
  private DialogNewmodesetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btcancel,
      @NonNull TextView btsure, @NonNull ConstraintLayout laymin, @NonNull ConstraintLayout laymore,
      @NonNull LinearLayout line5, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tvimei,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.btcancel = btcancel;
    this.btsure = btsure;
    this.laymin = laymin;
    this.laymore = laymore;
    this.line5 = line5;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvimei = tvimei;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind; all twelve fields are views beneath it.
    return rootView;
  }

  @NonNull
  public static DialogNewmodesetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewmodesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_newmodeset, parent, false);
    // Attaching comes before bind, so if bind throws, root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewmodesetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing view breaks out of the block so its ID can be reported.
    missingId: {
      // Stops at the first null lookup; if laymin and tvtitle were both absent, only laymin is
      // named because it is checked earlier.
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

      id = R.id.laymin;
      ConstraintLayout laymin = ViewBindings.findChildViewById(rootView, id);
      if (laymin == null) {
        break missingId;
      }

      id = R.id.laymore;
      ConstraintLayout laymore = ViewBindings.findChildViewById(rootView, id);
      if (laymore == null) {
        break missingId;
      }

      id = R.id.line5;
      // The assignment to LinearLayout throws ClassCastException if the view with ID line5 is of
      // some other class; that case escapes the missing-view message.
      LinearLayout line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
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
      return new DialogNewmodesetBinding((ConstraintLayout) rootView, btcancel, btsure, laymin,
          laymore, line5, tv1, tv2, tv3, tv4, tv5, tvimei, tvtitle);
    }
    // id holds the failed ID, because each step assigns it before its lookup; getResourceName
    // renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
