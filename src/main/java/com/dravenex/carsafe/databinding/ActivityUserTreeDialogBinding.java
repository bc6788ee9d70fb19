/*
 * Binds the activity_user_tree_dialog layout, a LinearLayout root holding three TextViews, an
 * EditText, a ConstraintLayout and a ListView. Callers either inflate it or bind an existing tree.
 * bind confirms that all six child views exist, checking them in declaration order, before it
 * builds the binding. A failure therefore surfaces as one NullPointerException naming the first
 * absent ID rather than as null fields.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ActivityUserTreeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout linearLayout8;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchTextField;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ListView treeListView;

  private ActivityUserTreeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull ConstraintLayout linearLayout8,
      @NonNull TextView searchButton, @NonNull EditText searchTextField,
      @NonNull TextView titleLabel, @NonNull ListView treeListView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.linearLayout8 = linearLayout8;
    this.searchButton = searchButton;
    this.searchTextField = searchTextField;
    this.titleLabel = titleLabel;
    this.treeListView = treeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserTreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attachment, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserTreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout parameters, and the addView
    // below does the attaching, which fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_user_tree_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserTreeDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cancelButton;
      // id is updated before each lookup so that a break leaves the failing view's ID in it.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      ConstraintLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchTextField;
      EditText searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.treeListView;
      ListView treeListView = ViewBindings.findChildViewById(rootView, id);
      if (treeListView == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityUserTreeDialogBinding((LinearLayout) rootView, cancelButton, linearLayout8,
          searchButton, searchTextField, titleLabel, treeListView);
    }
    // Example: if treeListView is absent, the first five lookups pass, id remains
    // R.id.treeListView, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
