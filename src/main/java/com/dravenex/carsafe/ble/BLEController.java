/*
 * Keeps one shared controller that binds the app's Bluetooth LE service, listens for its GATT
 * broadcasts, and sends encrypted text commands through it. Incoming notification bytes are turned
 * into hex and decrypted, then routed. Activation prompts and binding replies drive a binding
 * sequence: connect, send an activation code, switch the device type, wait for the device reset,
 * then save the device. Data framed by 0x79 0x79 and CR LF is rebroadcast, and any other reply is
 * broadcast for a dialog. A separate loop uses a Timer to resend a mode command while the link is
 * in STATE_FINISH, and restarts it after a reconnect unless it was stopped manually. State lives
 * in instance fields shared by main-handler callbacks, the receiver and the timer thread;
 * sharedCenter must run first to set the static context and handler, and BindBLEService must run
 * before commands can reach the service.
 */
package com.dravenex.carsafe.ble;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SafeApplication;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BLEController {
    private final static String TAG = BLEController.class.getSimpleName();
    /**
     * Set in onServiceConnected and cleared in UnbindBLEService; every method that calls through
     * to the service checks it for null first.
     */
    public BluetoothLeService mBluetoothLeService;
    public EditText medittext;
    private static Context mcontext;
    private static Handler mHandler;
    private static BLEController instance = null;
    private static int theid;
    /**
     * setSendWithType(int) records which predefined command went out last: 1 for "param", 2 for
     * "status", 0 for "version"; setcmdid can overwrite it.
     */
    private static int cmdid;

    // Device switching / activation constants
    private static final String SWITCH_CMD_NS39 = "DEVICETYPE,0";
    /**
     * sendSwitchCommand picks this only when model equals "K8" exactly; every other model value
     * gets the NS39 command.
     */
    private static final String SWITCH_CMD_K8 = "DEVICETYPE,1";
    /**
     * Matched with contains() against the decrypted reply, only while the binding state is
     * ACTIVATING.
     */
    private static final String ACTIVATE_SUCCESS = "Device activation successful";
    /**
     * getNotifyDataToHandle checks for this before any binding handling, so a reply containing it
     * always ends processing there.
     */
    private static final String ACTIVATE_REQUIRED = "Please activate the pager";
    private static final String MODE_CLOSE = "mode,7,close";
    /**
     * Period in milliseconds of the loop timer; the first run is scheduled with no initial delay.
     */
    private static final int LOOP_SEND_INTERVAL = 10000; // 10 seconds
    /**
     * Wait between the GATT connected event and sending the activation command during binding.
     */
    private static final int DELAY_AFTER_CONNECT = 1000; // delay after connecting before sending the first command
    /**
     * Posted on mHandler when binding starts; if binding is still active when it fires, binding
     * fails.
     */
    private static final int BINDING_TIMEOUT = 20000; // 20 second binding timeout


    /**
     * Compared by exact string against "K8" and "NS39"; it selects the switch command, decides
     * which reported type counts as a match, and is put into every binding broadcast.
     */
    private String model = "NS39"; // default device model
    /**
     * True from startBindingProcess until bindingSuccess, bindingFailed or resetBindingProcess; it
     * gates reply handling, the timeout and the delayed steps.
     */
    private boolean isBinding = false; // whether binding is in progress
    /**
     * Cleared by both stop methods, by a GATT disconnect, and by the timer task itself when it
     * finds the link down.
     */
    private boolean isLoopSending = false; // whether commands are being sent in a loop
    /**
     * Read on every GATT connected event; only a manual stop clears it, and starting or requesting
     * a loop sets it again.
     */
    private boolean isLoopSendAutoRestart = true; // whether to restart loop sending after a reconnect

    /**
     * Cleared to "" on success or failure but not by resetBindingProcess.
     */
    private String bindingDeviceAddress = ""; // Bluetooth address of the device being bound
    private String bindingDeviceName = ""; // Bluetooth name of the device being bound
    /**
     * Used both for the activation code and as the number inside each loop mode command.
     */
    private String currentDeviceNumber = ""; // current device number

    /**
     * Replaced and cleared only inside the synchronized stop methods or when a new loop starts.
     */
    private Timer loopSendTimer; // loop sending timer
    /**
     * Kept so cancelBindingTimeout can remove exactly the pending timeout.
     */
    private Runnable bindingTimeoutRunnable; // binding timeout task


    /**
     * Formatted into the mode command on every tick, so a change through setLoopSendParams applies
     * from the next send; no range is checked.
     */
    private int loopSendSeconds = 10; // loop command interval
    private int loopSendMinutes = 5; // loop command duration

    // Binding states
    private enum BindingState {
        IDLE,           // idle
        CONNECTING,     // connecting
        SWITCHING,      // switching device type
        ACTIVATING,     // activating device
        COMPLETED,      // binding completed
        FAILED          // binding failed
    }

    private BindingState bindingState = BindingState.IDLE;


    // Singleton
    public static BLEController sharedCenter() {
        if (instance == null) {
            synchronized (BLEController.class) {
                if (instance == null) {
                    instance = new BLEController();
                    mcontext = SafeApplication.getInstance();
                    mHandler = new Handler();
                    theid = 0;
                    cmdid = 0;
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites the command id that setSendWithType(int) otherwise sets.
     */
    public void setcmdid(int id) {
        cmdid = id;
    }

    /**
     * A started service keeps running until StopBLEService, whether or not the controller is bound
     * to it.
     */
    public void StartBLEService() {
        Intent gattService = new Intent(mcontext, BluetoothLeService.class);
        mcontext.startService(gattService);
    }

    /**
     * Returns whether the platform reports that a running service was stopped.
     */
    public boolean StopBLEService() {
        Intent gattService = new Intent(mcontext, BluetoothLeService.class);
        return mcontext.stopService(gattService);
    }

    /**
     * Limited to this app's package, so only the app's own receivers for that action get it.
     */
    public void SendBroadcast() {
        Intent intent = new Intent("com.dravenex.ble.BluetoothLeService.ACTION_SEND");
        intent.setPackage(mcontext.getPackageName());
        mcontext.sendBroadcast(intent);
    }

    /**
     * Binding is asynchronous: mBluetoothLeService stays null until onServiceConnected, so connect
     * and send calls made right after this return false. The receiver is registered on the given
     * context, and UnbindBLEService must later be called with the same context. The binding and
     * loop resets each send their own broadcast, and the loop stop is non-manual, so auto restart
     * is kept.
     */
    public void BindBLEService(Context context) {
        Log.e(TAG, "BindBLEService start");
        Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
        context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        setReceiver(context);
        // Reset binding state
        resetBindingProcess();

        // Reset loop sending state
        stopLoopSendCommand(false);

    }

    /**
     * Disconnects before unbinding so the link is dropped even if the service outlives the
     * binding. The unregister needs a receiver earlier registered on this context, which
     * BindBLEService does.
     */
    public void UnbindBLEService(Context context) {
        if (mBluetoothLeService != null) {
            mBluetoothLeService.disconnect();
            mBluetoothLeService = null;
        }
        context.unbindService(mServiceConnection);
        closeReceiver(context);
        // Reset binding state
        resetBindingProcess();

        // Stop loop sending
        stopLoopSendCommand(false);
    }


    // Connection to BluetoothLeService
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The cast works only because the service is bound in-process and returns its
            // LocalBinder.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // On failure the method returns before the MAC, auto type, auto-connect and
            // STATE_CHANGE steps below.
            if (!mBluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                return;
            }
            // Auto-connect each time the service is bound
            Log.e(TAG, "\u84dd\u7259\u7ed1\u5b9aservice\u6210\u529f");
            // The stored MAC comes from PublicVarClass, which bindingSuccess updates, so a newly
            // bound device is used on the next bind.
            String macString = PublicVarClass.sharedCenter().getMAC();
            mBluetoothLeService.setMAC(macString);
            mBluetoothLeService.setAutoType(true);
            // Auto-connect happens only when the stored BLE auto setting is on; the auto type is
            // set to true either way.
            boolean doAuto = PublicVarClass.sharedCenter().getBLEAuto();
            if (doAuto) {
                autoconnect();
            }
            // Lets screens refresh the connection status once the service is ready.
            Intent intent = new Intent("com.dravenex.ble.STATE_CHANGE");
            intent.setPackage(mcontext.getPackageName());
            mcontext.sendBroadcast(intent);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs when the service connection is lost; the loop stop is non-manual so a later
            // reconnect can restart it.
            resetBindingProcess();

            // Stop loop sending without disabling auto restart
            stopLoopSendCommand(false);

        }
    };

    // Receives GATT events and data from the Bluetooth service
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action string; the five actions listed here match those in
            // setReceiver.
            final String action = intent.getAction();

            // Connected to the GATT server
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                Log.e(TAG, "BroadcastReceiver=" + action);
                // Advances binding if it is waiting for a connection, and schedules a loop
                // restart.
                handleBluetoothConnected();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                // Disconnected from the GATT server
                Log.e(TAG, "BroadcastReceiver" + action);
                // Stops the loop and fails any binding in progress.
                handleBluetoothDisconnected();
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // GATT services discovered
                Log.e(TAG, "BroadcastReceiver" + action);
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                // Data received
                byte[] data = intent.getByteArrayExtra("com.example.bluetooth.le.EXTRA_DATA");
                // The extra holds the raw notification bytes, passed unchanged for hex conversion
                // and decryption.
                getNotifyDataToHandle(data, context);
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FINISH".equals(action)) {
                Log.e(TAG, "BroadcastReceiver" + action);
            }
        }
    };

    /**
     * The receiver gets only the five GATT actions added below.
     */
    public void setReceiver(Context context) {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_FINISH");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// Android 13+ requires an export flag
            // Register as a non-exported receiver
            context.registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Register the receiver
            context.registerReceiver(mGattUpdateReceiver, intentFilter);
        }
    }

    private void closeReceiver(Context context) {
        if (mGattUpdateReceiver != null) {
            // Unregistering a receiver that is not registered on this context throws, so calls
            // must be paired with setReceiver.
            context.unregisterReceiver(mGattUpdateReceiver);
        }
    }

    /**
     * Returns false when the service is unbound; otherwise returns the service's result, which
     * only means the request was accepted.
     */
    public boolean connect(String address) {
        if (mBluetoothLeService == null) {
            Log.e(TAG, "BluetoothAdapter can not initialized:connect");

            return false;
        }
        return mBluetoothLeService.connect(address);
    }

    /**
     * Reports an unbound service as disconnected, so callers can compare states without a null
     * check.
     */
    public int getmConnectionState() {
        if (mBluetoothLeService == null) {
            return BLEState.STATE_DISCONNECTED;
        }
        return mBluetoothLeService.getmConnectionState();
    }

    /**
     * Like the wrappers below, it logs and does nothing when the service is unbound.
     */
    public void autoconnect() {
        if (mBluetoothLeService == null) {
            Log.e(TAG, "BluetoothAdapter can not initialized:autoconnect");
            return;
        }
        mBluetoothLeService.autoconnect();
    }

    public void setAutoType(Boolean type) {
        if (mBluetoothLeService == null) {
            Log.e(TAG, "BluetoothAdapter can not initialized:setAutoType");
            return;
        }
        Log.e(TAG, "setAutoType=" + (type ? "yes" : "no"));
        mBluetoothLeService.setAutoType(type);
    }

    public void disconnect() {
        if (mBluetoothLeService == null) {
            Log.e(TAG, "BluetoothAdapter can not initialized:disconnect");
            return;
        }
        mBluetoothLeService.disconnect();
    }

    public void setMAC(String macon) {
        if (mBluetoothLeService == null) {
            Log.e(TAG, "BluetoothAdapter can not initialized:setMAC");
            return;
        }
        mBluetoothLeService.setMAC(macon);
    }

    /**
     * Returns "" rather than null when the service is unbound.
     */
    public String getMAC() {
        if (mBluetoothLeService == null) {
            Log.e(TAG, "BluetoothAdapter can not initialized:getMAC");
            return "";
        }
        return mBluetoothLeService.getMAC();
    }

    // Send a predefined command selected by type
    public DecryptResult setSendWithType(int type) {
        Log.e(TAG, "setSendWithTypeid:" + String.valueOf(type));
        String senddataHexStr = null;
        if (mBluetoothLeService == null) {
            Toast.makeText(mcontext, "\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259", Toast.LENGTH_SHORT).show();
            return new DecryptResult(false, "\u53d1\u9001\u6307\u4ee4\u5931\u8d25:\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259");
        }
        // cmdid is changed before sending, so it is updated even when the send fails.
        switch (type) {
            case 0:
                DecryptResult encodeResult = DomilinkBLEEncryptor.encryptData("param");
                senddataHexStr = encodeResult.getRes();
                cmdid = 1;
                break;
            case 1:
                // status
                encodeResult = DomilinkBLEEncryptor.encryptData("status");
                senddataHexStr = encodeResult.getRes();
                cmdid = 2;
                break;
            case 2:
                // version
                encodeResult = DomilinkBLEEncryptor.encryptData("version");
                senddataHexStr = encodeResult.getRes();
                cmdid = 0;
                break;
            default:
                break;
        }
        // Catches both an unknown type, which leaves the hex string null, and an empty encryption
        // result.
        if (TextUtils.isEmpty(senddataHexStr)) {
            return new DecryptResult(false, "\u53d1\u9001\u6307\u4ee4\u5931\u8d25:\u6307\u4ee4\u52a0\u5bc6\u540ehexstr\u4e3a\u7a7a");
        }
        Log.e(TAG, "senddataHexStr:" + senddataHexStr);
        // A null from hexStringToBytes falls through to the final failure result.
        byte[] senddata = DomilinkBLEEncryptor.hexStringToBytes(senddataHexStr);
        if (senddata != null) {
            Boolean res = mBluetoothLeService.sendcmd(senddata);
            if (!res) {
                return new DecryptResult(false, "\u53d1\u9001\u6307\u4ee4\u5931\u8d25:\u84dd\u7259\u901a\u9053\u8fd8\u6ca1\u5efa\u7acb");
            } else {
                return new DecryptResult(res, "\u53d1\u9001\u6307\u4ee4\u6210\u529f:\u7b49\u5f85\u8bbe\u5907\u56de\u590d");
            }
        }
        return new DecryptResult(false, "\u53d1\u9001\u6307\u4ee4\u5931\u8d25:hexStringToBytes error");
    }

    // Send a command string
    public DecryptResult setSendWithType(String indata) {
        if (mBluetoothLeService == null) {
            Toast.makeText(mcontext, "\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259", Toast.LENGTH_SHORT).show();
            return new DecryptResult(false, "\u53d1\u9001\u6307\u4ee4\u5931\u8d25:\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259");
        }
        DecryptResult encodeResult = DomilinkBLEEncryptor.encryptData(indata);
        String senddataHexStr = encodeResult.getRes();
        if (TextUtils.isEmpty(senddataHexStr)) {
            return new DecryptResult(false, "\u53d1\u9001\u6307\u4ee4\u5931\u8d25:\u6307\u4ee4\u52a0\u5bc6\u540ehexstr\u4e3a\u7a7a");
        }
        Log.e(TAG, "senddataHexStr:" + senddataHexStr);
        byte[] senddata = DomilinkBLEEncryptor.hexStringToBytes(senddataHexStr);
        if (senddata != null) {
            Boolean res = mBluetoothLeService.sendcmd(senddata);
            if (!res) {
                return new DecryptResult(false, "\u53d1\u9001\u6307\u4ee4\u5931\u8d25:\u84dd\u7259\u901a\u9053\u8fd8\u6ca1\u5efa\u7acb");
            } else {
                return new DecryptResult(res, "\u53d1\u9001\u6307\u4ee4\u6210\u529f:\u7b49\u5f85\u8bbe\u5907\u56de\u590d");
            }
        }
        return new DecryptResult(false, "\u53d1\u9001\u6307\u4ee4\u5931\u8d25:hexStringToBytes error");
    }

    // Send raw command bytes
    public Boolean setSendWithType(byte[] senddata) {
        if (mBluetoothLeService == null) {
            Toast.makeText(mcontext, "\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (senddata == null) {
            return false;
        }
        return mBluetoothLeService.sendcmd(senddata);
    }

    // Handle a notification received from the device
    protected void getNotifyDataToHandle(byte[] data, Context context) {
        final StringBuilder stringBuilder = new StringBuilder(data.length);
        for (byte byteChar : data) {
            stringBuilder.append(String.format("%02X", byteChar));
        }
        Log.e(TAG, "\u63a5\u53d7\u5185\u5bb9:" + stringBuilder.toString());

        DecryptResult decryptResult = DomilinkBLEEncryptor.dencryptData(stringBuilder.toString());

        if (decryptResult.isFlag()) {
            String responseContent = decryptResult.getRes();
            Log.e(TAG, "\u89e3\u6790\u6210\u529f:" + responseContent);

            // Activation prompt
            if (responseContent.contains(ACTIVATE_REQUIRED)) {
                Log.e(TAG, "\u6536\u5230\u6fc0\u6d3b\u63d0\u793a: " + ACTIVATE_REQUIRED);
                sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_ACTIVATE_REQUIRED", "\u8bbe\u5907\u9700\u8981\u6fc0\u6d3b", bindingDeviceAddress, bindingDeviceName);
                return;
            }

            // Replies during binding advance the binding steps
            if (isBinding) {
                handleBindingResponse(responseContent, context);
            }

            // Parse the device data
            byte[] databyteret = DomilinkBLEEncryptor.hexStringToBytes(decryptResult.getRes());
            int bufferlen = databyteret.length;

            // Business data starts with 0x79 0x79 and ends with 0x0D 0x0A
            if (databyteret[0] == 121 && databyteret[1] == 121) {
                Log.e(TAG, "\u6570\u636e\u5934\u662f7979");
                if (databyteret[bufferlen - 1] == 10 && databyteret[bufferlen - 2] == 13) {
                    Log.e(TAG, "\u6570\u636e\u5c3e\u662f0b0a");
                    // Framed data goes out with the decrypted hex string under "mcontent" and
                    // skips the dialog broadcast.
                    Intent intent = new Intent("com.dravenex.ble.BluetoothLeService.ACTION_LORA_BLE_DATA");
                    Bundle bundle = new Bundle();
                    bundle.putString("mcontent", decryptResult.getRes());
                    intent.putExtras(bundle);
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    return;
                }
            }

            // Any other reply is shown as a dialog
            Intent intent = new Intent("com.dravenex.ble.BluetoothLeService.ACTION_RECEIVE_DAILOG");

            Bundle bundle = new Bundle();
            bundle.putString("mtitle", "\u63a5\u53d7\u5230\u7684\u56de\u590d\u4fe1\u606f");
            bundle.putString("mcontent", decryptResult.getRes());
            intent.putExtras(bundle);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return;
        }
        Log.e(TAG, "\u89e3\u6790\u5931\u8d25\uff01\uff01\uff01");
    }

    /**
     * Turns the service's auto type off before disconnecting, the opposite of what
     * onServiceConnected sets.
     */
    public void closeBLEToDoSomething() {
        if (mBluetoothLeService == null) {
            Log.e(TAG, "BluetoothAdapter can not initialized:closeBLEToDoSomething");
            return;
        }
        mBluetoothLeService.setAutoType(false);
        mBluetoothLeService.disconnect();
    }

    /**
     * Each call posts another run of send33cmd 1000 ms later, so repeated calls queue repeated
     * sends.
     */
    public void aotusend33cmd() {
        mHandler.postDelayed(send33cmd, 1000);
    }

    private Runnable send33cmd = new Runnable() {
        @Override
        public void run() {
            // Sends predefined type 0, the "param" command; the result is ignored.
            setSendWithType(0);
        }
    };

    /**
     * Returns the bleconnecting string for the connecting, connected and finding states,
     * bleconnected only for STATE_FINISH, and bledisconnected for anything else, including an
     * unbound service.
     */
    public String getmConnectionStateString() {
        String connectString = "";
        switch (sharedCenter().getmConnectionState()) {
            case BLEState.STATE_CONNECTING:
                connectString = mcontext.getString(R.string.bleconnecting);
                break;
            case BLEState.STATE_CONNECTED:
                connectString = mcontext.getString(R.string.bleconnecting);
                break;
            case BLEState.STATE_FINDING:
                connectString = mcontext.getString(R.string.bleconnecting);
                break;
            case BLEState.STATE_FINISH:
                connectString = mcontext.getString(R.string.bleconnected);
                break;
            default:
                connectString = mcontext.getString(R.string.bledisconnected);
                break;
        }
        return connectString;
    }

    // Set the device model
    public void setDeviceModel(String deviceModel) {
        // Must be set before startBindingProcess, because the switch step and the switch-reply
        // check read it later.
        this.model = deviceModel;
        Log.e(TAG, "\u8bbe\u7f6e\u8bbe\u5907\u578b\u53f7: " + deviceModel);
    }

    // Get the device model
    public String getDeviceModel() {
        return model;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.currentDeviceNumber = deviceNumber;
    }

    /**
     * Values are not checked; they appear unchanged in the next mode command.
     */
    public void setLoopSendParams(int loopSeconds, int loopMinutes) {
        this.loopSendSeconds = loopSeconds;
        this.loopSendMinutes = loopMinutes;
    }

    /**
     * Starts the binding process.
     *
     * @param deviceAddress Bluetooth device address
     * @param deviceName    Bluetooth device name
     * @param deviceNumber  device number
     */
    public void startBindingProcess(String deviceAddress, String deviceName, String deviceNumber) {
        // Only one binding can run at a time; the null address and name leave those extras out of
        // the broadcast.
        if (isBinding) {
            Log.e(TAG, "\u7ed1\u5b9a\u6d41\u7a0b\u5df2\u5728\u8fd0\u884c\u4e2d");
            sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_ALREADY_STARTED", "\u7ed1\u5b9a\u6d41\u7a0b\u5df2\u5728\u8fd0\u884c\u4e2d", null, null);
            return;
        }
        if (TextUtils.isEmpty(deviceAddress)) {
            Log.e(TAG, "\u84dd\u7259\u5730\u5740\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u542f\u52a8\u7ed1\u5b9a\u6d41\u7a0b");
            sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_FAILED", "\u84dd\u7259\u5730\u5740\u4e3a\u7a7a", null, null);
            return;
        }

        Log.e(TAG, "\u542f\u52a8\u7ed1\u5b9a\u6d41\u7a0b\uff0c\u84dd\u7259\u5730\u5740: " + deviceAddress + ", \u84dd\u7259\u540d\u79f0: " + deviceName + ", \u8bbe\u5907\u53f7: " + deviceNumber);

        // Binding parameters
        this.bindingDeviceAddress = deviceAddress;
        this.bindingDeviceName = deviceName;
        this.currentDeviceNumber = deviceNumber;
        // The flag and state are set before the first broadcast so it reports CONNECTING.
        this.isBinding = true;
        this.bindingState = BindingState.CONNECTING;

        // Broadcast binding start
        sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_STARTED", "\u5f00\u59cb\u8fde\u63a5\u84dd\u7259\u8bbe\u5907", deviceAddress, deviceName);

        // Start the binding timeout
        startBindingTimeout();

        // Start connecting
        if (!connect(deviceAddress)) {
            Log.e(TAG, "\u84dd\u7259\u8fde\u63a5\u5931\u8d25");
            bindingFailed("\u84dd\u7259\u8fde\u63a5\u5931\u8d25", deviceAddress, deviceName);
            return;
        }

        Log.e(TAG, "\u84dd\u7259\u8fde\u63a5\u8bf7\u6c42\u5df2\u53d1\u9001");
        sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_CONNECTING", "\u6b63\u5728\u8fde\u63a5\u84dd\u7259\u8bbe\u5907", deviceAddress, deviceName);
    }


    /**
     * Binding succeeded; saves the device and clears state.
     */
    private void bindingSuccess() {
        Log.e(TAG, "\u7ed1\u5b9a\u6d41\u7a0b\u6210\u529f\u5b8c\u6210");

        isBinding = false;
        bindingState = BindingState.COMPLETED;

        // Cancel the timeout
        cancelBindingTimeout();

        // Saves the device so the next onServiceConnected sets this MAC and can auto-connect to
        // it.
        PublicVarClass.sharedCenter().setMAC(bindingDeviceAddress);
        PublicVarClass.sharedCenter().setBLEName(bindingDeviceName);

        // Broadcast binding success
        sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_SUCCESS", "\u8bbe\u5907\u7ed1\u5b9a\u6210\u529f", bindingDeviceAddress, bindingDeviceName);

        // Clear binding info
        bindingDeviceAddress = "";
        bindingDeviceName = "";
    }

    /**
     * Binding failed.
     */
    private void bindingFailed(String reason, String deviceAddress, String deviceName) {
        Log.e(TAG, "\u7ed1\u5b9a\u6d41\u7a0b\u5931\u8d25: " + reason);

        isBinding = false;
        bindingState = BindingState.FAILED;

        // Cancel the timeout
        cancelBindingTimeout();

        // Broadcast failure; the UI decides what to show
        sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_FAILED", reason, deviceAddress, deviceName);

        bindingDeviceAddress = "";
        bindingDeviceName = "";
    }


    /**
     * Resets the binding state.
     */
    public void resetBindingProcess() {
        Log.e(TAG, "\u91cd\u7f6e\u7ed1\u5b9a\u6d41\u7a0b");

        // Reset binding state
        isBinding = false;
        bindingState = BindingState.IDLE;

        // Cancel the timeout
        cancelBindingTimeout();

        // Broadcast reset
        sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_RESET", "\u7ed1\u5b9a\u6d41\u7a0b\u5df2\u91cd\u7f6e", null, null);
    }

    /**
     * Starts the binding timeout.
     */
    private void startBindingTimeout() {
        // Ensures at most one timeout is pending at a time.
        cancelBindingTimeout(); // cancel any previous timeout first

        bindingTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // The isBinding check makes a late run harmless if binding already ended without
                // cancelling.
                if (isBinding) {
                    Log.e(TAG, "\u7ed1\u5b9a\u6d41\u7a0b\u8d85\u65f6");
                    bindingFailed("\u7ed1\u5b9a\u6d41\u7a0b\u8d85\u65f6\uff0810\u79d2\uff09", bindingDeviceAddress, bindingDeviceName);
                }
            }
        };

        mHandler.postDelayed(bindingTimeoutRunnable, BINDING_TIMEOUT);
    }

    /**
     * Cancels the binding timeout.
     */
    private void cancelBindingTimeout() {
        if (bindingTimeoutRunnable != null) {
            mHandler.removeCallbacks(bindingTimeoutRunnable);
            bindingTimeoutRunnable = null;
        }
    }

    /**
     * Sends a binding related broadcast.
     */
    private void sendBindingBroadcast(String action, String message, String deviceAddress, String deviceName) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("model", model);
        bundle.putString("state", bindingState.name());

        if (deviceAddress != null) {
            bundle.putString("deviceAddress", deviceAddress);
        }
        if (deviceName != null) {
            bundle.putString("deviceName", deviceName);
        }

        intent.putExtras(bundle);
        intent.setPackage(mcontext.getPackageName());
        mcontext.sendBroadcast(intent);
    }

    /**
     * Starts only the loop command sending (for use when Bluetooth is already connected).
     */
    public boolean startLoopSendCommandOnly(String deviceNumber) {
        if (isLoopSending) {
            Log.e(TAG, "\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\u5df2\u5728\u8fd0\u884c\u4e2d");
            sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_ALREADY_STARTED", "\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\u5df2\u5728\u8fd0\u884c\u4e2d");
            return false;
        }

        // Check the Bluetooth connection
        if (mBluetoothLeService == null) {
            Log.e(TAG, "\u84dd\u7259\u670d\u52a1\u672a\u521d\u59cb\u5316\uff0c\u65e0\u6cd5\u542f\u52a8\u72ec\u7acb\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4");
            sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_FAILED", "\u84dd\u7259\u670d\u52a1\u672a\u521d\u59cb\u5316");
            return false;
        }

        int connectionState = getmConnectionState();
        if (connectionState != BLEState.STATE_FINISH) {
            Log.e(TAG, "\u84dd\u7259\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u542f\u52a8\u72ec\u7acb\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\uff0c\u5f53\u524d\u72b6\u6001: " + connectionState);
            sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_FAILED", "\u84dd\u7259\u672a\u8fde\u63a5\uff0c\u72b6\u6001: " + connectionState);
            return false;
        }

        if (TextUtils.isEmpty(deviceNumber)) {
            Log.e(TAG, "\u8bbe\u5907\u53f7\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u542f\u52a8\u72ec\u7acb\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4");
            sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_FAILED", "\u8bbe\u5907\u53f7\u4e3a\u7a7a");
            return false;
        }

        Log.e(TAG, "\u542f\u52a8\u72ec\u7acb\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\uff0c\u8bbe\u5907\u53f7: " + deviceNumber);

        // Set the device number
        this.currentDeviceNumber = deviceNumber;

        // Start loop sending
        this.isLoopSending = true;

        // Starting the loop always enables auto restart, even after an earlier manual stop.
        this.isLoopSendAutoRestart = true; // enable restart after reconnect

        // Stop any previous timer
        stopLoopSendTimer();

        // Start the timer; each tick checks the connection state
        final Timer timer = new Timer();
        loopSendTimer = timer;
        TimerTask loopTask = new TimerTask() {
            @Override
            public void run() {
                // Stop when no longer sending or not connected
                if (!isLoopSending || mBluetoothLeService == null ||
                        mBluetoothLeService.getmConnectionState() != BLEState.STATE_FINISH) {
                    Log.e(TAG, "\u84dd\u7259\u672a\u8fde\u63a5\uff0c\u505c\u6b62\u5faa\u73af\u4e0b\u53d1\u5b9a\u65f6\u5668");
                    // Called from the timer's own thread. Only this task's timer is cancelled, and
                    // the loop is marked stopped so a reconnect can start it again.
                    stopLoopSendTimer(timer);
                    return;
                }

                // The send itself is moved to the handler thread, so sendLoopCommand and any toast
                // run there.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendLoopCommand();
                    }
                });
            }
        };
        // For example, with number "123", 10 seconds and 5 minutes, "mode,7,123,10,5" is sent at
        // once and then about every 10000 ms.
        loopSendTimer.schedule(loopTask, 0, LOOP_SEND_INTERVAL); // start immediately, then every 10 seconds

        sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_STARTED", "\u72ec\u7acb\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\u5df2\u542f\u52a8");
        return true;
    }

    /**
     * Connects Bluetooth and starts loop command sending (restarts after reconnect).
     */
    public void connectAndStartLoopSend(String deviceNumber) {
        if (TextUtils.isEmpty(deviceNumber)) {
            Log.e(TAG, "\u8bbe\u5907\u53f7\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u8fde\u63a5\u5e76\u542f\u52a8\u5faa\u73af\u4e0b\u53d1");
            sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_FAILED", "\u8bbe\u5907\u53f7\u4e3a\u7a7a");
            return;
        }

        String deviceAddress = PublicVarClass.sharedCenter().getMAC();
        if (TextUtils.isEmpty(deviceAddress)) {
            Log.e(TAG, "MAC\u5730\u5740\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u8fde\u63a5\u5e76\u542f\u52a8\u5faa\u73af\u4e0b\u53d1");
            sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_FAILED", "MAC\u5730\u5740\u4e3a\u7a7a");
            return;
        }

        Log.e(TAG, "\u8fde\u63a5\u5e76\u542f\u52a8\u5faa\u73af\u4e0b\u53d1\uff0c\u5730\u5740: " + deviceAddress + "\uff0c\u8bbe\u5907\u53f7: " + deviceNumber);

        // Set the device number
        this.currentDeviceNumber = deviceNumber;

        // Check the current connection state
        int connectionState = getmConnectionState();

        if (connectionState == BLEState.STATE_FINISH) {
            // Already connected, start loop sending directly
            Log.e(TAG, "\u84dd\u7259\u5df2\u8fde\u63a5\uff0c\u76f4\u63a5\u542f\u52a8\u5faa\u73af\u4e0b\u53d1");
            boolean success = startLoopSendCommandOnly(deviceNumber);
            if (success) {
                // startLoopSendCommandOnly has already sent LOOP_SEND_STARTED, so a success sends
                // two broadcasts.
                sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_CONNECT_SUCCESS", "\u84dd\u7259\u8fde\u63a5\u6210\u529f\uff0c\u5faa\u73af\u4e0b\u53d1\u5df2\u542f\u52a8");
            }
        } else if (connectionState == BLEState.STATE_CONNECTING ||
                connectionState == BLEState.STATE_CONNECTED) {
            // Connecting; loop sending starts once connected
            Log.e(TAG, "\u84dd\u7259\u6b63\u5728\u8fde\u63a5\u4e2d\uff0c\u7b49\u5f85\u8fde\u63a5\u5b8c\u6210\u540e\u81ea\u52a8\u542f\u52a8\u5faa\u73af\u4e0b\u53d1");
            sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_WAITING_CONNECT", "\u7b49\u5f85\u84dd\u7259\u8fde\u63a5\u5b8c\u6210");

            // Restart loop sending after connecting
            this.isLoopSendAutoRestart = true;

        } else {
            // Not connected: connect and restart loop sending afterwards
            Log.e(TAG, "\u84dd\u7259\u672a\u8fde\u63a5\uff0c\u5f00\u59cb\u8fde\u63a5");
            sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_CONNECTING", "\u6b63\u5728\u8fde\u63a5\u84dd\u7259");

            // Restart loop sending after connecting
            this.isLoopSendAutoRestart = true;

            // A false result only broadcasts the failure; the auto restart flag stays set.
            if (!connect(deviceAddress)) {
                Log.e(TAG, "\u84dd\u7259\u8fde\u63a5\u5931\u8d25");
                sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_FAILED", "\u84dd\u7259\u8fde\u63a5\u5931\u8d25");
            }
        }
    }

    /**
     * Sends one loop command.
     */
    private void sendLoopCommand() {
        // Checked again on the handler thread, since the loop may have stopped or the link dropped
        // after the timer task posted this run.
        if (!isLoopSending || mBluetoothLeService == null ||
                mBluetoothLeService.getmConnectionState() != BLEState.STATE_FINISH) {
            return;
        }

        if (TextUtils.isEmpty(currentDeviceNumber)) {
            Log.e(TAG, "\u8bbe\u5907\u53f7\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u53d1\u9001\u5faa\u73af\u6307\u4ee4");
            return;
        }

        String modeCommand = String.format("mode,7,%s,%d,%d", currentDeviceNumber, loopSendSeconds, loopSendMinutes);
        Log.e(TAG, "\u53d1\u9001\u5faa\u73af\u6307\u4ee4: " + modeCommand);

        // The result is ignored, so a failed write does not stop the loop.
        setSendWithType(modeCommand);
    }

    /**
     * Stops only the loop command sending (keeps the Bluetooth connection).
     */
    public void stopLoopSendCommandOnly() {
        Log.e(TAG, "\u505c\u6b62\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\uff08\u4e0d\u65ad\u5f00\u84dd\u7259\u8fde\u63a5\uff09");

        // Same effect as stopLoopSendCommand(true), with a different broadcast message.
        isLoopSending = false;
        isLoopSendAutoRestart = false; // disable auto restart

        // Stop the timer
        stopLoopSendTimer();

        if (mBluetoothLeService != null) {
            mBluetoothLeService.getmConnectionState();
        }

        // Broadcast stop
        sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_STOPPED", "\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\u5df2\u505c\u6b62\uff08\u84dd\u7259\u8fde\u63a5\u4fdd\u6301\uff09");
    }

    /**
     * Stops loop command sending; a manual stop also disables auto restart.
     */
    public void stopLoopSendCommand(boolean manualStop) {
        Log.e(TAG, "\u505c\u6b62\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\uff0c\u624b\u52a8\u505c\u6b62: " + manualStop);

        isLoopSending = false;
        // Only a manual stop disables auto restart
        if (manualStop) {
            isLoopSendAutoRestart = false;
        }

        // Stop the timer
        stopLoopSendTimer();

        if (mBluetoothLeService != null) {
            mBluetoothLeService.getmConnectionState();
        }

        // Broadcast stop
        sendLoopSendBroadcast("com.dravenex.carsafe.ble.LOOP_SEND_STOPPED", "\u5faa\u73af\u4e0b\u53d1\u6307\u4ee4\u5df2\u505c\u6b62");
    }

    /**
     * Stops the loop sending timer.
     */
    private synchronized void stopLoopSendTimer(Timer timer) {
        timer.cancel();
        if (loopSendTimer == timer) {
            loopSendTimer = null;
            isLoopSending = false;
        }
    }

    /**
     * cancel and purge drop pending runs; a run already in progress can still post one send, which
     * sendLoopCommand then skips because isLoopSending is false.
     */
    private synchronized void stopLoopSendTimer() {
        if (loopSendTimer != null) {
            loopSendTimer.cancel();
            loopSendTimer.purge();
            loopSendTimer = null;
        }
    }

    /**
     * Sends a loop sending related broadcast.
     */
    private void sendLoopSendBroadcast(String action, String message) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        // The flags are a snapshot at send time; after stopLoopSendCommand(false), for example,
        // isLoopSending is false and auto restart keeps its value.
        bundle.putBoolean("isLoopSending", isLoopSending);
        bundle.putBoolean("isLoopSendAutoRestart", isLoopSendAutoRestart);
        intent.putExtras(bundle);
        intent.setPackage(mcontext.getPackageName());
        mcontext.sendBroadcast(intent);
    }

    public boolean isBinding() {
        return isBinding;
    }

    public boolean isLoopSending() {
        return isLoopSending;
    }

    public String getBindingDeviceAddress() {
        return bindingDeviceAddress;
    }

    public String getBindingDeviceName() {
        return bindingDeviceName;
    }

    public boolean isLoopSendAutoRestart() {
        return isLoopSendAutoRestart;
    }

    private void sendSwitchCommand() {
        // Does nothing outside binding; during binding it is called only after the activation
        // success reply.
        if (!isBinding || mBluetoothLeService == null) {
            return;
        }

        // The state is set before sending so a quick reply is checked as a switch reply.
        bindingState = BindingState.SWITCHING;
        String switchCommand = model.equals("K8") ? SWITCH_CMD_K8 : SWITCH_CMD_NS39;
        String deviceType = model.equals("K8") ? "K8" : "NS39";

        Log.e(TAG, "\u53d1\u9001\u5207\u6362\u6307\u4ee4: " + switchCommand);
        sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_SWITCHING", "\u6b63\u5728\u5207\u6362\u8bbe\u5907\u7c7b\u578b\u4e3a" + deviceType, bindingDeviceAddress, bindingDeviceName);

        // A failed write ends binding; success only means the write went out, and completion waits
        // for the switch reply.
        DecryptResult result = setSendWithType(switchCommand);
        if (!result.isFlag()) {
            Log.e(TAG, "\u5207\u6362\u6307\u4ee4\u53d1\u9001\u5931\u8d25: " + result.getRes());
            bindingFailed("\u5207\u6362\u6307\u4ee4\u53d1\u9001\u5931\u8d25: " + result.getRes(), bindingDeviceAddress, bindingDeviceName);
        }
    }

    private void sendActivateCommand() {
        if (!isBinding || mBluetoothLeService == null) {
            return;
        }

        // The state is set before sending so the success reply is matched while ACTIVATING.
        bindingState = BindingState.ACTIVATING;
        // The code is built from currentDeviceNumber, and the String overload then encrypts it
        // like any other command.
        String activateCommand = SM4Encryption.createImeiActiveCode(currentDeviceNumber);

        Log.e(TAG, "\u53d1\u9001\u6fc0\u6d3b\u6307\u4ee4: " + activateCommand);
        sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_ACTIVATING", "\u6b63\u5728\u6fc0\u6d3b\u8bbe\u5907", bindingDeviceAddress, bindingDeviceName);

        DecryptResult result = setSendWithType(activateCommand);
        if (!result.isFlag()) {
            Log.e(TAG, "\u6fc0\u6d3b\u6307\u4ee4\u53d1\u9001\u5931\u8d25: " + result.getRes());
            bindingFailed("\u6fc0\u6d3b\u6307\u4ee4\u53d1\u9001\u5931\u8d25: " + result.getRes(), bindingDeviceAddress, bindingDeviceName);
        }
    }

    /**
     * Case-insensitive literal text with the type in group 1 and the seconds in group 2. For
     * example, "Switch the device to K8. System will reset after 10 seconds" gives "K8" and "10";
     * find() allows other text around the match.
     */
    private static final Pattern SWITCH_RESPONSE_PATTERN = Pattern.compile(
            "Switch the device to\\s+(\\w+)\\s*\\.?\\s*System will reset after\\s+(\\d+)\\s+seconds?",
            Pattern.CASE_INSENSITIVE
    );

    /**
     * Checks whether a reply is the device switch reply (matched by regex).
     */
    private boolean isSwitchResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }

        Matcher matcher = SWITCH_RESPONSE_PATTERN.matcher(response);
        if (matcher.find()) {
            try {
                String deviceType = matcher.group(1);
                String resetTime = matcher.group(2);

                Log.e(TAG, "\u6b63\u5219\u5339\u914d\u6210\u529f - \u8bbe\u5907\u578b\u53f7: " + deviceType + ", \u91cd\u7f6e\u65f6\u95f4: " + resetTime + "\u79d2");

                // Compare the reported type with the expected model
                if (model.equals("K8")) {
                    return deviceType.equals("K8") || deviceType.equals("K8LP");
                } else if (model.equals("NS39")) {
                    return deviceType.equals("NS39");
                } else {
                    return deviceType.equals(model);
                }
            } catch (Exception e) {
                Log.e(TAG, "\u6b63\u5219\u5339\u914d\u5f02\u5e38: " + e.getMessage());
            }
        }

        return false;
    }

    /**
     * Extracts the device model from a switch reply.
     */
    private String extractDeviceModelFromResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return "";
        }

        Matcher matcher = SWITCH_RESPONSE_PATTERN.matcher(response);
        if (matcher.find()) {
            try {
                return matcher.group(1);
            } catch (Exception e) {
                Log.e(TAG, "\u63d0\u53d6\u8bbe\u5907\u578b\u53f7\u5f02\u5e38: " + e.getMessage());
            }
        }

        return "";
    }

    /**
     * Extracts the reset time from a switch reply.
     */
    private int extractResetSecondsFromResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 0;
        }

        Matcher matcher = SWITCH_RESPONSE_PATTERN.matcher(response);
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group(2));
            } catch (Exception e) {
                Log.e(TAG, "\u63d0\u53d6\u91cd\u7f6e\u65f6\u95f4\u5f02\u5e38: " + e.getMessage());
            }
        }

        return 0;
    }

    /**
     * Handles a successful Bluetooth connection during binding.
     */
    private void onBluetoothConnected() {
        if (isBinding && bindingState == BindingState.CONNECTING) {
            Log.e(TAG, "\u84dd\u7259\u8fde\u63a5\u6210\u529f\uff0c\u5f00\u59cb\u53d1\u9001\u5207\u6362\u6307\u4ee4");
            sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_CONNECT_SUCCESS", "\u84dd\u7259\u8fde\u63a5\u6210\u529f", bindingDeviceAddress, bindingDeviceName);

            // Send the activation command after a short delay
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because a timeout, disconnect or reset during the 1000 ms
                    // delay would have changed the state.
                    if (isBinding && bindingState == BindingState.CONNECTING) {
                        sendActivateCommand();
                    }
                }
            }, DELAY_AFTER_CONNECT);
        }
    }

    /**
     * Handles a Bluetooth disconnect.
     */
    private void handleBluetoothDisconnected() {
        Log.e(TAG, "handleBluetoothDisconnected - \u84dd\u7259\u65ad\u5f00\u8fde\u63a5");

        // Stop the timer and mark the loop stopped; auto restart is kept
        isLoopSending = false;
        stopLoopSendTimer();


        // Any disconnect while binding fails it and cancels the timeout.
        if (isBinding) {
            bindingFailed("\u84dd\u7259\u8fde\u63a5\u65ad\u5f00", bindingDeviceAddress, bindingDeviceName);
        }
    }

    private void handleBluetoothConnected() {
        Log.e(TAG, "handleBluetoothConnected - \u84dd\u7259\u8fde\u63a5\u6210\u529f");

        // Continue the binding process
        if (isBinding && bindingState == BindingState.CONNECTING) {
            onBluetoothConnected();
        }
        // Restart loop sending after reconnect
        handleLoopSendAutoRestart();
    }

    /**
     * Restarts loop sending after a reconnect.
     */
    private void handleLoopSendAutoRestart() {
        if (!isLoopSendAutoRestart) {
            Log.e(TAG, "\u81ea\u52a8\u91cd\u8fde\u540e\u91cd\u542f\u88ab\u7981\u7528\uff0c\u4e0d\u542f\u52a8\u5faa\u73af\u4e0b\u53d1");
            return;
        }

        // Wait a second so the connection is stable
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Check the connection state again
                if (getmConnectionState() == BLEState.STATE_FINISH) {
                    if (!TextUtils.isEmpty(currentDeviceNumber)) {
                        if (!isLoopSending) {
                            Log.e(TAG, "\u81ea\u52a8\u91cd\u8fde\u6210\u529f\uff0c\u542f\u52a8\u5faa\u73af\u4e0b\u53d1\uff0c\u8bbe\u5907\u53f7: " + currentDeviceNumber);
                            startLoopSendCommandOnly(currentDeviceNumber);
                        } else {
                            Log.e(TAG, "\u5df2\u7ecf\u5904\u4e8e\u5faa\u73af\u4e0b\u53d1\u72b6\u6001\uff0c\u4e0d\u9700\u8981\u91cd\u542f");
                        }
                    } else {
                        Log.e(TAG, "\u8bbe\u5907\u53f7\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u542f\u52a8\u5faa\u73af\u4e0b\u53d1");
                    }
                } else {
                    Log.e(TAG, "\u84dd\u7259\u8fde\u63a5\u72b6\u6001\u5f02\u5e38\uff0c\u65e0\u6cd5\u542f\u52a8\u5faa\u73af\u4e0b\u53d1");
                }
            }
        }, 1000);
    }


    /**
     * Handles a device reply during binding.
     */
    private void handleBindingResponse(String response, Context context) {
        Log.e(TAG, "\u5904\u7406\u7ed1\u5b9a\u56de\u590d: " + response);

        // Switch reply
        if (bindingState == BindingState.SWITCHING && isSwitchResponse(response)) {
            String deviceModel = extractDeviceModelFromResponse(response);
            int resetSeconds = extractResetSecondsFromResponse(response);

            Log.e(TAG, "\u5207\u6362\u6307\u4ee4\u56de\u590d\u6210\u529f\uff0c\u8bbe\u5907\u578b\u53f7: " + deviceModel + "\uff0c\u91cd\u7f6e\u65f6\u95f4: " + resetSeconds + "\u79d2");
            sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_SWITCH_SUCCESS",
                    String.format("\u8bbe\u5907\u5207\u6362\u4e3a%s\u6210\u529f\uff0c\u7cfb\u7edf\u5c06\u5728%d\u79d2\u540e\u91cd\u542f", deviceModel, resetSeconds),
                    bindingDeviceAddress, bindingDeviceName);

            // For example, a reply reporting a 10 second reset gives (10 + 1) * 1000 = 11000 ms;
            // 0, or a value that could not be parsed, keeps the 11000 ms default.
            int delayTime = 11000; // default 11 seconds
            if (resetSeconds > 0) {
                delayTime = (resetSeconds + 1) * 1000; // reset time + 1 second
            }

            // After the device resets, finish binding
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Success is declared only if nothing ended or changed the binding during the
                    // wait.
                    if (isBinding && bindingState == BindingState.SWITCHING) {
                        bindingSuccess();
                    }
                }
            }, delayTime);
        }
        // Activation success reply
        else if (bindingState == BindingState.ACTIVATING && response.contains(ACTIVATE_SUCCESS)) {
            Log.e(TAG, "\u6fc0\u6d3b\u6307\u4ee4\u56de\u590d\u6210\u529f: " + response);
            // Activation success moves binding on to the device-type switch.
            sendSwitchCommand();
        }
        // Activation required
        else if (response.contains(ACTIVATE_REQUIRED)) {
            Log.e(TAG, "\u6536\u5230\u6fc0\u6d3b\u63d0\u793a: " + ACTIVATE_REQUIRED);
            sendBindingBroadcast("com.dravenex.carsafe.ble.BINDING_ACTIVATE_REQUIRED", "\u8bbe\u5907\u9700\u8981\u6fc0\u6d3b", bindingDeviceAddress, bindingDeviceName);
        } else {
            Log.e(TAG, "\u672a\u77e5\u7684\u7ed1\u5b9a\u56de\u590d: " + response);
        }
    }


}
