/*
 * Backs a single-choice dialog list of icon options, where each row shows an icon drawable, a
 * title and a checkbox. The constructor pairs titles with icon codes in two parallel lists and
 * preselects the row whose code equals the caller's icon. Clicking a row moves the selection and
 * redraws the list, and getIcontype reports the chosen code.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;

import java.util.ArrayList;

public class DialogListWithIconAdapter extends BaseAdapter {


    private Context mcontext;
    private int selectedIndex;// 已选择的项的位置的id
    ArrayList<String> mGroupList;
    ArrayList<Integer> iconarr;

    /**
     * Example: icon 38 selects row 1, while a code that is not in iconarr, such as 5, leaves
     * selectedIndex at -1 so no row starts checked.
     */
    public DialogListWithIconAdapter(Context context, int icon) {
        mcontext = context;
        selectedIndex = -1;
        mGroupList = new ArrayList<>();
        mGroupList.add(mcontext.getString(R.string.devtype0));//其他
        mGroupList.add(mcontext.getString(R.string.icon38));
        iconarr = new ArrayList<>();
        iconarr.add(0);
        iconarr.add(38);

        for (int i = 0; i < iconarr.size(); i++) {
            if (iconarr.get(i) == icon) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * Returns 0 when nothing is selected, otherwise the code at the selected row, for example 38
     * for row 1.
     */
    public int getIcontype() {
        if (selectedIndex == -1) {
            return 0;
        } else {
            return iconarr.get(selectedIndex);
        }
    }

    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemimg = convertView.findViewById(R.id.icon);
            viewHolder.itemtv = convertView.findViewById(R.id.textView);
            viewHolder.checkBox = convertView.findViewById(R.id.checkBox);
            viewHolder.position = position;
            convertView.setClickable(true);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // The position is refreshed on every bind because recycled views move to other rows,
            // and the click listener reads it back from the tag.
            viewHolder.position = position;
        }


        if (selectedIndex == position) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        viewHolder.itemimg.setBackgroundResource(getIcon(iconarr.get(position)));
        viewHolder.itemtv.setText(mGroupList.get(position));

        // A click stores the row's current position as the selection and redraws the list, so only
        // that row's checkbox stays checked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                Log.e("DialogListWithIconAdapter", "position=" + String.valueOf(holder.position));
                setSelectedIndex(holder.position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }


    /**
     * Maps an icon code to its drawable; any code other than 0 and 38 falls back to icon0.
     */
    public int getIcon(int type) {
        switch (type) {
            case 0:
                return R.drawable.icon0;
            case 38:
                return R.drawable.icon38;
            default:
                break;
        }
        return R.drawable.icon0;
    }


    class ViewHolder {
        private TextView itemtv;
        private ImageView itemimg;
        private CheckBox checkBox;
        private int position;
    }


}
