/*
 * Binds the views of the fmset2 layout to typed fields so callers reach them without their own
 * lookups. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or call bind directly on a view already inflated from that layout. bind looks up
 * twelve child views by id in a fixed order and stops at the first absent one, so a returned
 * binding holds a non-null reference in every field. The root must be a ConstraintLayout, since
 * bind casts it to that type for both rootView and relativeLayout3.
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
 * The type Fmset 2 binding.
 */
public final class Fmset2Binding implements ViewBinding {
  /**
   * Same object as relativeLayout3; bind sets both from the one root it is given.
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
   * The Lay 2.
   */
  public final ConstraintLayout lay2;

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
   * The Tvbt 1.
   */
  public final TextView tvbt1;

  /**
   * The Tvbt 2.
   */
  public final TextView tvbt2;

  /**
   * The Tvbt 3.
   */
  public final TextView tvbt3;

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
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching here
   * is null.
   */
  private Fmset2Binding(ConstraintLayout rootView, ImageView imageView8, ImageView imageicon,
      ConstraintLayout lay1, ConstraintLayout lay2, ListView listView,
      ConstraintLayout relativeLayout3, TextView tvalarmtip, TextView tvbt1, TextView tvbt2,
      TextView tvbt3, TextView tvimei, TextView tvname, TextView tvstoptime) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.imageicon = imageicon;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.listView = listView;
    this.relativeLayout3 = relativeLayout3;
    this.tvalarmtip = tvalarmtip;
    this.tvbt1 = tvbt1;
    this.tvbt2 = tvbt2;
    this.tvbt3 = tvbt3;
    this.tvimei = tvimei;
    this.tvname = tvname;
    this.tvstoptime = tvstoptime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, which is the outermost view of the layout rather than any
    // parent it was added to.
    return rootView;
  }

  /**
   * Inflate fmset 2 binding.
   *
   * @param inflater the inflater
   * @return the fmset 2 binding
   */
  @NonNull
  public static Fmset2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fmset 2 binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fmset 2 binding
   */
  @NonNull
  public static Fmset2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. False keeps
    // inflate from attaching it and from returning the parent in place of the root, so bind always
    // receives the layout's own root. With attachToParent true and a null parent, the addView call
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fmset2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fmset 2 binding.
   *
   * @param rootView the root view
   * @return the fmset 2 binding
   */
  @NonNull
  public static Fmset2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView for the id. Check order decides which id
      // is reported: with both tvbt2 and tvname absent, the error names tvbt2, because it is
      // checked first.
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

      id = R.id.lay2;
      ConstraintLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as relativeLayout3, so this cast throws
      // ClassCastException when the root is not a ConstraintLayout, before the text views are
      // checked.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      id = R.id.tvalarmtip;
      TextView tvalarmtip = ViewBindings.findChildViewById(rootView, id);
      if (tvalarmtip == null) {
        break missingId;
      }

      id = R.id.tvbt1;
      TextView tvbt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvbt1 == null) {
        break missingId;
      }

      id = R.id.tvbt2;
      TextView tvbt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvbt2 == null) {
        break missingId;
      }

      id = R.id.tvbt3;
      TextView tvbt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvbt3 == null) {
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

      return new Fmset2Binding((ConstraintLayout) rootView, imageView8, imageicon, lay1, lay2,
          listView, relativeLayout3, tvalarmtip, tvbt1, tvbt2, tvbt3, tvimei, tvname, tvstoptime);
    }
    // Reached only through a break. getResourceName turns the id into package:type/entry form, so
    // a missing tvbt2 gives a message ending in com.dravenex.carsafe:id/tvbt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
