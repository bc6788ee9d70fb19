/*
 * Inflates the alarmshowpage layout and exposes its root, typed as ConstraintLayout, together with
 * eight required child views as final fields. Both inflate overloads end in bind. bind looks each
 * child up by id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. Once built, the binding's fields never change, so each
 * one refers to the same view for the life of the instance.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

@UiThread
public final class AlarmshowpageBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, so callers cannot replace the root or reach it with
   * a different static type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageView buttonclose;

  @NonNull
  public final ConstraintLayout laytoptip;

  @NonNull
  public final ListView listshow;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvlistempty;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so the only way in is through bind, which guarantees that no argument is null.
   */
  private AlarmshowpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageView buttonclose,
      @NonNull ConstraintLayout laytoptip, @NonNull ListView listshow,
      @NonNull TextView textView5, @NonNull RelativeLayout titleLay, @NonNull TextView tvlistempty,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonclose = buttonclose;
    this.laytoptip = laytoptip;
    this.listshow = listshow;
    this.textView5 = textView5;
    this.titleLay = titleLay;
    this.tvlistempty = tvlistempty;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmshowpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which leaves the view detached and without layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmshowpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root itself, and a non-null
    // parent only shapes its layout params. Attaching is done explicitly below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alarmshowpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmshowpageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups go from buttonBack to tvtitle, and the first null breaks out. If tvlistempty and
    // tvtitle were both missing, the exception would name tvlistempty, and tvtitle would never be
    // checked.
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonclose;
      ImageView buttonclose = ViewBindings.findChildViewById(rootView, id);
      if (buttonclose == null) {
        break missingId;
      }

      id = R.id.laytoptip;
      ConstraintLayout laytoptip = ViewBindings.findChildViewById(rootView, id);
      if (laytoptip == null) {
        break missingId;
      }

      id = R.id.listshow;
      ListView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvlistempty;
      TextView tvlistempty = ViewBindings.findChildViewById(rootView, id);
      if (tvlistempty == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found. A root of another type therefore
      // fails with ClassCastException, and only when no child is missing.
      return new AlarmshowpageBinding((ConstraintLayout) rootView, buttonBack, buttonclose,
          laytoptip, listshow, textView5, titleLay, tvlistempty, tvtitle);
    }
    // Builds the message from the last id assigned before the break, which is exactly the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
