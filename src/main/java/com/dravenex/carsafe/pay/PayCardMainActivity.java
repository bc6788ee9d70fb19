/*
 * Shows three service cards (cloud, call and SMS) for buying a package, plus a summary of what the
 * chosen package costs. onCreate reads the imei and name extras from the launching intent, wires
 * the card, order and close listeners, and then shows the inflated layout. The selected mode is
 * kept in curPayCardMode. Picking a card and changing a card's quantity both end in
 * updatePriceDetails, which reads quantity and total back from the selected card only and zeroes
 * the other two summary rows. A helper also underlines and colours every run of digits in one tip
 * text.
 */
package com.dravenex.carsafe.pay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.PaycardmainPageBinding;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayCardMainActivity extends BaseActivity {
    private PaycardmainPageBinding binding;
    private String curimei;
    private String curname;
    private int curPayCardMode;//0：短信包 1：电话包 2：云服务

    /**
     * Set to the activity itself in the constructor, so the anonymous ClickableSpan can look up
     * the orange colour resource.
     */
    private Context context;

    public PayCardMainActivity() {
        super();
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaycardmainPageBinding.inflate(getLayoutInflater());
        Intent intent = getIntent();
        // Both extras fall back to an empty string when the key is absent, but the intent is
        // expected to carry an extras Bundle.
        curimei = intent.getExtras().getString("imei", "");
        curname = intent.getExtras().getString("name", "");
        // Listeners are wired and the summary is filled before setContentView; this works because
        // inflate has already created every bound view.
        setupClickListeners();
        setContentView(binding.getRoot());
    }

    private void setupClickListeners() {
        // 设置默认选中云服务
        curPayCardMode = ServiceCardView.MODE_CLOUD;
        // Cloud is the preselected mode, so the summary starts with only the cloud row filled.
        binding.rvPlatform.setServiceMode(ServiceCardView.MODE_CLOUD);
        // ServiceCardView already starts in MODE_CALL, so this call leaves that card as it is; the
        // other two calls rebuild their card's icon and labels.
        binding.rvTelephone.setServiceMode(ServiceCardView.MODE_CALL);
        binding.rvSms.setServiceMode(ServiceCardView.MODE_SMS);

        // 服务选择点击事件
        binding.rvPlatform.setOnClickListener(v -> setSelectPayCardMode(ServiceCardView.MODE_CLOUD));
        binding.rvTelephone.setOnClickListener(v -> setSelectPayCardMode(ServiceCardView.MODE_CALL));
        binding.rvSms.setOnClickListener(v -> setSelectPayCardMode(ServiceCardView.MODE_SMS));

        // 下单按钮
        binding.btnOrder.setOnClickListener( v -> clickbtnOrderAction());

        //关闭提示
        binding.buttonclose.setOnClickListener(v -> {
            binding.laytoptip.setVisibility(View.GONE);
        });
        String smstv4String=getString(R.string.smstv4);
        addLineToString(binding.tv3, smstv4String);

        // 设置默认值
        setupQuantityChangeListeners();
        // Fills the summary once at start, because no quantity change has fired yet: each card set
        // its first quantity before its watcher and listener existed.
        updatePriceDetails();
    }
    private void addLineToString(TextView mtv, String string)
    {
        // A null view is only logged, and no text is set.
        if(mtv==null){
            Log.e("addLineToString","mtv==null");
            return;
        }
        SpannableString spannableString = new SpannableString(string);
        // Each maximal run of digits is one match, so in "call 400 now" the single match spans 5
        // to 8.
        Pattern pattern = Pattern.compile("\\d+");// 创建匹配器
        Matcher matcher = pattern.matcher(string); // 查找匹配的数字

        while (matcher.find())
        {
            int start = matcher.start();
            int end = matcher.end();
            String numberString = string.substring(start, end);
            //下划线
            spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The ClickableSpan repaints the digits orange and underlined through updateDrawState,
            // which runs each time the span is drawn.
            ClickableSpan clickableSpan=new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);// 设置下划线
                    ds.setColor(ContextCompat.getColor(context, R.color.orange));
                }
                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mtv.setText(spannableString);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it they
        // receive no clicks.
        mtv.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Returns the uppercase hex MD5 of the app's first signing certificate, 32 characters for the
     * 16-byte digest.
     */
    private String getSignatureMD5() {
        try {
            // 获取签名信息
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);

            // 获取签名字节数组
            byte[] signature = packageInfo.signatures[0].toByteArray();

            // 计算MD5哈希
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(signature);

            // 转换为十六进制字符串
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF maps the signed byte to 0 to 255, so byte -1 gives "ff"
                // instead of a sign-extended "ffffffff".
                String hex = Integer.toHexString(0xFF & b);
                // Single-digit values are padded, so byte 10 becomes "0a" and every byte adds
                // exactly two characters.
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }

            return builder.toString().toUpperCase(); // 返回大写形式

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields a message string built from the exception text instead of a
            // digest, so the method never throws.
            return "获取失败: " + e.getMessage();
        }
    }
    private void setupQuantityChangeListeners() {
        // 监听云服务数量变化
        binding.rvPlatform.setOnQuantityChangeListener((card, quantity, totalPrice) -> {
            // The listener arguments are ignored and the summary is rebuilt from the selected
            // card, so a quantity change on an unselected card leaves its row at zero.
            updatePriceDetails();
        });

        // 监听短信包数量变化
        binding.rvSms.setOnQuantityChangeListener((card, quantity, totalPrice) -> {
            updatePriceDetails();
        });

        // 监听电话包数量变化
        binding.rvTelephone.setOnQuantityChangeListener((card, quantity, totalPrice) -> {
            updatePriceDetails();
        });
    }

    private void setSelectPayCardMode(int mode) {
        // Exactly one card ends up selected; any mode other than SMS or CALL falls through to the
        // cloud branch.
        if (mode == ServiceCardView.MODE_SMS) {
            binding.rvSms.setSelected(true);
            binding.rvTelephone.setSelected(false);
            binding.rvPlatform.setSelected(false);
        } else if (mode == ServiceCardView.MODE_CALL) {
            binding.rvSms.setSelected(false);
            binding.rvTelephone.setSelected(true);
            binding.rvPlatform.setSelected(false);
        } else { // MODE_CLOUD
            binding.rvSms.setSelected(false);
            binding.rvTelephone.setSelected(false);
            binding.rvPlatform.setSelected(true);
        }
        // The mode must be stored before updatePriceDetails runs, because that method reads it to
        // pick the row to fill.
        curPayCardMode = mode;
        updatePriceDetails();
    }
    private void clickbtnOrderAction() {
    }

    //根据选择的套餐，更新费用情况
    private void updatePriceDetails() {
        // Counts and prices start at zero, so the two unselected services show 0 and ¥0.00.
        int cloudCount = 0;
        int smsCount = 0;
        int phoneCount = 0;
        float payPlatform=0;
        float paySms=0;
        float payPhone=0;
        
        // 获取各服务数量和价格
        if(curPayCardMode==ServiceCardView.MODE_CLOUD) {
            cloudCount = binding.rvPlatform.getQuantity();
            payPlatform = binding.rvPlatform.getTotalPrice();
        }
        binding.tv20.setText(String.format(getString(R.string.paycardtv18), cloudCount));
        // Example: cloud selected, quantity 3 at the default unit price of 0.28, gives 0.84, shown
        // as ¥0.84元.
        binding.tv21.setText(String.format("¥%.2f元", payPlatform));

        if(curPayCardMode==ServiceCardView.MODE_SMS) {
            smsCount = binding.rvSms.getQuantity();
            paySms = binding.rvSms.getTotalPrice();
        }
        binding.tv22.setText(String.format(getString(R.string.paycardtv19), smsCount));
        binding.tv23.setText(String.format("¥%.2f元", paySms));

        if(curPayCardMode==ServiceCardView.MODE_CALL) {
            phoneCount = binding.rvTelephone.getQuantity();
            payPhone = binding.rvTelephone.getTotalPrice();
        }
        binding.tv24.setText(String.format(getString(R.string.paycardtv20), phoneCount));
        binding.tv25.setText(String.format("¥%.2f元", payPhone));
    }
}
