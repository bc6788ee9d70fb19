/*
 * Adapts the AMap SDK to the MapOperator interface. Each initMap overload places a new
 * TextureMapView in a container, passes it the saved state, then configures the AMap it exposes.
 * The listener setters store the app's callback and, once a map exists, wrap it so SDK markers and
 * positions reach the app as the marker's tag object plus plain latitude and longitude. Load
 * progress is reported through a MapLoadManager, which is fed by an internal loaded callback
 * installed during setup. Camera, marker and map-type calls return quietly while no AMap is held.
 */
package com.dravenex.carsafe.mapoperator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dravenex.carsafe.tools.PositionUtil;

import java.util.List;

/**
 * 高德地图操作器实现类
 */
public class AMapOperator implements MapOperator {

    /**
     * Both are set during initMap; mAMap stays null if the view yields no map, which turns most
     * public calls into no-ops.
     */
    private TextureMapView mMapView;
    private AMap mAMap;

    // 缩放级别常量
    private static final float MIN_ZOOM_LEVEL = 3.0f;
    /**
     * Returned as-is by getMaxZoomLevel and getMinZoomLevel; setZoomLevel hands its argument to
     * the SDK without comparing it to these.
     */
    private static final float MAX_ZOOM_LEVEL = 20.0f;
    /**
     * Reported by getCurrentZoom while no map is held, instead of a real camera value.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 15.0f;
    private static final float ZOOM_STEP = 1.0f;

    // 回调接口缓存
    private OnMapClickListener mMapClickListener;
    /**
     * Kept so that setupMap can attach listeners that were registered before the map existed; each
     * setter also reinstalls its wrapper on a live map.
     */
    private OnMarkerClickListener mMarkerClickListener;
    private OnMarkerDragListener mMarkerDragListener;

    // 地图加载管理器
    private MapLoadManager loadManager = new MapLoadManager();

    @Override
    public void initMap(Activity activity, Bundle savedInstanceState, int mapContainerId) {
        // Looks the container up in the activity's views; an unknown id gives null, which the
        // private initMap ignores.
        ViewGroup container = activity.findViewById(mapContainerId);
        initMap(container, savedInstanceState);
    }

    @Override
    public void initMap(Activity activity, Bundle savedInstanceState, ViewGroup mapContainer) {
        initMap(mapContainer, savedInstanceState);
    }

    @Override
    public void initMap(Fragment fragment, Bundle savedInstanceState, int mapContainerId) {
        // getView is null before the fragment's view is created or after it is gone, and in that
        // case nothing is initialised.
        View fragmentView = fragment.getView();
        if (fragmentView != null) {
            ViewGroup container = fragmentView.findViewById(mapContainerId);
            initMap(container, savedInstanceState);
        }
    }

    @Override
    public void initMap(Fragment fragment, Bundle savedInstanceState, ViewGroup mapContainer) {
        initMap(mapContainer, savedInstanceState);
    }

    /**
     * Shared by all four public overloads; the activity or fragment is used only to find the
     * container.
     */
    private void initMap(ViewGroup container, Bundle savedInstanceState) {
        if (container == null) return;

        // Reinitialising destroys the previous view first, so the operator drives one
        // TextureMapView at a time.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        // 创建MapView
        mMapView = new TextureMapView(container.getContext());
        // Removes everything the container held, including an earlier map view, so the new view is
        // its only child.
        container.removeAllViews();
        container.addView(mMapView);

        // 确保容器可见
        container.setVisibility(View.VISIBLE);

        // 调用onCreate
        mMapView.onCreate(savedInstanceState);

        // 初始化地图
        setupMap();
    }

    /**
     * Held in a field so the callback can check that it was installed before unregistering itself.
     */
    private AMap.OnMapLoadedListener internalMapLoadedListener;

    /**
     * Runs right after onCreate and reads the listener fields, so callbacks set before initMap are
     * attached here.
     */
    private void setupMap() {
        mAMap = mMapView.getMap();
        if (mAMap == null) {
            // Reports failure and returns before any listener is attached, leaving mAMap null for
            // later calls.
            loadManager.setFailed("mAMap==null");
            return;
        }

        // 配置UI设置
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 禁用默认缩放按钮
        uiSettings.setZoomGesturesEnabled(true);   // 允许手势缩放

        // 设置内部地图加载完成监听器
        loadManager.setLoading();
        internalMapLoadedListener = new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                loadManager.setSuccess();
                // 加载完成后移除内部监听器
                if (mAMap != null && internalMapLoadedListener != null) {
                    // Passing null removes this one-shot callback, so a later load event does not
                    // report success a second time.
                    mAMap.setOnMapLoadedListener(null);
                }
            }
        };
        mAMap.setOnMapLoadedListener(internalMapLoadedListener);

        // 设置点击事件监听
        if (mMapClickListener != null) {
            mAMap.setOnMapClickListener(latLng ->
                    mMapClickListener.onMapClick(latLng.latitude, latLng.longitude)
            );
        }

        // 设置Marker点击监听
        if (mMarkerClickListener != null) {
            // Markers added without a tag carry a null object; their clicks are reported as
            // unhandled (false), leaving the SDK's own handling in place.
            mAMap.setOnMarkerClickListener(marker -> {
                Object tag = marker.getObject();
                if (tag != null) {
                    return mMarkerClickListener.onMarkerClick(tag);
                }
                return false;
            });
        }

        // 设置Marker拖动监听
        if (mMarkerDragListener != null) {
            // Drag events for untagged markers are dropped; tagged ones receive the marker's
            // current position on every move and at the end.
            mAMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    Object tag = marker.getObject();
                    if (tag != null) {
                        mMarkerDragListener.onMarkerDragStart(tag);
                    }
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    Object tag = marker.getObject();
                    if (tag != null) {
                        LatLng pos = marker.getPosition();
                        mMarkerDragListener.onMarkerDrag(tag, pos.latitude, pos.longitude);
                    }
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    Object tag = marker.getObject();
                    if (tag != null) {
                        LatLng pos = marker.getPosition();
                        mMarkerDragListener.onMarkerDragEnd(tag, pos.latitude, pos.longitude);
                    }
                }
            });
        }
    }

    @Override
    public void addMarker(CustomMarkerOptions options) {
        // Ignored before the map is ready; the marker is not queued for later.
        if (mAMap == null || options == null) return;

        LatLng latLng = new LatLng(options.getLat(), options.getLng());

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(options.getTitle())
                .draggable(options.isDraggable())
                .rotateAngle(options.getRotation())
                .alpha(options.getAlpha())
                .zIndex(options.getZIndex())
                .visible(options.isVisible());

        // 设置图标
        if (options.getIconBitmap() != null) {
            // The anchor is applied only together with a custom bitmap, so markers with the
            // default icon keep the SDK's default anchor.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(options.getIconBitmap()));
            markerOptions.anchor(options.getAnchorU(), options.getAnchorV());
        }

        Marker marker = mAMap.addMarker(markerOptions);

        // 设置标签数据
        if (options.getTag() != null) {
            // This tag is the object handed back by the click and drag wrappers, which skip
            // markers without one.
            marker.setObject(options.getTag());
        }
    }

    @Override
    public void addMarkers(List<CustomMarkerOptions> optionsList) {
        if (mAMap == null || optionsList == null) return;

        // A null entry in the list is skipped by addMarker's own null check.
        for (CustomMarkerOptions options : optionsList) {
            addMarker(options);
        }
    }

    @Override
    public void clearMarkers() {
        if (mAMap != null) {
            // The operator keeps no list of the markers it added, so clearing is left entirely to
            // the SDK call.
            mAMap.clear();
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mMapClickListener = listener;

        if (mAMap != null) {
            // A null listener unregisters the SDK callback; otherwise each click is unpacked into
            // latitude and longitude.
            mAMap.setOnMapClickListener(listener == null ? null : latLng ->
                    listener.onMapClick(latLng.latitude, latLng.longitude)
            );
        }
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.mMarkerClickListener = listener;

        if (mAMap != null) {
            // Captures the argument rather than the field; a null listener still installs a
            // wrapper, and that wrapper returns false for every click.
            mAMap.setOnMarkerClickListener(marker -> {
                Object tag = marker.getObject();
                if (tag != null && listener != null) {
                    return listener.onMarkerClick(tag);
                }
                return false;
            });
        }
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.mMarkerDragListener = listener;

        if (mAMap != null) {
            // Unlike the click wrapper, this one reads the field when each event arrives, so it
            // follows later changes to mMarkerDragListener.
            mAMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    Object tag = marker.getObject();
                    if (tag != null && mMarkerDragListener != null) {
                        mMarkerDragListener.onMarkerDragStart(tag);
                    }
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    Object tag = marker.getObject();
                    if (tag != null && mMarkerDragListener != null) {
                        LatLng pos = marker.getPosition();
                        mMarkerDragListener.onMarkerDrag(tag, pos.latitude, pos.longitude);
                    }
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    Object tag = marker.getObject();
                    if (tag != null && mMarkerDragListener != null) {
                        LatLng pos = marker.getPosition();
                        mMarkerDragListener.onMarkerDragEnd(tag, pos.latitude, pos.longitude);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // loadManager.destroy runs only when a view was created, and only after the view itself
        // has been destroyed.
        if (mMapView != null) {
            mMapView.onDestroy();
            // 清理加载管理器
            loadManager.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void customizeAMap(AMapCustomizer customizer) {
        // Gives the caller direct access to the underlying AMap for settings this interface does
        // not cover; skipped before initialisation.
        if (mAMap != null && customizer != null) {
            customizer.customize(mAMap);
        }
    }

    @Override
    public void customizeMapView(MapViewCustomizer customizer) {
        if (mMapView != null && customizer != null) {
            customizer.customize(mMapView);
        }
    }

    @Override
    public void customizeGoogleMap(GoogleMapCustomizer customizer) {
        // 高德地图不使用此方法
    }

    @Override
    public void moveCamera(double lat, double lng, float zoom) {
        if (mAMap == null) return;

        LatLng latLng = new LatLng(lat, lng);
        // newLatLngZoom sets the centre and the zoom in one step, while the two-argument form
        // below keeps the current zoom.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        mAMap.moveCamera(cameraUpdate);
    }

    @Override
    public void moveCamera(double lat, double lng) {
        if (mAMap == null) return;

        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        mAMap.moveCamera(cameraUpdate);
    }

    @Override
    public void moveCameraByGPS84(double gps84Lat, double gps84Lng) {
        if (mAMap == null) return;

        // The coordinates go through PositionUtil.gps84_To_Gcj02; index 0 of the result is used as
        // latitude and index 1 as longitude, and only the centre changes.
        double[] gcj02 = PositionUtil.gps84_To_Gcj02(gps84Lat, gps84Lng);
        LatLng latLng = new LatLng(gcj02[0], gcj02[1]);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        mAMap.moveCamera(cameraUpdate);
    }

    @Override
    public void animateCamera(double lat, double lng, float zoom) {
        if (mAMap == null) return;

        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        // The same camera update as moveCamera, but the SDK animates it instead of jumping.
        mAMap.animateCamera(cameraUpdate);
    }

    @Override
    public void animateCamera(double lat, double lng) {
        if (mAMap == null) return;

        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        mAMap.animateCamera(cameraUpdate);
    }

    @Override
    public void zoomIn() {
        if (mAMap == null) return;
        // zoomIn and zoomOut jump without animation, while setZoomLevel animates to the requested
        // level.
        mAMap.moveCamera(CameraUpdateFactory.zoomIn());
    }

    @Override
    public void zoomOut() {
        if (mAMap == null) return;
        mAMap.moveCamera(CameraUpdateFactory.zoomOut());
    }

    @Override
    public void setZoomLevel(float zoomLevel) {
        if (mAMap == null) return;
        mAMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(zoomLevel));
    }

    @Override
    public float getCurrentZoom() {
        // Before initialisation this returns the default of 15 rather than a camera value.
        if (mAMap == null) return DEFAULT_ZOOM_LEVEL;

        CameraPosition cameraPosition = mAMap.getCameraPosition();
        return cameraPosition.zoom;
    }

    @Override
    public float getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    @Override
    public float getMinZoomLevel() {
        return MIN_ZOOM_LEVEL;
    }

    @Override
    public void setMapType(MapType type) {
        if (mAMap == null) return;

        // TERRAIN and NONE are sent to the SDK as other types, so getCurrentMapType reads TERRAIN
        // back as SATELLITE and NONE as NORMAL.
        switch (type) {
            case NORMAL:
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case SATELLITE:
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case TERRAIN:
                // 地形图使用卫星图代替
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case NIGHT:
                mAMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case NONE:
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            default:
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
        }
    }

    @Override
    public MapType getCurrentMapType() {
        if (mAMap == null) return MapType.NORMAL;

        int amapType = mAMap.getMapType();
        switch (amapType) {
            case AMap.MAP_TYPE_NORMAL:
                return MapType.NORMAL;
            case AMap.MAP_TYPE_SATELLITE:
                return MapType.SATELLITE;
            case AMap.MAP_TYPE_NIGHT:
                return MapType.NIGHT;
            // Any SDK type value not listed above is reported as NORMAL.
            default:
                return MapType.NORMAL;
        }
    }

    /**
     * Only the load manager receives the app's listener; the SDK's loaded callback is kept by
     * setupMap for its own use.
     */
    @Override
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        // 将用户监听器交给加载管理器管理
        loadManager.setOnMapLoadedListener(listener);
    }

    @Override
    public boolean isMapLoaded() {
        // 使用加载管理器的状态判断
        return loadManager.isMapLoaded();
    }

    @Override
    public MapLoadState getMapLoadState() {
        // Follows the setLoading, setSuccess and setFailed calls made in setupMap and in its
        // loaded callback.
        return loadManager.getLoadState();
    }
}
