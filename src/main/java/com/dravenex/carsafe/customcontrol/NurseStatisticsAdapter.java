/*
 * Shows trip statistics as an expandable list: each HeaderModel is a group and its getList()
 * entries are NurseCellData child rows. StopPoit and Interval rows can be expanded to show a
 * reverse-geocoded address, unless map type 1 is active. Lookup progress is stored on the item
 * itself in isLoading/hasError/address, plus the End fields for an Interval's end point. Geocoder
 * callbacks update those fields and then post a full notifyDataSetChanged to the main looper. The
 * rebind runs setupViews and updateExpandedState, which read the flags to choose the loading,
 * address or retry view, or to start a missing request.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.HeaderModel;
import com.dravenex.carsafe.model.NurseCellData;
import com.dravenex.carsafe.model.NurseCellType;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.PositionUtil;
import com.dravenex.carsafe.tools.GoogleGeocoder;

import java.util.ArrayList;

public class NurseStatisticsAdapter extends BaseExpandableListAdapter {
    /**
     * Group rows come straight from this list and child rows from each group's getList();
     * flashData swaps the reference rather than copying it.
     */
    private ArrayList<HeaderModel> data_list;
    private Context mContext;
    /**
     * Only affects the mileage text of group headers; setShowStop does not notify, so a change
     * appears at the next rebind.
     */
    private boolean isShowStop;

    /**
     * One geocoder per adapter, shared by every child row, so cancelAllRequests can reach all
     * lookups through it.
     */
    private GoogleGeocoder geocoder;

    public NurseStatisticsAdapter(Context context, ArrayList<HeaderModel> data_list) {
        this.mContext = context;
        this.data_list = data_list;
        isShowStop = false;
        geocoder = new GoogleGeocoder(context);
    }

    /**
     * Replacing the list and notifying rebinds every visible group and child from the new data.
     */
    public void flashData(ArrayList<HeaderModel> data) {
        this.data_list = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data_list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data_list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // 判断是否已经缓存
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nurseitemheader, parent, false);
            holder = new GroupViewHolder();
            holder.tvmileage = (TextView) convertView
                    .findViewById(R.id.tvmileage);
            holder.tvtimeused = (TextView) convertView
                    .findViewById(R.id.tvtimeused);
            holder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.imgright = (ImageView) convertView
                    .findViewById(R.id.imgright);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // 根据position 获取分组的数据
        HeaderModel group = data_list.get(groupPosition);

        holder.tvtitle.setText(group.getTitleStr(mContext));

        // 显示停止点时不显示里程
        if (isShowStop) {
            // The text is blanked rather than the view hidden, so the header keeps its layout.
            holder.tvmileage.setText("");
        } else {
            holder.tvmileage.setText(group.getMileageStr());
        }

        holder.tvtimeused.setText(group.getTimeUsedStr(mContext));


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        NurseCellData item = (NurseCellData) getChild(groupPosition, childPosition);
        ChildViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nurseitemcell, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The holder's click listeners are created once in its constructor, so they reach the
        // row's data through this field; refreshing it on each bind keeps a recycled view acting
        // on the item it now shows.
        viewHolder.currentItem = item;

        // 通过当前数据的类型更新UI
        if (item.getCellType() == NurseCellType.StopPoit) {
            viewHolder.tvmileage.setVisibility(View.GONE);
            viewHolder.tvtimeused.setVisibility(View.VISIBLE);
            viewHolder.tvtimeused.setText(item.getTimeUsedStr(mContext));
        }
        else if (item.getCellType() == NurseCellType.Interval)
        {
            viewHolder.tvmileage.setVisibility(View.VISIBLE);
            viewHolder.tvtimeused.setVisibility(View.VISIBLE);
            viewHolder.tvmileage.setText(item.getMileageStr());
            viewHolder.tvtimeused.setText(item.getTimeUsedStr(mContext));
        }
        else {
            // Any other cell type shows neither mileage nor time.
            viewHolder.tvmileage.setVisibility(View.GONE);
            viewHolder.tvtimeused.setVisibility(View.GONE);
        }

        // 设置展开收缩详情
        setupViews(viewHolder, item, childPosition);

        // 序号
        viewHolder.imgleft.setText(String.valueOf(item.getShowid()));
        // 标题
        viewHolder.tvtitle.setText(item.getTitleStr(mContext));
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        private TextView tvtitle, tvtimeused, tvmileage;
        private ImageView imgright;
    }

    private class ChildViewHolder {
        final TextView tvmileage;
        final TextView imgleft;
        final TextView tvtimeused;
        final TextView tvtitle;
        final ImageView imgright;
        final LinearLayout expandableContent;

        final ProgressBar progressBar;
        final TextView tvAddress;
        final Button btnRetry;


        private NurseCellData currentItem;

        /**
         * Finds the views once per inflated cell and registers listeners that act on currentItem,
         * never on a captured position.
         */
        ChildViewHolder(View view) {
            tvmileage = view.findViewById(R.id.tvmileage);
            tvtimeused = view.findViewById(R.id.tvtimeused);
            tvtitle = view.findViewById(R.id.tvtitle);
            imgright = view.findViewById(R.id.imgright);
            imgleft = view.findViewById(R.id.imgleft);

            expandableContent = view.findViewById(R.id.expandable_content);

            progressBar = view.findViewById(R.id.progress_bar);
            tvAddress = view.findViewById(R.id.tv_address);
            btnRetry = view.findViewById(R.id.btn_retry);


            // ================= 事件处理器 =================
            imgright.setOnClickListener(v -> {
                if (currentItem != null) {
                    // The expanded flag lives on the item, not the view, so it survives recycling;
                    // the rebind lets setupViews apply it.
                    currentItem.isExpanded = !currentItem.isExpanded;
                    notifyDataSetChanged();
                }
            });

            // Both error flags are cleared. For a StopPoit row that leaves address null and nothing
            // loading, so the next bind starts a new request. For an Interval row no error check
            // matches any more, so any null address is requested again.
            btnRetry.setOnClickListener(v -> {
                if (currentItem != null) {
                    // 重置错误标记，否则按钮会一直显示
                    currentItem.hasError = false;
                    currentItem.hasErrorEnd = false;

                    // 刷新列表，触发 setupViews -> updateExpandedState -> startGeocoding
                    notifyDataSetChanged();
                }
            });

            // Tapping the opened detail area toggles the same flag as the arrow, so it collapses
            // the row.
            expandableContent.setOnClickListener(v -> {
                if (currentItem != null) {
                    currentItem.isExpanded = !currentItem.isExpanded;
                    notifyDataSetChanged();
                }
            });

        }
    }

    // ================= 展开/收缩详情处理 =================
    private void setupViews(ChildViewHolder holder, NurseCellData item, int position) {

        // 终端地图模式 , 不需要进行展开更多信息和地理反编译功能
        if (PublicVarClass.sharedCenter().getMapType() == 1) {
            // Map type 1 hides both the arrow and the details and returns before
            // updateExpandedState, so no lookup is ever started in that mode.
            holder.expandableContent.setVisibility(View.GONE);
            holder.imgright.setVisibility(View.GONE);
            return;
        }

        if (item.getCellType() == NurseCellType.StopPoit || item.getCellType() == NurseCellType.Interval) {

            holder.expandableContent.setVisibility(
                    item.isExpanded ? View.VISIBLE : View.GONE);

            holder.imgright.setVisibility(View.VISIBLE);

            holder.imgright.setImageResource(
                    item.isExpanded ? R.drawable.group_up : R.drawable.group_down
            );

            // 只有在展开状态下才处理地址解析
            if (item.isExpanded) {
                // Collapsed rows never start a lookup; collapsing does not cancel one already
                // running here.
                updateExpandedState(holder, item);
            }

        } else {
            holder.expandableContent.setVisibility(View.GONE);
            holder.imgright.setVisibility(View.GONE);
        }
    }

    public boolean isShowStop() {
        return isShowStop;
    }

    public void setShowStop(boolean showStop) {
        isShowStop = showStop;
    }

    /**
     * 取消所有正在进行的地址解析请求
     */
    public void cancelAllRequests() {
        // Delegates to the shared geocoder; the items' loading and error flags are left as they
        // are.
        geocoder.cancelAllRequests();
    }

    // ================= 状态显示方法 =================
    private void showLoadingState(ChildViewHolder holder) {
        // The three state methods each leave exactly one of progress bar, address text and retry
        // button visible.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.tvAddress.setVisibility(View.GONE);
        holder.btnRetry.setVisibility(View.GONE);
    }

    private void showAddressState(ChildViewHolder holder, String address) {
        holder.progressBar.setVisibility(View.GONE);
        holder.tvAddress.setVisibility(View.VISIBLE);
        holder.btnRetry.setVisibility(View.GONE);
        holder.tvAddress.setText(address);
        Log.e("showAddressState", "address=" + address);
    }

    private void showErrorState(ChildViewHolder holder) {
        holder.progressBar.setVisibility(View.GONE);
        holder.tvAddress.setVisibility(View.GONE);
        holder.btnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Geocoder callbacks call this instead of notifying directly, so the rebind always runs on the
     * main looper whatever thread the callback used.
     */
    private void udapteViewOnRunThread(){
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // 提交任务到主线程执行
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The order of the checks decides what shows. For a stop point an invalid coordinate wins
     * first and is never requested, and a failure shows retry before any stored address is
     * considered. A request is started only when nothing is known yet.
     */
    private void updateExpandedState(ChildViewHolder holder, NurseCellData item) {
        if (item.getCellType() == NurseCellType.StopPoit) {
            // 停止点：检查坐标有效性
            if (!PositionUtil.isValidCoordinate(item.getStartLat(), item.getStartLon())) {
                // The placeholder string is stored as the address, so the row counts as resolved
                // and no request is made for it.
                item.address = mContext.getString(R.string.setitemm35);
                showAddressState(holder, item.address);
            } else if (item.hasError) {
                // 请求失败，显示重试按钮
                showErrorState(holder);
            } else if (item.address != null) {
                // 成功获取地址，显示地址文字
                showAddressState(holder, item.address);
            } else if (item.isLoading) {
                // 正在加载中，显示菊花
                showLoadingState(holder);
            } else {
                // 只有在 既没成功，也没失败，且不在加载中 的情况下，才发起新请求
                startGeocoding(item, holder);
            }

        } else {
            // --- 起点逻辑 ---
            if (!PositionUtil.isValidCoordinate(item.getStartLat(), item.getStartLon())) {
                // Invalid ends get the placeholder text, so they count as non-null below and are
                // never requested; only valid ends go to the geocoder.
                item.address = mContext.getString(R.string.setitemm35);
            }

            // --- 终点逻辑 ---
            if (!PositionUtil.isValidCoordinate(item.getEndLat(), item.getEndLon())) {
                item.addressEnd = mContext.getString(R.string.setitemm35);
            }

            // 只有当起点和终点都失败了，才显示重试按钮
            if (item.hasError && item.hasErrorEnd) {
                showErrorState(holder);
            }
            // === 成功状态：两个地址都已加载完成 ===
            else if (item.address != null && item.addressEnd != null) {
                // Example: address "A" and addressEnd "B" give "F:A\nE:B", shown on two lines.
                String fullAddress = "F:" + item.address + "\nE:" + item.addressEnd;
                showAddressState(holder, fullAddress);
            }
            // === 加载中：任意一个正在请求 ===
            else if (item.isLoading || item.isLoadingEnd) {
                showLoadingState(holder);
            }
            // === 一端失败、另一端已完成：显示重试按钮 ===
            else if ((item.hasError || item.address != null) && (item.hasErrorEnd || item.addressEnd != null)) {
                // Example: the start failed and the end succeeded, so retry shows. Retry clears
                // both error flags, and this branch then no longer matches because address is null
                // with no error. The final else starts only the start request, because addressEnd
                // is already set.
                showErrorState(holder);
            }
            // === 初始化或未开始：开始请求 ===
            else {
                // 启动必要的请求
                if (item.address == null && !item.hasError) {
                    startGeocoding(item, holder);
                }
                if (item.addressEnd == null && !item.hasErrorEnd) {
                    endGeocoding(item, holder);
                }
            }
        }
    }

    private void endGeocoding(NurseCellData item, ChildViewHolder holder) {

        // isLoadingEnd is set before the request, so rebinds that happen while it runs hit this
        // guard or the loading branch and never send a second request.
        if (item == null || item.isLoadingEnd) return;
        item.isLoadingEnd = true;

        holder.progressBar.setVisibility(View.VISIBLE);
        holder.tvAddress.setVisibility(View.GONE);
        holder.btnRetry.setVisibility(View.GONE);

        // The end coordinate goes through PositionUtil.gps84_To_Gcj02 first, and the two values of
        // the result are passed in order to reverseGeocode.
        double[] target = PositionUtil.gps84_To_Gcj02(item.getEndLat(), item.getEndLon());
        geocoder.reverseGeocode(target[0], target[1], new GoogleGeocoder.GeocodeCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback writes only to the captured item, never to the holder, because by
                // now the holder may show another row; the posted rebind draws whichever view
                // holds this item.
                item.isLoadingEnd = false;
                item.hasErrorEnd = false; // 标记成功，清除可能存在的历史错误
                item.addressEnd = result;

                udapteViewOnRunThread();
            }

            @Override
            public void onFailure(String error) {
                Log.e("onFailure", error.toString());
                // On failure the address stays null and hasErrorEnd is set, which
                // updateExpandedState treats as finished for this end.
                item.isLoadingEnd = false; // 停止加载
                item.hasErrorEnd = true;    // 标记失败

                udapteViewOnRunThread();
            }
        });

    }

    // ================= 地址解析方法 =================
    private void startGeocoding(NurseCellData item, ChildViewHolder viewHolder) {
        // The same flow as endGeocoding, but for the start coordinate and the
        // isLoading/hasError/address fields; the isLoading guard stops duplicate requests from
        // repeated binds.
        if (item == null || item.isLoading) {
            return;
        }

        // 标记为加载中
        item.isLoading = true;

        // 更新UI为加载状态
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.tvAddress.setVisibility(View.GONE);
        viewHolder.btnRetry.setVisibility(View.GONE);


        // 坐标转换并执行地址解析
        double[] target = PositionUtil.gps84_To_Gcj02(
                item.getStartLat(),
                item.getStartLon());

        geocoder.reverseGeocode(target[0], target[1], new GoogleGeocoder.GeocodeCallback() {
            @Override
            public void onSuccess(String result) {
                item.isLoading = false;
                item.hasError = false;
                // Storing the result and clearing hasError makes the next bind show the address,
                // and for an Interval it counts as done for the two-end checks.
                item.address = result;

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

}
