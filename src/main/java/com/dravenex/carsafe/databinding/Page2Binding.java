/*
 * Holds typed references to the views of the page2 layout so callers can reach them without doing
 * their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated tree to bind directly. bind
 * resolves every listed id beneath the root in a fixed order. Only when all of them are found does
 * it build an instance, whose final fields keep those views for its whole lifetime. If any id
 * cannot be found, no instance is created and a NullPointerException names the first missing id.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Immutable once built: every field is final and set exactly once by the private constructor, so
 * instances come only from bind, either directly or through inflate. The fields hold the very view
 * objects that live in the tree, so changes made through a field act on that view in the tree
 * itself.
 */
public final class Page2Binding implements ViewBinding {
  /**
   * The top of the tree that bind received, kept private and exposed through getRoot. It is the
   * same object as relativeLayout3, because bind passes that cast root for both constructor
   * arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to one descendant of the root, found by the R.id entry of the same
   * name. The declared type is the type bind asks for, and a view of another class under that id
   * makes bind fail with a ClassCastException rather than build an instance.
   */
  @NonNull
  public final ImageView ImageView5;

  @NonNull
  public final ImageView ImageView6;

  @NonNull
  public final TextView TextView5;

  @NonNull
  public final TextView TextView6;

  /**
   * Unlike relativeLayout3, this ConstraintLayout, like barmain and mapcontent, is found by id
   * beneath the root and is not the root itself.
   */
  @NonNull
  public final ConstraintLayout barcontent;

  @NonNull
  public final ConstraintLayout barmain;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the views it references; it is
   * held here like any other view, and bind still requires it to be present.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView bigLay;

  @NonNull
  public final LinearLayout changeLay;

  @NonNull
  public final ImageView downLay;

  /**
   * A Guideline is a ConstraintLayout helper that positions constrained views and is not drawn;
   * binding it only gives code access to it, and bind still requires it.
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

  /**
   * ImageView5 and imageView5 are separate fields bound to separate ids, R.id.ImageView5 and
   * R.id.imageView5, that differ only in letter case, so any edit must keep the case exact.
   */
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout leftbt1;

  @NonNull
  public final RelativeLayout leftbt2;

  @NonNull
  public final RelativeLayout leftbt3;

  @NonNull
  public final ImageView leftig1;

  @NonNull
  public final ImageView leftig2;

  @NonNull
  public final ImageView leftig3;

  @NonNull
  public final TextView lefttv1;

  @NonNull
  public final TextView lefttv2;

  @NonNull
  public final TextView lefttv3;

  @NonNull
  public final TextView leftvtime;

  @NonNull
  public final LinearLayout leftvtimeline;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ConstraintLayout mapcontent;

  @NonNull
  public final LinearLayout mleftlay;

  @NonNull
  public final LinearLayout mrightlay;

  @NonNull
  public final TextView p2tabadress;

  @NonNull
  public final TextView p2tabc1;

  @NonNull
  public final TextView p2tabc2;

  @NonNull
  public final TextView p2tabc3;

  @NonNull
  public final TextView p2tabc4;

  @NonNull
  public final TextView p2tabc5;

  @NonNull
  public final TextView p2tabc6;

  @NonNull
  public final ImageView p2tabimg1;

  @NonNull
  public final ImageView p2tabimg2;

  @NonNull
  public final ImageView p2tabimg3;

  @NonNull
  public final ImageView p2tabimg4;

  @NonNull
  public final TextView p2tabname;

  @NonNull
  public final TextView p2tabstatus;

  @NonNull
  public final ImageView p2tabstatusimg;

  @NonNull
  public final TextView p2tabt1;

  @NonNull
  public final TextView p2tabt2;

  @NonNull
  public final TextView p2tabt3;

  @NonNull
  public final TextView p2tabt4;

  @NonNull
  public final TextView p2tabt5;

  @NonNull
  public final TextView p2tabt6;

  @NonNull
  public final RelativeLayout page2bt1;

  @NonNull
  public final RelativeLayout page2bt2;

  @NonNull
  public final RelativeLayout page2bt3;

  @NonNull
  public final RelativeLayout page2bt4;

  @NonNull
  public final RelativeLayout page2bt5;

  @NonNull
  public final RelativeLayout page2bt6;

  /**
   * Unlike page2bt1 through page2bt6, which are RelativeLayouts, this one is an ImageView, so code
   * that handles all seven alike can only rely on View methods.
   */
  @NonNull
  public final ImageView page2bt7;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final RelativeLayout rightbt1;

  @NonNull
  public final RelativeLayout rightbt2;

  @NonNull
  public final RelativeLayout rightbt3;

  @NonNull
  public final ImageView rightig1;

  @NonNull
  public final ImageView rightig2;

  @NonNull
  public final ImageView rightig3;

  @NonNull
  public final TextView righttv1;

  @NonNull
  public final TextView righttv2;

  @NonNull
  public final TextView righttv3;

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
  public final TextView tvtimeshow;

  @NonNull
  public final ImageView upLay;

  /**
   * Private, so bind is the only way to get an instance; it only stores views that bind has
   * already resolved and checked for null. Adding a view means adding a field, a parameter here,
   * an assignment, a lookup in bind and an argument in the call at the end of bind, each kept in
   * matching order, because the arguments are matched by position.
   */
  private Page2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ImageView5,
      @NonNull ImageView ImageView6, @NonNull TextView TextView5, @NonNull TextView TextView6,
      @NonNull ConstraintLayout barcontent, @NonNull ConstraintLayout barmain,
      @NonNull Barrier barrier1, @NonNull ImageView bigLay, @NonNull LinearLayout changeLay,
      @NonNull ImageView downLay, @NonNull Guideline guideline5, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull RelativeLayout leftbt1,
      @NonNull RelativeLayout leftbt2, @NonNull RelativeLayout leftbt3,
      @NonNull ImageView leftig1, @NonNull ImageView leftig2, @NonNull ImageView leftig3,
      @NonNull TextView lefttv1, @NonNull TextView lefttv2, @NonNull TextView lefttv3,
      @NonNull TextView leftvtime, @NonNull LinearLayout leftvtimeline, @NonNull LinearLayout line,
      @NonNull ConstraintLayout mapcontent, @NonNull LinearLayout mleftlay,
      @NonNull LinearLayout mrightlay, @NonNull TextView p2tabadress, @NonNull TextView p2tabc1,
      @NonNull TextView p2tabc2, @NonNull TextView p2tabc3, @NonNull TextView p2tabc4,
      @NonNull TextView p2tabc5, @NonNull TextView p2tabc6, @NonNull ImageView p2tabimg1,
      @NonNull ImageView p2tabimg2, @NonNull ImageView p2tabimg3, @NonNull ImageView p2tabimg4,
      @NonNull TextView p2tabname, @NonNull TextView p2tabstatus,
      @NonNull ImageView p2tabstatusimg, @NonNull TextView p2tabt1, @NonNull TextView p2tabt2,
      @NonNull TextView p2tabt3, @NonNull TextView p2tabt4, @NonNull TextView p2tabt5,
      @NonNull TextView p2tabt6, @NonNull RelativeLayout page2bt1,
      @NonNull RelativeLayout page2bt2, @NonNull RelativeLayout page2bt3,
      @NonNull RelativeLayout page2bt4, @NonNull RelativeLayout page2bt5,
      @NonNull RelativeLayout page2bt6, @NonNull ImageView page2bt7,
      @NonNull ConstraintLayout relativeLayout3, @NonNull RelativeLayout rightbt1,
      @NonNull RelativeLayout rightbt2, @NonNull RelativeLayout rightbt3,
      @NonNull ImageView rightig1, @NonNull ImageView rightig2, @NonNull ImageView rightig3,
      @NonNull TextView righttv1, @NonNull TextView righttv2, @NonNull TextView righttv3,
      @NonNull LinearLayout sizelay, @NonNull ImageView smallLay, @NonNull LinearLayout tab,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView tvtimeshow, @NonNull ImageView upLay) {
    // rootView and relativeLayout3 receive the same argument from bind.
    this.rootView = rootView;
    this.ImageView5 = ImageView5;
    this.ImageView6 = ImageView6;
    this.TextView5 = TextView5;
    this.TextView6 = TextView6;
    this.barcontent = barcontent;
    this.barmain = barmain;
    this.barrier1 = barrier1;
    this.bigLay = bigLay;
    this.changeLay = changeLay;
    this.downLay = downLay;
    this.guideline5 = guideline5;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.leftbt1 = leftbt1;
    this.leftbt2 = leftbt2;
    this.leftbt3 = leftbt3;
    this.leftig1 = leftig1;
    this.leftig2 = leftig2;
    this.leftig3 = leftig3;
    this.lefttv1 = lefttv1;
    this.lefttv2 = lefttv2;
    this.lefttv3 = lefttv3;
    this.leftvtime = leftvtime;
    this.leftvtimeline = leftvtimeline;
    this.line = line;
    this.mapcontent = mapcontent;
    this.mleftlay = mleftlay;
    this.mrightlay = mrightlay;
    this.p2tabadress = p2tabadress;
    this.p2tabc1 = p2tabc1;
    this.p2tabc2 = p2tabc2;
    this.p2tabc3 = p2tabc3;
    this.p2tabc4 = p2tabc4;
    this.p2tabc5 = p2tabc5;
    this.p2tabc6 = p2tabc6;
    this.p2tabimg1 = p2tabimg1;
    this.p2tabimg2 = p2tabimg2;
    this.p2tabimg3 = p2tabimg3;
    this.p2tabimg4 = p2tabimg4;
    this.p2tabname = p2tabname;
    this.p2tabstatus = p2tabstatus;
    this.p2tabstatusimg = p2tabstatusimg;
    this.p2tabt1 = p2tabt1;
    this.p2tabt2 = p2tabt2;
    this.p2tabt3 = p2tabt3;
    this.p2tabt4 = p2tabt4;
    this.p2tabt5 = p2tabt5;
    this.p2tabt6 = p2tabt6;
    this.page2bt1 = page2bt1;
    this.page2bt2 = page2bt2;
    this.page2bt3 = page2bt3;
    this.page2bt4 = page2bt4;
    this.page2bt5 = page2bt5;
    this.page2bt6 = page2bt6;
    this.page2bt7 = page2bt7;
    this.relativeLayout3 = relativeLayout3;
    this.rightbt1 = rightbt1;
    this.rightbt2 = rightbt2;
    this.rightbt3 = rightbt3;
    this.rightig1 = rightig1;
    this.rightig2 = rightig2;
    this.rightig3 = rightig3;
    this.righttv1 = righttv1;
    this.righttv2 = righttv2;
    this.righttv3 = righttv3;
    this.sizelay = sizelay;
    this.smallLay = smallLay;
    this.tab = tab;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvtimeshow = tvtimeshow;
    this.upLay = upLay;
  }

  /**
   * Satisfies ViewBinding and returns the root typed as the ConstraintLayout that bind cast it to,
   * so callers can use it without a further cast, for example with setContentView or as a
   * fragment's onCreateView result.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater does not turn the root's own layout_ attributes into layout
   * parameters, and the returned root is attached nowhere, so the caller must add it to a
   * hierarchy itself.
   */
  @NonNull
  public static Page2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is only valid here because attachToParent is false, which this overload always
    // passes.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build the root's layout parameters, while
   * attaching is left to this method. attachToParent set to true requires a non-null parent,
   * because with null the parent.addView call throws a NullPointerException.
   */
  @NonNull
  public static Page2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, and bind
    // needs that root both as the tree to search and as the object to cast.
    View root = inflater.inflate(R.layout.page2, parent, false);
    // Adding the view by hand gives the same end state as attaching during inflation, but only
    // after the layout's root has already been captured in root.
    if (attachToParent) {
      // This is the only place where parent is changed; with attachToParent false, the parent is
      // only read by the inflater.
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown after the
    // view has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and whose descendants carry every listed id
   * with the expected view class, such as a tree inflated elsewhere. Views are looked up only once
   * here, so if a view is later replaced in the tree, the returned instance still points to the
   * old one.
   */
  @NonNull
  public static Page2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error code
    // below, with id still holding the id that failed; reaching the end of the block means every
    // lookup succeeded.
    missingId: {
      // Setting id before each lookup is what lets the error name the right view, and the order of
      // these lookups decides which id is reported when several are missing. For example, if both
      // TextView5 and upLay are absent, the exception names TextView5, because its lookup comes
      // first and nothing after the break runs.
      id = R.id.ImageView5;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // none has this id.
      ImageView ImageView5 = ViewBindings.findChildViewById(rootView, id);
      // Every view in this layout is required: a single null stops the whole sequence, and no
      // partial binding is ever returned.
      if (ImageView5 == null) {
        break missingId;
      }

      id = R.id.ImageView6;
      ImageView ImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView6 == null) {
        break missingId;
      }

      id = R.id.TextView5;
      TextView TextView5 = ViewBindings.findChildViewById(rootView, id);
      if (TextView5 == null) {
        break missingId;
      }

      id = R.id.TextView6;
      TextView TextView6 = ViewBindings.findChildViewById(rootView, id);
      if (TextView6 == null) {
        break missingId;
      }

      id = R.id.barcontent;
      ConstraintLayout barcontent = ViewBindings.findChildViewById(rootView, id);
      if (barcontent == null) {
        break missingId;
      }

      id = R.id.barmain;
      ConstraintLayout barmain = ViewBindings.findChildViewById(rootView, id);
      if (barmain == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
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

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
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

      id = R.id.p2tabadress;
      TextView p2tabadress = ViewBindings.findChildViewById(rootView, id);
      if (p2tabadress == null) {
        break missingId;
      }

      id = R.id.p2tabc1;
      TextView p2tabc1 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabc1 == null) {
        break missingId;
      }

      id = R.id.p2tabc2;
      TextView p2tabc2 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabc2 == null) {
        break missingId;
      }

      id = R.id.p2tabc3;
      TextView p2tabc3 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabc3 == null) {
        break missingId;
      }

      id = R.id.p2tabc4;
      TextView p2tabc4 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabc4 == null) {
        break missingId;
      }

      id = R.id.p2tabc5;
      TextView p2tabc5 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabc5 == null) {
        break missingId;
      }

      id = R.id.p2tabc6;
      TextView p2tabc6 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabc6 == null) {
        break missingId;
      }

      id = R.id.p2tabimg1;
      ImageView p2tabimg1 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabimg1 == null) {
        break missingId;
      }

      id = R.id.p2tabimg2;
      ImageView p2tabimg2 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabimg2 == null) {
        break missingId;
      }

      id = R.id.p2tabimg3;
      ImageView p2tabimg3 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabimg3 == null) {
        break missingId;
      }

      id = R.id.p2tabimg4;
      ImageView p2tabimg4 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabimg4 == null) {
        break missingId;
      }

      id = R.id.p2tabname;
      TextView p2tabname = ViewBindings.findChildViewById(rootView, id);
      if (p2tabname == null) {
        break missingId;
      }

      id = R.id.p2tabstatus;
      TextView p2tabstatus = ViewBindings.findChildViewById(rootView, id);
      if (p2tabstatus == null) {
        break missingId;
      }

      id = R.id.p2tabstatusimg;
      ImageView p2tabstatusimg = ViewBindings.findChildViewById(rootView, id);
      if (p2tabstatusimg == null) {
        break missingId;
      }

      id = R.id.p2tabt1;
      TextView p2tabt1 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabt1 == null) {
        break missingId;
      }

      id = R.id.p2tabt2;
      TextView p2tabt2 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabt2 == null) {
        break missingId;
      }

      id = R.id.p2tabt3;
      TextView p2tabt3 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabt3 == null) {
        break missingId;
      }

      id = R.id.p2tabt4;
      TextView p2tabt4 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabt4 == null) {
        break missingId;
      }

      id = R.id.p2tabt5;
      TextView p2tabt5 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabt5 == null) {
        break missingId;
      }

      id = R.id.p2tabt6;
      TextView p2tabt6 = ViewBindings.findChildViewById(rootView, id);
      if (p2tabt6 == null) {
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

      id = R.id.page2bt5;
      RelativeLayout page2bt5 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt5 == null) {
        break missingId;
      }

      id = R.id.page2bt6;
      RelativeLayout page2bt6 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt6 == null) {
        break missingId;
      }

      id = R.id.page2bt7;
      ImageView page2bt7 = ViewBindings.findChildViewById(rootView, id);
      if (page2bt7 == null) {
        break missingId;
      }

      // The root is not searched for by id but cast directly, so bind needs a ConstraintLayout
      // root and throws a ClassCastException for any other type. This step cannot break out of the
      // block, so it never changes which missing id is reported.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      // Lookups resume after the root cast; a failure from here to the end still reports the id
      // assigned just before it.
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

      id = R.id.tvtimeshow;
      TextView tvtimeshow = ViewBindings.findChildViewById(rootView, id);
      if (tvtimeshow == null) {
        break missingId;
      }

      id = R.id.upLay;
      ImageView upLay = ViewBindings.findChildViewById(rootView, id);
      if (upLay == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. relativeLayout3 is passed twice, first as
      // the private root and later as the public field, matching the constructor's parameter
      // order.
      return new Page2Binding(relativeLayout3, ImageView5, ImageView6, TextView5, TextView6,
          barcontent, barmain, barrier1, bigLay, changeLay, downLay, guideline5, imageView1,
          imageView2, imageView3, imageView4, imageView5, leftbt1, leftbt2, leftbt3, leftig1,
          leftig2, leftig3, lefttv1, lefttv2, lefttv3, leftvtime, leftvtimeline, line, mapcontent,
          mleftlay, mrightlay, p2tabadress, p2tabc1, p2tabc2, p2tabc3, p2tabc4, p2tabc5, p2tabc6,
          p2tabimg1, p2tabimg2, p2tabimg3, p2tabimg4, p2tabname, p2tabstatus, p2tabstatusimg,
          p2tabt1, p2tabt2, p2tabt3, p2tabt4, p2tabt5, p2tabt6, page2bt1, page2bt2, page2bt3,
          page2bt4, page2bt5, page2bt6, page2bt7, relativeLayout3, rightbt1, rightbt2, rightbt3,
          rightig1, rightig2, rightig3, righttv1, righttv2, righttv3, sizelay, smallLay, tab,
          textView1, textView2, textView3, textView4, tvtimeshow, upLay);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a missing upLay
    // yields "Missing required view with ID: com.dravenex.carsafe:id/upLay".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any absent view, so a layout resource that lacks one
    // of these ids cannot be bound with this class at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
