package com.dravenex.carsafe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Toast;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravenex.carsafe.alarm.AlarmShowNewAdapter;
import com.dravenex.carsafe.alarm.AlarmShowNewItem;
import com.dravenex.carsafe.databinding.AlarmshownewpageBinding;
import com.dravenex.carsafe.model.TabEntity;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TimeTool;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmShowNewActivity extends BaseActivity implements View.OnClickListener {

    private AlarmshownewpageBinding binding;
    private Context context=AlarmShowNewActivity.this;
    private LoadingDialog mLoadingDialog;
    private String imei;
    private String mname;
    private ArrayList<AlarmShowNewItem> items1;
    private ArrayList<AlarmShowNewItem> items2;
    private AlarmShowNewAdapter adapter;
    private int selectid=0;
    private AlarmShowReceiver mReceiver;
    private boolean firstopen1,firstopen2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=AlarmshownewpageBinding.inflate(getLayoutInflater());
        binding.buttonBackPageAlarm.setOnClickListener(this);

        mLoadingDialog=new LoadingDialog(context);
        Intent intent=getIntent();

        imei=intent.getExtras().getString("imei","");
        mname=intent.getExtras().getString("name","");
        // Falls back to the imei so the detail screen always gets a non-empty name when an imei is
        // present.
        if (TextUtils.isEmpty(mname)){
            mname=imei;
        }
        initView();
        initSegmentTabLayout();
        setContentView(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("page2GDFragment", "onResume");
        // Runs on every resume, including the first one, so this is where the first load happens.
        // After the receiver resets the flags, returning to the screen fetches the selected tab
        // again.
        clickTabButton(selectid);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy() to pair with the registration done in onCreate
        // through initView.
        closeReceiver();
        super.onDestroy();
    }

    private void initView() {
        setReceiver();
        firstopen1=true;
        firstopen2=true;

        selectid=0;
        items1=new ArrayList<>();
        items2=new ArrayList<>();
        adapter=new AlarmShowNewAdapter(context,items1);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("setOnItemClickListener", "position="+String.valueOf(position));
                AlarmShowNewItem ma=null;
                // The position indexes the list of the selected tab, which is the list the adapter
                // was last given.
                if (selectid==0){
                    ma=items1.get(position);
                } else if (selectid==1) {
                    ma=items2.get(position);
                }
                if (ma != null) {
                    Log.e("setOnItemClickListener", "ma.type.name=" + AikaTool.getAlarmDescription(context,ma.alarmCode));
                    Intent intent=new Intent();
                    intent.putExtra("imei",imei);
                    intent.putExtra("name",mname);
                    intent.putExtra("ALARM_TYPE",ma.alarmCode);
                    // Tells the detail screen which tab was open: 0 unread, 1 read.
                    intent.putExtra("sts",selectid);
                    intent.setClass(AlarmShowNewActivity.this, AlarmDetailItemActivity.class);
                    startActivity(intent);
                }
            }
        });

    }
    @Override
    public void onClick(View v) {
        int vid=v.getId();
        if (vid==R.id.button_back_page_alarm) {
            finish();
        }
    }

    private void initSegmentTabLayout() {
        /**
         * 分段控件
         */
        String[] mTitles = {context.getString(R.string.aln1), context.getString(R.string.aln2)};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : mTitles) {
            // Icon resources are 0 because icons are hidden below.
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        binding.commonTabLayout.setTabData(tabEntities);
        binding.commonTabLayout.setIconVisible(false);
        binding.commonTabLayout.setIndicatorHeight(2);
        binding.commonTabLayout.setIndicatorColor(context.getColor(R.color.appcolor));
        binding.commonTabLayout.setIndicatorGravity(Gravity.BOTTOM);
        binding.commonTabLayout.setTextSelectColor(context.getColor(R.color.appcolor));
        binding.commonTabLayout.setTextUnselectColor(context.getColor(R.color.p2tvshowcolor));
        binding.commonTabLayout.setTextsize(12);
        binding.commonTabLayout.setIndicatorAnimEnable(true);
        binding.commonTabLayout.invalidate();
        binding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                clickTabButton(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.commonTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so the width is set once, after the tab layout
                // has been measured.
                binding.commonTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = binding.commonTabLayout.getWidth();
                w=AikaTool.px2dip(context,w);
                // The width is converted from pixels to dp, reduced by 20 and split between the
                // two tabs, e.g. 360 dp gives 170 per indicator.
                binding.commonTabLayout.setIndicatorWidth((w-20)/2);
                binding.commonTabLayout.invalidate();
            }
        });

    }


    /**
     * Each tab is fetched at most once until the receiver resets its flag. Later selections reuse
     * the stored list. The flag is cleared before the request, so a tab switch during loading does
     * not send a second one.
     */
    private void clickTabButton(int i) {
        selectid=i;
        if (selectid==0){
            if (firstopen1){
                firstopen1=false;
                GetAlertMessageListAction(imei,0);//未读
            }else {
                Log.e("clickTabButton","已经加载 "+"未读列表，不处理");
                adapter.setListitems(items1);
                adapter.notifyDataSetChanged();
            }
        } else if (selectid==1) {
            if (firstopen2){
                firstopen2=false;
                GetAlertMessageListAction(imei,1);//已读
            }else {
                Log.e("clickTabButton","已经加载 "+"已读列表，不处理");
                adapter.setListitems(items2);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void GetAlertMessageListAction(String imei,int sts) {
        // The caller has already cleared the tab's flag, so an empty imei leaves that tab empty
        // until the receiver resets it.
        if (TextUtils.isEmpty(imei)){
            return;
        }
        String stsi="";
        // Any positive tab index asks for read alerts; zero or negative asks for unread.
        if (sts>0) {
            stsi = "1";//已读
        }else {
            stsi = "0";//未读
        }
        String deviceImei=imei;

        mLoadingDialog.show();
        Log.e("GetUserDevListALLAction", "deviceImei="+deviceImei);
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        builder.url(PublicVarClass.sharedCenter().TServerURL+"/api/alarm/message/userAlertTypeCount")
                .addParam("deviceImei",deviceImei)
                .addParam("sts",stsi)
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful","GetAlertMessageListAction data="+data);
                        try {
                            JSONObject res=new JSONObject(data);
                            if (res.getInt("retCode")==1) {
                                JSONArray result = res.getJSONArray("result");
                                ArrayList<AlarmShowNewItem> mlist=new ArrayList<>();
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject item0 = (JSONObject) result.get(i);
                                    MYJSONObject item=new MYJSONObject(item0);
                                    AlarmShowNewItem asi=new AlarmShowNewItem(item.getInt("typeId",1));
                                    asi.itemCount=item.getInt("itemCount",0);
                                    // alertDate is read as a UTC+8 wall-clock time in this pattern
                                    // and turned into a UTC epoch timestamp.
                                    long millis = TimeTool.convertEast8ToUTCTimestamp(item.getString("alertDate"), "yyyy-MM-dd HH:mm:ss");
                                    asi.lastTime=millis;
                                    // Alert types with a zero or missing count are dropped. A
                                    // missing typeId falls back to 1.
                                    if (asi.itemCount>0) {
                                        mlist.add(asi);
                                    }
                                }
                                // The reply replaces the tab's list instead of appending to it, so
                                // a refetch never duplicates rows.
                                if (sts==1){
                                    items2 = mlist;
                                } else if (sts==0){
                                    items1 = mlist;
                                }
                                Message msg=new Message();
                                msg.what=1;
                                handler.sendMessage(msg);
                                return;
                            }
                            onErrorAction();
                        } catch (JSONException e) {
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError","code="+String.valueOf(code)+" errorMsg"+errorMsg);
                        onErrorAction();
                    }
                });
    }

    private void onErrorAction(){
        Message msg=new Message();
        msg.what=0;
        handler.sendMessage(msg);
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeLoadingDialog();
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    // Keeps the selected tab marked as loaded after an error, so a resume does not
                    // retry. Only a broadcast triggers a new request.
                    if (selectid==0){
                        firstopen1=false;
                    }else if (selectid==1){
                        firstopen2=false;
                    }
                    break;
                case 1:
                    // Shows the list of whichever tab is selected when the reply arrives. A reply
                    // for the other tab is only stored, and it is shown when that tab is selected
                    // again.
                    if (selectid==0){
                        adapter.setListitems(items1);
                        adapter.notifyDataSetChanged();
                    }else if (selectid==1){
                        adapter.setListitems(items2);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private class AlarmShowReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context1, Intent intent) {
            try{
                // A broadcast with this action marks both tabs as stale. Nothing is fetched now;
                // the refetch happens on the next resume or tab selection.
                if (intent.getAction().equals("AlarmShowReceiver")) {
                    Log.e("AlarmShowReceiver", "接收到通知,需要重新刷新");
                    firstopen1=true;
                    firstopen2=true;
                }
            } catch (Exception e) {
            }
        }
    }
    private void setReceiver() {
        try {
            IntentFilter pushDateFilter = new IntentFilter();
            pushDateFilter.addAction("AlarmShowReceiver");
            mReceiver = new AlarmShowReceiver();
            androidx.core.content.ContextCompat.registerReceiver(this, mReceiver, pushDateFilter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

}
