/*
 * Holds typed references to the views of the hisparamview layout, which has a seek bar, three
 * image buttons, text views and nested layouts, so callers need no repeated lookups. inflate turns
 * the layout resource into a view tree and hands it to bind. bind finds each required child by id
 * and only then calls the private constructor, so a returned object has every field set. The root
 * must be a ConstraintLayout, and it is both getRoot() and linearLayout3. A view missing from the
 * tree makes bind throw a NullPointerException naming that id, and no object is built.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class HisparamviewBinding implements ViewBinding {
  /**
   * The top view of the inflated or bound tree; getRoot returns it, and the same object is also
   * exposed as linearLayout3.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonspeed;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final LinearLayout line;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final LinearLayout p2topbt;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final ImageButton seekend;

  @NonNull
  public final ImageButton seekfirst;

  @NonNull
  public final ImageButton seekstartorstop;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv10ontent;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv8content;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tv9content;

  @NonNull
  public final TextView tvcontent2;

  @NonNull
  public final TextView tvcontent3;

  @NonNull
  public final TextView tvcontent4;

  @NonNull
  public final TextView tvcontent5;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvtimeused;

  /**
   * Private, so only bind builds instances, and bind calls it only after every lookup has returned
   * a view; no field can be null afterwards.
   */
  private HisparamviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonspeed,
      @NonNull Guideline guideline10, @NonNull Guideline guideline9,
      @NonNull ConstraintLayout lay1, @NonNull ConstraintLayout lay2, @NonNull LinearLayout line,
      @NonNull ConstraintLayout linearLayout3, @NonNull LinearLayout p2topbt,
      @NonNull SeekBar seekBar1, @NonNull ImageButton seekend, @NonNull ImageButton seekfirst,
      @NonNull ImageButton seekstartorstop, @NonNull TextView tv10, @NonNull TextView tv10ontent,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv8, @NonNull TextView tv8content, @NonNull TextView tv9,
      @NonNull TextView tv9content, @NonNull TextView tvcontent2, @NonNull TextView tvcontent3,
      @NonNull TextView tvcontent4, @NonNull TextView tvcontent5, @NonNull TextView tvname,
      @NonNull TextView tvtimeused) {
    this.rootView = rootView;
    this.buttonspeed = buttonspeed;
    this.guideline10 = guideline10;
    this.guideline9 = guideline9;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.line = line;
    this.linearLayout3 = linearLayout3;
    this.p2topbt = p2topbt;
    this.seekBar1 = seekBar1;
    this.seekend = seekend;
    this.seekfirst = seekfirst;
    this.seekstartorstop = seekstartorstop;
    this.tv10 = tv10;
    this.tv10ontent = tv10ontent;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv8 = tv8;
    this.tv8content = tv8content;
    this.tv9 = tv9;
    this.tv9content = tv9content;
    this.tvcontent2 = tvcontent2;
    this.tvcontent3 = tvcontent3;
    this.tvcontent4 = tvcontent4;
    this.tvcontent5 = tvcontent5;
    this.tvname = tvname;
    this.tvtimeused = tvtimeused;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static HisparamviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static HisparamviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view, and it returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.hisparamview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that holds this layout but was inflated elsewhere; rootView must be a
   * ConstraintLayout, or a cast below throws ClassCastException.
   */
  @NonNull
  public static HisparamviewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, and falling through to
    // the return means every lookup succeeded. Lookups run in field order, so with both tv2 and
    // tvname absent, the error names tv2.
    missingId: {
      id = R.id.buttonspeed;
      TextView buttonspeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonspeed == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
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

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root itself is used here, so no lookup can fail at this step; the cast throws
      // ClassCastException for a root of another type, but only after buttonspeed through line
      // were all found.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.p2topbt;
      LinearLayout p2topbt = ViewBindings.findChildViewById(rootView, id);
      if (p2topbt == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seekend;
      ImageButton seekend = ViewBindings.findChildViewById(rootView, id);
      if (seekend == null) {
        break missingId;
      }

      id = R.id.seekfirst;
      ImageButton seekfirst = ViewBindings.findChildViewById(rootView, id);
      if (seekfirst == null) {
        break missingId;
      }

      id = R.id.seekstartorstop;
      ImageButton seekstartorstop = ViewBindings.findChildViewById(rootView, id);
      if (seekstartorstop == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv10ontent;
      TextView tv10ontent = ViewBindings.findChildViewById(rootView, id);
      if (tv10ontent == null) {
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

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv8content;
      TextView tv8content = ViewBindings.findChildViewById(rootView, id);
      if (tv8content == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv9content;
      TextView tv9content = ViewBindings.findChildViewById(rootView, id);
      if (tv9content == null) {
        break missingId;
      }

      id = R.id.tvcontent2;
      TextView tvcontent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent2 == null) {
        break missingId;
      }

      id = R.id.tvcontent3;
      TextView tvcontent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent3 == null) {
        break missingId;
      }

      id = R.id.tvcontent4;
      TextView tvcontent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent4 == null) {
        break missingId;
      }

      id = R.id.tvcontent5;
      TextView tvcontent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent5 == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, control reaches the return and can no longer break
      // to the throw.
      id = R.id.tvtimeused;
      TextView tvtimeused = ViewBindings.findChildViewById(rootView, id);
      if (tvtimeused == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as linearLayout3.
      return new HisparamviewBinding((ConstraintLayout) rootView, buttonspeed, guideline10,
          guideline9, lay1, lay2, line, linearLayout3, p2topbt, seekBar1, seekend, seekfirst,
          seekstartorstop, tv10, tv10ontent, tv2, tv3, tv4, tv5, tv8, tv8content, tv9, tv9content,
          tvcontent2, tvcontent3, tvcontent4, tvcontent5, tvname, tvtimeused);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; the message names only the first
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
