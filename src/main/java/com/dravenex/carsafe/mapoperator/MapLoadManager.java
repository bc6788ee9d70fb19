/*
 * Tracks a map's load state through UNINITIALIZED, LOADING, SUCCESS and FAILED, and reports it on
 * the main thread to two optional listeners. setLoading records a start time and schedules a
 * timeout that turns a still-loading state into FAILED. setSuccess and setFailed end a load, and
 * reset or destroy cancel everything posted to the handler. A real change of state notifies the
 * state-change listener, and each terminal state schedules a completion callback that reads the
 * state when it runs, not when it was scheduled.
 */
package com.dravenex.carsafe.mapoperator;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 地图加载状态管理器
 */
public class MapLoadManager {
    /**
     * Milliseconds after setLoading before a load that is still running is marked FAILED.
     */
    private static final long LOAD_TIMEOUT = 10000; // 10秒超时
    private MapOperator.MapLoadState loadState = MapOperator.MapLoadState.UNINITIALIZED;
    /**
     * Holds the text passed with the latest state, including the timing note set on success, so it
     * is not only an error.
     */
    private String errorMessage;
    private MapOperator.OnMapLoadedListener listener;
    private OnLoadStateChangeListener stateChangeListener;

    // 使用主线程Handler确保UI操作
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 防止重复触发监听器
    private final AtomicBoolean isNotifying = new AtomicBoolean(false);

    // 计时器
    private long loadStartTime = 0;

    // 当前的超时任务
    private Runnable loadTimeoutRunnable;

    /**
     * 地图加载状态监听器
     */
    public interface OnLoadStateChangeListener {
        void onLoadStateChanged(MapOperator.MapLoadState newState, String errorMessage);
    }

    /**
     * 设置地图加载完成监听器
     */
    public void setOnMapLoadedListener(MapOperator.OnMapLoadedListener listener) {
        // A listener registered after SUCCESS or FAILED is called with zero delay so late
        // subscribers are not missed.
        this.listener = listener;
        // 如果已经加载完成，立即回调
        if (loadState == MapOperator.MapLoadState.SUCCESS || loadState == MapOperator.MapLoadState.FAILED) {
            notifyListenerDelayed(0);
        }
    }

    /**
     * 设置加载状态变化监听器
     */
    public void setOnLoadStateChangeListener(OnLoadStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    /**
     * 设置开始加载状态
     */
    public void setLoading() {
        loadStartTime = System.currentTimeMillis();
        setLoadState(MapOperator.MapLoadState.LOADING, null);

        // 设置超时
        if (loadTimeoutRunnable != null) {
            // Calling setLoading again cancels the earlier timeout, so only the timer of the
            // latest load can fire.
            mainHandler.removeCallbacks(loadTimeoutRunnable);
        }
        loadTimeoutRunnable = () -> {
            // This check means a timeout that fires after setSuccess or setFailed changes nothing.
            if (loadState == MapOperator.MapLoadState.LOADING) {
                setLoadState(MapOperator.MapLoadState.FAILED, "地图加载超时");
            }
        };
        mainHandler.postDelayed(loadTimeoutRunnable, LOAD_TIMEOUT);
    }

    /**
     * 设置加载成功
     */
    public void setSuccess() {
        // Example: a start recorded at 1000 and success at 3500 put 2500ms into the message.
        long duration = System.currentTimeMillis() - loadStartTime;
        setLoadState(MapOperator.MapLoadState.SUCCESS, "地图加载完成，耗时" + duration + "ms");
    }

    /**
     * 设置加载失败
     */
    public void setFailed(String error) {
        setLoadState(MapOperator.MapLoadState.FAILED, error);
    }

    /**
     * 重置加载状态
     */
    public void reset() {
        // 清除所有延迟任务
        mainHandler.removeCallbacksAndMessages(null);
        // Runs after the handler is cleared so the next completion can be scheduled; the
        // UNINITIALIZED notice posted next is kept because it is queued after the clear.
        isNotifying.set(false);
        setLoadState(MapOperator.MapLoadState.UNINITIALIZED, null);
        errorMessage = null;
        loadStartTime = 0;
    }

    /**
     * 设置地图加载状态
     */
    private void setLoadState(MapOperator.MapLoadState newState, String error) {
        MapOperator.MapLoadState oldState = this.loadState;
        this.loadState = newState;
        this.errorMessage = error;

        // 通知状态变化监听器
        if (stateChangeListener != null && oldState != newState) {
            // Posted only when the state really differs, so a repeated setFailed does not notify
            // this listener again.
            mainHandler.post(() -> {
                stateChangeListener.onLoadStateChanged(newState, error);
            });
        }

        // 通知加载完成监听器（延迟执行）
        if (newState == MapOperator.MapLoadState.SUCCESS || newState == MapOperator.MapLoadState.FAILED) {
            // Terminal states schedule the completion callback 100ms later, even when the state
            // was already terminal.
            notifyListenerDelayed(100); // 延迟100ms
        }
    }

    /**
     * 延迟通知监听器
     */
    private void notifyListenerDelayed(long delayMillis) {
        // While one callback is pending, further requests are dropped; e.g. setSuccess and then
        // setFailed within 100ms give a single callback that reports false with the failure text.
        if (listener != null && !isNotifying.get()) {
            isNotifying.set(true);

            mainHandler.postDelayed(() -> {
                try {
                    MapOperator.OnMapLoadedListener current = listener;
                    if (current != null) {
                        current.onMapLoaded(
                                loadState == MapOperator.MapLoadState.SUCCESS,
                                errorMessage
                        );
                    }
                } finally {
                    // Cleared in finally so that a listener which throws does not block later
                    // notifications.
                    isNotifying.set(false);
                }
            }, delayMillis);
        }
    }

    public MapOperator.MapLoadState getLoadState() {
        return loadState;
    }

    public boolean isMapLoaded() {
        return loadState == MapOperator.MapLoadState.SUCCESS;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 获取加载耗时
     */
    public long getLoadDuration() {
        // Zero means setLoading has not run since construction or reset.
        if (loadStartTime == 0) return 0;
        // The value keeps growing after the load ends, since it always measures up to the current
        // time.
        return System.currentTimeMillis() - loadStartTime;
    }

    /**
     * Drops both listeners and every pending post, including the timeout, but leaves loadState as
     * it is.
     */
    public void destroy() {
        this.listener = null;
        this.stateChangeListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        isNotifying.set(false);
    }
}
