/*
 * Public-field, serializable record of a device, filled by `fromJson`. That method copies all 23
 * fields from JSON keys with the same names, every one as a string, so numbers and flags arrive as
 * text and callers must parse them.
 */
package com.dravenex.carsafe.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceModel implements Serializable {

	public String signalTime;
	public String status;
	public String baseType;
	public String model1;
	public String enableSts;
	public String deviceImei;
	public String tel;
	public String devType;
	public String plateNumber;
	public String voltage;
	public String name;
	public String productType;
	public String linkman;
	public String flowExpire;
	public String openTime;
	public String refillType;
	public String userName;
	public String expireTime;
	public String loginNo;
	public String iccid;
	public String msisdn;
	public String electricity;
	public String model2;

	/**
	 * A null `jo` returns an instance with every field null. Otherwise each missing key becomes
	 * "", and a non-string value such as the number 12.5 under "voltage" becomes its text form
	 * "12.5".
	 */
	public static DeviceModel fromJson(JSONObject jo) {
		DeviceModel data = new DeviceModel();
		if (jo != null) {
			data.signalTime = jo.optString("signalTime");
			data.status = jo.optString("status");
			data.model1 = jo.optString("model1");
			data.enableSts = jo.optString("enableSts");
			data.deviceImei = jo.optString("deviceImei");
			data.tel = jo.optString("tel");
			data.devType = jo.optString("devType");
			data.plateNumber = jo.optString("plateNumber");
			data.voltage = jo.optString("voltage");
			data.name = jo.optString("name");
			data.productType = jo.optString("productType");
			data.baseType = jo.optString("baseType");
			data.linkman = jo.optString("linkman");
			data.electricity = jo.optString("electricity");
			data.model2 = jo.optString("model2");
			data.flowExpire = jo.optString("flowExpire");
			data.openTime = jo.optString("openTime");
			data.refillType = jo.optString("refillType");
			data.userName = jo.optString("userName");
			data.expireTime = jo.optString("expireTime");
			data.loginNo = jo.optString("loginNo");
			data.iccid = jo.optString("iccid");
			data.msisdn = jo.optString("msisdn");
		}
		return data;
	}

}
