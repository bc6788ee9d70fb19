/*
 * Shows a dialog for setting up to five times of day and a day count (1 to 30), saves them in the
 * "lora" SharedPreferences, and on Send turns them into a "MODE,1,..." command that goes to the
 * caller's Handler as a Message with what = 2. createdoilog must run first, because it binds the
 * views that LoadParamAction, saveParamAction and the click listener all use. Which time rows are
 * active is kept only as the visibility of the ly rows. comday holds the zero-based day index.
 * selectid tells the time picker which tv row to write.
 */
package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dravenex.carsafe.R;

public class DingShiSetDailog {

    /**
     * Used to inflate layouts, read strings and open the SharedPreferences.
     */
    private final Context mContext;

    private AlertDialog dialog;
    private final String mimei;
    private Handler mhandler;
    /**
     * ly, bt and tv are parallel arrays for the same five time rows: the row container, its remove
     * button and its "HH:mm" text. A row counts as a chosen time only while its ly entry is
     * VISIBLE.
     */
    private final RelativeLayout[] ly = new RelativeLayout[5];
    private final Button[] bt = new Button[5];
    private final TextView[] tv = new TextView[5];
    private TextView tvday;
    private TextView tvtip;
    private Button btadd;
    /**
     * Index of the tv row that the time picker writes to. It stays -1 until a row is tapped, and
     * the picker ignores any value outside 0..4.
     */
    private int selectid;
    /**
     * Pending choice in the day list. It only becomes comday when the day dialog's Sure is
     * pressed.
     */
    private int selectday = 0;
    /**
     * Zero-based day index, shown and sent as comday + 1, so the default 0 means day 1.
     */
    private int comday = 0;

    public DingShiSetDailog(Context context, String carid, Handler hd) {
        mContext = context;
        mimei = carid;
        mhandler  = hd;
        selectid = -1;
    }

    /**
     * Restores the rows and the day from preferences and only works after createdoilog has bound
     * the views. A row that was never saved gets GONE and "00:00". Row 0 is forced visible after
     * the loop, so at least one time row always shows even if a stored state had hidden it.
     */
    public void LoadParamAction() {
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        comday = sp.getInt("ModeCMD1_M20_comday", 0);
        tvday.setText(String.format("%s%s",String.valueOf(comday + 1),mContext.getString(R.string.day)));
        for (int i = 0; i < 5; i++) {
            int viewshow = sp.getInt("ModeCMD1_M20_ly_" + i, View.GONE);
            String tvstr = sp.getString("ModeCMD1_M20_tv_" + i, "00:00");
            ly[i].setVisibility(viewshow);
            tv[i].setText(tvstr);
        }
        ly[0].setVisibility(View.VISIBLE);
    }

    /**
     * Stores each row's raw visibility constant and text under index-suffixed keys so
     * LoadParamAction can restore them one for one. apply() writes in the background and does not
     * report failures.
     */
    public void saveParamAction() {
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("ModeCMD1_M20_comday", comday);
        for (int i = 0; i < 5; i++) {
            editor.putInt("ModeCMD1_M20_ly_" + i, ly[i].getVisibility());
            editor.putString("ModeCMD1_M20_tv_" + i, tv[i].getText().toString());
        }
        editor.apply();
    }

    /**
     * Builds the view, wires one listener class to the day label, the five time labels, the add
     * button and the five remove buttons, and then shows the dialog. Rows 1 to 4 start hidden and
     * bt[0] is hidden, so the first row has no remove button of its own. LoadParamAction runs
     * after these defaults, so saved visibility overrides them.
     */
    public void createdoilog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(mContext.getString(R.string.ClockReport));
        View view = View.inflate(mContext, R.layout.setdingshidailog, null);
        TextView tvcarid = view.findViewById(R.id.tv0);
        tvcarid.setText(String.format("%s:%s",mContext.getString(R.string.headitem0),mimei));
        btadd = view.findViewById(R.id.btadd);
        btadd.setOnClickListener(new ButtomOnClickListener());
        tvday = view.findViewById(R.id.tv1);
        tvday.setOnClickListener(new ButtomOnClickListener());
        tvday.setText(String.format("1%s",mContext.getString(R.string.day)));
        TextView tvshow = view.findViewById(R.id.tvshow);
        tv[0] = view.findViewById(R.id.tv2);
        tv[1] = view.findViewById(R.id.tv3);
        tv[2] = view.findViewById(R.id.tv4);
        tv[3] = view.findViewById(R.id.tv5);
        tv[4] = view.findViewById(R.id.tv6);

        tv[0].setOnClickListener(new ButtomOnClickListener());
        tv[1].setOnClickListener(new ButtomOnClickListener());
        tv[2].setOnClickListener(new ButtomOnClickListener());
        tv[3].setOnClickListener(new ButtomOnClickListener());
        tv[4].setOnClickListener(new ButtomOnClickListener());
        //----ly[]---
        ly[0] = view.findViewById(R.id.lay2);
        ly[1] = view.findViewById(R.id.lay3);
        ly[2] = view.findViewById(R.id.lay4);
        ly[3] = view.findViewById(R.id.lay5);
        ly[4] = view.findViewById(R.id.lay6);
        //---bt[]
        bt[0] = view.findViewById(R.id.bt2);
        bt[1] = view.findViewById(R.id.bt3);
        bt[2] = view.findViewById(R.id.bt4);
        bt[3] = view.findViewById(R.id.bt5);
        bt[4] = view.findViewById(R.id.bt6);

        bt[0].setOnClickListener(new ButtomOnClickListener());
        bt[1].setOnClickListener(new ButtomOnClickListener());
        bt[2].setOnClickListener(new ButtomOnClickListener());
        bt[3].setOnClickListener(new ButtomOnClickListener());
        bt[4].setOnClickListener(new ButtomOnClickListener());
        ly[1].setVisibility(View.GONE);
        ly[2].setVisibility(View.GONE);
        ly[3].setVisibility(View.GONE);
        ly[4].setVisibility(View.GONE);
        bt[0].setVisibility(View.GONE);
        tvtip = view.findViewById(R.id.tvtip);
        builder.setView(view);
        builder.setCancelable(true);
        builder.setPositiveButton(mContext.getString(R.string.send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saving comes before sending, so the settings persist even when no Handler was
                // given.
                saveParamAction();
                askthbuttom();
                dialog.dismiss();
            }
        }).setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        dialog = builder.create();

        LoadParamAction();

        dialog.show();
    }

    /**
     * Opens a 24-hour TimePicker and writes the chosen time into tv[selectid] with both parts
     * zero-padded. For example, 7 hours and 5 minutes becomes "07:05", which is the form
     * askthbuttom later splits on ':'.
     */
    private void showDSTimePickerDailog() {
        View ttView = View.inflate(mContext, R.layout.timedspicker, null);
        final TimePicker timePicker = ttView.findViewById(R.id.dp);
        //与24小时制匹配  24小时制不用设置AM PM
        timePicker.setIs24HourView(true);
        AlertDialog.Builder ttBuilder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        ttBuilder.setView(ttView);
        ttBuilder.setPositiveButton(mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                int hour = timePicker.getHour();
                int min = timePicker.getMinute();
                String hs = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                String ms = min < 10 ? "0" + String.valueOf(min) : String.valueOf(min);
                if (selectid>=0 && selectid<5) {
                    tv[selectid].setText(String.format("%s:%s",hs,ms));
                }
                dialogInterface.cancel();
            }
        }).setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        ttBuilder.show();
    }

    /**
     * Lists 30 entries labelled 1 to 30 plus the day string, where the list index equals comday.
     * selectday is seeded from comday, so pressing Sure without tapping an item keeps the current
     * day. Cancel leaves comday unchanged.
     */
    private void select_day_dialog() {
        final String[] dayItems = new String[30];
        for (int i=0; i<30; i++) {
            dayItems[i] = String.format("%s%s",String.valueOf(i+1),mContext.getString(R.string.day));
        }
        selectday = comday;
        AlertDialog alertDialog4 = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(mContext.getString(R.string.uploadtime))
                .setSingleChoiceItems(dayItems, selectday, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        selectday = i;
                    }
                })
                .setPositiveButton(mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                         tvday.setText(dayItems[selectday]);
                         comday = selectday;
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog4.show();
    }

    /**
     * Builds the command from every visible row, in index order, by dropping the colon, then
     * appends the day number padded to two digits. For example, visible rows "08:30" and "17:05"
     * with comday 0 give "MODE,1,0830,1705,01", and comday 14 ends in ",15". A row text without
     * ':' is skipped.
     */
    private void askthbuttom() {   //发送设置的询问时间
        StringBuilder sbt = new StringBuilder("MODE,1");
        for (int i = 0 ; i < 5 ; i++) {
            if (ly[i].getVisibility()==View.VISIBLE) {
                String tt = tv[i].getText().toString();
                String[] itmestr = tt.split(":");
                if (itmestr.length>1) {
                    sbt.append(String.format(",%s%s", itmestr[0], itmestr[1]));
                }
            }
        }
        int cday = comday;
        // cday < 9 covers day numbers 1 to 9, which get a leading zero. Day 10 and above are
        // appended as they are.
        if (cday < 9) {
            sbt.append(String.format(",0%s",String.valueOf(cday + 1)));
        }
        else {
            sbt.append(String.format(",%s",String.valueOf(cday + 1)));

        }
        // With a null Handler the command is built but goes nowhere.
        if (mhandler!=null) {
            Message message = new Message();
            message.what = 2;
            message.obj = sbt.toString();
            mhandler.sendMessage(message);
        }
    }

    /**
     * Dispatches on the clicked view's id. Each time label records its row index in selectid
     * before opening the picker.
     */
    private class ButtomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Log.e("DingShiSetDailog", "id:" + String.valueOf(view.getId()));
            switch (view.getId()) {
                case R.id.tv1:
                     select_day_dialog();
                    break ;
                case R.id.tv2:
                    selectid = 0;
                    showDSTimePickerDailog();
                    break ;
                case R.id.tv3:
                    selectid = 1;
                    showDSTimePickerDailog();
                    break ;
                case R.id.tv4:
                    selectid = 2;
                    showDSTimePickerDailog();
                    break ;
                case R.id.tv5:
                    selectid = 3;
                    showDSTimePickerDailog();
                    break ;
                case R.id.tv6:
                    selectid = 4;
                    showDSTimePickerDailog();
                    break ;
                case R.id.btadd:
                    // Reveals the first hidden row in index order. When that row is the last one
                    // (index 4), all five are in use and the dstip text is shown.
                    for (int i = 0; i < 5; i++) {
                        if (ly[i].getVisibility()==View.GONE) {
                            ly[i].setVisibility(View.VISIBLE);
                            if (i==4) {
                                tvtip.setText(R.string.dstip);
                            }
                            break;
                        }
                    }
                    break;
                case R.id.bt2:
                case R.id.bt3:
                case R.id.bt4:
                case R.id.bt5:
                case R.id.bt6:
                    // Every remove button hides the highest-index visible row, not necessarily the
                    // row that holds the button. Because bt[0] is hidden, row 0 is never removed
                    // this way.
                    for (int i = 4 ; i >= 0 ; i--) {
                        if (ly[i].getVisibility()==View.VISIBLE) {
                            ly[i].setVisibility(View.GONE);
                            break ;
                        }
                    }
                    tvtip.setText(R.string.setitemm38);
                    break;
            }
        }
    }
}
