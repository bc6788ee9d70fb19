/*
 * Holds one scanned Bluetooth device's name, MAC, advertisement data and RSSI, with getters that
 * turn null strings into empty ones and a distance estimate computed from the RSSI.
 */
package com.dravenex.carsafe.ble;

public class AikaBluetoothDevice {
    /**
     * 蓝牙名称
     */
    public String name;
    /**
     * 蓝牙mac地址
     */
    public String mac;
    /**
     * 广播包
     */
    public String adv;

    /**
     * 蓝牙信号强度
     */
    public short rssi;

    /**
     * 1米处的信号强度值
     */
    private final int measuredPower = 59;

    /**
     * 路径损耗系数
     */
    private final double pathLossExponent = 2;

    public String getName() {
        return this.name == null ? "" : this.name;
    }

    public String getAddress() {
        return this.mac == null ? "" : this.mac;
    }

    public String getAdv() {
        return this.adv == null ? "" : this.adv;
    }

    public short getRssi() {
        return this.rssi;
    }

    public String getRssiStr() {

        if (this.rssi == 1) {
            return "";
        }

        // Log-distance formula 10^((|rssi| - 59) / 20). Example: rssi -79 gives (79 - 59) / 20 =
        // 1, so "10.00"; rssi -59 gives "1.00"; an rssi of 1 returns an empty string instead.
        return String.format("%.2f", Math.pow(10f, (Math.abs(this.rssi) - measuredPower) / (10 * pathLossExponent)));
    }
}
