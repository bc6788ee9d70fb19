/*
 * Supplies a fixed six-row settings menu to a list view, pairing each string resource with a
 * drawable by position. The constructor builds both lists in the same order and reads a
 * new-version flag once. getView inflates or reuses a row, then sets its icon and label. It shows
 * the red dot only on the row whose text equals the page4item4 string, and only when that flag was
 * true at construction.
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
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.ArrayList;

public class SettingPlusAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * mGroupList and iconarr run in parallel: index i of each belongs to the same row. Adding or
     * reordering one without the other misaligns icons, or makes iconarr.get throw in getView.
     */
    ArrayList<String> mGroupList;
    ArrayList<Integer> iconarr;
    private boolean isnew;
    public SettingPlusAdapter(Context context) {
        mcontext = context;
        mGroupList = new ArrayList<>();
        mGroupList.add( mcontext.getString(R.string.page4item2));
        mGroupList.add(mcontext.getString(R.string.page4item3));
        mGroupList.add(mcontext.getString(R.string.ai1));
        mGroupList.add(mcontext.getString(R.string.page4item4));
        mGroupList.add(mcontext.getString(R.string.page4item8));
        mGroupList.add(mcontext.getString(R.string.page4item5));

        iconarr = new ArrayList<>();
        iconarr.add(R.drawable.page4item1);
        iconarr.add(R.drawable.page4item3);
        iconarr.add(R.drawable.page4item10);
        iconarr.add(R.drawable.page4item4);
        iconarr.add(R.drawable.page4item8);
        iconarr.add(R.drawable.page4item5);


        // Read once here, so a later change to the flag is not seen until a new adapter is built.
        isnew=  PublicVarClass.sharedCenter().isHadnewversion();
    }
    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the label string.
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
            convertView = layoutInflater.inflate(R.layout.page4item, parent, false);
            holder = new ViewHolder() ;
            holder.itemimg = (ImageView) convertView.findViewById(R.id.itemimg) ;
            holder.itemtv = (TextView) convertView.findViewById(R.id.itemtv) ;
            holder.reddot = (TextView) convertView.findViewById(R.id.reddot) ;
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag() ;
        }
        // Matched by label text rather than by index, so the dot follows that entry if the order
        // changes. Any other entry whose string resolves to the same text would get the dot too.
        if(mGroupList.get(position).equals( mcontext.getString(R.string.page4item4))){
            if(isnew){
                holder.reddot.setVisibility(View.VISIBLE);
            }else {
                holder.reddot.setVisibility(View.GONE);
            }
        }else {
            // Reset on every bind, otherwise a recycled row that once showed the dot would keep
            // it.
            holder.reddot.setVisibility(View.GONE);
        }
        holder.itemimg.setBackgroundResource(iconarr.get(position));
        holder.itemtv.setText(mGroupList.get(position));


        return convertView;
    }

    class ViewHolder{
        private ImageView itemimg;
        private TextView itemtv;
        private TextView reddot;
    }
}
