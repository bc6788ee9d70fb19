/*
 * Holds one recorded track point (position, speed, course, altitude, status time, a locateSts code
 * and an interval distance) and turns these values into display strings. Each getter and setter
 * reads or writes one field directly; the ...Str methods do the formatting, and getTypeStr needs a
 * Context to load resource text.
 */
package com.dravenex.carsafe.model;

import android.content.Context;
import android.text.TextUtils;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.tools.TimeTool;

public class HisClass {

    public long totalRunTime;
    private double speed=0;
    private double longitude;
    private double latitude;
    private int course=0;
    private long stsTime;
    private String locateSts;
    private String altitude;
    private double distance;//行驶间隔距离

    public double getSpeed()
    {
        return this.speed;
    }

    public void setSpeed(double speed)
    {
        this.speed=speed;
    }

    public double getLongitude()
    {
        return this.longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude=longitude;
    }

    public double getLatitude()
    {
        return this.latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude=latitude;
    }

    public int getCourse()
    {
        return this.course;
    }

    public void setCourse(int course)
    {
        this.course=course;
    }

    public long getStsTime()
    {
        return this.stsTime;
    }

    public void setStsTime(long stsTime)
    {
        this.stsTime=stsTime;
    }

    public String getLocateSts()
    {
        return this.locateSts;
    }

    public void setLocateSts(String locateSts)
    {
        this.locateSts=locateSts;
    }

    public String getAltitude()
    {
        return this.altitude;
    }

    public void setAltitude(String altitude)
    {
        this.altitude=altitude;
    }

    /**
     * Uses the full date and time pattern, unlike the time-only or month-day formats used by the
     * other models.
     */
    public String getStsTimeStr(){
        return TimeTool.convertLongTimeToString(this.stsTime,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Only the exact strings "0" to "3" map to resource text; null, empty or any other value, such
     * as " 1" with a space, gives "--".
     */
    public String getTypeStr(Context context) {
        if (TextUtils.isEmpty(locateSts)) {
            return "--";
        }
        if(locateSts.equals("0")){
            return  context.getString(R.string.maptype0);
        }
        else if(locateSts.equals("1")){
            return  context.getString(R.string.maptype1);
        }
        else if(locateSts.equals("2")){
            return  context.getString(R.string.maptype2);
        }
        else if(locateSts.equals("3")){
            return  context.getString(R.string.maptype3);
        }else{
            return  "--";
        }

    }

    public String getSpeedStr(){
        // Any negative speed shows as "--km/h"; otherwise two decimals are kept, e.g. 45.678 gives
        // "45.68km/h", with the decimal separator taken from the default locale.
        if (this.speed<0){
            return "--km/h";
        }
        return String.format("%.2fkm/h",this.speed);
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDistanceStr() {
        // Distance is treated as metres: a negative value shows as "0m", below 1000 it stays in
        // metres, e.g. 250.5 gives "250.50m", and from 1000 up it is divided by 1000, so 1534
        // gives "1.53km".
        if(this.distance<0){
            return "0m";
        }
        if(this.distance<1000){
            return String.format("%.2fm",this.distance);
        }else{
            return String.format("%.2fkm",this.distance/1000);
        }
    }
}
