/*
 * Binds the zuizongpage layout into thirty-five public view references plus the private root, so
 * callers need not repeat lookups. Both inflate overloads inflate the layout and pass its top view
 * to bind. bind searches for thirty-four children by ID in a fixed order and fills relativeLayout3
 * by casting the root itself. The object is built only if every lookup succeeds; otherwise a
 * NullPointerException names the first ID not found. All fields are final and set once.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ZuizongpageBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot; bind casts the inflated top view to ConstraintLayout to
   * obtain it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barcontent;

  @NonNull
  public final ConstraintLayout barmain;

  @NonNull
  public final ImageView bigLay;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ConstraintLayout laycontent;

  @NonNull
  public final RelativeLayout leftbt1;

  @NonNull
  public final RelativeLayout leftbt2;

  @NonNull
  public final RelativeLayout leftbt3;

  @NonNull
  public final RelativeLayout leftbt4;

  @NonNull
  public final ImageView leftig1;

  @NonNull
  public final ImageView leftig2;

  @NonNull
  public final ImageView leftig3;

  @NonNull
  public final ImageView leftig4;

  @NonNull
  public final TextView lefttv1;

  @NonNull
  public final TextView lefttv2;

  @NonNull
  public final TextView lefttv3;

  @NonNull
  public final TextView lefttv4;

  @NonNull
  public final LinearLayout mleftlay;

  @NonNull
  public final ImageView page2bt7;

  /**
   * Holds the root view itself, the same object as rootView, not a descendant found by ID.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final LinearLayout sizelay;

  @NonNull
  public final ImageView smallLay;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvcontent1;

  @NonNull
  public final TextView tvcontent2;

  @NonNull
  public final TextView tvcontent3;

  @NonNull
  public final TextView tvcontent4;

  @NonNull
  public final TextView tvcontent5;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvtitle;

  /**
   * Reachable only through bind, which guarantees every argument is non-null. The argument list in
   * bind must follow this parameter order exactly: with sixteen TextView parameters, a swap would
   * compile yet bind the wrong views.
   */
  private ZuizongpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barcontent, @NonNull ConstraintLayout barmain,
      @NonNull ImageView bigLay, @NonNull ImageButton buttonBack,
      @NonNull ConstraintLayout laycontent, @NonNull RelativeLayout leftbt1,
      @NonNull RelativeLayout leftbt2, @NonNull RelativeLayout leftbt3,
      @NonNull RelativeLayout leftbt4, @NonNull ImageView leftig1, @NonNull ImageView leftig2,
      @NonNull ImageView leftig3, @NonNull ImageView leftig4, @NonNull TextView lefttv1,
      @NonNull TextView lefttv2, @NonNull TextView lefttv3, @NonNull TextView lefttv4,
      @NonNull LinearLayout mleftlay, @NonNull ImageView page2bt7,
      @NonNull ConstraintLayout relativeLayout3, @NonNull LinearLayout sizelay,
      @NonNull ImageView smallLay, @NonNull RelativeLayout titleLay, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvcontent1, @NonNull TextView tvcontent2, @NonNull TextView tvcontent3,
      @NonNull TextView tvcontent4, @NonNull TextView tvcontent5, @NonNull TextView tvname,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.barcontent = barcontent;
    this.barmain = barmain;
    this.bigLay = bigLay;
    this.buttonBack = buttonBack;
    this.laycontent = laycontent;
    this.leftbt1 = leftbt1;
    this.leftbt2 = leftbt2;
    this.leftbt3 = leftbt3;
    this.leftbt4 = leftbt4;
    this.leftig1 = leftig1;
    this.leftig2 = leftig2;
    this.leftig3 = leftig3;
    this.leftig4 = leftig4;
    this.lefttv1 = lefttv1;
    this.lefttv2 = lefttv2;
    this.lefttv3 = lefttv3;
    this.lefttv4 = lefttv4;
    this.mleftlay = mleftlay;
    this.page2bt7 = page2bt7;
    this.relativeLayout3 = relativeLayout3;
    this.sizelay = sizelay;
    this.smallLay = smallLay;
    this.titleLay = titleLay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvcontent1 = tvcontent1;
    this.tvcontent2 = tvcontent2;
    this.tvcontent3 = tvcontent3;
    this.tvcontent4 = tvcontent4;
    this.tvcontent5 = tvcontent5;
    this.tvname = tvname;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZuizongpageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes yield no LayoutParams, and the
    // view stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZuizongpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching is kept separate so inflate returns
    // the layout's top view rather than the parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.zuizongpage, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the lookups, so a layout lacking any required ID fails here even immediately after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static ZuizongpageBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Every lookup sets id and then breaks on null, so code after the block runs only on failure.
    // For example, a missing leftig3 stops the search there, leaving id equal to R.id.leftig3, and
    // the later views are never searched.
    missingId: {
      id = R.id.barcontent;
      // findChildViewById searches only rootView's descendants and returns null when nothing
      // matches. A match of a different view class fails the implicit cast with
      // ClassCastException, not with the missing-ID message.
      ConstraintLayout barcontent = ViewBindings.findChildViewById(rootView, id);
      if (barcontent == null) {
        break missingId;
      }

      id = R.id.barmain;
      ConstraintLayout barmain = ViewBindings.findChildViewById(rootView, id);
      if (barmain == null) {
        break missingId;
      }

      id = R.id.bigLay;
      ImageView bigLay = ViewBindings.findChildViewById(rootView, id);
      if (bigLay == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.laycontent;
      ConstraintLayout laycontent = ViewBindings.findChildViewById(rootView, id);
      if (laycontent == null) {
        break missingId;
      }

      id = R.id.leftbt1;
      RelativeLayout leftbt1 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt1 == null) {
        break missingId;
      }

      id = R.id.leftbt2;
      RelativeLayout leftbt2 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt2 == null) {
        break missingId;
      }

      id = R.id.leftbt3;
      RelativeLayout leftbt3 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt3 == null) {
        break missingId;
      }

      id = R.id.leftbt4;
      RelativeLayout leftbt4 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt4 == null) {
        break missingId;
      }

      id = R.id.leftig1;
      ImageView leftig1 = ViewBindings.findChildViewById(rootView, id);
      if (leftig1 == null) {
        break missingId;
      }

      id = R.id.leftig2;
      ImageView leftig2 = ViewBindings.findChildViewById(rootView, id);
      if (leftig2 == null) {
        break missingId;
      }

      id = R.id.leftig3;
      ImageView leftig3 = ViewBindings.findChildViewById(rootView, id);
      if (leftig3 == null) {
        break missingId;
      }

      id = R.id.leftig4;
      ImageView leftig4 = ViewBindings.findChildViewById(rootView, id);
      if (leftig4 == null) {
        break missingId;
      }

      id = R.id.lefttv1;
      TextView lefttv1 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv1 == null) {
        break missingId;
      }

      id = R.id.lefttv2;
      TextView lefttv2 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv2 == null) {
        break missingId;
      }

      id = R.id.lefttv3;
      TextView lefttv3 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv3 == null) {
        break missingId;
      }

      id = R.id.lefttv4;
      TextView lefttv4 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv4 == null) {
        break missingId;
      }

      id = R.id.mleftlay;
      LinearLayout mleftlay = ViewBindings.findChildViewById(rootView, id);
      if (mleftlay == null) {
        break missingId;
      }

      id = R.id.page2bt7;
      ImageView page2bt7 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt7 == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups and without setting id. If the root is
      // not a ConstraintLayout, ClassCastException is thrown before sizelay and the remaining
      // views are searched.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      // id is reassigned before searching, so a missing sizelay is reported as sizelay, not as the
      // earlier page2bt7.
      id = R.id.sizelay;
      LinearLayout sizelay = ViewBindings.findChildViewById(rootView, id);
      if (sizelay == null) {
        break missingId;
      }

      id = R.id.smallLay;
      ImageView smallLay = ViewBindings.findChildViewById(rootView, id);
      if (smallLay == null) {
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

      id = R.id.tvcontent1;
      TextView tvcontent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent1 == null) {
        break missingId;
      }

      id = R.id.tvcontent2;
      TextView tvcontent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent2 == null) {
        break missingId;
      }

      id = R.id.tvcontent3;
      TextView tvcontent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent3 == null) {
        break missingId;
      }

      id = R.id.tvcontent4;
      TextView tvcontent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent4 == null) {
        break missingId;
      }

      id = R.id.tvcontent5;
      TextView tvcontent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent5 == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded. The cast root is passed twice, as
      // rootView and again as relativeLayout2, which fills relativeLayout3.
      return new ZuizongpageBinding((ConstraintLayout) rootView, barcontent, barmain, bigLay,
          buttonBack, laycontent, leftbt1, leftbt2, leftbt3, leftbt4, leftig1, leftig2, leftig3,
          leftig4, lefttv1, lefttv2, lefttv3, lefttv4, mleftlay, page2bt7, relativeLayout2, sizelay,
          smallLay, titleLay, tv1, tv2, tv3, tv4, tv5, tvcontent1, tvcontent2, tvcontent3,
          tvcontent4, tvcontent5, tvname, tvtitle);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so the message names the
    // view, for example ending in id/tvcontent4.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so bind and inflate never hand
    // back an object with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
