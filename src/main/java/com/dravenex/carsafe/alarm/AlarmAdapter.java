/*
 * Backs an Android list of alarm settings: each AlarmNewItem becomes a row with name, icon,
 * optional description, an on/off switch and SMS and phone notification checkboxes, while the
 * static-geofence type gets a settings button instead. Adapter-wide values (fence radius and
 * defense flag from setJSONForFence, offline, overspeed and stay thresholds, and the region text
 * and flag) are shown beside specific alarm types, and some of them override the switch. Clicks do
 * not change row state themselves; they are passed to the registered listeners, and the caller
 * reports the result through updateItemStatus, which updates the item and thresholds and redraws
 * the list.
 */
package com.dravenex.carsafe.alarm;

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
import android.widget.Switch;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.alarm.newaction.AlarmNewItem;
import com.dravenex.carsafe.alarm.newaction.AlarmSpecialAlarm;
import com.dravenex.carsafe.tools.MYJSONObject;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警项的适配器类
 */
public class AlarmAdapter extends BaseAdapter {
    /**
     * View types returned by getItemViewType; getViewTypeCount must return the number of these,
     * which is 2.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SETTING = 1;
    private final Context context;
    /**
     * Shared with the caller, not copied; updateItemStatus replaces entries in this same list.
     */
    private ArrayList<AlarmNewItem> items;
    // 电子围栏的ID是66，移动判断的ID是7
    private int radius;
    /**
     * Kept as a string; getView treats any value other than "0" as on for the GEOFENCE_EXIT row.
     */
    private String isDefense;

    private int offlineLong; // 定时离线报警
    private int overspeed;// 超速阈值
    private int stayLong; // 定时驻车报警
    private boolean isSetRegion; // 电子围栏
    private String RegionStr; // 电子围栏的描述

    private OnSMSCheckBoxClickListener mOnSMSCheckBoxClickListener;
    private OnTelCheckBoxClickListener mOnTelCheckBoxClickListener;
    private OnCheckBoxClickListener mOnCheckBoxClickListener;
    private OnSettingButtonxClickListener mOnSettingButtonxClickListener;

    /**
     * Each listener receives the row's item; the adapter itself does not change that item on
     * click.
     */
    public interface OnSettingButtonxClickListener {
        void onClick(AlarmNewItem settingItem);
    }

    public interface OnCheckBoxClickListener {
        void onClick(AlarmNewItem settingItem);
    }

    public interface OnSMSCheckBoxClickListener {
        void onClick(AlarmNewItem settingItem);
    }

    public interface OnTelCheckBoxClickListener {
        void onClick(AlarmNewItem settingItem);
    }

    private JSONObject mJSONObject;
    private JSONObject mJSONForFence;

    /**
     * Does not redraw the list, so the new radius and defense flag appear on the next getView; a
     * null argument fails at toString before any field is read.
     */
    public void setJSONForFence(JSONObject o) {
        this.mJSONForFence = o;
        new MYJSONObject(o);
        Log.e("setJSONForFence", o.toString());
        // If either key is missing or has the wrong type, both fields fall back together to 200
        // and "0", even when radius had already been read.
        try {
            this.radius = this.mJSONForFence.getInt("radius");
            this.isDefense = this.mJSONForFence.getString("isDefense");
        } catch (JSONException e) {
            Log.e("setJSONForFence error", e.toString());
            this.radius = 200;
            this.isDefense = "0";
        }
    }

    /**
     * Swaps the list reference without notifying; call notifyDataSetChanged afterwards so the list
     * view sees the new count.
     */
    public void setListitems(ArrayList<AlarmNewItem> list) {
        items = list;
    }

    /**
     * Defaults: not defended, offline 72, overspeed 130, stay 72 * 60 = 4320, no region and empty
     * region text; radius keeps the int default 0 until setJSONForFence runs.
     */
    public AlarmAdapter(Context context, ArrayList<AlarmNewItem> items) {
        this.context = context;
        this.items = items;
        this.isDefense = "0";
        this.offlineLong = 72;
        this.overspeed = 130;
        this.stayLong = 72 * 60;
        this.isSetRegion = false;
        this.RegionStr = "";
    }

    /**
     * 返回当前position对应的视图类型
     * 在这里，可以根据position来决定视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // 基于item的属性来区分类型
        if (items.get(position).getTypeId() == AlarmSpecialAlarm.STATIC_GEOFENCE) {
            // Only STATIC_GEOFENCE uses the settings form; every other type id, including the
            // other geofence types, is a normal row.
            return TYPE_SETTING;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * 返回所有的layout的数目
     */
    @Override
    public int getViewTypeCount() {
        return 2;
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

    /**
     * Caches the row's child views in the row's tag so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvDesc;
        Switch checkBox;
        TextView btnSetting;
        ImageView iv_icon;
        TextView tv_radius;
        // 应用内通知
        CheckBox cb_app;
        // 公网广播
        CheckBox cb_public;
        // 短信通知
        CheckBox cb_sms;
        // 电话通知
        CheckBox cb_call;

        LinearLayout notification_container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        ViewHolder holder;
        // A row is inflated only when there is none to recycle; both view types use the same
        // layout and differ only in the visibility set below.
        if (convertView == null) {
            holder = new ViewHolder();
            final LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item_alarm, parent, false);
            holder.checkBox = (Switch) convertView.findViewById(R.id.cb_status);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.btnSetting = (TextView) convertView.findViewById(R.id.btn_setting);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_radius = convertView.findViewById(R.id.tv_radius);
            holder.cb_app = (CheckBox) convertView.findViewById(R.id.cb_app);
            holder.cb_public = (CheckBox) convertView.findViewById(R.id.cb_public);
            holder.cb_sms = (CheckBox) convertView.findViewById(R.id.cb_sms);
            holder.cb_call = (CheckBox) convertView.findViewById(R.id.cb_call);
            holder.notification_container = (LinearLayout) convertView.findViewById(R.id.notification_container);
            // closeButtonAction runs only on inflation because the disabled app and public
            // checkboxes stay disabled when the row is recycled.
            convertView.setTag(holder);
            // 禁用应用内通知和公网广播选项
            closeButtonAction(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 获取当前item
        final AlarmNewItem item = items.get(position);
        // Everything from here runs on every bind, so each text, visibility, check state and
        // listener must be set for every row or a recycled row keeps the previous item's values.
        holder.tvName.setText(item.getName());

        holder.iv_icon.setImageResource(item.getIconId());
        final String description = item.getDescription();
        if (TextUtils.isEmpty(description)) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(description);
        }
        // 根据类型设置初始状态
        holder.cb_sms.setChecked(item.isCbsms());
        holder.cb_call.setChecked(item.isCbtel());
        if (viewType == TYPE_NORMAL) {
            // 普通类型：显示复选框，隐藏设置按钮
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.btnSetting.setVisibility(View.GONE);
            holder.notification_container.setVisibility(View.VISIBLE);
            // This is the item's own state; the regional-fence and exit-fence branches below
            // overwrite it with adapter-wide flags.
            holder.checkBox.setChecked(item.enabled); // 设置复选框初始状态
        } else {
            // 设置类型：隐藏复选框，显示设置按钮
            holder.checkBox.setVisibility(View.GONE);
            // The settings listener is attached only in this branch; normal rows hide the button,
            // so a listener left over from a recycled row cannot be clicked.
            holder.btnSetting.setVisibility(View.VISIBLE);
            holder.notification_container.setVisibility(View.GONE);
            // 设置按钮点击事件
            holder.btnSetting.setOnClickListener(v -> {
                openSettingsActivity(item);
            });
        }

        // The item rides in the view's tag so the click handler reads the item the row was last
        // bound to, not the one it was created for.
        holder.checkBox.setTag(item);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Switch cb = (Switch) view;
                AlarmNewItem si = (AlarmNewItem) cb.getTag();
                // The click has already toggled the switch; flipping it back leaves the shown
                // state unchanged until the result returns through updateItemStatus and a redraw.
                cb.setChecked(!cb.isChecked());
                if (null != mOnCheckBoxClickListener) {
                    mOnCheckBoxClickListener.onClick(si);
                }
            }
        });

        holder.cb_sms.setTag(item);
        holder.cb_sms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                AlarmNewItem si = (AlarmNewItem) cb.getTag();
                // Reverted for the same reason as the main switch; the SMS flag changes only
                // through updateItemStatus.
                cb.setChecked(!cb.isChecked());
                if (null != mOnSMSCheckBoxClickListener) {
                    mOnSMSCheckBoxClickListener.onClick(si);
                }
            }
        });

        holder.cb_call.setTag(item);
        holder.cb_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                AlarmNewItem si = (AlarmNewItem) cb.getTag();
                // Reverted as well; the phone flag changes only through updateItemStatus.
                cb.setChecked(!cb.isChecked());
                if (null != mOnTelCheckBoxClickListener) {
                    mOnTelCheckBoxClickListener.onClick(si);
                }
            }
        });

        // 超速
        if ((item.getTypeId() == AlarmSpecialAlarm.OVERSPEED) || (item.getTypeId() == AlarmSpecialAlarm.OVERSPEED2)) {
            // OVERSPEED and OVERSPEED2 both show the one adapter-wide value, e.g. the default 130
            // appears as "130Km/h".
            holder.tv_radius.setVisibility(View.VISIBLE);
            holder.tv_radius.setText(String.valueOf(this.overspeed) + "Km/h");

        } else if (item.getTypeId() == AlarmSpecialAlarm.REGIONAL_GEOFENCE) {
            // 电子围栏，显示状态和范围
            holder.tv_radius.setVisibility(View.VISIBLE);
            holder.tv_radius.setText(RegionStr);
            // For the regional fence the switch reflects isSetRegion rather than item.enabled.
            holder.checkBox.setChecked(this.isSetRegion);
        } else if (item.getTypeId() == AlarmSpecialAlarm.OFFLINE) {
            // 定时离线报警，显示状态和时间
            holder.tv_radius.setVisibility(View.VISIBLE);
            // The value is followed by the R.string.min text, e.g. the default 72 then that
            // string.
            holder.tv_radius.setText(String.valueOf(offlineLong) + context.getString(R.string.min));
        } else if (item.getTypeId() == AlarmSpecialAlarm.StayLong) {
            //定时驻车报警
            holder.tv_radius.setVisibility(View.VISIBLE);
            holder.tv_radius.setText(String.valueOf(this.stayLong) + context.getString(R.string.min));
        } else if (item.getTypeId() == AlarmSpecialAlarm.GEOFENCE_EXIT) {
            // 移动判断，显示状态和范围
            holder.tv_radius.setVisibility(View.VISIBLE);
            holder.tv_radius.setText(String.valueOf(radius) + "m");
            // Any isDefense other than "0" turns the switch on, e.g. "1" is checked and "0"
            // unchecked; a radius of 200 shows as "200m".
            holder.checkBox.setChecked(!this.isDefense.equals("0"));
        } else {
            // Hidden for every other type so a recycled row does not keep another type's value.
            holder.tv_radius.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 通知设置按钮监听器
     */
    private void openSettingsActivity(AlarmNewItem item) {
        // Only forwards to the settings listener; with none registered the click just logs.
        Log.e("openSettingsActivity", "AlarmType=" + item.getName());
        if (null != mOnSettingButtonxClickListener) {
            mOnSettingButtonxClickListener.onClick(item);
        }
    }


    public String getIsDefense() {
        return this.isDefense;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getOfflineLong() {
        return this.offlineLong;
    }

    public void setOfflineLong(int offlineLong) {
        this.offlineLong = offlineLong;
    }

    public int getOverspeed() {
        return this.overspeed;
    }

    public void setOverspeed(int overspeed) {
        this.overspeed = overspeed;
    }

    public int getStayLong() {
        return this.stayLong;
    }

    public void setStayLong(int stayLong) {
        this.stayLong = stayLong;
    }

    public String getRegionStr() {
        return RegionStr;
    }


    public void setRegionStr(String regionStr) {
        RegionStr = regionStr;
    }

    public boolean isSetRegion() {
        return isSetRegion;
    }

    public void setSetRegion(boolean setRegion) {
        isSetRegion = setRegion;
    }

    public void setOnSMSCheckBoxClickListener(AlarmAdapter.OnSMSCheckBoxClickListener l) {
        mOnSMSCheckBoxClickListener = l;
    }

    public void setOnTelCheckBoxClickListener(AlarmAdapter.OnTelCheckBoxClickListener l) {
        mOnTelCheckBoxClickListener = l;
    }

    public void setOnCheckBoxClickListener(AlarmAdapter.OnCheckBoxClickListener l) {
        mOnCheckBoxClickListener = l;
    }

    public void setOnSettingButtonxClickListener(AlarmAdapter.OnSettingButtonxClickListener l) {
        mOnSettingButtonxClickListener = l;
    }

    /**
     * Disables both the enabled and the clickable state of the app and public checkboxes, so they
     * show their state but ignore taps.
     */
    public void closeButtonAction(AlarmAdapter.ViewHolder holder) {
        holder.cb_app.setEnabled(false);
        holder.cb_public.setEnabled(false);
        holder.cb_app.setClickable(false);
        holder.cb_public.setClickable(false);
    }

    /**
     * 更新特定项目的开关状态
     *
     * @param typeId       项目的唯一标识符
     * @param mapParamters 针对设置按键的更新
     */
    public void updateItemStatus(int typeId, Map<String, String> mapParamters) {
        // The loop has no break, so with duplicate type ids the last match is updated; if none
        // matches, the map is still read but nothing changes and no redraw happens.
        AlarmNewItem updateItem = null;
        int updateIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            final AlarmNewItem item = items.get(i);
            if (typeId == item.getTypeId()) {
                updateItem = item;
                updateIndex = i;
            }
        }
        // 获取通知类型和状态
        String notifyType = mapParamters.get("notifyType");
        // The map must contain "status" or this line throws; only "1" counts as on, any other
        // value as off.
        Boolean isset = mapParamters.get("status").equals("1");
        Log.e("AdapterDebug", "项目状态已更新 setMapParams: " + mapParamters.toString());
        // 更新项目的正确属性
        if (updateItem != null) {
            Log.e("DataCheck", "isset: " + isset);
            // notifyType must be present, since switching on null throws; "sms", "tel" and "alert"
            // pick the flag, and any other value changes no flag while the thresholds below still
            // apply.
            switch (notifyType) {
                case "sms":
                    updateItem.setCbsms(isset);
                    break;
                case "tel":
                    updateItem.setCbtel(isset);
                    break;
                case "alert":
                    updateItem.enabled = isset;
                    break;
                default:
                    break;
            }
            if (mapParamters.containsKey("offlineLong")) {
                System.out.println("Map中包含键: offlineLong");
                // Thresholds are adapter-wide, not per item, and parseInt throws
                // NumberFormatException on non-numeric text.
                this.offlineLong = Integer.parseInt(mapParamters.get("offlineLong"));
            }

            if (mapParamters.containsKey("overSpeed")) {
                System.out.println("Map中包含键: overSpeed");
                // Only the OVERSPEED type writes the threshold; an OVERSPEED2 update carrying
                // overSpeed leaves it as it was.
                if (typeId == AlarmSpecialAlarm.OVERSPEED) {
                    this.overspeed = Integer.parseInt(mapParamters.get("overSpeed"));
                }
            }
            if (mapParamters.containsKey("stayLong")) {
                System.out.println("Map中包含键: stayLong");
                this.stayLong = Integer.parseInt(mapParamters.get("stayLong"));
            }

            // 创建新的Item实例来替代旧的
            AlarmNewItem newItem = new AlarmNewItem(context, typeId);
            // A fresh AlarmNewItem built from the type id replaces the old one, carrying over only
            // the switch and the two notification flags.
            newItem.enabled = updateItem.enabled;
            newItem.setCbsms(updateItem.isCbsms());
            newItem.setCbtel(updateItem.isCbtel());

            // 用新的Item替代列表中的旧Item
            items.set(updateIndex, newItem);

            // 通知适配器数据集已更改，需要重新绘制UI
            notifyDataSetChanged();
            Log.e("AdapterDebug", "项目状态已更新: " + updateItem.getName());
        }
    }

    // 按类型编号查找列表中的项
    private AlarmNewItem findItemInListTraditional(ArrayList<AlarmNewItem> items, int targetTypeId) {
        // Returns the first item with the type id, or null for a null or empty list or when
        // nothing matches.
        if (items != null && !items.isEmpty()) {
            for (AlarmNewItem item : items) {
                if (targetTypeId == item.getTypeId()) {
                    return item;
                }
            }
        }
        return null;
    }

}
