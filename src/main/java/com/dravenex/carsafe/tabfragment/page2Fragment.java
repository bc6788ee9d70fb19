/*
 * Shows the user's tracked devices on an AMap map as clustered markers, with an info panel and
 * action buttons for the selected device and screens for navigation, history, fence, alarm and
 * settings. Work starts when the map-loaded callback sets isPrepared and calls doOneUpdate, which
 * reads the shared item list, selected item and current IMEI from the PublicVarClass singleton,
 * draws them, and requests the device status over HTTP. The HTTP callbacks store what they parse
 * in fields and post message codes to the handler, which updates the views. A status success
 * (message 1) chains a fence request, and the fence reply (message 2) refreshes the panel values
 * and the fence circle. Fields such as type, isCenter, isNeedAdd, isTrack and isChanging carry
 * state between these steps, so changes to one path often affect another.
 */
package com.dravenex.carsafe.tabfragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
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
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dravenex.carsafe.AlarmShowActivity;
import com.dravenex.carsafe.DetailActivity;
import com.dravenex.carsafe.GDmapHistoryActivity;
import com.dravenex.carsafe.GGmapHistoryActivity;
import com.dravenex.carsafe.NurseCalendarActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SettingGridActivity;
import com.dravenex.carsafe.SettingGridAnimalActivity;
import com.dravenex.carsafe.databinding.InfowindowmapBinding;
import com.dravenex.carsafe.databinding.Page2Binding;
import com.dravenex.carsafe.mapcluster.ClusterClickListener;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.mapcluster.ClusterOverlay;
import com.dravenex.carsafe.mapcluster.ClusterRender;
import com.dravenex.carsafe.mapcluster.RegionItem;
import com.dravenex.carsafe.model.DeviceLocate;
import com.dravenex.carsafe.model.FenceClass;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.NaviDailog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.SetFenceDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ClusterRender so that the cluster overlay, given this fragment through
 * setClusterRenderer, obtains marker views from getView.
 */
public class page2Fragment extends Fragment implements View.OnClickListener , ClusterRender {

    /**
     * View binding inflated in onCreateView; every panel view and button is reached through it.
     */
    private Page2Binding binding;
    /**
     * Created in code by InitMapView rather than declared in the layout; the fragment lifecycle
     * methods below forward onCreate, onResume, onPause, onSaveInstanceState and onDestroy to it.
     */
    private TextureMapView mapView;
    /**
     * Obtained once in init; most map actions dereference it directly.
     */
    private AMap aMap;//构造对象
    /**
     * Set only by the map-loaded callback; doOneUpdate does nothing while it is false, so no data
     * is drawn before the map can accept markers.
     */
    private boolean isPrepared = false;//检测Mapview是否准备完毕
    /**
     * Zoom level for camera moves to a device: 18 by default and after MapSetDataByType for
     * non-animal types, 15 for Constant.AnimalType.
     */
    private int ZoomSize;//缩放
    private Context context;
    private GeocodeSearch geocoderSearch;//逆地址
    /**
     * Latest status from getDevDataAction, with coordinates already converted to GCJ-02; null
     * until the first successful fetch.
     */
    private @Nullable DeviceLocate mDeviceLocate;
    /**
     * Latest fence from getFenceAction; null until the first success, and the fence actions return
     * early while it is null.
     */
    private @Nullable FenceClass mFenceClass;
    /**
     * Device type whose style the panel currently shows; compared in updateSelectImeiView to
     * decide whether the whole style must be switched.
     */
    private int type;

    /**
     * Live track line and its points; both are non-null only between TackOn and TackOff.
     */
    private Polyline mypolyline;
    private ArrayList<LatLng> mlinelist;//路线点数组
    /**
     * Fence circle on the map; null whenever no fence is drawn, so updateFenceView creates it on
     * demand and nulls it after removing it.
     */
    private Circle circle;



    /**
     * When true, updateSelectImeiOnMap moves the camera and starts an address lookup; when false
     * it skips that once and sets the flag back to true. setMarkerIsCenter lets outside code
     * suppress one move.
     */
    private boolean isCenter = true;
    /**
     * Set by doOneUpdate when a current IMEI exists but has no item in the shared list; message 1
     * then builds the item from the fetched status and adds it.
     */
    private boolean isNeedAdd = false;
    /**
     * Prevents overlapping address lookups; the lookup callbacks clear it.
     */
    private boolean isChanging = false;
    /**
     * Radius of the last fence request, applied locally by message 4 once the server accepts it;
     * 200 until a dialog value is sent.
     */
    private int SetRadius;


    /**
     * Message codes used by this fragment: 0 request failed, 1 device status stored in
     * mDeviceLocate, 2 fence stored in mFenceClass, 4 fence update accepted, 5 address text
     * carried in obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // After a failure a pending add is abandoned, but the existing list is still
                // loaded so the map is not left without markers.
                case 0:
                    Toast.makeText(context,context.getString(R.string.datakerror),Toast.LENGTH_SHORT).show();
                    if (isNeedAdd){
                        Log.e("handler","数据错误引起添加选中的imei内容失败");
                        isNeedAdd = false;
                        LoaditemlistToMap();//数据错误，加载现有列表到地图
                    }
                    break;

                // When an add is pending, a RegionItem is built from the status just fetched,
                // since the current IMEI had no entry in the shared list.
                case 1:
                    if (isNeedAdd){
                        Log.e("handler","添加选中的imei");
                        DeviceLocate locate = mDeviceLocate;
                        LatLng latLng = new LatLng(locate.getLatitude(),locate.getLongitude());
                        RegionItem regionItem = new RegionItem(latLng, locate.getName(),locate.getDeviceType(), locate.getDeviceImei());
                        regionItem.setStatus(locate.getStatus());
                        regionItem.setLastSignalTime(locate.getSignalTime());
                        regionItem.setLastStsTime(locate.getStsTime());
                        regionItem.setSpeed(locate.getSpeed());
                        regionItem.setOriginIcon(locate.getOriginIcon());//设置状态图标
                        regionItem.setBaseType(-1);
                        regionItem.setFlowExpire(locate.getFlowExpire());
                        regionItem.setUserExpire(locate.getUserExpire());
                        regionItem.setEnableSts(locate.getEnableSts());
                        regionItem.setEnableDate(locate.getEnableDate());
                        regionItem.setIcon(locate.getIcon());//记得赋值，方便后面style
                        // The item goes into the shared list before LoaditemlistToMap so the
                        // overlay includes it, and before the panel and camera updates that use
                        // it.
                        PublicVarClass.sharedCenter().getItemlist().add(regionItem);
                        LoaditemlistToMap();
                        updateSelectImeiView(regionItem);//刷新界面
                        updateSelectImeiOnMap(regionItem);//判断是否要移动地图
                        isNeedAdd = false;//记得改成false
                    }
                    // Runs after every status success, pending add or not, so the fence shown
                    // follows the current IMEI; its result arrives as message 2.
                    getFenceAction( PublicVarClass.sharedCenter().getCurImei());
                    break;

                // Both calls return early on null, so a fence reply arriving before any status
                // still draws the fence, and vice versa.
                case 2:
                    updateDevCurrentView(mDeviceLocate);
                    updateFenceView(mFenceClass);
                    break;
                // The server accepted a fence change, so the local copy is flipped instead of
                // refetched. Example: isDefense "1" becomes "0" and updateFenceView removes the
                // circle; "0" becomes "1" with the selected item's position and SetRadius, and the
                // circle is drawn there.
                case 4://点击围栏设置按钮
                    if (mFenceClass == null)
                        return;
                    ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
                    if (selectItem != null){
                        if (mFenceClass.getIsDefenseByBoolean()){
                            //开了要关闭
                            mFenceClass.setIsDefense("0");
                        }else{
                            mFenceClass.setIsDefense("1");
                        }
                        mFenceClass.setDeLongitude(selectItem.getPosition().longitude);
                        mFenceClass.setDeLatitude(selectItem.getPosition().latitude);
                        mFenceClass.setRadius(SetRadius);
                        updateFenceView(mFenceClass);
                    }
                    break;
                // The address and locating-mode text built by serachAddessAction.
                case 5:
                    binding.p2tabadress.setText(msg.obj.toString());
                    break;
            }
        }
    };



    /**
     * Resets per-view state each time the view is created; type -1 cannot match any device type,
     * so the first updateSelectImeiView always applies a full style.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Page2Binding.inflate(inflater);
        context = getContext();
        type = -1;//让刷新时候必回进
        ZoomSize = 18;
        isLocation = false;
        isChanging = false;
        isTrack = false;
        SetRadius = 200;//默认半径
        binding.page2bt7.setOnClickListener(this);
        binding.upLay.setOnClickListener(this);
        binding.downLay.setOnClickListener(this);
        binding.bigLay.setOnClickListener(this);
        binding.smallLay.setOnClickListener(this);
        binding.page2bt5.setOnClickListener(this);
        binding.page2bt6.setOnClickListener(this);
        binding.page2bt6.setVisibility(View.GONE);//这个按钮取消了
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
        binding.barcontent.setOnClickListener(this);

        // InitMapView creates mapView, so it must run before mapView.onCreate.
        InitMapView();
        // AMap views need the host lifecycle forwarded to them, starting with onCreate and the
        // saved state.
        mapView.onCreate(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        Log.e("page2mapFragment","onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        Log.e("page2mapFragment","onPause");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        Log.e("page2mapFragment","onSaveInstanceState");
    }

    /**
     * Releases the overlay and the location client before destroying the map view; the location
     * client is nulled so a later MapsetOnceLocation would build a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClusterOverlay != null){
            mClusterOverlay.onDestroy();
        }
        if (mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mapView.onDestroy();
        Log.e("page2mapFragment","onDestroy");
    }


    /**
     * Collapses the info box: the collapse, share and detail buttons and the bar are hidden, while
     * the side columns stay; DoNoSelectclusterItemView(false) shows them again.
     */
    private void clickpage2bt7(){
        binding.page2bt7.setVisibility(View.GONE);
        binding.page2bt6.setVisibility(View.GONE);
        binding.page2bt5.setVisibility(View.GONE);
        binding.barmain.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id; note that bigLay calls MapSetZoomSizeInOrOut(false), which zooms in,
     * and smallLay passes true, which zooms out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.page2bt1://导航
                clickpage2bt1();
                break;
            case R.id.page2bt2://历史数据
                clickpage2bt2();
                break;
            case R.id.page2bt3://围栏
                clickpage2bt3();
                break;
            case R.id.page2bt4://助理
                clickpage2bt4();
                break;
            case R.id.page2bt5://详情
                clickpage2bt5();
                break;
            case R.id.page2bt6://分享
                clickpage2bt6();
                break;
            case R.id.page2bt7://收起
                clickpage2bt7();
                break;
            case R.id.upLay://上一页
                clickUpOrDownLay(true);
                break;
            case R.id.downLay://下一页
                clickUpOrDownLay(false);
                break;
            case R.id.bigLay://放大
                MapSetZoomSizeInOrOut(false);
                break;
            case R.id.smallLay://小
                MapSetZoomSizeInOrOut(true);
                break;
            case R.id.leftbt1://地图
                switchMapType();
                break;
            case R.id.leftbt2://报警
                openAlarmShowActivity();
                break;
            case R.id.leftbt3:
                switchTraffic();//点击路况按钮
                break;

            case R.id.rightbt1://显示全部
                showAllMarker();
                break;
            case R.id.rightbt2://中心
                movemaptodevpositon();
                break;
            case R.id.rightbt3://定位
                enableMyLocation();
                break;
            case R.id.barcontent:
                serachAddessAction();
                break;
        }

    }

    /**
     * Reverse-geocodes the selected item's position through an HTTP geocoder web service and shows
     * the result as message 5. Language is "en" when getLangNo returns 1 and "cn" for any other
     * value. Nothing happens when no item is selected or a lookup is already running.
     */
    private void serachAddessAction(){
        if (isChanging){
            Log.e("serachAddessAction","中文转换中");
            return;
        }
        ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
        if (selectItem != null){
            String langno = "cn";
            int lang =  PublicVarClass.sharedCenter().getLangNo();
            if (lang == 1){
                langno = "en";
            }
            // Latitude comes first; %f prints six decimals, so a position becomes e.g.
            // location=22.543096,114.057865.
            String url = String.format("https://apis.map.qq.com/ws/geocoder/v1/?location=%f,%f&key=YOUR_TENCENT_MAP_KEY&get_poi=1&language=%s",
                    selectItem.getPosition().latitude,selectItem.getPosition().longitude,langno);

            OkHttpUtils.builder().url(url).get().async(new OkHttpUtils.ICallBack() {
                @Override
                public void onSuccessful(Call call, String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        MYJSONObject myjsonObject = new MYJSONObject(jsonObject);
                        int istatus = myjsonObject.getInt("status");
                        // Only status 0 is treated as success; any other status is logged and the
                        // address text is left as it was.
                        if (istatus == 0){
                            JSONObject result = jsonObject.getJSONObject("result");
                            String addressTitle = result.getString("address");
                            // The recommended formatted address, when present and not JSON null,
                            // replaces the plain address field.
                            if (result.has("formatted_addresses") && result.get("formatted_addresses") != JSONObject.NULL){
                                JSONObject formatted_addresses = result.getJSONObject("formatted_addresses");
                                if (formatted_addresses.has("recommend") && formatted_addresses.get("recommend") != JSONObject.NULL){
                                    addressTitle = formatted_addresses.getString("recommend");
                                }
                            }
                            Log.e("serachAddessAction","地址="+addressTitle);
                            String maptypestr = context.getString(R.string.maptype0);
                            if (mDeviceLocate != null){
                                maptypestr = mDeviceLocate.getlocateStsStr(context);
                            }
                            // Appends the locating mode, giving text like "Some Street
                            // 1[<maptypeshow>:<mode>]", with the maptype0 string as the mode when
                            // no status has been fetched yet.
                            addressTitle += "["+context.getString(R.string.maptypeshow)+":"+maptypestr+"]";
                            Message message = new Message();
                            message.what = 5;
                            message.obj = addressTitle;
                            handler.sendMessage(message);
                        }else {
                            Log.e("serachAddessAction","地址逆解析有问题 code"+String.valueOf(istatus));
                        }
                    } catch (JSONException e) {
                        Log.e("serachAddessAction", "errorMsg=json串有问题");
                    }
                    // Cleared after both success and JSON failure so later taps can start a new
                    // lookup.
                    isChanging = false;
                }

                @Override
                public void onError(Call call, int code, String errorMsg) {
                    Log.e("serachAddessAction", "errorMsg=" + errorMsg);
                    isChanging = false;
                }
            });
            // Marks the lookup as running; both callbacks clear it.
            isChanging = true;
        }

    }

    /**
     * Toggles the live track; leftbt3's selected state is the on/off flag, set by TackOn and
     * cleared by TackOff.
     */
    private void switchTraffic(){
        if (binding.leftbt3.isSelected()){
            TackOff();
        }else{
            TackOn();
        }
    }


    /**
     * Toggles between normal and satellite map; leftbt1's selected state mirrors satellite mode,
     * as MapSetDataByType also keeps it in step.
     */
    private void switchMapType(){
        if (binding.leftbt1.isSelected()){
            binding.leftbt1.setSelected(false);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }else{
            binding.leftbt1.setSelected(true);
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }
    }

    /**
     * 打开报警显示
     */
    private void openAlarmShowActivity(){
        //打开报警界面
        Intent intent = new Intent();
        // Passes the current IMEI so the alarm screen knows which device to show.
        intent.putExtra("imei", PublicVarClass.sharedCenter().getCurImei());
        intent.setClass(getContext(), AlarmShowActivity.class);
        startActivity(intent);
    }

    /**
     * Animates, rather than jumps, to the selected item at ZoomSize; does nothing without a
     * selection or position.
     */
    private void movemaptodevpositon(){
        ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
        if (selectItem != null){
            if (selectItem.getPosition() != null){
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectItem.getPosition(), ZoomSize));//重新定位
            }
        }
    }


    /**
     * Fits the camera to every item in the shared list with 10 pixels of padding. Items at exactly
     * 0,0 are left out, so a device without a fix does not stretch the bounds to that point.
     */
    private void showAllMarker(){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<ClusterItem> itemlist = PublicVarClass.sharedCenter().getItemlist();
        for (ClusterItem mitem:itemlist){
            if (mitem.getPosition().latitude == 0 && mitem.getPosition().longitude == 0){
                Log.e("showAllMarker", "0,0点过滤");
            }else{
                builder.include(mitem.getPosition());
            }

        }
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(bounds, 10));
    }

    /**
     * Opens details only when an item is selected, passing the current IMEI and the item's device
     * type.
     */
    private void clickpage2bt5(){
        //详情
        ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
        if (selectItem != null){
            Intent intent = new Intent();
            intent.putExtra("imei", PublicVarClass.sharedCenter().getCurImei());
            intent.putExtra("type", selectItem.getDeviceType());
            intent.setClass(getContext(), DetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The share button itself is hidden in onCreateView, so this is reached mainly through
     * clickpage2bt4 for non-animal types.
     */
    private void clickpage2bt6(){
        //分享
        Log.e("clickpage2bt6","clickpage2bt6");
        ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
        if (selectItem != null){
            Intent intent = new Intent();
            intent.putExtra("imei", PublicVarClass.sharedCenter().getCurImei());
            intent.setClass(getContext(), SettingGridActivity.class);
            startActivity(intent);
        }
    }


    /**
     * For Constant.AnimalType opens the calendar screen with the current IMEI; for other types it
     * behaves like the hidden share button and opens SettingGridActivity. The attached bundle is
     * empty.
     */
    private void clickpage2bt4(){
        //助理 这里要改成老人日历
        if (type == Constant.AnimalType){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            //传递参数给下一个activity
            intent.putExtras(bundle);
            intent.putExtra("imei", PublicVarClass.sharedCenter().getCurImei());
            intent.setClass(getContext(), NurseCalendarActivity.class);
            startActivity(intent);
        }else{
            clickpage2bt6();
        }
    }


    /**
     * 点击围栏按钮
     */
    private void clickpage2bt3(){
        //围栏
        if (type == Constant.AnimalType){
            //跳转到设置页面
            Intent intent = new Intent();
            // For Constant.AnimalType the fence is edited on a separate settings screen instead of
            // the dialog path below.
            intent.putExtra("imei",PublicVarClass.sharedCenter().getCurImei());
            intent.setClass(getContext(), SettingGridAnimalActivity.class);
            startActivity(intent);
        }else {
            //围栏操作
            if (mDeviceLocate == null || mFenceClass == null){
                // Both status and fence must have loaded, because showSetFenceDialog and
                // sendCMDtoSetFence dereference mFenceClass.
                Log.e("clickpage2bt3", "没获取到坐标信息");
                return;
            }
            ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
            if (selectItem == null){
                return;
            }
            showSetFenceDialog(selectItem);
        }
    }
    /**
     * Both branches open the same screen: getMapType 1 selects GGmapHistoryActivity, any other
     * value GDmapHistoryActivity, each with the current IMEI.
     */
    private void clickpage2bt2(){
        if (type == Constant.AnimalType){
            Intent intent = new Intent();
            intent.putExtra("imei", PublicVarClass.sharedCenter().getCurImei());
            if (PublicVarClass.sharedCenter().getMapType() == 1 ) {
                //切换到谷歌历史地图
                intent.setClass(getContext(), GGmapHistoryActivity.class);
            } else {
                //切换到高德历史地图
                intent.setClass(getContext(), GDmapHistoryActivity.class);
            }
            startActivity(intent);
        }else{
            //历史数据
            Intent intent = new Intent();
            intent.putExtra("imei", PublicVarClass.sharedCenter().getCurImei());
            if (PublicVarClass.sharedCenter().getMapType() == 1 ) {
                //切换到谷歌历史地图
                intent.setClass(getContext(), GGmapHistoryActivity.class);
            } else {
                //切换到高德历史地图
                intent.setClass(getContext(), GDmapHistoryActivity.class);
            }
            startActivity(intent);
        }
    }
    /**
     * Navigation uses the coordinates of the last fetched status, not the selected marker, and
     * does nothing until a status has been stored.
     */
    private void clickpage2bt1(){

        if (mDeviceLocate != null){
            NaviDailog dailog = new NaviDailog();
            dailog.initData(context, mDeviceLocate.getLatitude(), mDeviceLocate.getLongitude());
            dailog.show();
        }

    }

    /**
     * Builds the map view in code, adds it to the mapcontent ConstraintLayout and constrains it to
     * fill the parent, then prepares the reverse geocoder and the AMap object.
     */
    private void InitMapView(){
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.mapcontent);

        mapView = new TextureMapView(getContext());

        mapView.setId(View.generateViewId());//添加一个可用id。不然布局不会正常显示
        binding.mapcontent.addView(mapView);
        // A size of 0 means match constraints, so with all four sides tied to the parent the map
        // fills mapcontent.
        set.constrainWidth(mapView.getId(), 0);
        set.constrainHeight(mapView.getId(), 0);
        set.connect(mapView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(mapView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(mapView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(mapView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // Applied after addView because the constraints refer to the new child's id.
        set.applyTo(binding.mapcontent);


        // GeocodeSearch creation can throw AMapException; it is only printed, leaving
        // geocoderSearch null and the map setup below still running.
        try {
            geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(@NonNull RegeocodeResult regeocodeResult, int code) {
                    Log.e("onRegeocodeSearched","code="+String.valueOf(code));
                    // On success the same "[label:mode]" suffix as serachAddessAction is appended;
                    // any other code shows a toast with the number. Either way isChanging is
                    // released.
                    if (code == AMapException.CODE_AMAP_SUCCESS){
                        String maptypestr = context.getString(R.string.maptype0);
                        if (mDeviceLocate != null){
                            maptypestr = mDeviceLocate.getlocateStsStr(context);
                        }
                        String addressTitle = regeocodeResult.getRegeocodeAddress().getFormatAddress() +
                                "["+context.getString(R.string.maptypeshow)+":"+maptypestr+"]";
                        binding.p2tabadress.setText(addressTitle);
                    }else {
                        Toast.makeText(context,"出错码 code="+String.valueOf(code),Toast.LENGTH_SHORT).show();
                    }
                    isChanging = false;
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });

        } catch (AMapException e) {
            e.printStackTrace();
        }
        // init needs mapView, so it runs last.
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check makes init a one-time setup even if InitMapView ran again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);//显示比例

            // Data loading waits for this callback: it flips isPrepared and runs the first
            // doOneUpdate.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    //回调监听
                    Log.e("page2mapFragment","onMapLoaded");
                    isPrepared = true;
                    doOneUpdate();
                }
            });
            initInfoWindow();
        }
    }


    /**
     * Created on the first LoaditemlistToMap call with the shared list; later calls hand the
     * current list to setListUpdate instead of building a new overlay.
     */
    private ClusterOverlay mClusterOverlay;
    /**
     * Must not run before init has set aMap, since the overlay is built on it; doOneUpdate and the
     * handler call it only after the map has loaded.
     */
    public void LoaditemlistToMap(){
        List<ClusterItem> itemlist = PublicVarClass.sharedCenter().getItemlist();
        if (mClusterOverlay == null){
            //第一次新建
            mClusterOverlay = new ClusterOverlay(aMap, itemlist,
                    getActivity().getApplicationContext());
            // A marker tap makes that device current: the IMEI is stored first so handlers that
            // read getCurImei see it, then the address resets, the panel and box update, any track
            // of the previous device is removed, the camera moves and the status is refetched.
            mClusterOverlay.setOnClusterClickListener(new ClusterClickListener() {
                @Override
                public void onClick(Marker marker, ClusterItem clusterItem) {
                    //单击Marker
                    Log.e("onClick", "marker onClick name=" + clusterItem.getName());
                    PublicVarClass.sharedCenter().setCurImei(clusterItem.getDeviceImei());
                    setAddressTitleToNull();
                    updateSelectImeiView(clusterItem);//刷新信息的名字，状态颜色，地址，图标等
                    DoNoSelectclusterItemView(false);//让信息盒子显示
                    TackOff();//取消轨迹
                    updateSelectImeiOnMap(clusterItem);
                    getDevDataAction(clusterItem.getDeviceImei());//获取数据详细信息
                }
            });
            // From here on the overlay asks getView for marker views.
            mClusterOverlay.setClusterRenderer(this);
        }else{
            //更新数据
            mClusterOverlay.setListUpdate(itemlist);
        }


    }


    /**
     * Builds one marker view: the select layout when isselect is true, otherwise the plain one. A
     * non-null drawable is preferred over resid. deviceStatus 1 picks the move background, 2 the
     * normal one, and any other value the offline one, e.g. status 0 with isselect false gives
     * marker_bg_offline.
     */
    @Override
    public View getView(Drawable drawable, int resid, int deviceStatus,boolean isselect) {
        if (isselect){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_bg_select, null);
            CircleImageView markerImage = view.findViewById(R.id.marker_item_icon);
            RelativeLayout mbg = view.findViewById(R.id.marker_item_bg);
            if (drawable != null){
                markerImage.setImageDrawable(drawable);
            }else{
                markerImage.setImageResource(resid);
            }
            if (deviceStatus == 1){
                mbg.setBackgroundResource(R.drawable.marker_move_select);
            }else if (deviceStatus == 2){
                mbg.setBackgroundResource(R.drawable.marker_select);
            }else{
                mbg.setBackgroundResource(R.drawable.marker_offline_select);
            }
            return view;
        }else{
            View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_bg, null);
            CircleImageView markerImage = view.findViewById(R.id.marker_item_icon);
            RelativeLayout mbg = view.findViewById(R.id.marker_item_bg);
            if (drawable != null){
                markerImage.setImageDrawable(drawable);
            }else{
                markerImage.setImageResource(resid);
            }
            if (deviceStatus == 1){
                mbg.setBackgroundResource(R.drawable.marker_bg_move);
            }else if (deviceStatus == 2){
                mbg.setBackgroundResource(R.drawable.marker_bg);
            }else{
                mbg.setBackgroundResource(R.drawable.marker_bg_offline);
            }
            return view;
        }
    }


    /**
     * 上单元或者下单元
     * @param direc true上一页，false下一页
     */
    private void clickUpOrDownLay(boolean direc){
        // The track belongs to the device being left, so it is removed before switching.
        TackOff();//切换imei，先取消轨迹吧
        // switchItemList returns the previous (true) or next (false) item, or null, in which case
        // only a log is written.
        ClusterItem clusterItem = PublicVarClass.sharedCenter().switchItemList(direc);
        if (clusterItem != null){
            // Forced true so the camera always follows a page switch even if
            // setMarkerIsCenter(false) was called.
            isCenter = true;
            setAddressTitleToNull();
            PublicVarClass.sharedCenter().setCurImei(clusterItem.getDeviceImei());
            Log.e("clickUpOrDownLay","new imei="+clusterItem.getDeviceImei());
            updateSelectImeiView(clusterItem);//刷新信息
            DoNoSelectclusterItemView(false);//显示信息盒子
            updateSelectImeiOnMap(clusterItem);//移动地图中心
            getDevDataAction(clusterItem.getDeviceImei());//获取信息
        }else {
            Log.e("clickUpOrDownLay","clusterItem=null");
        }
    }


    /**
     * 刷新页面主要的东西
     * @param clusterItem
     */
    private void updateSelectImeiView(ClusterItem clusterItem){
        // Name and status image are refreshed every time, but the type-specific style is applied
        // only when the device type differs from type. Example: type is -1 after onCreateView, so
        // an AnimalType item switches labels, icons and button images, and MapSetDataByType sets
        // zoom 15 and satellite view; the next AnimalType item logs and skips the restyle.
        if (clusterItem != null){
            binding.p2tabname.setText(clusterItem.getName());
            binding.p2tabstatusimg.setImageResource(clusterItem.getMapStatusImg());
            Log.e("updateSelectImeiView", "type="+String.valueOf(type));
            // Changing type here also changes how updateDevCurrentView, updateFenceView and the
            // button handlers behave.
            if (type != clusterItem.getDeviceType()){
                //跟之前的风格不一样，要切换下风格了
                type = clusterItem.getDeviceType();
                MapSetDataByType(type);
                //1、按钮不一样,2、图标不一样,3、标题不一样,4、状态颜色不一样,5、隐藏第一个按钮
                if (type == Constant.AnimalType){
                    //老人数据。
                    binding.textView1.setText(getString(R.string.p2tv1));
                    // Cell labels for AnimalType; updateDevCurrentView fills cells 1 and 2 with
                    // temperature and step values to match.
                    binding.textView2.setText(getString(R.string.p2tv5));
                    binding.textView3.setText(getString(R.string.setting));
                    binding.textView4.setText(getString(R.string.p2tv6));
                    binding.p2tabt2.setText(getString(R.string.p2tabtn1));
                    binding.p2tabt1.setText(getString(R.string.p2tabtn2));
                    // The detail button stays hidden for this type; DoNoSelectclusterItemView
                    // repeats the rule when the box is shown again.
                    binding.page2bt5.setVisibility(View.GONE);//隐藏详情按钮
                    binding.p2tabimg1.setImageResource(R.drawable.temperature);
                    binding.p2tabimg2.setImageResource(R.drawable.stepnumber);
                    binding.p2tabimg3.setImageResource(R.drawable.signala3);
                    binding.p2tabimg4.setImageResource(R.drawable.powera);

                    binding.imageView1.setImageResource(R.drawable.page2ba1);
                    binding.imageView2.setImageResource(R.drawable.page2ba2);
                    binding.imageView3.setImageResource(R.drawable.page2ba3);
                    binding.imageView4.setImageResource(R.drawable.page2ba4);

                    binding.righttv2.setText(R.string.righttv2a);

                    binding.rightig2.setImageResource(R.drawable.p2r2a);
                    binding.rightig3.setImageResource(R.drawable.p2r3a);
                    binding.leftig1.setImageResource(R.drawable.p2l1a);
                    binding.leftig2.setImageResource(R.drawable.p2l3a);
                    binding.leftig3.setImageResource(R.drawable.p2r1a);
                    binding.rightig1.setImageResource(R.drawable.p2l2a);
                }else{
                    //普通kids数据
                    binding.textView1.setText(getString(R.string.p2tv1));
                    binding.textView2.setText(getString(R.string.p2tv5));
                    binding.textView3.setText(getString(R.string.p2tv3));
                    binding.textView4.setText(getString(R.string.p2tv4));
                    binding.p2tabt1.setText(getString(R.string.p2tabt1));
                    binding.p2tabt2.setText(getString(R.string.p2tabt2));
                    // The detail button is restored when switching back from AnimalType.
                    binding.page2bt5.setVisibility(View.VISIBLE);
                    binding.p2tabimg1.setImageResource(R.drawable.model);
                    binding.p2tabimg2.setImageResource(R.drawable.acc);
                    binding.p2tabimg3.setImageResource(R.drawable.signal3);
                    binding.p2tabimg4.setImageResource(R.drawable.power);

                    binding.imageView1.setImageResource(R.drawable.page2b1);
                    binding.imageView2.setImageResource(R.drawable.page2b5);
                    binding.imageView3.setImageResource(R.drawable.page2b3);
                    binding.imageView4.setImageResource(R.drawable.page2b4);


                    binding.righttv2.setText(R.string.righttv2);

                    binding.rightig2.setImageResource(R.drawable.p2r2);
                    binding.rightig3.setImageResource(R.drawable.p2r3);
                    binding.leftig1.setImageResource(R.drawable.p2l1);
                    binding.leftig2.setImageResource(R.drawable.p2l3);
                    binding.leftig3.setImageResource(R.drawable.p2r1);
                    binding.rightig1.setImageResource(R.drawable.p2l2);
                }
            }else{
                Log.e("updateSelectImeiView", "不切换风格");
            }
        }
    }

    /**
     * Fills the six value cells from a fetched status; the parameter shadows the field of the same
     * name. Cells 1 and 2 are temperature and steps for Constant.AnimalType, mode and ACC for
     * other types; cells 3 to 6 and the status text are shared.
     */
    private void updateDevCurrentView(@Nullable DeviceLocate mDeviceLocate) {
        if (mDeviceLocate == null)
            return;
        Log.e("updateDevCurrentView", mDeviceLocate.getDeviceImei());
        if (type == Constant.AnimalType){
            //老人数据,
            binding.p2tabc1.setText(mDeviceLocate.getTemperatureStr());
            binding.p2tabc2.setText(mDeviceLocate.getStepStr());//显示步数
            binding.p2tabc3.setText(mDeviceLocate.getStarStr());
            binding.p2tabc4.setText(mDeviceLocate.getValtAndPowerStr());
        }else{
            //普通kids数据
            binding.p2tabc3.setText(mDeviceLocate.getStarStr());
            binding.p2tabc4.setText(mDeviceLocate.getValtAndPowerStr());
            binding.p2tabc1.setText(mDeviceLocate.getModeStr());

            binding.p2tabc2.setText(mDeviceLocate.getACCStr(getContext()));
        }
        binding.p2tabc5.setText(mDeviceLocate.getSignalTimeStr());
        binding.p2tabc6.setText(mDeviceLocate.getStsTimeTimeStr());
        binding.p2tabstatus.setText(mDeviceLocate.getStatusStr(getContext()));
    }

    /**
     * Draws the fence when defense is on and removes it when off. The radius is clamped to at
     * least 1 metre, e.g. a stored radius of 0 draws a 1 m circle.
     */
    private void updateFenceView(@Nullable FenceClass mfenceClass){
        if (mfenceClass == null)
            return;
        Log.e("updateFenceView", "getRadius="+String.valueOf(mfenceClass.getRadius()));
        if (mfenceClass.getIsDefenseByBoolean()){
            int radius = mfenceClass.getRadius();
            if (radius < 1)
                radius = 1;
            LatLng latLng = new LatLng(mfenceClass.getDeLatitude(),mfenceClass.getDeLongitude());

            // The circle is created once and then moved or resized, so repeated updates do not
            // stack circles.
            if (circle == null){
                //添加围栏
                circle = aMap.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(radius)
                        .fillColor(0x305771BB)
                        .strokeColor(0xff5771BB)
                        );
            }else{
                circle.setRadius(radius);
                circle.setCenter(latLng);
            }


            //这里改变围栏图标的样式
            if (type != Constant.AnimalType){
                binding.imageView3.setImageResource(R.drawable.page2b3f);
                binding.textView3.setText(getString(R.string.p2tv3f));
            }
        }else {
            if (circle != null){
                //围栏取消,移除围栏
                circle.remove();
                circle = null;
            }
            if (type != Constant.AnimalType){
                binding.imageView3.setImageResource(R.drawable.page2b3);
                binding.textView3.setText(getString(R.string.p2tv3));
            }

        }
    }

    /**
     * true hides the info box together with the side columns; false shows them again, with the
     * detail button only for non-animal types.
     */
    private void DoNoSelectclusterItemView(boolean hide){
        if (hide){
            //让信息盒子隐藏
            binding.page2bt7.setVisibility(View.GONE);
            binding.page2bt5.setVisibility(View.GONE);
            binding.barmain.setVisibility(View.GONE);
            binding.mleftlay.setVisibility(View.GONE);
            binding.mrightlay.setVisibility(View.GONE);
        }else{
            //让信息盒子显示
            binding.page2bt7.setVisibility(View.VISIBLE);

            if (type == Constant.AnimalType){
                //老人不显示详情按钮
                binding.page2bt5.setVisibility(View.GONE);
            }else{
                binding.page2bt5.setVisibility(View.VISIBLE);
            }
            binding.barmain.setVisibility(View.VISIBLE);
            binding.mleftlay.setVisibility(View.VISIBLE);
            binding.mrightlay.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 按需移动地图到设备位置并查询地址，轨迹开启时追加轨迹点
     * @param clusterItem item
     */

    private void updateSelectImeiOnMap(ClusterItem clusterItem){
        // Null items are ignored, so callers may pass the result of getSelectItem directly.
        if (clusterItem == null)
            return;

        // Uses moveCamera, not animateCamera, so the jump is immediate; the address lookup follows
        // because the view now centres on this device.
        if (isCenter){
            //是否移动地图
            if (clusterItem.getPosition() != null){
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(clusterItem.getPosition(), ZoomSize));//新地图一开始移动到设备中心
            }
            serachAddessAction();
        }else {
            isCenter = true;//下一次更新要改了
        }

        // While tracking, a point is appended only when the position differs from the last point.
        // Example: last point 22.5,114.0 and a refresh at the same spot adds nothing; a refresh at
        // 22.51,114.0 adds a point, redraws the line and recentres the camera.
        if (isTrack){
            //画轨迹
            if (mlinelist != null){
                LatLng lasttLatLng = mlinelist.get(mlinelist.size()-1);
                if (lasttLatLng.latitude != clusterItem.getPosition().latitude ||
                        lasttLatLng.longitude != clusterItem.getPosition().longitude){
                    //位置变化了，只有位置改变的情况下才更新
                    mlinelist.add(clusterItem.getPosition());
                    mypolyline.setPoints(mlinelist);//更新点的变化
                    //移动地图中心
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(clusterItem.getPosition(), ZoomSize));
                }
            }
        }
    }


    /**
     * 获取数据dev
     * @param deviceImei imei
     */
    private void getDevDataAction(String deviceImei) {
        // Empty or null IMEIs are ignored, so no request is sent when nothing is selected.
        if (TextUtils.isEmpty(deviceImei)) {
            return;
        }
        Log.e("getDevDataAction", "deviceImei="+deviceImei);
        // Fetches one device's status with the session token in the authentication header. On
        // retCode 1 the parsed status replaces mDeviceLocate and message 1 is posted; any other
        // retCode, a JSON error or a network error posts message 0 through onErrorAction.
        OkHttpUtils.builder() //创建一个OkHttpUtils的构造器
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/status/deviceLocate") //请求接口。如果需要传参拼接到接口后面。
                .addParam("deviceImei", deviceImei)//添加参数
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false) //请求的方法
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        //请求成功回调
                        Log.e("getDevDataAction","data="+data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1){
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                MYJSONObject resultObjectM = new MYJSONObject(resultObject);
                                String name = resultObjectM.getString("deviceImei");
                                DeviceLocate deviceLocate = new DeviceLocate();
                                deviceLocate.setAccSts(resultObjectM.getString("accSts"));
                                deviceLocate.setAccTime(resultObjectM.getLong("accTime"));
                                deviceLocate.setCourse(resultObjectM.getInt("course"));
                                deviceLocate.setDeviceImei(name);
                                deviceLocate.setElectricity(resultObjectM.getInt("electricity"));
                                // The server position is converted from WGS-84 to GCJ-02 before
                                // storing, so it lines up with the AMap tiles; gg[0] is latitude
                                // and gg[1] longitude.
                                double[] gg = PositionUtil.gps84_To_Gcj02(resultObjectM.getDouble("latitude"),resultObjectM.getDouble("longitude"));
                                deviceLocate.setLatitude(gg[0]);
                                deviceLocate.setLongitude(gg[1]);
                                deviceLocate.setStsTime(resultObjectM.getLong("stsTime"));
                                deviceLocate.setLocateSts(resultObjectM.getInt("locateSts"));
                                deviceLocate.setMode1Count(resultObjectM.getLong("mode1Count"));
                                deviceLocate.setMode2Count(resultObjectM.getLong("mode2Count"));
                                deviceLocate.setName(resultObjectM.getString("name"));
                                deviceLocate.setSignalTime(resultObjectM.getLong("signalTime"));
                                deviceLocate.setSpeed(resultObjectM.getDouble("speed"));
                                deviceLocate.setVoltage(resultObjectM.getDouble("voltage"));
                                deviceLocate.setOnline(resultObjectM.getBoolean("online"));
                                deviceLocate.setMoving(resultObjectM.getBoolean("isMoving"));
                                //老人新增数据
                                deviceLocate.setStep(resultObjectM.getInt("step"));
                                deviceLocate.setBeidouStar(resultObjectM.getInt("beidouStar"));
                                deviceLocate.setGpsStar(resultObjectM.getInt("gpsStar"));
                                deviceLocate.setGsmSignal(resultObjectM.getInt("gsmSignal"));
                                deviceLocate.setTemperature(resultObjectM.getString("temperature"));
                                //老人新增数据结束
                                deviceLocate.setDeviceType(Integer.parseInt(resultObjectM.getString("deviceType")));
                                String stsIcon = resultObjectM.getString("stsIcon");
                                if (!TextUtils.isEmpty(stsIcon))
                                    deviceLocate.setOriginIcon("http://files.example:8888/"+stsIcon);//设置状态图标
                                long flowExpire = resultObjectM.getLong("flowExpire");//流量到期
                                long userExpire = resultObjectM.getLong("userExpire");//其他到期
                                int enableSts = resultObjectM.getInt("enableSts");//过期状态
                                String enableDate = resultObjectM.getString("enableDate");//过期日期
                                deviceLocate.setFlowExpire(flowExpire);
                                deviceLocate.setUserExpire(userExpire);
                                deviceLocate.setEnableSts(enableSts);
                                deviceLocate.setEnableDate(enableDate);
                                deviceLocate.setIcon(Integer.parseInt(resultObjectM.getString("icon")));
                                // The field is assigned before the message is sent, so
                                // handleMessage case 1 reads the new status.
                                mDeviceLocate = deviceLocate;
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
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
                        //请求失败回调
                        Log.e("onError", "code="+String.valueOf(code)+" errorMsg"+errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * 获取围栏
     * @param deviceImei imei
     */
    private void getFenceAction(String deviceImei) {
        // Empty IMEIs are ignored just as in getDevDataAction.
        if (TextUtils.isEmpty(deviceImei))
            return;

        // Same request pattern as getDevDataAction, against the fence query endpoint. On retCode 1
        // the fence, with its centre converted from WGS-84 to GCJ-02, replaces mFenceClass and
        // message 2 is posted; failures post message 0.
        OkHttpUtils.builder() //创建一个OkHttpUtils的构造器
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/dynamic/fence/queryFence") //请求接口。如果需要传参拼接到接口后面。
                .addParam("deviceImei", deviceImei)//添加参数
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false) //请求的方法
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        //请求成功回调
                        Log.e("getDevDataAction","data="+data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1){
                                JSONObject resultObject = jsonObject.getJSONObject("result");
                                MYJSONObject resultObjectM = new MYJSONObject(resultObject);
                                String name = resultObjectM.getString("deviceImei");
                                FenceClass fenceClass = new FenceClass();
                                fenceClass.setDeviceImei(name);
                                fenceClass.setAutoDefense(resultObjectM.getInt("autoDefense"));
                                double[] gg = PositionUtil.gps84_To_Gcj02(resultObjectM.getDouble("deLatitude"),resultObjectM.getDouble("deLongitude"));
                                fenceClass.setDeLatitude(gg[0]);
                                fenceClass.setDeLongitude(gg[1]);
                                fenceClass.setRadius(resultObjectM.getInt("radius"));
                                fenceClass.setIsDefense(resultObjectM.getString("isDefense"));
                                mFenceClass = fenceClass;
                                Message message = new Message();
                                message.what = 2;
                                handler.sendMessage(message);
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
                        //请求失败回调
                        Log.e("onError", "code="+String.valueOf(code)+" errorMsg"+errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * 设置围栏
     * @param postjson json
     */
    private void setDefenceAction(JSONObject postjson) {
        // Sends the prepared fence JSON as the request body; retCode 1 posts message 4, which
        // updates the local fence without refetching it, while failures post message 0.
        Log.e("setDefenceAction",postjson.toString());
        OkHttpUtils.builder() //创建一个OkHttpUtils的构造器
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/dynamic/fence/updateFence") //请求接口。如果需要传参拼接到接口后面。
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true, postjson) //请求的方法
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        //请求成功回调
                        Log.e("setDefenceAction","data="+data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            if (retCode == 1){
                                Message message = new Message();
                                message.what = 4;
                                handler.sendMessage(message);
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
                        //请求失败回调
                        Log.e("onError", "code="+String.valueOf(code)+" errorMsg"+errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Every failure path in the HTTP helpers ends here, so they all share the toast and
     * pending-add cleanup of message 0.
     */
    private void onErrorAction(){
        //错误时候回调
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }


    /**
     * 刷新一次数据
     */
    public void doOneUpdate(){
        // Refreshes only after the map has loaded. When the shared device list is more than 5000
        // ms old it sends an "onLoadOnce" broadcast and returns without drawing, e.g. a list
        // updated 7 s ago triggers the broadcast, one updated 3 s ago is drawn at once.
        if (isPrepared){
            //加载好了，可以更新了
            if (System.currentTimeMillis() - PublicVarClass.sharedCenter().getLastUpdateTimeByDevList() > 5000){
                //超过5秒没更新，主动更新一次
                Log.e("doOneUpdate2", "onLoadOnce");
                Intent intent = new Intent("onLoadOnce");
                getContext().sendBroadcast(intent);// 发送 广播，更新设备
                return;
            }else{
                Log.e("doOneUpdate2","刷新一次");
            }
            // With a selected item: redraw markers, panel and camera, then refetch its status.
            ClusterItem clusterItem = PublicVarClass.sharedCenter().getSelectItem();
            if (clusterItem !=null){
                LoaditemlistToMap();//加载数据到地图
                updateSelectImeiView(clusterItem);//刷新界面
                updateSelectImeiOnMap(clusterItem);//移动地图中心
                getDevDataAction(clusterItem.getDeviceImei());//获取数据详细信息
            }else{
                Log.e("doOneUpdate","clusterItem=null");
                String mselectimei = PublicVarClass.sharedCenter().getCurImei();
                // No current IMEI: the info box is hidden and the camera goes to the first item,
                // if any.
                if (TextUtils.isEmpty(mselectimei)){
                    Log.e("updateSelectImeiView", "mselectimei=null");//没有选择imei
                    DoNoSelectclusterItemView(true);
                    LoaditemlistToMap();
                    //选择默认移动到第一个
                    List<ClusterItem> itemlist = PublicVarClass.sharedCenter().getItemlist();
                    if (itemlist.size() > 0)
                        updateSelectImeiOnMap(itemlist.get(0));
                }else {
                    Log.e("updateSelectImeiView", "mselectimei="+mselectimei);
                    // A current IMEI with no matching item: the status is fetched with isNeedAdd
                    // set, and message 1 adds the item to the list.
                    isNeedAdd = true;
                    getDevDataAction(mselectimei);//需要下载数据到列表，不然存在查找不到imei的情况
                }
            }
        }
    }



    /**
     * True while a one-shot location request is running; MapsetOnceLocation ignores new requests
     * until MapLocationFinish clears it.
     */
    private boolean isLocation;
    /**
     * Built lazily on the first location request and reused afterwards; stopped and released in
     * onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Both coarse and fine location must be granted before locating; otherwise both are requested
     * and the flow continues in onRequestPermissionsResult.
     */
    private void enableMyLocation(){
        if ((ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            if (aMap != null){
                MapsetOnceLocation();
            }
        }else{
            // 未获得位置权限，发起权限申请。
            Log.e("page2Fragment","requestPermissions");
            requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION }, Constant.LOCATION_PERMISSION_REQUEST_CODE); // 申请的权限。
        }
    }

    /**
     * 请求权限结果，对应上面的requestPermissions请求定位权限，请求码为1
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Continues only if the first result is a grant of coarse location, then rechecks both
        // permissions, since fine location may have been refused.
        if (requestCode == Constant.LOCATION_PERMISSION_REQUEST_CODE) {
            Log.e("Permission", "onRequestPermissionsResult");
            // 用户操作完成后，将回调该方法，此时需要再次判断获取状态。
            if (permissions.length < 1 || grantResults.length < 1 || !Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0]) || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                return;
            }
            Log.e("Permission", "permissions[0]="+permissions[0]);
            if (permissions.length > 1)
                Log.e("Permission", "permissions[1]="+permissions[1]);
            // 获取到了权限，作相应处理。
            if (aMap != null){
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "没有权限");
                    return;
                }
                MapsetOnceLocation();
            }
            Log.e("Permission", "权限回应");
        }
    }


    /**
     * Lets callers skip the next camera move; updateSelectImeiOnMap consumes the false value and
     * restores true.
     */
    public void setMarkerIsCenter(boolean iscenter){
        isCenter = iscenter;
    }

    /**
     * Resets the address text and removes any track when this page is shown again.
     */
    public void ChangeToMapAction(){
        //当切换到map的时候就执行这个。
        setAddressTitleToNull();
        TackOff();
    }

    /**
     * Shows the placeholder until a new address lookup finishes.
     */
    private void setAddressTitleToNull() {
        binding.p2tabadress.setText(R.string.p2addressps);
    }




    /**
     * The info window binding is inflated on first use and reused for every marker, with only the
     * title text changed; getInfoContents returns null because getInfoWindow supplies the whole
     * window.
     */
    private void initInfoWindow(){
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            InfowindowmapBinding bindinginfo = null;
            @Override
            public View getInfoWindow(Marker marker) {
                if (bindinginfo == null){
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
     * 地图放大或者缩小
     * @param isOut
     */
    private void MapSetZoomSizeInOrOut(Boolean isOut) {
        // Zooms one level out (true) or in (false); ZoomSize is not changed, so the next centre
        // move returns to the preset zoom.
        if (aMap != null){
            if (isOut)
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
            else
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
            Log.e("MapSetZoomSizeInOrOut", "size="+String.valueOf(aMap.getCameraPosition().zoom));
        }
    }

    /**
     * Applies per-type map defaults and overwrites the user's normal or satellite choice:
     * AnimalType gets zoom 15 and satellite, others zoom 18 and normal.
     */
    private void MapSetDataByType(int deviceType){
        if (deviceType == Constant.AnimalType){
            //老人
            ZoomSize = 15;
            binding.leftbt1.setSelected(true);
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }else{
            ZoomSize = 18;
            binding.leftbt1.setSelected(false);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }


    /**
     * 定位一次
     */
    private void MapsetOnceLocation(){
        // Requests one high-accuracy fix of the phone's position. The client is built once; if
        // that throws, it is nulled and a toast shown, so the next call tries again.
        if (isLocation){
            Log.e("MapsetOnceLocation", "定位中，别重复操作");
            return;
        }

        if (mLocationClient == null){
            try {
                mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                /**
                 * 设置是否只定位一次,默认为false
                 */
                option.setOnceLocation(true);
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Asks for the latest fix rather than the first one available.
                option.setOnceLocationLatest(true);
                mLocationClient.setLocationOption(option);
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            if (aMapLocation.getErrorCode() == 0) {
                                //可在其中解析aMapLocation获取相应内容。
                                Log.e("MapsetOnceLocation", String.valueOf(aMapLocation.getLatitude())+","+String.valueOf(aMapLocation.getLongitude()));
                                setLocationMaker(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                            } else {
                                //定位失败
                                Log.e("MapsetOnceLocation", String.valueOf(aMapLocation.getErrorCode()));
                                Toast.makeText(context,aMapLocation.getErrorInfo(),Toast.LENGTH_SHORT).show();
                            }
                            // The busy flag is cleared after success, error code or null result
                            // alike.
                            MapLocationFinish();
                        } else {
                            Toast.makeText(context,context.getString(R.string.locerror),Toast.LENGTH_SHORT).show();
                            MapLocationFinish();
                        }
                    }
                });
            }catch (Exception e){
                mLocationClient = null;
                Toast.makeText(context,"手机定位功能启动失败!",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (mLocationClient == null){
            Log.e("MapsetOnceLocation", "定位启动失败：mLocationClient==null");
            return;
        }
        Log.e("MapsetOnceLocation", "定位启动");
        // Set just before starting, so a second tap during the fix is ignored.
        isLocation = true;
        mLocationClient.startLocation();
    }

    /**
     * Ends the one-shot location, allowing the next request.
     */
    private void MapLocationFinish(){
        isLocation = false;
    }

    /**
     * Marker for the phone's own position; created on the first fix and moved afterwards.
     */
    private Marker mlocationMaker;
    /**
     * The marker icon comes from the markeruserd layout, centred on the point with anchor 0.5,0.5;
     * the camera recentres without changing zoom.
     */
    private void setLocationMaker(double Latitude, double Longitude){
        LatLng point = new LatLng(Latitude, Longitude);
        if (mlocationMaker == null){
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromView(LayoutInflater.from(getContext()).inflate(R.layout.markeruserd, null));
            MarkerOptions options = new MarkerOptions()
                    .position(point).anchor(0.5f, 0.5f).icon(bitmapDescriptor);
            mlocationMaker = aMap.addMarker(options);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(point));//移动到手机位置
        }else{
            mlocationMaker.setPosition(point);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(point));//移动到手机位置
        }
    }


    /**
     * 轨迹相关东西
     */
    private boolean isTrack;
    /**
     * Starts a live track: a new 10-pixel blue polyline seeded with the selected item's position.
     * Without a selection the point list starts empty, and isTrack lets updateSelectImeiOnMap
     * append later positions.
     */
    private void TackOn(){
        binding.leftbt3.setSelected(true);
        mypolyline = aMap.addPolyline(new PolylineOptions());
        mypolyline.setWidth(10);
        mypolyline.setColor(context.getColor(R.color.blue));

        mlinelist = new ArrayList<>();
        ClusterItem selectItem = PublicVarClass.sharedCenter().getSelectItem();
        if (selectItem != null){
            mlinelist.add(selectItem.getPosition());
            mypolyline.setPoints(mlinelist);
        }
        isTrack = true;
    }
    /**
     * Removes the line and its points; both fields are null-checked, so it can run when no track
     * exists, as the marker tap and page switch handlers do.
     */
    private void TackOff(){
        binding.leftbt3.setSelected(false);
        isTrack = false;
        if (mypolyline != null){
            mypolyline.remove();
            mypolyline = null;
        }
        if (mlinelist != null){
            mlinelist.clear();
            mlinelist = null;
        }
    }


    /**
     * 显示设置围栏
     * @param clusterItem
     */
    private void showSetFenceDialog(final ClusterItem clusterItem) {
        // An active fence is turned off at once with radius 200 and no dialog; otherwise the
        // dialog asks for a radius and sends it.
        if (mFenceClass.getIsDefenseByBoolean()) {
            //围栏打开状态，就直接关闭
            sendCMDtoSetFence(clusterItem, 200);
            return;
        }
        new SetFenceDialog().show(context, new SetFenceDialog.OnSetFenceDialogSettingClickListener() {
            @Override
            public void onClick(int radius) {
                sendCMDtoSetFence(clusterItem, radius);
            }
        });
    }


    /**
     * 发送设置围栏的指令
     * @param radius radius
     */
    private void sendCMDtoSetFence(ClusterItem clusterItem,int radius) {
        // Builds the fence update request. The position is converted from GCJ-02 back to WGS-84,
        // the reverse of what getFenceAction applies. isDefense is the opposite of the current
        // state, e.g. current "1" sends "0". SetRadius is recorded before the request so message 4
        // can apply it to the local fence.
        LatLng latLng = clusterItem.getPosition();
        double[] gg = PositionUtil.gcj02_To_Gps84(latLng.latitude, latLng.longitude);

        JSONObject postjson = new JSONObject();
        try {
            postjson.put("deviceImei", clusterItem.getDeviceImei());
            postjson.put("deLatitude", gg[0]);
            postjson.put("deLongitude", gg[1]);
            postjson.put("radius", radius);
            postjson.put("autoDefense", mFenceClass.getAutoDefense());
            String isdefense = "1";
            if (mFenceClass.getIsDefenseByBoolean()){
                isdefense = "0";
            }
            postjson.put("isDefense", isdefense);
            SetRadius = radius;
            setDefenceAction(postjson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
