/*
 * Builds a vibration setting command from an inflated layout that holds a text field and a
 * three-button radio group, and passes it as a string to the listener. The field must hold a
 * number from 1 to 15, and the checked radio button picks the intensity. Each show call inflates a
 * fresh binding, which replaces the previous one.
 */
package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.SetAlarm2DailogBinding;

public class SetVibrationDialog {

    private Context mcontext;
    private Dialog dialog;
    private Boolean  firstshow;
    private SetAlarm2DailogBinding binding;
    public SetVibrationDialog() {

    }

    public void show(Context context, OnSetVibrationDialogClickListener mhislistener) {
        binding = SetAlarm2DailogBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Preselects the middle button, so the intensity stays 5 unless the user picks another
        // button.
        binding.radioButton2.performClick();
        mcontext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setView(binding.getRoot());
        builder.setTitle(context.getString(R.string.tip0));
        builder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AikaTool.closeKeyWord(binding.et1);
                int timelog;
                try {
                    timelog = Integer.parseInt(binding.et1.getText().toString());
                } catch (NumberFormatException e) {
                    timelog = -1;
                }
                // Empty or unparsable text becomes -1 and is rejected along with 0 and any value
                // above 15.
                if (timelog < 1 || timelog > 15) {
                    Toast.makeText(context, context.getString(R.string.setitemm52), Toast.LENGTH_SHORT).show();
                } else {
                    // Any checked id other than radioButton1 or radioButton3, including
                    // radioButton2, keeps the value 5.
                    int intensity = 5;
                    switch (binding.radioGroup1.getCheckedRadioButtonId()) {
                        case R.id.radioButton1:
                            intensity = 3;
                            break;
                        case R.id.radioButton3:
                            intensity = 7;
                            break;
                    }
                    // The fields are joined with commas after the fixed token "VIBRATIONBF", with
                    // the third field always 15. For example, 5 with radioButton3 checked gives
                    // "VIBRATIONBF,5,15,7".
                    String vibra = "VIBRATIONBF," + String.valueOf(timelog) + "," + "15" + "," + String.valueOf(intensity);
                    mhislistener.onClick(vibra);
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AikaTool.closeKeyWord(binding.et1);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        builder.show();


    }

    /**
     * Receives the finished command string rather than the separate numbers.
     */
    public interface OnSetVibrationDialogClickListener {
        public void onClick(String value);
    }
}
