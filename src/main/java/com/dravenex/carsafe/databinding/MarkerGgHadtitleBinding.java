/*
 * Binds the marker_gg_hadtitle layout, a RelativeLayout root holding an image and one text view.
 * Either inflate method builds the view tree and passes it to bind. bind finds marker_item_bg and
 * then tv1 beneath the root. It throws NullPointerException naming the first missing id, or builds
 * a binding that keeps the root and both views for its lifetime.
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

public final class MarkerGgHadtitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The image behind the marker, found under the marker_item_bg id beneath the root.
   */
  @NonNull
  public final ImageView markerItemBg;

  /**
   * The only text view in this marker; the layout must provide it, or bind fails.
   */
  @NonNull
  public final TextView tv1;

  /**
   * Receives only views that bind has already found, so no field is ever null.
   */
  private MarkerGgHadtitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView markerItemBg, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.markerItemBg = markerItemBg;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerGgHadtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from a container, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerGgHadtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params apply, and the flag below
    // decides whether to add the view.
    View root = inflater.inflate(R.layout.marker_gg_hadtitle, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerGgHadtitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Two lookups share one failure path; if both views are missing, the error names
    // marker_item_bg because it is looked up first.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MarkerGgHadtitleBinding((RelativeLayout) rootView, markerItemBg, tv1);
    }
    // id still holds the failing lookup's value, which getResourceName turns into its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
