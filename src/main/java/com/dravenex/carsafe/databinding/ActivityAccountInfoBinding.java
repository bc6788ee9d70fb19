/*
 * Binds the activity_account_info layout to typed fields for its root and twenty of its child
 * views. The inflate overloads inflate the layout and pass the root to bind. bind resolves each
 * child by id in declaration order and throws on the first one it cannot find. relativeLayout7 is
 * never looked up: bind takes it from the root view itself, so it and getRoot return the same
 * object.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ImageView3;

  @NonNull
  public final ImageView ImageView4;

  @NonNull
  public final ImageButton buttonBackPageAlarm;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final ConstraintLayout lay3;

  @NonNull
  public final ConstraintLayout lay4;

  @NonNull
  public final ConstraintLayout laymain;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final ConstraintLayout relativeLayout7;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private ActivityAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ImageView3, @NonNull ImageView ImageView4,
      @NonNull ImageButton buttonBackPageAlarm, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull TextView content3, @NonNull ConstraintLayout lay1,
      @NonNull ConstraintLayout lay2, @NonNull ConstraintLayout lay3,
      @NonNull ConstraintLayout lay4, @NonNull ConstraintLayout laymain,
      @NonNull LinearLayout line1, @NonNull LinearLayout line2, @NonNull LinearLayout line3,
      @NonNull ConstraintLayout relativeLayout7, @NonNull TextView textView2,
      @NonNull RelativeLayout titleLay, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.ImageView3 = ImageView3;
    this.ImageView4 = ImageView4;
    this.buttonBackPageAlarm = buttonBackPageAlarm;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.laymain = laymain;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.relativeLayout7 = relativeLayout7;
    this.textView2 = textView2;
    this.titleLay = titleLay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned View is the layout root, which bind needs.
    // Attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but null with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it holding the id of the first missing
    // view, which the code after the block reports.
    missingId: {
      id = R.id.ImageView3;
      ImageView ImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView3 == null) {
        break missingId;
      }

      id = R.id.ImageView4;
      ImageView ImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView4 == null) {
        break missingId;
      }

      // The field is the camel-cased form of the XML id button_back_page_alarm. Lookup uses the
      // R.id constant, so renaming the field alone does not change what gets bound.
      id = R.id.button_back_page_alarm;
      ImageButton buttonBackPageAlarm = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackPageAlarm == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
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

      id = R.id.lay4;
      ConstraintLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.laymain;
      ConstraintLayout laymain = ViewBindings.findChildViewById(rootView, id);
      if (laymain == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // No lookup or null check: the root can never be missing. This cast runs after the first
      // fourteen views are found, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout relativeLayout7 = (ConstraintLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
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

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups succeeded. The root cast repeats the one above
      // on the same reference.
      return new ActivityAccountInfoBinding((ConstraintLayout) rootView, ImageView3, ImageView4,
          buttonBackPageAlarm, content1, content2, content3, lay1, lay2, lay3, lay4, laymain,
          line1, line2, line3, relativeLayout7, textView2, titleLay, tv1, tv2, tv3, tv4);
    }
    // Converts the id left by the break into its resource name, such as
    // com.dravenex.carsafe:id/tv4, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
