/*
 * Keeps a Java-side cache of marker states keyed by id and turns changes into JavaScript calls
 * sent through the inherited evaluateJavascript, so the page hears only about markers that are
 * new, changed or gone. addOrUpdateMarker compares one marker against its cached MarkerState and
 * sends either an add call or an update call. updateMarkersBatch treats its map as the complete
 * wanted set: it sends one create batch and one update batch, then a removal batch for every
 * cached id it did not receive. The overridden clearMarkers, removeMarker and destroy empty the
 * cache alongside the parent's own cleanup, and every string placed into script text goes through
 * escapeJavaScript first.
 */
package com.dravenex.carsafe.webgooglemap.page2webcontrol;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dravenex.carsafe.webgooglemap.MapCallbacks;
import com.dravenex.carsafe.webgooglemap.MapConfig;
import com.dravenex.carsafe.webgooglemap.MapWebController;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 扩展的地图Web控制器，包含批量操作
 */
public class EnhancedMapWebController extends MapWebController {
    private static final String TAG = "EnhancedMapWebController";

    // 标记点状态存储
    private Map<String, MarkerState> mMarkerStates = new HashMap<>();

    /**
     * Each constructor only forwards to the matching parent constructor; the cache always starts
     * empty.
     */
    public EnhancedMapWebController(Activity activity, WebView webView,
                                    MapConfig config, MapCallbacks callbacks) {
        super(activity, webView, config, callbacks);
    }

    public EnhancedMapWebController(Activity activity, MapConfig config) {
        super(activity, config);
    }

    public EnhancedMapWebController(Fragment fragment, WebView webView,
                                    MapConfig config, MapCallbacks callbacks) {
        super(fragment, webView, config, callbacks);
    }

    /**
     * 添加或更新标记（根据ID智能判断）
     */
    public void addOrUpdateMarker(String markerId, double lat, double lng,
                                  String title, String status, float direction, boolean show) {
        // A null id is dropped silently: nothing is cached and nothing is sent.
        if (markerId == null) return;

        MarkerState existingState = mMarkerStates.get(markerId);

        // A new id is cached before the add script is sent, so a second call with the same id
        // takes the update path.
        if (existingState == null) {
            // 不存在：创建新标记
            MarkerState newState = new MarkerState(markerId, lat, lng, status, title);
            newState.direction = direction;
            newState.showInfoWindow = show;
            mMarkerStates.put(markerId, newState);

            // 添加到地图
            addMarkerWithDirection(markerId, lat, lng, title, status, direction, show);
        } else {
            // 存在：检查是否需要更新
            StringBuilder updateFlags = new StringBuilder();

            // Position counts as changed only beyond 0.000001 degrees on either axis; e.g.
            // latitude 22.5 to 22.5000005 is treated as unchanged and the cached value stays 22.5.
            if (Math.abs(existingState.lat - lat) > 0.000001 ||
                    Math.abs(existingState.lng - lng) > 0.000001) {
                updateFlags.append("position,");
                existingState.lat = lat;
                existingState.lng = lng;
            }

            // For an existing marker, status and title must be non-null because equals is called
            // on the new values.
            if (!status.equals(existingState.status)) {
                updateFlags.append("status,");
                existingState.status = status;
            }

            // Heading changes of 1.0 or less are ignored, e.g. 90.0 to 90.8 leaves direction
            // unflagged and uncached, while 90.0 to 91.5 flags and stores it.
            if (Math.abs(existingState.direction - direction) > 1.0) {
                updateFlags.append("direction,");
                existingState.direction = direction;
            }

            if (!title.equals(existingState.title)) {
                updateFlags.append("title,");
                existingState.title = title;
            }

            if (existingState.showInfoWindow != show) {
                updateFlags.append("infowindow,");
                existingState.showInfoWindow = show;
            }

            // When any flag is set, the update call carries all the new values, not only the
            // changed ones; the flags feed the log and nothing else.
            if (updateFlags.length() > 0) {
                Log.d(TAG, "更新标记 " + markerId + ": " + updateFlags.toString());
                updateMarker(markerId, lat, lng, status, direction, title, show);
            } else {
                Log.d(TAG, "标记 " + markerId + " 无需更新");
            }
            // The timestamp is refreshed even when nothing changed, so it records the last time
            // this id was reported, not the last real change.
            existingState.lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * 添加带方向状态的标记
     */
    private void addMarkerWithDirection(String markerId, double lat, double lng,
                                        String title, String status, float direction, boolean show) {
        // Locale.US keeps the decimal point a dot so %f yields valid JavaScript numbers; %f prints
        // six decimals, so 22.5430967 is sent as 22.543097.
        String script = String.format(Locale.US,
                "javascript:addMarkerWithDirection('%s', %f, %f, '%s', '%s', %f, %b)",
                escapeJavaScript(markerId), lat, lng, escapeJavaScript(title),
                escapeJavaScript(status), direction, show
        );
        evaluateJavascript(script);
    }

    /**
     * 更新标记（完整版本）
     */
    private void updateMarker(String markerId, double lat, double lng,
                              String status, float direction, String title, boolean show) {

        // Argument order differs from the add call: status comes before direction and title comes
        // last, following updateMarkerEx's parameter list.
        String script = String.format(Locale.US,
                "javascript:updateMarkerEx('%s', %f, %f, '%s', %f, '%s', %b)",
                escapeJavaScript(markerId), lat, lng, escapeJavaScript(status), direction,
                escapeJavaScript(title), show
        );
        evaluateJavascript(script);
    }

    /**
     * 批量更新标记（智能处理新建和更新）
     */
    public void updateMarkersBatch(Map<String, MarkerUpdate> markerUpdates) {
        // 先收集所有要处理的markerId
        Set<String> processedIds = new HashSet<>();

        // A null or empty map means nothing is wanted, so the removal pass runs with an empty
        // keep-set and deletes every cached marker.
        if (markerUpdates == null || markerUpdates.isEmpty()) {
            // 清空所有标记
            deleteMarkersNotInList(processedIds);
            return;
        }

        // The keep-set is every incoming id, whether it turns out to be created or updated.
        processedIds.addAll(markerUpdates.keySet());

        // 准备批量操作
        StringBuilder createScript = new StringBuilder("javascript:batchAddMarkers([");
        StringBuilder updateScript = new StringBuilder("javascript:batchUpdateMarkers([");
        boolean hasCreates = false;
        boolean hasUpdates = false;
        boolean isFirstCreate = true;
        boolean isFirstUpdate = true;

        for (Map.Entry<String, MarkerUpdate> entry : markerUpdates.entrySet()) {
            String markerId = entry.getKey();
            MarkerUpdate update = entry.getValue();
            MarkerState existingState = mMarkerStates.get(markerId);

            // Unlike addOrUpdateMarker, an existing id always goes into the update batch with no
            // diff against the cache.
            if (existingState == null) {
                // 新标记
                if (!isFirstCreate) createScript.append(",");
                createScript.append(String.format(Locale.US,
                        "{id:'%s', lat:%f, lng:%f, status:'%s', direction:%f, title:'%s', showInfo:%b}",
                        escapeJavaScript(markerId), update.lat, update.lng,
                        escapeJavaScript(update.status), update.direction,
                        escapeJavaScript(update.title), update.showInfoWindow
                ));
                isFirstCreate = false;
                hasCreates = true;

                // 更新缓存
                MarkerState newState = new MarkerState(markerId, update.lat, update.lng,
                        update.status, update.title);
                newState.direction = update.direction;
                newState.showInfoWindow = update.showInfoWindow;
                mMarkerStates.put(markerId, newState);

            } else {
                // 更新标记
                if (!isFirstUpdate) updateScript.append(",");
                updateScript.append(String.format(Locale.US,
                        "{id:'%s', lat:%f, lng:%f, status:'%s', direction:%f, title:'%s', showInfo:%b}",
                        escapeJavaScript(markerId), update.lat, update.lng,
                        escapeJavaScript(update.status),
                        update.direction, escapeJavaScript(update.title), update.showInfoWindow
                ));
                isFirstUpdate = false;
                hasUpdates = true;

                // 更新缓存
                existingState.lat = update.lat;
                existingState.lng = update.lng;
                existingState.status = update.status;
                existingState.direction = update.direction;
                existingState.title = update.title;
                existingState.showInfoWindow = update.showInfoWindow;
                existingState.lastUpdateTime = System.currentTimeMillis();
            }
        }

        // Brackets are closed even when an array is empty; the has flags keep an empty batch from
        // being sent.
        createScript.append("])");
        updateScript.append("])");

        // 执行批量操作
        if (hasCreates) {
            Log.d(TAG, "批量创建新标记: " + createScript.toString());
            evaluateJavascript(createScript.toString());
        }

        if (hasUpdates) {
            Log.d(TAG, "批量更新现有标记: " + updateScript.toString());
            evaluateJavascript(updateScript.toString());
        }

        // 删除不在新列表中的标记
        deleteMarkersNotInList(processedIds);

        Log.d(TAG, "批量处理完成: 新标记=" + (hasCreates ? "有" : "无") +
                ", 更新标记=" + (hasUpdates ? "有" : "无"));
    }

    /**
     * 删除不在列表中的标记
     */
    private void deleteMarkersNotInList(Set<String> keepMarkerIds) {
        // Ids are collected first and removed from the cache only after the loop, because removing
        // from a HashMap while iterating its key set would throw ConcurrentModificationException.
        Set<String> toDelete = new HashSet<>();
        for (String markerId : mMarkerStates.keySet()) {
            if (!keepMarkerIds.contains(markerId)) {
                toDelete.add(markerId);
            }
        }

        if (!toDelete.isEmpty()) {
            // All removals go in one call; e.g. cache {a, b, c} with keep-set {b} sends
            // batchRemoveMarkers(['a','c']), in HashSet iteration order.
            StringBuilder deleteScript = new StringBuilder("javascript:batchRemoveMarkers([");
            boolean first = true;
            for (String markerId : toDelete) {
                if (!first) deleteScript.append(",");
                deleteScript.append("'").append(escapeJavaScript(markerId)).append("'");
                first = false;
            }
            deleteScript.append("])");
            evaluateJavascript(deleteScript.toString());

            // 从缓存中移除
            for (String markerId : toDelete) {
                mMarkerStates.remove(markerId);
            }

            Log.d(TAG, "批量删除了 " + toDelete.size() + " 个不在新列表中的标记");
        }
    }

    /**
     * 设置标记信息窗口显示状态
     */
    public void setMarkerInfoWindowVisible(String markerId, boolean show) {
        // The script is sent whether or not the id is cached; only a cached id also gets its
        // cached flag updated.
        String script = String.format("javascript:setMarkerInfoWindowVisible('%s', %b)",
                escapeJavaScript(markerId), show);
        evaluateJavascript(script);

        MarkerState state = mMarkerStates.get(markerId);
        if (state != null) {
            state.showInfoWindow = show;
        }
    }

    /**
     * 设置多个标记信息窗口显示状态
     */
    public void setMarkersInfoWindowVisible(Map<String, Boolean> markerVisibilities) {
        // A null map is ignored; each entry becomes a separate script call, so n entries cause n
        // evaluations.
        if (markerVisibilities == null) return;

        for (Map.Entry<String, Boolean> entry : markerVisibilities.entrySet()) {
            setMarkerInfoWindowVisible(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 获取标记状态
     */
    public MarkerState getMarkerState(String markerId) {
        // Returns the cached object itself, so changing its fields alters what later diffs compare
        // against; unknown ids give null.
        return mMarkerStates.get(markerId);
    }

    /**
     * 清空标记（扩展版本）
     */
    @Override
    public void clearMarkers() {
        // Parent cleanup runs first, then the cache is emptied so later adds are treated as new.
        super.clearMarkers();
        mMarkerStates.clear();
    }

    /**
     * 删除标记（扩展版本）
     */
    @Override
    public void removeMarker(String markerId) {
        // The cache entry is dropped too, so re-adding the same id takes the create path.
        super.removeMarker(markerId);
        mMarkerStates.remove(markerId);
    }

    /**
     * Backslashes are doubled first so the backslashes added for quotes and control characters are
     * not doubled again; e.g. it's becomes it\'s. Null yields an empty string, so a null title is
     * sent as ''.
     */
    private String escapeJavaScript(String text) {
        if (text == null) return "";
        return text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }

    /**
     * 标记状态数据类
     */
    public static class MarkerState {
        public String markerId;
        public double lat;
        public double lng;
        public String status;
        public float direction;
        public String title;
        public boolean showInfoWindow;
        /**
         * Set at construction and refreshed on every report of this id, whether or not anything
         * changed.
         */
        public long lastUpdateTime;

        /**
         * direction and showInfoWindow keep their defaults, 0 and false, here; both callers set
         * them right after construction.
         */
        public MarkerState(String markerId, double lat, double lng, String status, String title) {
            this.markerId = markerId;
            this.lat = lat;
            this.lng = lng;
            this.status = status;
            this.title = title;
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * 标记更新数据类
     */
    public static class MarkerUpdate {
        /**
         * Wanted values for one marker in updateMarkersBatch; the id is the map key, not a field.
         */
        public double lat;
        public double lng;
        public String status;
        public float direction;
        public String title;
        public boolean showInfoWindow;

        public MarkerUpdate(double lat, double lng, String status, float direction,
                            String title, boolean showInfoWindow) {
            this.lat = lat;
            this.lng = lng;
            this.status = status;
            this.direction = direction;
            this.title = title;
            this.showInfoWindow = showInfoWindow;
        }
    }

    /**
     * Matches clearMarkers: the parent is torn down first, then the cache is emptied.
     */
    @Override
    public void destroy() {
        super.destroy();
        mMarkerStates.clear();
    }
}
