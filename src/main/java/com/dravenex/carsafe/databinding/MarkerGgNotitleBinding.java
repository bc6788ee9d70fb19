/*
 * Binds the marker_gg_notitle layout, whose RelativeLayout root holds a single required image
 * view. The inflate overloads inflate the layout and pass the root to bind. With only one lookup,
 * bind checks it inline rather than through a labeled block, then wraps the root and the image
 * view in a new binding.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class MarkerGgNotitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The single child this layout must provide; bind throws if it is absent.
   */
  @NonNull
  public final ImageView markerItemBg;

  /**
   * Private, so the only path to an instance is bind after its lookup has succeeded.
   */
  private MarkerGgNotitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView markerItemBg) {
    this.rootView = rootView;
    this.markerItemBg = markerItemBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerGgNotitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerGgNotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; attaching
    // happens only when the flag is set.
    View root = inflater.inflate(R.layout.marker_gg_notitle, parent, false);
    // A null parent with attachToParent true throws at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerGgNotitleBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; the null check below throws directly with the
    // resource name of this id.
    int id = R.id.marker_item_bg;
    ImageView markerItemBg = ViewBindings.findChildViewById(rootView, id);
    if (markerItemBg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Assumes the root is a RelativeLayout; another root type throws ClassCastException here.
    return new MarkerGgNotitleBinding((RelativeLayout) rootView, markerItemBg);
  }
}
