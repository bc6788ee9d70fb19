/*
 * Builds a dialog with two wheels whose integer values are indexes into hourlist and minlist, so
 * the wheels show padded strings while the code works with positions. On sure, the indexes are
 * clamped into the allowed range and the matching strings are written into tv1 (hour) and tv2
 * (minute). Cancel leaves both TextViews unchanged.
 */
package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.TimepickerBinding;

/**
 * Picks a time from 00:05 up to 06:00 in five-minute steps and writes the hour and the minute
 * into the two TextViews, as the setting screens' own pickers do.
 */
public class TimePickerDailog {
    /**
     * Index i holds hour i; the hour wheel's range of 0 to 6 matches these seven entries.
     */
    private String[] hourlist = {"00", "01", "02", "03", "04", "05", "06"};
    /**
     * Index i holds minute 5 * i, so the minute wheel's range of 0 to 11 covers these twelve
     * entries.
     */
    private String[] minlist = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};

    public void showTimePickerDailog(Context context, final TextView tv1, final TextView tv2) {
        final TimepickerBinding binding = TimepickerBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        /** 小时 **/
        final NumberPicker hourpicker = binding.hourpicker;
        hourpicker.setMinValue(0);
        hourpicker.setMaxValue(6);
        hourpicker.setValue(0);
        // Without wrapping, scrolling stops at 00 and 06 instead of jumping from one end to the
        // other.
        hourpicker.setWrapSelectorWheel(false);
        hourpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourpicker.setDisplayedValues(hourlist);

        /** 分钟 **/
        final NumberPicker minuteicker = binding.minuteicker;
        minuteicker.setMinValue(0);
        minuteicker.setMaxValue(11);
        // Index 1 shows 05, so the dialog opens at 00:05, the lowest allowed time.
        minuteicker.setValue(1);
        minuteicker.setWrapSelectorWheel(false);
        minuteicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minuteicker.setDisplayedValues(minlist);

        AlertDialog.Builder bulider = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setView(binding.getRoot());
        bulider.setTitle(context.getString(R.string.zhouqitip1)).setPositiveButton(context.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int m1 = hourpicker.getValue();
                        int m2 = minuteicker.getValue();

                        // 00:00 becomes 00:05, and hour 6 forces minute 00.
                        if (m1 == 0 && m2 == 0) {
                            m2 = 1;
                        }
                        if (m1 == 6) {
                            // For example, hour index 6 with minute index 7 (35) gives 06:00,
                            // which keeps the result at or below 06:00.
                            m2 = 0;
                        }

                        // After clamping, m1 is 0 to 6 and m2 is 0 to 11, so both lookups stay
                        // inside their arrays.
                        tv1.setText(hourlist[m1]);
                        tv2.setText(minlist[m2]);
                        Log.e("showTimePickerDailog", hourlist[m1] + ":" + minlist[m2]);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        bulider.create().show();
    }
}
