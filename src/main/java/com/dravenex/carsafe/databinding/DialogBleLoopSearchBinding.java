/*
 * Binds the dialog_ble_loop_search layout, a ConstraintLayout holding a progress bar and a text
 * view, to typed fields. inflate creates the tree and passes its root to bind. bind either returns
 * a holder with every field set or throws for the first missing ID. The root is stored in both
 * rootView and mainview.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class DialogBleLoopSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  /**
   * Holds the root itself, not a looked-up child, so it is the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView13;

  private DialogBleLoopSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lay1, @NonNull ConstraintLayout lay2,
      @NonNull ConstraintLayout mainview, @NonNull ProgressBar progressBar,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.mainview = mainview;
    this.progressBar = progressBar;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleLoopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleLoopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; when requested, attaching happens on the
    // next lines instead.
    View root = inflater.inflate(R.layout.dialog_ble_loop_search, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleLoopSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    // The lookups run in alphabetical order of field name, so when several views are missing, only
    // the first of them is reported.
    missingId: {
      id = R.id.lay1;
      ConstraintLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      ConstraintLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      // An ID lookup searches only the root's descendants, so the root is cast instead; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainview = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      return new DialogBleLoopSearchBinding((ConstraintLayout) rootView, lay1, lay2, mainview,
          progressBar, textView13);
    }
    // For example com.dravenex.carsafe:id/progressBar, if the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a NullPointerException carrying the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
