package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;

/**
 * Modal progress dialog (layout dialog_loading) shown while a request runs. The same dialog is
 * shown and dismissed again and again; the back key and outside taps do not close it.
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final TextView tvcontent;

    public LoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        tvcontent = view.findViewById(R.id.tvcontent);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCancelable(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setContent(String content) {
        tvcontent.setText(content);
    }
}
