/*
 * One circular fence setting for a device: its center, radius in metres, auto-arm delay in
 * minutes, and an armed flag stored as text. Unlike FenceListItem it is not Serializable.
 */
package com.dravenex.carsafe.model;

import android.text.TextUtils;

public class FenceClass {

    private String deviceImei;
    /**
     * Raw armed flag as text; callers read it through getIsDefenseByBoolean, which treats only "1"
     * as armed.
     */
    private String isDefense;
    private int radius;  //半径(米)
    private double deLongitude;  //中心点经度
    private double deLatitude;  //中心点纬度
    private int autoDefense;  //自动开启时间（分钟）


    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public String getIsDefense() {
        return isDefense;
    }

    public void setIsDefense(String isDefense) {
        this.isDefense = isDefense;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getDeLongitude() {
        return deLongitude;
    }

    public void setDeLongitude(double deLongitude) {
        this.deLongitude = deLongitude;
    }

    public double getDeLatitude() {
        return deLatitude;
    }

    public void setDeLatitude(double deLatitude) {
        this.deLatitude = deLatitude;
    }

    public int getAutoDefense() {
        return autoDefense;
    }

    public void setAutoDefense(int autoDefense) {
        this.autoDefense = autoDefense;
    }

    public boolean getIsDefenseByBoolean() {

        // Null or empty gives false, and so does any value other than "1", such as "0" or "true".
        if (TextUtils.isEmpty(isDefense)) {
            return false;
        }
        return isDefense.equals("1") ? true : false;
    }
}
