/*
 * Shows one customer's account fields in a RecyclerView and lets the user view them, edit and save
 * them, or reset the account's password. The activity opens in read-only Detail mode or in Edit
 * mode, chosen by the "mode" intent extra, and the Edit button switches from Detail to Edit. Each
 * onResume fetches the customer's details from the server and writes them into the shared
 * seven-row mFieldDataList that the adapter displays. Pickers, the fetch and Save all share
 * mSelectedParentNode and mSelectedCustomerType. Every OkHttp Call is recorded in mPendingCalls
 * and cancelled in finish or onDestroy, and each callback checks isActivityDestroyed before and
 * after moving to the UI thread.
 */
package com.dravenex.carsafe.manageactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.AddCustomerAdapter;
import com.dravenex.carsafe.customcontrol.UserTreeDialog;
import com.dravenex.carsafe.model.AddCustomerFieldData;
import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.model.UserDetailData;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCustomerActivity extends BaseActivity {

    private static final String TAG = "EditCustomerActivity";

    /**
     * The int values travel through the "mode" intent extra, so getValue is what callers put in
     * the extra and what initView compares against.
     */
    public enum EditCustomerMode {
        Detail(0),
        Edit(1);
        
        private final int value;
        
        EditCustomerMode(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
    }

    private View rootView;
    private RecyclerView mRecyclerView;
    private TextView mEditButton;
    private TextView mResetPasswordButton;
    private TextView mSaveButton;
    private ImageButton mBackButton;
    private AddCustomerAdapter mAdapter;

    /**
     * The customer being shown, taken from the intent; its node id is sent as userId in every
     * request, and each request path checks it for null before use.
     */
    private BDDynamicTreeNode mSelectedNode;
    /**
     * Set either by the parent-account picker or rebuilt from fetched details; Save sends its node
     * id as parentId, or an empty string while it is null.
     */
    private BDDynamicTreeNode mSelectedParentNode;
    private UserDetailData mUserDetailData;
    private EditCustomerMode mMode;
    /**
     * Index into the seven customer-type strings, which is also the numeric userType sent on save;
     * it stays 0 until the picker or the fetch sets it.
     */
    private int mSelectedCustomerType;

    // 数据列表
    private final List<AddCustomerFieldData> mFieldDataList = new ArrayList<>();
    /**
     * Created lazily on first use and reused for every request.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);

        // 获取根视图，添加点击事件监听器
        rootView = findViewById(android.R.id.content);
        // Tapping any empty part of the content area dismisses the soft keyboard.
        rootView.setOnClickListener(v -> hideKeyboard());

        // initView must run first: initData reads mAdapter, mMode and mSelectedNode, which
        // initView sets.
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mEditButton = findViewById(R.id.editButton);
        mResetPasswordButton = findViewById(R.id.resetPasswordButton);
        mSaveButton = findViewById(R.id.saveButton);
        mBackButton = findViewById(R.id.button_back);

        mBackButton.setOnClickListener(v -> {
            hideKeyboard();
            finish();
        });

        mEditButton.setOnClickListener(v -> {
            hideKeyboard();
            editButtonAction();
        });
        mResetPasswordButton.setOnClickListener(v -> {
            hideKeyboard();
            resetPasswordButtonAction();
        });
        mSaveButton.setOnClickListener(v -> {
            hideKeyboard();
            saveButtonAction();
        });

        // 初始化适配器
        mAdapter = new AddCustomerAdapter(this);
        // The adapter reports the clicked row's position, which onItemClick uses as an index into
        // mFieldDataList.
        mAdapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // 初始化 selectNode 和 mode
        Intent intent = getIntent();
        // Null when the extra is absent; the request paths and initData check for that.
        mSelectedNode = (BDDynamicTreeNode) intent.getSerializableExtra("selectedNode");

        int modeData=intent.getIntExtra("mode", EditCustomerMode.Detail.getValue());
        // Any value other than Edit's, including a missing extra that defaults to Detail's value,
        // gives Detail mode.
        mMode =modeData ==EditCustomerMode.Edit.getValue()?EditCustomerMode.Edit:EditCustomerMode.Detail;
    }

    /**
     * Calls are added on the UI thread while cancelAllPendingCalls may be iterating; copy-on-write
     * iteration works on a snapshot, so adds never throw ConcurrentModificationException.
     */
    private final List<Call> mPendingCalls = new CopyOnWriteArrayList<>(); // OkHttp Call列表，用于统一cancel

    /**
     * 初始化数据
     */
    private void initData() {

        // 父账户
        mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer1), getString(R.string.addcustomer12), false, 0,true,mMode==EditCustomerMode.Edit));
        // 客户类型
        mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer2), getString(R.string.addcustomer13), false, 1,true,mMode==EditCustomerMode.Edit));
        // 客户名称
        mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer3), "", false, 2,false,mMode==EditCustomerMode.Edit));
        // 登录账号
        mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer4), "", false, 3,false,mMode==EditCustomerMode.Edit));
        // 联系人
        mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer7), "", false, 6,false,mMode==EditCustomerMode.Edit));
        // 联系电话
        mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer8), "", false, 7,false,mMode==EditCustomerMode.Edit));
        // 联系地址
        mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer9), "", false, 8,false,mMode==EditCustomerMode.Edit));

        // 初始化客户名称为当前节点名称，并清空登录账号（如果有节点）
        if (mSelectedNode != null) {
            // Rows keep fixed positions: 0 parent (type 0), 1 customer type (1), 2 name (2), 3
            // login (3), 4 contact (6), 5 phone (7), 6 address (8); later code addresses rows by
            // position. These prefilled values stand until the fetch started in onResume
            // overwrites them.
            mFieldDataList.get(2).setValue(mSelectedNode.getName());
            mFieldDataList.get(3).setValue("");
        }

        // The adapter is given this same list, so later in-place setValue calls become visible
        // only through the notify calls that follow them.
        mAdapter.setData(mFieldDataList);

        // 根据mode设置按钮可见性
        updateFooterButtons();
    }

    /**
     * 根据mode更新footer按钮可见性
     */
    private void updateFooterButtons() {
        if (mMode == EditCustomerMode.Detail) {
            // 详情模式：只显示编辑按钮
            mEditButton.setVisibility(View.VISIBLE);
            mResetPasswordButton.setVisibility(View.GONE);
            mSaveButton.setVisibility(View.GONE);
        } else {
            // 编辑模式：显示重置密码和保存按钮
            mEditButton.setVisibility(View.GONE);
            mResetPasswordButton.setVisibility(View.VISIBLE);
            mSaveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表项点击事件
     */
    private void onItemClick(int position) {

        // Clicks are routed by field type rather than position, so only the parent and
        // customer-type rows open a picker and the other rows ignore clicks here.
        AddCustomerFieldData item = mFieldDataList.get(position);

        if (item.getFieldType() == 0) {
            // 父账户选择
            showParentAccountSelector();
        } else if (item.getFieldType() == 1) {
            // 客户类型选择
            showCustomerTypeSelector();
        }
    }

    /**
     * 显示父账户选择对话框
     */
    private void showParentAccountSelector() {

        // Storing the chosen node matters because Save reads the parent id from it rather than
        // from the displayed name; only row 0 is redrawn.
        UserTreeDialog.show(this, getString(R.string.addcustomer14), selectedNode -> {

            mSelectedParentNode = selectedNode;
            mFieldDataList.get(0).setValue(selectedNode.getName());

            mAdapter.notifyItemChanged(0);
        });
    }

    /**
     * 显示客户类型选择对话框
     */
    private void showCustomerTypeSelector() {
        // Building a dialog on an activity that is finishing or destroyed is skipped.
        if (isFinishing() || isDestroyed()) return;

        // The order of these strings defines the numeric customer type and must match
        // getUserTypeName; picking the third entry stores 2, and a fetched type "2" shows that
        // same third string.
        String[] types = {
                getString(R.string.addcustomer22),
                getString(R.string.addcustomer23),
                getString(R.string.addcustomer24),
                getString(R.string.addcustomer25),
                getString(R.string.addcustomer26),
                getString(R.string.addcustomer27),
                getString(R.string.addcustomer28)
        };

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.addcustomer15))
                .setItems(types, (dialog, which) -> {
                    mSelectedCustomerType = which;

                    mFieldDataList.get(1).setValue(types[which]);
                    mAdapter.notifyItemChanged(1);
                })
                .show();
    }

    /**
     * 编辑按钮点击
     */
    private void editButtonAction() {
        // 切换到编辑模式
        mMode = EditCustomerMode.Edit;

        // 设置所有字段可编辑（除了特定字段）
        for (int i = 0; i < mFieldDataList.size(); i++) {
            AddCustomerFieldData item = mFieldDataList.get(i);
            // The parent row (0) and the login row (3) stay locked in Edit mode; every other row
            // becomes editable and the whole list is redrawn.
            if (i == 0 || i == 3) {
                item.setEditable(false);
            } else {
                item.setEditable(true);
            }
        }
        mAdapter.notifyDataSetChanged();

        // 更新footer按钮
        updateFooterButtons();
    }

    /**
     * 重置密码按钮点击
     */
    private void resetPasswordButtonAction() {
        if (isFinishing() || isDestroyed()) return;
        // Without a node id there is no user to reset, so a failure alert is shown instead of a
        // request.
        if (mSelectedNode == null || TextUtils.isEmpty(mSelectedNode.getNodeId())) {
            // 显示错误弹框
            showAlert(getString(R.string.setfail));
            return;
        }

        // The request runs only from the positive button; cancelling dismisses the dialog with no
        // action.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.editcustomer11))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                    performResetPassword();
                })
                .show();
    }

    /**
     * 执行重置密码请求
     */
    private void performResetPassword() {
        try {
            JSONObject bodyData = new JSONObject();
            // This JSON object is only logged; the request itself carries userId through addParam.
            bodyData.put("userId", mSelectedNode.getNodeId());

            Log.d(TAG, "performResetPassword bodyData=" + bodyData.toString());

            // 显示进度提示
            showProgressDialog();

            // The progress dialog shown just before this call is closed on every outcome, by
            // onFinishResetPasswordAction or by one of the error handlers.
            Call call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/account/password/user/initPassword")
                    .addParam("userId", mSelectedNode.getNodeId())
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String data) {
                            // The check runs once before posting to the UI thread and again inside
                            // the posted block, because the activity can finish between the two.
                            if (isActivityDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int retCode = jsonObject.optInt("retCode");

                                    // Both 1 and 200 count as success; any other code, including 0
                                    // when retCode is missing, is treated as failure.
                                    if (retCode == 1 || retCode == 200) {
                                        // 成功
                                        onFinishResetPasswordAction();
                                    } else {
                                        // 失败
                                        String retMsg = jsonObject.optString("retMsg");
                                        onErrorActionWithMessage(retMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onErrorAction();
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, int type, String errmsg) {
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
            
            // Only a non-null Call is tracked for later cancellation.
            if (call != null) {
                mPendingCalls.add(call);
            }
        } catch (Exception e) {
            Log.e(TAG, "performResetPassword - request failed", e);
            // Building or sending the request failed after the dialog was shown, so it is closed
            // here before the failure alert.
            closeProgressDialog();
            onErrorAction();
        }
    }

    /**
     * 重置密码成功回调
     */
    private void onFinishResetPasswordAction() {
        // Closes the progress dialog and shows a success alert unless the activity is going away.
        if (isFinishing() || isDestroyed()) return;
        closeProgressDialog();

        // 显示操作成功弹框
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.setok))
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    /**
     * 保存按钮点击
     */
    private void saveButtonAction() {
        // These are field types, not row positions; 7 is the phone row, so contact (6) and address
        // (8) are optional.
        int[] nRequiredOrder = {0, 1, 2, 3, 7}; // 父账户、客服类型、客服名称、登录账号、联系电话
        String parentId = "", userName = "", loginNo = "", linkman = "", tel = "", addr = "";

        // 验证必填字段
        for (int requiredType : nRequiredOrder) {
            // The inner loop stops at the first row with the required type; a required type with
            // no matching row is not checked at all.
            for (AddCustomerFieldData item : mFieldDataList) {
                if (item.getFieldType() == requiredType) {
                    String value = item.getValue();

                    // Checks run in the order of nRequiredOrder, and the first failing field stops
                    // the save with a single alert.
                    if (TextUtils.isEmpty(value)) {
                        showAlert(getString(R.string.addcustomer16));
                        return;
                    }

                    // 客服名称和登录账号验证：不为空且长度必须大于等于5
                    if ((requiredType == 2 || requiredType == 3) && value.length() < 5) {
                        showAlert(getString(R.string.addcustomer17));
                        return;
                    }

                    break;
                }
            }
        }

        // 获取父账户ID
        if (mSelectedParentNode != null) {
            // parentId stays an empty string when no parent node was picked or fetched.
            parentId = mSelectedParentNode.getNodeId();
        }

        // 遍历获取所有字段值
        for (AddCustomerFieldData item : mFieldDataList) {
            // Rows are read by field type here; types 0 and 1 are skipped because their ids come
            // from mSelectedParentNode and mSelectedCustomerType, not from the displayed text.
            switch (item.getFieldType()) {

                case 2: // 客户名称
                    userName = item.getValue();
                    break;
                case 3: // 登录账号
                    loginNo = item.getValue();
                    break;
                case 6: // 联系人
                    linkman = item.getValue();
                    break;
                case 7: // 联系电话
                    tel = item.getValue();
                    break;
                case 8: // 联系地址
                    addr = item.getValue();
                    break;
            }
        }

        // 构建请求参数
        try {
            JSONObject bodyData = new JSONObject();
            bodyData.put("parentId", parentId);
            bodyData.put("userName", userName);
            bodyData.put("loginNo", loginNo);
            // The numeric index of the chosen type, not its display string.
            bodyData.put("userType", mSelectedCustomerType);
            bodyData.put("linkman", linkman);
            bodyData.put("tel", tel);
            bodyData.put("addr", addr);
            // An empty userId is sent when the activity was opened without a node.
            bodyData.put("userId", mSelectedNode != null ? mSelectedNode.getNodeId() : "");

            Log.d(TAG, "saveButtonAction bodyData=" + bodyData.toString());

            // 显示进度提示
            showProgressDialog();

            // Unlike the other two requests, this one sends bodyData as its body.
            Call call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/manage/updateUser")
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(true, bodyData)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String data) {
                            if (isActivityDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int retCode = jsonObject.optInt("retCode");

                                    // Same success rule as the password reset: retCode 1 or 200.
                                    if (retCode == 1 || retCode == 200) {
                                        // 成功
                                        onFinishAction();
                                    } else {
                                        // 失败
                                        String retMsg = jsonObject.optString("retMsg");
                                        onErrorActionWithMessage(retMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onErrorAction();
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, int type, String errmsg) {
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
            
            if (call != null) {
                mPendingCalls.add(call);
            }
        } catch (Exception e) {
            Log.e(TAG, "saveButtonAction - request failed", e);
            closeProgressDialog();
            onErrorAction();
        }
    }

    /**
     * 保存成功回调
     */
    private void onFinishAction() {
        // Guards against touching dialogs or views once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;
        closeProgressDialog();

        // 发送添加成功广播
        Intent intent = new Intent("addCustomerSuccess");
        // Restricting the broadcast to this package means only this app's receivers get
        // "addCustomerSuccess".
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // 切换到只读模式
        mMode = EditCustomerMode.Detail;

        // 设置所有字段不可编辑
        for (AddCustomerFieldData item : mFieldDataList) {
            item.setEditable(false);
        }
        mAdapter.notifyDataSetChanged();

        // 更新footer按钮
        updateFooterButtons();

        // 显示保存操作成功弹框
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.setok))
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    /**
     * 请求失败回调
     */
    private void onErrorAction() {
        // Also the fallback of onErrorActionWithMessage, so the dialog may be closed twice; the
        // isShowing check makes the second close do nothing.
        closeProgressDialog();

        // 显示操作失败弹框
        showAlert(getString(R.string.setfail));
    }

    /**
     * 请求失败回调（带错误信息）
     */
    private void onErrorActionWithMessage(String retMsg) {
        closeProgressDialog();

        // 如果有返回消息，显示返回消息；否则显示默认错误消息
        if (!TextUtils.isEmpty(retMsg)) {
            showAlert(retMsg);
        } else {
            onErrorAction();
        }
    }

    /**
     * 显示提示框
     */
    private void showAlert(String message) {
        // Skipped when the activity is finishing or destroyed, since its window may already be
        // gone.
        if (isFinishing() || isDestroyed()) return;
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(message)
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        if (isFinishing() || isDestroyed()) return;
        // Not cancelable, so the user cannot dismiss it with Back while a request is running.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * 关闭进度框
     */
    private void closeProgressDialog() {
        // Note this returns early once the activity is finishing, which is why finish() closes the
        // dialog before calling super.finish().
        if (isFinishing() || isDestroyed()) return;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Clearing focus as well as hiding the keyboard removes the cursor from the edited field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 查找当前获得焦点的视图
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                currentFocus.clearFocus();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning to this screen overwrites unsaved edits in
        // any row for which the server has a non-empty value.
        getBaseInfoAction();
    }

    /**
     * Volatile because network callbacks read it, and they may run off the main thread.
     */
    private volatile boolean mIsDestroyed = false;

    /**
     * 获取基础信息
     */
    private void getBaseInfoAction() {
        // 检查 selectedNode 是否为空
        if (mSelectedNode == null || TextUtils.isEmpty(mSelectedNode.getNodeId())) {
            Log.d(TAG, "getBaseInfoAction - selectedNode is null or empty");
            return;
        }

        try {
            JSONObject bodyData = new JSONObject();
            bodyData.put("userId", mSelectedNode.getNodeId());

            Call call = OkHttpUtils.builder()
                    .url("https://gps-server.example/carweb2/v2/user/edit/userDetail.action")
                    .addParam("userId", mSelectedNode.getNodeId())
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {

                        @Override
                        public void onSuccessful(Call call, String data) {
                            if (isActivityDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // This response uses errCode rather than retCode, and only 200
                                    // counts as success; a 200 without a data object leaves the
                                    // list unchanged and shows nothing.
                                    int errCode = jsonObject.optInt("errCode");
                                    if (errCode == 200) {
                                        JSONObject dataObj = jsonObject.optJSONObject("data");
                                        if (dataObj != null) {
                                            mUserDetailData  =  UserDetailData.fromJson(dataObj);
                                            onFinishGetDataAction();
                                        }
                                    } else {
                                        String retMsg = jsonObject.optString("retMsg");
                                        onErrorGetDataActionWithMessage(retMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onErrorGetDataAction();
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, int type, String errmsg) {
                            if (isActivityDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                onErrorGetDataAction();
                            });
                        }
                    });
            
            if (call != null) {
                mPendingCalls.add(call);
            }
        } catch (Exception e) {
            Log.e(TAG, "getBaseInfoAction - request failed", e);
            onErrorGetDataAction();
        }
    }

    /**
     * 获取数据成功回调
     */
    private void onFinishGetDataAction() {
        Log.d(TAG, "onFinishGetDataAction");
        // Each block below writes a row only when the server value is non-empty, so empty fields
        // keep their current text.
        if (mUserDetailData == null) {
            return;
        }


        // 父账户
        if(mUserDetailData.getParentUser() != null && !TextUtils.isEmpty(mUserDetailData.getParentUser().getUserName())){
            // A parent node is rebuilt from the response so that Save sends the existing parent id
            // unless the user picks another.
            mFieldDataList.get(0).setValue(mUserDetailData.getParentUser().getUserName());

            mSelectedParentNode = new BDDynamicTreeNode();
            mSelectedParentNode.setNodeId(mUserDetailData.getParentUser().getUserId());
            mSelectedParentNode.setName(mUserDetailData.getParentUser().getUserName());
        }


        // 客户类型 (map 数字到 string)
        if (mUserDetailData.getTargetUser() != null && !TextUtils.isEmpty(mUserDetailData.getTargetUser().getUserType())) {
            // The numeric userType is used both as the index of the displayed string and as the
            // code sent back on save.
            int type = Integer.parseInt(mUserDetailData.getTargetUser().getUserType());
            String typeStr = getUserTypeName(type);
            mFieldDataList.get(1).setValue(typeStr);
            mSelectedCustomerType = type;
        }

        // 客服名称
        if (mUserDetailData.getTargetUser() != null && !TextUtils.isEmpty(mUserDetailData.getTargetUser().getUserName())) {
            // Rows are addressed by position here, not by field type: positions 4, 5 and 6 hold
            // types 6, 7 and 8.
            mFieldDataList.get(2).setValue(mUserDetailData.getTargetUser().getUserName());
        }

        // 登录账号
        if (mUserDetailData.getTargetUser() != null && !TextUtils.isEmpty(mUserDetailData.getTargetUser().getLoginNo())) {
            mFieldDataList.get(3).setValue(mUserDetailData.getTargetUser().getLoginNo());
        }

        // 联系人
        if (mUserDetailData.getTargetUser() != null && !TextUtils.isEmpty(mUserDetailData.getTargetUser().getLinkman())) {
            mFieldDataList.get(4).setValue(mUserDetailData.getTargetUser().getLinkman());
        }

        // 联系电话
        if (mUserDetailData.getTargetUser() != null && !TextUtils.isEmpty(mUserDetailData.getTargetUser().getTel())) {
            mFieldDataList.get(5).setValue(mUserDetailData.getTargetUser().getTel());
        }

        // 联系地址
        if (mUserDetailData.getTargetUser() != null && !TextUtils.isEmpty(mUserDetailData.getTargetUser().getAddr())) {
            mFieldDataList.get(6).setValue(mUserDetailData.getTargetUser().getAddr());
        }

        // One full redraw after all rows are updated.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取客户类型名称
     */
    private String getUserTypeName(int type) {
        String[] types = {
                getString(R.string.addcustomer22),
                getString(R.string.addcustomer23),
                getString(R.string.addcustomer24),
                getString(R.string.addcustomer25),
                getString(R.string.addcustomer26),
                getString(R.string.addcustomer27),
                getString(R.string.addcustomer28)
        };
        // Out-of-range codes such as 7 or -1 give an empty string, which then makes Save stop at
        // the required-field alert for the customer-type row.
        if (type >= 0 && type < types.length) {
            return types[type];
        }
        return "";
    }

    /**
     * 获取数据失败回调
     */
    private void onErrorGetDataAction() {

        // Only logs, so on a failed fetch the form keeps whatever values it already had.
        Log.d(TAG, "onErrorGetDataAction");

    }

    /**
     * 获取数据失败回调（带错误信息）
     */
    private void onErrorGetDataActionWithMessage(String retMsg) {
        Log.d(TAG, "onErrorGetDataActionWithMessage: " + retMsg);
        // An error response with no message shows nothing to the user.
        if (!TextUtils.isEmpty(retMsg)) {
            showAlert(retMsg);
        }
    }

    /**
     * 检查Activity是否已销毁
     */
    private boolean isActivityDestroyed() {
        // Combines the flag set in finish and onDestroy with the framework's own state, so
        // callbacks stop as soon as any of them reports teardown.
        return mIsDestroyed || isFinishing() || isDestroyed();
    }

    /**
     * 取消所有pending的OkHttp Call
     */
    private void cancelAllPendingCalls() {
        for (Call call : mPendingCalls) {
            // Each call not yet cancelled is cancelled; exceptions are ignored so one failure does
            // not stop the rest, and the list is cleared afterwards.
            if (call != null && !call.isCanceled()) {
                try {
                    call.cancel();
                } catch (Exception e) {
                    // ignore exception
                }
            }
        }
        mPendingCalls.clear();
    }

    @Override
    public void finish() {
        // The flag is set first so callbacks arriving during teardown return early; the dialog is
        // closed before super.finish() because closeProgressDialog does nothing once isFinishing
        // is true.
        mIsDestroyed = true;
        closeProgressDialog();
        cancelAllPendingCalls();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Handles destruction that did not go through finish(), where none of this cleanup has run
        // yet; the dialog is dismissed directly because closeProgressDialog's isDestroyed guard
        // would skip it here.
        if (!isFinishing()) {
            mIsDestroyed = true;
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            cancelAllPendingCalls();
        }
    }
}
