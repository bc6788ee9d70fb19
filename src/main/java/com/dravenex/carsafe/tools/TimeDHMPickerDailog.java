/*
 * Inflates the picker layout and sets the day, hour and minute wheels to run from 0 up to their
 * maxima. It then shows a dialog whose sure button reads the three values and passes them to
 * whatever listener the field holds at that moment. That field is the one piece of state that
 * showTimePickerDailog, the click handler and setOnSureButtonClickListener share, so a later
 * setter call replaces the listener given when showing. Cancel closes the dialog without calling
 * the listener.
 */
package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.TimedhmpickerBinding;

/**
 * Picks a duration as days (0 to 15), hours (0 to 23) and minutes (0 to 59). The listener is
 * read when the sure button is pressed, so it may be set after the dialog is shown.
 */
public class TimeDHMPickerDailog {
    private OnSureButtonClickListener mOnSureButtonClickListener;

    /**
     * listener may be null and set later through setOnSureButtonClickListener.
     */
    public void showTimePickerDailog(Context context, OnSureButtonClickListener listener) {
        mOnSureButtonClickListener = listener;
        final TimedhmpickerBinding binding = TimedhmpickerBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Maxima are inclusive, so the day wheel offers 16 values, 0 through 15.
        initPicker(binding.daypicker, 15);
        initPicker(binding.hourpicker, 23);
        initPicker(binding.minuteicker, 59);

        AlertDialog.Builder bulider = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setView(binding.getRoot());
        bulider.setTitle(context.getString(R.string.timerange)).setPositiveButton(context.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int day = binding.daypicker.getValue();
                        int hour = binding.hourpicker.getValue();
                        int minute = binding.minuteicker.getValue();
                        Log.e("TimeDHMPickerDailog", day + " " + hour + ":" + minute);
                        // With no listener, the picked values are only logged.
                        if (mOnSureButtonClickListener != null) {
                            mOnSureButtonClickListener.onClick(day, hour, minute);
                        }
                        // The dialog closes whether or not a listener was called.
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

    /**
     * Setup shared by the three wheels; max is the highest value the wheel shows.
     */
    private void initPicker(NumberPicker picker, int max) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Every wheel starts at 0, so pressing sure straight away reports 0 days, 0 hours and 0
        // minutes.
        picker.setValue(0);
        // Values change only by scrolling, never by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        mOnSureButtonClickListener = listener;
    }

    public interface OnSureButtonClickListener {
        void onClick(int day, int hour, int minute);
    }
}
