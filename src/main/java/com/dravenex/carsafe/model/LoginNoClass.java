/*
 * Plain record of account and device fields, all public and read or written directly, with no
 * logic.
 */
package com.dravenex.carsafe.model;

public class LoginNoClass {
    public String loginNo;
    public String deviceImei;
    public int loginType;
    public int parentId;
    public int userId;
    public int hasLowerLevel;
    public int currDeviceCount;
    public int totalDeviceCount;
    public String userName;
    public String tel;
    public int userType;
}
