/*
 * Shows a month calendar for one device, marking each day with a positive step count and summing
 * steps and sport time for the month into a header. onCreate reads the imei extra, and initUI
 * wires the header taps and calendar listeners, then initData requests the current month. Each
 * later month change issues a new request for that month's range. The network callback parses the
 * result into mapMain, allstep and allsportlong, then posts message 1 to handler, which applies
 * the marks and refreshes the header; any failure posts message 0, which shows an error toast.
 */
package com.dravenex.carsafe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.dravenex.carsafe.databinding.NursecalendarpageBinding;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TimeTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NurseCalendarActivity extends BaseActivity implements
        View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener {

    private NursecalendarpageBinding binding;
    private Context context;
    private String imei;
    /**
     * Year the year picker opens at; set to the current year in initUI and to the selected day's
     * year in onCalendarSelect.
     */
    private int mYear;
    /**
     * Day marks from the latest successful response, written by the network callback and read by
     * handler when it handles message 1.
     */
    private Map<String, Calendar> mapMain;
    /**
     * Month totals of the step and sportLong fields over every item in the latest successful
     * response, including items with zero steps that get no mark; both are reset to 0 before each
     * parse.
     */
    private int allstep = 0;
    private int allsportlong = 0;

    public NurseCalendarActivity() {
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NursecalendarpageBinding.inflate(getLayoutInflater());

        binding.buttonBack.setOnClickListener(this);

        // The launching Intent must carry an extras bundle; without an imei entry this is the
        // empty string, and getMonthDataAction then returns before any request, so the calendar
        // stays unmarked.
        imei = getIntent().getExtras().getString("imei", "");
        Log.e("NurseCalendarActivity", imei);

        initUI();

        setContentView(binding.getRoot());
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes this screen.
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }

    private void initUI() {
        // Tapping the month label or the current-day block opens the year picker at mYear and
        // shows that year in the month label, hiding the year label until onCalendarSelect makes
        // it visible again.
        binding.tvMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarView.showYearSelectLayout(mYear);
                binding.tvYear.setVisibility(View.GONE);
                binding.tvMonthDay.setText(String.valueOf(mYear));
            }
        });

        binding.flCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarView.showYearSelectLayout(mYear);
                binding.tvYear.setVisibility(View.GONE);
                binding.tvMonthDay.setText(String.valueOf(mYear));
            }
        });

        // Start from today's year so the first year-picker tap has a year to open at.
        mYear = binding.calendarView.getCurYear();

        binding.tvYear.setText(String.valueOf(binding.calendarView.getCurYear()));
        binding.tvMonthDay.setText(getMonthString(binding.calendarView.getCurMonth()));
        binding.tvCurrentDay.setText(String.valueOf(binding.calendarView.getCurDay()));

        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);

        initData();
    }

    private void initData() {
        int year = binding.calendarView.getCurYear();
        int month = binding.calendarView.getCurMonth();
        binding.calendarView.setEnabled(false);

        // The current month's bounds come from TimeTool and go unchanged into the request as
        // startTime and endTime.
        long startTime = TimeTool.getMonthFirstDay(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        long endTime = TimeTool.getMonthLastDay(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        getMonthDataAction(imei, startTime, endTime);
    }

    /**
     * Builds a library Calendar for one day whose scheme text is the value shown as that day's
     * mark; month is 1-based, matching getMonthString and the +1 done by the callers.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String SchemeString) {
        Log.e("getSchemeCalendar", year + "-" + month + "-" + day);
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);

        calendar.setScheme(SchemeString);
        return calendar;
    }

    /**
     * Same as the four-argument overload, but also gives the day its own mark color.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String SchemeString) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(SchemeString);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        binding.tvYear.setVisibility(View.VISIBLE);

        binding.tvMonthDay.setText(getMonthString(calendar.getMonth()));
        binding.tvYear.setText(String.valueOf(calendar.getYear()));
        mYear = calendar.getYear();

        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " + calendar.getScheme());
    }

    @Override
    public void onYearChange(int year) {
        binding.tvMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onMonthChange(int year, int month) {
        Log.e("onMonthChange", "  -- " + String.valueOf(year) +
                "  --  " + String.valueOf(month));

        if (true) {
            long startTime = TimeTool.getMonthFirstDay(year, month);
            long endTime = TimeTool.getMonthLastDay(year, month);

            getMonthDataAction(imei, startTime, endTime);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Maps a 1-based month to its name in month_string_array, so month 1 reads index 0.
     */
    private String getMonthString(int month) {
        return context.getResources().getStringArray(R.array.month_string_array)[month - 1];
    }

    private void getMonthDataAction(String deviceImei, long startTime, long endTime) {
        // No request is made for an empty or null device id, and no message reaches handler, so
        // neither the marks nor the toast change.
        if (TextUtils.isEmpty(deviceImei))
            return;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        if (startTime > 0) {
            Log.e("getDayDataAction", TimeTool.convertLongTimeToString(startTime) + "-" + TimeTool.convertLongTimeToString(endTime));
        }

        // The id and range go in the JSON body; the id is also added through addParam, and the
        // stored cookie goes in the authentication header.
        JSONObject body = new JSONObject();
        try {
            body.put("deviceImei", deviceImei);
            body.put("startTime", startTime);
            body.put("endTime", endTime);
            body.put("type", 1);

            OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/graziry/sport/summaryHealthStatus")
                    .addParam("deviceImei", deviceImei)
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(true, body)
                    .async(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String data) {
                            Log.e("onSuccessful" + " getDevDataAction", "data=" + data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int retCode = jsonObject.getInt("retCode");
                                // Only retCode 1 counts as success; any other code, like a missing
                                // field that throws JSONException, ends in the error toast and
                                // leaves the earlier marks and totals as they were.
                                if (retCode == 1) {
                                    Map<String, Calendar> map = new HashMap<>();
                                    ArrayList<Object> array = new ArrayList<>();
                                    JSONArray result = jsonObject.getJSONArray("result");
                                    int size = result.length();
                                    // Totals are reset here so they cover only this response.
                                    allsportlong = 0;
                                    allstep = 0;
                                    for (int i = 0; i < size; i++) {
                                        JSONObject jsonItem = (JSONObject) result.get(i);
                                        long statusTime = jsonItem.getLong("statusTime");
                                        int shoopstep = jsonItem.getInt("step");
                                        int sportLong = jsonItem.getInt("sportLong");

                                        // Only days with a positive step count get a mark, but
                                        // every item adds to the totals.
                                        if (shoopstep > 0) {
                                            java.util.Calendar cal = java.util.Calendar.getInstance();
                                            cal.setTimeInMillis(statusTime);
                                            // java.util.Calendar months start at 0, so +1 converts
                                            // them; an item stamped in March gives 2 and is marked
                                            // as month 3. Year, month and day follow the device's
                                            // default time zone.
                                            Calendar newcalendar = getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.DATE), String.valueOf(shoopstep));
                                            // A later item whose Calendar toString equals an
                                            // earlier one's replaces that mark, while both still
                                            // add to the totals.
                                            map.put(newcalendar.toString(), newcalendar);
                                        }
                                        allsportlong += sportLong;
                                        allstep += shoopstep;
                                    }
                                    // mapMain is assigned only after the loop completes, so a
                                    // parse error part-way through never leaves a half-built map
                                    // for handler.
                                    mapMain = map;

                                    // UI changes are handed to handler as message 1 instead of
                                    // being made here in the callback.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                } else {
                                    onErrorAction();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onErrorAction();
                            }
                        }

                        @Override
                        public void onError(Call call, int code, String errorMsg) {
                            Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + errorMsg);
                            onErrorAction();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on that thread's Looper. Message 0 shows the error toast; message 1 applies mapMain
     * to the calendar and rewrites the header from the totals.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 1: {
                    binding.calendarView.setSchemeDate(mapMain);
                    updateTopView();
                    break;

                }
            }
        }
    };

    /**
     * Every failure path ends here, so errors only produce a toast and never clear the marks or
     * totals already shown.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    private void updateTopView() {
        // Both totals must be positive; this also keeps a zero allsportlong out of the divisor
        // below.
        if (allstep > 0 && allsportlong > 0) {
            binding.tv2.setText(String.format("%d%s", allstep, getString(R.string.recordtv1)));
            binding.tv3.setText(String.format("%d%s", allsportlong, getString(R.string.min)));    //分钟

            // Speed is allstep * 0.75 * 60 / (allsportlong * 1000); for 8000 steps and 60 this
            // gives 6000, then 360000, then 360000 / 60000 = 6.0, shown as 6.000km/h.
            double v = allstep * 0.75;
            v = v * 60;
            v = v / (allsportlong * 1000);
            binding.tv4.setText(String.format("%.3fkm/h", v));
        } else {
            binding.tv2.setText(String.format("0%s", getString(R.string.recordtv1)));
            binding.tv3.setText(String.format("0%s", getString(R.string.min)));
            binding.tv4.setText("0km/h");
        }
    }
}
