/*
 * Shows alarm messages in a list, each row with vehicle name, IMEI and formatted time plus an
 * address area that is filled in lazily. The address area follows flags on its AlarmDetailNewItem:
 * a collapsed row shows a fixed prompt, and tapping expands it. An expanded row shows an
 * invalid-coordinate message, a retry button after an error, the cached address or a spinner while
 * loading, or else it starts a reverse geocode. Geocoder callbacks update the item and post
 * notifyDataSetChanged to the main thread, so the next bind moves the row to its new state.
 */
package com.dravenex.carsafe.alarm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.GoogleGeocoder;
import com.dravenex.carsafe.tools.TimeTool;

import java.util.ArrayList;

public class AlarmDetailNewAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<AlarmDetailNewItem> items;
    /**
     * Shared by every row; cancelAllRequests forwards to it.
     */
    private GoogleGeocoder geocoder;

    public void setListitems(ArrayList<AlarmDetailNewItem> list) {
        this.items = list;
    }

    public AlarmDetailNewAdapter(Context context, ArrayList<AlarmDetailNewItem> items) {
        this.context = context;
        this.items = items;
        this.geocoder = new GoogleGeocoder(context);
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
        AlarmDetailNewItem item = items.get(position);

        ViewHolder1 holder1;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarmdetaillistitem, parent, false);
            holder1 = new ViewHolder1(convertView);
            convertView.setTag(holder1);
        } else {
            holder1 = (ViewHolder1) convertView.getTag();
        }

        // Pointing the holder at this item lets its fixed retry and expand listeners act on
        // whichever item the recycled row now shows.
        holder1.currentItem = item;
        setupViews(holder1, item);

        holder1.tv_imei.setText("(" + item.deviceImei + ")");
        holder1.tv_name.setText(item.name);
        holder1.tv_time.setText(TimeTool.convertLongTimeToString(item.msgTime, "yyyy-MM-dd HH:mm:ss"));
        return convertView;
    }

    private void setupViews(ViewHolder1 holder, AlarmDetailNewItem item) {
        // 根据展开状态显示内容
        if (item.isExpanded) {
            updateExpandedState(holder, item);
        } else {
            // 折叠状态只显示标题
            showAddressState(holder, context.getString(R.string.p2addressps));
        }
    }

    // 取消所有地理编码请求
    public void cancelAllRequests() {
        geocoder.cancelAllRequests();
    }

    private void showLoadingState(ViewHolder1 holder) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.tvAddress.setVisibility(View.GONE);
        holder.btnRetry.setVisibility(View.GONE);
    }

    private void showAddressState(ViewHolder1 holder, String address) {
        holder.progressBar.setVisibility(View.GONE);
        holder.tvAddress.setVisibility(View.VISIBLE);
        holder.btnRetry.setVisibility(View.GONE);
        holder.tvAddress.setText(address);
    }

    private void showErrorState(ViewHolder1 holder) {
        holder.progressBar.setVisibility(View.GONE);
        holder.tvAddress.setVisibility(View.GONE);
        holder.btnRetry.setVisibility(View.VISIBLE);
    }

    private void updateExpandedState(ViewHolder1 holder, AlarmDetailNewItem item) {
        // The coordinate check comes first, so an invalid position shows the fixed message even
        // when an error or an earlier address is stored, and that message is saved into
        // item.address.
        if (!PositionUtil.isValidCoordinate(item.latitude, item.longitude)) {
            item.address = context.getString(R.string.setitemm35);
            showAddressState(holder, item.address);
        } else if (item.hasError) {
            // 状态3：显示错误和重试按钮
            showErrorState(holder);
        } else if (item.address != null) {
            // 状态1：显示地址
            showAddressState(holder, item.address);
        } else if (item.isLoading) {
            // 状态2：显示加载动画
            showLoadingState(holder);
        } else {
            // 开始加载
            startGeocoding(item, holder);
        }
    }

    private void startGeocoding(final AlarmDetailNewItem item, ViewHolder1 holder) {
        // The isLoading guard keeps one request per item even when the row is rebound while a
        // request is still pending.
        if (item == null || item.isLoading) return;

        item.isLoading = true;
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.tvAddress.setVisibility(View.GONE);
        holder.btnRetry.setVisibility(View.GONE);
        // Coordinates first go through PositionUtil.gps84_To_Gcj02, and the first two elements of
        // its result go to the geocoder.
        double[] corrds = PositionUtil.gps84_To_Gcj02(item.latitude, item.longitude);
        // 发起地理编码请求
        geocoder.reverseGeocode(corrds[0], corrds[1], new GoogleGeocoder.GeocodeCallback() {
            @Override
            public void onSuccess(String address) {
                // Callbacks change only the item, not the holder, so the redraw shows the result
                // correctly even if the row has since been recycled for another item.
                item.isLoading = false;
                item.hasError = false;
                item.address = address;
                udapteViewOnRunThread();
            }

            @Override
            public void onFailure(String error) {
                Log.e("onFailure", error.toString());
                item.isLoading = false;
                item.hasError = true;
                udapteViewOnRunThread();
            }
        });
    }

    private void udapteViewOnRunThread() {
        // Posting to the main looper keeps notifyDataSetChanged on the UI thread, whichever thread
        // the geocoder calls back on.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Non-static so its listeners can call the adapter's notifyDataSetChanged.
     */
    private class ViewHolder1 {
        final TextView tv_imei;
        final TextView tv_name;
        final TextView tv_time;
        final LinearLayout expandableContent;
        final ProgressBar progressBar;
        final TextView tvAddress;
        final Button btnRetry;

        // 引用当前正在处理的数据项
        AlarmDetailNewItem currentItem;

        ViewHolder1(View itemView) {
            tv_imei = itemView.findViewById(R.id.tv_imei);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            expandableContent = itemView.findViewById(R.id.expandable_content);
            progressBar = itemView.findViewById(R.id.progress_bar);
            tvAddress = itemView.findViewById(R.id.tv_address);
            btnRetry = itemView.findViewById(R.id.btn_retry);

            // 在ViewHolder类构造函数中设置固定监听器
            btnRetry.setOnClickListener(v -> {
                if (currentItem != null) {
                    // With hasError cleared, address still null and isLoading false, the next bind
                    // reaches startGeocoding and requests again.
                    currentItem.hasError = false;
                    notifyDataSetChanged();
                }
            });

            expandableContent.setOnClickListener(v -> {
                if (currentItem != null) {
                    // Rows only expand here; nothing in this adapter collapses them again.
                    currentItem.isExpanded = true;
                    notifyDataSetChanged();
                }
            });
        }
    }

}
