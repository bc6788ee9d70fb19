/*
 * Wraps the marker_bg layout in typed fields for a RelativeLayout with a nested layout, an image
 * and a text view. inflate builds the views, optionally adds them to a parent, and always passes
 * the result to bind. bind resolves lay, marker_item_bg and tv1 in that order and throws
 * NullPointerException naming the first id it cannot find. Otherwise it returns a binding whose
 * fields stay fixed for its lifetime.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class MarkerBgBinding implements ViewBinding {
  /**
   * The root of the marker view, returned by getRoot; the three public fields are looked up
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found by id beneath the root, so it is a separate view from the root.
   */
  @NonNull
  public final RelativeLayout lay;

  @NonNull
  public final ImageView markerItemBg;

  @NonNull
  public final TextView tv1;

  private MarkerBgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lay,
      @NonNull ImageView markerItemBg, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.lay = lay;
    this.markerItemBg = markerItemBg;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; whether the view is attached is decided by
    // the flag check that follows.
    View root = inflater.inflate(R.layout.marker_bg, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The three lookups share one error path. Leaving the block by break means id holds the view
    // that was not found.
    missingId: {
      id = R.id.lay;
      RelativeLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.marker_item_bg;
      ImageView markerItemBg = ViewBindings.findChildViewById(rootView, id);
      if (markerItemBg == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's root is one; another root type throws
      // ClassCastException here.
      return new MarkerBgBinding((RelativeLayout) rootView, lay, markerItemBg, tv1);
    }
    // For example, if tv1 is absent, id still holds R.id.tv1, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
