/*
 * Page3Binding ties the page3 layout to typed fields: a required ListView and the ConstraintLayout
 * root. inflate() inflates the layout, can add it to a parent, and passes the result to bind().
 * bind() looks up the list by id and throws a NullPointerException naming that id if it is absent.
 * relativeLayout3 is the root view itself, not a separate child.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class Page3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  private Page3Binding(@NonNull ConstraintLayout rootView, @NonNull ListView listview,
      @NonNull ConstraintLayout relativeLayout3) {
    this.rootView = rootView;
    this.listview = listview;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Page3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Page3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the addView below does the attaching when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Page3Binding bind(@NonNull View rootView) {
    int id;
    // Only listview is looked up, so it is the only id this error path can report.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // No lookup is done for this field; it is the root cast again. After construction,
      // relativeLayout3 and rootView are the same object.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      // If the root is not a ConstraintLayout, this cast throws a ClassCastException.
      return new Page3Binding((ConstraintLayout) rootView, listview, relativeLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
