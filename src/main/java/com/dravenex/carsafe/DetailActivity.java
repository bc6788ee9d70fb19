/*
 * Shows one device's details in a pager of one or two tab pages and runs the server calls behind
 * that screen. A reload requested by the device info page loads base info, user info, the SIM card
 * list and the icon one after another. Each success stores its result in the PublicVarClass shared
 * center and posts a handler message whose case starts the next request, and any failure posts
 * message 0. Edits run as a chain too: the user info update first, then the base info update on
 * message 230, ending with message 231. Icon changes go through a list dialog and the icon update
 * call, and both loaded and changed icons reach the page through message 17.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravenex.carsafe.databinding.DetailpageBinding;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.DeviceSimCard;
import com.dravenex.carsafe.model.UserBaseInfo;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tabfragment.DetailShow1Fragment;
import com.dravenex.carsafe.tabfragment.DetailShow2Fragment;
import com.dravenex.carsafe.tools.ListDialogWithIcon;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the device pages and receives their requests through the two FirstCallBack methods, which
 * tell requests apart by an integer id.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener , DetailShow1Fragment.FirstCallBack{
    /**
     * Context used for toasts, strings and intents; it is the activity itself.
     */
    private Context context = this;
    private DetailpageBinding binding;
    /**
     * Device IMEI from the launching intent; every load call sends it as deviceImei and returns
     * without a request when it is empty.
     */
    private String imei;
    /**
     * Device type from the intent; Constant.AnimalType drops the device management page, and the
     * value is also passed to the device info page and to the alarm settings screen.
     */
    private int type;
    private String cmd1;    //用户信息更改内容
    private String cmd2;    //设备基本信息更改内容
    /**
     * Shown while a reload or edit chain runs and closed by the handler when the chain ends or
     * fails.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Last icon record received from the server, null until the icon call succeeds; the icon
     * dialog opens only when it is set.
     */
    private JSONObject iconjson;   //图标信息
    /**
     * Copy of iconjson with the chosen icon, sent to the server and adopted as iconjson only after
     * the update succeeds.
     */
    private JSONObject iconjsonedit;   //图标信息
    /**
     * Pages in tab order: position 0 is the device info page, position 1 the device management
     * page when present.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();   //fragment集合
    private MyViewPager2BottomAdapter myViewPager2BottomAdapter;  //ViewPager2适配器
    /**
     * Device info page that receives icon and edit results; replaced by the restored page after
     * re-creation.
     */
    private DetailShow1Fragment itemfragment1;  //设备信息界面

    /**
     * Handler created with the activity, so the network callbacks hand their results here by
     * message and the next request, toasts and page updates run in handleMessage. Codes 1, 2 and 3
     * mean the base info, user info and SIM list steps finished; 230 and 231 are the two edit
     * steps.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0 :
                    // Any failed load step ends the chain here, so the loading dialog opened by
                    // the reload is closed.
                    closeLoadingDialog();
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();//获取数据异常
                    break;
                case 1 :
                    // Base info is stored; fetch user info next.
                    getUserInfoAction(imei);
                    break;
                case 2 :
                    // User info is stored; fetch the SIM card list next.
                    getGetDeviceSimCardListAction(imei);
                    break;
                case 3 :
                    // SIM card list is stored; fetch the icon last, whose success closes the
                    // loading dialog through updateView.
                    getIconAction(imei);
                    break;
                case 17 :       //获得图标信息
                    // The bundle holds icon (an int, 0 when missing) and originIcon (a full
                    // address or an empty string).
                    Bundle bundle = (Bundle)msg.obj;
                    updateView(bundle);
                    break;
                case 202:
                    // Either edit step or the icon update failed; no later step is sent.
                    closeLoadingDialog();
                    Toast.makeText(context, context.getString(R.string.setfail), Toast.LENGTH_SHORT).show();    //设置失败
                    break;
                case 230:   //服务器端已设定用户更改信息，继续执行设备基本信息更改
                    // cmd2 was saved by the edit callback before the user info request went out.
                    setDaseInfoUpdate(cmd2);
                    break;
                case 231:       //更新完成，更新界面值
                    closeLoadingDialog();
                    Toast.makeText(context, context.getString(R.string.setok), Toast.LENGTH_SHORT).show();
                    // Lets the device info page refresh its displayed values after both updates
                    // succeeded.
                    itemfragment1.updateEditView();
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before listeners are set and before setContentView uses its
        // root.
        binding = DetailpageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        binding.viewPager.setUserInputEnabled(false);  //禁止用户滑动
        mLoadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        // Missing extras default to an empty IMEI and type 0; with an empty IMEI every load method
        // returns without calling the server.
        imei = intent.getExtras().getString("imei", "");
        type = intent.getExtras().getInt("type", 0);
        setContentView(binding.getRoot());
        // initView depends on type, so it runs after the intent is read.
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.buttonedit:
            	Toast.makeText(context, "test", Toast.LENGTH_SHORT).show();   
            	break;
        }
    }

    //  初始化界面
    private void initView() {
        // No icon record exists until the icon call succeeds, so the icon dialog stays closed
        // until then.
        iconjson = null;
        String[] mTitles = null;
        //动物类型不需要显示设备管理
        if (type == Constant.AnimalType) {
            // Single-page layout: the tab bar still gets one title but is hidden, so only the
            // device info page can be shown.
            mTitles = new String[]{context.getString(R.string.devinfo)};
            itemfragment1 = new DetailShow1Fragment(type);
            mFragments.add(itemfragment1);
            binding.segmentTabLayout.setTabData(mTitles);
            binding.segmentTabLayout.setVisibility(View.GONE);
            //动物详细信息
            binding.tvtitle.setText(R.string.detailanimal);
        } else {
            // Two pages, device info then device management; the order of the titles must match
            // mFragments so that a tab position equals a page position.
            mTitles = new String[]{context.getString(R.string.devinfo), context.getString(R.string.devmanage)};
            itemfragment1 = new DetailShow1Fragment(type);
            mFragments.add(itemfragment1);
            mFragments.add(new DetailShow2Fragment());
            binding.segmentTabLayout.setTabData(mTitles);
            binding.segmentTabLayout.setVisibility(View.VISIBLE);
        }
        // A re-created screen gets its pages back from the fragment manager, which the pager tags
        // "f" + position; the restored device info page is the one the refresh must update.
        Fragment restoredPage = getSupportFragmentManager().findFragmentByTag("f0");
        if (restoredPage != null) {
            itemfragment1 = (DetailShow1Fragment) restoredPage;
        }
        // Swiping is disabled, so selecting a tab is the only way to change page; the tab position
        // is used directly as the pager position.
        binding.segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    binding.viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            }
        );
        // The adapter serves the instances already built in mFragments, so on a fresh start
        // itemfragment1 is the same object the pager shows.
        myViewPager2BottomAdapter = new MyViewPager2BottomAdapter(this, mFragments);
        binding.viewPager.setAdapter(myViewPager2BottomAdapter);
    }

    /**
     * @Description: 报警设置,设置图标
     **/
    @Override
    public void onFirstCallBack(int id, String ret) {
        // Requests from the device info page: id 16 opens alarm settings, 200 starts the full
        // reload chain and 2 opens the icon picker; other ids do nothing.
        if (id == 16) {
            openAlarmSetActivity();
        } else if (id == 200) {
            // The dialog shown here stays up until updateView (message 17) or an error (message 0)
            // closes it at the end of the four-step chain.
            mLoadingDialog.show();
            getBaseInfoAction(imei);
        } else if (id == 2) {
            showIconListDiaglog();
        }
    }

    //  显示列表对话框
    private void showIconListDiaglog() {
        // Without a loaded icon record there is nothing to copy and edit, so no dialog opens.
        if (iconjson != null) {
            int icon = 0;
            try {
                // A missing or non-integer icon field leaves 0 as the preselected entry.
                icon = iconjson.getInt("icon");
            } catch (JSONException e) {
            }
            // which is the chosen list position and becomes the new icon value; for example,
            // choosing position 3 sends the current record with icon set to 3.
            ListDialogWithIcon.showDialog(context, icon, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // A fresh copy keeps iconjson unchanged until the server confirms the
                        // update.
                        iconjsonedit = new JSONObject(iconjson.toString());
                        iconjsonedit.put("icon", which);
                        Log.e("showIconListDiaglog", "设置的iconjson=" + iconjsonedit.toString());
                        setIconUpdate(iconjsonedit.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * @Description: 更改用户信息
     **/
    @Override
    public void onFirstCallBack(int id, String cmd, String keyvalue) {
        // id 201 carries two request bodies: cmd is the user info update and keyvalue the base
        // info update; other ids are ignored.
        if (id == 201) {
            cmd1 = cmd;     //用户信息更改协议
            cmd2 = keyvalue;    //设备基本信息更改协议
            mLoadingDialog.show();    
            // The base info update is sent only after this call succeeds, through message 230, so
            // a failure here leaves base info untouched.
            setUserInfoUpdate(cmd1);   //先执行用户信息更改
        }
    }

    /**
     * @Description: 打开报警设置界面
     **/
    private void openAlarmSetActivity() {
        Intent intent = new Intent();
        intent.setClass(context, AlarmSetActivity.class);
        intent.putExtra("imei", imei);
        intent.putExtra("type", type);
        // Model and name come from the base info and user info last stored in the shared center by
        // the reload chain.
        intent.putExtra("model", PublicVarClass.sharedCenter().getMainDevBaseInfo().getModel());
        intent.putExtra("name", PublicVarClass.sharedCenter().getMainUserBaseInfo().getName());
        startActivity(intent);
    }

    /**
     * First step of the reload chain: fetches the device's base record, stores it as the shared
     * center's main device info and posts message 1 so that user info loads next.
     */
    private void getBaseInfoAction(final String imei) {
        if (TextUtils.isEmpty(imei)) return;
        String SerURL = PublicVarClass.sharedCenter().TServerURL + "/api/device/baseInfo/get";
        OkHttpUtils.builder()
                .url(SerURL)
                .addParam("deviceImei", imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful getBaseInfoAction", "data=" + data);
                        try {
                            JSONObject js = new JSONObject(data);
                            // retCode 1 is the only success value; any other code, or a JSON
                            // error, posts message 0.
                            if (js.getInt("retCode") == 1) {
                                DevBaseInfo devBaseInfo = new DevBaseInfo();
                                JSONObject jsonObject = js.getJSONObject("result");
                                devBaseInfo.setDeviceImei(jsonObject.getString("deviceImei"));
                                // These numeric fields arrive as strings and are parsed to int.
                                devBaseInfo.setIsStation(Integer.parseInt(jsonObject.getString("isStation")));
                                devBaseInfo.setProductType(Integer.parseInt(jsonObject.getString("productType")));  //产品类型
                                devBaseInfo.setRefillType(Integer.parseInt(jsonObject.getString("refillType")));  //充值方式
                                devBaseInfo.setBaseType(Integer.parseInt(jsonObject.getString("baseType")));  //通讯方式
                                // A JSON null for the model or for any date field is stored as an
                                // empty string or 0L instead.
                                if (jsonObject.get("model") == JSONObject.NULL) devBaseInfo.setModel("");
                                else devBaseInfo.setModel(jsonObject.getString("model"));   //设备型号
                                if (jsonObject.get("importDate") == JSONObject.NULL) devBaseInfo.setImportDate(0L);
                                else devBaseInfo.setImportDate(jsonObject.getLong("importDate"));   //导入时间
                                if (jsonObject.get("platformExpire") == JSONObject.NULL) devBaseInfo.setPlatformExpire(0L);
                                else devBaseInfo.setPlatformExpire(jsonObject.getLong("platformExpire"));   //平台有效期
                                if (jsonObject.get("userExpire") == JSONObject.NULL) devBaseInfo.setUserExpire(0L);
                                else devBaseInfo.setUserExpire(jsonObject.getLong("userExpire"));   //用户有效期
                                if (jsonObject.get("openDate") == JSONObject.NULL) devBaseInfo.setOpenDate(0L);
                                else devBaseInfo.setOpenDate(jsonObject.getLong("openDate"));   //激活时间
                                // Replaces the shared center's main device info, which
                                // openAlarmSetActivity later reads for the model.
                                PublicVarClass.sharedCenter().setMainDevBaseInfo(devBaseInfo);
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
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
     * Second step: stores the device's user record in the shared center and posts message 2 so
     * that the SIM card list loads next.
     */
    private void getUserInfoAction(final String imei) {
        if (TextUtils.isEmpty(imei)) return;
        String SerURL = PublicVarClass.sharedCenter().TServerURL + "/api/device/userInfo/get";
        OkHttpUtils.builder().url(SerURL).addParam("deviceImei", imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false).async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        try {
                            JSONObject js = new JSONObject(data);
                            if (js.getInt("retCode") == 1) {
                                UserBaseInfo userBaseInfo = new UserBaseInfo();
                                JSONObject jsonObject = js.getJSONObject("result");
                                userBaseInfo.setDeviceImei(jsonObject.getString("deviceImei"));
                                userBaseInfo.setName(jsonObject.getString("name"));
                                userBaseInfo.setPlateNumber(jsonObject.getString("plateNumber"));
                                userBaseInfo.setLinkman(jsonObject.getString("linkman"));
                                userBaseInfo.setTel(jsonObject.getString("tel"));
                                userBaseInfo.setDeviceRemark(jsonObject.getString("deviceRemark"));
                                userBaseInfo.setRemark(jsonObject.getString("remark"));
                                // Replaces the shared center's main user info, which
                                // openAlarmSetActivity later reads for the name.
                                PublicVarClass.sharedCenter().setMainUserBaseInfo(userBaseInfo);
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else {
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
     * Last step of the chain and the source of iconjson: keeps the raw result record for later
     * editing and posts message 17 with the values the page shows.
     */
    private void getIconAction(final String imei) {
        if (TextUtils.isEmpty(imei)) return;
        String SerURL = PublicVarClass.sharedCenter().TServerURL + "/api/device/icon/get";
        OkHttpUtils.builder().url(SerURL).addParam("deviceImei", imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false).async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful getIconAction", "data=" + data);
                        try {
                            JSONObject js = new JSONObject(data);
                            if (js.getInt("retCode") == 1) {
                                JSONObject jsonObject = js.getJSONObject("result");
                                iconjson = jsonObject;
                                Bundle bundle = new Bundle();
                                // originIcon becomes an empty string when it is JSON null or
                                // empty; otherwise it is the stored name prefixed with the file
                                // server address, so a value a.png becomes that address followed
                                // by a.png.
                                if (jsonObject.get("originIcon") == JSONObject.NULL)  bundle.putString("originIcon", "");
                                else {
                                    String str = jsonObject.getString("originIcon");
                                    if (TextUtils.isEmpty(str)) bundle.putString("originIcon", "");
                                    else bundle.putString("originIcon", "http://file.vendor.example:8888/" + str);
                                }
                                // A JSON null icon is shown as 0.
                                if (jsonObject.get("icon") == JSONObject.NULL) bundle.putInt("icon", 0);
                                else bundle.putInt("icon", jsonObject.getInt("icon"));
                                Message msg0 = new Message();
                                msg0.what = 17;
                                msg0.obj = bundle;
                                handler.sendMessage(msg0);
                            } else {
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
     * Third step: converts each entry of the result array into a DeviceSimCard, replaces the
     * shared center's SIM list and posts message 3 for the icon step.
     */
    private void getGetDeviceSimCardListAction(final String imei) {
        if (TextUtils.isEmpty(imei)) return;
        String SerURL = PublicVarClass.sharedCenter().TServerURL + "/api/simCard/getDeviceSimCardList";
        OkHttpUtils.builder().url(SerURL).addParam("deviceImei", imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false).async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful getGetDeviceSimCardListAction", "data=" + data);
                        try {
                            JSONObject js = new JSONObject(data);
                            if (js.getInt("retCode") == 1) {
                                List<DeviceSimCard> simcardlist = new ArrayList<>();
                                // An empty array still succeeds and stores an empty list, so the
                                // chain continues to the icon.
                                JSONArray array = js.getJSONArray("result");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) array.get(i);
                                    DeviceSimCard card = new DeviceSimCard();
                                    card.setDeviceImei(jsonObject.getString("deviceImei"));
                                    card.setIccid(jsonObject.getString("iccid"));
                                    card.setMsisdn(jsonObject.getString("msisdn"));
                                    // A JSON null expiry, remaining flow or bond date becomes 0L
                                    // or 0.0.
                                    if (jsonObject.get("flowExpiry") == JSONObject.NULL) card.setFlowExpiry(0L);
                                    else card.setFlowExpiry(jsonObject.getLong("flowExpiry"));
                                    if (jsonObject.get("residualFlow") == JSONObject.NULL) card.setResidualFlow(0.0d);
                                    else card.setResidualFlow(jsonObject.getDouble("residualFlow"));
                                    if (jsonObject.get("bondDate") == JSONObject.NULL) card.setBondDate(0L);
                                    else card.setBondDate(jsonObject.getLong("bondDate"));
                                    simcardlist.add(card);
                                }
                                PublicVarClass.sharedCenter().setDeviceSimCardList(simcardlist);
                                Message msg = new Message();
                                msg.what = 3;
                                handler.sendMessage(msg);
                            } else {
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
     * First edit step: posts the user info body unchanged; success posts 230, while a retCode
     * other than 1, a JSON error or a request error posts 202.
     */
    private void setUserInfoUpdate(String cmd) {
        if (TextUtils.isEmpty(cmd)) return;
        String SerURL = PublicVarClass.sharedCenter().TServerURL + "/api/device/userInfo/update";
        OkHttpUtils.builder().url(SerURL)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true, cmd).async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful getGetDeviceSimCardListAction", "data=" + data);
                        try {
                            JSONObject js = new JSONObject(data);
                            if (js.getInt("retCode") == 1) {
                                Message msg = new Message();
                                msg.what = 230;
                                handler.sendMessage(msg);
                            } else {
                                onEditErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onEditErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + errorMsg);
                        onEditErrorAction();
                    }
                });
    }

    /**
     * Second edit step, run from message 230 with cmd2; success posts 231 so that the toast and
     * the page refresh follow.
     */
    private void setDaseInfoUpdate(String cmd) {
        if (TextUtils.isEmpty(cmd)) return;
        mLoadingDialog.show();
        String SerURL = PublicVarClass.sharedCenter().TServerURL + "/api/device/baseInfo/update";
        OkHttpUtils.builder().url(SerURL)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true, cmd).async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful getGetDeviceSimCardListAction", "data=" + data);
                        try {
                            JSONObject js = new JSONObject(data);
                            if (js.getInt("retCode") == 1) {
                                Message msg = new Message();
                                msg.what = 231;      //更新完成
                                handler.sendMessage(msg);
                            } else {
                                onEditErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onEditErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + errorMsg);
                        onEditErrorAction();
                    }
                });
    }

    /**
     * Sends the edited icon record built in showIconListDiaglog; the new icon is applied locally
     * only after retCode 1.
     */
    private void setIconUpdate(String cmd) {
        if (TextUtils.isEmpty(cmd)) return;
        String SerURL = PublicVarClass.sharedCenter().TServerURL + "/api/device/icon/update";
        OkHttpUtils.builder().url(SerURL)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(true, cmd).async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful setIconUpdate", "data=" + data);
                        try {
                            JSONObject js = new JSONObject(data);
                            if (js.getInt("retCode") == 1) {
                                // Rebuilt from iconjsonedit rather than from the response, so the
                                // page shows the record that was sent.
                                JSONObject jsonObject = new JSONObject(iconjsonedit.toString());
                                iconjson = jsonObject;
                                Bundle bundle = new Bundle();
                                // Same originIcon and icon rules as the load path, so both paths
                                // reach updateView in one bundle format.
                                if (jsonObject.get("originIcon") == JSONObject.NULL) bundle.putString("originIcon", "");
                                else {
                                    String str = jsonObject.getString("originIcon");
                                    if (TextUtils.isEmpty(str)) bundle.putString("originIcon", "");
                                    else bundle.putString("originIcon", "http://file.vendor.example:8888/" + str);
                                }
                                if (jsonObject.get("icon") == JSONObject.NULL) bundle.putInt("icon", 0);
                                else bundle.putInt("icon", jsonObject.getInt("icon"));
                                Message msg = new Message();
                                msg.what = 17;      //更新完成
                                msg.obj = bundle;
                                handler.sendMessage(msg);
                            } else {
                                onEditErrorAction();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onEditErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + errorMsg);
                        onEditErrorAction();
                    }
                });
    }

    //失败提示
    private void onErrorAction() {
        // Message 0 is shared by all four load steps; the handler closes the dialog and shows the
        // data error toast.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    //设置失败提示
    private void onEditErrorAction() {
        // Message 202 is shared by both edit steps and by the icon update.
        Message msg = new Message();
        msg.what = 202;
        handler.sendMessage(msg);
    }

    /**
     * @Description: 更新界面
     **/
    private void updateView(Bundle bundle) {
        // The dialog is closed first, so it goes away even when there is no page to update.
        closeLoadingDialog();
        if (itemfragment1 != null) {
            // These defaults match the ones used when the bundle is built: icon 0 and an empty
            // originIcon.
            int icon = bundle.getInt("icon",0);
            String originIcon = bundle.getString("originIcon", "");
            Log.e("updateView", "originIcon=" + originIcon+"||icon="+icon);
            itemfragment1.updateView(icon, originIcon);
        }
    }

    /**
     * @Description: 关闭加载对话框
     **/
    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 设备数据 ViewPager2FragmentAdapter
     */
    private static class MyViewPager2BottomAdapter extends FragmentStateAdapter {
        /**
         * Same list object as mFragments, so its order gives the page positions.
         */
        List<Fragment> fragmentList;

        public MyViewPager2BottomAdapter(FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
            super(fragmentActivity);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the existing instance instead of building a new one, which lets the activity
            // keep references to the pages it created.
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            // One page for the animal type, two otherwise.
            return fragmentList.size();
        }
    }

}
