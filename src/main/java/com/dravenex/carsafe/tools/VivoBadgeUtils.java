/*
 * Sets a numeric badge on the app's launcher icon through two routes, run one after the other. The
 * first sends a launcher broadcast carrying the package name, the launch activity's class name and
 * the count; the second calls ShortcutBadgerAdapter.applyCount. A failed broadcast is caught and
 * logged, and a false result from applyCount only logs a warning. A separate notification-based
 * method creates a low-importance channel, clears the app's notifications and posts an ongoing
 * notification carrying the count. invokeIntconstants reads a public static int constant by
 * reflection and falls back to a default when it cannot be read.
 */
package com.dravenex.carsafe.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dravenex.carsafe.R;

import java.lang.reflect.Field;

public class VivoBadgeUtils {
    /**
     * Vivo Y78 专用角标设置方法
     * 结合系统广播和 ShortcutBadger 实现角标功能
     *
     * @param context 上下文环境
     * @param count   角标数字
     */
    public static void setVivoY78Badge(Context context, int count) {
        // 方案1: 尝试通过广播触发系统角标更新
        setBadgeViaBroadcast(context, count);
        // 方案2: 使用 ShortcutBadger
        if (!ShortcutBadgerAdapter.applyCount(context, count)) {
            // Nothing else runs on this path; a false result is only logged.
            Log.w("VivoY78", "ShortcutBadger 设置失败，尝试通知方法");
        }
    }

    /**
     * 通过广播方式设置角标
     */
    private static void setBadgeViaBroadcast(Context context, int count) {
        try {
            // Vivo 角标广播动作
            Intent badgeIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            badgeIntent.putExtra("packageName", context.getPackageName());
            // getLauncherClassName throws NullPointerException when the package has no launch
            // intent; the catch below logs it and no broadcast is sent.
            badgeIntent.putExtra("className", getLauncherClassName(context));
            badgeIntent.putExtra("notificationNum", count);
            // If the constant cannot be read, the default 0 adds no flag and the broadcast is sent
            // unchanged.
            badgeIntent.addFlags(invokeIntconstants(Intent.class.getCanonicalName(),"FLAG_RECEIVER_INCLUDE_BACKGROUND",0));

            // 发送广播
            context.sendBroadcast(badgeIntent);
            Log.d("VivoY78", "广播发送成功: " + count);

        } catch (Exception e) {
            Log.e("VivoY78", "角标广播发送失败", e);
        }
    }
    /**
     * Loads classpath by name and returns the field fildename unboxed from Integer. Passing the
     * Class object as the instance is ignored for static fields. A missing class or field, a
     * non-static field or a non-Integer value prints the stack trace and yields defaultvalue.
     */
    public static int invokeIntconstants(String classpath,String fildename,int defaultvalue)
    {
        try {
            try {
                Class<?> intentClass = Class.forName(classpath);
                Field field = intentClass.getField(fildename);
                return (Integer) field.get(intentClass);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }catch (Throwable ex) {

        }
        // Reached after any caught failure. The outer Throwable handler also covers Errors such as
        // ExceptionInInitializerError, which Class.forName can raise while initializing the class.
        return defaultvalue;
    }
    /**
     * 通过通知设置角标（备用方案）
     */
    private static void setBadgeViaNotification(Context context, int count) {
        try {
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建驻留通知（无声音无振动）
            createNotificationChannel(context, count);
            // 清除旧通知
            manager.cancelAll();
            // The count is appended after a colon to the localized text, for example ":5".
            String briefDesc = context.getString(R.string.aln1) + ":"+count;
            // cancelAll has already removed every notification this app posted. A count of zero or
            // less therefore leaves no notification posted.
            if (count > 0) {
                // This channel id must match the one registered in createNotificationChannel.
                Notification notification = new NotificationCompat.Builder(context, "badge_channel_id")
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(briefDesc)
                        .setSmallIcon(android.R.drawable.ic_popup_reminder) // 使用系统图标
                        .setNumber(count)
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setAutoCancel(false)
                        .setOngoing(true) // 常驻通知
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET) // 锁屏隐藏
                        .build();
                // The fixed id makes each call replace the previous badge notification instead of
                // adding another.
                manager.notify(2023, notification);
            }
        } catch (Exception e) {
            Log.e("VivoY78", "通知角标设置失败", e);
        }
    }

    /**
     * Resolves the activity that launches this package. It throws NullPointerException when
     * getLaunchIntentForPackage returns null.
     */
    private static String getLauncherClassName(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent()
                .getClassName();
    }
    /**
     * 创建通知渠道（Android 8.0+）
     */
    private static void createNotificationChannel(Context context,int count) {
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            String briefDesc = context.getString(R.string.aln1) + ":"+count;
            // NotificationChannel needs API 26 or later. Registering the same id again does not
            // add a second channel; it updates the existing channel's description with the new
            // count text.
            NotificationChannel channel = new NotificationChannel(
                    "badge_channel_id",
                    "Badge Updates",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription(briefDesc);
            channel.setShowBadge(true);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            manager.createNotificationChannel(channel);
    }
}
