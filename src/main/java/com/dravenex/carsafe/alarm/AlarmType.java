/*
 * Lists the alarm kinds the app knows, each tied to a display-name string resource and a JSON key,
 * which is empty for some kinds. The tip string and the icon drawable are not passed in; they are
 * looked up by reflection from the constant's position, so declaration order decides which
 * resources each kind uses. getName and getTip resolve text through a Context, and fromString maps
 * a constant name back to a kind.
 */
package com.dravenex.carsafe.alarm;

import android.content.Context;

import com.dravenex.carsafe.R;

/**
 * Order matters here: OFFLINE is the fourth constant (ordinal 3), so it uses alarmtip4 and
 * alarmicon4. Inserting or moving a constant shifts every later kind onto other resources, and
 * appending one needs alarmtip18 and alarmicon18.
 */
public enum AlarmType {
    GEOFENCE_EXIT(R.string.alarmname1, "isOutFence"),
    STATIC_GEOFENCE(R.string.alarmname2, ""),
    REGIONAL_GEOFENCE(R.string.alarmname3, ""),
    OFFLINE(R.string.alarmname4, "isOffline"),
    PLATFORM_EXPIRATION(R.string.alarmname5, "isPlatformExpires"),
    OVERSPEED(R.string.alarmname6, "isOverspeed"),
    POWER_LOSS(R.string.alarmname7, "isPowerFailure"),
    LIGHT_SENSOR(R.string.alarmname8, "isLightSensitive"),
    VIBRATION(R.string.alarmname9, "isVibrationAlarm"),
    SOS_EMERGENCY(R.string.alarmname10, "isSosAlarm"),
    TOW_DETECTION(R.string.alarmname11, "trailerAlarm"),
    POSITION_ANOMALY(R.string.alarmname12, "runLocationError"),
    ZT06_INTERFERENCE_WARN(R.string.alarmname13, "quickPrepareShield"),
    ZT06_INTERFERENCE_BLOCK(R.string.alarmname14, "shieldAlarm"),
    ZT06_INTERFERENCE_LOCK(R.string.alarmname15, "prepareShieldAlert"),
    Maintenance_reminder(R.string.alarmname16,""),
    Parking_Hibernation(R.string.alarmname17,"");  // 停车休眠

    private final int nameResId;
    private final int tipResId;
    private final int iconResId;

    private final String jsonvalue;

    // 提示与图标资源按序号（ordinal + 1）命名
    AlarmType(int nameResId, String jsonvalue) {
        this.nameResId = nameResId;
        // A missing field throws from this constructor while the enum initialises, so the whole
        // type fails to load rather than one kind lacking a tip.
        this.tipResId = getResourceId("alarmtip" + (ordinal() + 1));
        this.iconResId = getIconResourceId("alarmicon" + (ordinal() + 1));
        this.jsonvalue = jsonvalue;
    }

    // 通过反射获取资源ID，带异常处理
    private int getResourceId(String resourceName) {
        try {
            return R.string.class.getField(resourceName).getInt(null);
        } catch (Exception e) {
            throw new ResourceMissingException("Missing resource: " + resourceName);
        }
    }
    private int getIconResourceId(String resourceName) {
        try {
            return R.drawable.class.getField(resourceName).getInt(null);
        } catch (Exception e) {
            throw new ResourceMissingException("Missing resource: " + resourceName);
        }
    }

    public String getName(Context context) {
        return context.getString(nameResId);
    }

    /**
     * The tip text is used as a format pattern, and args fill its placeholders.
     */
    public String getTip(Context context, Object... args) {
        return context.getString(tipResId, args);
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getJsonvalue() {
        return jsonvalue;
    }

    /**
     * Matches the exact, case-sensitive constant name, such as "OVERSPEED", not the JSON key.
     * Unknown or null names give null instead of throwing.
     */
    public static AlarmType fromString(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    private static class ResourceMissingException extends RuntimeException {
        public ResourceMissingException(String message) {
            super(message);
        }
    }
}
