package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Binding for alarmsetconfigpage: back, select-all and default buttons over one ListView.
 */
public final class AlarmsetconfigpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonall;

  @NonNull
  public final Button buttondefault;

  @NonNull
  public final ListView listshow;

  private AlarmsetconfigpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull Button buttonall, @NonNull Button buttondefault,
      @NonNull ListView listshow) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonall = buttonall;
    this.buttondefault = buttondefault;
    this.listshow = listshow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmsetconfigpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmsetconfigpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alarmsetconfigpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmsetconfigpageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing view breaks out of the block so its ID can be reported.
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonall;
      Button buttonall = ViewBindings.findChildViewById(rootView, id);
      if (buttonall == null) {
        break missingId;
      }

      id = R.id.buttondefault;
      Button buttondefault = ViewBindings.findChildViewById(rootView, id);
      if (buttondefault == null) {
        break missingId;
      }

      id = R.id.listshow;
      ListView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AlarmsetconfigpageBinding((ConstraintLayout) rootView, buttonBack, buttonall,
          buttondefault, listshow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
