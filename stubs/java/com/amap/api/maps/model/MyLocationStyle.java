/* Stand-in for AMap 3D map SDK (com.amap.api.maps.model): how the map shows the phone's own
 * location: update interval, type (1 to 4 keep the camera on the fix, 5 to 7 do not) and whether
 * the dot is drawn. */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private long interval = 2000;
    private int myLocationType = 4;
    private boolean showMyLocation = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public long getInterval() { return interval; }
    public int getMyLocationType() { return myLocationType; }
    public boolean isMyLocationShowing() { return showMyLocation; }
}
