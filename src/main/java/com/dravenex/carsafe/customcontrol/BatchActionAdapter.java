/*
 * Lists the device IMEI of each RegionItem and reports delete-button taps by position to
 * OnDeleteClickListener, without removing anything itself. The adapter works on its own copy of
 * the list, so a deletion shows only after the caller passes an updated list to setData, which
 * rebinds every row.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.RegionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量操作适配器（显示设备IMEI列表，支持删除）
 */
public class BatchActionAdapter extends RecyclerView.Adapter<BatchActionAdapter.ViewHolder> {

    private Context mContext;
    private List<RegionItem> mDataList;
    private OnDeleteClickListener mDeleteClickListener;

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    public BatchActionAdapter(Context context) {
        this.mContext = context;
        // Starts with an empty list so the adapter can be attached before any data arrives.
        this.mDataList = new ArrayList<>();
    }

    public void setData(List<RegionItem> dataList) {
        // 复制一份列表，不与外部列表共享引用
        this.mDataList = dataList != null ? new ArrayList<>(dataList) : new ArrayList<>();
        notifyDataSetChanged();
    }
    
    /**
     * 获取数据列表的副本
     */
    public List<RegionItem> getData() {
        // Callers get a copy too; editing it does not change the rows shown.
        return new ArrayList<>(mDataList);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.mDeleteClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_batch_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RegionItem item = mDataList.get(position);
        
        // 显示 deviceImei
        holder.deviceImeiText.setText(item.getDeviceImei());

        // 删除按钮
        holder.deleteButton.setOnClickListener(v -> {
            if (mDeleteClickListener != null) {
                // Reports the position captured at this bind. Since setData refreshes all rows,
                // that position matches the list as last set.
                mDeleteClickListener.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView deviceImeiText;
        Button deleteButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceImeiText = itemView.findViewById(R.id.deviceImeiText);
            deleteButton = itemView.findViewById(R.id.deleteButton);
        }
    }
}
