/*
 * Binds the pay test layout's button and three status TextViews to final fields. inflate builds
 * the tree, and bind looks up each id and throws naming the first absent one. Otherwise bind
 * builds an instance whose fields are never null. The root must be a LinearLayout for the cast in
 * bind.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class ActivityPayTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView tvImeiInfo;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvStatus;

  /**
   * The constructor is private, so only bind creates instances, after all four views have been
   * found.
   */
  private ActivityPayTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull TextView tvImeiInfo, @NonNull TextView tvOrderInfo, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.tvImeiInfo = tvImeiInfo;
    this.tvOrderInfo = tvOrderInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout root is what gets bound; attachToParent adds it by hand
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is assigned before its lookup, so breaking out leaves the missing one in id and
    // skips the rest.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tv_imei_info;
      TextView tvImeiInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvImeiInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      TextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The three TextView arguments must stay in constructor order, since a swap would still
      // compile.
      return new ActivityPayTestBinding((LinearLayout) rootView, btnPay, tvImeiInfo, tvOrderInfo,
          tvStatus);
    }
    // For example, a missing tv_status gives a message ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
