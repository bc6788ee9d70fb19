/*
 * Describes one alarm type for display. From the type ID it derives a name, a description and an
 * icon resource, and it carries on/off, SMS and phone switches that start false. The derived
 * fields are recomputed whenever the type changes, through the constructor or setTypeId.
 */
package com.dravenex.carsafe.alarm.newaction;

import android.content.Context;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.tools.AikaTool;

/**
 * 报警项
 */
public class AlarmNewItem {
    /**
     * Keeps the application context, so an item held in a list does not hold the Activity that
     * created it.
     */
    private Context context;
    private int typeId = -1; // 默认类型值为-1
    private String name; // 报警项的名称
    private String description; // 报警项的描述
    private int iconId; // 图标资源ID
    public boolean enabled; // 是否启用
    private boolean cbsms; // 是否启用短信
    private boolean cbtel; // 是否启用电话

    public AlarmNewItem(Context context, int typeId) {
        this.context = context.getApplicationContext();
        this.typeId = typeId;
        this.enabled = false;
        this.cbsms = false;
        this.cbtel = false;
        this.calculateAlarmInfo();
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        // Recomputes only on a real change, so setting the same ID keeps the current name,
        // description and icon.
        if (this.typeId != typeId) {
            this.typeId = typeId;
            calculateAlarmInfo();
        }
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public int getIconId() {
        return this.iconId;
    }

    private void calculateAlarmInfo() {
        // 计算报警项的名称、描述和图标ID
        if (typeId == AlarmSpecialAlarm.STATIC_GEOFENCE) {
            this.name = this.context.getString(R.string.alarmname2);
        } else if (typeId == AlarmSpecialAlarm.ChargeSMSAlarm) {
            this.name = this.context.getString(R.string.charge4);
        } else if (typeId == AlarmSpecialAlarm.ChargeDetectionAlarm) {
            this.name = this.context.getString(R.string.charge5);
        } else if (typeId == AlarmSpecialAlarm.ChargeMaintenance) {
            this.name = this.context.getString(R.string.charge6);
        } else {
            this.name = AikaTool.getAlarmDescription(this.context, typeId);
        }
        this.iconId = AikaTool.getAlarmIcon(this.typeId);
        this.description = AikaTool.getAlarmTip(this.context, this.typeId);
    }

    public boolean isCbsms() {
        return cbsms;
    }

    public void setCbsms(boolean cbsms) {
        this.cbsms = cbsms;
    }

    public boolean isCbtel() {
        return cbtel;
    }

    public void setCbtel(boolean cbtel) {
        this.cbtel = cbtel;
    }
}
