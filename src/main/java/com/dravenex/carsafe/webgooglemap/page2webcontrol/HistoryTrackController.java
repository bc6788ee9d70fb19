/*
 * Draws a recorded track on the web map by formatting JavaScript calls and passing them to a
 * MapWebController supplied through setMapController; until one is set, every drawing method logs
 * a warning and returns. Start marker, end marker and track line use fixed ids, so repeated calls
 * name the same page objects, while stop markers get ids made of a prefix plus their 1-based
 * sequence number. fitToTrackBounds reduces a point list to its bounding box before sending it.
 * Stop marker text comes from a ContentFormatter, and the default one joins the stoptime string
 * resource with the stop duration formatted by TimeTool.
 */
package com.dravenex.carsafe.webgooglemap.page2webcontrol;

import android.content.Context;
import android.util.Log;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.HisClass;
import com.dravenex.carsafe.model.StaticClass;
import com.dravenex.carsafe.tools.TimeTool;
import com.dravenex.carsafe.webgooglemap.MapWebController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 历史轨迹控制器
 */
public class HistoryTrackController {
    private static final String TAG = "HistoryTrackController";

    /**
     * Not set by any constructor; stays null until setMapController is called.
     */
    private MapWebController mMapController;

    // 标记和线路ID
    private static final String START_MARKER_ID = "history_start_marker";
    private static final String END_MARKER_ID = "history_end_marker";
    private static final String TRACK_LINE_ID = "history_track_line";
    private static final String STOP_MARKER_ID_PREFIX = "stop_marker_";

    /**
     * May be called again to switch controllers; passing null turns every drawing method into a
     * logged no-op.
     */
    public void setMapController(MapWebController mapController) {
        mMapController = mapController;
    }

    /**
     * 创建或更新车辆标记
     */
    public void createOrUpdateCarMarker(double latitude, double longitude, float direction) {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空");
            return;
        }

        // Locale.US keeps a dot as the decimal separator; the car marker has no id, so the page
        // side decides which object it moves.
        String script = String.format(Locale.US,
                "javascript:createOrUpdateCarMarker(%f, %f, %f)",
                latitude, longitude, direction);
        mMapController.evaluateJavascript(script);
    }

    /**
     * 创建或更新开始标记
     */
    public void createOrUpdateStartMarker(double latitude, double longitude) {
        createOrUpdatePointMarker(START_MARKER_ID, latitude, longitude, "start");
    }

    /**
     * 创建或更新结束标记
     */
    public void createOrUpdateEndMarker(double latitude, double longitude) {
        createOrUpdatePointMarker(END_MARKER_ID, latitude, longitude, "end");
    }

    /**
     * 创建或更新点标记的通用方法
     */
    private void createOrUpdatePointMarker(String markerId, double latitude, double longitude, String pointType) {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空");
            return;
        }

        // The id and type come from this class's constants and are inserted between single quotes.
        String script = String.format(Locale.US,
                "javascript:createOrUpdateHistoryMarker('%s', %f, %f, '%s')",
                markerId, latitude, longitude, pointType);
        mMapController.evaluateJavascript(script);

        Log.d(TAG, "创建或更新点标记: " + markerId + ", " + latitude + ", " + longitude);
    }

    /**
     * 设置轨迹线路
     */
    public void setTrackLine(List<HisClass> trackPoints, String colorHex, int width) {
        // A null controller, a null list or an empty list all skip the call, so an existing line
        // is left as it was.
        if (mMapController == null || trackPoints == null || trackPoints.isEmpty()) {
            Log.w(TAG, "Map控制器为空或轨迹点列表为空");
            return;
        }

        // Builds a JavaScript array literal, e.g. points (22.5, 114.1) and (22.6, 114.2) give
        // [{lat:22.500000,lng:114.100000},{lat:22.600000,lng:114.200000}].
        StringBuilder pointsArray = new StringBuilder("[");
        for (int i = 0; i < trackPoints.size(); i++) {
            HisClass point = trackPoints.get(i);
            pointsArray.append(String.format(Locale.US,
                    "{lat:%f,lng:%f}", point.getLatitude(), point.getLongitude()));
            if (i < trackPoints.size() - 1) {
                pointsArray.append(",");
            }
        }
        pointsArray.append("]");

        // The point array goes in unquoted so it arrives as an array, while the colour string is
        // escaped and quoted.
        String script = String.format(Locale.US,
                "javascript:setHistoryTrackLine('%s', %s, '%s', %d)",
                TRACK_LINE_ID,
                pointsArray.toString(),
                escapeJavaScript(colorHex),
                width);

        mMapController.evaluateJavascript(script);
        Log.d(TAG, "设置轨迹线路，点数: " + trackPoints.size());
    }

    /**
     * 设置轨迹线路（使用默认颜色和线宽）
     */
    public void setTrackLine(List<HisClass> trackPoints) {
        // Defaults to colour #4285F4 and width 5.
        setTrackLine(trackPoints, "#4285F4", 5);
    }

    /**
     * 清除所有历史轨迹相关的标记和线路
     */
    public void clearAll() {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空");
            return;
        }

        String script = "javascript:clearAllHistoryMarkers()";
        mMapController.evaluateJavascript(script);
        Log.d(TAG, "清除所有历史轨迹标记和线路");
    }

    /**
     * 调整地图视角包含所有轨迹点
     */
    public void fitToTrackBounds(List<HisClass> trackPoints) {
        if (trackPoints == null || trackPoints.isEmpty() || mMapController == null) {
            Log.w(TAG, "没有轨迹点或Map控制器为空");
            return;
        }

        // 计算边界
        double minLat = Double.MAX_VALUE;
        // Bounds start at opposite extremes so the first point sets all four; -Double.MAX_VALUE is
        // used because Double.MIN_VALUE is the smallest positive double, not the most negative.
        double maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;

        for (HisClass point : trackPoints) {
            minLat = Math.min(minLat, point.getLatitude());
            maxLat = Math.max(maxLat, point.getLatitude());
            minLng = Math.min(minLng, point.getLongitude());
            maxLng = Math.max(maxLng, point.getLongitude());
        }

        // Order is southwest corner then northeast corner, e.g. points (22.5, 114.1) and (22.6,
        // 113.9) send 22.5, 113.9, 22.6, 114.1.
        String script = String.format(Locale.US,
                "javascript:fitHistoryTrackBounds(%f, %f, %f, %f)",
                minLat, minLng, maxLat, maxLng);

        mMapController.evaluateJavascript(script);
        Log.d(TAG, "调整地图视角到轨迹范围");
    }

    // ==================== 停留点功能（支持自定义内容） ====================

    /**
     * 内容格式化接口（支持自定义content_string）
     */
    public interface ContentFormatter {
        /**
         * 自定义格式化停留信息
         * @param point 静止点数据
         * @param index 停留点序号
         * @return 自定义的停留信息文字（content_string）
         */
        String format(StaticClass point, int index);
    }

    /**
     * Backslashes are escaped first so later escapes are not doubled; null becomes an empty
     * string.
     */
    private String escapeJavaScript(String input) {
        if (input == null) return "";
        return input.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }


    /**
     * 添加停留点标记（带自定义内容文字）
     */
    public void addStopMarker(StaticClass point, int index, String content_string) {
        if (mMapController == null || point == null) {
            Log.w(TAG, "Map控制器为空或停留点数据为空");
            return;
        }

        // The id depends only on index, so sending the same index again targets the same stop
        // marker; callers should use 1-based numbers to match addStopMarkers.
        String markerId = STOP_MARKER_ID_PREFIX + index;

        String script = String.format(Locale.US,
                "javascript:addOrUpdateStopMarker('%s', %f, %f, %d, '%s')",
                markerId,
                point.lat, point.lng,
                index,
                escapeJavaScript(content_string));

        mMapController.evaluateJavascript(script);
        Log.d(TAG, "添加停留点标记: 序号=" + index);
    }

    /**
     * 批量添加停留点标记（支持自定义content_string）
     */
    public void addStopMarkers(ArrayList<StaticClass> stopPoints, ContentFormatter contentFormatter) {
        if (mMapController == null || stopPoints == null || stopPoints.isEmpty()) {
            Log.w(TAG, "Map控制器为空或停留点列表为空");
            return;
        }

        Log.d(TAG, "开始批量添加停留点标记，数量: " + stopPoints.size());

        // 构建批量数据
        StringBuilder markersArray = new StringBuilder("[");
        for (int i = 0; i < stopPoints.size(); i++) {
            StaticClass point = stopPoints.get(i);
            // Sequence numbers are 1-based, so the third list element becomes stop_marker_3 with
            // sequence 3.
            int index = i + 1;

            // With no formatter, each marker's text is an empty string.
            String content_string = "";
            if (contentFormatter != null) {
                content_string = contentFormatter.format(point, index);
            }

            String markerId = STOP_MARKER_ID_PREFIX + index;

            markersArray.append(String.format(Locale.US,
                            "{id:'%s',lat:%f,lng:%f,sequence:%d,contentstr:'%s'}",
                    markerId,
                    point.lat,
                    point.lng,
                    index,
                    escapeJavaScript(content_string)));

            if (i < stopPoints.size() - 1) {
                markersArray.append(",");
            }
        }
        markersArray.append("]");

        // 执行JavaScript调用
        String script = String.format("javascript:batchAddStopMarkers(%s)", markersArray.toString());
        mMapController.evaluateJavascript(script);
        Log.d(TAG, "批量添加停留点标记完成");
    }

    /**
     * 批量添加停留点标记（使用默认格式化器）
     */
    public void addStopMarkers(ArrayList<StaticClass> stopPoints, final Context context) {
        // 默认格式化器：停留时长
        ContentFormatter defaultFormatter = new ContentFormatter() {
            @Override
            public String format(StaticClass point, int index) {
                // Joins the stoptime string resource, a space, and point.dTime formatted by
                // TimeTool.
                return context.getString(R.string.stoptime) + " "
                        + TimeTool.changeSecToDHMString(point.dTime,context);
            }
        };

        addStopMarkers(stopPoints, defaultFormatter);
    }

    /**
     * 移除指定序号的停留点标记
     */
    public void removeStopMarker(int index) {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空");
            return;
        }

        // Must use the same 1-based index the marker was added with.
        String markerId = STOP_MARKER_ID_PREFIX + index;
        String script = String.format("javascript:removeStopMarker('%s')", markerId);
        mMapController.evaluateJavascript(script);
        Log.d(TAG, "移除停留点标记: " + index);
    }

    /**
     * 清除所有停留点标记
     */
    public void clearAllStopMarkers() {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空");
            return;
        }

        String script = "javascript:clearAllStopMarkers()";
        mMapController.evaluateJavascript(script);
        Log.d(TAG, "清除所有停留点标记");
    }

    /**
     * 测试函数：添加测试停留点
     */
    public void testStopMarkers(final Context context) {
        if (mMapController == null) {
            Log.w(TAG, "Map控制器为空，无法测试");
            return;
        }

        // Three fixed points with start and end times offset back from now; they go through the
        // same batch path as real data.
        ArrayList<StaticClass> testPoints = new ArrayList<>();

        // 创建测试停留点1
        StaticClass point1 = createTestStaticPoint(39.9042, 116.4074, 3600, System.currentTimeMillis() - 7200000, System.currentTimeMillis() - 3600000);
        testPoints.add(point1);

        // 创建测试停留点2
        StaticClass point2 = createTestStaticPoint( 39.9142, 116.4174, 1800,System.currentTimeMillis() - 10800000, System.currentTimeMillis() - 9000000);
        testPoints.add(point2);

        // 创建测试停留点3
        StaticClass point3 = createTestStaticPoint(39.8942, 116.3974, 7200,System.currentTimeMillis() - 18000000, System.currentTimeMillis() - 10800000);
        testPoints.add(point3);

        // 格式化器：停留时长
        ContentFormatter customFormatter = new ContentFormatter() {
            @Override
            public String format(StaticClass point, int index) {
                return context.getString(R.string.stoptime) + " "
                       + TimeTool.changeSecToDHMString(point.dTime,context);
            }
        };

        // 批量添加测试点
        addStopMarkers(testPoints, customFormatter);
        Log.d(TAG, "测试停留点标记完成，数量: " + testPoints.size());
    }

    /**
     * 创建测试用的静止点数据（停留时长按结束时间减开始时间计算）
     */
    private StaticClass createTestStaticPoint(double lat, double lng, long stopDuration,
                                              long startTime, long endTime) {
        StaticClass point = new StaticClass();
        point.lat = lat;
        point.lng = lng;
        // dTime is endTime minus startTime, e.g. about 7200000 - 3600000 = 3600000 for the first
        // test point; prevTime and stsTime take the start and end times.
        point.dTime = endTime - startTime;
        point.prevTime = startTime;
        point.stsTime = endTime;
        return point;
    }
}
