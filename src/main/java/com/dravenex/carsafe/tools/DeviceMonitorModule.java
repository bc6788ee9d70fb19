/*
 * Repeatedly asks the server to send an upload command to the current device, but only while its
 * model is one of TARGET_MODELS. onDeviceChanged and onPageInactive drive the state under one
 * shared lock, recording the device and starting or stopping a chain on a main-thread Handler. The
 * chain sends once right away, then every 180 seconds. isMonitoring gates each step of the chain,
 * and stopping clears the Handler's whole queue, so a restart does not leave an earlier chain
 * running.
 */
package com.dravenex.carsafe.tools;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravenex.carsafe.param.PublicVarClass;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * 设备状态监控模块（线程安全 + 异步网络请求）
 * 支持自动调度、安全停止任务。 */
public class DeviceMonitorModule {
    // 原子引用确保多线程可见性
    private final AtomicReference<String> currentDeviceIdRef = new AtomicReference<>();
    private final AtomicReference<String> currentDeviceModelRef = new AtomicReference<>();
    private volatile boolean isMonitoring = false;
    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 需要定时下发指令的目标型号
    private static final String[] TARGET_MODELS = {
            "K3OPEN", "K5OPEN", "AC59", "K5O", "K3O"
    };

    /**
     * 设备切换回调
     */
    public void onDeviceChanged(String newDeviceId, String newDeviceModel) {
        synchronized (lock) {
            String currentId = currentDeviceIdRef.get();
            String currentModel = currentDeviceModelRef.get();

            // Throws NullPointerException if either new value is null. The stored values may be
            // null after onPageInactive, in which case equals returns false and the device counts
            // as new.
            if (newDeviceId.equals(currentId) && newDeviceModel.equals(currentModel)) {
                return; // 无变化，跳过
            }

            // 设备型号相同且为目标型号 → 仅更新ID
            boolean sameModel = newDeviceModel.equals(currentModel);
            boolean isTarget = isTargetModel(newDeviceModel);

            // Switching between two devices of the same target model keeps the running chain;
            // later ticks read the new ID from the reference.
            if (sameModel && isTarget) {
                currentDeviceIdRef.set(newDeviceId);
                return;
            }

            // Otherwise the old chain stops, the new device is stored, and a chain starts only for
            // a target model; moving to an unlisted model leaves monitoring off.
            stopMonitoring();

            // 更新状态
            currentDeviceIdRef.set(newDeviceId);
            currentDeviceModelRef.set(newDeviceModel);

            if (isTarget) {
                startMonitoring();
            }
        }
    }

    public void onPageInactive() {
        synchronized (lock) {
            stopMonitoring();
            // Clearing both references makes the next onDeviceChanged treat any device as new.
            currentDeviceIdRef.set(null);
            currentDeviceModelRef.set(null);
        }
    }

    private boolean isTargetModel(String model) {
        for (String targetModel : TARGET_MODELS) {
            if (targetModel.equals(model)) {
                return true;
            }
        }
        return false;
    }

    private void startMonitoring() {
        synchronized (lock) {
            if (!isMonitoring) {
                isMonitoring = true;
                // The first send runs on the main thread as soon as the Handler reaches it. The
                // flag is checked again in case monitoring was stopped in between.
                handler.post(() -> {
                    if (isMonitoring) {
                        sendCommandSafely();
                        scheduleNextCommand();
                    }
                });
            }
        }
    }

    private void scheduleNextCommand() {
        // While the flag stays true, each run sends a command and reposts itself 180000 ms later,
        // which forms the repeating chain.
        handler.postDelayed(() -> {
            synchronized (lock) {
                if (isMonitoring) {
                    sendCommandSafely();
                    scheduleNextCommand();
                }
            }
        }, 180_000); // 180秒
    }

    private void stopMonitoring() {
        synchronized (lock) {
            if (isMonitoring) {
                isMonitoring = false;
                // 取消所有已排队的下发任务，避免重新开始后出现多条调度链
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private void sendCommandSafely() {
        String deviceId = currentDeviceIdRef.get();
        String model = currentDeviceModelRef.get();
        // Re-reads both references on every tick, so it sends to whichever device is current and
        // does nothing once they are cleared.
        if (deviceId != null && model != null && isTargetModel(model)) {
            sendCommandToServer(deviceId);
        }
    }

    private void sendCommandToServer(String deviceId) {
        String deviceImei = deviceId;
        Log.e("DeviceMonitorModule", "开始下发 deviceImei="+deviceImei);
        // Sends an asynchronous POST with the device ID and the stored login cookie as the
        // authentication header. Both callbacks only log, so a failed send waits for the next
        // tick.
        OkHttpUtils.builder()
                .url("https://www.carservice.example/api/device/command/sendCmd")
                .addParam("deviceImei", deviceImei)
                .addParam("cmdContent", "upload,1")
                .addParam("checkUppercase", String.valueOf(false))
                .addParam("isOfflineCmd", String.valueOf(true))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("DeviceMonitorModule", "data=" + data);
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("DeviceMonitorModule", "code=" + code + " errorMsg" + errorMsg);
                    }
                });
    }

    // 资源释放
    public void destroy() {
        synchronized (lock) {
            stopMonitoring();
        }
    }
}
