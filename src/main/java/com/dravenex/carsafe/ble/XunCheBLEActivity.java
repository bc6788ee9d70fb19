/*
 * Locates a paired BLE device on a map. The device's imei, model and last position come from the
 * launching intent, the shared BLEController is bound, and the user can send a "mode,7" search
 * command over BLE. Replies arrive as local broadcasts on one receiver. It parses location packets
 * with ProtocolParser, drops any whose serial differs from imei, and turns valid positions into
 * markers, a status panel and a reverse-geocoded address. curlat/curlng hold the selected device
 * position in WGS-84, and mylat/mylng hold the phone position in the map's own coordinates. The
 * receiver, button handlers and lifecycle methods share these fields, the search flags and the
 * dialog fields on the main thread, and the receiver and BLE binding set up in initViews are
 * undone in onDestroy.
 */
package com.dravenex.carsafe.ble;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MyLocationStyle;
import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.XuncheblepageBinding;
import com.dravenex.carsafe.mapoperator.MapFactory;
import com.dravenex.carsafe.mapoperator.MapOperator;
import com.dravenex.carsafe.mapoperator.MarkerWrapper;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AskLocationPermissionDialog;
import com.dravenex.carsafe.tools.BLELoopSendStartDialog;
import com.dravenex.carsafe.tools.NaviDailog;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.GoogleGeocoder;
import com.dravenex.carsafe.tools.TimeTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XunCheBLEActivity extends BaseActivity {

    /**
     * This field always holds this activity, so isContextActive comes down to an isFinishing
     * check, and the dialogs and toasts built from it belong to this activity.
     */
    private Context context = this;

    // 画面变量
    private XuncheblepageBinding binding;
    /**
     * Device serial from the launching intent, empty by default. It is used in the search command
     * and the activation code, and parsed packets must match it through getFormattedSN.
     */
    private String imei;
    /**
     * Protocol variant passed to the parser and the marker manager. It starts as the intent value
     * or "K8", and the debug menu flips it between "K8" and "NS39".
     */
    private String model;
    /**
     * Selected device position in WGS-84 degrees, where 0 means unknown. It is set from the
     * intent, from parsed packets and from marker taps, and the car button, navigation and address
     * search skip a zero value.
     */
    private double curlat;
    private double curlng;

    // 权限和蓝牙相关常量
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Request code for the Bluetooth permission prompt, matched in onRequestPermissionsResult.
     * REQUEST_ENABLE_BT is matched in onActivityResult for the system enable prompt.
     */
    private static final int REQUEST_BLUETOOTH_PERMISSIONS = 101;
    /**
     * Chosen once at construction from the running API level. From API 31 it holds the runtime
     * BLUETOOTH_CONNECT and BLUETOOTH_SCAN permissions; below that it holds the legacy Bluetooth
     * permissions plus both location permissions. hasRequiredPermissions needs every entry
     * granted.
     */
    private final String[] REQUIRED_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}
            : new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    // 蓝牙适配器
    private BluetoothAdapter bluetoothAdapter;

    // 循环下发加载框
    private BLELoopSendStartDialog mBLELoopSendStartDialog;

    // 标签页0搜索状态
    private boolean isSendMode7 = false;
    /**
     * isSearching only drives the search button label and toggle. isSendMode7 gates packet parsing
     * in the receiver, and in this class it is set only when startSearchFunction starts a search.
     */
    private boolean isSearching = false;

    /**
     * One receiver handles adapter on/off changes, connection-state broadcasts, text replies,
     * location packets, raw data and activation reminders. It is registered in setReceiver and
     * unregistered in onDestroy, and UI work inside it still goes through runOnUiThread or
     * uiHandler.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // ERROR is the fallback when the extra is missing. It lands in the default branch,
                // which rereads the live adapter instead of trusting the broadcast.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                runOnUiThread(() -> {
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            // 蓝牙已关闭
                            setSwitchChecked(false);
                            // Here context is the onReceive parameter, which shadows the activity
                            // field of the same name.
                            Toast.makeText(context, context.getString(R.string.xctv15),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            // 蓝牙已开启
                            setSwitchChecked(true);
                            Toast.makeText(context, context.getString(R.string.xctv18),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        // Transitional states are ignored, so the label changes only once the
                        // adapter settles on on or off.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        default:
                            updateBluetoothStatus();
                            break;
                    }
                });
            } else if ("com.dravenex.ble.STATE_CHANGE".equals(action) ||
                    "com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action) ||
                    "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action) ||
                    "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action) ||
                    "com.example.bluetooth.le.ACTION_GATT_SERVICES_FINISH".equals(action)) {
                // Every connection-related action leads to the same refresh: tvble2 shows
                // BLEController's current state string, whichever of these actions arrived.
                Log.e("BLEState.STATE_CHANGE", "BLEState.STATE_CHANGE=" + action);
                updateTv4ShowAndClick();
            } else if (intent.getAction().equals("com.dravenex.ble.BluetoothLeService.ACTION_RECEIVE_DAILOG")) {
                Bundle bundle = intent.getExtras();
                String mtitle = bundle.getString("mtitle");
                String mcontent = bundle.getString("mcontent");

                String reply = "收到回复:" + mcontent;
                // Posted to the main looper. If the activity is finishing, the dialog is skipped
                // but the history entry is still added.
                uiHandler.post(() -> {
                    addHistoryEntry(reply);
                    // 确保 context 有效后再显示弹窗
                    if (isContextActive()) {
                        showBleStatusAlert(mtitle, reply);
                    }
                });
            }
            else if (intent.getAction().equals("com.dravenex.ble.BluetoothLeService.ACTION_LORA_BLE_DATA")) {
                Bundle bundle = intent.getExtras();
                String mcontent = bundle.getString("mcontent");
                System.out.println("ACTION_LORA_BLE_DATA:" + mcontent);

                // Location packets are parsed only once a search has set isSendMode7; at other
                // times they are only printed.
                if(isSendMode7 == true){
                    ProtocolParser protocolParser = new ProtocolParser();
                    // A null result goes to the error print below. A non-null result is checked
                    // against imei before any of its position is used.
                    ProtocolParser.Protocol0BResult protocol0b_result = protocolParser.parserMessage(mcontent, model);
                    boolean hasValidLocation = false;
                    if (protocol0b_result != null) {
                        System.out.println("ACTION_LORA_BLE_DATA解析结果: "+protocol0b_result);
                        String resultString = protocol0b_result.toString();
                        String imei2 = protocol0b_result.getFormattedSN();

                        // A packet from another serial ends onReceive here, so it cannot move the
                        // marker or close the loading dialog. With an empty imei, only a result
                        // whose formatted serial is also empty gets past this check.
                        if(!imei2.equals(imei)){
                            System.out.println("ACTION_LORA_BLE_DATA解析结果:"+"imei不一致，丢掉"+imei2);
                            return;
                        }
                        // The device's own coordinates must pass isValidLocationWithLog. For
                        // example, (0,0) or latitude 95 fails and falls through to the phone
                        // position.
                        if (XunCheBLEActivity.this.isValidLocationWithLog(protocol0b_result.latitude, protocol0b_result.longitude)) {
                            curlat = protocol0b_result.latitude;
                            curlng = protocol0b_result.longitude;
                            hasValidLocation = true;
                        } else {
                            // 设备位置无效时使用手机自身位置
                            double[] latAndLng = PositionUtil.gcj02_To_Gps84(mylat, mylng);
                            if (XunCheBLEActivity.this.isValidLocationWithLog(latAndLng[0], latAndLng[1])) {
                                curlat = latAndLng[0];
                                curlng = latAndLng[1];
                                hasValidLocation = true;
                                protocol0b_result.latitude = curlat;
                                protocol0b_result.longitude = curlng;
                            }
                        }
                        // 只有在有有效位置时才添加标记并更新显示
                        if (hasValidLocation) {
                            // 1. 关闭加载框
                            XunCheBLEActivity.this.hideLoadingDialog();
                            // 2. 添加/更新标记
                            addMarkers(protocol0b_result);
                            // 3. 更新参数显示
                            updateParamView(protocol0b_result);
                            // 4. 搜索地址
                            serachAddessActionByGD();
                            // 5. 移动地图视角到标记点
                            mapOperator.moveCameraByGPS84(curlat, curlng);

                            return;
                        }
                    }else{
                        System.out.println("ACTION_LORA_BLE_DATA解析结果:"+"出错");
                    }
                }
            }
            else if(intent.getAction().equals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")){
                // Raw bytes are logged as uppercase hex, two digits per byte. For example, {0x0A,
                // 0xFF} becomes "0AFF", because %02X prints a negative byte as its unsigned value.
                byte[] receiverData = intent.getByteArrayExtra("com.example.bluetooth.le.EXTRA_DATA");
                StringBuilder sb = new StringBuilder(receiverData.length);
                for (byte byteChar : receiverData) {
                    sb.append(String.format("%02X", byteChar));
                }
                String str = "收到ble data:"+sb.toString();
                addHistoryEntry(str);

            }
            else if ("com.dravenex.carsafe.ble.BINDING_ACTIVATE_REQUIRED".equals(action)) {
                // 收到绑定码激活提醒
                logLoopSendStep("蓝牙接收到提醒需要激活提醒");

                // 停止循环发送指令
                BLEController.sharedCenter().stopLoopSendCommand(true);
                // The search flag and label are reset after the controller's loop send stops, so
                // the button reads idle again. isSendMode7 is left as it is, and the reminder
                // dialog shows at most once at a time.
                isSearching = false;
                updateButtonState();
                showActivateRequiredAlert();
            }
        }
    };

    // -------------------- 标签页0状态 --------------------
    private boolean isPare = false;
    private boolean isConnect = false;

    /**
     * Bound to the main looper explicitly, so posts from any thread reach the UI, and historyList
     * is only touched on that thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * SimpleDateFormat is not thread-safe. Here it is only used inside addHistoryEntry's post,
     * which always runs on the main looper.
     */
    private final SimpleDateFormat timeFormatter = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * In-memory log of sends and replies, oldest first. It has no size limit, only the history
     * dialog's clear button empties it, and it is lost when the activity goes away.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * The launching intent must carry extras, because getExtras() is dereferenced for imei, model
     * and the starting position. Views are wired and the map is created before setContentView;
     * both only need the inflated binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = XuncheblepageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(v -> finish());


        Intent intent = getIntent();
        imei = intent.getExtras().getString("imei", "");
        model = intent.getExtras().getString("model", "K8");

        curlat = intent.getExtras().getDouble("curlat", 0);
        curlng = intent.getExtras().getDouble("curlng", 0);

        initViews();
        initMap(savedInstanceState);

        setContentView(binding.getRoot());

    }

    /**
     * The receiver is registered first, so onDestroy's unregister has a matching registration even
     * when this method returns early on a device without Bluetooth. The adapter comes from
     * BluetoothManager when the service exists, otherwise from the default adapter.
     */
    private void initViews() {
        setReceiver();
        updateTvcontent1Show();
        updateButtonState();

        // 初始化蓝牙适配器
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (bluetoothAdapter == null) {
            binding.tvble2.setText("蓝牙状态:设备不支持蓝牙");
            setAllEnabled(false);
            return;
        }

        // Without permissions the prompt is shown, and initializeBluetooth waits for
        // onRequestPermissionsResult. Until then the map and search buttons have no click
        // listeners.
        if (!hasRequiredPermissions()) {
            requestPermissions();
        } else {
            initializeBluetooth();
        }
        // 初始化BLE控制器
        BLEController.sharedCenter().BindBLEService(this);
        // The controller is bound, both auto flags are turned on and the serial is handed over
        // whether or not permissions were granted. onDestroy turns both flags off and unbinds.
        PublicVarClass.sharedCenter().setBLEAuto(true);
        BLEController.sharedCenter().setAutoType(true);
        BLEController.sharedCenter().setDeviceNumber(imei);
    }

    /**
     * Teardown turns the auto flags off, unbinds the service and unregisters the receiver before
     * closing the reminder dialog and releasing the map, and super runs last. An exception from
     * dismiss is logged so the rest of the teardown still runs.
     */
    @Override
    protected void onDestroy() {
        PublicVarClass.sharedCenter().setBLEAuto(false);
        BLEController.sharedCenter().setAutoType(false);
        BLEController.sharedCenter().UnbindBLEService(this);
        unregisterReceiver(bluetoothStateReceiver);

        // 关闭未激活弹窗
        if (mActivateAlertDialog != null) {
            if (mActivateAlertDialog.isShowing()) {
                try {
                    mActivateAlertDialog.dismiss();
                } catch (Exception e) {
                    Log.e("XunCheBLEActivity", "dismiss 未激活弹窗异常: " + e.getMessage());
                }
            }
            mActivateAlertDialog = null;
        }

        // 释放地图
        if (mapOperator != null) {
            mapOperator.onDestroy();
        }

        super.onDestroy();

    }

    /**
     * Toggles the bar panel. The arrow turns to 180 degrees while the panel is hidden and back to
     * 0 when the panel is shown.
     */
    private void clickpage2bt7() {
        if (binding.barcontent.getVisibility() == View.VISIBLE) {
            binding.barcontent.setVisibility(View.GONE);
            binding.page2bt7.animate().rotation(180f);
        } else {
            binding.barcontent.setVisibility(View.VISIBLE);
            binding.page2bt7.animate().rotation(0);
        }
    }
    /**
     * Runs from initViews when permissions are already present, and again once the permission
     * prompt grants everything. Each call replaces the click listeners rather than adding more,
     * and it re-fetches the default adapter over the one chosen in initViews.
     */
    private void initializeBluetooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            binding.tvble2.setText("设备不支持蓝牙");
            setAllEnabled(false);
            return;
        }
       Log.e("initializeBluetooth", "initializeBluetooth 2");
        // 设置点击事件
        setAllEnabled(true);
        updateBluetoothStatus();

        //查看点击地址详情
        binding.tvcontent5.setOnClickListener(view -> {
            serachAddessActionByGD();
        });
        binding.leftbt1.setOnClickListener(view -> {
            switchMapType();
        });


        //打开导航对话框
        binding.leftbt2.setOnClickListener(view -> {
            clickpage2bt1();
        });

        //返回车的位置
        binding.leftbt3.setOnClickListener(view -> {
            clickCarButton();
        });

        binding.layblestatus.setOnClickListener(view->{
            openBLESearchActivity();
        });

        //设置地图尺寸
        binding.bigLay.setOnClickListener(view -> {
            //放大地图
            MapSetZoomSizeInOrOut(false);
        });
        // bigLay passes false, which zooms in; smallLay passes true, which zooms out.
        binding.smallLay.setOnClickListener(view -> {
            //缩小地图
            MapSetZoomSizeInOrOut(true);
        });
              // 查询寻呼波
        binding.btloopsend.setOnClickListener(view -> {
            //发送循环搜索请求包
            if (isSearching) {
                stopSearchFunction();
            } else {
                startSearchFunction();
            }

            // Runs after either branch. When startSearchFunction returns early without starting,
            // this only redraws the unchanged label.
            updateButtonState();
        });
        binding.leftbt4.setOnClickListener(view -> {
            //我的位置
            if (mylat == 0 && mylng == 0) return;
            // mylat/mylng are already in the map's coordinates, so no WGS-84 conversion is used
            // here, unlike the car button. Both being 0 means no location fix has arrived yet.
            mapOperator.moveCamera(mylat, mylng);
        });

        binding.page2bt7.setOnClickListener(view -> {
            clickpage2bt7();
        });

    }
    //-------------------- 蓝牙相关 --------------------
    private boolean hasRequiredPermissions() {
        // Returns false at the first entry not granted, so every entry of REQUIRED_PERMISSIONS
        // must be granted.
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.e("hasRequiredPermissions", "hasRequiredPermissions=false");
                return false;
            }
        }
        return true;
    }

    private void requestPermissions() {
        // The answer arrives in onRequestPermissionsResult under code 101. This no-argument method
        // is separate from the framework requestPermissions(String[], int) used for location.
        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS,REQUEST_BLUETOOTH_PERMISSIONS);
    }
    /**
     * Rereads the adapter each time the screen returns to the foreground, on top of the receiver's
     * state updates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapOperator != null) {
            mapOperator.onResume();
        }
        updateBluetoothStatus();

    }
    private void setReceiver() {
        // The filter covers every action the receiver branches on, plus several loop-send actions.
        // Registration is non-exported on both API paths, which is why the debug menu's simulated
        // broadcasts set this package.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("com.dravenex.ble.STATE_CHANGE");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_FINISH");
        filter.addAction("com.dravenex.ble.BluetoothLeService.ACTION_RECEIVE_DAILOG");
        filter.addAction("com.dravenex.ble.BluetoothLeService.ACTION_LORA_BLE_DATA");
        filter.addAction("com.dravenex.carsafe.ble.LOOP_SEND_STARTED");
        filter.addAction("com.dravenex.carsafe.ble.LOOP_SEND_STOPPED");
        filter.addAction("com.dravenex.carsafe.ble.LOOP_SEND_ALREADY_STARTED");
        filter.addAction("com.dravenex.carsafe.ble.LOOP_SEND_FAILED");
        filter.addAction("com.dravenex.carsafe.ble.LOOP_SEND_WAITING_CONNECT");
        filter.addAction("com.dravenex.carsafe.ble.LOOP_SEND_CONNECTING");
        filter.addAction("com.dravenex.carsafe.ble.LOOP_SEND_CONNECT_SUCCESS");
        filter.addAction("com.dravenex.carsafe.ble.BINDING_ACTIVATE_REQUIRED");
        filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        // 兼容高版本Android系统
        if (Build.VERSION.SDK_INT >= 33) {
            //如果API >= 33时则用以下注册方式：
            registerReceiver(bluetoothStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            //如果API < 33时则用广播原来的方式
            ContextCompat.registerReceiver(this, bluetoothStateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

    }

    /**
     * 记录循环下发流程日志
     */
    private void logLoopSendStep(String message) {
       Log.e("XunCheBLEActivity","循环下发流程:"+message);
    }
    /**
     * When permissions and the adapter are present, shows on or off from the live adapter.
     * Otherwise it writes the no-permission text to tvble2, which updateTv4ShowAndClick later
     * replaces with the connection state.
     */
    private void updateBluetoothStatus() {
        // 检查权限和蓝牙适配器
        if (hasRequiredPermissions() && bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                setSwitchChecked(true);
            } else {
                setSwitchChecked(false);
            }
        } else {
            binding.tvble2.setText("蓝牙状态: 无权限查看");
            setAllEnabled(false); // 禁用所有控件
        }

    }
//------------------------------蓝牙开关------------------------

    private void enableBluetooth() {
        // From API 31 the system enable prompt is launched once BLUETOOTH_CONNECT is granted, and
        // its answer returns to onActivityResult under REQUEST_ENABLE_BT. Below that, enable()
        // returns whether the change was started, and the final state arrives through the
        // receiver.
        try {

            // Android 12及以上版本请求系统开启蓝牙
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // 检查蓝牙连接权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            REQUEST_ENABLE_BT);
                } else {
                    requestPermissions();
                }
            } else {
                // Android 11及以下版本使用传统方式
                if (bluetoothAdapter.enable()) {
                    Toast.makeText(this, context.getString(R.string.xctv21), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, context.getString(R.string.xctv17), Toast.LENGTH_SHORT).show();
                    // 更新状态
                    updateBluetoothStatus();
                }
            }
        } catch (SecurityException e) {
            // A missing permission shows up as a SecurityException. It is logged, the failure
            // toast is shown and the label is reread.
            Log.e("enableBluetooth", "开启蓝牙权限错误", e);
            Toast.makeText(this, context.getString(R.string.xctv17), Toast.LENGTH_SHORT).show();
            // 更新状态
            updateBluetoothStatus();
        }
    }
    /**
     * Dispatches by API level: 33 and above use the retrying path, 31 and 32 the delayed path, and
     * older releases call disable() directly.
     */
    private void disableBluetooth() {
        try {
            // Android 13 (API 33) 及以上版本特殊处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                disableBluetoothForAndroid13();
            }
            // Android 12 (API 31-32)
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                disableBluetoothForAndroid12();
            }
            // Android 11及以下版本使用传统方式
            else {
                if (bluetoothAdapter.disable()) {
                    Toast.makeText(this, context.getString(R.string.xctv22), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, context.getString(R.string.xctv17), Toast.LENGTH_SHORT).show();
                    // 更新状态
                    updateBluetoothStatus();
                }
            }
        } catch (SecurityException e) {
            Log.e("disableBluetooth", "关闭蓝牙权限错误", e);
            Toast.makeText(this, context.getString(R.string.xctv17), Toast.LENGTH_SHORT).show();
            // 更新状态
            updateBluetoothStatus();
        }
    }
    /**
     * 专门处理Android 12关闭蓝牙
     */
    private void disableBluetoothForAndroid12() {
        // disable() runs 500 ms later on a Handler of the calling thread. isEnabled is rechecked
        // at that point, so an adapter that is already off only refreshes the label.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED) {

            // 延迟操作，避免立即操作失败
            new Handler().postDelayed(() -> {
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.disable();
                    Toast.makeText(this, context.getString(R.string.xctv22), Toast.LENGTH_SHORT).show();
                } else {
                    // 蓝牙已经关闭
                    updateBluetoothStatus();
                }
            }, 500); // 延迟0.5秒
        } else {
            requestPermissions();
        }
    }
    /**
     * 重新检查蓝牙状态
     */
    private void checkBluetoothStateAfter2sec() {
        // 重新检查蓝牙状态
        updateBluetoothStatus();

    }
    /**
     * 专门处理Android 13+关闭蓝牙
     * 增强版本：添加验证机制，确保蓝牙真正关闭
     */
    private void disableBluetoothForAndroid13() {
        // Makes one disable() attempt. On success it checks again 1500 ms later, and if the
        // adapter is still on it calls disable() once more without a further check. A false result
        // shows the failure toast at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED) {

            // 首次尝试关闭蓝牙
            boolean requestResult = bluetoothAdapter.disable();

            if (requestResult) {
                Toast.makeText(this, context.getString(R.string.xctv22), Toast.LENGTH_SHORT).show();

                // 验证机制，等待1.5秒后检查蓝牙状态
                new Handler().postDelayed(() -> {
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                        // 蓝牙未关闭，再次尝试
                        Log.w("disableBluetoothForAndroid13", "蓝牙未关闭，再次尝试");
                        bluetoothAdapter.disable();
                        Toast.makeText(this, context.getString(R.string.xctv22), Toast.LENGTH_SHORT).show();
                    } else {
                        // 蓝牙已成功关闭
                        updateBluetoothStatus();
                    }
                }, 1500); // 验证延迟时间

            } else {
                Toast.makeText(this, context.getString(R.string.xctv17), Toast.LENGTH_SHORT).show();
                updateBluetoothStatus();
            }
        } else {
            requestPermissions();
        }
    }
    //-------------蓝牙开关的系统回调 --------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the system enable prompt, and either outcome rereads the adapter. Request 2
        // comes from openBLESearchActivity.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, context.getString(R.string.xctv18), Toast.LENGTH_SHORT).show();
                updateBluetoothStatus();
            } else {
                Toast.makeText(this, context.getString(R.string.xctv23), Toast.LENGTH_SHORT).show();
                updateBluetoothStatus();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {//result_ok
                // RESULT_OK carries the chosen device's name and MAC. Both go into PublicVarClass
                // for the header, the MAC also goes to the controller, and auto-connect runs if
                // the BLEAuto flag, which initViews set to true, is still on.
                String deviceName = data.getStringExtra("name");
                String address = data.getStringExtra("mac");
                Log.e("onActivityResult", "mDeviceAddress=" + address);
                PublicVarClass.sharedCenter().setMAC(address);
                PublicVarClass.sharedCenter().setBLEName(deviceName);
                BLEController.sharedCenter().setMAC(address);
                Boolean shouldAutoConnect = PublicVarClass.sharedCenter().getBLEAuto();
                BLEController.sharedCenter().setAutoType(shouldAutoConnect);
                if (shouldAutoConnect) {
                    BLEController.sharedCenter().autoconnect();
                }

                updateTvcontent1Show();
                updateTv4ShowAndClick();
            } else if (resultCode == 404) {//删除了
                Log.e("onActivityResult", "resultCode==404");
                Boolean shouldAutoConnect = PublicVarClass.sharedCenter().getBLEAuto();
                BLEController.sharedCenter().setAutoType(shouldAutoConnect);
                if (shouldAutoConnect) {
                    BLEController.sharedCenter().autoconnect();
                }

                updateTvcontent1Show();
                updateTv4ShowAndClick();
            }
        }
    }

    //----权限的系统回调接口----
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS) {
            // An empty result array means the prompt was interrupted. Nothing changes, and the
            // prompt is not repeated.
            if (grantResults == null || grantResults.length == 0) {
                Log.w("Permission", "权限请求被取消");
                return;
            }

            // initializeBluetooth runs only when every requested permission was granted. A single
            // denial leaves the buttons without listeners.
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                initializeBluetooth();
            } else {
                // 检查是否点击了"不再询问"
                boolean neverAsk = false;
                // neverAsk becomes true as soon as any requested permission reports no rationale,
                // which adds the go-to-settings hint to the toast.
                for (String permission : permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        neverAsk = true;
                        break;
                    }
                }

                if (neverAsk) {
                    Toast.makeText(this, context.getString(R.string.xctv17) + "，请到设置开启权限",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, context.getString(R.string.xctv17),
                            Toast.LENGTH_LONG).show();

                }
            }
        }else if(requestCode==Constant.LOCATION_PERMISSION_REQUEST_CODE){
            // Both coarse and fine location must be granted before the map's my-location layer is
            // set up; a partial grant only logs.
            Log.e("Permission", "onRequestPermissionsResult");
            if(mapOperator !=null){
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    initLocationShow();
                }else{
                    Log.e("Permission", "没有权限");
                }
            }
        }
    }


    /**
     * 更新开关的UI状态
     */
    private void setSwitchChecked(boolean isChecked) {
        // Drives only tvble1 and the icon. tvble2 is left to the connection-state and permission
        // messages.
        if(isChecked == true){
            binding.tvble1.setText(getString(R.string.xctv18));
            binding.imageble.setImageResource(R.drawable.bleon);
        }else{
            binding.tvble1.setText(getString(R.string.xctv15));
            binding.imageble.setImageResource(R.drawable.bleoff);
        }
    }

    /**
     * 按钮点击处理
     */
    private void handleBluetoothToggle() {
        Log.e("handleBluetoothToggle","handleBluetoothToggle");
        if (!hasRequiredPermissions()) {
            requestPermissions();
            return;
        }

        if (bluetoothAdapter == null) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        if (bluetoothAdapter.isEnabled()) {
            disableBluetooth();

        } else {
            enableBluetooth();
        }
    }

    //打开蓝牙搜索界面
    private void openBLESearchActivity(){
        // Request code 2 routes the chosen or removed device back through onActivityResult, and
        // imei is passed along to that screen.
        Log.i("openBLESearchActivity", "openBLESearchActivity");
        Intent intent = new Intent();
        intent.putExtra("imei",imei);
        intent.setClass(context, BLESearchToAddActivity.class);
        startActivityForResult(intent, 2);

    }


    private void updateTv4ShowAndClick(){
        // tvble2 shows the controller's connection-state string, replacing any permission message
        // there.
        binding.tvble2.setText(BLEController.sharedCenter().getmConnectionStateString());

    }
//---------------测试用的，总用弹窗，发送相关的指令-------------
    public void showSingleAlertDialog() {
        // Debug menu. The item index, counted from 0, selects the case in onClick below, so
        // reordering items means reordering the cases to match.
        String title = "指令列表(当前模式:"+model+")";

        String deviceInfo = "设备:"+imei+",下发激活指令";
        // Same text as the search command: imei 123 gives "mode,7,123,10,5". Sending it from item
        // 6 leaves isSearching and isSendMode7 unchanged, so replies are parsed only if a search
        // already set isSendMode7.
        String xunhucmd = "mode,7," + imei + ",10,5";

        String[] items = {
                "查询蓝牙收发的历史记录",
                "蓝牙下发查询软件参数(param)",
                "模拟蓝牙返回提醒设备没激活(模拟)",
                "点击切换模式 K8/NS39",
                deviceInfo,
                "模拟触发 K8/NS39 蓝牙lora包数据(模拟)",
                "蓝牙下发 寻呼指令(" + xunhucmd + ")",
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which 参数表示选项的索引，从 0 开始
                switch (which) {
                    case 0:

                        showHistoryDialog();
                        break;
                    case 1:
                        // Index 1 uses the int overload of setSendWithType with 0, unlike the
                        // string commands of the other items.
                        BLEController.sharedCenter().setSendWithType(0);
                        break;
                    case 2:
                        // 模拟绑定未激活
                        String cmdParam = "Please activate the pager";
                        // Simulated reply: the text is encrypted to hex, turned back into bytes
                        // and broadcast to this package as ACTION_DATA_AVAILABLE. It takes the
                        // same receiver path as real BLE data, which in this activity only logs
                        // the hex to history.
                        String encryptedHex = DomilinkBLEEncryptor.encryptData(cmdParam).getRes();

                        Intent intent = new Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
                        intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", DomilinkBLEEncryptor.hexStringToBytes(encryptedHex));
                        intent.setPackage(XunCheBLEActivity.this.context.getPackageName());  // 指定包名最高效
                        XunCheBLEActivity.this.context.sendBroadcast(intent);
                        break;
                    case 3:
                        //点击切换模式 K8/NS39
                        model = model.equals("K8")?"NS39":"K8";
                        Toast toast = Toast.makeText(context, "切换到模式:"+model, Toast.LENGTH_SHORT);
                        toast.show();
                        break;
                    case 4:
                        //点击下发激活指令
                        String ema2_value = SM4Encryption.createImeiActiveCode(imei);
                       addHistoryEntry("发送指令:"+ema2_value);
                        BLEController.sharedCenter().setSendWithType(ema2_value);
                        break;
                    case 5:
                        //点击触发  K8/NS39 蓝牙lora包数据(模拟)

                        String testData;
                        // Each model has a fixed sample packet, which is encrypted and broadcast
                        // the same way as item 2 and also reaches the raw-data branch of the
                        // receiver.
                        if(model.equals("K8")){
                            testData = "797900260b70001c0108668580745714431271190c030b010872027c66010c2b6a33732b742b005b25a50d0a";
                        }else{
                            testData = "797900210BA01908668580745945770000000000000000000000000000018622000000BB950D0A";

                        }
                        String encryptedHex2 = DomilinkBLEEncryptor.encryptData(testData).getRes();

                        Intent intent2 = new Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
                        intent2.putExtra("com.example.bluetooth.le.EXTRA_DATA", DomilinkBLEEncryptor.hexStringToBytes(encryptedHex2));
                        intent2.setPackage(XunCheBLEActivity.this.context.getPackageName());  // 指定包名最高效
                        XunCheBLEActivity.this.context.sendBroadcast(intent2);
                        break;
                    case 6:
                        addHistoryEntry("发送指令:" + xunhucmd);
                        BLEController.sharedCenter().setSendWithType(xunhucmd);
                        break;
                    default:
                        break;
                }
                // Dismisses after every choice, including the choice that opens the history
                // dialog.
                dialog.dismiss();
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * Callable from any thread, because the append is posted to the main looper. The timestamp is
     * taken when the post runs, and entries keep the order they were posted in.
     */
    public void addHistoryEntry(String text) {
        uiHandler.post(() -> {
            String display = formatWithTimestamp(text);
            historyList.add(display);
        });
    }
    /**
     * Lists entries newest first by walking the list backwards, with a blank line between them. An
     * empty list gives an empty message.
     */
    public void showHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("历史记录");

        // 构建消息
        StringBuilder all = new StringBuilder();
        for (int i = historyList.size() - 1; i >= 0; i--) {
            all.append(historyList.get(i)).append("\n\n");
        }
        builder.setMessage(all.toString());

        // 关闭按钮
        builder.setPositiveButton("关闭", null);

        // 清空按钮
        builder.setNegativeButton("清空", (dialog, which) -> {
            // The dialog text was built before the list is cleared, so an open dialog still shows
            // the old entries until it closes.
            historyList.clear();
            Log.e("XunCheBLEActivity", "历史记录已清空");
        });

        // 仅在Context有效时显示
        AlertDialog dialog = builder.create();
        if (isContextActive()) {
            dialog.show();
        }
    }
    /**
     * 检查当前 Context 是否有效（Activity 未结束）
     */
    private boolean isContextActive() {
        // Because context is this activity, the result here is !isFinishing().
        if (context == null) return false;

        // 如果是 Activity 类型的 Context，检查是否结束
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }

        // 其他类型的 Context 认为是有效的
        return true;
    }
    private String formatWithTimestamp(String text) {
        // Null or empty text gives "", which addHistoryEntry still appends as a blank entry. Other
        // text comes out as the MM-dd HH:mm:ss time, then "-> ", then the text.
        if (TextUtils.isEmpty(text)) return "";
        return timeFormatter.format(new Date()) + "-> " + text;
    }
    /**
     * Must run on the main thread, and its caller posts it through uiHandler. A finishing activity
     * gets a history note instead of a dialog.
     */
    private void showBleStatusAlert(String title, String bleStrStatus) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 设置标题和内容
        builder.setTitle(title);
        builder.setMessage(bleStrStatus);

        // 确定按钮
        builder.setPositiveButton(context.getString(R.string.sure), (dialog, which) -> {
            dialog.dismiss();
        });

        // 创建对话框
        AlertDialog dialog = builder.create();

// 只在 Context 有效时显示弹窗
            if (isContextActive()) {
                dialog.show();
            } else {
                addHistoryEntry("弹出showBleStatusAlert失败");
            }
        }

    // 跟踪未激活提醒弹窗
    private AlertDialog mActivateAlertDialog;

    /**
     * Posted, so it can be called from the receiver at any time. While one reminder is showing, a
     * repeat is skipped instead of stacking a second dialog.
     */
    private void showActivateRequiredAlert() {
        uiHandler.post(() -> {
            // 检查Context是否有效
            if (!isContextActive()) {
                addHistoryEntry("弹出未激活提醒失败");
                return;
            }

            // 弹窗已显示时跳过
            if (mActivateAlertDialog != null && mActivateAlertDialog.isShowing()) {
                Log.d("XunCheBLEActivity", "未激活提醒弹窗已显示，跳过重复弹出");
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.activate_required_title);
            builder.setMessage(R.string.activate_required_message);

            builder.setPositiveButton(context.getString(R.string.sure), (dialog, which) -> {
                dialog.dismiss();
            });

            // 关闭时清除弹窗引用
            builder.setOnDismissListener(dialog -> {
                // Cleared on its own dismiss so the next reminder can show. onDestroy also dismisses
                // and clears it.
                if (mActivateAlertDialog == dialog) {
                    mActivateAlertDialog = null;
                }
            });

            mActivateAlertDialog = builder.create();
            mActivateAlertDialog.show();
        });
    }
    //---------------标签页1----------------
    private double mylat = 0;
    /**
     * Phone position from the map's location listener, in the map's own coordinates. 0,0 means no
     * fix yet.
     */
    private double mylng = 0;

    // 地图操作器
    private MapOperator mapOperator;

    /**
     * Creates the AMap-backed operator inside laycontent at zoom level 17, then the marker
     * manager, which needs mapOperator to exist. Location setup and the jump to the intent's
     * position wait for the map-loaded callback.
     */
    private void initMap(Bundle savedInstanceState) {

        mapOperator = MapFactory.createMapOperator(context, MapFactory.TYPE_AMAP);
        mapOperator.initMap(this, savedInstanceState, binding.laycontent);
        // 设置地图默认缩放级别
        mapOperator.setZoomLevel(17f);
        // 初始化标记管理器
        markerManager = new XunCheMapMarkerManager(mapOperator, context);
        // Tapping a marker makes its result the current device position, so the address,
        // navigation and car button all follow the tapped point.
        markerManager.setOnMarkerClickListener(new XunCheMapMarkerManager.OnMarkerClickListener() {
            @Override
            public void onProtocolMarkerClick(MarkerWrapper markerWrapper, ProtocolParser.Protocol0BResult result, int index) {
                // 1. 更新参数显示
                XunCheBLEActivity.this.updateParamView(result);

                // 2. 保存点击的经纬度
                curlat = result.latitude;
                curlng = result.longitude;

                // 3. 搜索地址
                serachAddessActionByGD();

                // 4. 移动地图视角到标记点
                mapOperator.moveCameraByGPS84(curlat, curlng);

            }

        });

        // 设置地图加载完成监听器
        mapOperator.setOnMapLoadedListener(new MapOperator.OnMapLoadedListener() {
            @Override
            public void onMapLoaded(boolean isSuccess, String errorMessage) {
                // Only a successful load starts location setup and moves the camera to
                // curlat/curlng; after a failure neither happens.
                if (isSuccess) {
                    Log.e("onMapLoaded", "地图初始化完成");
                    // 地图加载完成后，启用定位
                    enableMyLocation();
                    clickCarButton();

                } else {
                    Log.e("onMapLoaded", "地图初始化失败");
                }
            }
        });
    }
    //设置大小地图
    private void MapSetZoomSizeInOrOut(Boolean setzoomout) {
        // true zooms out and false zooms in. Nothing happens while mapOperator is null.
        if (mapOperator != null) {
            if (setzoomout) {
                mapOperator.zoomOut();
            } else {
                mapOperator.zoomIn();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapOperator.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapOperator.onSaveInstanceState(outState);
    }
    /**
     * Set in initMap. Results that arrive before then are dropped by addMarkers.
     */
    private XunCheMapMarkerManager markerManager;

    /**
     * The model is passed with each result, so marker handling follows the current variant.
     */
    private void addMarkers(ProtocolParser.Protocol0BResult result) {
        if (markerManager == null) {
            return;
        }

        // 使用标记管理器添加或更新标记
        markerManager.addProtocolMarker(result, model);
    }

    /**
     * 更新参数显示（显示被点击标记的参数）
     * @param result 被点击的标记的协议结果
     */
    private void updateParamView(ProtocolParser.Protocol0BResult result) {
        // Shows signal strength as label:value and the result's datetime in yyyy-MM-dd HH:mm:ss. A
        // null result leaves the panel unchanged.
        if (result == null) {
            return;
        }

        binding.tvstatus.setText(context.getString(R.string.xctv20) + ":" + result.getRssiString());
        binding.tvcontent4.setText(TimeTool.convertLongTimeToString(result.datetime, "yyyy-MM-dd HH:mm:ss"));
            }
    //添加测试数据到地图
    private void setTestData() {
        // Builds five synthetic results. Each coordinate gets random*0.2-0.1 added, so latitude
        // lies in [39.8042, 40.0042). rssi is (int)(random*20) - 60, which spans -60 to -41.
        List<ProtocolParser.Protocol0BResult> testResults = new ArrayList<>();

        // 模拟5个寻呼波位置
        for (int i = 0; i < 5; i++) {
            ProtocolParser.Protocol0BResult result = new ProtocolParser.Protocol0BResult();

            // 随机生成经纬度（北京附近）
            double lat = 39.9042 + (Math.random() * 0.2 - 0.1);  // 北京纬度±0.1
            double lng = 116.4074 + (Math.random() * 0.2 - 0.1); // 北京经度±0.1
            result.latitude = lat;
            result.longitude = lng;
            result.rssi = (int) (Math.random() * 20) - 60; // 随机信号强度 -60 到 -40 dBm
            // Serials run from BATCH-0 to BATCH-4, and all five are added in one call as NS39.
            result.SN = "BATCH-" + i;
            result.datetime = System.currentTimeMillis();
            testResults.add(result);
        }

        // 批量添加标记
        markerManager.addProtocolMarkers(testResults, "NS39");
    }
    //---------------标签页0----------------
    /**
     * 更新按钮状态和文本
     */
    private void updateButtonState() {
        // Only the label changes: xctv8 while searching, xctv7 otherwise.
        if (isSearching) {
            binding.tvble3.setText(R.string.xctv8);

        } else {
           binding.tvble3.setText(R.string.xctv7);
        }

    }

    /**
     * 开始搜索功能 - 查询寻呼波功能实现
     */
    private void startSearchFunction() {
        // 检查蓝牙地址是否为空
        Log.d("Search", "开始搜索...");

        // Checks run in order, and the first failure stops the search. No saved MAC opens the
        // device picker, no adapter gives a toast, an adapter that is off opens the enable sheet,
        // and a connection not at STATE_FINISH gives the disconnect toast.
        if (TextUtils.isEmpty(PublicVarClass.sharedCenter().getMAC())) {
            Log.d("Search", "判断蓝牙地址为空，跳转到添加寻呼机页面");
            // 蓝牙地址为空，跳转到添加寻呼机页面
            openBLESearchActivity();
            return;
        }
        // 检查蓝牙适配器是否可用
        if (bluetoothAdapter == null) {
            Toast.makeText(this, getString(R.string.xctv11), Toast.LENGTH_SHORT).show();
            return;
        }
        // 检查蓝牙是否开启
        if (!bluetoothAdapter.isEnabled()) {

            // The sheet's confirm button launches the system enable prompt under
            // REQUEST_ENABLE_BT, which onActivityResult handles. The search is not resumed after
            // that, so the user must start it again.
            BluetoothBottomSheetDialog dialog=new BluetoothBottomSheetDialog(context);
            dialog.setOnDialogButtonClickListener(new BluetoothBottomSheetDialog.OnDialogButtonClickListener() {
                @Override
                public void onConfirmButtonClicked() {
                    // 请求系统开启蓝牙
                    try {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onDialogDismissed() {
                }
            });
            dialog.showBluetoothDialog();
            return;
        }
        // Only the finished connection state counts as ready; every other controller state is
        // treated as disconnected.
        if(BLEController.sharedCenter().getmConnectionState()!= BLEState.STATE_FINISH){
            Log.d("Search", "蓝牙没有连接");
            Toast.makeText(context, context.getString(R.string.disconnect), Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading dialog opens and both flags are set before the command goes out, so a reply
        // that arrives at once is already parsed.
        showLoadingDialog();

        isSendMode7 = true;
        isSearching = true;
        updateButtonState();

        // 发送模式7查询命令
        String searchCommand = "mode,7," + imei + ",10,5";
        BLEController.sharedCenter().setSendWithType(searchCommand);

    }

    /**
     * Created once and then reused. It cannot be cancelled, and its button calls
     * stopSearchFunction. Exceptions while showing it are logged rather than thrown.
     */
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBLELoopSendStartDialog == null) {
                        mBLELoopSendStartDialog = new BLELoopSendStartDialog(context);
                        mBLELoopSendStartDialog.setCancelable(false);
                        mBLELoopSendStartDialog.setOnLoopSendSureButtonClickListener(new BLELoopSendStartDialog.OnLoopSendSureButtonClickListener() {
                            @Override
                            public void onClick() {
                                stopSearchFunction();
                            }
                        });
                    }
                    if (!mBLELoopSendStartDialog.isShowing()) {
                        mBLELoopSendStartDialog.show();
                    }
                } catch (Exception e) {
                    Log.e("BLESearchToAddActivity", "显示加载对话框异常: " + e.getMessage());
                }
            }
        });
    }
    /**
     * Called once a valid position has been drawn. The instance is kept for the next search.
     */
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBLELoopSendStartDialog != null && mBLELoopSendStartDialog.isShowing()) {
                        mBLELoopSendStartDialog.dismiss();
                    }
                } catch (Exception e) {
                    Log.e("BLESearchToAddActivity", "隐藏加载对话框异常: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 停止搜索功能
     */
    private void stopSearchFunction() {
        // Clears only isSearching and the label. isSendMode7 stays set, so later packets for this
        // imei still update the map, and the loading dialog is not closed here.
        Log.d("Search", "结束搜索...");

        isSearching = false;
        updateButtonState();
    }
//-----头部区块--------
    private void updateTvcontent1Show() {
        // The header shows name(mac) when a MAC is saved and is blank otherwise. A null name
        // prints as "null" before the MAC.
        String mac = PublicVarClass.sharedCenter().getMAC();
        String deviceName =  PublicVarClass.sharedCenter().getBLEName();
        if (TextUtils.isEmpty(mac)) {
            binding.tvname.setText("");
        } else {
            binding.tvname.setText(deviceName + "(" + mac + ")");
        }
    }

    //移动到车的位置
    private void clickCarButton() {
        // Needs both coordinates non-zero, so a point exactly on the equator or the prime meridian
        // is not moved to. The camera call takes WGS-84.
        if (curlat != 0 && curlng != 0) {
            mapOperator.moveCameraByGPS84(curlat, curlng);
        }
    }
    //切换地图类型
    private void switchMapType() {
        // leftbt1's selected state doubles as the map-type flag: selected means satellite.
        if (binding.leftbt1.isSelected()) {
            binding.leftbt1.setSelected(false);
            mapOperator.setMapType(MapOperator.MapType.NORMAL);
        } else {
            binding.leftbt1.setSelected(true);
            mapOperator.setMapType(MapOperator.MapType.SATELLITE);
        }
    }

    //打开导航对话框
    private void clickpage2bt1(){
        // Opens navigation to curlat/curlng only when both are non-zero.
        if (curlat != 0 && curlng != 0) {
            NaviDailog dailog=new NaviDailog();
            dailog.initData(context,curlat,curlng);
            dailog.show();
        }
    }
    /**
     * 初始化定位
     */
    private void initLocationShow() {
        // 使用 customizeAMap 进行高德地图特有的定位设置
        mapOperator.customizeAMap(new MapOperator.AMapCustomizer() {
            @Override
            public void customize(AMap aMap) {
                // Continuous location with a 2000 ms interval. Each fix updates mylat/mylng, and a
                // null fix shows the location error toast instead.
                if (aMap != null) {
                    // 定位
                    MyLocationStyle myLocationStyle = new MyLocationStyle();
                    myLocationStyle.interval(2000);/*设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。*/
                    myLocationStyle.myLocationType(6);
                    myLocationStyle.showMyLocation(true);
                    aMap.setMyLocationStyle(myLocationStyle);

                    aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                        @Override
                        public void onMyLocationChange(Location location) {
                            if (location != null) {
                                mylat = location.getLatitude();
                                mylng = location.getLongitude();
                            } else {
                                Toast.makeText(context, context.getString(R.string.locerror), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    aMap.setMyLocationEnabled(true);
                }
            }
        });
    }

    // 有定位权限时开启定位，否则询问权限
    private void enableMyLocation() {
        // 判断是否有定位权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 地图可用时初始化定位显示
            mapOperator.customizeAMap(new MapOperator.AMapCustomizer() {
                @Override
                public void customize(AMap aMap) {
                    if (aMap != null) {
                        // With both location permissions, the map is fetched through
                        // customizeAMap, and initLocationShow then fetches it again itself. The
                        // outer aMap is used only for its null check.
                        initLocationShow();
                    }
                }
            });


        } else {
            Log.e("page2Fragment", "requestPermissions");
            // Without permissions a rationale dialog is built. Choosing position 0 calls the
            // framework requestPermissions(String[], int), whose answer comes back in the
            // LOCATION_PERMISSION_REQUEST_CODE branch of onRequestPermissionsResult.
            AskLocationPermissionDialog askLocationPermissionDialog = new AskLocationPermissionDialog(context, new AskLocationPermissionDialog.OnSureButtonClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == 0) {
                        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                        requestPermissions(permissions, Constant.LOCATION_PERMISSION_REQUEST_CODE);
                    }
                }
            });
        }
    }
    //----------根据经纬度获取详细地址----------

    private GoogleGeocoder geocoder = null;

    /**
     * Created on the first address search and reused after that, so cancelAllRequests in later
     * searches acts on the same instance.
     */
    private void initAMapReverseGeocoderEx() {
        // 后续直接使用成员变量，无需重复创建
        geocoder = new GoogleGeocoder(context);
    }

    /**
     * 逆地理编码搜索方法
     * 功能：将经纬度转换为详细地址，并更新到界面
     */
    private void serachAddessActionByGD() {
        // 初始化逆地理编码成员变量（如果尚未初始化）
        if (geocoder == null) initAMapReverseGeocoderEx();

        // 检查坐标有效性（避免无效坐标调用地图API）
        if (curlat == 0 || curlng == 0) {
            // Either coordinate being 0 ends the lookup. This is stricter than
            // isValidLocationWithLog, which rejects 0 only when both are 0. Past this point,
            // earlier requests are cancelled so only the newest reply sets the address, and the
            // WGS-84 pair is converted to GCJ-02 for the lookup.
            return;
        }

        // 取消之前的搜索
        geocoder.cancelAllRequests();

        // 将当前GPS坐标转换为GCJ坐标
        double[] latAndLng = PositionUtil.gps84_To_Gcj02(curlat,
                curlng);

        // 执行逆地理编码搜索
        geocoder.reverseGeocode(latAndLng[0],latAndLng[1],  mGeocodeCallback);
    }

    /**
     * 逆地理编码回调接口实现
     * 处理地图服务商返回的地址解析结果
     */
    private GoogleGeocoder.GeocodeCallback mGeocodeCallback = new GoogleGeocoder.GeocodeCallback() {
        /**
         * 逆地理编码搜索成功回调方法
         * 当通过经纬度成功解析到地址信息时触发
         */
        @Override
        public void onSuccess(String address) {
            // 记录一个日志
            Log.e("AMapReverseGeocoderEx", "address=" + address);
            // 发送地址消息更新界面
            Message message = new Message();
            // what 5 is the code the handler turns into an address update; the string travels as
            // obj and is set on tvcontent5 on the main thread.
            message.what = 5;
            message.obj = address;
            handler.sendMessage(message);
        }

        @Override
        public void onFailure(String error) {
            Log.e("AMapReverseGeocoderEx", "error=" + error);
            // sendErrorCode ignores the code, so any failure puts "loading" back into the address
            // text.
            XunCheBLEActivity.this.sendErrorCode(99801);
        }
    };


    /**
     * 地址解析失败时，将地址文本设为默认的"loading"
     */
    private void sendErrorCode(int iCode) {
        Message message = new Message();
        message.what = 5;
        message.obj = "loading";
        handler.sendMessage(message);

    }

    /**
     * Handler消息处理类
     * 用于处理异步消息，特别是更新UI界面组件
     */
    private Handler handler = new Handler() {
        // The Handler is created during construction on the main thread, so its no-argument
        // constructor takes the main looper, and geocoder callbacks reach the views through it.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // 根据消息类型执行相应操作
            switch (msg.what) {
                // what 0 shows the data error toast; codes other than 0 and 5 are ignored.
                case 0: {
                    // 数据错误提示
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 5: {
                    // 更新详细地址文本
                    addShareTextToAddressString(msg.obj.toString());
                    break;
                }

                default:
                    break;
            }
        }
    };

    // 更新详细地址显示
    private void addShareTextToAddressString( String address) {
        binding.tvcontent5.setText(address);
    }
    /**
     * 验证位置是否有效，并输出详细日志
     * @param lat 纬度
     * @param lng 经度
     * @return 位置是否有效
     */
    private boolean isValidLocationWithLog(double lat, double lng) {
        // 明确排除0,0点
        if (lat == 0.0 && lng == 0.0) {
            // Only the exact pair 0,0 is rejected here. For example, (0, 10) passes this check and
            // the range checks below.
            Log.d("LocationValidation", "位置为0,0点，无效");
            return false;
        }

        // 验证经纬度范围
        if (lat < -90.0 || lat > 90.0) {
            // Ranges are inclusive. Latitude 90 and longitude -180 are accepted, while latitude
            // 90.5 or longitude 180.1 is rejected.
            Log.d("LocationValidation", "纬度超出范围: " + lat);
            return false;
        }

        if (lng < -180.0 || lng > 180.0) {
            Log.d("LocationValidation", "经度超出范围: " + lng);
            return false;
        }


        Log.d("LocationValidation", "位置有效: " + lat + ", " + lng);
        return true;
    }

    private void moveMapViewCenter(double lat, double lng) {
    }

    private void setAllEnabled(Boolean b) {
    }



}
