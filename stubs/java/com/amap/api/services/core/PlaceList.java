/* Stand-in plumbing for AMap search SDK (com.amap.api.services): the place list the stand-in
 * searches answer from, read once from amap_places.csv on the class path (stubs/resources:
 * title,province,city,district,address,lat,lon), and the distance between two points in metres
 * (haversine). */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The first places() call reads the CSV, skips the header and any row with fewer than seven
 * fields, and keeps an unmodifiable list. A missing file or a read error throws code 1900 and
 * caches nothing.
 */
public final class PlaceList {
    private static List<PoiItemV2> places;

    private PlaceList() {
    }

    public static synchronized List<PoiItemV2> places() throws AMapException {
        if (places == null) {
            List<PoiItemV2> list = new ArrayList<>();
            try (InputStream in = PlaceList.class.getResourceAsStream("/amap_places.csv")) {
                if (in == null) {
                    throw new AMapException("amap_places.csv is missing", AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] f = line.split(",");
                    if (f.length < 7) continue;
                    list.add(new PoiItemV2(f[0], f[1], f[2], f[3], f[4],
                            new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6]))));
                }
            } catch (java.io.IOException e) {
                throw new AMapException(e.toString(), AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    public static int distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6378137.0 * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }
}
