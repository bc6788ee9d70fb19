/*
 * Drives a multi-select device list in which each row shows an item's name and IMEI with a check
 * image that reflects whether that IMEI is currently selected. The displayed items and the
 * selection are held separately: the items come from setDataList, while the selection is a list of
 * IMEI strings changed by toggleSelect, setSelectedImeiList and clearSelection. Each selection
 * change calls notifyDataSetChanged, so getView reads the selection again on every redraw.
 * getSelectedItems maps the selection back onto the current items.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.EasyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwichImeiMultiListAdapter extends BaseAdapter {
    private Context mcontext;
    private List<EasyItem> mGroupList;
    /**
     * Selection is keyed by IMEI string, not by row, so it survives setDataList, and rows sharing
     * an IMEI always show the same check state.
     */
    private List<String> selectedImeiList;

    public SwichImeiMultiListAdapter(Context context) {
        this.mcontext = context;
        // Starts empty so getCount returns 0 and getView is never asked for rows before
        // setDataList supplies real data.
        this.mGroupList = Collections.emptyList();
        this.selectedImeiList = new ArrayList<>();
    }

    /**
     * 设置数据列表
     */
    public void setDataList(List<EasyItem> list) {
        // Does not notify the list, so callers must follow it with notifyDataSetChanged or
        // udapteViewOnRunThread before the new rows appear.
        this.mGroupList = list;
    }

    /**
     * 获取数据列表
     */
    public List<EasyItem> getDataList() {
        return mGroupList;
    }

    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public EasyItem getItem(int position) {
        return mGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its views
        // are cached in a ViewHolder tag to skip repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item10, parent, false);

            holder = new ViewHolder();
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            holder.tvimei = (TextView) convertView.findViewById(R.id.tvimei);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EasyItem item = mGroupList.get(position);
        String deviceImei = item.getDeviceImei();

        // 更新选中状态
        if (selectedImeiList.contains(deviceImei)) {
            holder.iv_image.setImageResource(R.drawable.check2on);
        } else {
            holder.iv_image.setImageResource(R.drawable.check2off);
        }

        holder.tvimei.setText(item.getName());
        holder.tvname.setText(deviceImei);

        return convertView;
    }

    private final class ViewHolder {
        ImageView iv_image;
        TextView tvname;
        TextView tvimei;
    }

    /**
     * 检查是否被选中
     */
    public boolean isSelected(String deviceImei) {
        return selectedImeiList.contains(deviceImei);
    }

    /**
     * 切换选中状态
     */
    public void toggleSelect(String deviceImei) {
        // A linear contains check decides between removing and adding, so toggling the same IMEI
        // twice restores the previous selection.
        if (selectedImeiList.contains(deviceImei)) {
            selectedImeiList.remove(deviceImei);
        } else {
            selectedImeiList.add(deviceImei);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中的 IMEI 列表
     */
    public void setSelectedImeiList(List<String> selectedImeis) {
        selectedImeiList.clear();
        // A null argument leaves the selection empty, the same as clearSelection.
        if (selectedImeis != null) {
            selectedImeiList.addAll(selectedImeis);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的 IMEI 列表
     */
    public List<String> getSelectedImeiList() {
        // Returns the adapter's own list rather than a copy, so caller edits change the selection
        // without triggering a redraw.
        return selectedImeiList;
    }

    /**
     * 获取选中的设备列表
     */
    public List<EasyItem> getSelectedItems() {
        List<EasyItem> selectedItems = new ArrayList<>();
        // Result follows the data list's order, and selected IMEIs missing from the current data
        // are skipped, so its size can be smaller than getSelectedCount.
        for (EasyItem item : mGroupList) {
            if (selectedImeiList.contains(item.getDeviceImei())) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * 清空选择
     */
    public void clearSelection() {
        selectedImeiList.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取选中数量
     */
    public int getSelectedCount() {
        return selectedImeiList.size();
    }

    /**
     * 在主线程刷新UI
     */
    public void udapteViewOnRunThread() {
        // Posting to the main looper lets background threads request a redraw, since
        // notifyDataSetChanged must run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> notifyDataSetChanged());
    }
}
