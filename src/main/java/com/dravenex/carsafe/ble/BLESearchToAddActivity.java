/*
 * Screen for scanning nearby Bluetooth Low Energy devices and returning the one the user taps, as
 * "name" and "mac" extras with RESULT_OK, to the calling screen. It also shows the device saved in
 * PublicVarClass and can clear it. onCreate builds the views, gets the adapter and scanner, and
 * asks for runtime permissions: scan and connect on Android 12 and later, location before that.
 * The scan button toggles scanning. If BLEController still reports a connection, it closes that
 * first and sets a flag, and the GATT-disconnected broadcast then starts the scan. Scan results go
 * through a ScanCallback onto the UI thread into DeviceListAdapter, and a Handler timeout stops
 * the scan after 10 seconds. A second receiver, built in registerBindingReceiver, turns
 * binding-progress broadcasts into a loading dialog, toasts and updates to the saved-device row.
 */
package com.dravenex.carsafe.ble;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SafeApplication;
import com.dravenex.carsafe.databinding.BleSearchAddPageBinding;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.ArrayList;
import java.util.List;

public class BLESearchToAddActivity extends BaseActivity {
	/**
	 * Inflated in onCreate before any view is touched; the null checks elsewhere guard calls that
	 * can come late in the lifecycle.
	 */
	private BleSearchAddPageBinding binding;
	private Context context=this;

	private BluetoothAdapter bluetoothAdapter;
	/**
	 * True from startScan until stopBluetoothScan, onScanFailed or onDestroy. Scan callbacks drop
	 * results while it is false, and device taps are refused while it is true.
	 */
	private boolean isScanning;
	private DeviceListAdapter deviceAdapter;
	/**
	 * Set when a scan is requested while BLEController is not disconnected. The GATT-disconnected
	 * receiver consumes it to start the deferred scan, and stopBluetoothScan and the delete button
	 * clear it.
	 */
	private boolean isNeedStartDiscovey = false;


	private static final int REQUEST_ENABLE_BT = 1;
	/**
	 * Created on the UI thread in onCreate, so it posts to the main looper. It only carries the
	 * scan timeout, which is why clearing all its callbacks with null is acceptable.
	 */
	private Handler mHandler;
	
	/**
	 * Asked for below Android 12, where BLE scanning depends on location access.
	 */
	private String[] permissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Asked for on Android 12 and later instead of the location pair.
	 */
	private String[] permissionsForAndroid12 = {
			Manifest.permission.BLUETOOTH_SCAN,
			Manifest.permission.BLUETOOTH_CONNECT
	};

	// 权限请求码
	private static final int REQUEST_PERMISSIONS = 2;

	/**
	 * Kept so checkLocationServicesAndPrompt does not stack a second dialog while one is showing.
	 */
	private AlertDialog locationDialog;


	/**
	 * Taken from the "imei" extra; empty when the intent has no extras or lacks the key.
	 */
	private String imei;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding=BleSearchAddPageBinding.inflate(getLayoutInflater());
		
		binding.imageclose.setOnClickListener(v -> {
			// Leaves with result code 404 rather than RESULT_OK, so the caller can tell a close
			// apart from a device choice.
			closeActivityAction();
		});
		binding.btdelete.setOnClickListener(v -> {
			// Drops any deferred scan start and forgets the saved device before closing the
			// connection, then hides the saved-device row.
			isNeedStartDiscovey = false;
			PublicVarClass.sharedCenter().setBLEAuto(false);
			PublicVarClass.sharedCenter().setMAC("");
			PublicVarClass.sharedCenter().setBLEName("");
			BLEController.sharedCenter().closeBLEToDoSomething();
			updateTvcontent1Show();
		});
		
		Bundle bundle =getIntent()!=null?getIntent().getExtras() : null;
		imei = bundle!=null ? bundle.getString("imei", "") : "";
		
		mHandler = new Handler();
		
		// initViews runs before setContentView because it only needs the inflated binding.
		// Permissions are requested last, once the UI exists.
		initViews();
		initBluetooth();
		setContentView(binding.getRoot());
		
		requestPermissions();
	}
	private void initViews() {
		// Built eagerly here, but showLoadingDialog also recreates it if it is null.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);

		deviceAdapter = new DeviceListAdapter(context);
		binding.listshow.setAdapter(deviceAdapter);

		binding.btstartsearch.setOnClickListener(v -> toggleBluetoothScan());
		binding.btcloseble.setOnClickListener(v -> disableBluetooth());


		deviceAdapter.setmOnClickListener(new DeviceListAdapter.OnClickListener() {
			@Override
			public void onClick(AikaBluetoothDevice device) {
				// Choosing is blocked during a scan; the user must stop scanning or wait for the
				// 10-second timeout.
				if (isScanning){
					Toast.makeText(SafeApplication.getInstance(),getString(R.string.xctv13),Toast.LENGTH_LONG).show();
					return;
				}
				// Marks auto-connect before returning; the name and MAC go back to the caller,
				// which stores them.
				PublicVarClass.sharedCenter().setBLEAuto(true);
				Intent intent = new Intent();
				intent.putExtra("name", device.getName());
				intent.putExtra("mac", device.getAddress());
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		updateTvcontent1Show();
	}
	/**
	 * Shows "name(mac)" from PublicVarClass, for example "Car(11:22:33:44:55:66)". An empty MAC
	 * blanks the row and hides the delete button, whatever the name holds.
	 */
	private void updateTvcontent1Show() {
		String deviceAddress= PublicVarClass.sharedCenter().getMAC();
		String deviceName= PublicVarClass.sharedCenter().getBLEName();
		
		if (TextUtils.isEmpty(deviceAddress)) {
			binding.tvcontent1.setText("");
			binding.btdelete.setVisibility(View.GONE);
		}else {
			binding.tvcontent1.setText(deviceName+"("+deviceAddress+")");
			binding.btdelete.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Prefers BluetoothManager and falls back to the default adapter. With no adapter,
	 * bluetoothLeScanner stays null and toggleBluetoothScan reports it. While Bluetooth is off the
	 * scanner can be null, so onActivityResult fetches it again after the user enables Bluetooth.
	 */
	private void initBluetooth() {
		// 获取蓝牙适配器
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		if (bluetoothManager != null) {
			bluetoothAdapter = bluetoothManager.getAdapter();
		} else {
			// 兼容旧版本
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		
		if (bluetoothAdapter == null) {
			Toast.makeText(this, getString(R.string.xctv12), Toast.LENGTH_SHORT).show();
			return;
		}
		
		bluetoothLeScanner=bluetoothAdapter.getBluetoothLeScanner();
		
		// 检查蓝牙是否开启
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		}
	}

	private void closeActivityAction() {
		Intent returnIntent = new Intent();
		setResult(404,returnIntent);
		finish();
	}
	/**
	 * Collects only the permissions not yet granted for this API level. When none are missing,
	 * devices below Android 12 go on to check location services, because scanning there also needs
	 * location switched on.
	 */
	private void requestPermissions() {
		List<String> permissionsNeeded = new ArrayList<>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			for (String permission : permissionsForAndroid12) {
				if (ContextCompat.checkSelfPermission(this, permission) !=
						PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(permission);
				}
			}
		}else {
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(this, permission) !=
						PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(permission);
				}
			}
		}

		
		if (!permissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this,
					permissionsNeeded.toArray(new String[0]),
					REQUEST_PERMISSIONS);
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				checkLocationServicesAndPrompt();
			}
		}
	}
	/**
	 * Prompts only when location is off and no earlier prompt is still showing. The positive
	 * button opens system location settings, and onResume checks again on return.
	 */
	private void checkLocationServicesAndPrompt() {
		if (!isLocationEnabled() && (locationDialog == null || !locationDialog.isShowing())) {
			locationDialog = new AlertDialog.Builder(this)
					.setTitle("位置服务未开启")
					.setMessage("BLE 扫描需要开启位置服务，是否前往开启？")
					.setPositiveButton("前往开启", (dialog, which) -> {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(intent);
					})
					.setNegativeButton("取消", null)
					.show();
		}
	}
	/**
	 * Location counts as on when either the GPS or the network provider is enabled. A missing
	 * LocationManager or any exception counts as off, which blocks scanning below Android 12.
	 */
	private boolean isLocationEnabled() {

		// 使用 LocationManager 检查
		try {
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (locationManager == null) return false;

			boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			return gpsEnabled || networkEnabled;
		} catch (Exception e) {
			Log.e("BLESearchToAddActivity", "检查位置服务状态异常: " + e.getMessage());
			return false;
		}
	}
	/**
	 * All-or-nothing check over the same set requestPermissions uses; one denied permission makes
	 * startBluetoothScan ask again instead of scanning.
	 */
	private boolean hasAllPermissions() {
		String[] permissionsToCheck;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			permissionsToCheck =permissionsForAndroid12;
		} else {
			permissionsToCheck =permissions;
		}
		
		for (String permission : permissionsToCheck) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Null when there is no adapter or Bluetooth was off when it was fetched; it is fetched again
	 * in toggleBluetoothScan and onActivityResult.
	 */
	private BluetoothLeScanner bluetoothLeScanner;
	
	/**
	 * Checks run in order: adapter present, Bluetooth on (else the bottom sheet), scanner present,
	 * already scanning (then stop). Only after these does it start a scan now or defer it behind
	 * closing the current connection.
	 */
	private void toggleBluetoothScan() {
		if (bluetoothAdapter == null) {
			Toast.makeText(this, getString(R.string.xctv11), Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (!bluetoothAdapter.isEnabled()) {

			BluetoothBottomSheetDialog bluetoothDialog = new BluetoothBottomSheetDialog(context);
			bluetoothDialog.setOnDialogButtonClickListener(new BluetoothBottomSheetDialog.OnDialogButtonClickListener() {
				@Override
				public void onConfirmButtonClicked() {
					// Confirming calls initBluetooth again, which launches the system enable
					// request because the adapter is still off.
					initBluetooth();
				}
				@Override
				public void onDialogDismissed() {

				}
			});
			bluetoothDialog.showBluetoothDialog();
			return;
		}
		
		if (bluetoothLeScanner == null) {
			// 尝试重新获取
			bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
			if (bluetoothLeScanner == null) {
				Toast.makeText(this, "BluetoothLeScanner 不可用", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		if (isScanning) {
			stopBluetoothScan();
			return;
		}
		
		// 检查连接状态
		int connectionState = BLEController.sharedCenter().getmConnectionState();
		// Any state other than disconnected closes the connection first. The scan then starts from
		// the receiver when the GATT-disconnected broadcast arrives, but only while the activity
		// is started.
		if (connectionState != BLEState.STATE_DISCONNECTED) {
			isNeedStartDiscovey = true;
			BLEController.sharedCenter().closeBLEToDoSomething();
		} else {
			startBluetoothScan();
		}
	}
	

	private ScanCallback scanCallback;
	
	/**
	 * Built once, lazily, and reused, so the instance given to stopScan is the same one that
	 * startScan registered.
	 */
	private void initScanCallback() {
		scanCallback = new ScanCallback() {
			@Override
			public void onScanResult(int callbackType, ScanResult result) {
				super.onScanResult(callbackType, result);
	
				// Results that arrive after a stop are discarded so the list does not grow once
				// scanning has ended.
				if (result == null || !isScanning) {
					return;
				}
	
				final BluetoothDevice device = result.getDevice();
				if (device != null) {
					short rssi = (short) result.getRssi();
					// Scan callbacks can arrive off the main thread, so the list update is posted
					// to the UI thread and skipped once the activity is finishing.
					runOnUiThread(() -> {
						if (!isFinishing() && !isDestroyed()) {
							addDevice(device, rssi);
						}
					});
				}
			}
	
			@Override
			public void onBatchScanResults(List<ScanResult> results) {
				super.onBatchScanResults(results);
				if (results == null || !isScanning) {
					return;
				}
				
				// 在 UI 线程批量添加设备
				runOnUiThread(() -> {
					if (isFinishing() || isDestroyed()) {
						return;
					}
					for (ScanResult result : results) {
						final BluetoothDevice device = result.getDevice();
						if (device != null) {
							short rssi = (short) result.getRssi();
							addDevice(device, rssi);
						}
					}
				});
			}
	
			@Override
			public void onScanFailed(int errorCode) {
				super.onScanFailed(errorCode);
				Log.e("BLESearchToAddActivity", "BLE 扫描失败, errorCode=" + errorCode);
				runOnUiThread(() -> {
					if (isFinishing() || isDestroyed()) {
						return;
					}
					isScanning = false;
					if (binding != null) {
						binding.btstartsearch.setText(getString(R.string.xctv7));
					}
					Toast.makeText(BLESearchToAddActivity.this,
							"扫描失败 (错误码: " + errorCode + ")",
							Toast.LENGTH_SHORT).show();
				});
			}
		};
	}
	/**
	 * The guards run in order: scanner, location services below Android 12, then permissions. Each
	 * failure returns without scanning, and a missing permission triggers a fresh request.
	 */
	private void startBluetoothScan() {
		// 检查 BluetoothLeScanner 是否可用
		if (bluetoothLeScanner == null) {
			Toast.makeText(this, "BluetoothLeScanner 不可用", Toast.LENGTH_SHORT).show();
			return;
		}
		// 对于 Android 12 以下版本，检查位置服务是否开启
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			if (!isLocationEnabled()) {
				Toast.makeText(this, "请先开启位置服务", Toast.LENGTH_SHORT).show();
				checkLocationServicesAndPrompt();
				return;
			}
		}
		
		if (!hasAllPermissions()) {
			requestPermissions();
			return;
		}
		// 初始化扫描回调（如果还没有初始化）
		if (scanCallback == null) {
			initScanCallback();
		}
		// Each new scan starts from an empty list.
		deviceAdapter.clear();
		deviceAdapter.notifyDataSetChanged();
		ScanSettings scanSettings = new ScanSettings.Builder()
				.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
				.build();
		
		// A null filter list means every advertiser is reported; low latency trades battery for
		// faster discovery during the short scan window.
		bluetoothLeScanner.startScan(null, scanSettings, scanCallback);
		isScanning = true;
		
		binding.btstartsearch.setText(getString(R.string.xctv8));
		Toast.makeText(this, getString(R.string.xctv9), Toast.LENGTH_SHORT).show();
		
		// 设置扫描超时时间（10 秒后自动停止），先清除上一次扫描的超时
		mHandler.removeCallbacksAndMessages(null);
		mHandler.postDelayed(() -> {
			stopBluetoothScan();
		}, 10000);
	}
	/**
	 * Can be called when no scan is running: stopScan runs only if scanner, callback and
	 * isScanning are all set. The flag, pending timeout and button label are reset either way.
	 */
	private void stopBluetoothScan() {
		isNeedStartDiscovey=false;
		mHandler.removeCallbacksAndMessages(null);
		// 停止 BLE 扫描
		if (bluetoothLeScanner != null && scanCallback != null && isScanning) {
			try {
				bluetoothLeScanner.stopScan(scanCallback);
			} catch (Exception e) {
				Log.e("BLESearchToAddActivity", "停止 BLE 扫描异常: " + e.getMessage());
			}
		}
		isScanning = false;
		
		if (binding != null) {
			binding.btstartsearch.setText(getString(R.string.xctv7));
		}
	}
	/**
	 * Stops any running scan, then calls BLEController's closeBLEToDoSomething. Nothing in this
	 * method switches the adapter off.
	 */
	private void disableBluetooth() {
		if (bluetoothAdapter == null) {
			return;
		}
		
		// 停止扫描
		if (isScanning) {
			stopBluetoothScan();
		}

		BLEController.sharedCenter().closeBLEToDoSomething();
	}
	/**
	 * Finishes a deferred scan: on a GATT-disconnected broadcast it starts scanning only if
	 * toggleBluetoothScan asked for it, and clears the flag first so it runs once.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
				if (isNeedStartDiscovey) {
					Log.e("BLESearchToAddActivity", "关闭蓝牙完毕，开始搜索BLE设备");
					isNeedStartDiscovey = false;
					startBluetoothScan();
				}
			}
		}
	};
	@Override
	protected void onStart() {
		super.onStart();
		// 监听 GATT 断开广播
		IntentFilter filter = new IntentFilter("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		// Android 13 (API 33) 及以上版本需要指定导出标志
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// RECEIVER_NOT_EXPORTED: 仅接收应用内的广播，更安全
			// RECEIVER_EXPORTED: 接收来自系统和其他应用的广播
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// Registered in onStart and unregistered in onStop, so disconnect broadcasts sent
			// while the screen is stopped are not received.
			registerReceiver(receiver, filter);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Android 12 以下：检查位置服务状态
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && hasAllPermissions()) {
			checkLocationServicesAndPrompt();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unregistration pairs with the onStart registration. Any running scan also stops when the
		// screen is no longer visible.
		unregisterReceiver(receiver);
		// 停止扫描
		if (isScanning) {
			stopBluetoothScan();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the user enables Bluetooth, the scanner is fetched again because it may have been
		// null while Bluetooth was off.
		if (requestCode == REQUEST_ENABLE_BT) {
			if (resultCode == RESULT_OK) {
				Toast.makeText(this, getString(R.string.xctv18), Toast.LENGTH_SHORT).show();
				if (bluetoothAdapter != null) {
					// 蓝牙已开启，可以获取 BluetoothLeScanner
					bluetoothLeScanner=bluetoothAdapter.getBluetoothLeScanner();
				}
			} else {
				Toast.makeText(this, getString(R.string.xctv17), Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_PERMISSIONS) {
			// 检查 grantResults 是否为空（可能权限请求被取消）
			if (grantResults == null || grantResults.length == 0) {
				Log.w("Permission", "权限请求被取消");
				return;
			}
			
			boolean allGranted = true;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
					break;
				}
			}
			
			if (allGranted) {
				// Android 12 以下：权限授予后检查位置服务
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
					checkLocationServicesAndPrompt();
				}
			} else {
				// If any permission reports no rationale, for example after "don't ask again", the
				// longer toast points the user to system settings.
				boolean shouldShowRationale = true;
				for (String permission : permissions) {
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
						shouldShowRationale = false;
						break;
					}
				}
				if (!shouldShowRationale) {
					Toast.makeText(this, getString(R.string.xctv17) + "，请到设置开启权限", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, getString(R.string.xctv17), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the scan directly, without touching views, and clears the timeout so it cannot run
		// after destruction.
		super.onDestroy();
		// 清理 Handler 回调
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		// 停止扫描
		if (isScanning && bluetoothLeScanner != null && scanCallback != null) {
			try {
				bluetoothLeScanner.stopScan(scanCallback);
			} catch (Exception e) {
				Log.e("BLESearchToAddActivity", "onDestroy 停止扫描异常: " + e.getMessage());
			}
		}
		isScanning = false;
	}
	/**
	 * Wraps each result in an AikaBluetoothDevice, using a fallback label when the device
	 * advertises no name. The adapter is notified after every single addition.
	 */
	private void addDevice(BluetoothDevice device, short rssi) {
		if (device == null || deviceAdapter == null) {
			return;
		}
		AikaBluetoothDevice aDevice = new AikaBluetoothDevice();
		String deviceName = device.getName();
		aDevice.name = (deviceName != null) ? deviceName : "未知设备";
		aDevice.mac = device.getAddress();
		aDevice.rssi = rssi;
		deviceAdapter.addDevice(aDevice);
		deviceAdapter.notifyDataSetChanged();
	}

	// ==================== 绑定设备功能 ====================
	
	// UI 组件
	private ProgressDialog loadingDialog;
	/**
	 * Built and registered only by registerBindingReceiver; null until then.
	 */
	private BroadcastReceiver bindingReceiver;
	/**
	 * 显示加载对话框
	 */
	public void showLoadingDialog(final String message) {
		// Posts to the UI thread so it can be called from any thread. It recreates the dialog if
		// it is null, always updates the message, and calls show only when the dialog is not
		// already showing.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (loadingDialog == null) {
						loadingDialog = new ProgressDialog(BLESearchToAddActivity.this);
						loadingDialog.setCancelable(false);
						loadingDialog.setCanceledOnTouchOutside(false);
					}
					loadingDialog.setMessage(message);
					if (!loadingDialog.isShowing()) {
						loadingDialog.show();
					}
				} catch (Exception e) {
					Log.e("BLESearchToAddActivity", "显示加载对话框异常: " + e.getMessage());
				}
			}
		});
	}
	
	/**
	 * 更新加载对话框消息
	 */
	public void updateLoadingDialog(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Changes the text only while the dialog is showing; the message is dropped
				// otherwise.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.setMessage(message);
				}
			}
		});
	}
	
	/**
	 * 隐藏加载对话框
	 */
	public void hideLoadingDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Dismissing a dialog that is not showing is skipped, and any exception is
					// logged rather than thrown.
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				} catch (Exception e) {
					Log.e("BLESearchToAddActivity", "隐藏加载对话框异常: " + e.getMessage());
				}
			}
		});
	}
	
	/**
	 * 显示 Toast
	 */
	public void showToast(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Posted to the UI thread so background callers can show it.
				Toast.makeText(BLESearchToAddActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// ==================== 绑定流程广播监听 ====================
	
	/**
	 * 注册绑定流程广播接收器
	 */
	private void registerBindingReceiver() {
		// Maps each binding-stage action to a loading-dialog change or a toast. A success, failure
		// or reset hides the dialog and refreshes the saved-device row.
		bindingReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Bundle bundle = intent != null ? intent.getExtras() : null;
				// Broadcasts without extras are ignored entirely, including those whose action
				// needs no extras.
				if (bundle == null) return;
				
				String message = bundle.getString("message", "");
				String deviceAddress = bundle.getString("deviceAddress", "");
				String deviceName = bundle.getString("deviceName", "");
				String deviceType = bundle.getString("model", "");
				bundle.getString("state", "");
				
				Log.d("BLESearchToAddActivity", "收到绑定广播: " + action + ", 消息: " + message);
				

				if ("com.dravenex.carsafe.ble.BINDING_STARTED".equals(action)) {
					showLoadingDialog("开始绑定设备...");
				} else if ("com.dravenex.carsafe.ble.BINDING_CONNECTING".equals(action)) {
					updateLoadingDialog("正在连接蓝牙设备...");
				} else if ("com.dravenex.carsafe.ble.BINDING_CONNECT_SUCCESS".equals(action)) {
					updateLoadingDialog("蓝牙连接成功，正在切换设备类型...");
				} else if ("com.dravenex.carsafe.ble.BINDING_SWITCHING".equals(action)) {
					updateLoadingDialog("正在切换设备类型为" + deviceType + "...");
				} else if ("com.dravenex.carsafe.ble.BINDING_SWITCH_SUCCESS".equals(action)) {
					updateLoadingDialog("设备切换成功，等待设备重启...");
				} else if ("com.dravenex.carsafe.ble.BINDING_ACTIVATING".equals(action)) {
					updateLoadingDialog("正在激活设备...");
				} else if ("com.dravenex.carsafe.ble.BINDING_ACTIVATE_REQUIRED".equals(action)) {
					showToast("设备需要激活");
				} else if ("com.dravenex.carsafe.ble.BINDING_SUCCESS".equals(action)) {
					hideLoadingDialog();
					showToast("设备绑定成功！\n设备: " + deviceName + "\n地址: " + deviceAddress);

					updateTvcontent1Show();
				} else if ("com.dravenex.carsafe.ble.BINDING_FAILED".equals(action)) {
					hideLoadingDialog();
					showToast("绑定失败: " + message + "\n设备: " + deviceName + "\n地址: " + deviceAddress);
					// On failure the reported address and name are still stored as the saved
					// device, so the row shows which device failed and offers delete.
					PublicVarClass.sharedCenter().setMAC(deviceAddress);
					PublicVarClass.sharedCenter().setBLEName(deviceName);
					updateTvcontent1Show();
				} else if ("com.dravenex.carsafe.ble.BINDING_RESET".equals(action)) {
					hideLoadingDialog();
					showToast("绑定流程已重置");
					updateTvcontent1Show();
				} else if ("com.dravenex.carsafe.ble.BINDING_ALREADY_STARTED".equals(action)) {
					showToast("绑定流程已在运行中");
				}
			}
		};
		
		// 注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dravenex.carsafe.ble.BINDING_STARTED");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_CONNECTING");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_CONNECT_SUCCESS");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_SWITCHING");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_SWITCH_SUCCESS");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_ACTIVATING");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_ACTIVATE_REQUIRED");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_SUCCESS");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_FAILED");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_RESET");
		filter.addAction("com.dravenex.carsafe.ble.BINDING_ALREADY_STARTED");
		
		// On Android 13 and later the receiver is registered as not exported, limiting it to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(bindingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(bindingReceiver, filter);
		}
	}

}
