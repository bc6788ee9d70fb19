/*
 * Lets only the latest of several overlapping requests deliver its result, and cancels older calls
 * that are still in flight. A caller first calls executeRequest to get a sequence number and
 * register its callback. It then hands the network Call to setCurrentCall and reports the outcome
 * through onRequestSuccess or onRequestError with the same number. Each step is checked against
 * currentRequestSeq, which only executeRequest moves forward and reset sets back to -1; every
 * public method is synchronized on the instance.
 */
package com.dravenex.carsafe.tools.aika;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

/**
 * 请求控制器
 * 负责管理请求序列号、取消过期请求、防止并发问题
 */
public class RequestController {
    private static final String TAG = "RequestController";

    // 请求序列号计数器
    private final AtomicInteger requestSequence = new AtomicInteger(0);

    // 当前最新请求的序列号
    private volatile int currentRequestSeq = -1;

    // 当前请求的Call对象，用于取消
    private volatile Call currentCall;

    // 请求回调存储
    private final ConcurrentHashMap<Integer, CallbackWrapper> callbackMap = new ConcurrentHashMap<>();

    public RequestController() {
        Log.d(TAG, "创建新的请求控制器实例");
    }

    /**
     * 请求回调包装类
     */
    private static class CallbackWrapper {
        final RequestCallback callback;
        final String requestType;

        CallbackWrapper(String requestType, RequestCallback callback) {
            this.requestType = requestType;
            this.callback = callback;
        }
    }

    /**
     * 请求回调接口
     */
    public interface RequestCallback {
        /**
         * 请求成功回调
         * @param requestType 请求类型
         * @param responseBody 响应数据
         */
        void onSuccess(String requestType, String responseBody);

        /**
         * 请求失败回调
         * @param requestType 请求类型
         * @param errorCode 错误码
         * @param errorMessage 错误信息
         */
        void onError(String requestType, int errorCode, String errorMessage);
    }

    /**
     * 执行请求
     * @param requestType 请求类型标识
     * @param callback 请求回调
     * @return 请求序列号
     */
    public synchronized int executeRequest(String requestType, RequestCallback callback) {
        // 生成新的序列号
        int seq = requestSequence.incrementAndGet();
        // The new number is published before the cancel, so a late setCurrentCall from the
        // previous request sees a mismatch and cancels its own Call, e.g. request 1 registering
        // its Call after request 2 started.
        currentRequestSeq = seq;

        // 取消之前的请求
        cancelCurrentRequest();

        // 存储回调
        CallbackWrapper wrapper = new CallbackWrapper(requestType, callback);
        callbackMap.put(seq, wrapper);

        Log.d(TAG, "执行新请求, 序列号: " + seq + ", 类型: " + requestType);
        return seq;
    }

    /**
     * 设置当前请求的Call对象
     * @param call 请求Call
     * @param seq 请求序列号
     */
    public synchronized void setCurrentCall(Call call, int seq) {
        // 只有当前序列号匹配时才设置Call对象
        if (seq == currentRequestSeq) {
            this.currentCall = call;
            Log.d(TAG, "设置当前Call对象, 序列号: " + seq);
        } else {
            // 序列号不匹配，立即取消这个Call
            if (call != null && !call.isCanceled()) {
                // A Call that arrives after a newer request began would never be tracked, so it is
                // cancelled here instead of being left to finish.
                call.cancel();
                Log.d(TAG, "取消过期请求的Call对象, 序列号: " + seq);
            }
        }
    }

    /**
     * 处理请求成功
     * @param seq 请求序列号
     * @param responseBody 响应数据
     */
    public synchronized void onRequestSuccess(int seq, String responseBody) {
        CallbackWrapper wrapper = callbackMap.get(seq);

        // Example: requests 1 and 2 are issued and the result for 1 arrives, so 1 ≠ current 2 and
        // its callback is dropped; the result for 2 is delivered, then cleanup removes key 1. The
        // callback runs while this object's lock is held.
        if (wrapper != null && seq == currentRequestSeq) {
            // 序列号匹配，有效请求
            wrapper.callback.onSuccess(wrapper.requestType, responseBody);
            callbackMap.remove(seq);
            Log.d(TAG, "请求成功处理, 序列号: " + seq + ", 类型: " + wrapper.requestType);
        } else {
            // 序列号不匹配，过期请求，忽略
            Log.d(TAG, "忽略过期的成功回调, 序列号: " + seq + ", 当前最新: " + currentRequestSeq);
        }

        // 清理过期的回调
        cleanupExpiredCallbacks(seq);
    }

    /**
     * 处理请求错误
     * @param seq 请求序列号
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    public synchronized void onRequestError(int seq, int errorCode, String errorMessage) {
        CallbackWrapper wrapper = callbackMap.get(seq);

        if (wrapper != null && seq == currentRequestSeq) {
            // 序列号匹配，有效请求
            wrapper.callback.onError(wrapper.requestType, errorCode, errorMessage);
            callbackMap.remove(seq);
            Log.d(TAG, "请求错误处理, 序列号: " + seq + ", 类型: " + wrapper.requestType);
        } else {
            // 序列号不匹配，过期请求，忽略
            Log.d(TAG, "忽略过期的错误回调, 序列号: " + seq + ", 当前最新: " + currentRequestSeq);
        }

        // 清理过期的回调
        cleanupExpiredCallbacks(seq);
    }

    /**
     * 清理过期的回调
     * @param currentSeq 当前处理的序列号
     */
    private void cleanupExpiredCallbacks(int currentSeq) {
        // 清理所有序列号小于当前序列号的回调
        callbackMap.entrySet().removeIf(entry -> entry.getKey() < currentSeq);
    }

    /**
     * 取消当前请求
     */
    public synchronized void cancelCurrentRequest() {
        // Clears currentCall whether or not it was still running, so isRequestActive turns false
        // afterwards.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
            Log.d(TAG, "取消之前的请求");
        }
        currentCall = null;
    }

    /**
     * 重置控制器状态
     */
    public synchronized void reset() {
        cancelCurrentRequest();
        callbackMap.clear();
        // No issued number equals -1, so results for requests made before the reset are ignored.
        currentRequestSeq = -1;
        Log.d(TAG, "控制器重置");
    }

    /**
     * 检查是否有活动的请求
     * @return true如果有活动请求
     */
    public synchronized boolean isRequestActive() {
        // Reports only whether a Call is stored: setCurrentCall sets it, and cancelCurrentRequest
        // or reset clears it; the success and error handlers leave it in place.
        return currentCall != null;
    }

    /**
     * 获取当前请求序列号
     * @return 当前序列号
     */
    public synchronized int getCurrentRequestSeq() {
        return currentRequestSeq;
    }
}
