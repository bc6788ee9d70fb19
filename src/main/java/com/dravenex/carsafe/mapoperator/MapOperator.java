package com.dravenex.carsafe.mapoperator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.google.android.gms.maps.GoogleMap;

import java.util.List;

/**
 * 地图操作接口
 * 封装地图的核心操作功能，方便在Activity和Fragment中调用
 */
public interface MapOperator {

    /**
     * NIGHT has no dedicated Google style; GoogleMapOperator shows it as the hybrid type.
     */
    enum MapType {
        NORMAL,     // 普通地图
        SATELLITE,  // 卫星地图
        TERRAIN,    // 地形图
        NIGHT,      // 夜景地图
        NONE        // 无地图
    }

    /**
     * 地图加载完成监听器
     */
    interface OnMapLoadedListener {
        /**
         * 地图加载完成回调
         * @param success 是否加载成功
         * @param errorMessage 错误信息（失败时）
         */
        void onMapLoaded(boolean success, String errorMessage);
    }

    /**
     * 地图加载状态枚举
     */
    enum MapLoadState {
        /**
         * In MapLoadManager, LOADING is entered only through setLoading. FAILED is entered through
         * setFailed or the 10 s timeout.
         */
        UNINITIALIZED,  // 未初始化
        LOADING,        // 加载中
        SUCCESS,        // 加载成功
        FAILED          // 加载失败
    }

    /**
     * 初始化地图 - Activity版本
     * @param activity 当前Activity
     * @param savedInstanceState 保存的实例状态
     * @param mapContainerId 地图容器View的ID
     */
    void initMap(Activity activity, Bundle savedInstanceState, int mapContainerId);

    /**
     * 初始化地图 - Activity版本
     * @param activity 当前Activity
     * @param savedInstanceState 保存的实例状态
     * @param mapContainer 地图容器View
     */
    void initMap(Activity activity, Bundle savedInstanceState, ViewGroup mapContainer);

    /**
     * 初始化地图 - Fragment版本
     * @param fragment 当前Fragment
     * @param savedInstanceState 保存的实例状态
     * @param mapContainerId 地图容器View的ID
     */
    void initMap(Fragment fragment, Bundle savedInstanceState, int mapContainerId);

    /**
     * 初始化地图 - Fragment版本
     * @param fragment 当前Fragment
     * @param savedInstanceState 保存的实例状态
     * @param mapContainer 地图容器View
     */
    void initMap(Fragment fragment, Bundle savedInstanceState, ViewGroup mapContainer);

    /**
     * 添加标记点
     * @param markerOptions 标记点选项
     */
    void addMarker(CustomMarkerOptions markerOptions);

    /**
     * 批量添加标记点
     * @param markers 标记点列表
     */
    void addMarkers(List<CustomMarkerOptions> markers);

    /**
     * 清除所有标记点
     */
    void clearMarkers();

    /**
     * 移动地图到指定位置（带缩放级别）
     * @param latitude 纬度
     * @param longitude 经度
     * @param zoom 缩放级别
     */
    void moveCamera(double latitude, double longitude, float zoom);

    /**
     * 移动地图到指定位置（不改变缩放级别）
     * @param latitude 纬度
     * @param longitude 经度
     */
    void moveCamera(double latitude, double longitude);

    /**
     * 移动地图到指定位置（84gps不改变缩放级别）
     * @param latitude 纬度
     * @param longitude 经度
     */
    void moveCameraByGPS84(double latitude, double longitude);

    /**
     * 平滑移动地图到指定位置（带缩放级别）
     * @param latitude 纬度
     * @param longitude 经度
     * @param zoom 缩放级别
     */
    void animateCamera(double latitude, double longitude, float zoom);

    /**
     * 平滑移动地图到指定位置（不改变缩放级别）
     * @param latitude 纬度
     * @param longitude 经度
     */
    void animateCamera(double latitude, double longitude);

    /**
     * 设置地图点击监听器
     * @param listener 点击监听器
     */
    void setOnMapClickListener(OnMapClickListener listener);

    /**
     * 设置地图标记点击监听器
     * @param listener 标记点击监听器
     */
    void setOnMarkerClickListener(OnMarkerClickListener listener);

    /**
     * 地图标记拖动监听器
     * @param listener 标记拖动监听器
     */
    void setOnMarkerDragListener(OnMarkerDragListener listener);

    /**
     * 设置地图生命周期管理 - Activity版本
     * 必须在Activity的对应生命周期方法中调用
     */
    void onResume();
    void onPause();
    /**
     * Hosts must forward these lifecycle calls, from an Activity or a Fragment. In
     * GoogleMapOperator, onDestroy also drops load listeners and their queued callbacks.
     */
    void onDestroy();
    void onSaveInstanceState(Bundle outState);

    /**
     * 定制GoogleMap
     * @param customizer 定制器
     */
    void customizeGoogleMap(GoogleMapCustomizer customizer);

    /**
     * 定制高德地图
     * @param customizer 定制器
     */
    void customizeAMap(AMapCustomizer customizer);

    /**
     * 定制地图视图
     * @param customizer 定制器
     */
    void customizeMapView(MapViewCustomizer customizer);


    // 缩放控制方法
    /**
     * 放大地图（增加缩放级别）
     */
    void zoomIn();

    /**
     * 缩小地图（减少缩放级别）
     */
    void zoomOut();

    /**
     * 设置缩放级别
     * @param level 缩放级别
     */
    void setZoomLevel(float level);

    /**
     * 获取最大缩放级别
     * @return 最大缩放级别
     */
    float getMaxZoomLevel();

    /**
     * 获取最小缩放级别
     * @return 最小缩放级别
     */
    float getMinZoomLevel();

    /**
     * 获取当前缩放级别
     * @return 当前缩放级别
     */
    float getCurrentZoom();

    /**
     * 切换地图类型
     * @param mapType 地图类型 (NORMAL, SATELLITE, TERRAIN, NIGHT, NONE)
     */
    void setMapType(MapType mapType);

    /**
     * 获取当前地图类型
     * @return 当前地图类型
     */
    MapOperator.MapType getCurrentMapType();


    /**
     * 设置地图加载完成监听器
     * @param listener 监听器
     */
    void setOnMapLoadedListener(OnMapLoadedListener listener);

    /**
     * 判断地图是否加载完成
     * @return true表示已加载完成
     */
    boolean isMapLoaded();

    /**
     * 获取地图加载状态
     * @return 加载状态
     */
    MapLoadState getMapLoadState();

    /**
     * 自定义标记点选项类
     */
   class CustomMarkerOptions {
        /**
         * The position is fixed at construction. Every other field has a setter that returns this
         * for chaining.
         */
        private final double lat;
        private final double lng;
        private String title;
        /**
         * Markers without a tag raise no click or drag events through these listeners. When a tag
         * is set, the same object is handed back to the listeners.
         */
        private Object tag;
        private Bitmap iconBitmap;
        /**
         * The default anchor (0.5, 1.0) is the bottom centre of the icon, so the icon's bottom
         * edge sits on the position. GoogleMapOperator applies it only together with a custom
         * icon.
         */
        private float anchorU = 0.5f;
        private float anchorV = 1.0f;
        private boolean draggable = false;
        private float rotation = 0f;
        /**
         * 1.0 is fully opaque and 0 is invisible.
         */
        private float alpha = 1.0f;
        /**
         * Flat markers lie against the map surface and turn with it instead of facing the screen.
         */
        private boolean flat = false;
        /**
         * Markers with a higher zIndex are drawn above those with a lower one.
         */
        private float zIndex = 0f;
        private boolean visible = true;

        public CustomMarkerOptions(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        // 链式调用方法
        public CustomMarkerOptions title(String title) {
            this.title = title;
            return this;
        }

        public CustomMarkerOptions tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public CustomMarkerOptions icon(Bitmap iconBitmap) {
            this.iconBitmap = iconBitmap;
            return this;
        }

        public CustomMarkerOptions anchor(float anchorU, float anchorV) {
            this.anchorU = anchorU;
            this.anchorV = anchorV;
            return this;
        }

        public CustomMarkerOptions draggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public CustomMarkerOptions rotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public CustomMarkerOptions alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public CustomMarkerOptions flat(boolean flat) {
            this.flat = flat;
            return this;
        }

        public CustomMarkerOptions zIndex(float zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public CustomMarkerOptions visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        // Getter方法
        public double getLat() { return lat; }
        public double getLng() { return lng; }
        public String getTitle() { return title; }
        public Object getTag() { return tag; }
        public Bitmap getIconBitmap() { return iconBitmap; }
        public float getAnchorU() { return anchorU; }
        public float getAnchorV() { return anchorV; }
        public boolean isDraggable() { return draggable; }
        public float getRotation() { return rotation; }
        public float getAlpha() { return alpha; }
        public boolean isFlat() { return flat; }
        public float getZIndex() { return zIndex; }
        public boolean isVisible() { return visible; }
    }


    /**
     * 地图点击监听器接口
     */
    interface OnMapClickListener {
        void onMapClick(double latitude, double longitude);
    }

    /**
     * 标记点击监听器接口
     */
    interface OnMarkerClickListener {
        /**
         * Returning false lets the map run its default marker behaviour. Untagged markers always
         * give false without calling this.
         */
        boolean onMarkerClick(Object tag); // 返回true表示已处理事件
    }

    /**
     * 标记拖动监听器接口
     */
    interface OnMarkerDragListener {
        /**
         * Drag start carries no position. Drag and drag end carry the marker's current position.
         */
        void onMarkerDragStart(Object tag);
        void onMarkerDrag(Object tag, double latitude, double longitude);
        void onMarkerDragEnd(Object tag, double latitude, double longitude);
    }

    /**
     * GoogleMap定制器
     */
    interface GoogleMapCustomizer {
        /**
         * GoogleMapOperator calls this only once the map is ready.
         */
        void customize(GoogleMap googleMap);
    }

    /**
     * 高德地图定制器
     */
    interface AMapCustomizer {
        /**
         * GoogleMapOperator never calls this.
         */
        void customize(AMap aMap);
    }

    /**
     * 地图视图定制器
     */
    interface MapViewCustomizer {
        /**
         * In GoogleMapOperator this receives the MapView created by initMap, and is skipped before
         * initMap.
         */
        void customize(View mapView);
    }
}
