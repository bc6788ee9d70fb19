/* Stand-in for AMap 3D map SDK (com.amap.api.maps.model): the part of the map the view shows,
 * as the bounds of its corners. */
package com.amap.api.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
