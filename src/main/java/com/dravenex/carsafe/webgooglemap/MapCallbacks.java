package com.dravenex.carsafe.webgooglemap;

/**
 * 地图回调接口
 * <p>
 * 定义JavaScript与Android之间的回调方法
 */
public interface MapCallbacks {

    /**
     * 地图加载完成
     */
    void onMapReady();

    /**
     * 地图加载失败
     *
     * @param errorMessage 错误信息
     */
    void onMapLoadFailed(String errorMessage);

    /**
     * 标记点被点击
     *
     * @param markerId 标记点ID
     * @param lat      纬度
     * @param lng      经度
     */
    void onMarkerClick(String markerId, double lat, double lng);

    /**
     * 停靠点标记被点击
     *
     * @param address  停靠点
     * @param lat      纬度
     * @param lng      经度
     * @param sequence 序号
     */
    void onStopMarkerClick(String address, double lat, double lng, String sequence);

    /**
     * 地图被点击
     *
     * @param lat 纬度
     * @param lng 经度
     */
    void onMapClick(double lat, double lng);

    /**
     * 地图中心位置改变
     *
     * @param lat  纬度
     * @param lng  经度
     * @param zoom 缩放级别
     */
    void onCameraMoveComplete(double lat, double lng, float zoom);

    /**
     * 围栏已更新
     * @param centerLat 中心纬度
     * @param centerLng 中心经度
     * @param radiusMeters 半径（米）
     * @param visible 是否可见
     */
    void onFenceUpdated(String centerLat, String centerLng, String radiusMeters, boolean visible);

    /**
     * 围栏可见性改变
     * @param visible 是否可见
     */
    void onFenceVisibilityChanged(boolean visible);

    /**
     * 围栏已移除
     */
    void onFenceRemoved();

    /**
     * 收到围栏信息
     * @param fenceInfo 围栏信息JSON字符串
     */
    void onFenceInfoReceived(String fenceInfo);

    /**
     * 地图类型已改变
     * @param mapType 地图类型
     */
    void onMapTypeChanged(String mapType);

    /**
     * 路况状态已改变
     * @param show 是否显示路况
     */
    void onTrafficStatusChanged(boolean show);

    /**
     * 缩放级别已改变
     * @param zoom 缩放级别
     */
    void onZoomChanged(String zoom);

    /**
     * 定位成功回调
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    void onLocationFound(double latitude, double longitude);

    /**
     * 定位失败回调
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    void onLocationFailed(int errorCode, String errorMessage);
}
