/*
 * Inflates the alarmshownewpage layout and keeps typed references to its views, so callers do not
 * have to repeat id lookups. Both inflate overloads produce the view tree and pass it to bind.
 * bind finds each required child by id, throws a NullPointerException naming the first one that is
 * absent, and otherwise builds an instance whose fields never change. The root must be a
 * ConstraintLayout; getRoot returns it, and relativeLayout7 holds it as well.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.dravenex.carsafe.R;

@UiThread
public final class AlarmshownewpageBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBackPageAlarm;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ListView listView;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout7;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout titleLay;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup succeeded.
   */
  private AlarmshownewpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBackPageAlarm, @NonNull CommonTabLayout commonTabLayout,
      @NonNull LinearLayout line, @NonNull ListView listView,
      @NonNull ConstraintLayout relativeLayout7, @NonNull TextView textView2,
      @NonNull RelativeLayout titleLay) {
    this.rootView = rootView;
    this.buttonBackPageAlarm = buttonBackPageAlarm;
    this.commonTabLayout = commonTabLayout;
    this.line = line;
    this.listView = listView;
    this.relativeLayout7 = relativeLayout7;
    this.textView2 = textView2;
    this.titleLay = titleLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmshownewpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmshownewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the layout's own root rather than the
    // parent. A given parent only supplies layout params, and any attaching happens in the step
    // below. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.alarmshownewpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmshownewpageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null leaves this block, so only one missing id
    // is ever reported. If both listView and titleLay were absent, the message would name
    // listView.
    missingId: {
      id = R.id.button_back_page_alarm;
      ImageButton buttonBackPageAlarm = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackPageAlarm == null) {
        break missingId;
      }

      id = R.id.commonTabLayout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot produce null. A root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout relativeLayout7 = (ConstraintLayout) rootView;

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

      return new AlarmshownewpageBinding((ConstraintLayout) rootView, buttonBackPageAlarm,
          commonTabLayout, line, listView, relativeLayout7, textView2, titleLay);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
