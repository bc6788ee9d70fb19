/*
 * Shows SetCellData entries in a grid, each with its image set as the background and its title
 * below. setDataList copies the given entries into the adapter's own list, sorts it with this
 * adapter as the comparator, then notifies. On the first inflated cell getView records the parent
 * grid and sizes mostRowHeight to the row count at that moment.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.SetCellData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SettingGridViewAdapter extends BaseAdapter implements Comparator<SetCellData> {
    private Context mcontext;
    ArrayList<SetCellData> mGroupList;
    private GridView gv;
    private int[] mostRowHeight;

    public SettingGridViewAdapter(Context context) {
        mcontext = context;

        mGroupList = new ArrayList<SetCellData>();
    }

    /**
     * The entries are copied, so later changes to the caller's list do not show; a null dataList
     * makes addAll throw.
     */
    public void setDataList(List<SetCellData> dataList) {
        mGroupList.clear();
        mGroupList.addAll(dataList);

        // Collections.sort is stable, so with compare always returning 0 the entries keep the
        // order given.
        Collections.sort(mGroupList, this);

        notifyDataSetChanged();
    }

    /**
     * 所有元素视为相等，保持原有顺序
     */
    @Override
    public int compare(SetCellData p1, SetCellData p2) {
        return 0;
    }

    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public SetCellData getItem(int position) {
        return mGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        View convertView = view;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_grid, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_img);
            holder.textView = (TextView) convertView.findViewById(R.id.item_txt);
            convertView.setTag(holder);

            // Runs only once, for the first cell ever inflated, and casts the parent to GridView.
            // The row count rounds up; for example 10 items in 4 columns give 10/4=2, and the
            // remainder 2 adds one row for 3.
            if (gv == null) {
                gv = (GridView) parent;
                int row = getCount() / gv.getNumColumns();
                if (getCount() % gv.getNumColumns() != 0) row++;
                Log.e("getView", "row=" + row);

                // 开辟空间
                mostRowHeight = new int[row];
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SetCellData data = getItem(position);

        // getImgname() is used as a drawable resource id and set as the background, not the image
        // source.
        holder.imageView.setBackgroundResource(data.getImgname());
        holder.textView.setText(data.getTitle());

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
