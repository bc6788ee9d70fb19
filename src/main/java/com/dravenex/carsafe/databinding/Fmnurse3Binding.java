/*
 * Binds the views of the fmnurse3 layout to typed final fields for the code that shows that
 * screen. Both inflate overloads inflate R.layout.fmnurse3 and pass the result to bind, which can
 * also be called directly on a view inflated from that layout. bind resolves twenty-eight children
 * by id in a fixed order, stops at the first one that is missing, and otherwise passes them with
 * the root to the private constructor. The root itself is also exposed as relativeLayout3, so
 * getRoot and that field return the same ConstraintLayout.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Instances exist only through bind, so every public field is non-null and fixed once construction
 * finishes.
 */
public final class Fmnurse3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout, not Button; if the view with this id is of another type, the implicit
   * cast in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout buttonendtime;

  @NonNull
  public final ConstraintLayout buttonstarttime;

  /**
   * buttonsure is the one child bound as an actual Button.
   */
  @NonNull
  public final Button buttonsure;

  /**
   * Only checkBox1, checkBox2 and checkBox5 are bound; bind fails if any of these three is absent
   * from the layout.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final ConstraintLayout lay3;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout line5;

  /**
   * All eight radioButton fields are typed TextView, so callers get only TextView methods on them
   * unless they cast.
   */
  @NonNull
  public final TextView radioButton1;

  @NonNull
  public final TextView radioButton2;

  @NonNull
  public final TextView radioButton3;

  @NonNull
  public final TextView radioButton4;

  @NonNull
  public final TextView radioButton5;

  @NonNull
  public final TextView radioButton6;

  @NonNull
  public final TextView radioButton7;

  @NonNull
  public final TextView radioButton8;

  /**
   * Assigned from the root view itself rather than from a lookup, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvendtime;

  @NonNull
  public final TextView tvshoptitle2;

  @NonNull
  public final TextView tvstarttime;

  /**
   * Argument order must match the order of the new call at the end of bind, since many parameters
   * share a type and a swap would still compile.
   */
  private Fmnurse3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonendtime, @NonNull ConstraintLayout buttonstarttime,
      @NonNull Button buttonsure, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2,
      @NonNull CheckBox checkBox5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ConstraintLayout lay2, @NonNull ConstraintLayout lay3, @NonNull LinearLayout line3,
      @NonNull LinearLayout line4, @NonNull LinearLayout line5, @NonNull TextView radioButton1,
      @NonNull TextView radioButton2, @NonNull TextView radioButton3,
      @NonNull TextView radioButton4, @NonNull TextView radioButton5,
      @NonNull TextView radioButton6, @NonNull TextView radioButton7,
      @NonNull TextView radioButton8, @NonNull ConstraintLayout relativeLayout3,
      @NonNull TextView tv, @NonNull TextView tv11, @NonNull TextView tv3, @NonNull TextView tv7,
      @NonNull TextView tvendtime, @NonNull TextView tvshoptitle2, @NonNull TextView tvstarttime) {
    this.rootView = rootView;
    this.buttonendtime = buttonendtime;
    this.buttonstarttime = buttonstarttime;
    this.buttonsure = buttonsure;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox5 = checkBox5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.relativeLayout3 = relativeLayout3;
    this.tv = tv;
    this.tv11 = tv11;
    this.tv3 = tv3;
    this.tv7 = tv7;
    this.tvendtime = tvendtime;
    this.tvshoptitle2 = tvshoptitle2;
    this.tvstarttime = tvstarttime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fmnurse3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fmnurse3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent; the
    // parent only contributes layout parameters during inflation.
    View root = inflater.inflate(R.layout.fmnurse3, parent, false);
    // Attaching is done by hand after inflation; true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fmnurse3Binding bind(@NonNull View rootView) {
    // Holds the id being looked up; a failed lookup breaks out with id unchanged, so the exception
    // below names the first missing view in lookup order.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // at the end of the method.
    missingId: {
      id = R.id.buttonendtime;
      // The generic lookup is cast to the declared type on assignment; a null result is passed on
      // to the check below and a wrong type throws ClassCastException.
      ConstraintLayout buttonendtime = ViewBindings.findChildViewById(rootView, id);
      if (buttonendtime == null) {
        break missingId;
      }

      id = R.id.buttonstarttime;
      ConstraintLayout buttonstarttime = ViewBindings.findChildViewById(rootView, id);
      if (buttonstarttime == null) {
        break missingId;
      }

      id = R.id.buttonsure;
      Button buttonsure = ViewBindings.findChildViewById(rootView, id);
      if (buttonsure == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent: if checkBox1 and tv7
      // are both missing, only checkBox1 is named because the block exits at its check.
      id = R.id.checkBox1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox5;
      CheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.lay2;
      ConstraintLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      ConstraintLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      LinearLayout line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      // The eight radioButton lookups run in numeric order, so a missing radioButton3 is reported
      // even when radioButton1 and radioButton2 were found.
      id = R.id.radioButton1;
      TextView radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      TextView radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      TextView radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton4;
      TextView radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.radioButton5;
      TextView radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.radioButton6;
      TextView radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.radioButton7;
      TextView radioButton7 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = R.id.radioButton8;
      TextView radioButton8 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton8 == null) {
        break missingId;
      }

      // The root is cast here, after twenty-one successful lookups, so a root of the wrong type
      // throws ClassCastException only when those views all exist.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      // The remaining seven lookups follow the same pattern; a null from any of them ends the
      // block.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvendtime;
      TextView tvendtime = ViewBindings.findChildViewById(rootView, id);
      if (tvendtime == null) {
        break missingId;
      }

      id = R.id.tvshoptitle2;
      TextView tvshoptitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvshoptitle2 == null) {
        break missingId;
      }

      // Last lookup; passing this check means all twenty-eight children were found.
      id = R.id.tvstarttime;
      TextView tvstarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvstarttime == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and relativeLayout3 end
      // up as the same object.
      return new Fmnurse3Binding((ConstraintLayout) rootView, buttonendtime, buttonstarttime,
          buttonsure, checkBox1, checkBox2, checkBox5, imageView6, imageView7, lay2, lay3, line3,
          line4, line5, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5,
          radioButton6, radioButton7, radioButton8, relativeLayout3, tv, tv11, tv3, tv7, tvendtime,
          tvshoptitle2, tvstarttime);
    }
    // Reached only by a break, with id left at the failed lookup; getResourceName converts it to a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
