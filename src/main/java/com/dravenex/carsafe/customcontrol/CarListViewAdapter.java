/*
 * Turns a list of ClusterItem devices into list rows, reusing inflated rows through a ViewHolder
 * kept in each row's tag. setDataList swaps in the caller's list and asks the list to redraw.
 * getView then picks, for each row, an expiry tip, a status icon, and a power or voltage icon with
 * matching text, all read from the item's getters.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.mapcluster.ClusterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//设备数据Adapter
public class CarListViewAdapter extends BaseAdapter {
    /**
     * Used only to load the tip string resources in getView.
     */
    private Context mcontext;
    /**
     * Starts empty so getCount returns 0 before setDataList is called.
     */
    private List<ClusterItem> mDataList;

    public CarListViewAdapter(Context context){
        super();
        mcontext=context;
        mDataList=new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so it must be non-null (getCount
     * calls size on it). Later edits by the caller show only after another notifyDataSetChanged.
     */
    public void setDataList(List<ClusterItem> dataList){
        mDataList=dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ClusterItem, so callers must index the data list
        // themselves; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are looked up only when a row is first inflated; recycled rows get them back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcarlist, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemimg =convertView.findViewById(R.id.imageicon);
            viewHolder.tvname=convertView.findViewById(R.id.tvname);
            viewHolder.tvimei=convertView.findViewById(R.id.tv1);
            viewHolder.tvstatus=convertView.findViewById(R.id.tvstatus);
            viewHolder.tvtime=convertView.findViewById(R.id.tvtime);
            viewHolder.tvtip=convertView.findViewById(R.id.tvtip);
            viewHolder.tvactivate=convertView.findViewById(R.id.tvactivate);
            viewHolder.tvvolt=convertView.findViewById(R.id.tvvolt);
            viewHolder.tvimg=convertView.findViewById(R.id.tvimg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ClusterItem info=mDataList.get(position);
        if(info.getIsActived()){
            //已激活
            int day= (int) Math.ceil((info.getUserExpire()-System.currentTimeMillis())/(24 * 60 * 60 * 1000d));
            // Only 1 to 30 remaining days shows the countdown tip. Every other value, including
            // expired ones, falls to the isOverTime code.
            if(day>0&&day<=30){
                viewHolder.tvtip.setVisibility(View.VISIBLE);
                String dayformat=String.format(mcontext.getString(R.string.tip5),String.valueOf(day));
                viewHolder.tvtip.setText(dayformat);
            }else{
                // isOverTime result 0 hides the tip, 1 shows tip4, and any other value shows tip1.
                // Each branch also restores the right-side status views.
                int nExpire=info.isOverTime();
                if(nExpire==0){
                    viewHolder.tvtip.setVisibility(View.GONE);
                    setRigthViewtVisibility(viewHolder,0);
                }else if(nExpire==1){
                    viewHolder.tvtip.setVisibility(View.VISIBLE);
                    viewHolder.tvtip.setText(mcontext.getString(R.string.tip4));
                    setRigthViewtVisibility(viewHolder,0);
                }else{
                    viewHolder.tvtip.setVisibility(View.VISIBLE);
                    viewHolder.tvtip.setText(mcontext.getString(R.string.tip1));
                    setRigthViewtVisibility(viewHolder,0);
                }
            }
        }else{
            //未激活
            viewHolder.tvtip.setVisibility(View.GONE);
            setRigthViewtVisibility(viewHolder,0);
        }
        viewHolder.tvname.setText(info.getName());
        // Status 1 and 2 each have their own icon; every other value uses cartype0.
        int status=info.getStatus();
        if(status==1){
            viewHolder.itemimg.setImageResource(R.drawable.cartype1);
        }else if(status==2){
            viewHolder.itemimg.setImageResource(R.drawable.cartype2);
        }else{
            viewHolder.itemimg.setImageResource(R.drawable.cartype0);
        }
        viewHolder.tvimei.setText(info.getDeviceImei());
        viewHolder.tvstatus.setText(info.getDesStatus());
        viewHolder.tvtime.setText(info.getDesTimeOrSpeed());
        // Models that match isNeedDeviceType, and devices whose base type is not 0, show the power
        // string. Base type 0 shows the voltage string with its own icon.
        if(isNeedDeviceType(info.getModel())){
            viewHolder.tvimg.setImageResource(R.drawable.basetype1);
            viewHolder.tvvolt.setText(info.getPowerStr());
        }else {
            if(info.getBaseType()==0){
                viewHolder.tvimg.setImageResource(R.drawable.basetype0);
                viewHolder.tvvolt.setText(info.getValtStr());
            }else{
                viewHolder.tvimg.setImageResource(R.drawable.bagetype2);
                viewHolder.tvvolt.setText(info.getPowerStr());
            }
        }
        return convertView;
    }

    /**
     * Uses a substring match, so a model such as "XZL09A" counts because it contains "ZL09". Null
     * or empty input returns false, and the list is rebuilt on every call.
     */
    private boolean isNeedDeviceType(String type){
        if(TextUtils.isEmpty(type)){
            return false;
        }
        ArrayList<String> mlistType=new ArrayList<>();
        Collections.addAll(mlistType,"ZL01","ZL09", "TN09","ZT09");
        boolean isNeedAdd=false;
        for(int i=0;i<mlistType.size();i++){
            if(type.contains(mlistType.get(i))){
                isNeedAdd=true;
                break;
            }
        }
        return isNeedAdd;
    }

    /**
     * Status 0 shows status, time, voltage and icon and hides the activate label; status 1 does
     * the reverse. Any other value leaves visibility unchanged.
     */
    private void setRigthViewtVisibility(ViewHolder viewHolder,int status){
        if(status==0){
            viewHolder.tvactivate.setVisibility(View.GONE);
            viewHolder.tvstatus.setVisibility(View.VISIBLE);
            viewHolder.tvtime.setVisibility(View.VISIBLE);
            viewHolder.tvvolt.setVisibility(View.VISIBLE);
            viewHolder.tvimg.setVisibility(View.VISIBLE);
        }else if(status==1){
            viewHolder.tvactivate.setVisibility(View.VISIBLE);
            viewHolder.tvstatus.setVisibility(View.GONE);
            viewHolder.tvtime.setVisibility(View.GONE);
            viewHolder.tvvolt.setVisibility(View.GONE);
            viewHolder.tvimg.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one inflated row's child views so findViewById runs only once per row.
     */
    class ViewHolder {
        private ShapeableImageView itemimg;
        private TextView tvname;
        private TextView tvimei;
        private TextView tvstatus;
        private TextView tvtime;
        private TextView tvtip;
        private TextView tvactivate;
        private TextView tvvolt;
        private ImageView tvimg;
    }
}
