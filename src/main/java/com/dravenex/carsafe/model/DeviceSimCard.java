/*
 * Serializable SIM and data-plan record for one device: ICCID, bound number, remaining data, a
 * bond timestamp and an expiry timestamp. Both Str getters format timestamps as yyyy-MM-dd through
 * TimeTool and treat values under 100000 as unset, but each handles an unset value differently.
 */
package com.dravenex.carsafe.model;

import android.content.Context;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.tools.TimeTool;

import java.io.Serializable;

public class DeviceSimCard implements Serializable {

    private String iccid; //流量iccid号
    private String msisdn; //绑定号码
    private String deviceImei; //设备id
    private long flowExpiry; //流量到期时间戳
    private double residualFlow; //剩余流量
    private long bondDate; //绑定时间

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public long getFlowExpiry() {
        return flowExpiry;
    }

    public void setFlowExpiry(long flowExpiry) {
        this.flowExpiry = flowExpiry;
    }

    public double getResidualFlow() {
        return residualFlow;
    }

    public void setResidualFlow(double residualFlow) {
        this.residualFlow = residualFlow;
    }

    public long getBondDate() {
        return bondDate;
    }

    public void setBondDate(long bondDate) {
        this.bondDate = bondDate;
    }


    public String getBondDateStr(){
        // An unset bond date (under 100000, including 0) shows as "".
        if (bondDate<100000){
            return "";
        }
        return TimeTool.convertLongTimeToString(bondDate,"yyyy-MM-dd");
    }

    public String getFlowExpiryStr(Context con){
        // Unlike getBondDateStr, an unset expiry shows the simtip resource text rather than an
        // empty string, which is why this method needs a Context.
        if (flowExpiry < 100000) {
            return con.getString(R.string.simtip);
        }
        return TimeTool.convertLongTimeToString(flowExpiry,"yyyy-MM-dd");
    }
}
