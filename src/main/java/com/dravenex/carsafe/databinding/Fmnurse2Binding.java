/*
 * Binds the views of the fmnurse2 layout to typed final fields, so callers can reach them without
 * their own findViewById calls. Callers either use an inflate overload, which inflates
 * R.layout.fmnurse2 and hands the new root to bind, or call bind on a view already inflated from
 * that layout. bind looks up each required child in a fixed order and builds the instance only
 * when all ten are present. The private constructor only stores what bind found, and getRoot
 * returns the ConstraintLayout that was passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravenex.carsafe.R;

public final class Fmnurse2Binding implements ViewBinding {
  /**
   * Root view given to bind; relativeLayout3 holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final ImageView ibCalendar;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ExpandableListView listshow;

  /**
   * Not looked up by id: bind assigns the root view cast to ConstraintLayout, so this field and
   * getRoot return the same instance.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no argument is null;
   * each field is assigned once here and never reassigned.
   */
  private Fmnurse2Binding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flCurrent, @NonNull ImageView ibCalendar,
      @NonNull LinearLayout linearLayout6, @NonNull ExpandableListView listshow,
      @NonNull ConstraintLayout relativeLayout3, @NonNull RelativeLayout rlTool,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvCurrentDay,
      @NonNull TextView tvMonthDay, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.flCurrent = flCurrent;
    this.ibCalendar = ibCalendar;
    this.linearLayout6 = linearLayout6;
    this.listshow = listshow;
    this.relativeLayout3 = relativeLayout3;
    this.rlTool = rlTool;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCurrentDay = tvCurrentDay;
    this.tvMonthDay = tvMonthDay;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fmnurse2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived LayoutParams and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fmnurse2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; a non-null parent only supplies layout parameters here, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fmnurse2, parent, false);
    // Passing true with a null parent reaches parent.addView on null and throws
    // NullPointerException, so true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fmnurse2Binding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id that failed;
    // e.g. if calendarView and fl_current resolve but ib_calendar does not, id equals
    // R.id.ib_calendar when the error is built.
    int id;
    missingId: {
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

      // This cast runs after the first five lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only if those five views were found.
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

      // Reached only when all ten lookups succeeded; the root is cast again for the rootView
      // field, giving the same object as relativeLayout3.
      return new Fmnurse2Binding((ConstraintLayout) rootView, calendarView, flCurrent, ibCalendar,
          linearLayout6, listshow, relativeLayout3, rlTool, smartRefreshLayout, tvCurrentDay,
          tvMonthDay, tvYear);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
