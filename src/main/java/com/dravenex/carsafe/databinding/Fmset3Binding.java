/*
 * Binds the views of the fmset3 layout to typed fields. The two inflate methods inflate that
 * layout and hand the root to bind, or a caller passes an already inflated root to bind directly.
 * bind looks up eight child views in a fixed order and throws on the first one absent, so every
 * field of a returned binding is non-null. The root must be a ConstraintLayout because bind casts
 * it for both rootView and relativeLayout3.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * The type Fmset 3 binding.
 */
public final class Fmset3Binding implements ViewBinding {
  /**
   * Same object as relativeLayout3, both taken from the root given to bind.
   */
  private final ConstraintLayout rootView;

  /**
   * The Image view 8.
   */
  public final ImageView imageView8;

  /**
   * The Imageicon.
   */
  public final ImageView imageicon;

  /**
   * The Lay 1.
   */
  public final ConstraintLayout lay1;

  /**
   * The List view.
   */
  public final ListView listView;

  /**
   * The Relative layout 3.
   */
  public final ConstraintLayout relativeLayout3;

  /**
   * The Tvalarmtip.
   */
  public final TextView tvalarmtip;

  /**
   * The Tvimei.
   */
  public final TextView tvimei;

  /**
   * The Tvname.
   */
  public final TextView tvname;

  /**
   * The Tvstoptime.
   */
  public final TextView tvstoptime;

  /**
   * Called only from bind once all eight lookups have found their views, so no argument is null.
   */
  private Fmset3Binding(ConstraintLayout rootView, ImageView imageView8, ImageView imageicon,
      ConstraintLayout lay1, ListView listView, ConstraintLayout relativeLayout3,
      TextView tvalarmtip, TextView tvimei, TextView tvname, TextView tvstoptime) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.imageicon = imageicon;
    this.lay1 = lay1;
    this.listView = listView;
    this.relativeLayout3 = relativeLayout3;
    this.tvalarmtip = tvalarmtip;
    this.tvimei = tvimei;
    this.tvname = tvname;
    this.tvstoptime = tvstoptime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fmset 3 binding.
   *
   * @param inflater the inflater
   * @return the fmset 3 binding
   */
  @NonNull
  public static Fmset3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fmset 3 binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fmset 3 binding
   */
  @NonNull
  public static Fmset3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the inflater from attaching the root and from returning the parent in its place,
    // so bind gets the layout root; the parent still supplies layout params. attachToParent true
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fmset3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fmset 3 binding.
   *
   * @param rootView the root view
   * @return the fmset 3 binding
   */
  @NonNull
  public static Fmset3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and the first null stops the search, so when imageicon and
      // tvimei are both missing, only imageicon is reported.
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

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root stands in for relativeLayout3 without a lookup; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      id = R.id.tvalarmtip;
      TextView tvalarmtip = ViewBindings.findChildViewById(rootView, id);
      if (tvalarmtip == null) {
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

      return new Fmset3Binding((ConstraintLayout) rootView, imageView8, imageicon, lay1, listView,
          relativeLayout3, tvalarmtip, tvimei, tvname, tvstoptime);
    }
    // Only a break reaches this. The id is turned into its package:type/entry resource name for
    // the message, such as com.dravenex.carsafe:id/tvname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
