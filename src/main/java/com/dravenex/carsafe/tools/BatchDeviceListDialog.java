/*
 * Multi-select device picker in a non-cancelable dialog, fed by the shared PaginationDataManager
 * singleton. The constructor registers a data listener with the manager, so each update replaces
 * the adapter's rows while keeping the IMEIs the user has checked. Pulling up in the refresh
 * layout asks the manager to load again for the current user, and the first show fetches only if
 * the list is still empty. Confirm hands the checked EasyItems to the OnSureButtonClickListener,
 * and cancel just closes. Callers should call shutdown when finished, so the listener leaves the
 * singleton and any pending request is cancelled.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SafeApplication;
import com.dravenex.carsafe.customcontrol.SwichImeiMultiListAdapter;
import com.dravenex.carsafe.databinding.DialogSwichImeiMultiBinding;
import com.dravenex.carsafe.model.EasyItem;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.ArrayList;
import java.util.List;

public class BatchDeviceListDialog {
    private OnSureButtonClickListener mOnSureButtonClickListener;
    private Context mcontext;
    private Dialog dialog;
    private DialogSwichImeiMultiBinding binding;
    private SwichImeiMultiListAdapter mcarlistAdapter;
    private PaginationDataManager manager;
    /**
     * True until the first show has sized the window and decided whether to fetch; both happen
     * only once per instance.
     */
    private Boolean firstshow;
    
    // 已选中的 IMEI 列表（用于初始化已选状态）
    private List<String> existingImeiList;

    /**
     * 构造函数
     * @param context 上下文
     * @param existingImeiList 已存在的 IMEI 列表（用于初始化已选状态）
     */
    public BatchDeviceListDialog(Context context, List<String> existingImeiList) {

        binding = DialogSwichImeiMultiBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mcontext = context;
        // A null argument becomes an empty list, so later checks never see null.
        this.existingImeiList = existingImeiList != null ? existingImeiList : new ArrayList<>();
        firstshow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog = builder.create();
        dialog.setCancelable(false);
        // The manager is fetched with the application instance rather than the dialog's context.
        manager = PaginationDataManager.getInstance(SafeApplication.getInstance());
        // mlistener is a field initializer, which runs before this constructor body, so a non-null
        // listener is registered here. Any callback that arrives before initView creates the
        // adapter skips the adapter update because of its null check.
        manager.registerListener(mlistener);
        initView();
    }

    /**
     * 构造函数（不传入已存在的 IMEI 列表）
     */
    public BatchDeviceListDialog(Context context) {
        this(context, null);
    }

    private void initView() {

        // The selection is reported before the dialog closes.
        binding.btsure.setOnClickListener(view -> {
            clickSureButtonAction();
            dismiss();
        });

        binding.btcancel.setOnClickListener(view -> dismiss());

        mcarlistAdapter = new SwichImeiMultiListAdapter(mcontext);
        // Starts from whatever rows the manager already holds, so a new dialog can show earlier
        // results at once.
        mcarlistAdapter.setDataList(manager.getCurrentData());
        
        // 设置已选中的 IMEI（用于初始化已选状态）
        if (existingImeiList != null && !existingImeiList.isEmpty()) {
            // Applies the caller's preselection; an empty list leaves the adapter's own default.
            mcarlistAdapter.setSelectedImeiList(existingImeiList);
        }
        
        binding.carlistView.setAdapter(mcarlistAdapter);

        binding.carlistView.setOnItemClickListener((parent, view, position, id) -> {
            // 点击切换选择状态
            String imei = mcarlistAdapter.getItem(position).getDeviceImei();
            mcarlistAdapter.toggleSelect(imei);
            mcarlistAdapter.udapteViewOnRunThread();
        });

        // Pull-down refresh is off, so load-more is the only gesture that triggers a fetch.
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (manager != null) {
                manager.refreshData(PublicVarClass.sharedCenter().getCuruserId());
            }
        });
    }

    private PaginationDataManager.DataListener mlistener = new PaginationDataManager.DataListener() {
        @Override
        public void onDataUpdated(int version, int requestLength, List<EasyItem> items) {
            System.out.printf("[V%d] Loaded %d items (request length: %d)\n", version, items.size(), requestLength);
            if (mcarlistAdapter != null) {
                // 保存当前已选中的 IMEI 列表，避免刷新后选中状态丢失
                List<String> currentSelected = mcarlistAdapter.getSelectedImeiList();
                
                // 更新数据
                mcarlistAdapter.setDataList(items);
                
                // 恢复已选中的 IMEI 列表
                if (currentSelected != null && !currentSelected.isEmpty()) {
                    mcarlistAdapter.setSelectedImeiList(currentSelected);
                }
                
                mcarlistAdapter.udapteViewOnRunThread();
            }
            // A short page means the end: with a request length of 20, 12 items disables further
            // load-more, while 20 items leaves it on. Each branch also ends the current loading
            // state.
            if (items.size() < requestLength) {
                // 全部加载完毕
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.smartRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onDataClear(int version) {
            System.out.printf("[V%d] Data cleared\n", version);
            if (mcarlistAdapter != null) {
                // A clear empties both the rows and the selection.
                mcarlistAdapter.setDataList(new ArrayList<>());
                mcarlistAdapter.clearSelection();
                mcarlistAdapter.udapteViewOnRunThread();
            }
            // Ends the loading state even though no rows arrived.
            binding.smartRefreshLayout.finishLoadMore();
        }

        @Override
        public void onError(int version, String error) {
            System.err.printf("[V%d] Error: %s\n", version, error);
            // Only the loading indicator stops; the current rows and selection stay as they were.
            binding.smartRefreshLayout.finishLoadMore();
        }
    };


    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            if (firstshow) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // For example, on a 1080x2400 screen the window becomes 980 pixels wide and 1800
                // high.
                int width = (Resources.getSystem().getDisplayMetrics().widthPixels);
                int height = (Resources.getSystem().getDisplayMetrics().heightPixels);
                params.width = width - 100;
                params.height = height * 3 / 4;
                dialog.getWindow().setAttributes(params);
                firstshow = false;
                if (manager != null) {
                    // Fetches only when no rows are present; otherwise the cached rows are shown
                    // without a new request.
                    if (mcarlistAdapter.getDataList().size() == 0) {
                        manager.refreshData(PublicVarClass.sharedCenter().getCuruserId());
                    } else {
                        Log.e("BatchDeviceListDialog", "数据不为零，先显示，不刷新");
                    }
                }
            }
        }

    }

    /**
     * Unlike shutdown, this keeps the manager listener registered, so the same instance can be
     * shown again.
     */
    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the dialog's use: after unregistering, no further updates reach this instance, and
     * cancelling the request stops an outstanding load.
     */
    public void shutdown() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (manager != null) {
            manager.unregisterListener(mlistener);
            manager.cancelCurrentRequest();
        }
    }

    public void setCancelable(boolean yesorno) {
        if (dialog != null) {
            dialog.setCancelable(yesorno);
        }
    }


    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        this.mOnSureButtonClickListener = listener;
    }

    /**
     * Reports type 1 with the checked items when at least one is checked; otherwise it reports
     * type 0 with null.
     */
    private void clickSureButtonAction() {
        if (mcarlistAdapter == null) {
            askSureButtonClickListener(0, null);
        } else {
            // 获取所有选中的车辆
            List<EasyItem> selectItems = mcarlistAdapter.getSelectedItems();
            if (selectItems == null || selectItems.isEmpty()) {
                askSureButtonClickListener(0, null);
            } else {
                if (mOnSureButtonClickListener != null) {
                    mOnSureButtonClickListener.onClick(1, selectItems);
                }
            }
        }
    }

    private void askSureButtonClickListener(int type, List<EasyItem> selectItems) {
        if (mOnSureButtonClickListener != null) {
            mOnSureButtonClickListener.onClick(type, selectItems);
        }
    }

    /**
     * type is 1 with a non-empty list, or 0 with null when nothing was chosen.
     */
    public interface OnSureButtonClickListener {
        void onClick(int type, List<EasyItem> selectItems);
    }

}
