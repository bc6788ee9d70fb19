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

/**
 * The type Fragmentdetail 2 binding.
 */
public final class Fragmentdetail2Binding implements ViewBinding {
  /**
   * Root of the fragmentdetail2 layout, also exposed as relativeLayout3.
   */
  private final ConstraintLayout rootView;

  /**
   * The Listshow.
   */
  public final ListView listshow;

  /**
   * The Relative layout 3.
   */
  public final ConstraintLayout relativeLayout3;

  private Fragmentdetail2Binding(ConstraintLayout rootView, ListView listshow,
      ConstraintLayout relativeLayout3) {
    this.rootView = rootView;
    this.listshow = listshow;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragmentdetail 2 binding.
   *
   * @param inflater the inflater
   * @return the fragmentdetail 2 binding
   */
  @NonNull
  public static Fragmentdetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragmentdetail 2 binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragmentdetail 2 binding
   */
  @NonNull
  public static Fragmentdetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragmentdetail2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragmentdetail 2 binding.
   *
   * @param rootView the root view
   * @return the fragmentdetail 2 binding
   */
  @NonNull
  public static Fragmentdetail2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // listshow is the only child lookup, so on a break id always names it.
    missingId: {
      id = R.id.listshow;
      ListView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      // The root itself. It throws ClassCastException if the root is not a ConstraintLayout,
      // checked only after listshow is found.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      return new Fragmentdetail2Binding((ConstraintLayout) rootView, listshow, relativeLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
