/*
 * Holds int alarm type IDs for AlarmNewItem. That class names -2, -5, -6 and -7 from its own
 * strings and passes every other value here, negative or positive, to AikaTool for its name, icon
 * and tip.
 */
package com.dravenex.carsafe.alarm.newaction;

public class AlarmSpecialAlarm {
    public static final int STATIC_GEOFENCE = -2; // 静态围栏
    public static final int ChargeSMSAlarm = -5; // /CHARGESMSALARM(直连充值短信提醒);
    public static final int ChargeDetectionAlarm = -6; // /CHARGEDETECTIONALARM(充值到期提醒);
    public static final int ChargeMaintenance = -7; // 充值到期提醒
    public static final int Maintenance_reminder = -3; // 保养提醒
    public static final int Parking_Hibernation = -4; // 停车休眠


    public static final int OVERSPEED  = 6; // 超速报警
    public static final int OVERSPEED2  = 77; // 超速报警
    public static final int REGIONAL_GEOFENCE = 66; // 区域围栏 长期停留
    public static final int GEOFENCE_EXIT = 7; // 进出围栏
    public static final int Vibration = 2; // 震动报警
    public static final int StayLong = 64; // 区域停留计时
    public static final int OFFLINE = 25; //离线报警

}
