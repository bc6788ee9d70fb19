/*
 * Shows three grids of device settings and turns taps on their cells into dialogs, screens or
 * command text sent to a server for the device whose imei is stored here. A command goes from a
 * dialog to SendTheCMDToDevice, then setCmdAction posts it asynchronously, and each reply is
 * passed as a Message to the handler field, which closes the loading dialog and shows the outcome.
 * FirstClickAction fetches the device's base info once per created view, and handler code 406 then
 * rebuilds the first two grids from its model and type fields. Restart and force-lock cells set
 * checktype, then ask for a password that is encrypted, checked on the server and mapped back to a
 * command through handler codes 1407 and 407. The host activity must implement NurseCallback, and
 * setImei must run before FirstClickAction or any cell tap.
 */
package com.dravenex.carsafe.tabfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dravenex.carsafe.ChangePasswordActivity;
import com.dravenex.carsafe.CmdCheckActivity;
import com.dravenex.carsafe.DetailActivity;
import com.dravenex.carsafe.FenceListActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.RelaySetActivity;
import com.dravenex.carsafe.customcontrol.SettingGridViewAdapter;
import com.dravenex.carsafe.databinding.Fmset1Binding;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.NurseCallback;
import com.dravenex.carsafe.model.SetCellData;
import com.dravenex.carsafe.model.SetCellType;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AESUtils;
import com.dravenex.carsafe.tools.DingShiSet2Dailog;
import com.dravenex.carsafe.tools.DingShiSet3Dailog;
import com.dravenex.carsafe.tools.DingShiSetDailog;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.ModeNewSetEveryDayDialog;
import com.dravenex.carsafe.tools.ModeNewSetTypeDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TipDialog;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose state is shared by three grid listeners, several dialogs and one handler, so
 * changes to a field such as imei or checktype affect every command path below.
 */
public class SetNew1Fragment extends Fragment{
    private Context context;
    /**
     * Backs the top grid (binding.mainGridview), whose cells choose reporting modes;
     * Viewcellupdate rebuilds it from the device model.
     */
    ArrayList< SetCellData > mGroupList1;   //声明mGroupList，相当于一个Adapter产生的数据     Cell数组
    /**
     * Backs itemGridview2 (Bluetooth, relay, force-lock and restart cells); Viewcellupdate
     * rebuilds it, always ending with the restart cell.
     */
    ArrayList< SetCellData > mGroupList2;   //声明mGroupList，相当于一个Adapter产生的数据     Cell数组
    /**
     * Backs itemGridview3 (password, query commands, command list, location); it is filled once in
     * initDataSet and never rebuilt.
     */
    ArrayList< SetCellData > mGroupList3;   //声明mGroupList，相当于一个Adapter产生的数据     Cell数组
    private LoadingDialog mLoadingDialog;
    /**
     * Null until getBaseInfoAction succeeds; Viewcellupdate returns early while it is null, so the
     * grids keep their defaults from initDataSet.
     */
    private DevBaseInfo curDevBaseInfo;
    private Fmset1Binding binding;
    private String imei;
    private String name;
    /**
     * Set back to true on every onCreateView, so a recreated view fetches base info again on the
     * next FirstClickAction.
     */
    private Boolean isFirst;
    /**
     * Selects which command runs after a password passes: 3 sends RESET and 6 sends RELAYFORCE,1
     * in handler case 407; -1 means none chosen yet.
     */
    private int checktype=-1;
    /**
     * Assigned in onAttach, which throws unless the host implements NurseCallback, so it is set by
     * the time onCreateView uses it.
     */
    private NurseCallback mNurseCallback;

    private SettingGridViewAdapter mAdapter;
    private SettingGridViewAdapter mAdapter2;
    private SettingGridViewAdapter mAdapter3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = Fmset1Binding.inflate(inflater);

        isFirst=true;
        // Notifies the host with code 200 and an empty string on each view creation, before
        // context is read and before the grids exist.
        mNurseCallback.onNurseCallback(200,"");

        context=getContext();
        mLoadingDialog = new LoadingDialog(context);

        // The lists must be filled before the grids are built, because each initGridView hands its
        // list to a new adapter.
        initDataSet();
        initGridView1();
        initGridView2();
        initGridView3();
        return binding.getRoot();
    }

    /**
     * Starts the base-info request only on the first call after view creation; because isFirst is
     * cleared before the request and getBaseInfoAction returns silently on an empty imei, a call
     * made before setImei does not fetch and later calls do not retry.
     */
    public void FirstClickAction()
    {
        if(isFirst)
        {
            Log.e("FirstClickAction2","第一次加载");
            isFirst=false;
            getBaseInfoAction(imei);
        }else
        {
            Log.e("FirstClickAction2","不是第一次了");
        }
    }

    /**
     * Stores the device id and display name used by every command, password check and started
     * activity; name is only passed on to RelaySetActivity.
     */
    public void setImei(String mImei,String mName)
    {
        this.imei=mImei;
        this.name=mName;
        Log.e("SetNew2Fragment","imei="+this.imei);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof NurseCallback){
            mNurseCallback = (NurseCallback) activity;
        }else{
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof NurseCallback){
            mNurseCallback = (NurseCallback) context;
        }else{
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        }

    }

    /**
     * Builds default cells shown before base info arrives: two mode cells in grid 1, only restart
     * in grid 2, and seven command or screen cells in grid 3.
     */
    private void initDataSet() {
        mGroupList1 = new ArrayList<>();    //new一个数组，里面是Cell
        mGroupList2 = new ArrayList<>();
        mGroupList3 = new ArrayList<>();

        mGroupList1.add(new SetCellData(getString(R.string.setitemm1),R.drawable.seticon1, SetCellType.ModeCMD1_M20));               //新建要显示第一个Cell
        mGroupList1.add(new SetCellData(getString(R.string.setitemm2),R.drawable.seticon2, SetCellType.ModeCMD2));               //新建要显示第二个Cell

        mGroupList3.add(new SetCellData(getString(R.string.setitema4), R.drawable.seticon6, SetCellType.OpenChangePassword));

        mGroupList3.add(new SetCellData(getString(R.string.setitemc1), R.drawable.seticon7, SetCellType.CmdVersion));
        mGroupList3.add(new SetCellData(getString(R.string.setitemc3), R.drawable.seticon8, SetCellType.CmdStatus));
        mGroupList3.add(new SetCellData(getString(R.string.setitemc2), R.drawable.seticon9, SetCellType.CmdParam));

        mGroupList3.add(new SetCellData(getString(R.string.setitemc6), R.drawable.seticon10, SetCellType.CmdCustom));
        mGroupList3.add(new SetCellData(getString(R.string.setitema6), R.drawable.seticon11, SetCellType.OpenCmdList));

        mGroupList3.add(new SetCellData(getString(R.string.setitemb3), R.drawable.seticon12, SetCellType.CmdLocation));

        mGroupList2.add(new SetCellData(getString(R.string.setitema5), R.drawable.seticon5, SetCellType.OpenRestart));

    }

    /**
     * The listener reads the tapped cell from mGroupList1 by position, so it matches the screen
     * only while the adapter shows that list's current content; Viewcellupdate edits the list and
     * hands it back through setDataList.
     */
    private void initGridView1() {
        mAdapter = new SettingGridViewAdapter(context);   //new一个Adapter

        mAdapter.setDataList(mGroupList1);            //放入适配器
        binding.mainGridview.setAdapter(mAdapter);
        binding.mainGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("onItemClick1", "" + position);
                SetCellData currentcell = mGroupList1.get(position);
                switch (currentcell.getCellType()) {
                    case ModeCMD1_Online:
                        showModeSetTypeDialog(context,imei,SetCellType.ModeCMD1_Online);
                        break;
                    case ModeCMD1_Offline:
                        showModeSetTypeDialog(context,imei,SetCellType.ModeCMD1_Offline);
                        break;
                    case ModeCMD1_M20:
                        showModeSetTypeDialog(context,imei,SetCellType.ModeCMD1_M20);
                        break;

                    case ModeCMD2:
                        showModeSetTypeDialog(context,imei,SetCellType.ModeCMD2);
                        break;
                    case ModeCMD23_10:
                        showModeSetTypeDialog(context,imei,SetCellType.ModeCMD23_10);
                        break;

                    // The every-day dialog builds its own command text and returns it through the
                    // sure-button callback, which sends it unchanged.
                    case ModeCMD3:

                        ModeNewSetEveryDayDialog modeNewSetEveryDayDialog=new ModeNewSetEveryDayDialog(context,imei);
                        modeNewSetEveryDayDialog.setOnSureButtonClickListener(new ModeNewSetEveryDayDialog.OnSureButtonClickListener() {
                            @Override
                            public void onClick(String cmd) {
                                SendTheCMDToDevice(cmd);
                            }
                        });
                        modeNewSetEveryDayDialog.show();

                        break;

                    // ModeCMD4 opens the same dialog as ModeCMD1_Offline rather than a type of its
                    // own.
                    case ModeCMD4:
                        showModeSetTypeDialog(context,imei,SetCellType.ModeCMD1_Offline);
                        break;

                    // Clock and cycle report cells appear only after Viewcellupdate picks the
                    // one-time offline branch or the generic offline branch.
                    case ClockReport:
                        showClockReportDailog();
                        break;

                    case CycleReport:
                        showCycleReportDailog();
                        break;

                    default:
                        break;
                }

            }

        });
    }

    /**
     * Dispatches grid 2 taps; cells that change device state either require a password first or
     * open RelaySetActivity, while the Bluetooth cells send commands directly or through a small
     * input dialog.
     */
    private void initGridView2() {
        mAdapter2 = new SettingGridViewAdapter(context);   //new一个Adapter

        mAdapter2.setDataList(mGroupList2);               //放入适配器
        binding.itemGridview2.setAdapter(mAdapter2);
        binding.itemGridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("onItemClick2", "" + position);
                SetCellData currentcell = mGroupList2.get(position);
                switch (currentcell.getCellType()) {
                    // Restart is gated: checktype 3 is remembered, and RESET is sent only after
                    // the password dialog and server check succeed.
                    case OpenRestart:
                        checktype=3;
                        checkPassWordCMD();
                        break;
                    case AccurateTrajectory:
                        showModeSetTypeDialog(context,imei,SetCellType.AccurateTrajectory);
                        break;
                    // Queries the Bluetooth name with a fixed command and no confirmation.
                    case BleGetName:
                        SendTheCMDToDevice("blename#");
                        break;
                    case BleSetName:
                        showBleSetNameDailog();

                        break;
                    case BleFailSet:
                        showBleFailSetDailog();
                        break;
                    // CarLock and CarUnlock do not send here; RelaySetActivity receives type 1 for
                    // lock and 0 for unlock together with imei and name.
                    case CarLock:
                        OpenRelaySetActivity(1);
                        break;
                    case CarUnlock:
                        OpenRelaySetActivity(0);
                        break;
                    // Force lock uses the same password gate as restart, with checktype 6 mapping
                    // to RELAYFORCE,1 in handler case 407.
                    case CarForcelock:
                        checktype=6;
                        checkPassWordCMD();
                        break;

                    default:
                        break;
                }

            }

        });
    }

    /**
     * Dispatches grid 3 taps, either starting an activity with the imei extra or sending a fixed
     * query command; fence and detail cells are handled though initDataSet does not add them.
     */
    private void initGridView3() {
        mAdapter3 = new SettingGridViewAdapter(context);   //new一个Adapter

        mAdapter3.setDataList(mGroupList3);               //放入适配器
        binding.itemGridview3.setAdapter(mAdapter3);
        binding.itemGridview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("onItemClick3", "" + position);
                SetCellData currentcell = mGroupList3.get(position);
                switch (currentcell.getCellType()) {
                    case OpenCmdList:
                        Intent intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.setClass(context, CmdCheckActivity.class);
                        startActivity(intent);
                        break;
                    // FenceListActivity and DetailActivity receive type 0, while
                    // ChangePasswordActivity below receives type 1.
                    case OpenFenceSet:
                        Intent intent2 = new Intent();
                        intent2.putExtra("imei", imei);
                        intent2.putExtra("type", 0);
                        intent2.setClass(context, FenceListActivity.class);
                        startActivity(intent2);
                        break;
                    case OpenDetail:
                        Intent intent3 = new Intent();
                        intent3.putExtra("imei", imei);
                        intent3.putExtra("type", 0);
                        intent3.setClass(context, DetailActivity.class);
                        startActivity(intent3);
                        break;
                    // VERSION, STATUS, PARAM and 123 are sent verbatim as command content; the
                    // reply text is shown by show_dialog.
                    case CmdVersion:
                        SendTheCMDToDevice("VERSION");
                        break;
                    case CmdStatus:
                        SendTheCMDToDevice("STATUS");
                        break;
                    case CmdParam:
                        SendTheCMDToDevice("PARAM");
                        break;
                    case CmdLocation:
                        SendTheCMDToDevice("123");
                        break;
                    case CmdCustom:
                        sendCMD();
                        break;
                    case OpenChangePassword:
                        Intent intent4 = new Intent();
                        intent4.putExtra("imei", imei);
                        intent4.putExtra("type", 1);
                        intent4.setClass(context, ChangePasswordActivity.class);
                        startActivity(intent4);
                        break;

                    default:
                        break;
                }

            }

        });
    }


    /**
     * Single entry point for sending: every command sent in this class goes through here and is
     * marked as not offline.
     */
    private void SendTheCMDToDevice(String cmd)
    {
        Log.e("SendTheCMDToDevice","cmd="+cmd);
        setCmdAction(cmd,false);
    }

    /**
     * Opens the relay screen; mtype 1 is passed for lock and 0 for unlock, and the command is sent
     * from that screen.
     */
    private void OpenRelaySetActivity(int mtype)
    {
        Intent intent = new Intent();
        intent.putExtra("imei", imei);
        intent.putExtra("name", name);
        intent.putExtra("type",mtype);
        intent.setClass(context, RelaySetActivity.class);
        startActivity(intent);
    }


    /**
     * An empty entry only shows the hint as a toast and closes the dialog; a non-empty password is
     * posted to the handler as code 1407, which encrypts it and starts the server check, and the
     * later command is chosen by the checktype set before this dialog opened.
     */
    private void checkPassWordCMD()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(context);
        input.setHint(context.getString(R.string.hit2));
        builder.setView(input);

        // 设置对话框标题
        builder.setTitle(context.getString(R.string.checkpw));

                // 添加确定按钮
        builder.setPositiveButton(context.getString(R.string.check), new DialogInterface.OnClickListener() {         //添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                String mpassword = input.getText().toString();
                if(!TextUtils.isEmpty(mpassword))
                {
                    Log.e("checkPassWordCMD","password entered");
                    // The plain password travels only inside this message; case 1407 encrypts it
                    // before any request is made.
                    Message msg = new Message();
                    msg.what = 1407;
                    msg.obj = mpassword;
                    handler.sendMessage(msg);

                    dialog.dismiss();

                }else
                {
                    Toast.makeText(context, context.getString(R.string.hit2), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消按钮的响应事件
                dialog.dismiss();
            }
        }).create();// 创建

        builder.show();// 显示对话框
    }


    /**
     * Shows the loading dialog, then posts imei, command, checkUppercase=false and the offline
     * flag with the stored cookie as the authentication header; every outcome (success 1, known
     * codes 11000 to 11004 and server messages 3, parse or transport failure 0) posts a handler
     * code that closes the loading dialog.
     */
    private void setCmdAction(String cmd,Boolean isOfflineCmd) {
        mLoadingDialog.show();

        Log.e("setCmdAction", "content:" + cmd + " imei:" + imei);
        OkHttpUtils.builder().url( "https://www.fleetserver.example/api/device/command/sendCmd")
                .addParam("deviceImei", imei).addParam("cmdContent", cmd).addParam("checkUppercase", String.valueOf(false)).addParam("isOfflineCmd", String.valueOf(isOfflineCmd))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("getDevDataAction", "data=" + data);
                        try {
                            JSONObject jsonObject1 = new JSONObject(data);//创建JSONObject,解析jsonstr字符串
                            int retCode = jsonObject1.getInt("retCode");
                            // Both 200 and 1 count as success; when result is exactly "success:"
                            // and retMsg is non-empty, retMsg is shown instead, so result
                            // "success:" with retMsg "OK" displays "OK", while any other result is
                            // shown as is.
                            if (retCode == 200 || retCode == 1) {
                                String result = jsonObject1.getString("result");
                                String retMsg = jsonObject1.getString("retMsg");
                                String mcontent = result;
                                if (result.equals("success:") && !TextUtils.isEmpty(retMsg)) {
                                    mcontent = retMsg;
                                }
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = mcontent;
                                handler.sendMessage(msg);

                            } else {
                                // Codes 11000 to 11004 map to fixed localized strings; any other
                                // code shows the server's retMsg, or the generic data error toast
                                // when retMsg is empty.
                                if (retCode == 11000) {
                                    onErrorActionWithString(context.getString(R.string.cmdtip11000));
                                } else if (retCode == 11001) {
                                    onErrorActionWithString(context.getString(R.string.cmdtip11001));
                                } else if (retCode == 11002) {
                                    onErrorActionWithString(context.getString(R.string.cmdtip11002));
                                } else if (retCode == 11003) {
                                    onErrorActionWithString(context.getString(R.string.cmdtip11003));
                                }else if(retCode==11004)
                                {
                                    onErrorActionWithString(context.getString(R.string.cmdtip11004));
                                }
                                else {
                                    String retMsg = jsonObject1.getString("retMsg");
                                    if (!TextUtils.isEmpty(retMsg)) {
                                        Message message = new Message();
                                        message.what = 3;
                                        message.obj = retMsg;
                                        handler.sendMessage(message);
                                    } else {
                                        onErrorAction();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }

                    }

                    @Override
                    public void onError(Call call, int code, String msg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + msg);
                        onErrorAction();
                    }
                });

    }

    // 处理消息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 406:
                    Viewcellupdate();
                    break;

                case 1:
                    closeLoadingDialog();
                    show_dialog(msg.obj.toString());
                    break;
                // The handler is also passed to the DingShiSet dialogs; code 2 sends whatever text
                // arrives in obj through the normal command path.
                case 2:
                    SendTheCMDToDevice(msg.obj.toString());
                    break;
                case 3:
                    closeLoadingDialog();
                    show_dialog(msg.obj.toString());
                    break;
                case 0:
                    closeLoadingDialog();
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                // Does not close the loading dialog itself; SendTheCMDToDevice shows it again and
                // its reply closes it. Values of checktype other than 3, 4, 5 and 6 send nothing.
                case 407:
                    if(checktype==4)
                    {
                        SendTheCMDToDevice("RELAY,1");
                    }else if(checktype==5)
                    {
                        SendTheCMDToDevice("RELAY,0");
                    }else if(checktype==3)
                    {
                        SendTheCMDToDevice("RESET");
                    }else if(checktype==6)
                    {
                        SendTheCMDToDevice("RELAYFORCE,1");
                    }
                    break;
                // Runs AESUtils.encryptByTimeKet on the typed password before checkPasswordAction
                // sends it with the imei.
                case 1407:
                    String mpassword=AESUtils.encryptByTimeKet(msg.obj.toString());
                    //执行校验密码
                    checkPasswordAction(imei, mpassword);

                    break;
                // The server's retMsg carried in obj is ignored; a fixed localized password-error
                // text is shown.
                case 408:
                    closeLoadingDialog();
                    show_dialog(context.getString(R.string.passworderror));
                    break;
                default:
                    break;
            }
        }
    };//结束handler


    /**
     * Display labels for the time picker: index i of hourlist is hour i (0 to 6) and index i of
     * minlist is minute 5*i (0 to 55).
     */
    private String[] hourlist={"00","01","02","03","04","05","06"};
    private String[] minlist={"00","05","10","15","20","25","30","35","40","45","50","55"};

    /**
     * Returns when the fragment is no longer added, since getString on a detached fragment throws;
     * otherwise the reply is formatted by Constant.CMDAskformate and, when the language number is
     * 0, passed through changeNewENtoCN before it is shown.
     */
    protected void show_dialog(String msg) {
        if (!isAdded()) {
            return;
        }
        String mcontent = Constant.CMDAskformate(msg);
        int langno=PublicVarClass.sharedCenter().getLangNo();
        if(langno==0)
        {
            mcontent=PublicVarClass.sharedCenter().changeNewENtoCN(mcontent);
        }
        TipDialog tipDialog = new TipDialog(context, getString(R.string.tip0), mcontent);
        tipDialog.show();
    }
    /**
     * A ModeCMD23_10 selection only shows a long toast and sends nothing; every other type sends
     * the command text the dialog returns.
     */
    private void showModeSetTypeDialog(Context context, String Imei,SetCellType mtype)
    {
        ModeNewSetTypeDialog mModeNewSetTypeDialog=new ModeNewSetTypeDialog(context, Imei, mtype);
                mModeNewSetTypeDialog.setOnSureButtonClickListener(new ModeNewSetTypeDialog.OnSureButtonClickListener() {
                    @Override
                    public void onClick(SetCellType mSetCellType, String cmd) {
                                if(mSetCellType==SetCellType.ModeCMD23_10)
                                {
                                    Toast.makeText(context, context.getString(R.string.setitemm45), Toast.LENGTH_LONG).show();
                                }else
                                {
                                    SendTheCMDToDevice(cmd);
                                }

                    }
                });
                mModeNewSetTypeDialog.show();

    }


    //关闭加载框
    private void closeLoadingDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Free-form command entry: text is upper-cased before sending, so "version" goes out as
     * "VERSION"; empty input only shows a toast.
     */
    private void sendCMD() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(context);
        input.setHint(context.getString(R.string.cmdtip));
        builder.setView(input);

        // 设置对话框标题
        builder.setTitle(context.getString(R.string.setitemc6));

        // 添加确定按钮
        builder.setPositiveButton(context.getString(R.string.send), new DialogInterface.OnClickListener() {         //添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                String str = input.getText().toString();
                if (!(str == null) && (str.length() > 0)) {

                    str = str.toUpperCase();
                    // Any entry containing SOS after upper-casing, such as "sos,1", is replaced
                    // whole by the fixed string below.
                    if (str.contains("SOS")) {
                        str = "SOS,A,12345678901";
                    }
                    SendTheCMDToDevice(str);
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.cmdtip), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消按钮的响应事件
                dialog.dismiss();
            }
        }).create();// 创建

        builder.show();// 显示对话框
    }

    /**
     * Posts imei and the encrypted password; retCode 1 posts code 407 carrying the data field,
     * another code with a retMsg posts 408, and an empty retMsg, parse error or transport error
     * posts 0. The loading dialog shown here is closed by 408 or 0, or by the command reply after
     * 407.
     */
    private void checkPasswordAction(String imei,String password) {
        mLoadingDialog.show();
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL+"/api/account/password/device/checkPassword")
                .addParam("deviceImei",imei).addParam("password",password)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("getDevDataAction","data="+data);
                        try {
                            JSONObject jsonObject1 = new JSONObject(data);//创建JSONObject,解析jsonstr字符串
                            int retCode = jsonObject1.getInt("retCode");
                            if(retCode==1){
                                String result = jsonObject1.getString("data");


                                Message message = new Message();
                                message.what = 407;
                                message.obj = result;
                                handler.sendMessage(message);

                            }else
                            {
                                String retMsg = jsonObject1.getString("retMsg");
                                if(!TextUtils.isEmpty(retMsg))
                                {
                                    Message message = new Message();
                                    message.what = 408;
                                    message.obj = retMsg;
                                    handler.sendMessage(message);
                                }else
                                {
                                    onErrorAction();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }

                    }

                    @Override
                    public void onError(Call call, int code, String msg) {
                        Log.e("onError","code="+String.valueOf(code)+" errorMsg"+msg);
                        onErrorAction();
                    }
                });


    }

    /**
     * Reads the last cycle from the "lora" preferences (key ModeCMD1_M20_et1, default "1440") into
     * the field; input that Integer.parseInt rejects closes the dialog without saving or sending.
     */
    private void showCycleReportDailog()
    {


        SharedPreferences sp = context.getSharedPreferences("lora", 0);
        String m1Cycle1 = sp.getString("ModeCMD1_M20_et1", "1440");

        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        // 设置对话框标题
        builder.setTitle(context.getString(R.string.CycleReport));
        final View v = View.inflate(context, R.layout.dailogcontent6, null);
        final EditText ZQtv1 = (EditText) v.findViewById(R.id.et1);
        ZQtv1.setText(m1Cycle1);
        builder.setView(v);
        builder.setCancelable(true);

        // 添加确定按钮
        builder.setPositiveButton(context.getString(R.string.send), new DialogInterface.OnClickListener() {         //添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                String m1et1=ZQtv1.getText().toString();
                int cycletime;
                try {
                    cycletime=Integer.parseInt(m1et1);
                } catch (NumberFormatException e) {
                    dialog.dismiss();
                    return;
                }

                // The raw text is saved only after it parses, so the preference always holds an
                // integer string; for 60 the command sent is "Mode,3,60M".
                SharedPreferences sp = context.getSharedPreferences("lora", 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("ModeCMD1_M20_et1", ZQtv1.getText().toString());
                editor.apply();

                String strcmd=String.format("Mode,3,%dM",cycletime);
                SendTheCMDToDevice(strcmd);


                dialog.dismiss();
            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消按钮的响应事件
                dialog.dismiss();
            }
        }).create();// 创建


        // The dialog shown is the one from this second create call on the builder.
        AlertDialog mModifyDialog=builder.create();
        mModifyDialog.show();
    }



    /**
     * Writes the chosen hour and minute labels into tv1 and tv2; the pickers index hourlist and
     * minlist, and the minute picker starts at index 1 (05).
     */
    private void showTimePickerDailog(TextView tv1,TextView tv2)
    {

        final View dialog = View.inflate(context, R.layout.timepicker, null);
        /** 小时 **/
        final NumberPicker hourpicker = (NumberPicker)dialog.findViewById( R.id.hourpicker);
        hourpicker.setMinValue(0);
        hourpicker.setMaxValue(6);
        hourpicker.setValue(0);
        hourpicker.setWrapSelectorWheel(false);
        hourpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourpicker.setDisplayedValues(hourlist);

        /** 分钟 **/
        final NumberPicker minuteicker = (NumberPicker)dialog.findViewById( R.id.minuteicker);
        minuteicker.setMinValue(0);
        minuteicker.setMaxValue(11);
        minuteicker.setValue(1);
        minuteicker.setWrapSelectorWheel(false);
        minuteicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minuteicker.setDisplayedValues(minlist);

        AlertDialog.Builder bulider = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setView( dialog );
        // 设置对话框标题
        bulider.setTitle(context.getString(R.string.zhouqitip1)).setPositiveButton(context.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int m1 = hourpicker.getValue();
                        int m2 = minuteicker.getValue();

                        // Clamps to the 00:05 to 06:00 range: 00:00 becomes 00:05 and any 06:xx
                        // becomes 06:00, so 06:35 is written as 06 and 00.
                        if(m1==0&&m2==0)
                        {
                            m2=1;
                        }
                        if(m1==6)
                        {
                            m2=0;
                        }

                        tv1.setText(hourlist[m1]);
                        tv2.setText(minlist[m2]);
                        Log.e("showTimePickerDailog",hourlist[m1]+":"+minlist[m2]);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog mAirTimePickerDialog = bulider.create();
        mAirTimePickerDialog.show();

    }

    /**
     * Each report dialog gets the imei and this handler and builds itself through createdoilog.
     */
    private void showClockReportDailog()
    {
        new DingShiSetDailog(context,imei,handler).createdoilog();
    }

    private void showMotionReportDailog()
    {
        new DingShiSet2Dailog(context,imei,handler).createdoilog();
    }

    private void showOnlineReportDailog()
    {
        new DingShiSet3Dailog(context,imei,handler).createdoilog();
    }

    /**
     * Accepts names of 1 to 13 characters; "Car1" is sent as "blename,Car1#", while an empty or
     * 14-character name only shows the blenote1 toast.
     */
    private void showBleSetNameDailog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(context);
        input.setHint(context.getString(R.string.BleSetName));
        builder.setView(input);

        // 设置对话框标题
        builder.setTitle(context.getString(R.string.BleSetName));

        // 添加确定按钮
        builder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {         //添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                String str = input.getText().toString();
                if (!(str == null) && (str.length() > 0)&&str.length()<14) {
                    String cmd="blename,"+str+"#";
                    SendTheCMDToDevice(cmd);
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.blenote1), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消按钮的响应事件
                dialog.dismiss();
            }
        }).create();// 创建

        builder.show();// 显示对话框
    }

    /**
     * Input is limited to digits; values from 1 to 255 are accepted, and text that fails to parse
     * (for example an overlong number) becomes 0 and is rejected with the blenote2 toast.
     */
    private void showBleFailSetDailog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(context);
        input.setHint(getString(R.string.blenote2));
        builder.setView(input);

        builder.setTitle(getString(R.string.BleFailSet));

        builder.setMessage(getString(R.string.blenote3));
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        // 添加确定按钮
        builder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {         //添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                String str = input.getText().toString();
                if (!(str == null) && (str.length() > 0)) {

                    int status;
                    try {
                        status=Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                        status=0;
                    }
                    if(status<=0||status>255)
                    {
                        Toast.makeText(context, getString(R.string.blenote2), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        return;
                    }
                    // The typed text is sent, not the parsed number, so leading zeros survive:
                    // "007" is sent as ">blelinkfail,007#".
                    String cmd=">blelinkfail,"+str+"#";
                    SendTheCMDToDevice(cmd);
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.blenote2), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消按钮的响应事件
                dialog.dismiss();
            }
        }).create();// 创建

        builder.show();// 显示对话框
    }


    // 异常处理
    private void onErrorAction()
    {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);

    }

    // 异常处理
    private void onErrorActionWithString(String strMsg) {
        Message message = new Message();
        message.what = 3;
        message.obj = strMsg;
        handler.sendMessage(message);

    }

    /**
     * Returns without a request on an empty imei and shows no loading dialog; on retCode 1 it
     * fills a DevBaseInfo, stores it in curDevBaseInfo and posts 406, otherwise it posts 0.
     */
    private void getBaseInfoAction(String imei)
    {
        if(TextUtils.isEmpty(imei))
        {
            return;
        }
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL+"/api/device/baseInfo/get")
                .addParam("deviceImei",imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {

                        try {
                            JSONObject jsonObject1 = new JSONObject(data);//创建JSONObject,解析jsonstr字符串
                            int retCode = jsonObject1.getInt("retCode");
                            if(retCode==1)
                            {
                                DevBaseInfo devBaseInfo=new DevBaseInfo();
                                JSONObject result=jsonObject1.getJSONObject("result");


                                devBaseInfo.setDeviceImei(result.getString("deviceImei"));
                                // These four fields are read as strings and converted with
                                // Integer.parseInt; a missing key raises JSONException and posts
                                // code 0.
                                devBaseInfo.setIsStation(Integer.parseInt(result.getString("isStation")));
                                devBaseInfo.setProductType(Integer.parseInt(result.getString("productType")));
                                devBaseInfo.setRefillType(Integer.parseInt(result.getString("refillType")));
                                devBaseInfo.setBaseType(Integer.parseInt(result.getString("baseType")));

                                // A JSON null model becomes an empty string and null dates become
                                // 0L, so Viewcellupdate can call contains on the model.
                                if(result.get("model") == JSONObject.NULL)
                                {
                                    devBaseInfo.setModel("");
                                }else
                                {
                                    devBaseInfo.setModel((result.getString("model")));
                                }

                                if(result.get("importDate") == JSONObject.NULL)
                                {
                                    devBaseInfo.setImportDate(0L);
                                }else
                                {
                                    devBaseInfo.setImportDate(result.getLong("importDate"));
                                }

                                if(result.get("platformExpire") == JSONObject.NULL)
                                {
                                    devBaseInfo.setPlatformExpire(0L);
                                }else
                                {
                                    devBaseInfo.setPlatformExpire(result.getLong("platformExpire"));
                                }

                                if(result.get("userExpire") == JSONObject.NULL)
                                {
                                    devBaseInfo.setUserExpire(0L);
                                }else
                                {
                                    devBaseInfo.setUserExpire(result.getLong("userExpire"));
                                }

                                if(result.get("openDate") == JSONObject.NULL)
                                {
                                    devBaseInfo.setOpenDate(0L);
                                }else
                                {
                                    devBaseInfo.setOpenDate(result.getLong("openDate"));
                                }

                                curDevBaseInfo=devBaseInfo;
                                //更新用户指令界面
                                Message message = new Message();
                                message.what = 406;
                                handler.sendMessage(message);

                            }else
                            {
                                onErrorAction();
                            }

                        } catch (JSONException e) {
                            onErrorAction();
                        }

                    }

                    @Override
                    public void onError(Call call, int code, String msg) {
                        Log.e("onError","code="+String.valueOf(code)+" errorMsg"+msg);
                        onErrorAction();
                    }
                });


    }

    //重新调整布局
    private void Viewcellupdate()
    {
        if(this.curDevBaseInfo==null)
        {
            Log.e("SettingGridActivity","Viewcellupdate curDevBaseInfo==null");
            return;
        }
        Log.e("SettingGridActivity","Viewcellupdate 刷新用户指令界面");
        // Clearing first keeps a repeated 406 message from duplicating cells.
        this.mGroupList1.clear();

        // With baseType 0 the M20 test runs before ZL02/ZL03, so a model containing both gets the
        // M20 cells; any other model gets only the online mode cell.
        if(this.curDevBaseInfo.getBaseType()==0)
        {
            if(curDevBaseInfo.getModel().contains("M20"))
            {
                this.mGroupList1.add(new SetCellData(getString(R.string.setitemm1),R.drawable.seticon1, SetCellType.ModeCMD1_M20));               //新建要显示第一个Cell
                this.mGroupList1.add(new SetCellData(getString(R.string.setitemm11),R.drawable.seticon2, SetCellType.ModeCMD23_10));               //新建要显示第二个Cell
            }else if(curDevBaseInfo.getModel().contains("ZL02")||curDevBaseInfo.getModel().contains("ZL03"))
            {
                this.mGroupList1.add(new SetCellData(getString(R.string.setitemm1),R.drawable.seticon1, SetCellType.ModeCMD1_Online));               //新建要显示第一个Cell
                this.mGroupList1.add(new SetCellData(getString(R.string.setitemm11),R.drawable.seticon2, SetCellType.ModeCMD23_10));               //新建要显示第二个Cell
            }else
            {
                this.mGroupList1.add(new SetCellData(getString(R.string.setitemm1),R.drawable.seticon1, SetCellType.ModeCMD1_Online));               //新建要显示第一个Cell
            }


        }else if(isOfflineOneTimeType(curDevBaseInfo.getModel()))
        {

            this.mGroupList1.add(new SetCellData(getString(R.string.ClockReport),R.drawable.seticon3, SetCellType.ClockReport));               //新建要显示第一个Cell
            this.mGroupList1.add(new SetCellData(getString(R.string.CycleReport),R.drawable.gridu1, SetCellType.CycleReport));

        }else {
            this.mGroupList1.add(new SetCellData(getString(R.string.setitemm1),R.drawable.seticon1, SetCellType.ModeCMD1_Offline));               //新建要显示第一个Cell
            this.mGroupList1.add(new SetCellData(getString(R.string.CycleReport),R.drawable.gridu1, SetCellType.CycleReport));
            this.mGroupList1.add(new SetCellData(getString(R.string.setitemm2),R.drawable.seticon2, SetCellType.ModeCMD2));
        }

        this.mGroupList2.clear();

        // Only productType 1 gets Bluetooth cells: the name query always, plus name setting when
        // baseType is 0 or the link-fail setting otherwise.
        if(this.curDevBaseInfo.getProductType()==1)
        {
            this.mGroupList2.add(new SetCellData(getString(R.string.BleGetName),R.drawable.seticon17, SetCellType.BleGetName));               //新建要显示第一个Cell
            if(this.curDevBaseInfo.getBaseType()==0) {
                this.mGroupList2.add(new SetCellData(getString(R.string.BleSetName), R.drawable.gridu9, SetCellType.BleSetName));               //新建要显示第二个Cell
            }else
            {
                this.mGroupList2.add(new SetCellData(getString(R.string.BleFailSet), R.drawable.seticon16, SetCellType.BleFailSet));               //新建要显示第二个Cell
            }



        }

        if(isNeedDeviceType(curDevBaseInfo.getModel()))
        {
            this.mGroupList2.add(new SetCellData(getString(R.string.CarLock),R.drawable.seticon14, SetCellType.CarLock));
            this.mGroupList2.add(new SetCellData(getString(R.string.CarUnlock),R.drawable.seticon15, SetCellType.CarUnlock));
        }

        if(curDevBaseInfo.getModel().contains("SF03"))
        {
            this.mGroupList2.add(new SetCellData(getString(R.string.CarForcelock), R.drawable.gridu5, SetCellType.CarForcelock));
        }


        // Restart is added last in every case, so grid 2 always ends with the password-gated
        // restart cell.
        this.mGroupList2.add(new SetCellData(getString(R.string.setitema5),R.drawable.seticon5, SetCellType.OpenRestart));

        //通知数据更新
        mAdapter.setDataList(mGroupList1);
        // Grid 3 keeps the list built in initDataSet and is not refreshed here.
        mAdapter2.setDataList(mGroupList2);


    }

    /**
     * Substring match against the listed codes, so a model such as "XU90" matches "U9"; an empty
     * or null model returns false.
     */
    private boolean isNeedDeviceType(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        ArrayList<String> array = new ArrayList<>();
        String[] str = {"U9", "ZT06", "E06","DM06","EG10","GS02","E08","U9N","ZL03","GY10E","ZL22","A22","ZL06","A03"};
        Collections.addAll(array, str);
        boolean flag = false;
        for (int i = 0; i < array.size(); i++) {
            String newModel = array.get(i);
            if (model.contains(newModel)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Same substring test for the one-time offline codes: "ZL09-B" matches ZL09, while "ZL03"
     * matches none and returns false.
     */
    private boolean isOfflineOneTimeType(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        ArrayList<String> array = new ArrayList<>();
        String[] str = {"ZL01", "ZL09", "ZT09","TN09"};
        Collections.addAll(array, str);
        boolean flag = false;
        for (int i = 0; i < array.size(); i++) {
            String newModel = array.get(i);
            if (model.contains(newModel)) {
                flag = true;
                break;
            }
        }
        return flag;
    }



}
