/*
 * Manages the GATT connection to one saved MAC address as a bound service. connect sets the state
 * to connecting, and the GATT callback then moves it through connected, an MTU request, service
 * discovery and a notification descriptor write to the ready state. sendcmd writes only in that
 * ready state. mConnectionState, mBluetoothGatt and mWriteCharacteristic are shared between the
 * public calls and the callback, and close() resets all three together. initialize must succeed
 * before connect will do anything, and unbinding closes the connection.
 */
package com.dravenex.carsafe.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * Holds the one GATT connection to the saved device. BLEController binds it and talks to it
 * directly; state changes and received data go out as the BLEState broadcasts, limited to this
 * app's package.
 * States: 0 disconnected, 1 connecting, 2 connected, 3 finding services, 4 ready to send.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeService extends Service {
    private final static String TAG = BluetoothLeService.class.getSimpleName();
    /**
     * Client characteristic configuration descriptor, written to switch notifications on.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder mBinder = new LocalBinder();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Empty means no saved device, and autoconnect then does nothing.
     */
    private String mBluetoothDeviceAddress = "";
    /**
     * When true, a lost connection is dialled again at once.
     */
    private boolean isAutoType = false;
    /**
     * autoconnect dials only from this state, so an attempt that is connecting or connected is not
     * restarted.
     */
    private int mConnectionState = BLEState.STATE_DISCONNECTED;

    public class LocalBinder extends Binder {
        BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the GATT, so the connection lasts only while a client is bound.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Must return true first, because connect refuses while mBluetoothAdapter is null.
     */
    public boolean initialize() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            return false;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    public void setAutoType(boolean type) {
        this.isAutoType = type;
    }

    public void setMAC(String mac) {
        // A null MAC is stored as empty, so the isEmpty checks treat it as no device.
        this.mBluetoothDeviceAddress = mac == null ? "" : mac;
    }

    public String getMAC() {
        return mBluetoothDeviceAddress;
    }

    public int getmConnectionState() {
        return mConnectionState;
    }

    /**
     * Connects to the saved MAC if nothing is connected or connecting.
     */
    public void autoconnect() {
        if (mConnectionState == BLEState.STATE_DISCONNECTED && !TextUtils.isEmpty(mBluetoothDeviceAddress)) {
            connect(mBluetoothDeviceAddress);
        }
    }

    public boolean connect(final String address) {
        if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
            Log.e(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // checkBluetoothAddress accepts only the upper-case, colon-separated form, so a lower-case
        // MAC is rejected here.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.e(TAG, "Invalid address: " + address);
            return false;
        }
        // A new address drops the old connection first.
        close();
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        mBluetoothDeviceAddress = address;
        mConnectionState = BLEState.STATE_CONNECTING;
        broadcastUpdate(BLEState.ACTION_GATT_CONNECTING);
        // autoConnect is false, so this is a direct attempt. The outcome arrives in mGattCallback,
        // and a true return only means the attempt started.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        Log.e(TAG, "Trying to create a new connection: " + address);
        return mBluetoothGatt != null;
    }

    public void disconnect() {
        if (mBluetoothGatt == null) {
            return;
        }
        // mBluetoothGatt is kept here. Cleanup happens when the callback reports
        // STATE_DISCONNECTED and calls close().
        mBluetoothGatt.disconnect();
    }

    private void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
        // Clearing the write characteristic makes sendcmd refuse until a new discovery finds one.
        mWriteCharacteristic = null;
        mConnectionState = BLEState.STATE_DISCONNECTED;
    }

    /**
     * Writes the bytes to the device. False while the channel is not ready (state 4) or the write
     * is refused.
     */
    public Boolean sendcmd(byte[] data) {
        if (mBluetoothGatt == null || mWriteCharacteristic == null || mConnectionState != BLEState.STATE_FINISH) {
            Log.e(TAG, "sendcmd: channel not ready");
            return false;
        }
        mWriteCharacteristic.setValue(data);
        // A true result only means the stack accepted the write, not that the device received it.
        return mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = BLEState.STATE_CONNECTED;
                broadcastUpdate(BLEState.ACTION_GATT_CONNECTED);
                Log.e(TAG, "Connected to GATT server.");
                // A larger MTU lets one write carry a whole encrypted frame; services are looked
                // up once the MTU is settled.
                if (!gatt.requestMtu(247)) {
                    mConnectionState = BLEState.STATE_FINDING;
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.e(TAG, "Disconnected from GATT server.");
                // close() runs before the broadcast, so a listener that reads getmConnectionState
                // already sees 0. In auto mode, autoconnect then dials the same saved MAC again.
                close();
                broadcastUpdate(BLEState.ACTION_GATT_DISCONNECTED);
                if (isAutoType) {
                    autoconnect();
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Log.e(TAG, "onMtuChanged mtu=" + mtu);
            // The status is not checked here, so discovery follows whether or not the MTU change
            // succeeded.
            mConnectionState = BLEState.STATE_FINDING;
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "onServicesDiscovered received: " + status);
                return;
            }
            broadcastUpdate(BLEState.ACTION_GATT_SERVICES_DISCOVERED);
            // The data channel is the first characteristic that can be written, and the reply
            // channel the first that can notify; notifications are switched on for it.
            BluetoothGattCharacteristic notifyCharacteristic = null;
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    // The scan follows the order the stack returns services and characteristics.
                    // Only the first match of each kind is kept.
                    if (mWriteCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        mWriteCharacteristic = c;
                    }
                    if (notifyCharacteristic == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notifyCharacteristic = c;
                    }
                }
            }
            // Without a notify characteristic, or without its descriptor, the link is still marked
            // ready. Writes then work, but no replies are received.
            if (notifyCharacteristic == null) {
                setFinish();
                return;
            }
            gatt.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CCCD_UUID);
            if (descriptor == null) {
                setFinish();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The status is not checked, so the link becomes ready once the descriptor write
            // completes either way.
            setFinish();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final Intent intent = new Intent(BLEState.ACTION_DATA_AVAILABLE);
            // The raw value bytes are passed on unparsed, for receivers to decode.
            intent.putExtra(BLEState.EXTRA_DATA, characteristic.getValue());
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    };

    private void setFinish() {
        // State 4 is the only state in which sendcmd writes.
        mConnectionState = BLEState.STATE_FINISH;
        broadcastUpdate(BLEState.ACTION_GATT_FINISH);
    }

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
