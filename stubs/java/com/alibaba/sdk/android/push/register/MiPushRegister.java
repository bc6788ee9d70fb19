/* Stand-in for Aliyun push (com.alibaba.sdk.android.push.register): the Xiaomi channel. It registers the device
 * with the cloud push service and reports whether the Xiaomi channel applies: a Xiaomi or Redmi phone and an
 * app id and key given. */
package com.alibaba.sdk.android.push.register;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class MiPushRegister {

    public static boolean register(Application application, String appId, String appKey) {
        CloudPushService service = PushServiceFactory.getCloudPushService();
        service.register(application);
        boolean ok = ("XIAOMI".equalsIgnoreCase(Build.MANUFACTURER) || "REDMI".equalsIgnoreCase(Build.MANUFACTURER))
                && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        service.log(2, "xiaomi channel " + (ok ? "registered" : "not available on " + Build.MANUFACTURER));
        return ok;
    }
}
