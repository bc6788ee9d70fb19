/*
 * Shows the user's tracked devices on an AMap map and fills a details panel for the one selected
 * device, whose imei, list and selection live in PublicVarClass.sharedCenter(). A refresh is a
 * chain of three server requests: device locate, then base info, then fence. Each async callback
 * stores its parsed model in a field and posts a numbered message to the handler, which updates
 * the views and starts the next request. Once the map has loaded, doOneUpdate starts the chain.
 * After the selected device's marker is drawn, the other devices' markers are rebuilt and the
 * address is looked up only when the position, status or imei changed. The buttons open detail
 * activities, toggle the map layers, arm or disarm the fence, switch the location mode or send a
 * command, and most of them report back through the same handler.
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.AlarmShowNewActivity;
import com.dravenex.carsafe.DetailActivity;
import com.dravenex.carsafe.NurseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.RelaySetActivity;
import com.dravenex.carsafe.SettingNewActivity;
import com.dravenex.carsafe.ZuizongActivity;
import com.dravenex.carsafe.customcontrol.StrokeTextView;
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
import com.dravenex.carsafe.tools.AskLocationPermissionDialog;
import com.dravenex.carsafe.tools.DeviceMonitorModule;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.NaviDailog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.SetFenceDialog;
import com.dravenex.carsafe.tools.GoogleGeocoder;
import com.dravenex.carsafe.tools.TipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the map page, it serves as the ClusterRender for marker views, so getView is the
 * render callback and getMarkerView builds the icons this class draws itself.
 */
public class page2GDFragment extends Fragment  implements View.OnClickListener, ClusterRender {
    /**
     * View binding inflated in onCreateView; the map view itself is not in the layout but is added
     * to its mapcontent container at runtime.
     */
    private Page2newBinding binding;
    private TextureMapView mapView;
    private AMap aMap;
    /**
     * Fence circle on the map, created when the fence is armed, moved or resized while it stays
     * armed, and removed and set to null when it is disarmed.
     */
    private Circle circle;
    /**
     * Marker for the phone's own position from the one-shot location request; created once, then
     * only moved.
     */
    private Marker mlocationMaker;

    /**
     * Set only in onMapLoaded; doOneUpdate and the map-click hiding of panels do nothing until it
     * is true.
     */
    private boolean isPrepared=false;

    /**
     * Base info for the selected device from getBaseInfoAction; it supplies the station flag and
     * base type used by the panel and the location-mode dialog.
     */
    private DevBaseInfo curDevBaseInfo;
    private Context context;
    /**
     * Device type of the item shown last, starting at -1 so that the first selection always
     * differs and resets the map style through MapSetDataByType.
     */
    private int type;
    /**
     * Fence state from getFenceAction, already converted to GCJ-02 map coordinates; after a
     * successful arm or disarm the handler flips it locally without fetching it again.
     */
    private FenceClass mFenceClass;
    /**
     * Latest parsed locate result for the selected device; case 1 of the handler, the address
     * lookup and the command and activity buttons read it.
     */
    private DeviceLocate mDeviceLocate;
    /**
     * Radius, in meters, sent with the last fence request, kept so that case 4 of the handler can
     * draw the circle without a new fetch; starts at 200, which is also the radius sent when
     * disarming.
     */
    private int SetRadius;//当前设置的围栏半径
    private boolean isLocation;
    private boolean isCenter=true;//自动聚焦到选中的点上
    private boolean isChanging;//是否正在转换地址

    private StrokeTextView mSTHtv;
    private int ZoomSize;//地图缩放级别

    private ForegroundColorSpan colorSpan1;
    private ForegroundColorSpan colorSpan2;
    private UnderlineSpan underlineSpan1;
    private UnderlineSpan underlineSpan2;
    private ClickableSpan addressClick;
    private ClickableSpan shareClick;

    /**
     * Set when the current imei is not in the shared item list; case 1 then appends the fetched
     * device to that list, and case 0 clears the flag when the chain fails.
     */
    private boolean isNeedAdd = false;//表示初始化后需要增加当前的mDeviceLocate到界面

    private boolean isTrack;//是否启动轨迹画线
    /**
     * Snapshot of the imei, position and status last drawn, compared in
     * checkNeedLoadAllMarkerToMapView; the (0,0) entry with imei "null" acts as a never-matching
     * sentinel.
     */
    private RegionItem oldData;
    /**
     * Marker of the selected device, drawn above the others at z-index 20; it carries no
     * ClusterItem object.
     */
    private Marker deviceAnotation;
    /**
     * Decides whether a changed position triggers a reverse-geocode lookup (true) or only resets
     * the address line to its placeholder (false).
     */
    private boolean isGetAddess;
    private ArrayList<LatLng> mlinelist;
    private Polyline mypolyline;

    /**
     * Length in seconds of the countdown shown in leftvtime; onCreateView sets it to 6.
     */
    private int mTimeInterval;//刷新间隔时间
    /**
     * Remaining seconds of the current countdown, decremented once per timer tick.
     */
    private int mCDTime;//每一次统计的时间，用于展示剩余时间

    private LoadingDialog mLoadingDialog;//发送指令时的等待框
    /**
     * Created in onCreateView; it is told about the shown device on each panel update, set
     * inactive on pause and destroyed in onDestroy.
     */
    private DeviceMonitorModule deviceMonitor;

    /**
     * Lazily created by MapsetOnceLocation, reused for later requests, and stopped and destroyed
     * in onDestroyView.
     */
    public AMapLocationClient mLocationClient = null;
    private Timer timer = null;
    private TimerTask mSendTimerTask = null;

    /**
     * Markers for every listed device except the selected one; they are removed and rebuilt as a
     * whole by shouldRegionChangeReCalculateAction.
     */
    private List< Marker > markerList ;
    /**
     * Central dispatcher for results posted from network callbacks, the timer thread and the
     * geocoder; it runs on the looper of the thread that created the fragment, which is where all
     * the view updates happen.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the fragment is detached are dropped here, before any view
            // or context access.
            if(!isAdded()){//界面已关闭，不再处理回复
                return;
            }
            // 0 means failure; 6, then 1, then 2 are the steps of the refresh chain; 4 means the
            // fence request succeeded; 5 carries address text; 20 means the mode change succeeded;
            // 100 is a timer tick; 201 and 203 are command replies.
            switch (msg.what){
                case 0://网络异常
                    // Failure of any step resets the pending append, so a later successful refresh
                    // does not add the device to the list unexpectedly.
                    if(isNeedAdd){
                        Log.e("handler","数据错误引起添加选中的imei内容失败");
                        isNeedAdd =false;
                    }
                    closeLoadingDialog();
                    break;
                case 1:
                    Log.e("handler","刷新选中的imei");
                    // Second step: base info has arrived, so mDeviceLocate is turned into a
                    // RegionItem snapshot that drives the marker, the list entry and the change
                    // check.
                    DeviceLocate cDeviceLocate = mDeviceLocate;
                    LatLng point = new LatLng(cDeviceLocate.getLatitude(), cDeviceLocate.getLongitude());
                    RegionItem clusterItem = new RegionItem(point, cDeviceLocate.getName(), cDeviceLocate.getDeviceType(),cDeviceLocate.getDeviceImei());
                    clusterItem.setStatus(cDeviceLocate.getStatus());
                    clusterItem.setLastSignalTime(cDeviceLocate.getSignalTime());
                    clusterItem.setLastStsTime(cDeviceLocate.getStsTime());
                    clusterItem.setSpeed(cDeviceLocate.getSpeed());
                    clusterItem.setIcon(cDeviceLocate.getIcon());
                    clusterItem.setOriginIcon(cDeviceLocate.getOriginIcon());
                    clusterItem.setBaseType(cDeviceLocate.getBaseType());
                    clusterItem.setFlowExpire(cDeviceLocate.getFlowExpire());
                    clusterItem.setUserExpire(cDeviceLocate.getUserExpire());
                    clusterItem.setEnableSts(cDeviceLocate.getEnableSts());
                    clusterItem.setEnableDate(cDeviceLocate.getEnableDate());
                    clusterItem.setIcon(cDeviceLocate.getIcon());
                    clusterItem.setCourse(cDeviceLocate.getCourse());
                    clusterItem.setElectricity(cDeviceLocate.getElectricity());
                    clusterItem.setVoltage(cDeviceLocate.getVoltage());
                    clusterItem.setModel(cDeviceLocate.getModel());
                    // Only the doOneUpdate path for an imei missing from the shared list reaches
                    // this with the flag set; the device is appended, then shown and centered.
                    if(isNeedAdd){
                        PublicVarClass.sharedCenter().getItemlist().add(clusterItem);
                        //选中的imei加入列表后刷新contents内容
                        updateSelectImeiView(clusterItem);
                        updateSelectImeiOnMap(clusterItem);
                        isNeedAdd =false;
                    }
                    // Starts the third step; the fence reply later arrives as message 2.
                    getFenceAction(PublicVarClass.sharedCenter().getCurImei());
                    updateSelectImeiMarker(clusterItem);
                    // Redraws the other markers and looks up the address only if this snapshot
                    // differs from the one drawn last.
                    checkNeedLoadAllMarkerToMapView(clusterItem);
                    break;
                // Third step: locate data and fence are both known, so the panel and circle are
                // filled, and the countdown restarts with every completed refresh.
                case 2:
                    updateDevCurrentView(mDeviceLocate);
                    updateFenceView(mFenceClass);
                    if(curDevBaseInfo!=null){
                        switchJzType(curDevBaseInfo.getIsStation());
                    }
                    startCDTimer();
                    break;

                // The server accepted the fence change, so the local copy is flipped and centered
                // on the selected marker with the radius just sent, sparing a second fetch.
                case 4:
                    if(mFenceClass!=null){
                        ClusterItem mclusterItem = PublicVarClass.sharedCenter().getSelectItem();
                        if(mclusterItem!=null){
                            // Flips the local flag: an armed fence becomes "0" (disarmed) and a
                            // disarmed one becomes "1", matching what sendCMDtoSetFence sent.
                            if(mFenceClass.getIsDefenseByBoolean()){
                                mFenceClass.setIsDefense("0");
                            }else{
                                mFenceClass.setIsDefense("1");
                            }
                            mFenceClass.setDeLongitude(mclusterItem.getPosition().longitude);
                            mFenceClass.setDeLatitude(mclusterItem.getPosition().latitude);
                            mFenceClass.setRadius(SetRadius);
                            updateFenceView(mFenceClass);
                        }
                    }
                    break;
                // Address text from the geocoder, or the fixed text posted by sendErrorCode,
                // replaces the address line as it is.
                case 5:{
                    String text = msg.obj.toString();
                    addShareTextToAddressString(text);
                    break;
                }
                case 6:
                    getBaseInfoAction(PublicVarClass.sharedCenter().getCurImei());
                    break;
                case 15: {//校验地址坐标与当前标记是否一致

                    Bundle data = msg.getData();
                    double lat = data.getDouble("lat");
                    double lng = data.getDouble("lng");
                    Log.e("handler","校验地址坐标是不是最新=("+String.valueOf(lat)+","+String.valueOf(lng)+")");
                    if(deviceAnotation!=null){
                        float distance = AMapUtils.calculateLineDistance(deviceAnotation.getPosition(), new LatLng(lat, lng));
                        Log.e("handler","校验地址坐标距离="+String.valueOf(distance));
                        if(distance < 5){
                            addShareTextToAddressString(msg.obj.toString());
                        }else{
                            Log.e("handler","中文地址转换和最新的点不对应，重置！！");
                            setAddressTitleToNull();
                        }
                    }
                    break;
                }
                // The mode change was accepted; obj is the boxed mode that was sent (1 or 0), and
                // the value defaults to 0 if obj is not an Integer.
                case 20:{
                    int isStation=0;
                    if(msg.obj instanceof Integer){
                        isStation = (int) msg.obj;
                    }

                    if(curDevBaseInfo!=null){
                        curDevBaseInfo.setIsStation(isStation);
                    }

                    switchJzType(isStation);

                    // The confirmation text follows the new mode: jz5 for 1 and jz4 for 0.
                    int sureString = isStation==1?R.string.jz5:R.string.jz4;
                    String cmdstring = context.getString(sureString);
                    show_dialog(cmdstring);
                    break;
                }

                // Timer tick, once a second, from the task built in startCDTimer.
                case 100:
                    updateCDaction();
                    break;
                // Command replies: the loading dialog opened by setCmdAction is closed before the
                // result is shown.
                case 201:{
                    String str = msg.obj.toString();
                    closeLoadingDialog();
                    show_dialog(str);
                    break;
                }
                case 203:{
                    String str = msg.obj.toString();
                    closeLoadingDialog();
                    show_dialog(str);
                    break;
                }
            }
        }
    };

    /**
     * Sets the defaults and click listeners, builds the map, and only then forwards onCreate to
     * the map view, because mapView exists only after InitMapView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Page2newBinding.inflate(inflater);
        context = getContext();

        // The -1 type makes the first updateSelectImeiView call reset the map style; 17 is the
        // zoom used when centering on a device.
        type=-1;
        ZoomSize = 17;
        isLocation =false;
        isChanging =false;
        isTrack=false;
        // Default fence radius in meters, used both for the disarm request and as the fallback for
        // case 4.
        SetRadius=200;
        isGetAddess=true;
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
        binding.rightbt0.setOnClickListener(this);
        binding.rightbt4.setOnClickListener(this);
        binding.barcontent.setOnClickListener(this);
        binding.bartopcontent.setOnClickListener(this);
        binding.leftbt0.setOnClickListener(this);
        binding.p2toplay.setOnClickListener(this);

        // A highlight color of 0 stops the address line from flashing a highlight when it is
        // tapped to repeat the lookup.
        binding.p2tvadrress.setHighlightColor(0);
        binding.p2tvadrress.setOnClickListener(this);

        binding.leftbt4.setOnClickListener(this);
        // The expandable bar stays hidden until the top bar toggles it in clickpage2bt7.
        binding.barcontent.setVisibility(View.GONE);//先关闭再说
        binding.p2tvlock.setOnClickListener(this);
        mTimeInterval=6;//每6秒显示一次这个时间
        binding.leftvtime .setVisibility(View.GONE);
        binding.leftvtimeline.setVisibility(View.GONE);

        // Also creates mLoadingDialog, which setCmdAction shows before sending a command.
        addReNewButton();
        InitMapView();
        mapView.onCreate(savedInstanceState);
        setIsShowMarkerTitleButtonBG(PublicVarClass.sharedCenter().isShowMarkerTitle());
        deviceMonitor = new DeviceMonitorModule();
        return binding.getRoot();
    }

    /**
     * isGetAddess is set again on each resume, so the next change in position triggers an address
     * lookup; the map view must receive the lifecycle call.
     */
    @Override
    public void onResume() {
        super.onResume();
        isGetAddess=true;
        mapView .onResume();
        Log.e("page2GDFragment","onResume");
    }

    /**
     * The map view and the device monitor are paused together whenever the page leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView .onPause();
        deviceMonitor.onPageInactive();
        Log.e("page2GDFragment","onPause");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView .onSaveInstanceState(outState);
        Log.e("page2GDFragment","onSaveInstanceState");
    }

    /**
     * Stops the countdown and any pending address lookups, and destroys the device monitor, which
     * is created once per onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCDTimer();
        // 取消所有逆地址解析请求
        if (geocoder != null) {
            geocoder.cancelAllRequests();
            geocoder = null;
        }
        deviceMonitor.destroy();
        Log.e("page2GDFragment","onDestroy");
    }

    /**
     * Tears down everything tied to the view: the timer, the geocoder, the location client and the
     * map view; isLocation is cleared so that a new view can request a location.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCDTimer();
        // 取消所有逆地址解析请求
        if (geocoder != null) {
            geocoder.cancelAllRequests();
            geocoder = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        isLocation = false;
        mapView .onDestroy();
        Log.e("page2mapGGFragment","onDestroy");
    }


    /**
     * Routes every button registered in onCreateView and addReNewButton to its action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.page2bt1:
                clickZuizongButtonAction();
                break;
            case R.id.page2bt2:
                clickpage2bt2();
                break;
            case R.id.page2bt3:
                clickpage2bt3();
                break;
            case R.id.page2bt4:
                clickpage2bt4();
                break;
            case R.id.leftbt1:
                showSwitchJzDailog();
                break;
            case R.id.leftbt2:
                switchTraffic();
                break;
            case R.id.leftbt3:
                enableMyLocation();
                break;
            case R.id.p2tvadrress:
                serachAddessActionByGD();
                break;
            case R.id.upLay:
                clickUpOrDownLay(true);
                break;
            case R.id.downLay:
                clickUpOrDownLay(false);
                break;
            case R.id.bigLay:
                MapSetZoomSizeInOrOut(false);
                break;
            case R.id.smallLay:
                MapSetZoomSizeInOrOut(true);
                break;
            case R.id.rightbt0:
                clickShowMarkerTitleButton();
                break;
            case R.id.rightbt1:
                showAllMarker();
                break;
            case R.id.rightbt2:
                openAlarmShowActivity();
                break;
            case R.id.rightbt3:
                openShareDailog(PublicVarClass.sharedCenter().getCurImei());
                break;
            case R.id.rightbt4:
                setVisibilityByParamView(View.VISIBLE);
                movemaptodevpositon();
                break;
            // Tapping the bar is consumed here so that it does not fall through to the map and
            // hide the panels.
            case R.id.barcontent:
                //封住，不让点击事件穿透,啥都不用干
                break;
            case R.id.bartopcontent:
                clickpage2bt7();
                break;
            case R.id.p2toplay:
                clickpage2bt5();
                break;
            case R.id.leftbt0:
                switchMapType();
                break;
            case  R.id.p2tvlock:
                OpenRelaySetActivity(0);
                break;
            // The renew button sends the fixed command "123" as an online command.
            case R.id.p2btrenew:
                setCmdAction("123",false);
                break;


        }
    }

    private void serachAddessAction(){//cn
        Log.e("serachAddessAction","serachAddessAction");
        isGetAddess=false;
        if(isChanging){
            Log.e("serachAddessAction","中文转换中");
            return;
        }
        if(mDeviceLocate!=null){
            String lang = PublicVarClass.sharedCenter().getLangNo() == 1?"en":"cn";
            String murl = "https://apis.map.qq.com/ws/geocoder/v1/?location=%f,%f&key=YOUR_TENCENT_MAP_KEY&get_poi=1&language=%s";
            String url = String.format(murl,mDeviceLocate.getLatitude(),mDeviceLocate.getLongitude(),lang);
            OkHttpUtils.builder().url(url).get().async(new OkHttpUtils.ICallBack() {
                @Override
                public void onSuccessful(Call call, String data) {
                    try {
                        JSONObject jsonO = new JSONObject(data);
                        MYJSONObject mMYJSONObject = new MYJSONObject(jsonO);
                        int retCode =mMYJSONObject.getInt("status");
                        if(retCode==0){
                            JSONObject jsonObject = jsonO.getJSONObject("result");
                            String address = jsonObject.getString("address");
                            JSONArray poisJsonArray = jsonObject.getJSONArray("pois");
                            int size = poisJsonArray.length();
                            if(size>0){
                                double miniDistance = 0;
                                String miniTitle = "";
                                for(int i=0;i<size;i++){
                                    JSONObject poiItem = poisJsonArray.getJSONObject(i);
                                    String title = poiItem.getString("title");
                                    double distance= poiItem.getDouble("_distance");
                                    if(distance>0){
                                        if(miniDistance>0){
                                            if(miniDistance > distance){
                                                miniDistance = distance;
                                                miniTitle = title;
                                            }
                                        }else{
                                            miniDistance = distance;
                                            miniTitle = title;
                                        }
                                    }
                                }
                                String des = getString(R.string.addressformat,miniTitle,miniDistance);
                                address = address+des;
                            }
                            Log.e("serachAddessAction","地址="+address);
                            isChanging =false;
                            JSONObject locationjsonObject = jsonObject.getJSONObject("location");
                            double latitudeDouble = locationjsonObject.getDouble("lat");
                            double longitudeDouble = locationjsonObject.getDouble("lng");
                            Bundle data1 = new Bundle();
                            data1.putDouble("lat",latitudeDouble);
                            data1.putDouble("lng",longitudeDouble);

                            Message msg = new Message();
                            msg.what = 5;
                            msg.obj = address;
                            msg.setData(data1);
                            handler.sendMessage(msg);
                        }else{
                            Log.e("serachAddessAction","地址逆解析有问题 code"+String.valueOf(retCode));
                            isChanging =false;
                            serachBDAddessAction();
                        }
                    } catch (JSONException e) {
                        Log.e("serachAddessAction","errorMsg=json串有问题");
                        isChanging =false;
                        serachBDAddessAction();
                    }



                }

                @Override
                public void onError(Call call, int code, String errorMsg) {
                    Log.e("serachAddessAction","errorMsg="+errorMsg);
                    isChanging =false;
                    serachBDAddessAction();

                }
            });
            isChanging =true;
        }

    }

    private void serachBDAddessAction(){//cn
        if(isChanging){
            Log.e("serachBDAddessAction","中文转换中");
            return;
        }
        ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();
        if(clusterItem!=null){
            String murl = "https://api.map.baidu.com/reverse_geocoding/v3/?ak=YOUR_BAIDU_MAP_AK&output=json&coordtype=gcj02ll&ret_coordtype=gcj02ll&location=%f,%f";
            String url = String.format(murl,clusterItem.getPosition().latitude,clusterItem.getPosition().longitude);
            Log.e("serachBDAddessAction","murl="+url);
            OkHttpUtils.builder().url(url).get().async(new OkHttpUtils.ICallBack() {
                @Override
                public void onSuccessful(Call call, String data) {
                    Log.e("serachBDAddessAction","data="+data);
                    try {
                        JSONObject jsonO = new JSONObject(data);
                        MYJSONObject mMYJSONObject = new MYJSONObject(jsonO);
                        int retCode =mMYJSONObject.getInt("status");
                        if(retCode==0){
                            JSONObject result = jsonO.getJSONObject("result");
                            String address="";
                            if(result.has("formatted_address")){
                                if(result.get("formatted_address") != JSONObject.NULL){
                                    address = result.getString("formatted_address");
                                }
                            }

                            Log.e("serachBDAddessAction","地址="+address);
                            Message msg = new Message();
                            msg.what = 5;
                            msg.obj = address;
                            handler.sendMessage(msg);
                        }else{
                            Log.e("serachBDAddessAction","地址逆解析有问题 code"+String.valueOf(retCode));
                            sendErrorCode(retCode);
                        }
                    } catch (JSONException e) {
                        Log.e("serachBDAddessAction","errorMsg=json串有问题");
                        sendErrorCode(87001);
                    }
                    isChanging =false;
                }

                @Override
                public void onError(Call call, int code, String errorMsg) {
                    Log.e("serachAddessAction","errorMsg="+errorMsg);
                    isChanging =false;
                    sendErrorCode(87002);
                }
            });
            isChanging =true;
        }

    }

    /**
     * Used when the geocoder fails: it posts the same message 5 as a successful lookup, but with
     * the fixed text "loading", so the address line always changes after a lookup finishes.
     */
    private void sendErrorCode(int code){
        Message msg = new Message();
        msg.what = 5;
        msg.obj = "loading";
        handler.sendMessage(msg);
    }
    /**
     * The button's selected state mirrors whether the traffic layer is shown, and every tap flips
     * both.
     */
    private void switchTraffic(){
        if(binding.leftbt2.isSelected()){
            binding.leftbt2.setSelected(false);
            aMap .setTrafficEnabled(false);
        }else{
            binding.leftbt2.setSelected(true);
            aMap .setTrafficEnabled(true);
        }



    }

    /**
     * Flips between normal and satellite tiles; MapSetDataByType resets this button when the
     * device type changes.
     */
    private void switchMapType(){
        if(binding.leftbt0.isSelected()){
            binding.leftbt0.setSelected(false);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }else{
            binding.leftbt0.setSelected(true);
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }
    }

    /**
     * Does nothing until a locate result exists, because the alarm screen needs its imei and name.
     */
    private void openAlarmShowActivity(){
        if(mDeviceLocate == null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("imei", mDeviceLocate.getDeviceImei());
        intent.putExtra("name", mDeviceLocate.getName());
        intent.setClass(context, AlarmShowNewActivity.class);
        startActivity(intent);
    }

    /**
     * Animates to the selected item at the fixed ZoomSize, not at the current zoom.
     */
    private void movemaptodevpositon(){
        ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();
        if(clusterItem!=null){
            if(clusterItem.getPosition()!=null){
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(clusterItem.getPosition(),ZoomSize));
            }
        }
    }

    /**
     * Fits the camera to all listed devices with 120 px of padding.
     */
    private void showAllMarker(){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<ClusterItem> itemlist = PublicVarClass.sharedCenter().getItemlist();
        for (ClusterItem clusterItem: itemlist) {
            // Items at exactly (0,0) are left out, so that devices with no fix do not stretch the
            // bounds to the equator.
            if(clusterItem.getPosition().latitude==0 && clusterItem.getPosition().longitude==0){
                Log.e("showAllMarker","0,0点过滤");
                continue;
            }
            builder.include(clusterItem.getPosition());
        }
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
    }

    /**
     * Needs both the locate data and the fence, because showSetFenceDialog reads mFenceClass to
     * decide between arming and disarming.
     */
    private void clickpage2bt3(){
        if(mDeviceLocate==null || mFenceClass==null){
            Log.e("clickpage2bt3","没获取到坐标信息");
            return;
        }
        ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();
        if(clusterItem!=null){
            showSetFenceDialog(clusterItem);
        }
    }

    /**
     * Opens NurseActivity for the selected item; nothing happens when nothing is selected.
     */
    private void clickpage2bt2(){
        ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();
        if(clusterItem!=null){
            Intent intent = new Intent();
            intent.putExtra("imei", clusterItem.getDeviceImei());
            intent.putExtra("name", clusterItem.getName());
            intent.setClass(getContext(), NurseActivity.class);
            startActivity(intent);
        }

    }

    private void clickpage2bt1(){
        if(mDeviceLocate == null){
            return;
        }
        NaviDailog naviDailog = new NaviDailog();
        naviDailog.initData(context, mDeviceLocate.getLatitude(), mDeviceLocate.getLongitude());
        naviDailog.show();
    }

    /**
     * Same action as the bottom settings button: opens SettingNewActivity for the selected item.
     */
    private void clickpage2bt4(){
        clickpage2bt6();
    }

    /**
     * Tapping the top title opens DetailActivity with the current imei and the item's device type.
     */
    private void clickpage2bt5(){
        ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();
        if(clusterItem!=null){
            Intent intent = new Intent();
            intent.putExtra("imei", PublicVarClass.sharedCenter().getCurImei());
            intent.putExtra("type", clusterItem.getDeviceType());
            intent.setClass(getContext(), DetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Passes the selected item's imei and name to SettingNewActivity.
     */
    private void clickpage2bt6(){
        Log.e("clickpage2bt6","clickpage2bt6");
        ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();
        if(clusterItem!=null){
            Intent intent = new Intent();
            intent.putExtra("imei", clusterItem.getDeviceImei());
            intent.putExtra("name", clusterItem.getName());
            intent.setClass(getContext(), SettingNewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Creates the TextureMapView in code and fills the mapcontent container with it: a width and
     * height of 0 mean match constraints, and 0 as the target id is the parent id.
     */
    private void InitMapView(){
        //初始化地图
        ConstraintSet groupSet = new ConstraintSet();
        groupSet.clone(binding.mapcontent);
        mapView =new TextureMapView(getContext());
        mapView.setId(View.generateViewId());
        binding.mapcontent.addView(mapView);
        groupSet.constrainWidth(mapView.getId(), 0);
        groupSet.constrainHeight(mapView.getId(), 0);
        groupSet.connect(mapView.getId(),ConstraintSet.TOP,0,ConstraintSet.TOP);
        groupSet.connect(mapView.getId(),ConstraintSet.LEFT,0,ConstraintSet.LEFT);
        groupSet.connect(mapView.getId(),ConstraintSet.RIGHT,0,ConstraintSet.RIGHT);
        groupSet.connect(mapView.getId(),ConstraintSet.BOTTOM,0,ConstraintSet.BOTTOM);

        // The approval-number label is pinned 20 px from the top-left corner over the map; its
        // text is filled in onMapLoaded.
        mSTHtv = Constant.getSTHTextView(getContext());
        binding.mapcontent.addView(mSTHtv);
        groupSet.constrainWidth(mSTHtv.getId(), ConstraintSet.WRAP_CONTENT);
        groupSet.constrainHeight(mSTHtv.getId(), ConstraintSet.WRAP_CONTENT);
        groupSet.connect(mSTHtv.getId(),ConstraintSet.TOP,0,ConstraintSet.TOP,20);
        groupSet.connect(mSTHtv.getId(),ConstraintSet.LEFT,0,ConstraintSet.LEFT,20);

        groupSet.applyTo(binding.mapcontent);

        // init needs mapView to exist, so it runs after the view has been added.
        init();
    }

    /**
     * The null check on aMap keeps the listeners from being registered twice, while the geocoder
     * is created again on every call.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);// 设置隐藏地图自带的缩放按钮
            aMap.getUiSettings().setScaleControlsEnabled(true);// 设置显示地图的比例
            // Tapping one of the other devices' markers makes it the selection: the shared imei
            // changes, the address resets, the view recenters and a fresh refresh chain starts.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    ClusterItem item = (ClusterItem) marker.getObject();
                    setVisibilityByParamView(View.VISIBLE);
                    if(item!=null){
                        Log.e("onClick","marker onClick name="+item.getName());
                        PublicVarClass.sharedCenter().setCurImei(item.getDeviceImei());
                        setAddressTitleToNull();
                        updateSelectImeiView(item);
                        TackOff();
                        updateSelectImeiOnMap(item);
                        isGetAddess=true;
                        getDevDataAction(item.getDeviceImei());
                    }
                    // Returning true consumes the tap, so AMap neither opens an info window nor
                    // moves the camera by itself. The selected device's marker carries no object,
                    // so a tap on it only reveals the panels.
                    return true;
                }
            });
            // The first refresh waits for the map to load, so markers and camera moves are not
            // applied to a map that is not ready.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    Log.e("page2GDFragment", "onMapLoaded");
                    String msth = String.valueOf( aMap.getMapContentApprovalNumber());
                    mSTHtv.setText(context.getString(R.string.sth2)+msth+"\n"+context.getString(R.string.sth1));
                    // Must be set before doOneUpdate, which returns at once while isPrepared is
                    // false.
                    isPrepared =true;
                    doOneUpdate();
                }
            });
            // Tapping the bare map hides the panels, and rightbt4 or any marker tap shows them
            // again.
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng latLng) {
                    Log.e("page2GGFragment","点击到地图");
                    if(isPrepared){
                        setVisibilityByParamView(View.GONE);
                    }
                }
            });
            // Installs the adapter that turns a marker's title into the custom info window.
            initInfoWindow();
        }
        // Runs on every init call, replacing any geocoder created earlier.
        initAMapReverseGeocoderEx();
    }

    /**
     * ClusterRender view: the background is chosen by status, 1 and 2 for their own drawables and
     * any other value for markertype0.
     */
    @Override
    public View getView(Drawable dr, int countNum, int status,boolean isTwinkle) {
        View nomarlView = LayoutInflater.from(getContext()).inflate(R.layout.marker_gg_notitle, null);
        ImageView img = (ImageView)nomarlView.findViewById(R.id.marker_item_bg);
        if(status==1){
            img.setBackgroundResource(R.drawable.markertype1);
        }else if(status==2){
            img.setBackgroundResource(R.drawable.markertype2);
        }else{
            img.setBackgroundResource(R.drawable.markertype0);
        }

        return nomarlView;
    }

    /**
     * Moves the shared selection one step up or down the list and treats the new item like a
     * marker tap, always recentering.
     */
    private void clickUpOrDownLay(boolean isUp){
        TackOff();
        // The shared center advances the selection; a null result means no item exists to move to.
        ClusterItem item =  PublicVarClass.sharedCenter().switchItemList(isUp);
        if(item!=null){
            isCenter=true;
            setAddressTitleToNull();
            PublicVarClass.sharedCenter().setCurImei(item.getDeviceImei());
            Log.e("clickUpOrDownLay","new imei="+item.getDeviceImei());
            updateSelectImeiView(item);
            updateSelectImeiOnMap(item);
            isGetAddess=true;
            getDevDataAction(item.getDeviceImei());
        }else{
            Log.e("clickUpOrDownLay","clusterItem=null");
        }
    }

    /**
     * Shows the panels and the name for a selected item; the map style is reset only when the
     * device type differs from the last one shown.
     */
    private void updateSelectImeiView(ClusterItem item){
        if(item!=null){
            DoNoSelectclusterItemView(false);
            binding .p2tvname.setText(item.getName());
            Log.e("updateSelectImeiView","type="+String.valueOf(type));
            // Example: when type is -1 and the item's type is 3, the style is reset and type
            // becomes 3; a later item of type 3 leaves the map type as it is.
            if(type != item.getDeviceType()){
                type = item.getDeviceType();
                MapSetDataByType(type);
            }else{
                Log.e("updateSelectImeiView", "不切换风格");
            }
        }
    }

    /**
     * Fills the detail panel from the locate result; the base-info part runs even when the
     * location is null.
     */
    private void updateDevCurrentView(DeviceLocate location){
        if(curDevBaseInfo!=null){
            // With baseType 0 the two power-related rows are hidden.
            setPowerHideByModel(curDevBaseInfo.getBaseType());
            deviceMonitor.onDeviceChanged(curDevBaseInfo.getDeviceImei(),curDevBaseInfo.getModel());
        }
        if(location!=null){
            Log.e("updateDevCurrentView",location.getDeviceImei());
            binding .p2tvimei.setText(location.getDeviceImei());
            binding .p2tvstatus.setText(location.getDesNewSatus(context));
            binding .p2tvstatus.setTextColor(context.getColor(location.getDesStatusColor()));
            binding .p2tv7.setText(location.getSignalTimeStr());
            binding .p2tv8.setText(location.getStsTimeTimeStr());

            //定位方式
            binding .p2tv10.setText(location.getlocateStsStr(context));
            binding .p2tv9.setText(location.getStarStr());

            binding .p2tv1.setText(location.getWorkModelStr(context));
            binding. p2tv2.setText(location.getNumberOfTimesStr(context));
            binding. p2tv3.setText(location.getValtStr());
            binding. p2tv4.setText(location.getACCStr(context));
            binding.p2tv4.setTextColor(context.getColor(location.getACCColor()));
            binding. p2tv6.setText(location.getPowerStr());
            binding. p2tv5.setText(location.getMode2CountStr(context));
            binding. p2tv20.setText(AikaTool.changeDistanceToStr(location.getDayMileage()));
            binding. p2tv21.setText(AikaTool.changeDistanceToStr(location.getMileage()));

            // The red dot in the left column appears only when alarm equals 1.
            if(location.getAlarm()==1){//有报警显示小红点
                binding.leftreddot.setVisibility(View.VISIBLE);
            }else{
                binding.leftreddot.setVisibility(View.GONE);
            }

            // When oElectric is 1, the status text gives way to the lock button that opens
            // RelaySetActivity.
            if(location.getOelectric() == 1){
                binding.p2tvstatus.setVisibility(View.GONE);
                binding.p2tvlock.setVisibility(View.VISIBLE);
            }else{
                binding.p2tvstatus.setVisibility(View.VISIBLE);
                binding.p2tvlock.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Draws the fence for an armed state and removes it otherwise; the icon and label of the fence
     * button follow the same state.
     */
    private void updateFenceView(FenceClass fc){
        if(fc!=null){
            Log.e("updateFenceView","getRadius="+String.valueOf(fc.getRadius()));
            if(fc.getIsDefenseByBoolean()){
                int radius = fc.getRadius();
                // A radius below 1 m is clamped to 1, so a stored 0 still gives a visible circle.
                if(radius<1){
                    radius=1;
                }
                LatLng centerpoint = new LatLng(fc.getDeLatitude(),fc.getDeLongitude());
                // The first armed state creates the circle with a translucent fill and an opaque
                // stroke; later updates only move and resize it.
                if(circle==null){
                    circle=aMap.addCircle(new CircleOptions().center(centerpoint)
                            .radius(radius).fillColor(0x8007C160).strokeColor(0xFF07C160));
                }else{
                    circle.setRadius(radius);
                    circle.setCenter(centerpoint);
                }
                binding.imageView3.setImageResource(R.drawable.page2b3f);
                binding.textView3.setText(getString(R.string.p2tv3f));
            }else{
                if (circle != null) {
                    circle.remove();
                    circle = null;
                }
                binding.imageView3.setImageResource(R.drawable.page2b3);
                binding.textView3.setText(getString(R.string.p2tv3));
            }
        }
    }

    /**
     * Hides both side columns when nothing is selected, and shows them for any selection.
     */
    private void DoNoSelectclusterItemView(boolean hide){
        if(hide){
            binding.mleftlay.setVisibility(View.GONE);
            binding.mrightlay.setVisibility(View.GONE);
        }else{
            binding.mleftlay.setVisibility(View.VISIBLE);
            binding.mrightlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves to the item at ZoomSize unless setMarkerIsCenter(false) asked for one skipped move.
     */
    private void updateSelectImeiOnMap(ClusterItem item){
        if(item!=null){
            if(isCenter){
                if(item.getPosition()!=null){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(item.getPosition(),ZoomSize));
                }
            }else{//本次不居中，下次恢复居中
                // The skip lasts for a single call: after one call without centering, the next one
                // centers again.
                isCenter=true;
            }
        }
    }

    /**
     * First step of the refresh chain: fetches the latest locate record for the imei and posts
     * message 6 on success or 0 on any failure.
     */
    private void getDevDataAction(String deviceImei){
        if(TextUtils.isEmpty(deviceImei)){
            return;
        }
        Log.e("getDevDataAction","deviceImei="+deviceImei);
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL +"/api/monitor/status/deviceLocate").addParam("deviceImei",deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).post(false).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int retCode = jsonObject.getInt("retCode");
                    if(retCode == 1){
                        JSONObject jso = jsonObject.getJSONObject("result");
                        MYJSONObject json = new MYJSONObject(jso);
                        String deviceImei = json.getString("deviceImei");

                        DeviceLocate locate = new DeviceLocate();
                        locate.setElectromagnetic(json.getInt("electromagnetic", -1));
                        locate.setAccSts(json.getString("accSts"));
                        locate.setAccTime(json.getLong("accTime"));
                        locate.setAlarm(json.getInt("alarm", 0));
                        locate.setCourse(json.getDouble("course"));
                        locate.setDeviceImei(deviceImei);
                        locate.setElectricity(json.getInt("electricity"));
                        // The server's coordinates are in WGS-84 and are converted to GCJ-02, the
                        // system the map draws in.
                        double lats[] = PositionUtil.gps84_To_Gcj02(json.getDouble("latitude"), json.getDouble("longitude"));
                        locate.setLatitude(lats[0]);
                        locate.setLongitude(lats[1]);
                        locate.setStsTime(json.getLong("stsTime"));
                        locate.setLocateSts(json.getInt("locateSts"));
                        locate.setMode1Count(json.getLong("mode1Count"));
                        locate.setMode2Count(json.getLong("mode2Count"));
                        locate.setName(json.getString("name"));
                        locate.setSignalTime(json.getLong("signalTime"));
                        locate.setSpeed(json.getDouble("speed"));
                        locate.setVoltage(json.getDouble("voltage"));
                        locate.setOnline(json.getBoolean("online"));
                        locate.setMoving(json.getBoolean("isMoving"));
                        locate.setStep(json.getInt("step"));
                        locate.setBeidouStar(json.getInt("beidouStar"));
                        locate.setGpsStar(json.getInt("gpsStar"));
                        locate.setGsmSignal(json.getInt("gsmSignal"));
                        locate.setTemperature(json.getString("temperature"));
                        locate.setWorkModel(json.getString("workModel"));
                        locate.setModel(json.getString("model"));
                        locate.setBaseType(json.getInt("baseType"));
                        locate.setDeviceType(Integer.parseInt(json.getString("deviceType")));
                        // A non-empty status icon path is turned into a full address under the
                        // file server; an empty one leaves the original icon unset.
                        String stsicon = json.getString("stsIcon");
                        if(!TextUtils.isEmpty(stsicon)){
                            stsicon = "http://files.tracker.example:8888/"+stsicon;
                            locate.setOriginIcon(stsicon);
                        }

                        long flowExpire= json.getLong("flowExpire");
                        long userExpire= json.getLong("userExpire");
                        int enableSts = json.getInt("enableSts");
                        String enableDate = json.getString("enableDate");
                        locate.setFlowExpire(flowExpire);
                        locate.setUserExpire(userExpire);
                        locate.setEnableSts(enableSts);
                        locate.setEnableDate(enableDate);
                        locate.setMotionSts(json.getInt("motionSts"));
                        locate.setRunSts(json.getInt("runSts"));
                        locate.setMotionTime(json.getLong("motionTime"));
                        locate.setWakeUpTime(json.getLong("wakeUpTime"));
                        locate.setDayMileage(json.getDouble("dayMileage"));
                        locate.setMileage(json.getDouble("mileage"));

                        locate.setIcon(Integer.parseInt(json.getString("icon")));

                        locate.setOelectric(json.getInt("oElectric",0));

                        // Stored before message 6 is sent, because the steps that follow read this
                        // field rather than taking it as an argument.
                        mDeviceLocate = locate;

                        // Message 6 starts the base-info request, so the locate data is already in
                        // place when message 1 builds the marker snapshot.
                        Message msg = new Message();
                        msg.what = 6;//先完成第一步，再做第二步
                        handler.sendMessage(msg);
                    }else{

                        onErrorAction();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int code, String errorMsg) {
                Log.e("onError","code="+String.valueOf(code)+" "+"errorMsg"+errorMsg);
                onErrorAction();
            }
        });
    }


    /**
     * Called from outside the class; passing false makes the next centering in
     * updateSelectImeiOnMap a no-op, after which centering resumes.
     */
    public void setMarkerIsCenter(boolean isCenter) {
        this.isCenter = isCenter;
    }

    /**
     * Third step: fetches the fence for the imei, converts its center to map coordinates and posts
     * message 2; failures post 0.
     */
    private void getFenceAction(String deviceImei){
        if(TextUtils.isEmpty(deviceImei)){
            return;
        }
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL +"/api/dynamic/fence/queryFence").addParam("deviceImei",deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).post(false).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int retCode = jsonObject.getInt("retCode");
                    if(retCode == 1){
                        JSONObject jso = jsonObject.getJSONObject("result");

                        MYJSONObject json = new MYJSONObject(jso);
                        String deviceImei = json.getString("deviceImei");
                        FenceClass fence = new FenceClass();
                        fence.setDeviceImei(deviceImei);
                        fence.setAutoDefense(json.getInt("autoDefense"));
                        // The fence center is stored in WGS-84 on the server and converted here;
                        // sendCMDtoSetFence converts it back before saving.
                        double lats[] = PositionUtil.gps84_To_Gcj02(json.getDouble("deLatitude"), json.getDouble("deLongitude"));
                        fence.setDeLatitude(lats[0]);
                        fence.setDeLongitude(lats[1]);
                        fence.setRadius(json.getInt("radius"));
                        fence.setIsDefense(json.getString("isDefense"));
                        mFenceClass = fence;

                        Message msg = new Message();
                        msg.what =2;
                        handler.sendMessage(msg);
                    }else{
                        onErrorAction();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int code, String errorMsg) {
                Log.e("onError","code="+String.valueOf(code)+" "+"errorMsg"+errorMsg);
                onErrorAction();
            }
        });
    }

    /**
     * Sends the prepared fence JSON as the request body; success posts message 4, so the local
     * fence is flipped only after the server accepts it.
     */
    private void setDefenceAction(JSONObject content){
        Log.e("setDefenceAction",content.toString());
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL+"/api/dynamic/fence/updateFence")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true,content).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("setDefenceAction","data="+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int retCode = jsonObject.getInt("retCode");
                    if(retCode == 1){
                        Message msg = new Message();
                        msg.what =4;
                        handler.sendMessage(msg);
                    }else{
                        onErrorAction();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int code, String errorMsg) {
                Log.e("onError","code="+String.valueOf(code)+" "+"errorMsg"+errorMsg);
                onErrorAction();
            }
        });
    }

    /**
     * Any failure posts message 0, which closes the loading dialog and clears a pending append.
     */
    private void onErrorAction(){
        Message msg = new Message();
        msg.what =0;
        handler.sendMessage(msg);
    }

    /**
     * Entry point for a refresh. If the shared device list was updated more than 5 s ago, it asks
     * for a list reload by broadcast instead of refreshing the selection.
     */
    public void doOneUpdate(){
        if(isPrepared){//地图初始化完成后再走进去
            // Example: a list updated 3000 ms ago leads to a refresh of the selected device; one
            // updated 8000 ms ago sends the "onLoadOnce" broadcast.
            if(System.currentTimeMillis() - PublicVarClass.sharedCenter().getLastUpdateTimeByDevList()>5000){
                Log.e("doOneUpdate2","onLoadOnce");
                Intent intent = new Intent("onLoadOnce");
                getContext().sendBroadcast(intent);
            }else{
                Log.e("doOneUpdate2","刷新一次");
                //界面数据刷新
                ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();
                // The selected item is still in the list, so it is shown and centered and a new
                // locate request is started.
                if(clusterItem!=null){
                    updateSelectImeiView(clusterItem);
                    updateSelectImeiOnMap(clusterItem);
                    getDevDataAction(clusterItem.getDeviceImei());
                }else{//上一个选中的imei找不到了
                    Log.e("doOneUpdate","clusterItem=null");
                    // No selected item: with an empty imei the first listed device is selected,
                    // and with an empty list the side panels are hidden.
                    String mselectimei =PublicVarClass.sharedCenter().getCurImei();
                    if(TextUtils.isEmpty(mselectimei)){//空的话，自动选择列表中第一个
                        Log.e("updateSelectImeiView","mselectimei=null");
                        List<ClusterItem> itemlist = PublicVarClass.sharedCenter().getItemlist();
                        if(itemlist.size()>0){
                            clusterItem = itemlist.get(0);
                            mselectimei = clusterItem.getDeviceImei();
                            PublicVarClass.sharedCenter().setCurImei(mselectimei);
                            updateSelectImeiView(clusterItem);
                            updateSelectImeiOnMap(clusterItem);
                            getDevDataAction(mselectimei);
                        }else{//列表为零
                            DoNoSelectclusterItemView(true);
                        }
                    }else{//不空，需要调接口获取数据初始化
                        Log.e("updateSelectImeiView","mselectimei="+mselectimei);
                        // The imei is set but missing from the list, so its data is fetched and
                        // case 1 of the handler appends it.
                        isNeedAdd =true;
                        getDevDataAction(mselectimei);
                    }
                }
            }
        }
    }

    /**
     * Locates the phone only when both coarse and fine location are already granted; otherwise a
     * dialog explains the need, and confirming it (action 0) asks for both.
     */
    private void enableMyLocation() {
        // 检查是否获得了权限（Android6.0运行时权限）
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            //权限已经有了，不需要再次申请权限  重新定位
            if (aMap != null) {
                MapsetOnceLocation();
            }

        } else {
            //弹框询问，解释原因
            AskLocationPermissionDialog dialog = new AskLocationPermissionDialog(context, new AskLocationPermissionDialog.OnSureButtonClickListener() {
                @Override
                public void onClick(int action) {
                    if(action ==0){
                        Log.e("page2Fragment","requestPermissions");
                        // The fragment's own request method is used, so the result comes back to
                        // this fragment's onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION}, Constant.LOCATION_PERMISSION_REQUEST_CODE);
                    }
                }
            });
        }

    }


    /**
     * Acts only on this page's request code, and only when the first permission returned is coarse
     * location and it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Constant.LOCATION_PERMISSION_REQUEST_CODE)
        {
            Log.e("Permission","onRequestPermissionsResult");
            if (permissions.length >= 1 && Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0]) &&
                    grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
            {
                Log.e("Permission","permissions[0]="+permissions[0]);
                if (permissions.length > 1) {
                    Log.e("Permission","permissions[1]="+permissions[1]);
                }
                if (aMap != null) {
                    // Both permissions are checked again, because granting coarse location alone
                    // is not enough to locate.
                    if (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED) {
                        //权限已经有了，不需要再次申请权限  重新定位
                        MapsetOnceLocation();
                    }else{
                        Log.e("Permission","没有权限");
                        return;
                    }

                }
                Log.e("Permission","权限回应");
            }

        }
    }

    /**
     * Called when the map tab is shown: the address resets, and oldData goes back to the sentinel,
     * so the next refresh redraws all markers and geocodes again.
     */
    public void ChangeToMapAction() {//在切换地图tab的时候调用，刷新markers数据。
        setAddressTitleToNull();
        TackOff();
        isGetAddess=true;
        // The imei "null" and the (0,0) position never match a real device, which forces the
        // change check to report a difference.
        oldData = new RegionItem(new LatLng(0,0),"",0,"null");
    }

    /**
     * Puts the placeholder text into the address line until a lookup result arrives.
     */
    private void setAddressTitleToNull(){
        addShareTextToAddressString(getContext().getString(R.string.p2addressps));
    }

    /**
     * The adapter keeps one inflated binding and reuses it for every marker, changing only the
     * title text.
     */
    private void initInfoWindow(){
        aMap .setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            InfowindowmapBinding bindinginfo = null;

            @Override
            public View getInfoWindow(Marker marker) {
                if(bindinginfo==null){
                    bindinginfo = InfowindowmapBinding.inflate(getLayoutInflater());
                }
                bindinginfo.tv1.setText(marker.getTitle());
                return bindinginfo.getRoot();
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Returning null here leaves the view from getInfoWindow as the whole window.
                return null;
            }
        });
    }

    /**
     * Each call moves the zoom by one level without animation; isOut true zooms out, so smallLay
     * zooms out and bigLay zooms in. ZoomSize is not changed.
     */
    private void MapSetZoomSizeInOrOut(Boolean isOut){
        if(aMap!=null){
            if(isOut){
                aMap .moveCamera(CameraUpdateFactory.zoomOut());
            }else{
                aMap .moveCamera(CameraUpdateFactory.zoomIn());
            }
            Log.e("MapSetZoomSizeInOrOut","size="+String.valueOf(aMap .getCameraPosition().zoom));
        }
    }

    /**
     * A change of device type resets the centering zoom to 17 and returns the map to normal tiles,
     * deselecting the satellite button.
     */
    private void MapSetDataByType(int type){
        ZoomSize=17;
        binding.leftbt0.setSelected(false);
        aMap .setMapType(AMap.MAP_TYPE_NORMAL);
    }

    /**
     * One-shot high-accuracy location of the phone; the isLocation flag blocks a second request
     * until MapLocationFinish clears it.
     */
    private void MapsetOnceLocation(){
        if(isLocation){
            Log.e("MapsetOnceLocation","定位中，别重复操作");
            return;
        }
        // The client and its listener are built only once and reused by later calls.
        if(mLocationClient == null){
            try {
                mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
                //AMapLocationClientOption初始化
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //单次定位，高精度模式
                mLocationOption.setOnceLocation(true);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Asks for the latest fix in a single request instead of continuous updates.
                mLocationOption.setOnceLocationLatest(true);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);

                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        if (location != null) {
                            // Error code 0 means a valid fix, which is drawn; any other code is
                            // shown as a toast with the SDK's error text.
                            if (location.getErrorCode() == 0) {
                                Log.e("MapsetOnceLocation",String.valueOf(location.getLatitude())+","+String.valueOf(location.getLongitude()));
                                setLocationMaker(location.getLatitude(),location.getLongitude());
                            } else {
                                Log.e("MapsetOnceLocation",String.valueOf(location.getErrorCode()));
                                Toast.makeText(context, location.getErrorInfo(), Toast.LENGTH_SHORT).show();
                            }
                            // Every outcome, success, error or null result, clears the busy flag
                            // so the button works again.
                            MapLocationFinish();
                        } else {
                            Toast.makeText(context, context.getString(R.string.locerror), Toast.LENGTH_SHORT).show();
                            MapLocationFinish();
                        }
                    }
                });
            }catch (Exception e){
                // If the client cannot be created it stays null, so the next tap tries to create
                // it again.
                mLocationClient = null;
                Toast.makeText(context, "手机定位功能启动失败!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if(mLocationClient ==null){
            Log.e("MapsetOnceLocation","定位启动失败：mLocationClient==null");
            return;
        }
        Log.e("MapsetOnceLocation","定位启动");
        // Set just before the request starts and cleared only in the listener via
        // MapLocationFinish.
        isLocation =true;
        mLocationClient .startLocation();
    }

    /**
     * Clears the in-progress flag that MapsetOnceLocation checks.
     */
    private void MapLocationFinish(){
        isLocation =false;

    }

    /**
     * Shows the phone's position, centered at the current zoom; the anchor (0.5, 0.5) puts the
     * middle of the icon on the point.
     */
    private void setLocationMaker(double lat,double lng){
        LatLng point = new LatLng(lat, lng);
        if(mlocationMaker==null){
            BitmapDescriptor icon =BitmapDescriptorFactory
                    .fromResource(R.drawable.location_marker);
            MarkerOptions markerOption = new MarkerOptions()
                    .position(point)
                    .anchor(0.5f,0.5f)
                    .icon(icon);
            mlocationMaker = aMap .addMarker(markerOption);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(point));
        }else{
            mlocationMaker.setPosition(point);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(point));
        }
    }

    /**
     * An armed fence is disarmed at once with the default radius of 200; a disarmed one first asks
     * for a radius in the dialog, then arms with it.
     */
    private void showSetFenceDialog(ClusterItem clusterItem){
        if(mFenceClass.getIsDefenseByBoolean()){//已设防，直接撤防
            sendCMDtoSetFence(clusterItem,200);
        }else{//没设防，选择半径后设防
            SetFenceDialog fenceDailog = new SetFenceDialog();
            fenceDailog.show(context, new SetFenceDialog.OnSetFenceDialogSettingClickListener() {
                @Override
                public void onClick(int radius) {
                    sendCMDtoSetFence(clusterItem,radius);
                }
            });
        }
    }

    /**
     * Builds the arm or disarm request from the selected marker's position, converted back from
     * GCJ-02 to WGS-84 for the server.
     */
    private void sendCMDtoSetFence(ClusterItem clusterItem,int radius){
        LatLng latlng = clusterItem.getPosition();
        // The result is latitude first and longitude second, in the same order as the arguments.
        double lats[] =PositionUtil.gcj02_To_Gps84(latlng.latitude,latlng.longitude);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceImei",clusterItem.getDeviceImei());
            jsonObject.put("deLatitude",lats[0]);
            jsonObject.put("deLongitude",lats[1]);
            jsonObject.put("radius",radius);
            jsonObject.put("autoDefense",mFenceClass.getAutoDefense());
            String isDefense="";
            if(mFenceClass.getIsDefenseByBoolean()){
                isDefense="0";
            }else{
                isDefense="1";
            }
            jsonObject.put("isDefense",isDefense);
            // Remembered so that case 4 of the handler can draw the circle with the radius just
            // sent.
            SetRadius=radius;
            setDefenceAction(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws or moves the selected device's marker and sets the status image in the panel; the icon
     * view shows the title label.
     */
    private void updateSelectImeiMarker(RegionItem item){
        if(item!=null){
            binding.p2imgstatus.setImageResource(item.getMapStatusImg());

            LatLng point = item.getPosition();
            // The icon is rendered from a view each time, so heading, status and name are always
            // current.
            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(getMarkerView(item,false,true));
            if (deviceAnotation == null) {
                MarkerOptions options = new MarkerOptions().position(point)
                        .anchor(0.5F, 0.75f)
                        .icon(icon);
                deviceAnotation = aMap .addMarker(options);
                // A z-index of 20 keeps the selected marker above the others, which use 0.
                deviceAnotation.setZIndex(20);
            } else {
                deviceAnotation.setPosition(point);
                deviceAnotation.setIcon(icon);
            }
        }
    }

    /**
     * Compares the new snapshot with oldData field by field (imei, longitude, latitude, status);
     * any difference recenters the map, rebuilds the other markers and refreshes the address.
     */
    private void checkNeedLoadAllMarkerToMapView(RegionItem item){
        // A missing snapshot is replaced with the sentinel, so the first call always counts as a
        // change.
        if(oldData == null){
            oldData = new RegionItem(new LatLng(0,0),"",0,"null");
        }
        Boolean isNeedUpdateMakers = false;
        // Example: same imei and coordinates with the status going from 1 to 2 is a change; same
        // imei, coordinates and status is not, and only a log line is written.
        if(oldData.getDeviceImei().equals(item.getDeviceImei())){
            if(oldData.getPosition().longitude == item.getPosition().longitude)
            {
                if(oldData.getPosition().latitude == item.getPosition().latitude)
                {
                   if(oldData.getStatus() != item.getStatus()){
                       isNeedUpdateMakers=true;
                       Log.e("page2GDFragment","checkNeedLoadAllMarkerToMapView 状态不同");
                   }
                }else{
                    isNeedUpdateMakers=true;
                    Log.e("page2GDFragment","checkNeedLoadAllMarkerToMapView 坐标不同");
                }
            }else{
                isNeedUpdateMakers=true;
                Log.e("page2GDFragment","checkNeedLoadAllMarkerToMapView 坐标不同");
            }
        }else{
            isNeedUpdateMakers=true;//设备号不一样
            Log.e("page2GDFragment","checkNeedLoadAllMarkerToMapView 设备号不同");
        }


        if(isNeedUpdateMakers){
            if(isTrack){
                if(oldData.getPosition().longitude>=1 || oldData.getPosition().latitude>=1){
                    Log.e("page2GDFragment","isTrack:触发划线");
                    if(mlinelist!=null){
                        mlinelist.add(item.getPosition());
                        mypolyline.setPoints(mlinelist);

                        aMap.moveCamera(CameraUpdateFactory.newLatLng(item.getPosition()));
                    }
                }else{
                    Log.e("page2GDFragment","isTrack:0 0点，不划线");
                }

            }
            // Recenters at the current zoom and copies the new values into oldData, so an
            // identical next refresh is skipped.
            aMap.moveCamera(CameraUpdateFactory.newLatLng(item.getPosition()));
            oldData.setPosition(item.getPosition());
            oldData.setDeviceImei(item.getDeviceImei());
            oldData.setStatus(item.getStatus());
            // Other markers are rebuilt only on a change, which keeps periodic refreshes from
            // re-adding every marker.
            shouldRegionChangeReCalculateAction();

            // Looks up the address only while lookups are allowed.
            if(isGetAddess){
                serachAddessActionByGD();
            }else{
                setAddressTitleToNull();
            }

        }else{
            Log.e("page2GDFragment","checkNeedLoadAllMarkerToMapView 相同坐标状态");
        }
    }

    /**
     * Rebuilds the markers of all listed devices except the current imei, which has its own
     * marker; the title label follows the shared show-title setting.
     */
    private void shouldRegionChangeReCalculateAction(){
        Log.e("page2GDFragment","shouldRegionChangeReCalculateAction");
        // The old markers are removed from the map before the list is dropped, otherwise they
        // would stay drawn with no reference left.
        if(markerList!=null){//需要先清空原来的图标，再去取新的
            for(int i=0;i<markerList.size();i++){
                markerList.get(i).remove();
            }
            markerList.clear();
            markerList=null;
        }
        List<ClusterItem> itemlist = PublicVarClass.sharedCenter().getItemlist();
        String selectImei = PublicVarClass.sharedCenter().getCurImei();
        ArrayList<Marker>  mlist = new ArrayList<>();
        boolean isShow = PublicVarClass.sharedCenter().isShowMarkerTitle();
        if(itemlist.size()>0){
            for(int i=0;i<itemlist.size();i++){
                ClusterItem item = itemlist.get(i);
                // The selected imei is skipped so it is not drawn twice under its z-index 20
                // marker.
                if(item.getDeviceImei().equals(selectImei)) {//选中的设备单独绘制
                    continue;
                }else{
                    LatLng point = item.getPosition();
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromView(getMarkerView(item,false,isShow));
                    MarkerOptions options = new MarkerOptions().position(point)
                            .anchor(0.5F, 0.75f)
                            .icon(icon);
                    Marker marker = aMap .addMarker(options);
                    marker.setZIndex(0);
                    // The item is attached to the marker so that onMarkerClick can read it back
                    // with getObject.
                    marker.setObject(item);
                    mlist.add(marker);
                }
            }
            markerList=mlist;
            Log.e("page2GDFragment","shouldRegionChangeReCalculateAction 数量为"+String.valueOf(mlist.size()));
        }else{
            Log.e("page2GDFragment","shouldRegionChangeReCalculateAction 数量为0");
        }
    }

    /**
     * Second step of the refresh chain: loads the device's base info and posts message 1, which
     * builds the marker and starts the fence request.
     */
    private void getBaseInfoAction(String imei){
        if(TextUtils.isEmpty(imei)){
            return;
        }
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL +"/api/device/baseInfo/get").addParam("deviceImei",imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).post(false).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("onSuccessful getBaseInfoAction","data="+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int retCode = jsonObject.getInt("retCode");
                    if(retCode == 1){
                        DevBaseInfo basemodel = new DevBaseInfo();
                        JSONObject jso = jsonObject.getJSONObject("result");
                        MYJSONObject json = new MYJSONObject(jso);
                        String deviceImei = json.getString("deviceImei");
                        basemodel.setDeviceImei(deviceImei);
                        // The station flag is read as a string and parsed; 1 means station mode in
                        // switchJzType and showSwitchJzDailog.
                        basemodel.setIsStation(Integer.parseInt(json.getString("isStation")));
                        basemodel.setProductType(Integer.parseInt(json.getString("productType")));
                        basemodel.setRefillType(Integer.parseInt(json.getString("refillType")));
                        basemodel.setBaseType(Integer.parseInt(json.getString("baseType")));
                        basemodel.setModel(json.getString("model"));
                        basemodel.setImportDate(json.getLong("importDate"));
                        basemodel.setPlatformExpire(json.getLong("platformExpire"));
                        basemodel.setUserExpire(json.getLong("userExpire"));
                        basemodel.setOpenDate(json.getLong("openDate"));
                        // Stored before message 1 so that message 2 can read the base type and
                        // station flag from the field.
                        curDevBaseInfo = basemodel;
                        Message msg = new Message();
                        msg.what = 1;//先完成第一步，再做第二步
                        handler.sendMessage(msg);

                    }else{
                        onErrorAction();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int code, String errorMsg) {
                Log.e("onError","code="+String.valueOf(code)+" "+"errorMsg"+errorMsg);
                onErrorAction();
            }
        });
    }



    private void initTvTimeShowView(){
        SharedPreferences sp = context.getSharedPreferences("lora", Context.MODE_PRIVATE);
        mTimeInterval = sp.getInt("TimeInterval", 10);//获取设置刷新的频率。
    }

    /**
     * Cancels the task and the timer and purges the queue; both references are set to null so that
     * startCDTimer builds new ones.
     */
    private void stopCDTimer(){
        if(mSendTimerTask!=null){
            mSendTimerTask.cancel();
            mSendTimerTask = null;
        }
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer =null;
        }
    }

    /**
     * Restarts the one-second tick from scratch. A cancelled Timer or TimerTask cannot be
     * scheduled again, so both are always recreated.
     */
    private void startCDTimer(){
        if(timer!=null){
            stopCDTimer();
        }
        if(timer == null){
            timer = new Timer();
        }
        if(mSendTimerTask == null){
            // Runs on the Timer's own thread, so it only posts message 100 and leaves the view
            // update to the handler.
            mSendTimerTask = new TimerTask() {
                @Override
                public synchronized void run() {
                    //通知更新
                    Message msg = new Message();
                    msg.what =100;
                    handler.sendMessage(msg);
                }
            };
        }

        // The countdown starts again from the full interval on every restart.
        mCDTime = mTimeInterval;
        if(timer!=null){
            // A delay of 0 gives the first tick at once, and then one tick every 1000 ms.
            timer.schedule(mSendTimerTask,0, 1000);
        }
    }

    /**
     * Shows the remaining seconds, then decrements; below 1 it wraps to the interval, so with 6
     * the display cycles 6, 5, 4, 3, 2, 1, 6.
     */
    private void updateCDaction(){
        binding.leftvtime.setText(String.valueOf(mCDTime));
        mCDTime--;
        if(mCDTime<1){
            mCDTime = mTimeInterval;
        }
    }

    /**
     * Sharing is handled elsewhere; this only sends the "shareAction" broadcast with the imei.
     */
    private void openShareDailog(String imei){
        Intent intent = new Intent("shareAction");
        intent.putExtra("deviceImei",imei);
        getContext().sendBroadcast(intent);
    }

    /**
     * The single place where the address line's text is set, for addresses, the "loading" text and
     * the placeholder alike.
     */
    private void addShareTextToAddressString(String address){
        binding.p2tvadrress.setText(address);
    }

    private void initTextParam(){
        colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.black));
        colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.appcolor));
        underlineSpan1 = new UnderlineSpan();
        underlineSpan2 = new UnderlineSpan();
        addressClick =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击地址
                Log.e("initTextParam","点击地址");
                serachAddessActionByGD();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.black));
                ds.clearShadowLayer();
            }
        };
        shareClick =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击分享
                Log.e("initTextParam","点击分享");
                openShareDailog(PublicVarClass.sharedCenter().getCurImei());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.appcolor));
                ds.clearShadowLayer();
            }
        };

    }

    /**
     * Builds the view rendered into a marker icon: the name label, shown only when isShowTitle is
     * true, and a status image rotated by the course.
     */
    public View getMarkerView(ClusterItem item, boolean isShowTwink,boolean isShowTitle) {
        View nomarlView = LayoutInflater.from(getContext()).inflate(R.layout.marker_bg, null);
        ImageView img =(ImageView)nomarlView.findViewById(R.id.marker_item_bg);
        TextView tv = (TextView) nomarlView.findViewById(R.id.tv1);
        // With the twinkle flag, a second line with the status and the time or speed follows the
        // name after a CRLF.
        if(isShowTwink){
            String namestr = item.getName();
            tv.setText(namestr + "\r\n"+item.getDesStatus()+" "+item.getDesTimeOrSpeed());
        }else{
            tv.setText(item.getName());
        }

        if(isShowTitle){
            tv.setVisibility(View.VISIBLE);
        }else{
            tv.setVisibility(View.GONE);
        }

        // Status 1 and 2 each have their own drawable; any other status uses markertype0.
        if(item.getStatus() ==1 ){
            img.setImageResource(R.drawable.markertype1);
        }else if(item.getStatus()==2){
            img.setImageResource(R.drawable.markertype2);
        }else {
            img.setImageResource(R.drawable.markertype0);
        }
        // The course is used as a rotation in degrees, so the arrow icon points along the heading.
        img.setRotation((float) item.getCourse());

        return nomarlView;
    }

    private void setIsShowMarkerTitleButtonBG(boolean is){
        binding.rightbt0.setSelected(is);
    }

    /**
     * Toggles the shared show-title setting and rebuilds the other markers at once, so their
     * labels appear or disappear.
     */
    private void clickShowMarkerTitleButton(){
        boolean is = !binding.rightbt0.isSelected();
        setIsShowMarkerTitleButtonBG(is);
        PublicVarClass.sharedCenter().setShowMarkerTitle(is);
        shouldRegionChangeReCalculateAction();
    }

    /**
     * Opens the tracking screen only when a current imei is set.
     */
    private void clickZuizongButtonAction(){
        String cImei = PublicVarClass.sharedCenter().getCurImei();
        if(!TextUtils.isEmpty(cImei)){
            Intent intent = new Intent();
            intent.putExtra("imei",cImei);
            intent.setClass(getContext(), ZuizongActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows or hides the expandable bar, and the arrow on the top bar points down while it is open
     * and up while it is closed.
     */
    private void clickpage2bt7(){
        if(binding.barcontent.getVisibility() == View.VISIBLE){
            binding.barcontent.setVisibility(View.GONE);
            binding.p2topbt.setBackgroundResource(R.drawable.arrow_up);
        }else{
            binding.barcontent.setVisibility(View.VISIBLE);
            binding.p2topbt.setBackgroundResource(R.drawable.arrow_down);
        }
    }

    private void TackOff(){
    }

    private void TackOn(){
    }

    /**
     * Shows or hides the main bar and the top bar together.
     */
    private void setVisibilityByParamView(int visibility){
        binding.barmain.setVisibility(visibility);
        binding.bartop.setVisibility(visibility);
    }

    /**
     * Created in init and again lazily on lookup; onDestroy and onDestroyView cancel its requests
     * and set it to null.
     */
    private GoogleGeocoder geocoder = null;
    private void initAMapReverseGeocoderEx() {
        geocoder = new GoogleGeocoder(context);
    }

    /**
     * Turns geocoder results into message 5, so the address text is set on the handler's thread.
     */
    private GoogleGeocoder.GeocodeCallback mGeocodeCallback = new GoogleGeocoder.GeocodeCallback() {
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
            // Failures show the "loading" text through sendErrorCode instead of leaving the old
            // address in place.
            Log.e("AMapReverseGeocoderEx", "error=" + error);
            sendErrorCode(99801);
        }
    };

    /**
     * Reverse-geocodes the latest locate position; requests already pending are cancelled before
     * the new one is issued.
     */
    private void serachAddessActionByGD(){
        // The geocoder is created again if a teardown set it to null.
        if(geocoder == null){
            initAMapReverseGeocoderEx();
        }
        if (mDeviceLocate != null) {
            // 取消之前的请求
            geocoder.cancelAllRequests();
            // 异步逆地址解析
            geocoder.reverseGeocode(mDeviceLocate.getLatitude(), mDeviceLocate.getLongitude(), mGeocodeCallback);
        }
    }

    /**
     * Opens RelaySetActivity with the type code, using the imei and name from the latest locate
     * data.
     */
    private void OpenRelaySetActivity(int type){
        if(mDeviceLocate!=null){
            Intent intent = new Intent();
            intent.putExtra("imei", mDeviceLocate.getDeviceImei());
            intent.putExtra("name", mDeviceLocate.getName());
            intent.putExtra("type", type);
            intent.setClass(context, RelaySetActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Creates the loading dialog used by setCmdAction and chooses the renew image by language: 0
     * and 2 have their own images, and any other value uses the English one.
     */
    private void addReNewButton(){
        mLoadingDialog = new LoadingDialog(context);
        binding.p2btrenew.setOnClickListener(this);
        if(PublicVarClass.sharedCenter().getLangNo()==0){
            binding.p2btrenew.setImageDrawable(context.getDrawable(R.drawable.renewpoi_cn));
        }else if(PublicVarClass.sharedCenter().getLangNo()==2){
            binding.p2btrenew.setImageDrawable(context.getDrawable(R.drawable.renewpoi_vi));
        }else{
            binding.p2btrenew.setImageDrawable(context.getDrawable(R.drawable.renewpoi_en));
        }
    }

    /**
     * Sends a command to the current device and shows a waiting dialog; every reply path posts 0,
     * 201 or 203, and each of these closes the dialog.
     */
    private void setCmdAction(String cmd,Boolean isOfflineCmd) {
        if(mDeviceLocate == null){
            return;
        }
        // Shown before the request, so the dialog stays up until the handler closes it.
        mLoadingDialog.show();
        String url = "https://api.tracker.example/api/device/command/sendCmd";
        OkHttpUtils.builder().url(url).addParam("deviceImei", mDeviceLocate.getDeviceImei()).
                addParam("cmdContent", cmd).addParam("checkUppercase", String.valueOf(false)).
                addParam("isOfflineCmd",String.valueOf(isOfflineCmd)).
                addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).post(false).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("getDevDataAction3","data="+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int retCode = jsonObject.getInt("retCode");
                    // Both 200 and 1 count as success, and the result text is shown.
                    if(retCode == 200 || retCode ==1){
                        String str =jsonObject.getString("result");
                        String msg = jsonObject.getString("retMsg");
                        String msgString = "";
                        // When the result is exactly "success:" and retMsg is not empty, the
                        // message is shown instead.
                        if(str.equals("success:")){//模拟指令集
                            if(!TextUtils.isEmpty(msg)){
                                msgString = msg;
                                str = msgString;
                            }
                        }
                        Message msgT = new Message();
                        msgT.what = 201;
                        msgT.obj = str;
                        handler.sendMessage(msgT);
                    }else if (retCode==11000){
                        onErrorActionWithString(context.getString(R.string.cmdtip11000));
                    }else if (retCode==11001){
                        onErrorActionWithString(context.getString(R.string.cmdtip11001));
                    }else if (retCode==11002){
                        onErrorActionWithString(context.getString(R.string.cmdtip11002));
                    }else if (retCode==11003){
                        onErrorActionWithString(context.getString(R.string.cmdtip11003));
                    }else if (retCode==11004){
                        onErrorActionWithString(context.getString(R.string.cmdtip11004));
                    }else{
                        // Other codes show the server's message when it has one; otherwise they
                        // fall back to the generic failure path, which only closes the dialog.
                        String msg = jsonObject.getString("retMsg");
                        if(!TextUtils.isEmpty(msg)){
                            Message msgM = new Message();
                            msgM.what = 203;
                            msgM.obj = msg;
                            handler.sendMessage(msgM);
                        }else{
                            onErrorAction();
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int code, String errorMsg) {
                Log.e("onError","code="+String.valueOf(code)+" "+"errorMsg"+errorMsg);
                onErrorAction();
            }
        });
    }

    /**
     * Shows a prepared text through message 203, which closes the dialog first.
     */
    private void onErrorActionWithString(String str){
        Message msg = new Message();
        msg.what =203;
        msg.obj = str;
        handler.sendMessage(msg);
    }

    /**
     * Null-checked, so messages that arrive before addReNewButton has run do not fail.
     */
    private void closeLoadingDialog(){
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Formats a command reply for display; with language 0 the text goes through one more
     * conversion before the tip dialog shows it.
     */
    protected void show_dialog(String src){
        String result = Constant.CMDAskformate(src);
        //中文环境下再转换一次
        if(PublicVarClass.sharedCenter().getLangNo() == 0){
            result = PublicVarClass.sharedCenter().changeNewENtoCN(result);
        }
        TipDialog dialog = new TipDialog(context, getString(R.string.tip0), result);
        dialog.show();
    }

    /**
     * Mode 1 shows the station icon, and any other value shows the alternate one.
     */
    private void switchJzType(int newType){
        if(newType==1){
            binding.leftig1.setImageDrawable(context.getDrawable(R.drawable.p2r4));
        }else{
            binding.leftig1.setImageDrawable(context.getDrawable(R.drawable.p2r4a));
        }
    }

    /**
     * Asks for confirmation before flipping the location mode: station (1) becomes mixed (0), and
     * anything else becomes station.
     */
    private void showSwitchJzDailog(){
        Log.e("showSwitchJzDailog","showSwitchJzDailog");
        if(curDevBaseInfo ==null){
            return;
        }
        if(mDeviceLocate==null){
            return;
        }
        String imei = mDeviceLocate.getDeviceImei();
        // type is reassigned below and so cannot be captured by the listener; jztype and
        // remeberimei are its effectively final copies.
        int type = 0;
        if(curDevBaseInfo.getIsStation() ==1){//改为混合
            type=0;
        }else{//改为基站
            type=1;
        }
        String sure = getString(type==0?R.string.jz2:R.string.jz3);
        int jztype= type;
        String remeberimei = imei;
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.tip), sure ,getString(R.string.cancel),
                        getString(R.string.sure), new OnConfirmListener() {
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

    /**
     * Saves the new station flag on the server; on success message 20 carries the value sent, so
     * the handler applies exactly that mode.
     */
    private void setHybridLocateAction(String deviceImei,int sts){
        if(TextUtils.isEmpty(deviceImei)){
            return;
        }

        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL +"/api/device/baseInfo/updateHybridLocate").addParam("deviceImei",deviceImei)
                .addParam("isStation",String.valueOf(sts))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).post(false).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("getDevDataAction","data="+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int retCode = jsonObject.getInt("retCode");
                    if(retCode == 1){
                        Message msg = new Message();
                        msg.what = 20;
                        // The int is boxed to an Integer, which case 20 of the handler checks with
                        // instanceof.
                        msg.obj = sts;
                        handler.sendMessage(msg);
                    }else{
                        onErrorAction();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int code, String errorMsg) {
                Log.e("onError","code="+String.valueOf(code)+" "+"errorMsg"+errorMsg);
                onErrorAction();
            }
        });
    }

    /**
     * Base type 0 hides the titles and values of the second and sixth detail rows; any other base
     * type shows them.
     */
    private void setPowerHideByModel(int baseType){
        if(baseType==0){
            binding.p2title2.setVisibility(View.GONE);
            binding.p2tv2.setVisibility(View.GONE);
            binding.p2title6.setVisibility(View.GONE);
            binding.p2tv6.setVisibility(View.GONE);
        }else{
            binding.p2title2.setVisibility(View.VISIBLE);
            binding.p2tv2.setVisibility(View.VISIBLE);
            binding.p2title6.setVisibility(View.VISIBLE);
            binding.p2tv6.setVisibility(View.VISIBLE);
        }
    }
}
