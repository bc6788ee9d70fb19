/*
 * PrivacyPolicyPageBinding ties the privacy_policy_page layout to typed fields for a back
 * ImageButton, a RelativeLayout, a TextView and a WebView under a ConstraintLayout root. inflate()
 * inflates the layout, can add it to a parent, and hands the result to bind(). bind() requires all
 * four children and looks them up in order. At the first one missing, it throws a
 * NullPointerException naming that id.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class PrivacyPolicyPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvtitle;

  @NonNull
  public final WebView webView1;

  /**
   * Private constructor, called only from bind() after all four lookups have succeeded, so no
   * field is null.
   */
  private PrivacyPolicyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull RelativeLayout titleLay, @NonNull TextView tvtitle,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.titleLay = titleLay;
    this.tvtitle = tvtitle;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root to the view
   * tree itself.
   */
  @NonNull
  public static PrivacyPolicyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for layout params; the root is added to parent
    // only through the check below.
    View root = inflater.inflate(R.layout.privacy_policy_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyPageBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the single throw after it.
    missingId: {
      // Checked in order: button_back, title_lay, tvtitle, webView1. Only the first one missing
      // shows up in the error.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root that is not a ConstraintLayout throws
      // a ClassCastException at this cast.
      return new PrivacyPolicyPageBinding((ConstraintLayout) rootView, buttonBack, titleLay,
          tvtitle, webView1);
    }
    // Builds the message from the id of the last lookup tried, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
