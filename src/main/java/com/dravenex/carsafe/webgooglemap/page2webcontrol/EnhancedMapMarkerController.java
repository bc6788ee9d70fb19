/*
 * Turns vehicle records into marker updates for a web map. Unselected vehicles go through the map
 * controller's batch or single-marker calls, while the vehicle whose IMEI matches the shared
 * center's current IMEI is drawn separately through a selected-marker JavaScript call.
 * mAllVehicles keeps the last record seen for each IMEI, so toggleUnselectedInfoWindows can resend
 * existing markers with the new info-window flag without fresh data. Numeric status codes become
 * status strings before they reach the page. After destroy clears the caches and drops the
 * controller, the map-facing methods return early or do nothing. Test helpers push random
 * positions near a fixed point through the selected-marker path.
 */
package com.dravenex.carsafe.webgooglemap.page2webcontrol;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.dravenex.carsafe.mapcluster.RegionItem;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 增强版地图标记控制器
 * 处理车辆标记的所有逻辑
 */
public class EnhancedMapMarkerController {

    private static final String TAG = "EnhancedMapMarkerController";

    private EnhancedMapWebController mMapController;
    private Context mContext;

    // 所有车辆数据
    private Map<String, RegionItem> mAllVehicles;

    // 标记状态管理
    private Map<String, EnhancedMapWebController.MarkerState> mMarkerStates = new ConcurrentHashMap<>();

    // 是否显示未选中车辆的信息窗口
    private boolean mShowUnselectedInfoWindows = false;

    // 用于生成随机数的变量
    private AtomicInteger mTestCounter = new AtomicInteger(0);
    private Random mRandom = new Random();
    
    // 北京市天安门广场坐标
    private static final double BEIJING_TIANANMEN_LAT = 39.9042;
    private static final double BEIJING_TIANANMEN_LNG = 116.4074;
    
    // 坐标偏移范围（度）
    private static final double COORDINATE_RANGE = 0.02; // 大约2公里范围

    /**
     * 构造函数
     *
     * @param controller Map控制器
     * @param context    上下文
     */
    public EnhancedMapMarkerController(EnhancedMapWebController controller, Context context) {
        mAllVehicles = new ConcurrentHashMap<>();
        this.mMapController = controller;
        this.mContext = context;
    }

    /**
     * 设置是否显示未选中车辆的信息窗口
     *
     * @param showUnselectedInfoWindows 是否显示
     */
    public void setShowUnselectedInfoWindows(Boolean showUnselectedInfoWindows) {
        // The Boolean argument is unboxed into a primitive, so passing null throws
        // NullPointerException.
        this.mShowUnselectedInfoWindows = showUnselectedInfoWindows;
    }

    /**
     * 更新所有车辆标记（不含选中车辆，选中车辆由前端持久层渲染）
     *
     * @param vehicleList 车辆列表
     */
    public void updateVehicles(List<RegionItem> vehicleList) {
        if (vehicleList == null || mMapController == null) {
            return;
        }

        // The batch map is rebuilt on each call and holds only this list's unselected vehicles,
        // while mAllVehicles keeps entries for vehicles missing from the current list.
        Map<String, EnhancedMapWebController.MarkerUpdate> vehicles = new HashMap<>();
        String selectedImei = PublicVarClass.sharedCenter().getCurImei();
        Log.e("MapDebug", "[updateVehicles] selectedImei=" + selectedImei + " totalCount=" + vehicleList.size());

        int updated = 0;
        int skipped = 0;
        for (RegionItem vehicle : vehicleList) {
            String deviceIMEI = vehicle.getDeviceImei();

            // The selected vehicle is neither cached nor batched here; its marker comes only from
            // updateSelectedVehicleOnMap.
            if (deviceIMEI.equals(selectedImei)) {
                skipped++;
                Log.e("MapDebug", "[updateVehicles] 跳过选中设备 imei=" + deviceIMEI
                        + " lat=" + vehicle.getPosition().latitude
                        + " lng=" + vehicle.getPosition().longitude);
                continue;
            }

            mAllVehicles.put(deviceIMEI, vehicle);

            vehicles.put(deviceIMEI, new EnhancedMapWebController.MarkerUpdate(
                    vehicle.getPosition().latitude,
                    vehicle.getPosition().longitude,
                    convertStatus(vehicle.getStatus()),
                    (float) vehicle.getCourse(),
                    buildMarkerTitle(vehicle, false),
                    this.mShowUnselectedInfoWindows));
            updated++;
        }

        // 使用批量更新方法
        mMapController.updateMarkersBatch(vehicles);
        // The debug counts split the list into sent and skipped, while the line after logs the
        // full list size including the skipped vehicle.
        Log.e("MapDebug", "[updateVehicles] 完成 updated=" + updated + " skipped=" + skipped);

        Log.d(TAG, "批量更新了 " + vehicleList.size() + " 个车辆标记");
    }

    /**
     * 更新单个车辆
     *
     * @param vehicle 车辆数据
     */
    public void updateVehicle(RegionItem vehicle) {
        if (vehicle == null || mMapController == null) {
            return;
        }

        // There is no selected-IMEI check here, so a selected vehicle passed in also gets a
        // regular marker and a cache entry.
        String deviceIMEI = vehicle.getDeviceImei();
        // 更新车辆数据
        mAllVehicles.put(deviceIMEI, vehicle);

        // 更新前端 Marker 位置和状态
        mMapController.addOrUpdateMarker(
                deviceIMEI,
                vehicle.getPosition().latitude,
                vehicle.getPosition().longitude,
                buildMarkerTitle(vehicle, false),
                convertStatus(vehicle.getStatus()),
                (float) vehicle.getCourse(),
                this.mShowUnselectedInfoWindows);
    }

    /**
     * 切换未选中车辆的信息窗口显示
     */
    public void toggleUnselectedInfoWindows() {
        this.mShowUnselectedInfoWindows = !mShowUnselectedInfoWindows;

        // 获取当前选中的设备IMEI
        String selectedImei = PublicVarClass.sharedCenter().getCurImei();

        // 更新所有未选中车辆的信息窗口显示状态
        for (String imei : mAllVehicles.keySet()) {
            // Only cached, unselected vehicles that the controller already tracks are resent, so
            // the toggle never creates markers; coordinates here are read from getGGPosition
            // rather than getPosition.
            if (!imei.equals(selectedImei)) {
                RegionItem vehicle = mAllVehicles.get(imei);
                if (vehicle != null && mMapController != null) {
                    // 仅更新已存在于前端的标记
                    EnhancedMapWebController.MarkerState state = mMapController.getMarkerState(imei);
                    if (state != null) {
                        // 更新信息窗口显示状态
                        mMapController.addOrUpdateMarker(
                                imei,
                                vehicle.getGGPosition().latitude,
                                vehicle.getGGPosition().longitude,
                                buildMarkerTitle(vehicle, false),
                                convertStatus(vehicle.getStatus()),
                                (float) vehicle.getCourse(),
                                this.mShowUnselectedInfoWindows);
                    }
                }
            }
        }

        Log.d(TAG, "未选中车辆浮框显示: " + mShowUnselectedInfoWindows);
    }

    /**
     * 构建标记标题
     *
     * @param vehicle    车辆数据
     * @param isSelected 是否为选中状态
     * @return 标题字符串
     */
    private String buildMarkerTitle(RegionItem vehicle, boolean isSelected) {
        // The isSelected flag does not change the result; the title is always the vehicle name.
        return vehicle.getName();
    }

    /**
     * 销毁标记控制器
     */
    public void destroy() {
        Log.d(TAG, "销毁标记控制器");

        mAllVehicles.clear();
        mMarkerStates.clear();
        mShowUnselectedInfoWindows = false;
        mMapController = null;
        mContext = null;

        Log.d(TAG, "标记控制器销毁完成");
    }

    /**
     * 状态转换
     *
     * @param nativeStatus 原状态
     * @return 状态字符串
     */
    private String convertStatus(int nativeStatus) {
        // Code 1 maps to driving and 2 to online; every other value, including 0, 3 and negatives,
        // maps to offline.
        switch (nativeStatus) {
            case 1:
                return "driving";
            case 2:
                return "online";
            default:
                return "offline";
        }
    }

    /**
     * 转义 JavaScript 单引号字符串中的特殊字符
     */
    private String escapeJavaScript(String str) {
        if (str == null) {
            return null;
        }
        // The literals are single-quoted, so only single quotes, backslashes and line breaks are
        // escaped; backslashes go first so later escapes are not doubled.
        return str.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * 更新选中车辆的位置到地图上（使用前端持久层）
     * 负责更新位置、方向和状态
     *
     * @param imei 车辆IMEI
     * @param vehicle 车辆数据
     */
    public void updateSelectedVehicleOnMap(String imei, RegionItem vehicle) {
        if (mMapController == null || vehicle == null) {
            Log.e("MapDebug", "[updateSelectedVehicleOnMap] 跳过: mMapController="
                    + (mMapController == null ? "null" : "ok")
                    + " vehicle=" + (vehicle == null ? "null" : "ok"));
            return;
        }
        double lat = vehicle.getPosition().latitude;
        double lng = vehicle.getPosition().longitude;
        Log.e("MapDebug", "[updateSelectedVehicleOnMap] imei=" + imei + " lat=" + lat + " lng=" + lng);
        String title = vehicle.getName();
        String status = convertStatus(vehicle.getStatus());
        float direction = (float) vehicle.getCourse();

        // Locale.US keeps dot decimals, e.g. a course of 90.5 prints as 90.500000. The status is
        // not escaped because convertStatus returns only its three fixed strings.
        String js = String.format(Locale.US,
                "javascript:addOrUpdateSelectedMarker('%s', %f, %f, '%s', '%s', %f)",
                escapeJavaScript(imei), lat, lng, escapeJavaScript(title), status, direction);
        mMapController.evaluateJavascript(js);

        Log.d(TAG, "已调用前端设置选中标记: " + imei);
    }

    /**
     * 清除选中标记显示（通过前端隐藏）
     */
    public void clearSelectedMarkerOnMap() {
        if (mMapController == null) return;
        String js = "javascript:removeSelectedMarker()";
        mMapController.evaluateJavascript(js);
        Log.d(TAG, "已调用前端清除选中标记");
    }

    /**
     * 测试方法：随机改变选中设备的经纬度及状态进行测试
     * 以北京市天安门广场为基准，生成附近随机坐标
     * 
     * @param imei 选中设备的IMEI
     */
    public void testUpdateSelectedVehicleRandomly(String imei) {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空，无法进行测试");
            return;
        }

        if (imei == null) {
            imei = "123456789";
        }

        if (imei == null) {
            Log.w(TAG, "没有传入IMEI且没有选中设备，无法测试");
            return;
        }

        int testNumber = mTestCounter.incrementAndGet();
        Log.d(TAG, "开始测试选中设备随机刷新 - 第 " + testNumber + " 次，设备: " + imei);

        // 生成以天安门广场为基准的随机经纬度
        double[] randomCoords = generateRandomCoordinatesAroundTiananmen();
        double randomLat = randomCoords[0];
        double randomLng = randomCoords[1];
        
        // 生成随机状态 (1=驾驶中, 2=在线, 其他=离线)
        int randomStatus = 1 + mRandom.nextInt(3);
        
        // 生成随机方向和速度
        float randomCourse = mRandom.nextFloat() * 360; // 0-360度
        float randomSpeed = mRandom.nextFloat() * 120; // 0-120 km/h

        // 创建测试车辆数据
        RegionItem testVehicle = new RegionItem(
                new LatLng(randomLat, randomLng), "testname",
                16,
                imei);

        testVehicle.setDeviceImei(imei);
        testVehicle.setCourse(randomCourse);
        testVehicle.setStatus(randomStatus);
        testVehicle.setSpeed(randomSpeed);

        // 调用前端更新选中标记
        updateSelectedVehicleOnMap(imei, testVehicle);

        Log.d(TAG, "测试完成 - 设备: " + imei +
                ", 位置: " + String.format("%.6f", randomLat) + ", " + String.format("%.6f", randomLng) +
                ", 状态: " + convertStatus(randomStatus) +
                ", 方向: " + String.format("%.1f", randomCourse) + "°" +
                ", 速度: " + String.format("%.1f", randomSpeed) + "km/h");
    }
    
    /**
     * 生成以北京市天安门广场为基准点附近的随机经纬度
     * @return 包含纬度和经度的数组 [lat, lng]
     */
    private double[] generateRandomCoordinatesAroundTiananmen() {
        // 在天安门广场基础上随机偏移
        double offsetLat = (mRandom.nextDouble() - 0.5) * COORDINATE_RANGE;
        // Each offset lies in [-0.01, 0.01); e.g. nextDouble 0.75 gives +0.005, so latitude
        // becomes 39.9092.
        double offsetLng = (mRandom.nextDouble() - 0.5) * COORDINATE_RANGE;
        
        double randomLat = BEIJING_TIANANMEN_LAT + offsetLat;
        double randomLng = BEIJING_TIANANMEN_LNG + offsetLng;
        
        // 确保坐标在合理范围内
        randomLat = Math.max(39.85, Math.min(39.95, randomLat));
        randomLng = Math.max(116.35, Math.min(116.45, randomLng));
        
        return new double[]{randomLat, randomLng};
    }
}
