/*
 * Builds MapOperator instances from an integer type code: TYPE_GOOGLE gives a GoogleMapOperator,
 * TYPE_AMAP gives an AMapOperator, and any other code throws IllegalArgumentException.
 * createMapOperator does not read its context argument.
 */
package com.dravenex.carsafe.mapoperator;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * 地图工厂
 */
public class MapFactory {
    public static final int TYPE_GOOGLE = 0;
    public static final int TYPE_AMAP = 1;

    private static int sDefaultType = TYPE_GOOGLE;

    /**
     * 创建地图操作器实例
     */
    public static MapOperator createMapOperator(Context context, int type) {
        switch (type) {
            case TYPE_GOOGLE:
                return new GoogleMapOperator();
            case TYPE_AMAP:
                return new AMapOperator();
            default:
                throw new IllegalArgumentException("Unknown map type");
        }
    }

    /**
     * 检查Google服务是否可用
     */
    private static boolean isGoogleServicesAvailable(Context context) {
        // Any status other than SUCCESS, such as missing or outdated Play services, counts as
        // unavailable.
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
