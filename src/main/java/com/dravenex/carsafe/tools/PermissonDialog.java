/*
 * Builds a dialog that cannot be cancelled, around the dialog_permisson layout and the given
 * message. Its confirm button dismisses it through the dialog field, and show() opens it at most
 * once at a time, then widens the window to four fifths of the screen.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;

/**
 * Notice (layout dialog_permisson) that tells why the app asks for permissions, shown next to the
 * system request. Only its confirm button closes it.
 */
public class PermissonDialog {
    private final Dialog dialog;

    public PermissonDialog(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permisson, null);
        TextView tvcontent = view.findViewById(R.id.tvcontent);
        tvcontent.setText(message);
        view.findViewById(R.id.buttonsure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only on a click, which comes after the constructor has assigned dialog.
                dialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCancelable(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            // 设置窗口宽度为屏幕宽度的 4/5
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The width comes from the system display metrics, so a screen 1080 pixels wide gives
            // 1080 * 4 / 5 = 864 pixels; integer division drops any fraction.
            layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels * 4 / 5;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }
}
