/*
 * Lets a logged-in user browse and search either their child customer accounts or their devices,
 * with a segmented control switching between the two lists. Both modes share currentMode, which
 * decides which request runs, which list (childUsers or devices) SearchAdapter reads and which
 * detail screen a tapped row opens. Each load or search shows the loading dialog and sends an
 * async OkHttp request carrying the login's user id and stored authentication cookie. On the UI
 * thread it then hides the dialog, parses the JSON envelope, where errCode 200 means success, and
 * installs a fresh adapter. A QR or DataMatrix scan, reached through a permission flow, fills the
 * keyword box; a "deleteCustomerSuccess" broadcast reloads the customer list, and pending calls
 * are cancelled in onDestroy.
 */
package com.dravenex.carsafe.manageactivity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.ChildUserModel;
import com.dravenex.carsafe.model.DeviceModel;
import com.dravenex.carsafe.model.LoginNoClass;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询客户
 */
public class SearchCustomerActivity extends BaseActivity {

    /**
     * Log tag used by the device search and device list calls; the scan and permission methods log
     * under a separate literal tag.
     */
    private static final String TAG = "SearchCustomer";

    private EditText etSearchKeyword;
    private ImageButton btnBack;
    private TextView btnConfirm;
    private ImageView ivScan;
    private ListView listView;
    private RadioGroup segmentedControl;
    /**
     * Each Call started by the four network methods is appended here so onDestroy can cancel
     * whichever are still running.
     */
    private ArrayList<Call> mPendingCalls;
    /**
     * Created lazily by showHUD and then reused, so one dialog instance serves every request made
     * by this screen.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 0 = 按用户名/账号搜索, 1 = 按设备imei搜索
     */
    private int currentMode = 0;

    /**
     * Backs mode 0. It is null until the first customer response arrives and is replaced by a new
     * list, possibly empty, on each successful or failed load or search; a non-200 reply leaves it
     * unchanged.
     */
    private ArrayList<ChildUserModel> childUsers;
    /**
     * Backs mode 1, with the same life cycle as childUsers: null at first, replaced by a fresh
     * list on success or network failure, left as it was on a non-200 reply.
     */
    private ArrayList<DeviceModel> devices;

    /**
     * Request code passed to ScanUtil.startScan and matched again in onActivityResult to pick out
     * the scan result.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 0X02;
    /**
     * Request code for the runtime permission request, matched in onRequestPermissionsResult.
     */
    private static final int SCAN_PERMISSION_REQUEST_CODE = 0x87;

    /**
     * Reloads the customer list when a "deleteCustomerSuccess" broadcast arrives. In device mode
     * the broadcast is ignored, and the customer list is fetched again only when the user switches
     * back through the segmented control.
     */
    private BroadcastReceiver deleteCustomerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentMode == 0) {
                loadChildUsersData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_customer);

        // The list must exist before loadChildUsersData runs, because that call appends its Call
        // to it.
        mPendingCalls = new ArrayList<>();
        initView();
        // currentMode starts at 0, so the screen opens on the customer list and fetches it
        // straight away.
        loadChildUsersData();

        IntentFilter filter = new IntentFilter("deleteCustomerSuccess");
        // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts sent from inside this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(deleteCustomerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(deleteCustomerReceiver, filter);
        }
    }

    /**
     * Binds the views and wires every listener; it has to run after setContentView, since
     * findViewById needs the inflated layout.
     */
    private void initView() {
        listView = findViewById(R.id.tableView);
        etSearchKeyword = findViewById(R.id.searchField);
        segmentedControl = findViewById(R.id.segmentedControl);
        btnConfirm = findViewById(R.id.searchButton);
        btnBack = findViewById(R.id.button_back);
        ivScan = findViewById(R.id.scanImageView);

        btnBack.setOnClickListener(v -> finish());

        // currentMode is set before the load starts, so the adapter installed by the response
        // reads the matching list. The typed keyword is ignored here, so a tab switch always shows
        // the full list for that mode.
        segmentedControl.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioCustomer) {
                currentMode = 0;
                loadChildUsersData();
            } else {
                currentMode = 1;
                loadDeviceData();
            }
        });

        // The keyboard is hidden and the field loses focus before the keyword is read and the
        // search sent.
        btnConfirm.setOnClickListener(v -> {
            hideKeyboard();
            onSearchButtonClick();
        });

        ivScan.setOnClickListener(v -> {
            hideKeyboard();
            onScanImageViewClick();
        });

        // position indexes the list chosen by currentMode, the same list the adapter draws. The
        // model is handed to the detail screen as an intent extra, which putExtra accepts only for
        // Serializable or Parcelable types.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (currentMode == 0) {
                ChildUserModel user = childUsers.get(position);
                Intent intent = new Intent(this, SearchCunManageActivity.class);
                intent.putExtra("selectedUser", user);
                startActivity(intent);
            } else {
                DeviceModel device = devices.get(position);
                Intent intent = new Intent(this, SearchDevManageActivity.class);
                intent.putExtra("selectedDevice", device);
                startActivity(intent);
            }
        });
    }

    private void onSearchButtonClick() {
        // Trimming makes whitespace-only input count as empty, which then falls back to loading
        // the full list instead of searching.
        String keyword = etSearchKeyword.getText().toString().trim();
        if (currentMode == 0) {
            searchUsersWithKeyword(keyword);
        } else {
            searchDevicesWithKeyword(keyword);
        }
    }

    /**
     * Params: baseUserId=userId, key=keyword, overflow=50
     */
    private void searchUsersWithKeyword(String keyword) {
        // An empty keyword reloads the whole child-user list instead of sending an empty search.
        if (TextUtils.isEmpty(keyword)) {
            loadChildUsersData();
            return;
        }

        LoginNoClass loginInfo = PublicVarClass.sharedCenter().getmLoginNoClass();
        // Without a login record the user id goes out as an empty string; the request is still
        // sent rather than aborted.
        String userId = loginInfo != null ? String.valueOf(loginInfo.userId) : "";

        // The dialog shown here is hidden in both callbacks, after a successful reply or a network
        // error.
        showHUD();

        // Sends baseUserId, key and overflow with the authentication header; asyncWithCall hands
        // back the Call so it can be cancelled later.
        Call call = OkHttpUtils.builder()
                .url("http://www.vehicle-api.example/carweb2/v2/user/globalSearch.action")
                .addParam("baseUserId", userId)
                .addParam("key", keyword)
                .addParam("overflow", "50")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        // Callbacks can arrive after the activity has closed; the check is
                        // repeated inside the Runnable because the activity may finish between
                        // posting it and its running on the UI thread.
                        if (isFinishing() || isDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            hideHUD();
                            try {
                                JSONObject json = new JSONObject(data);
                                int errCode = json.optInt("errCode");

                                if (errCode == 200) {
                                    // The global search returns matches directly as the data
                                    // array, whereas getChildUsers nests them under data.childs.
                                    JSONArray dataArray = json.optJSONArray("data");
                                    if (dataArray != null && dataArray.length() > 0) {
                                        childUsers = new ArrayList<>();
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject item = dataArray.getJSONObject(i);
                                            ChildUserModel user = ChildUserModel.fromJson(item);
                                            childUsers.add(user);
                                        }
                                    } else {
                                        // A missing or empty array still installs an empty list,
                                        // so the previous results disappear instead of staying on
                                        // screen.
                                        childUsers = new ArrayList<>();
                                    }
                                    // A new adapter is set rather than notifying the old one;
                                    // getCount and getView read childUsers directly, so the
                                    // freshly assigned list is what gets drawn.
                                    listView.setAdapter(new SearchAdapter());
                                } else {
                                    // For any code other than 200 the current list stays as it
                                    // was, and the server's errMsg is shown in a dialog; an empty
                                    // message falls back to the generic toast.
                                    String errMsg = json.optString("errMsg");
                                    showError(errMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON, or whose data items are not
                                // objects, ends here; null makes showError show the generic toast.
                                showError(null);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        if (isFinishing() || isDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            hideHUD();
                            showError(null);
                            // After a network failure the list is emptied, so stale results are
                            // not left showing beneath the error toast.
                            childUsers = new ArrayList<>();
                            listView.setAdapter(new SearchAdapter());
                        });
                    }
                });
        // Tracked so onDestroy can cancel it if the activity closes first.
        mPendingCalls.add(call);
    }

    /**
     * Params: userId=userId, key=keyword, pageSize=500, page=0
     */
    private void searchDevicesWithKeyword(String keyword) {
        Log.d(TAG, "searchDevicesWithKeyword: keyword=" + keyword);
        // Mirrors the customer search: an empty keyword reloads the full device list instead of
        // searching.
        if (TextUtils.isEmpty(keyword)) {
            loadDeviceData();
            return;
        }

        // Non-empty keywords shorter than five characters are rejected with a toast and no
        // request. For example "1234" stops here, while "12345" is sent.
        if (keyword.length() < 5) {
            Toast.makeText(this, getString(R.string.search_device_min_keyword), Toast.LENGTH_SHORT).show();
            return;
        }

        LoginNoClass loginInfo = PublicVarClass.sharedCenter().getmLoginNoClass();
        String userId = loginInfo != null ? String.valueOf(loginInfo.userId) : "";
        Log.d(TAG, "searchDevicesWithKeyword: userId=" + userId
                + ", url=http://www.vehicle-api.example/carweb2/v2/customer/api/searchInUser.action");

        showHUD();

        // Unlike the customer search, this sends userId with paging fields, asking for page 0 with
        // a page size of 500.
        Call call = OkHttpUtils.builder()
                .url("http://www.vehicle-api.example/carweb2/v2/customer/api/searchInUser.action")
                .addParam("userId", userId)
                .addParam("key", keyword)
                .addParam("pageSize", "500")
                .addParam("page", "0")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.d(TAG, "searchDevicesWithKeyword onSuccessful: data=" + data);
                        if (isFinishing() || isDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            hideHUD();
                            try {
                                JSONObject json = new JSONObject(data);
                                int errCode = json.optInt("errCode");
                                Log.d(TAG, "searchDevicesWithKeyword errCode=" + errCode);

                                if (errCode == 200) {
                                    JSONObject dataDict = json.optJSONObject("data");
                                    Log.d(TAG, "searchDevicesWithKeyword dataDict=" + (dataDict != null ? dataDict.toString() : "null"));
                                    // Devices sit under data.devs; a missing data object and a
                                    // missing devs key both end in an empty list.
                                    JSONArray devsArray = dataDict != null ? dataDict.optJSONArray("devs") : null;
                                    Log.d(TAG, "searchDevicesWithKeyword devsArray=" + (devsArray != null ? devsArray.length() + " items" : "null"));
                                    if (devsArray != null && devsArray.length() > 0) {
                                        devices = new ArrayList<>();
                                        for (int i = 0; i < devsArray.length(); i++) {
                                            JSONObject item = devsArray.getJSONObject(i);
                                            DeviceModel device = DeviceModel.fromJson(item);
                                            devices.add(device);
                                        }
                                        Log.d(TAG, "searchDevicesWithKeyword parsed devices count=" + devices.size());
                                    } else {
                                        devices = new ArrayList<>();
                                        Log.d(TAG, "searchDevicesWithKeyword no devices found");
                                    }
                                    // Rebinding a new adapter makes the list show the freshly
                                    // parsed devices, or nothing if the array was empty.
                                    listView.setAdapter(new SearchAdapter());
                                } else {
                                    String errMsg = json.optString("errMsg");
                                    Log.e(TAG, "searchDevicesWithKeyword error: errCode=" + errCode + ", errMsg=" + errMsg);
                                    showError(errMsg);
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "searchDevicesWithKeyword JSON parse error", e);
                                e.printStackTrace();
                                showError(null);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e(TAG, "searchDevicesWithKeyword onError: code=" + code + ", errorMsg=" + errorMsg);
                        if (isFinishing() || isDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            hideHUD();
                            showError(null);
                            // Clearing the device list on a network failure keeps old results from
                            // staying visible.
                            devices = new ArrayList<>();
                            listView.setAdapter(new SearchAdapter());
                        });
                    }
                });
        mPendingCalls.add(call);
    }

    /**
     * Params: userId=userId, pageSize=500, page=0
     * 响应: data["childs"]
     */
    private void loadChildUsersData() {
        // Fetches the full child-user list, page 0 with a page size of 500. It runs on start, on
        // switching to the customer tab, on an empty keyword and after the delete broadcast.
        LoginNoClass loginInfo = PublicVarClass.sharedCenter().getmLoginNoClass();
        String userId = loginInfo != null ? String.valueOf(loginInfo.userId) : "";

        showHUD();

        Call call = OkHttpUtils.builder()
                .url("http://www.vehicle-api.example/carweb2/v2/customer/api/getChildUsers.action")
                .addParam("userId", userId)
                .addParam("pageSize", "500")
                .addParam("page", "0")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        if (isFinishing() || isDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            hideHUD();
                            try {
                                JSONObject json = new JSONObject(data);
                                int errCode = json.optInt("errCode");

                                if (errCode == 200) {
                                    JSONObject dataDict = json.optJSONObject("data");
                                    // Children sit under data.childs; a missing data object or key
                                    // gives an empty list rather than an error.
                                    JSONArray childsArray = dataDict != null ? dataDict.optJSONArray("childs") : null;
                                    if (childsArray != null && childsArray.length() > 0) {
                                        childUsers = new ArrayList<>();
                                        for (int i = 0; i < childsArray.length(); i++) {
                                            JSONObject item = childsArray.getJSONObject(i);
                                            ChildUserModel user = ChildUserModel.fromJson(item);
                                            childUsers.add(user);
                                        }
                                    } else {
                                        childUsers = new ArrayList<>();
                                    }
                                    listView.setAdapter(new SearchAdapter());
                                } else {
                                    // This endpoint's failure text is read from retMsg, while the
                                    // other three requests read errMsg.
                                    String retMsg = json.optString("retMsg");
                                    showError(retMsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showError(null);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        if (isFinishing() || isDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            hideHUD();
                            showError(null);
                            childUsers = new ArrayList<>();
                            listView.setAdapter(new SearchAdapter());
                        });
                    }
                });
        mPendingCalls.add(call);
    }

    /**
     * Params: userId=userId, pageSize=500, page=0
     * 响应: data["devs"]
     */
    private void loadDeviceData() {
        // Fetches every device for the user with the same paging and the same data.devs parsing as
        // searchDevicesWithKeyword.
        LoginNoClass loginInfo = PublicVarClass.sharedCenter().getmLoginNoClass();
        String userId = loginInfo != null ? String.valueOf(loginInfo.userId) : "";
        Log.d(TAG, "loadDeviceData: userId=" + userId
                + ", url=http://www.vehicle-api.example/carweb2/v2/customer/api/getDevs.action");

        showHUD();

        Call call = OkHttpUtils.builder()
                .url("http://www.vehicle-api.example/carweb2/v2/customer/api/getDevs.action")
                .addParam("userId", userId)
                .addParam("pageSize", "500")
                .addParam("page", "0")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.d(TAG, "loadDeviceData onSuccessful: data=" + data);
                        if (isFinishing() || isDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            hideHUD();
                            try {
                                JSONObject json = new JSONObject(data);
                                int errCode = json.optInt("errCode");
                                Log.d(TAG, "loadDeviceData errCode=" + errCode);

                                if (errCode == 200) {
                                    JSONObject dataDict = json.optJSONObject("data");
                                    Log.d(TAG, "loadDeviceData dataDict=" + (dataDict != null ? dataDict.toString() : "null"));
                                    JSONArray devsArray = dataDict != null ? dataDict.optJSONArray("devs") : null;
                                    Log.d(TAG, "loadDeviceData devsArray=" + (devsArray != null ? devsArray.length() + " items" : "null"));
                                    if (devsArray != null && devsArray.length() > 0) {
                                        devices = new ArrayList<>();
                                        for (int i = 0; i < devsArray.length(); i++) {
                                            JSONObject item = devsArray.getJSONObject(i);
                                            DeviceModel device = DeviceModel.fromJson(item);
                                            devices.add(device);
                                        }
                                        Log.d(TAG, "loadDeviceData parsed devices count=" + devices.size());
                                    } else {
                                        devices = new ArrayList<>();
                                        Log.d(TAG, "loadDeviceData no devices found");
                                    }
                                    listView.setAdapter(new SearchAdapter());
                                } else {
                                    String errMsg = json.optString("errMsg");
                                    Log.e(TAG, "loadDeviceData error: errCode=" + errCode + ", errMsg=" + errMsg);
                                    showError(errMsg);
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "loadDeviceData JSON parse error", e);
                                e.printStackTrace();
                                showError(null);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e(TAG, "loadDeviceData onError: code=" + code + ", errorMsg=" + errorMsg);
                        if (isFinishing() || isDestroyed()) return;
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) return;
                            hideHUD();
                            showError(null);
                            devices = new ArrayList<>();
                            listView.setAdapter(new SearchAdapter());
                        });
                    }
                });
        mPendingCalls.add(call);
    }

    // ==================== 扫码相关 ====================

    private void onScanImageViewClick() {
        // Scanning always goes through the permission check first; the scanner is never opened
        // from here directly.
        requestPermission();
    }

    private void requestPermission() {
        android.util.Log.e("SearchCustomerActivity", "点击扫码按钮");
        // Scanning needs CAMERA, and on Android 13 and later also POST_NOTIFICATIONS. If either is
        // missing the explanation flow starts; otherwise the scanner opens at once.
        if ((ContextCompat.checkSelfPermission(SearchCustomerActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(SearchCustomerActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
            showAskScanKit_Permission(SearchCustomerActivity.this);
        } else {
            android.util.Log.e("SearchCustomerActivity", "触发扫码");
            openSacnView();
        }
    }

    private void openSacnView() {
        android.util.Log.e("SearchCustomerActivity", "openSacnView");
        // Restricts the scanner to QR and DataMatrix codes; the result returns through
        // onActivityResult under REQUEST_CODE_SCAN_ONE.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions
                .Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                .setViewType(1)
                .setErrorCheck(true)
                .create();
        ScanUtil.startScan(SearchCustomerActivity.this, REQUEST_CODE_SCAN_ONE, options);
    }

    private void requestScanPermissions() {
        // Requests the same permissions that requestPermission checks, with CAMERA first, so
        // grantResults[0] is always the camera result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS}, SCAN_PERMISSION_REQUEST_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, SCAN_PERMISSION_REQUEST_CODE);
        }
    }

    private void showAskScanKit_Permission(Context context) {
        // The "lora" preferences file holds a flag recording that the explanation dialog was
        // accepted once. When it is set, the system prompt is requested straight away with no
        // dialog.
        SharedPreferences sharedPreferences = context.getSharedPreferences("lora", Context.MODE_PRIVATE);
        int HadCAMERAPermisson = sharedPreferences.getInt("HadCAMERAPermisson", 0);
        if (HadCAMERAPermisson > 0) {
            requestScanPermissions();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.pertitle));
        builder.setMessage(context.getString(R.string.per1));
        // Confirming stores the flag before requesting permissions, so the explanation is shown
        // only until it has been accepted once.
        builder.setPositiveButton(context.getString(R.string.sure), (dialog, which) -> {
            SharedPreferences sharedPreferences1 = context.getSharedPreferences("lora", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences1.edit();
            edit.putInt("HadCAMERAPermisson", 1);
            edit.apply();
            requestScanPermissions();
        });
        // Cancelling does nothing and leaves the flag unset, so the dialog appears again on the
        // next scan tap.
        builder.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without an intent are ignored before the request code is
        // checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan != null) {
                // The raw scanned text goes through Constant.fitimei before filling the search
                // box. No search is started and currentMode is unchanged; the user still taps
                // search.
                String imei = Constant.fitimei(hmsScan.originalValue);
                etSearchKeyword.setText(imei);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        android.util.Log.e("SearchCustomerActivity", "权限触发");
        // On Android 13 and later a camera grant at index 0 is enough to open the scanner; the
        // second branch covers a denied notification permission. On older versions only CAMERA is
        // requested, and if it is denied nothing happens.
        if (requestCode == SCAN_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (grantResults.length >= 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        openSacnView();
                } else if (grantResults.length >= 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openSacnView();
                }
            } else {
                if (grantResults.length >= 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openSacnView();
                }
            }
        }
    }

    // ==================== 表格数据源 ====================

    private class SearchAdapter extends ArrayAdapter<Object> {
        /**
         * The resource id 0 is unused because getView inflates its own layout. The adapter holds
         * no items itself; count and rows come from the activity's lists on every call.
         */
        public SearchAdapter() {
            super(SearchCustomerActivity.this, 0);
        }

        @Override
        public int getCount() {
            // The list is null until the first response, which shows up as an empty list rather
            // than a crash.
            if (currentMode == 0) {
                return childUsers != null ? childUsers.size() : 0;
            } else {
                return devices != null ? devices.size() : 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (currentMode == 0) {
                // getItem uses the same mode switch as getCount, so positions match the list
                // currently shown.
                return childUsers.get(position);
            } else {
                return devices.get(position);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is supplied and inflates item_search_result only when
            // none is.
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchCustomerActivity.this)
                        .inflate(R.layout.item_search_result, parent, false);
            }

            TextView tvTitle = convertView.findViewById(R.id.titleView);
            TextView tvSubtitle = convertView.findViewById(R.id.subtitleView);

            if (currentMode == 0) {
                // title=userName, subtitle=账号标签 + loginNo
                ChildUserModel user = childUsers.get(position);
                tvTitle.setText(user.userName);
                tvSubtitle.setText(getString(R.string.search_account_label) + ": " + user.loginNo);
            } else {
                // title=name (空时用imei), subtitle=imei + "\n" + devType
                DeviceModel device = devices.get(position);
                // A device whose name is null or empty is titled with its deviceImei instead.
                tvTitle.setText(TextUtils.isEmpty(device.name) ? device.deviceImei : device.name);
                // The subtitle has two lines: the IMEI label and IMEI, then the dl4 text joined to
                // devType with no separator added.
                tvSubtitle.setText(getString(R.string.search_device_imei_label) + ": " + device.deviceImei
                        + "\n" + getString(R.string.dl4) + device.devType);
            }

            return convertView;
        }
    }

    // ==================== 工具方法 ====================

    private void showHUD() {
        // Created on first use and kept for later requests, so repeated calls reuse one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void hideHUD() {
        // Does nothing when showHUD has never run and the dialog was never created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 显示错误信息
     */
    private void showError(String message) {
        // A non-empty server message gets a dialog the user must confirm; null or empty shows the
        // generic datakerror toast instead.
        if (!TextUtils.isEmpty(message)) {
            // 弹窗提示
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.sure), null)
                    .show();
        } else {
            // Toast提示
            Toast.makeText(this, getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so it gets no broadcasts once the
        // activity is gone.
        unregisterReceiver(deleteCustomerReceiver);
        for (Call call : mPendingCalls) {
            // Calls already cancelled are skipped; the rest are cancelled so their work stops, and
            // callbacks that still arrive are dropped by the isDestroyed checks.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        // Dismisses the loading dialog in case a request was still in flight when the activity
        // closed.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, if a text field has focus and the touch falls outside it, the
        // keyboard is hidden. The event is still passed on, so the tapped view gets it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && view instanceof EditText) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                float x = event.getRawX();
                float y = event.getRawY();
                // Bounds are compared in raw screen coordinates, matching getLocationOnScreen, and
                // the edges count as inside. For a field at x 40 and width 600, a touch at x 700
                // hides the keyboard while x 640 does not.
                if (x < location[0] || x > location[0] + view.getWidth() || y < location[1] || y > location[1] + view.getHeight()) {
                    hideKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Acts only when the search field itself has focus, even though dispatchTouchEvent checks
        // any focused EditText. Focus is cleared as well as the keyboard being hidden.
        if (imm != null && etSearchKeyword != null && etSearchKeyword.isFocused()) {
            imm.hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0);
            etSearchKeyword.clearFocus();
        }
    }
}
