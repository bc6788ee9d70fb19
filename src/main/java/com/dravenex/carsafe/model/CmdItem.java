/*
 * Serializable record of a command sent to a device: key, device IMEI, send and status times,
 * server address, content, title, ask and status. Title, ask and status getters give an empty
 * string for null or empty values, while IMEI, server address and content are returned as stored
 * and may be null. Both time strings format with yyyy-MM-dd HH:mm:ss through TimeTool and give
 * empty text for values under 100000, so an unset 0 shows blank.
 */
package com.dravenex.carsafe.model;

import android.text.TextUtils;

import com.dravenex.carsafe.tools.TimeTool;

import java.io.Serializable;

public class CmdItem implements Serializable {

    private long pkId;

    private String deviceImei;

    private long sendTime;

    private long stsTime;

    private String serverIp;

    private String cmdContent;

    private String title;

    private String ask;

    private String status;

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getStsTime() {
        return stsTime;
    }

    public void setStsTime(long stsTime) {
        this.stsTime = stsTime;
    }

    public String getStsTimeTimeStr() {
        if (stsTime < 100000)
            return "";
        else
            return TimeTool.convertLongTimeToString(stsTime, "yyyy-MM-dd HH:mm:ss");
    }

    public String getSendTimeStr() {
        if (sendTime < 100000)
            return "";
        else
            return TimeTool.convertLongTimeToString(sendTime, "yyyy-MM-dd HH:mm:ss");
    }

    public String getTitle() {
        // Only null and empty are replaced; unlike AlarmShowItem, the literal text "null" is
        // returned unchanged.
        if (TextUtils.isEmpty(title))
            return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAsk() {
        if (TextUtils.isEmpty(ask))
            return "";
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getStatus() {
        if (TextUtils.isEmpty(status))
            return "";
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getServerIp() {
        // No empty-string fallback here, so a null serverIp reaches the caller as null.
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public String getCmdContent() {
        return cmdContent;
    }

    public void setCmdContent(String cmdContent) {
        this.cmdContent = cmdContent;
    }



}
