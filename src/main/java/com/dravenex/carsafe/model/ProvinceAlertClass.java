/*
 * Holds per-device alert flags and region codes for province, city and district, plus a short
 * address. init sets a reset state, isOpen reports whether any level is switched on, and
 * toJSONObject serialises the fields under keys matching their names.
 */
package com.dravenex.carsafe.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceAlertClass {
    private String deviceImei;
    private int cityAlert;
    private int cityCode;
    private int districtAlert;
    private int districtCode;
    private int provinceAlert;
    private int provinceCode;
    private String simpleAddress;

    public String getDeviceImei() {
        return this.deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public int getCityAlert() {
        return this.cityAlert;
    }

    public void setCityAlert(int cityAlert) {
        this.cityAlert = cityAlert;
    }

    public int getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getDistrictAlert() {
        return this.districtAlert;
    }

    public void setDistrictAlert(int districtAlert) {
        this.districtAlert = districtAlert;
    }

    public int getDistrictCode() {
        return this.districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public int getProvinceAlert() {
        return this.provinceAlert;
    }

    public void setProvinceAlert(int provinceAlert) {
        this.provinceAlert = provinceAlert;
    }

    public int getProvinceCode() {
        return this.provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getSimpleAddress() {
        return this.simpleAddress;
    }

    public void setSimpleAddress(String simpleAddress) {
        this.simpleAddress = simpleAddress;
    }

    /**
     * A level counts as on only when its flag is exactly 1; any other value, such as 2, counts as
     * off, and the result is a boxed Boolean.
     */
    public Boolean isOpen() {
        return this.provinceAlert==1||this.cityAlert==1||districtAlert==1;
    }

    /**
     * Clears every alert flag to 0, sets each code to -1 and the address to an empty string,
     * leaving deviceImei untouched; before this call the codes hold Java's default 0, not -1.
     */
    public void init(){
        this.cityAlert=0;
        this.cityCode=-1;
        this.provinceAlert=0;
        this.provinceCode=-1;
        this.districtAlert=0;
        this.districtCode=-1;
        this.simpleAddress="";
    }

    /**
     * All eight fields are written; a field holding null, such as a deviceImei that was never set,
     * is left out because JSONObject.put with a null value removes the key.
     */
    public JSONObject toJSONObject(){
        JSONObject result=new JSONObject();
        try {
            result.put("cityAlert",this.cityAlert);
            result.put("cityCode",this.cityCode);
            result.put("provinceAlert",this.provinceAlert);
            result.put("provinceCode",this.provinceCode);
            result.put("districtAlert",this.districtAlert);
            result.put("districtCode",this.districtCode);
            result.put("simpleAddress",this.simpleAddress);
            result.put("deviceImei",this.deviceImei);
        }catch (JSONException ex){
            Log.e("ProvinceAlertClass",ex.toString());
        }

        return result;
    }

}
