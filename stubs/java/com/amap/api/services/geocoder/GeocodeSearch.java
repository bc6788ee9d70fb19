/* Stand-in for AMap search SDK (com.amap.api.services.geocoder): reverse geocoding from the
 * stand-in's place list. The address is the nearest listed place's province, city and district,
 * with its street address when it lies within the query radius; the nearby places are the listed
 * places within the radius, nearest first, with their distances. The answer comes on the main
 * thread with code 1000. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final List<PoiItemV2> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        places = PlaceList.places();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItemV2 nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        List<PoiItem> pois = new ArrayList<>();
        for (PoiItemV2 place : places) {
            int d = PlaceList.distance(query.getPoint(), place.getLatLonPoint());
            if (d < nearestDistance) {
                nearest = place;
                nearestDistance = d;
            }
            if (d <= query.getRadius()) {
                PoiItem item = new PoiItem(place.getLatLonPoint(), place.getTitle(), place.getSnippet());
                item.setDistance(d);
                pois.add(item);
            }
        }
        pois.sort((a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        String address = "";
        if (nearest != null) {
            address = nearest.getProvinceName()
                    + (nearest.getCityName().equals(nearest.getProvinceName()) ? "" : nearest.getCityName())
                    + nearest.getAdName() + (nearestDistance <= query.getRadius() ? nearest.getSnippet() : "");
        }
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address, pois));
        final OnGeocodeSearchListener l = listener;
        if (l != null) handler.post(() -> l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
