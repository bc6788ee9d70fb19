/*
 * Holds app-wide constants and small static helpers: server endpoint paths, flags, numeric lookup
 * tables, text formatters and four embedded code-to-text tables in Chinese and English. No
 * instance state exists, and every helper is static and works only on its arguments, apart from
 * the system clock in check_time_to_now. compareVersion builds on getNumberList. The pairs
 * currtime_to_id / id_to_currtime and update_time_to_id / id_to_update_time are inverses over
 * their listed values, and their defaults also meet. Helpers that build display text take a
 * Context so they can read localized string resources and colors.
 */
package com.dravenex.carsafe.param;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.StrokeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so the public constructor only creates an empty object that carries no
 * state.
 */
public class Constant {
    public Constant() {
    }
    public static final String defaultsetting = "lora";
    public static final boolean isTest = true;
    public static final boolean is_not_for_test = true;

    /**
     * Host prefix with scheme and port but no trailing slash, so it sits directly in front of the
     * relative paths below, which all start with '/'; nothing in this class joins them itself.
     */
    public static final String urlHead = "http://track.example:8071";
    /**
     * This prefix ends with '/', so the two paths built from it (urlGetGoods and urlSendCmd) leave
     * out their leading slash; adding one would produce a double slash.
     */
    public static final String urlHeadChange =  "https://www.service.example/";

    /**
     * Relative endpoint path with no host. Like the other '/api/...' constants, it must be joined
     * to a host prefix before any request is made.
     */
    public static final String urlsearchUser = "/api/user/account/searchUser";
    public static final String urluserTree = "/api/user/account/userTree";
    public static final String urlUserInfo = "/api/user/account/userInfo";


    /**
     * Unlike most endpoints here, this is a full URL with its own scheme, host and port, so it
     * must not be joined to another host prefix.
     */
    public static final String urlAppVersionCheck = "https://track.example:8070/api/version/software/app/getFinalVersion";

    public static final boolean isLogShow = false;
    public static final int LoginTypeAccount = 3;
    public static final int LoginTypeImei = 4;

    public static final int AnimalType = 7;
    public static final boolean isAddTimeIntervalSet = false;
    /**
     * Android returns this code to onRequestPermissionsResult, so the callback can tell this
     * permission request apart from others; it must not clash with other request codes used by the
     * same component.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Relative path; some paths in this list end in ".do" and others do not, so each must be
     * copied exactly as the server expects.
     */
    public static final String urlDeviceLocate = "/api/monitor/status/deviceLocate";
    // 登录
    public static final String urllogin = "/api/open/miniAuth/2/login";

    public static final String urlUserOfflineDevList = "/api/monitor/statusList/offlineUserDevList.do";

    public static final String urlShareCancel = "/api/open/share/device_monitor_status/cancelShare.do";
    // 地图历史
    public static final String urlHistoryRecord = "/api/monitor/location/historyRecord";
    // 获取静态围栏列表
    public static final String urlQueryFenceList = "/api/device/static/fence/queryFence.do";
    // 删除静态围栏列表
    public static final String urlDeleteFence = "/api/device/static/fence/deleteFence.do";
    // 创建静态围栏
    public static final String urlAaddFence = "/api/device/static/fence/addFence.do";

    public static final String urlEditFence = "/api/device/static/fence/editFence.do";
    // 在线设备树结构返回
    public static final String urlUserOnlineDevList = "/api/monitor/statusList/onlineUserDevList.do";
    // 全部设备树结构返回
    public static final String urlUserAllDevList = "/api/monitor/statusList/partUserDevList.do";
    // 失效设备树结构返回
    public static final String urlUserUnableDevList = "/api/monitor/statusList/unableUserDevList.do";

    public static final String urlRunMileage = "/api/summary/runMileage";

    public static final String urlGlobalSearch = "/api/monitor/statusList/globalSearch.do";


    public static final String urlUpdateIcon = "/api/device/icon/update";
    public static final String urlGetIcon = "/api/device/icon/get";
    public static final String urlUpdateUserPassword = "/api/account/password/user/updatePassword";
    public static final String urlUpdateDevicePassword = "/api/account/password/device/updatePassword";
    public static final String urlAccountBindTel = "/api/account/password/user/bindTel";
    public static final String urlSendBindCheckCode = "/api/sms/notify/sendCheckCode";

    public static final String urlUserInfoUpdate = "/api/device/userInfo/update";
    public static final String urlAlertNotifyDetail = "/api/notify/mobileInfo/alertNotifyDetail";
    // 绑定手机号码
    public static final String urlBondTel = "/api/notify/mobileInfo/bondTel";
    public static final String urlUserInfoGet = "/api/device/userInfo/get";
    public static final String urlSendSmsCode = "/api/notify/mobileInfo/sendSmsCode";
    // 判断绑定手机号码
    public static final String urlAccountcheckBindTel = "/api/account/password/checkBindTel";
    public static final String urlBindPushId = "/api/app/notify/bindPushId";
    public static final String urlUnBindPushId = "/api/app/notify/unBindPushId";
    public static final String urlGetAlramCheck = "/api/alarm/switch/queryStatus";
    public static final String urlUpdateAlramCheck = "/api/alarm/switch/updateStatus";
    public static final String urlCheckPassword = "/api/account/password/device/checkPassword";
    public static final String urlSendCheckCode = "/api/open/authPassword/sendCheckCode";
    public static final String urlRecoveryPassword = "/api/open/authPassword/user/recoveryPassword";
    public static final String urlCheckUser = "/api/open/authPassword/user/checkUser";
    public static final String urlUpdateSwitchStatus = "/api/alarm/notify/updateSwitchStatus";

    public static final String urlBaseInfoGet = "/api/device/baseInfo/get";
    public static final String urlUpdateHybridLocate = "/api/device/baseInfo/updateHybridLocate";
    public static final String urlCommandList = "/api/device/command/commandList";

    public static final String urlBaseInfoUpdate = "/api/device/baseInfo/update";

    public static final String urlShareAdd = "/api/open/share/device_monitor_status/createShare.do";
    public static final String urlEnableDevice = "/api/device/baseInfo/enableDevice";
    public static final String urlGetDeviceSimCardList = "/api/simCard/getDeviceSimCardList";
    public static final String urlSummaryHealthStatus = "/api/graziry/sport/summaryHealthStatus";
    public static final String urlHealthStatusList = "/api/graziry/sport/healthStatusList";
    public static final String urlCarRunInfo = "/api/trip/carRunInfo";

    public static final String urlCarTripList = "/api/trip/carTripList";

    public static final String urlAlertMessageList = "/api/alarm/message/alertMessageList";

    public static final String urlReadAlertMessage = "/api/alarm/message/readAlertMessage";
    public static final String urlCountAlertMessage = "/api/alarm/message/countAlertMessage";
    public static final String urlUserAlertTypeCount = "/api/alarm/message/userAlertTypeCount";
    public static final String urlUserAlertTypeMessageList = "/api/alarm/message/userAlertTypeMessageList";
    public static final String urlQueryFence = "/api/dynamic/fence/queryFence";

    public static final String urlUpdateFence = "/api/dynamic/fence/updateFence";
    public static final String urlProvinceGetAlert = "/api/district/fence/getAlert";

    public static final String urlProvinceAddAlert = "/api/district/fence/addAlert";
    public static final String urlGetAllStatus = "/api/alarm/notify/getAllStatus";
    // 查询充值商品列表
    public static final String urlGetGoods = urlHeadChange + "charge_api/goods/device_menu/getGoods";
    // 向设备发送指令
    public static final String urlSendCmd = urlHeadChange + "api/device/command/sendCmd";

    /**
     * Ends with '/', so anything concatenated onto it should not begin with a slash.
     */
    public static final String urlIconTop = "http://icons.example:8888/";

     /**
      * Maps an interval value to a selector id: 750→0, 500→1, 400→2, 350→3, 300→4. The larger the
      * interval, the lower the id, so id_to_showstr labels id 0 "X0.5" and id 4 "X4".
      */
     public static int currtime_to_id(int time) {
         int returnid;
        switch (time){
            case 350:
                returnid = 3;
                break;
            case 300:
                returnid = 4;
                break;
            case 400:
                returnid = 2;
                break;
            case 500:
                returnid = 1;
                break;
            case 750:
                returnid = 0;
                break;
            // Any unlisted interval falls back to id 2, the same id that 400 maps to, so bad input
            // lands on the "X1" entry.
            default:
                returnid = 2;
        }
        return returnid;
    }
    /**
     * Inverse of currtime_to_id over its five ids. For example, id 3 → 350, and
     * currtime_to_id(350) gives back 3.
     */
    public static int id_to_currtime(int id) {
        int currtime = 400;
        switch (id){
            case 3:
                currtime = 350;
                break;
            case 4:
               currtime = 300;
                break;
            case 2:
                currtime = 400;
                break;
            case 1:
                currtime = 500;
                break;
            case 0:
                currtime = 750;
                break;
            // Unknown ids keep the starting value 400. currtime_to_id(400) is 2, so unknown ids
            // and unknown times meet at the same id/interval pair.
            default:
        }
        return currtime;
    }

    /**
     * Label for each selector id, in the same id space as id_to_currtime: 0 "X0.5", 1 "X0.75", 2
     * "X1", 3 "X2", 4 "X4". The label and the interval for one id must stay in step when either
     * table changes.
     */
    public static String id_to_showstr(int id) {
        String currtime = "X1";
        switch (id){
            case 3:
                currtime = "X2";
                break;
            case 4:
                currtime = "X4";
                break;
            case 2:
                currtime = "X1";
                break;
            case 1:
                currtime = "X0.75";
                break;
            case 0:
                currtime = "X0.5";
                break;
            // Unknown ids keep "X1", matching the 400 fallback of id_to_currtime, so label and
            // interval agree even for bad input.
            default:
        }
        return currtime;
    }

    /**
     * Maps list ids 1–6 to 10, 30, 60, 180, 300 and 600. update_time_to_id reverses this exactly.
     */
    public static int id_to_update_time(int id) {
        int num = 0;
        switch (id){
            case 1:
                num = 10;
                break;
            case 2:
                num = 30;
                break;
            case 3:
                num = 60;
                break;
            case 4:
                num = 180;
                break;
            case 5:
                num = 300;
                break;
            case 6:
                num = 600;
                break;
            // Unlisted ids, including 0 and negatives, return 0, a value that no listed id
            // produces, so callers can detect the miss.
            default:
        }
        return num;
    }

    /**
     * Inverse of id_to_update_time. For example, 180 → 4, and id_to_update_time(4) gives back 180.
     */
    public static int update_time_to_id(int time) {
        int id = 0;
        switch (time){
            case 10:
                id = 1;
                break;
            case 30:
                id = 2;
                break;
            case 60:
                id = 3;
                break;
            case 180:
                id = 4;
                break;
            case 300:
                id = 5;
                break;
            case 600:
                id = 6;
                break;
            // Any value other than the six listed gives 0. Because id_to_update_time(0) is also 0,
            // an unmatched value round-trips to 0 instead of to a real entry.
            default:
        }
        return id;
    }


    public static String returnthestringbytype(String type,Context context){
        return "";
    }

    // Great-circle distance in meters between two lat/lng points
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {

        // Converts degrees to radians, because Math.sin and Math.cos take radians.
        double radLat1 = lat1 * Math.PI / 180.0;

        double radLat2 = lat2 * Math.PI / 180.0;

        // Latitude difference in radians; its half-angle sine is the first term of the haversine
        // sum.
        double a = radLat1 - radLat2;

        // Longitude difference in radians, converted side by side the same way as the latitudes.
        double b = lng1 * Math.PI / 180.0 - lng2 * Math.PI / 180.0;

        // Haversine formula: 2·asin(√(sin²(Δlat/2) + cos φ1·cos φ2·sin²(Δlng/2))) gives the
        // central angle in radians. It stays numerically steady for short distances, where the
        // spherical law of cosines loses precision.
        double s = 2.0 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2.0), 2.0) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2.0), 2.0)));

        // Multiplying the angle by the Earth's equatorial radius of 6378.137 km turns it into
        // kilometres on a sphere of that radius.
        s *= 6378.137D;

        // Rounds the kilometres to four decimals, then scales to metres. For example, 1.23456789
        // km → round(12345.6789) = 12346 → 1.2346 km → 1234.6 m.
        s = Math.round(s * 10000L) / 10000.0D * 1000.0D;

        // Rounds again to whole metres. Math.round returns a long, dividing by 1L keeps it a long,
        // and the assignment widens it back to double, so the result is always a whole number
        // (1234.6 → 1235.0).
        s = Math.round(s) / 1L;

        return s;

    }
    /**
     * Strips leading zeros from an identifier string and trims surrounding whitespace. Null input
     * gives "" instead of throwing.
     */
    public static String fitimei(String sname) {
        String cname = "";
        if (sname != null) {
            // The pattern is anchored at the very start, so only zeros that come first are
            // removed, and trim runs afterwards. "00861234 " becomes "861234", but " 0086" becomes
            // "0086" because the space blocks the match. An all-zero input such as "000" becomes
            // "".
            cname = sname.replaceFirst("^0*", "").trim();
        }
        // Logs the result at error level on every call, whatever the value.
        Log.e("AikaTool", "fitimei=" + cname);
        return cname;
    }
    /**
     * Builds a fresh StrokeTextView styled for this purpose; the caller must still add it to a
     * parent layout.
     */
    public static StrokeTextView getSTHTextView(Context context) {
        StrokeTextView textView = new StrokeTextView(context);
        // View.generateViewId returns an id that does not collide with build-time R.id values, so
        // relative-layout rules or lookups can refer to this view safely.
        textView.setId(View.generateViewId());
        // The single-argument setTextSize takes scaled pixels (sp), so the text follows the user's
        // font-size setting.
        textView.setTextSize(12);
        // Context.getColor(int) needs API level 23 or higher; older devices would need the compat
        // helper instead.
        textView.setTextColor(context.getColor(R.color.sth_color));
        return  textView;
    }

    /**
     * Collects each run of consecutive digits as a string, in order of appearance. For example,
     * "V1.10.3" → ["1", "10", "3"] and "abc" → []. The values stay strings, so leading zeros are
     * kept ("007" stays "007").
     */
    public static ArrayList<String> getNumberList(String words) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(words);
        ArrayList<String> numList = new ArrayList<>();
        while (m.find()) {
            numList.add(m.group());
        }

        return numList;
    }
    public static boolean compareVersion(String local,String web){
        boolean can_download = false;
        // Both versions are reduced to their digit runs, so letters and separators are ignored;
        // "v2.10" and "2-10" give the same list.
        ArrayList<String> locallist = getNumberList(local);
        ArrayList<String> weblist = getNumberList(web);
        int web_num = weblist.size();
        int local_s = locallist.size();
        if(web_num >= local_s){
            can_download = true;
        }else{
            return false;
        }
        for (int i = 0; i < local_s; i++) {
            String locala = locallist.get(i);
            String webb = weblist.get(i);
            if (Integer.parseInt(webb) > Integer.parseInt(locala)) {
                can_download = false;
                break;
            }
        }
        Log.e("compareVersion", "result="+can_download);

        return can_download;
    }
    /**
     * Formats how long ago the epoch-millisecond time mtime was, relative to the device clock,
     * using localized unit strings.
     */
    public static String check_time_to_now(long mtime, Context context) {

        long now = System.currentTimeMillis();
        long time = now - mtime;
        String showstring = "";
        // Splits the elapsed time into whole days, leftover hours and leftover minutes. For
        // example, 90,061,000 ms gives day = 1, hour = 25 − 24 = 1 and minute = 1501 − 1440 − 60 =
        // 1; seconds are dropped.
        long day = time / (3600 * 24 * 1000);
        long hour = time / (3600 * 1000);
        long minute = time / (60 * 1000);
        hour = hour - day * 24;
        minute = minute - day * 24 * 60 - hour * 60;

        if (day > 0) {
            // Past 60 whole days, the exact count is replaced by one fixed "overday" string.
            if (day > 60) {
                showstring = context.getString(R.string.overday);
                return showstring;
            }
            // When there is at least one day, only one smaller unit is shown, and hours take
            // priority. The 1 day 1 hour 1 minute example returns day + hour and drops the minute.
            if (hour > 0) {
                showstring = day + context.getString(R.string.day) + hour + context.getString(R.string.hour);
                return showstring;
            }
            if (minute > 0) {
                showstring = day + context.getString(R.string.day) + minute + context.getString(R.string.min);
                return showstring;
            }
            // Exactly whole days with no leftover hours or minutes show only the day count.
            showstring = day + context.getString(R.string.day);
            return showstring;
        } else {
            // Under one day, hours and minutes may both appear. For example, 2 h 5 min → "2" +
            // hour + "5" + min, while 2 h 0 min shows just the hours.
            if (hour > 0L) {
                showstring = hour + context.getString(R.string.hour);
                if (minute >= 1L) {
                    showstring += minute + context.getString(R.string.min);
                }
            } else if (minute > 0L) {
                showstring = minute + context.getString(R.string.min);
            } else if (time < 60000L) {
                showstring = context.getString(R.string.lessmin);
            }
        }
        return showstring;
    }

    /**
     * Cleans a device command reply for display: it drops a "success:" prefix and puts each
     * ';'-separated part on its own line. Null or empty input returns "".
     */
    public static String CMDAskformate(String checkstr) {
        String mstr = "";
        if(TextUtils.isEmpty(checkstr)){
            return "";
        }
        // The prefix is removed only when the string is longer than 8 characters and contains
        // "success:" somewhere (case-sensitive). The cut always takes off the first 8 characters,
        // the length of that prefix. A bare "success:" is exactly 8 characters, so it passes
        // through unchanged.
        if (checkstr.length() > 8) {
            if (checkstr.contains("success:")) {
                Log.e("checkstr", "checkstr=" + checkstr.substring(0, 8));
                checkstr = checkstr.substring(8);
            }
        }
        // Each ';' becomes CRLF. For example, "success:A=1;B=2" → "A=1\r\nB=2".
        mstr = checkstr.replaceAll(";", "\r\n");
        Log.e("checkstr", "mstr=" + mstr);
        return mstr;
    }

    /**
     * True when the device type contains any of four model codes as a case-sensitive substring;
     * null or empty gives false.
     */
    public static boolean isNeedDeviceType(String deviceType) {

        if(TextUtils.isEmpty(deviceType)){
            return false;
        }
        boolean returnbool = false;
        ArrayList LocalPushlist = new ArrayList();
        // Substring matching means "XZL09-A" matches "ZL09", but "zl09" does not match.
        Collections.addAll(LocalPushlist, "ZL01","ZL09","TN09","ZT09");

        for (int i = 0; i < LocalPushlist.size(); i++) {
            String locala = (String)LocalPushlist.get(i);
            if (deviceType.contains(locala)) {
                returnbool = true;
                break;
            }
        }
        return returnbool;
    }

    /**
     * Checks the same four model codes as isNeedDeviceType, only in a different order. Since any
     * match returns true, both methods give the same result for every input, and a change to one
     * list may need the same change in the other.
     */
    public static boolean isOfflineOneTimeType(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        ArrayList<String> array = new ArrayList<>();
        String[] str = {"ZL01", "ZL09", "ZT09","TN09"};
        Collections.addAll(array, str);
        boolean flag = false;
        for (int i = 0; i < array.size(); i++) {
            String newModel = array.get(i);
            if (model.contains(newModel)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Maps a list position to the string key of an alarm setting. Positions 0–14 and 16–36 have
     * keys; 15 and any value outside 0–36 return null, so callers must handle null.
     */
    public static String getCheckStringSet(int pos){
        String typeString = null;
        switch (pos){
            case 0:
                typeString = "isWeakSignal";
                break;
            case 1:
                typeString = "isCollisionAlarm";
                break;
            case 2:
                typeString = "isRolloverAlarm";
                break;
            case 3:
                typeString = "isSignalRecover";
                break;
            case 4:
                typeString = "isLightSensitive";
                break;
            case 5:
                typeString = "isSosAlarm";
                break;
            case 6:
                typeString = "isPowerFailure";
                break;
            case 7:
                typeString = "isOutFence";
                break;
            case 8:
                typeString = "isAwake";
                break;
            case 9:
                typeString = "isParkingGuard";
                break;
            case 10:
                typeString = "isGuard";
                break;
            case 11:
                typeString = "autoDefense";
                break;
            case 12:
                typeString = "isOverspeed";
                break;
            case 13:
                typeString = "isOffline";
                break;
            case 14:
                typeString = "lowElectric";
                break;
            case 16:
                typeString = "isVibrationAlarm";
                break;
            case 17:
                typeString = "btBreakdownAlarm";
                break;
            case 18:
                typeString = "warnClose";
                break;
            case 19:
                typeString = "closeSosAlarm";
                break;
            case 20:
                typeString = "blueToothError";
                break;
            case 21:
                typeString = "attendanceAlarm";
                break;
            case 22:
                typeString = "inactivityAlarm";
                break;
            case 23:
                typeString = "shieldAlarm";
                break;
            case 24:
                typeString = "recoveryOilElectric";
                break;
            case 25:
                typeString = "recoveryBtConnect";
                break;
            case 26:
                typeString = "manualMove";
                break;
            case 27:
                typeString = "runLocationError";
                break;
            case 28:
                typeString = "prepareShieldAlert";
                break;
            case 29:
                typeString = "loseOilElectric";
                break;
            case 30:
                typeString = "trailerAlarm";
                break;
            case 31:
                typeString = "removeAlarm";
                break;
            case 32:
                typeString = "maintenance";
                break;
            case 33:
                typeString = "tiltAlarm";
                break;
            case 34:
                typeString = "outlierAlarm";
                break;
            case 35:
                typeString = "isStayLong";
                break;
            case 36:
                typeString = "isDeviceSwitch";
                break;
        }
        return typeString;
    }

    /**
     * An array of {text, num} entries pairing a code with Chinese display text. The keys are
     * unquoted, which strict JSON does not allow, so the reader must accept that relaxed form. The
     * codes are not in position order (376 appears after 319; 2102–2104 and 2123 sit among the
     * 200s), so entries must be found by num, not by index.
     */
    public static final String jsonCN = "[{ text: \"终端响应指令\", num: 1 },\n" +
            "{ text: \"指令已缓存\", num: 2 },\n" +
            "{ text: \"指令已下发\", num: 3 },\n" +
            "{ text: \"指令已就绪\", num: 4 },\n" +
            "{ text: \"省电闹铃上报\", num: 5 },\n" +
            "{ text: \"省电定时上报\", num: 6 },\n" +
            "{ text: \"等待设备响应\", num: 7 },\n" +
            "{ text: \"无线防探测参数设置\", num: 8 },\n" +
            "{ text: \"设置APN\", num: 9 },\n" +
            "{ text: \"SOS报警\", num: 10 },\n" +
            "{ text: \"重启设备\", num: 100 },\n" +
            "{ text: \"基本参数\", num: 101 },\n" +
            "{ text: \"实时状态\", num: 102 },\n" +
            "{ text: \"软件版本\", num: 103 },\n" +
            "{ text: \"实时定位\", num: 104 },\n" +
            "{ text: \"在线运动上报\", num: 105},\n" +
            "{ text: \"恢复出厂设置\", num: 200 },\n" +
            "{ text: \"修改服务器\", num: 201 },\n" +
            "{ text: \"修改时区\", num: 202 },\n" +
            "{ text: \"升级软件版本\", num: 203 },\n" +
            "{ text: \"修改心跳间隔\", num: 204 },\n" +
            "{ text: \"修改时间间隔\", num: 205 },\n" +
            "{ text: \"设置感光开关\", num: 206 },\n" +
            "{ text: \"添加防区\", num: 207 },\n" +
            "{ text: \"撤除防区\", num: 208 },\n" +
            "{ text: \"设置定位方式\", num: 209 },\n" +
            "{ text: \"设置工作模式\", num: 210 },\n" +
            "{ text: \"运动上报模式\", num: 2123 },\n" +
            "{ text: \"实时在线模式\", num: 2102 },\n" +
            "{ text: \"周期上报模式\", num: 2103 },\n" +
            "{ text: \"定时上报模式\", num: 2104 },\n" +
            "{ text: \"自动休眠\", num: 211 },\n" +
            "{ text: \"设置协议\", num: 212 },\n" +
            "{ text: \"断开/恢复油电\", num: 213 },\n" +
            "{ text: \"设置紧急联系号码\", num: 214 },\n" +
            "{ text: \"录音\", num: 310 },\n" +
            "{ text: \"绑定蓝牙设备\", num: 311 },\n" +
            "{ text: \"移除蓝牙设备\", num: 312 },\n" +
            "{ text: \"关闭循环录音\", num: 314 },\n" +
            "{ text: \"开启循环录音\", num: 315 },\n" +
            "{ text: \"关闭蓝牙功能\", num: 317 },\n" +
            "{ text: \"开启蓝牙功能\", num: 318 },\n" +
            "{ text: \"设置低电报警阈值\", num: 319 },\n" +
            "{ text: \"保持GPS开启\", num: 376 },\n" +
            "{ text: \"设置GPS自动控制\", num: 320 },\n" +
            "{ text: \"蓝牙连接失败次数\", num: 321 },\n" +
            "{ text: \"设置间隔步数定位\", num: 322 },\n" +
            "{ text: \"开启麦克风\", num: 323 },\n" +
            "{ text: \"关闭麦克风\", num: 324 },\n" +
            "{ text: \"设置自动保护电压\", num: 325 },\n" +
            "{ text: \"围栏范围\", num: 326 },\n" +
            "{ text: \"线检测ACC状态\", num: 327 },\n" +
            "{ text: \"线加电压检测ACC状态\", num: 328 },\n" +
            "{ text: \"线加传感器检测ACC状态\", num: 329 },\n" +
            "{ text: \"作为断电检测\", num: 330 },\n" +
            "{ text: \"ACC线作为ACC检测\", num: 331 },\n" +
            "{ text: \"关闭SOS\", num: 332 },\n" +
            "{ text: \"开启SOS平台报警\", num: 333 },\n" +
            "{ text: \"开启平台短信报警\", num: 334 },\n" +
            "{ text: \"开启平台短信电话报警\", num: 335 },\n" +
            "{ text: \"设置中心号码\", num: 336 },\n" +
            "{ text: \"设置断油电速度\", num: 337 },\n" +
            "{ text: \"掉外电时断油电\", num: 338 },\n" +
            "{ text: \"掉外电时按油电速度断油电\", num: 339 },\n" +
            "{ text: \"设置acc开启电压临界值\", num: 340 },\n" +
            "{ text: \"开启循环录音\", num: 341 },\n" +
            "{ text: \"关闭循环录音\", num: 342 },\n" +
            "{ text: \"读取蓝牙开关参数\", num: 343 },\n" +
            "{ text: \"设置蓝牙开关参数\", num: 344 },\n" +
            "{ text: \"添加蓝牙终端绑定\", num: 345 },\n" +
            "{ text: \"设置蓝牙根密钥\", num: 346 },\n" +
            "{ text: \"锁定车辆\", num: 347 },\n" +
            "{ text: \"解锁车辆\", num: 348 },\n" +
            "{ text: \"开启后备箱\", num: 349 },\n" +
            "{ text: \"启动\", num: 350 },\n" +
            "{ text: \"熄火\", num: 351 },\n" +
            "{ text: \"升窗\", num: 352 },\n" +
            "{ text: \"降窗\", num: 353 },\n" +
            "{ text: \"寻车\", num: 354 },\n" +
            "{ text: \"开启GPS\", num: 355 },\n" +
            "{ text: \"关闭GPS\", num: 356 },\n" +
            "{ text: \"断开油电\", num: 357 },\n" +
            "{ text: \"恢复油电\", num: 358 },\n" +
            "{ text: \"预屏蔽预警\", num: 359 },\n" +
            "{ text: \"感光\", num: 360 },\n" +
            "{ text: \"蓝牙连接异常\", num: 361 },\n" +
            "{ text: \"断电报警\", num: 362 },\n" +
            "{ text: \"离线报警\", num: 363 },\n" +
            "{ text: \"低电报警\", num: 364 },\n" +
            "{ text: \"油电断开报警\", num: 365 },\n" +
            "{ text: \"SOS救济\", num: 366 },\n" +
            "{ text: \"震动报警\", num: 367 },\n" +
            "{ text: \"快速预屏蔽\", num: 368 },\n" +
            "{ text: \"关机报警\", num: 369 },\n" +
            "{ text: \"干扰屏蔽锁车报警\", num: 370 },\n" +
            "{ text: \"开盖报警\", num: 371 },\n" +
            "{ text: \"离开安全区域\", num: 372 },\n" +
            "{ text: \"拔卡报警\", num: 373 },\n" +
            "{ text: \"超速报警\", num: 374 },\n" +
            "{ text: \"蓝牙断连锁车报警\", num: 375 }\n" +
            "]";
    /**
     * English counterpart of jsonCN with the same {text, num} shape and unquoted keys. It also
     * holds num 316, which jsonCN lacks, so from that point on the positions of the two tables
     * differ; only num pairs an English entry with its Chinese one.
     */
    public static final String jsonEN = "[{ text: \"Terminal Response Command\", num: 1 },\n" +
            "{ text: \"Instruction Cached\", num: 2 },\n" +
            "{ text: \"Instruction issued\", num: 3 },\n" +
            "{ text: \"Command ready\", num: 4 },\n" +
            "{ text: \"Power saving alarm reporting\", num: 5 },\n" +
            "{ text: \"Timed power-saving reporting\", num: 6 },\n" +
            "{ text: \"Waiting for device response\", num: 7 },\n" +
            "{ text: \"Wireless anti detection parameter settings\", num: 8 },\n" +
            "{ text: \"Set APN\", num: 9 },\n" +
            "{ text: \"SOS Alarm\", num: 10 },\n" +
            "{ text: \"Restart The Device\", num: 100 },\n" +
            "{ text: \"Basic Parameters\", num: 101 },\n" +
            "{ text: \"Real-time Status\", num: 102 },\n" +
            "{ text: \"Software Version\", num: 103 },\n" +
            "{ text: \"Real-time Positioning\", num: 104 },\n" +
            "{ text: \"Online sports reporting\", num: 105},\n" +
            "{ text: \"Reset\", num: 200 },\n" +
            "{ text: \"Modify Server\", num: 201 },\n" +
            "{ text: \"Modify Time Zone\", num: 202 },\n" +
            "{ text: \"Upgrade Software Version\", num: 203 },\n" +
            "{ text: \"Modify the heartbeat interval\", num: 204 },\n" +
            "{ text: \"Modify Time Interval\", num: 205 },\n" +
            "{ text: \"Set The Light Switch\", num: 206 },\n" +
            "{ text: \"Add Defence Zone\", num: 207 },\n" +
            "{ text: \"Remove The Defence Zone\", num: 208 },\n" +
            "{ text: \"Set Positioning Method\", num: 209 },\n" +
            "{ text: \"Set Working Mode\", num: 210 },\n" +
            "{ text: \"Sports report Mode\", num: 2123 },\n" +
            "{ text: \"Real-time Online Mode\", num: 2102 },\n" +
            "{ text: \"Periodic Reporting Mode\", num: 2103 },\n" +
            "{ text: \"Timed Reporting Mode\", num: 2104 },\n" +
            "{ text: \"Automatic Sleep\", num: 211 },\n" +
            "{ text: \"Set Up Agreement\", num: 212 },\n" +
            "{ text: \"Disconnect/restore Oil And Electricity\", num: 213 },\n" +
            "{ text: \"Set Up An Emergency Contact Number\", num: 214 },\n" +
            "{ text: \"Recording\", num: 310 },\n" +
            "{ text: \"Bind Bluetooth Device\", num: 311 },\n" +
            "{ text: \"Remove Bluetooth Device\", num: 312 },\n" +
            "{ text: \"Turn off loop recording\", num: 314 },\n" +
            "{ text: \"Turn on loop recording\", num: 315 },\n" +
            "{ text: \"System fence on\", num: 316 },\n" +
            "{ text: \"Turn off Bluetooth\", num: 317 },\n" +
            "{ text: \"Turn on Bluetooth\", num: 318 },\n" +
            "{ text: \"Set low power alarm threshold\", num: 319 },\n" +
            "{ text: \"Keep GPS on\", num: 376 },\n" +
            "{ text: \"Set up GPS automatic control\", num: 320 },\n" +
            "{ text: \"Time of Bluetooth connection failures\", num: 321 },\n" +
            "{ text: \"Set interval step positioning\", num: 322 },\n" +
            "{ text: \"Turn on the microphone\", num: 323 },\n" +
            "{ text: \"Turn off the microphone\", num: 324 },\n" +
            "{ text: \"Set automatic protection voltage\", num: 325 },\n" +
            "{ text: \"Fence range\", num: 326 },\n" +
            "{ text: \"Line detection acc status\", num: 327 },\n" +
            "{ text: \"Line voltage is applied to detect acc status\", num: 328 },\n" +
            "{ text: \"Wire plus sensor detects acc status\", num: 329 },\n" +
            "{ text: \"As power-off detection\", num: 330 },\n" +
            "{ text: \"ACC line as ACC detection\", num: 331 },\n" +
            "{ text: \"Turn off SOS\", num: 332 },\n" +
            "{ text: \"Enable SOS platform alarm\", num: 333 },\n" +
            "{ text: \"Enable platform SMS alarm\", num: 334 },\n" +
            "{ text: \"Start platform SMS phone alarm\", num: 335 },\n" +
            "{ text: \"Set center number\", num: 336 },\n" +
            "{ text: \"Set oil cut-off electric speed\", num: 337 },\n" +
            "{ text: \"Cut off external power, oil and electricity\", num: 338 },\n" +
            "{ text: \"Power is off, cut off the oil power\", num: 339 },\n" +
            "{ text: \"Set ACC on voltage threshold\", num: 340 },\n" +
            "{ text: \"Turn on cycle recording\", num: 341 },\n" +
            "{ text: \"Turn off cycle recording\", num: 342 },\n" +
            "{ text: \"Read Bluetooth switch parameters\", num: 343 },\n" +
            "{ text: \"Set Bluetooth switch parameters\", num: 344 },\n" +
            "{ text: \"Add Bluetooth terminal binding\", num: 345 },\n" +
            "{ text: \"Set Bluetooth root key\", num: 346 },\n" +
            "{ text: \"Lock the vehicle\", num: 347 },\n" +
            "{ text: \"Unlock the vehicle\", num: 348 },\n" +
            "{ text: \"Open the trunk\", num: 349 },\n" +
            "{ text: \"Start-up\", num: 350 },\n" +
            "{ text: \"Flameout\", num: 351 },\n" +
            "{ text: \"Rising window\", num: 352 },\n" +
            "{ text: \"Drop window\", num: 353 },\n" +
            "{ text: \"Car search\", num: 354 },\n" +
            "{ text: \"Turn on GPS\", num: 355 },\n" +
            "{ text: \"Turn off GPS\", num: 356 },\n" +
            "{ text: \"Disconnect oil current\", num: 357 },\n" +
            "{ text: \"Restore oil power\", num: 358 },\n" +
            "{ text: \"Pre-shielding warning\", num: 359 },\n" +
            "{ text: \"Sensitization\", num: 360 },\n" +
            "{ text: \"Bluetooth connection is abnormal\", num: 361 },\n" +
            "{ text: \"Power failure alarm\", num: 362 },\n" +
            "{ text: \"OffLine alarm\", num: 363 },\n" +
            "{ text: \"Low current alarm\", num: 364 },\n" +
            "{ text: \"Oil electric disconnect\", num: 365 },\n" +
            "{ text: \"SOS Help\", num: 366 },\n" +
            "{ text: \"Vibration Alarm\", num: 367 },\n" +
            "{ text: \"Quick pre shielding\", num: 368 },\n" +
            "{ text: \"Shutdown alarm\", num: 369 },\n" +
            "{ text: \"Interference shielding lock\", num: 370 },\n" +
            "{ text: \"Cover opening alarm\", num: 371 },\n" +
            "{ text: \"Leave the safe area\", num: 372 },\n" +
            "{ text: \"Card removal alarm\", num: 373 },\n" +
            "{ text: \"Speed Alarm\", num: 374 },\n" +
            "{ text: \"Bluetooth disconnect chain car\", num: 375 }\n" +
            "]";
    /**
     * A second table of {text, num} entries in Chinese, for codes 1 to 66 in unbroken ascending
     * order, so here the position equals num − 1. The keys are unquoted, like the other tables.
     */
    public static final String jsonNewCN = "[{text:\"失败：指令不支持\", num: 1 },\n" +
            "{text:\"失败：系统错误，请稍后重试\", num: 2 },\n" +
            "{text:\"失败：不允许发送此命令\", num: 3 },\n" +
            "{text:\"失败：获取命令结果失败，系统错误\", num: 4 },\n" +
            "{text:\"成功：未收到命令结果，命令已存储在缓存中。请稍后查看\", num: 5 },\n" +
            "{text:\"成功：发送命令成功，请稍后查看位置\", num: 6 },\n" +
            "{text:\"成功：设备将在7秒后重启\", num: 7 },\n" +
            "{text:\"不支持该指令\", num: 8 },\n" +
            "{text:\"更新域失败，请检查您的参数\", num: 9 },\n" +
            "{text:\"APN已打开\", num: 10 },\n" +
            "{text:\"APN已关闭\", num: 11 },\n" +
            "{text:\"APN设置关闭\", num: 12 },\n" +
            "{text:\"APN设置开启\", num: 13 },\n" +
            "{text:\"设备切换到模式2，不上传位置\", num: 14 },\n" +
            "{text:\"不支持的模式\", num: 15 },\n" +
            "{text:\"基站上传\", num: 16 },\n" +
            "{text:\"基站和卫星上传\", num: 17 },\n" +
            "{text:\"基站、WIFI和卫星上传\", num: 18 },\n" +
            "{text:\"卫星由程序自动控制\", num: 19 },\n" +
            "{text:\"卫星总是开着\", num: 20 },\n" +
            "{text:\"卫星将由程序自动控制\", num: 21 },\n" +
            "{text:\"卫星将总是开着\", num: 22 },\n" +
            "{text:\"设备使用acc线判断acc是开启还是关闭。\", num: 23 },\n" +
            "{text:\"设备先用acc线，再用电压来判断acc是开启还是关闭。\", num: 24 },\n" +
            "{text:\"设备首先使用acc线，然后使用传感器来判断acc是开启还是关闭。\", num: 25 },\n" +
            "{text:\"未知模式，先用acc线，后用电压来判断acc默认是开启还是关闭\", num: 26 },\n" +
            "{text:\"LED是打开的\", num: 27 },\n" +
            "{text:\"LED是关闭的\", num: 28 },\n" +
            "{text:\"目前的类型只有基站上传\", num: 29 },\n" +
            "{text:\"目前的类型是基站和卫星上传\", num: 30 },\n" +
            "{text:\"目前的类型是基站、WIFI和卫星上传\", num: 31 },\n" +
            "{text:\"设置仅为基站上传\", num: 32 },\n" +
            "{text:\"设置基站和卫星上传\", num: 33 },\n" +
            "{text:\"设置基站、WIFI和卫星上传\", num: 34 },\n" +
            "{text:\"未知类型，默认设置为基站，WIFI和卫星上传\", num: 35 },\n" +
            "{text:\"出厂全部成功\", num: 36 },\n" +
            "{text:\"恢复出厂设置成功\", num: 37 },\n" +
            "{text:\"振动布防接近\", num: 38 },\n" +
            "{text:\"振动布防开启\", num: 39 },\n" +
            "{text:\"振动布防设置为关闭\", num: 40 },\n" +
            "{text:\"当前为正常模式\", num: 41 },\n" +
            "{text:\"当前为ANT_test模式\", num: 42 },\n" +
            "{text:\"更新ANT_test模式\", num: 43 },\n" +
            "{text:\"更新正常模式\", num: 44 },\n" +
            "{text:\"成功,重置VolMax VolMin\", num: 45 },\n" +
            "{text:\"关闭光感告警功能成功。\", num: 46 },\n" +
            "{text:\"成功开启光感告警功能。\", num: 47 },\n" +
            "{text:\"不知\", num: 48 },\n" +
            "{text:\"继电器开启\", num: 49 },\n" +
            "{text:\"继电器关闭\", num: 50 },\n" +
            "{text:\"继电器状态为继电器开启\", num: 51 },\n" +
            "{text:\"继电器状态为继电器关闭\", num: 52 },\n" +
            "{text:\"继电器接通正常\", num: 53 },\n" +
            "{text:\"继电器关闭正常\", num: 54 },\n" +
            "{text:\"请使用FCG=SET，<打开音量>，<关闭音量>#\", num: 55 },\n" +
            "{text:\"成功：设备将在8秒后重启\", num: 56 },\n" +
            "{text:\"成功：设备GPS常开\", num: 57 },\n" +
            "{text:\"成功：GPS将由程序自动控制\", num: 58 },\n" +
            "{text:\"继电器控制失败，当前GPS非有效，满足条件时设备会自动锁车。\", num: 59},\n" +
            "{text:\"继电器控制失败，当前速度高于20 km/h，满足条件时，设备将自动锁车。\", num: 60},\n" +
            "{text:\"继电器控制成功。\", num: 61},\n" +
            "{text:\"成功，结束锁车。\", num: 62},\n" +
            "{text:\"继电器自动控制参数为有效。\", num: 63},\n" +
            "{text:\"继电器自动控制参数为无效。\", num: 64},\n" +
            "{text:\"恢复油电指令已经下发成功\", num: 65},\n" +
            "{text:\"断油电指令已经下发成功\", num: 66}\n" +
            "]";
    /**
     * English counterpart of jsonNewCN with the same codes 1–66 in the same order. Entry positions
     * line up with jsonNewCN, though pairing by num works as well.
     */
    public static final String jsonNewEN = "[\n" +
            "{text:\"Fail::nonsupport command\", num: 1},\n" +
            "{text:\"Fail:System error,Try it later\", num: 2},\n" +
            "{text:\"Fail:This command not allowed sent\", num: 3},\n" +
            "{text:\"Fail:Get command result fail,System error\", num: 4},\n" +
            "{text:\"Success:No command result has been received,the command has been stored in the cache.Please check later\", num: 5},\n" +
            "{text:\"Success:Send command success,Please check the location later\", num: 6},\n" +
            "{text:\"success:System will reset after 7 seconds\", num: 7},\n" +
            "{text:\"Unsupport CMD RELAY\", num: 8},\n" +
            "{text:\"Update domain fail,please check your param\", num: 9},\n" +
            "{text:\"APN is open\", num: 10},\n" +
            "{text:\"APN is close\", num: 11},\n" +
            "{text:\"APN set close\", num: 12},\n" +
            "{text:\"APN set open\", num: 13},\n" +
            "{text:\"The device switches to mode 2 without uploading the location\", num: 14},\n" +
            "{text:\"Unsupport mode\", num: 15},\n" +
            "{text:\"Only LBS reporting\", num: 16},\n" +
            "{text:\"LBS and GPS reporting\", num: 17},\n" +
            "{text:\"LBS ,WIFI and GPS reporting\", num: 18},\n" +
            "{text:\"GPS is automatically controlled by the program\", num: 19},\n" +
            "{text:\"The GPS is always be on\", num: 20},\n" +
            "{text:\"GPS will be automatically controlled by the program\", num: 21},\n" +
            "{text:\"The GPS will always be on\", num: 22},\n" +
            "{text:\"The device is use acc wire to determine whether ACC is ON or OFF.\", num: 23},\n" +
            "{text:\"The device is use acc wire first and voltage second to determine whether ACC is ON or OFF.\", num: 24},\n" +
            "{text:\"The device is use acc wire first and gsensor second to determine whether ACC is ON or OFF.\", num: 25},\n" +
            "{text:\"Unknow mode,Using acc wire first and voltage second to determine whether ACC is ON or OFF by default\", num: 26},\n" +
            "{text:\"LED was open\", num: 27},\n" +
            "{text:\"LED was close\", num: 28},\n" +
            "{text:\"Current poitype is only LBS reporting\", num: 29},\n" +
            "{text:\"Current poitype is LBS and GPS reporting\", num: 30},\n" +
            "{text:\"Current poitype is LBS ,WIFI and GPS reporting\", num: 31},\n" +
            "{text:\"Set to only LBS reporting\", num: 32},\n" +
            "{text:\"Set to LBS and GPS reporting\", num: 33},\n" +
            "{text:\"Set to LBS ,WIFI and GPS reporting\", num: 34},\n" +
            "{text:\"Unknow type,default set to LBS ,WIFI and GPS reporting\", num: 35},\n" +
            "{text:\"Factory all successfully\", num: 36},\n" +
            "{text:\"Factory Settings restored successfully\", num: 37},\n" +
            "{text:\"vibration bf is close\", num: 38},\n" +
            "{text:\"vibration bf is open and time\", num: 39},\n" +
            "{text:\"vibration bf set to close\", num: 40},\n" +
            "{text:\"The current is normal mode\", num: 41},\n" +
            "{text:\"The current is ANT_test mode\", num: 42},\n" +
            "{text:\"Update ANT_test mode\", num: 43},\n" +
            "{text:\"Update normal mode\", num: 44},\n" +
            "{text:\"success,reset VolMax,VolMin\", num: 45},\n" +
            "{text:\"Disables the light-sensing alarm function successfully.\", num: 46},\n" +
            "{text:\"Enables the light-sensing alarm function successfully.\", num: 47},\n" +
            "{text:\"Unknow\", num: 48},\n" +
            "{text:\"Relay force on\", num: 49},\n" +
            "{text:\"Relay force off\", num: 50},\n" +
            "{text:\"Relay status was relay on\", num: 51},\n" +
            "{text:\"Relay status was relay off\", num: 52},\n" +
            "{text:\"Relay ON OK\", num: 53},\n" +
            "{text:\"Relay OFF OK\", num: 54},\n" +
            "{text:\"Please use FCG\", num: 55},\n" +
            "{text:\"success:System will reset after 8 seconds\", num: 56},\n" +
            "{text:\"success:The GPS will always be on\", num: 57},\n" +
            "{text:\"success:GPS will be automatically controlled by the program\", num: 58},\n" +
            "{text:\"Relay control failed,the current GPS does not fixed and the device will automatically lock the car when the conditions are met.\", num: 59},\n" +
            "{text:\"Relay control failed,the current speed is higher than 20 km/h and the device will automatically lock the car when the conditions are met.\", num: 60},\n" +
            "{text:\"Relay control successed.\", num: 61},\n" +
            "{text:\"Success,relay off.\", num: 62},\n" +
            "{text:\"Relay automatic control parameter is 1-valid.\", num: 63},\n" +
            "{text:\"Relay automatic control parameter is 0-invalid.\", num: 64},\n" +
            "{text:\"Relay off success\", num: 65},\n" +
            "{text:\"Relay on success\", num: 66}\n" +
            "]";


}
