/*
 * Wraps a WebView that shows a bundled HTML map page and drives it by building JavaScript call
 * strings, with results coming back asynchronously through a bridge object registered as
 * "AndroidMap". A controller either receives an existing WebView, which it configures at once, or
 * is built from a Context and creates its own WebView in initWebView. configureWebView applies
 * settings, registers the bridge and installs clients that track page-load state; once a page
 * finishes loading, the map configuration is injected after a short delay. The intended order is
 * construct, loadMapPage, then call the map methods; the getter-style methods return nothing and
 * instead ask the page to call back. destroy marks the controller as destroyed, after which
 * evaluateJavascript refuses every script, and it tears down only a WebView the controller created
 * itself.
 */
package com.dravenex.carsafe.webgooglemap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class MapWebController {

    private static final String TAG = "MapWebController";

    private WebView mWebView;
    private Context mContext;
    private MapCallbacks mCallbacks;
    private MapConfig mConfig;
    /**
     * Bound to the main looper; used for the delayed config injection, the delayed connection
     * test, and as the fallback for UI-thread posting when no Activity is available.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsMapReady = false;
    /**
     * Set only by destroy. evaluateJavascript and initWebView check it, so every script-building
     * method becomes a logged no-op afterwards.
     */
    private boolean mIsDestroyed = false;
    /**
     * Reset to false on each onPageStarted and set to true on onPageFinished; injectMapConfig
     * skips its work while this is false.
     */
    private boolean mIsPageLoaded = false;
    /**
     * Decides in destroy whether the WebView is fully destroyed or only detached from this
     * controller's clients.
     */
    private boolean mIsWebViewExternal; // 标记WebView是否由外部传入
    private Activity mActivity; // 持有Activity

    // 持有Fragment或Activity
    private Fragment mFragment;

    // 使用Context而不是强制要求Activity
    public MapWebController(Context context, MapConfig config) {
        this.mIsWebViewExternal = false; // 由Controller自己创建

        // In this constructor mWebView stays null and no callbacks are set, so initWebView must
        // run before loadMapPage or any map command has an effect.
        this.mContext = context;
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }

        this.mConfig = config;
        this.mIsWebViewExternal = false;
    }

    // 通过Fragment构造
    public MapWebController(Fragment fragment, WebView webView, MapConfig config, MapCallbacks callbacks) {
        this.mIsWebViewExternal = false;

        this.mFragment = fragment;
        // requireContext throws if the fragment is not attached. getActivity may return null, in
        // which case getActivityContext falls back to the fragment's later activity or to the
        // plain context.
        this.mContext = fragment.requireContext();
        this.mActivity = fragment.getActivity();
        this.mWebView = webView;
        this.mConfig = config;
        this.mCallbacks = callbacks;
        this.mIsWebViewExternal = true; // 标记为外部传入
        // Runs last because it reads mConfig, mContext, mActivity and mCallbacks, which must
        // already be assigned.
        configureWebView();
    }

    // 构造函数重载，支持由外部初始化WebView
    public MapWebController(Activity activity, WebView webView, MapConfig config, MapCallbacks callbacks) {
        this.mActivity = activity;
        this.mContext = activity;
        this.mWebView = webView;
        this.mConfig = config;
        this.mIsWebViewExternal = true; // 标记为外部传入
        this.mCallbacks = callbacks;
        configureWebView();
    }

    /**
     * 允许外部随时设置/更新回调。
     */
    public void setCallbacks(MapCallbacks callbacks) {
        // If no WebView exists yet, the callbacks are only stored, and configureWebView picks them
        // up later. Otherwise the bridge is replaced, because each MapJavascriptInterface is built
        // around the callbacks it was given.
        this.mCallbacks = callbacks;
        if (mWebView != null) {
            // 重新注册JavaScriptInterface以确保新的回调能被绑定
            mWebView.removeJavascriptInterface("AndroidMap");
            // A newly added JavaScript interface becomes visible to page scripts only after the
            // next page load, so a reload may be needed for the new callbacks to receive calls.
            mWebView.addJavascriptInterface(
                    new MapJavascriptInterface(mActivity, mCallbacks), "AndroidMap");
        }
    }

    @Deprecated
    public void initWebView(ViewGroup container) {
        if (mIsDestroyed) {
            Log.w(TAG, "控制器已销毁，无法初始化");
            return;
        }

        // With a WebView passed in, the container is left untouched and nothing new is created.
        if (mIsWebViewExternal && mWebView != null) {
            Log.w(TAG, "WebView已由外部传入，无需再次创建");
            return;
        }
        // 创建WebView
        mWebView = new WebView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The WebView fills the container; FrameLayout.LayoutParams are used whatever kind of
        // ViewGroup the container is.
        container.addView(mWebView, params);

        // Configuring after the WebView is attached means the settings, bridge and clients are all
        // in place before loadMapPage is called.
        configureWebView();
    }

    private void configureWebView() {
        if (mWebView == null) {
            Log.e(TAG, "WebView为null，无法配置");
            return;
        }

        WebSettings settings = mWebView.getSettings();

        // 基本配置
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 设置UA
        String userAgent = settings.getUserAgentString() + " CarsafeMap/1.0";
        settings.setUserAgentString(userAgent);
        Log.d(TAG, "WebView UA: " + userAgent);

        // 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置地理位置
        if (mConfig.isEnableGeolocation()) {
            Log.d(TAG, "HTML5定位支持");
            settings.setGeolocationEnabled(true);
            settings.setGeolocationDatabasePath(mContext.getFilesDir().getPath());
        }

        // This lets the page load plain-http resources alongside secure ones instead of having
        // them blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // 添加JavaScript接口
        mWebView.addJavascriptInterface(
                new MapJavascriptInterface(mActivity, mCallbacks),
                "AndroidMap"
        );

        // WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            // HTTP status errors are only logged and never reach the callbacks, unlike network
            // errors on the main frame.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Log.e(TAG, "HTTP错误: " + errorResponse.getStatusCode() + " URL: " + request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "页面开始加载: " + url);
                // Clearing the flag at each start means a delayed injection from an earlier load
                // will not run against a page that is only half loaded.
                mIsPageLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "页面加载完成: " + url);
                mIsPageLoaded = true;

                // 延迟注入配置，确保JavaScript环境准备就绪
                mHandler.postDelayed(() -> injectMapConfig(), 500);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e(TAG, "页面加载错误: " + error.getDescription());
                // Only a failed main document counts as a map load failure; failures of
                // subresources such as scripts or tiles are only logged.
                if (request.isForMainFrame()) {
                    notifyMapLoadFailed("网络错误: " + error.getDescription());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 允许所有URL加载
                Log.d(TAG, "尝试加载URL: " + url);
                // Returning the default lets the WebView handle every navigation itself rather
                // than handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to every origin that asks. Because retain is false, the grant
                // is not remembered and the prompt callback fires again on later requests.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "页面加载进度: " + newProgress + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d(TAG, "页面标题: " + title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks the message as handled; every console line is forwarded to
                // logcat with its level, source and line.
                super.onConsoleMessage(consoleMessage);
                Log.d(TAG, "JS控制台[" + consoleMessage.messageLevel().name() + "]: " +
                        consoleMessage.message() + " at " +
                        consoleMessage.sourceId() + ":" +
                        consoleMessage.lineNumber());
                return true;
            }
        });
    }

    /**
     * 获取Activity上下文（安全方法）
     */
    private Context getActivityContext() {
        // Checks the Activity given at construction first, then the fragment's current activity,
        // and finally the plain context, which may be an application context.
        if (mActivity != null) {
            return mActivity;
        }

        if (mFragment != null && mFragment.getActivity() != null) {
            return mFragment.getActivity();
        }

        return mContext;
    }

    /**
     * 在UI线程执行操作
     */
    private void runOnUiThread(Runnable action) {
        // Activity.runOnUiThread runs the action immediately when already on the UI thread,
        // whereas the handler path always queues it.
        Context context = getActivityContext();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(action);
        } else {
            mHandler.post(action);
        }
    }

    private void notifyMapLoadFailed(String error) {
        if (mCallbacks != null) {
            runOnUiThread(() -> {
                mCallbacks.onMapLoadFailed(error);
            });
        }
    }

    /**
     * 将字符串转为带引号并转义的JavaScript字符串字面量
     */
    private static String toJsString(String value) {
        // String.valueOf turns a null argument into the text "null", so a null id becomes the
        // JavaScript string "null", not JS null. quote wraps the text in double quotes and escapes
        // it, for example a"b becomes "a\"b".
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 注入地图配置到JavaScript
     */
    private void injectMapConfig() {
        if (mWebView == null || !mIsPageLoaded) {
            Log.w(TAG, "无法注入配置: WebView为空或页面未加载");
            return;
        }

        try {
            // Builds an object of the form {apiKey, center:{lat,lng}, zoom, enableZoomControls,
            // enableCompass}; its JSON text is also a valid JavaScript object literal.
            JSONObject config = new JSONObject();
            config.put("apiKey", mConfig.getGoogleMapsApiKey());

            JSONObject center = new JSONObject();
            center.put("lat", mConfig.getDefaultLat());
            center.put("lng", mConfig.getDefaultLng());

            config.put("center", center);
            config.put("zoom", mConfig.getDefaultZoomLevel());
            config.put("enableZoomControls", mConfig.isEnableZoomControls());
            config.put("enableCompass", mConfig.isEnableCompass());

            // The typeof check keeps the page free of a ReferenceError if it defines no
            // setMapConfig. Inside evaluateJavascript, the leading "javascript:" is parsed as a
            // statement label and so has no effect.
            String script = String.format(
                    "javascript:if (typeof setMapConfig === 'function') { setMapConfig(%s); }",
                    config.toString()
            );

            evaluateJavascript(script);
            Log.d(TAG, "地图配置已注入");

        } catch (JSONException e) {
            // org.json's put rejects NaN or infinite doubles, so a config holding such a
            // coordinate or zoom ends up here and nothing is injected.
            Log.e(TAG, "创建配置JSON失败", e);
        }
    }

    /**
     * 加载地图页面
     */
    public void loadMapPage() {
        if (mWebView == null) {
            Log.e(TAG, "WebView为null，无法加载地图页面");
            return;
        }

        // 直接从assets加载
        mWebView.loadUrl("file:///android_asset/google_map.html");
        Log.d(TAG, "开始加载本地HTML文件");
    }

    /**
     * 重新加载地图
     */
    public void reloadMap() {
        if (mWebView != null) {
            // A reload fires onPageStarted and onPageFinished again, so the config is injected
            // once more.
            mWebView.reload();
        }
    }

    /**
     * 测试JavaScript接口是否可用
     */
    public void testJavaScriptConnection() {
        if (mWebView == null) return;

        String script = "javascript:if (typeof AndroidMap !== 'undefined') { AndroidMap.testConnection('WebView连接测试成功'); } else { console.error('AndroidMap接口未注入'); }";

        // After one second the script calls AndroidMap.testConnection if the bridge exists.
        // Otherwise it logs a console error, which onConsoleMessage forwards to logcat.
        mHandler.postDelayed(() -> {
            evaluateJavascript(script);
        }, 1000);
    }

    // ==================== JavaScript调用方法 ====================

    /**
     * 执行JavaScript代码
     */
    public void evaluateJavascript(String script) {
        // Every map command funnels through here. The result callback is null, so return values
        // are discarded, and the call is made on whatever thread invoked this method.
        if (mWebView != null && !mIsDestroyed) {
            try {
                mWebView.evaluateJavascript(script, null);
            } catch (Exception e) {
                Log.e(TAG, "执行JS失败", e);
            }
        } else {
            Log.w(TAG, "无法执行JS: WebView为空或已销毁");
        }
    }

    /**
     * 移动地图
     */
    public void moveCamera(double lat, double lng, float zoom) {
        Log.e("MapDebug", "[Java→JS] moveToLocation(3参) lat=" + lat + " lng=" + lng + " zoom=" + zoom);
        // Locale.US keeps a dot as the decimal mark, and %f prints six decimals: lat 31.2304
        // becomes 31.230400 and zoom 15 becomes 15.000000. In a comma-decimal locale, 31,230400
        // would split into two JavaScript arguments.
        String script = String.format(
                Locale.US,
                "javascript:moveToLocation(%f, %f, %f)",
                lat, lng, zoom
        );
        evaluateJavascript(script);
    }

    /**
     * Sends no zoom, so the page decides whether to keep the current zoom level.
     */
    public void moveCamera(double lat, double lng) {
        if (mWebView == null) {
            Log.w(TAG, "WebView为空，无法移动中心点");
            return;
        }

        String script = String.format(
                Locale.US,
                "javascript:moveToLocation(%f, %f)",
                lat, lng
        );
        Log.e("MapDebug", "[Java→JS] moveToLocation(2参) lat=" + lat + " lng=" + lng);
        evaluateJavascript(script);
        Log.d(TAG, "移动地图中心点到: " + lat + ", " + lng);
    }

    /**
     * 添加标记
     */
    public void addMarker(String id, double lat, double lng, String title, String snippet) {
        // Strings go through toJsString for quoting and escaping, while numbers use US-formatted
        // %f, so titles containing quotes cannot break the call syntax.
        String script = String.format(
                Locale.US,
                "javascript:addMarker(%s, %f, %f, %s, %s)",
                toJsString(id), lat, lng, toJsString(title), toJsString(snippet)
        );
        evaluateJavascript(script);
    }

    /**
     * 更新标记
     */
    public void updateMarker(String id, double lat, double lng, String title) {
        String script = String.format(
                Locale.US,
                "javascript:updateMarker(%s, %f, %f, %s)",
                toJsString(id), lat, lng, toJsString(title)
        );
        evaluateJavascript(script);
    }

    /**
     * 移除标记
     */
    public void removeMarker(String id) {
        // No Locale is needed here because only a quoted string is formatted.
        String script = String.format("javascript:removeMarker(%s)", toJsString(id));
        evaluateJavascript(script);
    }

    /**
     * 清空所有标记
     */
    public void clearMarkers() {
        String script = "javascript:clearMarkers()";
        evaluateJavascript(script);
    }

    // ==================== 状态获取方法 ====================

    public WebView getWebView() {
        return mWebView;
    }

    public boolean isMapReady() {
        return mIsMapReady;
    }

    public boolean isPageLoaded() {
        return mIsPageLoaded;
    }

    // ==================== 生命周期方法 ====================

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * The fence is removed first because evaluateJavascript stops working once mIsDestroyed is set
     * or mWebView is cleared.
     */
    public void destroy() {
        // 移除围栏
        removeFence();

        mIsDestroyed = true;

        if (mWebView != null) {
            // 只有当WebView由Controller内部创建时才销毁它
            if (!mIsWebViewExternal) {
                // 先从父容器中移除，然后再销毁
                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }

                mWebView.stopLoading();
                mWebView.setWebViewClient(null);
                mWebView.setWebChromeClient(null);
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.destroy();
                mWebView = null;
            } else {
                // 如果WebView是外部传入的，只清除自己设置的监听器，不销毁它
                mWebView.setWebViewClient(null);
                mWebView.setWebChromeClient(null);
                mWebView = null;
            }
        }

        // With these references cleared, later calls on this controller only log and return, and
        // the controller cannot be set up again.
        mContext = null;
        mFragment = null;
        mActivity = null;
        mCallbacks = null;

        Log.d(TAG, "MapWebController已销毁");
    }

    /**
     * 设置圆形电子围栏
     * @param lat 纬度
     * @param lng 经度
     * @param radius 半径（米）
     * @param visible 是否可见
     */
    public void setCircleFence(Double lat, Double lng, Double radius, Boolean visible) {
        // 如果所有参数都为null，则不执行任何操作
        if (lat == null && lng == null && radius == null && visible == null) {
            // When all four are null no script is sent. Otherwise each null is passed as
            // JavaScript null, and the page decides what an omitted field means.
            Log.d(TAG, "所有参数都为null，跳过围栏更新");
            return;
        }

        // For example, (31.2, null, 500.0, true) builds javascript:setCircleFence(31.2, null,
        // 500.0, true). Double.toString is locale-independent and may use exponent form such as
        // 1.0E7, which JavaScript also accepts.
        StringBuilder scriptBuilder = new StringBuilder("javascript:setCircleFence(");

        // 处理纬度参数
        if (lat != null) {
            scriptBuilder.append(lat);
        } else {
            scriptBuilder.append("null");
        }

        scriptBuilder.append(", ");

        // 处理经度参数
        if (lng != null) {
            scriptBuilder.append(lng);
        } else {
            scriptBuilder.append("null");
        }

        scriptBuilder.append(", ");

        // 处理半径参数
        if (radius != null) {
            scriptBuilder.append(radius);
        } else {
            scriptBuilder.append("null");
        }

        scriptBuilder.append(", ");

        // 处理可见性参数
        if (visible != null) {
            scriptBuilder.append(visible);
        } else {
            scriptBuilder.append("null");
        }

        scriptBuilder.append(")");

        String script = scriptBuilder.toString();
        evaluateJavascript(script);

        // 构建日志信息
        StringBuilder logBuilder = new StringBuilder("更新围栏: ");
        boolean hasContent = false;

        if (lat != null && lng != null) {
            logBuilder.append("位置(").append(lat).append(",").append(lng).append(")");
            hasContent = true;
        }

        if (radius != null) {
            if (hasContent) logBuilder.append(", ");
            logBuilder.append("半径").append(radius).append("米");
            hasContent = true;
        }

        if (visible != null) {
            if (hasContent) logBuilder.append(", ");
            logBuilder.append("可见:").append(visible);
        }

        Log.d(TAG, logBuilder.toString());
    }

    /**
     * 设置电子围栏可见性
     */
    public void setFenceVisible(boolean visible) {
        // %b prints true or false, which are valid JavaScript literals.
        String script = String.format("javascript:setFenceVisible(%b)", visible);
        evaluateJavascript(script);
        Log.d(TAG, "设置围栏可见性: " + visible);
    }

    /**
     * 移除电子围栏
     */
    public void removeFence() {
        String script = "javascript:removeFence()";
        evaluateJavascript(script);
        Log.d(TAG, "移除围栏");
    }

    /**
     * 获取围栏信息
     */
    public void getFenceInfo() {
        // 在JavaScript中调用：AndroidMap.onFenceInfoReceived(JSON.stringify(info))
        String script = "javascript:" +
                "if (window.getFenceInfo) {" +
                " var info = getFenceInfo();" +
                " if (info) {" +
                " AndroidMap.onFenceInfoReceived(JSON.stringify(info));" +
                " } else {" +
                " AndroidMap.onFenceInfoReceived('null');" +
                " }" +
                " }";
        evaluateJavascript(script);
    }

    /**
     * 更新围栏位置（便捷方法）
     */
    public void updateFencePosition(double lat, double lng) {
        // Autoboxes the position and leaves radius and visibility null, so setCircleFence sends
        // only the new centre.
        setCircleFence(lat, lng, null, null);
    }

    /**
     * 更新围栏半径（便捷方法）
     */
    public void updateFenceRadius(double radius) {
        setCircleFence(null, null, radius, null);
    }

    /**
     * 更新围栏可见性（便捷方法）
     */
    public void updateFenceVisibility(boolean visible) {
        setCircleFence(null, null, null, visible);
    }

    /**
     * 设置地图类型
     * @param mapType 地图类型
     */
    public void setMapType(String mapType) {
        // The type name is passed as an escaped JavaScript string literal.
        String script = String.format("javascript:setMapType(%s)", toJsString(mapType));
        evaluateJavascript(script);
        Log.d(TAG, "设置地图类型: " + mapType);
    }

    /**
     * 切换地图类型
     */
    public void toggleMapType() {
        String script = "javascript:toggleMapType()";
        evaluateJavascript(script);
        Log.d(TAG, "切换地图类型");
    }

    /**
     * 设置路况显示状态
     * @param enabled 是否启用路况显示
     */
    public void setTrafficEnabled(boolean enabled) {
        // A boolean formatted with %s prints true or false.
        String script = String.format("javascript:setTrafficEnabled(%s)", enabled);
        evaluateJavascript(script);
        Log.d(TAG, "设置路况显示: " + enabled);
    }

    /**
     * 切换路况显示状态
     */
    public void toggleTraffic() {
        String script = "javascript:toggleTraffic()";
        evaluateJavascript(script);
        Log.d(TAG, "切换路况显示");
    }

    /**
     * 放大地图
     */
    public void zoomIn() {
        String script = "javascript:zoomIn()";
        evaluateJavascript(script);
        Log.d(TAG, "放大地图");
    }

    /**
     * 缩小地图
     */
    public void zoomOut() {
        String script = "javascript:zoomOut()";
        evaluateJavascript(script);
        Log.d(TAG, "缩小地图");
    }

    /**
     * 设置缩放级别
     * @param level 缩放级别
     */
    public void setZoom(float level) {
        // Locale.US keeps the dot decimal mark, so level 12.5 is sent as 12.500000.
        String script = String.format(Locale.US, "javascript:setZoom(%f)", level);
        evaluateJavascript(script);
        Log.d(TAG, "设置缩放级别: " + level);
    }

    /**
     * 获取当前地图类型
     */
    public void getCurrentMapType() {
        // The current type arrives later through AndroidMap.onCurrentMapTypeReceived, and only if
        // the page defines getCurrentMapType.
        String script = "javascript:" +
                "if (window.getCurrentMapType) {" +
                " var type = getCurrentMapType();" +
                " AndroidMap.onCurrentMapTypeReceived(type);" +
                " }";
        evaluateJavascript(script);
    }

    /**
     * 获取路况状态
     */
    public void getTrafficStatus() {
        // Traffic state arrives later through AndroidMap.onTrafficStatusReceived, and only if the
        // page defines isTrafficEnabled.
        String script = "javascript:" +
                "if (window.isTrafficEnabled) {" +
                " var enabled = isTrafficEnabled();" +
                " AndroidMap.onTrafficStatusReceived(enabled);" +
                " }";
        evaluateJavascript(script);
    }

    /**
     * 获取当前缩放级别
     */
    public void getCurrentZoom() {
        // The zoom arrives later through AndroidMap.onZoomLevelReceived, and only if the page
        // defines getCurrentZoom.
        String script = "javascript:" +
                "if (window.getCurrentZoom) {" +
                " var zoom = getCurrentZoom();" +
                " AndroidMap.onZoomLevelReceived(zoom);" +
                " }";
        evaluateJavascript(script);
    }

    /**
     * 启动定位
     */
    public void startLocationTracking() {
        // Tracking runs inside the page; any browser position request goes through
        // onGeolocationPermissionsShowPrompt, which grants it.
        String script = "javascript:startLocationTracking()";
        evaluateJavascript(script);
        Log.d(TAG, "启动定位功能");
    }

    /**
     * 清除定位标记
     */
    public void clearLocationMarker() {
        String script = "javascript:clearLocationMarker()";
        evaluateJavascript(script);
        Log.d(TAG, "清除定位标记");
    }
}
