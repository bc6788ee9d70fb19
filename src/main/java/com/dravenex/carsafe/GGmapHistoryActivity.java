/*
 * Plays back a device's recorded track on a Google map. Location history is fetched page by page
 * and drawn as a polyline with start, end and stop markers, and a rotating marker follows it,
 * driven by a timer and a seek bar. Control runs onCreate, onMapReady and intiView; then the time
 * picker or intent extras call getHistoryList, whose pages fill the parallel lists mListDatas and
 * History_itemList. A main-thread handler sequences the rest by message code: 230 next page, 231
 * draw in initData, 66 start playback, 250 stop, 0 and 1 errors. The timer task, seek bar and
 * buttons share playback state through num, isPause, is_showing and timer.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback because onCreate passes this to getMapAsync. All view wiring waits
 * for onMapReady, since intiView and the query path dereference mMap.
 */
public class GGmapHistoryActivity extends BaseActivity  implements OnMapReadyCallback {
    Context context=this;
    private GdmapHistoryPageBinding binding;
    private GoogleMap mMap;
    private MapView mapView; // 分离后的 MapView
    /**
     * Track points in map coordinates, index-aligned with History_itemList. Both get one entry per
     * kept record in the same order, and seek bar progress indexes both.
     */
    List<com.google.android.gms.maps.model.LatLng>            mListDatas;
    ImageButton button_easemob_back,button_mode_page_alarm,button_update_page_alarm;
    ImageButton button_start_or_pause;
    /**
     * is_showing follows the play button icon and decides whether a press pauses or plays. isPause
     * is the flag the timer ticks actually read.
     */
    boolean is_showing=false;
    boolean is_stop;
    protected boolean isActivitypass=false;
    /**
     * Playback cursor into mListDatas. It is -1 before the first tick, so the first increment
     * lands on point 0. Dragging the seek bar also writes it, so ticks continue from the dragged
     * position.
     */
    int num=-1;
    private TimerTask mSendTimerTask = null;
    /**
     * Non-null only while a playback run is scheduled. button_start_or_pause_click treats null as
     * the sign to begin a fresh run from the first point.
     */
    private Timer timer;
    protected boolean isPause=false;
    private Polyline myOverlay;
    private ConstraintLayout lay1,lay2;
    private HisPickerDialog mHisPickerDialog;
    private String imei;
    private NurseCellData mNurseCellData;
    private GoogleGeocoder geocoder;
    TextView tvcontent1;
    TextView tvcontent2;
    TextView tvcontent3;
    TextView tvcontent4;
    TextView tvcontent5;
    SeekBar seekbar;
    private Marker changeMarker;
    private Marker makerstart;
    private Marker makerend;
    /**
     * Stop markers added by initData, kept so that cleanMark can remove each one before a new
     * query.
     */
    private List<Marker> markerstopList;
    private Intent curintents;
    private Boolean nowifi;
    private Boolean nolbs;
    private Boolean isauto;
    /**
     * Minimum stop duration for a stop marker, set to 3*60*1000 = 180000 in onCreate and compared
     * directly with StaticClass.dTime. A value of zero or less disables stop markers entirely.
     */
    private long stopainterval;
    private long mstarttime;
    private long mendtime;
    private ArrayList<HisClass> History_itemList;
    /**
     * Next page to request. It is reset to 1 for a new query and set to current+1 by the response
     * handler.
     */
    private int pageno; //当前页码
    private int pagesize; //每页返回条数
    private int listsize;
    private LoadingDialog mLoadingDialog;
    private double lat=33.788948;
    private double lng=120.257707;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =GdmapHistoryPageBinding.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)); // 初始化 ViewBinding
        View view = binding.getRoot(); // 获取根视图
        setContentView(view); // 设置布局
        // 初始化腾讯地图地理编码服务
        geocoder = new GoogleGeocoder(context);
        // mapView must exist before it receives onCreate with the saved state and before the
        // asynchronous map request below.
        InitMapView();
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        curintents=getIntent();
        // Device id sent with every history request. getHistoryList returns without requesting
        // anything when it is empty or missing.
        imei=curintents.getStringExtra("imei");
        stopainterval=3*60*1000;

    }

    // 回调，提供你的自定义设置
    public void onMapReady(GoogleMap map) {
        Log.e("GGmapHistoryActivity", "onMapReady");
       // mMap is assigned before intiView because intiView and every later query step (mMap.clear,
       // addMarker, moveCamera) dereference it.
       mMap=map;
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        intiView();
        SpecialActionForGoogleMap();
    }
    /**
     * Wires every control to the shared click listener class and centres the camera on the item
     * from PublicVarClass.sharedCenter().getSelectItem(). It then starts a query, either
     * automatically from intent extras or by opening the time picker.
     */
    private void intiView() {
        mLoadingDialog=new LoadingDialog(GGmapHistoryActivity.this);
        button_easemob_back = (ImageButton)this.findViewById(R.id.button_back_page_alarm);
        button_mode_page_alarm = (ImageButton)this.findViewById(R.id.button_mode_page_alarm);
        button_update_page_alarm = (ImageButton)this.findViewById(R.id.button_update_page_alarm1);
        tvcontent1=binding.tvname;
        tvcontent2=binding.tvcontent2;
        tvcontent3=binding.tvcontent3;
        tvcontent4=binding.tvcontent4;
        tvcontent5=binding.tvcontent5;
        binding.buttonspeed.setOnClickListener(new GGmapHistoryActivity.ButtomOnClickListener());
        binding.seekfirst.setOnClickListener(new GGmapHistoryActivity.ButtomOnClickListener());
        binding.seekend.setOnClickListener(new GGmapHistoryActivity.ButtomOnClickListener());
        binding.tvtimeused.setVisibility(View.GONE);
        binding.lay2.setVisibility(View.GONE);
        tvstatus=binding.tvtimeused;
        lay1=binding.lay1;
        lay2=binding.lay2;
        lay1.setOnClickListener(new GGmapHistoryActivity.ButtomOnClickListener());
        button_mode_page_alarm.setOnClickListener(new GGmapHistoryActivity.ButtomOnClickListener());
        button_easemob_back.setOnClickListener(new GGmapHistoryActivity.ButtomOnClickListener());
        button_update_page_alarm.setOnClickListener(new GGmapHistoryActivity.ButtomOnClickListener());
        button_start_or_pause=binding.seekstartorstop;
        button_start_or_pause.setOnClickListener(new ButtomOnClickListener());
        seekbar=binding.seekBar1;
        // This listener is the single place that moves the playback marker; timer ticks, the
        // first/last buttons and user drags all go through setProgress. setProgress with an
        // unchanged value does not call back, so the first tick to 0 leaves the marker where
        // initData placed it.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Fires on every progress change, so an empty track shows the error toast and
                // leaves the marker alone.
                if (mListDatas==null||mListDatas.size()<1){
                    Toast.makeText(context, context.getString(R.string.errorA102) + " A102", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Nothing moves before initData has created changeMarker. A progress outside
                // either list is ignored rather than indexing past its end.
                if (changeMarker==null||progress>=mListDatas.size()||progress>=History_itemList.size()){
                    return;
                }
                // Writing num here lets a drag reposition playback: the next timer tick continues
                // from progress+1.
                num=progress;
                //动态移动标志点
                com.google.android.gms.maps.model.LatLng mLatLng=mListDatas.get(num);
                changeMarker.setPosition(mLatLng);
                // Heading comes from the record at the same index, which relies on the two lists
                // staying aligned.
                float angle=History_itemList.get(num).getCourse();
                changeMarker.setRotation(angle);
                //检测当前是否在视野中
                check_if_out_of_mapview(mLatLng);
                binding.tvcontent9.setText(History_itemList.get(num).getSpeedStr());
                binding.tvcontent10.setText(History_itemList.get(num).getStsTimeStr());
                binding.tvcontent8.setText(History_itemList.get(num).getDistanceStr());
                // size is the point count captured at playback start. Reaching index size-1 (e.g.
                // 4 for 5 points) queues the stop message, which also covers a jump by the seekend
                // button.
                if(progress==size-1){
                    Message msg=new Message();
                    msg.what=250;
                    msg.obj="";
                    handler.sendMessage(msg);//播放到最后一个点，停止播放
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
        // The selected item gives the initial camera position, the title and the latest data time
        // for the picker. Without it, the picker is anchored at the current time and the imei is
        // shown as the title.
        ClusterItem obj = PublicVarClass.sharedCenter().getSelectItem();
        com.google.android.gms.maps.model.LatLng latLng=null;
        if (obj != null) {
            latLng = new com.google.android.gms.maps.model.LatLng(obj.getPosition().latitude, obj.getPosition().longitude);
            lasthavedatatime=obj.getLastStsTime();
            tvcontent1.setText(obj.getName());
        }else{
            lasthavedatatime=System.currentTimeMillis();
            tvcontent1.setText(imei);
        }
        // With no selected item, the camera stays at the map's default position.
        if(latLng!=null)
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        initHisPickerDialog();
        //处理自动查询的请求
        if(curintents!=null) {
            // Extra hadex set to true means the intent already carries the time range and filters,
            // so the query runs without showing the picker.
            Boolean ifhadex = curintents.getBooleanExtra("hadex", false);
            if (ifhadex) {
                autoToGetHistoryList(curintents);
            } else{
                show_select_time_dialog();
            }
        }else{
            show_select_time_dialog();
        }
        //////////////////////////////////////
        pageno=1;
        listsize=0;
        is_stop=false;
        //////////////////////////////////////////
        clearTopParam();
        updateTopView();
    }

    //控制播放/暂停
    private void button_start_or_pause_click(){
        if (mListDatas==null){
            Toast.makeText(context, context.getString(R.string.errorA102) + " A1092", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListDatas.size()<1){
            Toast.makeText(context, context.getString(R.string.errorA102) + " A1092", Toast.LENGTH_SHORT).show();
            return;
        }
        if(is_showing){
            pause_click();
        }
        else{
            start_click();
        }
        if(timer==null){
            show_history_list_start();
        }
    }
    //执行播放
    private void start_click(){
        // Only the icon and flags change here; ticks resume on the next period of the already
        // running timer.
        button_start_or_pause.setImageResource(R.drawable.seekstop);
        is_showing=true;
        isPause=false;
    }
    //执行暂停
    private void pause_click(){
        // isPause is set only while a timer exists, so pausing before playback has begun changes
        // just the icon and is_showing.
        button_start_or_pause.setImageResource(R.drawable.seekstart);
        is_showing=false;
        if(timer!=null){
            isPause=true;
        }
    }
    //停止
    private void stop_history(){
        // Cancelling the timer makes the next play press start a fresh run from num=-1.
        button_start_or_pause.setImageResource(R.drawable.seekstart);
        is_showing=false;
        isPause=false;
        cleanSendTimerTask();
   }
    //初始化seekbar
    private void seekbar_init(int size){
        // Callers pass size-1, so progress 0..max addresses every point; for example, 5 points
        // give max 4.
        seekbar.setMax(size);
        seekbar.setProgress(0);
    }
    /**
     * Rebuilds the timer from scratch so that a changed CurTime takes effect. num and isPause are
     * left untouched, so playback continues from the same point, paused or not.
     */
    private void init_timetask(){
        if(timer!=null){
            // Cleaning also nulls mSendTimerTask, so a new task is built below for the new timer.
            cleanSendTimerTask();
        }
//        初始化一个定时器
        timer = new Timer();
        //定义一个TimeTask  run方法设置需要执行的内容
        //这个方法内部就是为了实现定时执行定义的操作
        //run方法的内部，就是实现周期执行的具体内容
        if(mSendTimerTask==null) {
            // Runs on the Timer's own thread, so it only posts to the main-thread handler; num and
            // the seek bar are touched there.
            mSendTimerTask = new TimerTask() {
                @Override
                public synchronized void run() {
                    final TimerTask tick = this;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // While paused the timer keeps firing but the cursor stays put. num starts at
                            // -1, so the first tick shows point 0.
                            // A tick queued before its timer was cleaned up is dropped.
                            if (tick == mSendTimerTask && !isPause) {
                                num=num+1;
                                // Reaching the last index queues message 250 before the final
                                // setProgress, so the marker still moves to the end point. The
                                // listener then queues 250 a second time, which stop_history
                                // handles just the same.
                                if(num>=size-1){
                                    //关闭
                                    Message msg=new Message();
                                    msg.what=250;
                                    msg.obj="";
                                    handler.sendMessage(msg);//播放到最后一个点，停止播放
                                }
                                seekbar.setProgress(num);//实现定时改变值并显示
                            }
                        }
                    });
                }
            };
        }
        if(timer!=null&&mSendTimerTask!=null){
            // Fixed-delay schedule: the first tick runs at once, then every CurTime milliseconds,
            // 125 by default.
            timer.schedule(mSendTimerTask, 0, CurTime);//安排指定的任务在指定的时间开始进行重复的固定延迟执行。
        }
    }
    /**
     * Point count for the current playback run, captured in show_history_list_start and compared
     * against num and progress.
     */
    private int size;
    //显示历史点
    private void show_history_list_start(){
        // An empty track stops playback and reports error A102. Otherwise the cursor restarts
        // before point 0 and a new timer is scheduled.
        size=mListDatas.size();
        if(size==0){
            stop_history();
            Toast.makeText(context, context.getString(R.string.errorA102) + " A102", Toast.LENGTH_SHORT).show();
            close_dailog();
        }else{
            seekbar_init(size-1);
            num=-1;
            is_showing=true;
            init_timetask();
        }
    }
    @Override
    protected void onDestroy() {
        // is_stop makes the handler ignore messages still arriving afterwards, such as the delayed
        // start from initData's sleeper thread or a late page response.
        is_stop = true;
        handler.removeCallbacksAndMessages(null);
        // The timer must be cancelled here, or its thread would keep posting ticks for a finished
        // activity.
        cleanSendTimerTask();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
    //清除定时器
    private void cleanSendTimerTask() {
        // After this both fields are null, which other methods read as meaning no playback run
        // exists.
        if (mSendTimerTask != null) {
            mSendTimerTask.cancel();
            mSendTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();//将原任务从队列中移除
            timer.purge(); //将已经取消的任务从任务队列中移除
            timer = null;
        }
    }
    //清理缓存
    private void cleanMark(){
        // Removes every overlay this class tracks and drops both point lists. getHistoryList
        // recreates the lists right after and calls mMap.clear for anything else on the map.
        if(changeMarker!=null){
            changeMarker.remove();
            changeMarker=null;
        }
        if(makerstart!=null){
            makerstart.remove();
            makerstart=null;
        }
        if(makerend!=null){
            makerend.remove();
            makerend=null;
        }
        if (myOverlay!=null){
            myOverlay.remove();
            myOverlay=null;
        }
        if (History_itemList!=null){
            History_itemList.clear();
            History_itemList=null;
        }
        if (mListDatas!=null){
            mListDatas.clear();
            mListDatas=null;
        }
        if (markerstopList!=null){
            for(int i=0;i<markerstopList.size();i++){
                markerstopList.get(i).remove();
            }
            markerstopList.clear();
            markerstopList=null;
        }
    }
    /**
     * Runs once all pages are loaded (message 231). It draws stop markers, the moving marker,
     * start and end markers and the polyline, fills the summary, then triggers playback one second
     * later.
     */
    private void initData(){
        // Either list being empty reports no data (message 1), for example when the locateSts
        // filters dropped every record.
        if(mListDatas==null||mListDatas.size()==0){
            onNoDateAction();
            return;
        }
        if(History_itemList==null||History_itemList.size()==0){
            onNoDateAction();
            return;
        }

        com.google.android.gms.maps.model.LatLng startLocation= mListDatas.get(0);
        // A one-point track is duplicated in both lists, so the polyline and the start/end pair
        // get two points and the seek bar gets max 1. Duplicating in both keeps the lists aligned.
        if (mListDatas.size()==1){
            HisClass hc=History_itemList.get(0);
            History_itemList.add(hc);
            mListDatas.add(startLocation);
        }
        // RecordLib works on the full record list and the requested range. Its stop points and run
        // time feed the markers and the summary.
        RecordLib mRecordLib=new RecordLib(History_itemList,mstarttime,mendtime);
        if (stopainterval>0){
            //初始化静止点
            ArrayList<StaticClass> List=mRecordLib.getStaticPoints();
            ArrayList<Marker> list=new ArrayList<Marker>();
            for(int i=0;i<List.size();i++){
                StaticClass mStaticClass=List.get(i);
                // Only stops longer than stopainterval get a marker. With the default 180000, a
                // stop with dTime 200000 is drawn and one with 120000 is not.
                if(mStaticClass.dTime>stopainterval){
                    Log.e("检测到静止点","dTime="+ TimeTool.changeSecToDHMString(mStaticClass.dTime,context));
                    com.google.android.gms.maps.model.LatLng latLng=new com.google.android.gms.maps.model.LatLng(mStaticClass.lat,mStaticClass.lng);
                    String strstoptim=getString(R.string.stoptime)+" "+ TimeTool.changeSecToDHMString(mStaticClass.dTime,context);
                    View makerstartView = getLayoutInflater().inflate(R.layout.markerstartorend, null);
                    ConstraintLayout makerstart=makerstartView.findViewById(R.id.linearLayout);
                    makerstart.setBackgroundResource(R.drawable.markerstop);
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(com.dravenex.carsafe.tools.GoogleTool.createBitmapByView(this, makerstartView, 36, 46)));
                    Marker m = mMap.addMarker(markerOptions);
                    // Stop markers sit at z-index 0, and their title carries the stop duration for
                    // the info window.
                    m.setZIndex(0);
                    m.setTitle(strstoptim);
                    list.add(m);
                }
            }
            markerstopList=list;
        }
        //设置总时间
        toptime=mRecordLib.calculateRunTime();
        updateTopView();
        binding.tvcontent6.setText(TimeTool.convertLongTimeToString(mstarttime,"yyyy-MM-dd HH:mm:ss"));
        binding.tvcontent7.setText(TimeTool.convertLongTimeToString(mendtime,"yyyy-MM-dd HH:mm:ss"));
        //绘制
        View markerview = getLayoutInflater().inflate(R.layout.markerview, null);
        // The moving marker is anchored at its centre, so rotating it by course turns it in place,
        // unlike the bottom-anchored pins below.
        MarkerOptions options = new MarkerOptions()
                .position(startLocation)
                .title("Title")
                .anchor(0.5f, 0.5f) // 设置位为中心
                .snippet("Description")
                .icon(BitmapDescriptorFactory.fromBitmap(com.dravenex.carsafe.tools.GoogleTool.createBitmapByView(this, markerview, 40, 40)));

        changeMarker = mMap.addMarker(options);
        if (changeMarker!=null){
            float angle=History_itemList.get(0).getCourse();
            changeMarker.setRotation(angle);
        }
        //起点Marker
        View makerstartView = getLayoutInflater().inflate(R.layout.markerstartorend, null);
        MarkerOptions markerOptionsStart = new MarkerOptions()
                .position(startLocation)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(com.dravenex.carsafe.tools.GoogleTool.createBitmapByView(this, makerstartView, 36, 46)));

        // The start pin keeps the layout's own background, while the end pin below swaps in the
        // markerend drawable.
        makerstart = mMap.addMarker(markerOptionsStart);
        //终点Marker
        View makerendView = getLayoutInflater().inflate(R.layout.markerstartorend, null);
        ConstraintLayout makerendLayout=makerendView.findViewById(R.id.linearLayout);
        makerendLayout.setBackgroundResource(R.drawable.markerend);
        com.google.android.gms.maps.model.LatLng endLocation=mListDatas.get(mListDatas.size()-1);
        MarkerOptions markerOptionsEnd = new MarkerOptions()
                .position(endLocation)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(com.dravenex.carsafe.tools.GoogleTool.createBitmapByView(this, makerendView, 36, 46)));

        makerend = mMap.addMarker(markerOptionsEnd);
        // Start and end coordinates are stored for reverse geocoding in updateExpandedState.
        // clearTopParam resets this to null for each new query.
        NurseCellData item=new NurseCellData(NurseCellType.Interval); ;
        item.setStartLon(startLocation.longitude);//lng
        item.setStartLat(startLocation.latitude);//lat
        item.setEndLon(endLocation.longitude);//lng
        item.setEndLat(endLocation.latitude);//lat
        mNurseCellData=item;
        //绘制轨迹
        PolylineOptions myPolylineOptions = new PolylineOptions()
                .width(25)
                .color(0xAA109D58)
                .addAll(mListDatas);
        // Kept in myOverlay so that cleanMark can remove the polyline before the next query.
        myOverlay = mMap.addPolyline(myPolylineOptions);
        // 移动到地图中心
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLocation,16));

        //停1s之后开始播放
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1000);//休眠1秒
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
                // The delay runs on a worker thread. The message goes to the main-thread handler,
                // which presses play through message 66 unless the activity is being destroyed.
                Message msg=new Message();
                msg.what=66;
                msg.obj="";
                handler.sendMessage(msg);//开始播放
            }
        }).start();
    }
    //检测当前是否在视野中
    private void check_if_out_of_mapview(com.google.android.gms.maps.model.LatLng latLng) {
        // Recentres when the point is within 10 px of the left or right edge, above y=190, or
        // within 20 px of the bottom, measured against the display size rather than the map
        // view's. For example, on a 1080-wide display, x=1075 triggers a pan.
        Point screenLocation = mMap.getProjection().toScreenLocation(latLng);
        Display display = getWindowManager().getDefaultDisplay();
        if (screenLocation.x < 10 || screenLocation.x > display.getWidth()-10 || screenLocation.y < 190 || screenLocation.y > display.getHeight()-20) {
            CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);
            // The pan lasts one tick period, so it ends about when the next point is shown.
            mMap.animateCamera(update, GGmapHistoryActivity.CurTime, null);
        }
    }
    /**
     * Created on the main thread as a field, so all message handling, and with it the map and view
     * updates requested from network and timer code, runs on the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (is_stop) {
                return;
            }
            switch (msg.what){
                case 66://界面初始化完成
                    button_start_or_pause_click();
                    break;
                case 250://播放结束
                    stop_history();
                    break;
                case 231://数据加载完成
                    // Last page parsed: close the loading dialog and draw the track.
                    close_dailog();
                    initData();
                    break;
                case 230://数据加载中--继续查询下一页
                    // Uses pageno already advanced by the response handler. Because page is not 1,
                    // the lists and statistics collected so far are kept and extended.
                    getHistoryList(imei,mstarttime,mendtime,pageno,MaxpageSize);
                    break;
                case 1://无数据
                    Toast.makeText(context, context.getString(R.string.errorA102) + ":A1022", Toast.LENGTH_SHORT).show();
                    close_dailog();
                    break;
                case 0://通讯失败
                    Toast.makeText(context, context.getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                    close_dailog();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Tick period in milliseconds, also used as the camera pan duration. Being static, the chosen
     * speed carries over to later instances within the same process.
     */
    static int   CurTime=125;
    //  调整回放速度
    private void show_speed_select_dialog() {
        // Pausing first means a speed change leaves playback paused at the same point until play
        // is pressed. Choosing a speed reschedules a running timer with the new period; Cancel
        // only leaves the pause in place.
        pause_click();
        String[] arrays = this.getResources().getStringArray(R.array.speed_array);
        // Maps the current period to the list index to pre-check, using the mapping defined in
        // Constant.
        int checkdid=Constant.currtime_to_id(CurTime);
        AlertDialog.Builder builder = new AlertDialog.Builder(GGmapHistoryActivity.this)//创建弹框
                .setTitle(this.context.getString(R.string.dailog4T))
                .setSingleChoiceItems(arrays, checkdid, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        CurTime=Constant.id_to_currtime(which);
                        //重设回调时间
                        if(timer!=null){
                            init_timetask();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(this.context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog mDialog = builder.create();//获取dialog
        mDialog.show();//show对话框
    }
    private void show_select_time_dialog() {
        // Pauses so the track does not keep moving behind the picker; confirming the picker starts
        // a new query from page 1.
        pause_click();
        mHisPickerDialog.show();
    }
    private void close_dailog(){
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }
    /**
     * Latest data time of the selected device, or the time intiView ran when nothing is selected.
     * It is passed to the picker when the picker is first built.
     */
    private long lasthavedatatime;
    private void initHisPickerDialog(){
        // The picker is built only once. Its confirm callback copies the filters and range into
        // fields that later pages reuse, then requests page 1.
        if(mHisPickerDialog==null) {
            mHisPickerDialog = new HisPickerDialog(GGmapHistoryActivity.this,lasthavedatatime);
            mHisPickerDialog.setOnHistorySureButtonClickListener(new HisPickerDialog.OnHistorySureButtonClickListener() {
                @Override
                public void onClick(long starttime, long endtime, Boolean isnowifi, Boolean isnolbs, Boolean isautogetdata,long interval) {
                    Log.e("initHisPickerDialog", TimeTool.convertLongTimeToString(starttime)+"-"+TimeTool.convertLongTimeToString(endtime)+"-"+isnowifi+"-"+isnolbs+"-"+isautogetdata);
                    nowifi=isnowifi;
                    nolbs=isnolbs;
                    isauto=isautogetdata;
                    mstarttime=starttime;
                    mendtime=endtime;
                    pageno=1;
                    getHistoryList(imei,mstarttime,mendtime,pageno,MaxpageSize);
                }
            });
        }
    }
    /**
     * Sent as pageSize with every page request.
     */
    private static final int  MaxpageSize=500; //每页返回条数
    //获取历史列表
    private void getHistoryList(String imei,long startTime,long endTime,int page,int pageSize) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        if(page==1){
            stop_history();
            //初始化数据
            cleanMark();
            // mMap.clear also removes anything on the map that the marker fields do not track.
            mMap.clear();
            mHisPickerDialog.dismiss();
            //重新开始加载
            History_itemList = new ArrayList<HisClass>();
            mListDatas = new ArrayList<com.google.android.gms.maps.model.LatLng>();
            clearTopParam();
        }
        // The server base URL and the authentication header value both come from the shared
        // PublicVarClass.
        String url=PublicVarClass.sharedCenter().TServerURL + "/api/monitor/location/historyRecord";
        OkHttpUtils.builder()
                .url(url)
                .addParam("deviceImei", imei)
                .addParam("startTime", String.valueOf(startTime))
                .addParam("endTime", String.valueOf(endTime))
                .addParam("page", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful getGetDeviceSimCardListAction", "data=" + data);
                        try {
                            JSONObject respond=new JSONObject(data);
                            int retCode=respond.getInt("retCode");
                            // Any retCode other than 1, and any malformed JSON, are reported as a
                            // network error (message 0).
                            if(retCode==1){
                                JSONObject datajson=respond.getJSONObject("result");
                                JSONArray jsonArray = datajson.getJSONArray("records");
                                int current= datajson.getInt("current");
                                int pages= datajson.getInt("pages");
                                Log.e("getHistoryList",  current+"--"+pages);
                                // pages==0 reports no data and ends paging without drawing.
                                if(pages==0){
                                    onNoDateAction();
                                    return;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject javabean = (JSONObject) jsonArray.get(i);
                                    String locateSts=javabean.getString("locateSts");
                                    Boolean bol_if_add=true;
                                    // Records with locateSts "1" are dropped when nolbs is set,
                                    // and those with "2" when nowifi is set; any other value is
                                    // always kept.
                                    if(locateSts.equals("1")){//有GPS
                                        if(nolbs){
                                            //不取此点
                                            bol_if_add=false;
                                        }
                                    }else if(locateSts.equals("2")){//WiFi
                                        if(nowifi){
                                            //不取此点
                                            bol_if_add=false;
                                        }
                                    }
                                    if (bol_if_add){
                                        double XLat = javabean.getDouble("latitude");
                                        double XLng = javabean.getDouble("longitude");

                                        // Each kept point is converted once, and the converted
                                        // pair feeds the map point, the distance sum and the
                                        // HisClass record, so all three agree.
                                        double[] temp= PositionUtil.gps84_To_Gcj02(XLat, XLng);//WGS84坐标转GCJ02
                                        com.google.android.gms.maps.model.LatLng latLng=new com.google.android.gms.maps.model.LatLng(temp[0], temp[1]);
                                        mListDatas.add(latLng);

                                        double speed = javabean.getDouble("speed")  ;
                                        int course=javabean.getInt("course");
                                        long stsTime=javabean.getLong("stsTime");

                                        if(speed>topmaxspeed) {
                                            topmaxspeed=speed;
                                        }
                                        // Distance is summed only between consecutive kept points,
                                        // and across page boundaries too, since lastlalo survives
                                        // between pages. The first point only seeds lastlalo.
                                        // AMapUtils returns metres.
                                        if (lastlalo!= null) {
                                            //累加与上一个定位点的距离
                                            LatLng lastlatLng =new LatLng(temp[0], temp[1]);
                                            float distance = AMapUtils.calculateLineDistance(lastlalo, lastlatLng);
                                            topallmileage=topallmileage+distance;
                                            lastlalo=lastlatLng;
                                        }else{
                                            LatLng lastlatLng =new LatLng(temp[0], temp[1]);
                                            lastlalo=lastlatLng;
                                        }
                                        HisClass obj=new HisClass();
                                        obj.setSpeed(speed);
                                        obj.setLatitude(temp[0]);
                                        obj.setLongitude(temp[1]);
                                        obj.setCourse(course);
                                        obj.setStsTime(stsTime);
                                        obj.setLocateSts(locateSts);
                                        // Each record stores the cumulative distance up to itself;
                                        // after segments of 120 and 80, the third point holds 200.
                                        // The seek bar shows this per point.
                                        obj.setDistance(topallmileage);
                                        History_itemList.add(obj);
                                    }
                                }
                                // current>=pages ends paging. Otherwise pageno becomes current+1
                                // and message 230 requests it, so current 1 of 3 pages leads to
                                // page 2.
                                if(current>=pages) {//加载完成
                                    Message msg = new Message();
                                    msg.what = 231;
                                    handler.sendMessage(msg);
                                } else{//继续加载下一页
                                    pageno=current+1;
                                    Message msg = new Message();
                                    msg.what = 230;
                                    handler.sendMessage(msg);
                                }
                            }else{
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
                        // Transport failures take the same route as bad responses and show the
                        // network error toast.
                        onErrorAction();
                    }
                });
    }
    /**
     * Both helpers route results through the handler, so the toast and dialog work happen on the
     * main thread.
     */
    private void onErrorAction(){
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
    private void onNoDateAction(){
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }
    //自动获取历史记录
    private void autoToGetHistoryList(Intent mintent) {
        // Reads from the intent the same values the picker would supply; missing extras default to
        // false and 0.
        nowifi=mintent.getBooleanExtra("nowifi",false);
        nolbs=mintent.getBooleanExtra("nolbs",false);
        isauto=mintent.getBooleanExtra("isauto",false);
        mstarttime=mintent.getLongExtra("starttime",0);
        mendtime=mintent.getLongExtra("endtime",0);
        pageno=1;
        Log.e("initHisPickerDialog", TimeTool.convertLongTimeToString(mstarttime)+"-"+TimeTool.convertLongTimeToString(mendtime)+"-"+nowifi+"-"+nolbs+"-"+isauto);
        getHistoryList(imei,mstarttime,mendtime,pageno,MaxpageSize);
    }
    TextView tvstatus;
    private long toptime;
    private double topmaxspeed;
    private float topallmileage;
    /**
     * Last kept point in converted coordinates, used to add each new segment to topallmileage.
     */
    private LatLng lastlalo;
    /////////////回放统计区域
    private void clearTopParam(){
        // Resets the summary for a new query, including the address data, so that no start or end
        // from an older track remains.
        toptime=0;
        topmaxspeed=0;
        topallmileage=0;
        lastlalo=null;
        mNurseCellData=null;
    }
    private void updateTopView(){
        // A toptime of 0 keeps the zero texts and avoids dividing by zero. The average is
        // topallmileage*3600/toptime, so 12000 with 3600000 gives 12.00, which is the km/h value
        // when toptime is in milliseconds.
        if(toptime>0) {
            tvcontent2.setText(String.format("%.2fkm", (topallmileage/1000)));
            tvcontent3.setText(TimeTool.changeSecToDHMString(toptime,context));
            double dd=topallmileage*60*60/toptime;
            tvcontent4.setText(String.format("%.2fkm/h", dd));
            // The maximum speed is shown as received from the server records, with no conversion.
            tvcontent5.setText(String.format("%.2fkm/h", topmaxspeed));
        }else{
            tvcontent2.setText("0km");
            tvcontent3.setText("0");
            tvcontent4.setText("0km/h");
            tvcontent5.setText("0km/h");
        }
    }
    //初始化地图View
    private void InitMapView(){
        Log.e("AlarmGGMapActivity", "InitMapView");
        // Compass, rotation and tilt are disabled at construction. The view is then constrained to
        // all four sides of laymap at size 0 (match constraint), so it fills that container.
        GoogleMapOptions options = new GoogleMapOptions();
        options.mapType(GoogleMap.MAP_TYPE_NORMAL) // 普通地图
                .compassEnabled(false) // 隐藏指南针
                .rotateGesturesEnabled(false) //  禁止旋转手势
                .tiltGesturesEnabled(false); // 禁止倾斜手势

        mapView = new MapView(this, options); // 创建 MapView
        // 创建约束
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first keeps the constraints of views already in laymap when applyTo runs.
        constraintSet.clone(binding.laymap);

        // 添加 MapView
        mapView.setId(View.generateViewId());
        binding.laymap.addView(mapView);
        constraintSet.constrainWidth(mapView.getId(), 0); // 0表示 MATCH_CONSTRAINT
        constraintSet.constrainHeight(mapView.getId(), 0); // 0表示 MATCH_CONSTRAINT
        constraintSet.connect(mapView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(mapView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(mapView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(mapView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        // 应用约束到父布局
        constraintSet.applyTo(binding.laymap);
    }
    /////////////////更新
    private void updateExpandedState(NurseCellData item) {
        // Resolves start and end addresses independently. Invalid coordinates get a fixed text, a
        // failed lookup gets an error text, a known address is shown, and otherwise one geocoding
        // request starts. Results call back here through udapteViewOnRunThread, so each side
        // settles on an address or the error text without repeating requests.
        if (item==null){
            return;
        }
        // 起始地址
        if (!PositionUtil.isValidCoordinate(item.getStartLat(), item.getStartLon())) {
            item.address=getString(R.string.setitemm35);
            binding.tvstartaddress.setText(item.address);
        } else if (item.hasError) {
            binding.tvstartaddress.setText(getString(R.string.setitemm36));
        } else if (item.address != null) {
            binding.tvstartaddress.setText(item.address);
        }else{
            //开启地理编码请求
            if(item.isLoading==false) {
                startGeocoding(item);
            }
        }
        // 终点地址
        if (!PositionUtil.isValidCoordinate(item.getEndLat(), item.getEndLon())) {
            item.addressEnd=getString(R.string.setitemm35);
            binding.tvendaddress.setText(item.addressEnd);
        } else if (item.hasErrorEnd) {
            binding.tvendaddress.setText(getString(R.string.setitemm36));
        } else if (item.addressEnd != null) {
            binding.tvendaddress.setText(item.addressEnd);
        }else{
            //开启地理编码请求
            if(item.isLoadingEnd==false) {
                endGeocoding(item);
            }
        }
    }
    //地理编码逆生成方法,终点
    private void endGeocoding(NurseCellData item) {
        // Marks the request pending. On either result it clears the flag, records the address or
        // the error on this item, then redraws on the main thread.
        if (item == null || item.isLoadingEnd) return;
        item.isLoadingEnd = true;
        geocoder.reverseGeocode(item.getEndLat(), item.getEndLon(), new GoogleGeocoder.GeocodeCallback() {
            @Override
            public void onSuccess(String address) {
                // 成功处理
                item.isLoadingEnd = false;
                item.hasErrorEnd=false;
                item.addressEnd = address;
                udapteViewOnRunThread();
            }
            @Override
            public void onFailure(String errorMsg) {
                // 失败处理
                Log.e("onFailure",errorMsg.toString());
                item.isLoadingEnd = false;
                item.hasErrorEnd=true;
                udapteViewOnRunThread();
            }
        });
    }
    //地理编码逆生成方法起点
    private void startGeocoding(NurseCellData item) {
        // Same as endGeocoding, but for the start side and its own flags.
        if (item == null || item.isLoading) return;
        item.isLoading = true;
        geocoder.reverseGeocode(item.getStartLat(), item.getStartLon(), new GoogleGeocoder.GeocodeCallback() {
            @Override
            public void onSuccess(String address) {
                // 成功处理
                item.isLoading = false;
                item.hasError=false;
                item.address = address;
                udapteViewOnRunThread();
            }
            @Override
            public void onFailure(String errorMsg) {
                // 失败处理
                Log.e("onFailure",errorMsg.toString());
                item.isLoading = false;
                item.hasError=true;
                udapteViewOnRunThread();
            }
        });

    }
    /**
     * The redraw is posted to the main looper so views are touched on the main thread whatever
     * thread delivered the callback. It redraws mNurseCellData as it is at that moment and returns
     * early if that is null.
     */
    private void udapteViewOnRunThread(){
        // 在主线程中更新UI
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateExpandedState(mNurseCellData);
            }
        });
    }
    /**
     * Hides the layadrees area on this map screen.
     */
    private void SpecialActionForGoogleMap(){
        binding.layadrees.setVisibility(View.GONE);
    }
    /**
     * One listener class serves every control by dispatching on the clicked view id; both speed
     * buttons open the same dialog.
     */
    public class ButtomOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Log.e("ButtomOnClickListener", "id:" + String.valueOf(v.getId()));
            switch(v.getId()){
                case R.id.button_back_page_alarm://返回
                {
                    finish();
                }
                break;
                case R.id.button_update_page_alarm1://android:id="@+id/button_update_page_alarm1"  设置播放速度
                case R.id.buttonspeed:
                {
                    show_speed_select_dialog();
                }
                break;
                case R.id.button_mode_page_alarm://android:id="@+id/button_mode_page_alarm"//时间选择
                {
                    show_select_time_dialog();
                }
                break;
                case R.id.seekstartorstop: //开始与停止按钮
                {
                    Log.e("test", "button_start_or_pause_click");
                    button_start_or_pause_click();
                }
                break;
                case R.id.lay1://android:id="@+id/lay1"
                {
                    // lay1 toggles the detail panel lay2, which intiView hides at first.
                    if (lay2.getVisibility()==View.GONE){
                        lay2.setVisibility(View.VISIBLE);
                    }else{
                        lay2.setVisibility(View.GONE);
                    }
                }
                break;
                case R.id.seekfirst:
                {
                    // Pausing first stops the timer from moving the cursor off the jumped-to
                    // point; progress 0 moves the marker back to the start.
                    pause_click();
                    seekbar.setProgress(0);
                }
                break;
                case R.id.seekend:
                {
                    // Jumping to max reaches index size-1, so when progress changes, the
                    // listener's end check stops playback and the next play press restarts from
                    // the first point.
                    pause_click();
                    seekbar.setProgress(seekbar.getMax());
                }
                break;
                default:
                    break;
            }
        }
    }
}
