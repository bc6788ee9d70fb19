/* Stand-in for AMap 3D map SDK (com.amap.api.maps.model): a circle on the stand-in map, with its
 * radius in metres. Changes redraw the map; remove() takes it off the map. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;
    private volatile LatLng center;
    private volatile double radius;
    private final int fillColor;
    private final int strokeColor;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
    }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }

    public void setCenter(LatLng center) {
        this.center = center;
        map.refresh();
    }

    public void setRadius(double radius) {
        this.radius = radius;
        map.refresh();
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
