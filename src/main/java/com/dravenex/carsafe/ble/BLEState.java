/*
 * Collects the constants the BLE code shares: int connection-state codes, action names for
 * connection, GATT and data events, and status names for the binding and loop-send flows. The
 * class holds no state or logic. Code that compares against these constants depends on the exact
 * values, so changing a string breaks any match that relied on the old one.
 */
package com.dravenex.carsafe.ble;

public class BLEState {
    public final static String defaultsetting = "com.dravenex.bleaika";
    /**
     * The connection states run from 0 to 4 in order: disconnected, connecting, connected, finding
     * and finish. Each value is distinct.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_FINDING = 3;
    public static final int STATE_FINISH = 4;
    public static final String ACTION_CLOSE_AIKASEARCHACTIVITY = "com.dravenex.ble.AikaSearchActivity.ACTION_CLOSE_AIKASEARCHACTIVITY";
    public static final String ACTION_ServiceConnected_FINISH = "com.dravenex.ble.ACTION_ServiceConnected_FINISH";
    public static final String ACTION_ServiceConnected_ERROR = "com.dravenex.ble.ACTION_ServiceConnected_ERROR";

    /**
     * These GATT names share one prefix and differ only after it, so a comparison has to use the
     * full string.
     */
    public final static String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_CONNECTING = "com.example.bluetooth.le.ACTION_GATT_CONNECTING";
    public final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    public final static String ACTION_GATT_FINISH = "com.example.bluetooth.le.ACTION_GATT_SERVICES_FINISH";
    public final static String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    /**
     * From here to ACTION_RECEIVE_DAILOG the names use the com.dravenex.ble prefix, unlike the
     * com.example GATT group above and the com.dravenex.carsafe.ble groups below.
     */
    public final static String ACTION_LORA_BLE_DATA = "com.dravenex.ble.BluetoothLeService.ACTION_LORA_BLE_DATA";
    public static final String ACTION_SEND = "com.dravenex.ble.BluetoothLeService.ACTION_SEND";
    public static final String STATE_CHANGE = "com.dravenex.ble.STATE_CHANGE";
    public static final String ACTION_RECEIVE_GPS = "com.dravenex.ble.BluetoothLeService.ACTION_RECEIVE_GPS";
    public static final String ACTION_RECEIVE_GPS_UPLOAD = "com.dravenex.ble.BluetoothLeService.ACTION_RECEIVE_GPS_UPLOAD";
    public static final String ACTION_RECEIVE_DAILOG = "com.dravenex.ble.BluetoothLeService.ACTION_RECEIVE_DAILOG";

    // Binding state actions
    public static final String BINDING_CONNECT_SUCCESS = "com.dravenex.carsafe.ble.BINDING_CONNECT_SUCCESS";
    /**
     * Binding statuses are plain strings under a shared prefix with no order between them, unlike
     * the int connection states.
     */
    public static final String BINDING_CONNECTING = "com.dravenex.carsafe.ble.BINDING_CONNECTING";
    public static final String BINDING_FAILED = "com.dravenex.carsafe.ble.BINDING_FAILED";
    public static final String BINDING_ACTIVATE_REQUIRED = "com.dravenex.carsafe.ble.BINDING_ACTIVATE_REQUIRED";
    public static final String BINDING_ACTIVATING = "com.dravenex.carsafe.ble.BINDING_ACTIVATING";
    public static final String BINDING_SUCCESS = "com.dravenex.carsafe.ble.BINDING_SUCCESS";
    public static final String BINDING_ALREADY_STARTED = "com.dravenex.carsafe.ble.BINDING_ALREADY_STARTED";
    public static final String BINDING_SWITCH_SUCCESS = "com.dravenex.carsafe.ble.BINDING_SWITCH_SUCCESS";
    public static final String BINDING_SWITCHING = "com.dravenex.carsafe.ble.BINDING_SWITCHING";
    public static final String BINDING_RESET = "com.dravenex.carsafe.ble.BINDING_RESET";
    public static final String BINDING_STARTED = "com.dravenex.carsafe.ble.BINDING_STARTED";

    // Loop send actions
    public static final String LOOP_SEND_STOPPED = "com.dravenex.carsafe.ble.LOOP_SEND_STOPPED";
    /**
     * Loop-send statuses follow the same pattern as the binding statuses under the same prefix,
     * and none of their values repeats a binding value.
     */
    public static final String LOOP_SEND_CONNECTING = "com.dravenex.carsafe.ble.LOOP_SEND_CONNECTING";
    public static final String LOOP_SEND_CONNECT_SUCCESS = "com.dravenex.carsafe.ble.LOOP_SEND_CONNECT_SUCCESS";
    public static final String LOOP_SEND_WAITING_CONNECT = "com.dravenex.carsafe.ble.LOOP_SEND_WAITING_CONNECT";
    public static final String LOOP_SEND_FAILED = "com.dravenex.carsafe.ble.LOOP_SEND_FAILED";
    public static final String LOOP_SEND_STARTED = "com.dravenex.carsafe.ble.LOOP_SEND_STARTED";
    public static final String LOOP_SEND_ALREADY_STARTED = "com.dravenex.carsafe.ble.LOOP_SEND_ALREADY_STARTED";



}
