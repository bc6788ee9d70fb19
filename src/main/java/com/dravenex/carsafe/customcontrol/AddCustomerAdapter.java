/*
 * Binds a list of AddCustomerFieldData into form rows. A select row forwards taps to
 * OnItemClickListener; a text row writes its edits back into the same list. The list passed to
 * setData is kept by reference, so a caller reads the entered values from its own objects. Because
 * holders are reused, every bind resets the state it touches, such as colours, focus, input type
 * and the TextWatcher, instead of relying on defaults.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.AddCustomerFieldData;

import java.util.List;

public class AddCustomerAdapter extends RecyclerView.Adapter<AddCustomerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Not copied: afterTextChanged calls setValue on these objects. A null list shows no rows.
     */
    private List<AddCustomerFieldData> mFieldDataList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AddCustomerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<AddCustomerFieldData> dataList) {
        this.mFieldDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AddCustomerFieldData fieldData = mFieldDataList.get(position);
        holder.titleLabel.setText(fieldData.getTitle());
        holder.titleLabel.setTextColor(mContext.getResources().getColor(R.color.black));
        
        // 设置点击监听器
        View.OnClickListener clickListener = v -> {
            // Only editable select rows report taps, using the position captured at this bind.
            // Input rows ignore taps on the row itself.
            if (mListener != null && fieldData.isSelectField() && fieldData.isEditable()) {
                mListener.onItemClick(position);
            }
        };
        
        holder.itemView.setOnClickListener(clickListener);
        // The label gets its own listener because a clickable child takes the tap before the row
        // would see it.
        holder.selectLabel.setOnClickListener(clickListener);
        
        if (fieldData.isSelectField()) {
            // 选择字段类型
            holder.inputTextField.setVisibility(View.GONE);
            holder.selectLabel.setVisibility(View.VISIBLE);
            
            // 根据可编辑状态设置视觉反馈
            if (fieldData.isEditable()) {
                // 可点击状态：显示右箭头，正常颜色
                holder.arrowImageView.setVisibility(View.VISIBLE);
                holder.selectLabel.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.selectLabel.setClickable(true);
            } else {
                // 不可点击状态：隐藏右箭头，灰色文字
                holder.arrowImageView.setVisibility(View.GONE);
                holder.selectLabel.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                // This must come after setOnClickListener above, which made the label clickable
                // again. With clicking off, taps fall through to the row, whose listener ignores
                // read-only rows.
                holder.selectLabel.setClickable(false);
            }
            
            // A null or empty value shows the placeholder instead, in the same colour as a real
            // value.
            if (fieldData.getValue() != null && !fieldData.getValue().isEmpty()) {
                holder.selectLabel.setText(fieldData.getValue());
            } else {
                holder.selectLabel.setText(fieldData.getPlaceholder());
            }
        } else {
            // 输入字段类型
            holder.inputTextField.setVisibility(View.VISIBLE);
            holder.selectLabel.setVisibility(View.GONE);
            holder.arrowImageView.setVisibility(View.GONE);
            holder.inputTextField.setHint(fieldData.getPlaceholder());
            
            // 设置position标签
            holder.inputTextField.setTag(position);
            
            // 清除之前的TextWatcher
            if (holder.textWatcher != null) {
                // Must come before setText. A watcher left from an earlier bind of this holder
                // would fire on that call, and watchers would pile up across rebinds.
                holder.inputTextField.removeTextChangedListener(holder.textWatcher);
                holder.textWatcher = null;
            }
            
            //设置值
            holder.inputTextField.setText(fieldData.getValue());
            
            // 根据可编辑状态设置UI
            if (fieldData.isEditable()) {
                holder.inputTextField.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                holder.inputTextField.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
            
            // 强制设置为可交互状态，自己处理不可编辑逻辑
            holder.inputTextField.setEnabled(true);
            // These flags are set back to true on every bind because a reused holder may still
            // carry false from a read-only row.
            holder.inputTextField.setFocusable(true);
            holder.inputTextField.setFocusableInTouchMode(true);
            holder.inputTextField.setLongClickable(true);
            
            // 根据可编辑状态设置点击行为
            if (!fieldData.isEditable()) {
                // 不可点击状态：设置为不可获得焦点，避免键盘弹出
                holder.inputTextField.setFocusable(false);
                holder.inputTextField.setFocusableInTouchMode(false);
                // 禁用长按，避免显示复制粘贴菜单
                holder.inputTextField.setLongClickable(false);
            }
            
            // 检查是否为密码字段
            boolean isPasswordField = fieldData.isPassword();
            
            // The input type is reset on every bind, so a reused holder that was toggled to plain
            // text goes back to hidden.
            if (isPasswordField) {
                // 设置为密码输入类型
                holder.inputTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                
                // 只有可编辑状态才显示密码显示/隐藏按钮
                holder.passwordToggleView.setVisibility(fieldData.isEditable() ? View.VISIBLE : View.GONE);
                
                // 可编辑状态才设置点击监听器
                if (fieldData.isEditable()) {
                    // The icon goes back to the closed eye to match the hidden input type just
                    // set.
                    holder.passwordToggleView.setImageResource(R.drawable.eye);
                    holder.passwordToggleView.setOnClickListener(v -> {
                        // 检查当前输入类型
                        boolean isPasswordHidden = (holder.inputTextField.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
                        
                        if (isPasswordHidden) {
                            // 当前是隐藏状态，切换到显示状态
                            holder.inputTextField.setInputType(InputType.TYPE_CLASS_TEXT);
                            holder.passwordToggleView.setImageResource(R.drawable.eye_open); // 显示睁眼图标
                        } else {
                            // 当前是显示状态，切换到隐藏状态
                            holder.inputTextField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            holder.passwordToggleView.setImageResource(R.drawable.eye); // 显示闭眼图标
                        }
                        
                        // 保持光标位置
                        holder.inputTextField.setSelection(holder.inputTextField.getText().length());
                    });
                }
            } else {
                // 设置为普通文本类型
                holder.inputTextField.setInputType(InputType.TYPE_CLASS_TEXT);
                // Hidden so that a holder reused from a password row does not keep showing the
                // toggle.
                holder.passwordToggleView.setVisibility(View.GONE);
            }
            
            // 添加文本变化监听器
            if (fieldData.isEditable()) {
                // Only editable rows get a watcher, so text set on read-only rows never writes
                // back.
                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable s) {
                        // 更新数据
                        int currentPosition = (int) holder.inputTextField.getTag();
                        // The position comes from the tag set at bind rather than a captured
                        // value, so the write lands on the row the holder shows now. The range
                        // check skips a tag outside the current list.
                        if (currentPosition >= 0 && currentPosition < mFieldDataList.size()) {
                            mFieldDataList.get(currentPosition).setValue(s.toString());
                        }
                    }
                };
                holder.inputTextField.addTextChangedListener(holder.textWatcher);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFieldDataList != null ? mFieldDataList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleLabel;
        EditText inputTextField;
        TextView selectLabel;
        ImageView arrowImageView;
        ImageView passwordToggleView;
        /**
         * Kept on the holder so the next bind can remove it.
         */
        TextWatcher textWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            inputTextField = itemView.findViewById(R.id.inputTextField);
            selectLabel = itemView.findViewById(R.id.selectLabel);
            arrowImageView = itemView.findViewById(R.id.arrowImageView);
            passwordToggleView = itemView.findViewById(R.id.passwordToggleView);
        }
    }
}
