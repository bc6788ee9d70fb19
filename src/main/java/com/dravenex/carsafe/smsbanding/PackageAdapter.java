/*
 * Shows goods packages as rows of price and remark, with the row matching the selected id drawn as
 * selected. Clicking a row only forwards the item to the listener; the selection changes when the
 * caller then calls setSelectedPackage, which rebinds every row.
 */
package com.dravenex.carsafe.smsbanding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.dravenex.carsafe.R;

/**
 * 套餐适配器（item_smsbuy），选中的套餐按 goodsId 标记
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsItem> mDataList;
    private OnPackageClickListener mOnPackageClickListener;
    // -1 means no package is selected
    private int selectedGoodsId = -1;

    public interface OnPackageClickListener {
        void onPackageClick(GoodsItem item);
    }

    public PackageAdapter(Context context, List<GoodsItem> dataList, OnPackageClickListener listener) {
        this.mContext = context;
        // The list reference is kept as given, so it must be non-null, and later changes the
        // caller makes to it need a notify call before they appear.
        this.mDataList = dataList;
        this.mOnPackageClickListener = listener;
    }

    public void updatePackageList(List<GoodsItem> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Every adapter is told the same id, so only the list that holds it shows a selected row.
     */
    public void setSelectedPackage(int goodsId) {
        this.selectedGoodsId = goodsId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_smsbuy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsItem item = mDataList.get(position);

        // The price is shown as the bare integer, with no unit or decimal conversion; 1500 shows
        // as 1500.
        holder.tvPrice.setText(String.valueOf(item.getPrice()));
        holder.tvDesc.setText(item.getRemark());
        // Set on every bind, including when it is cleared, because recycled row views keep the
        // state of their last item; with selection 12, only a row whose goodsId is 12 shows
        // selected.
        holder.itemView.setSelected(item.getGoodsId() == selectedGoodsId);

        holder.itemView.setOnClickListener(v -> {
            if (mOnPackageClickListener != null) {
                mOnPackageClickListener.onPackageClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvDesc;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
