/*
 * Shows one device's health records for a single day as a three-line chart (steps, body
 * temperature, temperature) with step, distance and sport-duration totals above it. onCreate reads
 * the "imei" extra, sets up the chart and tabs, then requests today's range; the date picker
 * requests any other day through the same getDayDataAction. The response callback parses the
 * records into xAxisLabel and the two totals, then posts message 1 so the handler runs updatedata
 * and updateTopView; parse or server failures post message 0, which shows a toast. The requestSeq
 * counter, read and written under the activity's lock, makes sure that only the newest request's
 * response updates the shared fields.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.dravenex.carsafe.customcontrol.CustomMarkerView;
import com.dravenex.carsafe.databinding.NursedaypageBinding;
import com.dravenex.carsafe.model.HealthStatusVo;
import com.dravenex.carsafe.model.TabEntity;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TimeTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NurseDayActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Same object as this; kept so the handler and the anonymous listeners can reach the activity
     * for strings and toasts.
     */
    Context context = this;

    private NursedaypageBinding  binding;

    /**
     * The accepted day's records in server order; position i is the x value of all three chart
     * lines, and the axis formatter and the marker use it to turn x back into a date string. It is
     * replaced as a whole, under the lock, by each accepted response.
     */
    private List<HealthStatusVo> xAxisLabel;
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    String imei;

    /**
     * Totals from the latest accepted response, written in the callback and read by updateTopView
     * when message 1 is handled.
     */
    private int allstep = 0;
    private int allsportlong = 0;
    /**
     * Incremented once per request; a response applies its data only if this still equals the
     * number it was sent with.
     */
    private int requestSeq = 0;

    /**
     * Created while the activity is being built, so it uses that thread's looper; the chart and
     * text views are touched only here, never from the network callback.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updatedata();
                    updateTopView();
                    break;
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =NursedaypageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        binding.buttonday.setOnClickListener(this);

         // A missing key gives "", and getDayDataAction then returns without sending anything, so
         // the page stays empty.
         imei =  getIntent().getExtras().getString("imei","");
        // The chart and tabs are configured before the first request so that a fast response finds
        // formatters and the marker already in place.
        initMAChartView();
        initTabView();
        setContentView(binding.getRoot());
        getTodayData();

    }



    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.buttonday:

                showTimePicker();

                break;

        }
    }


    /**
     * Builds tab entries by pairing title, selected icon and unselected icon at the same index, so
     * the three arrays must stay the same length.
     */
    private void initTabView()
    {
        //初始化Tab页
        String[] mTitles = {context.getString(R.string.day2), context.getString(R.string.month)};
        int[] mIconUnselectIds = {
                R.drawable.tab1, R.drawable.tab2};
        int[] mIconSelectIds = {
                R.drawable.tab1select, R.drawable.tab1select};

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new com.dravenex.carsafe.model.TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        binding.segmentTabLayout.setTabData(mTabEntities);
        binding.segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position 1 acts: it opens NurseCalendarActivity for the same imei; position
                // 0 is this page and does nothing.
                switch (position)
                {
                    case 1:
                    {

                        Intent intent = new Intent();
                        intent.putExtra("imei",imei);
                        intent.setClass(NurseDayActivity.this, NurseCalendarActivity.class);
                        startActivity(intent);                        break;
                    }

                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    private void initMAChartView() {

        binding.chart1.getDescription().setEnabled(false);

        binding.chart1.setMaxVisibleValueCount(10000000);

      // Converts the highlighted x value to the date string of the record at that index.
      CustomMarkerView  mv = new CustomMarkerView(this, new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return xAxisLabel.get((int) value).getDateStr();
            }
        });
        mv.setChartView(binding.chart1); // For bounds control
        binding.chart1.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = binding.chart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(false);//去除网格
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        int a = getColor(R.color.red);
        xAxis.setAxisLineColor(a);
        // Maps an x value to its record's date, or "" when there is no data or the index is out of
        // range; for example, with 3 records, x = 5 shows "".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                int dataindex = (int) value;

                if (xAxisLabel != null && xAxisLabel.size() > 0) {
                    if (dataindex >= 0 && dataindex < xAxisLabel.size()) {
                        return xAxisLabel.get(dataindex).getDateStr();

                    }
                    else {
                        return "";
                    }
                }
                else {
                    return "";
                }

            }
        });

        YAxis leftAxis = binding.chart1.getAxisLeft();
        leftAxis.setGranularity(1f);
        // Starting the step axis at -1 keeps zero-step points and the zero line off the bottom
        // edge of the chart.
        leftAxis.setAxisMinimum(-1f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return String.valueOf((int) value);

            }
        });

        YAxis rightAxis = binding.chart1.getAxisRight();
        rightAxis.setTextColor(Color.RED);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(true);
        // The right axis carries both temperature lines; 36.54 is shown as "36.5°c".
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return String.format("%.1f°c", value);

            }
        });


    }

    private void showTimePicker() {

        long time = System.currentTimeMillis();

        List<Integer> typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(1);
        typeList.add(2);
        new CardDatePickerDialog.Builder(context)
                .setTitle(context.getString(R.string.recordtitle))
                .setDefaultTime(time)
                .showFocusDateInfo(false)
                .setDisplayType(typeList)
                .setBackGroundModel(2)
                .showBackNow(false)
                .setLabelText("", "", "", "", "", "")
                .setOnChoose(context.getString(R.string.sure), millisecond -> {
                    // The chosen instant is reduced to that day's first and last times, so the
                    // request always covers a whole calendar day whatever time was picked.
                    Log.e("Long", String.valueOf(millisecond));
                    long gettimestart = TimeTool.getDayFirst(millisecond);
                    long gettimeend = TimeTool.getDayEnd(millisecond);

                    getDayDataAction(imei, gettimestart, gettimeend, 0);
                    return null;
                })
                .setOnCancel(context.getString(R.string.cancel), null)
                .build()
                .show();

    }








    /**
     * Sends one day's range to the server and applies the parsed records only if no newer request
     * was started in the meantime. An empty devid returns before the sequence number is taken, so
     * requestSeq counts only requests that are actually sent.
     */
    private void getDayDataAction(String devid, long st, long et, int pageindex) {

        if (TextUtils.isEmpty(devid)) {
            return;
        }

        final int seq;
        synchronized (this) {
            seq = ++requestSeq;
        }



        // When st is positive, the header shows the day of the month of the start time, e.g. "15"
        // for any time on the 15th.
        if (st > 0) {

            Log.e("getDayDataAction", TimeTool.convertLongTimeToString(st) + "-" + TimeTool.convertLongTimeToString(et));
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(st);
            int day = c.get(Calendar.DAY_OF_MONTH);
            binding.textView.setText(String.valueOf(day));


        }


        JSONObject postParm = new JSONObject();


        try {
            postParm.put("deviceImei", devid);
            postParm.put("startTime", st);
            postParm.put("endTime", et);
            // type carries pageindex; both callers pass 0.
            postParm.put("type", pageindex);

            OkHttpUtils.builder()

                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/graziry/sport/healthStatusList")

                    .addParam("deviceImei", devid)

                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())

                    .post(true, postParm)

                    .async(new OkHttpUtils.ICallBack() {

                        @Override
                        public void onSuccessful(Call call, String data) {

                            Log.e("onSuccessful getDevDataAction", "data=" + data);
                            //success
                            try {
                                JSONObject loginResponse = new JSONObject(data);


                                int resultInt = loginResponse.getInt("retCode");


                                // Only retCode 1 is treated as success; any other value takes the
                                // same error path as a failed request.
                                if (resultInt == 1) {
                                    List<HealthStatusVo> datalist = new ArrayList<>();

                                    JSONArray result =  loginResponse.getJSONArray("result");


                                    int len = result.length();
                                    // The totals are summed locally, so each response replaces the
                                    // previous day's sums instead of adding to them.
                                    int daySportLong = 0;
                                    int dayStep = 0;

                                    for (int i = 0; i < len; i++) {

                                        JSONObject jsonobj = (JSONObject) result.get(i);

                                        long statusTime = jsonobj.getLong("statusTime");

                                        // Both temperatures arrive as strings and are parsed with
                                        // Float.parseFloat; an unparsable value throws
                                        // NumberFormatException, which the catch below turns into
                                        // the error toast.
                                        String bodyTemperature = jsonobj.getString("bodyTemperature");
                                        String temperature = jsonobj.getString("temperature");


                                        int step = jsonobj.getInt("step");



                                        int sportLong = jsonobj.getInt("sportLong");
                                        HealthStatusVo item = new HealthStatusVo();
                                        item.setStatusTime(statusTime);
                                        item.setBodyTemperature(Float.parseFloat(bodyTemperature));
                                        item.setTemperature(Float.parseFloat(temperature));

                                        item.setSportLong(jsonobj.getInt("sportLong"));
                                        item.setStep(jsonobj.getInt("step"));

                                        datalist.add(item);

                                        // Example: records with steps 100 and 250 and sportLong 5
                                        // and 10 give dayStep 350 and daySportLong 15.
                                        daySportLong += sportLong;
                                        dayStep += step;

                                    }
                                    // The check and the writes happen under the same lock as the
                                    // increment. If day A is requested as seq 1 and day B as seq
                                    // 2, A's late response sees 1 != 2 and is dropped without
                                    // touching the fields.
                                    synchronized (NurseDayActivity.this) {
                                        if (seq != requestSeq) {
                                            return;
                                        }
                                        allsportlong = daySportLong;
                                        allstep = dayStep;
                                        xAxisLabel = datalist;
                                        Message msg = new Message();
                                        msg.what = 1;
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    onErrorAction();
                                }


                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                                onErrorAction();
                            }

                        }

                        @Override
                        public void onError(Call call, int statusCode, String errorMsg) {

                            Log.e("onError", "code=" + String.valueOf(statusCode) + " errorMsg" + errorMsg);
                            // This path has no sequence check, so a failure from an older request
                            // still shows the toast.
                            onErrorAction();

                        }

                    });

        } catch (JSONException e1) {
            // Only building the request body can throw here; in that case nothing is sent and no
            // toast is shown.
            e1.printStackTrace();
        }


    }

    /**
     * Routes failures through the handler so the toast is shown on the handler's looper rather
     * than on the callback's thread.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Distance is estimated at 0.75 m per step, e.g. 2000 steps shows "1500.00m"; duration is
     * shown as the summed sportLong followed by the minutes string.
     */
    private void updateTopView() {
        if (allstep > 0 && allsportlong > 0) {

            binding.tvshow1.setText(String.valueOf(allstep));
            binding.tvshow3.setText(String.format("%d%s", allsportlong, getString(R.string.min)));

            double m = allstep * 0.75;

            binding.tvshow2.setText(String.format("%.2fm", m));

        } else {

            binding.tvshow1.setText(String.valueOf(allstep));
            binding.tvshow3.setText(String.format("%d%s", allsportlong, getString(R.string.min)));

            double m = allstep * 0.75;

            binding.tvshow2.setText(String.format("%.2fm", m));
        }
    }

    /**
     * Requests the current day from its first to its last moment, using the same TimeTool bounds
     * as the date picker.
     */
    private void getTodayData() {

        long time = System.currentTimeMillis();
        long gettimestart = TimeTool.getDayFirst(time);
        long gettimeend = TimeTool.getDayEnd(time);

        getDayDataAction(imei, gettimestart, gettimeend, 0);

    }




    /**
     * Reached only after message 1, which is sent only after xAxisLabel gets a non-null list, so
     * the loop below runs safely and an empty day gives three empty lines after the tip toast.
     */
    private void updatedata() {
        Log.e("updatedata", "updatedata");
        if (xAxisLabel == null || xAxisLabel.size() == 0) {

            Toast.makeText(context, getString(R.string.tip3), Toast.LENGTH_SHORT).show();

        }
        Log.e("updatedata", "updatedata1");


        ArrayList<Entry> temperatures = new ArrayList<>();

        ArrayList<Entry> basetemperatures = new ArrayList<>();
        ArrayList<Entry> tjtemperatures = new ArrayList<>();

        for (int i = 0; i < xAxisLabel.size(); i++) {
            HealthStatusVo item = xAxisLabel.get(i);

            // All three lines share x = i; steps go to data set 0 on the left axis, body
            // temperature to set 1 and temperature to set 2 on the right axis.
            temperatures.add(new Entry(i, item.getStep()));
            basetemperatures.add(new Entry(i, item.getBodyTemperature()));
            tjtemperatures.add(new Entry(i, item.getTemperature()));


        }

        // Clears any highlight so the marker does not point at an index from the previous day's
        // data.
        binding.chart1.highlightValue(null);
        // After the first load, the chart already holds three sets, so only their values are
        // replaced and the chart is told to recompute ranges before redrawing; the view is limited
        // to 15 x units at a time.
        if (binding.chart1.getData() != null &&

                binding.chart1.getData().getDataSetCount() > 2) {
            ((LineDataSet) binding.chart1.getData().getDataSetByIndex(0)).setValues(temperatures);

            ((LineDataSet) binding.chart1.getData().getDataSetByIndex(1)).setValues(basetemperatures);

            ((LineDataSet) binding.chart1.getData().getDataSetByIndex(2)).setValues(tjtemperatures);


            binding.chart1.getData().notifyDataChanged();
            binding.chart1.notifyDataSetChanged();
            binding.chart1.invalidate();
            binding.chart1.setVisibleXRangeMaximum(15f);

        } else {
            // First load: builds the three styled sets in the index order the update branch above
            // relies on.
            LineDataSet set1 = new LineDataSet(temperatures, getString(R.string.recordtv1));


            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getColor(R.color.green));
            set1.setCircleColor(getColor(R.color.green));
            set1.setLineWidth(3f);
            set1.setCircleRadius(6f);
            set1.setCircleHoleRadius(3f);
            set1.setDrawCircleHole(true);

            set1.setCubicIntensity(40f);//设置折线的曲度
            set1.setDrawValues(false);

            LineDataSet set2 = new LineDataSet(basetemperatures, getString(R.string.recordtv4));
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(getColor(R.color.orange));
            set2.setCircleColor(getColor(R.color.orange));
            set2.setLineWidth(3f);
            set2.setCircleRadius(6f);
            set2.setHighLightColor(getColor(R.color.barblue));

            set2.setCircleHoleRadius(3f);
            set2.setDrawCircleHole(true);

            set2.setCubicIntensity(40f);
            set2.setDrawValues(false);


            LineDataSet set3 = new LineDataSet(tjtemperatures, getString(R.string.recordtv5));
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(getColor(R.color.red));
            set3.setCircleColor(getColor(R.color.red));
            set3.setLineWidth(3f);
            set3.setCircleRadius(6f);
            set3.setHighLightColor(getColor(R.color.red));

            set3.setCircleHoleRadius(3f);
            set3.setDrawCircleHole(true);

            set3.setCubicIntensity(40f);
            set3.setDrawValues(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            dataSets.add(set2);
            dataSets.add(set3);

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            binding.chart1.setData(data);


        }

    }


}
