/*
 * Prompts for a whole number from 1 to 4320 and passes it to a listener. The caller's message
 * serves both as the dialog text and as the toast for rejected input, and the short overload fills
 * that message from R.string.setitemm32.
 */
package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.dravenex.carsafe.R;

public class SetOfflineLongDialog {
    public void show(Context context, String defalttime, OnSetFenceDialogSettingClickListener listener) {
        show(context, context.getString(R.string.setitemm32), defalttime, listener);
    }

    public void show(Context context, String mcontet, String defalttime, OnSetFenceDialogSettingClickListener mhislistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(context);
        // TextUtils.isEmpty covers both null and "", so either one prefills the upper bound of
        // 4320.
        input.setText(TextUtils.isEmpty(defalttime) ? "4320" : defalttime);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        builder.setTitle(context.getString(R.string.tip0));
        builder.setMessage(mcontet);
        builder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AikaTool.closeKeyWord(input);
                int value;
                try {
                    value = Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    value = -1;
                }
                // The range is inclusive: "1" and "4320" are accepted, while "0", empty text or
                // "5000" only repeat the message as a toast.
                if (value >= 1 && value <= 4320) {
                    mhislistener.onClick(value);
                } else {
                    Toast.makeText(context, mcontet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AikaTool.closeKeyWord(input);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        builder.show();
    }


    /**
     * This interface is separate from the like-named one in SetFenceDialog; callers must implement
     * this nested type.
     */
    public interface OnSetFenceDialogSettingClickListener {
        public void onClick(int value);
    }
}
