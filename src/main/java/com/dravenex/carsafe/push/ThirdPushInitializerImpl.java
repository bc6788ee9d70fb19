/*
 * Registers one vendor push channel for the app after setting the cloud push service log level. It
 * tries Huawei, then Xiaomi, then Oppo, and stops at the first register call that returns true.
 * Each success is written both to the shared PublicVarClass log command and to Logcat. If none
 * succeed, a failure message is logged instead.
 */
package com.dravenex.carsafe.push;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.dravenex.carsafe.param.PublicVarClass;

/**
 * Third-party push channel initialization implementation.
 */
public class ThirdPushInitializerImpl implements ThirdPushInitializer {

    private static final String TAG = "ThirdPushInit";

    @Override
    public void init(Application application) {
        // The log level is set before any channel registration is attempted.
        PushServiceFactory.getCloudPushService().setLogLevel(2);

        //Huawei channel
        if (HuaWeiRegister.register(application)) {
            PublicVarClass.sharedCenter().setLogcmd("华为通道注册成功");
            Log.d(TAG, "华为通道注册成功");
            // Returning here means a successful Huawei registration skips the Xiaomi and Oppo
            // attempts entirely.
            return;
        }

        //Xiaomi channel
        if (MiPushRegister.register(application, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")) {
            PublicVarClass.sharedCenter().setLogcmd("小米通道注册成功");
            Log.d(TAG, "小米通道注册成功");
            return;
        }

        //Oppo channel
        if (OppoRegister.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")) {
            PublicVarClass.sharedCenter().setLogcmd("oppo通道注册成功");
            Log.d(TAG, "oppo通道注册成功");
            return;
        }

        // Reached only when all three register calls returned false.
        PublicVarClass.sharedCenter().setLogcmd("辅助通道注册失败");
        Log.e(TAG, "google原生态");
    }
}
