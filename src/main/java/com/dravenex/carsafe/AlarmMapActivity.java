/*
 * Shows one alarm or stop position on an AMap map. onCreate builds the layout, adds a map view and
 * a label in code, then reads the intent extras. When the map finishes loading, the listener fills
 * the label. If an AlarmShowItem arrived, intiView converts its coordinates, drops a marker with
 * an open info window and centres the camera on it. The hadex extra switches both the title and
 * the info window between a stop-point layout and a full alarm layout, and each lifecycle callback
 * forwards to the map view.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dravenex.carsafe.customcontrol.StrokeTextView;
import com.dravenex.carsafe.databinding.AlarmmappageBinding;
import com.dravenex.carsafe.databinding.InfowindowalramBinding;
import com.dravenex.carsafe.model.AlarmShowItem;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.tools.PositionUtil;

//报警定位添加
public class AlarmMapActivity extends BaseActivity implements View.OnClickListener{
    private Context context = this;
    private AlarmmappageBinding binding;
    private AlarmShowItem mAlarmShowItem;
    /**
     * True when the intent marks the point as a stop; read in onCreate for the title and again on
     * every info window render to choose which lines show.
     */
    private boolean hadex;
    /**
     * Label overlaid on the map; its text is set only after the map has loaded, because it
     * includes the map's approval number.
     */
    private StrokeTextView  mSTHtv;
    //地图相关变量
    private TextureMapView mapView;
    private AMap aMap;
    private LatLng point;
    private Marker changeMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before InitMapView, which adds the map into binding.mapcontent;
        // setContentView runs last, once the views are in place.
        binding = AlarmmappageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        InitMapView();
        // mapView is created inside InitMapView, so this call must come after it.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        Intent intent = getIntent();
        hadex = intent.getBooleanExtra("hadex", false);
        if (hadex) {
            binding.tvtitle.setText(R.string.stoppoit);
        }
        // Stays null when the extra is absent; the map-loaded listener then shows an error toast
        // instead of a marker.
        mAlarmShowItem = (AlarmShowItem) intent.getSerializableExtra("AlarmShowItem");
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    //界面实例化
    private void InitMapView( ){
        // Cloning first copies the constraints of the views already in mapcontent, so applyTo at
        // the end keeps them while adding rules for the two views created below.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.mapcontent);
        //初始化地图
        mapView = new TextureMapView(context);
        mapView.setId(View.generateViewId());
        binding.mapcontent.addView(mapView);
        // A size of 0 means match-constraints, so with all four edges tied to the parent the map
        // fills mapcontent.
        set.constrainWidth(mapView.getId(), 0);
        set.constrainHeight(mapView.getId(),  0);
        set.connect(mapView.getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
        set.connect(mapView.getId(),ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT);
        set.connect(mapView.getId(),ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT);
        set.connect(mapView.getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
        // Added after the map so it draws on top, at its natural size, pinned to the top-left
        // corner with a 20-pixel margin.
        mSTHtv = Constant.getSTHTextView(context);
        binding.mapcontent.addView(mSTHtv);
        set.constrainWidth(mSTHtv.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
        set.constrainHeight(mSTHtv.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
        set.connect(mSTHtv.getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP,20);
        set.connect(mSTHtv.getId(),ConstraintSet.LEFT,ConstraintSet.PARENT_ID,ConstraintSet.LEFT,20);
        set.applyTo(binding.mapcontent);
        // aMap is null on the first call, so the map and its load listener are set up only once.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                //地图加载完成方法
                @Override
                public void onMapLoaded() {
                    Log.e("AlarmMapActivity", "onMapLoaded");
                    mSTHtv.setText(context.getString(R.string.sth2)+ aMap.getMapContentApprovalNumber()+"\n"+context.getString(R.string.sth1));
                    if (mAlarmShowItem == null) {
                        Toast.makeText(context, getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    } else {
                        intiView();//设备车辆信息
                    }
                }
            });
        }
    }

    private void intiView() {
        Log.e("AlarmMapActivity", "intiView");
        // The helper's result is read as latitude at index 0 and longitude at index 1.
        double[] temp = PositionUtil.gps84_To_Gcj02(mAlarmShowItem.getLatitude(), mAlarmShowItem.getLongitude());
        point = new LatLng(temp[0], temp[1]);
        // The marker icon is a layout inflated against mapView without attaching, given the stop
        // background, then rendered into a bitmap.
        View view = LayoutInflater.from(context).inflate(R.layout.markerstartorend, mapView,false);
        ((ConstraintLayout) view.findViewById(R.id.linearLayout)).setBackgroundResource(R.drawable.markerstop);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        // Anchor (0.5, 1) puts the bottom centre of the icon on the point, so the tip of the pin
        // marks the position.
        MarkerOptions options = new MarkerOptions().position(point).anchor(0.5f, 1).icon(bitmapDescriptor);
        changeMarker = aMap.addMarker(options);
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // One binding is inflated on the first render and reused, with its texts overwritten
            // each time.
            InfowindowalramBinding bindinginfo=null;

            @Override
            public View getInfoWindow(Marker marker) {
                if (bindinginfo == null) {
                    bindinginfo = InfowindowalramBinding.inflate(getLayoutInflater());
                }
                bindinginfo.tv1.setText(mAlarmShowItem.getImei());
                // Stop mode shows only the IMEI and alarm content; otherwise the second line shows
                // the status time, and two more lines show alarm time and type.
                if (hadex) {
                    bindinginfo.tv2.setText(mAlarmShowItem.getAlarmContent());
                    bindinginfo.tv3.setVisibility(View.GONE);
                    bindinginfo.tv4.setVisibility(View.GONE);
                } else {
                    bindinginfo.tv3.setVisibility(View.VISIBLE);
                    bindinginfo.tv4.setVisibility(View.VISIBLE);
                    bindinginfo.tv2.setText(context.getString(R.string.p2tabt5) + mAlarmShowItem.getStsTimeTimeStr());
                    bindinginfo.tv3.setText(context.getString(R.string.alarmtime) + mAlarmShowItem.getAlarmTimeStr());
                    bindinginfo.tv4.setText(context.getString(R.string.alarmshowtype) + mAlarmShowItem.getAlarmContent());
                }
                return bindinginfo.getRoot();
            }

            @Override
            public View getInfoContents(Marker marker) {
                // getInfoWindow already supplies the whole window, so no separate contents view is
                // given.
                return null;
            }
        });
        // Opened right away so the details appear without a tap; moveCamera below then jumps
        // without animation to zoom level 17.
        changeMarker.showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 17));//地图初始化级别
    }
}
