/*
 * Page4manageBinding ties the page4manage layout to typed fields for two ImageViews, a
 * ConstraintLayout, a ListView and a TextView under a ConstraintLayout root. inflate() inflates
 * the layout and optionally adds it to a parent, and bind() fills the fields. bind() looks up the
 * children in a fixed order and breaks to a single throw at the first one missing. The message
 * carries the resource name of that id. relativeLayout3 is not looked up: it is the root itself,
 * so it can never be the reason bind() fails.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Instances are built only by bind(), after every lookup has succeeded.
 */
public final class Page4manageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout layseach;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final TextView searchviewtitle;

  private Page4manageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout layseach,
      @NonNull ListView listview, @NonNull ConstraintLayout relativeLayout3,
      @NonNull TextView searchviewtitle) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.layseach = layseach;
    this.listview = listview;
    this.relativeLayout3 = relativeLayout3;
    this.searchviewtitle = searchviewtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Page4manageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for the inflated root. When attachToParent is true, a non-null parent is
   * required.
   */
  @NonNull
  public static Page4manageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it does not attach the root itself; the root is added below
    // instead.
    View root = inflater.inflate(R.layout.page4manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Page4manageBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup so the throw can name the one that failed.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If imageView1 and searchviewtitle are both
      // missing, only imageView1 is named.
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

      id = R.id.layseach;
      ConstraintLayout layseach = ViewBindings.findChildViewById(rootView, id);
      if (layseach == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root is reused here with no lookup, so id still holds R.id.listview at this point.
      // Only the next lookup changes it.
      ConstraintLayout relativeLayout3 = (ConstraintLayout) rootView;

      // The last lookup. If it fails, the message names searchviewtitle, because id has just been
      // set to that value.
      id = R.id.searchviewtitle;
      TextView searchviewtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchviewtitle == null) {
        break missingId;
      }

      // rootView and relativeLayout3 are passed as the same object. The cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new Page4manageBinding((ConstraintLayout) rootView, imageView1, imageView2, layseach,
          listview, relativeLayout3, searchviewtitle);
    }
    // Gives the full resource name of the missing id, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
