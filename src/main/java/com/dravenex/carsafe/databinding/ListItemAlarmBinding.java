/*
 * Holds typed references to the views of the list_item_alarm layout so callers can reach them
 * without repeated id lookups. Both inflate methods end in bind, and a caller that already has an
 * inflated root can call bind directly. bind resolves each required child by id, one after
 * another, and stops at the first missing one with an exception that names it. When bind returns,
 * every public field refers to a view inside the root, and getRoot returns that root.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Instances come only from bind, so a binding never exists with some of its views unresolved.
 */
public final class ListItemAlarmBinding implements ViewBinding {
  /**
   * The root of the item, exposed through getRoot to satisfy the ViewBinding contract; the other
   * fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final CheckBox cbApp;

  @NonNull
  public final CheckBox cbCall;

  @NonNull
  public final CheckBox cbPublic;

  @NonNull
  public final CheckBox cbSms;

  /**
   * Declared as a Switch despite the cb prefix, so the view at cb_status must be a Switch, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch cbStatus;

  @NonNull
  public final LinearLayout ctrlContainer;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that the null checks in bind are the only route to an instance; each argument has
   * already been checked there.
   */
  private ListItemAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSetting,
      @NonNull CheckBox cbApp, @NonNull CheckBox cbCall, @NonNull CheckBox cbPublic,
      @NonNull CheckBox cbSms, @NonNull Switch cbStatus, @NonNull LinearLayout ctrlContainer,
      @NonNull ImageView ivIcon, @NonNull View line, @NonNull LinearLayout notificationContainer,
      @NonNull TextView tvDesc, @NonNull TextView tvRadius, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.cbApp = cbApp;
    this.cbCall = cbCall;
    this.cbPublic = cbPublic;
    this.cbSms = cbSms;
    this.cbStatus = cbStatus;
    this.ctrlContainer = ctrlContainer;
    this.ivIcon = ivIcon;
    this.line = line;
    this.notificationContainer = notificationContainer;
    this.tvDesc = tvDesc;
    this.tvRadius = tvRadius;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to apply to; use the
   * three-argument form when the item goes into a list container.
   */
  @NonNull
  public static ListItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.list_item_alarm, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAlarmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block: a missing view breaks out past the return to the error path below. Because id
    // is set before each lookup, it still holds the failing id when the block is left.
    missingId: {
      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cb_app;
      CheckBox cbApp = ViewBindings.findChildViewById(rootView, id);
      if (cbApp == null) {
        break missingId;
      }

      id = R.id.cb_call;
      CheckBox cbCall = ViewBindings.findChildViewById(rootView, id);
      if (cbCall == null) {
        break missingId;
      }

      id = R.id.cb_public;
      CheckBox cbPublic = ViewBindings.findChildViewById(rootView, id);
      if (cbPublic == null) {
        break missingId;
      }

      id = R.id.cb_sms;
      CheckBox cbSms = ViewBindings.findChildViewById(rootView, id);
      if (cbSms == null) {
        break missingId;
      }

      id = R.id.cb_status;
      Switch cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.ctrl_container;
      LinearLayout ctrlContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctrlContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.notification_container;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, so a root of another type throws
      // ClassCastException here, after all the lookups have passed.
      return new ListItemAlarmBinding((ConstraintLayout) rootView, btnSetting, cbApp, cbCall,
          cbPublic, cbSms, cbStatus, ctrlContainer, ivIcon, line, notificationContainer, tvDesc,
          tvRadius, tvTitle);
    }
    // Converts the numeric id to its full resource name, such as the package:id/cb_sms form when
    // the cb_sms lookup failed, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
