/*
 * Tracks one device on an AMap map: once the map has loaded and location permission is granted, a
 * timer asks the server for the device's latest status every five seconds. Each request runs the
 * same path: the timer posts message 100, `getDevDataAction` parses the reply into
 * `mDeviceLocate`, then message 6 updates the texts, the vehicle marker and the track line. Each
 * reply either animates the vehicle marker or jumps to it, depending on how far the device is from
 * `mapCenter` compared with a threshold that follows the zoom level. The phone's own position
 * feeds the distance text, and the device's position is turned into an address through reverse
 * geocoding. Work from background callbacks reaches the views only through `handler` messages, and
 * `TackOn` must run after `InitMapView` because it needs `aMap`.
 */
package com.dravenex.carsafe;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.dravenex.carsafe.customcontrol.StrokeTextView;
import com.dravenex.carsafe.databinding.ZuizongpageBinding;
import com.dravenex.carsafe.model.DeviceLocate;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.AskLocationPermissionDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.NaviDailog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.GoogleGeocoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener for every button in the layout and the camera listener that keeps
 * `currentDistanceThreshold` and `mapCenter` in step with the map camera.
 */
public class ZuizongActivity extends BaseActivity implements View.OnClickListener, AMap.OnCameraChangeListener {

    private static final String TAG = "ZuizongActivity";
    /**
     * Inflated first in onCreate; `initCommonView` and `InitMapView` both use its views, so they
     * must run after it.
     */
    private ZuizongpageBinding binding;

    /**
     * Kept as a field so that anonymous listeners and callbacks can reach the activity as a
     * Context without writing ZuizongActivity.this.
     */
    private Context context = this;

    private StrokeTextView mSTHtv;

    private TextureMapView mapView;
    private AMap aMap;
    /**
     * The phone's own position from the my-location listener; 0,0 stands for "no fix yet" and is
     * checked by the my-location button and `calculateDistance`.
     */
    private double mylat, mylng;
    private String imei;
    /**
     * Latest parsed device state; it is replaced as a whole in the network callback before message
     * 6 is sent, so the handler reads a fully built object.
     */
    private DeviceLocate mDeviceLocate;

    /**
     * Position and identity for which the track line and address were last updated; created on
     * first use with imei "null" and coordinates 0,0, so the first report always counts as a
     * change.
     */
    private DeviceLocate oldData;
    private boolean isCenter;
    /**
     * Polyline and point list created in `TackOn` and removed in `TackOff`;
     * `checkNeedLoadTrackToMapView` appends to the list and pushes it into the line.
     */
    private Polyline mypolyline;
    private ArrayList<LatLng> mlinelist;
    private Marker mlocationMaker;
    private boolean isLocation;
    /**
     * Marker kept by `updateSelectImeiMarker`; handler message 15 measures its distance to a
     * geocoded point.
     */
    private Marker deviceAnotation;
    /**
     * Set to true in onCreate, so every changed position starts a reverse-geocode lookup instead
     * of showing the placeholder address.
     */
    private boolean isGetAddess;
    private boolean isChanging = false;
    /**
     * Lets only the first location fix refresh the distance text at once; later fixes update
     * `mylat`/`mylng` and wait for the next device refresh.
     */
    private boolean isFirstInit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ZuizongpageBinding.inflate(getLayoutInflater());
        initCommonView();
        Bundle dataBundle = getIntent().getExtras();
        // An empty imei makes `getDevDataAction` return without a request, so the page then shows
        // no device data.
        imei = dataBundle.getString("imei","");
        // Creates `mapView` and `aMap`; `mapView.onCreate` must then receive the saved state
        // before the map is used, and `TackOn` below needs `aMap` to exist.
        InitMapView();
        mapView.onCreate(savedInstanceState);
        isLocation = false;
        isCenter = true;
        mylat = 0;
        mylng = 0;
        isGetAddess = true;
        isFirstInit = true;
        // Adds the empty track polyline; it has to come after `InitMapView` because it calls
        // `aMap.addPolyline`.
        TackOn();

        // Until this map is filled, `getThresholdForZoom` can only return its 5000 m fallback.
        setContentView(binding.getRoot());

        //初始化缩放级别与阈值的映射
        initZoomThresholdMap();
    }


    /**
     * Sends every tappable view to `onClick`, which dispatches by view id.
     */
    private void initCommonView() {
        binding.bigLay.setOnClickListener(this);
        binding.smallLay.setOnClickListener(this);

        binding.page2bt7.setOnClickListener(this);
        binding.leftbt1.setOnClickListener(this);
        binding.leftbt2.setOnClickListener(this);
        binding.leftbt3.setOnClickListener(this);
        binding.leftbt4.setOnClickListener(this);
        binding.buttonBack.setOnClickListener(this);
        binding.tvcontent5.setOnClickListener(this);
    }

    /**
     * Hides or shows the info bar and rotates the toggle arrow to 180 degrees when hidden and back
     * to 0 when shown.
     */
    private void clickpage2bt7() {
        if (binding.barcontent.getVisibility() == View.VISIBLE) {
            binding.barcontent.setVisibility(View.GONE);
            binding.page2bt7.animate().rotation(180);
        } else {
            binding.barcontent.setVisibility(View.VISIBLE);
            binding.page2bt7.animate().rotation(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action; ids not listed fall through to the default branch and do
        // nothing.
        switch (v.getId()) {
            case R.id.page2bt7:
                clickpage2bt7();

                break;
            case R.id.leftbt1:
                switchMapType();
                break;
            case R.id.leftbt2:
                clickpage2bt1();
                break;
            case R.id.leftbt3:
                clickCarButton();
                break;
            case R.id.leftbt4:
                // Recenters on the phone only after a fix has arrived, because 0,0 means no
                // location yet.
                if (mylat != 0 || mylng != 0) {
                    setCenterPoit(mylat, mylng);
                }
                break;

            case R.id.smallLay:
                // `smallLay` passes true, which zooms out by one level; `bigLay` passes false,
                // which zooms in by one level.
                MapSetZoomSizeInOrOut(true);
                break;
            case R.id.bigLay:
                MapSetZoomSizeInOrOut(false);
                break;
            case R.id.tvcontent5:
                // Tapping the address text asks for a fresh reverse geocode of the current device
                // position.
                serachAddessActionByGD();
                break;
            case R.id.button_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Opens the navigation dialog with the device's stored coordinates, which are already
     * converted to GCJ-02; nothing happens until a first report has arrived.
     */
    private void clickpage2bt1() {
        if (mDeviceLocate != null) {
            NaviDailog mNaviDailog = new NaviDailog();
            mNaviDailog.initData(context, mDeviceLocate.getLatitude(), mDeviceLocate.getLongitude());
            mNaviDailog.show();
        }
    }



    //获取网络数据
    private void getDevDataAction(String deviceImei) {
        // With no imei the timer keeps firing, but no request is ever sent.
        if (TextUtils.isEmpty(deviceImei)) {
            return;
        }
        Log.e("getDevDataAction", "deviceImei=" + deviceImei);
        // Posts the imei with the session token as the authentication header; the result reaches
        // the views only through `handler` messages, never by direct view calls from the callback.
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/status/deviceLocate").
                addParam("deviceImei", deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("getDevDataAction", "data=" + data);
                        try {
                            JSONObject json = new JSONObject(data);
                            // A retCode of 1 means the result object is present; any other code
                            // shows the network error toast through `onErrorAction`.
                            int retCode = json.getInt("retCode");

                            if (retCode == 1) {
                                JSONObject result = json.getJSONObject("result");
                                //解析数据
                                MYJSONObject myItem = new MYJSONObject(result);
                                String deviceImei = myItem.getString("deviceImei");
                                DeviceLocate mItem = new DeviceLocate();
                                // -1 is passed as the fallback value for `electromagnetic`; the
                                // other fields are read without an explicit fallback.
                                mItem.setElectromagnetic(myItem.getInt("electromagnetic", -1));
                                mItem.setAccSts(myItem.getString("accSts"));
                                mItem.setAccTime(myItem.getLong("accTime"));
                                mItem.setCourse(myItem.getDouble("course"));
                                mItem.setDeviceImei(deviceImei);
                                mItem.setElectricity(myItem.getInt("electricity"));

                                double lat = myItem.getDouble("latitude");
                                double lng = myItem.getDouble("longitude");
                                // Converts the server's WGS-84 coordinates to GCJ-02 so they line
                                // up with AMap tiles; index 0 is latitude and index 1 is
                                // longitude.
                                double[] mper = PositionUtil.gps84_To_Gcj02(lat, lng);
                                mItem.setLatitude(mper[0]);
                                mItem.setLongitude(mper[1]);

                                mItem.setStsTime(myItem.getLong("stsTime"));
                                mItem.setLocateSts(myItem.getInt("locateSts"));
                                mItem.setMode1Count(myItem.getLong("mode1Count"));
                                mItem.setMode2Count(myItem.getLong("mode2Count"));

                                mItem.setName(myItem.getString("name"));
                                mItem.setSignalTime(myItem.getLong("signalTime"));
                                mItem.setSpeed(myItem.getDouble("speed"));
                                mItem.setVoltage(myItem.getDouble("voltage"));
                                mItem.setOnline(myItem.getBoolean("online"));
                                mItem.setMoving(myItem.getBoolean("isMoving"));

                                mItem.setStep(myItem.getInt("step"));
                                mItem.setBeidouStar(myItem.getInt("beidouStar"));
                                mItem.setGpsStar(myItem.getInt("gpsStar"));
                                mItem.setGsmSignal(myItem.getInt("gsmSignal"));
                                mItem.setTemperature(myItem.getString("temperature"));

                                String type = myItem.getString("deviceType");
                                // `deviceType`, and later `icon`, arrive as strings and are parsed
                                // to int before they are stored.
                                mItem.setDeviceType(Integer.parseInt(type));

                                String stsIcon = myItem.getString("stsIcon");
                                // The status icon path is relative, so it is joined to the file
                                // server base only when it is not empty; otherwise the origin icon
                                // is left unset.
                                if(!TextUtils.isEmpty(stsIcon)){

                                    mItem.setOriginIcon("http://files.example:8888/" + stsIcon);
                                }

                                long flowExpire = myItem.getLong("flowExpire");
                                long userExpire = myItem.getLong("userExpire");
                                int enableSts = myItem.getInt("enableSts");
                                String enableDate = myItem.getString("enableDate");

                                mItem.setFlowExpire(flowExpire);
                                mItem.setUserExpire(userExpire);
                                mItem.setEnableSts(enableSts);
                                mItem.setEnableDate(enableDate);

                                String icon = myItem.getString("icon");
                                mItem.setIcon(Integer.parseInt(icon));
                                // Assigned only after every field is filled, so the handler never
                                // sees a half-built record.
                                mDeviceLocate = mItem;
                                //实时更新
                                Message message = new Message();
                                // Message 6 runs the three update steps on the main thread.
                                message.what = 6;
                                handler.sendMessage(message);
                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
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

    /**
     * Fills the name, title, ACC, signal-time and status-time texts, then recomputes the
     * phone-to-device distance; a null record leaves the views unchanged.
     */
    private void updateDevCurrentView(DeviceLocate mDeviceLocate) {
        if (mDeviceLocate != null) {
            Log.e("updateDevCurrentView", mDeviceLocate.getDeviceImei());
            binding.tvname.setText(mDeviceLocate.getName());
            binding.tvtitle.setText(mDeviceLocate.getName());
            binding.tvcontent2.setText(mDeviceLocate.getACCStr(context));
            binding.tvcontent3.setText(mDeviceLocate.getSignalTimeStr());

            binding.tvcontent4.setText(mDeviceLocate.getStsTimeTimeStr());
            calculateDistance();
        }

    }

    /**
     * Message 0 only shows a toast; the timer keeps polling, so a later success updates the page
     * normally.
     */
    private void onErrorAction() {
        Message mes = new Message();
        mes.what = 0;
        handler.sendMessage(mes);
    }

    //===================================地位服务部分==========================================

    private void addShareTextToAddressString(String address) {
        binding.tvcontent5.setText(address);
    }

    /**
     * Shows the placeholder text in the address field instead of a resolved address.
     */
    private void setAddressTitleToNull() {
        addShareTextToAddressString(context.getString(R.string.p2addressps));
    }

    /**
     * Both coarse and fine location must be granted before the blue dot is shown; if either is
     * missing, a dialog explains the need first.
     */
    private void enableMyLocation() {

        // 检查是否已经授予定位权限
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // 地图已初始化时显示定位
            if (aMap != null) {
                initLocationShow();
            }

        } else {
            // 请求定位权限
            Log.e("page2Fragment", "requestPermissions");
            new AskLocationPermissionDialog(context, new AskLocationPermissionDialog.OnSureButtonClickListener() {
                @Override
                public void onClick(int status) {
                    // Only status 0 from the dialog leads to the system permission request; since
                    // `startCDTimer` is started only from `initLocationShow`, device polling
                    // begins only once location is shown.
                    if (status == 0) {
                        String[] permissions = new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        };
                        //申请权限
                        requestPermissions(permissions, Constant.LOCATION_PERMISSION_REQUEST_CODE);
                    }

                }
            });


        }
    }

    //接受定位权限返回结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Handles only the location request code; if `aMap` is still null the result is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限通过后转到定位逻辑
        if (requestCode == Constant.LOCATION_PERMISSION_REQUEST_CODE) {
            Log.e("Permission", "onRequestPermissionsResult");

            if (aMap != null) {
                if (ActivityCompat.checkSelfPermission(context,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    initLocationShow();
                } else {
                    Log.e("Permission", "没有权限");
                    // The page closes when either location permission is refused.
                    finish();
                }
            }

        }
    }

    /**
     * Centers on the device and keeps the current zoom; it needs both the map and a first report.
     */
    private void clickCarButton() {

        if (aMap != null && mDeviceLocate != null) {
            setCenterPoit(mDeviceLocate.getLatitude(), mDeviceLocate.getLongitude());
        }
    }


    /**
     * Starting zoom; at level 15 the jump threshold is 3000 m.
     */
    private float DefaultZoom = 15;
    /**
     * Created by `initAMapReverseGeocoderEx`, recreated lazily before a lookup if null, and
     * cancelled and nulled in onDestroy.
     */
    private GoogleGeocoder geocoder = null;

    //===================================地图部分==========================================
    private void InitMapView() {

        // Copies the current constraints of `laycontent` so the two views added in code can be
        // constrained without losing the layout's own constraints.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.laycontent);

        mapView = new TextureMapView(context);
        // A generated id is needed because ConstraintSet addresses views by id.
        mapView.setId(View.generateViewId());
        binding.laycontent.addView(mapView);
        int id = mapView.getId();

        // A width of 0 means match-constraint; with all four edges tied to the parent, the map
        // fills the layout.
        constraintSet.constrainWidth(id, 0);
        constraintSet.constrainHeight(id, ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);


        // Overlay text pinned 20 px from the bottom-left corner; its text is filled in once the
        // map has loaded.
        mSTHtv = Constant.getSTHTextView(context);
        binding.laycontent.addView(mSTHtv);

        int id2 = mSTHtv.getId();

        constraintSet.constrainWidth(id2, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(id2, ConstraintSet.WRAP_CONTENT);
        constraintSet.connect(id2, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 20);
        constraintSet.connect(id2, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 20);

        constraintSet.applyTo(binding.laycontent);
        constraintSet.applyTo(binding.laycontent);

        // The map setup runs only once, even if this method is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(false);
            Log.e("InitMapView", "InitMapView");
            // Map setup that needs a loaded map is deferred to this callback: the approval text,
            // the location flow (and through it polling), and the first threshold.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    Log.e("AlarmMapActivity", "onMapLoaded");

                    mSTHtv.setText(context.getString(R.string.sth2) + aMap.getMapContentApprovalNumber() + "\n" + context.getString(R.string.sth1));

                    initMapDataShow();
                    // 设置初始阈值
                    float initialZoom = aMap.getCameraPosition().zoom;
                    updateZoomDisplay(initialZoom);

                    // Seeds the threshold from the real zoom; for example, zoom 15.0 gives 3000 m,
                    // so a report more than 3 km from `mapCenter` makes the marker jump.
                    double cc = getThresholdForZoom(initialZoom);
                    currentDistanceThreshold = cc;
                    updateThresholdDisplay(cc);

                }
            });
            // Every camera move recomputes the threshold, and every finished move resets
            // `mapCenter`.
            aMap.setOnCameraChangeListener(this);
            // Applied before the map has loaded, so the first camera position read in onMapLoaded
            // is normally level 15.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(DefaultZoom));

        }

        initAMapReverseGeocoderEx();
    }

    /**
     * The only entry point to the location flow, reached from onMapLoaded.
     */
    private void initMapDataShow() {
        enableMyLocation();
    }

    /**
     * true zooms out one level and false zooms in one level; with no map nothing happens.
     */
    private void MapSetZoomSizeInOrOut(Boolean isSmall) {

        if (aMap != null) {
            if (isSmall) {
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
            } else {
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Stops marker movement while paused; a cancelled animation leaves the marker where it
        // stopped, and the next `smoothMoveMarker` starts from that spot because it reads the
        // marker's current position.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop polling first so no new message 100 arrives, then remove the track
        // line, cancel geocoding, drop queued runnables and stop any animation.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        stopCDTimer();
        TackOff();

        if (geocoder != null) {
            geocoder.cancelAllRequests();
            geocoder = null;
        }

        // `updateHandler` stays null unless `initHandler` has run, hence the guard.
        if (updateHandler != null) {
            updateHandler.removeCallbacks(updateRunnable);
        }
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }


    //初始化定位蓝点显示
    private void initLocationShow() {
        MyLocationStyle myLocationStyle;

        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Location updates are requested every 2000 ms, which is more often than the five-second
        // device poll.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(6);

        myLocationStyle.showMyLocation(true);

        aMap.setMyLocationStyle(myLocationStyle);

        // Stores the phone position for the distance text and the my-location button; a null
        // location only shows a toast and keeps the previous value.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

                if (location != null) {
                    Log.e("MapsetOnceLocation", String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()));

                    mylat = location.getLatitude();
                    mylng = location.getLongitude();

                    if (isFirstInit) {
                        isFirstInit = false;
                        calculateDistance();
                    }

                } else {

                    Toast.makeText(context, context.getString(R.string.locerror), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The blue dot is switched on before the timer starts, so the first poll, which runs at
        // once, can already use a position if one exists.
        aMap.setMyLocationEnabled(true);
        //开启定时任务
        startCDTimer();

    }


    /**
     * Moves without animation and keeps the current zoom level.
     */
    private void setCenterPoit(double latitude, double logintude) {
        if (aMap != null) {
            LatLng mapPoint = new LatLng(latitude, logintude);
            float zoom = aMap.getCameraPosition().zoom;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapPoint, zoom));
        }
    }


    /**
     * The button's selected state records satellite mode: selected means satellite, unselected
     * means the normal map.
     */
    private void switchMapType() {
        if (binding.leftbt1.isSelected()) {
            binding.leftbt1.setSelected(false);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        } else {
            binding.leftbt1.setSelected(true);
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }
    }

    private void updateSelectImeiOnMap(DeviceLocate mDeviceLocate) {

        if (mDeviceLocate != null) {
            if (isCenter) {
                if (mDeviceLocate.getPosition() != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDeviceLocate.getPosition(), 18));
                }
            } else {
                isCenter = true;
            }
        }

    }

    /**
     * The marker view is rebuilt on every call, because the icon comes from a rendered view that
     * holds the name, the status text and a rotated status image.
     */
    private void updateSelectImeiMarker(DeviceLocate mDeviceLocate) {
        if (mDeviceLocate == null) return;
        if (completedTrackPoints.isEmpty()) {
            if (vehicleMarker != null) {
                completedTrackPoints.add(vehicleMarker.getPosition());
            }
        }

        LatLng mapPoint = mDeviceLocate.getPosition();
        View markerIV = LayoutInflater.from(context).inflate(R.layout.marker_bg, null);
        ImageView mmark = markerIV.findViewById(R.id.marker_item_bg);
        TextView tv1 = markerIV.findViewById(R.id.tv1);

        tv1.setText(
                mDeviceLocate.getName() + "\r\n" +
                        mDeviceLocate.getDesStatus(context) + " " +
                        mDeviceLocate.getDesTimeOrSpeed(context));
        Log.e("tv1.getHeight()", "tv1.getHeight()" + String.valueOf(tv1.getHeight()));

        if (mDeviceLocate.getStatus() == 1) {

            mmark.setImageResource(R.drawable.markertype1);
        } else if (mDeviceLocate.getStatus() == 2) {
            mmark.setImageResource(R.drawable.markertype2);

        } else {
            mmark.setImageResource(R.drawable.markertype0);
        }

        mmark.setRotation((float) mDeviceLocate.getCourse());
        BitmapDescriptor mdes = BitmapDescriptorFactory.fromView(markerIV);

        if (deviceAnotation == null) {
            MarkerOptions options = new MarkerOptions().position(mapPoint).anchor(0.5f, 0.75f).icon(mdes);
            deviceAnotation = aMap.addMarker(options);

            deviceAnotation.setZIndex(20);


        } else {
            deviceAnotation.setPosition(mapPoint);
            deviceAnotation.setIcon(mdes);
        }


    }

    /**
     * A report counts as a change when the imei differs, when the coordinates differ, or when they
     * match but the status differs. Trace: the first report at A differs from the imei "null",
     * draws no line because old is 0,0 and stores A. A repeat of A with the same status does
     * nothing. A report at B appends B to the line and starts a geocode.
     */
    private void checkNeedLoadTrackToMapView(DeviceLocate mDeviceLocate) {

        if (oldData == null) {
            oldData = new DeviceLocate();
            oldData.setLatitude(0);
            oldData.setLongitude(0);
            oldData.setName("");
            oldData.setDeviceType(0);
            oldData.setDeviceImei("null");
        }

        Boolean isTrack = false;

        if (!oldData.getDeviceImei().equals(mDeviceLocate.getDeviceImei())) {
            Log.e("page2GDFragment", "checkNeedLoadAllMarkerToMapView 设备号不同");

            isTrack = true;
        } else {
            // Exact double comparison works here because identical server values give identical
            // converted coordinates.
            if (oldData.getPosition().longitude == mDeviceLocate.getPosition().longitude && oldData.getPosition().latitude == mDeviceLocate.getPosition().latitude) {
                if (oldData.getStatus() != mDeviceLocate.getStatus()) {
                    Log.e("page2GDFragment", "checkNeedLoadAllMarkerToMapView 状态不同");

                    isTrack = true;
                }

            } else {
                Log.e("page2GDFragment", "checkNeedLoadAllMarkerToMapView 坐标不同");

                isTrack = true;
            }
        }

        if (isTrack) {
            //更新轨迹线及地址栏内容

            if (oldData.getPosition().longitude == 0 && oldData.getPosition().latitude == 0) {
                Log.e("page2GDFragment", "isTrack:0 0点，不划线");
            } else {
                Log.e("page2GDFragment", "isTrack:触发划线");

                // `mlinelist` is null after `TackOff`, so a late message 6 during teardown skips
                // drawing.
                if (mlinelist != null) {
                    Log.e("page2GDFragment", "isTrack:触发划线2");

                    mlinelist.add(mDeviceLocate.getPosition());
                    mypolyline.setPoints(mlinelist);
                }
            }

            // Only imei, online, moving and coordinates are copied; name and device type keep
            // their starting values.
            oldData.setDeviceImei(mDeviceLocate.getDeviceImei());
            oldData.setOnline(mDeviceLocate.getOnline());
            oldData.setMoving(mDeviceLocate.getMoving());
            oldData.setLongitude(mDeviceLocate.getLongitude());
            oldData.setLatitude(mDeviceLocate.getLatitude());

            if (isGetAddess) {
                serachAddessActionByGD();
            } else {
                setAddressTitleToNull();
            }
        } else {
            Log.e("page2GDFragment", "checkNeedLoadAllMarkerToMapView 相同坐标状态");

        }

    }

//===================================获取数据后通知 main 线程更新UI相关方法==========================================

    private void sendErrorCode(int code) {
        //更新地址栏内容
        Message mes = new Message();
        mes.what = 5;
        mes.obj = "loading";
        handler.sendMessage(mes);
    }

    //handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 15://校验位置信息
                    Bundle bundle = msg.getData();
                    double vlat = bundle.getDouble("lat");
                    double vlng = bundle.getDouble("lng");
                    Log.e("handler", "校验地址坐标是不是最新=(" + String.valueOf(vlat) + "," + String.valueOf(vlng) + ")");

                    if (deviceAnotation != null) {

                        float distanced = AMapUtils.calculateLineDistance(deviceAnotation.getPosition(), new LatLng(vlat, vlng));

                        Log.e("handler", "校验地址坐标距离=" + String.valueOf(distanced));
                        // A geocoded address is shown only if its point is within 5 m of the
                        // device marker; otherwise the placeholder replaces it.
                        if (distanced < 5) {
                            addShareTextToAddressString(msg.obj.toString());
                        } else {
                            Log.e("handler", "中文地址转换和最新的点不对应，重置！！");
                            setAddressTitleToNull();
                        }
                    }
                    break;
                case 5: //获取地址文字更新到 tvcontent5
                    addShareTextToAddressString(msg.obj.toString());
                    break;
                case 0://提示网络错误
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 6: //实时位置点更新
                    // Texts come first, then the vehicle marker, then the track/address check,
                    // which compares against `oldData` and updates it.
                    updateDevCurrentView(mDeviceLocate);
                    updateVehiclePosition();
                    checkNeedLoadTrackToMapView(mDeviceLocate);
                    break;
                case 100://刷新页面数据
                    // Starts the network request from the main thread; its reply comes back
                    // through message 6 or message 0.
                    getDevDataAction(imei);
                    break;

                default:
                    break;
            }

        }
    };


    //===================================定时器刷新逻辑==========================================

    private Timer timer = null;
    private TimerTask mSendTimerTask = null;

    //暂停定时任务
    private void stopCDTimer() {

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

    //执行定时任务，每5秒执行一次
    private void startCDTimer() {


        // Restarting always cancels the old timer first, so repeated permission results never
        // leave two timers polling.
        if (timer != null) {
            stopCDTimer();
        }
        if (timer == null) {

            timer = new Timer();

        }
        if (mSendTimerTask == null) {
            // Runs on the Timer's own thread and only posts message 100, so the request starts
            // from the main thread.
            mSendTimerTask = new TimerTask() {
                @Override
                public synchronized void run() {

                    //main线程中刷新ui
                    Message message = new Message();
                    message.what = 100;
                    handler.sendMessage(message);
                }
            };
        }

        if (timer != null) {
            // 立即开始，每隔五秒执行一次
            timer.schedule(mSendTimerTask, 0, 5 * 1000);
        }

    }

    //===================================反向地理位置编码搜索逻辑==========================================

    private GoogleGeocoder.GeocodeCallback mGeocodeCallback = new GoogleGeocoder.GeocodeCallback() {
        @Override
        public void onSuccess(String address) {
            Log.e("AMapReverseGeocoderEx", "address=" + address);
            Message msge = new Message();
            msge.what = 5;
            msge.obj = address;
            handler.sendMessage(msge);
        }

        @Override
        public void onFailure(String error) {
            Log.e("AMapReverseGeocoderEx", "error=" + error);
            sendErrorCode(99801);
        }
    };

    private void initAMapReverseGeocoderEx() {
        //创建TencentGeocoder实例
        geocoder = new GoogleGeocoder(context);
    }


    /**
     * Creates the geocoder if onDestroy or the start left it null, and cancels pending lookups
     * before asking for the current device position.
     */
    private void serachAddessActionByGD() {
        if (geocoder == null) {
            initAMapReverseGeocoderEx();
        }
        if (mDeviceLocate != null) {


            geocoder.cancelAllRequests();
            geocoder.reverseGeocode(mDeviceLocate.getLatitude(),
                    mDeviceLocate.getLongitude(), mGeocodeCallback);

        }
    }

    //===================================轨迹画线逻辑==========================================

    //开启轨迹画线
    private void TackOn() {

        // An empty polyline, 10 px wide and blue; points arrive later through `setPoints`.
        mypolyline = aMap.addPolyline(new PolylineOptions());

        // 设置多段线的宽度
        mypolyline.setWidth(10);

        mypolyline.setColor(context.getColor(R.color.blue));

        mlinelist = new ArrayList<>();

    }

    //关闭轨迹画线
    private void TackOff() {
        // The polyline is removed from the map and both references are nulled, which
        // `checkNeedLoadTrackToMapView` checks before appending.
        if (mypolyline != null) {
            mypolyline.remove();
            mypolyline = null;
        }
        if (mlinelist != null) {
            mlinelist.clear();
            mlinelist = null;
        }

    }


    /**
     * Phone-to-device distance in km with two decimals; for example, 2345 m becomes "2.35km".
     * Without a phone fix it shows "loading", and without device data the text stays as it was.
     */
    private void calculateDistance() {

        if (mylng == 0 && mylat == 0) {
            binding.tvcontent1.setText("loading");
        } else {
            double distance = 0;
            if (mDeviceLocate != null) {
                distance = Constant.getDistance(mylat, mylng, mDeviceLocate.getLatitude(), mDeviceLocate.getLongitude());
                distance = distance / 1000.0;
                binding.tvcontent1.setText(String.format("%.2fkm", distance));
            }


        }
    }

//===================================新版定位逻辑==========================================

    // 模拟数据
    private List<Polyline> completedPolylines = new ArrayList<>();
    /**
     * Every reported position the marker was sent to, in order; `addVehicleMarker` puts in the
     * first one.
     */
    private List<LatLng> completedTrackPoints = new ArrayList<>();
    private Handler updateHandler;
    private Runnable updateRunnable;
    private boolean isSimulating = false;
    /**
     * 3000 ms is shorter than the five-second poll, so a move normally finishes before the next
     * report cancels it.
     */
    private static final long ANIMATION_DURATION = 3000; // 3秒动画时长

    /**
     * Lowest zoom `jumpToPosition` may step down to; at 3.5, both `targetZoom` and `targetZoomMin`
     * become 3.
     */
    private static final float MIN_ZOOM = 3;
    private static final float JUMP_ZOOM = 17;
    /**
     * Fraction of the visible width or height; a point within 30% of any edge counts as near the
     * boundary.
     */
    private static final double BOUNDARY_THRESHOLD = 0.3;
    /**
     * Reference point for the jump decision; it is replaced by the first marker position and after
     * every finished camera move.
     */
    private LatLng mapCenter = new LatLng(39.9042, 116.4074);// 地图中心
    private Random random = new Random();
    /**
     * The animated vehicle marker; while it is null, both update paths create it through
     * `addVehicleMarker`.
     */
    private Marker vehicleMarker;

    // 初始化
    private void initHandler() {
        updateHandler = new Handler(Looper.getMainLooper());

        // 定时更新任务
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (isSimulating) {
                    updateVehiclePosition();
                    updateHandler.postDelayed(this, 10000);
                }
            }
        };
    }

    // 启动模拟
    private void startSimulation() {
        if (!isSimulating) {
            isSimulating = true;
            if (completedTrackPoints.isEmpty()) {
                if (vehicleMarker != null) {
                    completedTrackPoints.add(vehicleMarker.getPosition());
                }
            }
            updateHandler.post(updateRunnable);
            Toast.makeText(this, "开始模拟车辆移动", Toast.LENGTH_SHORT).show();
        }
    }

    // 停止模拟
    private void stopSimulation() {
        isSimulating = false;
        updateHandler.removeCallbacks(updateRunnable);
        // 停止当前动画
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
        Toast.makeText(this, "停止模拟", Toast.LENGTH_SHORT).show();
    }

    // 清除轨迹
    private void clearTrack() {
        // 移除所有已完成的路线段
        for (Polyline polyline : completedPolylines) {
            polyline.remove();
        }
        completedPolylines.clear();
        completedTrackPoints.clear();

        // 添加当前位置作为起点
        if (vehicleMarker != null) {
            completedTrackPoints.add(vehicleMarker.getPosition());
        }

        Toast.makeText(this, "轨迹已清除", Toast.LENGTH_SHORT).show();
    }

    // 更新车辆位置
    private void updateVehiclePosition() {
        if (mDeviceLocate == null) {
            Log.e(TAG, "mDeviceLocate==null 错误");
            return;
        }

        LatLng newPosition = mDeviceLocate.getPosition();

        // 更新坐标显示
        updateCoordinatesDisplay(newPosition);

        // 计算与地图中心的距离
        double distance = calculateDistance(mapCenter, newPosition);
        updateDistanceDisplay(distance);

        // 判断是否需要跳转
        if (distance > currentDistanceThreshold) {
            // 执行跳转
            jumpToPosition(mDeviceLocate);
        } else {
            // 平滑移动
            smoothMoveMarker(mDeviceLocate, distance);
        }
    }

    /**
     * The display methods that follow only format a value and write it to the log.
     */
    private void updateCoordinatesDisplay(LatLng latlng) {
        String coordinates = String.format("坐标: %.6f, %.6f",
                latlng.latitude, latlng.longitude);
        Log.e(TAG, "coordinates=" + coordinates);
    }

    private void updateDistanceDisplay(double distance) {
        String distanceText = String.format("距离中心: %.0f米", distance);
        Log.e(TAG, "distanceText=" + distanceText);
    }

    private void updateZoomDisplay(float zoom) {
        String zoomText = String.format("缩放级别: %.1f", zoom);
        Log.e(TAG, "zoomText=" + zoomText);
    }

    private void updateThresholdDisplay(double threshold) {
        String thresholdText = String.format("距离阈值: %.0f米", threshold);
        Log.e(TAG, "thresholdText=" + thresholdText);
    }

    /**
     * Used until onMapLoaded or the first camera change replaces it.
     */
    private double currentDistanceThreshold = 5000; // 默认5公里

    private Map<Integer, Double> zoomThresholdMap = new HashMap<>();

    /**
     * Keys are odd zoom levels from 3 to 19; the threshold roughly halves with every two levels of
     * zoom.
     */
    private void initZoomThresholdMap() {
        zoomThresholdMap.put(3, 300000.0); // 3级 -> 300公里
        zoomThresholdMap.put(5, 150000.0); // 5级 -> 150公里
        zoomThresholdMap.put(7, 60000.0); // 7级 -> 60公里
        zoomThresholdMap.put(9, 30000.0); // 9级 -> 30公里
        zoomThresholdMap.put(11, 15000.0); // 11级 -> 15公里
        zoomThresholdMap.put(13, 6000.0); // 13级 -> 6公里
        zoomThresholdMap.put(15, 3000.0); // 15级 -> 3公里
        zoomThresholdMap.put(17, 1500.0); // 17级 -> 1.5公里
        zoomThresholdMap.put(19, 600.0); // 19级 -> 0.6公里
    }

    /**
     * Floors the zoom, then walks down to the nearest level that has an entry. For example, 16.7
     * becomes 16, which has no entry, so 15 is used and gives 3000. A zoom of 20 uses 19 and gives
     * 600. Below 3 the loop never runs and 5000 is returned.
     */
    private double getThresholdForZoom(float zoom) {
        int roundedZoom = (int) Math.floor(zoom);

        // 找到最近的缩放级别
        for (int i = roundedZoom; i >= 3; i--) {
            if (zoomThresholdMap.containsKey(i)) {
                return zoomThresholdMap.get(i);
            }
        }

        return 5000; // 默认值
    }

    // 计算距离（单位：米）
    private double calculateDistance(LatLng point1, LatLng point2) {
        double lat1 = point1.latitude;
        double lng1 = point1.longitude;
        double lat2 = point2.latitude;
        double lng2 = point2.longitude;

        // 使用Haversine公式计算距离
        double R = 6371000; // 地球半径（米）
        // Example: two points 0.01 degrees of latitude apart on the same meridian give c of about
        // 0.0001745 rad, which times R is about 1112 m.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLng / 2) * Math.sin(dLng / 2);

        // The atan2 form stays accurate when `a` is close to 0 or 1.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        double distance = R * c;

        return distance;
    }

    /**
     * Creates the vehicle marker, records its position as the first track point and pans to it
     * without changing zoom; it also sets `mapCenter`, so the next distance is measured from here.
     */
    private void addVehicleMarker(DeviceLocate mDeviceLocate) {
        LatLng mapPoint = mDeviceLocate.getPosition();
        View markerIV = LayoutInflater.from(context).inflate(R.layout.marker_bg, null);
        ImageView mmark = markerIV.findViewById(R.id.marker_item_bg);
        TextView tv1 = markerIV.findViewById(R.id.tv1);

        tv1.setText(
                mDeviceLocate.getName() + "\r\n" +
                        mDeviceLocate.getDesStatus(context) + " " +
                        mDeviceLocate.getDesTimeOrSpeed(context));
        Log.e("tv1.getHeight()", "tv1.getHeight()" + String.valueOf(tv1.getHeight()));

        if (mDeviceLocate.getStatus() == 1) {
            mmark.setImageResource(R.drawable.markertype1);
        } else if (mDeviceLocate.getStatus() == 2) {
            mmark.setImageResource(R.drawable.markertype2);

        } else {
            mmark.setImageResource(R.drawable.markertype0);
        }
        mmark.setRotation((float) mDeviceLocate.getCourse());

        BitmapDescriptor mdes = BitmapDescriptorFactory.fromView(markerIV);
        // The anchor at (0.5, 0.75) places the point three quarters of the way down the rendered
        // marker view, not at its bottom edge.
        MarkerOptions options = new MarkerOptions().position(mapPoint).anchor(0.5f, 0.75f).icon(mdes);
        completedTrackPoints.add(mapPoint);
        vehicleMarker = aMap.addMarker(options);
        aMap.moveCamera(CameraUpdateFactory.newLatLng(mapPoint));
        // 设置初始地图中心
        mapCenter = mapPoint;
    }

    // 平滑移动车辆
    private ValueAnimator currentAnimator;

    /**
     * `distance` is the value measured from `mapCenter`, passed in by `updateVehiclePosition`; it
     * is not the marker's own distance to the target.
     */
    private void smoothMoveMarker(DeviceLocate mDeviceLocate, double distance) {
        if (vehicleMarker == null) {
            addVehicleMarker(mDeviceLocate);
            return;
        }

        LatLng mapPoint = mDeviceLocate.getPosition();
        // Read before any running animation is cancelled, so the new move starts wherever the
        // previous animation had reached.
        LatLng mstartLatLng = vehicleMarker.getPosition();

        //旋转角度
        double angle = 0;
        // Below 10 m the reported course sets the heading. Otherwise the bearing from the marker
        // to the target is used, so a report that is due east gives about 90 degrees.
        if (distance < 10) {
            angle = mDeviceLocate.getCourse();
        } else {
            angle = AikaTool.calculateBearing(
                    mstartLatLng.latitude,
                    mstartLatLng.longitude,
                    mapPoint.latitude,
                    mapPoint.longitude);
        }

        //更新马克签图标
        View markerIV = LayoutInflater.from(context).inflate(R.layout.marker_bg, null);
        ImageView mmark = markerIV.findViewById(R.id.marker_item_bg);
        TextView tv1 = markerIV.findViewById(R.id.tv1);

        tv1.setText(
                mDeviceLocate.getName() + "\r\n" +
                        mDeviceLocate.getDesStatus(context) + " " +
                        mDeviceLocate.getDesTimeOrSpeed(context));
        Log.e("tv1.getHeight()", "tv1.getHeight()" + String.valueOf(tv1.getHeight()));

        if (mDeviceLocate.getStatus() == 1) {

            mmark.setImageResource(R.drawable.markertype1);
        } else if (mDeviceLocate.getStatus() == 2) {
            mmark.setImageResource(R.drawable.markertype2);

        } else {
            mmark.setImageResource(R.drawable.markertype0);
        }
        mmark.setRotation((float) angle);
        BitmapDescriptor mdes = BitmapDescriptorFactory.fromView(markerIV);
        vehicleMarker.setIcon(mdes);

        // 接近边界时调整地图中心
        if (isNearBoundary(mapPoint)) {
            adjustMapCenter(mapPoint);
        }

        // 停止当前的动画
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }

        // 创建新的动画
        currentAnimator = ValueAnimator.ofFloat(0, 1);
        currentAnimator.setDuration(ANIMATION_DURATION);
        // 添加更新监听器
        currentAnimator.addUpdateListener(animation -> {
            // Straight-line interpolation in degrees: at a fraction of 0.5 the marker sits at the
            // midpoint of the start and target coordinates.
            float fraction = animation.getAnimatedFraction();

            // 计算新位置
            double lat = mstartLatLng.latitude + (mapPoint.latitude - mstartLatLng.latitude) * fraction;
            double lng = mstartLatLng.longitude + (mapPoint.longitude - mstartLatLng.longitude) * fraction;
            LatLng position = new LatLng(lat, lng);

            // 更新标记位置
            vehicleMarker.setPosition(position);
        });

        currentAnimator.start();

        // 更新轨迹
        completedTrackPoints.add(mapPoint);

        // 绘制已完成的路径段
        if (completedTrackPoints.size() > 1) {
            drawCompletedSegment(mstartLatLng, mapPoint);
        }
    }

    // 跳转到新位置
    private void jumpToPosition(DeviceLocate mDeviceLocate) {
        if (vehicleMarker == null) {
            addVehicleMarker(mDeviceLocate);
            return;
        }
        LatLng mapPoint = mDeviceLocate.getPosition();
        LatLng oldPosition = vehicleMarker.getPosition();

        //重置标记样式
        View markerIV = LayoutInflater.from(context).inflate(R.layout.marker_bg, null);
        ImageView mmark = markerIV.findViewById(R.id.marker_item_bg);
        TextView tv1 = markerIV.findViewById(R.id.tv1);

        tv1.setText(
                mDeviceLocate.getName() + "\r\n" +
                        mDeviceLocate.getDesStatus(context) + " " +
                        mDeviceLocate.getDesTimeOrSpeed(context));
        Log.e("tv1.getHeight()", "tv1.getHeight()" + String.valueOf(tv1.getHeight()));

        if (mDeviceLocate.getStatus() == 1) {
            mmark.setImageResource(R.drawable.markertype1);
        } else if (mDeviceLocate.getStatus() == 2) {
            mmark.setImageResource(R.drawable.markertype2);

        } else {
            mmark.setImageResource(R.drawable.markertype0);
        }
        mmark.setRotation((float) mDeviceLocate.getCourse());
        BitmapDescriptor mdes = BitmapDescriptorFactory.fromView(markerIV);
        vehicleMarker.setIcon(mdes);
        vehicleMarker.setPosition(mapPoint);

        // 更新地图中心
        mapCenter = mapPoint;

        // 移动地图视角
        float currentZoom = aMap.getCameraPosition().zoom;
        // Both targets are clamped to `MIN_ZOOM`, so near level 3 the zoom-out steps collapse to
        // the same level.
        float targetZoom = Math.max(currentZoom - 1, MIN_ZOOM);
        float targetZoomMin = Math.max(currentZoom - 2, MIN_ZOOM);

        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapPoint, targetZoom),
                1000, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        mapCenter = mapPoint;
                        aMap.animateCamera(CameraUpdateFactory.zoomTo(targetZoomMin), 500, new AMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                aMap.animateCamera(CameraUpdateFactory.zoomTo(targetZoom), 500, null);
                            }

                            @Override
                            public void onCancel() {
                                aMap.animateCamera(CameraUpdateFactory.zoomTo(targetZoom), 500, null);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // If the fly-to is interrupted, the camera snaps straight to the target
                        // and zoom so `mapCenter` still matches the view.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapPoint, targetZoom));
                        mapCenter = mapPoint;
                    }
                });

        // 更新轨迹
        completedTrackPoints.add(mapPoint);

        // 绘制新的路径段
        if (completedTrackPoints.size() > 1) {
            drawCompletedSegment(oldPosition, mapPoint);
        }

        // Logs a distance of 0, because the map has just been centered on the device.
        updateDistanceDisplay(0);
    }

    // 检查是否接近边界
    private boolean isNearBoundary(LatLng latLng) {
        Projection projection = aMap.getProjection();
        VisibleRegion visibleRegion = projection.getVisibleRegion();

        Point point = projection.toScreenLocation(latLng);
        Point topRight = projection.toScreenLocation(visibleRegion.latLngBounds.northeast);
        Point bottomLeft = projection.toScreenLocation(visibleRegion.latLngBounds.southwest);

        int width = topRight.x - bottomLeft.x;
        int height = topRight.y - bottomLeft.y;

        double leftDistance = (point.x - bottomLeft.x) / (double) width;
        double rightDistance = (topRight.x - point.x) / (double) width;
        double topDistance = (point.y - bottomLeft.y) / (double) height;
        double bottomDistance = (topRight.y - point.y) / (double) height;

        return leftDistance < BOUNDARY_THRESHOLD ||
                rightDistance < BOUNDARY_THRESHOLD ||
                topDistance < BOUNDARY_THRESHOLD ||
                bottomDistance < BOUNDARY_THRESHOLD;
    }

    // 调整地图中心
    private void adjustMapCenter(LatLng newCenter) {
        // `mapCenter` is set at once and again when the animation finishes or is cancelled; if
        // cancelled, the camera snaps to the same point at the same zoom.
        mapCenter = newCenter;
        float zoom = aMap.getCameraPosition().zoom;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newCenter, zoom), 1000,
                new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        mapCenter = newCenter;
                    }

                    @Override
                    public void onCancel() {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newCenter, zoom));
                        mapCenter = newCenter;
                    }
                });
    }

    // 绘制已完成的路径段
    private void drawCompletedSegment(LatLng start, LatLng end) {
        // Each move gets its own two-point geodesic polyline in semi-transparent blue (alpha 200),
        // kept in `completedPolylines`.
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        points.add(end);

        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(points)
                .width(10)
                .color(Color.argb(200, 0, 150, 255))
                .geodesic(true);

        Polyline polyline = aMap.addPolyline(polylineOptions);
        completedPolylines.add(polyline);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called repeatedly during a camera move, so the threshold follows the zoom while a zoom
        // gesture or animation is still running.
        float zoom = cameraPosition.zoom;
        updateZoomDisplay(zoom);
        currentDistanceThreshold = getThresholdForZoom(zoom);
        updateThresholdDisplay(currentDistanceThreshold);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // 更新地图中心
        mapCenter = cameraPosition.target;
    }
}
