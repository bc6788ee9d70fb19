/*
 * Bridges JavaScript in the WebView to Android: its @JavascriptInterface methods are what page
 * scripts can call once it is registered on the WebView. Calls show a toast, parse data or report
 * device details, forward results to an optional WebViewCallback, and hand a reply string back to
 * the script.
 */
package com.dravenex.carsafe.webgooglemap;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * JavaScript与Android交互接口
 */
public class WebAppInterface {

    private Context mContext;

    private WebViewCallback callback;

    /**
     * Leaves callback null, so every forwarding step below is skipped.
     */
    public WebAppInterface(Context context) {
        mContext = context;
    }

    public WebAppInterface(Context context, WebViewCallback callback) {
        mContext = context;
        this.callback = callback;
    }

    /**
     * JavaScript调用的方法
     */
    @JavascriptInterface
    public String showToast(String message) {
        // WebView runs bridge methods on its own background thread, so callback implementations
        // should not assume they are on the main thread.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

        if (callback != null) {
            callback.onJsCall(message);
        }

        return "Android收到了: " + message;
    }

    @JavascriptInterface
    public String receiveDataFromJs(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // Expects a JSON object with a "message" key: {"message":"hi"} returns "Android处理完成:
            // hi". Malformed JSON or a missing key goes to the catch block, and the callback is
            // not called.
            String message = jsonObject.getString("message");

            if (callback != null) {
                callback.onDataReceived(message);
            }

            return "Android处理完成: " + message;
        } catch (Exception e) {
            e.printStackTrace();
            return "数据格式错误";
        }
    }

    /**
     * 获取设备信息
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        return "设备: " + android.os.Build.MODEL +
                ", Android版本: " + android.os.Build.VERSION.RELEASE +
                ", SDK: " + android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 页面加载完成回调
     */
    @JavascriptInterface
    public void onPageLoaded() {
        if (callback != null) {
            callback.onJsCall("页面加载完成");
        }
    }

    /**
     * WebView回调接口
     */
    public interface WebViewCallback {
        void onJsCall(String data);
        void onDataReceived(String message);
    }
}
