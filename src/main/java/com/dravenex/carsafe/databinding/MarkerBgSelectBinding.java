/*
 * Binds the marker_bg_select layout: a RelativeLayout root with a nested RelativeLayout and a
 * round image view from the circleimageview library. The inflate overloads inflate the layout and
 * delegate to bind, which looks up marker_item_bg and then marker_item_icon. A missing view ends
 * in a NullPointerException carrying its resource name; otherwise the private constructor stores
 * the three views.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MarkerBgSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name this is a RelativeLayout container, unlike the ImageView with the same id in
   * marker_bg.
   */
  @NonNull
  public final RelativeLayout markerItemBg;

  /**
   * Typed as CircleImageView, so the view at marker_item_icon must be that class, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final CircleImageView markerItemIcon;

  private MarkerBgSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout markerItemBg, @NonNull CircleImageView markerItemIcon) {
    this.rootView = rootView;
    this.markerItemBg = markerItemBg;
    this.markerItemIcon = markerItemIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller places the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below only when asked.
    View root = inflater.inflate(R.layout.marker_bg_select, parent, false);
    // A null parent with attachToParent set makes this addView call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBgSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // marker_item_bg is checked first, so when both views are missing the error names
    // marker_item_bg.
    missingId: {
      id = R.id.marker_item_bg;
      RelativeLayout markerItemBg = ViewBindings.findChildViewById(rootView, id);
      if (markerItemBg == null) {
        break missingId;
      }

      id = R.id.marker_item_icon;
      CircleImageView markerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerItemIcon == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new MarkerBgSelectBinding((RelativeLayout) rootView, markerItemBg, markerItemIcon);
    }
    // id keeps the value set just before the failed lookup, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
