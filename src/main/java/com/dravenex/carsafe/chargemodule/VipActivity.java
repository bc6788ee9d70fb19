/*
 * Shows the VIP options for one device as a list. onCreate inflates the binding and reads imei and
 * name from the intent extras, and setImei writes them to the header. initView then builds three
 * AlarmNewItem entries with type ids -5, -6 and -7 and hands them to a VipAdapter. The adapter
 * reports taps back through four listener interfaces, and each listener registered here logs the
 * item name. The handler closes the loading dialog and turns message 0 into an error toast.
 */
package com.dravenex.carsafe.chargemodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.alarm.newaction.AlarmNewItem;
import com.dravenex.carsafe.databinding.VipPageBinding;
import com.dravenex.carsafe.tools.LoadingDialog;

import java.util.ArrayList;

/**
 * VIP管理
 */

public class VipActivity extends BaseActivity implements View.OnClickListener   {

    private VipPageBinding binding;
    private Context context = this;
    private VipAdapter adapter;
    private ArrayList<AlarmNewItem>   items1;

    private String name;
    private String imei;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VipPageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(context);
        Intent intent1 = getIntent();
        // getExtras() must not be null here; missing imei or name keys fall back to empty strings.
        setImei(intent1.getExtras().getString("imei", ""),intent1.getExtras().getString("name", ""));
        initView();
        setContentView(binding.getRoot());
    }



    //设置设备名称
    public void setImei(String value,String value1) {
        // Stores both values and shows them at once. This needs the binding to be inflated
        // already, so it can only be called after the inflate step in onCreate.
        imei = value;
        name = value1;

        binding.tvname.setText(imei);
        binding.tvimei.setText(name);


    }



    @Override
    public void onClick(View v) {

        //取消
        if (v.getId() == R.id.button_back) {
            finish();
        }
    }




    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }




    private void onErrorAction() {
        android.os.Message msg = new android.os.Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }


    /**
     * Bound to the looper of the thread that creates the activity. Every message closes the
     * loading dialog first, and what 0 also shows the data error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            int what = msg.what;

            closeLoadingDialog();

            switch (what) {
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void initView() {



         // VipAdapter uses these type ids to choose each row's button text and whether its
         // notification options are visible.
         items1 = new ArrayList<>();

        items1.add(new AlarmNewItem(context,-5));
        items1.add(new AlarmNewItem(context,-6));
        items1.add(new AlarmNewItem(context,-7));

        // The adapter keeps items1 by reference, so later edits to it appear after
        // notifyDataSetChanged.
        adapter = new VipAdapter(context, items1);
        binding.listView.setAdapter(adapter);

        adapter.setOnSMSCheckBoxClickListener(new VipAdapter.OnSMSCheckBoxClickListener() {
            @Override
            public void onClick(AlarmNewItem item) {

                Log.e("setOnCheckBoxClickListener","id="+item.getName());
            }
        });

        adapter.setOnTelCheckBoxClickListener(new VipAdapter.OnTelCheckBoxClickListener() {
            @Override
            public void onClick(AlarmNewItem item) {

                Log.e("setOnCheckBoxClickListener","id="+item.getName());
            }
        });

        adapter.setOnCheckBoxClickListener(new VipAdapter.OnCheckBoxClickListener() {
            @Override
            public void onClick(AlarmNewItem item) {

                Log.e("setOnCheckBoxClickListener","id="+item.getName());
            }
        });

        adapter.setOnSettingButtonxClickListener(new VipAdapter.OnSettingButtonxClickListener() {
            @Override
            public void onClick(AlarmNewItem item) {
                // The items built above have types -5 to -7, so for them only the general log line
                // below runs.
                if(item.getTypeId()==-2)
                {
                    Log.e("AlarmAdapter","静态围栏");
                }

                Log.e("AlarmAdapter","setOnSettingButtonxClickListener");
            }
        });


    }
}
