/*
 * Binds three required children of the tab layout under a RelativeLayout root: a LinearLayout, a
 * FrameLayout and a CommonTabLayout. The inflate methods build the tree and hand its root to bind.
 * bind looks up line, ly_content and main_tab_group in that order, then either returns a binding
 * with all three set or throws a NullPointerException naming the first id it did not find.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.dravenex.carsafe.R;

public final class TabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final FrameLayout lyContent;

  /**
   * Typed as CommonTabLayout, so the lookup in bind yields that class directly. A view of another
   * type under main_tab_group fails at that assignment with ClassCastException.
   */
  @NonNull
  public final CommonTabLayout mainTabGroup;

  private TabBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout line,
      @NonNull FrameLayout lyContent, @NonNull CommonTabLayout mainTabGroup) {
    this.rootView = rootView;
    this.line = line;
    this.lyContent = lyContent;
    this.mainTabGroup = mainTabGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ly_content;
      FrameLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.main_tab_group;
      CommonTabLayout mainTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainTabGroup == null) {
        break missingId;
      }

      // Example: if ly_content is absent, line is found, id stays R.id.ly_content and the
      // exception names ly_content; main_tab_group is never looked up.
      return new TabBinding((RelativeLayout) rootView, line, lyContent, mainTabGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
