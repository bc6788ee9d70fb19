/*
 * Holds one alarm message with vehicle, time and location fields, plus three view flags that
 * AlarmDetailNewAdapter uses to track expansion, address loading and errors.
 */
package com.dravenex.carsafe.alarm;

import android.content.Context;

import com.dravenex.carsafe.tools.TimeTool;

public class AlarmDetailNewItem {
    public String deviceImei;  //消息具体哪台车
    public String name;  //车辆名称
    public long msgTime;  //消息触发的unix时间戳
    public long msgId;   //消息的ID不可见
    public int typeId;  //消息的类型编码
    public double longitude; //经度
    public double latitude;   //纬度
    public double speed;  //速度
    public int course;
    public String address;  //地址
    public String plateNumber; //车牌
    public int sts;  //动态与静态
    public long locateTime;  //定位时间
    public boolean isExpanded = false;  // 是否展开显示地址
    public boolean isLoading = false;   // 是否正在加载地址
    public boolean hasError = false;    // 是否加载出错

    public String getTimeStr(Context context) {
        // Times below 1000, such as the default 0, show "--" instead of a date.
        if (msgTime < 1000) {
            return "--";
        }
        return TimeTool.convertLongTimeToString(msgTime, "yyyy-MM-dd HH:mm:ss");
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
