/*
 * Binds the views of the fmset1 layout to typed final fields: three SettingGridView grids, three
 * RelativeLayouts, three LinearLayouts, a ScrollView and three TextViews. The inflate overloads
 * inflate R.layout.fmset1 and pass the new root to bind, which resolves the thirteen children in a
 * fixed order and builds the instance only when all are found. Unlike the nurse bindings, the root
 * is not exposed as a public field; it is reachable only through getRoot.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.SettingGridView;

public final class Fmset1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's SettingGridView; the implicit cast in bind throws ClassCastException if
   * the view with this id is of a different class.
   */
  @NonNull
  public final SettingGridView itemGridview2;

  @NonNull
  public final SettingGridView itemGridview3;

  @NonNull
  public final RelativeLayout lay1;

  @NonNull
  public final RelativeLayout lay2;

  @NonNull
  public final RelativeLayout lay3;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final SettingGridView mainGridview;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView tvshow1;

  @NonNull
  public final TextView tvshow2;

  @NonNull
  public final TextView tvshow3;

  /**
   * Only bind calls this, after all thirteen lookups succeeded, so no argument is null and each
   * field is set once.
   */
  private Fmset1Binding(@NonNull ConstraintLayout rootView,
      @NonNull SettingGridView itemGridview2, @NonNull SettingGridView itemGridview3,
      @NonNull RelativeLayout lay1, @NonNull RelativeLayout lay2, @NonNull RelativeLayout lay3,
      @NonNull LinearLayout line1, @NonNull LinearLayout line2, @NonNull LinearLayout line3,
      @NonNull SettingGridView mainGridview, @NonNull ScrollView scrollView1,
      @NonNull TextView tvshow1, @NonNull TextView tvshow2, @NonNull TextView tvshow3) {
    this.rootView = rootView;
    this.itemGridview2 = itemGridview2;
    this.itemGridview3 = itemGridview3;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mainGridview = mainGridview;
    this.scrollView1 = scrollView1;
    this.tvshow1 = tvshow1;
    this.tvshow2 = tvshow2;
    this.tvshow3 = tvshow3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fmset1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fmset1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back for bind; a given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fmset1, parent, false);
    // Attaching is manual; true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fmset1Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null; e.g. if item_gridview2 resolves
      // but item_gridview3 does not, id stays R.id.item_gridview3 and the later lookups never run.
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

      id = R.id.lay1;
      RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      RelativeLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      RelativeLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // main_gridview is looked up after the lay and line views, so their absence is reported
      // before its own.
      id = R.id.main_gridview;
      SettingGridView mainGridview = ViewBindings.findChildViewById(rootView, id);
      if (mainGridview == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.tvshow1;
      TextView tvshow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvshow1 == null) {
        break missingId;
      }

      id = R.id.tvshow2;
      TextView tvshow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvshow2 == null) {
        break missingId;
      }

      id = R.id.tvshow3;
      TextView tvshow3 = ViewBindings.findChildViewById(rootView, id);
      if (tvshow3 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new Fmset1Binding((ConstraintLayout) rootView, itemGridview2, itemGridview3, lay1,
          lay2, lay3, line1, line2, line3, mainGridview, scrollView1, tvshow1, tvshow2, tvshow3);
    }
    // Reached only through a break; getResourceName renders the failed id as a package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
