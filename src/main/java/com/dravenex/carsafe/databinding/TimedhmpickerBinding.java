/*
 * Binds three NumberPicker children of the timedhmpicker layout to a RelativeLayout root. bind
 * looks up daypicker, hourpicker and minuteicker in that order, and the first one not found stops
 * the lookup with a NullPointerException naming that id. Only when all three are found does bind
 * cast the root and build the binding. inflate always goes through bind, so an inflated binding
 * has every field set.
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

public final class TimedhmpickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker daypicker;

  @NonNull
  public final NumberPicker hourpicker;

  /**
   * The field and its id both keep the spelling minuteicker, so any code reaching this picker must
   * use that exact name.
   */
  @NonNull
  public final NumberPicker minuteicker;

  private TimedhmpickerBinding(@NonNull RelativeLayout rootView, @NonNull NumberPicker daypicker,
      @NonNull NumberPicker hourpicker, @NonNull NumberPicker minuteicker) {
    this.rootView = rootView;
    this.daypicker = daypicker;
    this.hourpicker = hourpicker;
    this.minuteicker = minuteicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimedhmpickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimedhmpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit parent while
    // still returning the layout's own root. The addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.timedhmpicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimedhmpickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.daypicker;
      NumberPicker daypicker = ViewBindings.findChildViewById(rootView, id);
      if (daypicker == null) {
        break missingId;
      }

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

      return new TimedhmpickerBinding((RelativeLayout) rootView, daypicker, hourpicker, minuteicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
