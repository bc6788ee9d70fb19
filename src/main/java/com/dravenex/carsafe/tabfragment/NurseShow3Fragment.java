/*
 * Lets the user pick a time range and a stop-interval length, then opens a track history screen
 * with those choices. The range lives in timestart and timeend, and the interval in timelong.
 * These fields are written by the preset boxes in onClick, by the date picker callbacks and by the
 * optional stop dialog. The sure button reads them all at the moment it is tapped. initView needs
 * the inflated binding, and it ends by clicking the first range box and the first interval box so
 * that every field has a value before the user acts.
 */
package com.dravenex.carsafe.tabfragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.dravenex.carsafe.GDmapHistoryActivity;
import com.dravenex.carsafe.GGmapHistoryActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.Fmnurse3Binding;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;

public class NurseShow3Fragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView; every method that touches views needs it to be non-null.
     */
    private Fmnurse3Binding binding;
    private Context mcontext;
    /**
     * Epoch milliseconds, sent as the "starttime" extra; the end value below is sent as "endtime".
     */
    private long timestart;//开始时间
    private long timeend;//结束时间
    private String imei;

    /**
     * Anchor for the one-hour preset: the selected item's last status time, or the current time
     * when no item is selected.
     */
    private long lasthavedatatime;//最晚数据时间
    /**
     * Interval in milliseconds; it stays 0 until an interval box is clicked, and initView clicks
     * radioButton5, so it starts at 180000.
     */
    private long timelong;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before initView, because initView reads binding.
        binding = Fmnurse3Binding.inflate(inflater);
        initView();
        return binding.getRoot();
    }

    public NurseShow3Fragment() {

    }

    /**
     * If this is never called, the sure button sends null as the "imei" extra.
     */
    public void setImei(String imei) {

            this.imei = imei;

    }

    private void initView() {

        mcontext = getContext();

        //获取最后一条数据的时间,作为默认查看时间
        ClusterItem item = PublicVarClass.sharedCenter().getSelectItem();
        // Without a selected item, the default window ends at the current time.
        if (item != null) {
            item.getPosition();
            lasthavedatatime = item.getLastStsTime();
        } else {
            lasthavedatatime = System.currentTimeMillis();
        }
        // These defaults are replaced when radioButton1 is clicked at the end of this method; for
        // example, lasthavedatatime 10,000,000 gives a start of 6,400,000.
        timestart =  lasthavedatatime -1000*60*60; // 倒数1小时
        timeend = lasthavedatatime;

        binding.radioButton1.setOnClickListener(this);
        binding.radioButton2.setOnClickListener(this);
        binding.radioButton3.setOnClickListener(this);
        binding.radioButton4.setOnClickListener(this);

        // The interval boxes show stoptime_array's words, in the order 3, 10, 30 and 60 minutes.
        String[] stoptimes = mcontext.getResources().getStringArray(R.array.stoptime_array);
        // stoptime_array needs at least four entries, or these lookups throw
        // ArrayIndexOutOfBoundsException.
        binding.radioButton5.setText(stoptimes[0]);
        binding.radioButton6.setText(stoptimes[1]);
        binding.radioButton7.setText(stoptimes[2]);
        binding.radioButton8.setText(stoptimes[3]);
        binding.radioButton5.setOnClickListener(this);
        binding.radioButton6.setOnClickListener(this);
        binding.radioButton7.setOnClickListener(this);
        binding.radioButton8.setOnClickListener(this);

        // Three boxes start checked, so "nowifi", "nolbs" and the interval are all sent unless the
        // user unticks them.
        binding.checkBox1.setChecked(true);
        binding.checkBox2.setChecked(true);
        binding.checkBox5.setChecked(true);

        binding.buttonstarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument 1 means the start time; 0, used by the end button below, means the end
                // time.
                showTimePicker(1);
            }
        });

        binding.buttonendtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(0);
            }
        });

        binding.buttonsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击回放", "点击回放");

                // With checkBox5 unticked, the interval is sent as -1 instead of the chosen
                // length.
                long timelong2 = binding.checkBox5.isChecked() ? timelong : -1;
                Intent intent = new Intent();
                intent.putExtra("imei", imei);
                intent.putExtra("hadex", true);
                intent.putExtra("nowifi", binding.checkBox1.isChecked());
                intent.putExtra("nolbs", binding.checkBox2.isChecked());
                intent.putExtra("isauto",false);
                intent.putExtra("starttime", timestart);
                intent.putExtra("endtime", timeend);

                intent.putExtra("timelong", timelong2);
                // Map type 1 opens GGmapHistoryActivity; any other value opens
                // GDmapHistoryActivity.
                if (PublicVarClass.sharedCenter().getMapType() == 1) {
                    intent.setClass(getContext(), GGmapHistoryActivity.class);
                } else {
                    intent.setClass(getContext(), GDmapHistoryActivity.class);
                }

                startActivity(intent);

            }
        });

        // performClick runs onClick, which sets the default range, shows it in the text views and
        // sets timelong.
        binding.radioButton1.performClick();
        binding.radioButton5.performClick();

    }

    /**
     * Selection is shown with setSelected, so the other range boxes are cleared by hand to leave
     * only one selected.
     */
    private void hideall() {
        binding.radioButton1.setSelected(false);
        binding.radioButton2.setSelected(false);
        binding.radioButton3.setSelected(false);
        binding.radioButton4.setSelected(false);
    }

    /**
     * Does the same job as hideall, for the four interval boxes.
     */
    private void hidealltimelong() {
        binding.radioButton5.setSelected(false);
        binding.radioButton6.setSelected(false);
        binding.radioButton7.setSelected(false);
        binding.radioButton8.setSelected(false);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.radioButton1: //停车前1小时
                hideall();
                binding.radioButton1.setSelected(true);
                // Example: lasthavedatatime 10,000,000 gives an end of 10,000,001 and a start of
                // 6,400,001, a window of exactly one hour.
                timeend = lasthavedatatime + 1;
                timestart = timeend - 1000 * 60 * 60;
                updateTimeShowView();

                break;
            case R.id.radioButton2: //今天
                hideall();
                binding.radioButton2.setSelected(true);
                timeend = System.currentTimeMillis();
                // The start is 1000 ms before the value TimeTool.getDayFirst gives for the current
                // time.
                timestart = TimeTool.getDayFirst(timeend) - 1000;

                updateTimeShowView();
                break;
            case R.id.radioButton3: //昨天
                hideall();
                binding.radioButton3.setSelected(true);

                long now = System.currentTimeMillis();
                // Both bounds move back by 86,400,000 ms, one day, from what TimeTool gives for
                // the current time; the start also moves back a further second.
                timeend = TimeTool.getDayEnd(now) - 1000 * 60 * 60 * 24;
                timestart = TimeTool.getDayFirst(now) - 1000 * 60 * 60 * 24 - 1000;


                updateTimeShowView();
                break;
            // Custom only marks the box as selected; timestart and timeend keep their values until
            // a picker changes them.
            case R.id.radioButton4: //自定义
                hideall();
                binding.radioButton4.setSelected(true);
                break;

            case R.id.radioButton5: //3分钟
                hidealltimelong();
                binding.radioButton5.setSelected(true);
                // 180,000 ms. The int product is widened to long; even the largest case,
                // 3,600,000, fits in an int.
                timelong = 1000 * 60 * 3;
                break;
            case R.id.radioButton6: //10分钟
                hidealltimelong();
                binding.radioButton6.setSelected(true);
                timelong = 1000 * 60 * 10;
                break;
            case R.id.radioButton7: //30分钟
                hidealltimelong();
                binding.radioButton7.setSelected(true);
                timelong = 1000 * 60 * 30;
                break;
            case R.id.radioButton8: //1小时
                hidealltimelong();
                binding.radioButton8.setSelected(true);
                timelong = 1000 * 60 * 60;
                break;

        }
    }

    /**
     * Both times are shown only to the minute, so any seconds in the stored values do not appear.
     */
    private void updateTimeShowView() {

        binding.tvstarttime.setText(TimeTool.convertLongTimeToString(timestart, "yyyy-MM-dd HH:mm"));
        binding.tvendtime.setText(TimeTool.convertLongTimeToString(timeend, "yyyy-MM-dd HH:mm"));

    }

    /**
     * @param timestate 0表示结束时间，1表示开始时间
     */
    private void showTimePicker(int timestate) {

        // Opening either picker clicks the custom box, so a hand-picked time is always shown under
        // the custom range.
        binding.radioButton4.performClick();
        // This value is always replaced in both branches below, so the picker opens at the stored
        // start or end time.
        long time = System.currentTimeMillis();
        String title = "";
        if (timestate == 1) {
            title = mcontext.getString(R.string.starttime);
            time = timestart;
        } else {
            title = mcontext.getString(R.string.endtime);
            time = timeend;
        }

        // 显示年、月、日、时、分
        List<Integer> typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(1);
        typeList.add(2);
        typeList.add(3);
        typeList.add(4);


        // Six unit labels are passed, including seconds, but the display list above holds only
        // five types.
        CardDatePickerDialog cardDatePickerDialog = new CardDatePickerDialog.Builder(mcontext)
                .setTitle(title)
                .setDefaultTime(time)
                .showFocusDateInfo(false)
                .setDisplayType(typeList)
                .setBackGroundModel(2)
                .showBackNow(false)
                .setLabelText(mcontext.getString(R.string.year),
                        mcontext.getString(R.string.month), mcontext.getString(R.string.day),
                        mcontext.getString(R.string.hour), mcontext.getString(R.string.min), mcontext.getString(R.string.sec))
                .setOnChoose(mcontext.getString(R.string.sure), millisecond -> {
                    Log.e("Long", String.valueOf(millisecond));
                    // The value stored and shown, and later sent, is the one returned by TimeTool,
                    // not the raw picker value.
                    millisecond = TimeTool.changeShangHaiZoneToDefault(millisecond);
                    if (timestate == 1) {
                        timestart = millisecond;
                        binding.tvstarttime.setText(TimeTool.convertLongTimeToString(timestart, "yyyy-MM-dd HH:mm"));
                    } else {
                        timeend = millisecond;
                        binding.tvendtime.setText(TimeTool.convertLongTimeToString(timeend, "yyyy-MM-dd HH:mm"));
                    }

                    // The listener must return a value; null is returned because nothing is
                    // needed.
                    return null;
                })
                .setOnCancel(mcontext.getString(R.string.cancel), null)
                .build();
        cardDatePickerDialog.show();

    }


    /**
     * 显示停车间隔选择Dailog
     */
    private void show_stop_select_dialog() {
        // If timelong matches none of the four lengths, for example 0, the first entry is
        // preselected.
        int select = 0;
        Resources res = mcontext.getResources();
        String[] list = res.getStringArray(R.array.stoptime_array);
        if (timelong == 1000 * 60 * 3) {
            select = 0;
        } else if (timelong == 1000 * 60 * 10) {
            select = 1;
        } else if (timelong == 1000 * 60 * 30) {
            select = 2;
        } else if (timelong == 1000 * 60 * 60) {
            select = 3;
        }


        new AlertDialog.Builder(mcontext)
                .setSingleChoiceItems(list, select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int pos) {
                        // Positions map to the same lengths as radioButton5 to radioButton8; the
                        // dialog closes as soon as an entry is chosen.
                        if (pos == 0) {
                            timelong = 1000 * 60 * 3;
                        } else if (pos == 1) {
                            timelong = 1000 * 60 * 10;
                        } else if (pos == 2) {
                            timelong = 1000 * 60 * 30;
                        } else if (pos == 3) {
                            timelong = 1000 * 60 * 60;
                        }
                        dialog.dismiss();
                    }

                })
                .setNegativeButton(mcontext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // Does nothing; the dialog simply closes.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();

    }

}
