/*
 * Keeps a growing list of distinct IMEI strings and shows one row per entry. addDevice is the only
 * way in, and each successful add both inserts the row and reports the new count to the listener.
 */
package com.dravenex.carsafe.smsbanding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.carsafe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * IMEIs of the devices the phones are bound to, one item_bing_phone row each.
 */
public class BindPhoneListAdapter extends RecyclerView.Adapter<BindPhoneListAdapter.ViewHolder> {

    /**
     * Starts empty and nothing in this class removes entries, so the count passed to the listener
     * only rises.
     */
    private List<String> mDataList = new ArrayList<>();
    private OnDeviceCountChangeListener mOnDeviceCountChangeListener;

    public interface OnDeviceCountChangeListener {
        void onDeviceCountChange(int count);
    }

    public void setOnDeviceCountChangeListener(OnDeviceCountChangeListener listener) {
        this.mOnDeviceCountChangeListener = listener;
    }

    /**
     * An IMEI already in the list is not added twice.
     */
    public void addDevice(String imei) {
        // contains compares with equals, so the same IMEI in another string object is still
        // rejected; a rejected add neither notifies the view nor calls the listener.
        if (mDataList.contains(imei)) {
            return;
        }
        mDataList.add(imei);
        // The new row's position is size minus one after the add: with two IMEIs present, the
        // third goes in at position 2.
        notifyItemInserted(mDataList.size() - 1);
        if (mOnDeviceCountChangeListener != null) {
            mOnDeviceCountChangeListener.onDeviceCountChange(mDataList.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bing_phone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvImei.setText(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvImei;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvImei = itemView.findViewById(R.id.tv_imei);
        }
    }
}
