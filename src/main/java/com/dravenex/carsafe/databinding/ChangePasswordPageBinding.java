/*
 * Inflates the change_password_page layout and exposes its ConstraintLayout root, three EditText
 * fields, their container and label views, the title bar and a button as final fields. The inflate
 * overloads create the view tree and pass it to bind. bind first takes the root as bgview, then
 * resolves thirteen children by id in a fixed order. It throws a NullPointerException naming the
 * first missing id, or returns a binding whose references never change.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

@UiThread
public final class ChangePasswordPageBinding implements ViewBinding {
  /**
   * Private, and returned typed through getRoot. It is the same object as bgview.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, so bgview and getRoot refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout bgview;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final ConstraintLayout lay3;

  @NonNull
  public final Button surebutton;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so every instance comes from bind, which passes only views that were actually found.
   */
  private ChangePasswordPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgview, @NonNull ImageButton buttonBack,
      @NonNull EditText editText1, @NonNull EditText editText2, @NonNull EditText editText3,
      @NonNull ConstraintLayout lay1, @NonNull ConstraintLayout lay2,
      @NonNull ConstraintLayout lay3, @NonNull Button surebutton,
      @NonNull RelativeLayout titleLay, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.bgview = bgview;
    this.buttonBack = buttonBack;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.surebutton = surebutton;
    this.titleLay = titleLay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires. A
    // supplied parent only provides layout params, and adding to it happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.change_password_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null breaks out and skips the return, so only the earliest missing id in this
    // order is reported. If editText2 and tv3 were both missing, the message would name editText2.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException even if a child is also missing.
      ConstraintLayout bgview = (ConstraintLayout) rootView;

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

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

      id = R.id.lay3;
      ConstraintLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.surebutton;
      Button surebutton = ViewBindings.findChildViewById(rootView, id);
      if (surebutton == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail here, because the cast at the top of the
      // block has already succeeded.
      return new ChangePasswordPageBinding((ConstraintLayout) rootView, bgview, buttonBack,
          editText1, editText2, editText3, lay1, lay2, lay3, surebutton, titleLay, tv1, tv2, tv3,
          tvtitle);
    }
    // id keeps the value of the failed lookup, and getResourceName expands it to
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
