/*
 * Binds the activity_transfer_customer layout, whose root is a LinearLayout, to five typed child
 * views, including a ListView and a TextView named transferButton. inflate creates the tree and
 * defers to bind, which checks each required ID in order. It either returns a fully populated
 * binding or throws, naming the first absent ID.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ActivityTransferCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ListView tableView;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView transferButton;

  @NonNull
  public final TextView tvtitle;

  private ActivityTransferCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ListView tableView,
      @NonNull RelativeLayout titleLay, @NonNull TextView transferButton,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.tableView = tableView;
    this.titleLay = titleLay;
    this.transferButton = transferButton;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes the root's layout parameters, and
    // attaching happens in addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transfer_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferCustomerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_back;
      // Setting id before the lookup is what lets the failure path know which view was missing.
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.tableView;
      ListView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.transferButton;
      TextView transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityTransferCustomerBinding((LinearLayout) rootView, buttonBack, tableView,
          titleLay, transferButton, tvtitle);
    }
    // Example: with every view present except transferButton, the checks break with id equal to
    // R.id.transferButton and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
