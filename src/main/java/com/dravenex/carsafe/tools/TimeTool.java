package com.dravenex.carsafe.tools;

import android.content.Context;
import android.util.Log;

import com.dravenex.carsafe.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers. All times are epoch milliseconds; day and month bounds are taken in the
 * device's time zone.
 */
public class TimeTool {

    public static String convertLongTimeToString(long time) {
        return convertLongTimeToString(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String convertLongTimeToString(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 当天 00:00:00.000
     */
    public static long getDayFirst(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 当天 23:59:59.999
     */
    public static long getDayEnd(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMon(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    /**
     * month starts at 1, as the calendar view reports it. Returns the 1st at 00:00:00.000.
     */
    public static long getMonthFirstDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * month starts at 1. Returns the month's last day at 23:59:59.999.
     */
    public static long getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1, 0, 0, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getDayEnd(calendar.getTimeInMillis());
    }

    /**
     * The argument is a span in milliseconds. Days, hours and minutes that are 0 are left out, e.g.
     * 1 day 0 hours 5 minutes gives "1" + day + "5" + min. Under one minute shows the seconds.
     */
    public static String changeSecToDHMString(long time, Context context) {
        long second = time / 1000;
        long day = second / 86400;
        long hour = second % 86400 / 3600;
        long minute = second % 3600 / 60;
        String str = "";
        if (day > 0) {
            str += day + context.getString(R.string.day);
        }
        if (hour > 0) {
            str += hour + context.getString(R.string.hour);
        }
        if (minute > 0) {
            str += minute + context.getString(R.string.min);
        }
        if (str.isEmpty()) {
            str = second + context.getString(R.string.sec);
        }
        return str;
    }

    /**
     * The argument is a span in milliseconds. Shows the largest unit and the next one when it is
     * not 0: 1 day 2 hours, 3 hours 20 minutes, 5 minutes 10 seconds, 40 seconds.
     */
    public static String changeSecToTowString(long time, Context context) {
        long second = time / 1000;
        long day = second / 86400;
        long hour = second % 86400 / 3600;
        long minute = second % 3600 / 60;
        second = second % 60;
        if (day > 0) {
            return day + context.getString(R.string.day) + (hour > 0 ? hour + context.getString(R.string.hour) : "");
        }
        if (hour > 0) {
            return hour + context.getString(R.string.hour) + (minute > 0 ? minute + context.getString(R.string.min) : "");
        }
        if (minute > 0) {
            return minute + context.getString(R.string.min) + (second > 0 ? second + context.getString(R.string.sec) : "");
        }
        return second + context.getString(R.string.sec);
    }

    /**
     * The argument is in minutes. Parts that are 0 are left out, so 0 gives "".
     */
    public static String changeMinToDHMString(int minutes, Context context) {
        int day = minutes / (60 * 24);
        int hour = minutes % (60 * 24) / 60;
        int minute = minutes % 60;
        String str = "";
        if (day > 0) {
            str += day + context.getString(R.string.day);
        }
        if (hour > 0) {
            str += hour + context.getString(R.string.hour);
        }
        if (minute > 0) {
            str += minute + context.getString(R.string.min);
        }
        return str;
    }

    /**
     * The date picker gives the picked wall-clock time already read in the device's time zone
     * (as loper7 DateTimePicker does), so the instant stays as it is in any zone.
     */
    public static long changeShangHaiZoneToDefault(long time) {
        return time;
    }

    /**
     * Reads the text as a UTC+8 wall-clock time in the pattern and returns its epoch milliseconds.
     * Text that does not parse gives 0.
     */
    public static long convertEast8ToUTCTimestamp(String dateStr, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            Log.e("TimeTool", "convertEast8ToUTCTimestamp error=" + e.getMessage());
            return 0;
        }
    }
}
