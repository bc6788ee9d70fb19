/*
 * Holds the account record that AccountInfoActivity reads from the userInfo result. Gson fills it,
 * matching each field to the JSON key named in its SerializedName annotation. Fields absent from
 * the JSON keep Java defaults: 0 for numbers and null for strings.
 */
package com.dravenex.carsafe.alarm.accountinfo;

import com.google.gson.annotations.SerializedName;

public class AccountInfoClass {
    @SerializedName("deviceImei")
    private String deviceImei;

    @SerializedName("hasLowerLevel")
    private int hasLowerLevel;

    /**
     * currDeviceCount and totalDeviceCount have no setters, so only Gson fills them.
     */
    @SerializedName("currDeviceCount")
    private int currDeviceCount;

    @SerializedName("totalDeviceCount")
    private int totalDeviceCount;

    @SerializedName("name")
    private String name;

    @SerializedName("loginNo")
    private String loginNo;

    @SerializedName("parentId")
    private int parentId;

    @SerializedName("userId")
    private int userId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("productType")
    private int productType;

    @SerializedName("userType")
    private int userType;

    /**
     * loginType, not userType, is the value the activities compare with Constant.LoginTypeImei and
     * pass on. The bind request sends it under the parameter name userType.
     */
    @SerializedName("loginType")
    private int loginType;

    /**
     * tel drives the bind-or-change choice in AccountInfoActivity: null or empty means no number
     * is bound.
     */
    @SerializedName("tel")
    private String tel;

    @SerializedName("optPermission")
    private int optPermission;

    // Getters
    public String getDeviceImei() { return deviceImei; }
    public int getHasLowerLevel() { return hasLowerLevel; }
    public int getCurrDeviceCount() { return currDeviceCount; }
    public int getTotalDeviceCount() { return totalDeviceCount; }
    public String getName() { return name; }
    public String getLoginNo() { return loginNo; }
    public int getParentId() { return parentId; }
    /**
     * userId is an int, so a missing id reads as 0 rather than null.
     */
    public int getUserId() { return userId; }
    public String getUserName() { return userName; }
    public int getProductType() { return productType; }
    public int getUserType() { return userType; }
    public int getLoginType() { return loginType; }
    public String getTel() { return tel; }
    public int getOptPermission() { return optPermission; }

    // Setters
    public void setDeviceImei(String deviceImei) { this.deviceImei = deviceImei; }
    public void setHasLowerLevel(int hasLowerLevel) { this.hasLowerLevel = hasLowerLevel; }

    /**
     * Lists every field, with string values in single quotes; a null string prints as null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "deviceImei='" + deviceImei + '\'' +
                ", hasLowerLevel=" + hasLowerLevel +
                ", currDeviceCount=" + currDeviceCount +
                ", totalDeviceCount=" + totalDeviceCount +
                ", name='" + name + '\'' +
                ", loginNo='" + loginNo + '\'' +
                ", parentId=" + parentId +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", productType=" + productType +
                ", userType=" + userType +
                ", loginType=" + loginType +
                ", tel='" + tel + '\'' +
                ", optPermission=" + optPermission +
                '}';
    }

    public void setOptPermission(int optPermission) {
        this.optPermission = optPermission;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
