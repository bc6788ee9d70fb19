/*
 * Shows a non-cancelable modal message with a title, a body text and one confirm button, built
 * from an inflated view binding inside an AlertDialog. The constructor builds the dialog without
 * showing it. show displays it and, on the first display only, widens the window to four fifths of
 * the screen width. The confirm button and dismiss both close the dialog and drop its reference,
 * so a dismissed instance cannot be shown again.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.DialogShowBinding;

public class TipDialog {
    private  Context mcontext;
    private  Dialog dialog;
    private Boolean firstshow;
    private DialogShowBinding binding;
    public TipDialog(Context context, String title, String content) {
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding=DialogShowBinding.inflate(layoutInflater);
        mcontext=context;
        firstshow=true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog=builder.create();
        dialog.setCancelable(false);
        binding.tvtitle.setText(title);
        binding.tvcontent.setText(content);
        binding.buttonsure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void show() {
        if(dialog!=null && !dialog.isShowing()) {
            dialog.show(); // 必须先show，才能获取到活跃的Window
            // firstshow limits the width change to the first successful show.
            if(firstshow)
            {
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // 设置窗口宽度为屏幕宽度的 4/5
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                // The multiplication runs before the division, so only the final step truncates: a
                // 1080-pixel-wide screen gives 1080 * 4 / 5 = 864 pixels.
                layoutParams.width = displayMetrics.widthPixels * 4 / 5;
                dialog.getWindow().setAttributes(layoutParams );
                firstshow=false;
            }
        }
    }
    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // With the reference cleared, later show, dismiss and setCancelable calls do
                // nothing.
                dialog =null;
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * The constructor starts the dialog as non-cancelable, so the back key does not close it until
     * this is called with true; after dismissal the call has no effect.
     */
    public void setCancelable(boolean cancelable)
    {
        if (dialog != null)
            dialog.setCancelable(cancelable);
    }
}
