/*
 * Lists EasyItem entries and marks with a check icon the one whose device IMEI equals selectImei.
 * setDataList and setSelectImei only store values and do not redraw. A call to
 * udapteViewOnRunThread, or to notifyDataSetChanged, must follow for the view to reflect them.
 * getSelectItem scans the current list for the entry matching the selection.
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

import java.util.Collections;
import java.util.List;

public class SwichImeiListAdapter extends BaseAdapter {

    private Context mcontext;
    private String selectImei;
    private List<EasyItem> mGroupList;
    public SwichImeiListAdapter(Context context) {
        mcontext = context;
        // Starts as an immutable empty list, so getCount returns 0 before data arrives; adding to
        // it would throw.
        mGroupList = Collections.emptyList();
    }

    public void setDataList(List<EasyItem> data)
    {
        // Keeps the caller's list by reference; getCount dereferences it, so passing null makes
        // the next getCount throw.
        this.mGroupList=data;
    }

    public List<EasyItem> getDataList()
    {
        return this.mGroupList;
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
        SwichImeiListAdapter.ViewHolder holder ;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.item10, parent, false);
            holder = new SwichImeiListAdapter.ViewHolder() ;
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image) ;
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname) ;
            holder.tvimei = (TextView) convertView.findViewById(R.id.tvimei) ;
            convertView.setTag(holder);
        }else {
            holder = (SwichImeiListAdapter.ViewHolder) convertView.getTag() ;
        }

        EasyItem save=mGroupList.get(position);
        // equals is called on the item's IMEI, so a null selectImei leaves every row unchecked,
        // while an item with a null IMEI throws here.
        if(save.getDeviceImei().equals(selectImei)) {
            holder.iv_image.setImageResource(R.drawable.check2on);
        }
        else
            {
                holder.iv_image.setImageResource(R.drawable.check2off);
            }
        holder.tvimei.setText(save.getName());
        holder.tvname.setText(save.getDeviceImei());
        return convertView;
    }

    private final class ViewHolder {
        ImageView iv_image;
        TextView tvname;
        TextView tvimei;
    }

    public String getSelectImei() {
        return selectImei;
    }

    public void setSelectImei(String selectImei) {
        this.selectImei = selectImei;
    }


    /**
     * Returns the first entry whose IMEI equals selectImei, or null for a null list, an empty list
     * or no match. For example, with IMEIs [A, B, B] and selection B, index 1 is returned.
     */
    public EasyItem getSelectItem(){
        if(mGroupList!=null){
            int len=mGroupList.size();
            if(len>0){
                for (int i=0;i<len;i++){
                    if (mGroupList.get(i).getDeviceImei().equals(selectImei))
                        return mGroupList.get(i);
                }
            }
        }
        return null;
    }



    public void udapteViewOnRunThread(){

        // Posting to the main looper lets any thread ask for a redraw, since adapter notifications
        // must run on the UI thread. The refresh happens later, not before this method returns.
        Handler handler=new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }

        });
    }


}
