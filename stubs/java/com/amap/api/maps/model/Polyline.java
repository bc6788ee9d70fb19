/* Stand-in for AMap 3D map SDK (com.amap.api.maps.model): a line through points on the stand-in
 * map. Changes redraw the map; remove() takes it off the map. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final AMap map;
    private volatile List<LatLng> points;
    private volatile int color;
    private volatile float width;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() { return points; }
    public int getColor() { return color; }
    public float getWidth() { return width; }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        map.refresh();
    }

    public void setColor(int color) {
        this.color = color;
        map.refresh();
    }

    public void setWidth(float width) {
        this.width = width;
        map.refresh();
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
