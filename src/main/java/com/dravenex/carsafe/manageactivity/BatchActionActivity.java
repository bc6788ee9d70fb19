/*
 * Collects device IMEIs into a list and submits them in one POST to the transfer endpoint,
 * assigning them all to a user picked from a user tree dialog. The intent's mode value only
 * changes labels; both modes send the same request. IMEIs reach mDeviceListArray in several ways:
 * typed text, a scanner result placed in the text field, a multi-select device-list dialog, or a
 * keyword search with a single-pick result dialog. Each path skips IMEIs already in the list, then
 * pushes the list to the adapter and refreshes the count label. Network calls are kept in
 * mPendingCalls, and finish or onDestroy sets mIsDestroyed and cancels them. Every callback checks
 * isActivityDestroyed both before and after switching to the UI thread.
 */
package com.dravenex.carsafe.manageactivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.BatchActionAdapter;
import com.dravenex.carsafe.customcontrol.UserTreeDialog;
import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.model.EasyItem;
import com.dravenex.carsafe.model.RegionItem;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.BatchDeviceListDialog;
import com.dravenex.carsafe.tools.DeviceSelectionDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量销售/转移页面
 * 使用 mode 参数区分：0=批量销售，1=批量转移
 */
public class BatchActionActivity extends BaseActivity {

    private static final String TAG = "BatchActionActivity";
    /**
     * Request code passed to ScanUtil.startScan and matched in onActivityResult to recognise the
     * scanner's result.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 2;
    /**
     * Request code given to requestPermissions and checked in onRequestPermissionsResult before
     * the scanner is opened.
     */
    private static final int SCAN_PERMISSION_REQUEST_CODE = 135;

    /**
     * 批量操作模式
     */
    public enum BatchActionMode {
        /** 批量销售模式 */
        SALE(0),
        /** 批量转移模式 */
        TRANSFER(1);

        /**
         * Integer sent in the intent extra "mode". onCreate maps 1 to TRANSFER and every other
         * value to SALE.
         */
        private final int value;

        BatchActionMode(int value) {
            this.value = value;
        }

        /**
         * Supplies both the default for getIntExtra and the value compared against in onCreate.
         */
        public int getValue() {
            return value;
        }
    }

    // UI组件
    private ImageButton mBackButton;
    /**
     * Title text is set in setupUI once the mode is known.
     */
    private TextView mTitleView;
    private TextView mTargetLabel;
    /**
     * Shows only the chosen user's name. setFocusable(false) in initView blocks typing, so a tap
     * opens the user tree instead.
     */
    private EditText mTargetTextField;
    private TextView mUserTreeButton;
    /**
     * One input shared by several paths: manual IMEI entry, the scan result, the prefill extra,
     * and the search keyword.
     */
    private EditText mDeviceTextField;
    private TextView mSearchButton;
    private TextView mScanButton;
    private TextView mDeviceListButton;
    private TextView mAddToListButton;
    private TextView mSubmitButton;
    private RecyclerView mTableView;
    private TextView mCountLabel;
    private TextView mListTitleLabel;
    private TextView mSelectDeviceLabel;
    private TextView mDeviceLabel;
    private TextView mRemarkLabel;
    private EditText mRemarkTextField;
    private ProgressDialog mProgressDialog;

    // 数据
    private final List<RegionItem> mDeviceListArray = new ArrayList<>();
    /**
     * Mirrors mDeviceListArray. Every add or delete calls setData with the same list and then
     * updateCountLabel.
     */
    private BatchActionAdapter mAdapter;
    /**
     * Kept so that an earlier dialog can be shut down before a new one is built, and again in
     * onDestroy.
     */
    private BatchDeviceListDialog mBatchDeviceListDialog;

    /**
     * Stays SALE when the activity starts without an intent.
     */
    private BatchActionMode mMode = BatchActionMode.SALE;
    /**
     * Null until a user is picked in the tree dialog. submitAction refuses to send while it is
     * null, and its node id becomes the request's userId.
     */
    private BDDynamicTreeNode mSelectedUserNode; // 选中的目标用户节点
    private View rootView;
    /**
     * IMEI passed in by the caller. It is only written into the text field, not added to the list.
     */
    private String mPreFillImei;

    // Activity销毁状态管理
    private volatile boolean mIsDestroyed = false;
    /**
     * Copy-on-write, so cancelAllPendingCalls can iterate while a callback path adds another call.
     * Entries leave only through the clear at the end of cancelAllPendingCalls.
     */
    private final List<Call> mPendingCalls = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initView must run before the intent is read, because the prefill
        // writes into mDeviceTextField. setupUI must run after mMode is set, because its texts
        // depend on the mode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_action);

        rootView = findViewById(android.R.id.content);
        // Tapping empty space in the content view dismisses the soft keyboard.
        rootView.setOnClickListener(v -> hideKeyboard());

        initView();
        initData();
        Intent intent1 = getIntent();
        if (intent1 != null) {
            // Example: mode=1 gives TRANSFER, while mode=0, mode=5 or a missing extra all give
            // SALE.
            int modeValue = intent1.getIntExtra("mode", BatchActionMode.SALE.getValue());
            mMode = modeValue == BatchActionMode.TRANSFER.getValue()
                    ? BatchActionMode.TRANSFER : BatchActionMode.SALE;
            // 预填充 IMEI
            mPreFillImei = intent1.getStringExtra("preFillImei");
            // Only a non-empty value replaces the field text; null or "" leaves the hint showing.
            if (!TextUtils.isEmpty(mPreFillImei)) {
                mDeviceTextField.setText(mPreFillImei);
            }
        }
        setupUI();
        // Shows the count for the empty list, i.e. zero, on first display.
        updateCountLabel();
    }

    private void initView() {
        // Binds every view and wires each button; this must run before any other method touches
        // the fields.
        mTableView = findViewById(R.id.tableView);
        mAddToListButton = findViewById(R.id.addToListButton);
        mSubmitButton = findViewById(R.id.submitButton);
        mDeviceTextField = findViewById(R.id.deviceTextField);
        mTargetTextField = findViewById(R.id.targetTextField);
        mRemarkTextField = findViewById(R.id.remarkTextField);
        mScanButton = findViewById(R.id.scanButton);
        mDeviceListButton = findViewById(R.id.deviceListButton);
        mSearchButton = findViewById(R.id.searchButton);
        mUserTreeButton = findViewById(R.id.userTreeButton);
        mCountLabel = findViewById(R.id.countLabel);
        mTargetLabel = findViewById(R.id.targetLabel);
        mListTitleLabel = findViewById(R.id.listTitleLabel);
        mSelectDeviceLabel = findViewById(R.id.selectDeviceLabel);
        mDeviceLabel = findViewById(R.id.deviceLabel);
        mRemarkLabel = findViewById(R.id.remarkLabel);
        mTitleView = findViewById(R.id.tvtitle);

        // 初始化列表
        mAdapter = new BatchActionAdapter(this);
        // The adapter reports a row position, and deleteDeviceAction bounds-checks it before
        // removing.
        mAdapter.setOnDeleteClickListener(this::deleteDeviceAction);
        mTableView.setLayoutManager(new LinearLayoutManager(this));
        mTableView.setAdapter(mAdapter);

        // 目标用户选择框：禁止输入，点击触发选择
        mTargetTextField.setFocusable(false);
        mTargetTextField.setClickable(true);
        mTargetTextField.setOnClickListener(v -> userTreeAction());

        // 按钮点击事件
        mAddToListButton.setOnClickListener(v -> {
            hideKeyboard();
            addToListAction();
        });
        mSubmitButton.setOnClickListener(v -> {
            hideKeyboard();
            submitAction();
        });
        mScanButton.setOnClickListener(v -> {
            hideKeyboard();
            scanAction();
        });
        mDeviceListButton.setOnClickListener(v -> {
            hideKeyboard();
            deviceListAction();
        });
        mSearchButton.setOnClickListener(v -> {
            hideKeyboard();
            searchAction();
        });
        mUserTreeButton.setOnClickListener(v -> {
            hideKeyboard();
            userTreeAction();
        });

        mBackButton = findViewById(R.id.button_back);
        // Goes through the overridden finish(), so pending requests are cancelled and the progress
        // dialog is closed.
        mBackButton.setOnClickListener(v -> {
            hideKeyboard();
            finish();
        });
    }

    /**
     * 根据模式设置界面文本
     */
    private void setupUI() {
        // Hints, button texts and section labels are the same in both modes. Only the title, the
        // target label and the list title vary with mMode.
        mDeviceTextField.setHint(getString(R.string.quicksale_device_placeholder));
        mTargetTextField.setHint(getString(R.string.batchsale_target_select));

        // 标题
        String title;
        if (mMode == BatchActionMode.SALE) {
            title = getString(R.string.batchsale_title);
        } else {
            title = getString(R.string.batchtransfer_title);
        }
        mTitleView.setText(title);

        // 目标用户标签
        String targetLabel;
        if (mMode == BatchActionMode.SALE) {
            targetLabel = getString(R.string.batchsale_target_label);
        } else {
            targetLabel = getString(R.string.batchtransfer_target_label);
        }
        mTargetLabel.setText(targetLabel);

        // 已选设备列表标题
        if (mMode == BatchActionMode.SALE) {
            mListTitleLabel.setText(getString(R.string.batchsale_list_title));
        } else {
            mListTitleLabel.setText(getString(R.string.batchtransfer_list_title));
        }

        // 按钮文本
        mAddToListButton.setText(getString(R.string.batchsale_addtolist));
        mSubmitButton.setText(getString(R.string.batchsale_submit));
        mScanButton.setText(getString(R.string.batchsale_scan));
        mDeviceListButton.setText(getString(R.string.batchsale_device_list));
        mSearchButton.setText(getString(R.string.search));
        mUserTreeButton.setText(getString(R.string.quicksale_usertree));

        // 区块标签
        mSelectDeviceLabel.setText(getString(R.string.batchsale_select_device_label));
        mDeviceLabel.setText(getString(R.string.batchsale_device_label));
        mRemarkLabel.setText(getString(R.string.batchsale_remark));

        // 按钮样式
        mAddToListButton.setBackgroundResource(R.drawable.alarmbtdefault);
        // Both action buttons get the same background and white text, whatever the mode.
        mAddToListButton.setTextColor(getResources().getColor(R.color.white));
        mSubmitButton.setBackgroundResource(R.drawable.alarmbtdefault);
        mSubmitButton.setTextColor(getResources().getColor(R.color.white));
    }

    // ==================== 添加到列表 ====================

    private void addToListAction() {
        // Only a minimum length is checked; there is no digit or maximum check. Example: a
        // 14-character entry is rejected with an alert, while 15 or 16 characters are accepted.
        String deviceImei = mDeviceTextField.getText().toString().trim();
        if (deviceImei.length() < 15) {
            showAlert(getString(R.string.batchsale_valid_device));
            return;
        }

        // 检查是否已存在
        for (RegionItem item : mDeviceListArray) {
            // A duplicate returns silently, with no alert, and leaves the text in the field.
            if (deviceImei.equals(item.getDeviceImei())) {
                return;
            }
        }

        // 添加到列表
        RegionItem device = new RegionItem();
        device.setDeviceImei(deviceImei);
        mDeviceListArray.add(device);
        // The field is cleared only after a successful add, ready for the next entry.
        mDeviceTextField.setText("");
        mAdapter.setData(mDeviceListArray);
        updateCountLabel();
    }

    // ==================== 提交操作 ====================

    private void submitAction() {
        // The empty-list check runs before the target check, so with neither set the user first
        // sees the empty-list alert.
        if (mDeviceListArray.isEmpty()) {
            showAlert(getString(R.string.batchsale_empty_list));
            return;
        }
        if (mSelectedUserNode == null) {
            String targetLabel;
            if (mMode == BatchActionMode.SALE) {
                targetLabel = getString(R.string.batchsale_target_label);
            } else {
                targetLabel = getString(R.string.batchtransfer_target_label);
            }
            // The mode-specific target label is formatted into the "please select" message, so it
            // names the right role.
            showAlert(String.format(getString(R.string.batchsale_please_select), targetLabel));
            return;
        }

        // One remark is copied onto every device object. It is left out entirely when blank, not
        // sent as an empty string.
        String remark = mRemarkTextField.getText().toString().trim();

        try {
            // 构建 deviceList 数组
            JSONArray deviceListArray = new JSONArray();
            for (RegionItem device : mDeviceListArray) {
                JSONObject deviceObj = new JSONObject();
                deviceObj.put("deviceImei", device.getDeviceImei());
                if (!TextUtils.isEmpty(remark)) {
                    deviceObj.put("remark", remark);
                }
                deviceListArray.put(deviceObj);
            }

            // 构建请求 body
            JSONObject bodyData = new JSONObject();
            // The user's node id, not the name shown in the field, identifies the receiving user.
            bodyData.put("userId", mSelectedUserNode.getNodeId());
            bodyData.put("deviceList", deviceListArray);

            Log.d(TAG, "submitAction bodyData=" + bodyData.toString());

            // Shown before the request starts. The result handlers close it through
            // onFinishAction, onErrorActionWithMessage or onErrorAction, each of which calls
            // closeProgressDialog.
            showProgressDialog();

            // 发起POST请求，authentication 通过 header 传递
            Call call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/device/manage/transferDevice")
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(true, bodyData.toString())
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String result) {
                            // Checked once before posting to the UI thread and again inside the
                            // runnable, because the activity can finish between the two.
                            if (isActivityDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                try {
                                    JSONObject json = new JSONObject(result);
                                    int retCode = json.optInt("retCode");
                                    // Either 200 or 1 counts as success here. Any other code shows
                                    // retMsg when present, else the generic failure toast.
                                    if (retCode == 200 || retCode == 1) {
                                        onFinishAction();
                                    } else {
                                        String retMsg = json.optString("retMsg");
                                        onErrorActionWithMessage(retMsg);
                                    }
                                } catch (JSONException e) {
                                    // A response that isn't valid JSON is handled as a generic
                                    // failure, which also closes the progress dialog.
                                    e.printStackTrace();
                                    onErrorAction();
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, int statusCode, String error) {
                            if (isActivityDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                onErrorAction();
                            });
                        }
                    });

            // Only a non-null call is tracked, so only it can be cancelled later.
            if (call != null) {
                mPendingCalls.add(call);
            }
        } catch (Exception e) {
            // Covers errors raised while building the JSON body or starting the request, so the
            // progress dialog shown above does not stay open.
            Log.e(TAG, "submitAction - request failed", e);
            closeProgressDialog();
            onErrorAction();
        }
    }

    // ==================== 扫码功能 ====================

    private void scanAction() {
        // Scanning always goes through the permission check first.
        requestPermission();
    }

    /**
     * 检查所需权限是否都已获取
     */
    private void requestPermission() {
        Log.e(TAG, "点击扫码按钮");
        // From API 33 the notification permission is required too. If either permission is
        // missing, the explanation path runs instead of the scanner.
        boolean lackedPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lackedPermission |= ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
        }

        if (lackedPermission) {
            showAskScanKit_Permission(this);
        } else {
            Log.e(TAG, "触发扫码");
            openSacnView();
        }
    }

    /**
     * 打开扫码视图
     */
    private void openSacnView() {
        Log.e(TAG, "openSacnView");
        // Limits recognition to QR and Data Matrix codes. The result comes back through
        // onActivityResult under REQUEST_CODE_SCAN_ONE.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions
                .Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                .setViewType(1)
                .setErrorCheck(true)
                .create();
        ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, options);
    }

    /**
     * 权限提示弹框
     */
    private void requestScanPermissions() {
        // The permissions requested match those checked in requestPermission for the same API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS}, SCAN_PERMISSION_REQUEST_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, SCAN_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The flag in the "lora" preferences is set to 1 only when the user confirms the dialog.
     * Cancel leaves it at 0, so the dialog appears again on the next scan tap.
     */
    private void showAskScanKit_Permission(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("lora", Context.MODE_PRIVATE);
        int hadCAMERAPermisson = sharedPreferences.getInt("HadCAMERAPermisson", 0);
        // Once the stored flag is above 0, the explanation dialog is never shown again. The
        // permissions are requested straight away, and the scanner opens from the result.
        if (hadCAMERAPermisson > 0) {
            requestScanPermissions();
            return;
        }

        // The dialog is built only while the activity is alive, since showing one on a finishing
        // activity fails.
        if (!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getString(R.string.pertitle));
            dialog.setMessage(getString(R.string.per1));
            dialog.setPositiveButton(getString(R.string.sure), (d, which) -> {
                SharedPreferences.Editor editor = getSharedPreferences("lora", Context.MODE_PRIVATE).edit();
                editor.putInt("HadCAMERAPermisson", 1);
                editor.apply();

                requestScanPermissions();
            });
            dialog.setNegativeButton(getString(R.string.cancel), (d, which) -> {});
            AlertDialog needPermissisonDialog = dialog.create();
            // Re-checked after create(), in case the activity began finishing in the meantime.
            if (!isFinishing() && !isDestroyed()) {
                needPermissisonDialog.show();
            } else {
                needPermissisonDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that carries data is used; a cancelled scan leaves the field
        // unchanged.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == REQUEST_CODE_SCAN_ONE) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (null != obj) {
                    // The raw scanned value is passed through Constant.fitimei and placed in the
                    // text field. It is not added to the list; the user still taps add.
                    String deviceErweima = obj.originalValue;
                    deviceErweima = Constant.fitimei(deviceErweima);
                    mDeviceTextField.setText(deviceErweima);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "权限触发");
        if (requestCode == SCAN_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openSacnView();
                } else if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openSacnView();
                }
            } else {
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openSacnView();
                }
            }
        }
    }

    // ==================== 设备列表 ====================

    private void deviceListAction() {
        // Returns while finishing, because the dialog needs a live window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The IMEIs already listed, empty ones skipped, are handed to the dialog along with the
        // context.
        List<String> existingImeis = new ArrayList<>();
        for (RegionItem item : mDeviceListArray) {
            if (!TextUtils.isEmpty(item.getDeviceImei())) {
                existingImeis.add(item.getDeviceImei());
            }
        }

        if (mBatchDeviceListDialog != null) {
            // Any earlier dialog is shut down before being replaced, so two are never kept at
            // once.
            mBatchDeviceListDialog.shutdown();
        }
        mBatchDeviceListDialog = new BatchDeviceListDialog(this, existingImeis);
        mBatchDeviceListDialog.setOnSureButtonClickListener((code, list) -> {
            // Code 0 means no selection to apply, and the list is left untouched.
            if (code == 0) {
                Log.e("deviceListAction", "code=0 不处理");
                return;
            }
            // Merges the picked items in order, skipping empty IMEIs and any already listed, and
            // keeping the item's name. Example: with A listed and A, B, "" picked, only B is
            // added.
            for (EasyItem easyItem : list) {
                String deviceImei = easyItem.getDeviceImei();
                if (!TextUtils.isEmpty(deviceImei)) {
                    boolean isExist = false;
                    for (RegionItem device : mDeviceListArray) {
                        if (deviceImei.equals(device.getDeviceImei())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        RegionItem device = new RegionItem();
                        device.setDeviceImei(deviceImei);
                        device.setName(easyItem.getName());
                        mDeviceListArray.add(device);
                    }
                }
            }
            mAdapter.setData(mDeviceListArray);
            updateCountLabel();
        });
        mBatchDeviceListDialog.show();
    }

    // ==================== 搜索功能 ====================

    private void searchAction() {
        // Search keyword rules: empty is rejected, then anything under two characters. Example:
        // "8" is rejected, "86" is sent.
        String deviceImei = mDeviceTextField.getText().toString().trim();
        if (TextUtils.isEmpty(deviceImei)) {
            showAlert(getString(R.string.batchsale_keyword_empty));
            return;
        }
        if (deviceImei.length() < 2) {
            showAlert(getString(R.string.batchsale_keyword_min));
            return;
        }

        showProgressDialog();

        // Declared outside the try so that a call created before an exception can still be tracked
        // below.
        Call call = null;
        try {
            call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/device/userInfo/searchDevice")
                    .addParam("key", deviceImei)
                    .addParam("overflow", "50")
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String result) {
                            if (isActivityDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                // The progress dialog closes before any result or alert is shown.
                                closeProgressDialog();
                                try {
                                    JSONObject json = new JSONObject(result);
                                    int retCode = json.optInt("retCode");
                                    // Only retCode 1 counts as success here, unlike submitAction,
                                    // which also accepts 200.
                                    if (retCode == 1) {
                                        JSONArray datas = json.optJSONArray("result");
                                        if (datas != null && datas.length() != 0) {
                                            List<RegionItem> list = new ArrayList<>();
                                            for (int i = 0; i < datas.length(); i++) {
                                                JSONObject deviceJSON = datas.optJSONObject(i);
                                                // Null entries in the result array are skipped. If
                                                // every entry was null, the no-result alert appears,
                                                // not an empty dialog.
                                                if (deviceJSON != null) {
                                                    RegionItem data = RegionItem.fromJson(deviceJSON);
                                                    list.add(data);
                                                }
                                            }
                                            if (!list.isEmpty()) {
                                                showSearchResultDialog(list);
                                            } else {
                                                showAlert(getString(R.string.batchsale_no_result));
                                            }
                                        } else {
                                            showAlert(getString(R.string.batchsale_no_result));
                                        }
                                    } else {
                                        String retMsg = json.optString("retMsg");
                                        // Falls back to the generic failure text when the server
                                        // sends no message.
                                        showAlert(retMsg == null || TextUtils.isEmpty(retMsg) ? getString(R.string.setfail) : retMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showAlert(getString(R.string.setfail));
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, int statusCode, String error) {
                            if (isActivityDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                closeProgressDialog();
                                onErrorAction();
                            });
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "searchAction - request failed", e);
            closeProgressDialog();
            onErrorAction();
        }
        
        // Tracking happens after the try, so it also covers a call created just before a later
        // exception.
        if (call != null) {
            mPendingCalls.add(call);
        }
    }

    /**
     * 弹出搜索结果选择弹框，选择后直接添加到设备列表
     */
    private void showSearchResultDialog(List<RegionItem> list) {
        // Each result is reduced to a name and IMEI pair for the single-choice dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        List<EasyItem> easyItemList = new ArrayList<>();
        for (RegionItem item : list) {
            easyItemList.add(new EasyItem(item.getName(), item.getDeviceImei()));
        }

        DeviceSelectionDialog dialog = new DeviceSelectionDialog(this, easyItemList);
        dialog.setOnSureButtonClickListener((code, easyItem) -> {
            if (code == 0) {
                Log.e("showSearchResultDialog", "code=0 不处理");
                return;
            }
            // Adds the one chosen device unless it is already listed. The keyword field is cleared
            // even when the pick was a duplicate.
            String deviceImei = easyItem.getDeviceImei();
            if (!TextUtils.isEmpty(deviceImei)) {
                boolean isExist = false;
                for (RegionItem device : mDeviceListArray) {
                    if (deviceImei.equals(device.getDeviceImei())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    RegionItem device = new RegionItem();
                    device.setDeviceImei(easyItem.getDeviceImei());
                    device.setName(easyItem.getName());
                    mDeviceListArray.add(device);
                }
            }
            mAdapter.setData(mDeviceListArray);
            updateCountLabel();
            mDeviceTextField.setText("");
        });
        dialog.show();
    }

    // ==================== 用户树 ====================

    private void userTreeAction() {
        String title;
        // The dialog title matches the target label for the current mode.
        if (mMode == BatchActionMode.SALE) {
            title = getString(R.string.batchsale_target_label);
        } else {
            title = getString(R.string.batchtransfer_target_label);
        }

        UserTreeDialog.show(this, title, userNode -> {
            // A later pick replaces the earlier node and name; there is no way to clear the
            // choice.
            mSelectedUserNode = userNode;
            mTargetTextField.setText(userNode.getName());
        });
    }

    // ==================== 列表操作 ====================

    private void deleteDeviceAction(int index) {
        // Out-of-range positions are ignored, so a stale index cannot remove the wrong entry or
        // throw.
        if (index < 0 || index >= mDeviceListArray.size()) {
            return;
        }
        mDeviceListArray.remove(index);
        mAdapter.setData(mDeviceListArray);
        updateCountLabel();
    }

    private void updateCountLabel() {
        // The list size is formatted into the localized count string, e.g. 3 entries gives that
        // string with 3 filled in.
        String countStr = String.format(getString(R.string.batchsale_selected_count),
                mDeviceListArray.size());
        mCountLabel.setText(countStr);
    }

    // ==================== 工具方法 ====================

    private void showProgressDialog() {
        // Created once and reused. Non-cancelable, so only the result handlers or finish can close
        // it.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    private void closeProgressDialog() {
        // Returns early once finishing. That is why finish() calls this before super.finish() and
        // onDestroy dismisses the dialog directly.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void hideKeyboard() {
        // Clearing focus after hiding the keyboard stops the keyboard from returning to the same
        // field.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
        }
    }

    private void showAlert(String message) {
        // Skipped while finishing, so late callbacks never show an alert on a window that is going
        // away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(message)
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    private void onErrorAction() {
        // Closes the progress dialog itself, so any failure path leaves no spinner behind.
        closeProgressDialog();
        Toast.makeText(this, getString(R.string.setfail), Toast.LENGTH_SHORT).show();
    }

    private void onErrorActionWithMessage(String retMsg) {
        closeProgressDialog();
        // A non-empty server message appears in an alert; otherwise this falls back to the generic
        // toast.
        if (!TextUtils.isEmpty(retMsg)) {
            showAlert(retMsg);
        } else {
            onErrorAction();
        }
    }

    private void onFinishAction() {
        closeProgressDialog();
        // 发送转移成功广播
        Intent intent = new Intent("deviceTransferSuccess");
        // setPackage limits the "deviceTransferSuccess" broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        showAlertAction();
    }

    private void showAlertAction() {
        // The success alert has only a confirm button that just closes it.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.setok))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    // ==================== Activity销毁状态管理 ====================

    /**
     * 检查Activity是否已销毁或正在销毁
     */
    private boolean isActivityDestroyed() {
        // The flag is set in finish() before super.finish(), so callbacks stop even before the
        // framework reports finishing.
        return mIsDestroyed || isFinishing() || isDestroyed();
    }

    /**
     * 取消所有pending的网络请求
     */
    private void cancelAllPendingCalls() {
        // A failure while cancelling one call is swallowed, so the rest still get cancelled and
        // the list is cleared.
        for (Call call : mPendingCalls) {
            if (call != null && !call.isCanceled()) {
                try {
                    call.cancel();
                } catch (Exception e) {
                    // 忽略取消异常
                }
            }
        }
        mPendingCalls.clear();
    }

    @Override
    public void finish() {
        // 设置销毁标志，阻止所有pending的回调执行UI操作
        mIsDestroyed = true;
        // 关闭progressDialog
        closeProgressDialog();
        // 取消所有network calls
        cancelAllPendingCalls();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request cleanup runs here only when isFinishing() is false, such as on a
        // configuration change. A normal finish() has already done everything except shutting
        // down mBatchDeviceListDialog, which is shut down in either case.
        if (!isFinishing()) {
            // 清理资源
            mIsDestroyed = true;
            // 关闭progressDialog
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                // Dismissed directly because isDestroyed() is already true after
                // super.onDestroy(), which would make closeProgressDialog return without
                // dismissing.
                mProgressDialog.dismiss();
            }
            // 取消所有network calls
            cancelAllPendingCalls();
        }
        // 清理BatchDeviceListDialog对象
        if (mBatchDeviceListDialog != null) {
            // Shut down and cleared whether or not the activity was finishing.
            mBatchDeviceListDialog.shutdown();
            mBatchDeviceListDialog = null;
        }
    }

    private void initData() {
    }
}
