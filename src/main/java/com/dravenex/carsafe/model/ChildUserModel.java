/*
 * Public-field, serializable record of a user entry that `fromJson` fills by reading seven keys of
 * the same names as strings.
 */
package com.dravenex.carsafe.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ChildUserModel implements Serializable {

	public String dev_cnt;
	public String linkman;
	public String loginNo;
	public String tel;
	public String userId;
	public String userName;
	public String userType;

	/**
	 * A null input yields an instance with all fields null. A missing key yields "" through
	 * `optString`.
	 */
	public static ChildUserModel fromJson(JSONObject jsonObject) {
		ChildUserModel data = new ChildUserModel();
		if (jsonObject != null) {
			data.dev_cnt = jsonObject.optString("dev_cnt");
			data.linkman = jsonObject.optString("linkman");
			data.loginNo = jsonObject.optString("loginNo");
			data.tel = jsonObject.optString("tel");
			data.userId = jsonObject.optString("userId");
			data.userName = jsonObject.optString("userName");
			data.userType = jsonObject.optString("userType");
		}
		return data;
	}

}
