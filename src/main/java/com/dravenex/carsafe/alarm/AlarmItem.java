/*
 * Pairs an AlarmType with a configuration string and an enabled flag, which starts off.
 */
package com.dravenex.carsafe.alarm;

public class AlarmItem {
    public final AlarmType type;
    public String configParam;
    public boolean enabled;

    public AlarmItem(AlarmType type) {
        this.type = type;
        this.enabled = false;
    }
}
