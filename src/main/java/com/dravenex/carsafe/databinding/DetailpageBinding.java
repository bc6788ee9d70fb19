/*
 * Binds the detailpage layout to typed final fields under a ConstraintLayout root. The fields are
 * an ImageButton, two Guidelines, a SegmentTabLayout from the flyco tablayout library, a
 * RelativeLayout, a TextView and a ViewPager2. inflate creates the layout and hands its root to
 * bind. bind resolves all seven children by ID in declaration order and throws on the first one
 * absent. Unlike the dialog bindings, no field aliases the root, so getRoot is the only way to
 * reach it.
 */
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;
import com.dravenex.carsafe.R;

public final class DetailpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the resource ID button_back: snake_case IDs become camelCase fields here, as
   * title_lay becomes titleLay.
   */
  @NonNull
  public final ImageButton buttonBack;

  /**
   * Guidelines are looked up and checked like any other child, so a layout without guideline5 or
   * guideline6 fails in bind.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvtitle;

  @NonNull
  public final ViewPager2 viewPager;

  private DetailpageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonBack,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull SegmentTabLayout segmentTabLayout, @NonNull RelativeLayout titleLay,
      @NonNull TextView tvtitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.segmentTabLayout = segmentTabLayout;
    this.titleLay = titleLay;
    this.tvtitle = tvtitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The parent, if given, shapes the root's layout params, and the root is
    // added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.detailpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailpageBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks here to the throw. A complete set of seven views
    // reaches the constructor.
    missingId: {
      // The lookup order sets the report: if both button_back and viewPager are missing, only
      // button_back is named.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.segmentTabLayout;
      SegmentTabLayout segmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabLayout == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only this cast checks the root's type. A root that is not a ConstraintLayout throws
      // ClassCastException after all lookups have succeeded.
      return new DetailpageBinding((ConstraintLayout) rootView, buttonBack, guideline5, guideline6,
          segmentTabLayout, titleLay, tvtitle, viewPager);
    }
    // Turns the last ID tried into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
