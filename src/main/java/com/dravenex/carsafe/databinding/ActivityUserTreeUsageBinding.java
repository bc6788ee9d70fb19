/*
 * Binds the activity_user_tree_usage layout, a LinearLayout root with four Button children.
 * inflate creates the tree and hands it to bind, which resolves the buttons by ID in order. bind
 * throws a NullPointerException naming the first button that is absent, so a returned binding
 * never has a null field.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ActivityUserTreeUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loadDataButton;

  @NonNull
  public final Button showDialogButton;

  @NonNull
  public final Button showQuickSaleButton;

  @NonNull
  public final Button showQuickTransferButton;

  private ActivityUserTreeUsageBinding(@NonNull LinearLayout rootView,
      @NonNull Button loadDataButton, @NonNull Button showDialogButton,
      @NonNull Button showQuickSaleButton, @NonNull Button showQuickTransferButton) {
    this.rootView = rootView;
    this.loadDataButton = loadDataButton;
    this.showDialogButton = showDialogButton;
    this.showQuickSaleButton = showQuickSaleButton;
    this.showQuickTransferButton = showQuickTransferButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserTreeUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserTreeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent shapes the root's layout parameters, and addView below
    // attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_tree_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserTreeUsageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.loadDataButton;
      // id is assigned before each lookup so the failure path can report which button was missing.
      Button loadDataButton = ViewBindings.findChildViewById(rootView, id);
      if (loadDataButton == null) {
        break missingId;
      }

      id = R.id.showDialogButton;
      Button showDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (showDialogButton == null) {
        break missingId;
      }

      id = R.id.showQuickSaleButton;
      Button showQuickSaleButton = ViewBindings.findChildViewById(rootView, id);
      if (showQuickSaleButton == null) {
        break missingId;
      }

      id = R.id.showQuickTransferButton;
      Button showQuickTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (showQuickTransferButton == null) {
        break missingId;
      }

      // All four buttons were found; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ActivityUserTreeUsageBinding((LinearLayout) rootView, loadDataButton,
          showDialogButton, showQuickSaleButton, showQuickTransferButton);
    }
    // Example: if showQuickSaleButton is absent, loadDataButton and showDialogButton pass, id
    // stays R.id.showQuickSaleButton, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
