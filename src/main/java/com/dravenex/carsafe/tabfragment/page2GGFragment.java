/*
 * Shows the selected tracked device on a Google map, with its status panel, its geofence circle,
 * markers for the other listed devices and buttons that open related screens or send commands. A
 * refresh runs as a chain. getDevDataAction stores the status in mDeviceLocate and posts message
 * 6. getBaseInfoAction stores curDevBaseInfo and posts 1. getFenceAction stores mFenceClass and
 * posts 2, which fills the views. A failed step posts 0 and the chain stops. The device list,
 * current imei, selected item and marker-title flag come from PublicVarClass.sharedCenter(). Map
 * work waits for onMapReady, which sets isPrepared and runs the first doOneUpdate.
 */
package com.dravenex.carsafe.tabfragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.AlarmShowNewActivity;
import com.dravenex.carsafe.DetailActivity;
import com.dravenex.carsafe.NurseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.RelaySetActivity;
import com.dravenex.carsafe.SettingNewActivity;
import com.dravenex.carsafe.databinding.InfowindowmapBinding;
import com.dravenex.carsafe.databinding.Page2newBinding;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.mapcluster.ClusterRender;
import com.dravenex.carsafe.mapcluster.RegionItem;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.DeviceLocate;
import com.dravenex.carsafe.model.FenceClass;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.DeviceMonitorModule;
import com.dravenex.carsafe.tools.GoogleGeocoder;
import com.dravenex.carsafe.tools.GoogleTool;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.NaviDailog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.SetFenceDialog;
import com.dravenex.carsafe.tools.TipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ClusterRender for marker bitmaps through getView and as the OnMapReadyCallback for
 * the MapView it builds itself. All clicks go through the single onClick dispatcher. Network
 * callbacks never touch views directly: they store results in fields and post numbered messages to
 * handler.
 */
public class page2GGFragment extends Fragment implements View.OnClickListener, ClusterRender, OnMapReadyCallback {
    private Context context;
    private Page2newBinding binding;
    /**
     * isTrack gates polyline drawing in checkNeedLoadAllMarkerToMapView. isGetAddess set to true
     * means the next detected change runs a reverse geocode. It is cleared after one lookup, so
     * later moves show the placeholder until the address is tapped or the device is reselected.
     */
    private boolean isTrack, isGetAddess;
    /**
     * type holds the last applied device type and starts at -1, so the first selection always
     * applies MapSetDataByType. ZoomSize is the zoom used when recentering. SetRadius keeps the
     * radius sent in the latest fence request (200 by default) so that message 4 can apply it
     * locally.
     */
    private int type, ZoomSize,SetRadius;
    /**
     * Snapshot of the last drawn imei, position and status; checkNeedLoadAllMarkerToMapView
     * compares each new item against it to decide whether to move the camera and redraw.
     */
    private RegionItem oldData;
    /**
     * Markers for every listed device except the current one; shouldRegionChangeReCalculateAction
     * removes them all and rebuilds the list together.
     */
    private List<Marker> markerList;

    private boolean isLocation; //是否处于定位中

    private TextView markertv;
    /**
     * 轨迹点集合
     */
    private ArrayList<com.google.android.gms.maps.model.LatLng> mlinelist;
    /**
     * Its points are replaced with mlinelist in checkNeedLoadAllMarkerToMapView; both are touched
     * only when isTrack is set and mlinelist is non-null.
     */
    private Polyline mypolyline;
    /**
     * ggmap
     */
    private GoogleMap aMap;
    /**
     * Built in InitMapView rather than taken from the layout, so this fragment must forward
     * onCreate, onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy to it as MapView
     * requires.
     */
    private MapView mapView;
    /**
     * Fence circle. It is null while defense is off, reused and moved while it is on, and removed
     * and nulled when defense is switched off.
     */
    private Circle circle;
    /**
     * Marker for the selected device. It is created once and then moved and re-iconed on each
     * refresh, with z-index 20 so it draws above the other devices at 0. It carries no tag, so
     * clicking it selects nothing.
     */
    private Marker deviceAnotation;
    /**
     * Told about the current device on each message 2 when base info exists, paused in onPause and
     * released in onDestroy.
     */
    private DeviceMonitorModule deviceMonitor;
    /**
     * Marker for the phone's own position from the one-shot AMap location; created on the first
     * fix and moved on later ones.
     */
    private Marker mlocationMaker;

    private void TackOn() {
    }

    private void TackOff() {
    }

    /**
     * 当前设备参数
     */
    private DevBaseInfo curDevBaseInfo;
    /**
     * Latest fence from getFenceAction. Message 4 edits this copy in place after a successful
     * update instead of fetching it again.
     */
    private FenceClass mFenceClass;
    /**
     * Latest status from getDevDataAction. It is null until the first success, and the buttons
     * that read it do nothing until then.
     */
    private DeviceLocate mDeviceLocate;

    /**
     * 当前倒计时间
     */
    private int mCDTime;
    /**
     * Countdown length in seconds; onCreateView sets it to 6 and startCDTimer copies it into
     * mCDTime.
     */
    private int mTimeInterval;
    /**
     * Created in addReNewButton and shown by setCmdAction. Messages 0, 201 and 203 dismiss it, so
     * every command outcome closes it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set in onMapReady. doOneUpdate and the map-tap handler do nothing before it, because aMap is
     * null until then.
     */
    private boolean isPrepared =false;
    /**
     * One-shot flag. When false, the next updateSelectImeiOnMap skips recentering and sets it back
     * to true.
     */
    private boolean isCenter=true;
    /**
     * Set by doOneUpdate when a current imei is known but no item is selected, so message 1 adds
     * the fetched item to the shared list. Message 0 clears it so a later success does not add it.
     */
    private boolean isNeedAdd=false;
    /**
     * 处理消息
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The no-argument Handler runs on the looper of the thread that creates the fragment,
            // so views are updated there rather than on network or timer threads. The refresh
            // chain runs 6 → base info → 1 → fence → 2, and each step reads the field set just
            // before its message was posted.
            switch (msg.what) {
                case 0:
                    // Shared failure path for every request. It also dismisses the loading dialog,
                    // which does nothing harmful when the dialog is not showing.
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    if (isNeedAdd){
                        Log.e("handler","数据错误引起添加选中的imei内容失败");
                        isNeedAdd=false;
                    }
                    closeLoadingDialog();
                    break;
                case 1:
                    Log.e("handler","刷新选中的imei");
                    // mDeviceLocate was assigned before message 6 led here, so it holds the status
                    // just fetched. Its fields are copied into a RegionItem so the marker and
                    // change check use the cluster item type.
                    DeviceLocate deviceLocate=mDeviceLocate;
                    LatLng point = new LatLng(deviceLocate.getLatitude(),deviceLocate.getLongitude());
                    RegionItem regionItem = new RegionItem(point,deviceLocate.getName(),deviceLocate.getDeviceType(),deviceLocate.getDeviceImei());
                    regionItem.setStatus(deviceLocate.getStatus());
                    regionItem.setLastSignalTime(deviceLocate.getSignalTime());
                    regionItem.setLastStsTime(deviceLocate.getStsTime());
                    regionItem.setSpeed(deviceLocate.getSpeed());
                    regionItem.setIcon(deviceLocate.getIcon());
                    regionItem.setOriginIcon(deviceLocate.getOriginIcon());
                    regionItem.setBaseType(deviceLocate.getBaseType());
                    regionItem.setFlowExpire(deviceLocate.getFlowExpire());
                    regionItem.setUserExpire(deviceLocate.getUserExpire());
                    regionItem.setEnableSts(deviceLocate.getEnableSts());
                    regionItem.setEnableDate(deviceLocate.getEnableDate());
                    regionItem.setIcon(deviceLocate.getIcon());
                    regionItem.setCourse(deviceLocate.getCourse());
                    regionItem.setElectricity(deviceLocate.getElectricity());
                    regionItem.setVoltage(deviceLocate.getVoltage());
                    regionItem.setModel(deviceLocate.getModel());
                    // Adds the item once, when doOneUpdate found a current imei with no selected
                    // item, and shows it as the selection.
                    if (isNeedAdd){
                        PublicVarClass.sharedCenter().getItemlist().add(regionItem);
                        updateSelectImeiView(regionItem);
                        updateSelectImeiOnMap(regionItem);
                        isNeedAdd=false;
                    }
                    // Starts the fence request that ends the chain with message 2. Meanwhile the
                    // selected marker and change detection use the fresh item.
                    getFenceAction(PublicVarClass.sharedCenter().getCurImei());
                    updateSelectImeiMarker(regionItem);
                    checkNeedLoadAllMarkerToMapView(regionItem);
                    break;
                case 2:
                    // The status, base info and fence are all present here. The panel, fence
                    // circle and hybrid-locate icon are refreshed and the countdown restarts from
                    // mTimeInterval.
                    updateDevCurrentView(mDeviceLocate);
                    updateFenceView(mFenceClass);
                    if (curDevBaseInfo!=null){
                        switchJzType(curDevBaseInfo.getIsStation());
                    }
                    startCDTimer();
                    break;
                case 4:
                    // Mirrors a successful updateFence locally: flips isDefense, centres on the
                    // selected item and applies SetRadius. Example: with the fence off and 500
                    // chosen, the request sends "1"/500, and here isDefense becomes "1", radius
                    // 500 and the circle is drawn.
                    if (mFenceClass != null) {
                        ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
                        if (selectItem != null) {
                            if (mFenceClass.getIsDefenseByBoolean()) {
                                mFenceClass.setIsDefense("0");
                            } else {
                                mFenceClass.setIsDefense("1");
                            }
                            mFenceClass.setDeLongitude(selectItem.getPosition().longitude);
                            mFenceClass.setDeLatitude(selectItem.getPosition().latitude);
                            mFenceClass.setRadius(SetRadius);
                            updateFenceView(mFenceClass);
                        }
                    }
                    break;
                case 5:
                    // Carries a geocoded address, or the literal text "loading" after a failed
                    // lookup.
                    addShareTextToAddressString(msg.obj.toString());
                    break;
                case 6:
                    getBaseInfoAction(PublicVarClass.sharedCenter().getCurImei());
                    break;
                case 15:
                    // Accepts the address only if the bundle's coordinates lie within 5 m of the
                    // selected device marker, measured by AMapUtils.calculateLineDistance in
                    // metres. Example: the marker moved 12 m since the request, so the placeholder
                    // is shown. Without a device marker nothing happens.
                    Bundle data = msg.getData();
                    double lat = data.getDouble("lat");
                    double lng = data.getDouble("lng");
                    Log.e("handler","校验地址坐标是不是最新="+"("+String.valueOf(lat)+","+String.valueOf(lng)+")");
                    if (deviceAnotation!=null){
                        LatLng latLng1 = new LatLng(deviceAnotation.getPosition().latitude,deviceAnotation.getPosition().longitude);
                        float distance= AMapUtils.calculateLineDistance(latLng1,new LatLng(lat,lng)); //如果偏差小于5米
                        Log.e("handler","校验地址坐标距离="+String.valueOf(distance));
                        if (distance<5){
                            addShareTextToAddressString(msg.obj.toString());
                        }else {
                            Log.e("handler","中文地址转换和最新的点不对应，重置！！");
                            setAddressTitleToNull();
                        }
                    }

                    break;
                case 20:
                    // Result of setHybridLocateAction. obj is the boxed type sent and defaults to
                    // 0 if it is not an Integer. curDevBaseInfo is updated so the next dialog
                    // offers the opposite choice, then jz5 is shown for 1 and jz4 for 0.
                    int isStation=0;
                    if (msg.obj instanceof Integer){
                        isStation=(int)msg.obj;
                    }
                    if (curDevBaseInfo!=null){
                        curDevBaseInfo.setIsStation(isStation);
                    }
                    switchJzType(isStation);
                    String mss;
                    if (isStation==1){
                        mss = context.getString(R.string.jz5);
                    }else {
                        mss=context.getString(R.string.jz4);
                    }
                    show_dialog(mss);
                    break;
                case 100:
                    // Timer tick, posted once per second by startCDTimer's task.
                    updateCDaction();
                    break;
                case 201:
                // 201 carries success text and 203 error text from setCmdAction. Both close the
                // loading dialog before showing the message.
                case 203:
                    closeLoadingDialog();
                    show_dialog(msg.obj.toString());
                    break;
            }
        }
    };
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    /**
     * timer and mSendTimerTask are created together by startCDTimer and cleared together by
     * stopCDTimer; both non-null means a countdown is running.
     */
    private Timer timer = null;
    private TimerTask mSendTimerTask = null;
    /**
     * Created in onMapReady and dropped in onDestroyView and onDestroy; serachAddessActionByGD
     * recreates it when it is null.
     */
    private GoogleGeocoder geocoder = null;

    /**
     * 地址转换结果
     */
    private GoogleGeocoder.GeocodeCallback mGeocodeCallback = new GoogleGeocoder.GeocodeCallback() {
        // Posts message 5 so the address text is set on the handler thread rather than inside the
        // geocoder callback.
        @Override
        public void onSuccess(String address) {

            Log.e("AMapReverseGeocoderEx", "address=" + address);

            Message msg = new Message();
            msg.what = 5;
            msg.obj = address;
            handler.sendMessage(msg);
        }

        @Override
        public void onFailure(String error) {
            Log.e("AMapReverseGeocoderEx", "error=" + error);
            sendErrorCode(99801);
        }
    };

    /**
     * Whatever code is passed, it posts message 5 with the text "loading", so after a failed
     * lookup the address view shows that string.
     */
    private void sendErrorCode(int errorCode){
        Message msg=new Message();
        msg.what=5;
        msg.obj="loading";
        handler.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Defaults are reset on every view creation, since the fragment can outlive its view and a
        // new MapView and binding are made each time.
        binding = Page2newBinding.inflate(inflater);
        context = getContext();
        type = -1;
        ZoomSize = 17;
        isLocation = false;
        isGetAddess = true;
        isTrack = false;
        SetRadius=200;
        binding.upLay.setOnClickListener(this);
        binding.downLay.setOnClickListener(this);
        binding.bigLay.setOnClickListener(this);
        binding.smallLay.setOnClickListener(this);

        binding.page2bt4.setOnClickListener(this);
        binding.page2bt1.setOnClickListener(this);
        binding.page2bt2.setOnClickListener(this);
        binding.page2bt3.setOnClickListener(this);

        binding.leftbt1.setOnClickListener(this);
        binding.leftbt2.setOnClickListener(this);
        binding.leftbt3.setOnClickListener(this);
        binding.rightbt1.setOnClickListener(this);
        binding.rightbt2.setOnClickListener(this);
        binding.rightbt3.setOnClickListener(this);
        binding.rightbt4.setOnClickListener(this);
        binding.barcontent.setOnClickListener(this);
        binding.bartopcontent.setOnClickListener(this);
        binding.rightbt0.setOnClickListener(this);
        binding.leftbt0.setOnClickListener(this);
        binding.p2toplay.setOnClickListener(this);
        // A highlight colour of 0 is fully transparent, so tapping the address text to re-geocode
        // shows no selection tint.
        binding.p2tvadrress.setHighlightColor(0);
        binding.p2tvadrress.setOnClickListener(this);
        // The detail bar starts hidden; clickpage2bt7 toggles it together with its arrow.
        binding.barcontent.setVisibility(View.GONE);
        binding.rightbt0.setOnClickListener(this);

        binding.leftbt4.setOnClickListener(this);
        binding.p2tvlock.setOnClickListener(this);
        // The countdown runs and updates leftvtime even though that label and its divider start
        // hidden.
        mTimeInterval = 6;
        binding.leftvtime.setVisibility(View.GONE);
        binding.leftvtimeline.setVisibility(View.GONE);

        // The title toggle starts from the shared flag, so it matches how
        // shouldRegionChangeReCalculateAction draws the other markers.
        setIsShowMarkerTitleButtonBG(PublicVarClass.sharedCenter().isShowMarkerTitle());
        addReNewButton();
        // The MapView must exist and be attached before onCreate and getMapAsync. onMapReady
        // arrives later, and any map use before it finds aMap null.
        InitMapView();
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Created here so the onPause and onDestroy calls on it have an instance.
        deviceMonitor=new DeviceMonitorModule();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the address lookup so the first change detected after returning shows a fresh
        // address.
        isGetAddess=true;

        mapView.onResume();
        Log.e("page2mapGGFragment","onResume");
    }

    /**
     * 页面处于非活动状态，暂停设备状态监控
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // The monitor is paused with the map. Nothing in onResume resumes it directly; only
        // onDeviceChanged calls reach it again.
        deviceMonitor.onPageInactive(); // 页面进入非活动状态
        Log.e("page2mapGGFragment",   "onPause");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        Log.e("page2mapGGFragment",   "onSaveInstanceState");
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timer and geocoder are also stopped in onDestroyView; repeating it is harmless because
        // both checks null. The location client is torn down only here, so it survives view
        // recreation.
        stopCDTimer();
        if (geocoder != null) {
            geocoder.cancelAllRequests();
            geocoder = null;
        }
        // 释放设备状态监控资源
        deviceMonitor.destroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        isLocation = false;
        Log.e("page2mapGGFragment",   "onDestroy");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mapView.onDestroy belongs here because the MapView is part of this view; the next
        // onCreateView builds a new one.
        stopCDTimer();
        if (geocoder != null) {
            geocoder.cancelAllRequests();
            geocoder = null;
        }
        mapView.onDestroy();
        Log.e("page2mapGGFragment",   "onDestroy");
    }

    private void clickpage2bt7() {
        // The arrow tracks the bar: arrow_down while it is shown, arrow_up while it is hidden.
        if (binding.barcontent.getVisibility() == View.VISIBLE) {
            binding.barcontent.setVisibility(View.GONE);
            binding.p2topbt.setBackgroundResource(R.drawable.arrow_up);
        } else {
            binding.barcontent.setVisibility(View.VISIBLE);
            binding.p2topbt.setBackgroundResource(R.drawable.arrow_down);
        }
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for all registered views. Ids without a case fall to default and are
        // ignored.
        int id = v.getId();
        switch (id) {
            case R.id.upLay:
                clickUpOrDownLay(true);
                break;
            case R.id.bigLay:
                // bigLay passes false, which MapSetZoomSizeInOrOut treats as zoom in; smallLay
                // passes true for zoom out.
                MapSetZoomSizeInOrOut(false);
                break;
            case R.id.smallLay:
                MapSetZoomSizeInOrOut(true);
                break;
            case R.id.downLay:
                clickUpOrDownLay(false);
                break;
            case R.id.page2bt1:
                clickpage2bt1();
                break;
            case R.id.page2bt2:
                clickpage2bt2();
                break;
            case R.id.page2bt3:
                clickpage2bt3();
                break;
            case R.id.leftbt3:
                enableMyLocation();
                break;
            case R.id.page2bt4:
               clickpage2bt4();
                break;
            case R.id.rightbt1:
                showAllMarker();
                break;
            case R.id.rightbt4:
                setVisibilityByParamView(View.VISIBLE);
                // Re-shows the panels that a map tap hid, then animates to the selected item.
                movemaptodevpositon();
                break;
            case R.id.rightbt2:
               openAlarmShowActivity();
                break;
            case R.id.rightbt3:
                openShareDailog(PublicVarClass.sharedCenter().getCurImei());
                break;
            case R.id.leftbt0:
                switchMapType();
                break;
            case R.id.leftbt2:
                switchTraffic();
                break;
            case R.id.p2tvadrress:
                serachAddessActionByGD();
                break;
            case R.id.rightbt0:
                clickShowMarkerTitleButton();
                break;
            case R.id.leftbt1:
                showSwitchJzDailog();
                break;
            case R.id.bartopcontent:
                clickpage2bt7();
                break;
            case R.id.p2toplay:
                clickpage2bt5();
                break;
            case R.id.p2tvlock:
                OpenRelaySetActivity(0);
                break;
            case R.id.p2btrenew:
                // Sends the fixed command content shown as an online command. The result comes
                // back through messages 201 or 203, or 0 on failure.
                setCmdAction("123",false);
                break;
            default:
                break;
        }
    }

    private void switchTraffic(){
        // The button's selected state is the only record of the traffic toggle. aMap must already
        // be set by onMapReady.
        if (binding.leftbt2.isSelected()){
            binding.leftbt2.setSelected(false);
            aMap.setTrafficEnabled(false);
        }else {
            binding.leftbt2.setSelected(true);
            aMap.setTrafficEnabled(true);
        }
    }
    private void switchMapType() {
        // Selected means satellite. MapSetDataByType clears the selection and restores the normal
        // map when the device type changes.
        if (binding.leftbt0.isSelected()) {
            binding.leftbt0.setSelected(false);
            aMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else {
            binding.leftbt0.setSelected(true);
            aMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
    }
    private void openAlarmShowActivity(){
        // Does nothing until a status fetch has succeeded, since the alarm screen needs the imei
        // and name from it.
        if (mDeviceLocate!=null){
            Intent intent = new Intent();
            intent.putExtra("imei", mDeviceLocate.getDeviceImei());
            intent.putExtra("name", mDeviceLocate.getName());
            intent.setClass(context, AlarmShowNewActivity.class);
            startActivity(intent);
        }
    }
    private void movemaptodevpositon(){
        // Uses ZoomSize, so this also undoes any manual zoom; with no selection or no position it
        // does nothing.
        ClusterItem clusterItem=PublicVarClass.sharedCenter().getSelectItem();
        if (clusterItem!=null && clusterItem.getGGPosition()!=null){
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(clusterItem.getGGPosition(), ZoomSize));
        }
    }

    /**
     * Fits the camera to all listed devices with 10 px padding. Devices at exactly (0,0) have no
     * fix and are left out. LatLngBounds.Builder.build needs at least one included point, so with
     * none the camera stays.
     */
    private void showAllMarker() {
              LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
              boolean hasPoint = false;
              for (ClusterItem clusterItem:PublicVarClass.sharedCenter().getItemlist()){
                  // The filter tests the raw getPosition while the bounds use getGGPosition.
                  // Example: with three devices, one at (0,0), the camera fits the other two.
                  if (clusterItem.getPosition().latitude==0 && clusterItem.getPosition().longitude==0){
                      Log.e("showAllMarker","0,0点过滤");
                      continue;
                  }
                  boundsBuilder.include(clusterItem.getGGPosition());
                  hasPoint = true;
              }
        if (!hasPoint) {
            return;
        }
        LatLngBounds bounds = boundsBuilder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    private void clickpage2bt3() {
        // Needs both the status and the fence loaded; otherwise the tap only logs.
        if (mDeviceLocate != null && mFenceClass != null) {
            ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
            if (selectItem != null) {
                showSetFenceDialog(selectItem);
            }
        } else {
            Log.e("clickpage2bt3", "没获取到坐标信息");
        }
    }

    private void clickpage2bt2() {
        // Opens the care screen for the selected item's imei and name; with no selection nothing
        // happens.
        ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
        if (selectItem != null) {
            Intent intent = new Intent();
            intent.putExtra("imei", selectItem.getDeviceImei());
            intent.putExtra("name", selectItem.getName());
            intent.setClass(getContext(), NurseActivity.class);
            startActivity(intent);
        }
    }

    private void clickpage2bt1() {
        // Passes the status coordinates after their gps84_To_Gcj02 conversion in getDevDataAction.
        if (mDeviceLocate != null) {
            NaviDailog naviDailog = new NaviDailog();
            naviDailog.initData(context, mDeviceLocate.getLatitude(), mDeviceLocate.getLongitude());
            naviDailog.show();

        }
    }

    private void clickpage2bt4() {
        // The settings button shares clickpage2bt6 with no extra steps.
        clickpage2bt6();
    }
    private void clickpage2bt5(){
                // Sends the current imei from the shared center together with the selected item's
                // device type.
                ClusterItem selectItem1 = PublicVarClass.sharedCenter().getSelectItem();
                if (selectItem1 != null) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("imei", PublicVarClass.sharedCenter().getCurImei());
                    intent1.putExtra("type", selectItem1.getDeviceType());
                    intent1.setClass(getContext(), DetailActivity.class);
                    startActivity(intent1);
                }
    }
    private void clickpage2bt6() {
        Log.e("clickpage2bt6","clickpage2bt6");
        ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
        if (selectItem != null) {
            Intent intent = new Intent();
            intent.putExtra("imei", selectItem.getDeviceImei());
            intent.putExtra("name", selectItem.getName());
            intent.setClass(getContext(), SettingNewActivity.class);
            startActivity(intent);
        }
    }
    private void InitMapView(){
        // clone first captures the constraints of the existing children, so applyTo keeps them.
        // generateViewId gives the new view an id that ConstraintSet can address. Width and height
        // 0 mean match constraint, and connecting all four sides to id 0 (ConstraintSet.PARENT_ID)
        // makes the map fill mapcontent.
        ConstraintSet constraintSet1 = new ConstraintSet();

        constraintSet1.clone(binding.mapcontent);


        mapView = new MapView(getContext());
        int p2mapviewId=View.generateViewId();
        mapView.setId(p2mapviewId);
        binding.mapcontent.addView(mapView);
        constraintSet1.constrainWidth(p2mapviewId, 0);
        constraintSet1.constrainHeight(p2mapviewId, 0);

        constraintSet1.connect(p2mapviewId, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraintSet1.connect(p2mapviewId, ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet1.connect(p2mapviewId, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        constraintSet1.connect(p2mapviewId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);

        constraintSet1.applyTo(binding.mapcontent);
    }
    private void clickUpOrDownLay(boolean isUp) {
        // switchItemList(isUp) returns the item to show, or null. curImei is set before the fetch
        // because message 1 reads getCurImei for the fence request, and isCenter and isGetAddess
        // force a recentre and a new address for the new device.
        TackOff();
        ClusterItem cluster = PublicVarClass.sharedCenter().switchItemList(isUp);
        if (cluster != null) {
            isCenter=true;
            setAddressTitleToNull();
            //移动地图中心到该点
            PublicVarClass.sharedCenter().setCurImei(cluster.getDeviceImei());
            Log.e("clickUpOrDownLay", "new imei=" + cluster.getDeviceImei());
            updateSelectImeiView(cluster);
            updateSelectImeiOnMap(cluster);
            isGetAddess=true;
            getDevDataAction(cluster.getDeviceImei());
        } else {
            Log.e("clickUpOrDownLay", "clusterItem=null");
        }
    }
    private void updateSelectImeiView(ClusterItem cluster) {
        // Restores the side panels and the name. The map style is reset only when the device type
        // changes. Example: type -1 and device type 3 means MapSetDataByType runs and type becomes
        // 3; another type-3 device then keeps the user's satellite choice.
        if (cluster != null) {
            DoNoSelectclusterItemView(false);
            binding.p2tvname.setText(cluster.getName());
            Log.e("updateSelectImeiView", "type=" + String.valueOf(type));
            if (type != cluster.getDeviceType()) {
                type = cluster.getDeviceType();
                MapSetDataByType(type);
            } else {
                Log.e("updateSelectImeiView", "不切换风格");
            }
        }
    }

    private void updateDevCurrentView(DeviceLocate deviceLocate) {
        // Base info decides which power rows show, and the monitor is told the device's imei and
        // model on each refresh.
        if (curDevBaseInfo!=null){
            setPowerHideByModel(curDevBaseInfo.getBaseType());
            deviceMonitor.onDeviceChanged(curDevBaseInfo.getDeviceImei(), curDevBaseInfo.getModel());
        }
        // With no status loaded the panel keeps its previous text.
        if (deviceLocate != null) {
            Log.e("updateDevCurrentView", deviceLocate.getDeviceImei());
            binding.p2tvimei.setText(deviceLocate.getDeviceImei());
            binding.p2tvstatus.setText(deviceLocate.getDesNewSatus(context));
            binding.p2tvstatus.setTextColor(context.getColor(deviceLocate.getDesStatusColor()));
            binding.p2tv7.setText(deviceLocate.getSignalTimeStr());
            binding.p2tv8.setText(deviceLocate.getStsTimeTimeStr());
            binding.p2tv10.setText(deviceLocate.getlocateStsStr(context));
            binding.p2tv9.setText(deviceLocate.getStarStr());
            binding.p2tv1.setText(deviceLocate.getWorkModelStr(context));
            binding.p2tv2.setText(deviceLocate.getNumberOfTimesStr(context));
            binding.p2tv3.setText(deviceLocate.getValtStr());
            binding.p2tv4.setText(deviceLocate.getACCStr(context));
            binding.p2tv4.setTextColor(context.getColor(deviceLocate.getACCColor()));
            binding.p2tv6.setText(deviceLocate.getPowerStr());
            binding.p2tv5.setText(deviceLocate.getMode2CountStr(context));
            binding.p2tv20.setText(AikaTool.changeDistanceToStr(deviceLocate.getDayMileage()));
            binding.p2tv21.setText(AikaTool.changeDistanceToStr(deviceLocate.getMileage()));
            // alarm defaults to 0 when missing, so the red dot shows only when the server sends 1.
            if (deviceLocate.getAlarm() == 1) {
                binding.leftreddot.setVisibility(View.VISIBLE);
            } else {
                binding.leftreddot.setVisibility(View.GONE);
            }
            // oElectric 1 swaps the status text for the lock button, which opens RelaySetActivity
            // with type 0. The value defaults to 0 when missing.
            if (deviceLocate.getOelectric()==1){
                binding.p2tvstatus.setVisibility(View.GONE);
                binding.p2tvlock.setVisibility(View.VISIBLE);
            }else{
                binding.p2tvstatus.setVisibility(View.VISIBLE);
                binding.p2tvlock.setVisibility(View.GONE);
            }
        }
    }

    private void updateFenceView(FenceClass fenceClass) {
        // A null fence leaves the map and button unchanged. With defense on, the radius is clamped
        // to at least 1 m, so a radius of 0 draws a 1 m circle. The existing circle is moved
        // instead of being re-added.
        if (fenceClass != null) {
            Log.e("updateFenceView", "getRadius=" + String.valueOf(fenceClass.getRadius()));
            if (fenceClass.getIsDefenseByBoolean()) {
                int r = fenceClass.getRadius();
                if (r < 1) {
                    r = 1;
                }
                com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(fenceClass.getDeLatitude(), fenceClass.getDeLongitude());
                if (circle == null) {
                    circle = aMap.addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(r)
                            .fillColor(0x8007C160)
                            .strokeColor(0xFF07C160));
                } else {
                    circle.setRadius(r);
                    circle.setCenter(latLng);
                }
                binding.imageView3.setImageResource(R.drawable.page2b3f);
                binding.textView3.setText(getString(R.string.p2tv3f));
            } else {
                if (circle != null) {
                    circle.remove();
                    circle = null;
                }
                binding.imageView3.setImageResource(R.drawable.page2b3);
                binding.textView3.setText(getString(R.string.p2tv3));
            }
        }
    }

    private void DoNoSelectclusterItemView(boolean hide) {
        //true 没有选中的clusterItem  false有选中的
        if (hide) {
            binding.mleftlay.setVisibility(View.GONE);
            binding.mrightlay.setVisibility(View.GONE);

        } else {
            binding.mleftlay.setVisibility(View.VISIBLE);
            binding.mrightlay.setVisibility(View.VISIBLE);
        }
    }

    private void updateSelectImeiOnMap(ClusterItem clusterItem) {
        // moveCamera jumps without animation. Example: after setMarkerIsCenter(false), the next
        // refresh leaves the camera alone and resets isCenter, and the one after recentres at
        // ZoomSize.
        if (clusterItem!=null){
            if (isCenter){
                com.google.android.gms.maps.model.LatLng allpoint = clusterItem.getGGPosition();
                if (allpoint!=null){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(allpoint, ZoomSize));
                }
            }else {
                isCenter=true;
            }
        }
    }

    private void getDevDataAction(String imei) {
        // An empty imei sends nothing, so no message follows. The session cookie from the shared
        // center goes in the authentication header.
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        Log.e("getDevDataAction", "deviceImei=" + imei);
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/status/deviceLocate")
                .addParam("deviceImei", imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String result) {
                        Log.e("getDevDataAction", "data=" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int retCode = jsonObject.getInt("retCode");
                            // Only retCode 1 counts as success; any other code or a JSON error
                            // posts message 0.
                            if (retCode == 1) {
                                JSONObject responseObject = jsonObject.getJSONObject("result");
                                MYJSONObject myJSONObject = new MYJSONObject(responseObject);
                                String deviceImei = myJSONObject.getString("deviceImei");
                                DeviceLocate deviceLocate = new DeviceLocate();
                                // electromagnetic, alarm and oElectric use default-taking getters,
                                // while the other fields use the plain MYJSONObject getters.
                                deviceLocate.setElectromagnetic(myJSONObject.getInt("electromagnetic", -1));
                                deviceLocate.setAccSts(myJSONObject.getString("accSts"));
                                deviceLocate.setAccTime(myJSONObject.getLong("accTime"));
                                deviceLocate.setAlarm(myJSONObject.getInt("alarm",0));
                                deviceLocate.setCourse(myJSONObject.getDouble("course"));
                                deviceLocate.setDeviceImei(deviceImei);
                                deviceLocate.setElectricity(myJSONObject.getInt("electricity"));

                                // Device and fence coordinates both go through gps84_To_Gcj02.
                                // sendCMDtoSetFence applies gcj02_To_Gps84 before sending a
                                // position back.
                                double[] ltlg = PositionUtil.gps84_To_Gcj02(myJSONObject.getDouble("latitude"), myJSONObject.getDouble("longitude"));
                                deviceLocate.setLatitude(ltlg[0]);
                                deviceLocate.setLongitude(ltlg[1]);

                                deviceLocate.setStsTime(myJSONObject.getLong("stsTime"));
                                deviceLocate.setLocateSts(myJSONObject.getInt("locateSts"));
                                deviceLocate.setMode1Count(myJSONObject.getLong("mode1Count"));
                                deviceLocate.setMode2Count(myJSONObject.getLong("mode2Count"));
                                deviceLocate.setName(myJSONObject.getString("name"));
                                deviceLocate.setSignalTime(myJSONObject.getLong("signalTime"));
                                deviceLocate.setSpeed(myJSONObject.getDouble("speed"));
                                deviceLocate.setVoltage(myJSONObject.getDouble("voltage"));
                                deviceLocate.setOnline(myJSONObject.getBoolean("online"));
                                deviceLocate.setMoving(myJSONObject.getBoolean("isMoving"));
                                deviceLocate.setStep(myJSONObject.getInt("step"));
                                deviceLocate.setBeidouStar(myJSONObject.getInt("beidouStar"));
                                deviceLocate.setGpsStar(myJSONObject.getInt("gpsStar"));
                                deviceLocate.setGsmSignal(myJSONObject.getInt("gsmSignal"));
                                deviceLocate.setTemperature(myJSONObject.getString("temperature"));
                                deviceLocate.setWorkModel(myJSONObject.getString("workModel"));
                                deviceLocate.setModel(myJSONObject.getString("model"));
                                // deviceType and icon arrive as strings and are parsed with
                                // Integer.parseInt.
                                deviceLocate.setDeviceType(Integer.parseInt(myJSONObject.getString("deviceType")));
                                String stsIcon=myJSONObject.getString("stsIcon");
                                // A non-empty stsIcon is prefixed with a fixed file-server base
                                // and kept as the origin icon; an empty one leaves the origin icon
                                // unset.
                                if (!TextUtils.isEmpty(stsIcon)){
                                    stsIcon="http://file.devicehost.example:8888/"+stsIcon;
                                    deviceLocate.setOriginIcon(stsIcon);
                                }
                                long flowExpire=myJSONObject.getLong("flowExpire");
                                long userExpire=myJSONObject.getLong("userExpire");
                                int enableSts=myJSONObject.getInt("enableSts");
                                String enableDate=myJSONObject.getString("enableDate");
                                deviceLocate.setFlowExpire(flowExpire);
                                deviceLocate.setUserExpire(userExpire);
                                deviceLocate.setEnableSts(enableSts);
                                deviceLocate.setEnableDate(enableDate);
                                deviceLocate.setMotionSts(myJSONObject.getInt("motionSts"));
                                deviceLocate.setRunSts(myJSONObject.getInt("runSts"));
                                deviceLocate.setMotionTime(myJSONObject.getLong("motionTime"));
                                deviceLocate.setWakeUpTime(myJSONObject.getLong("wakeUpTime"));
                                deviceLocate.setDayMileage(myJSONObject.getDouble("dayMileage"));
                                deviceLocate.setMileage(myJSONObject.getDouble("mileage"));
                                deviceLocate.setIcon(Integer.parseInt(myJSONObject.getString("icon")));

                                deviceLocate.setOelectric(myJSONObject.getInt("oElectric",0));

                                // Assigned before message 6 is posted, so handler steps read this
                                // result. The next step is the base-info request, not a view
                                // update.
                                mDeviceLocate = deviceLocate;

                                Message msg = new Message();
                                msg.what = 6;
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
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    private void getFenceAction(String imei) {
        // Last request of the chain. Success replaces mFenceClass and posts message 2, which
        // redraws the panel and restarts the countdown.
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/dynamic/fence/queryFence")
                .addParam("deviceImei", imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String result) {
                        Log.e("getDevDataAction", "data=" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                JSONObject responseObject = jsonObject.getJSONObject("result");
                                MYJSONObject myJSONObject = new MYJSONObject(responseObject);
                                String deviceImei = myJSONObject.getString("deviceImei");
                                FenceClass fenceClass = new FenceClass();
                                fenceClass.setDeviceImei(deviceImei);
                                fenceClass.setAutoDefense(myJSONObject.getInt("autoDefense"));

                                // Converted the same way as the device position, so the fence
                                // circle lines up with the device marker.
                                double[] ltlg = PositionUtil.gps84_To_Gcj02(myJSONObject.getDouble("deLatitude"), myJSONObject.getDouble("deLongitude"));
                                fenceClass.setDeLatitude(ltlg[0]);
                                fenceClass.setDeLongitude(ltlg[1]);
                                fenceClass.setRadius(myJSONObject.getInt("radius"));
                                // Kept as the server's string; getIsDefenseByBoolean interprets it
                                // elsewhere, and message 4 writes "0" or "1".
                                fenceClass.setIsDefense(myJSONObject.getString("isDefense"));
                                mFenceClass = fenceClass;

                                Message msg = new Message();
                                msg.what = 2;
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
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Posts the JSON body built by sendCMDtoSetFence. Success posts message 4, which edits the
     * local fence copy without fetching it again.
     */
    private void setDefenceAction(JSONObject object) {
        Log.e("setDefenceAction", object.toString());
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/dynamic/fence/updateFence")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true, object)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String result) {
                        Log.e("setDefenceAction", "data=" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                Message msg = new Message();
                                msg.what = 4;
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
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });

    }

    private void onErrorAction() {
        // Every request failure ends here, so message 0 shows the data-error toast and closes the
        // loading dialog.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);

    }

    /**
     * Public refresh entry, also called from onMapReady. It does nothing before the map is ready.
     * If the shared device list was updated more than 5000 ms ago, it broadcasts "onLoadOnce"
     * instead of fetching: 8000 ms old means broadcast only, 3000 ms old means fetch directly.
     */
    public void doOneUpdate() {
        if (isPrepared) {
            long currtime = System.currentTimeMillis();
            long oldTime = PublicVarClass.sharedCenter().getLastUpdateTimeByDevList();
            if (currtime - oldTime > 5000) {
                Log.e("doOneUpdate2", "onLoadOnce");
                Intent intent = new Intent("onLoadOnce");
                getContext().sendBroadcast(intent);
            } else {
                Log.e("doOneUpdate2", "刷新一次");
                // No selected item: use the current imei, or pick the first listed device if none
                // is set. For the current imei, isNeedAdd makes message 1 add the item to the list;
                // a picked device is already listed and is shown directly.
                ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();

                if (clusterItem != null) {
                    updateSelectImeiView(clusterItem);
                    updateSelectImeiOnMap(clusterItem);
                    getDevDataAction(clusterItem.getDeviceImei());
                } else {
                    Log.e("doOneUpdate", "clusterItem=null");
                    String mselectimei = PublicVarClass.sharedCenter().getCurImei();
                    if (TextUtils.isEmpty(mselectimei)) {
                        Log.e("updateSelectImeiView", "mselectimei=null");
                        List<ClusterItem> itemlist = PublicVarClass.sharedCenter().getItemlist();
                        // With no listed devices the side panels are hidden and no request is
                        // made.
                        if (itemlist.size() > 0) {
                            ClusterItem tempitem = itemlist.get(0);
                            mselectimei = tempitem.getDeviceImei();
                            PublicVarClass.sharedCenter().setCurImei(mselectimei);
                            updateSelectImeiView(tempitem);
                            updateSelectImeiOnMap(tempitem);
                            getDevDataAction(mselectimei);
                        } else {
                            DoNoSelectclusterItemView(true);
                        }
                    } else {
                        Log.e("updateSelectImeiView", "mselectimei=" + mselectimei);
                        isNeedAdd=true;
                        getDevDataAction(mselectimei);

                    }
                }
            }
        }
    }

    /*
     *手动开启定位
     */
    private void enableMyLocation() {
        // Both location permissions are needed. Otherwise both are requested with the shared
        // request code and onRequestPermissionsResult resumes the flow; a null aMap skips
        // locating.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            if (aMap != null) {
                MapsetOnceLocation();
            }
        } else {
            // Location permission is missing, request it
            Log.e("page2Fragment", "requestPermissions");
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    Constant.LOCATION_PERMISSION_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results for other request codes are left for other handlers.
        if (requestCode != Constant.LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }
        Log.e("Permission", "onRequestPermissionsResult");
        // Requires the first entry to be the granted coarse permission, then rechecks both.
        // Example: coarse granted and fine denied fails the recheck, so no location starts.
        if (permissions.length == 2 &&
                Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0]) &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission", "permissions[0]=" + permissions[0]);
            Log.e("Permission", "permissions[1]=" + permissions[1]);
            if (aMap != null) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "没有权限");
                    return;
                }
                MapsetOnceLocation();
            }
            Log.e("Permission", "权限回应");
        }
    }

    public void setMarkerIsCenter(boolean isCenter) {
        // Passing false makes the next updateSelectImeiOnMap skip recentering once.
        this.isCenter = isCenter;
    }

    public void ChangeToMapAction() {
        // Resets oldData to the sentinel imei "null" at (0,0), so the next message 1 counts as a
        // change: the camera moves, other markers are redrawn and, since isGetAddess is set, the
        // address is looked up.
        Log.e("ChangeToMapAction", "ChangeToMapAction");
        setAddressTitleToNull();
        TackOff();
        isGetAddess = true;
        oldData=new RegionItem(new LatLng(0,0),"",0,"null");
    }

    private void setAddressTitleToNull() {
        Log.e("ChangeToMapAction", "setAddressTitleToNull");
        // Placeholder text, shown while no address matches the current position.
        addShareTextToAddressString(getContext().getString(R.string.p2addressps));
    }


    private void initInfoWindow() {
        // One binding is inflated lazily and reused for every marker. Because getInfoWindow never
        // returns null, Google Maps uses it as the whole window and getInfoContents is not
        // consulted. The title set in updateSelectImeiMarker carries a line break between name and
        // status.
        aMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            InfowindowmapBinding bindinginfo = null;

            @Override
            public View getInfoWindow(Marker marker) {
                if (bindinginfo == null) {
                    bindinginfo = InfowindowmapBinding.inflate(getLayoutInflater());
                }
                bindinginfo.tv1.setText(marker.getTitle());
                return bindinginfo.getRoot();
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    /**
     * 放大或者缩小地图的比例尺
     */
    private void MapSetZoomSizeInOrOut(Boolean isOut) {
        // Zooms one step immediately. ZoomSize is unchanged, so later recentering returns to that
        // zoom.
        if (aMap != null) {
            if (isOut) {
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
            } else {
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
            }
            Log.e("MapSetZoomSizeInOrOut", "size=" + String.valueOf(aMap.getCameraPosition().zoom));

        }
    }

    /**
     * 根据设备类型，设置地图比例尺
     *
     * @param type
     */
    private void MapSetDataByType(int type) {
        // Whatever the type passed, it resets ZoomSize to 17, clears the satellite toggle and
        // shows the normal map.
        ZoomSize = 17;
        binding.leftbt0.setSelected(false);
        aMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    //定位导航
    private void MapsetOnceLocation() {
        // isLocation blocks a second start while a fix is pending; the listener clears it through
        // MapLocationFinish. The client is built once as one-shot, latest-fix, high-accuracy and
        // is reused on later taps. If building it throws, the client stays null and isLocation
        // stays false.
        if (isLocation) {
            Log.e("MapsetOnceLocation", "定位中，别重复操作");
            return;
        }
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocation(true);
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocationLatest(true);
                mLocationClient.setLocationOption(option);
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation != null) {
                            if (amapLocation.getErrorCode() == 0) {
                                //可在其中解析amapLocation获取相应内容。
                                Log.e("MapsetOnceLocation", String.valueOf(amapLocation.getLatitude()) + "," + String.valueOf(amapLocation.getLongitude()));
                                setLocationMaker(amapLocation.getLatitude(), amapLocation.getLongitude());

                            } else {
                                //定位失败时，可通过ErrorCode（错误码）信息来确定失败的原因，errInfo（错误信息）是解析ErrorCode（错误码）信息。
                                Log.e("MapsetOnceLocation", String.valueOf(amapLocation.getErrorCode()));
                                Toast.makeText(context, amapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
                            }
                            // Reached on success and on error alike, so the next tap can start a
                            // new fix.
                            MapLocationFinish();
                        } else {
                            Toast.makeText(context, context.getString(R.string.locerror), Toast.LENGTH_SHORT).show();
                            MapLocationFinish();
                        }
                    }
                });
            } catch (Exception e) {
                mLocationClient = null;
                Toast.makeText(context, "手机定位功能启动失败!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Guard for a client that failed to build on an earlier attempt.
        if (mLocationClient == null) {
            Log.e("MapsetOnceLocation", "定位启动失败：mLocationClient==null");
            return;
        }
        Log.e("MapsetOnceLocation", "定位启动");
        isLocation = true;
        mLocationClient.startLocation();

    }

    private void MapLocationFinish() {
        isLocation = false;
    }

    private void setLocationMaker(double lat, double lng) {
        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(lat, lng);
        // The marker is built once from markeruserd as a 40 by 27 bitmap and moved on later fixes.
        // The camera pans without changing zoom, and the coordinates from the AMap client are used
        // as given.
        if (mlocationMaker == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.markeruserd, null);

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                    GoogleTool.createBitmapByView(context, view, 40, 27));
            MarkerOptions p2Marker = new MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(descriptor);
            mlocationMaker = aMap.addMarker(p2Marker);

            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        } else {
            mlocationMaker.setPosition(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    /**
     * 显示设置电子围栏弹窗
     */
    private void showSetFenceDialog(ClusterItem clusterItem) {
        // With defense on, a tap switches it off directly and passes 200, which message 4 then
        // stores as the radius. With defense off, the dialog asks for a radius first.
        if (mFenceClass.getIsDefenseByBoolean()) {
            sendCMDtoSetFence(clusterItem, 200);
        } else {
            new SetFenceDialog().show(context, new SetFenceDialog.OnSetFenceDialogSettingClickListener() {
                @Override
                public void onClick(int selectRadius) {
                    sendCMDtoSetFence(clusterItem, selectRadius);
                }
            });
        }
    }

    private void sendCMDtoSetFence(ClusterItem clusterItem, int radius) {
        // Converts the selected item's position with gcj02_To_Gps84 and sends the opposite
        // isDefense. Example: defense on at 300 sends "0" and radius 200, and after success the
        // circle is removed. SetRadius is set before the request so message 4 can read it.
        com.google.android.gms.maps.model.LatLng p = clusterItem.getGGPosition();
        double[]ltlg=PositionUtil.gcj02_To_Gps84(p.latitude,p.longitude);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceImei", clusterItem.getDeviceImei());
            jsonObject.put("deLatitude", ltlg[0]);
            jsonObject.put("deLongitude", ltlg[1]);
            jsonObject.put("radius", radius);
            jsonObject.put("autoDefense", mFenceClass.getAutoDefense());
            jsonObject.put("isDefense", mFenceClass.getIsDefenseByBoolean() ? "0" : "1");
            SetRadius=radius;
            setDefenceAction(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateSelectImeiMarker(RegionItem clusterItem) {
        if (clusterItem != null) {
            // Icon 36 by 36 from getView with the status background, rotated by course. The title
            // joins name, status and time or speed, and its info window is reopened on each
            // refresh.
            binding.p2imgstatus.setImageResource(clusterItem.getMapStatusImg());
            com.google.android.gms.maps.model.LatLng p = clusterItem.getGGPosition();
            View view = getView(null, clusterItem.getImgIcon(), clusterItem.getStatus(),true);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                    GoogleTool.createBitmapByView(context, view, 36, 36));
            if (deviceAnotation==null){
                MarkerOptions p2Marker = new MarkerOptions()
                        .position(p)
                        .anchor(0.5f, 0.5f)
                        .icon(descriptor);
                deviceAnotation= aMap.addMarker(p2Marker);
                if (deviceAnotation!=null){
                    deviceAnotation.setZIndex(20);
                }
            }else {
                deviceAnotation.setPosition(p);
                deviceAnotation.setIcon(descriptor);
            }
            if (deviceAnotation!=null){
                deviceAnotation.setRotation((float) clusterItem.getCourse());
                deviceAnotation.setTitle(clusterItem.getName()+"\r\n"+clusterItem.getDesStatus()+" "+ clusterItem.getDesTimeOrSpeed());
                deviceAnotation.showInfoWindow();
            }
        }
    }

    /**
     * 设备号、坐标或状态变化时，移动地图并重绘其他设备的标记
     */
    private void checkNeedLoadAllMarkerToMapView(RegionItem clusterItem) {
        Boolean havechange;
        // The checks run in order: imei, then exact coordinate equality, then status. Example:
        // same imei and coordinates with status 1 changed to 2 counts as a change, while identical
        // values move nothing and skip the redraw.
        if (oldData == null) {
            oldData=new RegionItem(new LatLng(0,0),"",0,"null");
        }
        havechange=false;
        if (!oldData.getDeviceImei().equals(clusterItem.getDeviceImei())) {
            //有变化
            Log.e("page2GGFragment","checkNeedLoadAllMarkerToMapView 设备号不同");
            havechange=true;
        }else {
            //坐标是否相同
            if (oldData.getPosition().longitude!= clusterItem.getPosition().longitude || oldData.getPosition().latitude!= clusterItem.getPosition().latitude) {
                Log.e("page2GGFragment","checkNeedLoadAllMarkerToMapView 坐标不同");
                havechange=true;
            }else{
                //状态是否相同
                if (oldData.getStatus()!=clusterItem.getStatus()){
                    Log.e("page2GGFragment","checkNeedLoadAllMarkerToMapView 状态不同");
                    havechange=true;
                }
            }
        }
        //上面都一样，不触发
        if (havechange) {
            // Track drawing adds the new point to mlinelist. An old position below 1 in both
            // latitude and longitude is treated as the first point and not joined.
            if (isTrack) {
                //oldData 为 0,0 时为首次，不画线
                if (oldData.getPosition().longitude < 1 && oldData.getPosition().latitude < 1) {
                    Log.e("page2GGFragment","isTrack:0 0点，不划线");
                } else {
                    Log.e("page2GGFragment","isTrack:触发划线");
                    //开始划线
                    if (mlinelist != null) {
                        mlinelist.add(clusterItem.getGGPosition());
                        mypolyline.setPoints(mlinelist);
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(clusterItem.getGGPosition()));
                    }
                }
            }
            // Pans to the new point at the current zoom. The snapshot is updated before the
            // redraw, so the next comparison uses this point.
            aMap.moveCamera(CameraUpdateFactory.newLatLng(clusterItem.getGGPosition()));
            oldData.setPosition(clusterItem.getPosition());
            oldData.setDeviceImei(clusterItem.getDeviceImei());
            oldData.setStatus(clusterItem.getStatus());
            // The other markers are redrawn on every change. The address is fetched once per
            // isGetAddess arming, otherwise the placeholder is shown.
            shouldRegionChangeReCalculateAction();
            if (isGetAddess){
                isGetAddess=false;
                serachAddessActionByGD();
            }else {
                setAddressTitleToNull();
            }
        }
    }
    /**
     * 清除并重新绘制除当前选中设备外的所有设备标记
     */
    private void shouldRegionChangeReCalculateAction() {
        Log.e("page2GGFragment", "shouldRegionChangeReCalculateAction");
        // Every old marker is removed before rebuilding, so none are left behind. The current imei
        // is skipped because deviceAnotation draws it, and each tag is set so the click listener
        // can select that item.
        if (markerList != null) {
            for (int i = 0; i < markerList.size(); i++) {
                markerList.get(i).remove();
            }
            markerList.clear();
            markerList=null;
        }
        List<ClusterItem> itemlist = PublicVarClass.sharedCenter().getItemlist();
        String mselectimei= PublicVarClass.sharedCenter().getCurImei();
        List<Marker> markeritemlist=new ArrayList<Marker>();

        Boolean showMarkerTitle=PublicVarClass.sharedCenter().isShowMarkerTitle();

            if (itemlist.size() > 0) {

                for (int index = 0; index < itemlist.size(); index++) {
                    ClusterItem clusterItem = itemlist.get(index);
                    if (clusterItem.getDeviceImei().equals(mselectimei)){
                        continue;
                    }
                    // Title mode uses a 100 by 70 bitmap; anchor 0.71428573 × 70 ≈ 50 places the
                    // anchor about 50 units down rather than at the centre. The rotation is
                    // applied inside getMarkerView to the image only.
                    if (showMarkerTitle){
                        com.google.android.gms.maps.model.LatLng p = clusterItem.getGGPosition();
                        View view = getMarkerView(clusterItem);

                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                                GoogleTool.createBitmapByView(context, view, 100, 70));
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(p)
                                .anchor(0.5f, 0.71428573f)
                                .icon(descriptor);
                        Marker r = aMap.addMarker(markerOptions);
                        if (r!=null){
                            r.setZIndex(0);
                            r.setTag(clusterItem);
                            markeritemlist.add(r);
                        }
                    }else {
                        // Plain mode rotates the whole 36 by 36 marker by course, matching the
                        // selected device marker.
                        com.google.android.gms.maps.model.LatLng p = clusterItem.getGGPosition();
                        View view = getView(null,clusterItem.getImgIcon(),clusterItem.getStatus(),false);
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                                GoogleTool.createBitmapByView(context, view, 36, 36));
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(p)
                                .anchor(0.5f, 0.5f)
                                .icon(descriptor);
                        Marker r = aMap.addMarker(markerOptions);
                        if (r!=null){
                            r.setZIndex(0);
                            r.setTag(clusterItem);
                            r.setRotation((float) clusterItem.getCourse());
                            markeritemlist.add(r);
                        }
                    }

                }
                markerList = markeritemlist;
                Log.e("page2GGFragment", "shouldRegionChangeReCalculateAction 数量为" + String.valueOf(markeritemlist.size()));
            } else {
                Log.e("page2GGFragment", "shouldRegionChangeReCalculateAction 数量为0");
            }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        Log.e("page2GGFragment", "onMapReady");
        // isPrepared must be set before doOneUpdate, which returns early without it. Rotation,
        // tilt and the compass are disabled, so the rotation set on markers is read against a
        // north-up map.
        aMap=googleMap;
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        isPrepared=true;
        doOneUpdate();
        initInfoWindow();
        aMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(@NonNull Marker marker) {

                // The device and location markers carry no tag, so tapping them only re-shows the
                // panels. Returning true stops Google Maps' default centring and info window, and
                // curImei is set before the fetch that reads it.
                ClusterItem cluster=(ClusterItem)marker.getTag();
                setVisibilityByParamView(View.VISIBLE);
                if (cluster!=null){
                    Log.e("onClick", "marker onClick name=" + cluster.getName());
                    PublicVarClass.sharedCenter().setCurImei(cluster.getDeviceImei());
                    //移动地图中心到该点
                    setAddressTitleToNull();
                    updateSelectImeiView(cluster);
                    TackOff();
                    updateSelectImeiOnMap(cluster);
                    isGetAddess=true;
                    getDevDataAction(cluster.getDeviceImei());
                }

                return true;
            }
        });
        aMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull com.google.android.gms.maps.model.LatLng latLng) {
                // Tapping empty map hides the parameter bars; a marker tap or rightbt4 shows them
                // again.
                if (isPrepared){
                    setVisibilityByParamView(View.GONE);
                }
            }
        });
        initAMapReverseGeocoderEx();
    }

    /**
     * 设置参数视图是否隐藏
     */
    private void setVisibilityByParamView(int value){
        // Shows or hides the main bar and the top bar together.
        binding.barmain.setVisibility(value);
        binding.bartop.setVisibility(value);
    }

    /**
     * Second step of the chain: success stores curDevBaseInfo and posts message 1. isStation,
     * productType, refillType and baseType come as strings parsed to int.
     */
    private void getBaseInfoAction(String imei) {
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/device/baseInfo/get")
                .addParam("deviceImei", imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                           @Override
                           public void onSuccessful(Call call, String result) {
                               try {
                                   JSONObject jsonObject = new JSONObject(result);
                                   int retCode = jsonObject.getInt("retCode");
                                   if (retCode == 1) {
                                       DevBaseInfo devBaseInfo = new DevBaseInfo();
                                       JSONObject respoObject = jsonObject.getJSONObject("result");
                                       devBaseInfo.setDeviceImei(respoObject.getString("deviceImei"));
                                       devBaseInfo.setIsStation(Integer.parseInt(respoObject.getString("isStation")));
                                       devBaseInfo.setProductType(Integer.parseInt(respoObject.getString("productType")));
                                       devBaseInfo.setRefillType(Integer.parseInt(respoObject.getString("refillType")));
                                       devBaseInfo.setBaseType(Integer.parseInt(respoObject.getString("baseType")));
                                       // Nullable keys map JSON null to "" or 0. A missing key
                                       // makes get throw JSONException, which ends at message 0.
                                       if (respoObject.get("model") == JSONObject.NULL) {
                                           devBaseInfo.setModel("");
                                       } else {
                                           devBaseInfo.setModel(respoObject.getString("model"));
                                       }
                                       if (respoObject.get("importDate") == JSONObject.NULL) {
                                           devBaseInfo.setImportDate(0);
                                       } else {
                                           devBaseInfo.setImportDate(respoObject.getLong("importDate"));
                                       }
                                       if (respoObject.get("platformExpire") == JSONObject.NULL) {
                                           devBaseInfo.setPlatformExpire(0);
                                       } else {
                                           devBaseInfo.setPlatformExpire(respoObject.getLong("platformExpire"));
                                       }
                                       if (respoObject.get("userExpire") == JSONObject.NULL) {
                                           devBaseInfo.setUserExpire(0);
                                       } else {
                                           devBaseInfo.setUserExpire(respoObject.getLong("userExpire"));
                                       }
                                       if (respoObject.get("openDate") == JSONObject.NULL) {
                                           devBaseInfo.setOpenDate(0);
                                       } else {
                                           devBaseInfo.setOpenDate(respoObject.getLong("openDate"));
                                       }
                                       curDevBaseInfo = devBaseInfo;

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
                           public void onError(Call call, int errorCode, String errorMsg) {
                               Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                               onErrorAction();
                           }

                       }
                );

    }

    private void initTvTimeShowView() {
        // Reads TimeInterval from the "lora" preferences in private mode, with 10 when it is
        // unset.
        SharedPreferences sharedPreferences = context.getSharedPreferences("lora", Context.MODE_PRIVATE);
        mTimeInterval = sharedPreferences.getInt("TimeInterval", 10);
    }

    private void stopCDTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled here to let
        // startCDTimer build fresh ones.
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
     * 开始倒计时
     */
    private void startCDTimer() {
        // Stops any running countdown, creates a new timer and task, resets mCDTime and schedules
        // ticks with no delay every 1000 ms. The task only posts message 100.
        if (timer != null) {
            stopCDTimer();
        }
        if (timer == null) {
            timer = new Timer();
        }
        if (mSendTimerTask == null) {
            mSendTimerTask = new TimerTask() {

                @Override
                public synchronized void run() {
                    Message msg = new Message();
                    msg.what = 100;
                    handler.sendMessage(msg);
                }
            };
        }

        mCDTime = mTimeInterval;
        if (timer != null) {
            timer.schedule(mSendTimerTask, 0, 1000);
        }
    }

    private void updateCDaction() {
        // Shows the value, then counts down. Example with interval 6: the labels read 6, 5, 4, 3,
        // 2, 1, then 6 again, since mCDTime reaching 0 resets it.
        binding.leftvtime.setText(String.valueOf(mCDTime));
        mCDTime--;
        if (mCDTime < 1) {
            mCDTime = mTimeInterval;
        }
    }


    private void openShareDailog(String imei) {
        // Sends the share request as a broadcast carrying the imei instead of opening a dialog
        // here.
        Intent intent = new Intent("shareAction");
        intent.putExtra("deviceImei", imei);
        getContext().sendBroadcast(intent);
    }

    /**
     * 地址添加共享文案
     *
     * @param address
     */
    private void addShareTextToAddressString(String address) {
        // The one setter for the address view; used for addresses, the placeholder and "loading".
        binding.p2tvadrress.setText(address);
    }

    public View getMarkerView(ClusterItem item) {
        Context context = getContext();
        // Status 1 and 2 pick their own backgrounds and any other value uses markertype0. Rotation
        // is applied to the image only, so the name label stays upright.
        View view = LayoutInflater.from(context).inflate(R.layout.marker_gg_hadtitle, null);
        ImageView imgMarker = (ImageView) view.findViewById(R.id.marker_item_bg);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        tv1.setText(item.getName());
        if (item.getStatus() == 1) {
            imgMarker.setBackgroundResource(R.drawable.markertype1);
        } else if (item.getStatus() == 2) {
            imgMarker.setBackgroundResource(R.drawable.markertype2);
        } else {
            imgMarker.setBackgroundResource(R.drawable.markertype0);
        }
        imgMarker.setRotation((float) item.getCourse());
        return view;
    }

    @Override
    public View getView(Drawable icon, int originicon, int status,boolean needTitle) {
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.marker_gg_notitle, null);
        ImageView imgMarker = (ImageView) view.findViewById(R.id.marker_item_bg);
        if (status == 1) {
            imgMarker.setBackgroundResource(R.drawable.markertype1);
        } else if (status == 2) {
            imgMarker.setBackgroundResource(R.drawable.markertype2);
        } else {
            imgMarker.setBackgroundResource(R.drawable.markertype0);
        }
        return view;
    }


    private void setIsShowMarkerTitleButtonBG(Boolean istrue) {
        // The selected state mirrors the shared marker-title flag.
        binding.rightbt0.setSelected(istrue);
    }

    private void clickShowMarkerTitleButton() {
        // Flips the flag, stores it in the shared center and redraws the other markers at once in
        // the new style.
        Boolean istrue = !binding.rightbt0.isSelected();
        setIsShowMarkerTitleButtonBG(istrue);
        PublicVarClass.sharedCenter().setShowMarkerTitle(istrue);
        shouldRegionChangeReCalculateAction();
    }

    private void initAMapReverseGeocoderEx() {

        // Called from onMapReady and lazily from serachAddessActionByGD after the geocoder has
        // been dropped.
        geocoder = new GoogleGeocoder(context);
    }

    /**
     * 地址转换
     */
    private void serachAddessActionByGD() {
        // Pending lookups are cancelled first, so only the latest request reaches
        // mGeocodeCallback. It uses the status coordinates and does nothing before the first
        // status fetch.
        if (geocoder == null) {
            initAMapReverseGeocoderEx();
        }
        Log.e("serachAddessActionByGD", "开始地址转换");
        DeviceLocate deviceLocate = mDeviceLocate;
        if (deviceLocate != null) {
            geocoder.cancelAllRequests();
            geocoder.reverseGeocode(deviceLocate.getLatitude(), deviceLocate.getLongitude(), mGeocodeCallback);
        }
    }
    private void OpenRelaySetActivity(int type ) {
        // Needs a loaded status for the imei and name; type is passed through as an extra.
        if (mDeviceLocate !=null){
            Intent it = new Intent();
            it.putExtra("imei", mDeviceLocate.getDeviceImei());
            it.putExtra("name", mDeviceLocate.getName());
            it.putExtra("type", type);
            it.setClass(context, RelaySetActivity.class);
            startActivity(it);
        }
    }
    private void addReNewButton(){
        // The loading dialog is created here for setCmdAction. Language 0 and 2 get their own
        // drawables and every other value gets renewpoi_en.
        mLoadingDialog=new LoadingDialog(context);
        binding.p2btrenew.setOnClickListener(this);

        if (PublicVarClass.sharedCenter().getLangNo()==0){
            binding.p2btrenew.setImageDrawable(context.getDrawable(R.drawable.renewpoi_cn));
        }else if (PublicVarClass.sharedCenter().getLangNo()==2){
            binding.p2btrenew.setImageDrawable(context.getDrawable(R.drawable.renewpoi_vi));
        }else {
            binding.p2btrenew.setImageDrawable(context.getDrawable(R.drawable.renewpoi_en));
        }
    }
    private void setCmdAction(String cmd ,Boolean isoffline){
        // With no status nothing is sent and the dialog is never shown. Once shown, every outcome
        // posts 0, 201 or 203, all of which close it. The request goes to a fixed absolute address
        // rather than TServerURL.
        if (mDeviceLocate==null){
            return;
        }
        mLoadingDialog.show();
        OkHttpUtils.builder()
                .url("https://www.cmdhost.example/api/device/command/sendCmd")
                .addParam("deviceImei",mDeviceLocate.getDeviceImei())
                .addParam("cmdContent",cmd)
                .addParam("checkUppercase", String.valueOf(false))
                .addParam("isOfflineCmd",String.valueOf(isoffline))
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String result) {
                        Log.e("getDevDataAction3","data="+result);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(result);
                            int retcode=object.getInt("retCode");
                            // Both 200 and 1 count as success. Example: result "success:" with
                            // retMsg "done" shows "done"; with an empty retMsg the raw result is
                            // shown.
                            if (retcode==200 || retcode==1){
                                String data=object.getString("result");
                                String retmsg=object.getString("retMsg");
                                if (data.equals("success:") && (!TextUtils.isEmpty(retmsg))){
                                    data=retmsg;
                                }
                                Message msg = new Message();
                                msg.what = 201;
                                msg.obj = data ;
                                handler.sendMessage(msg);
                            }else if (retcode==11000){
                                onErrorActionWithString(context.getString(R.string.cmdtip11000));
                            }else if (retcode==11001){
                                onErrorActionWithString(context.getString(R.string.cmdtip11001));
                            }else if (retcode==11002){
                                onErrorActionWithString(context.getString(R.string.cmdtip11002));
                            }else if (retcode==11003){
                                onErrorActionWithString(context.getString(R.string.cmdtip11003));
                            }else if (retcode==11004){
                                onErrorActionWithString(context.getString(R.string.cmdtip11004));
                            }else {
                                // For any other code, the server's retMsg is shown when it is
                                // non-empty; otherwise the generic data-error path is used.
                                String retmsg=object.getString("retMsg");
                                if (!TextUtils.isEmpty(retmsg)){
                                    Message msg = new Message();
                                    msg.what = 203;
                                    msg.obj = retmsg;
                                    handler.sendMessage(msg);
                                }else {

                                    onErrorAction();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }
    private void onErrorActionWithString(String mss){
        // Posts the text as message 203, which closes the loading dialog and shows it.
        Message msg = new Message();
        msg.what = 203;
        msg.obj = mss  ;
        handler.sendMessage(msg);
    }
    private void closeLoadingDialog(){
        if (mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }
    protected void show_dialog(String m) {
        // The text first goes through Constant.CMDAskformate; with language 0 it is then passed
        // through changeNewENtoCN before the tip dialog shows it.
        String mss = Constant.CMDAskformate(m);
        String ztips;
        //判断如果当前语言是中文，需要转换成中文
        if (PublicVarClass.sharedCenter().getLangNo() == 0)
        {
            ztips=PublicVarClass.sharedCenter().changeNewENtoCN(mss);
        }else{
            ztips=mss;
        }
        new TipDialog(context,getString(R.string.tip0),ztips).show();
    }

    private void switchJzType(int type){
        // isStation 1 shows p2r4 and any other value shows p2r4a.
        if (type==1){
            binding.leftig1.setImageDrawable(context.getDrawable(R.drawable.p2r4));
        }else{
            binding.leftig1.setImageDrawable(context.getDrawable(R.drawable.p2r4a));
        }
    }
    private void showSwitchJzDailog(){
        Log.e("showSwitchJzDailog","showSwitchJzDailog");
        // Needs both the base info and the status. The target is the opposite of the current
        // isStation, and the imei is captured now so a later selection change does not redirect
        // the confirmed request.
        if (curDevBaseInfo==null){
            return;
        }
        if (mDeviceLocate==null){
            return;
        }
        String remeberimei=mDeviceLocate.getDeviceImei();
        int type;
        if (curDevBaseInfo.getIsStation()==1){
            type=0;
        }else {
            type=1;
        }
        String title;
        if (type==0){
            title=getString(R.string.jz2);
        }else {
            title=getString(R.string.jz3);
        }
        int jztype=type;
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.tip), title, getString(R.string.cancel), getString(R.string.sure), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        setHybridLocateAction(remeberimei,jztype);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false)
                .show();
    }
    private void setHybridLocateAction(String imei,int type){
        // An empty imei sends nothing. On success, message 20 carries the requested type and
        // updates the icon and curDevBaseInfo.
        if (TextUtils.isEmpty(imei)) {
            return;
        }
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/device/baseInfo/updateHybridLocate")
                .addParam("deviceImei", imei)
                .addParam("isStation",String.valueOf(type))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String result) {
                        Log.e("getDevDataAction", "data=" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1) {
                                Message msg = new Message();
                                msg.what = 20;
                                msg.obj = type;
                                handler.sendMessage(msg);
                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });

    }
    private void setPowerHideByModel(int baseType){
        // baseType 0 hides the p2title2/p2tv2 and p2title6/p2tv6 rows; any other value shows them.
        if (baseType==0){
            binding.p2title2.setVisibility(View.GONE);
            binding.p2tv2.setVisibility(View.GONE);

            binding.p2title6.setVisibility(View.GONE);
            binding.p2tv6.setVisibility(View.GONE);
        }else {
            binding.p2title2.setVisibility(View.VISIBLE);
            binding.p2tv2.setVisibility(View.VISIBLE);

            binding.p2title6.setVisibility(View.VISIBLE);
            binding.p2tv6.setVisibility(View.VISIBLE);
        }
    }
}
