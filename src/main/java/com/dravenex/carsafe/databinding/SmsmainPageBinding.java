/*
 * Binds the views of the smsmain_page layout to typed, final fields, so screen code can reach them
 * without repeated lookups. Callers get an instance in one of two ways: through an inflate method,
 * which builds the view tree and passes its root to bind, or by calling bind directly on a tree
 * that already exists. bind looks up every required child id in a fixed order. The private
 * constructor runs only once all of them are found, so every public field of a returned object is
 * non-null. If any id is missing, bind throws instead of returning and names the first id it did
 * not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Holds no state beyond the root and the child views it was built with, and every field is final.
 * One instance therefore stays tied to one view tree for its whole life, and a newly inflated tree
 * needs a new binding.
 */
public final class SmsmainPageBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; getRoot
   * is the only way to read it, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final LinearLayout lay4toplay;

  @NonNull
  public final ConstraintLayout lay5;

  @NonNull
  public final LinearLayout lay5toplay;

  @NonNull
  public final ConstraintLayout laytoptip;

  @NonNull
  public final LinearLayout line1;

  /**
   * The three RecyclerViews are only located here, and this class sets no adapter on any of them.
   * The screen using the binding must attach one before they can show any rows.
   */
  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final RecyclerView rvSms;

  @NonNull
  public final RecyclerView rvTelephone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv18;

  @NonNull
  public final TextView tv19;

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
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so bind is the only path to an instance, and bind guarantees each argument was found.
   * The constructor itself checks nothing and just stores the references in parameter order.
   */
  private SmsmainPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOrder,
      @NonNull ImageButton buttonBack, @NonNull ImageView buttonclose,
      @NonNull ConstraintLayout lay1, @NonNull ConstraintLayout lay2,
      @NonNull ConstraintLayout lay3, @NonNull LinearLayout lay3toplay,
      @NonNull ConstraintLayout lay4, @NonNull LinearLayout lay4toplay,
      @NonNull ConstraintLayout lay5, @NonNull LinearLayout lay5toplay,
      @NonNull ConstraintLayout laytoptip, @NonNull LinearLayout line1,
      @NonNull RecyclerView rvPlatform, @NonNull RecyclerView rvSms,
      @NonNull RecyclerView rvTelephone, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout titleLay, @NonNull TextView tv1, @NonNull TextView tv10,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv15,
      @NonNull TextView tv16, @NonNull TextView tv17, @NonNull TextView tv18, @NonNull TextView tv19,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.buttonBack = buttonBack;
    this.buttonclose = buttonclose;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay3toplay = lay3toplay;
    this.lay4 = lay4;
    this.lay4toplay = lay4toplay;
    this.lay5 = lay5;
    this.lay5toplay = lay5toplay;
    this.laytoptip = laytoptip;
    this.line1 = line1;
    this.rvPlatform = rvPlatform;
    this.rvSms = rvSms;
    this.rvTelephone = rvTelephone;
    this.scrollView = scrollView;
    this.titleLay = titleLay;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvtitle = tvtitle;
  }

  /**
   * Returns the exact root handed to bind, which is the view a caller places on screen to show the
   * whole bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is built without parent-based layout params and is
   * not attached anywhere, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static SmsmainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsmainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate returns the
    // layout's own root rather than the parent. Passing parent still lets the inflater build
    // layout params that suit it.
    View root = inflater.inflate(R.layout.smsmain_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the inflated view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches smsmain_page. rootView must be a ConstraintLayout, and all
   * 37 child ids looked up below must be present beneath it.
   */
  @NonNull
  public static SmsmainPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. The block can end normally only through its final return,
    // so the code after it runs only on a miss.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing id is ever
      // reported. For example, if lay3 were absent, the first five lookups succeed, id is left at
      // R.id.lay3, and the exception names lay3 even if later ids are also gone.
      id = R.id.btn_order;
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

      id = R.id.lay4toplay;
      LinearLayout lay4toplay = ViewBindings.findChildViewById(rootView, id);
      if (lay4toplay == null) {
        break missingId;
      }

      id = R.id.lay5;
      ConstraintLayout lay5 = ViewBindings.findChildViewById(rootView, id);
      if (lay5 == null) {
        break missingId;
      }

      id = R.id.lay5toplay;
      LinearLayout lay5toplay = ViewBindings.findChildViewById(rootView, id);
      if (lay5toplay == null) {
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
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.rv_sms;
      RecyclerView rvSms = ViewBindings.findChildViewById(rootView, id);
      if (rvSms == null) {
        break missingId;
      }

      id = R.id.rv_telephone;
      RecyclerView rvTelephone = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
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

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The cast of rootView happens here,
      // after the lookups, so a root of the wrong type with all children present fails with
      // ClassCastException rather than the missing-id message.
      return new SmsmainPageBinding((ConstraintLayout) rootView, btnOrder, buttonBack, buttonclose,
          lay1, lay2, lay3, lay3toplay, lay4, lay4toplay, lay5, lay5toplay, laytoptip, line1,
          rvPlatform, rvSms, rvTelephone, scrollView, titleLay, tv1, tv10, tv11, tv12, tv13, tv15,
          tv16, tv17, tv18, tv19, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvtitle);
    }
    // Turns the numeric id into its resource name for the message, in the form "package:id/entry",
    // e.g. "com.dravenex.carsafe:id/btn_order" when btn_order is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers never receive a partly
    // filled binding. The message is the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
