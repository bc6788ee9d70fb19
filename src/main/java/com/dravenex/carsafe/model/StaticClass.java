/*
 * Public-field record of a point's times, index, coordinates and position text, with no behaviour.
 */
package com.dravenex.carsafe.model;

public class StaticClass {
    public long prevTime;
    public long stsTime;
    public long dTime;
    public int idx;       //序号
    public double lng;    //经度
    public double lat;    //纬度
    public String position;
}
