/*
 * Holds one int per alarm or guard setting for a device and ties each to a list position and a
 * JSON key. Every field starts at -1, and getCheckSet counts a setting as checked only when its
 * value is exactly 0, so untouched fields read as unchecked. getCheckSet and getCheckStringSet
 * share one position table, letting a caller read a row's checked state and the key to send for
 * it. toJSONObject writes every field under a key spelled like the field, so the whole set can be
 * sent in one object.
 */
package com.dravenex.carsafe.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmPlusInfo {

    /**
     * All 36 settings start at -1, which getCheckSet reports as unchecked and toJSONObject sends
     * unchanged; any value other than 0 counts as unchecked.
     */
    public int isWeakSignal = -1,
            isCollisionAlarm = -1, isRolloverAlarm = -1,
            isSignalRecover = -1, isLightSensitive = -1,
            isSosAlarm = -1, isPowerFailure = -1,
            isOutFence = -1,
            isAwake = -1,
            isParkingGuard = -1, isGuard = -1, autoDefense=-1,
            isOverspeed = -1, isOffline = -1,
            lowElectric = -1, isVibrationAlarm = -1, btBreakdownAlarm = -1,
            warnClose = -1, closeSosAlarm = -1, blueToothError = -1,
            attendanceAlarm = -1, inactivityAlarm = -1, shieldAlarm = -1,
            recoveryOilElectric = -1, recoveryBtConnect = -1, manualMove = -1,
            runLocationError = -1, prepareShieldAlert = -1, loseOilElectric = -1,
            trailerAlarm = -1, removeAlarm = -1, maintenance = -1,tiltAlarm=-1
            ,outlierAlarm=-1,isStayLong=-1,isDeviceSwitch=-1;


    /**
     * Reads the field tied to position and returns true only when it equals 0; both -1 and 1 give
     * false. Example: isSosAlarm set to 0 makes position 5 true.
     */
    public boolean getCheckSet(int position) {
        // Starts at 0, so any position with no case, such as 15, a negative number or anything
        // above 36, returns true.
        int value = 0;
        switch (position) {
            // Positions follow the field declaration order with 15 skipped, so lowElectric is 14
            // and isVibrationAlarm is 16; a new setting needs the same number in getCheckStringSet
            // to keep value and key in step.
            case 0:
                value = isWeakSignal;
                break;
            case 1:
                value = isCollisionAlarm;
                break;
            case 2:
                value = isRolloverAlarm;
                break;
            case 3:
                value = isSignalRecover;
                break;
            case 4:
                value = isLightSensitive;
                break;
            case 5:
                value = isSosAlarm;
                break;
            case 6:
                value = isPowerFailure;
                break;
            case 7:
                value = isOutFence;
                break;
            case 8:
                value = isAwake;
                break;
            case 9:
                value = isParkingGuard;
                break;
            case 10:
                value = isGuard;
                break;
            case 11:
                value = autoDefense;
                break;
            case 12:
                value = isOverspeed;
                break;
            case 13:
                value = isOffline;
                break;
            case 14:
                value = lowElectric;
                break;
            case 16:
                value = isVibrationAlarm;
                break;
            case 17:
                value = btBreakdownAlarm;
                break;
            case 18:
                value = warnClose;
                break;
            case 19:
                value = closeSosAlarm;
                break;
            case 20:
                value = blueToothError;
                break;
            case 21:
                value = attendanceAlarm;
                break;
            case 22:
                value = inactivityAlarm;
                break;
            case 23:
                value = shieldAlarm;
                break;
            case 24:
                value = recoveryOilElectric;
                break;
            case 25:
                value = recoveryBtConnect;
                break;
            case 26:
                value = manualMove;
                break;
            case 27:
                value = runLocationError;
                break;
            case 28:
                value = prepareShieldAlert;
                break;
            case 29:
                value = loseOilElectric;
                break;
            case 30:
                value = trailerAlarm;
                break;
            case 31:
                value = removeAlarm;
                break;
            case 32:
                value = maintenance;
                break;
            case 33:
                value = tiltAlarm;
                break;
            case 34:
                value = outlierAlarm;
                break;
            case 35:
                value = isStayLong;
                break;
            case 36:
                value = isDeviceSwitch;
                break;
        }
        return value == 0 ? true : false;
    }

    /**
     * Builds a JSON object with one int entry for each of the 36 fields, so settings never changed
     * are sent as -1.
     */
    public JSONObject toJSONObject() {

        JSONObject dict = new JSONObject();
        try {
            // Keys are in alphabetical order except autoDefense, written last; order has no effect
            // on lookup by key.
            dict.put("attendanceAlarm",attendanceAlarm);
            dict.put("blueToothError",blueToothError);
            dict.put("btBreakdownAlarm",btBreakdownAlarm);
            dict.put("closeSosAlarm",closeSosAlarm);
            dict.put("inactivityAlarm",inactivityAlarm);
            dict.put("isAwake",isAwake);
            dict.put("isCollisionAlarm",isCollisionAlarm);
            dict.put("isDeviceSwitch",isDeviceSwitch);
            dict.put("isGuard",isGuard);
            dict.put("isLightSensitive",isLightSensitive);
            dict.put("isOffline",isOffline);
            dict.put("isOutFence",isOutFence);
            dict.put("isOverspeed",isOverspeed);
            dict.put("isParkingGuard",isParkingGuard);
            dict.put("isPowerFailure",isPowerFailure);
            dict.put("isRolloverAlarm",isRolloverAlarm);
            dict.put("isSignalRecover",isSignalRecover);
            dict.put("isSosAlarm",isSosAlarm);
            dict.put("isStayLong",isStayLong);
            dict.put("isVibrationAlarm",isVibrationAlarm);
            dict.put("isWeakSignal",isWeakSignal);
            dict.put("loseOilElectric",loseOilElectric);
            dict.put("lowElectric",lowElectric);
            dict.put("maintenance",maintenance);
            dict.put("manualMove",manualMove);
            dict.put("outlierAlarm",outlierAlarm);
            dict.put("prepareShieldAlert",prepareShieldAlert);
            dict.put("recoveryBtConnect",recoveryBtConnect);
            dict.put("recoveryOilElectric",recoveryOilElectric);
            dict.put("removeAlarm",removeAlarm);
            dict.put("runLocationError",runLocationError);
            dict.put("shieldAlarm",shieldAlarm);
            dict.put("tiltAlarm",tiltAlarm);
            dict.put("trailerAlarm",trailerAlarm);
            dict.put("warnClose",warnClose);
            dict.put("autoDefense",autoDefense);

        } catch (JSONException e) {
            // put declares the checked JSONException; wrapping it in RuntimeException spares
            // callers a throws clause or try block.
            throw new RuntimeException(e);
        }
        return dict;
    }

    /**
     * Returns the JSON key for a position from the same table getCheckSet uses; the keys match
     * those toJSONObject writes, so one entry can be updated by position. Position 15, negatives
     * and anything above 36 return null.
     */
    public static String getCheckStringSet(int position) {
        String value = null;
        switch (position) {
            case 0:
                value = "isWeakSignal";
                break;
            case 1:
                value = "isCollisionAlarm";
                break;
            case 2:
                value = "isRolloverAlarm";
                break;
            case 3:
                value = "isSignalRecover";
                break;
            case 4:
                value = "isLightSensitive";
                break;
            case 5:
                value = "isSosAlarm";
                break;
            case 6:
                value = "isPowerFailure";
                break;
            case 7:
                value = "isOutFence";
                break;
            case 8:
                value = "isAwake";
                break;
            case 9:
                value = "isParkingGuard";
                break;
            case 10:
                value = "isGuard";
                break;
            case 11:
                value = "autoDefense";
                break;
            case 12:
                value = "isOverspeed";
                break;
            case 13:
                value = "isOffline";
                break;
            case 14:
                value = "lowElectric";
                break;
            case 16:
                value = "isVibrationAlarm";
                break;
            case 17:
                value = "btBreakdownAlarm";
                break;
            case 18:
                value = "warnClose";
                break;
            case 19:
                value = "closeSosAlarm";
                break;
            case 20:
                value = "blueToothError";
                break;
            case 21:
                value = "attendanceAlarm";
                break;
            case 22:
                value = "inactivityAlarm";
                break;
            case 23:
                value = "shieldAlarm";
                break;
            case 24:
                value = "recoveryOilElectric";
                break;
            case 25:
                value = "recoveryBtConnect";
                break;
            case 26:
                value = "manualMove";
                break;
            case 27:
                value = "runLocationError";
                break;
            case 28:
                value = "prepareShieldAlert";
                break;
            case 29:
                value = "loseOilElectric";
                break;
            case 30:
                value = "trailerAlarm";
                break;
            case 31:
                value = "removeAlarm";
                break;
            case 32:
                value = "maintenance";
                break;
            case 33:
                value = "tiltAlarm";
                break;
            case 34:
                value = "outlierAlarm";
                break;
            case 35:
                value = "isStayLong";
                break;
            case 36:
                value = "isDeviceSwitch";
                break;
        }
        return value;
    }

}
