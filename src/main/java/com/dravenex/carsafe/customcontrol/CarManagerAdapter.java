/*
 * Adapter for a one-row menu whose only entry is a string resource loaded when the adapter is
 * built. getView inflates the item5 layout, hides its content text the first time, and sets the
 * title from the list.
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

import java.util.ArrayList;

public class CarManagerAdapter extends BaseAdapter {
    /**
     * Holds a single entry after construction, so getCount returns 1 unless other code in the
     * package adds to it.
     */
    ArrayList<String> mGroupList;
    private Context mcontext;
    public CarManagerAdapter(Context _context){
        super();
        mcontext=_context;
        mGroupList=new ArrayList<>();
        mGroupList.add(mcontext.getString(R.string.devinfomanage));
    }
    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the title string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView== null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item5, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.itemimg=(ImageView) convertView.findViewById(R.id.ImageView7);
            viewHolder.itemtv=(TextView) convertView.findViewById(R.id.title);
            viewHolder.itemecontent=convertView.findViewById(R.id.itemcontent);
            // Hidden only when the row is first inflated; recycled rows keep that state because
            // nothing here shows it again.
            viewHolder.itemecontent.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image view is stored in the holder but never set, so it keeps whatever the layout
        // defines.
        viewHolder.itemtv.setText(mGroupList.get(position));
        return convertView;
    }

    class ViewHolder {
        private ImageView itemimg;
        private TextView itemtv;
        private TextView itemecontent;
    }
}
