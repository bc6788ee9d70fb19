/*
 * Binds the dialog_quick_action layout to typed fields: three labelled text fields (device, target
 * and remark), a title, and cancel, search, submit and user-tree buttons. inflate creates the tree
 * and forwards its root to bind. bind resolves each child by ID and returns a holder with every
 * field set, or throws for the first ID it cannot find. Unlike the ConstraintLayout-rooted
 * bindings, the root here is a LinearLayout, and no public field holds the root.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class DialogQuickActionBinding implements ViewBinding {
  /**
   * The root LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView deviceLabel;

  @NonNull
  public final EditText deviceTextField;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final EditText remarkTextView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView targetLabel;

  @NonNull
  public final EditText targetTextField;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Button userTreeButton;

  private DialogQuickActionBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView deviceLabel, @NonNull EditText deviceTextField,
      @NonNull TextView remarkLabel, @NonNull EditText remarkTextView, @NonNull Button searchButton,
      @NonNull Button submitButton, @NonNull TextView targetLabel,
      @NonNull EditText targetTextField, @NonNull TextView titleLabel,
      @NonNull Button userTreeButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deviceLabel = deviceLabel;
    this.deviceTextField = deviceTextField;
    this.remarkLabel = remarkLabel;
    this.remarkTextView = remarkTextView;
    this.searchButton = searchButton;
    this.submitButton = submitButton;
    this.targetLabel = targetLabel;
    this.targetTextField = targetTextField;
    this.titleLabel = titleLabel;
    this.userTreeButton = userTreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers get the concrete root type without a
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root, not the parent; if attaching is requested, it
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_quick_action, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    // Eleven lookups run in alphabetical order of field name; for example, if both searchButton
    // and titleLabel are missing, only searchButton is reported.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deviceLabel;
      TextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.deviceTextField;
      EditText deviceTextField = ViewBindings.findChildViewById(rootView, id);
      if (deviceTextField == null) {
        break missingId;
      }

      id = R.id.remarkLabel;
      TextView remarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.remarkTextView;
      EditText remarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.targetLabel;
      TextView targetLabel = ViewBindings.findChildViewById(rootView, id);
      if (targetLabel == null) {
        break missingId;
      }

      id = R.id.targetTextField;
      EditText targetTextField = ViewBindings.findChildViewById(rootView, id);
      if (targetTextField == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.userTreeButton;
      Button userTreeButton = ViewBindings.findChildViewById(rootView, id);
      if (userTreeButton == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups, so a root that is not a LinearLayout
      // throws ClassCastException only once every child has been found.
      return new DialogQuickActionBinding((LinearLayout) rootView, cancelButton, deviceLabel,
          deviceTextField, remarkLabel, remarkTextView, searchButton, submitButton, targetLabel,
          targetTextField, titleLabel, userTreeButton);
    }
    // For example com.dravenex.carsafe:id/userTreeButton, if that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this point, so id holds the ID of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
