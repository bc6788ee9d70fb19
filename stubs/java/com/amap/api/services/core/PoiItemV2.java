/* Stand-in for AMap search SDK (com.amap.api.services.core): one place of the stand-in's place
 * list (name, province, city, district, street address, position). */
package com.amap.api.services.core;

/**
 * Holds six values fixed at construction, and each getter returns its field exactly as passed,
 * with no copy or null check.
 */
public class PoiItemV2 {
    private final String title;
    private final String provinceName;
    private final String cityName;
    private final String adName;
    private final String snippet;
    private final LatLonPoint latLonPoint;

    public PoiItemV2(String title, String provinceName, String cityName, String adName, String snippet,
                     LatLonPoint latLonPoint) {
        this.title = title;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() { return title; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }
    public String getSnippet() { return snippet; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
}
