/*
 * Moves one customer under a new parent account. A two-row ListView lets the user pick, through
 * UserTreeDialog, the customer for row 0 and the target parent for row 1, and keeps the chosen
 * nodes in fromNode and toNode. The transfer button checks that both are set, then posts their
 * node ids to the moveUser endpoint while a loading dialog is shown. The callbacks return to the
 * UI thread, dismiss the dialog, and show a success dialog with an app-local broadcast or an error
 * message. Requests are tracked in mPendingCalls, and finish() and onDestroy cancel them and
 * dismiss the dialog.
 */
package com.dravenex.carsafe.manageactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.UserTreeDialog;
import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferCustomerActivity extends BaseActivity {

    /**
     * One row: its title, the chosen node's display name (empty until something is picked), and a
     * type set to 0 or 1 by row.
     */
    private static class FieldData {
        String title;
        String value;
        int fieldType;

        FieldData(String title, String value, int fieldType) {
            this.title = title;
            this.value = value;
            this.fieldType = fieldType;
        }
    }
    
    private ListView tableView;
    /**
     * A row's list position is also its role, so index 0 is the customer to move and index 1 is
     * the new parent.
     */
    private final ArrayList<FieldData> fieldDataArray = new ArrayList<>();
    private BDDynamicTreeNode fromNode;
    private BDDynamicTreeNode toNode;
    private LoadingDialog mLoadingDialog;
    /**
     * A copy-on-write list, so cancelAllPendingCalls iterates a snapshot and a call added during
     * the loop cannot raise a concurrent-modification error.
     */
    private final List<Call> mPendingCalls = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_customer);
        // initView must run first, because initData attaches the adapter and click listener to the
        // tableView that initView finds.
        initView();
        initData();
    }

    private void initView() {
        tableView = findViewById(R.id.tableView);
        findViewById(R.id.button_back).setOnClickListener(v -> finish());
        findViewById(R.id.transferButton).setOnClickListener(v -> onTransferButtonClick());
    }

    private void initData() {
        fieldDataArray.add(new FieldData(getString(R.string.transfercustomer1), "", 0));
        fieldDataArray.add(new FieldData(getString(R.string.transfercustomer2), "", 1));
        
        tableView.setAdapter(new TransferAdapter());
        tableView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(position);
        });
    }

    // Row 0 picks the customer to move, row 1 the new parent
    private void onItemClick(int position) {
        // The picker is titled with the row's label. Its callback stores the node's name for
        // display, records the node for the row's role, and refreshes the list; picking again
        // overwrites the earlier choice.
        UserTreeDialog.show(this, fieldDataArray.get(position).title, node -> {
            fieldDataArray.get(position).value = node.getName();
            if (position == 0) {
                fromNode = node;
            } else {
                toNode = node;
            }
            ((BaseAdapter) tableView.getAdapter()).notifyDataSetChanged();
        });
    }

    private void onTransferButtonClick() {
        // The missing customer is reported first. The parent check only runs once a customer is
        // chosen.
        if (fromNode == null) {
            Toast.makeText(this, getString(R.string.transfercustomer6), Toast.LENGTH_SHORT).show();
            return;
        }
        if (toNode == null) {
            Toast.makeText(this, getString(R.string.transfercustomer7), Toast.LENGTH_SHORT).show();
            return;
        }

        // The target node's id becomes parentId and the picked customer's id becomes userId.
        String parentId = toNode.getNodeId();
        String userId = fromNode.getNodeId();

        // Avoids showing the loading dialog on an activity that is already going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();

        // If building or enqueuing the request throws, the catch block hides the dialog and shows
        // the failure toast, so the spinner never stays up.
        try {
            Call call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/manage/moveUser")
                    .addParam("parentId", parentId)
                    .addParam("userId", userId)
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String response) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                try {
                                    JSONObject resultJSON = new JSONObject(response);
                                    int retCode = resultJSON.optInt("retCode");
                                    // Both 1 and 200 count as success. A missing retCode reads as
                                    // 0 and is treated as an error.
                                    if (retCode == 1 || retCode == 200) {
                                        onFinishAction();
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
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                onErrorAction();
                            });
                        }
                    });
            // Only a non-null call is tracked, since null cannot be canceled later.
            if (call != null) {
                mPendingCalls.add(call);
            }
        } catch (Exception e) {
            Log.e("TransferCustomerActivity", "onTransferButtonClick - request failed", e);
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            Toast.makeText(this, getString(R.string.setfail), Toast.LENGTH_SHORT).show();
        }
    }

    private void onErrorAction() {
        Toast.makeText(this, getString(R.string.setfail), Toast.LENGTH_SHORT).show();
    }

    /**
     * A non-empty server message is shown in a dialog. A null or empty one falls back to the
     * generic failure toast.
     */
    private void onErrorActionWithMessage(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.sure), null)
                    .show();
        } else {
            Toast.makeText(this, getString(R.string.setfail), Toast.LENGTH_SHORT).show();
        }
    }

    private void onFinishAction() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        // setPackage limits delivery of the "addCustomerSuccess" action to receivers inside this
        // app.
        Intent intent = new Intent("addCustomerSuccess");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.setok))
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    @Override
    public void finish() {
        // Cancels requests before the activity finishes so late callbacks find nothing to update.
        // The list is cleared, so the later cleanup in onDestroy finds nothing left to cancel.
        cancelAllPendingCalls();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.finish();
    }

    private void cancelAllPendingCalls() {
        for (Call call : mPendingCalls) {
            if (call != null && !call.isCanceled()) {
                try {
                    // A failing cancel is swallowed so the remaining calls are still canceled and
                    // the list still gets cleared.
                    call.cancel();
                } catch (Exception ignored) {
                }
            }
        }
        mPendingCalls.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleans up when the activity is finishing or destroyed, covering the case where the
        // activity is torn down without finish() being called.
        if (isFinishing() || isDestroyed()) {
            cancelAllPendingCalls();
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    private class TransferAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fieldDataArray.size();
        }

        @Override
        public Object getItem(int position) {
            return fieldDataArray.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given but looks up the labels on every call, since no
            // view holder is cached.
            if (convertView == null) {
                convertView = LayoutInflater.from(TransferCustomerActivity.this).inflate(R.layout.item_transfer_customer, parent, false);
            }
            TextView titleLabel = convertView.findViewById(R.id.titleLabel);
            TextView detailLabel = convertView.findViewById(R.id.detailLabel);
            
            FieldData data = fieldDataArray.get(position);
            titleLabel.setText(data.title);
            // Shows a placeholder string until a node has been picked for the row.
            detailLabel.setText(data.value.length() > 0 ? data.value : getString(R.string.transfercustomer5));
            
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id because the list is fixed at two rows.
            return position;
        }
    }
}
