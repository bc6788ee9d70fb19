/*
 * An Activity styled as a centered dialog that either sells or transfers one device to a chosen
 * user, or, in batch mode, lets the user tick several devices from a fetched list. Callers start
 * it through show or showBatchSelect, which put the listeners in static fields and the mode and
 * batch flag in Intent extras; onResume then copies the static listeners into instance fields. In
 * single mode the user picks a target from UserTreeDialog, may search to fill the IMEI field, and
 * submit posts a transfer request; in batch mode submit loads the device list and hands the ticked
 * devices to the batch listener. Every network Call is tracked in mPendingCalls and cancelled in
 * finish and onDestroy, and each callback checks isActivityDestroyed before and after moving to
 * the UI thread.
 */
package com.dravenex.carsafe.customcontrol;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.model.EasyItem;
import com.dravenex.carsafe.param.PublicVarClass;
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
 * 销售/转让快捷操作对话框
 * 支持销售和转让两种模式，以及批量销售设备选择模式
 */
public class QuickActionDialog extends BaseActivity {
    private static final String TAG = "QuickActionDialog";

    /**
     * 快捷操作模式
     */
    public enum QuickActionMode {
        /**
         * The int value of each constant travels as the "mode" Intent extra and is read back
         * through fromValue in onCreate.
         */
        SALE(0),
        TRANSFER(1);

        private final int value;

        QuickActionMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 1 maps to TRANSFER; every other value, e.g. 0, -1 or 7, gives SALE, so a missing
         * extra (defaulted to 0 in onCreate) opens a sale.
         */
        public static QuickActionMode fromValue(int value) {
            if (value == 1) {
                return TRANSFER;
            }
            return SALE;
        }
    }

    /**
     * 设备搜索结果数据类
     */
    public static class DeviceSearchResult {
        /**
         * When built by this class's parsing loops, deviceImei is never empty, while name and
         * model may be empty strings because optString returns "" for absent keys.
         */
        public String deviceImei;
        public String name;
        public String model;

        public DeviceSearchResult(String deviceImei, String name, String model) {
            this.deviceImei = deviceImei;
            this.name = name;
            this.model = model;
        }

        @Override
        public String toString() {
            // Example: IMEI "860000000000001", name "Car A", model "X1" gives "860000000000001 -
            // Car A (X1)"; with an empty name and model only the IMEI remains. This text labels
            // the rows of the batch multi-choice list.
            StringBuilder sb = new StringBuilder();
            sb.append(deviceImei);
            if (!TextUtils.isEmpty(name)) {
                sb.append(" - ").append(name);
            }
            if (!TextUtils.isEmpty(model)) {
                sb.append(" (").append(model).append(")");
            }
            return sb.toString();
        }
    }

    /**
     * 提交回调接口
     */
    public interface QuickActionSubmitListener {
        /**
         * Called on the UI thread only after the server answers with retCode 1 or 200;
         * targetUserId is the String form of the selected node id, and remark is the trimmed text
         * captured when submit was pressed.
         */
        void onSubmit(QuickActionMode mode, String deviceImei,
                     String targetUserId, String remark);
    }

    /**
     * 批量选择设备回调接口
     */
    public interface QuickActionBatchSelectListener {
        /**
         * Called only with a non-empty list, in the order the devices appear in the loaded list,
         * just before the activity finishes.
         */
        void onBatchSelected(List<DeviceSearchResult> selectedDevices);
    }

    // 视图组件
    private View rootView;
    private TextView titleLabel;
    private TextView targetLabel;
    /**
     * Made non-focusable in both single modes, so it is filled only by the user-tree selection and
     * never typed into.
     */
    private EditText targetTextField;
    private EditText deviceTextField;
    /**
     * Remark input; its trimmed text is added to the request only when non-empty.
     */
    private EditText remarkTextView;
    private TextView deviceLabel;
    private TextView remarkLabel;
    private Button cancelButton;
    private Button submitButton;
    private Button userTreeButton;
    private Button searchButton;

    // 数据变量
    private QuickActionMode mMode;
    private QuickActionSubmitListener mSubmitListener;
    private QuickActionBatchSelectListener mBatchSelectListener;
    private boolean mIsBatchMode;
    private ProgressDialog mProgressDialog;
    /**
     * Null until the user picks someone in the user tree; submitAction refuses to send while it is
     * null.
     */
    private BDDynamicTreeNode mSelectedUserNode;
    /**
     * Replaced by each successful search or batch load; the batch multi-choice dialog maps its
     * checked indices straight onto this list, so it must not change while that dialog is open.
     */
    private List<DeviceSearchResult> mSearchResults;
    /**
     * Set by finish and onDestroy and read on network callback threads, which is why it is
     * volatile.
     */
    private volatile boolean mIsDismissed;
    /**
     * Created in onCreate as a CopyOnWriteArrayList so iterating during cancellation cannot clash
     * with adds; calls stay listed until cancelAllPendingCalls clears them.
     */
    private List<Call> mPendingCalls;

    // 静态变量，用于从静态 show 方法传递参数
    private static QuickActionMode sMode;
    /**
     * Listeners cannot be carried in Intent extras, so they wait here until onResume copies them;
     * each call to show or showBatchSelect overwrites them. The instance takes its mode and batch
     * flag from the Intent extras and only the two listeners from here.
     */
    private static QuickActionSubmitListener sSubmitListener;
    private static QuickActionBatchSelectListener sBatchSelectListener;
    private static boolean sIsBatchMode;

    /**
     * 显示销售/转让快捷操作对话框
     * @param context 上下文（可以是 Activity）
     * @param mode 操作模式（销售/转让）
     * @param listener 提交回调
     */
    public static void show(Context context, QuickActionMode mode, QuickActionSubmitListener listener) {
        // Resets all static state, including clearing the batch listener, so nothing from an
        // earlier batch session carries over into this one.
        sMode = mode;
        sSubmitListener = listener;
        sBatchSelectListener = null;
        sIsBatchMode = false;

        Intent intent = new Intent(context, QuickActionDialog.class);
        intent.putExtra("mode", mode.getValue());
        intent.putExtra("isBatchMode", false);
        context.startActivity(intent);
    }

    /**
     * 显示批量销售设备选择模式
     * @param context 上下文（可以是 Activity）
     * @param batchSelectListener 批量选择设备回调
     */
    public static void showBatchSelect(Context context, QuickActionBatchSelectListener batchSelectListener) {
        // Batch selection always runs as SALE and clears the submit listener, so only
        // onBatchSelected can be reached.
        sMode = QuickActionMode.SALE;
        sSubmitListener = null;
        sBatchSelectListener = batchSelectListener;
        sIsBatchMode = true;

        Intent intent = new Intent(context, QuickActionDialog.class);
        intent.putExtra("mode", QuickActionMode.SALE.getValue());
        intent.putExtra("isBatchMode", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quick_action);

        // 初始化等待调用列表
        mPendingCalls = new CopyOnWriteArrayList<>();

        // 设置窗口属性，使其显示为对话框样式
        Window window = getWindow();
        // Width is 85% of the screen width in pixels, e.g. 1080 px gives 918 px; the 0.5 dim
        // amount takes effect only with FLAG_DIM_BEHIND added below.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        params.width = (int) (screenWidth * 0.85);
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // 从 Intent 获取参数
        mMode = QuickActionMode.fromValue(getIntent().getIntExtra("mode", 0));
        mIsBatchMode = getIntent().getBooleanExtra("isBatchMode", false);

        // 获取根视图并设置点击隐藏键盘
        rootView = findViewById(android.R.id.content);
        // Clicks on empty parts of the content area close the soft keyboard.
        rootView.setOnClickListener(v -> hideKeyboard());

        // initView must run first: setupUI changes texts and visibility on the views it looks up.
        initView();
        setupUI();
    }

    private void initView() {
        titleLabel = findViewById(R.id.titleLabel);
        targetLabel = findViewById(R.id.targetLabel);
        targetTextField = findViewById(R.id.targetTextField);
        deviceTextField = findViewById(R.id.deviceTextField);
        remarkTextView = findViewById(R.id.remarkTextView);
        deviceLabel = findViewById(R.id.deviceLabel);
        remarkLabel = findViewById(R.id.remarkLabel);
        cancelButton = findViewById(R.id.cancelButton);
        submitButton = findViewById(R.id.submitButton);
        userTreeButton = findViewById(R.id.userTreeButton);
        searchButton = findViewById(R.id.searchButton);

        // Every button hides the keyboard before acting, so alerts and dialogs are not opened
        // underneath it.
        cancelButton.setOnClickListener(v -> {
            hideKeyboard();
            cancelAction();
        });
        submitButton.setOnClickListener(v -> {
            hideKeyboard();
            submitAction();
        });
        userTreeButton.setOnClickListener(v -> {
            hideKeyboard();
            userTreeAction();
        });
        searchButton.setOnClickListener(v -> {
            hideKeyboard();
            searchAction();
        });
    }

    private void setupUI() {
        // Batch mode hides the target, user-tree and remark controls; the submit button then loads
        // the full device list, and the search button still runs searchAction, which fills only
        // the IMEI field.
        if (mIsBatchMode) {
            // 批量销售设备选择模式
            titleLabel.setText(getString(R.string.batchsale_select_device_label));
            targetLabel.setVisibility(View.GONE);
            targetTextField.setVisibility(View.GONE);
            userTreeButton.setVisibility(View.GONE);
            remarkLabel.setVisibility(View.GONE);
            remarkTextView.setVisibility(View.GONE);
            submitButton.setText(getString(R.string.batchsale_addtolist));
            searchButton.setText(getString(R.string.batchsale_device_list));
        } else if (mMode == QuickActionMode.SALE) {
            // 销售模式
            titleLabel.setText(getString(R.string.quicksale_title));
            targetLabel.setText(getString(R.string.batchsale_target_label));
            targetTextField.setHint(getString(R.string.batchsale_target_select));
            // Keeps the keyboard from opening on the target field; the user-tree button is the
            // only way to set it.
            targetTextField.setFocusable(false);
            deviceTextField.setHint(getString(R.string.quicksale_device_placeholder));
            userTreeButton.setText(getString(R.string.quicksale_usertree));
            searchButton.setText(getString(R.string.quicksale_search));
            cancelButton.setText(getString(R.string.cancel));
            submitButton.setText(getString(R.string.quicksale_submit));
            deviceLabel.setText(getString(R.string.batchsale_device_label));
            remarkLabel.setText(getString(R.string.batchsale_remark));
        } else {
            // 转让模式
            titleLabel.setText(getString(R.string.quicktransfer_title));
            targetLabel.setText(getString(R.string.batchtransfer_target_label));
            targetTextField.setHint(getString(R.string.batchsale_target_select));
            targetTextField.setFocusable(false);
            deviceTextField.setHint(getString(R.string.quicksale_device_placeholder));
            userTreeButton.setText(getString(R.string.quicksale_usertree));
            searchButton.setText(getString(R.string.quicksale_search));
            cancelButton.setText(getString(R.string.cancel));
            submitButton.setText(getString(R.string.quicksale_submit));
            deviceLabel.setText(getString(R.string.batchsale_device_label));
            remarkLabel.setText(getString(R.string.batchsale_remark));
        }
    }

    private void cancelAction() {
        finish();
    }

    /**
     * In batch mode submit means "load the list to pick from"; otherwise the IMEI and target are
     * checked before any request is sent.
     */
    private void submitAction() {
        if (mIsBatchMode) {
            // 批量设备选择模式
            loadDeviceListForBatchSelect();
            return;
        }

        // 验证设备IMEI
        String deviceImei = deviceTextField.getText().toString().trim();
        // Only the minimum length is checked: a 14-character entry is rejected, while 15 or more
        // characters of any kind pass.
        if (deviceImei.length() < 15) {
            showAlert(getString(R.string.batchsale_valid_device));
            return;
        }

        // 验证目标用户
        if (mSelectedUserNode == null) {
            showAlert(getString(R.string.batchsale_target_select));
            return;
        }

        // The progress dialog opens before the JSON is built, so the JSONException branch below
        // must close it again.
        showProgressDialog();

        try {
            // Body shape: {"userId": node id, "deviceList": [{"deviceImei": ..., "remark": ...}]},
            // with "remark" present only when entered.
            JSONObject deviceObj = new JSONObject();
            deviceObj.put("deviceImei", deviceImei);
            String remark = remarkTextView.getText().toString().trim();
            if (!TextUtils.isEmpty(remark)) {
                deviceObj.put("remark", remark);
            }

            JSONArray deviceList = new JSONArray();
            deviceList.put(deviceObj);

            JSONObject bodyData = new JSONObject();
            bodyData.put("userId", mSelectedUserNode.getNodeId());
            bodyData.put("deviceList", deviceList);

            Log.d(TAG, "submitAction bodyData=" + bodyData.toString());

            Call call = OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL + "/api/device/manage/transferDevice")
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(true, bodyData)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String content) {
                            // Checked on the callback thread to avoid posting work to a finished
                            // activity, then again inside runOnUiThread because the activity may
                            // finish between the two.
                            if (isActivityDestroyed()) {
                                Log.d(TAG, "submitAction callback skipped - Activity destroyed");
                                return;
                            }
                            Log.d(TAG, "submitAction success response=" + content);
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) return;
                                try {
                                    JSONObject response = new JSONObject(content);
                                    int retCode = response.optInt("retCode");
                                    String retMsg = response.optString("retMsg");
                                    Log.d(TAG, "submitAction retCode=" + retCode + ", retMsg=" + retMsg);
                                    // Both 1 and 200 count as success here, unlike searchAction,
                                    // which accepts only 1.
                                    if (retCode == 1 || retCode == 200) {
                                        if (mSubmitListener != null) {
                                            // The listener runs before onFinishAction, so the
                                            // caller is notified even if the user never taps the
                                            // confirmation.
                                            mSubmitListener.onSubmit(mMode, deviceImei,
                                                    String.valueOf(mSelectedUserNode.getNodeId()), remark);
                                        }
                                        onFinishAction();
                                    } else {
                                        // onErrorActionWithMessage closes the progress dialog and
                                        // shows retMsg, falling back to a generic toast when it is
                                        // empty.
                                        onErrorActionWithMessage(retMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onErrorAction();
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, int errCode, String errorMsg) {
                            Log.d(TAG, "submitAction failure code=" + errCode + ", errorMsg=" + errorMsg);
                            if (isActivityDestroyed()) return;
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) return;
                                onErrorAction();
                            });
                        }
                    });
            // Only non-null calls are tracked for cancellation.
            if (call != null) {
                mPendingCalls.add(call);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            closeProgressDialog();
            onErrorAction();
        }
    }

    /**
     * 打开用户树弹窗
     */
    private void userTreeAction() {
        // The chosen node is kept for the request body and its name shown in the read-only target
        // field; cancelling the tree leaves any earlier choice in place.
        UserTreeDialog.show(this, getString(R.string.user_tree_title), node -> {
            mSelectedUserNode = node;
            targetTextField.setText(node.getName());
        });
    }

    /**
     * 搜索设备
     */
    private void searchAction() {
        // The device field holds a search keyword here and an IMEI at submit time; the keyword
        // must have at least two characters, e.g. "A" is rejected and "AB" accepted.
        String keyword = deviceTextField.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showAlert(getString(R.string.batchsale_keyword_empty));
            return;
        }

        if (keyword.length() < 2) {
            showAlert(getString(R.string.batchsale_keyword_min));
            return;
        }

        showProgressDialog();

        Call call = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/device/userInfo/searchDevice")
                .addParam("key", keyword)
                .addParam("overflow", "50")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String content) {
                        if (isActivityDestroyed()) {
                            Log.d(TAG, "searchAction callback skipped - Activity destroyed");
                            return;
                        }
                        runOnUiThread(() -> {
                            if (isActivityDestroyed()) return;
                            closeProgressDialog();
                            try {
                                JSONObject response = new JSONObject(content);
                                int retCode = response.optInt("retCode");

                                // On success the "result" array is turned into DeviceSearchResult
                                // entries, skipping non-object entries and those with no
                                // deviceImei; if every entry is skipped, the same no-result alert
                                // appears as for an empty array.
                                if (retCode == 1) {
                                    JSONArray devices = response.optJSONArray("result");
                                    if (devices == null || devices.length() == 0) {
                                        showAlert(getString(R.string.batchsale_no_result));
                                        return;
                                    }

                                    mSearchResults = new ArrayList<>();

                                    for (int i = 0; i < devices.length(); i++) {
                                        JSONObject device = devices.optJSONObject(i);
                                        if (device != null) {
                                            String imei = device.optString("deviceImei");
                                            String name = device.optString("name");
                                            String model = device.optString("model");
                                            if (!TextUtils.isEmpty(imei)) {
                                                mSearchResults.add(new DeviceSearchResult(imei, name, model));
                                            }
                                        }
                                    }

                                    if (mSearchResults.isEmpty()) {
                                        showAlert(getString(R.string.batchsale_no_result));
                                        return;
                                    }

                                    // 显示设备选择弹窗
                                    showDeviceSelectionDialog();
                                } else {
                                    String retMsg = response.optString("retMsg");
                                    // Server message shown when present, otherwise the generic
                                    // failure text.
                                    showAlert(TextUtils.isEmpty(retMsg) ? getString(R.string.setfail) : retMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showAlert(getString(R.string.setfail));
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, int errCode, String errorMsg) {
                        Log.d(TAG, "searchAction failure code=" + errCode + ", errorMsg=" + errorMsg);
                        if (isActivityDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isActivityDestroyed()) return;
                            // The progress dialog is closed on every path of both callbacks, so a
                            // failed search leaves the form usable.
                            closeProgressDialog();
                            onErrorAction();
                        });
                    }
                });
        if (call != null) {
            mPendingCalls.add(call);
        }
    }

    /**
     * 显示设备选择弹窗（单选用于快捷销售/转让）
     */
    private void showDeviceSelectionDialog() {
        // 构建 EasyItem 列表
        List<EasyItem> itemList = new ArrayList<>();
        // Each row is built from a result's name and IMEI; model is not passed.
        for (DeviceSearchResult r : mSearchResults) {
            itemList.add(new EasyItem(r.name, r.deviceImei));
        }

        DeviceSelectionDialog dialog = new DeviceSelectionDialog(this, itemList);
        // Code 0 is ignored; any other code puts the chosen item's IMEI into the device field,
        // where the next submit reads it.
        dialog.setOnSureButtonClickListener((code, selectedItem) -> {
            if (code == 0) {
                Log.e("showDeviceSelectionDialog", "code=0 不处理");
                return;
            }
            Log.e("showDeviceSelectionDialog", "name=" + selectedItem.getName());
            deviceTextField.setText(selectedItem.getDeviceImei());
        });
        dialog.show();
    }

    /**
     * 显示批量设备多选弹窗
     */
    private void showBatchDeviceSelectionDialog() {
        // Guards against opening the multi-choice list before any load has filled mSearchResults.
        if (mSearchResults == null || mSearchResults.isEmpty()) {
            showAlert(getString(R.string.batchsale_no_result));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.batchsale_select_device_label));

        // checkedItems runs parallel to mSearchResults, so index i in the dialog is result i; the
        // choice listener keeps it updated as rows are ticked.
        final boolean[] checkedItems = new boolean[mSearchResults.size()];
        // 列表项显示为各结果的 toString() 文本
        CharSequence[] items = new CharSequence[mSearchResults.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = mSearchResults.get(i).toString();
        }
        builder.setMultiChoiceItems(items, checkedItems,
                (dialog, which, isChecked) -> checkedItems[which] = isChecked);

        // Confirming collects the ticked results in list order, notifies only when at least one is
        // ticked, and finishes the activity in every case, including when none are ticked.
        builder.setPositiveButton(getString(R.string.sure), (dialog, which) -> {
            List<DeviceSearchResult> selected = new ArrayList<>();
            for (int i = 0; i < checkedItems.length; i++) {
                if (checkedItems[i]) {
                    selected.add(mSearchResults.get(i));
                }
            }
            if (!selected.isEmpty() && mBatchSelectListener != null) {
                mBatchSelectListener.onBatchSelected(selected);
            }
            finish();
        });

        // Cancelling closes only the alert; the activity stays open so the list can be loaded
        // again.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * 加载设备列表用于批量选择
     */
    private void loadDeviceListForBatchSelect() {
        // Requests page 0 with a page size of 500 and, unlike the other two requests, tests
        // "errCode" == 200 and reads devices from data.devs.
        showProgressDialog();

        Call call = OkHttpUtils.builder()
                .url("https://www.vehicle-portal.example/carweb2/v2/customer/api/getDevs.action")
                .addParam("userId", "")
                .addParam("pageSize", "500")
                .addParam("page", "0")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String content) {
                        if (isActivityDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isActivityDestroyed()) return;
                            closeProgressDialog();
                            try {
                                JSONObject response = new JSONObject(content);
                                int errCode = response.optInt("errCode");

                                if (errCode == 200) {
                                    JSONObject data = response.optJSONObject("data");
                                    // A missing "data" object is handled like an empty device
                                    // list.
                                    JSONArray devices = data != null ? data.optJSONArray("devs") : null;

                                    if (devices == null || devices.length() == 0) {
                                        showAlert(getString(R.string.batchsale_no_result));
                                        return;
                                    }

                                    mSearchResults = new ArrayList<>();

                                    for (int i = 0; i < devices.length(); i++) {
                                        JSONObject device = devices.optJSONObject(i);
                                        if (device != null) {
                                            String imei = device.optString("deviceImei");
                                            String name = device.optString("name");
                                            String model = device.optString("model");
                                            // Entries without an IMEI are dropped, as in
                                            // searchAction.
                                            if (!TextUtils.isEmpty(imei)) {
                                                mSearchResults.add(new DeviceSearchResult(imei, name, model));
                                            }
                                        }
                                    }

                                    if (mSearchResults.isEmpty()) {
                                        showAlert(getString(R.string.batchsale_no_result));
                                        return;
                                    }

                                    // 显示设备选择弹窗
                                    showBatchDeviceSelectionDialog();
                                } else {
                                    String errMsg = response.optString("errMsg");
                                    showAlert(TextUtils.isEmpty(errMsg) ? getString(R.string.setfail) : errMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showAlert(getString(R.string.setfail));
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, int errCode, String errorMsg) {
                        if (isActivityDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isActivityDestroyed()) return;
                            closeProgressDialog();
                            // Any transport error shows the generic failure alert rather than a
                            // toast.
                            showAlert(getString(R.string.setfail));
                        });
                    }
                });
        if (call != null) {
            mPendingCalls.add(call);
        }
    }

    /**
     * The dialog is created once and reused; it is not cancelable, so the user cannot dismiss it
     * while a request is in flight.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * Safe to call repeatedly: it only dismisses a dialog that exists and is showing.
     */
    private void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The broadcast is limited to this app's package via setPackage; the activity finishes only
     * when the user confirms the success dialog.
     */
    private void onFinishAction() {
        closeProgressDialog();

        Intent intent = new Intent("deviceTransferSuccess");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.setok))
                .setPositiveButton(getString(R.string.sure), (dialog, which) -> finish())
                .show();
    }

    /**
     * Generic failure path for parse errors and transport errors during submit.
     */
    private void onErrorAction() {
        closeProgressDialog();
        Toast.makeText(this, getString(R.string.setfail), Toast.LENGTH_SHORT).show();
    }

    private void onErrorActionWithMessage(String message) {
        closeProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            showAlert(message);
        } else {
            Toast.makeText(this, getString(R.string.setfail), Toast.LENGTH_SHORT).show();
        }
    }

    private void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(message)
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    /**
     * 检查Activity是否已销毁
     */
    private boolean isActivityDestroyed() {
        // True once finish or onDestroy has run, or once the system reports the activity finishing
        // or destroyed; every network callback checks it before touching views.
        return mIsDismissed || isFinishing() || isDestroyed();
    }

    /**
     * 取消所有待处理的网络请求
     */
    private void cancelAllPendingCalls() {
        // Cancels each tracked call not already cancelled, then clears the list so later
        // cancellation passes start empty.
        for (Call call : mPendingCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
                Log.d(TAG, "Cancelled pending call");
            }
        }
        mPendingCalls.clear();
    }

    /**
     * Copies the static listeners on every resume, so a listener stored after creation is still
     * picked up before the user can submit.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 从静态变量读取回调（用于跨 Activity 共享）
        mSubmitListener = sSubmitListener;
        mBatchSelectListener = sBatchSelectListener;
    }

    /**
     * The flag is set before the calls are cancelled, so callbacks arriving during shutdown bail
     * out; super.finish runs last.
     */
    @Override
    public void finish() {
        mIsDismissed = true;
        closeProgressDialog();
        cancelAllPendingCalls();
        super.finish();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Does nothing when no view has focus; clearing focus afterwards stops the field from
        // reopening the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats finish's cleanup in case the activity is destroyed without finish being called,
        // and clears both static listeners so they no longer reference the caller.
        mIsDismissed = true;
        closeProgressDialog();
        cancelAllPendingCalls();
        mSubmitListener = null;
        sSubmitListener = null;
        mBatchSelectListener = null;
        sBatchSelectListener = null;
        super.onDestroy();
    }
}
