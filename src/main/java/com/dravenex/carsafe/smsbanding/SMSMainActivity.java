/*
 * Shows the SMS and phone alert service page for one device, whose IMEI and display name arrive as
 * intent extras. onCreate wires three grid lists to package lists that start empty, then starts
 * two asynchronous requests: one for the device's notification details and one for the purchasable
 * goods. Both network callbacks only store results in fields and post a message code to the shared
 * handler, which does all view updates: 1 fills the device and phone number rows, 2 refreshes the
 * three lists and 0 shows an error toast. Tapping a package stores it as the single selection
 * across all three lists and enables the order button.
 */
package com.dravenex.carsafe.smsbanding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.alarm.newaction.AlertSettings;
import com.dravenex.carsafe.databinding.SmsmainPageBinding;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMSMainActivity extends BaseActivity implements View.OnClickListener {
    private SmsmainPageBinding binding;

    /**
     * Held as a field so the network callbacks and the handler can reach the activity for toasts
     * and adapters.
     */
    private Context context = this;
    private String curimei;
    private String curname;
    /**
     * Starts as an empty object and is replaced by the parsed server result before message 1 is
     * handled.
     */
    private AlertNotifyDetailClass curClass;

    // 套餐数据
    private List<GoodsItem> platformPackages = new ArrayList<>();
    /**
     * These lists start empty and are swapped for new list objects when goods arrive, so the
     * adapters must be handed the new references in the handler.
     */
    private List<GoodsItem> telephonePackages = new ArrayList<>();
    private List<GoodsItem> smsPackages = new ArrayList<>();

    // 适配器
    private PackageAdapter platformAdapter;
    private PackageAdapter telephoneAdapter;
    private PackageAdapter smsAdapter;

    // 当前选中的套餐
    private GoodsItem selectedPackage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmsmainPageBinding.inflate(getLayoutInflater());
        curClass=new AlertNotifyDetailClass();
        Intent it = getIntent();
        // An empty IMEI makes both requests below return early, so the page then keeps its
        // empty-list placeholders and no error toast.
        curimei = it.getExtras().getString("imei","");
        curname = it.getExtras().getString("name","");

        // 设置RecyclerView
        checkDataIsEmpty();
        setupRecyclerViews();
        // Both requests run at the same time and finish in either order, because each posts its
        // own message code.
        GetAlertNotifyDetail(curimei);
        GetGoodsAction(curimei);

        // 设置点击事件
        setupClickListeners();

        // The content view is set last, but the binding was inflated first, so all views set up
        // above are already the ones shown.
        setContentView(binding.getRoot());

    }

    private void setupClickListeners() {
        binding.btnOrder.setOnClickListener(this);
        binding.lay2.setOnClickListener(this);
        binding.tv5.setOnClickListener(this);
        binding.tv6.setOnClickListener(this);
        binding.buttonclose.setOnClickListener(this);

        // Digits in this help text are underlined and coloured orange by addLineToString.
        addLineToString(binding.tv3,getString(R.string.smstv4));
    }



    //添加下划线
    private void addLineToString(TextView mtv,String alltext){
        if(mtv==null){
            Log.e("addLineToString","mtv==null");
            return;
        }
        SpannableString spannableString = new SpannableString(alltext);
        // 使用正则表达式匹配所有数字
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(alltext);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String number = alltext.substring(start, end);

            // 添加下划线效果
            spannableString.setSpan(
                    new UnderlineSpan(),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // 如果需要修改数字颜色
            spannableString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // 空实现，移除点击事件
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(SMSMainActivity.this, R.color.orange));
                        }

                    },
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        mtv.setText(spannableString);
        // LinkMovementMethod is what lets a TextView pass touches to ClickableSpan objects.
        mtv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void initData() {
        // 初始化平台套餐
        platformPackages.add(new GoodsItem(1, 1, 60, "一年平台"));



        // 初始化电话通知服务
        telephonePackages.add(new GoodsItem(2, 2, 180, "200次报警通知"));
        telephonePackages.add(new GoodsItem(3, 2, 60, "50次报警通知"));
        telephonePackages.add(new GoodsItem(4, 2, 120, "120次报警通知"));
    }

    /**
     * Each list gets its own three-column grid and adapter, and all three adapters share
     * onPackageClick as their click callback.
     */
    private void setupRecyclerViews() {
        // 平台套餐列表
        GridLayoutManager platformLayoutManager = new GridLayoutManager(this, 3); // 3列
        GridLayoutManager telephoneLayoutManager = new GridLayoutManager(this, 3);
        GridLayoutManager smsLayoutManager = new GridLayoutManager(this, 3);

        binding.rvPlatform.setLayoutManager(platformLayoutManager);
        binding.rvTelephone.setLayoutManager(telephoneLayoutManager);
        binding.rvSms.setLayoutManager(smsLayoutManager);

        // 创建适配器
        platformAdapter = new PackageAdapter(context, platformPackages, this::onPackageClick);
        binding.rvPlatform.setAdapter(platformAdapter);

        telephoneAdapter = new PackageAdapter(context, telephonePackages, this::onPackageClick);
        binding.rvTelephone.setAdapter(telephoneAdapter);

        smsAdapter = new PackageAdapter(context, smsPackages, this::onPackageClick);
        binding.rvSms.setAdapter(smsAdapter);
    }

    // 套餐点击监听器
    private void onPackageClick(GoodsItem packageItem) {
        // 更新当前选中的套餐
        selectedPackage = packageItem;

        // 更新所有适配器的选中状态
        platformAdapter.setSelectedPackage(packageItem.getGoodsId());
        telephoneAdapter.setSelectedPackage(packageItem.getGoodsId());
        smsAdapter.setSelectedPackage(packageItem.getGoodsId());

        // 启用下单按钮
        binding.btnOrder.setEnabled(true);
        // Full opacity restores the enabled look of the order button.
        binding.btnOrder.setAlpha(1.0f);
    }

    /**
     * Shows the chosen package's remark, or a prompt to pick a package when nothing is selected
     * yet.
     */
    private void clickbtnOrderAction(){
        if (selectedPackage != null) {
            Toast.makeText(this, "已选择：" + selectedPackage.getRemark(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "请先选择套餐", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        // The order button shows the selection, the close button hides the top tip, and the two
        // phone number rows plus lay2 all send the getAllStatus request.
        switch (v.getId()) {
            case R.id.btn_order:
                clickbtnOrderAction();
                break;
            case R.id.tv5:
            case R.id.tv6:
            case R.id.lay2:
                GetTest(curimei);
                break;
            case R.id.buttonclose:
                binding.laytoptip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each of the three lists is shown when it has entries; otherwise it is hidden and its
     * empty-data label is shown. This runs at start-up and again after goods arrive.
     */
    private void checkDataIsEmpty(){
        // 检查数据是否为空，显示或隐藏空数据提示
        if(platformPackages.size()>0){
            binding.tv15.setVisibility(View.GONE);
            binding.rvPlatform.setVisibility(View.VISIBLE);
        }else{
            binding.tv15.setVisibility(View.VISIBLE);
            binding.rvPlatform.setVisibility(View.GONE);
        }

        if(telephonePackages.size()>0){
            binding.tv16.setVisibility(View.GONE);
            binding.rvTelephone.setVisibility(View.VISIBLE);
        }else{
            binding.tv16.setVisibility(View.VISIBLE);
            binding.rvTelephone.setVisibility(View.GONE);
        }

        if(smsPackages.size()>0){
            binding.tv19.setVisibility(View.GONE);
            binding.rvSms.setVisibility(View.VISIBLE);
        }else{
            binding.tv19.setVisibility(View.VISIBLE);
            binding.rvSms.setVisibility(View.GONE);
        }

    }


    /**
     * Created during activity construction, so it uses the looper of that thread and runs the view
     * updates there, even though the network callbacks post to it from their own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void  handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if(curClass!=null){
                        // The device name and IMEI are shown only once details arrive, not in
                        // onCreate.
                        binding.tv1.setText(getString(R.string.smstv2)+curname);
                        binding.tv2.setText(curimei);

                        Boolean btel = TextUtils.isEmpty(curClass.getTelNo());
                        Boolean btel2 = TextUtils.isEmpty(curClass.getTelNo2());

                        // Each phone number row is shown only when its number is non-empty,
                        // prefixed with the smstv6 label.
                        if(btel){
                            binding.tv5.setVisibility(View.GONE);
                        }else{
                            binding.tv5.setVisibility(View.VISIBLE);
                            binding.tv5.setText(getString(R.string.smstv6)+curClass.getTelNo());
                        }
                        if(btel2){
                            binding.tv6.setVisibility(View.GONE);
                        }else{
                            binding.tv6.setVisibility(View.VISIBLE);
                            binding.tv6.setText(getString(R.string.smstv6)+curClass.getTelNo2());
                        }

                        // lay2 is shown only when both numbers are empty; one number being set is
                        // enough to hide it.
                        if(btel&&btel2){
                            binding.lay2.setVisibility(View.VISIBLE);
                        }else{
                            binding.lay2.setVisibility(View.GONE);
                        }

                        // The smstv12 format string gets the notification count as its argument.
                        binding.tv12.setText(String.format(getString(R.string.smstv12),curClass.getTelNotifyCount()));
                    }
                    break;
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // The lists were replaced by new objects in the goods callback, so the
                    // placeholders are checked again and each adapter gets its new list.
                    checkDataIsEmpty();
                    platformAdapter.updatePackageList(platformPackages);
                    telephoneAdapter.updatePackageList(telephonePackages);
                    smsAdapter.updatePackageList(smsPackages);
                    break;

            }
        }
    };

    /**
     * Posts the IMEI with the session cookie as the authentication header. On retCode 1 the result
     * object is parsed into curClass and message 1 is sent. Another retCode or a transport error
     * sends message 0.
     */
    private void GetAlertNotifyDetail(String deviceImei) {

        if (TextUtils.isEmpty(deviceImei)) {
            Log.e("GetUserDevListALLAction", "TextUtils.isEmpty(deviceImei)");
            return;
        }
        Log.e("GetUserDevListALLAction", "deviceImei=" + deviceImei);

        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/notify/mobileInfo/alertNotifyDetail")
                .addParam("deviceImei", deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "GetAlertNotifyDetail data=" + data);
                        try {
                            JSONObject obj = new JSONObject(data);
                            int code = obj.getInt("retCode");
                            if (code == 1) {
                                JSONObject mobj = obj.getJSONObject("result");
                                curClass = new Gson().fromJson(mobj.toString(), AlertNotifyDetailClass.class);
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                onErrorAction();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Loads all goods for the device in one request and sorts them by goods type. On retCode 1 the
     * three lists are replaced and message 2 is sent; otherwise, or on a transport error, message
     * 0 is sent.
     */
    private void GetGoodsAction(String deviceImei) {

        if (TextUtils.isEmpty(deviceImei)) {
            Log.e("GetGoodsAction", "TextUtils.isEmpty(deviceImei)");
            return;
        }
        Log.e("GetUserDevListALLAction", "deviceImei=" + deviceImei);

        OkHttpUtils.builder()
                .url("https://www.service-host.example//charge_api/goods/device_menu/getGoods")
                .addParam("deviceImei", deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "GetGoodsAction data=" + data);
                        try {
                            JSONObject obj = new JSONObject(data);
                            int code = obj.getInt("retCode");
                            if (code == 1) {
                                JSONArray mobj = obj.getJSONArray("result");
                                Type listType = new TypeToken<List<GoodsItem>>(){}.getType();
                                List<GoodsItem> packageList = new Gson().fromJson(mobj.toString(), listType);

                                System.out.println("套餐数量: " + packageList.size());


                                List<GoodsItem> platformList = new ArrayList<>();
                                List<GoodsItem> telephoneList = new ArrayList<>();
                                List<GoodsItem> smsList = new ArrayList<>();

                                // Type 1 goes to the platform list, type 2 to the SMS list and
                                // type 3 to the telephone list. Any other type is dropped. For
                                // example, types [1, 3, 2, 5] give one entry in each list and none
                                // for the 5.
                                for (GoodsItem item : packageList) {
                                    if (item.getGoodsType() == 1) {
                                        platformList.add(item);
                                    } else if (item.getGoodsType() == 2) {
                                        smsList.add(item);
                                    }else if(item.getGoodsType() == 3){
                                        telephoneList.add(item);
                                    }
                                }
                                System.out.println("套餐数量: " + platformList.size());
                                System.out.println("套餐数量: " + telephoneList.size());
                                System.out.println("套餐数量: " + smsList.size());

                                // The lists are swapped as whole references after sorting
                                // finishes, and the adapters only learn of them when the handler
                                // processes message 2.
                                platformPackages = platformList;
                                telephonePackages = telephoneList;
                                smsPackages = smsList;

                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);

                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Requests the device's alert status and prints its alert type array to standard output. On
     * success nothing on screen changes; a non-1 retCode or a transport error sends message 0.
     */
    private void GetTest(String deviceImei) {

        if (TextUtils.isEmpty(deviceImei)) {
            Log.e("GetUserDevListALLAction", "TextUtils.isEmpty(deviceImei)");
            return;
        }
        Log.e("GetTest", "deviceImei=" + deviceImei);

        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/alarm/notify/getAllStatus")
                .addParam("deviceImei", deviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("GetTest", "GetTest data=" + data);
                        try {
                            JSONObject obj = new JSONObject(data);
                            int code = obj.getInt("retCode");
                            if (code == 1) {
                                JSONObject mobj = obj.getJSONObject("result");
                                AlertSettings cls = new Gson().fromJson(mobj.toString(), AlertSettings.class);

                                // 输出完整的报警类型数组，每32个换行
                                int[] array = cls.getAlertTypeList();
                                System.out.print("完整128位数组: [");
                                // Entries are joined with ", ", and a line break comes after every
                                // 32nd entry except the last. For a 64-entry array the only break
                                // comes after index 31, because at index 63 the condition i <
                                // length - 1 fails.
                                for (int i = 0; i < array.length; i++) {
                                    System.out.print(array[i]);
                                    if (i < array.length - 1) {
                                        System.out.print(", ");
                                    }
                                    if ((i + 1) % 32 == 0 && i < array.length - 1) {
                                        System.out.println();
                                    }
                                }
                                System.out.println("]");

                            } else {
                                onErrorAction();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

}
