/*
 * Binds the fmnurse1 layout to typed final fields; the layout holds a third-party CalendarView and
 * SmartRefreshLayout alongside standard views and a Guideline. The inflate methods create the root
 * and pass it to bind. bind looks up each required id in a fixed order, stops at the first one not
 * found and throws NullPointerException naming it. Otherwise bind passes every view to the private
 * constructor. The root itself is stored twice, as rootView and as relativeLayout3.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravenex.carsafe.R;

public final class Fmnurse1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout button1;

  @NonNull
  public final ConstraintLayout button2;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flCurrent;

  /**
   * A Guideline is a view in the hierarchy, so it is found by id like the others, and a layout
   * without it fails bind.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ibCalendar;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ExpandableListView listshow;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final RelativeLayout rlTool;

  /**
   * Typed here as the library's SmartRefreshLayout, while FenceaddpageBinding types the view under
   * the same id as a ConstraintLayout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvcontent1;

  @NonNull
  public final TextView tvcontent2;

  /**
   * Only bind calls this, after every lookup returned non-null, so each field is set once and none
   * is null.
   */
  private Fmnurse1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout button1,
      @NonNull ConstraintLayout button2, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flCurrent, @NonNull Guideline guideline2, @NonNull ImageView ibCalendar,
      @NonNull LinearLayout linearLayout6, @NonNull ExpandableListView listshow,
      @NonNull ConstraintLayout relativeLayout3, @NonNull RelativeLayout rlTool,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCurrentDay, @NonNull TextView tvMonthDay, @NonNull TextView tvYear,
      @NonNull TextView tvcontent1, @NonNull TextView tvcontent2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.calendarView = calendarView;
    this.flCurrent = flCurrent;
    this.guideline2 = guideline2;
    this.ibCalendar = ibCalendar;
    this.linearLayout6 = linearLayout6;
    this.listshow = listshow;
    this.relativeLayout3 = relativeLayout3;
    this.rlTool = rlTool;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCurrentDay = tvCurrentDay;
    this.tvMonthDay = tvMonthDay;
    this.tvYear = tvYear;
    this.tvcontent1 = tvcontent1;
    this.tvcontent2 = tvcontent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root has no parent and is not attached.
   */
  @NonNull
  public static Fmnurse1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fmnurse1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fmnurse1, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The view is added before bind runs, so it stays in parent
      // even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fmnurse1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so after a break id names the first view not found.
    // Example: if button1 through guideline2 are found but ib_calendar is not, the message names
    // ib_calendar and the remaining lookups never run.
    missingId: {
      id = R.id.button1;
      ConstraintLayout button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      ConstraintLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ibCalendar == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.listshow;
      ExpandableListView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      // This cast comes after the listshow lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, once the first eight views have been found, rather than
      // the missing-view exception.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      id = R.id.rl_tool;
      RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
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

      id = R.id.tv_current_day;
      TextView tvCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvcontent1;
      TextView tvcontent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent1 == null) {
        break missingId;
      }

      id = R.id.tvcontent2;
      TextView tvcontent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent2 == null) {
        break missingId;
      }

      return new Fmnurse1Binding((ConstraintLayout) rootView, button1, button2, calendarView,
          flCurrent, guideline2, ibCalendar, linearLayout6, listshow, relativeLayout3, rlTool,
          smartRefreshLayout, tv1, tv2, tvCurrentDay, tvMonthDay, tvYear, tvcontent1, tvcontent2);
    }
    // Turns the numeric id into its resource name so the exception message can be matched to the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
