/*
 * Counts alarms of one code and keeps the time of the latest one.
 */
package com.dravenex.carsafe.alarm;

import android.content.Context;

import com.dravenex.carsafe.tools.TimeTool;

public class AlarmShowNewItem {
    public int alarmCode;
    public int itemCount;
    public long lastTime; //消息触发的最后一次unix时间戳
    public String configParam;

    public AlarmShowNewItem(int alarmCode) {
        this.alarmCode = alarmCode;
        this.itemCount = 0;
        // -1 is below getTimeStr's 1000 cutoff, so "--" shows until a real time is set.
        this.lastTime = -1;
    }


    public String getTimeStr(Context context) {
        if (lastTime < 1000) {
            return "--";
        }
        return TimeTool.convertLongTimeToString(lastTime, "yyyy-MM-dd HH:mm:ss");
    }

}
