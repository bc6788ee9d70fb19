/*
 * Hosts a Google map page in a WebView and drives it with simulated vehicle and fence data.
 * onCreate builds a MapConfig and hands it to EnhancedMapWebController, which loads the page and
 * reports events back through the MapCallbacks methods here. The marker controller and
 * history-track controller are then given that same map controller. Once onMapReady fires, a
 * delayed task generates random vehicles and pushes them to the marker controller. Buttons trigger
 * more refreshes, random circle-fence calls, selection and info-window toggles, and map type,
 * traffic and zoom changes. Lifecycle events are forwarded to the controllers, and pending posts
 * on mTestHandler are cleared on destroy.
 */
package com.dravenex.carsafe.webgooglemap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.model.LatLng;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.mapcluster.RegionItem;
import com.dravenex.carsafe.webgooglemap.page2webcontrol.EnhancedMapMarkerController;
import com.dravenex.carsafe.webgooglemap.page2webcontrol.EnhancedMapWebController;
import com.dravenex.carsafe.webgooglemap.page2webcontrol.HistoryTrackController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class TestWebGoogleMapActivity extends AppCompatActivity implements MapCallbacks {


    private String TAG="TestWebGoogleMapActivity";

    private WebView mWebView;

    private EnhancedMapWebController mMapController;
    //独立的警报控制器
    private HistoryTrackController historyTrackController = new HistoryTrackController();
    //独立的标记控制器

    private EnhancedMapMarkerController mMarkerController;

    // 选中的车辆集合
    private Set<String> mSelectedImeis = new HashSet<>();


    // 测试定时器
    private Handler mTestHandler = new Handler(Looper.getMainLooper());
    /**
     * Gates whether mAutoRefreshTask posts itself again; startAutoRefresh sets it and
     * stopAutoRefresh clears it.
     */
    private boolean mIsTesting = false;
    /**
     * Drives the vehicle data in generateTestData; the fence tests use the separate random field
     * further down.
     */
    private Random mRandom = new Random();

    // 固定模拟设备的IMEI列表
    private static final String[] FIXED_IMEIS = {
            "860123456789001",
            "860123456789002",
            "860123456789003"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testmapview);


        // 初始化WebView
        mWebView = findViewById(R.id.webView);
        // Caching is disabled and any existing cache is wiped, so the map page is fetched fresh on
        // each launch rather than served from a stale copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearCache(true);
        //  确保 API Key 正确提供
        MapConfig config = new MapConfig.Builder()
                .setGoogleMapsApiKey("YOUR_GOOGLE_MAPS_API_KEY") //  关键配置
                .setEnableZoomControls(true)
                .setDefaultZoomLevel(12)
                .setDefaultCenter(39.9042, 116.4074)
                .build();
        // 初始化地图控制器
        mMapController = new EnhancedMapWebController(this, mWebView, config, this);
        // 加载地图页面
        mMapController.loadMapPage();
        // Must run after mMapController is built, because both the marker controller and
        // historyTrackController are handed that instance.
        mMarkerController = new EnhancedMapMarkerController(mMapController, this);
        historyTrackController.setMapController(mMapController);
        // 设置按钮点击事件
        setupButtons();
        // The selection set starts out holding only the first fixed IMEI.
        mSelectedImeis.add(FIXED_IMEIS[0]);
    }

    private void setupButtons() {
        Button btnSendToJs = findViewById(R.id.btnSendToJs);
        btnSendToJs.setText("刷新车辆数据");
        btnSendToJs.setOnClickListener(v -> refreshVehicleData());
        Button btnAutoRefresh = findViewById(R.id.btnAutoRefresh);
        // Each click runs one random circle-fence test rather than toggling auto refresh.
        btnAutoRefresh.setOnClickListener(v -> randomTestCircleFence());

        Button btnSelectVehicle = findViewById(R.id.btnSelectVehicle);
        // Passes a fixed argument string on every click; what is selected is decided inside the
        // marker controller.
        btnSelectVehicle.setOnClickListener(v -> mMarkerController.testUpdateSelectedVehicleRandomly("123456789"));

        Button btnToggleInfo = findViewById(R.id.btnToggleInfo);
        btnToggleInfo.setOnClickListener(v -> mMarkerController.toggleUnselectedInfoWindows());

        //网页地图按钮测试
        findViewById(R.id.btn1).setOnClickListener(p->{
            mMapController.toggleMapType();
        });
        findViewById(R.id.btn2).setOnClickListener(p->{
            mMapController.toggleTraffic();
        });
        findViewById(R.id.btn3).setOnClickListener(p->{
            mMapController.zoomIn();
        });
        findViewById(R.id.btn4).setOnClickListener(p->{
            mMapController.zoomOut();
        });
    }

    // 实现接口回调
    @Override
    public void onMapReady() {
        Log.e("TestWebGoogleMapActivity","地图加载完成");
        Toast.makeText(this, "地图加载完成，开始添加测试数据", Toast.LENGTH_SHORT).show();
        // 延迟测试
        mTestHandler.postDelayed(() -> {
            refreshVehicleData(); // 刷新默认车辆数据
        }, 1000);
    }

    @Override
    public void onMapLoadFailed(String error) {
        Toast.makeText(this, "地图加载失败: " + error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCameraMoveComplete(double latitude, double longitude, float zoom) {
    }

    @Override
    public void onLocationFound(double latitude, double longitude) {
    }

    @Override
    public void onLocationFailed(int errorCode, String error) {
    }

    @Override
    public void onMarkerClick(String markerId, double latitude, double longitude) {
        Toast.makeText(this, "点击标记: " + markerId, Toast.LENGTH_SHORT).show();
    }

    @Override

    public void onStopMarkerClick(String markerId, double latitude, double longitude, String address) {
    }

    @Override
    public void onMapClick(double latitude, double longitude) {
        // 点击地图添加自定义标记
        String markerId = "click_marker_" + System.currentTimeMillis();
        // The id comes from the current time in milliseconds, so two clicks in the same
        // millisecond produce the same marker id.
        mMapController.addMarker(markerId, latitude, longitude, "点击添加", "online");
    }

    @Override
    public void onMapTypeChanged(String mapType) {
    }

    @Override
    public void onTrafficStatusChanged(boolean enabled) {
    }

    @Override
    public void onZoomChanged(String zoomLevel) {
    }

    @Override
    public void onFenceUpdated(String lat, String lng, String radius, boolean visible) {
        Log.d(TAG, "onFenceUpdated #: 更新位置和半径 (" + lat + "," + lng + "), 半径" + radius  + "米");
    }
    @Override
    public void onFenceVisibilityChanged(boolean visible) {
        Log.d(TAG, "onFenceVisibilityChanged #: 更新可见性 ("  +(visible ?"可见":"隐藏") + "米");
    }
    @Override
    public void onFenceInfoReceived(String info) {

    }
    @Override
    public void onFenceRemoved() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The null check guards against onCreate having failed before the controller was assigned.
        if (mMapController != null) {
            mMapController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapController != null) {
            mMapController.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending refresh and auto-refresh posts are removed before the controllers are destroyed,
        // so no delayed task can reach a destroyed controller.
        mTestHandler.removeCallbacksAndMessages(null);

        if (mMapController != null) {
            mMapController.destroy();
        }
        if (mMarkerController != null) {
            mMarkerController.destroy();
        }
    }

    /**
     * 刷新车辆数据
     */
    private void refreshVehicleData() {
        Log.d(TAG, "开始刷新车辆数据");
        // Every call builds a brand-new random list, and the full list is handed to the marker
        // controller in one call.
        List<RegionItem> vehicles = generateTestData();
        mMarkerController.updateVehicles(vehicles);

        Toast.makeText(this, "刷新完成，车辆数量: " + vehicles.size(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 开始/停止自动刷新
     */
    private void toggleAutoRefresh() {
        if (mIsTesting) {
            stopAutoRefresh();
        } else {
            startAutoRefresh();
        }
    }

    private void startAutoRefresh() {
        mIsTesting = true;
        Button btnAutoRefresh = findViewById(R.id.btnAutoRefresh);
        btnAutoRefresh.setText("停止自动刷新");
        // The first run comes after 3000 ms, and the task then keeps scheduling itself.
        mTestHandler.postDelayed(mAutoRefreshTask, 3000);
        Toast.makeText(this, "开始自动刷新", Toast.LENGTH_SHORT).show();
    }

    private void stopAutoRefresh() {
        mIsTesting = false;
        Button btnAutoRefresh = findViewById(R.id.btnAutoRefresh);
        btnAutoRefresh.setText("开始自动刷新");
        // Clearing mIsTesting alone would still let one already-queued run fire, so the pending
        // post is removed as well.
        mTestHandler.removeCallbacks(mAutoRefreshTask);
        Toast.makeText(this, "停止自动刷新", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reposts itself every 3000 ms for as long as mIsTesting stays true, and stops once the flag
     * is cleared.
     */
    private Runnable mAutoRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (mIsTesting) {
                mTestHandler.postDelayed(this, 3000);
            }
        }
    };

    /**
     * 生成测试数据（包含固定设备和随机设备）
     */
    private List<RegionItem> generateTestData() {
        // Returns the three fixed devices first, followed by 5 to 14 random ones; the result can
        // be smaller when random IMEIs collide with fixed ones.
        List<RegionItem> testData = new ArrayList<>();

        // 添加固定的测试车辆（用于特定功能测试）
        for (int i = 0; i < FIXED_IMEIS.length; i++) {
            // (nextDouble() - 0.5) * 0.1 lies in [-0.05, 0.05), so fixed vehicles land within
            // about 0.05 degrees of 39.9042, 116.4074.
            double lat = 39.9042 + (mRandom.nextDouble() - 0.5) * 0.1;
            double lng = 116.4074 + (mRandom.nextDouble() - 0.5) * 0.1;
            LatLng position = new LatLng(lat, lng);

            RegionItem item = new RegionItem();
            item.setPosition(position);
            item.setDeviceImei(FIXED_IMEIS[i]);
            item.setCourse(mRandom.nextFloat() * 360);

            int[] statuses = {1, 2, 3};
            int status = statuses[mRandom.nextInt(statuses.length)];
            // After the uniform pick from 1, 2 and 3, a coin flip forces 2, which makes status 2
            // come out with probability 1/2 + 1/2 × 1/3 = 2/3.
            if (mRandom.nextBoolean()) status = 2; // 50%在线
            item.setStatus(status);
            item.setName("测试车辆-" + (i + 1));
            testData.add(item);
        }

        // 随机生成额外的测试车辆
        int randomCount = mRandom.nextInt(10) + 5;
        for (int i = 0; i < randomCount; i++) {
            // The 6-digit zero-padded suffix keeps the IMEI at 15 characters: nextInt returning 42
            // gives "860123456000042". Only the three fixed IMEIs are checked for collisions, not
            // earlier random ones.
            String randomImei = "860123456" + String.format("%06d", mRandom.nextInt(1000000));

            // 确保不与固定IMEI重复
            boolean isDuplicate = false;
            for (String fixedImei : FIXED_IMEIS) {
                if (fixedImei.equals(randomImei)) {
                    isDuplicate = true;
                    break;
                }
            }

            // A colliding attempt is dropped rather than retried, so fewer than randomCount
            // vehicles may be added.
            if (!isDuplicate) {
                RegionItem item = new RegionItem();
                item.setDeviceImei(randomImei);

                // Random vehicles are spread over latitudes 39.8 to 40.1 and longitudes 116.2 to
                // 116.6, a wider box than the fixed ones use.
                double lat = 39.8 + mRandom.nextDouble() * 0.3;
                double lng = 116.2 + mRandom.nextDouble() * 0.4;
                item.setPosition(new LatLng(lat, lng));
                item.setCourse(mRandom.nextFloat() * 360);

                int[] statuses = {1, 2, 3};
                item.setStatus(statuses[mRandom.nextInt(statuses.length)]);
                // The names restart at 1, so the random vehicles reuse the same names as the fixed
                // vehicles.
                item.setName("测试车辆-" + (i + 1));
                testData.add(item);
            }
        }

        Log.d(TAG, "生成测试数据: " + testData.size() + "个车辆，固定设备: " + FIXED_IMEIS.length);
        return testData;
    }


    /**
     * Kept separate from mRandom, so fence tests do not shift the sequence used for vehicle data.
     */
    private Random random = new Random();
    private int testCount = 0;
    // 随机测试圆形围栏的各种方法
    public void randomTestCircleFence() {
        testCount++;
        Log.d(TAG, "按钮点击测试 #" + testCount + ": 开始随机测试圆形围栏功能");
        // Picks one of eight cases, 0 to 7, each with equal chance. Each case passes null for the
        // fence parameters it leaves out, and every radius falls between 500 and 1500 metres.
        switch (random.nextInt(8)) {
            case 0:
                double lat1 = 39.9042 + (random.nextDouble() - 0.5) * 0.1;
                double lng1 = 116.4074 + (random.nextDouble() - 0.5) * 0.1;
                double radius1 = 500 + random.nextDouble() * 1000;
                boolean visible = random.nextBoolean();
                mMapController.setCircleFence(lat1, lng1, radius1, visible);
                Log.d(TAG, "测试 #" + testCount + ": 完整创建围栏 (" + String.format("%.6f", lat1) + "," +
                        String.format("%.6f", lng1) + "), 半径" + String.format("%.1f", radius1) + "米, 可见:" + visible);
                break;
            case 1:
                double lat2 = 39.9042 + (random.nextDouble() - 0.5) * 0.1;
                double lng2 = 116.4074 + (random.nextDouble() - 0.5) * 0.1;
                mMapController.setCircleFence(lat2, lng2, null, null);
                Log.d(TAG, "测试 #" + testCount + ": 只更新位置 (" + String.format("%.6f", lat2) + "," + String.format("%.6f", lng2) + ")");
                break;
            case 2:
                double radius2 = 500 + random.nextDouble() * 1000;
                mMapController.setCircleFence(null, null, radius2, null);
                Log.d(TAG, "测试 #" + testCount + ": 只更新半径 " + String.format("%.1f", radius2) + "米");
                break;
            case 3:
                boolean visible2 = random.nextBoolean();
                mMapController.setCircleFence(null, null, null, visible2);
                Log.d(TAG, "测试 #" + testCount + ": 只更新可见性 " + visible2);
                break;
            case 4:
                double lat3 = 39.9042 + (random.nextDouble() - 0.5) * 0.1;
                double lng3 = 116.4074 + (random.nextDouble() - 0.5) * 0.1;
                double radius3 = 500 + random.nextDouble() * 1000;
                mMapController.setCircleFence(lat3, lng3, radius3, null);
                Log.d(TAG, "测试 #" + testCount + ": 更新位置和半径 (" + String.format("%.6f", lat3) + "," +
                        String.format("%.6f", lng3) + "), 半径" + String.format("%.1f", radius3) + "米");
                break;
            case 5:
                double lat4 = 39.9042 + (random.nextDouble() - 0.5) * 0.1;
                double lng4 = 116.4074 + (random.nextDouble() - 0.5) * 0.1;
                boolean visible3 = random.nextBoolean();
                mMapController.setCircleFence(lat4, lng4, null, visible3);
                Log.d(TAG, "测试 #" + testCount + ": 更新位置和可见性 (" + String.format("%.6f", lat4) + "," +
                        String.format("%.6f", lng4) + "), 可见:" + visible3);
                break;
            case 6:
                mMapController.setCircleFence(null, null, null, null);
                Log.d(TAG, "测试 #" + testCount + ": 所有参数为null（应该跳过更新）");
                break;
            case 7:
                Double randomLat = random.nextBoolean() ?
                        39.9042 + (random.nextDouble() - 0.5) * 0.1 : null;
                Double randomLng = random.nextBoolean() ?
                        116.4074 + (random.nextDouble() - 0.5) * 0.1 : null;
                Double randomRadius = random.nextBoolean() ?
                        500 + random.nextDouble() * 1000 : null;
                // The first coin decides whether visibility is null at all, and the second decides
                // its value; each of the four parameters is null half the time, independently.
                Boolean randomVisible = random.nextBoolean() ? random.nextBoolean() : null;
                mMapController.setCircleFence(randomLat, randomLng, randomRadius, randomVisible);
                StringBuilder logMsg = new StringBuilder("测试 #" + testCount + ": 随机混合参数 ");
                // Position is logged only when both coordinates are present, so a lone latitude or
                // longitude is sent to the controller but does not appear in the log.
                if (randomLat != null && randomLng != null) {
                    logMsg.append("位置(" + String.format("%.6f", randomLat) + "," +
                            String.format("%.6f", randomLng) + ") ");
                }
                if (randomRadius != null) {
                    logMsg.append("半径" + String.format("%.1f", randomRadius) + "米 ");
                }
                if (randomVisible != null) {
                    logMsg.append("可见:" + randomVisible + " ");
                }
                // This case is hit with probability 1/16.
                if (randomLat == null && randomLng == null && randomRadius == null && randomVisible == null) {
                    logMsg.append("全部为null");
                }
                Log.d(TAG, logMsg.toString());
                break;
        }
        // Fence info is requested on the 5th, 10th, 15th and later multiples of 5, counted across
        // all clicks since the activity was created.
        if (testCount % 5 == 0) {
            mMapController.getFenceInfo();
            Log.d(TAG, "测试 #" + testCount + ": 获取围栏信息");
        }
    }




}
