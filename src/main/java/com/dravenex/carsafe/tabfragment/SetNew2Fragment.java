/*
 * Shows and edits one device's alarm notification settings in three tabbed lists, sending each
 * toggle or entered value to the server. Loading runs as a chain: each network callback stores its
 * result in a field and posts a message to the handler, which starts the next request (alarm
 * statuses, fence, device location, region alert, bound phone numbers). Message 8 then rebuilds
 * the lists. A failure in the first three steps shows an error toast and ends the chain, while the
 * region and phone steps carry on after a failure. Edits use the same handler to refresh the
 * adapter once the server confirms, and some also send a device command.
 */
package com.dravenex.carsafe.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.dravenex.carsafe.FenceListActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.alarm.AlarmAdapter;
import com.dravenex.carsafe.alarm.newaction.AlarmNewItem;
import com.dravenex.carsafe.alarm.newaction.AlertSettings;
import com.dravenex.carsafe.databinding.Fmset2Binding;
import com.dravenex.carsafe.model.EasyItem;
import com.dravenex.carsafe.model.NurseCallback;
import com.dravenex.carsafe.model.ProvinceAlertClass;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.smsbanding.AlertNotifyDetailClass;
import com.dravenex.carsafe.smsbanding.SMSBindphoneActivity;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.SetFenceDialog;
import com.dravenex.carsafe.tools.SetOfflineLongDialog;
import com.dravenex.carsafe.tools.SetOverSpeedDialog;
import com.dravenex.carsafe.tools.SetVibrationDialog;
import com.dravenex.carsafe.tools.SwichImeiListDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement NurseCallback. onAttach enforces this and onCreateView calls
 * it, so the fragment fails fast under any other host.
 */
public class SetNew2Fragment extends Fragment implements View.OnClickListener{
    private Fmset2Binding binding;
    private Context context;
    private NurseCallback mNurseCallback;
    /**
     * Device id sent with every request and used as the chain's key. It is set through setImei,
     * which writes to binding, so it must come after onCreateView.
     */
    private String imei;
    private String name;
    private AlarmAdapter adapter;
    /**
     * Reset to true on each view creation, so FirstClickAction starts the load chain at most once
     * per view.
     */
    private Boolean isFirst;
    /**
     * Backing lists for the three tabs. updateAlarmListShow replaces them with new instances
     * instead of clearing them, so the adapter must be handed the current list again after each
     * rebuild.
     */
    private ArrayList<AlarmNewItem> items1;
    private ArrayList<AlarmNewItem> items2;
    private ArrayList<AlarmNewItem> items3;
    private Map<String, String> setMapParams;
    private JSONObject mJSONObject;
    /**
     * Fence record from the query step. Edits work on a copy, and message 4 replaces this field
     * only after the server accepts the update.
     */
    private JSONObject mJSONForFence;
    /**
     * Last region alert confirmed by the server. The Change field below holds the record being
     * sent until its request succeeds.
     */
    private ProvinceAlertClass mProvinceAlertClass;
    private ProvinceAlertClass mProvinceAlertClassChange;
    private SwichImeiListDialog mSwichImeiListDialog;
    /**
     * Phone binding details. They stay null until the detail request succeeds, and while null
     * every SMS or phone toggle opens the binding screen instead of sending.
     */
    private AlertNotifyDetailClass curClass;
    /**
     * Device position from the locate step, used as the fence centre in showSetFenceDialog. It
     * stays 0 until that step succeeds.
     */
    private double curlog;
    private double curlat;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so the
     * network callbacks hand their UI work over through it. Codes: 0 error toast; 1, 6, 7, 21 and
     * 8 are the load chain's steps; 2, 4 and 55 confirm a switch, fence or region update.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:{
                    // Error path for every request that goes through onErrorAction. It only shows
                    // a toast, so a load step that ends here stops the chain.
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 1: {
                    // Alarm statuses are now in cursettings, so the fence query runs next.
                    getFenceAction(imei);
                    break;
                }
                case 2: {
                    Toast.makeText(context, getString(R.string.setok), Toast.LENGTH_SHORT).show();
                    // The map of the request that succeeded travels with this message. Its typeId
                    // must be an integer string, or parseInt throws here.
                    @SuppressWarnings("unchecked")
                    Map<String, String> params = (Map<String, String>) msg.obj;
                    if(params != null) {
                        int typeId = Integer.parseInt(params.get("typeId"));
                        adapter.updateItemStatus(typeId, params);
                    }
                    break;
                }
                case 4:{
                    Toast.makeText(context, getString(R.string.setok), Toast.LENGTH_SHORT).show();
                    // The object that was sent becomes the new fence state, so the adapter shows
                    // exactly what the server accepted.
                    mJSONForFence = (JSONObject) msg.obj;
                    adapter.setJSONForFence(mJSONForFence);
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 55:{
                    if(mProvinceAlertClass != null) {
                        // The region record was promoted from the pending field just before this
                        // message, so the adapter reads the new open flag and address.
                        adapter.setSetRegion(mProvinceAlertClass.isOpen());
                        adapter.setRegionStr(mProvinceAlertClass.getSimpleAddress());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 6:{
                    // The fence is stored, so the device position is requested next.
                    getLatlngAction(imei);
                    break;
                }
                case 7:{
                    // Position is stored, so the region alert comes next.
                    GetlProvinceAlertAction(imei);
                    break;
                }
                case 8:{
                    // Last step of the chain. Fence and region go into the adapter before the
                    // rebuild, because updateAlarmListShow reads only cursettings. If the region
                    // step failed, the previous mProvinceAlertClass, or none, is shown.
                    adapter.setJSONForFence(mJSONForFence);
                    if(mProvinceAlertClass != null) {
                        adapter.setSetRegion(mProvinceAlertClass.isOpen());
                        adapter.setRegionStr(mProvinceAlertClass.getSimpleAddress());
                    }
                    updateAlarmListShow();
                    break;
                }
                case 21:{
                    // Reached whether or not the region request succeeded. neednext true makes the
                    // detail request post message 8 afterwards.
                    GetAlertNotifyDetail(imei, true);
                    break;
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Fmset2Binding.inflate(inflater);
        // The flag is reset here rather than at declaration, so a recreated view loads again on
        // its next FirstClickAction.
        isFirst = true;
        context = getContext();
        // mNurseCallback was set in onAttach, which runs before this, so it is non-null here.
        mNurseCallback.onNurseCallback(200, "");
        initView();
        return binding.getRoot();
    }

    /**
     * The first call after view creation loads data for the current imei, and later calls only
     * log. If imei is empty, getDevDataAction returns silently after isFirst is already false, so
     * later calls will not retry.
     */
    public void FirstClickAction(){
        if(isFirst) {
            Log.e("FirstClickAction2", "第一次加载");
            isFirst = false;
            getDevDataAction(imei);
        }else{
            Log.e("FirstClickAction2", "不是第一次了");
        }
    }

    public void setImei(String imei,String name){
        this.imei = imei;
        this.name = name;
        Log.e("SetNew2Fragment", "imei=" + this.imei);
        // As written, tvname receives the device id and tvimei receives the name. This method does
        // not reload anything, so callers such as the device-switch dialog start the load chain
        // themselves.
        binding.tvname.setText(this.imei);
        binding.tvimei.setText(this.name);
    }

    /**
     * Same check as the Context overload below. Either one sets mNurseCallback, and a host lacking
     * NurseCallback throws IllegalStateException at attach time.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(!(activity instanceof NurseCallback)){
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        }else{
            mNurseCallback = (NurseCallback) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(!(context instanceof NurseCallback)){
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        }else{
            mNurseCallback = (NurseCallback) context;
        }
    }

    private void initView(){
        // Position is zeroed on every view creation, so a fence set before the locate step
        // completes would be centred on 0,0.
        curlog =  0;
        curlat =  0;
        binding.tvbt1.setOnClickListener(this);
        binding.tvbt2.setOnClickListener(this);
        binding.tvbt3.setOnClickListener(this);
        binding.tvstoptime.setOnClickListener(this);
        binding.imageView8.setOnClickListener(this);
        items1 = new ArrayList<>();
        // A login by device id hides both device-switch controls, so showSwichImeiDailog cannot be
        // reached from this view.
        if(PublicVarClass.sharedCenter().getmLoginNoClass().loginType == Constant.LoginTypeImei){
            Log.e("page1Fragment", "设备号登录屏蔽设备切换功能");
            binding.tvstoptime.setVisibility(View.GONE);
            binding.imageView8.setVisibility(View.GONE);
        }
        items2 = new ArrayList<>();
        items3 = new ArrayList<>();

        // The adapter starts on the empty items1 and is filled only when the chain reaches message
        // 8.
        adapter = new AlarmAdapter(context, items1);
        binding.listView.setAdapter(adapter);
        binding.tvbt1.setSelected(true);
        adapter.setOnSMSCheckBoxClickListener(new AlarmAdapter.OnSMSCheckBoxClickListener() {
            @Override
            public void onClick(AlarmNewItem item) {
                // Sending requires a bound phone number; without one the binding screen opens and
                // nothing is sent. status is 2 when the item's SMS flag is set and 1 otherwise.
                // For example, isCbsms true sends typeId, notifyType "sms" and status "2".
                Boolean isTelset = checkHadSetTelPhone();
                if(isTelset) {
                    Log.e("setOnCheckBoxClickListener", "id=" + item.getName());
                    int status = 1;
                    if (item.isCbsms()) {
                        status = 2;
                    }
                    Map<String, String> map = new LinkedHashMap<>(16);
                    map.put("deviceImei", imei);
                    map.put("typeId", String.valueOf(item.getTypeId()));
                    map.put("notifyType", "sms");
                    map.put("status", String.valueOf(status));
                    SetDevDataAction(map);
                }else{
                    openSMSBindphoneActivity();
                }
            }
        });
        adapter.setOnTelCheckBoxClickListener(new AlarmAdapter.OnTelCheckBoxClickListener() {
            @Override
            public void onClick(AlarmNewItem item) {
                // Same flow as the SMS listener, but it reads the phone-call flag and sends
                // notifyType "tel".
                Boolean isTelset = checkHadSetTelPhone();
                if(isTelset) {
                    Log.e("setOnCheckBoxClickListener", "id=" + item.getName());
                    int status = 1;
                    if (item.isCbtel()) {
                        status = 2;
                    }
                    Map<String, String> map = new LinkedHashMap<>(16);
                    map.put("deviceImei", imei);
                    map.put("typeId", String.valueOf(item.getTypeId()));
                    map.put("notifyType", "tel");
                    map.put("status", String.valueOf(status));
                    SetDevDataAction(map);
                }else{
                    openSMSBindphoneActivity();
                }
            }
        });

        adapter.setOnCheckBoxClickListener(new AlarmAdapter.OnCheckBoxClickListener() {
            @Override
            public void onClick(AlarmNewItem item) {
                Log.e("setOnCheckBoxClickListener", "id=" + item.getName());
                // The main toggle branches on typeId: -2 does nothing, 66 is the region alert, 7
                // is the fence, and every other type is a plain switch, with a value dialog for
                // some types.
                if(item.getTypeId() == -2){
                    //前2个特殊
                    Log.e("AlarmAdapter","前2个特殊");
                }else if(item.getTypeId() == 66){
                    // The adapter's region flag sets the direction. When it is set, a record
                    // holding only the device id is sent to turn the alert off; otherwise the city
                    // picker opens and the chosen area is sent.
                    Boolean isOpened = adapter.isSetRegion();
                    if(isOpened){
                        UpdateProviceAlertAction(getCloseProviceData());
                    }else{
                        showSelectCityDailog();
                    }
                }else if(item.getTypeId() == 7){
                    Log.e("AlarmAdapter","出围栏报警");
                    String isDefense = adapter.getIsDefense();
                    try {
                        // The copy through toString keeps edits away from mJSONForFence until the
                        // server confirms. The fence step must already have set mJSONForFence, and
                        // a JSON error shows the A8 toast.
                        JSONObject OBJ = new JSONObject(mJSONForFence.toString());
                        Log.e("setOnChildClickListener", String.valueOf(isDefense));
                        // An empty flag does nothing. "1" sends "0" at once, and any other value
                        // sets "1" and asks for a radius before sending.
                        if(!TextUtils.isEmpty(isDefense)){
                            if(isDefense.equals("1")){
                                OBJ.put("isDefense","0");
                                setDefenceAction(OBJ);
                            }else{
                                OBJ.put("isDefense","1");
                                showSetFenceDialog(OBJ);
                            }
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, context.getString(R.string.datakerror)+" code=A8", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // status is 2 when the item is enabled and 1 otherwise. For value-bearing
                    // types, status 1 opens a dialog and sends only after the user confirms, while
                    // status 2 sends at once with the adapter's stored value.
                    int status = 1;
                    if (item.enabled) {
                        status = 2;
                    }
                    Map<String, String> map = new LinkedHashMap<>(16);
                    map.put("deviceImei", imei);
                    map.put("typeId", String.valueOf(item.getTypeId()));
                    map.put("notifyType", "alert");
                    map.put("status", String.valueOf(status));
                    if(item.getTypeId() == 6){
                        if(status == 2) {
                            map.put("overSpeed", String.valueOf(adapter.getOverspeed()));
                            SetDevDataAction(map);
                        }else {
                            showOverSpeedDialog(map, adapter.getOverspeed());
                        }
                    }else  if(item.getTypeId() == 77) {
                        if (status == 2) {
                            map.put("overSpeed", String.valueOf(adapter.getOverspeed()));
                            SetDevDataAction(map);
                            sendCommandToServer(imei,"OVERSPEED,255,255");
                        } else {
                            showOverSpeed2Dialog(map, adapter.getOverspeed());
                        }
                    }else  if(item.getTypeId() == 25){
                        if(status == 2){
                            map.put("offlineLong",String.valueOf(adapter.getOfflineLong() ));
                            SetDevDataAction(map);
                        }else{
                            showSetOfflineLongDialog(map, adapter.getOfflineLong());
                        }
                    }else  if(item.getTypeId() == 64){
                        if(status == 2){
                            map.put("stayLong",String.valueOf(adapter.getStayLong() ));
                            SetDevDataAction(map);
                        }else{
                            showSetStayLongDialog(map, adapter.getStayLong());
                        }
                    }else  if(item.getTypeId() == 2){
                        //震动报警
                        if(status == 2){
                            // Type 2 with status 2 sends the switch and then the fixed command
                            // "VIBRATIONBF,0". Otherwise the vibration dialog supplies the command
                            // text.
                            SetDevDataAction(map);
                            sendCommandToServer(imei,"VIBRATIONBF,0");
                        }else{
                            showSetVibrationDialog(map);
                        }
                    }else{
                        // All remaining types send the switch alone, with no extra field.
                        SetDevDataAction(map);
                    }
                }
            }
        });

        adapter.setOnSettingButtonxClickListener(new AlarmAdapter.OnSettingButtonxClickListener() {
            @Override
            public void onClick(AlarmNewItem item) {
                // Only the -2 entry that updateAlarmListShow appends reacts here. It opens the
                // fence list for the current device with type 0.
                if(item.getTypeId() == -2){
                    //电子围栏
                    Log.e("AlarmAdapter","静态围栏");
                    Intent intent = new Intent();
                    intent.putExtra("imei", imei);
                    intent.putExtra("type", 0);
                    intent.setClass(context, FenceListActivity.class);
                    startActivity(intent);  //启动
                }
            }
        });
    }

    /**
     * Edits fenceJson in place. The radius uses 200 as the fallback passed in when the key is
     * absent. The position comes from curlat/curlog, which stay 0 until the location step of the
     * load chain succeeds.
     */
    private void showSetFenceDialog(JSONObject fenceJson){
        try {
            String distance = new MYJSONObject(fenceJson).getString("radius","200");
            SetFenceDialog dialog = new SetFenceDialog();
            // The listener edits fenceJson, which is the copy made by the checkbox handler, so the
            // radius and centre reach mJSONForFence only through message 4. A failure there shows
            // toast A4, and a failure reading the radius shows A3.
            dialog.show(context, distance, new SetFenceDialog.OnSetFenceDialogSettingClickListener() {
                @Override
                public void onClick(int value) {
                    try{
                        fenceJson.put("radius",String.valueOf(value));
                        fenceJson.put("deLatitude",String.valueOf(curlat));
                        fenceJson.put("deLongitude",String.valueOf(curlog));
                        Log.e("showSetFenceDialog",fenceJson.toString());
                        setDefenceAction(fenceJson);
                    }catch (JSONException e){
                        Toast.makeText(context, context.getString(R.string.setfail)+" code=A4", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            Toast.makeText(context, context.getString(R.string.setfail)+" code=A3", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog starts from the stored speed as text. The confirmed value overwrites overSpeed in
     * the caller's map, which is then sent as is.
     */
    private void showOverSpeedDialog(Map<String, String> msetparamMap,int speed){
        SetOverSpeedDialog dialog = new SetOverSpeedDialog();
        dialog.show(context, String.valueOf(speed), new SetOverSpeedDialog.OnSetFenceDialogSettingClickListener() {
            @Override
            public void onClick(int value) {
                msetparamMap.put("overSpeed", String.valueOf(value));
                Log.e("showSetFenceDialog",msetparamMap.toString());
                SetDevDataAction(msetparamMap);
            }
        });
    }

    /**
     * Same as showOverSpeedDialog, plus a device command that pairs the value with a fixed 15; for
     * example, value 80 gives "OVERSPEED,80,15". The switch update and the command are separate
     * requests, and the command's result is only logged.
     */
    private void showOverSpeed2Dialog(Map<String, String> msetparamMap,int speed){
        SetOverSpeedDialog dialog = new SetOverSpeedDialog();
        dialog.show(context, String.valueOf(speed), new SetOverSpeedDialog.OnSetFenceDialogSettingClickListener() {
            @Override
            public void onClick(int value) {
                msetparamMap.put("overSpeed", String.valueOf(value));
                Log.e("showSetFenceDialog",msetparamMap.toString());
                SetDevDataAction(msetparamMap);
                int time = 15;
                String command ="OVERSPEED,"+String.valueOf(value)+","+String.valueOf(time);
                sendCommandToServer(imei,command);
            }
        });
    }

    /**
     * The confirmed value is stored as offlineLong in the caller's map before sending.
     */
    private void showSetOfflineLongDialog(Map<String, String> msetparamMap,int offlineLong){
        SetOfflineLongDialog dialog = new SetOfflineLongDialog();
        dialog.show(context, String.valueOf(offlineLong), new SetOfflineLongDialog.OnSetFenceDialogSettingClickListener() {
            @Override
            public void onClick(int value) {
                msetparamMap.put("offlineLong", String.valueOf(value));
                Log.e("showSetFenceDialog",msetparamMap.toString());
                SetDevDataAction(msetparamMap);
            }
        });
    }

    /**
     * Reuses the offline-duration dialog through its overload that takes an extra string from
     * setitemm51, and stores the result as stayLong.
     */
    private void showSetStayLongDialog(Map<String, String> msetparamMap,int stayLong){
        SetOfflineLongDialog dialog = new SetOfflineLongDialog();
        dialog.show(context,context.getString(R.string.setitemm51), String.valueOf(stayLong), new SetOfflineLongDialog.OnSetFenceDialogSettingClickListener() {
            @Override
            public void onClick(int value) {
                msetparamMap.put("stayLong", String.valueOf(value));
                Log.e("showSetFenceDialog",msetparamMap.toString());
                SetDevDataAction(msetparamMap);
            }
        });
    }

    /**
     * The map is sent unchanged and the dialog's command string goes out right after. The two
     * requests do not wait for each other.
     */
    private void showSetVibrationDialog(Map<String, String> msetparamMap){
        SetVibrationDialog dialog = new SetVibrationDialog();
        dialog.show(context, new SetVibrationDialog.OnSetVibrationDialogClickListener() {
            @Override
            public void onClick(String cmdMessage) {
                Log.e("showSetVibrationDialog",msetparamMap.toString());
                SetDevDataAction(msetparamMap);
                sendCommandToServer(imei,cmdMessage);
            }
        });
    }



    /**
     * Index 0 to 2 picks a tab: it marks only that tab selected and swaps the matching list into
     * the adapter. Any other index does nothing.
     */
    private void clickRadioButtonAction(int idIcon){
        switch (idIcon){
            case 0:
                binding.tvbt1.setSelected(true);
                binding.tvbt2.setSelected(false);
                binding.tvbt3.setSelected(false);
                clickbt1Action();
                break;
            case 1:
                binding.tvbt1.setSelected(false);
                binding.tvbt2.setSelected(true);
                binding.tvbt3.setSelected(false);
                clickbt2Action();
                break;
            case 2:
                binding.tvbt1.setSelected(false);
                binding.tvbt2.setSelected(false);
                binding.tvbt3.setSelected(true);
                clickbt3Action();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvbt1:
                clickRadioButtonAction(0);
                break;
            case R.id.tvbt2:
                clickRadioButtonAction(1);
                break;
            case R.id.tvbt3:
                clickRadioButtonAction(2);
                break;
            // Both device-switch controls open the same dialog for the current device.
            case R.id.imageView8:
            case R.id.tvstoptime:
                showSwichImeiDailog(imei);
                break;
        }
    }

    private void clickbt1Action(){
        Log.e("SetNew2Fragment","clickbt1Action");
        // The field is read at click time, so the adapter gets the list built by the latest
        // rebuild.
        adapter.setListitems(items1);
        adapter.notifyDataSetChanged();
    }

    private void clickbt2Action(){
        Log.e("SetNew2Fragment","clickbt2Action");
        adapter.setListitems(items2);
        adapter.notifyDataSetChanged();
    }


    private void clickbt3Action(){
        Log.e("SetNew2Fragment","clickbt3Action");
        adapter.setListitems(items3);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the map as parameters to the switch endpoint. retCode 1 posts message 2 with this
     * request's map so the handler updates that one item. Any other code, an unparsable body or a
     * network error posts message 0, and nothing is retried.
     */
    private void SetDevDataAction(Map<String, String> msetparamMap){
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = PublicVarClass.sharedCenter().TServerURL+"/api/alarm/notify/updateSwitchStatus";
        OkHttpUtils.Builder config = builder.url(url)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie()) .setParamMap(msetparamMap);
        OkHttpUtils okHttpUtils = config.post(false);
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("onSuccessful getDevDataAction", "data=" + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    int retCode = jObj.getInt("retCode");
                    if(retCode == 1){
                        // The map is carried by the message, so the handler reads this request's map.
                        setMapParams = msetparamMap;
                        Message message = new Message();
                        message.what = 2;
                        message.obj = msetparamMap;
                        handler.sendMessage(message);
                    }else{
                        onErrorAction();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorAction();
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
     * Shared failure path for every request that needs a toast. Message 0 does nothing else, so in
     * the load chain it ends the sequence.
     */
    private void onErrorAction(){
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Second step of the load chain. An empty id returns with no message, which ends the chain
     * silently.
     */
    private void getFenceAction(String deviceimei) {
        if (TextUtils.isEmpty(deviceimei)) return;
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/dynamic/fence/queryFence";
        OkHttpUtils.Builder config = builder.url(url)
                .addParam("deviceImei", deviceimei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie());
        OkHttpUtils okHttpUtils = config.post(false);
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("getDevDataAction", "data=" + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    int retCode = jObj.getInt("retCode");
                    if (retCode == 1) {
                        // A missing or non-object result throws here and takes the error path, so
                        // the chain stops before the locate step.
                        mJSONForFence = jObj.getJSONObject("result");
                        Message message = new Message();
                        message.what = 6;
                        handler.sendMessage(message);
                    } else {
                        onErrorAction();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorAction();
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
     * Unlike the map-based calls, OBJ goes to post(true, ...). The success message carries OBJ, so
     * the fence and its defence flag change locally only after the server accepts them.
     */
    private void setDefenceAction(JSONObject OBJ){
        Log.e("setDefenceAction", OBJ.toString());
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = PublicVarClass.sharedCenter().TServerURL+"/api/dynamic/fence/updateFence";
        OkHttpUtils.Builder config = builder.url(url)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie());
        OkHttpUtils okHttpUtils = config.post(true, OBJ);
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("setDefenceAction", "data=" + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    int retCode = jObj.getInt("retCode");
                    if(retCode == 1){
                        Message message = new Message();
                        message.what = 4;
                        message.obj = OBJ;
                        handler.sendMessage(message);
                    }else{
                        onErrorAction();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorAction();
                }
            }

            @Override
            public void onError(Call call, int errorCode, String errorMsg) {
                Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                onErrorAction();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is shut down and its reference dropped, so no dialog outlives the fragment.
        if (mSwichImeiListDialog != null) {
            mSwichImeiListDialog.shutdown();
            mSwichImeiListDialog = null;
        }
    }

    private void showSwichImeiDailog(String oldImei){
        // The dialog is built once and reused. oldImei is passed only at creation, so later calls
        // do not tell it the current device.
        if(mSwichImeiListDialog == null){
            mSwichImeiListDialog = new SwichImeiListDialog(context, oldImei);
            mSwichImeiListDialog.setOnSureButtonClickListener(new SwichImeiListDialog.OnSureButtonClickListener() {
                @Override
                public void onClick(int code, EasyItem item) {
                    // Code 0 is ignored. Any other code switches the device and reruns the whole
                    // load chain from getDevDataAction, without touching isFirst.
                    if (code == 0) {
                        Log.e("showSwichImeiDailog", "code=0 不处理");
                    } else {
                        Log.e("showSwichImeiDailog","name="+item.getName());
                        setImei(item.getDeviceImei(),item.getName());
                        getDevDataAction(item.getDeviceImei());
                    }
                }
            });
        }
        mSwichImeiListDialog.show();
    }

    /**
     * Third step of the chain. On retCode 1 the position is stored and message 7 continues the
     * chain. Any failure keeps the previous position and stops the chain with an error toast.
     */
    private void getLatlngAction(String deviceimei) {
        if (TextUtils.isEmpty(deviceimei)) return;
        Log.e("getDevDataAction", "deviceImei="+deviceimei);
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = PublicVarClass.sharedCenter().TServerURL+"/api/monitor/status/deviceLocate";
        OkHttpUtils.Builder config = builder.url(url)
                .addParam("deviceImei", deviceimei).addHeader("authentication", PublicVarClass.sharedCenter().getCookie());
        OkHttpUtils okHttpUtils = config.post(false);
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                try {
                    JSONObject jObj = new JSONObject(data);
                    int retCode = jObj.getInt("retCode");
                    if(retCode == 1){
                        JSONObject result = jObj.getJSONObject("result");
                        MYJSONObject locateJson = new MYJSONObject(result);
                        double latitude = locateJson.getDouble("latitude");
                        double longitude = locateJson.getDouble("longitude");
                        curlog = longitude;
                        curlat = latitude;
                        Message message = new Message();
                        message.what = 7;
                        handler.sendMessage(message);
                    }else{
                        onErrorAction();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorAction();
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
     * First step of the chain, and also the entry point after a device switch. It maps result onto
     * AlertSettings with Gson, stores it in cursettings and posts message 1. Only JSONException is
     * routed to the error path here.
     */
    private void getDevDataAction(String deviceimei) {
        if (TextUtils.isEmpty(deviceimei)) return;
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = PublicVarClass.sharedCenter().TServerURL+"/api/alarm/notify/getAllStatus";
        OkHttpUtils.Builder config = builder.url(url)
                .addParam("deviceImei", deviceimei).addHeader("authentication", PublicVarClass.sharedCenter().getCookie());
        OkHttpUtils okHttpUtils = config.post(false);
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("onSuccessful getDevDataAction", "data=" + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    int retCode = jObj.getInt("retCode");
                    if(retCode == 1){
                        JSONObject result = jObj.getJSONObject("result");
                        Gson gson = new Gson();
                        cursettings = gson.fromJson(result.toString(), AlertSettings.class);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }else{
                        onErrorAction();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorAction();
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
     * Latest settings from the first step. While null, updateAlarmListShow does nothing, so the
     * lists stay as they were.
     */
    private AlertSettings cursettings = null;
    private void updateAlarmListShow(){
        if(cursettings == null) return;
        // The three stored values go to the adapter first. The value dialogs and status-2 sends
        // read them from there.
        adapter.setOverspeed(cursettings.getOverSpeed());
        adapter.setStayLong(cursettings.getStayLong());
        adapter.setOfflineLong(cursettings.getOfflineLong());
        curalertStatuList = cursettings.getAlertStatuList();
        cursmsNotifyList = cursettings.getSmsNotifyList();
        curtelNotifyList = cursettings.getTelNotifyList();
        curalertTypeList = cursettings.getAlertTypeList();
        // New lists are built instead of clearing the old ones, so the adapter keeps showing the
        // old list until clickRadioButtonAction(0) rebinds it.
        items1 = new ArrayList<>();
        items2 = new ArrayList<>();
        items3 = new ArrayList<>();
        // Covers type ids 2 through 82. All four arrays are indexed by type id, so each needs at
        // least 83 entries, or this throws ArrayIndexOutOfBoundsException. For example, type 51
        // with values type 1, sms 0, tel 1, status 1 becomes an items3 entry with SMS off, phone
        // on and enabled true.
        for (int i = starttag;i<endtag;i++){
            int j = curalertTypeList[i];
            Boolean enabled = (j == 1);
            if(enabled){
                AlarmNewItem item = new AlarmNewItem(context,i);
                item.setCbsms(cursmsNotifyList[i] == 1);
                item.setCbtel(curtelNotifyList[i] == 1);
                item.enabled = (curalertStatuList[i] == 1);
                if(i == 7 || i == 66){
                    items1.add(item);
                }else if(i == 56 || i == 51| i==74| i==75 | i==46){
                    items3.add(item);
                }else if (i ==67){
                    // type 67 is not listed
                }else{
                    items2.add(item);
                }
            }
        }
        // The -2 entry is always added last to items1, after any fence or region entries. It reads
        // no status arrays and is handled by the settings-button listener.
        AlarmNewItem item = new AlarmNewItem(context, -2);
        items1.add(item);

        // Returns the view to the first tab after every rebuild, even if another tab was open, and
        // rebinds the adapter to the new items1.
        clickRadioButtonAction(0);
    }

    /**
     * Per-type arrays copied from cursettings; an entry of 1 means set.
     */
    private int[] curalertStatuList = null;
    private int[] cursmsNotifyList = null;
    private int[] curtelNotifyList = null;
    private int[] curalertTypeList = null;

    /**
     * starttag is inclusive and endtag is exclusive, so types 0, 1 and 83 onward are never listed.
     */
    private int starttag = 2;
    private int endtag = 83;


    /**
     * Posts the command to a fixed absolute URL, not the TServerURL base, with checkUppercase
     * "false" and isOfflineCmd "true". The outcome is only logged: no toast, no retry, no UI
     * change.
     */
    private void sendCommandToServer(String imei,String commond){
        Log.e("SetNew2Fragment", "开始下发 deviceImei=" + imei);
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = "https://www.host.example/api/device/command/sendCmd";
        OkHttpUtils.Builder config = builder.url(url)
                .addParam("deviceImei", imei)
                .addParam("cmdContent",commond)
                .addParam("checkUppercase", String.valueOf(false))
                .addParam("isOfflineCmd", String.valueOf(true)).addHeader("authentication", PublicVarClass.sharedCenter().getCookie());
        OkHttpUtils okHttpUtils = config.post(false);
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("SetNew2Fragment", "data=" + data);
            }

            @Override
            public void onError(Call call, int errorCode, String errorMsg) {
                Log.e("SetNew2Fragment", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
            }
        });
    }

    /**
     * Fourth step of the chain; it has no empty-id check. Only retCode 1 replaces
     * mProvinceAlertClass. Every other outcome keeps the previous value and still continues, so
     * the list loads even when the region is stale.
     */
    private void GetlProvinceAlertAction(String deviceImei) {
        Log.e("GetlProvinceAlertAction", "deviceImei=" + deviceImei);
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/district/fence/getAlert";
        OkHttpUtils.Builder config = builder.url(url)
                .addParam("deviceImei", deviceImei).addHeader("authentication", PublicVarClass.sharedCenter().getCookie());
        OkHttpUtils okHttpUtils = config.post(false);
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("onSuccessful", "GetlProvinceAlertAction data=" + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    int retCode = jObj.getInt("retCode");
                    if (retCode == 1) {
                        JSONObject result = jObj.getJSONObject("result");
                        MYJSONObject alertJson = new MYJSONObject(result);
                        ProvinceAlertClass rtInfo = new ProvinceAlertClass();
                        rtInfo.setDeviceImei(alertJson.getString("deviceImei"));
                        rtInfo.setCityAlert(alertJson.getInt("cityAlert"));
                        rtInfo.setCityCode(alertJson.getInt("cityCode"));
                        rtInfo.setDistrictAlert(alertJson.getInt("districtAlert"));
                        rtInfo.setDistrictCode(alertJson.getInt("districtCode"));
                        rtInfo.setProvinceAlert(alertJson.getInt("provinceAlert"));
                        rtInfo.setProvinceCode(alertJson.getInt("provinceCode"));
                        rtInfo.setSimpleAddress(alertJson.getString("simpleAddress"));
                        mProvinceAlertClass = rtInfo;
                    }
                    onProvinceEndAction();
                } catch (JSONException e) {
                    onProvinceEndAction();
                }
            }

            @Override
            public void onError(Call call, int errorCode, String errorMsg) {
                Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                onProvinceEndAction();
            }
        });
    }


    /**
     * Every outcome of the region step ends here, which makes the phone-detail step unconditional.
     */
    private void onProvinceEndAction(){
        Message message = new Message();
        message.what = 21;
        handler.sendMessage(message);
    }

    /**
     * Limited to province and city by PRO_CITY. The chosen area turns on both province and city
     * alerts, with codes parsed from the ids by parseSafeInt (0 when not numeric). A district is
     * included only when the picker returns one. Cancel does nothing.
     */
    private void showSelectCityDailog(){
        JDCityPicker cityPicker = new JDCityPicker();
        JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
        //设置最多显示省市两级、
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY);
        cityPicker.init(context);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The names are joined with no separator, and this text becomes the region label
                // shown after success.
                String adr = province.getName()+city.getName();
                Log.e("showSelectCityDailog", adr);
                ProvinceAlertClass classs = new ProvinceAlertClass();
                classs.init();
                classs.setDeviceImei(imei);
                classs.setProvinceAlert(1);
                classs.setProvinceCode(parseSafeInt(province.getId(), 0));
                classs.setCityAlert(1);
                classs.setCityCode(parseSafeInt(city.getId(), 0));
                if(district != null){
                    classs.setDistrictAlert(1);
                    classs.setDistrictCode(parseSafeInt(district.getId(), 0));
                }else{
                    classs.setDistrictAlert(0);
                    classs.setDistrictCode(0);
                }
                classs.setSimpleAddress(adr);

                Log.d("Debug", "Province ID: " + (province != null ? province.getId() : "null"));
                Log.d("Debug", "City ID: " + (city != null ? city.getId() : "null"));
                Log.d("Debug", "District ID: " + (district != null ? district.getId() : "null"));


                UpdateProviceAlertAction(classs);
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.showCityPicker();
    }

    /**
     * Used both to open a region alert and to close it. The record waits in
     * mProvinceAlertClassChange and becomes current only on retCode 1, after which message 55
     * refreshes the adapter. A failure keeps the old state and shows the error toast.
     */
    private void UpdateProviceAlertAction(ProvinceAlertClass registerClass) {
        mProvinceAlertClassChange =  registerClass;
        Log.e("UpdateProviceAlertAction", "deviceImei=" + registerClass.getDeviceImei());
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/district/fence/addAlert";
        OkHttpUtils.Builder config = builder.url(url)
                .addHeader("authentication",PublicVarClass.sharedCenter().getCookie());
        OkHttpUtils okHttpUtils = config.post(true, registerClass.toJSONObject());
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("onSuccessful", "GetlProvinceAlertAction data=" + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    int retCode = jObj.getInt("retCode");
                    if (retCode == 1) {
                        mProvinceAlertClass = mProvinceAlertClassChange;
                        Message message = new Message();
                        message.what = 55;
                        handler.sendMessage(message);
                    } else {
                        onErrorAction();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorAction();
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
     * After init() only the device id is set on this record. The region toggle sends it to switch
     * the alert off.
     */
    private ProvinceAlertClass getCloseProviceData(){
        ProvinceAlertClass registerClass = new ProvinceAlertClass();
        registerClass.init();
        registerClass.setDeviceImei(imei);
        return registerClass;
    }

    /**
     * The load chain passes neednext true, so message 8 follows whether or not the fetch succeeds.
     * After the binding screen returns, false only refreshes curClass. A failed fetch keeps the
     * previous curClass.
     */
    private void GetAlertNotifyDetail(String deviceImei,Boolean neednext) {
        if (TextUtils.isEmpty(deviceImei)){
            Log.e("GetUserDevListALLAction", "TextUtils.isEmpty(deviceImei)");
            return;
        }
        Log.e("GetUserDevListALLAction", "deviceImei=" + deviceImei);
        OkHttpUtils.Builder builder = OkHttpUtils.builder();
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/notify/mobileInfo/alertNotifyDetail";
        OkHttpUtils.Builder config = builder.url(url)
                .addParam("deviceImei", deviceImei).addHeader("authentication", PublicVarClass.sharedCenter().getCookie());
        OkHttpUtils okHttpUtils = config.post(false);
        okHttpUtils.async(new OkHttpUtils.ICallBack() {
            @Override
            public void onSuccessful(Call call, String data) {
                Log.e("onSuccessful", "GetAlertNotifyDetail data=" + data);
                try {
                    JSONObject jObj = new JSONObject(data);
                    int retCode = jObj.getInt("retCode");
                    if (retCode == 1) {
                        JSONObject result = jObj.getJSONObject("result");
                        Gson gson = new Gson();
                        curClass = gson.fromJson(result.toString(), AlertNotifyDetailClass.class);
                    }
                } catch (JSONException e) {
                    Log.e("onError", "JSONException e=" + e.toString());
                }
                if(neednext){
                    onGetAlertNotifyDetailEndAction();
                }
            }

            @Override
            public void onError(Call call, int errorCode, String errorMsg) {
                Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                if(neednext){
                    onGetAlertNotifyDetailEndAction();
                }
            }
        });
    }

    private void onGetAlertNotifyDetailEndAction(){
        Message message = new Message();
        message.what = 8;
        handler.sendMessage(message);
    }

    /**
     * True when curClass exists and at least one of its two numbers is non-empty. For example, an
     * empty telNo with telNo2 set still returns true.
     */
    private Boolean checkHadSetTelPhone(){
        Boolean ret = false;
        if(curClass == null){
            return ret;
        }
        if(TextUtils.isEmpty(curClass.getTelNo())  && TextUtils.isEmpty(curClass.getTelNo2())){
            return ret;
        }
        return true;
    }


    /**
     * Request code 112 links this launch to the check in onActivityResult.
     */
    private void openSMSBindphoneActivity(){
        Intent intent = new Intent();
        intent.putExtra("imei", imei);
        intent.setClass(context, SMSBindphoneActivity.class);
        /**
         *			第一个参数：Intent.
         第二个参数：请求码，用于标识请求来源的。
         */
        startActivityForResult(intent, 112);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the binding screen refreshes the phone details. The lists
        // are not rebuilt, but the next toggle sees the new numbers.
        if( requestCode == 112){
            if( resultCode == Activity.RESULT_OK ){
                GetAlertNotifyDetail(imei,false);
            }
        }
    }

    // ================= 安全解析方法 =================
    private int parseSafeInt(String input, int defaultValue) {
        // Returns the default for null, blank or non-numeric text, and for values outside int
        // range, which also throw NumberFormatException. For example, " 42 " gives 42, while ""
        // and "4a" give defaultValue.
        if (input == null || input.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(input.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

}
