/*
 * Keeps typed references to the page's views: two CountDownTextView fields, an order button, a
 * back button, four EditText fields, the RecyclerView listshow and one TextView. Both inflate
 * overloads inflate R.layout.smsbindphone_page without attaching it, optionally add it to the
 * parent, then call bind. bind finds the ten required children in the order bt1 to tv7. It either
 * builds the binding through the private constructor or throws NullPointerException naming the
 * first id it could not find.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.CountDownTextView;

/**
 * Binding for smsbindphone_page: two phone and code field pairs, each with its countdown code
 * button, and the RecyclerView of devices.
 */
public final class SmsbindphonePageBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; declared as ConstraintLayout because bind casts the root to
   * that class before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the project's CountDownTextView class; bind only finds a view by id, and the
   * class is enforced when the found view is assigned.
   */
  @NonNull
  public final CountDownTextView bt1;

  @NonNull
  public final CountDownTextView bt2;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final EditText et3;

  @NonNull
  public final EditText et4;

  @NonNull
  public final RecyclerView listshow;

  @NonNull
  public final TextView tv7;

  /**
   * Private, so instances come only from bind, after each of the ten views has passed its null
   * check.
   */
  private SmsbindphonePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownTextView bt1, @NonNull CountDownTextView bt2, @NonNull Button btnOrder,
      @NonNull ImageButton buttonBack, @NonNull EditText et1, @NonNull EditText et2,
      @NonNull EditText et3, @NonNull EditText et4, @NonNull RecyclerView listshow,
      @NonNull TextView tv7) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.btnOrder = btnOrder;
    this.buttonBack = buttonBack;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.listshow = listshow;
    this.tv7 = tv7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsbindphonePageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root's layout_ attributes are not resolved against a
    // parent and the attach branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsbindphonePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the inflated root.
    View root = inflater.inflate(R.layout.smsbindphone_page, parent, false);
    // The attach happens only here, after inflation, so the parent still supplies layout params
    // while bind always receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsbindphonePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaves the block with id set to the first view that is missing.
    missingId: {
      id = R.id.bt1;
      // findChildViewById returns null when no descendant carries the id; a found view of the
      // wrong class throws ClassCastException at this assignment instead.
      CountDownTextView bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      CountDownTextView bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      // If et2 and listshow are both absent, the lookup stops at et2, the message names et2, and
      // listshow and tv7 are never searched for.
      id = R.id.et2;
      EditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      EditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et4;
      EditText et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.listshow;
      RecyclerView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SmsbindphonePageBinding((ConstraintLayout) rootView, bt1, bt2, btnOrder,
          buttonBack, et1, et2, et3, et4, listshow, tv7);
    }
    // Reached only after a break; id is the value set just before the failed lookup, and
    // getResourceName expands it to a name such as package:id/et2.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so a caller holding a SmsbindphonePageBinding can use
    // every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
