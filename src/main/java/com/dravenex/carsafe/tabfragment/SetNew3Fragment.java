/*
 * Shows two alarm entries, a maintenance reminder and parking hibernation, in a list, along with
 * the current device's labels. Tapping the device area opens a device picker; a confirmed choice
 * relabels the screen through setImei. The host must implement NurseCallback: both onAttach
 * overloads throw otherwise, and onCreateView signals code 200 to it before building views. For
 * IMEI logins, both triggers of the device picker are hidden.
 */
package com.dravenex.carsafe.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.alarm.AlarmAdapter;
import com.dravenex.carsafe.alarm.newaction.AlarmNewItem;
import com.dravenex.carsafe.alarm.newaction.AlarmSpecialAlarm;
import com.dravenex.carsafe.databinding.Fmset3Binding;
import com.dravenex.carsafe.model.EasyItem;
import com.dravenex.carsafe.model.NurseCallback;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.SwichImeiListDialog;

import java.util.ArrayList;

public class SetNew3Fragment extends Fragment implements View.OnClickListener {

    private Fmset3Binding binding;
    private NurseCallback mNurseCallback;
    private Context context;
    /**
     * Reset to true on every onCreateView; FirstClickAction only logs and clears it.
     */
    private Boolean isFirst;
    private ArrayList<AlarmNewItem> items1;
    private AlarmAdapter adapter;
    private SwichImeiListDialog mSwichImeiListDialog;
    private String imei;
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Fmset3Binding.inflate(inflater);
        isFirst = true;
        context = getContext();
        // onAttach runs before onCreateView, so the callback is already set here.
        mNurseCallback.onNurseCallback(200, "");

        initView();
        return binding.getRoot();
    }

    public void FirstClickAction() {
        if (isFirst) {
            Log.e("FirstClickAction2", "第一次加载");
            isFirst = false;
        } else {
            Log.e("FirstClickAction2", "不是第一次了");
        }
    }

    public SetNew3Fragment() {

    }

    /**
     * Writes to binding, so calling this before onCreateView throws a NullPointerException; tvname
     * receives the imei and tvimei the name.
     */
    public void setImei(String imei, String name) {
        this.imei = imei;
        this.name = name;
        Log.e("SetNew2Fragment", "imei=" + imei);
        binding.tvname.setText(this.imei);
        binding.tvimei.setText(this.name);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NurseCallback) {
            mNurseCallback = (NurseCallback) activity;
        } else {
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof NurseCallback) {
            mNurseCallback = (NurseCallback) context;
        } else {
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is shut down and dropped, so showSwichImeiDailog builds a new one if it is
        // called again.
        if (mSwichImeiListDialog != null) {
            mSwichImeiListDialog.shutdown();
            mSwichImeiListDialog = null;
        }
    }

    private void initView() {
        // The order of adds sets the order of rows in the list.
        items1 = new ArrayList<>();
        items1.add(new AlarmNewItem(context, AlarmSpecialAlarm.Maintenance_reminder));
        items1.add(new AlarmNewItem(context, AlarmSpecialAlarm.Parking_Hibernation));

        adapter = new AlarmAdapter(context, items1);
        binding.listView.setAdapter(adapter);
        binding.tvstoptime.setOnClickListener(this);
        binding.imageView8.setOnClickListener(this);

        //如果是设备号登陆,屏蔽设备切换功能
        int logintype = PublicVarClass.sharedCenter().getmLoginNoClass().loginType;
        // With an IMEI login, both triggers of the device picker are hidden, so it cannot be
        // opened from this screen.
        if (logintype == Constant.LoginTypeImei) {
            Log.e("page1Fragment", "设备号登录屏蔽设备切换功能");

            binding.tvstoptime.setVisibility(View.GONE);
            binding.imageView8.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both views share this handler.
            case R.id.imageView8:
            case R.id.tvstoptime:
                showSwichImeiDailog(imei);
                break;

        }

    }


    private void showSwichImeiDailog(String imei) {
        // The dialog is built only once, so only the imei passed on that first call reaches its
        // constructor; later calls reuse it as it is.
        if (mSwichImeiListDialog == null) {
            mSwichImeiListDialog = new SwichImeiListDialog(context, imei);
            mSwichImeiListDialog.setOnSureButtonClickListener(new SwichImeiListDialog.OnSureButtonClickListener() {
                @Override
                public void onClick(int code, EasyItem item) {
                    // Code 0 means no change; any other code relabels the screen from the chosen
                    // item.
                    if (code == 0) {
                        Log.e("showSwichImeiDailog", "code=0 不处理");

                    } else {
                        Log.e("showSwichImeiDailog", "name=" + item.getName());
                        setImei(item.getDeviceImei(), item.getName());

                    }
                }
            });

        }
        mSwichImeiListDialog.show();
    }
}
