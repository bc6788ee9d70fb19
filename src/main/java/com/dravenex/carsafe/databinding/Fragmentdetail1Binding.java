package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * The type Fragmentdetail 1 binding.
 */
public final class Fragmentdetail1Binding implements ViewBinding {
  /**
   * Root of the fragmentdetail1 layout. relativeLayout3 holds the same view.
   */
  private final ConstraintLayout rootView;

  /**
   * The Buttoncancel.
   */
  public final Button buttoncancel;

  /**
   * The Buttonedit.
   */
  public final Button buttonedit;

  /**
   * The Buttonsure.
   */
  public final Button buttonsure;

  /**
   * The Listedite.
   */
  public final ListView listedite;

  /**
   * The Listshow.
   */
  public final ListView listshow;

  /**
   * The Relative layout 3.
   */
  public final ConstraintLayout relativeLayout3;

  /**
   * Only bind constructs this, after all five child lookups succeed, so every field is non-null.
   */
  private Fragmentdetail1Binding(ConstraintLayout rootView, Button buttoncancel, Button buttonedit,
      Button buttonsure, ListView listedite, ListView listshow,
      ConstraintLayout relativeLayout3) {
    this.rootView = rootView;
    this.buttoncancel = buttoncancel;
    this.buttonedit = buttonedit;
    this.buttonsure = buttonsure;
    this.listedite = listedite;
    this.listshow = listshow;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragmentdetail 1 binding.
   *
   * @param inflater the inflater
   * @return the fragmentdetail 1 binding
   */
  @NonNull
  public static Fragmentdetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragmentdetail 1 binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragmentdetail 1 binding
   */
  @NonNull
  public static Fragmentdetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. The manual addView below keeps bind working on the layout
    // root.
    View root = inflater.inflate(R.layout.fragmentdetail1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragmentdetail 1 binding.
   *
   * @param rootView the root view
   * @return the fragmentdetail 1 binding
   */
  @NonNull
  public static Fragmentdetail1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each lookup. A break leaves it naming the first missing view in this order,
    // which is the only one reported.
    missingId: {
      id = R.id.buttoncancel;
      Button buttoncancel = ViewBindings.findChildViewById(rootView, id);
      if (buttoncancel == null) {
        break missingId;
      }

      id = R.id.buttonedit;
      Button buttonedit = ViewBindings.findChildViewById(rootView, id);
      if (buttonedit == null) {
        break missingId;
      }

      id = R.id.buttonsure;
      Button buttonsure = ViewBindings.findChildViewById(rootView, id);
      if (buttonsure == null) {
        break missingId;
      }

      id = R.id.listedite;
      ListView listedite = ViewBindings.findChildViewById(rootView, id);
      if (listedite == null) {
        break missingId;
      }

      id = R.id.listshow;
      ListView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up. A non-ConstraintLayout root throws
      // ClassCastException once the lookups above have passed.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      return new Fragmentdetail1Binding((ConstraintLayout) rootView, buttoncancel, buttonedit,
          buttonsure, listedite, listshow, relativeLayout3);
    }
    // Converts the id to its resource name for the message. An id unknown to these resources
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
