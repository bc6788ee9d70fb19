package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.SettingGridView;

/**
 * Binding for setting_normal_page. The three grids are SettingGridViews, as the same ids in
 * Fmset1Binding.
 */
public final class SettingNormalPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final SettingGridView itemGridview2;

  @NonNull
  public final SettingGridView itemGridview3;

  @NonNull
  public final SettingGridView mainGridview;

  private SettingNormalPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull SettingGridView itemGridview2,
      @NonNull SettingGridView itemGridview3, @NonNull SettingGridView mainGridview) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.itemGridview2 = itemGridview2;
    this.itemGridview3 = itemGridview3;
    this.mainGridview = mainGridview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNormalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNormalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.setting_normal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNormalPageBinding bind(@NonNull View rootView) {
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

      id = R.id.item_gridview2;
      SettingGridView itemGridview2 = ViewBindings.findChildViewById(rootView, id);
      if (itemGridview2 == null) {
        break missingId;
      }

      id = R.id.item_gridview3;
      SettingGridView itemGridview3 = ViewBindings.findChildViewById(rootView, id);
      if (itemGridview3 == null) {
        break missingId;
      }

      id = R.id.main_gridview;
      SettingGridView mainGridview = ViewBindings.findChildViewById(rootView, id);
      if (mainGridview == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SettingNormalPageBinding((ConstraintLayout) rootView, buttonBack, itemGridview2,
          itemGridview3, mainGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
