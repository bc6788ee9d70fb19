/*
 * Binds the ble_search_add_page layout to typed fields so callers can reach its widgets without
 * looking each one up by ID. inflate builds the view tree and hands its root to bind, or a caller
 * can pass an already inflated tree to bind directly. bind looks up each child by ID in a fixed
 * order and either returns a complete holder or throws, naming the first ID it could not find. The
 * root ConstraintLayout is stored twice: once as rootView and once as the public mainview field.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class BleSearchAddPageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also stores the same object in mainview.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btcloseble;

  @NonNull
  public final ImageView btdelete;

  @NonNull
  public final Button btstartsearch;

  @NonNull
  public final ImageView imageclose;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final ListView listshow;

  /**
   * Not found by an ID lookup: bind assigns the root view itself here, so mainview and getRoot()
   * are the same view.
   */
  @NonNull
  public final ConstraintLayout mainview;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvcontent1;

  private BleSearchAddPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btcloseble,
      @NonNull ImageView btdelete, @NonNull Button btstartsearch, @NonNull ImageView imageclose,
      @NonNull ConstraintLayout lay1, @NonNull ConstraintLayout lay2, @NonNull ListView listshow,
      @NonNull ConstraintLayout mainview, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvcontent1) {
    this.rootView = rootView;
    this.btcloseble = btcloseble;
    this.btdelete = btdelete;
    this.btstartsearch = btstartsearch;
    this.imageclose = imageclose;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.listshow = listshow;
    this.mainview = mainview;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvcontent1 = tvcontent1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleSearchAddPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_* attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleSearchAddPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false makes inflate
    // return the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.ble_search_add_page, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleSearchAddPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    // findChildViewById searches only below the root and returns null when nothing matches; a
    // match of the wrong widget type fails with a ClassCastException at the assignment instead of
    // breaking out here.
    missingId: {
      id = R.id.btcloseble;
      Button btcloseble = ViewBindings.findChildViewById(rootView, id);
      if (btcloseble == null) {
        break missingId;
      }

      id = R.id.btdelete;
      ImageView btdelete = ViewBindings.findChildViewById(rootView, id);
      if (btdelete == null) {
        break missingId;
      }

      id = R.id.btstartsearch;
      Button btstartsearch = ViewBindings.findChildViewById(rootView, id);
      if (btstartsearch == null) {
        break missingId;
      }

      id = R.id.imageclose;
      ImageView imageclose = ViewBindings.findChildViewById(rootView, id);
      if (imageclose == null) {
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

      id = R.id.listshow;
      ListView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      // The root is not its own child, so an ID lookup would miss it; it is cast instead, and a
      // root of another type throws ClassCastException here before tv1 to tvcontent1 are checked.
      ConstraintLayout mainview = (ConstraintLayout) rootView;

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

      id = R.id.tvcontent1;
      TextView tvcontent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent1 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so every field of the new holder is
      // non-null.
      return new BleSearchAddPageBinding((ConstraintLayout) rootView, btcloseble, btdelete,
          btstartsearch, imageclose, lay1, lay2, listshow, mainview, tv1, tv2, tv3, tvcontent1);
    }
    // The resource name has the form package:type/entry, for example
    // com.dravenex.carsafe:id/listshow when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so id is always set; the message reads "Missing required view
    // with ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
