/*
 * Inflates the cmdpage layout and holds its ConstraintLayout root plus five required child views
 * as final fields. Both inflate overloads create the view tree and pass it to bind. bind resolves
 * every child by id in a fixed order, builds the binding when all are present, and otherwise
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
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
public final class CmdpageBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ListView listshow;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvlistempty;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private: bind is the only creator, and it passes only views whose lookups succeeded.
   */
  private CmdpageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonBack,
      @NonNull ListView listshow, @NonNull RelativeLayout titleLay, @NonNull TextView tvlistempty,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.listshow = listshow;
    this.titleLay = titleLay;
    this.tvlistempty = tvlistempty;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmdpageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmdpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflated root is returned even when a parent is given, and the
    // parent only sets layout params. attachToParent true needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.cmdpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmdpageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks go from buttonBack to tvtitle, and the first null breaks out. If both tvlistempty and
    // tvtitle were absent, the message would name tvlistempty.
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.listshow;
      ListView listshow = ViewBindings.findChildViewById(rootView, id);
      if (listshow == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvlistempty;
      TextView tvlistempty = ViewBindings.findChildViewById(rootView, id);
      if (tvlistempty == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root of another type fails here with
      // ClassCastException.
      return new CmdpageBinding((ConstraintLayout) rootView, buttonBack, listshow, titleLay,
          tvlistempty, tvtitle);
    }
    // Turns the failed numeric id into package:type/entry text so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
