/*
 * Edits the alarm item list that AlarmSetActivity passes in the lstBean extra, showing it through
 * AlarmSetConfigAdapter. The save button returns the datalist field under result code 120, and the
 * back button returns 121 with no data, which the caller ignores.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dravenex.carsafe.customcontrol.AlarmSetConfigAdapter;
import com.dravenex.carsafe.databinding.AlarmsetconfigpageBinding;
import com.dravenex.carsafe.model.AlarmSetItem;

import java.util.ArrayList;

/**
 * 主动安全到车辆报警设置 具体阈值配置 排除选择框
 */
public class AlarmSetConfigActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private ArrayList<AlarmSetItem> datalist; //显示的内容
    private AlarmSetConfigAdapter mAdapter;
    private static final int AlarmTypeCount = 36;
    private AlarmsetconfigpageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlarmsetconfigpageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        binding.buttonall.setOnClickListener(this);
        binding.buttondefault.setOnClickListener(this);
        Intent intent = getIntent();
        // Intent extras cross activities in serialized form, so this is this activity's own list
        // and not the caller's object.
        datalist = (ArrayList<AlarmSetItem>) intent.getSerializableExtra("lstBean");
        listviewInit();
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_back) {
            // 121 is not the 120 that AlarmSetActivity waits for, so leaving this way keeps its
            // settings unchanged.
            setResult(121);
            finish();
        } else if (id == R.id.buttonall) {
            finishSetAction();
        }
    }

    private void listviewInit() {
        mAdapter = new AlarmSetConfigAdapter(context, datalist);
        binding.listshow.setAdapter(mAdapter);
    }

    private void test() {
        for (AlarmSetItem mAlarmSetItem : datalist) {
            Log.e("test", "name:" + mAlarmSetItem.getMtitle(context) + " hide:" + mAlarmSetItem.getHide());
        }
    }

    /**
     * The key lstBean and code 120 must match what AlarmSetActivity.onActivityResult checks.
     */
    private void finishSetAction() {
        Intent intent = new Intent();
        intent.putExtra("lstBean", datalist);
        setResult(120, intent);
        finish();
    }
}
