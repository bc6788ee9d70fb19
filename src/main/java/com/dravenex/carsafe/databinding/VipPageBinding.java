/*
 * Holds typed references to the views of the vip_page layout so callers need not look them up one
 * by one. Either inflate overload inflates the layout and ends in bind, or a caller passes an
 * already inflated view straight to bind. bind searches for each of the twenty-one child views by
 * resource ID in a fixed order. It builds the object only when every one is found, and otherwise
 * throws, naming the first absent ID.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class VipPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind obtains it by casting, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout button1;

  @NonNull
  public final ConstraintLayout button2;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageicon;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ConstraintLayout mapcontent;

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
  public final TextView tvimei;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvstoptime;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * this constructor just stores the references. Many parameters share a type, so swapping two
   * TextView arguments would still compile but bind the wrong views.
   */
  private VipPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout button1,
      @NonNull ConstraintLayout button2, @NonNull ImageButton buttonBack,
      @NonNull Guideline guideline2, @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView8, @NonNull ImageView imageicon,
      @NonNull ConstraintLayout lay1, @NonNull LinearLayout line1, @NonNull ListView listView,
      @NonNull ConstraintLayout mapcontent, @NonNull RelativeLayout titleLay, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvimei, @NonNull TextView tvname, @NonNull TextView tvstoptime,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonBack = buttonBack;
    this.guideline2 = guideline2;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView8 = imageView8;
    this.imageicon = imageicon;
    this.lay1 = lay1;
    this.line1 = line1;
    this.listView = listView;
    this.mapcontent = mapcontent;
    this.titleLay = titleLay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvimei = tvimei;
    this.tvname = tvname;
    this.tvstoptime = tvstoptime;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no LayoutParams, and the view
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams. Attaching is
    // deferred so that inflate returns the layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.vip_page, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step assigns id before searching and breaks on null, so the first missing view in this
    // order is the one reported. For example, if tv3 is absent, tv1 and tv2 succeed, the break
    // leaves id equal to R.id.tv3, and tv4 onward are never searched.
    missingId: {
      id = R.id.button1;
      // findChildViewById searches rootView's descendants, not rootView itself. The result is cast
      // to the local variable's type, so a view of another class under this ID fails with
      // ClassCastException rather than the missing-ID message.
      ConstraintLayout button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      ConstraintLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageicon;
      ImageView imageicon = ViewBindings.findChildViewById(rootView, id);
      if (imageicon == null) {
        break missingId;
      }

      id = R.id.lay1;
      ConstraintLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mapcontent;
      ConstraintLayout mapcontent = ViewBindings.findChildViewById(rootView, id);
      if (mapcontent == null) {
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

      id = R.id.tvimei;
      TextView tvimei = ViewBindings.findChildViewById(rootView, id);
      if (tvimei == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvstoptime;
      TextView tvstoptime = ViewBindings.findChildViewById(rootView, id);
      if (tvstoptime == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new VipPageBinding((ConstraintLayout) rootView, button1, button2, buttonBack,
          guideline2, imageView11, imageView12, imageView8, imageicon, lay1, line1, listView,
          mapcontent, titleLay, tv1, tv2, tv3, tv4, tvimei, tvname, tvstoptime, tvtitle);
    }
    // Converts the numeric ID into its full name in package:type/entry form, so the message ends
    // in something like id/tvstoptime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
