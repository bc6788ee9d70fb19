/*
 * Inflates the appversion_page layout and holds typed references to its RelativeLayout root and
 * nine required child views. The inflate overloads create the view tree and always finish in bind.
 * bind resolves every child by id in a fixed order, builds the binding only when all nine are
 * present, and otherwise throws a NullPointerException whose message carries the resource name of
 * the first missing id. Callers then use the public final fields directly, and use getRoot for the
 * view to attach or display.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

@UiThread
public final class AppversionPageBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots elsewhere, because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btCheckversion;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imagereddot;

  @NonNull
  public final LinearLayout midlay;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private: only bind creates instances, after each lookup has returned a non-null view.
   */
  private AppversionPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btCheckversion, @NonNull ImageButton buttonBack,
      @NonNull ImageView imageView1, @NonNull ImageView imagereddot, @NonNull LinearLayout midlay,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull RelativeLayout titleLay,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btCheckversion = btCheckversion;
    this.buttonBack = buttonBack;
    this.imageView1 = imageView1;
    this.imagereddot = imagereddot;
    this.midlay = midlay;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.titleLay = titleLay;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppversionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppversionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout root, which bind needs. A
    // non-null parent still lends its layout params. Attaching happens afterwards, and only when
    // requested, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.appversion_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppversionPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The nine lookups run from btCheckversion to tvVersion. The first one that returns null jumps
    // past the return, so a layout missing imagereddot and tvVersion reports imagereddot.
    missingId: {
      id = R.id.bt_checkversion;
      LinearLayout btCheckversion = ViewBindings.findChildViewById(rootView, id);
      if (btCheckversion == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imagereddot;
      ImageView imagereddot = ViewBindings.findChildViewById(rootView, id);
      if (imagereddot == null) {
        break missingId;
      }

      id = R.id.midlay;
      LinearLayout midlay = ViewBindings.findChildViewById(rootView, id);
      if (midlay == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after every lookup has succeeded. A root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new AppversionPageBinding((RelativeLayout) rootView, btCheckversion, buttonBack,
          imageView1, imagereddot, midlay, textView1, textView2, titleLay, tvVersion);
    }
    // id still holds the value from the failed lookup, and getResourceName expands it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
