/*
 * Binds the inflated paycardmain_page layout to typed fields. Its ConstraintLayout root holds
 * buttons, nested layouts, a ScrollView, three ServiceCardView entries and nineteen TextViews.
 * Either inflate overload builds the view tree from R.layout.paycardmain_page and passes its root
 * to bind. bind looks up all 36 required views by id, one at a time. It stops at the first view it
 * cannot find and throws an exception naming it; otherwise it hands every reference to the private
 * constructor. The resulting object never changes, and callers reach the views through its public
 * final fields and the root through getRoot.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.pay.ServiceCardView;

/**
 * Each inflate call builds a fresh view tree, so bindings from two inflate calls never share
 * views. Two bind calls on the same root do share them.
 */
public final class PaycardmainPageBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null by construction, because bind calls the
   * constructor only after all 36 lookups succeed.
   */
  @NonNull
  public final Button btnOrder;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageView buttonclose;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final ConstraintLayout lay3;

  @NonNull
  public final LinearLayout lay3toplay;

  @NonNull
  public final ConstraintLayout lay4;

  @NonNull
  public final ConstraintLayout lay5;

  @NonNull
  public final ConstraintLayout lay6;

  @NonNull
  public final ConstraintLayout laytoptip;

  @NonNull
  public final LinearLayout line1;

  /**
   * If the view under rv_platform is not a ServiceCardView, bind throws ClassCastException at the
   * typed assignment instead of taking the missing-id path.
   */
  @NonNull
  public final ServiceCardView rvPlatform;

  @NonNull
  public final ServiceCardView rvSms;

  @NonNull
  public final ServiceCardView rvTelephone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv18;

  @NonNull
  public final TextView tv19;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvtitle;

  /**
   * Only bind calls this, and only with lookups that all returned non-null, so no null checks are
   * needed here. The arguments follow the same order as the lookups in bind.
   */
  private PaycardmainPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOrder,
      @NonNull ImageButton buttonBack, @NonNull ImageView buttonclose,
      @NonNull ConstraintLayout lay1, @NonNull ConstraintLayout lay2,
      @NonNull ConstraintLayout lay3, @NonNull LinearLayout lay3toplay,
      @NonNull ConstraintLayout lay4, @NonNull ConstraintLayout lay5,
      @NonNull ConstraintLayout lay6, @NonNull ConstraintLayout laytoptip,
      @NonNull LinearLayout line1, @NonNull ServiceCardView rvPlatform,
      @NonNull ServiceCardView rvSms, @NonNull ServiceCardView rvTelephone,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout titleLay, @NonNull TextView tv1,
      @NonNull TextView tv10, @NonNull TextView tv18, @NonNull TextView tv19, @NonNull TextView tv2,
      @NonNull TextView tv20, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tv23, @NonNull TextView tv24, @NonNull TextView tv25, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.buttonBack = buttonBack;
    this.buttonclose = buttonclose;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay3toplay = lay3toplay;
    this.lay4 = lay4;
    this.lay5 = lay5;
    this.lay6 = lay6;
    this.laytoptip = laytoptip;
    this.line1 = line1;
    this.rvPlatform = rvPlatform;
    this.rvSms = rvSms;
    this.rvTelephone = rvTelephone;
    this.scrollView = scrollView;
    this.titleLay = titleLay;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv2 = tv2;
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no container from which to
   * derive the root's layout params.
   */
  @NonNull
  public static PaycardmainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaycardmainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added at most once, by the
    // explicit addView below. parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.paycardmain_page, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as one from inflate. rootView must be a
   * ConstraintLayout whose subtree holds all 36 required ids.
   */
  @NonNull
  public static PaycardmainPageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the id of the view that was not found.
    int id;
    // A labeled block used as a forward jump: any failed lookup breaks out and skips the
    // constructor call, and the code after the block reports id.
    missingId: {
      id = R.id.btn_order;
      // A null result here means btn_order was not found under rootView, and it sends control to
      // the error path.
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonclose;
      ImageView buttonclose = ViewBindings.findChildViewById(rootView, id);
      if (buttonclose == null) {
        break missingId;
      }

      id = R.id.lay1;
      ConstraintLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      ConstraintLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      ConstraintLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.lay3toplay;
      LinearLayout lay3toplay = ViewBindings.findChildViewById(rootView, id);
      if (lay3toplay == null) {
        break missingId;
      }

      id = R.id.lay4;
      ConstraintLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.lay5;
      ConstraintLayout lay5 = ViewBindings.findChildViewById(rootView, id);
      if (lay5 == null) {
        break missingId;
      }

      id = R.id.lay6;
      ConstraintLayout lay6 = ViewBindings.findChildViewById(rootView, id);
      if (lay6 == null) {
        break missingId;
      }

      id = R.id.laytoptip;
      ConstraintLayout laytoptip = ViewBindings.findChildViewById(rootView, id);
      if (laytoptip == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rv_platform;
      ServiceCardView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.rv_sms;
      ServiceCardView rvSms = ViewBindings.findChildViewById(rootView, id);
      if (rvSms == null) {
        break missingId;
      }

      id = R.id.rv_telephone;
      ServiceCardView rvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (rvTelephone == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      // Lookups run in string order of the id names, so tv10, tv18 and tv19 are checked before
      // tv2. If both tv10 and tv2 were absent, the exception would name tv10.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv18;
      TextView tv18 = ViewBindings.findChildViewById(rootView, id);
      if (tv18 == null) {
        break missingId;
      }

      id = R.id.tv19;
      TextView tv19 = ViewBindings.findChildViewById(rootView, id);
      if (tv19 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv24;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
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

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // tvtitle is the last lookup, so reaching the return means all 36 views were found.
      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after every lookup. A root of
      // another type therefore fails with ClassCastException only once all ids were found.
      return new PaycardmainPageBinding((ConstraintLayout) rootView, btnOrder, buttonBack,
          buttonclose, lay1, lay2, lay3, lay3toplay, lay4, lay5, lay6, laytoptip, line1, rvPlatform,
          rvSms, rvTelephone, scrollView, titleLay, tv1, tv10, tv18, tv19, tv2, tv20, tv21, tv22,
          tv23, tv24, tv25, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvtitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, e.g.
    // com.dravenex.carsafe:id/tv1, which makes the message searchable in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither bind nor the inflate overloads
    // declare it. Nothing catches it here, so it reaches the caller of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
