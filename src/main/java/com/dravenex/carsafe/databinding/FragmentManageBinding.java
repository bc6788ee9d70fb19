package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Binding for fragment_manage: the search bar with its placeholder label and the RecyclerView of
 * manage cells.
 */
public final class FragmentManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchPlaceholderLabel;

  @NonNull
  public final ConstraintLayout searchview;

  @NonNull
  public final RecyclerView tableview;

  private FragmentManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchPlaceholderLabel, @NonNull ConstraintLayout searchview,
      @NonNull RecyclerView tableview) {
    this.rootView = rootView;
    this.searchPlaceholderLabel = searchPlaceholderLabel;
    this.searchview = searchview;
    this.tableview = tableview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaves the block with id set to the first view that is missing.
    missingId: {
      id = R.id.search_placeholder_label;
      TextView searchPlaceholderLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceholderLabel == null) {
        break missingId;
      }

      id = R.id.searchview;
      ConstraintLayout searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.tableview;
      RecyclerView tableview = ViewBindings.findChildViewById(rootView, id);
      if (tableview == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentManageBinding((ConstraintLayout) rootView, searchPlaceholderLabel,
          searchview, tableview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
