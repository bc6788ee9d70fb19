/*
 * Gives typed access to the marker_bg_stop layout: a RelativeLayout root holding an image and two
 * text views. inflate always ends in bind. bind looks up marker_item_bg, tv1 and tv2 in that order
 * and throws NullPointerException with the resource name of the first one missing. On success the
 * private constructor stores the root and the three views, and getRoot hands the root back.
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

public final class MarkerBgStopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here marker_item_bg is an ImageView, so code that reads it must not assume the RelativeLayout
   * type it has in marker_bg_select.
   */
  @NonNull
  public final ImageView markerItemBg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Called only from bind, after all three views have been found non-null.
   */
  private MarkerBgStopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView markerItemBg,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.markerItemBg = markerItemBg;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBgStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBgStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the choice of attaching to the following check, while parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.marker_bg_stop, parent, false);
    // The parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBgStopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any of the three lookups skips the return and reaches the error path with id
    // still set to the failed lookup.
    missingId: {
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

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new MarkerBgStopBinding((RelativeLayout) rootView, markerItemBg, tv1, tv2);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
