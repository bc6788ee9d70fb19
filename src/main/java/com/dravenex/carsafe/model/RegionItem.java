package com.dravenex.carsafe.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable snapshot of one device's map position, status and counters, built from a
 * `JSONObject` by `fromJson` through the setters. Unlike the string-only models, values are typed
 * as double, int or long, so `fromJson` coerces JSON values and fills defaults when keys are
 * missing. Three fields are read from keys whose names differ from the field names.
 */
public class RegionItem implements Serializable {
    /**
     * Read with `optDouble`, so a missing or non-numeric "latitude" gives NaN rather than 0; the
     * same holds for `longitude`, `speed` and `voltage`.
     */
    private double latitude;
    private double longitude;
    private String deviceImei;
    /**
     * Filled with `optInt`, so a missing key gives 0, and a JSON number such as 2.9 is truncated
     * to 2.
     */
    private int status;
    private long lastSignalTime;
    private long lastStsTime;
    private String name;
    private double speed;
    /**
     * Filled from the "productType" key, not "deviceType".
     */
    private int deviceType;
    private String originIcon;
    private int baseType;
    /**
     * Filled from the "flowExpiry" key, not "flowExpire"; a missing key gives 0.
     */
    private long flowExpire;
    private long userExpire;
    private int enableSts;
    /**
     * Filled from the "openDate" key as a string; a missing key gives "".
     */
    private String enableDate;
    private int icon;
    private int course;
    private double voltage;
    private int electricity;
    private String model;
    private int oElectric;
    private long mode1Count;
    private long mode2Count;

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

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLastSignalTime() {
        return lastSignalTime;
    }

    public void setLastSignalTime(long lastSignalTime) {
        this.lastSignalTime = lastSignalTime;
    }

    public long getLastStsTime() {
        return lastStsTime;
    }

    public void setLastStsTime(long lastStsTime) {
        this.lastStsTime = lastStsTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getOriginIcon() {
        return originIcon;
    }

    public void setOriginIcon(String originIcon) {
        this.originIcon = originIcon;
    }

    public int getBaseType() {
        return baseType;
    }

    public void setBaseType(int baseType) {
        this.baseType = baseType;
    }

    public long getFlowExpire() {
        return flowExpire;
    }

    public void setFlowExpire(long flowExpire) {
        this.flowExpire = flowExpire;
    }

    public long getUserExpire() {
        return userExpire;
    }

    public void setUserExpire(long userExpire) {
        this.userExpire = userExpire;
    }

    public int getEnableSts() {
        return enableSts;
    }

    public void setEnableSts(int enableSts) {
        this.enableSts = enableSts;
    }

    public String getEnableDate() {
        return enableDate;
    }

    public void setEnableDate(String enableDate) {
        this.enableDate = enableDate;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * `jsonObject` must be non-null, because it is dereferenced with no check and a null input
     * throws `NullPointerException`. Each key is read independently, so a bad or missing value
     * affects only its own field and never aborts the whole parse.
     */
    public static RegionItem fromJson(JSONObject jsonObject) {
        RegionItem item = new RegionItem();
        item.setLatitude(jsonObject.optDouble("latitude"));
        item.setLongitude(jsonObject.optDouble("longitude"));
        item.setDeviceImei(jsonObject.optString("deviceImei"));
        item.setStatus(jsonObject.optInt("status"));
        item.setLastSignalTime(jsonObject.optLong("lastSignalTime"));
        item.setLastStsTime(jsonObject.optLong("lastStsTime"));
        item.setName(jsonObject.optString("name"));
        item.setSpeed(jsonObject.optDouble("speed"));
        // `deviceType` takes its value from "productType" here.
        item.setDeviceType(jsonObject.optInt("productType"));
        item.setOriginIcon(jsonObject.optString("originIcon"));
        item.setBaseType(jsonObject.optInt("baseType"));
        // The key "flowExpiry" differs from the field name, so a payload that uses "flowExpire"
        // leaves this field at 0.
        item.setFlowExpire(jsonObject.optLong("flowExpiry"));
        item.setUserExpire(jsonObject.optLong("userExpire"));
        item.setEnableSts(jsonObject.optInt("enableSts"));
        // `enableDate` takes "openDate"; both `enableSts` and `enableDate` must be updated if
        // either key changes.
        item.setEnableDate(jsonObject.optString("openDate"));
        item.setIcon(jsonObject.optInt("icon"));
        item.setCourse(jsonObject.optInt("course"));
        item.setVoltage(jsonObject.optDouble("voltage"));
        item.setElectricity(jsonObject.optInt("electricity"));
        item.setModel(jsonObject.optString("model"));
        // The three setters called last have their accessors defined after this method, with the
        // odd-case `getoElectric` and `setoElectric` names.
        item.setoElectric(jsonObject.optInt("oElectric"));
        item.setMode1Count(jsonObject.optLong("mode1Count"));
        item.setMode2Count(jsonObject.optLong("mode2Count"));
        return item;
    }

    /**
     * Returns 0 when the "oElectric" key was absent from the parsed JSON.
     */
    public int getoElectric() {
        return oElectric;
    }

    public void setoElectric(int oElectric) {
        this.oElectric = oElectric;
    }

    public long getMode1Count() {
        return mode1Count;
    }

    public void setMode1Count(long mode1Count) {
        this.mode1Count = mode1Count;
    }

    public long getMode2Count() {
        return mode2Count;
    }

    public void setMode2Count(long mode2Count) {
        this.mode2Count = mode2Count;
    }
}
