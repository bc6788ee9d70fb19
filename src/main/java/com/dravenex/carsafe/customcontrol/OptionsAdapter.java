/*
 * Lists strings, each with a tappable text and a delete area, and reports taps to the handler the
 * caller supplies. A text tap sends a Message with what 1 and the row index under "selIndex". A
 * delete tap sends what 2 with "delIndex". The handler's owner acts on these, so it must keep its
 * list in step with this adapter's.
 */
package com.dravenex.carsafe.customcontrol;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.carsafe.R;

import java.util.ArrayList;

public class OptionsAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> list = new ArrayList<String>();
    private Handler handler;

    public OptionsAdapter(Activity activity, Handler handler, ArrayList<String> list) {
        super();
        this.activity = activity;
        this.handler = handler;
        // The caller's list is kept by reference, so any changes the handler makes are seen on the
        // next notify.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the row is not measured against the list's layout
            // parameters.
            view = LayoutInflater.from(activity).inflate(R.layout.login_item, null);
            holder.textView = (TextView) view.findViewById(R.id.item_text);
            holder.imageView = (RelativeLayout) view.findViewById(R.id.delImage);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.textView.setText(list.get(i));
        // Listeners are set again on every bind, so a recycled row reports its current position i
        // and not the one it was first built for.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping the text of row 3 sends what=1 with selIndex=3.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("selIndex", i);
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("delIndex", i);
                message.setData(bundle);
                message.what = 2;
                handler.sendMessage(message);
            }
        });
        return view;
    }
}
