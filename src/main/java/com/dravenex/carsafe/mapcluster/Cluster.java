/*
 * Holds one device point for the overlay: its position, fixed when built, and the device item it
 * shows. It also holds the avatar path used for the icon load, the marker once one is drawn, and
 * whether it is the currently selected device.
 */
package com.dravenex.carsafe.mapcluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class Cluster {
    private LatLng mLatLng;
    /**
     * Null until a marker is drawn for this cluster; once set, the overlay refreshes that marker's
     * icon instead of adding a new one.
     */
    private Marker mMarker;
    private String avatar;
    private ClusterItem mClusterItem;
    private boolean isselect;

    Cluster(LatLng mLatLng, String avatar, ClusterItem clusterItem) {
        this.mLatLng = mLatLng;
        this.avatar=avatar;
        this.mClusterItem = clusterItem;
        isselect=false;
    }



    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    LatLng getCenterLatLng() {
        return mLatLng;
    }

    void setMarker(Marker marker) {
        this.mMarker = marker;
    }

    Marker getMarker() {
        return mMarker;
    }

    public ClusterItem getmClusterItem() {
        return mClusterItem;
    }

    public void setmClusterItem(ClusterItem mClusterItem) {
        this.mClusterItem = mClusterItem;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
