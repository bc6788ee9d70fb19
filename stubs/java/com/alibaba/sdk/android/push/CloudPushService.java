/* Stand-in for Aliyun push (com.alibaba.sdk.android.push): the cloud push service of this device. The first
 * channel registration gives the device its id, made once and kept in the app's preferences, so the same id
 * is bound and unbound on the server across launches. No messages are received. */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class CloudPushService {

    private static final String TAG = "CloudPushService";
    /** 0 error, 1 info, 2 debug; below 0 nothing is logged. */
    private int logLevel = 1;
    private String deviceId;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /** The device id, or null before the first channel registration. */
    public String getDeviceId() {
        return deviceId;
    }

    /** Called by the channel registers with the application. */
    public synchronized void register(Context context) {
        if (deviceId != null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("alicloud_push", Context.MODE_PRIVATE);
        deviceId = sp.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", deviceId).apply();
        }
        log(1, "registered, deviceId=" + deviceId);
    }

    public void log(int level, String msg) {
        if (level <= logLevel) {
            if (level == 0) {
                Log.e(TAG, msg);
            } else {
                Log.i(TAG, msg);
            }
        }
    }
}
