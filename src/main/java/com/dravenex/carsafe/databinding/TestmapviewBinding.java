/*
 * Binds the inflated testmapview layout to typed public fields; its RelativeLayout root holds a
 * Toolbar, a FrameLayout container, a WebView and eight Buttons. The inflate overloads build the
 * tree from R.layout.testmapview and pass its root to bind. bind looks up the eleven required
 * views by id in a fixed order and throws on the first one it cannot find. Otherwise it passes all
 * of them to the private constructor, and callers then reach the views through the fields and the
 * root through getRoot.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class TestmapviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btnAutoRefresh;

  @NonNull
  public final Button btnSelectVehicle;

  @NonNull
  public final Button btnSendToJs;

  @NonNull
  public final Button btnToggleInfo;

  /**
   * Typed as the androidx appcompat Toolbar, so the view under R.id.toolbar must be that class or
   * a subclass. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * webView and webviewContainer are found independently by their own ids; bind does not check
   * that the WebView sits inside the FrameLayout.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webviewContainer;

  private TestmapviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btnAutoRefresh, @NonNull Button btnSelectVehicle,
      @NonNull Button btnSendToJs, @NonNull Button btnToggleInfo, @NonNull Toolbar toolbar,
      @NonNull WebView webView, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btnAutoRefresh = btnAutoRefresh;
    this.btnSelectVehicle = btnSelectVehicle;
    this.btnSendToJs = btnSendToJs;
    this.btnToggleInfo = btnToggleInfo;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestmapviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestmapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.testmapview, parent, false);
    // parent must be non-null here, since addView is called on it. The inflater was told not to
    // attach, so the root is added exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestmapviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if btn1 through btnToggleInfo are found
    // but toolbar is not, the break leaves id at R.id.toolbar and the message names toolbar.
    int id;
    missingId: {
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btnAutoRefresh;
      Button btnAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRefresh == null) {
        break missingId;
      }

      id = R.id.btnSelectVehicle;
      Button btnSelectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectVehicle == null) {
        break missingId;
      }

      id = R.id.btnSendToJs;
      Button btnSendToJs = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToJs == null) {
        break missingId;
      }

      id = R.id.btnToggleInfo;
      Button btnToggleInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root is cast to
      // RelativeLayout, which throws ClassCastException for any other root type.
      return new TestmapviewBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4,
          btnAutoRefresh, btnSelectVehicle, btnSendToJs, btnToggleInfo, toolbar, webView,
          webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
