/*
 * Lets the user add or edit a circular geofence for a device on a Google map and posts the result
 * to the server. The fence center follows the map's camera target, and the radius is held between
 * 200 and 1000 metres. Input comes from the launching Intent (imei, type, add/edit flag, the
 * existing fence item) and is then adjusted through address search, the device-location and
 * fence-center buttons, and the radius controls. It leaves as a JSON POST whose outcome is routed
 * back through a Handler. mRadius and circle are the shared state, and aMap stays null until
 * onMapReady, so most map work waits for it.
 */
package com.dravenex.carsafe.googlemap;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.AddressSearchListAdapter;
import com.dravenex.carsafe.databinding.FenceaddpageBinding;
import com.dravenex.carsafe.model.AddressSearchItem;
import com.dravenex.carsafe.model.FenceListItem;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.SetFenceDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, AMap POI search listener and Google map-ready callback, so all
 * three callback paths land in this one instance and share its fields.
 */
public class FenceAddGGActivity extends BaseActivity implements View.OnClickListener,
        PoiSearchV2.OnPoiSearchListener, OnMapReadyCallback {

    private FenceaddpageBinding binding;
    /**
     * Captured once and used for toasts, dialogs, the adapter and the AMap SDK clients.
     */
    private  Context context=this;

    /**
     * Chooses the addFence or editFence endpoint and the title and button text; it is true when
     * the extra is missing.
     */
    private boolean isadd;
    /**
     * Fence radius in metres; the starting value equals the lower bound enforced by mRadiusFormat.
     */
    private int mRadius=200;
    /**
     * The value 7 selects the alternate label and icons in InitTypeView; any other value gets the
     * default set.
     */
    private int type;

    /**
     * Null until onMapReady; the methods that check it do nothing before then.
     */
    private GoogleMap aMap;
    /**
     * Built in code by InitMapView rather than declared in the layout.
     */
    private MapView mapView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before anything else because initCommonView and InitMapView configure its
        // views; the content view is set only at the end, after all setup.
        binding = FenceaddpageBinding.inflate(getLayoutInflater());
        initCommonView();
        Intent in=this.getIntent();
        // Missing extras fall back to an empty imei, type 0 and add mode.
        imei=in.getExtras().getString("imei", "");
        type=in.getExtras().getInt("type", 0);
        isadd=in.getExtras().getBoolean("isadd", true);
        // May be null; InitTypeView then skips prefilling the form.
        mfenceListItem=(FenceListItem) in.getSerializableExtra("lstBean");

        InitMapView();
        // MapView must receive onCreate before getMapAsync; the map itself arrives later in
        // onMapReady.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);


        // Runs before any circle exists, so its radius call only updates the text fields and
        // mRadius; the circle is drawn later with that radius.
        InitTypeView();

        setContentView(binding.getRoot());
    }

    private void initCommonView() {
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("setOnItemClickListener", String.valueOf(i));

                // The clicked position indexes the adapter's current list, which onPoiSearched
                // fills.
                AddressSearchItem si=mAdapter.getDataList().get(i);
                binding.editTextname.setText(si.getTitle());
                // Moving the camera triggers onCameraIdle, which then moves the fence circle to
                // the chosen place.
                setCenterPoit(si.getLatitude(),si.getLongitude());
                AikaTool.closeKeyWord(FenceAddGGActivity.this);
                binding.smartRefreshLayout.setVisibility(View.GONE);
            }
        });
        mAdapter = new AddressSearchListAdapter(context);
        binding.listView.setAdapter(mAdapter);
        binding.listView.setEmptyView(binding.tvlistempty);//设置空列表事件
        // The watcher hides the results list when the address field is cleared.
        binding.editTextAddress.addTextChangedListener(addressTextWatcher);

        // Every button here routes into the onClick switch below.
        binding.buttonBack.setOnClickListener(this);
        binding.bigLay.setOnClickListener(this);
        binding.smallLay.setOnClickListener(this);
        binding.rightbt2.setOnClickListener(this);
        binding.btminus.setOnClickListener(this);
        binding.btadd.setOnClickListener(this);
        binding.btsearch.setOnClickListener(this);
        binding.rightbt1.setOnClickListener(this);
        binding.btsearch2.setOnClickListener(this);

        mLoadingDialog=new LoadingDialog(context);
        // Starts false so that the first location request is allowed to run.
        isLocation=false;

        //输入完成时按输入的半径更新围栏
        binding.editTextNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
                // Only the Done action parses the typed value; the parsed radius is clamped by
                // mRadiusHadChangeAction. Returning false leaves the action to the default
                // handling.
                if (keyCode== EditorInfo.IME_ACTION_DONE) {
                    int inputValue=Integer.parseInt(view.getText().toString());
                    mRadiusHadChangeAction(inputValue);
                }
                return false;
            }
        });
        //No popup keyboard
        binding.editTextNumber.setFocusable(false);
        // Because the field cannot take focus, no keyboard opens; tapping opens SetFenceDialog
        // instead, and its result goes through the same clamping path.
        binding.editTextNumber.setClickable(true);
        binding.editTextNumber.setOnClickListener(v -> {
            showSetFenceDialog();
        });
    }

    private TextWatcher addressTextWatcher = new TextWatcher() {
        private boolean isAddressEmpty=true;
        @Override
        public void afterTextChanged(Editable editable) {
            if(TextUtils.isEmpty(editable)) {
                // isAddressEmpty tracks the change from text to empty, so the results list is hidden
                // once when the field is cleared, not on every empty edit.
                if(!isAddressEmpty) {
                    isAddressEmpty=true;
                    Log.e("editText2_TextChanged", "搜索重置");
                    binding.smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                // Cleared on the first non-empty text, so the next clear hides the list again.
                if(isAddressEmpty) isAddressEmpty=false;
            }
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    /**
     * A Handler built with no looper argument binds to the thread that creates it, here the
     * activity's main thread, so the work for the network results is done on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is dismissed for both outcomes: what 0 shows the failure toast
            // and what 1 shows the success confirmation.
            closeLoadingDialog();
            switch(msg.what) {
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    showOkDailog();
                    break;
            }
        }
    };

    private void InitTypeView() {
        // The POI results list is created here, so this must run before any search result arrives.
        mitemlist=new ArrayList<>();
        if(type== 7) {
            binding.righttv1.setText(R.string.righttv2a);
            binding.rightig1.setImageResource(R.drawable.p2r2a);
            binding.rightig2.setImageResource(R.drawable.p2r3a);
        } else {
            binding.righttv1.setText(R.string.righttv2);
            binding.rightig1.setImageResource(R.drawable.p2r2);
            binding.rightig2.setImageResource(R.drawable.p2r3);
        }
        if(isadd) {
            binding.tvtitle.setText(R.string.addfence);
            binding.btsearch2.setText(R.string.add);
        } else {
            binding.tvtitle.setText(R.string.fencemodify);
            binding.btsearch2.setText(R.string.modify);
        }

        // Prefills the form only when a fence item was passed; an alarm flag equal to 1 checks its
        // box and any other value unchecks it.
        if(mfenceListItem!=null) {
            Log.e("InitTypeView", "InitTypeView");
            if(mfenceListItem.getIsEnterAlarm()==1) {
                binding.checkBox2.setChecked(true);
            } else {
                binding.checkBox2.setChecked(false);
            }
            if(mfenceListItem.getIsLeaveAlarm()==1) {
                binding.checkBoxOut.setChecked(true);
            } else {
                binding.checkBoxOut.setChecked(false);
            }
            // The stored radius is passed through the clamp as well, so a stored 150 is shown as
            // 200.
            mRadius=mfenceListItem.getRadius();
            binding.editTextname.setText(mfenceListItem.getFenceName());
            mRadiusHadChangeAction(mfenceListItem.getRadius());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            // smallLay zooms the map out and bigLay zooms it in, since MapSetZoomSizeInOrOut maps
            // true to zoomOut.
            case R.id.smallLay:
                MapSetZoomSizeInOrOut(true);
                break;
            case R.id.bigLay:
                MapSetZoomSizeInOrOut(false);
                break;
            case R.id.rightbt2:
                enableMyLocation();
                break;
            case R.id.btminus:
                //-
                mRadiusHadChangeAction(mRadius-1);
                break;
            case R.id.btadd:
                //+
                mRadiusHadChangeAction(mRadius+1);
                break;
            case R.id.btsearch:
                clickSearchButton();
                break;
            case R.id.rightbt1:
                //手动定位
                clickCarButton();
                break;
            case R.id.btsearch2:
                //添加或修改
                clickUpdateButton();
                break;
        }
    }

    /**
     * Empty input only logs; a one-character keyword shows a hint toast; two or more characters
     * start the POI search.
     */
    private void clickSearchButton() {
        AikaTool.closeKeyWord(this);
        String te=binding.editTextAddress.getText().toString();
        if(TextUtils.isEmpty(te)) {
            Log.e("clickSearchButton","搜索输入为空,不操作");
        } else {
            if(te.length()<2) {
                Toast.makeText(context, context.getString(R.string.searchhit), Toast.LENGTH_SHORT).show();
            } else {
                MapPoiSearch(te);
            }
        }
    }

    private void clickUpdateButton() {
        AikaTool.closeKeyWord(this);
        String fenceName=binding.editTextname.getText().toString();
        // The fence name must be at least two characters long before anything is sent.
        if(TextUtils.isEmpty(fenceName) || fenceName.length()<2) {
            Toast.makeText(context, context.getString(R.string.fenceerror), Toast.LENGTH_SHORT).show();
        } else {
            // If no circle has been drawn yet, the request carries latitude and longitude 0.
            double mla=0,mlo=0;
            if(circle!=null) {
                // The circle center on the map is converted with gcj02_To_Gps84 before sending;
                // clickCarButton applies the reverse conversion when it reads the fence's stored
                // coordinates.
                double[] mla_mlo= PositionUtil.gcj02_To_Gps84(circle.getCenter().latitude,circle.getCenter().longitude);
                mla=mla_mlo[0];
                mlo=mla_mlo[1];
            }
            //向服务器请求 添加或者修改
            JSONObject paramsJson = new JSONObject();
            try {
                paramsJson.put("deviceImei",imei);
                // fenceId is read from the passed fence item in both add and edit mode.
                paramsJson.put("fenceId",mfenceListItem.getFenceId());
                paramsJson.put("fenceName",fenceName);
                // Alarm flags are sent as the strings "1" or "0", while InitTypeView compares the
                // stored values with the int 1.
                paramsJson.put("isEnterAlarm",binding.checkBox2.isChecked() ? "1" : "0");
                paramsJson.put("isLeaveAlarm",binding.checkBoxOut.isChecked() ? "1" : "0");
                paramsJson.put("latitude",mla);
                paramsJson.put("longitude",mlo);
                paramsJson.put("radius",mRadius);
            } catch (JSONException e) {}
            String url;
            // Both endpoints receive the same body; only the path differs.
            if(isadd) {
                url= PublicVarClass.sharedCenter().TServerURL+ "/api/device/static/fence/addFence.do";
            } else {
                url= PublicVarClass.sharedCenter().TServerURL+ "/api/device/static/fence/editFence.do";
            }
            // Shown here and dismissed by the handler once either outcome message arrives.
            mLoadingDialog.show();
            OkHttpUtils.builder()
                    .url(url)
                    .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                    .post(true,paramsJson)
                    .async(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String data) {
                            Log.e("onSuccessful urlAaddFence or urlEditFence","data="+data);
                            try {
                                JSONObject obj = new JSONObject(data);
                                int retCode = obj.getInt("retCode");
                                if(retCode==1) {
                                    Message msg=new Message();
                                    msg.what=1;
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
                            Log.e("onError","code="+String.valueOf(code)+" errorMsg"+errorMsg);
                            onErrorAction();
                        }
                    });
        }
    }

    /**
     * The single path for radius changes: clamp, then show, then resize. For example, a request
     * for 1500 becomes 1000, and both text fields and any drawn circle use 1000.
     */
    private void mRadiusHadChangeAction(int raduis) {
        mRadius=mRadiusFormat(raduis);
        setShowRadiusView(mRadius);
        changeCircle(mRadius);
    }

    private void closeLoadingDialog() {
        if(mLoadingDialog!=null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Posts failure code 0 so the handler can dismiss the dialog and show the error toast.
     */
    private void onErrorAction() {
        Message msg=new Message();
        msg.what=0;
        handler.sendMessage(msg);
    }

    /**
     * Confirming the success dialog closes the page.
     */
    private void showOkDailog() {
        new XPopup.Builder(context)
                .asConfirm(
                        getString(R.string.tip),
                        getString(R.string.setok),
                        null,
                        getString(R.string.sure),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        },null,true,0)
                .show();
    }

    private void setShowRadiusView(int i) {
        // Builds the label from the radius string resource and the value, for example "<radius>
        // 250m", and also writes 250 into the number field.
        binding.tvradius.setText(String.format("%s %dm",getString(R.string.radius),i));
        binding.editTextNumber.setText(String.valueOf(i));
    }

    /**
     * Both coarse and fine location must be granted. If they are and the map is ready, one
     * location fix is requested; otherwise both permissions are asked for, and the answer arrives
     * in onRequestPermissionsResult.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (aMap != null) {
                MapsetOnceLocation();
            }
        } else {
            Log.e("page2Fragment", "requestPermissions");
            String [] permission={Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermissions(permission,Constant.LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // LOCATION_PERMISSION_REQUEST_CODE matches the request in enableMyLocation.
        if (requestCode == Constant.LOCATION_PERMISSION_REQUEST_CODE) {
            Log.e("Permission", "onRequestPermissionsResult");
            // Continues only when exactly two permissions come back with coarse location first and
            // granted. It then checks both permissions again and returns if either is still
            // denied.
            if (permissions.length == 2 && Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0])
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission", String.format("permissions[0]=%s", permissions[0]));
                Log.e("Permission", String.format("permissions[1]=%s", permissions[1]));
                if (aMap != null) {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission", "没有权限");
                        return;
                    }
                    //获取单次定位
                    MapsetOnceLocation();
                }
                Log.e("Permission", "权限回应");
            }
        }
    }

    /**
     * Moves the camera to the stored fence center after gps84_To_Gcj02 conversion. The camera-idle
     * listener then draws the circle there, and onMapReady calls this so the map opens on the
     * fence.
     */
    private void clickCarButton() {
        //把围栏中心点移到地图中间
        if (aMap != null) {
            double[] mla_mlo= PositionUtil.gps84_To_Gcj02(mfenceListItem.getLatitude(),mfenceListItem.getLongitude());
            setCenterPoit(mla_mlo[0],mla_mlo[1]);
        }
    }

    private void InitMapView() {
        // Clones the current constraints so the existing children keep theirs, then adds the new
        // map view.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.laycontent);
        mapView = new MapView(context);
        mapView.setId(View.generateViewId());
        binding.laycontent.addView(mapView);
        // Width and height set to match-constraint with all four edges tied to the parent make the
        // map fill laycontent.
        set.constrainWidth(mapView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.constrainHeight(mapView.getId(),ConstraintSet.MATCH_CONSTRAINT);
        set.connect(mapView.getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
        set.connect(mapView.getId(),ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT);
        set.connect(mapView.getId(),ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT);
        set.connect(mapView.getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
        set.applyTo(binding.laycontent);
        // The map view is added last and would otherwise draw over imageView9, so that view is
        // raised.
        binding.imageView9.bringToFront();
    }

    private void MapSetZoomSizeInOrOut(Boolean isIn) {
        if (aMap != null) {
            if(isIn) {
                // A true argument zooms out and false zooms in.
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
            } else {
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
            }
        }
    }

    @Override
    public void onResume() {
        // Lifecycle calls are forwarded to MapView as the maps library requires.
        super.onResume();
        if(mapView!=null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mapView!=null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView!=null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mapView!=null) {
            mapView.onDestroy();
        }
        // Stops and releases the location client, then nulls it so no later callback reuses it.
        if(mLocationClient!=null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient=null;
        }
    }

    /**
     * Created on the first draw and then reused, so the map never holds more than one fence
     * circle.
     */
    private Circle circle=null;
    private void drawCircle(int raduis, double la, double lo) {
        Log.e("drawCircle", "mla=" + String.valueOf(la) + "  mlo=" + String.valueOf(lo));
        if (mapView != null) {
            // The fill alpha is 0x38 out of 0xff, about 22% opacity.
            int fillColor=Color.argb(0x38, 0x4d, 0x73, 0xb3);
            int strokeColor=2018341811;
            LatLng center = new LatLng(la,lo);

            // The first call adds the circle; later calls only move and resize it.
            if(circle==null) {
                circle =aMap.addCircle(new CircleOptions()
                        .center(center)
                        .radius(raduis)
                        .fillColor(fillColor)
                        .strokeColor(strokeColor)
                );
            } else {
                circle.setCenter(center);
                circle.setRadius(raduis);
            }
        }
    }

    /**
     * Only resizes an existing circle; before the first draw, a radius change just updates
     * mRadius, which the later draw uses.
     */
    private void changeCircle(int raduis) {
        if (circle != null) {
            circle.setRadius(raduis);
        }
    }

    //地图定位处理 Map定位
    public AMapLocationClient mLocationClient = null;
    /**
     * True from startLocation until the location callback calls MapLocationFinish.
     */
    private boolean isLocation;
    /**
     * Refuses to start while a fix is pending. The client is built once and reused by later calls.
     */
    private void MapsetOnceLocation() {
        if(isLocation) {
            Log.e("MapsetOnceLocation","定位中，别重复操作");
            return;
        }
        if(mLocationClient==null) {
            try {
                mLocationClient = new AMapLocationClient(context);//声明AMapLocationClient类对象
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();//声明AMapLocationClientOption对象
                mLocationOption.setOnceLocation(true);//设置是否单次定位, true 表示这是一个单次定位
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setOnceLocationLatest(true);
                mLocationOption.setNeedAddress(true); //设置是否返回地址信息（默认返回地址信息）
                mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
                //设置定位回调监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // On error code 0 it draws the circle at the fix, centers the camera and
                        // refreshes the radius text; any other code shows the SDK's error text.
                        // Every path calls MapLocationFinish so a new request can start.
                        if (null != location) {
                            if(location.getErrorCode() == 0) {
                                Log.e("MapsetOnceLocation",String.valueOf(location.getLatitude())
                                        +","+String.valueOf(location.getLongitude()));
                                drawCircle(mRadius, location.getLatitude(),location.getLongitude());
                                setCenterPoit(location.getLatitude(),location.getLongitude());
                                setShowRadiusView(mRadius);
                            } else {
                                Log.e("MapsetOnceLocation",String.valueOf(location.getErrorCode()));
                                Toast.makeText(context, location.getErrorInfo(), Toast.LENGTH_SHORT).show();
                            }
                            MapLocationFinish();
                        } else {
                            Toast.makeText(context, context.getString(R.string.locerror), Toast.LENGTH_SHORT).show();
                            MapLocationFinish();
                        }
                    }
                });
            } catch (Exception ee) {
                // On a construction failure the client is reset to null, so the next press tries
                // to build it again.
                mLocationClient = null;
                Toast.makeText(context, "手机定位功能启动失败!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if(mLocationClient==null) {
            Log.e("MapsetOnceLocation","定位启动失败：mLocationClient==null");
            return;
        }
        Log.e("MapsetOnceLocation","定位启动");
        isLocation = true;
        //启动单次定位
        mLocationClient.startLocation();
    }

    private void setCenterPoit(double mla,double mlo) {
        if (aMap != null) {
            LatLng target = new LatLng(mla, mlo);
            // Zoom is fixed at 16; the camera move ends in onCameraIdle, which redraws the circle
            // at this point.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
        }
    }

    private void MapLocationFinish() {
        isLocation = false;
    }

    private AddressSearchListAdapter mAdapter;
    private ArrayList<AddressSearchItem> mitemlist;
    private LoadingDialog mLoadingDialog;

    private String imei;
    private FenceListItem mfenceListItem;

    /**
     * Asks for page 0 with at most 10 results; they arrive asynchronously in onPoiSearched because
     * this activity is the listener.
     */
    private void MapPoiSearch(String key) {
        PoiSearchV2.Query query;
        query = new PoiSearchV2.Query(key, "", "");
        //keyWord表示搜索字符串
        //第二个参数表示POI搜索类型，二者选填其一，选用POITYPE_SEARCH_BY_CATEGORY时type可以不设置
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearchV2 poiSearch;
        try {
            poiSearch = new PoiSearchV2(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            Toast.makeText(context, "地址搜索初始化失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiSearched(PoiResultV2 poiResultV2, int errCode) {
        Log.e("onPoiSearched","onPoiSearched");
        // Code 1000 is treated as success. The results panel is shown and the old items are
        // cleared before parsing.
        if(errCode==1000 && poiResultV2!=null) {
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            mitemlist.clear();
            ArrayList<PoiItemV2> pois=poiResultV2.getPois();
            Log.e("onPoiSearched","pois in");
            if(pois==null) {
                // Returns early without refreshing the adapter.
                return;
            }
            Log.e("onPoiSearched","pois"+String.valueOf(pois.size()));
            for(PoiItemV2 it:pois) {
                Log.e("onPoiSearched"," titel"+it.getTitle()+" address="+it.getAdName());
                AddressSearchItem md=new AddressSearchItem();
                md.setTitle(it.getTitle().toString());
                // Province, city and district names are joined with no separator.
                md.setContent(it.getProvinceName()+it.getCityName()+it.getAdName());
                md.setLatitude(it.getLatLonPoint().getLatitude());
                md.setLongitude(it.getLatLonPoint().getLongitude());
                Log.e("onPoiSearched"," md="+md.getTitle());
                mitemlist.add(md);
            }
            // The adapter is given the rebuilt list, and the item-click handler indexes into this
            // data.
            mAdapter.setDataList(mitemlist);
            mAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, "onPoiSearched error code="+String.valueOf(errCode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        Log.e("AlarmGGMapActivity", "onMapReady");
        aMap = googleMap;
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        initMapDataShow();

        aMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                Log.e("FenceAddGGActivity","onCameraIdle");
                // Each time the camera stops, the circle is redrawn at the camera target with the
                // current mRadius, so panning the map moves the fence center.
                drawCircle(mRadius, aMap.getCameraPosition().target.latitude,
                        aMap.getCameraPosition().target.longitude);
            }
        });

        clickCarButton();
    }

    /**
     * The dialog is seeded with the current radius, and the chosen value goes through
     * mRadiusHadChangeAction.
     */
    private void showSetFenceDialog() {
        SetFenceDialog setFenceDialog=new SetFenceDialog();
        setFenceDialog.show(context, String.valueOf(mRadius), new SetFenceDialog.OnSetFenceDialogSettingClickListener() {
            @Override
            public void onClick(int radius) {
                mRadiusHadChangeAction(radius);
            }
        });

    }

    /**
     * Has no body; onMapReady calls it before it installs the camera listener.
     */
    private void initMapDataShow() {

    }

    /**
     * Clamps the radius: below 200 becomes 200 and above 999 becomes 1000. For example, 150 gives
     * 200, 999 stays 999 and 1200 gives 1000.
     */
    private int mRadiusFormat(int raduis) {
        if(raduis<200) {
            raduis=200;
        } else if(raduis>999) {
            raduis=1000;
        }
        return raduis;
    }
}
