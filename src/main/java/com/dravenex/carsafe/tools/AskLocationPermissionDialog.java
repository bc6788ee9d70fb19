package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dravenex.carsafe.R;

/**
 * Explains why the location permission is needed before the system request. It shows itself when
 * created. The listener gets 0 for the confirm button, after which the caller asks for the
 * permission, and 1 for cancel.
 */
public class AskLocationPermissionDialog {
    private static int SURE_BTN_CLICK = 0;  //确定按钮点击
    private static int CANCEL_BTN_CLICK = 1;  //取消按钮点击

    public AskLocationPermissionDialog(Context context, final OnSureButtonClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(context.getString(R.string.pertitle));
        builder.setMessage(context.getString(R.string.per2));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(SURE_BTN_CLICK);
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(CANCEL_BTN_CLICK);
                }
            }
        });
        builder.create().show();
    }

    public interface OnSureButtonClickListener {
        void onClick(int position);
    }
}
