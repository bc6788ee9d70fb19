package com.dravenex.carsafe.push;

import android.app.Application;

/**
 * Third-party push channel initialization interface.
 */
public interface ThirdPushInitializer {

    /**
     * Initialize third-party push channels (Huawei -> Xiaomi -> Oppo, first successful one)
     */
    void init(Application application);
}
