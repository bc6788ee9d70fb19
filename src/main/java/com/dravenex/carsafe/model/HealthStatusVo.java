/*
 * Serializable value object for one status sample taken at statusTime, holding step, temperature
 * and sportLong readings behind plain getters and setters; only getDateStr derives anything.
 */
package com.dravenex.carsafe.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HealthStatusVo implements Serializable {

    private long statusTime;
    private int sportLong;
    private int step;
    private float temperature;
    private float bodyTemperature;

    /**
     * Date reads statusTime as epoch milliseconds, and a new SimpleDateFormat is built on each
     * call in the default time zone, so only the time of day comes out, e.g. "08:15:30", with no
     * date.
     */
    public String getDateStr(){
        SimpleDateFormat fmt1=new SimpleDateFormat("HH:mm:ss");
        Date date=new Date(this.statusTime);
        return fmt1.format(date);
    }

    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    public int getSportLong() {
        return sportLong;
    }

    public void setSportLong(int sportLong) {
        this.sportLong = sportLong;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(float bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }
}
