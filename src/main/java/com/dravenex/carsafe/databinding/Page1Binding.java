/*
 * Page1Binding ties the page1 layout to typed fields for each of its required child views, so
 * callers reach them without looking them up by id. A view comes from inflate(), which inflates
 * R.layout.page1 and can then add it to a parent, or from bind(), which is given a view that
 * already exists. bind() looks up all 32 child ids in a fixed order and stops at the first one it
 * cannot find. It then throws a NullPointerException that names that id. When every lookup
 * succeeds, the private constructor stores the root and the children in final fields, and the
 * instance never changes after that.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravenex.carsafe.R;

/**
 * An instance only exists once bind() has found every child, so each public field points at a real
 * view inside this root's tree.
 */
public final class Page1Binding implements ViewBinding {
  /**
   * The inflated or bound view itself, cast to LinearLayout in bind() and handed back by
   * getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * carAll through carUnused are five separate RadioButtons, each found by its own id. The code
   * does not check whether they sit inside listGroup.
   */
  @NonNull
  public final RadioButton carAll;

  @NonNull
  public final RadioButton carInsure;

  @NonNull
  public final RadioButton carOffline;

  @NonNull
  public final RadioButton carOnline;

  @NonNull
  public final RadioButton carUnused;

  /**
   * carlistView, idTree and listsearch are three separate ListViews, each found by its own id.
   */
  @NonNull
  public final ListView carlistView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final ListView idTree;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgright1;

  @NonNull
  public final ImageView imgright2;

  @NonNull
  public final ConstraintLayout lay7;

  @NonNull
  public final ConstraintLayout lay8;

  @NonNull
  public final ConstraintLayout lay9;

  @NonNull
  public final RelativeLayout layseach;

  @NonNull
  public final RelativeLayout layseach2;

  @NonNull
  public final ConstraintLayout layuser;

  @NonNull
  public final EditText layusered2;

  @NonNull
  public final ImageView layuserimgview2;

  @NonNull
  public final TextView layusertv1;

  @NonNull
  public final LinearLayout line8;

  @NonNull
  public final RadioGroup listGroup;

  @NonNull
  public final ListView listsearch;

  @NonNull
  public final RelativeLayout rlListbutton;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvSortorder;

  @NonNull
  public final TextView tvSorttype;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvlistempty;

  private Page1Binding(@NonNull LinearLayout rootView, @NonNull RadioButton carAll,
      @NonNull RadioButton carInsure, @NonNull RadioButton carOffline,
      @NonNull RadioButton carOnline, @NonNull RadioButton carUnused, @NonNull ListView carlistView,
      @NonNull EditText editText1, @NonNull ListView idTree, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imgright1,
      @NonNull ImageView imgright2, @NonNull ConstraintLayout lay7, @NonNull ConstraintLayout lay8,
      @NonNull ConstraintLayout lay9, @NonNull RelativeLayout layseach,
      @NonNull RelativeLayout layseach2, @NonNull ConstraintLayout layuser,
      @NonNull EditText layusered2, @NonNull ImageView layuserimgview2,
      @NonNull TextView layusertv1, @NonNull LinearLayout line8, @NonNull RadioGroup listGroup,
      @NonNull ListView listsearch, @NonNull RelativeLayout rlListbutton,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView textView1,
      @NonNull TextView tvSortorder, @NonNull TextView tvSorttype, @NonNull TextView tvTitle,
      @NonNull TextView tvlistempty) {
    this.rootView = rootView;
    this.carAll = carAll;
    this.carInsure = carInsure;
    this.carOffline = carOffline;
    this.carOnline = carOnline;
    this.carUnused = carUnused;
    this.carlistView = carlistView;
    this.editText1 = editText1;
    this.idTree = idTree;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imgright1 = imgright1;
    this.imgright2 = imgright2;
    this.lay7 = lay7;
    this.lay8 = lay8;
    this.lay9 = lay9;
    this.layseach = layseach;
    this.layseach2 = layseach2;
    this.layuser = layuser;
    this.layusered2 = layusered2;
    this.layuserimgview2 = layuserimgview2;
    this.layusertv1 = layusertv1;
    this.line8 = line8;
    this.listGroup = listGroup;
    this.listsearch = listsearch;
    this.rlListbutton = rlListbutton;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView1 = textView1;
    this.tvSortorder = tvSortorder;
    this.tvSorttype = tvSorttype;
    this.tvTitle = tvTitle;
    this.tvlistempty = tvlistempty;
  }

  /**
   * Returns the same LinearLayout that bind() received, not a copy or a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate() with a null parent and attachToParent false. The root is
   * then inflated with no parent to supply layout params, and it is not added to any view group.
   */
  @NonNull
  public static Page1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates page1 and can add the result to parent. Either way it returns the binding for the new
   * root, never for the parent.
   */
  @NonNull
  public static Page1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, and passing false keeps the
    // inflater from attaching it. Attaching is left to the step below, so root is still the
    // inflated view and not the parent.
    View root = inflater.inflate(R.layout.page1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the tree under rootView once for each required id. A view that has all 32 ids yields a
   * fully populated binding; any other view ends in the exception below.
   */
  @NonNull
  public static Page1Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still holds the id that failed,
    // which is what the error message reports.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path, so the throw
    // code is written only once.
    missingId: {
      // Lookups run in this fixed order, and only the first missing id is reported. For example,
      // if both car_all and tvlistempty are missing, the message names car_all.
      id = R.id.car_all;
      RadioButton carAll = ViewBindings.findChildViewById(rootView, id);
      if (carAll == null) {
        break missingId;
      }

      id = R.id.car_insure;
      RadioButton carInsure = ViewBindings.findChildViewById(rootView, id);
      if (carInsure == null) {
        break missingId;
      }

      id = R.id.car_offline;
      RadioButton carOffline = ViewBindings.findChildViewById(rootView, id);
      if (carOffline == null) {
        break missingId;
      }

      id = R.id.car_online;
      RadioButton carOnline = ViewBindings.findChildViewById(rootView, id);
      if (carOnline == null) {
        break missingId;
      }

      id = R.id.car_unused;
      RadioButton carUnused = ViewBindings.findChildViewById(rootView, id);
      if (carUnused == null) {
        break missingId;
      }

      id = R.id.carlistView;
      ListView carlistView = ViewBindings.findChildViewById(rootView, id);
      if (carlistView == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.id_tree;
      ListView idTree = ViewBindings.findChildViewById(rootView, id);
      if (idTree == null) {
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

      id = R.id.imgright1;
      ImageView imgright1 = ViewBindings.findChildViewById(rootView, id);
      if (imgright1 == null) {
        break missingId;
      }

      id = R.id.imgright2;
      ImageView imgright2 = ViewBindings.findChildViewById(rootView, id);
      if (imgright2 == null) {
        break missingId;
      }

      id = R.id.lay7;
      ConstraintLayout lay7 = ViewBindings.findChildViewById(rootView, id);
      if (lay7 == null) {
        break missingId;
      }

      id = R.id.lay8;
      ConstraintLayout lay8 = ViewBindings.findChildViewById(rootView, id);
      if (lay8 == null) {
        break missingId;
      }

      id = R.id.lay9;
      ConstraintLayout lay9 = ViewBindings.findChildViewById(rootView, id);
      if (lay9 == null) {
        break missingId;
      }

      id = R.id.layseach;
      RelativeLayout layseach = ViewBindings.findChildViewById(rootView, id);
      if (layseach == null) {
        break missingId;
      }

      id = R.id.layseach2;
      RelativeLayout layseach2 = ViewBindings.findChildViewById(rootView, id);
      if (layseach2 == null) {
        break missingId;
      }

      id = R.id.layuser;
      ConstraintLayout layuser = ViewBindings.findChildViewById(rootView, id);
      if (layuser == null) {
        break missingId;
      }

      id = R.id.layusered2;
      EditText layusered2 = ViewBindings.findChildViewById(rootView, id);
      if (layusered2 == null) {
        break missingId;
      }

      id = R.id.layuserimgview2;
      ImageView layuserimgview2 = ViewBindings.findChildViewById(rootView, id);
      if (layuserimgview2 == null) {
        break missingId;
      }

      id = R.id.layusertv1;
      TextView layusertv1 = ViewBindings.findChildViewById(rootView, id);
      if (layusertv1 == null) {
        break missingId;
      }

      id = R.id.line8;
      LinearLayout line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.list_group;
      RadioGroup listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.listsearch;
      ListView listsearch = ViewBindings.findChildViewById(rootView, id);
      if (listsearch == null) {
        break missingId;
      }

      id = R.id.rl_listbutton;
      RelativeLayout rlListbutton = ViewBindings.findChildViewById(rootView, id);
      if (rlListbutton == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_sortorder;
      TextView tvSortorder = ViewBindings.findChildViewById(rootView, id);
      if (tvSortorder == null) {
        break missingId;
      }

      id = R.id.tv_sorttype;
      TextView tvSorttype = ViewBindings.findChildViewById(rootView, id);
      if (tvSorttype == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvlistempty;
      TextView tvlistempty = ViewBindings.findChildViewById(rootView, id);
      if (tvlistempty == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here. If the root has any other type, a
      // ClassCastException is thrown even when every child was found.
      return new Page1Binding((LinearLayout) rootView, carAll, carInsure, carOffline, carOnline,
          carUnused, carlistView, editText1, idTree, imageView1, imageView2, imageView3, imgright1,
          imgright2, lay7, lay8, lay9, layseach, layseach2, layuser, layusered2, layuserimgview2,
          layusertv1, line8, listGroup, listsearch, rlListbutton, smartRefreshLayout, textView1,
          tvSortorder, tvSorttype, tvTitle, tvlistempty);
    }
    // Turns the failed id into its full resource name, such as "com.dravenex.carsafe:id/car_all",
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that want to handle a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
