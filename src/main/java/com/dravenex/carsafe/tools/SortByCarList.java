/*
 * Orders cluster items by device status, lowest first. Items with equal status 1 or 2 then put the
 * latest last status time first, and all other ties put the latest last signal time first.
 */
package com.dravenex.carsafe.tools;

import com.dravenex.carsafe.mapcluster.ClusterItem;

import java.util.Comparator;

public class SortByCarList implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ClusterItem model1 = (ClusterItem) o1;
        ClusterItem model2 = (ClusterItem) o2;
        //先按设备状态升序排序
        if (model1.getStatus() > model2.getStatus())
            return 1;
        else if (model1.getStatus() < model2.getStatus())
            return -1;
        else if (model1.getStatus() == 1 || model1.getStatus() == 2) {//状态为1或2的设备按状态时间倒序排序
            // A later time sorts earlier: if model1's time is 200 and model2's is 100, this
            // returns -1 and model1 comes first.
            return (model1.getLastStsTime() < model2.getLastStsTime()) ? 1 : (model1.getLastStsTime() == model2.getLastStsTime() ? 0 : -1);
        } else {//其余设备按最后信号时间倒序排序
            return (model1.getLastSignalTime() < model2.getLastSignalTime()) ? 1 : (model1.getLastSignalTime() == model2.getLastSignalTime() ? 0 : -1);
        }
    }
}
