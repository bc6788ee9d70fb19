/*
 * Wraps a non-cancelable AlertDialog built from an inflated layout whose lay2 view acts as the
 * confirm control. The constructor inflates the layout, builds the dialog and wires the click
 * handler, so a caller only registers a listener and calls show. Tapping lay2 notifies the
 * listener first and then closes the dialog. The first show stretches the window to the full
 * screen width, and later shows reuse those window attributes.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.DialogBleLoopSearchBinding;

public class BLELoopSendStartDialog implements View.OnClickListener {
    private final DialogBleLoopSearchBinding binding;
    private final Context mcontext;
    private final Dialog dialog;
    /**
     * True until the first show has resized the window, so the width is set only once per
     * instance.
     */
    private Boolean firstshow;
    private OnLoopSendSureButtonClickListener hislistener;

    public BLELoopSendStartDialog(Context context) {

        binding = DialogBleLoopSearchBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mcontext = context;
        firstshow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog = builder.create();
        // Back presses and outside taps do not close the dialog, so lay2 is the only way out
        // unless setCancelable(true) is called.
        dialog.setCancelable(false);
        initView();
    }

    private void initView() {


        binding.lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the tap still closes the dialog.
                if (hislistener != null) {
                    hislistener.onClick();
                }
                // Runs after the callback, so the callback sees the dialog still showing.
                dismiss();
            }
        });

    }


    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            if (firstshow) {
                // Window attributes are changed after show(), once the dialog's window has been
                // laid out, and only on the first call.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // System display metrics give the whole physical screen width in pixels, not the
                // width of the hosting activity's window.
                int width = (Resources.getSystem().getDisplayMetrics().widthPixels);
                int height = (Resources.getSystem().getDisplayMetrics().heightPixels);
                params.width = width;
                dialog.getWindow().setAttributes(params);
                firstshow = false;
            }
        }

    }

    public void dismiss() {
        // The isShowing guard makes repeated dismiss calls no-ops, and any exception from
        // dismissing is printed rather than thrown to the caller.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelable(boolean yesorno) {
        if (dialog != null) {
            dialog.setCancelable(yesorno);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

    }


    public void setOnLoopSendSureButtonClickListener(OnLoopSendSureButtonClickListener listener) {
        this.hislistener = listener;
    }


    public boolean isShowing() {

        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }

    }

    /**
     * Called when lay2 is tapped, just before the dialog closes.
     */
    public interface OnLoopSendSureButtonClickListener {

        void onClick();

    }

}
