/*
 * Builds request payloads in two shapes. One is a JSON string that wraps a body under a header
 * holding the command, a platform tag, the app version, a language number and a Unix time in
 * seconds. The other is a URL-encoded form string built from the top-level pairs of a JSONObject.
 */
package com.dravenex.carsafe.tools;

import android.util.Log;

import com.dravenex.carsafe.param.PublicVarClass;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class xml_packet {
	public static String main(String cmd, JSONObject body)throws JSONException {
		// Integer division drops the milliseconds; for example, 5999 ms gives "5".
		String jtime = String.valueOf(System.currentTimeMillis()/1000);
		JSONObject header1 = new JSONObject();
		header1.put("cmd", cmd);
		header1.put("phone", "android");
		header1.put("version", PublicVarClass.sharedCenter().appVersion);
		header1.put("language", PublicVarClass.sharedCenter().getLangNo());
		header1.put("jtime", jtime);
		JSONObject root1 = new JSONObject();
		root1.put("header", header1);
		root1.put("body", body);
		return root1.toString();
	}

	public static String formData(JSONObject jsonObject) {
		StringBuilder formData = new StringBuilder();
		// An empty object leaves the builder empty and returns "".
		Iterator<?> keys = jsonObject.keys();
		while(keys.hasNext()) {
			String key = keys.next().toString();
			// Keys and values are URL-encoded as UTF-8. Pair order follows
			// the JSONObject key iterator.
			String value = jsonObject.optString(key);
			// Example: {"a":"x y"} appends "a=x+y&", because URLEncoder encodes a space as "+".
			// The trailing "&" is cut below.
			formData.append(encode(key)).append("=").append(encode(value)).append("&");
		}
		// 去掉末尾多余的 "&"
		String forminfo = formData.length() > 0 ? formData.toString().substring(0, formData.length() - 1) : "";
		Log.e("formData", forminfo);
		return forminfo;
	}

	private static String encode(String s) {
		try {
			// Java platforms must support UTF-8, so the fallback below is not reached in practice.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
