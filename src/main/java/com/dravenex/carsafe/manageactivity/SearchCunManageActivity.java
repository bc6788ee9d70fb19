/*
 * Shows a management menu for one customer, passed in as the "selectedUser" intent extra, as a
 * sectioned list plus a delete button. onCreate runs initView, which reads the extra and wires the
 * back and delete buttons, and then initData, which fills three row lists and attaches
 * ManageAdapter. The adapter lays the three lists out as one flat list with a header row before
 * each group, and maps a tapped position back to a group and row to pick a screen to open or a
 * dialog to show. The delete and password-reset actions confirm first, then POST through
 * OkHttpUtils while a loading dialog is shown. Each Call is kept in mPendingCalls so onDestroy can
 * cancel it, and each callback checks the activity's state both when it arrives and again inside
 * runOnUiThread before touching the UI.
 */
package com.dravenex.carsafe.manageactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.model.ChildUserModel;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for acting on the customer received through the intent; it holds no data of its own
 * beyond that user and the fixed menu rows.
 */
public class SearchCunManageActivity extends BaseActivity {

    private RecyclerView tableView;
    private TextView deleteCustomerButton;
    
    /**
     * The three menu groups, in display order. The adapter computes every position from their
     * sizes, so they must be filled before the adapter is set and must not change while it is
     * attached.
     */
    private ArrayList<ManageCellData> mcell1;
    private ArrayList<ManageCellData> mcell2;
    private ArrayList<ManageCellData> mcell3;
    /**
     * Comes from the intent extra and is null when the extra is absent; deleteCustomerButtonAction
     * checks this before sending anything.
     */
    private ChildUserModel selectedUser;
    
    // 请求管理
    private ArrayList<Call> mPendingCalls;
    /**
     * Created on first use by showHUD and reused for every request after that; onDestroy dismisses
     * it.
     */
    private LoadingDialog mLoadingDialog;
    
    // TextView引用
    private TextView titleView;
    
    /**
     * One menu row. imgName is a drawable resource name that is looked up at bind time. detailInfo
     * is optional, and no row built in initData sets it, so the detail label stays hidden for
     * these rows.
     */
    public static class ManageCellData {
        String title;
        String imgName;
        String detailInfo;
        public ManageCellData(String title, String imgName) {
            this.title = title;
            this.imgName = imgName;
        }
        public ManageCellData(String title, String imgName, String detailInfo) {
            this.title = title;
            this.imgName = imgName;
            this.detailInfo = detailInfo;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: mPendingCalls must exist before any request can add to it, and
        // initView must find tableView before initData sets its adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cun_manage);
        
        // 初始化请求管理
        mPendingCalls = new ArrayList<>();
        
        initView();
        initData();
    }
    
    private void initView() {
        // 初始化视图组件
        tableView = findViewById(R.id.tableView);
        deleteCustomerButton = findViewById(R.id.deleteCustomerButton);
        titleView = findViewById(R.id.tvtitle);
        // The back button only closes this screen; no result is returned.
        ImageButton buttonBack = (ImageButton) findViewById(R.id.button_back);
        
        // 设置返回按钮的点击事件
        buttonBack.setOnClickListener(v ->  finish());
        // 获取传递的用户数据
        selectedUser = (ChildUserModel) getIntent().getSerializableExtra("selectedUser");
        // 设置标题
        if (selectedUser != null && selectedUser.userName != null) {
            // When the user or its name is missing, the title keeps whatever text the layout gives
            // it.
            titleView.setText(selectedUser.userName);
        }
        
        // 设置删除用户按钮
        deleteCustomerButton.setText(getString(R.string.managet3));
        // The button only opens a confirmation dialog; the request itself is sent from
        // performDeleteCustomer.
        deleteCustomerButton.setOnClickListener(v ->
                deleteCustomerButtonAction());

        // 设置表格视图
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tableView.setLayoutManager(layoutManager);
        // Adds a vertical divider between rows, header rows included.
        tableView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
    
    private void initData() {
        // Fresh lists are built on each call, so the menu always comes from the string resources
        // and never from saved state.
        mcell1 = new ArrayList<>();
        mcell2 = new ArrayList<>();
        mcell3 = new ArrayList<>();
        
        // Row order here must match the row indices in ItemViewHolder.onClick: 0 opens details, 1
        // opens the transfer batch screen and 2 opens the sale batch screen.
        mcell1.add(new ManageCellData(getString(R.string.details), "manage11"));
        mcell1.add(new ManageCellData(getString(R.string.batchtransfer_title), "manage8"));
        mcell1.add(new ManageCellData(getString(R.string.managet7), "manage7"));
        
        // Section 1: row 0 adds a customer and row 1 transfers one, matching onClick.
        mcell2.add(new ManageCellData(getString(R.string.managet1), "manage1"));
        mcell2.add(new ManageCellData(getString(R.string.managet2), "manage2"));
        
        // Section 2 holds only the password-reset row, which onClick handles as row 0.
        mcell3.add(new ManageCellData(getString(R.string.editcustomer1), "manage10"));
        
        tableView.setAdapter(new ManageAdapter());
    }
    
    private void deleteCustomerButtonAction() {
        // With no user or an empty userId, an alert is shown whose message is the tip string, and
        // no request is sent.
        if (selectedUser == null || TextUtils.isEmpty(selectedUser.userId)) {
            showAlert(getString(R.string.tip));
            return;
        }
        
        // 构建提示消息
        String message;
        // A null name is formatted as an empty string, so the confirmation text never shows the
        // word "null".
        if (selectedUser.userName != null) {
            message = String.format(getString(R.string.manage_delete_customer_confirm), selectedUser.userName);
        } else {
            message = String.format(getString(R.string.manage_delete_customer_confirm), "");
        }
        
        // 显示确认对话框
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(message)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.sure), (dialog, which) -> performDeleteCustomer())
                .show();
    }
    
    private void performDeleteCustomer() {
        // The loading dialog is shown before the request starts and is hidden in both callbacks,
        // unless the activity is already finishing when the callback runs.
        showHUD();
        
        // Sends the user's id as a parameter and the stored cookie as the "authentication" header.
        // asyncWithCall returns the Call so that it can be cancelled later.
        Call call = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/manage/removeUser")
                .addParam("userId", selectedUser.userId)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String result) {
                        // 检查Activity是否已销毁
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(() -> {
                            // 再次检查Activity状态
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            hideHUD();
                            try {
                                JSONObject json = new JSONObject(result);
                                // optInt gives 0 when "retCode" is absent, so a reply without it
                                // is treated as a failure.
                                int retcode = json.optInt("retCode");
                                if (retcode == 1) {
                                    onFinishDeleteCustomerAction();
                                } else {
                                    // 失败回调
                                    String retmsg = json.optString("retMsg");
                                    // The server's retMsg is shown as it is, even when empty. The
                                    // reset path instead falls back to the generic failure text.
                                    showAlert(retmsg);
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON ends up in the same generic
                                // failure alert as a network error.
                                e.printStackTrace();
                                showAlert(getString(R.string.setfail));
                            }
                        });
                    }
                    
                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        // 检查Activity是否已销毁
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(() -> {
                            // 再次检查Activity状态
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            hideHUD();
                            // Network failures show only the generic failure string; errorCode and
                            // errorMsg are not shown.
                            showAlert(getString(R.string.setfail));
                        });
                    }
                });
        
        // 保存请求以便管理
        mPendingCalls.add(call);
    }
    
    /**
     * Sends two broadcasts, each restricted by setPackage to this app's own package, then confirms
     * success. The screen stays open, with the same user still selected.
     */
    private void onFinishDeleteCustomerAction() {
        // 发送添加客户成功广播
        Intent intent = new Intent("addCustomerSuccess");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        
        // 发送删除客户成功广播
        Intent deleteIntent = new Intent("deleteCustomerSuccess");
        deleteIntent.setPackage(getPackageName());
        sendBroadcast(deleteIntent);
        
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.setok))
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }
    
    // MARK: - Actions
    private void showCustomerDetail() {
        // Wraps the selected user's id and name in a BDDynamicTreeNode, because
        // EditCustomerActivity is opened with "selectedNode" and a Detail mode value.
        Intent intent = new Intent(this, EditCustomerActivity.class);
        BDDynamicTreeNode node = new BDDynamicTreeNode();
        node.setNodeId(selectedUser.userId);
        node.setName(selectedUser.userName);
        intent.putExtra("selectedNode", node);
        intent.putExtra("mode", EditCustomerActivity.EditCustomerMode.Detail.getValue());
        startActivity(intent);
    }
    
    private void showTransferDevice() {
        Intent intent = new Intent(this, BatchActionActivity.class);
        // BatchActionActivity reads "mode": TRANSFER here, SALE in showBatchSale.
        intent.putExtra("mode", BatchActionActivity.BatchActionMode.TRANSFER.getValue());
        startActivity(intent);
    }
    
    private void showBatchSale() {
        Intent intent = new Intent(this, BatchActionActivity.class);
        // Opens the same screen as showTransferDevice; only the "mode" extra differs.
        intent.putExtra("mode", BatchActionActivity.BatchActionMode.SALE.getValue());
        startActivity(intent);
    }
    
    private void showAddCustomer() {
        // Opened with no extras, so the selected user is not passed to this screen.
        startActivity(new Intent(this, AddCustomerActivity.class));
    }
    
    private void showTransferCustomer() {
        // Like showAddCustomer, this passes no information about the selected user.
        startActivity(new Intent(this, TransferCustomerActivity.class));
    }
    
    private void showResetPassword() {
        // The reset request is sent only when the positive button is pressed; cancel just closes
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.manage_reset_password_confirm))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.sure), (dialog, which) -> performResetPassword())
                .show();
    }
    
    private void performResetPassword() {
        showHUD();
        
        // Same request pattern as the delete call: it sends the userId parameter and the
        // authentication header, and the Call is kept in mPendingCalls.
        Call call = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/account/password/user/initPassword")
                .addParam("userId", selectedUser.userId)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String result) {
                        // 检查Activity是否已销毁
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(() -> {
                            // 再次检查Activity状态
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            hideHUD();
                            try {
                                JSONObject json = new JSONObject(result);
                                int retcode = json.optInt("retCode");
                                // The same rule as for delete applies: only retCode 1 counts as
                                // success, and a missing code reads as 0.
                                if (retcode == 1) {
                                    onFinishResetPasswordAction();
                                } else {
                                    String retmsg = json.optString("retMsg");
                                    // Unlike the delete path, an empty retMsg here leads to the
                                    // generic failure text rather than an empty dialog.
                                    onErrorActionWithMessage(retmsg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that fails to parse is reported the same way as a network
                                // error.
                                onErrorAction();
                            }
                        });
                    }
                    
                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        // 检查Activity是否已销毁
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(() -> {
                            // 再次检查Activity状态
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            hideHUD();
                            // Network errors show the generic failure alert through onErrorAction.
                            onErrorAction();
                        });
                    }
                });
        
        // 保存请求以便管理
        mPendingCalls.add(call);
    }
    
    private void onFinishResetPasswordAction() {
        // A title-only dialog with one button, which does nothing beyond closing the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.manage_operation_success))
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }
    
    private void onErrorActionWithMessage(String retmsg) {
        // For example, retMsg "" or null leads to onErrorAction and the setfail string, while "no
        // permission" is shown as it is.
        if (!TextUtils.isEmpty(retmsg)) {
            showAlert(retmsg);
        } else {
            onErrorAction();
        }
    }
    
    private void onErrorAction() {
        // The shared fallback message for any failure that carries no usable server text.
        showAlert(getString(R.string.setfail));
    }
    
    private void showAlert(String message) {
        // Every alert on this screen uses the tip title and a single button that only closes it.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(message)
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }
    
    private void showHUD() {
        // Creating the dialog lazily means one instance serves all requests. Showing it again
        // while it is already visible reuses the same object.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }
    
    private void hideHUD() {
        // Safe to call before showHUD has ever run; it then does nothing.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Every Call ever recorded is visited, including finished ones, because the list is never
        // pruned; only those not already cancelled are cancelled.
        super.onDestroy();
        // 取消所有待处理的请求
        for (Call call : mPendingCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        // 关闭HUD
        if (mLoadingDialog != null) {
            // Dismissing here covers the case where a callback returned early and so never hid the
            // dialog.
            mLoadingDialog.dismiss();
        }
    }
    
    /**
     * Flattens the three groups into one list with a header before each group. With sizes 3, 2 and
     * 1: position 0 is a header, 1–3 are mcell1, 4 is a header, 5–6 are mcell2, 7 is a header and
     * 8 is mcell3.
     */
    private class ManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        
        /**
         * Header rows get their own layout and holder; all other rows use VIEW_TYPE_ITEM.
         */
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_ITEM = 1;
        
        @Override
        public int getItemViewType(int position) {
            // 每个分组的第一个位置（position 0, mcell1.size()+1, mcell1.size()+mcell2.size()+2）显示为header
            if (position == 0 || position == mcell1.size() + 1 || position == mcell1.size() + mcell2.size() + 2) {
                // With sizes 3 and 2, the headers fall at positions 0, 4 and 7.
                return VIEW_TYPE_HEADER;
            }
            return VIEW_TYPE_ITEM;
        }
        
        @Override
        public int getItemCount() {
            // One extra position per group for its header. With sizes 3, 2 and 1 that gives
            // 3+1+2+1+1+1 = 9 rows.
            return mcell1.size() + 1 + mcell2.size() + 1 + mcell3.size() + 1;
        }
        
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type from getItemViewType decides which layout and holder are used, so
            // onBindViewHolder can tell rows apart by the holder's class.
            if (viewType == VIEW_TYPE_HEADER) {
                View view = LayoutInflater.from(SearchCunManageActivity.this)
                        .inflate(R.layout.item_manage_header, parent, false);
                return new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(SearchCunManageActivity.this)
                        .inflate(R.layout.item_manage_cell, parent, false);
                return new ItemViewHolder(view);
            }
        }
        
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Header rows carry no text; binding only paints their background.
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // 设置背景颜色 (0xfff5f5f5)
                headerHolder.headerView.setBackgroundColor(0xfff5f5f5);
            } else if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // Only item positions reach this line, so getDataByPosition is never asked for a
                // header position.
                ManageCellData data = getDataByPosition(position);
                
                itemHolder.titleLabel.setText(data.title);
                
                if (!TextUtils.isEmpty(data.detailInfo)) {
                    itemHolder.detailLabel.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.detailLabel.setVisibility(View.GONE);
                }
                // The text is set even when the label is hidden, so a recycled holder never keeps
                // a previous row's detail.
                itemHolder.detailLabel.setText(data.detailInfo);
                
                if (!TextUtils.isEmpty(data.imgName)) {
                    // getIdentifier returns 0 when no drawable has that name, and the icon is then
                    // hidden rather than left showing an old image.
                    int resId = getResources().getIdentifier(data.imgName, "drawable", getPackageName());
                    if (resId > 0) {
                        itemHolder.titleImageView.setImageResource(resId);
                        itemHolder.titleImageView.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.titleImageView.setVisibility(View.GONE);
                    }
                } else {
                    itemHolder.titleImageView.setVisibility(View.GONE);
                }
            }
        }
        
        // header视图的ViewHolder
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the whole inflated header view, which is the only thing binding changes.
             */
            View headerView;
            
            HeaderViewHolder(View itemView) {
                super(itemView);
                headerView = itemView;
            }
        }
        
        // item视图的ViewHolder
        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleLabel;
            TextView detailLabel;
            ImageView titleImageView;
            
            ItemViewHolder(View itemView) {
                super(itemView);
                titleLabel = itemView.findViewById(R.id.titleLabel);
                detailLabel = itemView.findViewById(R.id.detailLabel);
                titleImageView = itemView.findViewById(R.id.titleImageView);
                // The listener is set once per holder. onClick reads the position at tap time, so
                // a recycled holder still maps to the row it currently shows.
                itemView.setOnClickListener(this);
            }
            
            @Override
            public void onClick(View v) {
                // If the holder has no position at tap time, this is -1. With sizes 3 and 2,
                // getSection then gives 2 and the row is -1-3-2-3 = -9, so nothing runs.
                int position = getAdapterPosition();
                int section = getSection(position);
                int row = getOriginalPosition(position);
                
                // Section and row indices must match the order in which initData adds rows.
                if (section == 0) {
                    // 客户详情及设备操作
                    if (row == 0) {
                        showCustomerDetail();
                    } else if (row == 1) {
                        showTransferDevice();
                    } else if (row == 2) {
                        showBatchSale();
                    }
                } else if (section == 1) {
                    // 添加及转移客户
                    if (row == 0) {
                        showAddCustomer();
                    } else if (row == 1) {
                        showTransferCustomer();
                    }
                } else if (section == 2) {
                    // 重置密码
                    if (row == 0) {
                        showResetPassword();
                    }
                }
            }
        }
        
        /**
         * Any position outside the first two item ranges falls into the mcell3 branch, headers
         * included, so only item positions may be passed in. For example, with sizes 3 and 2,
         * position 6 is mcell2.get(6-3-2), which is index 1.
         */
        private ManageCellData getDataByPosition(int position) {
            // position 0是第一个header
            // position 1-mcell1.size() 是mcell1的数据
            // position mcell1.size()+1是第二个header
            // position mcell1.size()+2 到 mcell1.size()+mcell2.size()+1 是mcell2的数据
            // position mcell1.size()+mcell2.size()+2是第三个header
            // position mcell1.size()+mcell2.size()+3 到 end 是mcell3的数据
            
            if (position > 0 && position <= mcell1.size()) {
                // mcell1的数据：position 1-mcell1.size() 对应mcell1[0-(mcell1.size()-1)]
                return mcell1.get(position - 1);
            } else if (position > mcell1.size() + 1 && position <= mcell1.size() + mcell2.size() + 1) {
                // mcell2的数据：position mcell1.size()+2 到 mcell1.size()+mcell2.size()+1 对应mcell2[0-(mcell2.size()-1)]
                return mcell2.get(position - mcell1.size() - 2);
            } else {
                // mcell3的数据：position mcell1.size()+mcell2.size()+3 到 end 对应mcell3[0-(mcell3.size()-1)]
                return mcell3.get(position - mcell1.size() - mcell2.size() - 3);
            }
        }
        
        /**
         * Uses the same ranges as getDataByPosition, returning the index instead of the element,
         * so the two must change together. For example, with sizes 3 and 2, position 8 gives
         * 8-3-2-3 = 0.
         */
        private int getOriginalPosition(int position) {
            // 计算在原始分组中的位置
            if (position > 0 && position <= mcell1.size()) {
                // mcell1的数据
                return position - 1;
            } else if (position > mcell1.size() + 1 && position <= mcell1.size() + mcell2.size() + 1) {
                // mcell2的数据
                return position - mcell1.size() - 2;
            } else {
                // mcell3的数据
                return position - mcell1.size() - mcell2.size() - 3;
            }
        }
        
        /**
         * Uses the same boundaries as getOriginalPosition; onClick relies on the pair to pick an
         * action.
         */
        private int getSection(int position) {
            // 确定当前位置属于哪个分组
            // position 0是第一个header，不属于任何分组
            // position 1-mcell1.size() 是第一个分组
            // position mcell1.size()+1是第二个header，不属于任何分组
            // position mcell1.size()+2 到 mcell1.size()+mcell2.size()+1 是第二个分组
            // position mcell1.size()+mcell2.size()+2是第三个header，不属于任何分组
            // position mcell1.size()+mcell2.size()+3 到 end 是第三个分组
            if (position > 0 && position <= mcell1.size()) {
                return 0; // 第一个分组
            } else if (position > mcell1.size() + 1 && position <= mcell1.size() + mcell2.size() + 1) {
                return 1; // 第二个分组
            } else {
                // This also catches header positions and -1, which is harmless only because
                // onClick also checks the row index.
                return 2; // 第三个分组
            }
        }
    }
}
