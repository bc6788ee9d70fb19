/*
 * Prompts for a fence radius in a numeric text field and hands an accepted value to the caller's
 * listener. The two show overloads build the same dialog and differ only in the prefilled text:
 * either a fixed "200" or the caller's string. Input outside 200 to 1000 inclusive, including
 * empty or unparsable text, shows a toast and never reaches the listener.
 */
package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.dravenex.carsafe.R;

public class SetFenceDialog {

    /**
     * Fixed-default variant: the field starts as "200", the lowest radius that is accepted.
     */
    public void show(Context context, OnSetFenceDialogSettingClickListener mhislistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(context);
        input.setHint(context.getString(R.string.radius));
        input.setText("200");
        // The number input class accepts digits only, so a minus sign cannot be typed and negative
        // values never occur. Over-long digit strings still fail to parse.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        builder.setTitle(context.getString(R.string.setitema1));
        builder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AikaTool.closeKeyWord(input);
                int value;
                try {
                    // An empty field or a number beyond int range throws here and becomes -1,
                    // which the range check then rejects.
                    value = Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    value = -1;
                }
                // The bounds are inclusive, so "200" and "1000" reach the listener while "150" or
                // "1001" only produce the toast. An AlertDialog button closes the dialog in either
                // case, so the user must reopen it to try again.
                if (value >= 200 && value <= 1000) {
                    mhislistener.onClick(value);
                } else {
                    Toast.makeText(context, context.getString(R.string.fenceerror1), Toast.LENGTH_SHORT).show();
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
        // builder.show() creates and shows the dialog in one step.
        builder.show();
    }

    /**
     * Same dialog as above, but prefilled with the caller's defaultvalue. That value is not
     * checked until the positive button is pressed.
     */
    public void show(Context context,String defaultvalue, OnSetFenceDialogSettingClickListener mhislistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(context);
        input.setHint(context.getString(R.string.radius));
        input.setText(defaultvalue);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        builder.setTitle(context.getString(R.string.setitema1));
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
                if (value >= 200 && value <= 1000) {
                    mhislistener.onClick(value);
                } else {
                    Toast.makeText(context, context.getString(R.string.fenceerror1), Toast.LENGTH_SHORT).show();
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
     * Receives only radii already checked to lie between 200 and 1000.
     */
    public interface OnSetFenceDialogSettingClickListener {
        public void onClick(int value);
    }
}
