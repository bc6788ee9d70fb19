/*
 * Binds the views of the dailogcontent5 layout to typed final fields so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and hands the new root to
 * bind. bind looks up each required child by resource ID in a fixed order and stops at the first
 * one that is absent, throwing with that ID's resource name. A successful bind builds one
 * immutable instance whose getRoot returns the root LinearLayout, which is also exposed as
 * laymain. Each bind call does fresh lookups, and instances share no state.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Holds the root plus 33 public child references, all final and set once by the private
 * constructor, so a maintainer adding a view to the layout must add a field, a constructor
 * parameter and a lookup in bind together.
 */
public final class Dailogcontent5Binding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button bt4;

  @NonNull
  public final Button bt5;

  @NonNull
  public final Button bt6;

  @NonNull
  public final Button btadd;

  @NonNull
  public final EditText et1;

  @NonNull
  public final RelativeLayout lay1;

  @NonNull
  public final RelativeLayout lay2;

  @NonNull
  public final RelativeLayout lay3;

  @NonNull
  public final RelativeLayout lay4;

  @NonNull
  public final RelativeLayout lay5;

  @NonNull
  public final RelativeLayout lay6;

  /**
   * Not found by a child lookup: bind stores the root itself here, so laymain and getRoot() are
   * the same object.
   */
  @NonNull
  public final LinearLayout laymain;

  @NonNull
  public final RelativeLayout layradiobutton1;

  @NonNull
  public final RelativeLayout laytip;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvshow;

  @NonNull
  public final TextView tvtime2;

  @NonNull
  public final TextView tvtime3;

  @NonNull
  public final TextView tvtime4;

  @NonNull
  public final TextView tvtime5;

  @NonNull
  public final TextView tvtime6;

  @NonNull
  public final TextView tvtip;

  /**
   * Private so that instances come only from bind, after every required lookup has returned
   * non-null. It stores the references as given, without checking them.
   */
  private Dailogcontent5Binding(@NonNull LinearLayout rootView, @NonNull Button bt2,
      @NonNull Button bt3, @NonNull Button bt4, @NonNull Button bt5, @NonNull Button bt6,
      @NonNull Button btadd, @NonNull EditText et1, @NonNull RelativeLayout lay1,
      @NonNull RelativeLayout lay2, @NonNull RelativeLayout lay3, @NonNull RelativeLayout lay4,
      @NonNull RelativeLayout lay5, @NonNull RelativeLayout lay6, @NonNull LinearLayout laymain,
      @NonNull RelativeLayout layradiobutton1, @NonNull RelativeLayout laytip,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2, @NonNull TextView tv1,
      @NonNull TextView tv16, @NonNull TextView tv17, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tvshow,
      @NonNull TextView tvtime2, @NonNull TextView tvtime3, @NonNull TextView tvtime4,
      @NonNull TextView tvtime5, @NonNull TextView tvtime6, @NonNull TextView tvtip) {
    this.rootView = rootView;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.btadd = btadd;
    this.et1 = et1;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.lay5 = lay5;
    this.lay6 = lay6;
    this.laymain = laymain;
    this.layradiobutton1 = layradiobutton1;
    this.laytip = laytip;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.tv1 = tv1;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvshow = tvshow;
    this.tvtime2 = tvtime2;
    this.tvtime3 = tvtime3;
    this.tvtime4 = tvtime4;
    this.tvtime5 = tvtime5;
    this.tvtime6 = tvtime6;
    this.tvtip = tvtip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, so generic code can add or show the whole layout through this root.
    return rootView;
  }

  @NonNull
  public static Dailogcontent5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated detached, with no parent to build
    // layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dailogcontent5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches separately below. A non-null parent
    // still supplies LayoutParams for the root's layout attributes.
    View root = inflater.inflate(R.layout.dailogcontent5, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static Dailogcontent5Binding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it identifies the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it. Only the path on
    // which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.bt2;
      // findChildViewById searches the root's descendants. The lookup order decides which ID is
      // reported: if both bt3 and tv1 are absent, the message names bt3, because bt3 is checked
      // first.
      Button bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      Button bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.bt5;
      Button bt5 = ViewBindings.findChildViewById(rootView, id);
      if (bt5 == null) {
        break missingId;
      }

      id = R.id.bt6;
      Button bt6 = ViewBindings.findChildViewById(rootView, id);
      if (bt6 == null) {
        break missingId;
      }

      id = R.id.btadd;
      Button btadd = ViewBindings.findChildViewById(rootView, id);
      if (btadd == null) {
        break missingId;
      }

      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.lay1;
      RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      RelativeLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      RelativeLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.lay4;
      RelativeLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.lay5;
      RelativeLayout lay5 = ViewBindings.findChildViewById(rootView, id);
      if (lay5 == null) {
        break missingId;
      }

      id = R.id.lay6;
      RelativeLayout lay6 = ViewBindings.findChildViewById(rootView, id);
      if (lay6 == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast directly. A root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      LinearLayout laymain = (LinearLayout) rootView;

      id = R.id.layradiobutton1;
      RelativeLayout layradiobutton1 = ViewBindings.findChildViewById(rootView, id);
      if (layradiobutton1 == null) {
        break missingId;
      }

      id = R.id.laytip;
      RelativeLayout laytip = ViewBindings.findChildViewById(rootView, id);
      if (laytip == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv16;
      TextView tv16 = ViewBindings.findChildViewById(rootView, id);
      if (tv16 == null) {
        break missingId;
      }

      id = R.id.tv17;
      TextView tv17 = ViewBindings.findChildViewById(rootView, id);
      if (tv17 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tvshow;
      TextView tvshow = ViewBindings.findChildViewById(rootView, id);
      if (tvshow == null) {
        break missingId;
      }

      id = R.id.tvtime2;
      TextView tvtime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvtime2 == null) {
        break missingId;
      }

      id = R.id.tvtime3;
      TextView tvtime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvtime3 == null) {
        break missingId;
      }

      id = R.id.tvtime4;
      TextView tvtime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvtime4 == null) {
        break missingId;
      }

      id = R.id.tvtime5;
      TextView tvtime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvtime5 == null) {
        break missingId;
      }

      id = R.id.tvtime6;
      TextView tvtime6 = ViewBindings.findChildViewById(rootView, id);
      if (tvtime6 == null) {
        break missingId;
      }

      id = R.id.tvtip;
      TextView tvtip = ViewBindings.findChildViewById(rootView, id);
      if (tvtip == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor's first argument. It is the same
      // reference already passed as laymain.
      return new Dailogcontent5Binding((LinearLayout) rootView, bt2, bt3, bt4, bt5, bt6, btadd, et1,
          lay1, lay2, lay3, lay4, lay5, lay6, laymain, layradiobutton1, laytip, radioButton1,
          radioButton2, tv1, tv16, tv17, tv2, tv3, tv4, tv5, tv6, tvshow, tvtime2, tvtime3, tvtime4,
          tvtime5, tvtime6, tvtip);
    }
    // Turns the numeric ID left by the failed lookup into its full package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout lacking a required view fails at bind time,
    // not at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
