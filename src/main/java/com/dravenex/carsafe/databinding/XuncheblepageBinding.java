/*
 * Holds direct references to the views of the xuncheblepage layout so callers avoid repeated
 * findViewById calls. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in declaration order, then either hands all of them to the
 * private constructor or throws on the first one that is absent. Fields are only read after a
 * successful bind, so each is a non-null view inside the tree returned by getRoot.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Binding for xuncheblepage: the Bluetooth status texts and buttons, the side buttons leftbt1 to
 * leftbt4 and laycontent, the ConstraintLayout the map is put into.
 */
public final class XuncheblepageBinding implements ViewBinding {
  /**
   * The top of the inflated tree; kept private and exposed only through getRoot, so callers attach
   * it or set it as content through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barcontent;

  @NonNull
  public final ImageView bigLay;

  @NonNull
  public final Button btloopsend;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageView imageble;

  @NonNull
  public final ConstraintLayout layblestatus;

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
  public final ImageView page2bt7;

  @NonNull
  public final ImageView smallLay;

  @NonNull
  public final TextView tvble1;

  @NonNull
  public final TextView tvble2;

  @NonNull
  public final TextView tvble3;

  @NonNull
  public final TextView tvcontent4;

  @NonNull
  public final TextView tvcontent5;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvstatus;

  /**
   * Private so that bind is the sole way to build an instance; bind only calls it after every
   * lookup has succeeded, so no field is ever null.
   */
  private XuncheblepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barcontent, @NonNull ImageView bigLay, @NonNull Button btloopsend,
      @NonNull ImageButton buttonBack, @NonNull ImageView imageble,
      @NonNull ConstraintLayout layblestatus, @NonNull ConstraintLayout laycontent,
      @NonNull RelativeLayout leftbt1, @NonNull RelativeLayout leftbt2,
      @NonNull RelativeLayout leftbt3, @NonNull RelativeLayout leftbt4, @NonNull ImageView page2bt7,
      @NonNull ImageView smallLay, @NonNull TextView tvble1, @NonNull TextView tvble2,
      @NonNull TextView tvble3, @NonNull TextView tvcontent4, @NonNull TextView tvcontent5,
      @NonNull TextView tvname, @NonNull TextView tvstatus) {
    this.rootView = rootView;
    this.barcontent = barcontent;
    this.bigLay = bigLay;
    this.btloopsend = btloopsend;
    this.buttonBack = buttonBack;
    this.imageble = imageble;
    this.layblestatus = layblestatus;
    this.laycontent = laycontent;
    this.leftbt1 = leftbt1;
    this.leftbt2 = leftbt2;
    this.leftbt3 = leftbt3;
    this.leftbt4 = leftbt4;
    this.page2bt7 = page2bt7;
    this.smallLay = smallLay;
    this.tvble1 = tvble1;
    this.tvble2 = tvble2;
    this.tvble3 = tvble3;
    this.tvcontent4 = tvcontent4;
    this.tvcontent5 = tvcontent5;
    this.tvname = tvname;
    this.tvstatus = tvstatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which inflate has already added to the parent
    // when attachToParent was true.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not applied and
   * the tree is not attached anywhere; the caller must add getRoot itself.
   */
  @NonNull
  public static XuncheblepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuncheblepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.xuncheblepage, parent, false);
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind needs, so attaching happens here as a separate step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each child; rootView itself must be the layout's ConstraintLayout
   * root, and any absent child or child of another type makes the call fail.
   */
  @NonNull
  public static XuncheblepageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first so a missing view can be reported by name.
    missingId: {
      // The first failed lookup ends the search and later views are not checked, so the exception
      // names only one missing id even when several are absent.
      id = R.id.barcontent;
      ConstraintLayout barcontent = ViewBindings.findChildViewById(rootView, id);
      if (barcontent == null) {
        break missingId;
      }

      id = R.id.bigLay;
      ImageView bigLay = ViewBindings.findChildViewById(rootView, id);
      if (bigLay == null) {
        break missingId;
      }

      id = R.id.btloopsend;
      Button btloopsend = ViewBindings.findChildViewById(rootView, id);
      if (btloopsend == null) {
        break missingId;
      }

      // The layout id is button_back while the field is buttonBack; the lookup uses the id, so
      // searching the XML for the field name finds nothing.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageble;
      ImageView imageble = ViewBindings.findChildViewById(rootView, id);
      if (imageble == null) {
        break missingId;
      }

      id = R.id.layblestatus;
      ConstraintLayout layblestatus = ViewBindings.findChildViewById(rootView, id);
      if (layblestatus == null) {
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

      id = R.id.page2bt7;
      ImageView page2bt7 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt7 == null) {
        break missingId;
      }

      id = R.id.smallLay;
      ImageView smallLay = ViewBindings.findChildViewById(rootView, id);
      if (smallLay == null) {
        break missingId;
      }

      id = R.id.tvble1;
      TextView tvble1 = ViewBindings.findChildViewById(rootView, id);
      if (tvble1 == null) {
        break missingId;
      }

      id = R.id.tvble2;
      TextView tvble2 = ViewBindings.findChildViewById(rootView, id);
      if (tvble2 == null) {
        break missingId;
      }

      id = R.id.tvble3;
      TextView tvble3 = ViewBindings.findChildViewById(rootView, id);
      if (tvble3 == null) {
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

      // Last lookup; reaching the line after this check means all twenty child views were found.
      id = R.id.tvstatus;
      TextView tvstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvstatus == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new XuncheblepageBinding((ConstraintLayout) rootView, barcontent, bigLay, btloopsend,
          buttonBack, imageble, layblestatus, laycontent, leftbt1, leftbt2, leftbt3, leftbt4,
          page2bt7, smallLay, tvble1, tvble2, tvble3, tvcontent4, tvcontent5, tvname, tvstatus);
    }
    // Only reached through a break. getResourceName gives the full form package:type/entry, for
    // example com.dravenex.carsafe:id/tvstatus when tvstatus was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so inflate and bind never hand
    // back a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
