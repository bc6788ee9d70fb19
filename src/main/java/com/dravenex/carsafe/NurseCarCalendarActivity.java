/*
 * Shows a month calendar of one device's trips, marking each day whose trip has positive mileage
 * and summing trip mileage and time for the month into a header. onCreate reads the imei extra,
 * and initUI wires the header taps and calendar listeners, then requests the current month; each
 * month change requests that month too. getMonthDataAction checks the id and hands the range to
 * GetCarTripListAction, whose callback fills mapMain, topallmileage and toptime. It then posts
 * message 1 to handler to apply them, or message 0 for an error toast.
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
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TimeTool;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NurseCarCalendarActivity extends BaseActivity implements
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
     * handler for message 1.
     */
    private Map<String, Calendar> mapMain;
    /**
     * Sum of mileage over every sumList item of the latest successful response, shown with two
     * decimals followed by km.
     */
    private double topallmileage;
    /**
     * Sum of trip durations in milliseconds, each timeUsed second count times 1000; 0 makes the
     * header show zeros.
     */
    private long toptime;

    public NurseCarCalendarActivity() {
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NursecalendarpageBinding.inflate(getLayoutInflater());

        binding.buttonBack.setOnClickListener(this);

        // The launching Intent must carry an extras bundle; without an imei entry this is the
        // empty string, and no trip request is then made.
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
        // shows that year in the month label, hiding the year label until a day is selected.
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

        // The current month's bounds from TimeTool become the startTime and endTime parameters of
        // the trip request.
        long startTime = TimeTool.getMonthFirstDay(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        long endTime = TimeTool.getMonthLastDay(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        getMonthDataAction(imei, startTime, endTime);
    }

    /**
     * Builds a library Calendar for one day whose scheme text is shown as its mark; month is
     * 1-based, as callers add 1 to java.util.Calendar months.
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
        // nothing on screen changes.
        if (TextUtils.isEmpty(deviceImei))
            return;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        if (startTime > 0) {
            Log.e("getDayDataAction", TimeTool.convertLongTimeToString(startTime) + "-" + TimeTool.convertLongTimeToString(endTime));
        }

        // The range is passed on as startDate and endDate of the trip-list request.
        GetCarTripListAction(deviceImei, startTime, endTime);
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on that thread's Looper. Message 0 shows the error toast; message 1 applies mapMain
     * and rewrites the header from the totals.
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
     * Every failure path ends here, so errors only produce a toast and never clear what is shown.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    private void updateTopView() {
        // Only toptime guards the division, so a month with trip time but zero mileage shows
        // 0.00km/h.
        if (toptime > 0) {
            binding.tv2.setText(String.format("%.2fkm", topallmileage));
            // Milliseconds to hours: a toptime of 5,400,000 gives 5,400,000 / 3,600,000 = 1.5.
            double v = toptime / (60.0 * 60.0 * 1000.0);
            // The duration text comes from TimeTool.changeSecToTowString, given the millisecond
            // total and this context.
            binding.tv3.setText(TimeTool.changeSecToTowString(toptime, context));
            // Average speed is mileage over hours; 45.0 km over 1.5 gives 30.00km/h, while tv2
            // shows 45.00km.
            double v2 = topallmileage / v;
            binding.tv4.setText(String.format("%.2fkm/h", v2));
        } else {
            binding.tv2.setText("0km");
            binding.tv3.setText("0h");
            binding.tv4.setText("0km/h");
        }
    }

    private void GetCarTripListAction(String deviceImei, long startDate, long endDate) {
        Log.e("GetCarTripListAction", "deviceImei=" + deviceImei);
        // Sends the id, the range, page 0, pageSize 500 and loadAll true as parameters, with the
        // stored cookie in the authentication header.
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/trip/carTripList")
                .addParam("deviceImei", deviceImei)
                .addParam("startTime", String.valueOf(startDate))
                .addParam("endTime", String.valueOf(endDate))
                .addParam("page", String.valueOf(0))
                .addParam("pageSize", String.valueOf(500))
                .addParam("loadAll", String.valueOf(true))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                // Totals are reset only after retCode 1, so an error response
                                // leaves the previous header values in place.
                                toptime = 0;
                                topallmileage = 0;

                                JSONObject resultObj = jsonObject.getJSONObject("result");

                                Map<String, Calendar> map = new HashMap<>();

                                // Trips are read from result.sumList; a missing result or sumList
                                // throws and shows the error toast.
                                JSONArray sumList = resultObj.getJSONArray("sumList");
                                int size = sumList.length();
                                for (int i = 0; i < size; i++) {
                                    JSONObject item = (JSONObject) sumList.get(i);
                                    Log.e("onSuccessful", "GetCarTripListAction markold=" + item);

                                    MYJSONObject myitem = new MYJSONObject(item);
                                    // Seconds become milliseconds here so that updateTopView can
                                    // divide toptime by 3,600,000 to get hours.
                                    long timeUsed = myitem.getLong("timeUsed") * 1000;//行程耗时 秒
                                    double mileage = myitem.getDouble("mileage");
                                    // startTime is an object whose time field holds epoch
                                    // milliseconds; unlike the two fields above, it is read
                                    // through the plain JSONObject.
                                    JSONObject startTimeite = item.getJSONObject("startTime");
                                    long startTime = startTimeite.getLong("time");

                                    // Only trips with positive mileage get a mark; every trip adds
                                    // to both totals.
                                    if (mileage > 0) {
                                        java.util.Calendar cal = java.util.Calendar.getInstance();
                                        cal.setTimeInMillis(startTime);
                                        // Adding 1 turns the 0-based java.util.Calendar month into
                                        // the 1-based month the marks use; the mark text is the
                                        // mileage as String.valueOf prints it, such as 12.5.
                                        Calendar newcalendar = getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.DATE), String.valueOf(mileage));
                                        // Two trips whose Calendar toString matches leave only the
                                        // later one's mileage as the mark, although both are
                                        // summed.
                                        map.put(newcalendar.toString(), newcalendar);
                                    }
                                    toptime += timeUsed;
                                    topallmileage += mileage;
                                    Log.e("onSuccessful", "toptime=" + String.valueOf(toptime));
                                }

                                if (true) {
                                    // mapMain is written before message 1 is sent, so handler
                                    // applies this response's marks together with the totals just
                                    // summed.
                                    mapMain = map;

                                    Message msg = new Message();
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                }

                            } else  {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            // A JSONException here is logged and shows the error toast. The
                            // calendar keeps its previous marks.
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

    }

}
