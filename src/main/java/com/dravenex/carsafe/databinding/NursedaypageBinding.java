/*
 * Gives typed access to the day page's views: a back button, a day button, a line chart, a tab
 * layout and four texts. Both inflate overloads inflate R.layout.nursedaypage without attaching
 * it, add the root to the parent only when asked, and pass the root to bind. bind resolves the
 * eight required children in a fixed order. It then either builds the binding through the private
 * constructor or throws NullPointerException with the name of the first absent id.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.dravenex.carsafe.R;

/**
 * Binding for nursedaypage. segmentTabLayout is a CommonTabLayout despite its id, because it is
 * given CustomTabEntity tabs.
 */
public final class NursedaypageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as the root that inflate created or the
   * caller passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonday;

  @NonNull
  public final LineChart chart1;

  @NonNull
  public final CommonTabLayout segmentTabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvshow1;

  @NonNull
  public final TextView tvshow2;

  @NonNull
  public final TextView tvshow3;

  /**
   * Private, so the only way to obtain an instance is bind, which supplies non-null views.
   */
  private NursedaypageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonBack,
      @NonNull Button buttonday, @NonNull LineChart chart1,
      @NonNull CommonTabLayout segmentTabLayout, @NonNull TextView textView,
      @NonNull TextView tvshow1, @NonNull TextView tvshow2, @NonNull TextView tvshow3) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonday = buttonday;
    this.chart1 = chart1;
    this.segmentTabLayout = segmentTabLayout;
    this.textView = textView;
    this.tvshow1 = tvshow1;
    this.tvshow2 = tvshow2;
    this.tvshow3 = tvshow3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NursedaypageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the attach branch below is skipped and no parent's layout
    // params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NursedaypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the inflated root.
    View root = inflater.inflate(R.layout.nursedaypage, parent, false);
    // Attaching after inflation means the parent receives a root already built with its layout
    // params, and bind then sees that same root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NursedaypageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first missing child view; id then holds the missing view's ID.
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonday;
      Button buttonday = ViewBindings.findChildViewById(rootView, id);
      if (buttonday == null) {
        break missingId;
      }

      id = R.id.chart1;
      // A view with id chart1 of a class other than LineChart passes no check here and fails this
      // assignment with ClassCastException.
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      // If chart1 and tvshow3 are both absent, the break at chart1 happens first, so the message
      // names chart1 and the later ids are never looked up.
      id = R.id.segmentTabLayout;
      CommonTabLayout segmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvshow1;
      TextView tvshow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvshow1 == null) {
        break missingId;
      }

      id = R.id.tvshow2;
      TextView tvshow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvshow2 == null) {
        break missingId;
      }

      id = R.id.tvshow3;
      TextView tvshow3 = ViewBindings.findChildViewById(rootView, id);
      if (tvshow3 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NursedaypageBinding((ConstraintLayout) rootView, buttonBack, buttonday, chart1,
          segmentTabLayout, textView, tvshow1, tvshow2, tvshow3);
    }
    // id holds the value assigned just before the failed lookup; getResourceName turns it into a
    // name such as package:id/tvshow2.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null lets any holder of a NursedaypageBinding use every
    // field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
