/*
 * Asks for a speed value in a numeric field and forwards it to the listener when it lies between
 * 10 and 99999. The field is prefilled with the given current value, or "130" when none is given.
 * Rejected input shows the same R.string.setitemm31 text that serves as the dialog message.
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

public class SetOverSpeedDialog {
    public void show(Context context,String currentspeed, OnSetFenceDialogSettingClickListener mhislistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(context);
        input.setText(TextUtils.isEmpty(currentspeed)?"130":currentspeed);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        builder.setTitle(context.getString(R.string.tip0));
        builder.setMessage(context.getString(R.string.setitemm31));
        builder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AikaTool.closeKeyWord(input);
                int value;
                try {
                    // Empty text or a number beyond int range becomes -1 and fails the check
                    // below.
                    value = Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    value = -1;
                }
                // The bounds are inclusive: "10" passes, "9" is rejected, and five digits is the
                // longest accepted entry.
                if (
                    value >= 10&&value<=99999
                ) {
                    mhislistener.onClick(value);
                } else {
                    Toast.makeText(context, context.getString(R.string.setitemm31), Toast.LENGTH_SHORT).show();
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
     * This nested type is separate from the same-named interfaces in the other dialog classes.
     */
    public interface OnSetFenceDialogSettingClickListener {
        public void onClick(int value);
    }
}
