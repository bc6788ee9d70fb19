package com.dravenex.carsafe.mapcluster;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 为每个聚合标记生成视图时用户定义的接口。
 */
public interface ClusterRender {

    /**
     * 生成标记的视图。
     *
     * @param drawable  图标
     * @param carimg    车辆图标资源id
     * @param deviceStatus 设备状态
     * @param isselect  是否为当前选中设备
     * @return 标记的视图
     */
    View getView(Drawable drawable,int carimg, int deviceStatus,boolean isselect);
}
