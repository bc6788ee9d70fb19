/*
 * Exposes the twenty views of the batch action layout as typed final fields, so callers need no
 * findViewById. Either inflate overload builds the tree and hands it to bind. bind looks up each
 * id in a fixed order, stops at the first absent one and throws a NullPointerException naming it;
 * otherwise it passes every view to the private constructor. A successful bind therefore
 * guarantees that every field is non-null, and the cast of the root requires the layout's top
 * element to be a LinearLayout.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ActivityBatchActionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a Button, so click handling is set on a plain TextView;
   * scanButton, searchButton, submitButton, deviceListButton and userTreeButton are TextViews in
   * the same way.
   */
  @NonNull
  public final TextView addToListButton;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView deviceLabel;

  @NonNull
  public final TextView deviceListButton;

  /**
   * One of the three EditText fields, along with remarkTextField and targetTextField, that accept
   * typed input.
   */
  @NonNull
  public final EditText deviceTextField;

  /**
   * Typed as ConstraintLayout, the class of the view with this id in the layout.
   */
  @NonNull
  public final ConstraintLayout linearLayout7;

  @NonNull
  public final TextView listTitleLabel;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final EditText remarkTextField;

  @NonNull
  public final TextView scanButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView selectDeviceLabel;

  @NonNull
  public final TextView submitButton;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView, so whoever uses it must
   * set both before any items appear.
   */
  @NonNull
  public final RecyclerView tableView;

  @NonNull
  public final TextView targetLabel;

  @NonNull
  public final EditText targetTextField;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvtitle;

  @NonNull
  public final TextView userTreeButton;

  /**
   * The constructor is private, so instances come only from bind, which passes views already
   * checked for null; the constructor just stores them.
   */
  private ActivityBatchActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addToListButton, @NonNull ImageButton buttonBack,
      @NonNull TextView countLabel, @NonNull TextView deviceLabel,
      @NonNull TextView deviceListButton, @NonNull EditText deviceTextField,
      @NonNull ConstraintLayout linearLayout7, @NonNull TextView listTitleLabel,
      @NonNull TextView remarkLabel, @NonNull EditText remarkTextField,
      @NonNull TextView scanButton, @NonNull TextView searchButton,
      @NonNull TextView selectDeviceLabel, @NonNull TextView submitButton,
      @NonNull RecyclerView tableView, @NonNull TextView targetLabel,
      @NonNull EditText targetTextField, @NonNull RelativeLayout titleLay,
      @NonNull TextView tvtitle, @NonNull TextView userTreeButton) {
    this.rootView = rootView;
    this.addToListButton = addToListButton;
    this.buttonBack = buttonBack;
    this.countLabel = countLabel;
    this.deviceLabel = deviceLabel;
    this.deviceListButton = deviceListButton;
    this.deviceTextField = deviceTextField;
    this.linearLayout7 = linearLayout7;
    this.listTitleLabel = listTitleLabel;
    this.remarkLabel = remarkLabel;
    this.remarkTextField = remarkTextField;
    this.scanButton = scanButton;
    this.searchButton = searchButton;
    this.selectDeviceLabel = selectDeviceLabel;
    this.submitButton = submitButton;
    this.tableView = tableView;
    this.targetLabel = targetLabel;
    this.targetTextField = targetTextField;
    this.titleLay = titleLay;
    this.tvtitle = tvtitle;
    this.userTreeButton = userTreeButton;
  }

  /**
   * Returns the same view that was handed to bind, ready for setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root with layout
    // params taken from parent; attachToParent then adds it by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_batch_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // In this labelled block each id is stored before its lookup, so a break leaves id naming the
    // first absent view and the lookups after it never run.
    missingId: {
      id = R.id.addToListButton;
      // findChildViewById returns null when no view with this id is found under rootView; its
      // generic result takes the declared type, so a view of another class here fails with a
      // ClassCastException instead.
      TextView addToListButton = ViewBindings.findChildViewById(rootView, id);
      if (addToListButton == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.countLabel;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.deviceLabel;
      TextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.deviceListButton;
      TextView deviceListButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceListButton == null) {
        break missingId;
      }

      id = R.id.deviceTextField;
      EditText deviceTextField = ViewBindings.findChildViewById(rootView, id);
      if (deviceTextField == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      ConstraintLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.listTitleLabel;
      TextView listTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (listTitleLabel == null) {
        break missingId;
      }

      id = R.id.remarkLabel;
      TextView remarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.remarkTextField;
      EditText remarkTextField = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextField == null) {
        break missingId;
      }

      id = R.id.scanButton;
      TextView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.selectDeviceLabel;
      TextView selectDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceLabel == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tableView;
      RecyclerView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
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

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      id = R.id.userTreeButton;
      TextView userTreeButton = ViewBindings.findChildViewById(rootView, id);
      if (userTreeButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The argument order must match the
      // constructor's parameter order, because many share the TextView type and a swap would still
      // compile.
      return new ActivityBatchActionBinding((LinearLayout) rootView, addToListButton, buttonBack,
          countLabel, deviceLabel, deviceListButton, deviceTextField, linearLayout7, listTitleLabel,
          remarkLabel, remarkTextField, scanButton, searchButton, selectDeviceLabel, submitButton,
          tableView, targetLabel, targetTextField, titleLay, tvtitle, userTreeButton);
    }
    // For example, if submitButton is absent, id holds R.id.submitButton and the message ends in
    // id/submitButton; the views checked earlier in the block were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
