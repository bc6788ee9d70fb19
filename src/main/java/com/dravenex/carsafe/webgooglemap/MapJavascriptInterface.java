/*
 * Receives events that the map page's JavaScript raises through the WebView bridge and hands them
 * to a MapCallbacks listener. Each bridged method logs its arguments. When both the Activity and
 * the listener are set, it posts the listener call to the UI thread with runOnUiThread, because
 * bridge calls arrive on a WebView background thread. Coordinate and zoom strings are parsed
 * inside that posted task, so a malformed value is only logged and the listener is not called.
 * Fence and zoom-change strings are passed on unparsed, and a few query replies are only logged.
 */
package com.dravenex.carsafe.webgooglemap;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * JavaScript接口类
 * <p>
 * 用于接收JavaScript中Google Maps的回调事件
 */

public class MapJavascriptInterface {

    private static final String TAG = "MapJSInterface";

    /**
     * Both are set once in the constructor and never reassigned; either being null reduces each
     * forwarding method to logging only.
     */
    private Activity mActivity;
    private MapCallbacks mCallbacks;

    public MapJavascriptInterface(Activity activity, MapCallbacks callbacks) {
        this.mActivity = activity;
        this.mCallbacks = callbacks;
    }

    /**
     * 地图加载完成回调
     * JavaScript调用此方法通知Android地图已就绪
     */
    @JavascriptInterface
    public void onMapReady() {
        Log.d(TAG, "地图加载完成");

        // Unlike the other events, a missing Activity and a missing listener are each logged
        // separately before the warning, so the log shows which one was absent.
        if (mActivity == null) {
            Log.d(TAG, "地图加载完成 mActivity== null ");
        }
        if (mCallbacks == null) {
            Log.d(TAG, "地图加载完成 mCallbacks== null ");
        }

        if (mActivity != null && mCallbacks != null) {
            Log.d(TAG, "地图加载完成 1");
            // Posting runs the listener on the UI thread, where it can touch views; the bridge
            // method may return before the listener runs.
            mActivity.runOnUiThread(() -> {
                Log.d(TAG, "地图加载完成 2");
                mCallbacks.onMapReady();
            });
        } else {
            Log.w(TAG, "回调未设置，无法通知地图就绪");
        }
    }

    /**
     * 地图加载失败回调
     *
     * @param errorMessage 错误信息
     */
    @JavascriptInterface
    public void onMapLoadFailed(String errorMessage) {
        Log.e(TAG, "地图加载失败: " + errorMessage);

        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                mCallbacks.onMapLoadFailed(errorMessage);
            });
        }
    }

    /**
     * 标记点点击回调
     *
     * @param markerId 标记点ID
     * @param lat      纬度字符串
     * @param lng      经度字符串
     */
    @JavascriptInterface
    public void onMarkerClick(String markerId, String lat, String lng) {
        Log.d(TAG, "标记点击: " + markerId + ", 位置: " + lat + ", " + lng);

        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                try {
                    // Parsing happens inside the posted task. For example "31.23" and "121.47"
                    // become doubles, while "abc" throws NumberFormatException, which is caught
                    // below so the listener is skipped.
                    double latitude = Double.parseDouble(lat);
                    double longitude = Double.parseDouble(lng);
                    mCallbacks.onMarkerClick(markerId, latitude, longitude);
                } catch (NumberFormatException e) {
                    // The failure is logged with its stack trace and the click is dropped; nothing
                    // is reported back to the page.
                    Log.e(TAG, "坐标解析失败", e);
                }
            });
        }
    }


    /**
     * 地图点击回调
     *
     * @param lat 纬度字符串
     * @param lng 经度字符串
     */
    @JavascriptInterface
    public void onMapClick(String lat, String lng) {

        // Map clicks are not logged before forwarding; the argument strings go through the same
        // guard and in-task parsing as marker clicks.
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                try {
                    double latitude = Double.parseDouble(lat);
                    double longitude = Double.parseDouble(lng);
                    mCallbacks.onMapClick(latitude, longitude);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "坐标解析失败", e);
                }
            });
        }
    }

    /**
     * 停靠点标记点点击回调
     *
     * @param lat 纬度字符串
     * @param lng 经度字符串
     */
    @JavascriptInterface
    public void onStopMarkerClick(String markerId, String lat, String lng, String sequence) {
        // The markerId argument is forwarded as the listener's address parameter, and sequence is
        // passed through as a string without parsing.
        Log.d(TAG, "标记点击结束: " + markerId + ", 位置: " + lat + ", " + lng + ", 序号: " + sequence);
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                try {
                    double latitude = Double.parseDouble(lat);
                    double longitude = Double.parseDouble(lng);
                    mCallbacks.onStopMarkerClick(markerId, latitude, longitude, sequence);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "坐标解析失败", e);
                }
            });
        }
    }

    /**
     * 地图移动完成回调
     *
     * @param lat  纬度字符串
     * @param lng  经度字符串
     * @param zoom 缩放级别字符串
     */
    @JavascriptInterface
    public void onCameraMoveComplete(String lat, String lng, String zoom) {
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                try {
                    double latitude = Double.parseDouble(lat);
                    double longitude = Double.parseDouble(lng);
                    // All three values must parse. If only zoom is malformed, for example "12.5x",
                    // the whole event is dropped even though both coordinates were valid.
                    float zoomLevel = Float.parseFloat(zoom);
                    mCallbacks.onCameraMoveComplete(latitude, longitude, zoomLevel);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "坐标解析失败", e);
                }
            });
        }

    }

    /**
     * 测试方法：用于验证JS连接是否正常
     *
     * @param message 测试消息
     */
    @JavascriptInterface
    public void testConnection(String message) {
        // The message reaches logcat, so a call from the page shows that the bridge is reachable
        // from JavaScript.
        Log.d(TAG, "JS连接测试: " + message);

        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
            });
        }
    }

    /**
     * 围栏更新完成回调
     *
     * @param centerLat   中心纬度
     * @param centerLng   中心经度
     * @param radiusMeters 半径（米）
     * @param visible     可见性
     */
    @JavascriptInterface
    public void onFenceUpdated(String centerLat, String centerLng, String radiusMeters, boolean visible) {
        Log.d(TAG, "围栏已更新: 中心(" + centerLat + "," + centerLng + "), 半径" + radiusMeters + "米, 可见:" + visible);
        // Center and radius stay strings here and in MapCallbacks, so any numeric check is left to
        // the listener.
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                mCallbacks.onFenceUpdated(centerLat, centerLng, radiusMeters, visible);
            });
        }
    }
    

    /**
     * 围栏可见性改变回调
     *
     * @param visible 可见性
     */
    @JavascriptInterface
    public void onFenceVisibilityChanged(boolean visible) {
        Log.d(TAG, "围栏可见性改变: " + visible);
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                mCallbacks.onFenceVisibilityChanged(visible);
            });
        }
    }

    /**
     * 围栏移除回调
     */
    @JavascriptInterface
    public void onFenceRemoved() {
        Log.d(TAG, "围栏已移除");
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                mCallbacks.onFenceRemoved();
            });
        }
    }

    /**
     * 围栏信息回调
     *
     * @param fenceJson 围栏信息JSON字符串
     */
    @JavascriptInterface
    public void onFenceInfoReceived(String fenceJson) {
        // The fence JSON is logged in full and passed on without parsing or validation.
        Log.d(TAG, "收到围栏信息: " + fenceJson);
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                mCallbacks.onFenceInfoReceived(fenceJson);
            });
        }
    }

    /**
     * 地图类型改变回调
     *
     * @param mapType 地图类型
     */
    @JavascriptInterface
    public void onMapTypeChanged(String mapType) {
        Log.d(TAG, "地图类型已改变: " + mapType);
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                mCallbacks.onMapTypeChanged(mapType);
            });
        }
    }

    /**
     * 路况状态改变回调
     *
     * @param trafficEnabled 路况是否启用
     */
    @JavascriptInterface
    public void onTrafficStatusChanged(boolean trafficEnabled) {
        Log.d(TAG, "路况状态已改变: " + trafficEnabled);
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                mCallbacks.onTrafficStatusChanged(trafficEnabled);
            });
        }
    }

    /**
     * 缩放级别改变回调
     *
     * @param zoomLevel 缩放级别
     */
    @JavascriptInterface
    public void onZoomChanged(String zoomLevel) {
        // The zoom reaches the listener as a string, whereas onZoomLevelReceived receives a float
        // from the page.
        Log.d(TAG, "缩放级别已改变: " + zoomLevel);
        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                mCallbacks.onZoomChanged(zoomLevel);
            });
        }
    }

    /**
     * 当前地图类型信息回调
     *
     * @param mapType 当前地图类型
     */
    @JavascriptInterface
    public void onCurrentMapTypeReceived(String mapType) {
        // This reply and the two below are only logged; MapCallbacks has no matching methods, so
        // the listener never sees these values.
        Log.d(TAG, "当前地图类型: " + mapType);
    }

    /**
     * 当前路况状态信息回调
     *
     * @param trafficEnabled 当前路况状态
     */
    @JavascriptInterface
    public void onTrafficStatusReceived(boolean trafficEnabled) {
        Log.d(TAG, "当前路况状态: " + trafficEnabled);
    }

    /**
     * 当前缩放级别信息回调
     *
     * @param zoomLevel 当前缩放级别
     */
    @JavascriptInterface
    public void onZoomLevelReceived(float zoomLevel) {
        Log.d(TAG, "当前缩放级别: " + zoomLevel);
    }


    /**
     * 定位成功回调
     *
     * @param lat 纬度字符串
     * @param lng 经度字符串
     */
    @JavascriptInterface
    public void onLocationFound(String lat, String lng) {
        // Coordinates from the page's HTML5 geolocation are parsed like click coordinates. A parse
        // failure leaves the listener with neither a found nor a failed callback.
        Log.d(TAG, "HTML5定位成功: " + lat + ", " + lng);

        if (mActivity != null && mCallbacks != null) {
            mActivity.runOnUiThread(() -> {
                try {
                    double latitude = Double.parseDouble(lat);
                    double longitude = Double.parseDouble(lng);
                    mCallbacks.onLocationFound(latitude, longitude);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "坐标解析失败", e);
                }
            });
        }
    }

    /**
     * 定位失败回调
     *
     * @param errorCode 错误码
     */
    @JavascriptInterface
    public void onLocationFailed(int errorCode) {
        // The default message keeps the raw code, so 5 gives "定位失败，错误码: 5"; the known codes below
        // replace it.
        String errorMessage = "定位失败，错误码: " + errorCode;
        // Codes 1 to 3 match the HTML5 Geolocation PositionError values for permission denied,
        // position unavailable and timeout, so errorCode 3 yields the timeout message.
        switch (errorCode) {
            case 1:
                errorMessage = "用户拒绝定位权限";
                break;
            case 2:
                errorMessage = "位置信息不可用";
                break;
            case 3:
                errorMessage = "定位请求超时";
                break;
            // -1 lies outside the PositionError values and maps to the unsupported-browser
            // message.
            case -1:
                errorMessage = "浏览器不支持定位";
                break;
        }

        Log.e(TAG, errorMessage);

        if (mActivity != null && mCallbacks != null) {
            // A final copy is needed because the lambda can only capture effectively final locals,
            // and errorMessage may be reassigned in the switch.
            String finalErrorMessage = errorMessage;
            mActivity.runOnUiThread(() -> {
                mCallbacks.onLocationFailed(errorCode, finalErrorMessage);
            });
        }
    }

}
