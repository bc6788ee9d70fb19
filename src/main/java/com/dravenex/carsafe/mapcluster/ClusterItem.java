/*
 * Describes one device that the overlay can place on the map. It gives a position in AMap
 * coordinates, used for visibility checks and marker placement, and also a Google Maps LatLng. It
 * adds name, status, icon ids and paths, IMEI, power, expiry and timing data. The overlay reads
 * the position, name, status, icon id, origin icon, IMEI, status description and time-or-speed
 * text, and matches items by name when one is updated.
 */
package com.dravenex.carsafe.mapcluster;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    /**
     * 获取聚合元素的经纬度对象（高德坐标）
     */
    com.amap.api.maps.model.LatLng getPosition();

    LatLng getGGPosition();

    /**
     * 获取聚合元素的标题
     *
     * @return 返回聚合元素的标题信息
     */
    String getName();

    /**
     * 设备状态
     */
    int getStatus();

    /**
     * 设备航向
     */
    double getCourse();




    /**
     * 获取状态颜色
     */
    int getStatusColor();

    /**
     * 获取车辆类型
     */
    int getDeviceType();

    /**
     * 设备型号
     */
    String getModel();

    void setEnableDate(String enableDate);

    /**
     * 获取车辆地图图标资源
     */
    int getImgIcon();

    /**
     * 获取车辆小图标
     */
    String getOriginIcon();

    /**
     * 获取设备 IMEI
     */
    String getDeviceImei();

    int getBaseType();

    /**
     * 获取时间或速度描述
     */
    String getDesTimeOrSpeed();

    long getLastSignalTime();

    int isOverTime();
    /**
     * 用户是否激活
     */
    boolean getIsActived();

    /**
     * 获取状态描述信息
     */
    String getDesStatus();

    String getValtStr();

    String getPowerStr();

    /**
     * 电量百分比，列表按它与 15 比较
     */
    float getPowerValue();

    /**
     * 获取用户到期时间
     */
    long getUserExpire();

    /**
     * 获取流量到期时间
     */
    long getFlowExpire();

    int getEnableSts();

    long getLastStsTime();
    int getMapStatusImg();


}
