package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.dravenex.carsafe.R;

/**
 * Binding for nursepage. commonTabLayout is a SegmentTabLayout despite its id, because it is given
 * a String[] of titles; the id keeps the tvtilte spelling.
 */
public final class NursepageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final SegmentTabLayout commonTabLayout;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvtilte;

  private NursepageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonBack,
      @NonNull SegmentTabLayout commonTabLayout, @NonNull RelativeLayout titleLay,
      @NonNull TextView tvtilte) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.commonTabLayout = commonTabLayout;
    this.titleLay = titleLay;
    this.tvtilte = tvtilte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NursepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NursepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nursepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NursepageBinding bind(@NonNull View rootView) {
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

      id = R.id.commonTabLayout;
      SegmentTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvtilte;
      TextView tvtilte = ViewBindings.findChildViewById(rootView, id);
      if (tvtilte == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NursepageBinding((ConstraintLayout) rootView, buttonBack, commonTabLayout,
          titleLay, tvtilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
