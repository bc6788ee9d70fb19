/*
 * Lightweight name and IMEI pair with no setters; both fields are fixed by the constructor or stay
 * null.
 */
package com.dravenex.carsafe.model;

import android.text.TextUtils;

@SuppressWarnings("all")
public class EasyItem {
    private String name;
    private String deviceImei;  //设备ID

    public EasyItem() {
    }

    public EasyItem(String name, String imei) {
        this.name = name;
        this.deviceImei = imei;
    }

    public String getName() {
        // Falls back to the IMEI when name is null or empty, and a null IMEI then yields "null".
        if (TextUtils.isEmpty(name)){
            return String.valueOf(deviceImei);
        }
        return name;
    }

    public String getDeviceImei() {
        return deviceImei;
    }


    @Override
    public String toString() {
        // Prints the raw fields, so an unset name appears as null here rather than as the IMEI.
        return String.format("EasyItem{name='%s', imei='%s'}", name, deviceImei);
    }
}
