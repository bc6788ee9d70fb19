/*
 * Wraps a non-cancelable AlertDialog for choosing a history query. It offers a time range, either
 * preset by four radio buttons or picked by hand, three data checkboxes and a stop duration. Sure
 * hands all of these to the OnHistorySureButtonClickListener and closes the dialog. The
 * constructor seeds the range to the hour ending at havetime. On the first show, the width is set
 * and radioButton1 is clicked, which resets the range from lasthavedatatime. Picking a start or
 * end time by hand first clicks radioButton4, so the dialog is marked as using a custom range.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.DialogHispickerBinding;

import java.util.ArrayList;
import java.util.List;

public class HisPickerDialog implements View.OnClickListener{

    private DialogHispickerBinding binding;
    private Context mcontext;
    private Dialog dialog;
    /**
     * timestart and timeend are epoch milliseconds and are passed to the listener as they are.
     */
    private long timestart;
    private long timeend;
    /**
     * Reference time, from the constructor, for the preset-one-hour range.
     */
    private long lasthavedatatime;
    /**
     * Makes the width setup and the default preset click happen only on the first show.
     */
    private Boolean firstshow;
    /**
     * Stop duration in minutes, limited to 3, 10, 30 or 60 so it matches the four entries of
     * stoptime_array.
     */
    private int timelong;
    private OnHistorySureButtonClickListener hislistener;
    public interface OnHistorySureButtonClickListener {
        void onClick(long timestart, long timend, Boolean islocat,Boolean isobd,Boolean isalm, long timelone);
    }

    public void setOnHistorySureButtonClickListener(OnHistorySureButtonClickListener listener) {
        hislistener = listener;
    }

    public HisPickerDialog(Context context, long havetime) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DialogHispickerBinding.inflate(inflater);
        mcontext = context;
        lasthavedatatime = havetime;
        firstshow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        // 设置对话框的布局
        builder.setView(binding.getRoot());
        dialog = builder.create();
        dialog.setCancelable(false);

        // 3,600,000 ms is one hour, so the range initially ends at havetime.
        timestart = lasthavedatatime - 3600000L;
        timeend = lasthavedatatime;

        timelong = 3;

        initView();
    }

    private void initView() {
        binding.radioButton1.setOnClickListener(this);
        binding.radioButton2.setOnClickListener(this);
        binding.radioButton3.setOnClickListener(this);
        binding.radioButton4.setOnClickListener(this);
        // checkBox1 and checkBox2 start checked and checkBox3 starts unchecked. They map to the
        // listener's islocat, isobd and isalm parameters in that order.
        binding.checkBox1.setChecked(true);
        binding.checkBox2.setChecked(true);

        binding.buttonstarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(1);
            }
        });
        binding.buttonendtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(0);
            }
        });

        binding.buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.buttonsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hislistener != null) {
                    // The stop duration is converted from minutes to milliseconds in int
                    // arithmetic. For example, 10 gives 600,000. The largest value, 60, gives
                    // 3,600,000, which fits easily.
                    hislistener.onClick(timestart, timeend, binding.checkBox1.isChecked(), binding.checkBox2.isChecked(), binding.checkBox3.isChecked(), timelong * 60 * 1000);
                }
                dismiss();
            }
        });

        binding.laystopview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_stop_select_dialog();
            }
        });

    }

    private void hideall(){
        binding.radioButton1.setChecked(false);
        binding.radioButton2.setChecked(false);
        binding.radioButton3.setChecked(false);
        binding.radioButton4.setChecked(false);
    }

    /**
     * Does nothing if the dialog is already showing. The width is set after dialog.show(). With a
     * 1080-pixel-wide screen the dialog becomes 980 pixels wide.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            if (firstshow) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = Resources.getSystem().getDisplayMetrics().widthPixels - 100; //-100是宽度根据实际需求可以调节
                dialog.getWindow().setAttributes(params);
                firstshow = false;
                // Applies the first preset, so the shown range is the hour ending just after
                // lasthavedatatime rather than the constructor's range.
                binding.radioButton1.performClick();
            }
        }
    }

    /**
     * Any exception thrown while dismissing is only printed, so callers never see it.
     */
    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelable(boolean cancel) {
        if (dialog != null) {
            dialog.setCancelable(cancel);
        }
    }

    @Override
    public void onClick(View v) {
        // Unchecks every radio button before the switch, so only the clicked one ends up checked.
        hideall();
        switch (v.getId()) {
            case R.id.radioButton1:
                binding.radioButton1.setChecked(true);
                // The + 1 ms moves the end just past lasthavedatatime, and the start is one hour
                // (3,600,000 ms) before that.
                timeend = lasthavedatatime + 1;
                timestart = timeend - 3600000L;
                updateTimeShowView();
                break;
            case R.id.radioButton2:
                binding.radioButton2.setChecked(true);
                timeend = System.currentTimeMillis();
                timestart = TimeTool.getDayFirst(timeend);
                updateTimeShowView();
                break;
            case R.id.radioButton3:
                binding.radioButton3.setChecked(true);
                long now = System.currentTimeMillis();
                // Both bounds move back 86,400,000 ms (24 hours) from the day bounds TimeTool
                // returns for now.
                timeend = (TimeTool.getDayEnd(now) - 86400000L);
                timestart = TimeTool.getDayFirst(now) - 86400000L;
                updateTimeShowView();
                break;
            case R.id.radioButton4:
                binding.radioButton4.setChecked(true);
                // The custom choice keeps the current range and does not refresh the labels.
                break;
        }
    }

    private void updateTimeShowView() {
        binding.tvstarttime.setText(TimeTool.convertLongTimeToString(timestart, "yyyy-MM-dd HH:mm"));
        binding.tvendtime.setText(TimeTool.convertLongTimeToString(timeend, "yyyy-MM-dd HH:mm"));
    }


    /**
     * tag 1 edits the start time and any other value edits the end time. The picker opens at the
     * current value of that bound. The chosen value goes through
     * TimeTool.changeShangHaiZoneToDefault before it is stored and shown. No check keeps the start
     * before the end.
     */
    private void showTimePicker(int tag) {
        binding.radioButton4.performClick();
        String title = mcontext.getString(R.string.endtime);
        long currenttime = timeend;
        if (tag == 1) {
            currenttime = timestart;
            title = mcontext.getString(R.string.starttime);
        }

        List<Integer> typelist = new ArrayList<>();
        typelist.add(0);
        typelist.add(1);
        typelist.add(2);
        typelist.add(3);
        typelist.add(4);

        new CardDatePickerDialog.Builder(mcontext)
                .setTitle(title)
                .setDefaultTime(currenttime)
                .showFocusDateInfo(false)
                .setDisplayType(typelist)
                .setBackGroundModel(2)
                .showBackNow(false)
                .setLabelText(mcontext.getString(R.string.year), mcontext.getString(R.string.month), mcontext.getString(R.string.day),mcontext.getString(R.string.hour),mcontext.getString(R.string.min),mcontext.getString(R.string.sec))
                .setOnChoose(mcontext.getString(R.string.sure), aLong -> {
                    Log.e("Long",String.valueOf(aLong));
                    long myltime = TimeTool.changeShangHaiZoneToDefault(aLong);
                    if (tag == 1) {
                        timestart = myltime;
                        binding.tvstarttime.setText(TimeTool.convertLongTimeToString(timestart, "yyyy-MM-dd HH:mm"));
                    }
                    else {
                        timeend = myltime;
                        binding.tvendtime.setText(TimeTool.convertLongTimeToString(timeend, "yyyy-MM-dd HH:mm"));
                    }
                    // The chooser callback has to return a value, and nothing is used from it.
                    return null;
                })
                .setOnCancel(mcontext.getString(R.string.cancel), null)
                .build()
                .show();
    }

    /**
     * Maps timelong to its list index: 3 gives 0, 10 gives 1, 30 gives 2 and 60 gives 3, and any
     * other value falls back to index 0. Tapping an item applies it at once and closes the list.
     * Cancel leaves timelong unchanged.
     */
    private void show_stop_select_dialog()
    {
        final String[] stopTimeItems = mcontext.getResources().getStringArray(R.array.stoptime_array);
        int selectedIndex = 0;
        if (timelong == 3) {
            selectedIndex = 0;
        }
        else if (timelong == 10) {
            selectedIndex = 1;
        }
        else if (timelong == 30) {
            selectedIndex = 2;
        }
        else if (timelong == 60) {
            selectedIndex = 3;
        }

        android.app.AlertDialog alertDialog3 = new android.app.AlertDialog.Builder(mcontext)
                .setSingleChoiceItems(stopTimeItems, selectedIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i==0) {
                            timelong = 3;
                        }
                        else if (i==1) {
                            timelong = 10;
                        }
                        else if (i==2) {
                            timelong = 30;
                        }
                        else if (i==3) {
                            timelong = 60;
                        }
                        binding.tvstoptime.setText(stopTimeItems[i]);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(mcontext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog3.show();
    }
}
