/*
 * Shows one alarm's location on a Google map. onCreate adds a MapView built in code to the layout,
 * asks for the map asynchronously, and reads the "hadex" flag and the AlarmShowItem from the
 * launching Intent. When onMapReady fires, intiView converts the item's coordinates, places a
 * centred car marker, installs a custom info window, opens it and zooms in. The activity passes
 * each lifecycle callback it overrides on to the MapView, which only renders and releases its
 * resources when it gets them.
 */
package com.dravenex.carsafe.googlemap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.AlarmmappageBinding;
import com.dravenex.carsafe.databinding.InfowindowalramBinding;
import com.dravenex.carsafe.model.AlarmShowItem;
import com.dravenex.carsafe.tools.PositionUtil;

public class AlarmGGMapActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {

    private Context context = this;
    private AlarmmappageBinding binding;

    private MapView mapView;
    private GoogleMap mMap;

    private Marker changeMarker;
    /**
     * When true, the title becomes the stoppoit string and the info window shows only the IMEI and
     * the alarm content.
     */
    private boolean hadex;

    private AlarmShowItem mAlarmShowItem;

    private LatLng point;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlarmmappageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);

        InitMapView();
        // The MapView only exists after InitMapView, so it must be created before its own onCreate
        // and getMapAsync are called.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        Intent intent = getIntent();
        hadex = intent.getBooleanExtra("hadex", false);

        if (hadex) {
            binding.tvtitle.setText(R.string.stoppoit);
        }
        // If this extra is absent the field stays null, and intiView then fails on its first
        // coordinate read.
        mAlarmShowItem = (AlarmShowItem) intent.getSerializableExtra("AlarmShowItem");

        setContentView(binding.getRoot());

    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so it is the only case
        // handled.
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void InitMapView() {
        Log.e("AlarmGGMapActivity", "InitMapView");
        // Compass, rotation and tilt are switched off, so the map stays flat with north up.
        GoogleMapOptions options = new GoogleMapOptions();
        options.mapType(GoogleMap.MAP_TYPE_NORMAL)
                .compassEnabled(false)
                .rotateGesturesEnabled(false)
                .tiltGesturesEnabled(false);

        // The map view is created in code and stretched over the whole container
        mapView = new MapView(context, options);
        // Cloning the container's current constraints first means applyTo keeps the constraints of
        // the other children in mapcontent.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.mapcontent);
        // ConstraintSet refers to views by id, so the code-built view needs a generated id before
        // any constraint can name it.
        mapView.setId(View.generateViewId());
        binding.mapcontent.addView(mapView);
        // MATCH_CONSTRAINT width and height, with all four edges tied to the parent, make the map
        // fill the container.
        set.constrainWidth(mapView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.constrainHeight(mapView.getId(), ConstraintSet.MATCH_CONSTRAINT);

        set.connect(mapView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(mapView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(mapView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(mapView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(binding.mapcontent);
    }


    private void intiView() {
        // The converted pair is read as latitude at index 0 and longitude at index 1.
        double[] doubles = PositionUtil.gps84_To_Gcj02(mAlarmShowItem.getLatitude(), mAlarmShowItem.getLongitude());
        point = new LatLng(doubles[0], doubles[1]);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.car_locate);
        // An anchor of 0.5, 0.5 puts the centre of the icon, not its bottom edge, on the alarm
        // point.
        MarkerOptions markerOptions = new MarkerOptions().position(point).anchor(0.5f, 0.5f).icon(bitmapDescriptor);
        changeMarker = mMap.addMarker(markerOptions);

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            // Inflated on the first call, then reused and refilled on every later call.
            InfowindowalramBinding bindinginfo = null;

            @Nullable
            @Override
            public View getInfoWindow(@NonNull Marker marker) {
                if (bindinginfo == null) {
                    bindinginfo = InfowindowalramBinding.inflate(getLayoutInflater());
                }

                bindinginfo.tv1.setText(mAlarmShowItem.getImei());
                if (hadex) {
                    bindinginfo.tv2.setText(mAlarmShowItem.getAlarmContent());
                    bindinginfo.tv3.setVisibility(View.GONE);
                    bindinginfo.tv4.setVisibility(View.GONE);
                } else {
                    bindinginfo.tv3.setVisibility(View.VISIBLE);
                    bindinginfo.tv4.setVisibility(View.VISIBLE);
                    // Each line is a localized label joined directly to its value, for example the
                    // alarm-time label followed by getAlarmTimeStr().
                    bindinginfo.tv2.setText(context.getString(R.string.p2tabt5) + mAlarmShowItem.getStsTimeTimeStr());
                    bindinginfo.tv3.setText(context.getString(R.string.alarmtime) + mAlarmShowItem.getAlarmTimeStr());
                    bindinginfo.tv4.setText(context.getString(R.string.alarmshowtype) + mAlarmShowItem.getAlarmContent());
                }
                return bindinginfo.getRoot();
            }

            @Nullable
            @Override
            public View getInfoContents(@NonNull Marker marker) {
                return null;
            }
        });

        // Called after the adapter is installed, so the window opens with the custom view, not the
        // default title.
        changeMarker.showInfoWindow();


        // moveCamera jumps straight to the point at zoom 17, close street level, with no
        // animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 17));
    }


    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        Log.e("AlarmGGMapActivity", "onMapReady");

        mMap = googleMap;
        UiSettings uiSettings = mMap.getUiSettings();
        // Rotation is also turned off through UiSettings, on top of the GoogleMapOptions setting.
        uiSettings.setRotateGesturesEnabled(false);

        // intiView uses mMap, so it can only run here, after the map has been assigned.
        intiView();

    }
}
