/*
 * Loads a device's location history for a chosen time window from a server, page by page, and
 * draws it on an AMap map as a route with start, end and stop markers. The picker dialog or the
 * launching intent fills the shared query fields, then getHistoryList requests page 1 and the
 * handler chains the remaining pages. When the last page has arrived, initData builds the route
 * and posts a message that starts playback. During playback a Timer advances the seekbar one point
 * per tick. Each seekbar change, whether from the timer or from a drag, moves the camera and
 * updates the speed, time and distance readouts. The playback fields num, size, is_showing,
 * isPause and timer are shared by the buttons, the map touch listener and the timer task, so they
 * change together.
 */
package com.dravenex.carsafe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dravenex.carsafe.customcontrol.StrokeTextView;
import com.dravenex.carsafe.databinding.GdmapHistoryPageBinding;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.model.HisClass;
import com.dravenex.carsafe.model.NurseCellData;
import com.dravenex.carsafe.model.NurseCellType;
import com.dravenex.carsafe.model.StaticClass;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.HisPickerDialog;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.OverlayView;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.RecordLib;
import com.dravenex.carsafe.tools.GoogleGeocoder;
import com.dravenex.carsafe.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GDmapHistoryActivity extends BaseActivity {

    ImageButton button_back_page_alarm,button_mode_page_alarm,button_update_page_alarm,button_start_or_pause;
    Context context = this;
    /**
     * is_stop is set in onDestroy and makes the handler drop every later message; is_showing is
     * true while playback is advancing or about to advance.
     */
    boolean is_stop,is_showing = false;
    protected boolean isActivitypass = false;

    MapView mMapView = null;
    AMap mBaiduMap = null;
    SeekBar seekbar;
    /**
     * Index of the current playback point in both mListDatas and History_itemList. It starts at -1
     * so that the first timer tick advances it to 0.
     */
    int num = -1;
    private long lasthavedatatime;
    private HisPickerDialog mHisPickerDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Written by the speed dialog through the Constant mapping; the timer period itself is read
     * from SPEED_LEVELS.
     */
    static int CurTime = 300;
    private TimerTask mSendTimerTask = null;
    private OverlayView overlayView;
    /**
     * Map positions built in initData from the processed History_itemList, so index i matches
     * seekbar progress i and History_itemList entry i.
     */
    List<LatLng> mListDatas;
    /**
     * Set only while a timer exists and playback is paused. The timer keeps running and its ticks
     * skip advancing while this is true.
     */
    protected boolean isPause = false;
    private Marker changeMarker,makerstart,makerend;
    private Polyline myOverlay;
    private String imei;
    private double lat = 33.788948;
    private double lng = 120.257707;
    TextView tvcontent1, tvcontent2, tvcontent3, tvcontent4, tvcontent5, tvstatus;
    private ConstraintLayout lay1, lay2;
    /**
     * Point count taken when playback starts; both end checks compare the current index with size
     * - 1.
     */
    private int size;
    private long mstarttime;
    private long mendtime;
    private Boolean nowifi;
    private Boolean nolbs;
    private Boolean isauto;
    private int pagesize;
    private int pageno;
    /**
     * Points gathered across all pages. Page 1 replaces this list with a new one, and a response
     * compares its captured list with this field to tell whether a newer query has started.
     */
    private ArrayList<HisClass> History_itemList;
    /**
     * Runs UI work for the background paths: 0 network or parse error, 1 no data, 250 end of
     * playback, 230 fetch the next page, 231 all pages loaded, 66 start playback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (is_stop) {
                return;
            }
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, context.getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                    close_dailog();
                    break;
                case 1:
                    Toast.makeText(context, context.getString(R.string.errorA102) + ":A1022", Toast.LENGTH_SHORT).show();
                    close_dailog();
                    break;
                case 250:
                    stop_history();
                    break;
                case 230:
                    // pageno here is the field that the response callback set to current + 1, so
                    // each 230 message requests the following page.
                    getHistoryList(imei, mstarttime, mendtime, pageno, MaxpageSize);
                    break;
                case 231:
                    close_dailog();
                    // The loading dialog is closed before initData, so an exception there cannot
                    // leave the dialog up.
                    initData();
                    break;
                case 66:
                    button_start_or_pause_click();
                    break;
            }
        }
    };

    /**
     * Running totals for the summary panel: topallmileage is the sum of metre distances between
     * consecutive kept points, topmaxspeed the highest speed seen, and toptime the run time from
     * RecordLib.
     */
    private float topallmileage;
    private double topmaxspeed;
    private long toptime;
    private List<Marker> markerstopList;
    /**
     * Previous kept point, used to measure the next segment. It is null at the start of a query,
     * so the first point adds no distance.
     */
    private LatLng lastlalo;
    private NurseCellData mNurseCellData;
    private GoogleGeocoder geocoder;
    private StrokeTextView mSTHtv;
    private int ZoomSize;
    /**
     * Threshold compared with each stop's dTime in initData. Only longer stops get a marker, and 0
     * disables stop markers. The default is 180 * 1000.
     */
    private long stopainterval;
    private  int listsize;
    /**
     * Needs a non-empty point list, otherwise shows an error. It toggles between pause and play.
     */
    private void button_start_or_pause_click() {
        if(mListDatas == null)
        {
            Toast.makeText(context, context.getString(R.string.errorA102) + " A1092", Toast.LENGTH_SHORT).show();
            return;
        }
        if(mListDatas.size()<1)
        {
            Toast.makeText(context, context.getString(R.string.errorA102) + " A1092", Toast.LENGTH_SHORT).show();
            return;
        }

        if (is_showing) {
            pause_click();
        } else {
            start_click();
        }
        // After stop_history or at first play there is no timer, so playback restarts from the
        // first point. While paused the timer still exists, and play just clears isPause.
        if (timer == null) {
            show_history_list_start();
        }
    }
    /**
     * During playback the camera follows the point and the centred overlay arrow marks it, so the
     * static marker is removed.
     */
    private void start_click(){
        button_start_or_pause.setImageResource(R.drawable.seekstop);
        is_showing = true;
        isPause = false;
        overlayView.setVisibility(View.VISIBLE);
        if(changeMarker!=null)
        {
            changeMarker.remove();
            changeMarker = null;
        }
    }
    /**
     * When paused the camera no longer follows the point, so the overlay is hidden and the rotated
     * marker is placed at index num instead. isPause is raised only if a timer is running.
     */
    private void pause_click(){
        button_start_or_pause.setImageResource(R.drawable.seekstart);
        is_showing = false;
        if(timer != null){
            isPause = true;
        }
        overlayView.setVisibility(View.GONE);
        addMarkerTopMap(num);
    }
    /**
     * Cancels the timer entirely, unlike pause, so the next play rebuilds it and starts over from
     * index 0.
     */
    private void stop_history(){
        button_start_or_pause.setImageResource(R.drawable.seekstart);
        is_showing = false;
        isPause = false;
        cleanSendTimerTask();
        overlayView.setVisibility(View.GONE);
        addMarkerTopMap(num);
    }

    /**
     * Max is the last valid index. Setting progress to 0 first makes the bar start at the
     * beginning under the new range.
     */
    private void seekbar_init(int max){
        seekbar.setProgress(0);
        seekbar.setMax(max);
    }

    private GdmapHistoryPageBinding binding;

    /**
     * The map view has to exist before mMapView.onCreate, and lasthavedatatime has to be set
     * before initHisPickerDialog. The query then comes either from intent extras or from the
     * picker dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GdmapHistoryPageBinding.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = binding.getRoot();
        setContentView(view);
        geocoder = new GoogleGeocoder(this.context);
        stopainterval = 180 * 1000 ;
        ZoomSize = 15;
        mLoadingDialog = new LoadingDialog(this);
        button_back_page_alarm = (ImageButton) findViewById(R.id.button_back_page_alarm);
        button_mode_page_alarm = (ImageButton) findViewById(R.id.button_mode_page_alarm);
        button_update_page_alarm = (ImageButton) findViewById(R.id.button_update_page_alarm1);

        tvcontent1 = binding.tvname;
        tvcontent2 = binding.tvcontent2;
        tvcontent3 = binding.tvcontent3;
        tvcontent4 = binding.tvcontent4;
        tvcontent5 = binding.tvcontent5;

        binding.buttonspeed.setOnClickListener(new ButtomOnClickListener());
        binding.seekfirst.setOnClickListener(new ButtomOnClickListener());
        binding.seekend.setOnClickListener(new ButtomOnClickListener());
        binding.tvtimeused.setVisibility(View.GONE);
        binding.lay2.setVisibility(View.GONE);
        tvstatus = binding.tvtimeused;
        lay1 = binding.lay1;
        lay2 = binding.lay2;
        lay1.setOnClickListener(new ButtomOnClickListener());
        button_mode_page_alarm.setOnClickListener(new ButtomOnClickListener());
        button_back_page_alarm.setOnClickListener(new ButtomOnClickListener());
        button_update_page_alarm.setOnClickListener(new ButtomOnClickListener());
        button_start_or_pause = binding.seekstartorstop;
        button_start_or_pause.setOnClickListener(new ButtomOnClickListener());
        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");

        InitMapView();
        mMapView.onCreate(savedInstanceState);

        seekbar = binding.seekBar1;
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Handles progress set by the timer, by the first and last buttons and by
                // dragging. It is ignored while a finger is on the map, so a touch does not also
                // move the marker.
                if(mListDatas!=null&&mListDatas.size()>=1) {
                    if (!isUserInteracting.get()) {
                        num = progress;
                        LatLng latLng = mListDatas.get(num);
                        // History_itemList and mListDatas have the same length after initData, so
                        // the progress index is valid for both.
                        float course = History_itemList.get(num).getCourse();
                        // While playing, only the centred arrow's rotation changes. While stopped
                        // or paused, the map marker moves to the chosen point.
                        if(is_showing) {
                            if (overlayView != null) {
                                overlayView.setRotationImmediately(course);
                            }
                        }else{
                            Log.e("seekbar.getProgress();changeMarker ",String.valueOf(progress));
                            addMarkerTopMap(num);
                        }
                        check_if_out_of_mapview(latLng);
                        binding.tvcontent9.setText(History_itemList.get(num).getSpeedStr());
                        binding.tvcontent10.setText(History_itemList.get(num).getStsTimeStr());
                        binding.tvcontent8.setText(History_itemList.get(num).getDistanceStr());
                        // Reaching the last index ends playback; for example, with 10 points,
                        // progress 9 posts message 250.
                        if (progress >= size - 1) {
                            Message message = new Message();
                            message.what = 250;
                            message.obj = "";
                            handler.sendMessage(message);
                        }
                    }
                }else{
                    Toast.makeText(context, context.getString(R.string.errorA102)+" A102", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbar.setEnabled(true);
        LatLng latLng = null;
        ClusterItem selectitem = PublicVarClass.sharedCenter().getSelectItem();
        // The item selected elsewhere in the app supplies the first camera position, the title and
        // the newest data time handed to the picker. Without it the title is the IMEI and the
        // current time is used.
        if (selectitem != null) {
            latLng = selectitem.getPosition();
            lasthavedatatime = selectitem.getLastStsTime();
            tvcontent1.setText(selectitem.getName());

        } else {
            lasthavedatatime = System.currentTimeMillis();
            tvcontent1.setText(imei);
        }
        if (latLng != null) {
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, ZoomSize);
            mBaiduMap.moveCamera(mCameraUpdate);
        }
        initHisPickerDialog();
        Boolean had_extra = intent.getBooleanExtra("hadex", false);
        // With the "hadex" extra the query runs at once from the intent; otherwise the user picks
        // the window first.
        if (had_extra) {
            autoToGetHistoryList(intent);
        } else {
            show_select_time_dialog();
        }
        // A request started above already received page 1 as an argument, and later pages take
        // pageno from the response, so resetting the field here does not change which page is
        // fetched.
        pageno = 0;
        listsize = 0;
        is_stop = false;
        clearTopParam();
        updateTopView();
    }


    /**
     * Called from the map touch listener, so the button and overlay changes are posted to the UI
     * thread.
     */
    private void pausePlayback() {
        runOnUiThread(() -> pause_click());
    }
    private void resumePlaybcak() {
        runOnUiThread(() -> start_click());
    }

    /**
     * One listener class for all buttons, dispatched by view id. Both the update button and the
     * speed button cycle the playback speed.
     */
    public class ButtomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.e("ButtomOnClickListener","id:"+String.valueOf(v.getId()));
            switch (v.getId()) {
                case R.id.button_back_page_alarm:
                    finish();
                    break;
                case R.id.button_update_page_alarm1:
                    toggleSpeed();
                    break;
                case R.id.button_mode_page_alarm:
                    show_select_time_dialog();
                    break;
                case R.id.seekstartorstop:
                    Log.e("test","button_start_or_pause_click");
                    button_start_or_pause_click();
                    break;
                case R.id.buttonspeed:
                    toggleSpeed();
                    break;
                // Pausing first makes is_showing false, so the setProgress call that follows moves
                // the map marker to the first or last point through the seekbar listener.
                case R.id.seekfirst:
                    pause_click();
                    seekbar.setProgress(0);
                    break;
                case R.id.seekend:
                    pause_click();
                    seekbar.setProgress(seekbar.getMax());
                    break;
                // Toggles the expanded detail panel. Opening it fills the start and end addresses
                // and starts a reverse geocode if none is cached.
                case R.id.lay1:
                    if (lay2.getVisibility() == View.GONE) {
                        lay2.setVisibility(View.VISIBLE);
                        updateExpandedState(mNurseCellData);
                    } else {
                        lay2.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private Timer timer;
    /**
     * Index into SPEED_LEVELS and SPEED_STRING; it also selects camera jump versus animation in
     * check_if_out_of_mapview.
     */
    private int currentSpeedIndex = 0;
    private final Object lock = new Object();
    /**
     * Milliseconds between playback ticks, paired by index with the labels in SPEED_STRING: 175 ms
     * is X1, 125 ms is X2 and 80 ms is X4.
     */
    private static final int[] SPEED_LEVELS = {175, 125, 80};
    private static final String[] SPEED_STRING = {"X1","X2","X4"};

    /**
     * Replaces any running timer with a new Timer and task that fire immediately and then every
     * SPEED_LEVELS[currentSpeedIndex] ms. num is not reset, so a speed change continues from the
     * current point.
     */
    private void init_timetask(){
        if(timer != null){
            cleanSendTimerTask();
        }
        timer = new Timer();
        if (mSendTimerTask == null) {
            mSendTimerTask = new TimerTask() {
                @Override
                public synchronized void run() {
                    // The Timer thread must not touch views, so each tick only posts a runnable to
                    // the handler. It carries the task identity so that a stale runnable can be
                    // recognised.
                    final TimerTask tick = this;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A tick queued before its timer was cleaned up is dropped.
                            if (tick == mSendTimerTask && !isPause) {
                                // Advances one point per tick. For example, with size 5 the ticks
                                // set num to 0, 1, 2, 3, then 4, at which point message 250 is
                                // posted and the last progress is still applied.
                                num++;
                                if (num >= size - 1) {
                                    Message message = new Message();
                                    message.what = 250;
                                    message.obj = "";
                                    handler.sendMessage(message);
                                }
                                seekbar.setProgress(num);
                            }
                        }
                    });
                }
            };
        }
        if (timer != null && mSendTimerTask != null) {
            timer.schedule(mSendTimerTask, 0, SPEED_LEVELS[currentSpeedIndex]);
        }
    }

    /**
     * Snapshots the point count and resets the seekbar and the index to -1 before the first tick.
     * An empty list stops playback and reports an error instead.
     */
    private void show_history_list_start() {
        size = mListDatas.size();
        if (size == 0) {
            stop_history();
            Toast.makeText(context, context.getString(R.string.errorA102)+" A102", Toast.LENGTH_SHORT).show();
            close_dailog();
        } else {
            seekbar_init(size - 1);
            num = -1;
            is_showing = true;
            init_timetask();
        }
    }

    /**
     * A cancelled TimerTask or Timer cannot be scheduled again, so both references are nulled to
     * make init_timetask build fresh ones.
     */
    private void cleanSendTimerTask() {
        if (mSendTimerTask != null) {
            mSendTimerTask.cancel();
            mSendTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Removes every overlay the previous query drew and drops both point lists, so a new query
     * starts with nothing on the map.
     */
    private void cleanMark() {
        if (changeMarker != null) {
            changeMarker.remove();
            changeMarker = null;
        }
        if (makerstart != null) {
            makerstart.remove();
            makerstart = null;
        }
        if (makerend != null) {
            makerend.remove();
            makerend = null;
        }
        if (myOverlay != null) {
            myOverlay.remove();
            myOverlay = null;
        }
        if (History_itemList != null) {
            History_itemList.clear();
            History_itemList = null;
        }

        if (mListDatas != null) {
            mListDatas.clear();
            mListDatas = null;
        }
        if(markerstopList!=null) {
            for (int i = 0; i < markerstopList.size(); i++) {
                markerstopList.get(i).remove();
            }
            markerstopList.clear();
            markerstopList = null;
        }
    }

    /**
     * Runs once all pages are in. It marks long stops, shows the totals and time window, places
     * start and end markers, rebuilds the point lists from RecordLib and draws the route, then
     * starts playback a second later.
     */
    private void initData() {
        if (History_itemList == null || History_itemList.size() == 0) {
            onNoDateAction();
            return;
        }
        LatLng oStartLohHi = new LatLng(History_itemList.get(0).getLatitude(), History_itemList.get(0).getLongitude());
        int size = History_itemList.size();
        // A single point is duplicated so that the list holds two entries for RecordLib and the
        // route. End-marker indexing still uses the size read before this, which is 1 here, so the
        // index is 0.
        if (size == 1) {
            HisClass tmpHisClass = History_itemList.get(0);
            History_itemList.add(tmpHisClass);
        }
        long startTime = mstarttime;
        long endTime = mendtime;
        RecordLib mRecordLib = new RecordLib(History_itemList,startTime,endTime);

        if (stopainterval > 0) {
            ArrayList<StaticClass> mStaticList = mRecordLib.getStaticPoints();
            List<Marker> stopMarkerList = new ArrayList<>();
            for (int i = 0; i < mStaticList.size(); i++) {
                StaticClass sc = mStaticList.get(i);
                Log.e("检测到静止点","dTime="+ TimeTool.changeSecToDHMString(sc.dTime,context)+" starttime="+ TimeTool.convertLongTimeToString(sc.prevTime,"yyyy-MM-dd HH:mm:ss")+" end="+ TimeTool.convertLongTimeToString(sc.stsTime,"yyyy-MM-dd HH:mm:ss"));
                // Only stops longer than stopainterval get a marker. The label number is the
                // stop's position in RecordLib's list plus one, so numbers skip where shorter
                // stops were filtered out.
                if (sc.dTime > stopainterval) {
                    LatLng latLng = new LatLng(sc.lat, sc.lng);
                    View view2 = LayoutInflater.from(context).inflate(R.layout.marker_bg_stop, null);
                    TextView marker1 = view2.findViewById(R.id.tv1);
                    marker1.setText(getString(R.string.stoptime)+" "+TimeTool.changeSecToDHMString(sc.dTime,context));
                    TextView marker2 = view2.findViewById(R.id.tv2);
                    marker2.setText(String.valueOf(i + 1));
                    BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromView(view2);
                    MarkerOptions markerOptions2 = new MarkerOptions()
                            .position(latLng)
                            .anchor(0.5f,1f)
                            .icon(bitmapDescriptor2);
                    Marker smark = mBaiduMap.addMarker(markerOptions2);
                    smark.setZIndex(0);
                    smark.setObject(sc);
                    stopMarkerList.add(smark);
                }
            }
            markerstopList = stopMarkerList;
        }
        // The run time must be set before updateTopView, which shows zeros while toptime is 0.
        toptime = mRecordLib.calculateRunTime();
        updateTopView();
        binding.tvcontent6.setText(TimeTool.convertLongTimeToString(startTime,"yyyy-MM-dd HH:mm:ss"));
        binding.tvcontent7.setText(TimeTool.convertLongTimeToString(endTime,"yyyy-MM-dd HH:mm:ss"));
        View view1 = LayoutInflater.from(context).inflate(R.layout.markerstartorend, mMapView, false);
        MarkerOptions options2 = new MarkerOptions();
        options2.position(oStartLohHi);
        options2.icon(BitmapDescriptorFactory.fromView(view1));
        options2.anchor(0.5f, 1.0f);
        makerstart = mBaiduMap.addMarker(options2);
        // 末点标注
        View view2 = LayoutInflater.from(context).inflate(R.layout.markerstartorend, mMapView, false);
        ConstraintLayout layout2 = view2.findViewById(R.id.linearLayout);
        layout2.setBackgroundResource(R.drawable.markerend);
        LatLng oEndLohHi = new LatLng(History_itemList.get(size - 1).getLatitude(), History_itemList.get(size - 1).getLongitude());
        MarkerOptions options3 = new MarkerOptions();
        options3.position(oEndLohHi);
        options3.icon(BitmapDescriptorFactory.fromView(view2));
        options3.anchor(0.5f, 1.0f);
        makerend = mBaiduMap.addMarker(options3);

        NurseCellData data = new NurseCellData(NurseCellType.Interval);
        data.setStartLon(oStartLohHi.longitude);
        data.setStartLat(oStartLohHi.latitude);
        data.setEndLon(oEndLohHi.longitude);
        data.setEndLat(oEndLohHi.latitude);
        mNurseCellData = data;
        // Later steps use RecordLib's reworked list. The start and end markers above were placed
        // from the list before this step, and mListDatas is built from the new list so the indexes
        // stay aligned.
        History_itemList = mRecordLib.getNewhistPtList(History_itemList);
        for (int i = 0; i < History_itemList.size(); i++) {
            HisClass oEndLohHi2 = History_itemList.get(i);
            mListDatas.add(new LatLng(oEndLohHi2.getLatitude(), oEndLohHi2.getLongitude()));
        }
        // The seekbar range now covers the processed points; for example, 120 points give max 119.
        seekbar_init(mListDatas.size() - 1);
        List<BitmapDescriptor> listTextureRes = new ArrayList<>();
        listTextureRes.add(BitmapDescriptorFactory.fromResource(R.drawable.traffic_texture_smooth));

        List<Integer> mListIndex = new ArrayList<>();
        for (int i = 0; i < mListDatas.size(); i++) {
            mListIndex.add(i);
        }
        PolylineOptions options8 = new PolylineOptions();
        options8.addAll(mListDatas).setCustomTexture(listTextureRes.get(0))
                .setUseTexture(true).setCustomTextureIndex(mListIndex).width(25)
                .color(0xAAFF0000);
        myOverlay = mBaiduMap.addPolyline(options8);
        mBaiduMap.moveCamera(CameraUpdateFactory.newLatLngZoom(oStartLohHi, ZoomSize));
        overlayView.setRotationImmediately(History_itemList.get(0).getCourse());
        // The index is set to the first point; show_history_list_start later resets it to -1 when
        // the timer starts.
        num = 0;
        // Waits one second off the UI thread, then posts message 66. Since is_showing is false
        // after the page-1 reset, that click starts playback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 66;
                message.obj = "";
                handler.sendMessage(message);
            }
        }).start();
    }
    /**
     * True only when the point's screen position lies in the central 20% of the map in both
     * directions. For example, with a width of 1000 px, x must be between 400 and 600.
     */
    private boolean isMarkerVisible(LatLng position){
        Point point = mBaiduMap.getProjection().toScreenLocation(position);
        int screenWidth = mMapView.getWidth();
        int screenHeight = mMapView.getHeight();

        int boundaryWidth = (int)(screenWidth*0.4f);
        int boundaryHeight = (int)(screenHeight*0.4f);

        return point.x >= boundaryWidth && point.x <= screenWidth - boundaryWidth &&
                point.y >= boundaryHeight && point.y <= screenHeight - boundaryHeight;
    }


    /**
     * At X4, the highest index, the camera jumps; at slower speeds it animates for 80 ms, which is
     * shorter than their 175 or 125 ms tick.
     */
    private void check_if_out_of_mapview(LatLng latLng) {
        runOnUiThread(()->{
            if(currentSpeedIndex>1){
                mBaiduMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }else {
                mBaiduMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 80, null);
            }
        });
    }

    /**
     * Stopping the handler and the timer before the map is destroyed keeps queued ticks and page
     * messages from touching released views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_stop = true;
        handler.removeCallbacksAndMessages(null);
        cleanSendTimerTask();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if(mMapView!=null)
            mMapView.onDestroy();
        if(geocoder!=null)
            geocoder.cancelAllRequests();
    }

    @Override
    protected void onResume() {
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        if(mMapView!=null)
            mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if(mMapView!=null)
            mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState )，实现地图生命周期管理
        if(mMapView!=null)
            mMapView.onSaveInstanceState(outState);
    }

    /**
     * Pauses playback and offers the speed array as single-choice items. A choice stores CurTime
     * and the label, and rebuilds a running timer.
     */
    private void show_speed_select_dialog() {
        pause_click();
        String[] speedArray = getResources().getStringArray(R.array.speed_array);
        int selectedItem = Constant.currtime_to_id(CurTime);
        new AlertDialog.Builder(this)
                .setTitle(context.getString(R.string.dailog4T))
                .setSingleChoiceItems(speedArray, selectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 处理单选按钮选项点击事件
                        // 用户选择了一个选项时，which参数会包含选中项的索引
                        CurTime = Constant.id_to_currtime(which);
                        binding.buttonspeed.setText(Constant.id_to_showstr(which));
                        if (timer != null) {
                            init_timetask();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消按钮
                    }
                })
                .create().show();
    }

    /**
     * Pauses playback first so the route does not keep moving behind the dialog.
     */
    private void show_select_time_dialog(){
        Log.e("mHisPickerDialog","mHisPickerDialog");
        pause_click();
        mHisPickerDialog.show();
    }

    private void close_dailog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
    /**
     * Creates the picker once. Its confirm button stores the filter flags, time window and stop
     * threshold, then requests page 1, which clears the previous query.
     */
    private void initHisPickerDialog() {
        if (mHisPickerDialog == null) {
            mHisPickerDialog = new HisPickerDialog(this.context, lasthavedatatime);
            mHisPickerDialog.setOnHistorySureButtonClickListener(new HisPickerDialog.OnHistorySureButtonClickListener() {
                @Override
                public void onClick(long startTime, long endTime, Boolean nowifi, Boolean nolbs, Boolean autoquery,long interval) {
                    Log.e("initHisPickerDialog", TimeTool.convertLongTimeToString(startTime) + "-" + TimeTool.convertLongTimeToString(endTime) + "-" + nowifi + "-" + nolbs + "-" + autoquery);
                    GDmapHistoryActivity.this.nowifi = nowifi;
                    GDmapHistoryActivity.this.nolbs = nolbs;
                    GDmapHistoryActivity.this.isauto = autoquery;
                    GDmapHistoryActivity.this.mstarttime = startTime;
                    GDmapHistoryActivity.this.mendtime = endTime;
                    GDmapHistoryActivity.this.pageno = 1;
                    GDmapHistoryActivity.this.stopainterval = interval;
                    getHistoryList(imei, mstarttime, mendtime, pageno, MaxpageSize);
                }
            });
        }
    }
    /**
     * Records requested per page; the response's current and pages decide whether another page
     * follows.
     */
    private static final int MaxpageSize = 500;
    /**
     * Fetches one page. Page 1 also stops playback, clears the map and all lists and totals, and
     * closes the picker. An empty IMEI returns without a request or any message.
     */
    private void getHistoryList(String imei, long startTime, long endTime, int pageno, int pagesize) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        if(pageno == 1){
            stop_history();
            cleanMark();
            mBaiduMap.clear();
            mHisPickerDialog.dismiss();
            History_itemList = new ArrayList<>();
            mListDatas = new ArrayList<>();
            clearTopParam();
        }

        final ArrayList<HisClass> requestList = History_itemList;
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/location/historyRecord")
                .addParam("deviceImei", imei)
                .addParam("startTime", String.valueOf(startTime))
                .addParam("endTime", String.valueOf(endTime))
                .addParam("page", String.valueOf(pageno))
                .addParam("pageSize", String.valueOf(pagesize))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String response) {
                        if (requestList != History_itemList) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("retCode") == 1) {
                                JSONObject his_obj = jsonObject.getJSONObject("result");
                                JSONArray records = his_obj.getJSONArray("records");
                                int current = his_obj.getInt("current");
                                int pages = his_obj.getInt("pages");
                                Log.e("getHistoryList",current+"--"+pages);
                                // A result with zero pages is reported as no data rather than as
                                // an error.
                                if (pages==0) {
                                    onNoDateAction();
                                } else {
                                    for (int index = 0; index < records.length(); index++) {
                                        JSONObject jsonObjectP = (JSONObject) records.get(index);
                                        String locateSts = jsonObjectP.getString("locateSts");
                                        Boolean isdraw = true;
                                        // Points with status "1" are dropped when nolbs is set,
                                        // and status "2" when nowifi is set. Any other status is
                                        // always kept.
                                        if(locateSts.equals("1")){
                                            if(nolbs)
                                                isdraw = false;
                                        }else if(locateSts.equals("2")){
                                            if(nowifi)
                                                isdraw = false;
                                        }
                                        if(isdraw){
                                            double decimalLatitude = jsonObjectP.getDouble("latitude");
                                            double decimalLongitude = jsonObjectP.getDouble("longitude");
                                            // Server coordinates are converted from WGS-84 to
                                            // GCJ-02, the system AMap draws in, before being
                                            // stored or measured.
                                            double[] coord = PositionUtil.gps84_To_Gcj02(decimalLatitude, decimalLongitude);
                                            LatLng latLng = new LatLng(coord[0], coord[1]);
                                            double speed = jsonObjectP.getDouble("speed");
                                            int course = jsonObjectP.getInt("course");
                                            long stsTime = jsonObjectP.getLong("stsTime");
                                            if (speed > topmaxspeed)
                                                topmaxspeed = speed;
                                            // Distance grows only across kept points, and each
                                            // point stores the running total. For example, three
                                            // kept points 100 m apart store 0, 100 and 200.
                                            if (lastlalo != null) {
                                                float distance = AMapUtils.calculateLineDistance(lastlalo, latLng);
                                                topallmileage += distance;
                                                lastlalo = latLng;
                                            } else {
                                                lastlalo = latLng;
                                            }

                                            HisClass historyData = new HisClass();
                                            historyData.setSpeed(speed);
                                            historyData.setLatitude(coord[0]);
                                            historyData.setLongitude(coord[1]);
                                            historyData.setCourse(course);
                                            historyData.setStsTime(stsTime);
                                            historyData.setLocateSts(locateSts);
                                            historyData.setDistance(topallmileage);
                                            requestList.add(historyData);
                                        }else{
                                            long stsTime = jsonObjectP.getLong("stsTime");
                                            Log.e("getHistoryList","丢掉数据时间 ="+TimeTool.convertLongTimeToString(stsTime));
                                        }
                                    }
                                    // The last page triggers route building. Otherwise the next
                                    // page number is stored in the field and message 230 requests
                                    // it.
                                    if(current>=pages) {
                                        Message message = new Message();
                                        message.what = 231;
                                        handler.sendMessage(message);
                                    }
                                    else {
                                        GDmapHistoryActivity.this.pageno = current+1;
                                        Message message = new Message();
                                        message.what = 230;
                                        handler.sendMessage(message);
                                    }
                                }
                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorInfo) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + errorInfo);
                        onErrorAction();
                    }
                });
    }

    /**
     * Handled as message 0, which shows a network error toast and closes the loading dialog.
     */
    private void onErrorAction() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Handled as message 1, which shows the no-data toast and closes the loading dialog.
     */
    private void onNoDateAction() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
    /**
     * Reads the same query values the picker would supply, with defaults of start time 0, end time
     * 0 and a stop threshold of 180 * 1000, then requests page 1.
     */
    private void autoToGetHistoryList(Intent intent) {
        nowifi = intent.getBooleanExtra("nowifi", false);
        nolbs = intent.getBooleanExtra("nolbs", false);
        isauto = intent.getBooleanExtra("isauto", false);
        mstarttime = intent.getLongExtra("starttime", 0);
        mendtime = intent.getLongExtra("endtime", 0);
        stopainterval = intent.getLongExtra("timelong", 180*1000);
        pageno = 1;
        Log.e("initHisPickerDialog", TimeTool.convertLongTimeToString(mstarttime) + "-" + TimeTool.convertLongTimeToString(mendtime) + "-" + nowifi + "-" + nolbs + "-" + isauto+"-"+String.valueOf(stopainterval));
        getHistoryList(imei, mstarttime, mendtime, pageno, MaxpageSize);
    }
     /**
      * Also forgets the endpoint address data, so the detail panel shows nothing until initData
      * builds it again.
      */
     private void clearTopParam() {
        toptime = 0;
        topmaxspeed = 0;
        topallmileage = 0;
        lastlalo = null;
        mNurseCellData = null;
    }

    /**
     * Figures are shown only when toptime is positive, which also keeps the average-speed division
     * away from zero.
     */
    private void updateTopView(){
        if (toptime > 0) {
            tvcontent2.setText(String.format("%.2fkm", topallmileage / 1000));
            tvcontent3.setText(TimeTool.changeSecToDHMString(toptime, context));
            double AverageSpeed = 60 * 60 * topallmileage / toptime;
            tvcontent4.setText(String.format("%.2fkm/h", AverageSpeed));
            tvcontent5.setText(String.format("%.2fkm/h", topmaxspeed));
        }else{
            tvcontent2.setText("0km");
            tvcontent3.setText("0");
            tvcontent4.setText("0km/h");
            tvcontent5.setText("0km/h");
        }
    }
    /**
     * Creates the map view in code and stretches it to fill laymap through 0-size constraints to
     * the parent edges. It then pins the approval-number text 200 px down and 20 px in from the
     * top-left, disables rotate, tilt and compass, and adds the overlay arrow.
     */
    private void InitMapView() {
        ConstraintSet mapLaySet = new ConstraintSet();
        mapLaySet.clone(binding.laymap);
        mMapView = new MapView(this.context);
        mMapView.setId(View.generateViewId());
        binding.laymap.addView(mMapView);
        mapLaySet.constrainWidth(mMapView.getId(), 0);
        mapLaySet.constrainHeight(mMapView.getId(), 0);
        mapLaySet.connect(mMapView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        mapLaySet.connect(mMapView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        mapLaySet.connect(mMapView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        mapLaySet.connect(mMapView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        mSTHtv = Constant.getSTHTextView(this.context);
        binding.laymap.addView(mSTHtv);
        mapLaySet.constrainWidth(mSTHtv.getId(), ConstraintSet.WRAP_CONTENT);
        mapLaySet.constrainHeight(mSTHtv.getId(), ConstraintSet.WRAP_CONTENT);
        mapLaySet.connect(mSTHtv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 200);
        mapLaySet.connect(mSTHtv.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 20);
        mapLaySet.applyTo(binding.laymap);

        mBaiduMap = mMapView.getMap();
        if (mBaiduMap != null) {
            UiSettings uiSettings = mBaiduMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setCompassEnabled(false);
            mSTHtv.setText(this.context.getString(R.string.sth2)+mBaiduMap.getMapContentApprovalNumber()+"\n"+this.context.getString(R.string.sth1));
        }
        // Must come after the map view is added, because the overlay is constrained to it and
        // placed in its parent.
        addOverlayView();
        mBaiduMap.setOnMapTouchListener(mapTouchListener);
    }
    /**
     * For each endpoint, an invalid coordinate shows a fixed text, a failed lookup shows the error
     * text, and a cached address is shown. Otherwise a reverse geocode starts unless one is
     * already running. Each lookup callback calls this method again to show its result.
     */
    private void updateExpandedState(NurseCellData data) {
        if(data == null)
            return;
        if (!PositionUtil.isValidCoordinate(data.getStartLat(),data.getStartLon())) {
            data.address = getString(R.string.setitemm35);
            binding.tvstartaddress.setText(data.address);
        }else{
            if(data.hasError) {
                binding.tvstartaddress.setText(getString(R.string.setitemm36));
            }else {
                if(data.address!=null)
                    binding.tvstartaddress.setText(data.address);
                else {
                    if (!data.isLoading)
                        startGeocoding(data);
                }
            }
        }

        if (!PositionUtil.isValidCoordinate(data.getEndLat(),data.getEndLon())) {
            data.addressEnd = getString(R.string.setitemm35);
            binding.tvendaddress.setText(data.addressEnd);
        }else{
            if(data.hasErrorEnd) {
                binding.tvendaddress.setText(getString(R.string.setitemm36));
            }else {
                if(data.addressEnd!=null)
                    binding.tvendaddress.setText(data.addressEnd);
                else {
                    if (!data.isLoadingEnd)
                        endGeocoding(data);
                }
            }
        }
    }
    /**
     * isLoadingEnd blocks a second request while one is pending. Both outcomes clear it and
     * refresh the panel, and a failure sets hasErrorEnd so no retry starts on later refreshes.
     */
    private void endGeocoding(NurseCellData item) {
        if(item==null)
            return;
        if(!item.isLoadingEnd) {
            item.isLoadingEnd = true;
            geocoder.reverseGeocode(item.getEndLat(), item.getEndLon(), new GoogleGeocoder.GeocodeCallback() {
                @Override
                public void onSuccess(String address) {
                    item.isLoadingEnd = false;
                    item.hasErrorEnd = false;
                    item.addressEnd = address;
                    udapteViewOnRunThread();
                }
                @Override
                public void onFailure(String errorMessage) {
                    Log.e("onFailure",errorMessage.toString());
                    item.isLoadingEnd = false;
                    item.hasErrorEnd = true;
                    udapteViewOnRunThread();
                }
            });
        }
    }
    /**
     * Same as endGeocoding but for the start point, using the isLoading, hasError and address
     * fields.
     */
    private void startGeocoding(NurseCellData item) {
        if(item==null)
            return;
        if(!item.isLoading) {
            // 开始加载
            item.isLoading = true;
            geocoder.reverseGeocode(item.getStartLat(), item.getStartLon(), new GoogleGeocoder.GeocodeCallback() {
                @Override
                public void onSuccess(String address) {
                    item.isLoading = false;
                    item.hasError = false;
                    item.address = address;
                    udapteViewOnRunThread();
                }
                @Override
                public void onFailure(String errorMessage) {
                    Log.e("onFailure",errorMessage.toString());
                    item.isLoading = false;
                    item.hasError = true;
                    udapteViewOnRunThread();
                }
            });
        }
    }

    /**
     * Geocoder callbacks may arrive off the main thread, so the panel refresh is posted to the
     * main looper.
     */
    private void udapteViewOnRunThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateExpandedState(mNurseCellData);
            }
        });
    }

    /**
     * Out-of-range indexes, including the -1 used before playback, are ignored. The marker is
     * created on first use and then moved and rotated.
     */
    private void addMarkerTopMap(int num) {
        if (History_itemList == null)
            return;
        if (num >= History_itemList.size())
            return;
        if (num < 0)
            return;
        HisClass oEndLohHi = History_itemList.get(num);
        LatLng curPosition = new LatLng(oEndLohHi.getLatitude(),oEndLohHi.getLongitude());
        if (changeMarker == null) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.markerview, mMapView, false);
            MarkerOptions options = new MarkerOptions();
            options.position(curPosition);
            options.icon(BitmapDescriptorFactory.fromView(view1));
            options.anchor(0.5f, 0.5f);
            changeMarker = mBaiduMap.addMarker(options);
            if (changeMarker != null) {
                float course = oEndLohHi.getCourse();
                // Turns the course into the marker's rotation value; for example, course 30 gives
                // 330.
                float angle = 360 - course;
                changeMarker.setRotateAngle(angle);
            }
        } else {
            float course = oEndLohHi.getCourse();
            float angle = 360 - course;
            changeMarker.setRotateAngle(angle);
            changeMarker.setPosition(curPosition);
        }
    }
    /**
     * Adds a 30 dp square arrow centred over the map by 0.5 biases on both axes; on a density-2
     * screen that is 60 px. Playback keeps the current point under it by moving the camera.
     */
    private void addOverlayView() {
        overlayView = new OverlayView(this);
        overlayView.setId(View.generateViewId());
        overlayView.setVisibility(View.VISIBLE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(size, size);
        overlayView.setLayoutParams(layoutParams);
        ConstraintLayout parentLayout = (ConstraintLayout) mMapView.getParent();
        parentLayout.addView(overlayView);
        ConstraintSet mapViewSet = new ConstraintSet();
        mapViewSet.clone(parentLayout);
        mapViewSet.connect(overlayView.getId(), ConstraintSet.START, mMapView.getId(), ConstraintSet.START, 0);
        mapViewSet.connect(overlayView.getId(), ConstraintSet.END, mMapView.getId(), ConstraintSet.END, 0);
        mapViewSet.setHorizontalBias(overlayView.getId(), 0.5f);
        mapViewSet.connect(overlayView.getId(), ConstraintSet.TOP, mMapView.getId(), ConstraintSet.TOP, 0);
        mapViewSet.connect(overlayView.getId(), ConstraintSet.BOTTOM, mMapView.getId(), ConstraintSet.BOTTOM, 0);
        mapViewSet.setVerticalBias(overlayView.getId(), 0.5f);
        mapViewSet.applyTo(parentLayout);
    }
    /**
     * True between a map touch-down that paused playback and the matching up or cancel. The
     * seekbar listener ignores progress while it is set.
     */
    private AtomicBoolean isUserInteracting = new AtomicBoolean(false);

    /**
     * A touch pauses playback only if it is actively playing. Release resumes only if this
     * listener did the pausing, so touching a paused map never starts playback.
     */
    private AMap.OnMapTouchListener mapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (is_showing&&!isPause&&!isUserInteracting.get()) {
                            // 标记为用户交互中，暂停 TimerTask
                            isUserInteracting.set(true);
                            pausePlayback();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isUserInteracting.get()) {
                        isUserInteracting.set(false);
                        // 恢复 TimerTask
                        resumePlaybcak();
                    }
                    break;
            }
        }
    };
    /**
     * Cycles 0, 1, 2, 0 and updates the label. A running timer is rebuilt with the new period,
     * while a stopped one just picks the speed up on the next play.
     */
    private void toggleSpeed() {
        synchronized (lock) {
            currentSpeedIndex = (currentSpeedIndex + 1) % SPEED_LEVELS.length;
            updateSpeedButtonShow();
            if( timer!=null){
                init_timetask();
            }
        }
    }
    private void updateSpeedButtonShow() {
        binding.buttonspeed.setText(SPEED_STRING[currentSpeedIndex]);
    }
}
