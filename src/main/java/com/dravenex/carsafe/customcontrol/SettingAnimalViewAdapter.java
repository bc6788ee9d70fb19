/*
 * Shows a fixed grid of labels and icons chosen once in the constructor by type: 1 gives four
 * entries, 2 gives three, and any other value gives an empty grid. getView pairs each label with
 * the icon at the same index, and nothing changes the lists afterwards.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravenex.carsafe.R;

import java.util.ArrayList;

public class SettingAnimalViewAdapter extends BaseAdapter {

    private Context mcontext;
    ArrayList<String> mGroupList;
    ArrayList<Integer> iconarr;

    public SettingAnimalViewAdapter(Context context, int type) {
        mcontext = context;
        mGroupList = new ArrayList<String>();
        iconarr = new ArrayList<Integer>();

        // The label and icon lists must keep the same length and order, because getView reads both
        // at the same position.
        if (type == 1) {
            mGroupList.add(mcontext.getString(R.string.detail));
            mGroupList.add(mcontext.getString(R.string.setitema1));
            mGroupList.add(mcontext.getString(R.string.setitema4));
            mGroupList.add(mcontext.getString(R.string.setitema6));

            this.iconarr.add(R.drawable.gridanimal1);
            this.iconarr.add(R.drawable.gridanimal2);

            this.iconarr.add(R.drawable.gridanimal4);
            this.iconarr.add(R.drawable.gridanimal5);
        }
        else if (type == 2)
        {
            mGroupList.add(mcontext.getString(R.string.setitemanimalc1));
            mGroupList.add(mcontext.getString(R.string.setitemanimalc3));
            mGroupList.add(mcontext.getString(R.string.setitemanimalc4));

            this.iconarr.add(R.drawable.gridanimal6);

            this.iconarr.add(R.drawable.gridanimal8);
            this.iconarr.add(R.drawable.gridanimal9);
        }
    }

    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the label, so a click handler sees the index.
        return position;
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
            // Inflated against the parent without attaching, so the grid's layout parameters apply
            // to the cell.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_animal_grid, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.imageicon);
            holder.textView = convertView.findViewById(R.id.item_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.textView.setText(mGroupList.get(position));
        // The icon at the same index as the label; a shorter icon list would make this index fail.
        holder.imageView.setImageResource(iconarr.get(position));

        return convertView;
    }

    class ViewHolder {
        ShapeableImageView imageView;
        TextView textView;
    }
}
