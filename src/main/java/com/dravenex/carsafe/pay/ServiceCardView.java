/*
 * Builds a reusable card view that lets the user pick a quantity of one service (SMS, call or
 * cloud) and shows its discounted total. The constructors inflate item_paycard into the view
 * itself, bind the child views, attach listeners and apply the current mode. The mode indexes
 * parallel resource arrays for the icon, description and labels. The minus and add buttons, typed
 * text and setQuantity all change the quantity through setText on the number field. That field's
 * TextWatcher stores the value, refreshes the title and total, and notifies the single
 * OnQuantityChangeListener.
 */
package com.dravenex.carsafe.pay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravenex.carsafe.R;

/**
 * 服务卡片组合视图
 * 用于展示和管理不同类型的服务选项（短信、电话、云平台）
 * 包含服务图标、描述、价格信息和数量选择功能
 */
public class ServiceCardView extends ConstraintLayout {

    // 服务模式常量
    /** 短信服务模式 */
    public static final int MODE_SMS = 0;
    /** 电话服务模式 */
    public static final int MODE_CALL = 1;
    /** 云服务模式 */
    public static final int MODE_CLOUD = 2;
    
    // UI组件
    /** 标题文本视图 */
    private TextView tvTitle;
    /** 服务图标视图 */
    private ImageView ivIcon;
    /** 服务描述文本视图 */
    private TextView tvDescription;
    /** 价格标签文本视图 */
    private TextView tvPriceLabel;
    /** 价格数值文本视图 */
    private TextView tvPriceValue;
    /** 购买标签文本视图 */
    private TextView tvPurchaseLabel;
    /** 折扣标签文本视图 */
    private TextView tvDiscountLabel;
    /** 折扣范围文本视图 */
    private TextView tvDiscountRange;
    /** 总价标签文本视图 */
    private TextView tvTotalLabel;
    /** 总价数值文本视图 */
    private TextView tvTotalPrice;
    /** 减少数量按钮 */
    private TextView btMinus;
    /** 增加数量按钮 */
    private TextView btAdd;
    /** 数量输入框 */
    private EditText editTextNumber;
    
    // 数据
    /** 当前服务模式 */
    private int currentMode = MODE_CALL;
    /** 当前选择的数量 */
    private int currentQuantity = 1;
    /** 单价 */
    private float unitPrice = 0.28f;
    /** 折扣率（0-1之间，0表示无折扣） */
    private float discount = 0.0f;
    
    // 图标和文本资源
    /** 各服务模式的图标资源ID */
    private int[] iconIds = new int[]{
            R.drawable.paycardsms,
            R.drawable.paycardcall,
            R.drawable.paycardcloud
    };
    
    /** 各服务模式的描述文本资源ID */
    private int[] descriptions = new int[]{
            R.string.paycardtv5,
            R.string.paycardtv4,
            R.string.paycardtv6
    };
    
    /** 价格标签文本资源ID数组 */
    private int[] unitLabels = new int[]{
            R.string.paycardtv7,
            R.string.paycardtv7,
            R.string.paycardtv3
    };
    /** 购买标签文本资源ID数组 */
    private int[] purchaseLabels = new int[]{
            R.string.paycardtv8,
            R.string.paycardtv8,
            R.string.paycardtv9
    };

    /**
     * 数量变化监听器接口
     */
    public interface OnQuantityChangeListener {
        /**
         * Called from the text watcher after each accepted quantity, with this card, the new
         * quantity and the getTotalPrice() result for it.
         */
        void onQuantityChanged(ServiceCardView card, int quantity, float totalPrice);
    }
    
    /** 数量变化监听器 */
    private OnQuantityChangeListener quantityListener;

    /**
     * 构造函数
     * @param context 上下文
     */
    public ServiceCardView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly once
        // however the view is created.
        this(context, null);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     */
    public ServiceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    public ServiceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters in initView. Inflating with attachToRoot true puts the layout inside this
        // view so bindViews can find its children, and every later step dereferences those bound
        // fields.
        initView(context);
    }

    /**
     * 初始化视图
     * 加载布局文件、绑定控件、初始化数据和监听器
     * @param context 上下文
     */
    private void initView(Context context) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_paycard, this, true);
        
        // 绑定控件
        bindViews();
        
        // 初始化数据
        initData();
        
        // 设置监听器
        setupListeners();
        
        // 更新UI
        updateUIByMode();
    }

    /**
     * 绑定视图控件
     */
    private void bindViews() {
        // Each id must exist in item_paycard, because findViewById returns null for a missing one
        // and the later setup calls use these fields.
        tvTitle = findViewById(R.id.tvTitle);
        ivIcon = findViewById(R.id.ivIcon);
        tvDescription = findViewById(R.id.tvDescription);
        tvPriceLabel = findViewById(R.id.tvPriceLabel);
        tvPriceValue = findViewById(R.id.tvPriceValue);
        tvPurchaseLabel = findViewById(R.id.tvPurchaseLabel);
        tvDiscountLabel = findViewById(R.id.tvDiscountLabel);
        tvDiscountRange = findViewById(R.id.tvDiscountRange);
        tvTotalLabel = findViewById(R.id.tvTotalLabel);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        btMinus = findViewById(R.id.btminus);
        btAdd = findViewById(R.id.btadd);
        editTextNumber = findViewById(R.id.editTextNumber);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 设置默认显示
        currentQuantity = 1;
        // The TextWatcher is not attached yet, so this setText updates no title and notifies no
        // listener; updateUIByMode sets the title afterwards.
        editTextNumber.setText(String.valueOf(currentQuantity));
        updatePriceDisplay();
        calculateTotalPrice();
    }

    /**
     * 设置各种监听器
     * 包括减少、增加按钮点击事件和数量输入框文本变化监听
     */
    private void setupListeners() {
        // 减少数量按钮点击监听
        btMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1 through this button; at 1 the click is ignored.
                if (currentQuantity > 1) {
                    currentQuantity--;
                    // setText fires the TextWatcher, which does the title, total and listener
                    // updates, so the button only has to change the number.
                    editTextNumber.setText(String.valueOf(currentQuantity));
                }
            }
        });

        // 增加数量按钮点击监听
        btAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied here; each increment goes through the same watcher
                // path.
                currentQuantity++;
                editTextNumber.setText(String.valueOf(currentQuantity));

            }
        });

        // 数量输入框文本变化监听，用于处理用户手动输入的数量
        editTextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone, so clearing the text keeps the previous quantity
                // and total.
                if (s.length() > 0) {
                    try {
                        // Non-digit text, or a value past Integer.MAX_VALUE, throws
                        // NumberFormatException, which the catch below handles by rewriting the
                        // field; that setText runs this watcher again with a valid number.
                        int quantity = Integer.parseInt(s.toString());
                        // Zero or negative input is ignored: typing "0" keeps the old quantity
                        // while the field still shows 0.
                        if (quantity > 0) {
                            currentQuantity = quantity;
                            updateTitle();
                            calculateTotalPrice();
                            if (quantityListener != null) {
                                // The listener gets the freshly computed total; with unit price
                                // 0.28, quantity 5 and no discount that is about 1.4.
                                quantityListener.onQuantityChanged(ServiceCardView.this, currentQuantity, getTotalPrice());
                            }
                        }
                    } catch (NumberFormatException e) {
                        // 输入无效，恢复为当前值
                        editTextNumber.setText(String.valueOf(currentQuantity));
                    }
                }
            }
        });
    }

    /**
     * 设置服务模式
     * 
     * @param mode 服务模式（SMS/CALL/CLOUD）
     */
    public void setServiceMode(int mode) {
        // Out-of-range modes and the current mode are ignored, which also keeps currentMode a
        // valid index into the resource arrays.
        if (mode >= MODE_SMS && mode <= MODE_CLOUD && currentMode != mode) {
            currentMode = mode;
            updateUIByMode();
        }
    }

    /**
     * 设置单价
     * 
     * @param price 每单位服务的价格
     */
    public void setUnitPrice(float price) {
        // There is no range check and no listener call; only this card's own total text is
        // refreshed.
        unitPrice = price;
        updatePriceDisplay();
        calculateTotalPrice();
    }

    /**
     * 设置折扣率
     * 
     * @param discountRate 折扣率（0-1之间，0表示无折扣）
     */
    public void setDiscount(float discountRate) {
        // Any value at or below zero is treated as no discount by both getTotalPrice and
        // updateDiscountDisplay.
        discount = discountRate;
        updateDiscountDisplay();
        calculateTotalPrice();
    }

    /**
     * 设置购买数量
     * 
     * @param quantity 购买的服务数量
     */
    public void setQuantity(int quantity) {
        // Non-positive quantities are ignored.
        if (quantity > 0) {
            currentQuantity = quantity;
            // This setText also fires the TextWatcher, which notifies the listener.
            editTextNumber.setText(String.valueOf(quantity));
            updateTitle();
            calculateTotalPrice();
        }
    }

    /**
     * 获取总价
     * @return 计算后的总价（包含折扣）
     */
    public float getTotalPrice() {
        // Example: unit price 0.28, quantity 10 and discount 0.2 give 2.8 × 0.8 = 2.24.
        float total = unitPrice * currentQuantity;
        return discount > 0 ? total * (1 - discount) : total;
    }

    /**
     * 获取当前选择的数量
     * @return 当前购买数量
     */
    public int getQuantity() {
        return currentQuantity;
    }

    /**
     * 获取当前服务模式
     * @return 当前服务模式常量
     */
    public int getServiceMode() {
        return currentMode;
    }

    /**
     * 根据当前模式更新UI
     * 更新图标、描述文本和标签文本
     */
    private void updateUIByMode() {
        // 更新图标
        ivIcon.setImageResource(iconIds[currentMode]);
        
        // 更新描述
        tvDescription.setText(getContext().getString(descriptions[currentMode]));

        // 更新标签文本
        tvPriceLabel.setText(getContext().getString(unitLabels[currentMode]));
        // SMS and call share the same entries in unitLabels and purchaseLabels, and only cloud
        // differs.
        tvPurchaseLabel.setText(getContext().getString(purchaseLabels[currentMode]));

        // 更新显示数据
        updatePriceDisplay(); // 更新单价显示
        // The title format depends on the mode, so the title is redone whenever the mode changes.
        updateTitle();  // 更新标题文本
        updateDiscountDisplay();  // 更新折扣显示
        calculateTotalPrice();  // 计算总价
    }

    /**
     * 更新标题文本
     * 根据当前模式和选择的数量显示相应的标题
     */
    private void updateTitle() {
        // Zero marks that no mode matched, and in that case the title is left unchanged.
        int titleResId = 0;
        
        // 根据不同模式选择不同的标题格式
        switch (currentMode) {
            case MODE_SMS:
                titleResId = R.string.paycardtv19; // 短信服务标题
                break;
            case MODE_CALL:
                titleResId = R.string.paycardtv20; // 电话服务标题
                break;
            case MODE_CLOUD:
                titleResId = R.string.paycardtv18; // 云服务标题
                break;
        }
        
        // 格式化并设置标题
        if (titleResId != 0) {
            // PayCardMainActivity uses these same format resources for its summary lines;
            // String.format inserts the quantity.
            String format = getContext().getString(titleResId);
            String title = String.format(format, currentQuantity);
            tvTitle.setText(title);
        }
    }

    /**
     * 更新价格显示（预留方法，当前为空实现）
     */
    private void updatePriceDisplay() {
    }

    /**
     * 更新折扣显示
     * 当有折扣时显示折扣范围，无折扣时隐藏
     */
    private void updateDiscountDisplay() {
        if (discount > 0) {
            tvDiscountLabel.setVisibility(View.VISIBLE);
            tvDiscountRange.setVisibility(View.VISIBLE);
            // The cast truncates, so a discount of 0.155 shows as 15 rather than 16.
            int discountPercent = (int)(discount * 100);
            // %% produces a literal percent sign, so a discount of 0.2 shows as 20%.
            tvDiscountRange.setText(String.format("折扣范围：%d%%", discountPercent));
        } else {
            // 无折扣时隐藏
            tvDiscountLabel.setVisibility(View.GONE);
            tvDiscountRange.setVisibility(View.GONE);
        }
    }

    /**
     * 计算并显示总价
     * 包含折扣计算和格式化显示
     */
    private void calculateTotalPrice() {
        float total = getTotalPrice();
        // Formats the total with two decimals behind a full-width yuan sign, so 2.24 shows as
        // ￥2.24.
        tvTotalPrice.setText(String.format("￥%.2f", total));
    }

    /**
     * 设置数量变化监听器
     * @param listener 监听器实例，用于接收数量变化通知
     */
    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        // Only one listener is kept; a new call replaces the previous one, and null stops
        // notifications.
        this.quantityListener = listener;
    }

}
