/*
 * Binds the dailogcontent6 layout's views to typed final fields. inflate builds the layout and
 * passes its root to bind. bind resolves five required children by ID in order and throws naming
 * the first one that is absent. The root LinearLayout is returned by getRoot and also exposed as
 * laymain.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class Dailogcontent6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et1;

  /**
   * Refers to the root itself rather than to a child found by ID.
   */
  @NonNull
  public final LinearLayout laymain;

  @NonNull
  public final RelativeLayout layradiobutton1;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv7;

  private Dailogcontent6Binding(@NonNull LinearLayout rootView, @NonNull EditText et1,
      @NonNull LinearLayout laymain, @NonNull RelativeLayout layradiobutton1,
      @NonNull TextView tv16, @NonNull TextView tv17, @NonNull TextView tv7) {
    this.rootView = rootView;
    this.et1 = et1;
    this.laymain = laymain;
    this.layradiobutton1 = layradiobutton1;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv7 = tv7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dailogcontent6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dailogcontent6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dailogcontent6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dailogcontent6Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below, with id still holding the ID that was not found.
    missingId: {
      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      // Cast directly without a lookup. A root of any other type throws ClassCastException here.
      LinearLayout laymain = (LinearLayout) rootView;

      id = R.id.layradiobutton1;
      RelativeLayout layradiobutton1 = ViewBindings.findChildViewById(rootView, id);
      if (layradiobutton1 == null) {
        break missingId;
      }

      id = R.id.tv16;
      TextView tv16 = ViewBindings.findChildViewById(rootView, id);
      if (tv16 == null) {
        break missingId;
      }

      id = R.id.tv17;
      TextView tv17 = ViewBindings.findChildViewById(rootView, id);
      if (tv17 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      return new Dailogcontent6Binding((LinearLayout) rootView, et1, laymain, layradiobutton1, tv16,
          tv17, tv7);
    }
    // The message carries the full resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
