/*
 * Single-choice device picker shown in a non-cancelable dialog over a list supplied by the caller.
 * The adapter holds one selected IMEI, which starts at the first device and moves with each item
 * tap. Confirm passes the adapter's selected EasyItem to the OnSureButtonClickListener and then
 * closes; cancel only closes. The list is fixed at construction, and the window is sized on the
 * first show.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.SwichImeiListAdapter;
import com.dravenex.carsafe.databinding.DialogDeviceSelectionBinding;
import com.dravenex.carsafe.model.EasyItem;

import java.util.List;

/**
 * 设备选择对话框
 * 用于展示设备列表供用户选择
 */
public class DeviceSelectionDialog {
    private Context mcontext;
    private Dialog dialog;
    private DialogDeviceSelectionBinding binding;
    /**
     * Handed to the adapter as it is; it may be null or empty, in which case nothing is
     * preselected.
     */
    private List<EasyItem> mDeviceList;
    private SwichImeiListAdapter mDeviceListAdapter;
    /**
     * True until the first show has resized the window, so the sizing runs once per instance.
     */
    private Boolean firstshow;
    private OnSureButtonClickListener mOnSureButtonClickListener;

    /**
     * Builds and wires the whole dialog, so it can be shown straight after construction.
     */
    public DeviceSelectionDialog(Context context, List<EasyItem> deviceList) {
        binding = DialogDeviceSelectionBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mcontext = context;
        mDeviceList = deviceList;
        firstshow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setView(binding.getRoot());
        dialog = builder.create();
        dialog.setCancelable(false);
        initView();
    }

    private void initView() {
        binding.btsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is reported before the dialog closes.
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

        mDeviceListAdapter = new SwichImeiListAdapter(mcontext);
        mDeviceListAdapter.setDataList(mDeviceList);
        // 默认选中第一个
        if (mDeviceList != null && !mDeviceList.isEmpty()) {
            // Preselects the first device, so confirming without a tap still returns an item.
            mDeviceListAdapter.setSelectImei(mDeviceList.get(0).getDeviceImei());
        }
        binding.deviceListView.setAdapter(mDeviceListAdapter);

        binding.deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap replaces the single selected IMEI, then redraws so the mark moves to the
                // tapped row.
                mDeviceListAdapter.setSelectImei(mDeviceListAdapter.getItem(position).getDeviceImei());
                mDeviceListAdapter.udapteViewOnRunThread();
            }
        });
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            // Sizing happens after show(), and only on the first call.
            dialog.show();
            if (firstshow) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                int width = (Resources.getSystem().getDisplayMetrics().widthPixels);
                int height = (Resources.getSystem().getDisplayMetrics().heightPixels);
                // For example, on a 1080x2400 screen the window becomes 980 pixels wide and 1800
                // high.
                params.width = width - 100;
                params.height = height * 3 / 4;
                dialog.getWindow().setAttributes(params);
                firstshow = false;
            }
        }
    }

    public void dismiss() {
        // The isShowing guard makes repeated calls harmless, and exceptions from dismissing are
        // printed rather than thrown.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog and drops it; there is no manager listener to release in this class.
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
     * Reports type 1 with the selected item, or type 0 with null when the adapter has no
     * selection, as with an empty list.
     */
    private void clickSureButtonAction() {
        if (mDeviceListAdapter == null) {
            askSureButtonClickListener(0, null);
        } else {
            EasyItem selectItem = mDeviceListAdapter.getSelectItem();
            if (selectItem == null) {
                askSureButtonClickListener(0, null);
            } else {
                if (mOnSureButtonClickListener != null) {
                    mOnSureButtonClickListener.onClick(1, selectItem);
                }
            }
        }
    }

    private void askSureButtonClickListener(int type, EasyItem selectItem) {
        if (mOnSureButtonClickListener != null) {
            mOnSureButtonClickListener.onClick(type, selectItem);
        }
    }

    /**
     * type is 1 with a non-null item, or 0 with null when nothing was chosen.
     */
    public interface OnSureButtonClickListener {
        void onClick(int type, EasyItem selectItem);
    }
}
