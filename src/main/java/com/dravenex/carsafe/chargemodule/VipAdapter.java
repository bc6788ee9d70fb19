/*
 * Builds the rows of the VIP list from AlarmNewItem objects held by reference. getView inflates
 * list_item_vip for new rows, caches the row's views in a ViewHolder tag and disables the app and
 * public check boxes once per inflated row. Every call then sets the button text and notification
 * visibility from the item's type id, fills the title, icon and description, and restores the SMS
 * and call check states. Taps on the SMS box, the call box and the row button go to listener
 * fields set by the owning activity, with the item recovered from the clicked view's tag.
 */
package com.dravenex.carsafe.chargemodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.alarm.newaction.AlarmNewItem;

import java.util.ArrayList;

public class VipAdapter extends BaseAdapter
{

    /**
     * Shared by reference with the caller. setListitems replaces it without notifying the list, so
     * notifyDataSetChanged has to follow.
     */
    private ArrayList<AlarmNewItem> items;
    private final Context context;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SETTING = 1;


    private OnSMSCheckBoxClickListener mOnSMSCheckBoxClickListener;
    private  OnTelCheckBoxClickListener mOnTelCheckBoxClickListener;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    private OnSettingButtonxClickListener mOnSettingButtonxClickListener;

    public VipAdapter(Context context, ArrayList<AlarmNewItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListitems(ArrayList<AlarmNewItem> items) {
        this.items = items;
    }


    /**
     * Declares two row types so the list recycles views separately for each type.
     */
    @Override
    public int getViewTypeCount() {
       return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Type id -2 maps to TYPE_SETTING and every other id maps to TYPE_NORMAL; for example, the
        // -5, -6 and -7 items each yield 0.
        if(items.get(position).getTypeId() == -2)
        {
            return TYPE_SETTING;
        }
        return TYPE_NORMAL;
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
        getItemViewType(position);
        ViewHolder holder;
        View view;

        // New rows are inflated with the parent but with attachToRoot false, so the list view can
        // add them itself. The holder is stored as the tag so the row can be reused.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_vip, parent, false);
            holder.tvName = view.findViewById(R.id.tv_title);
            holder.tvDesc = view.findViewById(R.id.tv_desc);
            holder.btnSetting = view.findViewById(R.id.btn_setting);
            holder.iv_icon = view.findViewById(R.id.iv_icon);
            holder.tv_radius = view.findViewById(R.id.tv_radius);
            holder.cb_app = view.findViewById(R.id.cb_app);
            holder.cb_public = view.findViewById(R.id.cb_public);
            holder.cb_sms =  view.findViewById(R.id.cb_sms);
            holder.cb_call =  view.findViewById(R.id.cb_call);
            holder.notification_container = view.findViewById(R.id.notification_container);
            view.setTag(holder);
            // Runs only for freshly inflated rows. The disabled state stays with the view when it
            // is recycled, so it does not need to be set again.
            closeButtonAction(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
         // Recycled rows keep the text and visibility from their previous item, so every branch
         // sets the container's visibility. For example, a -5 item gets the recharge text with the
         // container hidden, while -6 and -7 get charge3 with it shown.
         AlarmNewItem item = items.get(position);
        if(item.getTypeId()==-5)
        {
            holder.btnSetting.setText(R.string.recharge);
            holder.notification_container.setVisibility(View.GONE);
        }else  if(item.getTypeId()==-6)
        {
            holder.btnSetting.setText(R.string.charge3);
            holder.notification_container.setVisibility(View.VISIBLE);
        }
        else  if(item.getTypeId()==-7)
        {
            holder.btnSetting.setText(R.string.charge3);
            holder.notification_container.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.notification_container.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(item.getName());

        holder.iv_icon.setImageResource(item.getIconId());
        final String description = item.getDescription();
        // TextUtils.isEmpty treats null and the empty string alike, so in both cases the
        // description view is set to GONE and leaves no gap.
        if (TextUtils.isEmpty(description)) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(description);
        }

        // Checked states are written from the item on every bind, so a recycled box does not keep
        // the previous row's state.
        holder.cb_sms.setChecked(item.isCbsms());

        holder.cb_call.setChecked(item.isCbtel());

        // The item is stored in the view's tag so the click handler can tell which row was tapped.
        // Each bind replaces both the tag and the listener.
        holder.cb_sms.setTag(item);
        holder.cb_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckBox checkBox = (CheckBox) v;
                AlarmNewItem item = (AlarmNewItem) v.getTag();
                // A CheckBox toggles itself before onClick runs, so this call reverses that toggle
                // and the box again shows its state from before the tap. The item's own flags are
                // not changed here.
                checkBox.setChecked(!checkBox.isChecked());


                if (mOnSMSCheckBoxClickListener != null) {
                    mOnSMSCheckBoxClickListener.onClick(item);
                }


            }
        });

        holder.cb_call.setTag(item);
        holder.cb_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckBox checkBox = (CheckBox) v;
                AlarmNewItem item = (AlarmNewItem) v.getTag();
                // Same reversal as the SMS box: the visible check state goes back to its pre-tap
                // value before the call listener is notified.
                checkBox.setChecked(!checkBox.isChecked());


                if (mOnTelCheckBoxClickListener != null) {
                    mOnTelCheckBoxClickListener.onClick(item);
                }


            }
        });

        holder.btnSetting.setTag(item);
        holder.btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingsActivity((AlarmNewItem) v.getTag());
            }
        });

        // The radius text is hidden for every row, whatever its type.
        holder.tv_radius.setVisibility(View.GONE);

        return view;
    }


    /**
     * Logs the item name, then passes the item to the setting-button listener if one is
     * registered. With no listener set, a tap only writes the log line.
     */
    private void openSettingsActivity(AlarmNewItem alarmType) {
        Log.e("openSettingsActivity","AlarmType="+alarmType.getName());

        if (mOnSettingButtonxClickListener != null) {
            mOnSettingButtonxClickListener.onClick(alarmType);
        }




    }


    public void setOnSMSCheckBoxClickListener(OnSMSCheckBoxClickListener onSMSCheckBoxClickListener) {
        this.mOnSMSCheckBoxClickListener = onSMSCheckBoxClickListener;
    }

    public void setOnTelCheckBoxClickListener(OnTelCheckBoxClickListener onTelCheckBoxClickListener) {
        this.mOnTelCheckBoxClickListener = onTelCheckBoxClickListener;
    }


        public void setOnCheckBoxClickListener(OnCheckBoxClickListener onCheckBoxClickListener) {
        this.mOnCheckBoxClickListener = onCheckBoxClickListener;
    }


    public interface OnCheckBoxClickListener {

        void onClick(AlarmNewItem item);
    }

    public void setOnSettingButtonxClickListener (OnSettingButtonxClickListener onSettingButtonxClickListener) {
        this.mOnSettingButtonxClickListener = onSettingButtonxClickListener;
    }

    public interface OnSettingButtonxClickListener {

        void onClick(AlarmNewItem item);
    }

    /**
     * Makes the app and public boxes inert by disabling them and turning off clicks, so a tap
     * neither toggles them nor runs a click listener.
     */
    public void closeButtonAction(ViewHolder holder) {

        holder.cb_app.setEnabled(false);
        holder.cb_public.setEnabled(false);
        holder.cb_app.setClickable(false);
        holder.cb_public.setClickable(false);

    }



    public interface OnSMSCheckBoxClickListener {

        void onClick(AlarmNewItem item);
    }


    public interface OnTelCheckBoxClickListener {

        void onClick(AlarmNewItem item);
    }


    /**
     * Static, so it holds no reference to the adapter. Its fields are filled once per inflated row
     * and read back later from the row's tag.
     */
    static class ViewHolder {
        CheckBox cb_app,cb_public,cb_sms,cb_call;
        LinearLayout notification_container;
        TextView tvName,tvDesc,tv_radius;
        ImageView iv_icon;
        TextView btnSetting;
    }



}
