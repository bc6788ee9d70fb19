/*
 * Adapter that shows command records as rows of five text columns from the itemcmdcheck layout:
 * title, status, send time, status time and the ask text. The list is replaced or read back by
 * reference through setDataList and getDataList, and getView reuses inflated rows through a
 * ViewHolder tag.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.CmdItem;

import java.util.ArrayList;

public class CmdListAdapter extends BaseAdapter {
    private ArrayList<CmdItem> mGroupList;
    private Context mcontext;
    public CmdListAdapter(Context context){
        super();
        mcontext=context;
        mGroupList=new ArrayList<>();
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so callers must notify the
     * adapter themselves before the list redraws. A null list would make getCount fail.
     */
    public void setDataList(ArrayList<CmdItem> list){
        mGroupList=list;
    }
    /**
     * Returns the adapter's own list object, so changes made to it by the caller change the
     * adapter's data directly.
     */
    public ArrayList<CmdItem> getDataList(){
        return mGroupList;
    }
    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CmdItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are looked up once per inflated row and kept in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcmdcheck, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvcontent1 =convertView.findViewById(R.id.tvcontent1);
            viewHolder.tvcontent2=convertView.findViewById(R.id.tvcontent2);
            viewHolder.tvcontent3=convertView.findViewById(R.id.tvcontent3);
            viewHolder.tvcontent4=convertView.findViewById(R.id.tvcontent4);
            viewHolder.tvcontent5=convertView.findViewById(R.id.tvcontent5);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each of the five text columns is filled from one CmdItem getter, in the order of the
        // layout's ids.
        CmdItem item=mGroupList.get(position);
        viewHolder.tvcontent1.setText(item.getTitle());
        viewHolder.tvcontent2.setText(item.getStatus());
        viewHolder.tvcontent3.setText(item.getSendTimeStr());
        viewHolder.tvcontent4.setText(item.getStsTimeTimeStr());
        viewHolder.tvcontent5.setText(item.getAsk());
        return convertView;
    }

    class ViewHolder {
        private TextView tvcontent1;
        private TextView tvcontent2;
        private TextView tvcontent3;
        private TextView tvcontent4;
        private TextView tvcontent5;
    }
}
