/*
 * Keeps one alarm marker on a web map in step with the latest alarm item. It builds an HTML
 * info-window body and sends JavaScript calls through the map controller. setMapController must be
 * called first, and every method that reaches the map returns early while the controller is null.
 * showOrUpdateAlarmMarker makes the item current and tracks the marker under one fixed id in
 * mMarkerStates, so repeated calls update that entry instead of adding more; removeAlarmMarker and
 * clearAll drop both the entry and the current item. A test entry point sends random alarm items
 * down the same path.
 */
package com.dravenex.carsafe.webgooglemap.page2webcontrol;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.AlarmShowItem;
import com.dravenex.carsafe.webgooglemap.MapWebController;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 报警信息 InfoWindow 控制器
 * 负责管理报警信息的显示、更新和删除
 */
public class AlarmInfoController {
    private static final String TAG = "AlarmInfoController";
    /**
     * One fixed id is used for every JavaScript call and map key, so at most one alarm marker is
     * tracked at a time.
     */
    private static final String ALARM_MARKER_ID = "alarm_info_marker";

    // 当前显示的报警信息
    private AlarmShowItem mCurrentAlarm;

    // Map控制器
    private MapWebController mMapController;

    // Marker状态管理
    private Map<String, MarkerState> mMarkerStates = new HashMap<>();

    // 用于生成随机数的变量
    private AtomicInteger mTestCounter = new AtomicInteger(0);
    private Random mRandom = new Random();

    /**
     * Marker状态类
     */
    public static class MarkerState {
        public String id;
        public double lat;
        public double lng;
        public String content;
        public long lastUpdateTime;

        public MarkerState(String id, double lat, double lng, String content) {
            this.id = id;
            this.lat = lat;
            this.lng = lng;
            this.content = content;
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * 设置 Map 控制器
     */
    public void setMapController(MapWebController controller) {
        mMapController = controller;
    }

    /**
     * 获取当前显示的报警信息
     */
    public AlarmShowItem getCurrentAlarm() {
        return mCurrentAlarm;
    }

    /**
     * 添加或更新报警信息 Marker
     *
     * @param alarmItem 报警信息对象
     * @param context   上下文，用于获取字符串资源
     */
    public void showOrUpdateAlarmMarker(AlarmShowItem alarmItem, Context context, boolean hadEx) {
        if (alarmItem == null || mMapController == null) {
            Log.w(TAG, "报警信息或Map控制器为空");
            return;
        }

        // The item becomes current before the coordinate check, so an item at (0, 0) is still
        // returned by getCurrentAlarm even though no marker is drawn for it.
        mCurrentAlarm = alarmItem;

        // 获取坐标
        double lat = alarmItem.getLatitude();
        double lng = alarmItem.getLongitude();

        // 检查坐标有效性
        if (lat == 0 && lng == 0) {
            Log.w(TAG, "报警位置无效");
            return;
        }

        // 构建 InfoWindow 内容
        String content = buildInfoWindowContent(alarmItem, context, hadEx);

        // 检查 Marker 是否已存在
        MarkerState existingMarker = mMarkerStates.get(ALARM_MARKER_ID);

        // The JavaScript update is sent first, then the stored state is overwritten in place and
        // its timestamp is refreshed, so lastUpdateTime marks the latest send.
        if (existingMarker != null) {
            // Marker 已存在，更新它
            updateAlarmMarker(lat, lng, content);
            existingMarker.lat = lat;
            existingMarker.lng = lng;
            existingMarker.content = content;
            existingMarker.lastUpdateTime = System.currentTimeMillis();
            Log.d(TAG, "更新报警标记: " + alarmItem.getImei());
        } else {
            // Marker 不存在，创建它
            addAlarmMarker(lat, lng, content);

            // 记录 Marker 状态
            MarkerState state = new MarkerState(ALARM_MARKER_ID, lat, lng, content);
            mMarkerStates.put(ALARM_MARKER_ID, state);

            Log.d(TAG, "创建新的报警标记: " + alarmItem.getImei());
        }
    }

    /**
     * 添加报警 Marker
     */
    private void addAlarmMarker(double lat, double lng, String content) {
        // Locale.US keeps a dot as the decimal separator so the numbers parse as JavaScript
        // literals; %f prints six decimals, e.g. 22.5 becomes 22.500000. The content is escaped so
        // quotes or newlines cannot end the quoted argument early.
        String js = String.format(Locale.US,
                "javascript:addAlarmMarker('%s', %f, %f, '%s')",
                ALARM_MARKER_ID, lat, lng, escapeJavaScript(content));
        mMapController.evaluateJavascript(js);
    }

    /**
     * 更新报警 Marker
     */
    private void updateAlarmMarker(double lat, double lng, String content) {
        // 更新 InfoWindow 内容
        String js = String.format(Locale.US,
                "javascript:addAlarmMarker('%s', %f, %f, '%s')",
                ALARM_MARKER_ID, lat, lng, escapeJavaScript(content));
        // Sends the same addAlarmMarker function and fixed id that creation uses; only the
        // Java-side state handling in the caller differs.
        mMapController.evaluateJavascript(js);
    }

    /**
     * 删除报警 Marker
     */
    public void removeAlarmMarker() {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空，无法删除报警标记");
            return;
        }

        // No locale is passed because the only placeholder is a string.
        String js = String.format("javascript:removeAlarmMarker('%s')", ALARM_MARKER_ID);
        mMapController.evaluateJavascript(js);

        // 从状态管理中移除
        mMarkerStates.remove(ALARM_MARKER_ID);
        // Clearing the current item makes isAlarmMarkerShown return false and moveToAlarmLocation
        // do nothing until the next show call.
        mCurrentAlarm = null;

        Log.d(TAG, "删除报警标记");
    }

    /**
     * 构建 InfoWindow 内容
     */
    private String buildInfoWindowContent(AlarmShowItem alarmItem, Context context, boolean hadEx) {
        StringBuilder content = new StringBuilder();

        // 使用HTML格式化内容
        content.append(
                "<div style='min-width: 200px; padding: 10px; background-color: #ffffff; border-radius: 8px; box-shadow: 0 2px 8px rgba(0,0,0,0.15); border: 1px solid #e0e0e0;'>");

        // IMEI
        content.append("<p style='margin: 5px 0; font-size: 12px; color: #333;'>")
                .append("<b>").append(escapeHtml(alarmItem.getImei())).append("</b>")
                .append("</p>");
        // With hadEx the card shows only the IMEI and the bold alarm content; otherwise it shows
        // status time, alarm time and alarm type, each after a localized label from resources.
        if (hadEx) {

            // 报警信息（加粗）
            content.append("<p style='margin: 5px 0;'>")
                    .append("<b>").append(escapeHtml(alarmItem.getAlarmContent())).append("</b>")
                    .append("</p>");

        } else {
            // 时间信息
            content.append("<p style='margin: 5px 0;'>")
                    .append(context.getString(R.string.p2tabt5) + escapeHtml(alarmItem.getStsTimeTimeStr()))
                    .append("</p>");

            content.append("<p style='margin: 5px 0;'>")
                    .append(context.getString(R.string.alarmtime) + escapeHtml(alarmItem.getAlarmTimeStr()))
                    .append("</p>");

            // 报警类型
            content.append("<p style='margin: 5px 0;'>")
                    .append(context.getString(R.string.alarmshowtype) + escapeHtml(alarmItem.getAlarmContent()))
                    .append("</p>");
        }

        content.append("</div>");

        return content.toString();
    }

    /**
     * 转义 HTML 文本
     */
    private String escapeHtml(Object value) {
        // String.valueOf turns a null value into the text "null" before htmlEncode escapes
        // characters such as <, > and &.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * 转义 JavaScript 字符串
     */
    private String escapeJavaScript(String str) {
        if (str == null) {
            return "";
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again; e.g. a'b becomes a\'b.
        return str.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * 移动地图中心到报警位置
     */
    public void moveToAlarmLocation() {
        if (mCurrentAlarm == null || mMapController == null) {
            Log.w(TAG, "当前没有报警信息或Map控制器为空");
            return;
        }

        double lat = mCurrentAlarm.getLatitude();
        double lng = mCurrentAlarm.getLongitude();

        // Unlike the show path, this skips the move when either coordinate is zero.
        if (lat != 0 && lng != 0) {
            mMapController.moveCamera(lat, lng);
            Log.d(TAG, "移动地图中心到报警位置: " + lat + ", " + lng);
        }
    }

    /**
     * 检查报警 Marker 是否存在
     */
    public boolean isAlarmMarkerShown() {
        // Both the tracked marker entry and a current item are needed for a true result.
        return mMarkerStates.containsKey(ALARM_MARKER_ID) && mCurrentAlarm != null;
    }

    /**
     * 清除所有报警信息
     */
    public void clearAll() {
        // removeAlarmMarker returns early when no controller is set; the following lines still
        // clear the local state in that case.
        removeAlarmMarker();
        mMarkerStates.clear();
        mCurrentAlarm = null;
        Log.d(TAG, "清除所有报警信息");
    }

    /**
     * 测试方法：随机变化报警标记的内容进行测试
     */
    public void testAlarmMarker(Context context) {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空，无法进行测试");
            return;
        }

        // The counter only numbers the log lines of successive test runs.
        int testNumber = mTestCounter.incrementAndGet();
        Log.d(TAG, "开始测试报警标记 - 第 " + testNumber + " 次");

        // 生成随机的报警信息
        AlarmShowItem testAlarm = generateRandomAlarmItem();

        boolean testBool = mRandom.nextBoolean();

        // 输出测试参数日志
        Log.d(TAG, "测试参数 - IMEI: " + testAlarm.getImei() +
                ", 纬度: " + testAlarm.getLatitude() +
                ", 经度: " + testAlarm.getLongitude() +
                ", 报警内容: " + testAlarm.getAlarmContent()+", hadex: "+testBool);

        showOrUpdateAlarmMarker(testAlarm, context, testBool);

        Log.d(TAG, "测试完成 - 第 " + testNumber + " 次");
    }

    /**
     * 生成随机的报警信息
     */
    private AlarmShowItem generateRandomAlarmItem() {
        AlarmShowItem alarm = new AlarmShowItem();

        // 随机IMEI - 确保在有效范围内
        String[] imeiPool = {"864029081456331", "862506074965842", "861234567890123", "869876543210987",
                "864567890123456", "862109876543210"};
        alarm.setImei(imeiPool[getSafeRandomIndex(imeiPool.length)]);

        // 随机经纬度 - 中国大致范围
        double lat = 20 + mRandom.nextDouble() * 30; // 20°N - 50°N
        double lng = 80 + mRandom.nextDouble() * 40; // 80°E - 120°E
        alarm.setLatitude(lat);
        alarm.setLongitude(lng);

        // 随机时间（最近一个月内）
        long currentTime = System.currentTimeMillis();
        long monthInMs = 30L * 24 * 60 * 60 * 1000;
        // 30 days is 2,592,000,000 ms, and the alarm time is set that random amount before now.
        long randomTime = currentTime - getSafeRandomLong(monthInMs); // 最近一个月
        alarm.setAlarmTime(randomTime);

        // StsTime和AlarmTime有小的时间差
        long stsTime = randomTime - Math.max(1, mRandom.nextInt(5 * 60 * 1000)); // 5分钟以内
        alarm.setStsTime(stsTime);

        // 随机报警类型
        String[] alarmTypes = {"出围栏报警", "进围栏报警", "超速报警", "离线报警", "震动报警", "断电报警", "低电报警", "SOS报警", "位移报警",
                "超时停车报警"};
        String selectedAlarmType = alarmTypes[getSafeRandomIndex(alarmTypes.length)];
        alarm.setAlarmContent(selectedAlarmType);

        return alarm;
    }

    /**
     * 安全生成随机索引，防止边界问题
     */
    private int getSafeRandomIndex(int length) {
        // A non-positive bound would make Random.nextInt throw IllegalArgumentException, so the
        // guard returns index 0 instead.
        if (length <= 0) {
            Log.w(TAG, "数组长度为" + length + "，使用默认索引0");
            return 0;
        }
        return mRandom.nextInt(length);
    }

    /**
     * 安全生成随机长整数，防止边界问题
     */
    private long getSafeRandomLong(long max) {
        if (max <= 0) {
            Log.w(TAG, "max参数为" + max + "，使用默认值1000");
            max = 1000;
        }
        // Truncating nextDouble times max gives a value in [0, max), e.g. 0 to 999 for the default
        // of 1000.
        return (long) (mRandom.nextDouble() * max);
    }
}
