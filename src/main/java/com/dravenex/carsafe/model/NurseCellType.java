package com.dravenex.carsafe.model;

/**
 * HeaderModel adds time for Interval and StopPoit, and mileage for Interval only.
 */
public enum NurseCellType {

    Today,//今日概况
    Allday,//全天
    Interval,//所有时间区间
    Onehourago,//1小时前
    Topday,//正常的天数
    StopPoit

}
