/*
 * Binds the dialog_device_selection layout, with its device list, title, cancel and confirm text
 * views and several layout containers, to typed fields. inflate creates the view tree and passes
 * its root to bind. bind looks up each child by ID and returns a holder with every field set, or
 * throws naming the first ID it could not find. The linearLayout3 field holds the root
 * ConstraintLayout rather than a child.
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

import com.dravenex.carsafe.R;

public final class DialogDeviceSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btcancel;

  @NonNull
  public final TextView btsure;

  @NonNull
  public final ListView deviceListView;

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

  /**
   * Assigned the root view in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView tvtitle;

  private DialogDeviceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btcancel, @NonNull TextView btsure, @NonNull ListView deviceListView,
      @NonNull LinearLayout laybuttom, @NonNull ConstraintLayout laymore,
      @NonNull LinearLayout line2, @NonNull LinearLayout line4, @NonNull LinearLayout line5,
      @NonNull ConstraintLayout linearLayout3, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.btcancel = btcancel;
    this.btsure = btsure;
    this.deviceListView = deviceListView;
    this.laybuttom = laybuttom;
    this.laymore = laymore;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.linearLayout3 = linearLayout3;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent while keeping
    // the new root as the returned view.
    View root = inflater.inflate(R.layout.dialog_device_selection, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    // Nine IDs are looked up in alphabetical order of field name; a child with the right ID but
    // the wrong widget type throws ClassCastException at its assignment rather than breaking out.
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

      id = R.id.deviceListView;
      ListView deviceListView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListView == null) {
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

      // findChildViewById does not match the root itself, so the root is cast here; if it is not a
      // ConstraintLayout, this throws before tvtitle is checked.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Only reached when every lookup has returned a view.
      return new DialogDeviceSelectionBinding((ConstraintLayout) rootView, btcancel, btsure,
          deviceListView, laybuttom, laymore, line2, line4, line5, linearLayout3, tvtitle);
    }
    // For example com.dravenex.carsafe:id/deviceListView, if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the ID left in id by the
    // failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
