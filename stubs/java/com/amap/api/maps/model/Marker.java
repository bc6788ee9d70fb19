/* Stand-in for AMap 3D map SDK (com.amap.api.maps.model): a marker on the stand-in map. Every
 * change redraws the map; remove() takes it off the map, and show/hideInfoWindow open and close
 * its info window through the map's InfoWindowAdapter. The rotate angle is counter-clockwise. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Fields are volatile so that reads from other threads see the latest value. Setting the position,
 * icon, alpha, angle, z-index or visibility redraws the map, and hiding the marker also closes its
 * info window. The title, snippet and object change without a redraw. The snippet starts null,
 * since the options carry none.
 */
public final class Marker {
    private final AMap map;
    private volatile LatLng position;
    private volatile BitmapDescriptor icon;
    private volatile String title;
    private volatile String snippet;
    private volatile Object object;
    private final float anchorU;
    private final float anchorV;
    private volatile float alpha;
    private volatile float rotateAngle;
    private volatile float zIndex;
    private volatile boolean visible;
    private final boolean draggable;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        title = options.title;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        alpha = options.alpha;
        rotateAngle = options.rotateAngle;
        zIndex = options.zIndex;
        visible = options.visible;
        draggable = options.draggable;
    }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public Object getObject() { return object; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getAlpha() { return alpha; }
    public float getRotateAngle() { return rotateAngle; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isDraggable() { return draggable; }

    public void setPosition(LatLng position) {
        this.position = position;
        map.refresh();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.refresh();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        map.refresh();
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        map.refresh();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        map.refresh();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) map.hideInfoWindow(this);
        map.refresh();
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
