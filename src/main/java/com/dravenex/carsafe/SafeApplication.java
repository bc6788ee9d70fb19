package com.dravenex.carsafe;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.push.ThirdPushInitializerImpl;
import com.dravenex.carsafe.tools.LanguageUtil;
import com.dravenex.carsafe.tools.ReloginDialogManager;

/**
 * The application: loads the shared parameters, starts the push channel and shows the relogin
 * dialog when a screen reports an expired token ("ACTION_TOKEN_EXPIRED").
 */
public class SafeApplication extends Application {

    private static SafeApplication instance;
    private ReloginDialogManager mDialogManager;

    public static SafeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PublicVarClass.sharedCenter().initlocationList(this);
        changelaguage();
        // The dialog manager reads getInstance() in its field initializer, so it is created after it is set.
        mDialogManager = new ReloginDialogManager();

        new ThirdPushInitializerImpl().init(this);
        PublicVarClass.sharedCenter().isPushOk = true;

        IntentFilter filter = new IntentFilter("ACTION_TOKEN_EXPIRED");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("SafeApplication", "ACTION_TOKEN_EXPIRED");
                mDialogManager.showReloginDialog(context, intent.getStringExtra("reason"));
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public ReloginDialogManager getDialogManager() {
        return mDialogManager;
    }

    /**
     * Applies the stored language to the application's resources.
     */
    public void changelaguage() {
        LanguageUtil.setLanguage(this, PublicVarClass.sharedCenter().getLangNo());
    }
}
