/*
 * Binds the dailogcontent7 layout, whose root is a ConstraintLayout, to typed final fields.
 * inflate passes the inflated root to bind. bind looks up four required children by ID in order:
 * two RadioButtons, a RadioGroup and a TextView. It throws naming the first one missing, and keeps
 * the root itself as relativeLayout4.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class Dailogcontent7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton11;

  @NonNull
  public final RadioButton radioButton12;

  @NonNull
  public final RadioGroup radioGroup2;

  /**
   * Despite its name, this holds the ConstraintLayout root, the same object getRoot returns, not a
   * child view.
   */
  @NonNull
  public final ConstraintLayout relativeLayout4;

  @NonNull
  public final TextView textView7;

  private Dailogcontent7Binding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton11, @NonNull RadioButton radioButton12,
      @NonNull RadioGroup radioGroup2, @NonNull ConstraintLayout relativeLayout4,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.radioButton11 = radioButton11;
    this.radioButton12 = radioButton12;
    this.radioGroup2 = radioGroup2;
    this.relativeLayout4 = relativeLayout4;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dailogcontent7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dailogcontent7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only provides layout params. The addView
    // that follows requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dailogcontent7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dailogcontent7Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block early, skipping the return. id then names the view that
    // caused the failure.
    missingId: {
      id = R.id.radioButton11;
      RadioButton radioButton11 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton11 == null) {
        break missingId;
      }

      id = R.id.radioButton12;
      RadioButton radioButton12 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton12 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      // Assigned from the root by a cast, with no ID check. A non-ConstraintLayout root throws
      // ClassCastException at this point.
      ConstraintLayout relativeLayout4 = (ConstraintLayout) rootView;

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new Dailogcontent7Binding((ConstraintLayout) rootView, radioButton11, radioButton12,
          radioGroup2, relativeLayout4, textView7);
    }
    // Reports the missing view by its resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
