/*
 * Backs an expandable fence list with two fixed groups: group 0 has one child row per fence item,
 * and group 1 has one row that describes the region. setDataList copies the caller's fences into
 * the adapter's own list and redraws it. The region text and its on/off flag come from
 * setRegionStr and setSetRegion, which do not redraw by themselves. Delete taps on a fence row are
 * reported to the registered OnDeleteClickListener with that row's position.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.FenceListItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FenceListViewAdapter extends BaseExpandableListAdapter implements Comparator<FenceListItem> {

    private Context mContext;
    private List<FenceListItem> mDataList;
    /**
     * Region text appended after the fenceitem4 label in group 1; it is shown only while
     * isSetRegion is true.
     */
    private String RegionStr;         //如果已经设置围栏，返回围栏的坐标
    /**
     * Drives both the group 1 header switch and whether the region row shows RegionStr or the
     * not-set text.
     */
    private boolean isSetRegion;      //是否已经设置围栏
    private OnDeleteClickListener mOnDeleteClickListener;

    public FenceListViewAdapter(Context mContext) {
        this.mContext = mContext;
        mDataList = new ArrayList<FenceListItem>();
        isSetRegion=false;
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's list, so later
     * changes to the caller's list appear only when this is called again.
     */
    public void setDataList(List<FenceListItem> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        this.mDataList.sort(this);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return 2;
    }

    /**
     * Group 0 has one child per fence and group 1 has exactly one; any other group has none.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) return mDataList.size();
        else if (groupPosition == 1) return 1;
        else return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) return mDataList.get(childPosition);
        else if (groupPosition == 1) return "测试";
        else return "";
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Only one group view type is declared, so the list may hand back a header built for the other
     * group. Each branch therefore reuses convertView only when its tag is the matching holder
     * class, and inflates a fresh header otherwise.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (groupPosition == 0) {
            ViewHolderHead1 viewHolder;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderHead1)) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.itemfencelisthead1, null, false);
                viewHolder = new ViewHolderHead1();
                viewHolder.tvname = convertView.findViewById(R.id.tvname);
                viewHolder.button = convertView.findViewById(R.id.button);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderHead1)convertView.getTag();
            }
            viewHolder.tvname.setText(R.string.fencehead1);
            return convertView;
        } else {
            ViewHolderHead2 viewHolder;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderHead2)) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.itemfencelisthead2, null, false);
                viewHolder = new ViewHolderHead2();
                viewHolder.tvname = convertView.findViewById(R.id.tvname);
                viewHolder.switch1 = convertView.findViewById(R.id.switch1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderHead2)convertView.getTag();
            }
            viewHolder.tvname.setText(R.string.fencehead2);
            // The switch mirrors isSetRegion each time the header is bound.
            viewHolder.switch1.setChecked(isSetRegion);
            return convertView;
        }

    }

    /**
     * Child rows inflate a new view on every call and ignore convertView.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (groupPosition == 0) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.itemfencelist, null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvname = convertView.findViewById(R.id.tvname);
            viewHolder.tvshow3 = convertView.findViewById(R.id.tvshow3);
            viewHolder.imageButton = convertView.findViewById(R.id.imageButton);
            viewHolder.checkbox1 = convertView.findViewById(R.id.checkbox1);
            viewHolder.checkbox2 = convertView.findViewById(R.id.checkbox2);
            convertView.setTag(viewHolder);

            FenceListItem fenceListItem = mDataList.get(childPosition);

            // An enter-alarm flag of 1 marks checkbox2 and a leave-alarm flag of 1 marks
            // checkbox1; any other value clears the image.
            if (fenceListItem.getIsEnterAlarm() == 1) {
                viewHolder.checkbox2.setImageResource(R.drawable.fenceselect);
            } else {
                viewHolder.checkbox2.setImageDrawable(null);
            }
            if (fenceListItem.getIsLeaveAlarm() == 1) {
                viewHolder.checkbox1.setImageResource(R.drawable.fenceselect);
            } else {
                viewHolder.checkbox1.setImageDrawable(null);
            }

            viewHolder.tvname.setText(fenceListItem.getFenceName());
            viewHolder.tvshow3.setText(fenceListItem.getLaLoAndRadiusStr(mContext));
            // The tag keeps the child position, which indexes mDataList, so the listener reports
            // the fence at that position; with no listener registered the tap does nothing.
            viewHolder.imageButton.setTag(childPosition);
            viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (int) v.getTag();
                    if (mOnDeleteClickListener != null) {
                        mOnDeleteClickListener.onClick(id);
                    }
                }
            });
            return convertView;

        } else if (groupPosition == 1) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.itemfencelist2, null, false);
            ViewHolder2 viewHolder = new ViewHolder2();
            viewHolder.tvcontent = convertView.findViewById(R.id.tvcontent);
            convertView.setTag(viewHolder);
            // Example: with isSetRegion true the text is the fenceitem4 label followed directly by
            // RegionStr with no separator; otherwise the label is followed by the fencenoset
            // string.
            if (isSetRegion) {
                viewHolder.tvcontent.setText(String.format("%s%s", mContext.getString(R.string.fenceitem4), RegionStr));
            } else {
                viewHolder.tvcontent.setText(String.format("%s%s", mContext.getString(R.string.fenceitem4), mContext.getString(R.string.fencenoset)));
            }
            return convertView;
        } else return null;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public String getRegionStr() {
        return RegionStr;
    }

    public void setRegionStr(String regionStr) {
        RegionStr = regionStr;
    }

    public boolean isSetRegion() {
        return isSetRegion;
    }

    public void setSetRegion(boolean setRegion) {
        isSetRegion = setRegion;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mOnDeleteClickListener = listener;
    }

    /**
     * Treats every pair as equal, and List.sort is stable, so sorting in setDataList keeps the
     * incoming order.
     */
    @Override
    public int compare(FenceListItem o1, FenceListItem o2) {
        return 0;
    }

    /**
     * Callback for the delete button, which receives the fence's position in the list.
     */
    public interface OnDeleteClickListener {
        void onClick(int id);
    }

    public class ViewHolder {
        TextView tvname;
        TextView tvshow3;
        ImageView imageButton;
        ImageView checkbox1;
        ImageView checkbox2;
    }

    public class ViewHolderHead1 {
        TextView tvname;
        Button button;
    }

    public class ViewHolderHead2 {
        TextView tvname;
        Switch switch1;
    }

    public class ViewHolder2 {
        TextView tvcontent;
    }

}
