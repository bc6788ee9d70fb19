/*
 * Plays back a device's recorded location history on a Google map hosted in a WebView, with a seek
 * bar, play/pause, speed control and a trip summary. Once the map reports ready, the views are set
 * up and a query starts, either from intent extras or from the time picker. getHistoryList fetches
 * pages of 500 records, looping through handler message 230 until the last page, and then message
 * 231 runs initData, which draws the markers and track and auto-starts playback. During playback a
 * Timer advances the shared index num and sets the seek bar, and the seek bar listener moves the
 * car marker. mListDatas and History_itemList are kept parallel, index by index, throughout.
 */
package com.dravenex.carsafe.googlemap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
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
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.RecordLib;
import com.dravenex.carsafe.tools.GoogleGeocoder;
import com.dravenex.carsafe.tools.TimeTool;
import com.dravenex.carsafe.webgooglemap.MapCallbacks;
import com.dravenex.carsafe.webgooglemap.MapConfig;
import com.dravenex.carsafe.webgooglemap.MapWebController;
import com.dravenex.carsafe.webgooglemap.page2webcontrol.HistoryTrackController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebGGmapHistoryActivity extends BaseActivity implements MapCallbacks {
    /**
     * Page size sent with every history request; records from each page are appended to the same
     * lists until the server's page count is reached.
     */
    private static final int MaxpageSize = 500;
    /**
     * Period in milliseconds between playback steps. It is static, so the chosen value is kept
     * across instances of this screen.
     */
    static int CurTime = 125;
    /**
     * Timer periods cycled by toggleSpeed, where a smaller period means faster playback;
     * SPEED_STRING holds the button label for the same index.
     */
    private static final int[] SPEED_LEVELS = {175,125,80};
    private static final String[] SPEED_STRING = {"X1","X2","X4"};
    /**
     * Index into SPEED_LEVELS and SPEED_STRING, advanced modulo their length by toggleSpeed.
     */
    private int currentSpeedIndex = 0;
    /**
     * Only toggleSpeed synchronizes on this object.
     */
    private final Object lock = new Object();
    /**
     * Index of the point currently shown. It starts at -1 so that the first timer tick, which
     * increments before showing, lands on index 0.
     */
    int num = -1;
    boolean is_stop;
    /**
     * Point count captured when playback starts; the timer task and the seek bar listener compare
     * against size - 1 to detect the last point.
     */
    private int size;
    private Timer timer;
    private TimerTask mSendTimerTask = null;
    Context context = this;
    ImageButton button_start_or_pause, button_back_page_alarm, button_mode_page_alarm, button_update_page_alarm;

    TextView tvstatus, tvcontent1, tvcontent2, tvcontent3, tvcontent4, tvcontent5;
    private ConstraintLayout lay1, lay2;
    SeekBar seekbar;
    /**
     * True while playback is running; button_start_or_pause_click uses it to choose between pause
     * and start.
     */
    boolean is_showing = false;
    protected boolean isActivitypass = false;
    /**
     * When true the timer keeps firing, but each tick returns without advancing num, so playback
     * resumes from the same point.
     */
    protected boolean isPause = false;
    /**
     * Map positions, one per kept record; element i corresponds to History_itemList element i, and
     * the seek bar progress indexes both.
     */
    List<com.google.android.gms.maps.model.LatLng> mListDatas;
    private List<Marker> markerstopList;
    private ArrayList<HisClass> History_itemList;
    private double lat = 33.788948;
    private double lng = 120.257707;
    private GdmapHistoryPageBinding binding;
    private long mstarttime, mendtime;
    private Intent curintents;
    private int listsize, pageno, pagesize;
    private MapWebController mMapController;
    private WebView mWebView;
    private Boolean nowifi, nolbs, isauto;
    private LoadingDialog mLoadingDialog = null;
    private HisPickerDialog mHisPickerDialog;
    private HistoryTrackController mhistoryTrackController;
    private String imei;
    /**
     * Minimum duration, in the units of StaticClass.dTime, for a stationary period to get a stop
     * marker; it is set to 180000 in onCreate.
     */
    private long stopainterval;
    /**
     * Run time from RecordLib. It is passed to changeSecToDHMString and used as the divisor for
     * average speed, and a value of zero makes the summary show placeholders.
     */
    private long toptime;
    private double topmaxspeed;
    private NurseCellData mNurseCellData;
    /**
     * Running straight-line distance in meters between consecutive kept points, summed across all
     * pages of one query.
     */
    private float topallmileage;
    private long lasthavedatatime;
    private GoogleGeocoder geocoder;
    /**
     * Last kept point, used as the start of the next distance segment; clearTopParam resets it to
     * null so a new query starts at zero.
     */
    private LatLng lastlalo;
    /**
     * Created without a looper argument while the activity is constructed, so messages are handled
     * on the main thread. This lets network and timer threads hand UI work to it: 0 is a network
     * error, 1 is no data, 230 fetches the next page, 231 means all pages have arrived, 250 stops
     * playback, and 66 toggles play/pause.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    Toast.makeText(context, context.getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                    close_dailog();
                }
                break;
                case 1: {
                    Toast.makeText(context, context.getString(R.string.errorA102) + ":A1022", Toast.LENGTH_SHORT).show();
                    close_dailog();
                }
                break;
                case 230: {
                    getHistoryList(imei, mstarttime, mendtime, pageno, MaxpageSize);
                }
                break;
                case 231: {
                    close_dailog();
                    initData();
                }
                break;
                case 250: {
                    stop_history();
                }
                break;
                case 66: {
                    button_start_or_pause_click();
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before InitMapView because the WebView is added into
        // binding.laymap.
        binding = GdmapHistoryPageBinding.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        setContentView(binding.getRoot());
        geocoder = new GoogleGeocoder(context);
        // Only the map is built here; the other views are set up in onMapReady, after the map
        // controller calls back.
        InitMapView();
        curintents = getIntent();
        imei = curintents.getStringExtra("imei");
        stopainterval = 180000;
    }

    /**
     * Runs from onMapReady, so mMapController and mhistoryTrackController already exist when it
     * starts a query.
     */
    private void intiView() {
        mLoadingDialog = new LoadingDialog(this);
        button_back_page_alarm = (ImageButton) findViewById(R.id.button_back_page_alarm);
        button_mode_page_alarm = (ImageButton) findViewById(R.id.button_mode_page_alarm);
        button_update_page_alarm = (ImageButton) findViewById(R.id.button_update_page_alarm1);
        tvcontent1 = binding.tvname;
        tvcontent2 = binding.tvcontent2;
        tvcontent3 = binding.tvcontent3;
        tvcontent4 = binding.tvcontent4;
        tvcontent5 = binding.tvcontent5;
        binding.tvtimeused.setVisibility(View.GONE);
        binding.lay2.setVisibility(View.GONE);
        tvstatus = binding.tvtimeused;
        lay1 = binding.lay1;
        lay2 = binding.lay2;
        button_start_or_pause = binding.seekstartorstop;
        setupClickListeners();
        seekbar = binding.seekBar1;
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                if (mListDatas != null && mListDatas.size() >= 1) {
                    num = progress;
                    com.google.android.gms.maps.model.LatLng mLatLng = mListDatas.get(num);
                    float course = History_itemList.get(num).getCourse();
                    mhistoryTrackController.createOrUpdateCarMarker(mLatLng.latitude, mLatLng.longitude, course);
                    check_if_out_of_mapview(mLatLng);
                    binding.tvcontent9.setText(History_itemList.get(num).getSpeedStr());
                    binding.tvcontent10.setText(History_itemList.get(num).getStsTimeStr());
                    binding.tvcontent8.setText(History_itemList.get(num).getDistanceStr());
                    // Reaching the last index by either route posts 250, so the timer is cancelled
                    // and the next play starts again from the beginning.
                    if (progress == (size - 1)) {
                        Message m = new Message();
                        m.what = 250;
                        m.obj = "";
                        handler.sendMessage(m);
                    }
                } else {
                    // Reached when the bar moves before any data has loaded.
                    Toast.makeText(context, context.getString(R.string.errorA102) + " A102", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

        });
        seekbar.setEnabled(true);
        com.google.android.gms.maps.model.LatLng mLatLng = null;
        // The item selected elsewhere supplies the initial camera position, the title, and the
        // latest-data time that the picker is built with. Without one, the current time and the
        // imei are used.
        ClusterItem mClassIkonPoint = PublicVarClass.sharedCenter().getSelectItem();
        if (mClassIkonPoint != null) {
            mLatLng = new com.google.android.gms.maps.model.LatLng(mClassIkonPoint.getPosition().latitude, mClassIkonPoint.getPosition().longitude);
            lasthavedatatime = mClassIkonPoint.getLastStsTime();
            tvcontent1.setText(mClassIkonPoint.getName());
        } else {
            lasthavedatatime = System.currentTimeMillis();
            tvcontent1.setText(imei);
        }
        if (mLatLng != null && mMapController != null) {
            mMapController.moveCamera(mLatLng.latitude, mLatLng.longitude, 16);
        }
        // Must follow the assignment of lasthavedatatime above, because the picker is built once
        // with that value.
        this.initHisPickerDialog();
        if (curintents != null) {
            // When hadex is set, the query parameters come from the intent and the picker is
            // skipped.
            Boolean hadex = Boolean.valueOf(curintents.getBooleanExtra("hadex", false));
            if (hadex) {
                autoToGetHistoryList(curintents);
            } else {
                this.show_select_time_dialog();
            }
        } else {
            show_select_time_dialog();
        }
        // Resets paging and summary state. A fetch started above is asynchronous, so its callbacks
        // run after this point.
        pageno = 1;
        listsize = 0;
        is_stop = false;
        clearTopParam();
        updateTopView();
    }

    @Override
    public void onMapReady() {
        intiView();
        SpecialActionForGoogleMap();
    }

    /**
     * Toggles play and pause. When no timer exists, on the first play or after a stop, it rebuilds
     * playback from index -1 through show_history_list_start; otherwise it only flips the pause
     * flags.
     */
    private void button_start_or_pause_click() {
        if (mListDatas == null) {
            Toast.makeText(context, context.getString(R.string.errorA102) + " A1092", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListDatas.size() < 1) {
            Toast.makeText(context, context.getString(R.string.errorA102) + " A1092", Toast.LENGTH_SHORT).show();
        } else {
            if (is_showing) {
                this.pause_click();
            } else {
                this.start_click();
            }
            if (timer == null) {
                show_history_list_start();
            }
        }
    }

    private void start_click() {
        button_start_or_pause.setImageResource(R.drawable.seekstop);
        is_showing = true;
        isPause = false;
    }

    /**
     * Keeps the timer alive and only sets isPause, so the current index is kept. When no timer
     * exists, nothing is running and the flag is left alone.
     */
    private void pause_click() {
        button_start_or_pause.setImageResource(R.drawable.seekstart);
        is_showing = false;
        if (timer != null) {
            isPause = true;
        }
    }

    /**
     * Cancels the timer as well as resetting the flags. This makes timer null, which tells
     * button_start_or_pause_click to restart from the first point.
     */
    private void stop_history() {
        button_start_or_pause.setImageResource(R.drawable.seekstart);
        is_showing = false;
        isPause = false;
        cleanSendTimerTask();
    }

    /**
     * With max set to size - 1, every progress value is a valid list index; for example, 5 points
     * give progress values 0 to 4.
     */
    private void seekbar_init(int max) {
        seekbar.setMax(max);
        seekbar.setProgress(0);
    }

    /**
     * Always replaces both the Timer and the task, because a cancelled TimerTask cannot be
     * scheduled again. num is left unchanged, so a speed change continues from the current point
     * at the new CurTime. The delay of 0 makes the first tick run at once.
     */
    private void init_timetask() {
        if (this.timer != null) {
            cleanSendTimerTask();
        }
        timer = new Timer();
        if (mSendTimerTask == null) {
            mSendTimerTask = new TimerTask() {
                @Override
                public synchronized void run() {
                    if (!isPause) {
                        num = num + 1;
                        if (num >= (size - 1)) {
                            Message m = new Message();
                            m.what = 250;
                            m.obj = "";
                            handler.sendMessage(m);
                        }
                        seekbar.setProgress(num);
                    }
                }
            };
        }
        if (timer != null && mSendTimerTask != null) {
            timer.schedule(mSendTimerTask, 0, CurTime);
        }
    }

    /**
     * Fixes size for this run. With zero points it stops, shows an error and never creates a
     * timer.
     */
    private void show_history_list_start() {
        size = mListDatas.size();
        if (size == 0) {
            stop_history();
            Toast.makeText(context, context.getString(R.string.errorA102) + " A102", Toast.LENGTH_SHORT).show();
            close_dailog();
            return;
        }
        seekbar_init(size - 1);
        num = -1;
        is_showing = true;
        this.init_timetask();
    }

    /**
     * Nulls both fields after cancelling them, because other methods treat timer == null as
     * meaning that no playback exists.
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
     * Removes everything drawn for the previous query and drops both point lists. getHistoryList
     * creates new lists right after calling this.
     */
    private void cleanMark() {
        if (mhistoryTrackController != null) {
            mhistoryTrackController.clearAll();
        }
        if (History_itemList != null) {
            History_itemList.clear();
            History_itemList = null;
        }
        if (mListDatas != null) {
            mListDatas.clear();
            mListDatas = null;
        }
        if (markerstopList != null) {
            for (int m = 0; m < markerstopList.size(); m++) {
                markerstopList.get(m).remove();
            }
            markerstopList.clear();
            markerstopList = null;
        }
    }

    /**
     * Runs on the main thread through message 231 once every page has arrived. It builds the map
     * overlays and summary from the complete, parallel lists.
     */
    private void initData() {
        if (mListDatas == null || mListDatas.size() == 0) {
            this.onNoDateAction();
            return;
        }
        if (History_itemList == null || History_itemList.size() == 0) {
            this.onNoDateAction();
            return;
        }
        com.google.android.gms.maps.model.LatLng mstartLatLng = mListDatas.get(0);
        // A single record is duplicated so that each list has two entries; the seek bar then gets
        // max 1, and start and end markers can both be placed.
        if (mListDatas.size() == 1) {
            HisClass hc = History_itemList.get(0);
            History_itemList.add(hc);
            mListDatas.add(mstartLatLng);
        }
        long tempstarttime = mstarttime;
        long tempendtime = mendtime;
        RecordLib mRecordLib = new RecordLib(History_itemList, tempstarttime, tempendtime);
        // Only stationary periods longer than stopainterval get markers. For example, with 180000
        // a period whose dTime is 200000 is kept and one of 60000 is dropped.
        if (stopainterval > 0) {
            ArrayList<StaticClass> mtempList = mRecordLib.getStaticPoints();
            ArrayList<StaticClass> secondList = new ArrayList<StaticClass>();
            for (int i = 0; i < mtempList.size(); i++) {
                StaticClass mStaticClass = mtempList.get(i);
                if (mStaticClass.dTime > stopainterval) {
                    secondList.add(mStaticClass);
                }
            }
            if (secondList.size() > 0) {
                mhistoryTrackController.addStopMarkers(secondList, context);
            }
        }
        toptime = mRecordLib.calculateRunTime();
        updateTopView();
        binding.tvcontent6.setText(TimeTool.convertLongTimeToString(tempstarttime, "yyyy-MM-dd HH:mm:ss"));
        binding.tvcontent7.setText(TimeTool.convertLongTimeToString(tempendtime, "yyyy-MM-dd HH:mm:ss"));
        float course = History_itemList.get(0).getCourse();
        mhistoryTrackController.createOrUpdateCarMarker(mstartLatLng.latitude, mstartLatLng.longitude, course);
        mhistoryTrackController.createOrUpdateStartMarker(mstartLatLng.latitude, mstartLatLng.longitude);
        int listsize = mListDatas.size();
        com.google.android.gms.maps.model.LatLng LastLatLng = mListDatas.get(listsize - 1);
        mhistoryTrackController.createOrUpdateEndMarker(LastLatLng.latitude, LastLatLng.longitude);
        mhistoryTrackController.setTrackLine(History_itemList);
        // Start and end coordinates are stored in mNurseCellData, which updateExpandedState reads
        // to reverse-geocode addresses.
        NurseCellData mnurseCellData = new NurseCellData(NurseCellType.Interval);
        mnurseCellData.setStartLon(mstartLatLng.longitude);
        mnurseCellData.setStartLat(mstartLatLng.latitude);
        mnurseCellData.setEndLon(LastLatLng.longitude);
        mnurseCellData.setEndLat(LastLatLng.latitude);
        mNurseCellData = mnurseCellData;
        mhistoryTrackController.fitToTrackBounds(History_itemList);
        // Posts 66 after one second so playback starts on its own. 66 toggles, so playback already
        // running at that moment would be paused instead.
        Thread probeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                Message m = new Message();
                m.what = 66;
                m.obj = "";
                handler.sendMessage(m);
            }
        });
        probeThread.start();
    }

    private void check_if_out_of_mapview(com.google.android.gms.maps.model.LatLng mLatLng) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanSendTimerTask();
        if (mMapController != null) {
            mMapController.destroy();
        }
        if (geocoder != null) {
            geocoder.cancelAllRequests();
        }
    }

    /**
     * Pauses first, then shows the list with the current CurTime preselected through Constant.
     * Choosing an entry restarts the timer at the new period only if playback exists.
     */
    private void show_speed_select_dialog() {
        this.pause_click();
        String[] choiceitems = getResources().getStringArray(R.array.speed_array);
        int choice = Constant.currtime_to_id(CurTime);
        new AlertDialog.Builder(this).setTitle(context.getString(R.string.dailog4T)).setSingleChoiceItems(choiceitems, choice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CurTime = Constant.id_to_currtime(which);
                if (timer != null) {
                    init_timetask();
                }
                dialog.dismiss();
            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Pauses playback before showing the picker, so the current track stays at its point while the
     * user picks a new range.
     */
    private void show_select_time_dialog() {
        this.pause_click();
        mHisPickerDialog.show();
    }

    private void close_dailog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Creates the picker only once. Confirming stores the WiFi and cell filters before fetching
     * page 1, because the response parser unboxes them.
     */
    private void initHisPickerDialog() {
        if (mHisPickerDialog == null) {
            mHisPickerDialog = new HisPickerDialog(context, lasthavedatatime);
            mHisPickerDialog.setOnHistorySureButtonClickListener(new HisPickerDialog.OnHistorySureButtonClickListener() {
                @Override
                public void onClick(long starttime, long endtime, Boolean nowifi, Boolean nolbs, Boolean isauto, long lastsetdate) {
                    Log.e("initHisPickerDialog", TimeTool.convertLongTimeToString(starttime) + "-" + TimeTool.convertLongTimeToString(endtime) + "-" + nowifi + "-" + nolbs + "-" + isauto);
                    WebGGmapHistoryActivity.this.nowifi = nowifi;
                    WebGGmapHistoryActivity.this.nolbs = nolbs;
                    WebGGmapHistoryActivity.this.isauto = isauto;
                    mstarttime = starttime;
                    mendtime = endtime;
                    pageno = 1;
                    getHistoryList(imei, mstarttime, mendtime, pageno, MaxpageSize);
                }
            });
        }
    }

    /**
     * Page 1 resets playback, overlays, lists and totals; later pages only append. Both callers
     * set nowifi and nolbs first, because the parser unboxes those Boolean fields for every
     * record.
     */
    private void getHistoryList(String deviceimei, final long starttime, long endtime, final int pageno, final int pagesize) {
        if (TextUtils.isEmpty(deviceimei)) return;
        if (pageno == 1) {
            stop_history();
            cleanMark();
            mHisPickerDialog.dismiss();
            History_itemList = new ArrayList<HisClass>();
            mListDatas = new ArrayList<com.google.android.gms.maps.model.LatLng>();
            clearTopParam();
        }
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/location/historyRecord")
                .addParam("deviceImei", deviceimei)
                .addParam("startTime", String.valueOf(starttime))
                .addParam("endTime", String.valueOf(endtime))
                .addParam("page", String.valueOf(pageno))
                .addParam("pageSize", String.valueOf(pagesize))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful getGetDeviceSimCardListAction", "data=" + data);
                        try {
                            JSONObject jo = new JSONObject(data);
                            int retCode = jo.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject result_data = jo.getJSONObject("result");
                                JSONArray resultarray = result_data.getJSONArray("records");
                                int current = result_data.getInt("current");
                                int pages = result_data.getInt("pages");
                                Log.e("getHistoryList", current + "--" + pages);
                                if (pages == 0) {
                                    //没有数据
                                    onNoDateAction();
                                    return;
                                }
                                for (int i = 0; i < resultarray.length(); i++) {
                                    JSONObject jd_data = (JSONObject) resultarray.get(i);
                                    String locateSts = jd_data.getString("locateSts");
                                    Boolean isneeded = true;
                                    // Records are skipped only for the matching filter; any
                                    // locateSts other than "1" or "2" is always kept.
                                    if (locateSts.equals("1")) {//基站定位
                                        if (nolbs) {
                                            isneeded = false;
                                        }
                                    } else if (locateSts.equals("2")) {//WiFi数据
                                        if (nowifi) {
                                            isneeded = false;
                                        }
                                    }
                                    if (isneeded) {
                                        double wgsLat = jd_data.getDouble("latitude");
                                        double wgsLng = jd_data.getDouble("longitude");
                                        // Server coordinates are converted with gps84_To_Gcj02
                                        // before use, so the markers, the track and the distance
                                        // sum all use the converted values.
                                        double[] latlng = PositionUtil.gps84_To_Gcj02(wgsLat, wgsLng);
                                        com.google.android.gms.maps.model.LatLng mLatlng = new com.google.android.gms.maps.model.LatLng(latlng[0], latlng[1]);
                                        mListDatas.add(mLatlng);
                                        double speed = jd_data.getDouble("speed");
                                        int course = jd_data.getInt("course");
                                        long stsTime = jd_data.getLong("stsTime");
                                        if(speed > topmaxspeed){
                                            topmaxspeed = speed;
                                        }
                                        // Adds the distance from the previous kept point, which
                                        // may come from the previous page. For points 100 m and
                                        // then 250 m apart, the stored distances are 0, 100 and
                                        // 350.
                                        if (lastlalo != null) {
                                            LatLng mlast = new LatLng(latlng[0], latlng[1]);
                                            float temdistance = AMapUtils.calculateLineDistance(lastlalo, mlast);
                                            topallmileage = topallmileage + temdistance;
                                            lastlalo = mlast;
                                        } else {
                                            lastlalo = new LatLng(latlng[0], latlng[1]);
                                        }
                                        HisClass mItem = new HisClass();
                                        mItem.setSpeed(speed);
                                        mItem.setLatitude(latlng[0]);
                                        mItem.setLongitude(latlng[1]);
                                        mItem.setCourse(course);
                                        mItem.setStsTime(stsTime);
                                        mItem.setLocateSts(locateSts);
                                        // Each item stores the cumulative distance at that point;
                                        // the seek bar listener shows it through getDistanceStr.
                                        mItem.setDistance(topallmileage);
                                        History_itemList.add(mItem);
                                    }
                                }
                                // With pages 3: after current 1 and 2, the field pageno becomes 2
                                // and then 3 and 230 is posted; after current 3, 231 is posted.
                                // The parameter pageno shadows the field, so the field is named
                                // explicitly.
                                if (current >= pages) {
                                    Message m = new Message();
                                    m.what = 231;
                                    handler.sendMessage(m);
                                } else {
                                    WebGGmapHistoryActivity.this.pageno = current + 1;
                                    Message m = new Message();
                                    m.what = 230;
                                    handler.sendMessage(m);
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
                    public void onError(Call call, int statusCode, String message) {
                        Log.e("onError", "code=" + String.valueOf(statusCode) + " errorMsg" + message);
                        onErrorAction();
                    }
                });
    }

    /**
     * Posted through the handler so the toast and the dialog dismissal run on the main thread,
     * whichever thread the callback uses.
     */
    private void onErrorAction() {
        Message m = new Message();
        m.what = 0;
        handler.sendMessage(m);
    }

    private void onNoDateAction() {
        Message m = new Message();
        m.what = 1;
        handler.sendMessage(m);
    }

    /**
     * Missing extras default to false and 0. Both filters are set before getHistoryList, which the
     * parser relies on.
     */
    private void autoToGetHistoryList(Intent msintents) {
        nowifi = msintents.getBooleanExtra("nowifi", false);
        nolbs = msintents.getBooleanExtra("nolbs", false);
        isauto = msintents.getBooleanExtra("isauto", false);
        mstarttime = msintents.getLongExtra("starttime", 0);
        mendtime = msintents.getLongExtra("endtime", 0);
        pageno = 1;
        Log.e("initHisPickerDialog", TimeTool.convertLongTimeToString(mstarttime) + "-" + TimeTool.convertLongTimeToString(mendtime) + "-" + nowifi + "-" + nolbs + "-" + isauto);
        getHistoryList(imei, mstarttime, mendtime, pageno, MaxpageSize);
    }

    /**
     * Resets all summary totals before a new query; clearing lastlalo means the first point of the
     * next query adds no distance.
     */
    private void clearTopParam() {
        toptime = 0;
        topmaxspeed = 0;
        topallmileage = 0;
        lastlalo = null;
        mNurseCellData = null;
    }

    /**
     * Shows placeholders when toptime is not positive, which also keeps the average speed from
     * dividing by zero. Mileage is shown in kilometers; for example, 12500 m appears as 12.50km.
     */
    private void updateTopView() {
        if (toptime > 0) {
            tvcontent2.setText(String.format("%.2fkm", (topallmileage / 1000.0f)));
            tvcontent3.setText(TimeTool.changeSecToDHMString(toptime, context));
            double v = (topallmileage * 60.0f * 60.0f) / toptime;
            tvcontent4.setText(String.format("%.2fkm/h", v));
            tvcontent5.setText(String.format("%.2fkm/h", topmaxspeed));
        } else {
            tvcontent2.setText("0km");
            tvcontent3.setText("0");
            tvcontent4.setText("0km/h");
            tvcontent5.setText("0km/h");
        }
    }

    /**
     * Creates the WebView in code and gives it a generated id. Constraining all four edges to the
     * parent with MATCH_CONSTRAINT makes it fill laymap. Passing this as the callback target makes
     * the controller call onMapReady after loadMapPage.
     */
    private void InitMapView() {
        Log.e("AlarmGGMapActivity","InitMapView");
        // 1. 创建并添加WebView
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.laymap);
        mWebView = new WebView(context);
        int currentId = View.generateViewId();
        mWebView.setId(currentId);
        binding.laymap.addView(mWebView);

        // 2. 设置约束
        constraintSet.constrainWidth(currentId, ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(currentId, ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.connect(currentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(currentId,  ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(currentId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(currentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.laymap);

        // 3. 配置地图
        String apiKey="YOUR_GOOGLE_MAPS_API_KEY";
        MapConfig config = new MapConfig.Builder()
                .setGoogleMapsApiKey(apiKey)
                .setEnableZoomControls(false)
                .setDefaultZoomLevel(12)
                .setDefaultCenter(39.9042, 116.4074)
                .build();
        mMapController = new MapWebController(this, mWebView, config, this);
        mMapController.loadMapPage();
        // Draws the car, start, end and stop markers and the track through mMapController, so it
        // must be linked before initData runs.
        mhistoryTrackController = new HistoryTrackController();
        mhistoryTrackController.setMapController(mMapController);
    }

    /**
     * Handles start and end the same way. Invalid coordinates show a fixed text, a failed lookup
     * shows an error text, and a known address is shown. Otherwise a lookup starts unless one is
     * pending. Each lookup callback calls this again, and it stops once an address or an error is
     * recorded.
     */
    private void updateExpandedState(NurseCellData item) {
        if (item != null) {
            if (!PositionUtil.isValidCoordinate(item.getStartLat(),item.getStartLon())) {
                item.address = getString(R.string.setitemm35);
                binding.tvstartaddress.setText(item.address);
            } else {
                if (item.hasError) {
                    binding.tvstartaddress.setText(getString(R.string.setitemm36));
                } else if (item.address != null) {
                    binding.tvstartaddress.setText(item.address);
                } else if (!item.isLoading) {
                    startGeocoding(item);
                }
            }
            if (!PositionUtil.isValidCoordinate(item.getEndLat(),item.getEndLon())) {
                item.addressEnd = getString(R.string.setitemm35);
                binding.tvendaddress.setText(item.addressEnd);
            } else {
                if (item.hasErrorEnd) {
                    binding.tvendaddress.setText(getString(R.string.setitemm36));
                } else if (item.addressEnd != null) {
                    binding.tvendaddress.setText(item.addressEnd);
                } else if (!item.isLoadingEnd) {
                    endGeocoding(item);
                }
            }
        }
    }

    /**
     * Sets isLoadingEnd before the request and clears it in both callbacks, so only one
     * end-address lookup per item can be in flight.
     */
    private void endGeocoding(final NurseCellData item) {
        if (item == null) return;
        if (item.isLoadingEnd) return; // 防止重复请求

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
            public void onFailure(String error) {
                Log.e("onFailure",error.toString());
                item.isLoadingEnd = false;
                item.hasErrorEnd = true;
                udapteViewOnRunThread();
            }
        });
    }

    /**
     * Does the same as endGeocoding for the start address, using the isLoading and hasError flags.
     */
    private void startGeocoding(final NurseCellData item) {
        if (item == null) return;
        if (item.isLoading) return; // 防止重复请求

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
            public void onFailure(String error) {
                Log.e("onFailure",error.toString());
                item.isLoading = false;
                item.hasError = true;
                udapteViewOnRunThread();
            }
        });
    }

    /**
     * Reads the field mNurseCellData when the runnable runs, not when it is posted; after
     * clearTopParam has nulled it, updateExpandedState does nothing.
     */
    private void udapteViewOnRunThread() {
        // 需要在主线程更新UI
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateExpandedState(mNurseCellData);
            }
        });
    }

    private void SpecialActionForGoogleMap() {
        binding.layadrees.setVisibility(View.GONE);
    }

    /**
     * This and the other empty MapCallbacks methods below are map events that this screen does not
     * act on.
     */
    @Override
    public void onMapLoadFailed(String error) {

    }

    @Override
    public void onMapClick(double latitude, double longitude) {

    }

    @Override
    public void onMarkerClick(String markerId, double latitude, double longitude) {

    }

    @Override
    public void onCameraMoveComplete(double latitude, double longitude, float zoomLevel) {

    }

    @Override
    public void onZoomChanged(String type) {

    }

    @Override
    public void onMapTypeChanged(String mapType) {

    }

    @Override
    public void onLocationFound(double latitude, double longitude) {

    }

    @Override
    public void onLocationFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onTrafficStatusChanged(boolean enabled) {

    }

    @Override
    public void onFenceInfoReceived(String fenceId) {

    }

    @Override
    public void onFenceUpdated(String fenceId, String fenceName, String fenceType, boolean isActive) {

    }

    @Override
    public void onFenceRemoved() {

    }

    @Override
    public void onFenceVisibilityChanged(boolean visible) {

    }

    @Override
    public void onStopMarkerClick(String markerId, double latitude, double longitude, String address) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapController != null) {
            mMapController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapController != null) {
            mMapController.onPause();
        }
    }

    /**
     * Cycles the index 0→1→2→0; for example, from 2 it becomes (2+1)%3 = 0, giving 175 ms labelled
     * X1. The timer is rebuilt only if one exists. isPause is left unchanged, so paused playback
     * stays paused at the new speed.
     */
    private void toggleSpeed() {
        synchronized(lock) {
            // 循环切换速度级别
            currentSpeedIndex = (currentSpeedIndex + 1) % SPEED_LEVELS.length;
            CurTime = SPEED_LEVELS[currentSpeedIndex];
            updateSpeedButtonShow();
            if (timer != null) {
                this.init_timetask();
            }
        }
    }

    private void updateSpeedButtonShow() {
        binding.buttonspeed.setText(SPEED_STRING[currentSpeedIndex]);
    }

    /**
     * seekfirst and seekend pause and then set the progress, which triggers onProgressChanged to
     * move the marker. Jumping to the end reaches size - 1 and posts 250 to stop. lay1 shows or
     * hides the lay2 details panel.
     */
    private void setupClickListeners() {
        binding.buttonBackPageAlarm.setOnClickListener((v)->{
            Log.e("ButtomOnClickListener","id:"+String.valueOf(v.getId()));
            finish();
        });
        binding.buttonspeed.setOnClickListener((v)->{
            Log.e("ButtomOnClickListener","id:"+String.valueOf(v.getId()));
            toggleSpeed();
        });
        binding.seekstartorstop.setOnClickListener((v)->{
            Log.e("ButtomOnClickListener","id:"+String.valueOf(v.getId()));
            Log.e("test", "button_start_or_pause_click");
            button_start_or_pause_click();
        });
        binding.lay1.setOnClickListener((v)->{
            Log.e("ButtomOnClickListener","id:"+String.valueOf(v.getId()));
            if (binding.lay2.getVisibility() == View.GONE) {
                binding.lay2.setVisibility(View.VISIBLE);
            } else {
                binding.lay2.setVisibility(View.GONE);
            }
        });
        binding.seekfirst.setOnClickListener((v)->{
            Log.e("ButtomOnClickListener","id:"+String.valueOf(v.getId()));
            pause_click();
            binding.seekBar1.setProgress(0);
        });
        binding.seekend.setOnClickListener((v)->{
            Log.e("ButtomOnClickListener","id:"+String.valueOf(v.getId()));
            pause_click();
            binding.seekBar1.setProgress(binding.seekBar1.getMax());
        });
        binding.leftbt0.setOnClickListener(v -> {
            switchMapType();
        });
    }

    /**
     * The button's selected state records the current type: selected means satellite and
     * unselected means roadmap.
     */
    private void switchMapType() {
        if (binding.leftbt0.isSelected()) {
            binding.leftbt0.setSelected(false);
            mMapController.setMapType("roadmap");
        } else {
            binding.leftbt0.setSelected(true);
            mMapController.setMapType("satellite");
        }
    }

}
