/*
 * Keeps one process-wide count for the launcher icon badge and pushes every change to the home
 * screen. Each public mutator first updates the atomic counter, then calls updateBadge, which
 * starts a background AsyncTask. That task picks a delivery route by substring match on the
 * lowercased Build.MANUFACTURER: a broadcast, a call to a launcher content provider, or a
 * VivoBadgeUtils call. The counter changes atomically, but the tasks run apart from it, so the
 * icon shows whatever count the last finished task sent. Most routes first look up this package's
 * launcher activity class through the package manager.
 */
package com.dravenex.carsafe.tools;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dravenex.carsafe.PageLoginActivity;
import com.dravenex.carsafe.TabViewActivity;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BadgeManager {
    private static final String TAG = "BadgeManager";
    private static volatile BadgeManager instance;
    /**
     * Holds the current count. setBadgeCount, decrement and decrementBySet never store less than
     * MIN_COUNT. increment has no upper limit, and only the two 0..99 routes below clamp on the
     * way out.
     */
    private final AtomicInteger badgeCount = new AtomicInteger(0);
    /**
     * Keeps the application context rather than the caller's, so the singleton can outlive any
     * Activity passed to getInstance.
     */
    private final Context appContext;
    private static final int MIN_COUNT = 0;

    private BadgeManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Uses double-checked locking on the volatile field. Only the first call's context is used to
     * build the instance, and later calls ignore their argument.
     */
    public static BadgeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 设置角标数字为指定值
     */
    public void setBadgeCount(int count) {
        // Negative input is stored and sent as 0; for example, setBadgeCount(-3) shows 0.
        int safeCount = Math.max(count, MIN_COUNT);
        badgeCount.set(safeCount);
        updateBadge(safeCount);
    }

    /**
     * 角标数字 +1
     */
    public void increment() {
        int newCount = badgeCount.incrementAndGet();
        updateBadge(newCount);
    }

    /**
     * 角标数字 -1
     */
    public void decrement() {
        int current, newCount;
        // Compare-and-set loop: if another thread changed the count between get and compareAndSet,
        // it retries with the fresh value, so concurrent decrements are not lost. At 0 the result
        // stays 0.
        do {
            current = badgeCount.get();
            newCount = Math.max(current - 1, MIN_COUNT);
        } while (!badgeCount.compareAndSet(current, newCount));
        updateBadge(newCount);
    }


    /**
     * 角标数字减去指定值
     */
    public void decrementBySet(int size) {
        int current, newCount;
        do {
            current = badgeCount.get();
            // Subtracts and clamps at zero; for example, count 5 with size 8 gives max(-3, 0) = 0.
            // A negative size adds to the count instead.
            newCount = Math.max(current - size, MIN_COUNT);
        } while (!badgeCount.compareAndSet(current, newCount));
        updateBadge(newCount);
    }

    /**
     * 重置角标为 0
     */
    public void reset() {
        badgeCount.set(MIN_COUNT);
        updateBadge(MIN_COUNT);
    }

    /**
     * 获取当前角标数字
     */
    public int getCurrentCount() {
        return badgeCount.get();
    }

    private void updateBadge(int count) {

        // Each change starts a new task, so the package-manager query and the broadcast or
        // provider call run off the caller's thread. The count goes in as the task's only
        // parameter.
        new BadgeUpdateTask().execute(count);
    }

    private class BadgeUpdateTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            int count = params[0];
            String manufacturer = "";
            try {
                // The checks are tried in order and the first match wins; any manufacturer that
                // matches none falls through to updateDefaultBadge. The first branch matches two
                // different strings, and both share the same broadcast route.
                manufacturer = Build.MANUFACTURER.toLowerCase();

                Log.e("BadgeUpdateTask", "android.os.Build=" + manufacturer);
                // 三星 桌面角标
                if (manufacturer.contains("samsung") || manufacturer.contains("sony")) {
                    updateSamsungBadge(count);
                }// 华为
                else if (manufacturer.contains("huawei")) {
                    updateHuaweiBadge(count);
                }// 小米
                else if (manufacturer.contains("xiaomi")) {
                    updateXiaomiBadge(count);
                }// OPPO
                else if (manufacturer.contains("oppo")) {
                    updateOPPOBadge(count);
                }// vivo
                else if (manufacturer.contains("vivo")) {
                    updateVivoBadge(count);
                }// 其他
                else {
                    updateDefaultBadge(count);
                }
            } catch (Exception e) {
                Log.e(TAG, "Update badge error: " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * 三星 桌面角标
     */
    private void updateSamsungBadge(int count) {
        try {
            String launcherClassName = getLauncherClassName();
            if (launcherClassName == null) {
                Log.e(TAG, "Samsung badge error: launcherClassName == null");
                return;
            }
            // The broadcast carries the count, the package name and the launcher class, so a
            // receiver can tell which icon to badge.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", appContext.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClassName);
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "Samsung badge error: " + e.getMessage());
        }
    }

    /**
     * 华为 桌面角标
     */
    private void updateHuaweiBadge(int count) {
        Log.e("BadgeManager", "updateHuaweiBadge");
        try {
            String launcherClassName = getLauncherClassName();
            if (launcherClassName == null) {
                Log.e(TAG, "Huawei badge error: launcherClassName == null");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", appContext.getPackageName());
            bundle.putString("class", launcherClassName);
            bundle.putInt("badgenumber", count);
            // Passes the package, launcher class and count in a Bundle through
            // ContentResolver.call. If no such provider exists, the call throws and the exception
            // is caught and logged below.
            appContext.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);
        } catch (Exception e) {
            Log.e(TAG, "Huawei badge error: " + e.getMessage());
        }
    }

    /**
     * 小米 桌面角标
     */
    private void updateXiaomiBadge(int count) {
        Log.e("BadgeManager", "updateXiaomiBadge");
        try {
            String launcherClassName = getLauncherClassName();
            if (launcherClassName == null) {
                Log.e(TAG, "Xiaomi badge error: launcherClassName == null");
                return;
            }
            Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            intent.putExtra("android.intent.extra.update_application_component_name",
                    appContext.getPackageName() + "/" + launcherClassName); // 使用动态获取的 launcherClassName
            // A count of 0 is sent as an empty string rather than "0"; any other count is sent as
            // decimal text.
            intent.putExtra("android.intent.extra.update_application_message_text",
                    count == 0 ? "" : String.valueOf(count));
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "Xiaomi badge error: " + e.getMessage());
        }
    }

    /**
     * OPPO 桌面角标
     */
    private void updateOPPOBadge(int count) {
        Log.e("BadgeManager", "updateOPPOBadge");

        // Clamps to 0..99 before handing off; for example, 150 becomes 99 and -4 becomes 0.
        int oppoCount = Math.max(0, Math.min(count, 99));

        // OPPO 设备沿用 vivo 的角标方案
        VivoBadgeUtils.setVivoY78Badge(appContext, oppoCount);
    }

    /**
     * vivo 桌面角标
     */
    private void updateVivoBadge(int count) {

        // 确保角标在0-99范围内
        int vivoCount = Math.max(0, Math.min(count, 99));

        Log.e("BadgeManager", "updateVivoBadge count=" + vivoCount);

        VivoBadgeUtils.setVivoY78Badge(appContext, vivoCount);
    }

    /**
     * 获取启动器类名
     *
     * @return 返回完整的 Activity 类名，失败返回 null
     */
    private String getLauncherClassName() {
        // Queries this package's MAIN/LAUNCHER activities and returns the fully qualified class
        // name of the first one. It returns null when none resolve, and every caller then logs and
        // skips the update.
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setPackage(appContext.getPackageName());

        List<ResolveInfo> resolveInfos = appContext.getPackageManager()
                .queryIntentActivities(launchIntent, 0);

        if (resolveInfos == null || resolveInfos.size() <= 0) {
            return null;
        }

        // 取第一个启动器 Activity
        ResolveInfo resolveInfo = resolveInfos.get(0);
        // activityInfo.name 已经包含完整类名
        return resolveInfo.activityInfo.name;
    }

    /**
     * 默认方案（其他品牌）
     */
    private void updateDefaultBadge(int count) {
        String launcherClassName = getLauncherClassName();
        if (launcherClassName == null) {
            Log.e(TAG, "\u9ed8\u8ba4\u65b9\u6848 badge error: launcherClassName == null");
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", appContext.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        // Unlike the other broadcast route, this one also sends a show flag, which is false when
        // the count is 0.
        intent.putExtra("badge_count_show", count > 0);
        appContext.sendBroadcast(intent);
    }

    /**
     * Builds an Activity PendingIntent. While the app is running, it opens the tabbed main screen
     * if the user is logged in and the login screen otherwise, resetting the task if needed. When
     * the app is not running, it starts the login screen in a new, cleared task.
     */
    private PendingIntent createReplyPendingIntent() {
        Log.e("BadgeManager", "createReplyPendingIntent");
        Intent intent;
        if (AikaTool.isAppRunning(appContext)) {
            if (PublicVarClass.sharedCenter().isLogin()) {
                intent = new Intent(appContext, TabViewActivity.class);
            } else {
                intent = new Intent(appContext, PageLoginActivity.class);
            }
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            intent = new Intent(appContext, PageLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Android 12 及以上版本必须添加 FLAG_IMMUTABLE 或 FLAG_MUTABLE
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // With request code 0 and FLAG_UPDATE_CURRENT, every call resolves to the same
        // PendingIntent and replaces its intent. FLAG_IMMUTABLE stops receivers from changing it.
        return PendingIntent.getActivity(appContext, 0, intent, flags);
    }


}
