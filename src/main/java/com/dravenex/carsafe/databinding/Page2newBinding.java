/*
 * Wraps the view tree of the page2new layout, holding each required child view in a typed public
 * final field so callers reach views without their own id lookups. Callers either call inflate,
 * which inflates R.layout.page2new and may add it to a parent, or call bind directly on a tree
 * they inflated themselves; inflate also ends in bind. bind searches for every required id under
 * the root in a fixed order and throws NullPointerException naming the first id it cannot find.
 * Otherwise it passes every view to the private constructor. The object holds no other state, its
 * fields never change after construction, and getRoot returns the layout's top ConstraintLayout.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Implements ViewBinding, so getRoot is the one method that code using the interface relies on;
 * everything else is reached through the static factories. Instances are immutable: every field is
 * final and set once by the private constructor, so a binding stays tied to the one view tree it
 * was built from. A newly inflated tree needs a new binding, because an existing one keeps
 * pointing at the old views.
 */
public final class Page2newBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout, and the value getRoot hands out. The
   * relativeLayout3 field refers to this very instance, so changes made through either name affect
   * the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barcontent;

  @NonNull
  public final ConstraintLayout barmain;

  /**
   * Barrier is a ConstraintLayout helper that computes a position from the views it references and
   * draws nothing itself. bind still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier6;

  @NonNull
  public final ConstraintLayout bartop;

  @NonNull
  public final ConstraintLayout bartopcontent;

  @NonNull
  public final ImageView bigLay;

  @NonNull
  public final LinearLayout changeLay;

  @NonNull
  public final ImageView downLay;

  /**
   * Guideline is another non-drawing ConstraintLayout helper that other views are constrained
   * against. It is looked up and required like any visible view.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout leftbt0;

  @NonNull
  public final RelativeLayout leftbt1;

  @NonNull
  public final RelativeLayout leftbt2;

  @NonNull
  public final RelativeLayout leftbt3;

  @NonNull
  public final RelativeLayout leftbt4;

  @NonNull
  public final ImageView leftig0;

  @NonNull
  public final ImageView leftig1;

  @NonNull
  public final ImageView leftig2;

  @NonNull
  public final ImageView leftig3;

  @NonNull
  public final ImageView leftig4;

  @NonNull
  public final LinearLayout leftreddot;

  @NonNull
  public final TextView lefttv0;

  @NonNull
  public final TextView lefttv1;

  @NonNull
  public final TextView lefttv2;

  @NonNull
  public final TextView lefttv3;

  @NonNull
  public final TextView lefttv4;

  @NonNull
  public final TextView leftvtime;

  @NonNull
  public final LinearLayout leftvtimeline;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final ConstraintLayout mapcontent;

  @NonNull
  public final LinearLayout mleftlay;

  @NonNull
  public final LinearLayout mrightlay;

  @NonNull
  public final ImageView p2btrenew;

  @NonNull
  public final ImageView p2img3;

  @NonNull
  public final ImageView p2imgstatus;

  @NonNull
  public final TextView p2title1;

  @NonNull
  public final TextView p2title10;

  @NonNull
  public final TextView p2title2;

  @NonNull
  public final TextView p2title20;

  @NonNull
  public final TextView p2title21;

  @NonNull
  public final TextView p2title3;

  @NonNull
  public final TextView p2title4;

  @NonNull
  public final TextView p2title5;

  @NonNull
  public final TextView p2title6;

  @NonNull
  public final TextView p2title7;

  @NonNull
  public final TextView p2title8;

  @NonNull
  public final TextView p2title9;

  /**
   * Sole field declared as Button. If the layout element with this id becomes a class that is not
   * a Button, bind fails with ClassCastException when it assigns the found view.
   */
  @NonNull
  public final Button p2topbt;

  @NonNull
  public final LinearLayout p2toplay;

  @NonNull
  public final TextView p2tv1;

  @NonNull
  public final TextView p2tv10;

  @NonNull
  public final TextView p2tv2;

  @NonNull
  public final TextView p2tv20;

  @NonNull
  public final TextView p2tv21;

  @NonNull
  public final TextView p2tv3;

  @NonNull
  public final TextView p2tv4;

  @NonNull
  public final TextView p2tv5;

  @NonNull
  public final TextView p2tv6;

  @NonNull
  public final TextView p2tv7;

  @NonNull
  public final TextView p2tv8;

  @NonNull
  public final TextView p2tv9;

  @NonNull
  public final TextView p2tvadrress;

  @NonNull
  public final TextView p2tvimei;

  @NonNull
  public final TextView p2tvlock;

  @NonNull
  public final TextView p2tvname;

  @NonNull
  public final TextView p2tvstatus;

  @NonNull
  public final RelativeLayout page2bt1;

  @NonNull
  public final RelativeLayout page2bt2;

  @NonNull
  public final RelativeLayout page2bt3;

  @NonNull
  public final RelativeLayout page2bt4;

  /**
   * Not found by id lookup: bind fills it by casting the root view itself, so it is the same
   * object as rootView and as the value of getRoot(). Its declared type is ConstraintLayout, so
   * code that treats it as any other layout class will not compile.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final RelativeLayout rightbt0;

  @NonNull
  public final RelativeLayout rightbt1;

  @NonNull
  public final RelativeLayout rightbt2;

  @NonNull
  public final RelativeLayout rightbt3;

  @NonNull
  public final RelativeLayout rightbt4;

  @NonNull
  public final ImageView rightig0;

  @NonNull
  public final ImageView rightig1;

  @NonNull
  public final ImageView rightig2;

  @NonNull
  public final ImageView rightig3;

  @NonNull
  public final ImageView rightig4;

  @NonNull
  public final TextView righttv0;

  @NonNull
  public final TextView righttv1;

  @NonNull
  public final TextView righttv2;

  @NonNull
  public final TextView righttv3;

  @NonNull
  public final TextView righttv4;

  @NonNull
  public final LinearLayout sizelay;

  @NonNull
  public final ImageView smallLay;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView upLay;

  /**
   * Private, so bind is the only way to build an instance. The parameters follow the same order as
   * the arguments bind passes. Many neighbouring parameters share a type, such as the long run of
   * TextView parameters, so swapping two would still compile and silently bind a field to another
   * id's view. Any edit must change both lists together.
   */
  private Page2newBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout barcontent,
      @NonNull ConstraintLayout barmain, @NonNull Barrier barrier6,
      @NonNull ConstraintLayout bartop, @NonNull ConstraintLayout bartopcontent,
      @NonNull ImageView bigLay, @NonNull LinearLayout changeLay, @NonNull ImageView downLay,
      @NonNull Guideline guideline5, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RelativeLayout leftbt0,
      @NonNull RelativeLayout leftbt1, @NonNull RelativeLayout leftbt2,
      @NonNull RelativeLayout leftbt3, @NonNull RelativeLayout leftbt4,
      @NonNull ImageView leftig0, @NonNull ImageView leftig1, @NonNull ImageView leftig2,
      @NonNull ImageView leftig3, @NonNull ImageView leftig4, @NonNull LinearLayout leftreddot,
      @NonNull TextView lefttv0, @NonNull TextView lefttv1, @NonNull TextView lefttv2,
      @NonNull TextView lefttv3, @NonNull TextView lefttv4, @NonNull TextView leftvtime,
      @NonNull LinearLayout leftvtimeline, @NonNull LinearLayout line, @NonNull LinearLayout line2,
      @NonNull ConstraintLayout mapcontent, @NonNull LinearLayout mleftlay,
      @NonNull LinearLayout mrightlay, @NonNull ImageView p2btrenew, @NonNull ImageView p2img3,
      @NonNull ImageView p2imgstatus, @NonNull TextView p2title1, @NonNull TextView p2title10,
      @NonNull TextView p2title2, @NonNull TextView p2title20, @NonNull TextView p2title21,
      @NonNull TextView p2title3, @NonNull TextView p2title4, @NonNull TextView p2title5,
      @NonNull TextView p2title6, @NonNull TextView p2title7, @NonNull TextView p2title8,
      @NonNull TextView p2title9, @NonNull Button p2topbt, @NonNull LinearLayout p2toplay,
      @NonNull TextView p2tv1, @NonNull TextView p2tv10, @NonNull TextView p2tv2,
      @NonNull TextView p2tv20, @NonNull TextView p2tv21, @NonNull TextView p2tv3,
      @NonNull TextView p2tv4, @NonNull TextView p2tv5, @NonNull TextView p2tv6,
      @NonNull TextView p2tv7, @NonNull TextView p2tv8, @NonNull TextView p2tv9,
      @NonNull TextView p2tvadrress, @NonNull TextView p2tvimei, @NonNull TextView p2tvlock,
      @NonNull TextView p2tvname, @NonNull TextView p2tvstatus, @NonNull RelativeLayout page2bt1,
      @NonNull RelativeLayout page2bt2, @NonNull RelativeLayout page2bt3,
      @NonNull RelativeLayout page2bt4, @NonNull ConstraintLayout relativeLayout3,
      @NonNull RelativeLayout rightbt0, @NonNull RelativeLayout rightbt1,
      @NonNull RelativeLayout rightbt2, @NonNull RelativeLayout rightbt3,
      @NonNull RelativeLayout rightbt4, @NonNull ImageView rightig0, @NonNull ImageView rightig1,
      @NonNull ImageView rightig2, @NonNull ImageView rightig3, @NonNull ImageView rightig4,
      @NonNull TextView righttv0, @NonNull TextView righttv1, @NonNull TextView righttv2,
      @NonNull TextView righttv3, @NonNull TextView righttv4, @NonNull LinearLayout sizelay,
      @NonNull ImageView smallLay, @NonNull LinearLayout tab, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull ImageView upLay) {
    // Stores references only. No view is created or copied here, and the views stay in the tree
    // under rootView.
    this.rootView = rootView;
    this.barcontent = barcontent;
    this.barmain = barmain;
    this.barrier6 = barrier6;
    this.bartop = bartop;
    this.bartopcontent = bartopcontent;
    this.bigLay = bigLay;
    this.changeLay = changeLay;
    this.downLay = downLay;
    this.guideline5 = guideline5;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.leftbt0 = leftbt0;
    this.leftbt1 = leftbt1;
    this.leftbt2 = leftbt2;
    this.leftbt3 = leftbt3;
    this.leftbt4 = leftbt4;
    this.leftig0 = leftig0;
    this.leftig1 = leftig1;
    this.leftig2 = leftig2;
    this.leftig3 = leftig3;
    this.leftig4 = leftig4;
    this.leftreddot = leftreddot;
    this.lefttv0 = lefttv0;
    this.lefttv1 = lefttv1;
    this.lefttv2 = lefttv2;
    this.lefttv3 = lefttv3;
    this.lefttv4 = lefttv4;
    this.leftvtime = leftvtime;
    this.leftvtimeline = leftvtimeline;
    this.line = line;
    this.line2 = line2;
    this.mapcontent = mapcontent;
    this.mleftlay = mleftlay;
    this.mrightlay = mrightlay;
    this.p2btrenew = p2btrenew;
    this.p2img3 = p2img3;
    this.p2imgstatus = p2imgstatus;
    this.p2title1 = p2title1;
    this.p2title10 = p2title10;
    this.p2title2 = p2title2;
    this.p2title20 = p2title20;
    this.p2title21 = p2title21;
    this.p2title3 = p2title3;
    this.p2title4 = p2title4;
    this.p2title5 = p2title5;
    this.p2title6 = p2title6;
    this.p2title7 = p2title7;
    this.p2title8 = p2title8;
    this.p2title9 = p2title9;
    this.p2topbt = p2topbt;
    this.p2toplay = p2toplay;
    this.p2tv1 = p2tv1;
    this.p2tv10 = p2tv10;
    this.p2tv2 = p2tv2;
    this.p2tv20 = p2tv20;
    this.p2tv21 = p2tv21;
    this.p2tv3 = p2tv3;
    this.p2tv4 = p2tv4;
    this.p2tv5 = p2tv5;
    this.p2tv6 = p2tv6;
    this.p2tv7 = p2tv7;
    this.p2tv8 = p2tv8;
    this.p2tv9 = p2tv9;
    this.p2tvadrress = p2tvadrress;
    this.p2tvimei = p2tvimei;
    this.p2tvlock = p2tvlock;
    this.p2tvname = p2tvname;
    this.p2tvstatus = p2tvstatus;
    this.page2bt1 = page2bt1;
    this.page2bt2 = page2bt2;
    this.page2bt3 = page2bt3;
    this.page2bt4 = page2bt4;
    this.relativeLayout3 = relativeLayout3;
    this.rightbt0 = rightbt0;
    this.rightbt1 = rightbt1;
    this.rightbt2 = rightbt2;
    this.rightbt3 = rightbt3;
    this.rightbt4 = rightbt4;
    this.rightig0 = rightig0;
    this.rightig1 = rightig1;
    this.rightig2 = rightig2;
    this.rightig3 = rightig3;
    this.rightig4 = rightig4;
    this.righttv0 = righttv0;
    this.righttv1 = righttv1;
    this.righttv2 = righttv2;
    this.righttv3 = righttv3;
    this.righttv4 = righttv4;
    this.sizelay = sizelay;
    this.smallLay = smallLay;
    this.tab = tab;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.upLay = upLay;
  }

  /**
   * Returns the view bind received, which is also relativeLayout3. A caller hands this to its
   * host, for example as the content view, so the tree that the fields point into is the one shown
   * on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching. With a null parent the inflater has no
   * container to build layout params from, so the root's layout_ attributes are not applied. A
   * caller that later adds the result to a container must supply the params at that point.
   */
  @NonNull
  public static Page2newBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Page2newBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. A given parent is used only to build
    // the root's layout params. This keeps the call returning the layout's own root rather than
    // the parent, and bind needs that root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.page2new, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView on a null parent
    // throws NullPointerException. Adding happens before bind, so if bind then throws, the
    // inflated tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same lookup path as callers that inflate on their own, so both routes enforce the
    // same required ids.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, for example by a fragment or a list adapter. Two
   * preconditions hold: every id below must exist under rootView with a compatible class, and
   * rootView must be a ConstraintLayout. Lookups run in the order written and stop at the first
   * missing id, so one call reports at most one absent view even when several are missing. Each
   * call searches the tree once per field, so callers keep the binding rather than calling bind
   * again.
   */
  @NonNull
  public static Page2newBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error below.
    int id;
    // Labelled block used as a forward jump. break missingId skips the remaining lookups and the
    // return, and lands at the error code after the block with id still set.
    missingId: {
      // Every step assigns id before its lookup, so at any break id holds exactly the id that was
      // not found.
      id = R.id.barcontent;
      // findChildViewById searches each child of rootView in turn, including that child's
      // descendants but not rootView itself. The first child subtree that holds a match wins, so
      // if the layout repeats an id, the earlier subtree supplies the view. The generic result is
      // cast to the local's declared type, so a view of an unrelated class under this id throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout barcontent = ViewBindings.findChildViewById(rootView, id);
      if (barcontent == null) {
        break missingId;
      }

      id = R.id.barmain;
      ConstraintLayout barmain = ViewBindings.findChildViewById(rootView, id);
      if (barmain == null) {
        break missingId;
      }

      id = R.id.barrier6;
      Barrier barrier6 = ViewBindings.findChildViewById(rootView, id);
      if (barrier6 == null) {
        break missingId;
      }

      id = R.id.bartop;
      ConstraintLayout bartop = ViewBindings.findChildViewById(rootView, id);
      if (bartop == null) {
        break missingId;
      }

      id = R.id.bartopcontent;
      ConstraintLayout bartopcontent = ViewBindings.findChildViewById(rootView, id);
      if (bartopcontent == null) {
        break missingId;
      }

      id = R.id.bigLay;
      ImageView bigLay = ViewBindings.findChildViewById(rootView, id);
      if (bigLay == null) {
        break missingId;
      }

      id = R.id.changeLay;
      LinearLayout changeLay = ViewBindings.findChildViewById(rootView, id);
      if (changeLay == null) {
        break missingId;
      }

      id = R.id.downLay;
      ImageView downLay = ViewBindings.findChildViewById(rootView, id);
      if (downLay == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The lookups continue in alphabetical order of the id names. This order decides which
      // absent view is reported. For example, if both leftbt2 and rightbt0 were missing, the error
      // names leftbt2 because it is checked first and the break ends the search there.
      id = R.id.leftbt0;
      RelativeLayout leftbt0 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt0 == null) {
        break missingId;
      }

      id = R.id.leftbt1;
      RelativeLayout leftbt1 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt1 == null) {
        break missingId;
      }

      id = R.id.leftbt2;
      RelativeLayout leftbt2 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt2 == null) {
        break missingId;
      }

      id = R.id.leftbt3;
      RelativeLayout leftbt3 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt3 == null) {
        break missingId;
      }

      id = R.id.leftbt4;
      RelativeLayout leftbt4 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt4 == null) {
        break missingId;
      }

      id = R.id.leftig0;
      ImageView leftig0 = ViewBindings.findChildViewById(rootView, id);
      if (leftig0 == null) {
        break missingId;
      }

      id = R.id.leftig1;
      ImageView leftig1 = ViewBindings.findChildViewById(rootView, id);
      if (leftig1 == null) {
        break missingId;
      }

      id = R.id.leftig2;
      ImageView leftig2 = ViewBindings.findChildViewById(rootView, id);
      if (leftig2 == null) {
        break missingId;
      }

      id = R.id.leftig3;
      ImageView leftig3 = ViewBindings.findChildViewById(rootView, id);
      if (leftig3 == null) {
        break missingId;
      }

      id = R.id.leftig4;
      ImageView leftig4 = ViewBindings.findChildViewById(rootView, id);
      if (leftig4 == null) {
        break missingId;
      }

      id = R.id.leftreddot;
      LinearLayout leftreddot = ViewBindings.findChildViewById(rootView, id);
      if (leftreddot == null) {
        break missingId;
      }

      id = R.id.lefttv0;
      TextView lefttv0 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv0 == null) {
        break missingId;
      }

      id = R.id.lefttv1;
      TextView lefttv1 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv1 == null) {
        break missingId;
      }

      id = R.id.lefttv2;
      TextView lefttv2 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv2 == null) {
        break missingId;
      }

      id = R.id.lefttv3;
      TextView lefttv3 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv3 == null) {
        break missingId;
      }

      id = R.id.lefttv4;
      TextView lefttv4 = ViewBindings.findChildViewById(rootView, id);
      if (lefttv4 == null) {
        break missingId;
      }

      id = R.id.leftvtime;
      TextView leftvtime = ViewBindings.findChildViewById(rootView, id);
      if (leftvtime == null) {
        break missingId;
      }

      id = R.id.leftvtimeline;
      LinearLayout leftvtimeline = ViewBindings.findChildViewById(rootView, id);
      if (leftvtimeline == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mapcontent;
      ConstraintLayout mapcontent = ViewBindings.findChildViewById(rootView, id);
      if (mapcontent == null) {
        break missingId;
      }

      id = R.id.mleftlay;
      LinearLayout mleftlay = ViewBindings.findChildViewById(rootView, id);
      if (mleftlay == null) {
        break missingId;
      }

      id = R.id.mrightlay;
      LinearLayout mrightlay = ViewBindings.findChildViewById(rootView, id);
      if (mrightlay == null) {
        break missingId;
      }

      id = R.id.p2btrenew;
      ImageView p2btrenew = ViewBindings.findChildViewById(rootView, id);
      if (p2btrenew == null) {
        break missingId;
      }

      id = R.id.p2img3;
      ImageView p2img3 = ViewBindings.findChildViewById(rootView, id);
      if (p2img3 == null) {
        break missingId;
      }

      id = R.id.p2imgstatus;
      ImageView p2imgstatus = ViewBindings.findChildViewById(rootView, id);
      if (p2imgstatus == null) {
        break missingId;
      }

      id = R.id.p2title1;
      TextView p2title1 = ViewBindings.findChildViewById(rootView, id);
      if (p2title1 == null) {
        break missingId;
      }

      id = R.id.p2title10;
      TextView p2title10 = ViewBindings.findChildViewById(rootView, id);
      if (p2title10 == null) {
        break missingId;
      }

      id = R.id.p2title2;
      TextView p2title2 = ViewBindings.findChildViewById(rootView, id);
      if (p2title2 == null) {
        break missingId;
      }

      id = R.id.p2title20;
      TextView p2title20 = ViewBindings.findChildViewById(rootView, id);
      if (p2title20 == null) {
        break missingId;
      }

      id = R.id.p2title21;
      TextView p2title21 = ViewBindings.findChildViewById(rootView, id);
      if (p2title21 == null) {
        break missingId;
      }

      id = R.id.p2title3;
      TextView p2title3 = ViewBindings.findChildViewById(rootView, id);
      if (p2title3 == null) {
        break missingId;
      }

      id = R.id.p2title4;
      TextView p2title4 = ViewBindings.findChildViewById(rootView, id);
      if (p2title4 == null) {
        break missingId;
      }

      id = R.id.p2title5;
      TextView p2title5 = ViewBindings.findChildViewById(rootView, id);
      if (p2title5 == null) {
        break missingId;
      }

      id = R.id.p2title6;
      TextView p2title6 = ViewBindings.findChildViewById(rootView, id);
      if (p2title6 == null) {
        break missingId;
      }

      id = R.id.p2title7;
      TextView p2title7 = ViewBindings.findChildViewById(rootView, id);
      if (p2title7 == null) {
        break missingId;
      }

      id = R.id.p2title8;
      TextView p2title8 = ViewBindings.findChildViewById(rootView, id);
      if (p2title8 == null) {
        break missingId;
      }

      id = R.id.p2title9;
      TextView p2title9 = ViewBindings.findChildViewById(rootView, id);
      if (p2title9 == null) {
        break missingId;
      }

      id = R.id.p2topbt;
      Button p2topbt = ViewBindings.findChildViewById(rootView, id);
      if (p2topbt == null) {
        break missingId;
      }

      id = R.id.p2toplay;
      LinearLayout p2toplay = ViewBindings.findChildViewById(rootView, id);
      if (p2toplay == null) {
        break missingId;
      }

      id = R.id.p2tv1;
      TextView p2tv1 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv1 == null) {
        break missingId;
      }

      id = R.id.p2tv10;
      TextView p2tv10 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv10 == null) {
        break missingId;
      }

      id = R.id.p2tv2;
      TextView p2tv2 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv2 == null) {
        break missingId;
      }

      id = R.id.p2tv20;
      TextView p2tv20 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv20 == null) {
        break missingId;
      }

      id = R.id.p2tv21;
      TextView p2tv21 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv21 == null) {
        break missingId;
      }

      id = R.id.p2tv3;
      TextView p2tv3 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv3 == null) {
        break missingId;
      }

      id = R.id.p2tv4;
      TextView p2tv4 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv4 == null) {
        break missingId;
      }

      id = R.id.p2tv5;
      TextView p2tv5 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv5 == null) {
        break missingId;
      }

      id = R.id.p2tv6;
      TextView p2tv6 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv6 == null) {
        break missingId;
      }

      id = R.id.p2tv7;
      TextView p2tv7 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv7 == null) {
        break missingId;
      }

      id = R.id.p2tv8;
      TextView p2tv8 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv8 == null) {
        break missingId;
      }

      id = R.id.p2tv9;
      TextView p2tv9 = ViewBindings.findChildViewById(rootView, id);
      if (p2tv9 == null) {
        break missingId;
      }

      id = R.id.p2tvadrress;
      TextView p2tvadrress = ViewBindings.findChildViewById(rootView, id);
      if (p2tvadrress == null) {
        break missingId;
      }

      id = R.id.p2tvimei;
      TextView p2tvimei = ViewBindings.findChildViewById(rootView, id);
      if (p2tvimei == null) {
        break missingId;
      }

      id = R.id.p2tvlock;
      TextView p2tvlock = ViewBindings.findChildViewById(rootView, id);
      if (p2tvlock == null) {
        break missingId;
      }

      id = R.id.p2tvname;
      TextView p2tvname = ViewBindings.findChildViewById(rootView, id);
      if (p2tvname == null) {
        break missingId;
      }

      id = R.id.p2tvstatus;
      TextView p2tvstatus = ViewBindings.findChildViewById(rootView, id);
      if (p2tvstatus == null) {
        break missingId;
      }

      id = R.id.page2bt1;
      RelativeLayout page2bt1 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt1 == null) {
        break missingId;
      }

      id = R.id.page2bt2;
      RelativeLayout page2bt2 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt2 == null) {
        break missingId;
      }

      id = R.id.page2bt3;
      RelativeLayout page2bt3 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt3 == null) {
        break missingId;
      }

      id = R.id.page2bt4;
      RelativeLayout page2bt4 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt4 == null) {
        break missingId;
      }

      // The root needs no lookup, because this field is the root itself. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout, but only after the lookups above
      // have succeeded. A root that is not a ViewGroup never gets this far, because
      // findChildViewById then returns null for barcontent and bind reports that id as missing
      // instead. id still holds page2bt4 here, which does no harm since nothing at this step can
      // break out.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      id = R.id.rightbt0;
      RelativeLayout rightbt0 = ViewBindings.findChildViewById(rootView, id);
      if (rightbt0 == null) {
        break missingId;
      }

      id = R.id.rightbt1;
      RelativeLayout rightbt1 = ViewBindings.findChildViewById(rootView, id);
      if (rightbt1 == null) {
        break missingId;
      }

      id = R.id.rightbt2;
      RelativeLayout rightbt2 = ViewBindings.findChildViewById(rootView, id);
      if (rightbt2 == null) {
        break missingId;
      }

      id = R.id.rightbt3;
      RelativeLayout rightbt3 = ViewBindings.findChildViewById(rootView, id);
      if (rightbt3 == null) {
        break missingId;
      }

      id = R.id.rightbt4;
      RelativeLayout rightbt4 = ViewBindings.findChildViewById(rootView, id);
      if (rightbt4 == null) {
        break missingId;
      }

      id = R.id.rightig0;
      ImageView rightig0 = ViewBindings.findChildViewById(rootView, id);
      if (rightig0 == null) {
        break missingId;
      }

      id = R.id.rightig1;
      ImageView rightig1 = ViewBindings.findChildViewById(rootView, id);
      if (rightig1 == null) {
        break missingId;
      }

      id = R.id.rightig2;
      ImageView rightig2 = ViewBindings.findChildViewById(rootView, id);
      if (rightig2 == null) {
        break missingId;
      }

      id = R.id.rightig3;
      ImageView rightig3 = ViewBindings.findChildViewById(rootView, id);
      if (rightig3 == null) {
        break missingId;
      }

      id = R.id.rightig4;
      ImageView rightig4 = ViewBindings.findChildViewById(rootView, id);
      if (rightig4 == null) {
        break missingId;
      }

      id = R.id.righttv0;
      TextView righttv0 = ViewBindings.findChildViewById(rootView, id);
      if (righttv0 == null) {
        break missingId;
      }

      id = R.id.righttv1;
      TextView righttv1 = ViewBindings.findChildViewById(rootView, id);
      if (righttv1 == null) {
        break missingId;
      }

      id = R.id.righttv2;
      TextView righttv2 = ViewBindings.findChildViewById(rootView, id);
      if (righttv2 == null) {
        break missingId;
      }

      id = R.id.righttv3;
      TextView righttv3 = ViewBindings.findChildViewById(rootView, id);
      if (righttv3 == null) {
        break missingId;
      }

      id = R.id.righttv4;
      TextView righttv4 = ViewBindings.findChildViewById(rootView, id);
      if (righttv4 == null) {
        break missingId;
      }

      id = R.id.sizelay;
      LinearLayout sizelay = ViewBindings.findChildViewById(rootView, id);
      if (sizelay == null) {
        break missingId;
      }

      id = R.id.smallLay;
      ImageView smallLay = ViewBindings.findChildViewById(rootView, id);
      if (smallLay == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, every local is non-null and the constructor can run.
      id = R.id.upLay;
      ImageView upLay = ViewBindings.findChildViewById(rootView, id);
      if (upLay == null) {
        break missingId;
      }

      // The argument order must mirror the constructor's parameter order exactly. This cast of
      // rootView repeats the one made for relativeLayout3, and it cannot fail here because that
      // earlier cast already succeeded on the same object.
      return new Page2newBinding((ConstraintLayout) rootView, barcontent, barmain, barrier6, bartop,
          bartopcontent, bigLay, changeLay, downLay, guideline5, imageView1, imageView2, imageView3,
          imageView4, leftbt0, leftbt1, leftbt2, leftbt3, leftbt4, leftig0, leftig1, leftig2,
          leftig3, leftig4, leftreddot, lefttv0, lefttv1, lefttv2, lefttv3, lefttv4, leftvtime,
          leftvtimeline, line, line2, mapcontent, mleftlay, mrightlay, p2btrenew, p2img3,
          p2imgstatus, p2title1, p2title10, p2title2, p2title20, p2title21, p2title3, p2title4,
          p2title5, p2title6, p2title7, p2title8, p2title9, p2topbt, p2toplay, p2tv1, p2tv10,
          p2tv2, p2tv20, p2tv21, p2tv3, p2tv4, p2tv5, p2tv6, p2tv7, p2tv8, p2tv9, p2tvadrress,
          p2tvimei, p2tvlock, p2tvname, p2tvstatus, page2bt1, page2bt2, page2bt3, page2bt4,
          relativeLayout3, rightbt0, rightbt1, rightbt2, rightbt3, rightbt4, rightig0, rightig1,
          rightig2, rightig3, rightig4, righttv0, righttv1, righttv2, righttv3, righttv4, sizelay,
          smallLay, tab, textView1, textView2, textView3, textView4, upLay);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing barmain
    // reads as "com.dravenex.carsafe:id/barmain".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the block otherwise ends in its return. The exception
    // appends the resource name to a fixed prefix. No binding object is created on this path, so
    // no caller ever receives a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
