/*
 * Inflates the carinfomanager layout and wraps its ConstraintLayout root and five required child
 * views in one object whose fields never change. Both inflate overloads create the view tree and
 * pass it to bind. bind looks each child up by id in a fixed order and returns the binding only
 * when all five exist, otherwise it throws a NullPointerException naming the missing id.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
public final class CarinfomanagerBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonedit;

  @NonNull
  public final ListView listshow;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so bind is the single entry point, and it supplies only views it has already found.
   */
  private CarinfomanagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull Button buttonedit, @NonNull ListView listshow,
      @NonNull RelativeLayout titleLay, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonedit = buttonedit;
    this.listshow = listshow;
    this.titleLay = titleLay;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarinfomanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the resulting root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarinfomanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root. When attachToParent is true
    // the view is added explicitly, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.carinfomanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarinfomanagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run from buttonBack to tvtitle, and the first null exits the block. With both
    // listshow and tvtitle absent, the error names listshow.
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonedit;
      Button buttonedit = ViewBindings.findChildViewById(rootView, id);
      if (buttonedit == null) {
        break missingId;
      }

      id = R.id.listshow;
      ListView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // The root is cast only after the five lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new CarinfomanagerBinding((ConstraintLayout) rootView, buttonBack, buttonedit,
          listshow, titleLay, tvtitle);
    }
    // Formats the failed id as package:type/entry so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
