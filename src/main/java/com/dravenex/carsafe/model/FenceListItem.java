/*
 * Serializable entry for one fence in a device's fence list: an ID, a name, the circle's center
 * and radius, and integer enter and leave alarm flags. getFenceName never returns null, and
 * getLaLoAndRadiusStr builds a one-line summary with a resource label before each value.
 */
package com.dravenex.carsafe.model;

import android.content.Context;
import android.text.TextUtils;

import com.dravenex.carsafe.R;

import java.io.Serializable;

public class FenceListItem implements Serializable {
    private String deviceImei;
    private int fenceId;  //围栏ID
    private String fenceName;  //围栏名称
    private int isEnterAlarm;  //是否进入报警
    private int isLeaveAlarm;  //是否离开报警
    private double longitude;
    private double latitude;
    private int radius;  //半径

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public int getFenceId() {
        return fenceId;
    }

    public void setFenceId(int fenceId) {
        this.fenceId = fenceId;
    }

    public String getFenceName() {
        // Null becomes "" so the name can be shown or concatenated without a null check.
        if (TextUtils.isEmpty(fenceName)) {
            return  "";
        }
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public int getIsEnterAlarm() {
        return isEnterAlarm;
    }

    public void setIsEnterAlarm(int isEnterAlarm) {
        this.isEnterAlarm = isEnterAlarm;
    }

    public int getIsLeaveAlarm() {
        return isLeaveAlarm;
    }

    public void setIsLeaveAlarm(int isLeaveAlarm) {
        this.isLeaveAlarm = isLeaveAlarm;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Longitude, then latitude, each with six decimals, then the radius as an integer, each placed
     * after its label. For example, 116.4, 39.9 and 500 give label1 "116.400000 " label2
     * "39.900000 " label3 "500". String.format uses the default locale here, so the decimal
     * separator follows it.
     */
    public String getLaLoAndRadiusStr(Context con){
        return String.format("%s%.6f %s%.6f %s%d",con.getString(R.string.fenceitem1),longitude,con.getString(R.string.fenceitem2),latitude,con.getString(R.string.fenceitem3),radius);
    }
}
