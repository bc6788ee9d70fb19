/*
 * Shows a management menu for one device received in the intent under "selectedDevice", laid out
 * as a RecyclerView with two sections, each introduced by a header row. initView reads the device
 * and sets the screen title, and initData builds the two row lists and attaches ManageAdapter. A
 * tap on an item row is mapped from its flat adapter position back to a section and row, which
 * opens the device details, opens a transfer screen prefilled with the IMEI, or confirms and posts
 * a password reset. The reset request is kept in mPendingCalls so onDestroy can cancel it, and its
 * callbacks move to the UI thread before touching the loading dialog or alerts.
 */
package com.dravenex.carsafe.manageactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.DetailActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.DeviceModel;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDevManageActivity extends BaseActivity {

    /**
     * Row model: the title text, an optional detail line shown only when non-empty, and a drawable
     * resource name that is resolved at bind time.
     */
    public static class ManageCellData {
        public ManageCellData(String title, String imgName) {
            this.title = title;
            this.imgName = imgName;
        }

        public ManageCellData(String title, String imgName, String detailInfo) {
            this.title = title;
            this.imgName = imgName;
            this.detailInfo = detailInfo;
        }

        String title;
        String detailInfo;
        /**
         * Looked up by name with getIdentifier when the row is bound, so a name with no matching
         * drawable hides the icon instead of failing.
         */
        String imgName;
    }

    private RecyclerView tableView;
    private TextView titleView;
    
    /**
     * First section's rows. Their order matters because the click handler dispatches on the row
     * index within each section.
     */
    private ArrayList<ManageCellData> mcell1;
    /**
     * Second section's rows, placed after the second header.
     */
    private ArrayList<ManageCellData> mcell2;
    
    private DeviceModel selectedDevice;
    private LoadingDialog mLoadingDialog;
    /**
     * Reset requests in flight. Entries stay until onDestroy, which cancels every call that is not
     * already canceled.
     */
    private ArrayList<Call> mPendingCalls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dev_manage);
        mPendingCalls = new ArrayList<>();
        // initView has to run first, because initData attaches the adapter to the tableView that
        // initView looks up.
        initView();
        initData();
    }

    private void initView() {
        tableView = findViewById(R.id.tableView);
        titleView = findViewById(R.id.tvtitle);
        findViewById(R.id.button_back).setOnClickListener(v -> finish());
        selectedDevice = (DeviceModel) getIntent().getSerializableExtra("selectedDevice");
        // The name is preferred and the IMEI is the fallback. If both are empty, or no device was
        // passed, the title keeps whatever the layout set.
        if (selectedDevice != null && !android.text.TextUtils.isEmpty(selectedDevice.name)) {
            titleView.setText(selectedDevice.name);
        } else if (selectedDevice != null && !android.text.TextUtils.isEmpty(selectedDevice.deviceImei)) {
            titleView.setText(selectedDevice.deviceImei);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tableView.setLayoutManager(layoutManager);
        tableView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void initData() {
        mcell1 = new ArrayList<>();
        mcell2 = new ArrayList<>();
        
        // The insertion order must match ItemViewHolder.onClick: section 0 row 0 opens details,
        // row 1 opens transfer, and section 1 row 0 resets the password. Reordering these rows
        // changes which action a tap triggers.
        mcell1.add(new ManageCellData(getString(R.string.details), "manage11"));

        mcell1.add(new ManageCellData(getString(R.string.batchtransfer_title), "manage8"));

        mcell2.add(new ManageCellData(getString(R.string.editcustomer1), "manage10"));
        
        tableView.setAdapter(new ManageAdapter());
    }

    private void showDeviceDetail() {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("imei", selectedDevice.deviceImei);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void showTransferDevice() {
        Intent intent = new Intent(this, BatchActionActivity.class);
        // Passes the TRANSFER mode as its getValue() result, together with the IMEI, so the batch
        // screen starts on that device.
        intent.putExtra("mode", BatchActionActivity.BatchActionMode.TRANSFER.getValue());
        intent.putExtra("preFillImei", selectedDevice.deviceImei);
        startActivity(intent);
    }

    private void showResetPassword() {
        // Asks for confirmation first. Only the positive button calls performResetPassword, and
        // cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.manage_reset_password_confirm))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.sure), (dialog, which) -> performResetPassword())
                .show();
    }

    private void performResetPassword() {
        // The loading dialog is shown before the request and hidden in both callbacks. If the
        // activity is already finishing, the callbacks skip hideHUD and onDestroy dismisses the
        // dialog instead.
        showHUD();

        // Posts the device IMEI with the stored cookie sent in the "authentication" header.
        Call call = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/account/password/device/initPassword")
                .addParam("deviceImei", selectedDevice.deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String response) {
                        // Checked once before posting to the UI thread and again inside the
                        // runnable, because the activity can finish between the two.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            hideHUD();
                            try {
                                JSONObject resultJSON = new JSONObject(response);
                                int retCode = resultJSON.optInt("retCode");
                                // Only retCode 1 counts as success. A missing retCode reads as 0
                                // through optInt and takes the error branch, where an empty retMsg
                                // falls back to the generic failure text.
                                if (retCode == 1) {
                                    onFinishResetPasswordAction();
                                } else {
                                    onErrorActionWithMessage(resultJSON.optString("retMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onErrorAction();
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            hideHUD();
                            onErrorAction();
                        });
                    }
                });
        mPendingCalls.add(call);
    }

    private void onFinishResetPasswordAction() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.manage_operation_success))
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    /**
     * A server message is shown as-is. An empty or null message shows the generic failure alert
     * instead.
     */
    private void onErrorActionWithMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showAlert(message);
        } else {
            onErrorAction();
        }
    }

    private void onErrorAction() {
        showAlert(getString(R.string.setfail));
    }

    private void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setMessage(message)
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    /**
     * Created lazily on first use and then reused for later requests.
     */
    private void showHUD() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void hideHUD() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels calls that are still pending so their callbacks do not try to show UI on a
        // destroyed activity. The callbacks also guard with isDestroyed.
        for (Call call : mPendingCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    // Rows: header, mcell1 items, header, mcell2 items
    private class ManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_ITEM = 1;

        @Override
        public int getItemViewType(int position) {
            // With the two mcell1 rows, the headers sit at positions 0 and 3, the first section's
            // items at 1 and 2, and the reset row at 4.
            if (position == 0 || position == mcell1.size() + 1) {
                return VIEW_TYPE_HEADER;
            }
            return VIEW_TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // Adds 2 for the two header rows: 2 + 1 + 2 gives 5 positions.
            return mcell1.size() + mcell2.size() + 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEADER) {
                View view = LayoutInflater.from(SearchDevManageActivity.this).inflate(R.layout.item_manage_header, parent, false);
                return new HeaderViewHolder(view);
            }
            View view = LayoutInflater.from(SearchDevManageActivity.this).inflate(R.layout.item_manage_cell, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder header = (HeaderViewHolder) holder;
                // Headers carry no text; they only act as colored section separators.
                header.headerView.setBackgroundColor(0xFFF5F5F5);
            } else if (holder instanceof ItemViewHolder) {
                ItemViewHolder item = (ItemViewHolder) holder;
                ManageCellData data = getDataByPosition(position);
                item.titleLabel.setText(data.title);
                // The detail label is hidden when there is no detail text. setText still runs so a
                // recycled holder never shows stale text.
                item.detailLabel.setVisibility(TextUtils.isEmpty(data.detailInfo) ? View.GONE : View.VISIBLE);
                item.detailLabel.setText(data.detailInfo);
                if (!TextUtils.isEmpty(data.imgName)) {
                    // getIdentifier returns 0 when no drawable has that name, which the imgId > 0
                    // check turns into a hidden icon.
                    int imgId = getResources().getIdentifier(data.imgName, "drawable", getPackageName());
                    if (imgId > 0) {
                        item.titleImageView.setImageResource(imgId);
                        item.titleImageView.setVisibility(View.VISIBLE);
                    } else {
                        item.titleImageView.setVisibility(View.GONE);
                    }
                } else {
                    item.titleImageView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Only called for item holders, so header positions never reach the arithmetic. For
         * position 4 with two mcell1 rows, cell2Start is 3 and the index is 4 - 3 - 1 = 0.
         */
        private ManageCellData getDataByPosition(int position) {
            if (position > 0 && position <= mcell1.size()) {
                return mcell1.get(position - 1);
            } else {
                int cell2Start = mcell1.size() + 1;
                return mcell2.get(position - cell2Start - 1);
            }
        }

        /**
         * Uses the same arithmetic as getDataByPosition but returns the index within the section.
         * For example, position 2 gives 1 and position 4 gives 0.
         */
        private int getOriginalPosition(int position) {
            if (position > 0 && position <= mcell1.size()) {
                return position - 1;
            } else {
                int cell2Start = mcell1.size() + 1;
                return position - cell2Start - 1;
            }
        }

        /**
         * Anything outside 1..mcell1.size() counts as section 1, including header positions. This
         * is fine only because header holders have no click listener.
         */
        private int getSection(int position) {
            if (position > 0 && position <= mcell1.size()) {
                return 0;
            } else {
                return 1;
            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            View headerView;

            HeaderViewHolder(View itemView) {
                super(itemView);
                headerView = itemView;
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleLabel;
            TextView detailLabel;
            ImageView titleImageView;

            ItemViewHolder(View itemView) {
                super(itemView);
                titleLabel = itemView.findViewById(R.id.titleLabel);
                detailLabel = itemView.findViewById(R.id.detailLabel);
                titleImageView = itemView.findViewById(R.id.titleImageView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition can be -1 while the list is being laid out. With two mcell1
                // rows that gives section 1 and row -1 - 3 - 1 = -5, which matches no branch, so
                // the tap is ignored.
                int position = getAdapterPosition();
                int section = getSection(position);
                int row = getOriginalPosition(position);

                if (section == 0) {
                    if (row == 0) {
                        showDeviceDetail();
                    } else if (row == 1) {
                        showTransferDevice();
                    }
                } else if (section == 1) {
                    if (row == 0) {
                        showResetPassword();
                    }
                }
            }
        }
    }
}
