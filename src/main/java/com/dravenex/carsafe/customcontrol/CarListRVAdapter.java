/*
 * Shows vehicles as ClusterItem rows in a ListAdapter, so lists arrive through submitList and
 * DiffUtil works out what changed. Rows are matched by IMEI, rebound only when one of the compared
 * display fields differs, and given stable ids from the IMEI's hash. Binding chooses an expiry
 * tip, a status icon and a battery or voltage readout from the item's fields. A click hands back
 * the item at the row's current position.
 */
package com.dravenex.carsafe.customcontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.param.Constant;

import java.util.Objects;

public class CarListRVAdapter extends ListAdapter<ClusterItem, CarListRVAdapter.VH> {

    /** 点击回调 */
    public interface OnItemClickListener {
        void onItemClick(ClusterItem item);
    }

    private OnItemClickListener mClickListener;

    /** DiffUtil 回调：用于高效比较新旧数据 */
    private static final DiffUtil.ItemCallback<ClusterItem> DIFF = new DiffUtil.ItemCallback<ClusterItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ClusterItem oldItem, @NonNull ClusterItem newItem) {
            // 唯一标识用 deviceImei
            return Objects.equals(oldItem.getDeviceImei(), newItem.getDeviceImei());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ClusterItem oldItem, @NonNull ClusterItem newItem) {
            // 列出 UI 相关字段，内容有变才会触发重绑
            return Objects.equals(oldItem.getName(), newItem.getName())
                    && oldItem.getStatus() == newItem.getStatus()
                    && Objects.equals(oldItem.getDesStatus(), newItem.getDesStatus())
                    && Objects.equals(oldItem.getDesTimeOrSpeed(), newItem.getDesTimeOrSpeed())
                    && oldItem.getIsActived() == newItem.getIsActived()
                    && oldItem.getUserExpire() == newItem.getUserExpire()
                    && oldItem.isOverTime() == newItem.isOverTime()
                    && oldItem.getBaseType() == newItem.getBaseType()
                    && Objects.equals(oldItem.getModel(), newItem.getModel())
                    && Float.compare(oldItem.getPowerValue(), newItem.getPowerValue()) == 0
                    && Objects.equals(oldItem.getPowerStr(), newItem.getPowerStr())
                    && Objects.equals(oldItem.getValtStr(), newItem.getValtStr());
        }
    };

    public CarListRVAdapter() { super(DIFF);
        // setHasStableIds throws once the adapter has observers, so it is called in the
        // constructor, before any RecyclerView attaches.
        setHasStableIds(true);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mClickListener = l;
    }

    @Override
    public long getItemId(int position) {
        ClusterItem it = getItem(position);
        // A null item or IMEI gives NO_ID; otherwise the String hash, an int, is widened to long.
        if (it == null || it.getDeviceImei() == null) return RecyclerView.NO_ID;
        return it.getDeviceImei().hashCode();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcarlist, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ClusterItem item = getItem(position);
        if (item == null) return; // 防御式

        if (item.getIsActived()) {
            // Milliseconds left are divided by 86,400,000 and rounded up. For example, 36 hours
            // left gives 1.5, shown as 2 days, and any expiry already past gives 0 or less.
            int daysUntilExpire = (int) Math.ceil((item.getUserExpire() - System.currentTimeMillis()) / (24.0 * 60 * 60 * 1000));
            // From 1 to 30 days the countdown tip wins, and isOverTime is not checked.
            if (daysUntilExpire > 0 && daysUntilExpire <= 30) {
                holder.tvtip.setVisibility(View.VISIBLE);
                String tipTemplate = holder.itemView.getContext().getString(R.string.tip5);
                holder.tvtip.setText(String.format(tipTemplate, String.valueOf(daysUntilExpire)));
            } else if(item.isOverTime()==0){
                holder.tvtip.setVisibility(View.GONE);
                setRigthViewtVisibility(holder,0);
            }else  if (item.isOverTime()==1) {
                holder.tvtip.setVisibility(View.VISIBLE);
                holder.tvtip.setText(holder.itemView.getContext().getString(R.string.tip4));
                setRigthViewtVisibility(holder,0);
            } else {
                holder.tvtip.setVisibility(View.GONE);
                setRigthViewtVisibility(holder,0);
            }
        } else {
            holder.tvtip.setVisibility(View.GONE);
            setRigthViewtVisibility(holder,0);
        }

        holder.tvname.setText(item.getName());

// 状态图标
        int status = item.getStatus();
        // Status 1 and 2 have their own icons; every other value, including 0 and negatives, falls
        // back to cartype0.
        if (status == 1) {
            holder.itemimg.setImageResource(R.drawable.cartype1);
        } else if (status == 2) {
            holder.itemimg.setImageResource(R.drawable.cartype2);
        } else {
            holder.itemimg.setImageResource(R.drawable.cartype0);
        }

// IMEI / 状态 / 时间
        holder.tvimei.setText(item.getDeviceImei());
        holder.tvstatus.setText(item.getDesStatus());
        holder.tvtime.setText(item.getDesTimeOrSpeed());

// 电池/电压/电量
        if (Constant.isOfflineOneTimeType(item.getModel())) {
            holder.tvvolt.setText(item.getPowerStr());
            // Only values strictly above 15 count as normal: 15.5 shows the grey basetype1, while
            // exactly 15 shows the red low-battery icon.
            if (item.getPowerValue() > 15) {
                holder.tvimg.setImageResource(R.drawable.basetype1);
                holder.tvvolt.setTextColor(holder.itemView.getContext().getColor(R.color.gray));
            } else {
                holder.tvimg.setImageResource(R.drawable.basetype11);
                holder.tvvolt.setTextColor(holder.itemView.getContext().getColor(R.color.red));
            }
        } else {
            // baseType 0 shows the voltage string in grey with no threshold. Any other baseType
            // uses the power value with the same above-15 rule.
            if (item.getBaseType() == 0) {
                holder.tvimg.setImageResource(R.drawable.basetype0);
                holder.tvvolt.setText(item.getValtStr());
                holder.tvvolt.setTextColor(holder.itemView.getContext().getColor(R.color.gray));
            } else {
                holder.tvvolt.setText(item.getPowerStr());
                if (item.getPowerValue() > 15) {
                    holder.tvimg.setImageResource(R.drawable.basetype2);
                    holder.tvvolt.setTextColor(holder.itemView.getContext().getColor(R.color.gray));
                } else {
                    holder.tvimg.setImageResource(R.drawable.basetype21);
                    holder.tvvolt.setTextColor(holder.itemView.getContext().getColor(R.color.red));
                }
            }
        }

// 点击回调
        holder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                // The position is read at click time, since a diff can move rows without rebinding
                // them. NO_POSITION, for example after a removal, drops the click.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) mClickListener.onItemClick(getItem(pos));
            }
        });
    }

    /**
     * Type 0 shows status, time, battery text and icon and hides the activate text, and type 1
     * does the reverse. Any other value changes nothing, and this class only passes 0.
     */
    private void setRigthViewtVisibility(VH holder, int type) {
        switch (type) {
            case 0:
                holder.tvactivate.setVisibility(View.GONE);
                holder.tvstatus.setVisibility(View.VISIBLE);
                holder.tvtime.setVisibility(View.VISIBLE);
                holder.tvvolt.setVisibility(View.VISIBLE);
                holder.tvimg.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tvactivate.setVisibility(View.VISIBLE);
                holder.tvstatus.setVisibility(View.GONE);
                holder.tvtime.setVisibility(View.GONE);
                holder.tvvolt.setVisibility(View.GONE);
                holder.tvimg.setVisibility(View.GONE);
                break;
        }
    }

    static class VH extends RecyclerView.ViewHolder {
        ShapeableImageView itemimg;
        TextView tvname, tvimei, tvstatus, tvtime, tvtip, tvactivate, tvvolt;
        ImageView tvimg;
        VH(@NonNull View v) {
            super(v);
            itemimg    = v.findViewById(R.id.imageicon);
            tvname     = v.findViewById(R.id.tvname);
            tvimei     = v.findViewById(R.id.tv1);
            tvstatus   = v.findViewById(R.id.tvstatus);
            tvtime     = v.findViewById(R.id.tvtime);
            tvtip      = v.findViewById(R.id.tvtip);
            tvactivate = v.findViewById(R.id.tvactivate);
            tvvolt     = v.findViewById(R.id.tvvolt);
            tvimg      = v.findViewById(R.id.tvimg);
        }
    }
}
