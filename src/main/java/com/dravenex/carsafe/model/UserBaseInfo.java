package com.dravenex.carsafe.model;

/**
 * Owner and car record of a device (/api/device/userInfo/get). Gson maps the JSON onto it, so the
 * field names are the JSON keys.
 */
public class UserBaseInfo {

    private String deviceImei;
    private String name;  //车主姓名
    private String plateNumber;  //车牌号
    private String linkman;  //联系人
    private String tel;  //联系电话
    private String deviceRemark;  //设备备注
    private String remark;  //备注


    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDeviceRemark() {
        return deviceRemark;
    }

    public void setDeviceRemark(String deviceRemark) {
        this.deviceRemark = deviceRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
