/*
 * Serializable alarm record with content, IMEI, alarm and status times and coordinates. Its text
 * getters turn null, empty or the literal text "null" into an empty string, and its time getters
 * format epoch values as yyyy-MM-dd HH:mm:ss through TimeTool, returning empty text for values
 * below 100000 so an unset 0 shows blank.
 */
package com.dravenex.carsafe.model;

import android.text.TextUtils;

import com.dravenex.carsafe.tools.TimeTool;

import java.io.Serializable;

public class AlarmShowItem implements Serializable {

    private String alarmContent;

    private long alarmTime;

    private long stsTime;

    private String imei;

    private double longitude;

    private double latitude;

    public String getImei() {
        // Never returns null, so callers can use the result without a null check.
        if (TextUtils.isEmpty(imei))
            return "";
        else if (imei.equals("null"))
            return "";
        else
            return imei;
    }

    public void setImei(String carImei) {
        this.imei = carImei;
    }

    public String getAlarmContent() {
        if (TextUtils.isEmpty(alarmContent))
            return "";
        else if (alarmContent.equals("null"))
            return "";
        else
            return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setStsTime(long stsTime) {
        this.stsTime = stsTime;
    }

    public long getStsTime() {
        return stsTime;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmTimeStr() {
        // Example: alarmTime 0 gives "", while 100000 or more is handed to TimeTool for
        // formatting.
        if (alarmTime < 100000)
            return "";
        else
            return TimeTool.convertLongTimeToString(alarmTime, "yyyy-MM-dd HH:mm:ss");
    }

    public String getStsTimeTimeStr() {
        if (stsTime < 100000)
            return "";
        else
            return TimeTool.convertLongTimeToString(stsTime, "yyyy-MM-dd HH:mm:ss");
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
