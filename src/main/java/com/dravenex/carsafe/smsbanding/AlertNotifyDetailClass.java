package com.dravenex.carsafe.smsbanding;

/**
 * Notification phones of a device, from /api/notify/mobileInfo/alertNotifyDetail. Gson maps the
 * result onto it, so the field names are the JSON keys. A phone that is not bound is empty.
 */
public class AlertNotifyDetailClass {

    private String telNo;  //通知电话1
    private String telNo2;  //通知电话2
    private int telNotifyCount;  //剩余电话通知次数


    public String getTelNo() {
        return telNo;
    }

    public String getTelNo2() {
        return telNo2;
    }

    public int getTelNotifyCount() {
        return telNotifyCount;
    }
}
