/*
 * Callback that receives a tapped marker together with the device item of its cluster.
 */
package com.dravenex.carsafe.mapcluster;

import com.amap.api.maps.model.Marker;

public interface ClusterClickListener {

    void onClick(Marker marker, ClusterItem clusterItem);
}
