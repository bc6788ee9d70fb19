/*
 * Adapts the Google Maps SDK to the MapOperator interface: an initMap overload places a new
 * MapView in the given container, forwards onCreate and requests the GoogleMap asynchronously.
 * Until that callback stores mGoogleMap, the marker, camera, zoom and map-type calls do nothing
 * and the getters return defaults. Listeners set early are kept in fields and attached once the
 * map arrives. The host must forward onResume, onPause, onSaveInstanceState and onDestroy through
 * the matching methods. Load status lives in a MapLoadManager that the map's loaded callback marks
 * successful, and markers carry the caller's tag so that click and drag events report that tag
 * rather than the SDK marker.
 */
package com.dravenex.carsafe.mapoperator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Google地图操作器实现
 * 包含地图加载状态管理功能
 */
public class GoogleMapOperator implements MapOperator{
    /**
     * Returned by getCurrentZoom while no GoogleMap exists yet.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 15f;
    /**
     * The min and max levels bound zoomIn, zoomOut and setZoomLevel, and the getters report them
     * unchanged.
     */
    private static final float MAX_ZOOM_LEVEL = 21f;    // Google地图最大缩放级别
    private static final float MIN_ZOOM_LEVEL = 2f;     // Google地图最小缩放级别
    private static final float ZOOM_STEP = 1f;     // 缩放步长
    /**
     * Replaced by each initMap and null before the first one, which turns the lifecycle methods
     * and customizeMapView into no-ops.
     */
    private MapView mMapView;
    /**
     * Assigned only inside the getMapAsync callback, and every map operation checks it for null
     * first.
     */
    private GoogleMap mGoogleMap;
    //点击监听器
    private OnMapClickListener mMapClickListener;
    /**
     * setupMapAsync reads these fields, so listeners registered before the map is ready are still
     * attached when it arrives.
     */
    private OnMarkerClickListener mMarkerClickListener;
    private OnMarkerDragListener mMarkerDragListener;

    // Google地图内部加载管理
    private MapLoadManager loadManager = new MapLoadManager();
    /**
     * Kept in a field so that onMapLoaded can check it before unregistering itself.
     */
    private GoogleMap.OnMapLoadedCallback internalMapLoadedCallback;
    private boolean isMapReady = false;

    /**
     * Looks up the container in the activity layout; if the id is not found the lookup gives null,
     * which the shared initMap ignores.
     */
    @Override
    public void initMap(Activity activity, Bundle savedInstanceState, int mapViewId) {
        ViewGroup mapContainer = activity.findViewById(mapViewId);
        initMap(mapContainer, savedInstanceState);
    }

    @Override
    public void initMap(Activity activity, Bundle savedInstanceState, ViewGroup mapContainer) {
        initMap(mapContainer, savedInstanceState);
    }

    /**
     * Does nothing while the fragment has no view yet, because getView returns null then.
     */
    @Override
    public void initMap(Fragment fragment, Bundle savedInstanceState, int mapViewId) {
        View view = fragment.getView();
        if (view != null) {
            ViewGroup mapContainer = view.findViewById(mapViewId);
            initMap(mapContainer, savedInstanceState);
        }
    }

    @Override
    public void initMap(Fragment fragment, Bundle savedInstanceState, ViewGroup mapContainer) {
        initMap(mapContainer, savedInstanceState);
    }

    /**
     * A second call destroys the previous MapView before creating a new one, and it removes every
     * other child of the container.
     */
    private void initMap(ViewGroup mapContainer, Bundle savedInstanceState) {
        if (mapContainer == null) return;

        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMapView = new MapView(mapContainer.getContext());
        mapContainer.removeAllViews();
        mapContainer.addView(mMapView);
        mapContainer.setVisibility(ViewGroup.VISIBLE);

        // onCreate must reach the MapView before getMapAsync, and savedInstanceState restores what
        // onSaveInstanceState stored.
        mMapView.onCreate(savedInstanceState);
        setupMapAsync();
    }

    private void setupMapAsync() {
        // The callback runs later on the main thread, and from then on mGoogleMap is non-null.
        mMapView.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;

            // 设置地图加载完成监听器
            internalMapLoadedCallback = new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // 更新内部地图加载状态
                    loadManager.setSuccess();
                    // 释放回调引用
                    if (googleMap != null && internalMapLoadedCallback != null) {
                        // Unregistering after the first call means the load manager is marked
                        // successful at most once per map.
                        googleMap.setOnMapLoadedCallback(null);
                    }
                }
            };
            // The loaded callback is what calls loadManager.setSuccess, so isMapLoaded stays false
            // until the map has rendered.
            mGoogleMap.setOnMapLoadedCallback(internalMapLoadedCallback);

            // 设置点击监听器
            if (mMapClickListener != null) {
                // Converts the SDK LatLng into plain latitude and longitude doubles.
                mGoogleMap.setOnMapClickListener(latLng ->
                        mMapClickListener.onMapClick(latLng.latitude, latLng.longitude));
            }
            // 设置标记点击监听器
            if (mMarkerClickListener != null) {
                // Untagged markers return false, which leaves the SDK's default handling in place
                // (centring the camera and opening the info window); for tagged markers the
                // listener's return value decides.
                mGoogleMap.setOnMarkerClickListener(marker -> {
                    Object tag = marker.getTag();
                    return tag != null && mMarkerClickListener.onMarkerClick(tag);
                });
            }
            // 设置标记拖动监听器
            if (mMarkerDragListener != null) {
                // Drag events from markers without a tag are dropped, and the position is read
                // from the marker at each event.
                mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDragStart(Marker marker) {
                        Object tag = marker.getTag();
                        if (tag != null) {
                            mMarkerDragListener.onMarkerDragStart(tag);
                        }
                    }

                    @Override
                    public void onMarkerDrag(Marker marker) {
                        Object tag = marker.getTag();
                        if (tag != null) {
                            LatLng latLng = marker.getPosition();
                            mMarkerDragListener.onMarkerDrag(tag, latLng.latitude, latLng.longitude);
                        }
                    }

                    @Override
                    public void onMarkerDragEnd(Marker marker) {
                        Object tag = marker.getTag();
                        if (tag != null) {
                            LatLng latLng = marker.getPosition();
                            mMarkerDragListener.onMarkerDragEnd(tag, latLng.latitude, latLng.longitude);
                        }
                    }
                });
            }
        });
    }

    /**
     * Ignored while the map is not ready, so markers added before the async callback are not
     * queued.
     */
    @Override
    public void addMarker(CustomMarkerOptions options) {
        if (mGoogleMap != null && options != null) {
            LatLng latLng = new LatLng(options.getLat(), options.getLng());

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .title(options.getTitle())
                    .draggable(options.isDraggable())
                    .rotation(options.getRotation())
                    .alpha(options.getAlpha())
                    .flat(options.isFlat())
                    .zIndex(options.getZIndex())
                    .visible(options.isVisible());

            // 设置自定义图标
            if (options.getIconBitmap() != null) {
                // The anchor is applied only together with a custom bitmap, so default icons keep
                // the SDK's own anchor.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(options.getIconBitmap()));
                markerOptions.anchor(options.getAnchorU(), options.getAnchorV());
            }

            // The tag is what click and drag callbacks report back; a marker added without one
            // never reaches those listeners.
            Marker marker = mGoogleMap.addMarker(markerOptions);
            if (options.getTag() != null) {
                marker.setTag(options.getTag());
            }
        }
    }

    @Override
    public void addMarkers(List<CustomMarkerOptions> optionsList) {
        // Each entry goes through addMarker, so null entries are skipped one by one.
        if (mGoogleMap != null && optionsList != null) {
            for (CustomMarkerOptions options : optionsList) {
                addMarker(options);
            }
        }
    }

    @Override
    public void clearMarkers() {
        // GoogleMap.clear removes every marker, shape and overlay on the map, and this class keeps
        // no marker list of its own.
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoom) {
        if (mGoogleMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public void moveCamera(double latitude, double longitude) {
        if (mGoogleMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public void moveCameraByGPS84(double latitude, double longitude) {
        // The coordinates are passed unchanged to moveCamera.
        moveCamera(latitude, longitude);
    }

    @Override
    public void animateCamera(double latitude, double longitude, float zoom) {
        if (mGoogleMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public void animateCamera(double latitude, double longitude) {
        if (mGoogleMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    /**
     * Stores the listener for a later map callback and, if the map already exists, rebinds it at
     * once; passing null unregisters it.
     */
    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mMapClickListener = listener;
        if (mGoogleMap != null) {
            mGoogleMap.setOnMapClickListener(listener == null ? null : latLng ->
                    listener.onMapClick(latLng.latitude, latLng.longitude));
        }
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.mMarkerClickListener = listener;
        if (mGoogleMap != null) {
            mGoogleMap.setOnMarkerClickListener(listener == null ? null : marker -> {
                Object tag = marker.getTag();
                return tag != null && listener.onMarkerClick(tag);
            });
        }
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.mMarkerDragListener = listener;
        if (mGoogleMap != null) {
            // This adapter re-reads the field on every event and checks it for null, so passing a
            // null listener leaves an adapter in place that forwards nothing.
            mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    Object tag = marker.getTag();
                    if (tag != null && mMarkerDragListener != null) {
                        mMarkerDragListener.onMarkerDragStart(tag);
                    }
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    Object tag = marker.getTag();
                    if (tag != null && mMarkerDragListener != null) {
                        LatLng latLng = marker.getPosition();
                        mMarkerDragListener.onMarkerDrag(tag, latLng.latitude, latLng.longitude);
                    }
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    Object tag = marker.getTag();
                    if (tag != null && mMarkerDragListener != null) {
                        LatLng latLng = marker.getPosition();
                        mMarkerDragListener.onMarkerDragEnd(tag, latLng.latitude, latLng.longitude);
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
        if (mMapView != null) {
            mMapView.onDestroy();
            // The load manager is released only if a MapView was ever created.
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
    public void customizeGoogleMap(GoogleMapCustomizer customizer) {
        // Runs only once the map is ready; earlier calls are dropped, not deferred.
        if (mGoogleMap != null && customizer != null) {
            customizer.customize(mGoogleMap);
        }
    }

    @Override
    public void customizeAMap(AMapCustomizer customizer) {
        // Google地图忽略高德地图定制
    }

    @Override
    public void customizeMapView(MapViewCustomizer customizer) {
        if (mMapView != null && customizer != null) {
            customizer.customize(mMapView);
        }
    }

    // 缩放相关方法的实现
    @Override
    public void zoomIn() {
        // Example: at zoom 20.5 the next level would be 21.5, which exceeds 21, so the camera
        // animates to 21 instead.
        if (mGoogleMap != null) {
            // 获取当前缩放级别
            float currentZoom = mGoogleMap.getCameraPosition().zoom;
            float newZoom = currentZoom + ZOOM_STEP;
            if (newZoom <= MAX_ZOOM_LEVEL) {
                // 使用动画缩放
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(newZoom));
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(MAX_ZOOM_LEVEL));
            }
        }
    }

    @Override
    public void zoomOut() {
        // Example: at zoom 2.5 the step gives 1.5, which is below 2, so the camera animates to 2.
        if (mGoogleMap != null) {
            // 获取当前缩放级别
            float currentZoom = mGoogleMap.getCameraPosition().zoom;
            float newZoom = currentZoom - ZOOM_STEP;
            if (newZoom >= MIN_ZOOM_LEVEL) {
                // 使用动画缩放
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(newZoom));
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(MIN_ZOOM_LEVEL));
            }
        }
    }

    @Override
    public void setZoomLevel(float level) {
        // The level is clamped into the range 2 to 21 before animating, e.g. 25 becomes 21 and 0
        // becomes 2.
        if (mGoogleMap != null) {
            // 限制缩放级别在有效范围内
            float validLevel = Math.max(MIN_ZOOM_LEVEL, Math.min(level, MAX_ZOOM_LEVEL));
            // 使用动画设置缩放级别
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(validLevel));
        }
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
    public float getCurrentZoom() {
        // Before the map is ready this returns 15 rather than a real camera value.
        if (mGoogleMap != null) {
            return mGoogleMap.getCameraPosition().zoom;
        }
        return DEFAULT_ZOOM_LEVEL;
    }

    @Override
    public void setMapType(MapType mapType) {
        if (mGoogleMap == null) return;
        // NIGHT is sent as the hybrid type, and getCurrentMapType maps hybrid back to NIGHT, so
        // the two switches stay inverse; a null mapType makes this switch throw
        // NullPointerException.
        switch (mapType) {
            case NORMAL:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case SATELLITE:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case TERRAIN:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            case NIGHT:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case NONE:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                break;
            default:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    public MapType getCurrentMapType() {
        // Reports NORMAL before the map is ready and for any type code not listed below.
        if (mGoogleMap == null) {
            return MapType.NORMAL;
        }
        int mapType = mGoogleMap.getMapType();
        switch (mapType) {
            case GoogleMap.MAP_TYPE_NORMAL:
                return MapType.NORMAL;
            case GoogleMap.MAP_TYPE_SATELLITE:
                return MapType.SATELLITE;
            case GoogleMap.MAP_TYPE_TERRAIN:
                return MapType.TERRAIN;
            case GoogleMap.MAP_TYPE_HYBRID:
                return MapType.NIGHT;
            case GoogleMap.MAP_TYPE_NONE:
                return MapType.NONE;
            default:
                return MapType.NORMAL;
        }
    }

    // ==================== 地图加载状态管理接口实现 ====================

    @Override
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        // If loading has already finished, the manager calls the new listener at once through its
        // main-thread handler.
        loadManager.setOnMapLoadedListener(listener);
    }

    @Override
    public boolean isMapLoaded() {
        // True only after the map's onMapLoaded callback has fired.
        return loadManager.isMapLoaded();
    }

    @Override
    public MapLoadState getMapLoadState() {
        return loadManager.getLoadState();
    }
}
