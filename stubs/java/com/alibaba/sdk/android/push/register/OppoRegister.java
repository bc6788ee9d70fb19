/* Stand-in for Aliyun push (com.alibaba.sdk.android.push.register): the Oppo channel. It registers the device
 * with the cloud push service and reports whether the Oppo channel applies: an Oppo, OnePlus or realme phone
 * and an app key and secret given. */
package com.alibaba.sdk.android.push.register;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class OppoRegister {

    public static boolean register(Application application, String appKey, String appSecret) {
        CloudPushService service = PushServiceFactory.getCloudPushService();
        service.register(application);
        String m = Build.MANUFACTURER;
        boolean ok = ("OPPO".equalsIgnoreCase(m) || "ONEPLUS".equalsIgnoreCase(m) || "REALME".equalsIgnoreCase(m))
                && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret);
        service.log(2, "oppo channel " + (ok ? "registered" : "not available on " + m));
        return ok;
    }
}
