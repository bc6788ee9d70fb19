/*
 * Supplies the rows of the recharge record list from a list of RechargeRecordClass items.
 * setDataList swaps in the caller's list by reference, and the caller must call
 * notifyDataSetChanged for the list to redraw; getCount follows that list's size. getView inflates
 * item_rechargerecord only when no recycled row is offered, and caches the row's six text views in
 * a ViewHolder stored as the row's tag.
 */
package com.dravenex.carsafe.chargemodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravenex.carsafe.R;

import java.util.ArrayList;

public class RechargeRecordAdapter extends BaseAdapter {


    private ArrayList<RechargeRecordClass> mGroupList;
    private Context mcontext;

    public RechargeRecordAdapter(Context context) {
        mcontext = context;
        // Starts with an empty list, so getCount returns 0 before any data is set.
        mGroupList = new ArrayList<>();
    }


    public void setDataList(ArrayList<RechargeRecordClass> list) {
        // Keeps the caller's list itself, not a copy; if null is passed, getCount throws a
        // NullPointerException.
        this.mGroupList = list;
    }

    public ArrayList<RechargeRecordClass> getDataList( ) {
        return mGroupList;
    }


    /**
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return mGroupList.size();
    }

    /**
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the record at that position.
        return position;
    }

    /**
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once. Recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rechargerecord, parent, false);
            holder = new ViewHolder();
            holder.tvcontent1 = (TextView) convertView.findViewById(R.id.tvcontent1);
            holder.tvcontent2 = (TextView) convertView.findViewById(R.id.tvcontent2);
            holder.tvcontent3 = (TextView) convertView.findViewById(R.id.tvcontent3);
            holder.tvcontent4 = (TextView) convertView.findViewById(R.id.tvcontent4);
            holder.tvcontent5 = (TextView) convertView.findViewById(R.id.tvcontent5);
            holder.tvcontent6 = (TextView) convertView.findViewById(R.id.tvcontent6);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        // Throws IndexOutOfBoundsException if position lies outside mGroupList.
        RechargeRecordClass rrc = mGroupList.get(position);



        return convertView;
    }



    class ViewHolder {
       private TextView  tvcontent1;
        private TextView  tvcontent2;
        private TextView  tvcontent3;
        private TextView  tvcontent4;
        private TextView  tvcontent5;
        private TextView  tvcontent6;
    }

}
