/*
 * Lets the user switch alarm types on or off for one device and choose which types are listed.
 * onCreate loads the local item list, wires the list view, then asks the server for the device's
 * switch states. The local list comes from built-in defaults for animal vehicles; otherwise it is
 * the Gson list saved in preferences, or defaults when none is saved. Server replies come back as
 * handler messages: 1 builds the adapter from datalist and the fetched JSON, 2 stores a confirmed
 * toggle, and 0 shows an error. Tapping the first group opens AlarmSetConfigActivity to edit the
 * list, whose result is saved locally and redrawn; tapping an item sends its flipped switch value
 * to the server.
 */
package com.dravenex.carsafe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dravenex.carsafe.customcontrol.AlarmSettPlusAdapter;
import com.dravenex.carsafe.databinding.AlarmsetpageBinding;
import com.dravenex.carsafe.model.AlarmSetItem;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//主动安全到车辆报警设置
public class AlarmSetActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private AlarmsetpageBinding binding;
    private String imei;//设备imei
    private String model;//设备型号
    private String name;//设备名字
    private int type;//车辆类型
    /**
     * updateUI reads positions 0 to AlarmTypeCount-1 by index, so this list must hold at least
     * that many entries, with entry i describing type i.
     */
    private ArrayList<AlarmSetItem> datalist; //显示的内容
    private AlarmSettPlusAdapter mAdapter;
    /**
     * Server switch states, keyed by the names from Constant.getCheckStringSet; null until
     * queryStatus succeeds, and replaced only after an update is confirmed.
     */
    private JSONObject mJSONObject;
    /**
     * Type indexes run from 0 to 36, and each needs a string resource named alarmtype plus the
     * index.
     */
    private static final int AlarmTypeCount = 37;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlarmsetpageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        binding.buttonall.setOnClickListener(this);
        Intent intent = getIntent();
        imei = intent.getExtras().getString("imei", "");
        type = intent.getExtras().getInt("type", 0);
        name = intent.getExtras().getString("name", "");
        model = intent.getExtras().getString("model", "");
        // datalist must be loaded before listviewInit starts the server query, because the reply
        // makes updateUI read it.
        getConfigList();//获取配置，默认保存在本地
        listviewInit();
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_back) {
            finish();
        }
    }

    private void listviewInit() {
        //设置项目监听函数
        binding.listshow.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.e("setOnGroupClickListener", String.valueOf(groupPosition));
                // Only the first group opens the config page; the whole list is passed, and the
                // edited version comes back through onActivityResult under request code 120.
                if (groupPosition == 0) {
                    //设置阈值
                    Intent intent = new Intent(context, AlarmSetConfigActivity.class);
                    intent.putExtra("lstBean", datalist);
                    startActivityForResult(intent, 120);
                }
                // Returning true marks the click as handled, so a tap never collapses or expands a
                // group and they stay as updateUI expanded them.
                return true;
            }
        });
        binding.listshow.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                AlarmSetItem mAlarmSetItem =  mAdapter.getSelectAlarmSetItem(groupPosition, childPosition);
                // Group 0 (name, IMEI, model) has no alarm item.
                if (mAlarmSetItem == null) {
                    return false;
                }
                Log.e("setOnGroupClickListener", "id=" + String.valueOf(mAlarmSetItem.getmId()));
                // Item 15 has no on/off switch here; it opens a level picker instead of sending a
                // toggle.
                if (mAlarmSetItem.getmId() == 15) {
                    //震动等级的一个选择框
                    showShockLeveSetDailog();
                } else {
                    // Maps the item id to its key in mJSONObject; an empty key means the id has no
                    // switch, and error A1 is shown.
                    String str = Constant.getCheckStringSet(mAlarmSetItem.getmId());
                    Log.e("setOnGroupClickListener", mAlarmSetItem.getMtitle(context) + ":" + str);
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(context, context.getString(R.string.datakerror) + " code=A1", Toast.LENGTH_SHORT).show();
                    } else {
                        //改变状态
                        try {
                            // The change is made on a copy, so mJSONObject keeps the old state
                            // until the server confirms and handler case 2 swaps in the copy.
                            JSONObject ss = new JSONObject(mJSONObject.toString());
                            // getString turns a numeric 1 into "1"; a missing key throws and ends
                            // in error A2.
                            String jsonstr = mJSONObject.getString(str);
                            Log.e("setOnChildClickListener", String.valueOf(jsonstr));
                            // Flip rule: "1" becomes 0, while an empty or any other value becomes
                            // 1, for example "0" becomes 1.
                            if (TextUtils.isEmpty(jsonstr)) {
                                ss.put(str,1);
                            } else if (jsonstr.equals("1")) {
                                ss.put(str,0);
                            } else {
                                ss.put(str,1);
                            }
                            Log.e("setOnChildClickListener", ss.toString());
                            SetDevDataAction(ss);//设备配置数据发送到服务器
                        } catch (JSONException e) {
                            Toast.makeText(context, context.getString(R.string.datakerror) + " code=A2", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return false;
            }
        });
        // Runs after both listeners are set; the adapter itself is created only when the reply
        // arrives.
        getDevDataAction(imei);//查询设备当前配置数据
    }


    /**
     * Default list with every type given true for hide and false for checked. Level is 2 for types
     * 7, 12, 13, 14 and 35, 1 for type 15, and 3 for the rest.
     */
    private ArrayList<AlarmSetItem> getDatalistInit() {
        ArrayList<AlarmSetItem> datalist = new ArrayList<AlarmSetItem>();
        for (int i = 0; i < AlarmTypeCount; i++) {
            // getIdentifier returns 0 for a missing name, and getString(0) then throws.
            int Tid = getResources().getIdentifier("alarmtype" + i, "string", context.getPackageName());
            String ss = getString(Tid);
            int level = 3;
            if ((i == 7)||(i==12)||(i==13)||(i==14)||(i==35)) {
               level = 2;
            } else if (i==15) {
                level = 1;
            }
            Boolean checked = false;
            Boolean hide = true;
            AlarmSetItem tmp = new AlarmSetItem(i, hide, checked, level);
            datalist.add(tmp);
        }
        return datalist;
    }

    //动物车配置
    private ArrayList<AlarmSetItem> getAnimalDatalistInit() {
        // Same levels as getDatalistInit, but every type starts checked except 0, 3, 7, 13, 14, 22
        // and 34, which start unchecked.
        ArrayList<AlarmSetItem> datalist = new ArrayList<AlarmSetItem>();
        for (int i = 0; i < AlarmTypeCount; i++) {
            int Tid = getResources().getIdentifier("alarmtype" + i, "string", context.getPackageName());
            String ss = getString(Tid);
            int level = 3;
            if ((i == 7)||(i==12)||(i==13)||(i==14)||(i==35)) {
                level = 2;
            } else if (i==15) {
                level = 1;
            }
            Boolean checked = false;
            if ((i == 0)|| (i == 3)|| (i == 7)|| (i == 13) || (i == 14) || (i == 22) || (i == 34)) {
                checked = false;
            }else{
                checked = true;
            }
            Boolean hide = true;
            AlarmSetItem tmp = new AlarmSetItem(i, hide, checked, level);
            datalist.add(tmp);
        }
        return datalist;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateUI() {
        // Items whose getHide() is true are left out; visible types 0 to 9 go to the first list
        // and 10 upward to the second, so a visible type 12 lands in config.
        ArrayList<AlarmSetItem> parent = new ArrayList<AlarmSetItem>();
        ArrayList<AlarmSetItem> config = new ArrayList<AlarmSetItem>();
        for (int i = 0; i < AlarmTypeCount; i++) {
            AlarmSetItem alarmSetItem = datalist.get(i);
            if (!alarmSetItem.getHide()) {
                if (i< 10) {
                    parent.add(alarmSetItem);
                }else{
                    config.add(alarmSetItem);
                }
            }
        }
        ArrayList<String> radioAdvanced1 = new ArrayList<String>();
        // Name, IMEI and model fill group 0, which has no alarm item behind it.
        radioAdvanced1.add(name);//名称
        radioAdvanced1.add(imei);//Imei
        radioAdvanced1.add(model);
         // A new adapter is built on each call, holding the current mJSONObject so that switches
         // show the server values.
         mAdapter = new AlarmSettPlusAdapter(context, parent,config, mJSONObject);
        if (type==Constant.AnimalType){
            mAdapter.setSetHideConfigbutton(true);
        }
        mAdapter.setCelllist1content(radioAdvanced1);
        binding.listshow.setAdapter(mAdapter);
        binding.listshow.setGroupIndicator(null);
        //返回所有组数
        int count = mAdapter.getGroupCount();
        //展开所有列表
        for (int i = 0; i < count; i++) {
            // Every group is opened here once, since the group click listener blocks opening or
            // closing by tap.
            binding.listshow.expandGroup(i);
        }
    }

    private void showShockLeveSetDailog() {
        // Picker for item 15; the four level strings are offered in the order 1, 2, 3, then 0.
        String[] strings = {context.getString(R.string.shocklevel1), context.getString(R.string.shocklevel2), context.getString(R.string.shocklevel3), context.getString(R.string.shocklevel0)};
        String title = context.getString(R.string.alarmtype15);
        new XPopup.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCenterList(title, strings,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                Log.e("onSelect", "text" + text);
                            }
                        })
                .show();
    }

    //获取当前的配置参数
    @SuppressWarnings("all")
    private void getConfigList() {
        //从本地存储中读取暂存
        if (type==Constant.AnimalType){//动物车
            // Animal vehicles always start from these defaults, so a saved list is never read for
            // them.
            datalist = getAnimalDatalistInit();
        }else{
            // Reads the list last written by saveConfigList from the same file and key; with
            // nothing saved, defaults are built.
            SharedPreferences sp_read = getSharedPreferences("AlterSamplesList2", 0);
            String listJson = sp_read.getString("alterSampleJson", null);
            Log.d("TAG", "read json =" + listJson);
            if (listJson != null) {
                Gson gson = new Gson();
                datalist = gson.fromJson(listJson, new TypeToken<ArrayList<AlarmSetItem>>() {
                }.getType());
            } else {
                datalist = getDatalistInit();
            }
        }
    }

    @SuppressWarnings("all")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode=" + requestCode + " resultCode=" + resultCode);
        // The config page returns 120 with the list from its save button and 121 with no data from
        // its back button; only 120 is applied here.
        if (requestCode == 120 && resultCode == 120) {
            datalist = (ArrayList<AlarmSetItem>) data.getSerializableExtra("lstBean");
            //保存到本地
            saveConfigList();
            updateUI();
        }
    }

    //保存当前参数到本地
    private void saveConfigList() {
        SharedPreferences.Editor edit = getSharedPreferences("AlterSamplesList2", MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(datalist);
        Log.d("TAG", "saved json is " + jsonStr);
        edit.putString("alterSampleJson", jsonStr);
        // apply writes to disk in the background without blocking the caller.
        edit.apply();
    }

    //发送配置参数
    private void SetDevDataAction(JSONObject mtJSONObject ) {
        // Sends the whole edited switch object. On retCode 1 the sent object goes to the handler
        // as message 2, so local state matches what the server accepted; any other outcome ends in
        // message 0.
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/alarm/switch/updateStatus")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).post(true,mtJSONObject).async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String body) {
                        Log.e("onSuccessful getDevDataAction", "data=" + body);
                        try {
                            JSONObject object = new JSONObject(body);
                            int retCode = object.getInt("retCode");
                            if (retCode == 1) {//返回成功
                                Message message=new Message();
                                message.what=2;
                                message.obj=mtJSONObject;
                                handler.sendMessage(message);
                            } else {//返回失败
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });

    }

    //获取配置参数
    private void getDevDataAction(String deviceImei ) {
        // With no IMEI there is no query, so the adapter is never built and the list stays empty.
        if (TextUtils.isEmpty(deviceImei)) {
            return;
        }
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/alarm/switch/queryStatus")
                .addParam("deviceImei", deviceImei).addHeader("authentication", PublicVarClass.sharedCenter().getCookie()).post(false).async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String body) {
                        Log.e("onSuccessful getDevDataAction", "data=" + body);
                        try {
                            JSONObject object = new JSONObject(body);
                            int retCode = object.getInt("retCode");
                            if (retCode == 1) {//返回成功
                                // Stored before message 1 is sent, so updateUI finds it when that
                                // message is handled.
                                mJSONObject = object.getJSONObject("result");
                                Message message=new Message();
                                message.what=1;
                                handler.sendMessage(message);
                            } else {//返回失败
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Every failure, whether a transport error, bad JSON or a retCode other than 1, ends in the
     * same toast.
     */
    private void onErrorAction(){
        Message message=new Message();
        message.what=0;
        handler.sendMessage(message);
    }

    /**
     * Created while the activity is built on the main thread, so messages posted from the network
     * callbacks are handled there, where views may be changed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what =msg.what;
            switch (what){
                case 0: Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show(); break;
                case 1: updateUI();break;
                case 2: Toast.makeText(context, context.getString(R.string.setok), Toast.LENGTH_SHORT).show();
                    // The confirmed copy becomes the current state, and the existing adapter is
                    // refreshed rather than rebuilt.
                    mJSONObject=(JSONObject)msg.obj;
                    mAdapter.setJSON((JSONObject)msg.obj);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
