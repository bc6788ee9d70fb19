/*
 * Holds the app's process-wide state in one lazily created instance. That state covers the server
 * address, the app version, login and cookie data, the map device list with the selected IMEI,
 * device status counters and user preferences. Language, map type, marker titles, server type and
 * Bluetooth settings are read from the "lora" SharedPreferences file in LoadParamData, and each of
 * them is written back by its own setter; those setters use the Context stored by
 * initlocationList, so that method must run first. initlocationList also builds two pairs of JSON
 * lookup tables whose entries pair a display text with a num key. changeCNtoEN and changeNewENtoCN
 * translate a string by finding its num in one table of a pair and returning the text with the
 * same num from the other. The device list and the current IMEI share the xlock monitor, and
 * switchItemList and getSelectItem read both under it to step through or find the selected device.
 */
package com.dravenex.carsafe.param;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.mapcluster.RegionItem;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.DeviceSimCard;
import com.dravenex.carsafe.model.LoginNoClass;
import com.dravenex.carsafe.model.UserBaseInfo;
import com.dravenex.carsafe.tools.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Until initlocationList runs on an instance, its object fields such as itemlist, mContext,
 * mLoginNoClass and the four lookup tables are null, and the preference-backed fields hold Java
 * defaults rather than stored values.
 */
public class PublicVarClass {

    /**
     * The single instance handed out by sharedCenter; it stays null until the first call.
     */
    private static PublicVarClass keeper = null;
    /**
     * Base server address, derived from serverType in LoadParamData and again in setServerType; it
     * is public, so other code can also overwrite it directly.
     */
    public String TServerURL;
    /**
     * Stays "" if the package lookup in initlocationList fails.
     */
    public String appVersion="";
    /**
     * Stays -1 if the package lookup fails, matching what getVersionCode returns when no package
     * info is found.
     */
    public int appVerCode=-1;

    /**
     * Replaced by a fresh LoginNoClass on every initlocationList call, so login data from a
     * previous init is dropped.
     */
    private LoginNoClass mLoginNoClass;

    /**
     * Reset to false by initlocationList; isPushOk is reset to false in LoadParamData, and nothing
     * else in this class sets either flag.
     */
    public boolean isWXOk;
    public boolean isPushOk;

    /**
     * Kept in memory only and cleared to "" by LoadParamData on each init, so a cookie never
     * survives an app restart through this class.
     */
    private String Cookie;
    /**
     * Persisted under the key "LangNo". On first open its default is 0 when the system language
     * contains "zh", 2 when it contains "vi", and 1 otherwise.
     */
    private int LangNo;

    /**
     * Set by initlocationList and used by every persisting setter to open the preferences file;
     * those setters fail with a null dereference if called before init.
     */
    private Context mContext;

    /**
     * Guarded by xlock together with curImei, so the selection helpers see a consistent list and
     * current IMEI.
     */
    private List<ClusterItem> itemlist;
    /**
     * Monitor shared by the itemlist and curImei accessors, switchItemList and getSelectItem;
     * other fields are not accessed under it.
     */
    final Object xlock = new Object();
    /**
     * IMEI of the selected device; initlocationList sets it to "", so no item matches until a
     * caller selects one.
     */
    private String curImei;

    /**
     * Kept in memory only and reset to false by initlocationList, so each init starts logged out.
     */
    private boolean isLogin=false;
    /**
     * These status counters are plain in-memory values that start at 0; initlocationList does not
     * reset them, so they keep their values across a re-init.
     */
    private int totalCount=0;
    private int onlineCount=0;
    private int offlineCount=0;
    private int unableCount=0;
    private int expireCount=0;
    private int riskDeviceCount=0;
    /**
     * Persisted under "isShowMarkerTitle" and read in LoadParamData with a default of true.
     */
    private boolean isShowMarkerTitle;

    private int GroupSelectId;
    private int curuserId; //当前要显示的user
    private int loginuserId; //登录user


    /**
     * Persisted under "mapType"; on first open it defaults to the same number as LangNo, chosen
     * from the system language.
     */
    private int mapType;
    /**
     * Reset to 0 by initlocationList; the unit is whatever callers pass to the setter.
     */
    private long lastUpdateTimeByDevList;

 // 终端基本信息
    private DevBaseInfo mainDevBaseInfo;

    //用户本地基本信息
    private UserBaseInfo mainUserBaseInfo;

    //SIM卡列表
    private List<DeviceSimCard> DeviceSimCardList;

    /**
     * Never initialised here, so it is null until setLogcmd is called.
     */
    private String logcmd;

    /**
     * Command-label tables matched by num; both are set to null if either of them fails to parse.
     */
    private JSONArray mJsonEN;
    private JSONArray mJsonCN;

    /**
     * Command-result message tables used by changeNewENtoCN; like the label tables, both become
     * null if either fails to parse.
     */
    private JSONArray mJsonNewEN;
    private JSONArray mJsonNewCN;

    /**
     * hadnewversion and updateurl are reset to false and "" by initlocationList and are never
     * persisted.
     */
    private boolean hadnewversion;
    private String updateurl;

    /**
     * Persisted under "serverType" with a default of 0; it decides TServerURL.
     */
    private int serverType;

    /**
     * The three Bluetooth settings are persisted under "BLEAuto", "MAC" and "BLEName" and default
     * to false, "" and "" when absent.
     */
    private boolean BLEAuto;
    private String MAC;
    private String BLEName;


    /**
     * The outer null test avoids taking the class lock once the instance exists. The inner test,
     * made while holding the lock, stops two threads that both saw null from each creating an
     * instance. The returned object is not initialised by this call; initlocationList must be
     * called on it separately.
     */
    public static PublicVarClass sharedCenter() {

        if (keeper == null)
            synchronized (PublicVarClass.class) {
                if(keeper == null) {
                    keeper = new PublicVarClass();
                }
            }

        return keeper;
    }

    /**
     * Initialises or re-initialises the shared state. Stored preferences are loaded first, then
     * login, device and user info are replaced by fresh objects, the app version is read, and
     * finally the four translation tables are parsed. Calling it again resets session data such as
     * login state and the device list, but it leaves the counters, user ids and Bluetooth fields
     * as LoadParamData and the setters left them.
     */
    public void initlocationList(Context mcontext) {

        mContext = mcontext;
        // A new empty list replaces any previous one without taking xlock, so readers holding the
        // old reference keep the old contents.
        itemlist= new ArrayList<>();
        curImei="";

        // LoadParamData runs before the remaining fields are set because it fills TServerURL,
        // LangNo, mapType and the Bluetooth values that later calls may read.
        LoadParamData(mContext);

        mLoginNoClass=new LoginNoClass();

        mainDevBaseInfo=new DevBaseInfo();
        mainUserBaseInfo=new UserBaseInfo();
        hadnewversion=false;

        isWXOk=false;
        isLogin=false;

        updateurl="";

        lastUpdateTimeByDevList=0;

        PackageManager manager;
        PackageInfo info = null;
        // The lookup goes through the application context's PackageManager for this app's own
        // package name.
        manager = mcontext.getApplicationContext().getPackageManager();
        try {
            info = manager.getPackageInfo(mcontext.getPackageName(), 0);

            appVersion=info.versionName;

            // getVersionCode does its own package lookup instead of reusing info, so a failure
            // there alone still yields -1.
            appVerCode=getVersionCode(mcontext);
        } catch (PackageManager.NameNotFoundException e) {

            // On a failed lookup only the message is logged, and appVersion and appVerCode keep
            // their previous values, which are "" and -1 on a first init.
            Log.e("", e.getMessage());
        }


        // Each try block builds one EN/CN pair, and a parse error in either table nulls both
        // tables of that pair. The translation methods check for null and return their input
        // unchanged, so they see either both tables or neither.
        try {
            // Each entry is an object with a text and a num, written with unquoted keys, which the
            // org.json tokenizer accepts. The num values are not in order or contiguous; for
            // example 2123 and 2102 sit between 210 and 211, and 376 sits between 319 and 320.
            // Lookups therefore scan for the value rather than index by it.
            String en="[{ text: \"Terminal Response Command\", num: 1 },\n" +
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

            // If this parse succeeds but the CN parse below throws, the catch block still clears
            // mJsonEN.
            mJsonEN = new JSONArray(en);

            // Uses the same num keys as the EN table, but the sets differ: 316 appears only in the
            // EN table. The text for 315 is repeated at 341, so changeCNtoEN maps that text to
            // 315, because the first match stops the scan.
            String cn="[{ text: \"终端响应指令\", num: 1 },\n" +
                    "{ text: \"指令已缓存\", num: 2 },\n" +
                    "{ text: \"指令已下发\", num: 3 },\n" +
                    "{ text: \"指令已就绪\", num: 4 },\n" +
                    "{ text: \"省电闹钟上报\", num: 5 },\n" +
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

            mJsonCN = new JSONArray(cn);

        } catch (JSONException e) {
            // Both tables of the pair are cleared together so that changeCNtoEN falls back to
            // returning its input instead of matching against half a pair.
            Log.e("testaction", "error:" + e.toString());
            mJsonEN = null;
            mJsonCN = null;

        }



        try {
            // Result messages keyed 1 to 66. changeNewENtoCN matches them by substring and in this
            // order, so when one text occurs inside a longer message, the earlier entry wins.
            String en_new="[\n" +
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

            mJsonNewEN = new JSONArray(en_new);


            // The CN counterparts, keyed by the same num values as the EN list; translation goes
            // through num, not through an entry's position.
            String cn_new="[{text:\"失败：指令不支持\", num: 1 },\n" +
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

            mJsonNewCN = new JSONArray(cn_new);

        } catch (JSONException e) {
            // A failure in either of these two tables nulls both, and changeNewENtoCN then returns
            // its input unchanged.
            Log.e("testaction", "error2:" + e.toString());
            mJsonNewEN = null;
            mJsonNewCN = null;

        }

    }



    /**
     * Reads the stored preferences into fields. On the first launch it also writes language and
     * map-type defaults chosen from the system language and clears the first-open flag. deflang
     * and defmaptype are used only as getInt fallbacks when a key is missing.
     */
    private void LoadParamData(Context mcontext) {

        int defmaptype=0;
        int deflang=0;

        // Every persisted value in this class lives in this one private preferences file.
        SharedPreferences sp = mcontext.getSharedPreferences("lora", Context.MODE_PRIVATE);

        // The default of true means a fresh install, or an install with cleared data, counts as a
        // first open.
        Boolean firstOpen =sp.getBoolean("FisrtOpenApp",true);

        if(firstOpen)
        {

            //通过获取系统语言，来修改默认设置的语言文件
            String lang= LanguageUtil.getCurrentLanguage();

            // The checks use contains and run in order, so any language string containing "zh"
            // yields 0/0, one containing "vi" yields 2/2, and everything else yields 1/1.
            if(lang.contains("zh"))
            {
                Log.i("LoadParamData","默认设置中文 deflang=0 defmaptype=0");
                deflang=0;
                defmaptype=0;
            }else if(lang.contains("vi"))
            {
                Log.i("LoadParamData","默认设置越南语 deflang=2 defmaptype=2");
                deflang=2;
                defmaptype=2;
            }else
            {
                Log.i("LoadParamData","默认设置英文 deflang=1 defmaptype=1");
                deflang=1;
                defmaptype=1;
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls further down already see these stored defaults.
            SharedPreferences.Editor mEditor =  sp.edit();
            // Clearing the flag makes this branch run only once per install.
            mEditor.putBoolean("FisrtOpenApp", false);
            mEditor.putInt("LangNo", deflang);
            mEditor.putInt("mapType", defmaptype);
            mEditor.apply();


        }else
        {
            // On later launches the stored keys normally exist, so these fallback values of 1
            // matter only if a key has been removed.
            Log.i("LoadParamData","不是第一次打开app");
            deflang=1;
            defmaptype=1;
        }


        isShowMarkerTitle=sp.getBoolean("isShowMarkerTitle",true);

        // Reading back the value just stored, instead of using deflang directly, keeps first and
        // later launches on the same path.
        LangNo=sp.getInt("LangNo", deflang);
        Log.i("LoadParamData", "LangNo="+String.valueOf(LangNo));
        mapType=sp.getInt("mapType", defmaptype);

        BLEAuto=sp.getBoolean("BLEAuto",false);
        MAC=sp.getString("MAC","");
        BLEName=sp.getString("BLEName","");


        // Push readiness is reset on every load.
        isPushOk=false;
        serverType=sp.getInt("serverType", 0);
        // TServerURL is derived from serverType both here and in setServerType, so the two
        // mappings have to be kept in step.
        if(serverType==0)
        {
            TServerURL="http://server.example:8071";
        }else
        {
            TServerURL="http://server.example:8071";
        }

        // The cookie is session-only and is cleared whenever the parameters are reloaded.
        Cookie="";

        // The group selection is not persisted and starts at 0 after each load.
        GroupSelectId=0;

    }


    public int getLangNo() {
        return LangNo;
    }

    /**
     * Updates the field and persists it with apply; mContext must already be set by
     * initlocationList.
     */
    public void setLangNo(int langNo) {
        LangNo = langNo;
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putInt("LangNo", langNo);
        mEditor.apply();

    }

    public int getServerType() {
        return serverType;
    }

    /**
     * Recomputes TServerURL with the same mapping LoadParamData uses and then persists serverType.
     * The URL is written through sharedCenter(), which is this object whenever this object is the
     * shared instance.
     */
    public void setServerType(int serverTypenew) {
        serverType = serverTypenew;
        if(serverType==0)
        {
            sharedCenter().TServerURL="http://server.example:8071";
        }else
        {
            sharedCenter().TServerURL="http://server.example:8071";
        }
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putInt("serverType", serverType);
        mEditor.apply();

    }

    public String getCookie() {
        return Cookie;
    }

    /**
     * Not persisted; LoadParamData clears it on the next init.
     */
    public void setCookie(String cookie) {
        Cookie = cookie;
    }

    public LoginNoClass getmLoginNoClass() {
        return mLoginNoClass;
    }

    /**
     * Stores the given object as is, so a null argument leaves getmLoginNoClass returning null.
     */
    public void setmLoginNoClass(LoginNoClass mLoginNoClass) {
        this.mLoginNoClass = mLoginNoClass;
    }

    /**
     * Returns the list object itself. The lock covers only the read of the field, so callers that
     * iterate over or change the list afterwards do so outside xlock.
     */
    public List<ClusterItem> getItemlist() {

        synchronized (xlock){
            return itemlist;
        }
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setItemlist(List<ClusterItem> itemlist) {
        synchronized (xlock){
            this.itemlist = itemlist;
        }
    }

    /**
     * Read under xlock so it pairs consistently with a concurrent setItemlist or setCurImei.
     */
    public String getCurImei() {

        synchronized (xlock){

            return curImei;
        }
    }

    /**
     * Changing the IMEI under xlock keeps switchItemList and getSelectItem from seeing it
     * mid-scan.
     */
    public void setCurImei(String curImei) {
        synchronized (xlock){

        this.curImei = curImei;

        }
    }


    /**
     * Returns the device next to the current one in list order, wrapping at both ends; isprevious
     * picks the direction. It does not change curImei, so the caller has to pass the result's IMEI
     * to setCurImei to move the selection. It returns null when the list is null or empty.
     */
    public ClusterItem switchItemList(Boolean isprevious) {
        ClusterItem iteminfo=null;
        synchronized (xlock){

            // A return inside the synchronized block releases xlock normally.
            if(itemlist==null)
                return iteminfo;
            int isize=itemlist.size();

            if(isize>0) {

                int index=0;
                // A linear scan that stops at the first item whose IMEI equals curImei; with
                // duplicate IMEIs only the first one is ever treated as current.
                for(index=0;index<isize;index++) {
                    iteminfo = itemlist.get(index);
                    if(iteminfo.getDeviceImei().equals(curImei))
                    {
                        break;
                    }
                }

                //没找到当前设备时返回第一个
                if(index==isize)
                {
                    // When curImei matches nothing, for example "" right after init, the first
                    // item is returned regardless of direction.
                    return itemlist.get(0);
                }

                //这里判断上一页
                if(isprevious)
                {
                    // Stepping back wraps to the end. With three items and the current one at
                    // index 0, index becomes -1 and is then reset to 2.
                    index--;
                    if(index<0)
                    {
                        index=isize-1;
                    }
                }else
                {
                    index++;
                    // isize now holds the last valid index. With three items and the current one
                    // at index 2, index becomes 3, which exceeds 2, so it wraps to 0. With a
                    // single item, both directions return that same item.
                    isize--;
                    if(index>isize)
                    {
                        index=0;
                    }
                }

                // iteminfo is overwritten here because the scan left it pointing at the current
                // item, not at its neighbour.
                iteminfo=itemlist.get(index);

            } else {
                iteminfo=null;
            }

        }
        return iteminfo;
    }


    /**
     * Returns the item whose IMEI equals curImei, or null. Unlike switchItemList, it gives no
     * fallback to the first item when nothing matches.
     */
    public ClusterItem getSelectItem() {
        ClusterItem iteminfo=null;
        synchronized (xlock){

            if(itemlist==null)
                return iteminfo;
            int isize=itemlist.size();

            if(isize>0) {


                    // The first matching item is returned, so with duplicate IMEIs the earliest
                    // one is used.
                    for(int index=0;index<isize;index++) {
                        iteminfo = itemlist.get(index);
                        if (iteminfo.getDeviceImei().equals(curImei)) {
                            return iteminfo;
                        }
                    }

            }
        }

        return null;
    }


    /**
     * Appends 20 synthetic RegionItems to the current list and selects one of them. It needs
     * initlocationList to have created itemlist. It adds without taking xlock and without clearing
     * the list first, so calling it twice leaves 40 items.
     */
    public void testtoloaditemlist()//加载测试数据
    {
        //测试 20个位置

        for(int i=0;i<20;i++)
        {
            // Math.random returns values in [0, 1), so each latitude falls in [39.474923,
            // 40.474923) and each longitude in [116.027116, 117.027116).
            Double mlati = 39.474923 + Math.random();
            Double mlongi = 116.027116 + Math.random();
            LatLng latLng = new LatLng(mlati, mlongi, false);


            // The IMEI is a fixed prefix plus the loop index: i=1 gives "604611121301" and i=12
            // gives "6046111213012".
            RegionItem iteminfo = new RegionItem(latLng, "test"+String.valueOf(i), i, "60461112130"+String.valueOf(i));

            // Status is set to the loop index, so the 20 items carry status values 0 to 19.
            iteminfo.setStatus(i);
            iteminfo.setSpeed(10);
            long lasttime=0;
            lasttime=System.currentTimeMillis();

            // Each item is dated i hours earlier; for i=3 that is 10,800,000 ms before now. The
            // product is computed in int, and its largest value, at i=19, is 68,400,000, which
            // fits.
            lasttime=lasttime-i*1000*60*60;
            iteminfo.setLastSignalTime(lasttime);
            iteminfo.setLastStsTime(lasttime);

            itemlist.add(iteminfo);
        }

        // Selects the item created at i=1, whose IMEI matches this string exactly.
        setCurImei("604611121301");
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The counters are stored as given, with no check that the per-status counts add up to the
     * total.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public int getUnableCount() {
        return unableCount;
    }

    public void setUnableCount(int unableCount) {
        this.unableCount = unableCount;
    }

    public int getExpireCount() {
        return expireCount;
    }

    public void setExpireCount(int expireCount) {
        this.expireCount = expireCount;
    }

    public int getRiskDeviceCount() {
        return riskDeviceCount;
    }

    public void setRiskDeviceCount(int riskDeviceCount) {
        this.riskDeviceCount = riskDeviceCount;
    }

    public int getGroupSelectId() {
        return GroupSelectId;
    }

    /**
     * Not persisted; LoadParamData resets it to 0.
     */
    public void setGroupSelectId(int groupSelectId) {
        GroupSelectId = groupSelectId;
    }

    public int getCuruserId() {
        return curuserId;
    }

    public void setCuruserId(int curuserId) {
        this.curuserId = curuserId;
    }

    public int getLoginuserId() {
        return loginuserId;
    }

    public void setLoginuserId(int loginuserId) {
        this.loginuserId = loginuserId;
    }

    public DevBaseInfo getMainDevBaseInfo() {
        return mainDevBaseInfo;
    }

    public void setMainDevBaseInfo(DevBaseInfo mainDevBaseInfo) {
        this.mainDevBaseInfo = mainDevBaseInfo;
    }

    public UserBaseInfo getMainUserBaseInfo() {
        return mainUserBaseInfo;
    }

    public void setMainUserBaseInfo(UserBaseInfo mainUserBaseInfo) {
        this.mainUserBaseInfo = mainUserBaseInfo;
    }

    public List<DeviceSimCard> getDeviceSimCardList() {
        return DeviceSimCardList;
    }

    public void setDeviceSimCardList(List<DeviceSimCard> deviceSimCardList) {
        DeviceSimCardList = deviceSimCardList;
    }

    /**
     * Builds a new DevBaseInfo and transfers ten properties one by one through their getters and
     * setters. Any property not listed keeps the new object's defaults. curDevice must be
     * non-null, because its getters are called directly.
     */
    public static DevBaseInfo copyDevBaseInfo(DevBaseInfo curDevice)
    {
        DevBaseInfo mBase=new DevBaseInfo();
        mBase.setDeviceImei(curDevice.getDeviceImei());
        mBase.setIsStation(curDevice.getIsStation());
        mBase.setProductType(curDevice.getProductType());
        mBase.setRefillType(curDevice.getRefillType());
        mBase.setBaseType(curDevice.getBaseType());
        mBase.setModel(curDevice.getModel());
        mBase.setImportDate(curDevice.getImportDate());
        mBase.setPlatformExpire(curDevice.getPlatformExpire());
        mBase.setUserExpire(curDevice.getUserExpire());
        mBase.setOpenDate(curDevice.getOpenDate());
        return mBase;
    }

    /**
     * Builds a new UserBaseInfo and transfers seven properties through their getters and setters;
     * any other property keeps the new object's defaults. curUser must be non-null.
     */
    public static UserBaseInfo copyUserBaseInfo(UserBaseInfo curUser)
    {

        UserBaseInfo mBase=new UserBaseInfo();
        mBase.setDeviceImei(curUser.getDeviceImei());
        mBase.setName(curUser.getName());
        mBase.setPlateNumber(curUser.getPlateNumber());
        mBase.setLinkman(curUser.getLinkman());
        mBase.setTel(curUser.getTel());
        mBase.setDeviceRemark(curUser.getDeviceRemark());
        mBase.setRemark(curUser.getRemark());
        return mBase;
    }

    public long getLastUpdateTimeByDevList() {
        return lastUpdateTimeByDevList;
    }

    public void setLastUpdateTimeByDevList(long lastUpdateTimeByDevList) {
        this.lastUpdateTimeByDevList = lastUpdateTimeByDevList;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Persists with commit, which writes synchronously and returns a result that is ignored here;
     * the other persisting setters use apply instead.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putInt("mapType", mapType);
        mEditor.commit();
    }


    /**
     * Returns the installed package's versionCode, or -1 when getPackageInfo could not find the
     * package.
     */
    public int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return null != info ? info.versionCode : -1;
    }

    /**
     * Returns null after printing the stack trace when the package lookup throws
     * NameNotFoundException.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    public String getLogcmd() {
        return logcmd;
    }

    public void setLogcmd(String logcmd) {
        this.logcmd = logcmd;
    }

    public JSONArray getmJsonCN() {
        return mJsonCN;
    }

    /**
     * Setting either label table to null makes changeCNtoEN return every input unchanged.
     */
    public void setmJsonCN(JSONArray mJsonCN) {
        this.mJsonCN = mJsonCN;
    }

    public JSONArray getmJsonEN() {
        return mJsonEN;
    }

    public void setmJsonEN(JSONArray mJsonEN) {
        this.mJsonEN = mJsonEN;
    }


    /**
     * Translates a CN command label to its EN counterpart. It finds the CN entry whose text equals
     * mstr exactly, takes its num and returns the EN text with the same num. For example, the CN
     * label for 347 returns "Lock the vehicle".
     */
    public String changeCNtoEN(String mstr) {
        // Without both tables there is nothing to pair, so the input is returned as is.
        if ((mJsonEN==null)||(mJsonCN==null)){
           return mstr;
        }

        try {

            // -1 marks "no match". No entry carries that num, so an unmatched string falls through
            // both loops and is returned unchanged.
            int num=-1;

            //查找中文对应的num
            for (int i = 0; i < mJsonCN.length(); i++){
                // get returns Object, hence the cast. A missing text or num key makes getString or
                // getInt throw JSONException, which is caught below, and mstr is returned.
                JSONObject item = (JSONObject) mJsonCN.get(i);
                if (mstr.equals(item.getString("text"))) {
                    num=item.getInt("num");
                    break;
                }
            }

            //如果找到对应的num了
            for (int i = 0; i < mJsonEN.length(); i++){
                JSONObject item = (JSONObject) mJsonEN.get(i);
                if(item.getInt("num")==num)
                {
                   // An EN-only num such as 316 can never be reached, because the CN table has no
                   // entry that produces it.
                   return item.getString("text");
                }
            }

        }catch (JSONException e)
        {
            Log.e("changeCNtoEN", "error:" + e.toString());
        }

        return mstr;
    }


    /**
     * Translates a device result message from EN to CN. It matches by substring, so the first EN
     * entry whose text occurs anywhere in mstr decides the num, even if the message carries extra
     * text around it. For example, "APN is open" maps to num 10 and returns its CN text. If
     * nothing matches, num stays -1 and mstr is returned.
     */
    public String changeNewENtoCN(String mstr) {

        Log.e("PublicVarClass","changeNewENtoCN mstr="+mstr);

        // The translation is skipped, and the message returned as is, when either table failed to
        // parse.
        if ((mJsonNewEN==null)||(mJsonNewCN==null)){
            Log.e("PublicVarClass","this.mJsonNewCN==nul");
            return mstr;
        }

        try {

            int num=-1;

            //查找英文对应的num
            for (int i = 0; i < mJsonNewEN.length(); i++){
                JSONObject item = (JSONObject) mJsonNewEN.get(i);
                // Entries are tested in table order, so a shorter text that also occurs inside a
                // longer message claims the match before any later entry.
                if (mstr.contains(item.getString("text"))) {
                    num=item.getInt("num");
                    break;
                }
            }

            //如果找到对应的num了
            for (int i = 0; i < mJsonNewCN.length(); i++){
                // The cast and the key lookups can throw JSONException; the catch block then
                // leaves mstr as it was at that moment.
                JSONObject item = (JSONObject) mJsonNewCN.get(i);
                if(item.getInt("num")==num)
                {
                    // Overwriting mstr makes both the log line and the return value carry the
                    // translated text, and the break keeps the first entry with that num.
                    mstr=item.getString("text");
                    break;
                }
            }

        }catch (JSONException e)
        {
            Log.e("changeCNtoEN", "error:" + e.toString());
        }

        Log.e("changeNewENtoCN","changeCNtoEN mreturn="+mstr);
        return mstr;
    }


    public boolean isHadnewversion() {
        return hadnewversion;
    }

    /**
     * Held in memory only; initlocationList resets it to false.
     */
    public void setHadnewversion(boolean hadnewversion) {
        this.hadnewversion = hadnewversion;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    /**
     * Held in memory only; initlocationList resets it to "".
     */
    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public boolean isShowMarkerTitle() {
        return isShowMarkerTitle;
    }

    /**
     * Updates the field and persists it with apply; it needs mContext from initlocationList.
     */
    public void setShowMarkerTitle(boolean showMarkerTitle) {
        isShowMarkerTitle = showMarkerTitle;
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putBoolean("isShowMarkerTitle", showMarkerTitle);
        mEditor.apply();
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Not persisted; initlocationList sets it back to false.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean getBLEAuto() {
        return BLEAuto;
    }

    /**
     * Persisted with apply, as setMAC and setBLEName below are; all three need mContext to be set.
     */
    public void setBLEAuto(boolean BLEAuto) {
        this.BLEAuto = BLEAuto;
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putBoolean("BLEAuto", BLEAuto);
        mEditor.apply();
    }

    public String getMAC() {
        return MAC;
    }

    /**
     * A null MAC is accepted and stored as given.
     */
    public void setMAC(String MAC) {
        this.MAC = MAC;
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putString("MAC", MAC);
        mEditor.apply();
    }

    public String getBLEName() {
        return BLEName;
    }

    /**
     * A null name is accepted and stored as given.
     */
    public void setBLEName(String BLEName) {
        this.BLEName = BLEName;
        SharedPreferences sp = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putString("BLEName", BLEName);
        mEditor.apply();
    }
}
