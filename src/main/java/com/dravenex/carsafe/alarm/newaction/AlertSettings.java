/*
 * Holds one device's alarm settings as Gson maps them from JSON: three numeric limits plus four
 * flag sets (alarm on, SMS notify, phone notify, alert type), each stored as two strings.
 * BinaryConverter.combineTo128BitArray turns each pair into an int array, built lazily and cached
 * in a transient field that Gson skips. The pair's setters drop the cache when a value really
 * changes, so the next list getter rebuilds it from both halves.
 */
package com.dravenex.carsafe.alarm.newaction;

import com.google.gson.annotations.SerializedName;
import com.dravenex.carsafe.alarm.BinaryConverter;

/**
 * 报警设置
 */
public class AlertSettings {
    @SerializedName("deviceImei")
    private String deviceImei ="";
    @SerializedName("overspeed")
    private int overSpeed;
    @SerializedName("offlineLong")
    private int offlineLong;
    @SerializedName("stayLong")
    private int stayLong;
    /**
     * Both halves of a pair share one cache, so changing either the plain field or its 2 field
     * rebuilds the whole array; the caches start null on a new object, including one built by
     * Gson.
     */
    private transient int[] alertStatuListCache; // 使用transient关键字来避免序列化
    private transient int[] smsNotifyListCache;
    private transient int[] telNotifyListCache;
    private transient int[] alertTypeListCache;


    @SerializedName("alertStatus")
    private String alertStatus = "0";
    @SerializedName("alertStatus2")
    private String alertStatus2 = "0";


    @SerializedName("smsNotifyStatus")
    private String smsNotifyStatus ="0";
    @SerializedName("smsNotifyStatus2")
    private String smsNotifyStatus2 ="0";

    @SerializedName("telNotifyStatus")
    private String telNotifyStatus = "0";
    @SerializedName("telNotifyStatus2")
    private String telNotifyStatus2 = "0";

    @SerializedName("alertType")
    private String alertType = "0";
    @SerializedName("alertType2")
    private String alertType2 = "0";


    public String getDeviceImei() {
        return deviceImei;
    }

    public void  setDeviceImei(String imei) {
        deviceImei=imei;
    }


    public String getAlertStatus() {
        return this.alertStatus;
    }

    public void setAlertStatus(String alertStatus) {
        // Compares against the stored value first, so repeated identical sets keep the cached
        // array.
        if(this.alertStatus.equals(alertStatus)==false){
            this.alertStatus = alertStatus;
            this.alertStatuListCache = null;
        }
    }

    public String getAlertStatus2() {
        return alertStatus2;
    }

    public void setAlertStatus2(String alertStatus) {
        if(this.alertStatus2.equals(alertStatus)==false){
            this.alertStatus2 = alertStatus;
            this.alertStatuListCache = null;
        }
    }


    public String getSmsNotifyStatus() {
        return this.smsNotifyStatus;
    }

    public void setSmsNotifyStatus(String smsNotifyStatus) {
        if(this.smsNotifyStatus.equals(smsNotifyStatus)==false){
            this.smsNotifyStatus = smsNotifyStatus;
            this.smsNotifyListCache = null;
        }
    }

    public String getSmsNotifyStatus2() {
        return smsNotifyStatus2;
    }

    public void setSmsNotifyStatus2(String smsNotifyStatus) {
        if(this.smsNotifyStatus2.equals(smsNotifyStatus)==false){
            this.smsNotifyStatus2 = smsNotifyStatus;
            this.smsNotifyListCache = null;
        }
    }

    public String getTelNotifyStatus() {
        return this.telNotifyStatus;
    }

    public void setTelNotifyStatus(String telNotifyStatus) {
        if(this.telNotifyStatus.equals(telNotifyStatus)==false){
            this.telNotifyStatus = telNotifyStatus;
            this.telNotifyListCache = null;
        }
    }

    public String getTelNotifyStatus2() {
        return telNotifyStatus2;
    }

    public void setTelNotifyStatus2(String telNotifyStatus) {
        if(this.telNotifyStatus2.equals(telNotifyStatus)==false){
            this.telNotifyStatus2 = telNotifyStatus;
            this.telNotifyListCache = null;
        }
    }




    public int getOfflineLong() {
        return offlineLong;
    }

    public void setOfflineLong(int offlineLong) {
        this.offlineLong = offlineLong;
    }

    public int getOverSpeed() {
        return overSpeed;
    }

    public void setOverSpeed(int overSpeed) {
        this.overSpeed = overSpeed;
    }

    public int getStayLong() {
        return stayLong;
    }

    public void setStayLong(int stayLong) {
        this.stayLong = stayLong;
    }

    public String getAlertType() {
        return this.alertType;
    }

    public void setAlertType(String alertType) {
        if(this.alertType.equals(alertType)==false){
            this.alertType = alertType;
            this.alertTypeListCache = null;
        }
    }

    public String getAlertType2() {
        return alertType2;
    }

    public void setAlertType2(String alertType) {
        if(this.alertType2.equals(alertType)==false){
            this.alertType2 = alertType;
            this.alertTypeListCache = null;
        }
    }

    /**
     * Returns the cached array itself, not a copy, so a caller that writes into it changes what
     * later calls return until a setter or clearCache drops it.
     */
    public int[] getAlertStatuList() {
        if (alertStatuListCache == null) {
            // The field without a suffix is passed as the high 64 and the 2 field as the low 64.
            alertStatuListCache = safeCombineTo128BitArray(this.alertStatus, this.alertStatus2);
        }
        return alertStatuListCache;
    }

    public int[] getSmsNotifyList() {
        if (smsNotifyListCache == null) {
            smsNotifyListCache = safeCombineTo128BitArray(this.smsNotifyStatus, this.smsNotifyStatus2);
        }
        return smsNotifyListCache;
    }

    public int[] getTelNotifyList() {
        if (telNotifyListCache == null) {
            telNotifyListCache = safeCombineTo128BitArray(this.telNotifyStatus, this.telNotifyStatus2);
        }
        return telNotifyListCache;
    }

    public int[] getAlertTypeList() {
        if (alertTypeListCache == null) {
            alertTypeListCache = safeCombineTo128BitArray(this.alertType, this.alertType2);
        }
        return alertTypeListCache;
    }

    private int[] safeCombineTo128BitArray(String high64, String low64) {
        try {
            return BinaryConverter.combineTo128BitArray(high64, low64);
        } catch (Exception e) {
            return new int[128];
        }
    }

    /**
     * Drops all four arrays so that each list getter rebuilds from the strings as they are now.
     */
    public void clearCache() {
        alertStatuListCache = null;
        smsNotifyListCache = null;
        telNotifyListCache = null;
        alertTypeListCache = null;
    }
}
