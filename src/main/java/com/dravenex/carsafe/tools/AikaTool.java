package com.dravenex.carsafe.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.alarm.newaction.AlarmSpecialAlarm;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: keyboard, distance text, alarm name/icon/tip, dp and px,
 * bearing and installed-app checks.
 */
public class AikaTool {

    public static void closeKeyWord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void closeKeyWord(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The mileage is in metres: under 1000 it shows whole metres ("850m"), above it kilometres
     * with two decimals ("12.35km").
     */
    public static String changeDistanceToStr(double distance) {
        if (distance < 1000) {
            return String.format(Locale.US, "%dm", (int) distance);
        }
        return String.format(Locale.US, "%.2fkm", distance / 1000);
    }

    /**
     * The name of an alarm type id comes from string alarm_<id>, else from the alarmnameN of the
     * AlarmType constant it maps to (the negative special ids); other ids use alarm_unknown.
     */
    public static String getAlarmDescription(Context context, int code) {
        int resId = context.getResources().getIdentifier("alarm_" + code, "string", context.getPackageName());
        if (resId == 0 && getAlarmTypeNo(code) != 0) {
            resId = context.getResources().getIdentifier("alarmname" + getAlarmTypeNo(code), "string", context.getPackageName());
        }
        if (resId == 0) {
            resId = R.string.alarm_unknown;
        }
        return context.getString(resId);
    }

    /**
     * Types that AlarmType describes use its alarmiconN; all others use alarm_default.
     */
    public static int getAlarmIcon(int code) {
        int no = getAlarmTypeNo(code);
        if (no == 0) {
            return R.drawable.alarm_default;
        }
        try {
            return R.drawable.class.getField("alarmicon" + no).getInt(null);
        } catch (Exception e) {
            return R.drawable.alarm_default;
        }
    }

    /**
     * Types that AlarmType describes use its alarmtipN; all others have no tip and give "".
     */
    public static String getAlarmTip(Context context, int code) {
        int no = getAlarmTypeNo(code);
        if (no == 0) {
            return "";
        }
        int resId = context.getResources().getIdentifier("alarmtip" + no, "string", context.getPackageName());
        return resId == 0 ? "" : context.getString(resId);
    }

    /**
     * Maps an alarm type id to the position (ordinal + 1) of the AlarmType constant of the same
     * name, or 0 when there is none.
     */
    private static int getAlarmTypeNo(int code) {
        switch (code) {
            case AlarmSpecialAlarm.GEOFENCE_EXIT:
                return 1;
            case AlarmSpecialAlarm.STATIC_GEOFENCE:
                return 2;
            case AlarmSpecialAlarm.REGIONAL_GEOFENCE:
                return 3;
            case AlarmSpecialAlarm.OFFLINE:
                return 4;
            case AlarmSpecialAlarm.OVERSPEED:
            case AlarmSpecialAlarm.OVERSPEED2:
                return 6;
            case AlarmSpecialAlarm.Vibration:
                return 9;
            case AlarmSpecialAlarm.Maintenance_reminder:
                return 16;
            case AlarmSpecialAlarm.Parking_Hibernation:
                return 17;
            default:
                return 0;
        }
    }

    /**
     * Puts a red "*" in front of the text.
     */
    public static CharSequence changeStringWithRedStar(String str) {
        SpannableString spannableString = new SpannableString("*" + str);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 判断手机是否安装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True while the app has a task, i.e. at least one of its screens is open or in the back
     * stack.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && !am.getAppTasks().isEmpty();
    }

    /**
     * Initial bearing from point 1 to point 2 in degrees, 0 to 360 clockwise from north.
     */
    public static double calculateBearing(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(radLat2);
        double x = Math.cos(radLat1) * Math.sin(radLat2) - Math.sin(radLat1) * Math.cos(radLat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    public static int calculateBearingInt(double lat1, double lng1, double lat2, double lng2) {
        return (int) Math.round(calculateBearing(lat1, lng1, lat2, lng2)) % 360;
    }

    /**
     * Sets the text with every run of digits in the colour and size; dip tells whether the size
     * is in dp or px.
     */
    public static void setTextWithHighlightedNumber(TextView textView, String text, int color, int size, boolean dip) {
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(size, dip), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
