/*
 * Binds the activity_search_dev_manage layout, a LinearLayout root holding an ImageButton, a
 * RelativeLayout, a TextView and a RecyclerView. inflate builds the tree and passes it to bind,
 * which finds the four child views in a fixed order and throws on the first that is absent, so a
 * returned binding always has every field set.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ActivitySearchDevManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RecyclerView tableView;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvtitle;

  private ActivitySearchDevManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull RecyclerView tableView,
      @NonNull RelativeLayout titleLay, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.tableView = tableView;
    this.titleLay = titleLay;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDevManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the detached root must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDevManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_dev_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDevManageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_back;
      // id is set before each lookup so it names the view that came back null when the block is
      // left early.
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.tableView;
      RecyclerView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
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

      // rootView must be a LinearLayout, or the cast throws ClassCastException before any binding
      // exists.
      return new ActivitySearchDevManageBinding((LinearLayout) rootView, buttonBack, tableView,
          titleLay, tvtitle);
    }
    // Example: with no view for R.id.tvtitle, the three earlier lookups pass, id is left at
    // R.id.tvtitle, and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
