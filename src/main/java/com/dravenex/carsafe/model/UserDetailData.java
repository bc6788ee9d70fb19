/*
 * Turns one JSON object describing an account into a serializable object graph: a top-level holder
 * with eight text fields and up to three nested user records. UserDetailData.fromJson reads the
 * flat keys with optString, then looks up "loginUser", "parentUser" and "targetUser" and hands
 * each one that holds a JSON object to the matching nested class's fromJson. Every value, numeric
 * or not, is stored as a String with no conversion or validation. The classes share no state; each
 * fromJson call builds a fresh instance, and the plain getters and setters are the only other way
 * values change.
 */
package com.dravenex.carsafe.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Holds the parsed top-level payload; implementing Serializable lets a whole instance, nested
 * records included, go through Java serialization, which works only because each nested class
 * below also implements Serializable, since a non-serializable nested value would raise
 * NotSerializableException when written.
 */
public class UserDetailData implements Serializable {
	/**
	 * The eight fields from hasParent to produce keep the raw text of their JSON values rather
	 * than booleans or numbers, so callers must compare strings; after fromJson a missing key
	 * leaves an empty string here, not null.
	 */
	private String hasParent;
	private String isFrcType;
	private String isInitType;
	private String isRailType;
	private String isRefillCard;
	private String openApi;
	private String parentEditable;
	private String produce;
	/**
	 * The three nested records stay null when fromJson finds no JSON object under their key, so
	 * getLoginUser, getParentUser and getTargetUser may return null and callers must check before
	 * dereferencing.
	 */
	private LoginUserInfo loginUser;
	private ParentUserInfo parentUser;
	private TargetUserInfo targetUser;

	/**
	 * Builds a fresh instance from one JSON object without modifying it; jobj must be non-null,
	 * since the first optString call would otherwise throw NullPointerException. Scalar keys are
	 * read first, then each nested object in turn, and a result is returned even if every key is
	 * absent.
	 */
	public static UserDetailData fromJson(JSONObject jobj) {
		UserDetailData model = new UserDetailData();
		// optString returns an empty string for a missing key and the text form of any non-string
		// value, so a JSON number 1 is stored as "1" and an absent "hasParent" as "".
		model.setHasParent(jobj.optString("hasParent"));
		model.setIsFrcType(jobj.optString("isFrcType"));
		model.setIsInitType(jobj.optString("isInitType"));
		model.setIsRailType(jobj.optString("isRailType"));
		model.setIsRefillCard(jobj.optString("isRefillCard"));
		model.setOpenApi(jobj.optString("openApi"));
		model.setParentEditable(jobj.optString("parentEditable"));
		model.setProduce(jobj.optString("produce"));

		// optJSONObject yields null both when the key is missing and when its value is not an
		// object, for example a string or an array, so this one null check covers both cases and
		// simply leaves loginUser unset.
		JSONObject jobj1 = jobj.optJSONObject("loginUser");
		if (null != jobj1) {
			model.setLoginUser(LoginUserInfo.fromJson(jobj1));
		}

		// jobj1 is reused for each nested key; because it is reassigned before every check, a
		// loginUser object found above cannot carry over into parentUser.
		jobj1 = jobj.optJSONObject("parentUser");
		if (null != jobj1) {
			model.setParentUser(ParentUserInfo.fromJson(jobj1));
		}

		// Same pattern for targetUser, parsed with TargetUserInfo, whose field list matches
		// ParentUserInfo key for key although the two are separate classes.
		jobj1 = jobj.optJSONObject("targetUser");
		if (null != jobj1) {
			model.setTargetUser(TargetUserInfo.fromJson(jobj1));
		}

		// The returned model is never null; absent data shows up only as empty strings and null
		// nested records.
		return model;
	}

	/**
	 * Accessors below are plain get/set pairs with no validation, so a setter can store null even
	 * though fromJson never does for the string fields.
	 */
	public String getHasParent() {
		return hasParent;
	}

	public void setHasParent(String hasParent) {
		this.hasParent = hasParent;
	}

	public String getIsFrcType() {
		return isFrcType;
	}

	public void setIsFrcType(String isFrcType) {
		this.isFrcType = isFrcType;
	}

	public String getIsInitType() {
		return isInitType;
	}

	public void setIsInitType(String isInitType) {
		this.isInitType = isInitType;
	}

	public String getIsRailType() {
		return isRailType;
	}

	public void setIsRailType(String isRailType) {
		this.isRailType = isRailType;
	}

	public String getIsRefillCard() {
		return isRefillCard;
	}

	public void setIsRefillCard(String isRefillCard) {
		this.isRefillCard = isRefillCard;
	}

	public String getOpenApi() {
		return openApi;
	}

	public void setOpenApi(String openApi) {
		this.openApi = openApi;
	}

	public String getParentEditable() {
		return parentEditable;
	}

	public void setParentEditable(String parentEditable) {
		this.parentEditable = parentEditable;
	}

	public String getProduce() {
		return produce;
	}

	public void setProduce(String produce) {
		this.produce = produce;
	}

	/**
	 * Returns null when the payload had no loginUser object.
	 */
	public LoginUserInfo getLoginUser() {
		return loginUser;
	}

	/**
	 * Only the reference is stored, no copy is made, so later changes to the passed object are
	 * visible through this holder.
	 */
	public void setLoginUser(LoginUserInfo loginUser) {
		this.loginUser = loginUser;
	}

	/**
	 * Returns null when the payload had no parentUser object.
	 */
	public ParentUserInfo getParentUser() {
		return parentUser;
	}

	public void setParentUser(ParentUserInfo parentUser) {
		this.parentUser = parentUser;
	}

	/**
	 * Returns null when the payload had no targetUser object.
	 */
	public TargetUserInfo getTargetUser() {
		return targetUser;
	}

	public void setTargetUser(TargetUserInfo targetUser) {
		this.targetUser = targetUser;
	}

	/**
	 * Record for the "loginUser" sub-object, with 17 string fields each filled from the JSON key
	 * of the same name; it is static so it can be created without an outer instance, as fromJson
	 * does.
	 */
	public static class LoginUserInfo implements Serializable {
		private String currDeviceCount;
		private String deviceImei;
		private String expireLong;
		private String hasPolicyModule;
		private String level;
		private String loginNo;
		private String loginType;
		private String name;
		private String optPermission;
		private String parentId;
		private String plateNumber;
		private String policyEditable;
		private String totalDeviceCount;
		private String unReadMsgCount;
		private String userId;
		private String userName;
		private String userType;

		/**
		 * Reads all 17 keys with optString, so every field ends up non-null; an empty JSONObject
		 * gives an instance whose fields are all "". jobj must not be null.
		 */
		public static LoginUserInfo fromJson(JSONObject jobj) {
			LoginUserInfo model = new LoginUserInfo();
			// Counts such as currDeviceCount and totalDeviceCount arrive as text; a JSON number 5
			// becomes "5", and turning it back into an int is left to the caller, who must also
			// handle "" from a missing key.
			model.setCurrDeviceCount(jobj.optString("currDeviceCount"));
			model.setDeviceImei(jobj.optString("deviceImei"));
			model.setExpireLong(jobj.optString("expireLong"));
			model.setHasPolicyModule(jobj.optString("hasPolicyModule"));
			model.setLevel(jobj.optString("level"));
			model.setLoginNo(jobj.optString("loginNo"));
			model.setLoginType(jobj.optString("loginType"));
			model.setName(jobj.optString("name"));
			model.setOptPermission(jobj.optString("optPermission"));
			model.setParentId(jobj.optString("parentId"));
			model.setPlateNumber(jobj.optString("plateNumber"));
			model.setPolicyEditable(jobj.optString("policyEditable"));
			model.setTotalDeviceCount(jobj.optString("totalDeviceCount"));
			model.setUnReadMsgCount(jobj.optString("unReadMsgCount"));
			model.setUserId(jobj.optString("userId"));
			model.setUserName(jobj.optString("userName"));
			model.setUserType(jobj.optString("userType"));

			// The order of the setter calls has no effect, since each reads an independent key.
			return model;
		}

		/**
		 * Getters return exactly what fromJson or a setter stored, with no trimming or conversion.
		 */
		public String getCurrDeviceCount() {
			return currDeviceCount;
		}

		public void setCurrDeviceCount(String currDeviceCount) {
			this.currDeviceCount = currDeviceCount;
		}

		public String getDeviceImei() {
			return deviceImei;
		}

		public void setDeviceImei(String deviceImei) {
			this.deviceImei = deviceImei;
		}

		public String getExpireLong() {
			return expireLong;
		}

		public void setExpireLong(String expireLong) {
			this.expireLong = expireLong;
		}

		public String getHasPolicyModule() {
			return hasPolicyModule;
		}

		public void setHasPolicyModule(String hasPolicyModule) {
			this.hasPolicyModule = hasPolicyModule;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getLoginNo() {
			return loginNo;
		}

		public void setLoginNo(String loginNo) {
			this.loginNo = loginNo;
		}

		public String getLoginType() {
			return loginType;
		}

		public void setLoginType(String loginType) {
			this.loginType = loginType;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getOptPermission() {
			return optPermission;
		}

		public void setOptPermission(String optPermission) {
			this.optPermission = optPermission;
		}

		public String getParentId() {
			return parentId;
		}

		public void setParentId(String parentId) {
			this.parentId = parentId;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public String getPolicyEditable() {
			return policyEditable;
		}

		public void setPolicyEditable(String policyEditable) {
			this.policyEditable = policyEditable;
		}

		public String getTotalDeviceCount() {
			return totalDeviceCount;
		}

		public void setTotalDeviceCount(String totalDeviceCount) {
			this.totalDeviceCount = totalDeviceCount;
		}

		public String getUnReadMsgCount() {
			return unReadMsgCount;
		}

		public void setUnReadMsgCount(String unReadMsgCount) {
			this.unReadMsgCount = unReadMsgCount;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserType() {
			return userType;
		}

		public void setUserType(String userType) {
			this.userType = userType;
		}
	}

	/**
	 * Record for the "parentUser" sub-object with 33 string fields; its field names and JSON keys
	 * are the same as TargetUserInfo's, yet adding a key to one does not add it to the other, as
	 * each needs its own field, accessor pair and fromJson line.
	 */
	public static class ParentUserInfo implements Serializable {
		private String addr;
		private String createTime;
		private String currDeviceCount;
		private String dealerId;
		private String expireCount;
		private String expireNum;
		private String expireTotalCount;
		private String hasLowerLevel;
		private String level;
		private String linkman;
		private String loginNo;
		private String lowerAlert;
		private String offlineCount;
		private String offlineNum;
		private String offlineSms;
		private String offlineTotalCount;
		private String optPermission;
		private String parentAddr;
		private String parentId;
		private String parentLinkman;
		private String parentName;
		private String parentTel;
		private String passwords;
		private String pushUserId;
		private String sts;
		private String tel;
		private String totalDeviceCount;
		private String userId;
		private String userLevel;
		private String userName;
		private String userTel;
		private String userType;
		private String wxYungeUserId;

		/**
		 * Same approach as LoginUserInfo.fromJson: one optString per field, with the key equal to
		 * the field name, so 33 keys are read and each missing one leaves "".
		 */
		public static ParentUserInfo fromJson(JSONObject jobj) {
			ParentUserInfo model = new ParentUserInfo();
			// When adding a field, the key string must match the JSON key exactly, because
			// optString quietly returns "" for a misspelled key instead of failing.
			model.setAddr(jobj.optString("addr"));
			model.setCreateTime(jobj.optString("createTime"));
			model.setCurrDeviceCount(jobj.optString("currDeviceCount"));
			model.setDealerId(jobj.optString("dealerId"));
			model.setExpireCount(jobj.optString("expireCount"));
			model.setExpireNum(jobj.optString("expireNum"));
			model.setExpireTotalCount(jobj.optString("expireTotalCount"));
			model.setHasLowerLevel(jobj.optString("hasLowerLevel"));
			model.setLevel(jobj.optString("level"));
			model.setLinkman(jobj.optString("linkman"));
			model.setLoginNo(jobj.optString("loginNo"));
			model.setLowerAlert(jobj.optString("lowerAlert"));
			model.setOfflineCount(jobj.optString("offlineCount"));
			model.setOfflineNum(jobj.optString("offlineNum"));
			model.setOfflineSms(jobj.optString("offlineSms"));
			model.setOfflineTotalCount(jobj.optString("offlineTotalCount"));
			model.setOptPermission(jobj.optString("optPermission"));
			model.setParentAddr(jobj.optString("parentAddr"));
			model.setParentId(jobj.optString("parentId"));
			model.setParentLinkman(jobj.optString("parentLinkman"));
			model.setParentName(jobj.optString("parentName"));
			model.setParentTel(jobj.optString("parentTel"));
			model.setPasswords(jobj.optString("passwords"));
			model.setPushUserId(jobj.optString("pushUserId"));
			model.setSts(jobj.optString("sts"));
			model.setTel(jobj.optString("tel"));
			model.setTotalDeviceCount(jobj.optString("totalDeviceCount"));
			model.setUserId(jobj.optString("userId"));
			model.setUserLevel(jobj.optString("userLevel"));
			model.setUserName(jobj.optString("userName"));
			model.setUserTel(jobj.optString("userTel"));
			model.setUserType(jobj.optString("userType"));
			model.setWxYungeUserId(jobj.optString("wxYungeUserId"));

			// Nested values inside this record are not parsed further; if a key holds an object or
			// array, optString stores its JSON text as the field value.
			return model;
		}

		/**
		 * Accessor pairs here mirror the fields one to one and hold no logic.
		 */
		public String getAddr() {
			return addr;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getCurrDeviceCount() {
			return currDeviceCount;
		}

		public void setCurrDeviceCount(String currDeviceCount) {
			this.currDeviceCount = currDeviceCount;
		}

		public String getDealerId() {
			return dealerId;
		}

		public void setDealerId(String dealerId) {
			this.dealerId = dealerId;
		}

		public String getExpireCount() {
			return expireCount;
		}

		public void setExpireCount(String expireCount) {
			this.expireCount = expireCount;
		}

		public String getExpireNum() {
			return expireNum;
		}

		public void setExpireNum(String expireNum) {
			this.expireNum = expireNum;
		}

		public String getExpireTotalCount() {
			return expireTotalCount;
		}

		public void setExpireTotalCount(String expireTotalCount) {
			this.expireTotalCount = expireTotalCount;
		}

		public String getHasLowerLevel() {
			return hasLowerLevel;
		}

		public void setHasLowerLevel(String hasLowerLevel) {
			this.hasLowerLevel = hasLowerLevel;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getLinkman() {
			return linkman;
		}

		public void setLinkman(String linkman) {
			this.linkman = linkman;
		}

		public String getLoginNo() {
			return loginNo;
		}

		public void setLoginNo(String loginNo) {
			this.loginNo = loginNo;
		}

		public String getLowerAlert() {
			return lowerAlert;
		}

		public void setLowerAlert(String lowerAlert) {
			this.lowerAlert = lowerAlert;
		}

		public String getOfflineCount() {
			return offlineCount;
		}

		public void setOfflineCount(String offlineCount) {
			this.offlineCount = offlineCount;
		}

		public String getOfflineNum() {
			return offlineNum;
		}

		public void setOfflineNum(String offlineNum) {
			this.offlineNum = offlineNum;
		}

		public String getOfflineSms() {
			return offlineSms;
		}

		public void setOfflineSms(String offlineSms) {
			this.offlineSms = offlineSms;
		}

		public String getOfflineTotalCount() {
			return offlineTotalCount;
		}

		public void setOfflineTotalCount(String offlineTotalCount) {
			this.offlineTotalCount = offlineTotalCount;
		}

		public String getOptPermission() {
			return optPermission;
		}

		public void setOptPermission(String optPermission) {
			this.optPermission = optPermission;
		}

		public String getParentAddr() {
			return parentAddr;
		}

		public void setParentAddr(String parentAddr) {
			this.parentAddr = parentAddr;
		}

		public String getParentId() {
			return parentId;
		}

		public void setParentId(String parentId) {
			this.parentId = parentId;
		}

		public String getParentLinkman() {
			return parentLinkman;
		}

		public void setParentLinkman(String parentLinkman) {
			this.parentLinkman = parentLinkman;
		}

		public String getParentName() {
			return parentName;
		}

		public void setParentName(String parentName) {
			this.parentName = parentName;
		}

		public String getParentTel() {
			return parentTel;
		}

		public void setParentTel(String parentTel) {
			this.parentTel = parentTel;
		}

		public String getPasswords() {
			return passwords;
		}

		public void setPasswords(String passwords) {
			this.passwords = passwords;
		}

		public String getPushUserId() {
			return pushUserId;
		}

		public void setPushUserId(String pushUserId) {
			this.pushUserId = pushUserId;
		}

		public String getSts() {
			return sts;
		}

		public void setSts(String sts) {
			this.sts = sts;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getTotalDeviceCount() {
			return totalDeviceCount;
		}

		public void setTotalDeviceCount(String totalDeviceCount) {
			this.totalDeviceCount = totalDeviceCount;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserLevel() {
			return userLevel;
		}

		public void setUserLevel(String userLevel) {
			this.userLevel = userLevel;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserTel() {
			return userTel;
		}

		public void setUserTel(String userTel) {
			this.userTel = userTel;
		}

		public String getUserType() {
			return userType;
		}

		public void setUserType(String userType) {
			this.userType = userType;
		}

		public String getWxYungeUserId() {
			return wxYungeUserId;
		}

		public void setWxYungeUserId(String wxYungeUserId) {
			this.wxYungeUserId = wxYungeUserId;
		}

	}

	/**
	 * Record for the "targetUser" sub-object; it has the same 33 fields and keys as ParentUserInfo
	 * but is a distinct type, so a ParentUserInfo value cannot be assigned where a TargetUserInfo
	 * is expected.
	 */
	public static class TargetUserInfo implements Serializable {
		private String addr;
		private String createTime;
		private String currDeviceCount;
		private String dealerId;
		private String expireCount;
		private String expireNum;
		private String expireTotalCount;
		private String hasLowerLevel;
		private String level;
		private String linkman;
		private String loginNo;
		private String lowerAlert;
		private String offlineCount;
		private String offlineNum;
		private String offlineSms;
		private String offlineTotalCount;
		private String optPermission;
		private String parentAddr;
		private String parentId;
		private String parentLinkman;
		private String parentName;
		private String parentTel;
		private String passwords;
		private String pushUserId;
		private String sts;
		private String tel;
		private String totalDeviceCount;
		private String userId;
		private String userLevel;
		private String userName;
		private String userTel;
		private String userType;
		private String wxYungeUserId;

		/**
		 * Fills a new TargetUserInfo from jobj, which must be non-null; the keys read and the
		 * empty-string default match ParentUserInfo.fromJson exactly, so both records parse the
		 * same input to equal field values.
		 */
		public static TargetUserInfo fromJson(JSONObject jobj) {
			TargetUserInfo model = new TargetUserInfo();
			// Each line pairs a setter with a key string; renaming the field alone keeps parsing
			// working, while changing only the key string makes the field come out as "" whenever
			// the input lacks that new key.
			model.setAddr(jobj.optString("addr"));
			model.setCreateTime(jobj.optString("createTime"));
			model.setCurrDeviceCount(jobj.optString("currDeviceCount"));
			model.setDealerId(jobj.optString("dealerId"));
			model.setExpireCount(jobj.optString("expireCount"));
			model.setExpireNum(jobj.optString("expireNum"));
			model.setExpireTotalCount(jobj.optString("expireTotalCount"));
			model.setHasLowerLevel(jobj.optString("hasLowerLevel"));
			model.setLevel(jobj.optString("level"));
			model.setLinkman(jobj.optString("linkman"));
			model.setLoginNo(jobj.optString("loginNo"));
			model.setLowerAlert(jobj.optString("lowerAlert"));
			model.setOfflineCount(jobj.optString("offlineCount"));
			model.setOfflineNum(jobj.optString("offlineNum"));
			model.setOfflineSms(jobj.optString("offlineSms"));
			model.setOfflineTotalCount(jobj.optString("offlineTotalCount"));
			model.setOptPermission(jobj.optString("optPermission"));
			model.setParentAddr(jobj.optString("parentAddr"));
			model.setParentId(jobj.optString("parentId"));
			model.setParentLinkman(jobj.optString("parentLinkman"));
			model.setParentName(jobj.optString("parentName"));
			model.setParentTel(jobj.optString("parentTel"));
			model.setPasswords(jobj.optString("passwords"));
			model.setPushUserId(jobj.optString("pushUserId"));
			model.setSts(jobj.optString("sts"));
			model.setTel(jobj.optString("tel"));
			model.setTotalDeviceCount(jobj.optString("totalDeviceCount"));
			model.setUserId(jobj.optString("userId"));
			model.setUserLevel(jobj.optString("userLevel"));
			model.setUserName(jobj.optString("userName"));
			model.setUserTel(jobj.optString("userTel"));
			model.setUserType(jobj.optString("userType"));
			model.setWxYungeUserId(jobj.optString("wxYungeUserId"));

			// As in the other records, the result is never null and holds only String values, with
			// no reference back to jobj.
			return model;
		}

		/**
		 * Accessors below hold no logic; after fromJson each getter returns a non-null string
		 * unless a setter later stored null.
		 */
		public String getAddr() {
			return addr;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getCurrDeviceCount() {
			return currDeviceCount;
		}

		public void setCurrDeviceCount(String currDeviceCount) {
			this.currDeviceCount = currDeviceCount;
		}

		public String getDealerId() {
			return dealerId;
		}

		public void setDealerId(String dealerId) {
			this.dealerId = dealerId;
		}

		public String getExpireCount() {
			return expireCount;
		}

		public void setExpireCount(String expireCount) {
			this.expireCount = expireCount;
		}

		public String getExpireNum() {
			return expireNum;
		}

		public void setExpireNum(String expireNum) {
			this.expireNum = expireNum;
		}

		public String getExpireTotalCount() {
			return expireTotalCount;
		}

		public void setExpireTotalCount(String expireTotalCount) {
			this.expireTotalCount = expireTotalCount;
		}

		public String getHasLowerLevel() {
			return hasLowerLevel;
		}

		public void setHasLowerLevel(String hasLowerLevel) {
			this.hasLowerLevel = hasLowerLevel;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getLinkman() {
			return linkman;
		}

		public void setLinkman(String linkman) {
			this.linkman = linkman;
		}

		public String getLoginNo() {
			return loginNo;
		}

		public void setLoginNo(String loginNo) {
			this.loginNo = loginNo;
		}

		public String getLowerAlert() {
			return lowerAlert;
		}

		public void setLowerAlert(String lowerAlert) {
			this.lowerAlert = lowerAlert;
		}

		public String getOfflineCount() {
			return offlineCount;
		}

		public void setOfflineCount(String offlineCount) {
			this.offlineCount = offlineCount;
		}

		public String getOfflineNum() {
			return offlineNum;
		}

		public void setOfflineNum(String offlineNum) {
			this.offlineNum = offlineNum;
		}

		public String getOfflineSms() {
			return offlineSms;
		}

		public void setOfflineSms(String offlineSms) {
			this.offlineSms = offlineSms;
		}

		public String getOfflineTotalCount() {
			return offlineTotalCount;
		}

		public void setOfflineTotalCount(String offlineTotalCount) {
			this.offlineTotalCount = offlineTotalCount;
		}

		public String getOptPermission() {
			return optPermission;
		}

		public void setOptPermission(String optPermission) {
			this.optPermission = optPermission;
		}

		public String getParentAddr() {
			return parentAddr;
		}

		public void setParentAddr(String parentAddr) {
			this.parentAddr = parentAddr;
		}

		public String getParentId() {
			return parentId;
		}

		public void setParentId(String parentId) {
			this.parentId = parentId;
		}

		public String getParentLinkman() {
			return parentLinkman;
		}

		public void setParentLinkman(String parentLinkman) {
			this.parentLinkman = parentLinkman;
		}

		public String getParentName() {
			return parentName;
		}

		public void setParentName(String parentName) {
			this.parentName = parentName;
		}

		public String getParentTel() {
			return parentTel;
		}

		public void setParentTel(String parentTel) {
			this.parentTel = parentTel;
		}

		public String getPasswords() {
			return passwords;
		}

		public void setPasswords(String passwords) {
			this.passwords = passwords;
		}

		public String getPushUserId() {
			return pushUserId;
		}

		public void setPushUserId(String pushUserId) {
			this.pushUserId = pushUserId;
		}

		public String getSts() {
			return sts;
		}

		public void setSts(String sts) {
			this.sts = sts;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getTotalDeviceCount() {
			return totalDeviceCount;
		}

		public void setTotalDeviceCount(String totalDeviceCount) {
			this.totalDeviceCount = totalDeviceCount;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserLevel() {
			return userLevel;
		}

		public void setUserLevel(String userLevel) {
			this.userLevel = userLevel;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserTel() {
			return userTel;
		}

		public void setUserTel(String userTel) {
			this.userTel = userTel;
		}

		public String getUserType() {
			return userType;
		}

		public void setUserType(String userType) {
			this.userType = userType;
		}

		public String getWxYungeUserId() {
			return wxYungeUserId;
		}

		/**
		 * Any new field added to this class also needs a matching line in fromJson, or it stays
		 * null after parsing.
		 */
		public void setWxYungeUserId(String wxYungeUserId) {
			this.wxYungeUserId = wxYungeUserId;
		}

	}

}
