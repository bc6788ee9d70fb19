/*
 * Gives typed access to the month calendar page's views so callers need no repeated lookups.
 * Either inflate overload inflates R.layout.nursecalendarpage without attaching it, adds the root
 * to the given parent only when asked, and hands the root to bind. bind looks up the nine required
 * child views in a fixed order. It then either passes them with the cast root to the private
 * constructor or throws NullPointerException naming the first id it could not find. All fields are
 * final and set only by that constructor, so a binding never holds a null view.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.dravenex.carsafe.R;

/**
 * Typed references to the views of R.layout.nursecalendarpage: the month calendar, its header
 * texts and the three summary texts.
 */
public final class NursecalendarpageBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its type is ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private NursecalendarpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flCurrent, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tvCurrentDay, @NonNull TextView tvMonthDay,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.calendarView = calendarView;
    this.flCurrent = flCurrent;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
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
  public static NursecalendarpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any parent,
    // and false, so addView is never reached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NursecalendarpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nursecalendarpage, parent, false);
    // Passing parent with false above still lets the parent supply the root's layout params; the
    // actual attach happens only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NursecalendarpageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first so a missing view can be reported by name.
    missingId: {
      id = R.id.button_back;
      // findChildViewById returns null when no descendant has the id. A view found with the id but
      // of another class fails this assignment with ClassCastException, because the generic result
      // is cast on assignment.
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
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

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The order only decides which id gets reported: if both tv3 and tvYear are absent, the
      // break at tv3 comes first, so the message names tv3 and later ids are never looked up.
      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NursecalendarpageBinding((ConstraintLayout) rootView, buttonBack, calendarView,
          flCurrent, tv2, tv3, tv4, tvCurrentDay, tvMonthDay, tvYear);
    }
    // Reached only through a break, with id still holding the failed lookup's id; getResourceName
    // expands it to a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
