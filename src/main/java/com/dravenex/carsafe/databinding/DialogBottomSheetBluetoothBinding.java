/*
 * Binds the dialog_bottom_sheet_bluetooth layout to typed fields: a confirm button, two images,
 * two text views and an inner ConstraintLayout. inflate creates the tree and forwards its root to
 * bind. bind resolves each child by ID and returns a holder with every field set, or throws for
 * the first ID it cannot find. Despite its name, the relativeLayout6 field is the root
 * ConstraintLayout itself.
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

public final class DialogBottomSheetBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  /**
   * Same object as rootView: bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout relativeLayout6;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  private DialogBottomSheetBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull ConstraintLayout relativeLayout6, @NonNull TextView textView10,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.constraintLayout3 = constraintLayout3;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.relativeLayout6 = relativeLayout6;
    this.textView10 = textView10;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no container to apply to
    // until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false keeps the returned view as the inflated
    // root that bind expects.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_bluetooth, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetBluetoothBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    missingId: {
      // The field confirmButton comes from the resource ID confirm_button; bind links the two by
      // this lookup, not by matching names.
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      // The root is outside the descendant search that findChildViewById performs, so it is cast
      // directly; a root of another type throws ClassCastException before textView10 and textView9
      // are checked.
      ConstraintLayout relativeLayout6 = (ConstraintLayout) rootView;

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new DialogBottomSheetBluetoothBinding((ConstraintLayout) rootView, confirmButton,
          constraintLayout3, imageView13, imageView14, relativeLayout6, textView10, textView9);
    }
    // For example com.dravenex.carsafe:id/textView9, when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable through a break, so id names the first missing view; the exception type is
    // NullPointerException, with the resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
