/*
 * Lets the user create or edit a circular geofence for a device on an AMap map. The circle's
 * center follows the camera target and its radius, kept in mRadius, is held between 200 and 1000
 * metres. onCreate reads the device id, type, add/edit flag and an optional existing fence from
 * the intent, builds the map view in code, then sets labels and, when a fence was passed, centers
 * on its point and restores its name, alarm flags and radius. The center can be moved by panning,
 * by picking a POI search result, by jumping to the fence's stored point, or by a one-shot phone
 * location fix. Saving converts the circle center back to WGS-84 and posts JSON to the add or edit
 * endpoint; the result comes back through a Handler that closes the loading dialog and shows an
 * error toast or a confirm dialog that finishes the activity.
 */
package com.dravenex.carsafe;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.customcontrol.AddressSearchListAdapter;
import com.dravenex.carsafe.customcontrol.StrokeTextView;
import com.dravenex.carsafe.databinding.FenceaddpageBinding;
import com.dravenex.carsafe.model.AddressSearchItem;
import com.dravenex.carsafe.model.FenceListItem;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.AskLocationPermissionDialog;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.SetFenceDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for every button wired in initCommonView and the POI
 * search listener, so search results arrive in onPoiSearched.
 */
public class FenceAddActivity extends BaseActivity implements View.OnClickListener, PoiSearchV2.OnPoiSearchListener {
    private Context context = this;
    private FenceaddpageBinding binding;
    private TextureMapView mapView;
    private AMap aMap;
    /**
     * Device identifier from the intent extra "imei", sent as deviceImei in the save request.
     */
    private String imei;
    /**
     * Compared with Constant.AnimalType in InitTypeView to choose one of two label and icon sets.
     */
    private int type;
    /**
     * True by default when the extra is absent; selects the add title, button text and add
     * endpoint, while false selects the modify ones.
     */
    private boolean isadd;

    private  AddressSearchListAdapter mAdapter;
    /**
     * Fence passed as the serializable extra "lstBean"; its fenceId is sent on save, and its
     * stored point is converted with gps84_To_Gcj02 before the camera moves there.
     */
    private FenceListItem mfenceListItem;

    /**
     * Reused buffer of POI results, created in InitTypeView, cleared on each successful search and
     * handed to the adapter.
     */
    private ArrayList<AddressSearchItem> mitemlist;
    private StrokeTextView mSTHtv;
    private ImageView imageView;

    private double curlat;
    private double curlog;
    /**
     * True while a one-shot location request is running, so repeated taps on the location button
     * are ignored; cleared by MapLocationFinish in every branch of the location callback.
     */
    private boolean isLocation;

    /**
     * Created lazily on the first location request and then reused; stopped and released in
     * onDestroy.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated first because initCommonView, InitMapView and InitTypeView all reach views
        // through binding before the root is attached.
        binding = FenceaddpageBinding.inflate(getLayoutInflater());

        initCommonView();

        Intent intent = getIntent();
        // The extras are read before InitTypeView, which depends on type, isadd and
        // mfenceListItem.
        imei = intent.getExtras().getString("imei", "");
        type = intent.getExtras().getInt("type", 0);
        isadd = intent.getExtras().getBoolean("isadd", true);
        mfenceListItem = (FenceListItem) intent.getSerializableExtra("lstBean");

        // The map must exist and get onCreate before InitTypeView, because restoring an existing
        // fence moves the camera and resizes the circle through aMap.
        InitMapView();
        mapView.onCreate(savedInstanceState);
        InitTypeView();
        setContentView(binding.getRoot());
    }



    /**
     * Fence radius in metres; starts at 200, the lower bound mRadiusFormat enforces, and is sent
     * as "radius" on save.
     */
    private  int mRadius = 200;
    /**
     * The one circle shown on the map; drawCircle creates it on the first camera-change finish or
     * location fix and later moves and resizes it in place. While it is null, saving sends
     * latitude and longitude 0.
     */
    private Circle circle = null;

    /**
     * Shown just before the save request and dismissed by handler for both success and error.
     */
    private  LoadingDialog mLoadingDialog;
    private void initCommonView(){
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("setOnItemClickListener",String.valueOf(position));

                // Takes the tapped row from the adapter's own list, copies its title into the
                // fence name and moves the camera there; the circle then follows through the
                // camera-change listener set in InitMapView.
                AddressSearchItem item = mAdapter.getDataList().get(position);
                binding.editTextname.setText(item.getTitle());

                setCenterPoit(item.getLatitude(),item.getLongitude());
                AikaTool.closeKeyWord(FenceAddActivity.this);
                // Hides the results list once a place has been chosen.
                binding.smartRefreshLayout.setVisibility(View.GONE);
            }
        });

        mAdapter = new AddressSearchListAdapter(context);
        binding.listView.setAdapter(mAdapter);
        // The empty view appears whenever the adapter has no rows, e.g. before the first search.
        binding.listView.setEmptyView(binding.tvlistempty);


        // The watcher hides the results list when the address field is cleared.
        binding.editTextAddress.addTextChangedListener(addressTextWatcher);

        binding.buttonBack.setOnClickListener(this);

        binding.bigLay.setOnClickListener(this);
        binding.smallLay.setOnClickListener(this);
        binding.rightbt2.setOnClickListener(this);

        binding.btminus.setOnClickListener(this);
        binding.btadd.setOnClickListener(this);
        binding.btsearch.setOnClickListener(this);
        binding.rightbt1.setOnClickListener(this);
        binding.btsearch2.setOnClickListener(this);

        mLoadingDialog = new LoadingDialog(context);
        isLocation = false;

        binding.editTextNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action applies the typed value; returning false lets the default
                // IME handling run as well.
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEND:
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                        // The parsed number still goes through the clamp, so 50 becomes 200 and
                        // 1500 becomes 1000.
                        int data = Integer.parseInt(v.getText().toString());
                        mRadiusHadChangeAction(data);
                        break;
                }
                return false;
            }
        });

        // The field cannot take focus, so it cannot be typed into directly; a tap opens
        // SetFenceDialog, whose value is also clamped through mRadiusHadChangeAction.
        binding.editTextNumber.setFocusable(false);
        binding.editTextNumber.setClickable(true);
        binding.editTextNumber.setOnClickListener(view -> {
            showSetFenceDialog();
        });

    }

    /**
     * Fills the labels that depend on the intent extras and, for an existing fence, restores its
     * saved settings.
     */
    private void InitTypeView(){

        mitemlist = new ArrayList<>();

        if(type==Constant.AnimalType){
            binding.righttv1.setText(R.string.righttv2a);
            binding.rightig1.setImageResource(R.drawable.p2r2a);
            binding.rightig2.setImageResource(R.drawable.p2r3a);
        }else{
            binding.righttv1.setText(R.string.righttv2);
            binding.rightig1.setImageResource(R.drawable.p2r2);
            binding.rightig2.setImageResource(R.drawable.p2r3);
        }

        if(isadd){
            binding.tvtitle.setText(R.string.addfence);
            binding.btsearch2.setText(R.string.add);
        }
        else{
            binding.tvtitle.setText(R.string.fencemodify);
            binding.btsearch2.setText(R.string.modify);
        }

        // Only when a fence was passed: each alarm checkbox is checked when its stored flag equals
        // 1 and unchecked for any other value.
        if(mfenceListItem!=null){

            Log.e("InitTypeView","InitTypeView");

            if(mfenceListItem.getIsEnterAlarm()==1){
                binding.checkBox2.setChecked(true);
            }else {
                binding.checkBox2.setChecked(false);
            }

            if(mfenceListItem.getIsLeaveAlarm()==1){
                binding.checkBoxOut.setChecked(true);
            }else {
                binding.checkBoxOut.setChecked(false);
            }
            // mRadius is assigned before the camera move, so a circle drawn by the camera-change
            // callback uses the stored radius; the following call clamps it to 200–1000 and
            // refreshes both radius labels.
            mRadius = mfenceListItem.getRadius();
            binding.editTextname.setText(mfenceListItem.getFenceName());
            clickCarButton();
            mRadiusHadChangeAction(mfenceListItem.getRadius());
        }

    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; any id not listed is ignored.
        switch (v.getId()){
            case  R.id.button_back : {
                finish();
                break;
            }
            case R.id.btsearch:{
                clickSearchButton();
                break;
            }
            case R.id.btsearch2:{
                clickUpdateButton();
                break;
            }
            case R.id.rightbt1:{
                clickCarButton();
                break;
            }
            case R.id.btminus:{
                // The steppers move one metre at a time and the clamp holds the bounds: 200 - 1 =
                // 199 becomes 200, and 1000 + 1 = 1001 becomes 1000.
                mRadiusHadChangeAction(mRadius - 1);
                break;
            }
            case R.id.btadd:{
                mRadiusHadChangeAction(mRadius + 1);
                break;
            }
            // The flag passed is zoomOut, so bigLay zooms in one step and smallLay zooms out one
            // step.
            case R.id.bigLay:{
                MapSetZoomSizeInOrOut(false);
                break;
            }
            case R.id.smallLay:{
                MapSetZoomSizeInOrOut(true);
                break;
            }
            case R.id.rightbt2:{
                enableMyLocation();
                break;
            }
        }
    }

    /**
     * An empty key returns silently, a one-character key only shows a hint toast, and two or more
     * characters start the POI search.
     */
    private void clickSearchButton(){
        AikaTool.closeKeyWord(FenceAddActivity.this);

        String searchkey = binding.editTextAddress.getText().toString();

        if(TextUtils.isEmpty(searchkey)){
            Log.e("clickSearchButton","搜索输入为空,不操作");
            return;
        }

        if(searchkey.length()<2){
            Toast.makeText(context,context.getString(R.string.searchhit), 0).show();
            return;
        }

        MapPoiSearch(searchkey);
    }

    private void clickUpdateButton(){
        AikaTool.closeKeyWord(FenceAddActivity.this);
        String namestr = binding.editTextname.getText().toString();
        // A name shorter than two characters, or empty, stops the save with a toast before any
        // request is made.
        if(TextUtils.isEmpty(namestr)||namestr.length()<2){
            Toast.makeText(context,context.getString(R.string.fenceerror), 0).show();
            return;
        }

        //纠偏
        double lat,log;
        lat = 0;
        log = 0;
        // The circle is in the map's GCJ-02 coordinates, the system gps84_To_Gcj02 produces when a
        // stored fence is loaded, so its center is converted back to WGS-84 before sending.
        if(circle!=null){
            double[] geo_s = PositionUtil.gcj02_To_Gps84(circle.getCenter().latitude,circle.getCenter().longitude);
            lat = geo_s[0];
            log = geo_s[1];
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceImei",imei);
            // The fence id comes from the passed item in both add and edit mode.
            jsonObject.put("fenceId",mfenceListItem.getFenceId());
            jsonObject.put("fenceName",namestr);
            // Alarm flags are sent as the strings "1" or "0", while loaded values are read as ints
            // and compared with 1.
            if(binding.checkBox2.isChecked()){
                jsonObject.put("isEnterAlarm","1");
            }else {
                jsonObject.put("isEnterAlarm","0");
            }
            if(binding.checkBoxOut.isChecked()){
                jsonObject.put("isLeaveAlarm","1");
            }else {
                jsonObject.put("isLeaveAlarm","0");
            }
            jsonObject.put("latitude",lat);
            jsonObject.put("longitude",log);
            jsonObject.put("radius",mRadius);
        } catch (JSONException e) {
        }

        String urlstr ;
        // isadd alone decides which endpoint receives the same body.
        if(isadd){
            urlstr = PublicVarClass.sharedCenter().TServerURL+"/api/device/static/fence/addFence.do";
        }else {
            urlstr = PublicVarClass.sharedCenter().TServerURL+"/api/device/static/fence/editFence.do";
        }

        mLoadingDialog.show();
        // The request carries the shared cookie in the "authentication" header and runs
        // asynchronously; the callbacks only post messages to handler.
        OkHttpUtils.builder().url(urlstr).addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).post(true,jsonObject).async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("onSuccessful urlAaddFence or urlEditFence","data="+data);
                try {
                   JSONObject baseobject = new JSONObject(data);
                   // Only retCode 1 counts as success; any other code, a body that is not JSON or
                   // a missing retCode all go to onErrorAction.
                   if(baseobject.getInt("retCode")==1){
                    /*
                     * 更新UI
                     */
                       Message message = new Message();
                       message.what = 1;
                       handler.sendMessage(message);
                   }
                   else {
                       onErrorAction();
                   }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int code, String errorMsg) {
                Log.e("onError","code="+String.valueOf(code)+" errorMsg"+errorMsg);
                onErrorAction();
            }
        });

    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there no
     * matter which thread posted; what 0 means failure and what 1 means success, and the loading
     * dialog is closed first in both cases.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg){
            super.handleMessage(msg);

            closeLoadingDialog();
            switch (msg.what){
                case 0 :{
                    Toast.makeText(context,context.getString(R.string.datakerror), 0).show();
                    break;
                }
                case 1 :{
                    showOkDailog();
                    break;
                }
            }
        }
    };

    /**
     * Every radius change goes through here: clamp first, then update both radius labels, then
     * resize the circle if it exists.
     */
    private void mRadiusHadChangeAction(int radius){
        mRadius = mRadiusFormat(radius);
        setShowRadiusView(mRadius);
        changeCircle(mRadius);
    }

    private void closeLoadingDialog(){
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Shared failure path for HTTP errors, non-1 retCode and unparsable replies.
     */
    private void onErrorAction(){
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * A confirm dialog with the cancel slot passed as null; confirming finishes the activity.
     */
    private void showOkDailog(){

        new XPopup.Builder(context)
                .asConfirm(getString(R.string.tip),getString(R.string.setok),null,getString(R.string.sure),new OnConfirmListener(){
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                },null,true, 0).show();
    }
    /**
     * Writes the label text followed by the number and "m", e.g. "250m" for 250, and mirrors the
     * bare number into the radius field.
     */
    private void setShowRadiusView(int radius){
        binding.tvradius.setText(String.format("%s %dm", getString(R.string.radius),radius));
        binding.editTextNumber.setText(String.valueOf(radius));
    }

    /**
     * If either location permission is missing, an explanation dialog appears first and the system
     * request is made only when it reports 0; with both granted, a one-shot fix starts.
     */
    private void enableMyLocation(){
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            Log.e("page2Fragment","requestPermissions");

            new AskLocationPermissionDialog(context, new AskLocationPermissionDialog.OnSureButtonClickListener() {
                @Override
                public void onClick(int num) {
                    if (num == 0) {
                        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                        requestPermissions(permissions, Constant.LOCATION_PERMISSION_REQUEST_CODE);
                    }
                }
            });
        }else {
            if (aMap != null) {
                MapsetOnceLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check if location permissions are granted and if so enable the
        // location data layer.
        if (requestCode == Constant.LOCATION_PERMISSION_REQUEST_CODE) {
            Log.e("Permission","onRequestPermissionsResult");
            // Only the coarse grant is checked here, so the fine permission is checked again below
            // and the fix starts only when both are granted.
            if (permissions.length == 2 &&
                    permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.e("Permission","permissions[0]="+permissions[0]);
                Log.e("Permission","permissions[1]="+permissions[1]);

                if (aMap != null) {

                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission","没有权限");

                        return;
                    }
                    MapsetOnceLocation();
                }

                Log.e("Permission","权限回应");

            }
        }
    }

    /**
     * The stored fence point is converted to GCJ-02 before centering, so the map shows it in its
     * own coordinate system; the circle follows through the camera-change listener.
     */
    private void clickCarButton(){

        //纠偏
        if(aMap != null){
            double[] geo_s= PositionUtil.gps84_To_Gcj02(mfenceListItem.getLatitude(),mfenceListItem.getLongitude());
            setCenterPoit(geo_s[0],geo_s[1]);
        }
    }

    /**
     * Creates the map view in code and places it and the approval-number text in laycontent with
     * one ConstraintSet.
     */
    private void InitMapView() {

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.laycontent);

        mapView = new TextureMapView(context);
        mapView.setId(View.generateViewId());
        binding.laycontent.addView(mapView);

        // Size 0 with all four edges tied to the parent makes the map fill laycontent.
        constraintSet.constrainWidth(mapView.getId(), 0);
        constraintSet.constrainHeight(mapView.getId(), 0);
        constraintSet.connect(mapView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(mapView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(mapView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(mapView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        mSTHtv  = Constant.getSTHTextView(context);
        binding.laycontent.addView(mSTHtv);

        constraintSet.constrainWidth(mSTHtv.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(mSTHtv.getId(), ConstraintSet.WRAP_CONTENT);
        // The approval text wraps its content and sits 60 from the top and 20 from the left edge
        // of the parent.
        constraintSet.connect(mSTHtv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,60);
        constraintSet.connect(mSTHtv.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,20);

        // Applied once, after both views are added, so both sets of constraints take effect
        // together.
        constraintSet.applyTo(binding.laycontent);

        if (aMap == null) {
            aMap = mapView.getMap();
            Log.e("InitMapView","InitMapView");
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    Log.e("AlarmMapActivity","onMapLoaded");
                    // The approval number is read from the map only after it has loaded.
                    mSTHtv.setText(context.getString(R.string.sth2)+aMap.getMapContentApprovalNumber()+"\n"+context.getString(R.string.sth1));
                    initMapDataShow();
                }
            });

            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Each time camera movement ends the circle is redrawn at the camera target,
                    // so the fence center always matches the map center after a pan, zoom or
                    // programmatic move.
                    drawCircle(mRadius,cameraPosition.target.latitude,cameraPosition.target.longitude);
                }
            });
        }

        // Brought to the front so the map view, added later, does not draw over it.
        binding.imageView9.bringToFront();
    }


    /**
     * Moves the camera by one zoom level in the chosen direction; does nothing until aMap exists.
     */
    private void MapSetZoomSizeInOrOut(Boolean zoomOut) {
        if (aMap != null) {

            if(zoomOut)
            {
                CameraUpdate update = CameraUpdateFactory.zoomOut() ;
                aMap.moveCamera(update);
            }
            else {
                CameraUpdate update = CameraUpdateFactory.zoomIn() ;
                aMap.moveCamera(update);
            }
        }
    }


    /**
     * The map view needs the activity lifecycle forwarded to it; these overrides do that whenever
     * it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mapView != null){
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mapView != null){
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView != null){
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mapView != null){
            mapView.onDestroy();
        }
        // Stops any running location request and releases the client so nothing is left running
        // after the screen closes.
        if(mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }


    /*
     * 指定经纬度画圆
     */
    private void drawCircle(int mr, double lat, double lng) {
        // Creates the circle on the first call and afterwards only moves and resizes it, so the
        // map holds at most one fence circle; mr is in metres.
        if(mapView!=null){
            LatLng latLng = new LatLng(lat, lng);
            if(circle==null){
                circle = aMap.addCircle(new CircleOptions()
                                .center(latLng)
                                .radius(mr)
                                .fillColor(0x384D73B3)
                                .strokeColor(2018341811));
            }else{
                circle.setCenter(latLng);
                circle.setRadius(mr);
            }
        }
    }

    /*
     * 修改已存在的圆形图标
     */
    private void changeCircle(int mr){
        // Does nothing before the circle exists; the new mRadius still applies when drawCircle
        // first runs.
        if(circle!=null) {
            circle.setRadius(mr);
        }
    }

    private void MapsetOnceLocation(){
        // Returns at once while a request is running, so taps cannot start overlapping fixes.
        if(isLocation){
            Log.e("MapsetOnceLocation","定位中，别重复操作");
            return;
        }
        if(mLocationClient==null){
            try {
                //初始化client
                mLocationClient = new AMapLocationClient(context);
                //设置定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                // One fix in high-accuracy mode, taking the newest fix and requesting address
                // data.
                mLocationOption.setOnceLocation(true);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setOnceLocationLatest(true);
                mLocationOption.setNeedAddress(true);
                mLocationClient.setLocationOption(mLocationOption);
                // 设置定位监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        if (null != location) {

                            if (location.getErrorCode() == 0) {
                                Log.e("MapsetOnceLocation", String.valueOf(location.getLatitude())+","+String.valueOf(location.getLongitude()));

                                // On success the circle is drawn at the fix, the camera centered
                                // there at zoom 16, and the radius labels refreshed.
                                drawCircle(mRadius,location.getLatitude(), location.getLongitude());
                                setCenterPoit(location.getLatitude(), location.getLongitude());
                                setShowRadiusView(mRadius);

                            } else {
                                Log.e("MapsetOnceLocation", String.valueOf(location.getErrorCode()));
                                Toast.makeText(context, location.getErrorInfo(), 0).show();
                            }
                            MapLocationFinish();

                        } else {
                            Toast.makeText(context, context.getString(R.string.locerror), 0).show();
                            MapLocationFinish();
                        }
                    }
                });
            } catch (Exception e) {
                    // If the client cannot be built, the field is reset to null so the next tap
                    // tries again.
                    mLocationClient = null;
                    Toast.makeText(context, "手机定位功能启动失败!", 0).show();
                    return;
            }
        }

        if(mLocationClient==null){
            Log.e("MapsetOnceLocation","定位启动失败：mLocationClient==null");
            return;
        }
        Log.e("MapsetOnceLocation","定位启动");
        // The flag is set before starting and cleared only by the location callback through
        // MapLocationFinish.
        isLocation = true;
        mLocationClient.startLocation();
    }

    /*
     * 设置中心点
     */
    private void setCenterPoit(double latitude,double logitude){
        if(aMap != null) {
            LatLng latLng = new LatLng(latitude, logitude);
            // Always uses zoom level 16, so a selection or location fix resets any zoom the user
            // had set.
            CameraUpdate cu1 = CameraUpdateFactory.newLatLngZoom(latLng, 16);
            aMap.moveCamera(cu1);
        }
    }

    private void MapLocationFinish(){
        isLocation = false;
    }

    private void MapPoiSearch(String searchKey) {

        // Asks for the first page of at most 10 matches; results arrive asynchronously in
        // onPoiSearched.
        PoiSearchV2.Query query = new PoiSearchV2.Query(searchKey, "", "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        try {
            PoiSearchV2 poiSearch = new PoiSearchV2(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            Toast.makeText(context, "地址搜索初始化失败！", 0).show();
            return;
        }
    }

    @Override
    public void onPoiSearched(PoiResultV2 poiResult, int rcode) {
        Log.e("onPoiSearched","onPoiSearched");

        // Failure codes and a null result both show the code in a toast; only success with a
        // result touches the list.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null) {

                binding.smartRefreshLayout.setVisibility(View.VISIBLE);
                // The list is shown and cleared before the null check, so a result without POIs
                // shows no new rows.
                mitemlist.clear();

                ArrayList<PoiItemV2> pois = poiResult.getPois();
                Log.e("onPoiSearched","pois in");

                if (pois == null) {
                    return;
                }

                Log.e("onPoiSearched","pois"+pois.size());

                for (int i = 0; i < pois.size(); i++) {
                    Log.e("onPoiSearched"," titel"+pois.get(i).getTitle()+" address="+pois.get(i).getAdName());

                    AddressSearchItem item = new AddressSearchItem();
                    item.setTitle(pois.get(i).getTitle().toString());
                    // The subtitle joins province, city and district names with no separator.
                    item.setContent(pois.get(i).getProvinceName()+pois.get(i).getCityName()+pois.get(i).getAdName());
                    item.setLatitude(pois.get(i).getLatLonPoint().getLatitude());
                    item.setLongitude(pois.get(i).getLatLonPoint().getLongitude());

                    Log.e("onPoiSearched"," md="+item.getTitle());

                    mitemlist.add(item);
                }

                // The adapter gets the same buffer each time, followed by a refresh so the new
                // rows appear.
                mAdapter.setDataList(mitemlist);
                mAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(this, "onPoiSearched error code="+rcode, 0).show();
            }
        } else {
            Toast.makeText(this, "onPoiSearched error code="+rcode, 0).show();
        }
    }
    /**
     * Required by the search listener interface; single-item searches are never started here.
     */
    @Override
    public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

    }

    private void initMapDataShow(){

    }

    /**
     * Clamps a radius to 200–1000 m: 150 becomes 200, 999 stays 999, and 1000 or 5000 become 1000.
     */
    private int mRadiusFormat(int rds){
        int result = 0;
        if(rds<200){
            result = 200;
        }else {
            if(rds > 999){
                result = 1000;
            }else {
                result = rds;
            }
        }
        return result;
    }

    private TextWatcher addressTextWatcher = new TextWatcher() {
        // Tracks whether the field was empty, so the results list is hidden only on the change
        // from text to empty, not on every edit.
        private boolean isAddressEmpty = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                if (isAddressEmpty == false) {
                    isAddressEmpty = true;
                    Log.e("editText2_TextChanged", "搜索重置");
                    binding.smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                if (isAddressEmpty == true) {
                    isAddressEmpty = false;
                }
            }
        }
    };

    private void showSetFenceDialog(){
        SetFenceDialog setFenceDialog = new SetFenceDialog();
        // The current radius is shown as the starting text, and the value picked is clamped
        // through mRadiusHadChangeAction.
        setFenceDialog.show(this, String.valueOf(mRadius), new SetFenceDialog.OnSetFenceDialogSettingClickListener() {
            @Override
            public void onClick(int num) {
                mRadiusHadChangeAction(num);
            }
        });
    }
}
