/*
 * Lists alarm summaries, one row per AlarmShowNewItem, turning its alarm code into a title and
 * icon through AikaTool and showing its count and last time. Rows reuse a holder kept in the view
 * tag, and every field is rewritten on each bind so recycled rows show no stale data.
 */
package com.dravenex.carsafe.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.tools.AikaTool;

import java.util.ArrayList;

public class AlarmShowNewAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<AlarmShowNewItem> items;

    public AlarmShowNewAdapter(Context context, ArrayList<AlarmShowNewItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setListitems(ArrayList<AlarmShowNewItem> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            final LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.alarmshownewitem, parent, false);
            holder.reddot = convertView.findViewById(R.id.reddot);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_time = convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 获取当前item
        final AlarmShowNewItem item = items.get(position);

        // Title and icon both come from the alarm code alone; the item holds no text of its own.
        holder.tv_title.setText(AikaTool.getAlarmDescription(context, item.alarmCode));
        holder.iv_icon.setImageResource(AikaTool.getAlarmIcon(item.alarmCode));
        // The count is shown as plain text, so a new item shows 0.
        holder.reddot.setText(String.valueOf(item.itemCount));
        // Shows "--" until a valid last time is recorded.
        holder.tv_time.setText(item.getTimeStr(context));
        return convertView;
    }

    static class ViewHolder {
        // 报警图标
        ImageView iv_icon;
        // 标题
        TextView tv_title;
        // 红点数量
        TextView reddot;
        TextView tv_time;
    }
}
