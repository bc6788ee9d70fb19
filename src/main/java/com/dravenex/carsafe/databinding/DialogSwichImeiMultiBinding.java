/*
 * Binds the dialog_swich_imei_multi layout to typed fields, including a ListView named carlistView
 * inside a SmartRefreshLayout from the com.scwang.smartrefresh library, a title, and cancel and
 * confirm text views. inflate creates the tree and forwards its root to bind. bind resolves each
 * child by ID and returns a holder with every field set, or throws for the first missing ID. The
 * linearLayout3 field holds the root ConstraintLayout rather than a child.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravenex.carsafe.R;

public final class DialogSwichImeiMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btcancel;

  @NonNull
  public final TextView btsure;

  @NonNull
  public final ListView carlistView;

  @NonNull
  public final LinearLayout laybuttom;

  @NonNull
  public final ConstraintLayout laymore;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final ConstraintLayout linearLayout3;

  /**
   * A widget type from an external library; binding needs that library on the classpath for the
   * cast at lookup to succeed.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvtitle;

  private DialogSwichImeiMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btcancel, @NonNull TextView btsure, @NonNull ListView carlistView,
      @NonNull LinearLayout laybuttom, @NonNull ConstraintLayout laymore,
      @NonNull LinearLayout line2, @NonNull LinearLayout line4, @NonNull LinearLayout line5,
      @NonNull ConstraintLayout linearLayout3, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.btcancel = btcancel;
    this.btsure = btsure;
    this.carlistView = carlistView;
    this.laybuttom = laybuttom;
    this.laymore = laymore;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.linearLayout3 = linearLayout3;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwichImeiMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwichImeiMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, and false keeps the inflated root as
    // the return value for bind.
    View root = inflater.inflate(R.layout.dialog_swich_imei_multi, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwichImeiMultiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    // Ten IDs are checked in alphabetical order of field name; a found view of the wrong class
    // fails with ClassCastException at its assignment, not through this block.
    missingId: {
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

      id = R.id.carlistView;
      ListView carlistView = ViewBindings.findChildViewById(rootView, id);
      if (carlistView == null) {
        break missingId;
      }

      id = R.id.laybuttom;
      LinearLayout laybuttom = ViewBindings.findChildViewById(rootView, id);
      if (laybuttom == null) {
        break missingId;
      }

      id = R.id.laymore;
      ConstraintLayout laymore = ViewBindings.findChildViewById(rootView, id);
      if (laymore == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line4;
      LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      LinearLayout line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      // The descendant search would not return the root, so it is cast directly; a
      // non-ConstraintLayout root throws here before smartRefreshLayout and tvtitle are checked.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      // The lookup is generic, so the result is cast to SmartRefreshLayout; a view of another type
      // under this ID throws ClassCastException.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned views, so every field of the new holder is
      // non-null.
      return new DialogSwichImeiMultiBinding((ConstraintLayout) rootView, btcancel, btsure,
          carlistView, laybuttom, laymore, line2, line4, line5, linearLayout3, smartRefreshLayout,
          tvtitle);
    }
    // For example com.dravenex.carsafe:id/smartRefreshLayout, when the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing ID, for example
    // com.dravenex.carsafe:id/carlistView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
