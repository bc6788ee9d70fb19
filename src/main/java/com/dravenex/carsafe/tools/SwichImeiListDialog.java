/*
 * Shows a modal dialog that lists devices from the app-wide PaginationDataManager and reports the
 * user's pick through OnSureButtonClickListener. The constructor inflates the layout, builds a
 * dialog that can't be cancelled, registers a data listener with the manager and wires the views.
 * The adapter starts with the manager's current data. The first show sizes the window and asks for
 * data if the list is empty, load-more asks the manager again, and each update replaces the
 * adapter's whole list. shutdown unregisters the listener and cancels any pending request, so it
 * belongs at the end of the dialog's use.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SafeApplication;
import com.dravenex.carsafe.customcontrol.SwichImeiListAdapter;
import com.dravenex.carsafe.databinding.DialogSwichImeiBinding;
import com.dravenex.carsafe.model.EasyItem;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.List;

public class SwichImeiListDialog {
    private Context mcontext;
    private String mimei;
    private Dialog dialog;
    private SwichImeiListAdapter mcarlistAdapter;
    private DialogSwichImeiBinding binding;
    /**
     * Stays true until the first show(), which uses it to do the window sizing and initial load
     * once.
     */
    private Boolean firstshow;
    private OnSureButtonClickListener mOnSureButtonClickListener;
    private PaginationDataManager manager; // 使用manager对象

    /**
     * mlistener is a field initializer, so it is already set when the constructor body registers
     * it.
     */
    public SwichImeiListDialog(Context context, String imei) {
        //绑定布局文件，这里传上下文
        binding = DialogSwichImeiBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.mcontext = context;
        this.mimei = imei;
        firstshow = true;
        // 创建Dialog并设置样式主题

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog = builder.create();

        //禁止空白区点击抖动消失
        dialog.setCancelable(false);
        // 获取管理器实例（Application级只需一次）
        manager = PaginationDataManager.getInstance(SafeApplication.getInstance());
        // 注册监听器
        manager.registerListener(mlistener);
        // Runs after manager is assigned because it reads manager.getCurrentData() to fill the
        // adapter.
        initView();
    }

    private void initView() {
        binding.btsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before the dialog closes.
                clickSureButtonAction();
                dismiss();
            }
        });
        binding.btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mcarlistAdapter = new SwichImeiListAdapter(mcontext);
        mcarlistAdapter.setDataList(manager.getCurrentData()); //默认获取第一次请求的数据
        mcarlistAdapter.setSelectImei(mimei);
        binding.carlistView.setAdapter(mcarlistAdapter);
        binding.carlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selection is kept as an IMEI, not a position, so it still matches after the
                // list is replaced.
                mcarlistAdapter.setSelectImei(mcarlistAdapter.getItem(i).getDeviceImei());
                mcarlistAdapter.udapteViewOnRunThread();
            }
        });
        // 初始化SmartRefreshLayout
        binding.smartRefreshLayout.setEnableRefresh(false);//禁用下拉刷新
        binding.smartRefreshLayout.setEnableLoadMore(true);//启用加载更多
        // 设置加载更多监听
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (manager != null) {
                    // Both load-more and the first show send the current user id; the result
                    // arrives through mlistener.
                    manager.refreshData(PublicVarClass.sharedCenter().getCuruserId());
                }
            }
        });
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            if (firstshow) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Example: a 1080x2400 screen gives a window 980 wide and 1800 tall.
                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

                // 设置布局宽高
                lp.width = screenWidth - 100;
                lp.height = screenHeight * 3 / 4;
                window.setAttributes(lp);

                //只在第一次显示时设置布局并刷新
                firstshow = false;

                if (manager != null) {
                    // Data the manager already holds is shown as is, with no new request.
                    if (mcarlistAdapter.getDataList().size() == 0) {
                        manager.refreshData(PublicVarClass.sharedCenter().getCuruserId());//首次搜索数据
                    } else {
                        Log.e("SwichImeiListDialog", "数据不为零，先显示，不刷新");
                    }
                }
            }
        }
    }

    public void dismiss() {
        // The dialog object is kept, so show() can open it again later.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 关闭并释放资源
     */
    public void shutdown() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // The dialog is nulled only if it was showing; once it is null, show() and
                // setCancelable do nothing.
                dialog = null;//真正释放对话框
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (manager != null) {
            manager.unregisterListener(mlistener);
            manager.cancelCurrentRequest(); // 取消正在进行的请求
        }
    }

    public void setCancelable(boolean flag) {
        if (dialog != null) {
            //禁止空白区点击抖动消失
            dialog.setCancelable(flag);
        }
    }

    /**
     * 确定按钮点击事件接口
     */
    public void setOnSureButtonClickListener(OnSureButtonClickListener onSureButtonClickListener) {
        mOnSureButtonClickListener = onSureButtonClickListener;
    }

    //确定按钮事件
    private void clickSureButtonAction() {
        // State 0 with a null item means nothing is selected; state 1 carries the selected item.
        if (mcarlistAdapter == null) {
            askSureButtonClickListener(0, null);
            return;
        }
        EasyItem selectItem = mcarlistAdapter.getSelectItem();
        if (selectItem == null) {
            askSureButtonClickListener(0, null);
            return;
        }
        //如果外部有设定按钮交互事件则执行
        if (mOnSureButtonClickListener != null) {
            askSureButtonClickListener(1, selectItem);

        }
    }

    private void askSureButtonClickListener(int state, EasyItem selectItem) {
        if (mOnSureButtonClickListener != null) {
            mOnSureButtonClickListener.onClick(state, selectItem);
        }
    }

    // 数据监听接口
    private PaginationDataManager.DataListener mlistener = new PaginationDataManager.DataListener() {
        // Every callback calls finishLoadMore, so the load-more footer stops on success, clear or
        // error alike.
        @Override
        public void onDataUpdated(int version, int requestLength, List<EasyItem> data) {
            System.out.printf("[V%d] Loaded %d items (request length: %d)\n",
                    version, data.size(), requestLength);
            // 使用数据更新UI
            if (mcarlistAdapter != null){
                // The incoming list replaces the adapter's data rather than being appended to it.
                mcarlistAdapter.setDataList(data);
                mcarlistAdapter.udapteViewOnRunThread();
            }
            //结束刷新
            binding.smartRefreshLayout.finishLoadMore();
        }
        @Override
        public void onDataClear(int version) {
            System.out.printf("[V%d] Data cleared\n", version);
            //结束刷新
            binding.smartRefreshLayout.finishLoadMore();
        }
        // On error the list already shown stays in place.
        @Override
        public void onError(int version, String message) {
            System.err.printf("[V%d] Error: %s\n", version, message);
            //结束刷新
            binding.smartRefreshLayout.finishLoadMore();
        }
    };

    /**
     * 按钮点击后的回调接口
     */
    public interface OnSureButtonClickListener {
        /**
         * 确定
         */
        void onClick(int state, EasyItem selectItem);
    }

}
