/*
 * Shows a flat list of FileBean entries as single-user rows, reusing the tree-node row layout with
 * its first icon hidden and a fixed user icon in the second. setDataList swaps in a list held by
 * reference, and the caller must call notifyDataSetChanged for the rows to update.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.treelist.FileBean;

import java.util.ArrayList;

public class UserSearchListAdapter extends BaseAdapter {

    private Context mcontext;
    private  ArrayList<FileBean> mGroupList;
    public UserSearchListAdapter(Context context) {
        mcontext = context;
        // Empty until setDataList is called, so the list renders no rows rather than failing.
        mGroupList = new ArrayList<FileBean>();
    }
    public void setDataList(  ArrayList<FileBean> data)
    {
        this.mGroupList=data;
    }


    public ArrayList<FileBean> getDataList()
    {
        return this.mGroupList;
    }


    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the FileBean; use getDataList().get(position) to get the
        // entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.list_item, parent, false);
            holder = new ViewHolder() ;

            holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            holder.icon2 = (ImageView) convertView.findViewById(R.id.id_treenode_icon2);
            holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag() ;
        }
        FileBean save=mGroupList.get(position);
        holder.icon2.setImageResource(R.drawable.tuser_single);
        // Set on every bind rather than once at inflation, so a reused row always ends up in the
        // same state.
        holder.icon.setVisibility(View.GONE);
        // Only userName is shown; other FileBean fields have no effect on this row.
        holder.label.setText(save.userName);
        return convertView;
    }


    private final class ViewHolder {
        ImageView icon;
        ImageView icon2;
        TextView label;

    }

}
