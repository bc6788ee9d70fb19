/*
 * Holds typed references to the views of the activity_search_customer layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads or hand an
 * existing view tree to bind. Both routes end in bind, which looks up ten views by ID, fails on
 * the first missing one, and only then constructs the binding. The fields are final and fixed for
 * the binding's life, and getRoot returns the root view that the caller places on screen.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ActivitySearchCustomerBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and bind fills it by casting the view it is given
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RadioButton radioCustomer;

  @NonNull
  public final RadioButton radioDevice;

  @NonNull
  public final ImageView scanImageView;

  @NonNull
  public final LinearLayout searchBGsView;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RadioGroup segmentedControl;

  @NonNull
  public final ListView tableView;

  private ActivitySearchCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull RadioButton radioCustomer,
      @NonNull RadioButton radioDevice, @NonNull ImageView scanImageView,
      @NonNull LinearLayout searchBGsView, @NonNull TextView searchButton,
      @NonNull EditText searchField, @NonNull ImageView searchIcon,
      @NonNull RadioGroup segmentedControl, @NonNull ListView tableView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.radioCustomer = radioCustomer;
    this.radioDevice = radioDevice;
    this.scanImageView = scanImageView;
    this.searchBGsView = searchBGsView;
    this.searchButton = searchButton;
    this.searchField = searchField;
    this.searchIcon = searchIcon;
    this.segmentedControl = segmentedControl;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated detached, so it gets no layout parameters from
    // any container and the caller must attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is passed only so the root's layout parameters are
    // built for it, and attaching is left to addView below. When attachToParent is true, parent
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_search_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCustomerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_back;
      // Each lookup writes id first, so when a lookup returns null the id left behind names that
      // view; ViewBindings.findChildViewById searches the descendants of rootView, not rootView
      // itself.
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.radioCustomer;
      RadioButton radioCustomer = ViewBindings.findChildViewById(rootView, id);
      if (radioCustomer == null) {
        break missingId;
      }

      id = R.id.radioDevice;
      RadioButton radioDevice = ViewBindings.findChildViewById(rootView, id);
      if (radioDevice == null) {
        break missingId;
      }

      id = R.id.scanImageView;
      ImageView scanImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanImageView == null) {
        break missingId;
      }

      id = R.id.searchBGsView;
      LinearLayout searchBGsView = ViewBindings.findChildViewById(rootView, id);
      if (searchBGsView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.segmentedControl;
      RadioGroup segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.tableView;
      ListView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // Reached only when all ten views were found, so no binding is ever built with a null field.
      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySearchCustomerBinding((LinearLayout) rootView, buttonBack, radioCustomer,
          radioDevice, scanImageView, searchBGsView, searchButton, searchField, searchIcon,
          segmentedControl, tableView);
    }
    // Example: if searchField is absent, id still holds R.id.searchField here, getResourceName
    // turns it into a name of the form package:id/searchField, and the exception message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
