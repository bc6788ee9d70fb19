/*
 * Serializable record of a device's base account data: its IMEI, model, numeric type codes and
 * several timestamps. The *Str getters turn these values into display text. Timestamps are
 * formatted by TimeTool as yyyy-MM-dd, and any value under 100000 comes back as an empty string.
 * Type codes map to string resources through the given Context, and an unknown code gives an empty
 * string. The two expiry strings also stay empty until openDate is set, so openDate must be filled
 * before those dates can appear.
 */
package com.dravenex.carsafe.model;

import android.content.Context;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.tools.TimeTool;

import java.io.Serializable;

public class DevBaseInfo implements Serializable {

    private String deviceImei;
    private String model;
    private int isStation;  //是否有服务器平台  0=无 1=有
    private int productType;  //产品类型
    private int refillType;  //设备结算类型
    /**
     * Only 0 and 1 get a label in getBaseTypeStr; every other value is shown as empty.
     */
    private int baseType;
    private long importDate;  //导入时间戳
    private long platformExpire;  //平台服务到期时间戳
    private long userExpire;  //用户服务到期时间戳
    private long openDate;  //激活日期


    public String getDeviceImei() {
        // A null IMEI becomes "" so callers can concatenate or compare without a null check; an
        // empty string is returned unchanged.
        if (deviceImei == null) {
            return "";
        }
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getIsStation() {
        return isStation;
    }

    public void setIsStation(int isStation) {
        this.isStation = isStation;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getRefillType() {
        return refillType;
    }

    public void setRefillType(int refillType) {
        this.refillType = refillType;
    }

    public int getBaseType() {
        return baseType;
    }

    public void setBaseType(int baseType) {
        this.baseType = baseType;
    }

    public long getImportDate() {
        return importDate;
    }

    public void setImportDate(long importDate) {
        this.importDate = importDate;
    }

    public long getPlatformExpire() {
        return platformExpire;
    }

    public void setPlatformExpire(long platformExpire) {
        this.platformExpire = platformExpire;
    }

    public long getUserExpire() {
        return userExpire;
    }

    public void setUserExpire(long userExpire) {
        this.userExpire = userExpire;
    }

    public long getOpenDate() {
        return openDate;
    }

    public void setOpenDate(long openDate) {
        this.openDate = openDate;
    }

    /**
     * Needs both the expiry and the activation date at 100000 or above. For example,
     * platformExpire set but openDate still 0 gives "", so a device that has not been activated
     * shows no expiry.
     */
    public String getPlatformExpireStr() {
        if (platformExpire < 100000) {
            return "";
        }
        if (openDate < 100000) {
            return "";
        }
        return TimeTool.convertLongTimeToString(platformExpire, "yyyy-MM-dd");
    }

    public String getImportDateStr() {
        // The import date alone decides the result; any value under 100000, including the default
        // 0, yields "".
        if (importDate < 100000) {
            return "";
        }
        return TimeTool.convertLongTimeToString(importDate, "yyyy-MM-dd");
    }

    public String getUserExpireStr() {
        // Same rule as getPlatformExpireStr: userExpire and openDate must both be at least 100000,
        // otherwise the result is "".
        if (userExpire < 100000) {
            return "";
        }
        if (openDate < 100000) {
            return "";
        }
        return TimeTool.convertLongTimeToString(userExpire, "yyyy-MM-dd");
    }

    public String getOpenDateStr() {
        // openDate is also the gate for both expiry strings, so an unset value here blanks three
        // displayed dates.
        if (openDate < 100000) {
            return "";
        }
        return TimeTool.convertLongTimeToString(openDate, "yyyy-MM-dd");
    }

    /**
     * Codes 0 to 5 each pick a rechargetype resource. Any other code, such as -1 or 6, returns ""
     * instead of throwing.
     */
    public String getRefillTypeStr(Context context) {
        switch (refillType) {
            case 0:
                return context.getString(R.string.rechargetype0);
            case 1:
                return context.getString(R.string.rechargetype1);
            case 2:
                return context.getString(R.string.rechargetype2);
            case 3:
                return context.getString(R.string.rechargetype3);
            case 4:
                return context.getString(R.string.rechargetype4);
            case 5:
                return context.getString(R.string.rechargetype5);
            default:
                return "";
        }
    }

    /**
     * Codes 0 to 9 each pick a devtype resource. The default branch leaves type as "", so an
     * unknown code gives an empty label.
     */
    public String getProductTypeStr(Context context) {
        String type = "";
        switch (productType) {
            case 0:
                type = context.getString(R.string.devtype0);
                break;
            case 1:
                type = context.getString(R.string.devtype1);
                break;
            case 2:
                type = context.getString(R.string.devtype2);
                break;
            case 3:
                type = context.getString(R.string.devtype3);
                break;
            case 4:
                type = context.getString(R.string.devtype4);
                break;
            case 5:
                type = context.getString(R.string.devtype5);
                break;
            case 6:
                type = context.getString(R.string.devtype6);
                break;
            case 7:
                type = context.getString(R.string.devtype7);
                break;
            case 8:
                type = context.getString(R.string.devtype8);
                break;
            case 9:
                type = context.getString(R.string.devtype9);
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Only 0 and 1 are labelled; every other baseType gives "".
     */
    public String getBaseTypeStr(Context context) {
        if (baseType==0){
            return context.getString(R.string.basetype0);
        }else if (baseType==1){
            return context.getString(R.string.basetype1);
        }else {
            return "";
        }
    }
}
