/*
 * Binds two NumberPicker children of the timepicker layout, hourpicker and minuteicker, to a
 * RelativeLayout root. The inflate methods build the tree and always pass the root to bind. bind
 * checks hourpicker first and minuteicker second, and the private constructor runs only once both
 * are found.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class TimepickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker hourpicker;

  @NonNull
  public final NumberPicker minuteicker;

  private TimepickerBinding(@NonNull RelativeLayout rootView, @NonNull NumberPicker hourpicker,
      @NonNull NumberPicker minuteicker) {
    this.rootView = rootView;
    this.hourpicker = hourpicker;
    this.minuteicker = minuteicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If hourpicker is missing, bind stops here and the message names hourpicker; minuteicker is
      // then not checked, so a tree lacking both reports only hourpicker.
      id = R.id.hourpicker;
      NumberPicker hourpicker = ViewBindings.findChildViewById(rootView, id);
      if (hourpicker == null) {
        break missingId;
      }

      id = R.id.minuteicker;
      NumberPicker minuteicker = ViewBindings.findChildViewById(rootView, id);
      if (minuteicker == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups succeed, so a root of another
      // type throws ClassCastException instead of the missing-id NullPointerException.
      return new TimepickerBinding((RelativeLayout) rootView, hourpicker, minuteicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
