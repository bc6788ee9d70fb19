/*
 * Holds one tracked device as a map cluster item: its position in AMap coordinates, identity,
 * motion and status codes, expiry times and battery readings, mostly filled in through setters
 * after construction. The interface methods turn these raw codes into what gets drawn: a status
 * colour, a marker image chosen first by expiry and then by status, a device icon chosen by an
 * icon override and then by type, and localized status and time-or-speed text. isNeedAdd lets a
 * caller filter items by a selected status category. Status and expiry checks run again on every
 * call, so results follow the latest setter values and the current clock.
 */
package com.dravenex.carsafe.mapcluster;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.TabViewActivity;
import com.dravenex.carsafe.param.Constant;

import java.text.DecimalFormat;

public class RegionItem implements ClusterItem {
    /**
     * Position in AMap coordinates; null after the no-argument constructor until setPosition runs,
     * and getGGPosition then throws a NullPointerException.
     */
    private LatLng mLatLng;

    private String name;

    private int deviceType;// 设备类型

    private String deviceImei;

    /**
     * Status code read by the filter, colour, image and text methods: 1 and 2 get their own
     * colour, image and text, 3 is its own filter category, 0 yields empty text, and any other
     * value reads as offline.
     */
    private int status;//设备状态

    /**
     * Time base for the text in getDesTimeOrSpeed for every status except 0, 1 and 2.
     */
    private long lastSignalTime;

    /**
     * Time base for the status-2 text in getDesTimeOrSpeed.
     */
    private long lastStsTime;

    private String originIcon;

    private int baseType;

    /**
     * Flow expiry in epoch milliseconds; isOverTime compares it with System.currentTimeMillis and
     * treats 1000 or less as not set.
     */
    private long flowExpire;

    /**
     * User expiry, with the same rules as flowExpire but checked first in isOverTime.
     */
    private long userExpire;

    /**
     * Only the value 0 passes filter category 3 in isNeedAdd.
     */
    private int enableSts;

    /**
     * Any non-empty value makes getIsActived return true.
     */
    private String enableDate;

    /**
     * The value 38 overrides deviceType in getImgIcon.
     */
    private int icon;

    private double course;//航向

    private double voltage;//电压

    private int electricity;//电量

    /**
     * Shown rounded to whole km/h when status is 1.
     */
    private double speed = 0;

    private String model;

    private long mode1Count;

    private long mode2Count;

    public  RegionItem() {

    }

    /**
     * Sets only position, name, type and IMEI; status, expiries and readings stay 0 until their
     * setters run.
     */
    public RegionItem(LatLng latLng, String title, int deviceType, String deviceId) {
        mLatLng = latLng;
        name = title;
        this.deviceType = deviceType;
        this.deviceImei = deviceId;
    }

    /**
     * 設備狀態是否匹配
     *
     * @param selectedCarIcon 選擇的設備狀態
     * @return 是否需要顯示
     */
    public boolean isNeedAdd(int selectedCarIcon) {
        // Keeps the item when the selector is 0, when it is 1 and status is 1 or 2, when it is 2
        // and status is 3, or when it is 3 and enableSts is 0; any other selector drops it.
        // Example: selector 1 with status 3 returns false.
        boolean isNeed = true;
        switch (selectedCarIcon) {
            case 0:

                break;
            case 1:
                if (status != 1 && status != 2)
                    isNeed= false;
                break;
            case 2:
                if (status != 3)
                    isNeed= false;
                break;

            case 3:
                if (enableSts != 0)
                    isNeed= false;
                break;

            default:
                isNeed = false;
                break;
        }
        return isNeed;
    }



    @Override
    public  com.google.android.gms.maps.model.LatLng getGGPosition() {
        // Builds a new Google Maps LatLng from the same latitude and longitude on each call, with
        // no coordinate conversion.
        return new com.google.android.gms.maps.model.LatLng(mLatLng.latitude, mLatLng.longitude);
    }

    @Override
    public  LatLng getPosition() {
        return mLatLng;
    }


    public void setPosition(LatLng latLng) {
        this.mLatLng = latLng;
    }

    public void setDeviceImei(String deviceId) {
        this.deviceImei = deviceId;
    }

    @Override
    public int getStatusColor() {
        int colorId;
        // Status 1 gives green, 2 gives blue, and every other code, 0 and 3 included, gives gray.
        switch (status) {
            case 1:
                colorId = R.color.green;
                break;
            case 2:
                colorId = R.color.blue;
                break;
            default:
                colorId = R.color.txt_gray;
                break;
        }
        return colorId;
    }
    @Override
    public int getMapStatusImg() {
        int imgId;
        // Any expiry, user or flow, forces cartype0 whatever the status, so an expired device with
        // status 1 still shows cartype0.
        if (isOverTime()>0){
            imgId=R.drawable.cartype0;
        }else {
            switch (status) {
                case 1:
                    imgId = R.drawable.cartype1;
                    break;
                case 2:
                    imgId = R.drawable.cartype2;
                    break;
                default:
                    imgId= R.drawable.cartype0;
                    break;
            }
        }

        return imgId;
    }

    @Override
    public int getImgIcon() {
        int imgId;
        // An icon value of 38 wins before deviceType is looked at.
        if(icon==38){
            imgId = R.drawable.icon38;
            return imgId;
        }
        // Types 1 to 4 map to icons of the same number, while 7, 8 and 9 map to icon5, icon6 and
        // icon7; 5, 6 and all other types fall back to icon0.
        switch (deviceType) {
            case 1:
                imgId = R.drawable.icon1;
                break;
            case 2:
                imgId = R.drawable.icon2;
                break;
            case 3:
                imgId = R.drawable.icon3;
                break;
            case 4:
                imgId = R.drawable.icon4;
                break;
            case 7:
                imgId = R.drawable.icon5;
                break;

            case 8:
                imgId = R.drawable.icon6;
                break;

            case 9:
                imgId = R.drawable.icon7;
                break;

            default:
                imgId = R.drawable.icon0;
                break;
        }

        return imgId;
    }

    @Override
    public String getDeviceImei() {
        return deviceImei;
    }

    @Override
    public String getName() {
        // Falls back to the IMEI when name is null or empty; a null IMEI then comes back as the
        // text "null" through String.valueOf.
        if (TextUtils.isEmpty(name))
            return String.valueOf(deviceImei);
        else
            return name;
    }



    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public long getLastSignalTime() {
        return lastSignalTime;
    }

    @Override
    public long getLastStsTime() {
        return lastStsTime;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public String getOriginIcon() {
        return originIcon;
    }

    public void setOriginIcon(String originIcon) {
        this.originIcon = originIcon;
    }

    @Override
    public int getBaseType() {
        return baseType;
    }

    public void setBaseType(int baseType) {
        this.baseType = baseType;
    }

    @Override
    public long getFlowExpire() {
        return flowExpire;
    }

    public void setFlowExpire(long flowExpire) {
        this.flowExpire = flowExpire;
    }

    @Override
    public long getUserExpire() {
        return userExpire;
    }

    public void setUserExpire(long userExpire) {
        this.userExpire = userExpire;
    }

    @Override
    public  int getEnableSts() {
        return enableSts;
    }

    public  void setEnableSts(int enableSts) {
        this.enableSts = enableSts;
    }

    public  String getEnableDate() {
        return enableDate;
    }

    @Override
    public  void setEnableDate(String enableDate) {
        this.enableDate = enableDate;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setLastStsTime(long lastStsTime) {
        this.lastStsTime = lastStsTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastSignalTime(long lastSignalTime) {
        this.lastSignalTime = lastSignalTime;
    }

    @Override
    public  String getDesStatus() {
        String desStatus = "";
        // Status 0 leaves the text empty, 1 and 2 get their own strings, and every other code
        // reads as offline; strings come from the context TabViewActivity.getContext returns.
        switch (status) {
            case 0:
                break;
            case 1:
                desStatus = TabViewActivity.getContext().getString(R.string.driving);
                break;
            case 2:
                desStatus = TabViewActivity.getContext().getString(R.string.quiescent);
                break;
            default:
                desStatus = TabViewActivity.getContext().getString(R.string.offline);
                break;
        }

        return desStatus;
    }

    @Override
    public  String getDesTimeOrSpeed() {
        String str = "";
        switch (status) {
            case 0:
                break;

            case 1:
                // The "###" pattern drops the fraction by rounding, so a speed of 42.6 shows as
                // "43km/h".
                DecimalFormat decimalFormat = new DecimalFormat("###");
                str = decimalFormat.format(speed) + "km/h";
                break;

            case 2:
                // Stopped devices measure from lastStsTime, while the default branch measures from
                // lastSignalTime.
                str = Constant.check_time_to_now(lastStsTime, TabViewActivity.getContext());
                break;

            default:
                str = Constant.check_time_to_now(lastSignalTime, TabViewActivity.getContext());
                break;
        }
        return str;
    }

    @Override
    public  int isOverTime() {//是否到期
        int isTimeOut = 0;
        // Returns 1 for user expiry, 2 for flow expiry, 0 otherwise; user expiry is checked first,
        // so when both have passed the result is 1. Example: userExpire 0 and flowExpire one hour
        // ago give 2, because 0 is not above 1000.
        if (userExpire > 1000 && userExpire < System.currentTimeMillis())//到期
            isTimeOut = 1;
        else if (flowExpire > 1000 && flowExpire < System.currentTimeMillis())//到期
            isTimeOut = 2;
        return isTimeOut;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    @Override
    public  boolean getIsActived() {
        if (TextUtils.isEmpty(enableDate)) {//是否激活

            return false;
        } else
            return true;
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

    @Override
    public  String getValtStr(){
        // A negative voltage prints "--"; otherwise the double is appended, so 12.5 gives "12.5V".
        return voltage<0?"--":voltage + "V";
    }

    @Override
    public  String getPowerStr(){
        // A negative electricity prints "--"; 80 gives "80%".
        return electricity<0?"--":electricity + "%";
    }

    @Override
    public float getPowerValue() {
        // Same value as getPowerStr, so a negative electricity ("--") stays below any threshold.
        return electricity;
    }

    @Override
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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
