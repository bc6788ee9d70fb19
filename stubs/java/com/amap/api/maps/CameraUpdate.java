/* Stand-in for AMap 3D map SDK (com.amap.api.maps): a camera change made by CameraUpdateFactory.
 * It works out the new camera from the current one and the view size; zoom stays in 3..20. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, float zoomBy, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom + zoomBy;
        if (bounds != null) {
            if (bounds.southwest.latitude > bounds.northeast.latitude) {
                return current;
            }
            double x1 = Projection.mercatorX(bounds.southwest.longitude);
            double x2 = Projection.mercatorX(bounds.northeast.longitude);
            double y1 = Projection.mercatorY(bounds.northeast.latitude);
            double y2 = Projection.mercatorY(bounds.southwest.latitude);
            newTarget = Projection.fromMercator((x1 + x2) / 2, (y1 + y2) / 2);
            double base = Projection.worldSize(0, density);
            double fitX = Math.max(1, width - 2 * padding) / ((x2 - x1) * base);
            double fitY = Math.max(1, height - 2 * padding) / ((y2 - y1) * base);
            newZoom = (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2));
        }
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        // Every update rebuilds the camera with both trailing CameraPosition arguments set to 0
        // instead of copying them from current, whereas in AMap, moving only the target or the
        // zoom keeps the current tilt and bearing.
        return new CameraPosition(newTarget, newZoom, 0, 0);
    }
}
