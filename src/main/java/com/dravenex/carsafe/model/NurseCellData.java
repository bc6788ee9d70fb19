/*
 * Models one row whose NurseCellType decides how getTitleStr builds its title, carrying start and
 * end times, coordinates, mileage, timeUsed, address text and a tripId. HeaderModel sums timeUsed
 * and mileage over a list of these rows, so the values set here feed those totals. The public
 * boolean flags and address fields are read and written directly by callers; no method in this
 * class uses them.
 */
package com.dravenex.carsafe.model;

import android.content.Context;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.tools.TimeTool;

import java.text.DecimalFormat;
import java.util.Locale;

public class NurseCellData {

    private NurseCellType cellType;


    public boolean isExpanded;

    public boolean isLoading;
    public boolean isLoadingEnd;

    public boolean hasError;
    public boolean hasErrorEnd;

    /**
     * 秒数
     */
    private long timeUsed;
    /**
     * 公里
     */
    private double mileage;

    private long startTime;
    private long endTime;

    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;

    public String address;
    public String addressEnd;

    private long tripId;

    /**
     * 顺序
     */
    private int showid;

    /**
     * Only cellType is fixed at construction and it has no setter; every other field starts at
     * Java's zero, false or null, and showid is set to 0 explicitly.
     */
    public NurseCellData(NurseCellType cellType)
    {
        this.cellType=cellType;
        this.showid=0;
    }

    public NurseCellType getCellType() {
        return cellType;
    }

    public void setStartTime(long startTime)
    {
        this.startTime=startTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime=endTime;
    }

    public long getStartTime()
    {
        return this.startTime;
    }

    public long getEndTime()
    {
        return this.endTime;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    /**
     * Immutable coordinate pair whose toString uses Locale.CHINA so the decimal separator is
     * always a dot, e.g. (22.5, 113.9) prints "22.500000, 113.900000".
     */
    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            return String.format(Locale.CHINA, "%.6f, %.6f", latitude, longitude);
        }
    }

    /**
     * Both ends are formatted with HH:mm and joined with a hyphen, so the date part of either time
     * does not appear.
     */
    public String getTimeIntervalStr() {
        String startTimeS = TimeTool.convertLongTimeToString(this.startTime,"HH:mm");
        String endTimeS = TimeTool.convertLongTimeToString(this.endTime,"HH:mm");

        return startTimeS+"-"+endTimeS;
    }

    public String getTitleStr(Context context) {
        String title="";
        // All six NurseCellType values have a case, so the empty initial title would only come
        // back for a constant without one; a null cellType throws NullPointerException.
        switch (this.cellType){
            case Today:{
                title = context.getString(R.string.his2);
                break;
            }
            case Onehourago:{
                title = context.getString(R.string.his1);
                break;
            }
            case Interval:
            case StopPoit:{
                title = this.getTimeIntervalStr();
                break;
            }
            case Allday:{
                title = context.getString(R.string.his5);
                break;
            }
            case Topday:{
                title = TimeTool.convertLongTimeToString(this.startTime,"MMMM dd");
                break;
            }
        }
        return title;
    }

    public long getTimeUsed(){
        return this.timeUsed;
    }

    public void setTimeUsed(long timeUsed) {
        this.timeUsed = timeUsed;
    }

    /**
     * Must run after both setStartTime and setEndTime, since it takes their plain difference; the
     * result keeps the unit of those times, and an end before the start gives a negative value.
     */
    public void fitTimeUsed()
    {
        this.timeUsed=this.endTime-this.startTime;
    }

    /**
     * Unlike HeaderModel.getTimeUsedStr there is no negative check here; timeUsed goes to TimeTool
     * as is.
     */
    public String getTimeUsedStr(Context context)
    {
        return TimeTool.changeSecToTowString(this.timeUsed,context);
    }

    public String getMileageStr()
    {
        // A negative mileage gives an empty string; otherwise #.## drops trailing zeros, so 5.0
        // gives "5km" and 2.5 gives "2.5km".
        if(this.mileage>=0)
        {
            DecimalFormat df=new DecimalFormat("#.##");
            return df.format(this.mileage)+"km";
        }
        return "";
    }

    public int getShowid() {
        return this.showid;
    }

    public void setShowid(int showid) {
        this.showid = showid;
    }
}
