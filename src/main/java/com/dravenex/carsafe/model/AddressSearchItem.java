/*
 * Plain mutable holder with no checks: title and content stay null and latitude and longitude stay
 * 0.0 until their setters run, so a caller cannot tell an unset point from one at 0,0.
 */
package com.dravenex.carsafe.model;

/**
 * One place from the POI search: title, address text and the point.
 */
public class AddressSearchItem {

    private String title;
    private String content;
    private double latitude;
    private double longitude;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
