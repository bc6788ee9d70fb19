/*
 * Shows the location of one alarm on a map drawn in a WebView. onCreate inflates the layout,
 * builds the WebView and its MapWebController, then reads the alarm item and the "hadex" flag from
 * the launching intent. Map loading is driven by the controller, which reports back through the
 * MapCallbacks methods. Only onMapReady acts: it converts the alarm's coordinates with
 * PositionUtil, places the marker and zooms the camera onto it. The resume, pause and destroy
 * lifecycle calls are forwarded to the controller so the web map follows the activity's state.
 */
package com.dravenex.carsafe.googlemap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.AlarmmappageBinding;
import com.dravenex.carsafe.model.AlarmShowItem;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.webgooglemap.MapCallbacks;
import com.dravenex.carsafe.webgooglemap.MapConfig;
import com.dravenex.carsafe.webgooglemap.MapWebController;
import com.dravenex.carsafe.webgooglemap.page2webcontrol.AlarmInfoController;

public class AlarmWebGGMapActivity extends BaseActivity implements MapCallbacks {
    private AlarmmappageBinding binding;
    private MapWebController mMapController;
    private WebView mWebView;
    private Context context;

    /**
     * When true, the title is switched to R.string.stoppoit, and the flag is handed to the marker
     * controller so it can draw the marker differently.
     */
    private boolean hadex=false;
    private AlarmShowItem mAlarmShowItem;
    private AlarmInfoController alarmController;


    public AlarmWebGGMapActivity() {
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlarmmappageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(view -> finish());
        
        // Runs before setContentView, which works because the view binding already holds the
        // inflated views.
        InitMapView();

        Intent intent = getIntent();
        hadex= intent.getBooleanExtra("hadex",false);
        if (hadex)
            binding.tvtitle.setText(R.string.stoppoit);

        // Read here but used only later, once the map reports ready.
        mAlarmShowItem = (AlarmShowItem) intent.getSerializableExtra("AlarmShowItem");

        setContentView(binding.getRoot());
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mMapController != null) {
            mMapController.destroy();
        }
    }

    /**
     * Adds a WebView to binding.mapcontent at runtime, stretched to fill it, and starts loading
     * the map page.
     */
    private void InitMapView() {
        Log.e("AlarmGGMapActivity", "InitMapView");
        ConstraintSet cs = new ConstraintSet();
        cs.clone(binding.mapcontent);

        mWebView = new WebView(context);
        // ConstraintSet addresses views by id, so the runtime-created WebView needs a generated
        // one before it can be constrained.
        mWebView.setId(View.generateViewId());

        binding.mapcontent.addView(mWebView);
        // A size of 0 means match constraints, so with all four sides tied to the parent (id 0)
        // the WebView fills mapcontent.
        cs.constrainWidth(mWebView.getId(), 0);
        cs.constrainHeight(mWebView.getId(), 0);
        cs.connect(mWebView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        cs.connect(mWebView.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        cs.connect(mWebView.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        cs.connect(mWebView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        // Applied after addView, so the cloned set now includes the new view's constraints.
        cs.applyTo(binding.mapcontent);

        MapConfig config = new MapConfig.Builder()
                .setGoogleMapsApiKey("YOUR_GOOGLE_MAPS_API_KEY")
                .setEnableZoomControls(false)
                .setDefaultZoomLevel(12)
                .setDefaultCenter(39.9042, 116.4074)
                .build();

        // 创建并初始化控制器
        mMapController = new MapWebController(this, mWebView, config, this);
        mMapController.loadMapPage();

        // Marker drawing is delegated to this controller, which draws through the shared map
        // controller.
        alarmController = new AlarmInfoController();
        alarmController.setMapController(mMapController);

    }

    /**
     * Called from onMapReady and expects mAlarmShowItem to have been delivered by the intent,
     * since its coordinates are read without a check.
     */
    private void intiView(){

        double[] gcj02=PositionUtil.gps84_To_Gcj02(mAlarmShowItem.getLatitude(),mAlarmShowItem.getLongitude());
        // The item is overwritten with the converted pair, so the marker and the camera use the
        // same coordinates.
        mAlarmShowItem.setLatitude(gcj02[0]);
        mAlarmShowItem.setLongitude(gcj02[1]);
        if(alarmController!=null){
            alarmController.showOrUpdateAlarmMarker(mAlarmShowItem,context,hadex);
        }
        // Zoom 17 is much closer than the default of 12 set in the map config.
        mMapController.moveCamera(gcj02[0], gcj02[1], 17f);


    }

    @Override
    public void onMapReady() {
        Log.e("AlarmGGMapActivity", "onMapReady");
        // Markers and camera moves are only issued after the page reports ready.
        intiView();
    }

    /**
     * This and the remaining MapCallbacks methods are required by the interface and have empty
     * bodies, so load failures, clicks, fence, location and traffic events are ignored.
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
    public void onCameraMoveComplete(double latitude, double longitude, float zoom) {

    }

    @Override
    public void onMapTypeChanged(String type) {

    }

    @Override
    public void onZoomChanged(String action) {

    }


    @Override
    public void onFenceInfoReceived(String jsonData) {

    }

    @Override
    public void onLocationFound(double latitude, double longitude) {

    }

    @Override
    public void onLocationFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onFenceUpdated(String json, String areas, String bounds, boolean update) {

    }


    @Override
    public void onFenceRemoved() {

    }

    @Override
    public void onFenceVisibilityChanged(boolean visible) {

    }

    @Override
    public void onTrafficStatusChanged(boolean enabled) {

    }

    @Override
    public void onStopMarkerClick(String stopInfo, double latitude, double longitude, String jsonData) {

    }


}
