/* Stand-in for Aliyun push (com.alibaba.sdk.android.push.huawei): the Huawei channel. It registers the device
 * with the cloud push service and reports whether the Huawei channel applies, i.e. the phone is a Huawei or
 * Honor one. */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;
import android.os.Build;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class HuaWeiRegister {

    public static boolean register(Application application) {
        CloudPushService service = PushServiceFactory.getCloudPushService();
        service.register(application);
        boolean ok = "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
        service.log(2, "huawei channel " + (ok ? "registered" : "not available on " + Build.MANUFACTURER));
        return ok;
    }
}
