/*
 * Builds the settings screen for one device, identified by the "imei" intent extra, as three grids
 * of command cells. Tapping a cell opens another screen, opens an input dialog, or posts a text
 * command to the server's send-command endpoint. Network callbacks never touch views directly;
 * they post numbered messages to the shared handler, which closes the loading dialog and shows
 * results on the thread that created the activity. On start it fetches the device's base info, and
 * message 406 rebuilds the second grid to suit the product type, base type and model. Lock,
 * unlock, force-lock and restart are gated: the password is checked server-side first, and the
 * chosen action is held in checktype until the check answers.
 */
package com.dravenex.carsafe;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.carsafe.customcontrol.SettingGridViewAdapter;
import com.dravenex.carsafe.databinding.SettingNormalPageBinding;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.SetCellData;
import com.dravenex.carsafe.model.SetCellType;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AESUtils;
import com.dravenex.carsafe.tools.DingShiSet2Dailog;
import com.dravenex.carsafe.tools.DingShiSet3Dailog;
import com.dravenex.carsafe.tools.DingShiSetDailog;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.ModeSetTypeDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the back button, so onClick must check the view id before
 * acting.
 */
public class SettingGridActivity extends BaseActivity implements View.OnClickListener  {

    /**
     * View binding for the settings layout; it holds the back button and the three grid views
     * wired up in onCreate.
     */
    private SettingNormalPageBinding binding;

    /**
     * One adapter per grid; the second is fed a new list by Viewcellupdate once device info
     * arrives, so it must stay the same instance the grid was given.
     */
    private SettingGridViewAdapter mAdapter;
    private SettingGridViewAdapter mAdapter2;
    private SettingGridViewAdapter mAdapter3;

    /**
     * Stays null until getBaseInfoAction succeeds; Viewcellupdate checks for null and does nothing
     * in that case.
     */
    private DevBaseInfo curDevBaseInfo;

    private String  imei ;

    /**
     * Cell lists behind the three grids; the click listeners index into these same lists by
     * position, so list order must match what each adapter shows.
     */
    ArrayList<SetCellData> mGroupList1;
    ArrayList<SetCellData> mGroupList2;
    ArrayList<SetCellData> mGroupList3;

    /**
     * Set at field initialisation to the activity itself, so dialogs, toasts and adapters built
     * from it are tied to this activity's lifetime.
     */
    private Context context = this;

    /**
     * Shared by every request; it is shown when a password check or command starts and dismissed
     * only through the handler's error and result branches.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Written by the grid click before the password dialog opens and read later in handler case
     * 407; it is never reset, and the initial -1 matches no branch, so a 407 with nothing chosen
     * sends nothing.
     */
    private int checktype = -1;  // 3 重启   4 上锁  5 解锁  6 强制上锁


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated and all three grids are filled before setContentView, so the
        // screen first shows the default cell lists.
        binding = SettingNormalPageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);

        initDataSet();

        initGridView1();

        initGridView2();

        initGridView3();

        setContentView(binding.getRoot());


        // The imei is read after the listeners are attached; that is fine because each listener
        // reads the field only when a cell is tapped.
        Bundle extras = getIntent().getExtras();
        imei = extras.getString("imei", "");

        // Starts the async base-info fetch; when it succeeds, message 406 replaces the second
        // grid's cells, and a blank imei skips the fetch so the defaults stay.
        getBaseInfoAction(imei);

    }


    /**
     * Fills the three lists with fixed default cells; only the first and third stay as built here,
     * while the second is rebuilt once device info is known.
     */
    private void initDataSet(){

        mGroupList1 = new ArrayList<>();
        mGroupList2 = new ArrayList<>();
        mGroupList3 = new ArrayList<>();

        // First grid: change password, geofence, detail, restart and command list. All of these
        // open other activities except restart, which goes through the password check.
        mGroupList1.add(new SetCellData(getString(R.string.setitema4), R.drawable.gridm4, SetCellType.OpenChangePassword));
        mGroupList1.add(new SetCellData(getString(R.string.setitema1),R.drawable.gridm1,SetCellType.OpenFenceSet));
        mGroupList1.add(new SetCellData(getString(R.string.detail),R.drawable.gridm2,SetCellType.OpenDetail));
        mGroupList1.add(new SetCellData(getString(R.string.setitema5),R.drawable.gridm5,SetCellType.OpenRestart));
        mGroupList1.add(new SetCellData(getString(R.string.setitema6),R.drawable.gridm6,SetCellType.OpenCmdList));

        mGroupList3.add(new SetCellData(getString(R.string.setitemc1),R.drawable.gridc1, SetCellType.CmdVersion));
        mGroupList3.add(new SetCellData(getString(R.string.setitemc2),R.drawable.gridc2, SetCellType.CmdParam));
        mGroupList3.add(new SetCellData(getString(R.string.setitemc3),R.drawable.gridc3, SetCellType.CmdStatus));

        mGroupList3.add(new SetCellData(getString(R.string.setitemb3),R.drawable.gridu3, SetCellType.CmdLocation));
        mGroupList3.add(new SetCellData(getString(R.string.setitemc6),R.drawable.gridc6, SetCellType.CmdCustom));


        // Only motion and online reports appear by default; the cycle, clock, Bluetooth and
        // car-lock cells are added later by Viewcellupdate.
        mGroupList2.add(new SetCellData(getString(R.string.MotionReport),R.drawable.gridu1, SetCellType.MotionReport));
        mGroupList2.add(new SetCellData(getString(R.string.OnlineReport),R.drawable.gridu2, SetCellType.OnlineReport));



    }

    /**
     * Maps taps on the main grid to screens by cell type rather than by position, so reordering
     * the list in initDataSet needs no change here.
     */
    private void initGridView1(){
        mAdapter = new SettingGridViewAdapter(context);
        mAdapter.setDataList(mGroupList1);
        binding.mainGridview.setAdapter(mAdapter);
        binding.mainGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick1",""+position);
                // The position is looked up in mGroupList1, the same list the adapter was given,
                // so the tapped cell and its type match.
                SetCellData groupData = mGroupList1.get(position);
                switch (groupData.getCellType()){
                    case OpenChangePassword:{
                        Intent intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.putExtra("type", 1);
                        intent.setClass(SettingGridActivity.this , ChangePasswordActivity.class);
                        startActivity(intent);
                    }
                    break;
                    // Restart has no screen of its own: checktype 3 is recorded, and handler case
                    // 407 sends "RESET" only after the password check succeeds.
                    case OpenRestart:
                        checktype = 3;
                        checkPassWordCMD();
                        break;

                    case OpenFenceSet:{
                        Intent intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.putExtra("type", 0);
                        intent.setClass(SettingGridActivity.this , FenceListActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case OpenDetail:{
                        Intent intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.putExtra("type", 0);
                        intent.setClass(SettingGridActivity.this , DetailActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case OpenCmdList:{
                        Intent intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.setClass(SettingGridActivity.this , CmdCheckActivity.class);
                        startActivity(intent);
                    }
                    break;

                    default:break;

                }
            }
        });
    }

    /**
     * Handles the device-specific grid; many of these cases fire only after Viewcellupdate has
     * added their cells.
     */
    private void initGridView2(){
        mAdapter2 = new SettingGridViewAdapter(context);
        mAdapter2.setDataList(mGroupList2);
        binding.itemGridview2.setAdapter(mAdapter2);
        binding.itemGridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick2",""+position);
                SetCellData groupData = mGroupList2.get(position);
                switch (groupData.getCellType()){
                    case MotionReport:
                        showMotionReportDailog();
                        break;
                    case CycleReport:
                        showCycleReportDailog();
                        break;
                    case ClockReport:
                        showClockReportDailog();
                        break;

                    case OnlineReport:
                        showOnlineReportDailog();
                        break;

                    // Reading the Bluetooth name sends a fixed command with no dialog; the
                    // device's reply comes back as the command result dialog.
                    case BleGetName:
                        SendTheCMDToDevice("blename#");
                        break;
                    case BleSetName:
                        showBleSetNameDailog();
                        break;
                    case BleFailSet:
                        showBleFailSetDailog();
                        break;
                    // Lock, unlock and force-lock share the password flow; they differ only in the
                    // checktype value that case 407 turns into a relay command.
                    case CarLock:
                        checktype = 4;
                        checkPassWordCMD();
                        break;

                    case CarUnlock:
                        checktype = 5;
                        checkPassWordCMD();
                        break;
                    case CarForcelock:
                        checktype = 6;
                        checkPassWordCMD();
                        break;
                    default:break;

                }
            }
        });
    }

    /**
     * Query grid: four cells send fixed command strings straight away, and the custom cell opens a
     * free-text dialog.
     */
    private void initGridView3(){
        mAdapter3 = new SettingGridViewAdapter(context);
        mAdapter3.setDataList(mGroupList3);
        binding.itemGridview3.setAdapter(mAdapter3);
        binding.itemGridview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick3",""+position);
                SetCellData groupData = mGroupList3.get(position);
                switch (groupData.getCellType()){
                    case CmdVersion:
                        SendTheCMDToDevice("VERSION");
                        break;
                    case CmdParam:
                        SendTheCMDToDevice("PARAM");
                        break;
                    case CmdStatus:
                        SendTheCMDToDevice("STATUS");
                        break;
                    case CmdLocation:
                        SendTheCMDToDevice("123");
                        break;
                    // Custom commands go through sendCMD, which uppercases the text before
                    // sending.
                    case CmdCustom:
                        sendCMD();
                        break;

                    default:break;

                }
            }
        });
    }

    /**
     * Only the back button is registered with this listener; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_back) {
            finish();

        }
    }

    /**
     * Every command from the grids goes through here, always as an online command (isOfflineCmd
     * false).
     */
    private void SendTheCMDToDevice(String cmd) {
        Log.e("SendTheCMDToDevice","cmd="+cmd);
        setCmdAction(cmd,false);
    }

    /**
     * Asks for the device password and posts it as message 1407. The handler encrypts it and calls
     * checkPasswordAction, whose success (407) triggers the command stored in checktype.
     */
    private void checkPassWordCMD() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(this);
        input.setHint(context.getString(R.string.hit2));

        // 输入框作为弹出框的Content
        builder.setView(input);
        builder.setTitle(context.getString(R.string.checkpw));

        // 设置按钮
        builder.setPositiveButton(context.getString(R.string.check), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The raw text is passed on unchanged; encryption happens only in handler case
                // 1407.
                String mpassword = input.getText().toString();
                if(!TextUtils.isEmpty(mpassword)) {
                    Log.e("checkPassWordCMD", "mpassword entered");
                    Message message = new Message();
                    message.what = 1407;
                    message.obj = mpassword;
                    handler.sendMessage(message);
                    dialog.dismiss();
                }
                else {
                    // An empty entry shows the hint as a toast and closes the dialog without any
                    // request, so checktype keeps its value until the next tap.
                    Toast.makeText(context, context.getString(R.string.hit2), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * Posts one command for the current imei and shows the loading dialog. Every outcome reaches
     * the handler: 1 for success text, 3 for a known error message, 0 for a failure with no
     * message.
     */
    private void setCmdAction(String cmdstr ,Boolean isoffline){
        mLoadingDialog.show();
        Log.e("setCmdAction","content:"+cmdstr+" imei:"+imei);
        // isoffline is sent as the text "true" or "false"; checkUppercase is always "false", so
        // the server gets the command as typed.
        OkHttpUtils.builder()
                .url("https://www.devicecloud.example/api/device/command/sendCmd")
                .addParam("deviceImei", imei)
                .addParam("cmdContent", cmdstr)
                .addParam("checkUppercase", String.valueOf(false))
                .addParam("isOfflineCmd", String.valueOf(isoffline))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("getDevDataAction","data="+data);
                        try {
                            JSONObject result = new JSONObject(data);
                            int retCode= result.getInt("retCode");
                            // Either 200 or 1 counts as success, and the "result" string is what
                            // gets shown.
                            if(retCode==200||retCode==1){
                                String temp = result.getString("result");
                                String temp2 = result.getString("retMsg");
                                String str = temp;
                                // When result is exactly "success:" and retMsg is non-empty,
                                // retMsg is shown instead; e.g. result "success:" with retMsg "OK"
                                // shows "OK".
                                if(temp.equals("success:")&& !TextUtils.isEmpty(temp2)){
                                    str = temp2;
                                }

                                Message message = new Message();
                                message.what = 1;
                                message.obj = str;
                                handler.sendMessage(message);
                            }else if(retCode==11000){
                                onErrorActionWithString(getString(R.string.cmdtip11000));
                            }else if(retCode==11001){
                                onErrorActionWithString(getString(R.string.cmdtip11001));
                            }else if(retCode==11002){
                                onErrorActionWithString(getString(R.string.cmdtip11002));
                            }else if(retCode==11003){
                                onErrorActionWithString(getString(R.string.cmdtip11003));
                            }else if(retCode==11004){
                                onErrorActionWithString(getString(R.string.cmdtip11004));
                            }else {
                                // For any other code, a non-empty retMsg is shown as message 3; an
                                // empty one falls back to the generic error toast.
                                String str = result.getString("retMsg");
                                // 错误
                                if (!TextUtils.isEmpty(str)) {
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = str;
                                    handler.sendMessage(message);
                                } else {
                                    onErrorAction();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError","code="+String.valueOf(errorCode)+" errorMsg"+errorMsg);
                        onErrorAction();
                    }
                });

    }

    /**
     * Message 0 closes the loading dialog and shows the generic data-error toast; no text is
     * attached.
     */
    private void onErrorAction(){
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Reuses message 3 so a local error text is shown in the same tip dialog as a server error
     * message.
     */
    private void onErrorActionWithString(String str){
        Message message = new Message();
        message.what = 3;
        message.obj = str;
        handler.sendMessage(message);
    }

    /**
     * Server text is passed through Constant.CMDAskformate before it goes into the tip dialog, so
     * raw replies may look different on screen.
     */
    protected void show_dialog(String strrecv) {
        String str = Constant.CMDAskformate(strrecv);
        TipDialog userConfirmDialog = new TipDialog(
                context, getString(R.string.tip0), str);
        userConfirmDialog.show();
    }

    /**
     * Unlike SendTheCMDToDevice, commands confirmed in this dialog are sent with isOfflineCmd
     * true.
     */
    private void showModeSetTypeDialog(Context context, String cmd, int modetype1) {
        ModeSetTypeDialog dialog = new ModeSetTypeDialog(context, cmd, modetype1);
        dialog.setOnSureButtonClickListener(new ModeSetTypeDialog.OnSureButtonClickListener() {
            @Override
            public void onClick(int aMode, String cmdstr) {
                Log.e("showModeSetTypeDialog","cmdstr="+cmdstr);
                setCmdAction(cmdstr,true);
            }
        });
        dialog.show();
    }

    /**
     * Null-checked because handler messages can in principle arrive before onCreate has created
     * the dialog.
     */
    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Free-text command dialog; the input is uppercased, and any text containing "SOS" is replaced
     * by one fixed command string.
     */
    private void sendCMD() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(this);
        //输入框提示内容
        input.setHint(context.getString(R.string.cmdtip));

        // 输入框作为弹出框的Content
        builder.setView(input);
        builder.setTitle(context.getString(R.string.setitemc6));

        // 设置按钮
        builder.setPositiveButton(context.getString(R.string.send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String cmdstr = input.getText().toString();

                if(cmdstr!=null&&cmdstr.length()>0) {

                    // Uppercasing means "version" is sent as "VERSION". The containment check
                    // below runs on this uppercased copy, so "sos" matches too.
                    String str = cmdstr.toUpperCase();
                    String resultstr = str;
                    if(str.contains("SOS"))
                    {
                        resultstr = "SOS,A,12345678901";
                    }
                    SendTheCMDToDevice(resultstr);
                    dialog.dismiss();
                }
                else {
                    Toast.makeText(context, context.getString(R.string.cmdtip), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * Checks the entered password against the server with the imei passed in. retCode 1 posts 407
     * to run the held action, other codes post 408 with retMsg, and failures post 0.
     */
    private void checkPasswordAction(String imei ,String password){
        mLoadingDialog.show();

        // Uses the configurable server base URL, unlike setCmdAction, whose endpoint is fixed.
        String  server = PublicVarClass.sharedCenter().TServerURL;

        OkHttpUtils.builder()
                .url(server+"/api/account/password/device/checkPassword")
                .addParam("deviceImei", imei)
                .addParam("password", password)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("getDevDataAction","data="+data);
                        try {
                            JSONObject result = new JSONObject(data);
                            int retCode= result.getInt("retCode");
                            // On success the loading dialog stays open, because case 407 starts
                            // the command request, whose result closes it.
                            if(retCode==1){
                                String str = result.getString("data");

                                Message message = new Message();
                                message.what = 407;
                                message.obj = str;
                                handler.sendMessage(message);
                            }else {
                                // Any message text, whatever it says, becomes 408, which shows the
                                // fixed password-error text instead of retMsg itself.
                                String str = result.getString("retMsg");
                                // 错误
                                if (!TextUtils.isEmpty(str) ) {
                                    Message message = new Message();
                                    message.what = 408;
                                    message.obj = str;
                                    handler.sendMessage(message);
                                } else {
                                    onErrorAction();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError","code="+String.valueOf(errorCode)+" errorMsg"+errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Sets the cycle reporting interval; tapping the content opens the time picker, which writes
     * the chosen hour and minutes into the two text views.
     */
    private void showCycleReportDailog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle(context.getString(R.string.CycleReport));
        View view = View.inflate(context, R.layout.setzhouqidailog, null);
        TextView ZQ = (TextView) view.findViewById(R.id.tv2);
        final TextView ZQ2 = (TextView) view.findViewById(R.id.tv4);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDailog(ZQ, ZQ2);
            }
        });

        builder.setView(view);
        builder.setCancelable(true);

        builder.setPositiveButton(context.getString(R.string.send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The interval is read from the text views in minutes; e.g. "02" and "30" give
                // 2*60+30 = 150, sent as "Mode,3,150M".
                int min = Integer.parseInt(ZQ.getText().toString())*60+ Integer.parseInt(ZQ2.getText().toString());
                String cmd = String.format("Mode,3,%dM",min);
                SendTheCMDToDevice(cmd);
                dialog.dismiss();
            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        // The send button reads the text views when it is pressed, so whatever the picker last
        // wrote is what gets sent.
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    /**
     * 显示时间选择器
     *
     */
    private String[] hourlist = {"00", "01", "02", "03", "04", "05", "06"};
    /**
     * Display labels for the pickers: the picker value is an index into these arrays, so hours run
     * 0 to 6 and minutes go in steps of 5 (index 1 is "05").
     */
    private String[] minlist = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};

    /**
     * Lets the user pick an interval from 00:05 up to 06:00 and writes the labels back into the
     * caller's two text views.
     */
    private void showTimePickerDailog(TextView ZQ, TextView ZQ2) {

        View view = View.inflate(context, R.layout.timepicker, null);

        final NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.hourpicker);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(6);
        hourPicker.setValue(0);
        hourPicker.setWrapSelectorWheel(false);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setDisplayedValues(hourlist);

        final NumberPicker minuteicker = (NumberPicker) view.findViewById(R.id.minuteicker);
        minuteicker.setMinValue(0);
        minuteicker.setMaxValue(11);
        // Minutes start at index 1 ("05") so the default choice is 00:05 rather than 00:00.
        minuteicker.setValue(1);
        minuteicker.setWrapSelectorWheel(false);
        minuteicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minuteicker.setDisplayedValues(minlist);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setView(view);
        builder.setTitle(context.getString(R.string.zhouqitip1))
                .setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        int i = hourPicker.getValue();
                        int j = minuteicker.getValue();

                        // A zero interval is not allowed: 00:00 becomes 00:05, the smallest value.
                        if (i == 0 && j == 0) j = 1;
                        // Six hours is the ceiling: choosing 06 forces the minutes to 00, so e.g.
                        // 06:30 is stored as 06:00 (360 minutes).
                        if(i==6) j=0;

                        ZQ.setText(hourlist[i]);
                        ZQ2.setText(minlist[j]);

                        Log.e("showTimePickerDailog",hourlist[i]+":"+minlist[j]);

                        dialog.cancel();
                    }
                })

                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }


    /**
     * The clock, motion and online report dialogs each receive the imei and the shared handler, so
     * they can post messages back to this activity.
     */
    private void showClockReportDailog() {
        new DingShiSetDailog(context,imei,handler).createdoilog();

    }

    private void showMotionReportDailog() {
        new DingShiSet2Dailog(context,imei,handler).createdoilog();

    }

    private void showOnlineReportDailog() {
        new DingShiSet3Dailog(context,imei,handler).createdoilog();

    }

    /**
     * Sets the Bluetooth name; only names of 1 to 13 characters are sent, as "blename,<name>#".
     */
    private void showBleSetNameDailog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(this);
        //输入框提示内容
        input.setHint(context.getString(R.string.BleSetName));

        // 输入框作为弹出框的Content
        builder.setView(input);
        builder.setTitle(context.getString(R.string.BleSetName));

        // 设置按钮
        builder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String cmdstr = input.getText().toString();

                // A name of 14 or more characters, or an empty one, shows a toast and sends
                // nothing; e.g. "CAR01" sends "blename,CAR01#".
                if(cmdstr!=null&&cmdstr.length()>0&&cmdstr.length()<14) {
                    String resultstr = "blename,"+cmdstr+"#";
                    SendTheCMDToDevice(resultstr);
                    dialog.dismiss();
                }
                else {
                    Toast.makeText(context, context.getString(R.string.blenote1), Toast.LENGTH_SHORT).show();

                    dialog.dismiss();
                }

            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * Sets the Bluetooth link-fail value; only numbers from 1 to 255 are sent.
     */
    private void showBleFailSetDailog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        final EditText input = new EditText(this);
        //输入框提示内容
        input.setHint(getString(R.string.blenote2));

        // 输入框作为弹出框的Content
        builder.setView(input);
        builder.setTitle(getString(R.string.BleFailSet));
        builder.setMessage(getString(R.string.blenote3));

        // The number-only keyboard limits the input but does not bound its size, so parsing and
        // the range check below are still needed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 设置按钮
        builder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String cmdstr = input.getText().toString();

                if(cmdstr!=null&&cmdstr.length()>0) {
                    int num;
                    // Text too long for an int throws NumberFormatException; it is mapped to 0 so
                    // it fails the range check like "0" does.
                    try {
                        num = Integer.parseInt(cmdstr);
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                    // The original text is sent, not the parsed number, so "007" passes as 7 but
                    // is sent as ">blelinkfail,007#"; "256" is rejected.
                    if(num>0&&num<=255) {
                        String resultstr = ">blelinkfail,"+cmdstr+"#";
                        SendTheCMDToDevice(resultstr);
                        dialog.dismiss();
                    }else {
                        Toast.makeText(context, getString(R.string.blenote2), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                }
                else {
                    Toast.makeText(context, context.getString(R.string.blenote2), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create();
        builder.show();
    }

    /**
     * Fetches the device's base info, stores it in curDevBaseInfo and posts 406 to rebuild the
     * second grid; errors post 0.
     */
    private void getBaseInfoAction(String imeistr){
        // A blank imei makes no request, so the second grid keeps its defaults.
        if (TextUtils.isEmpty(imeistr)) {
            return;
        }

        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL + "/api/device/baseInfo/get")
                .addParam("deviceImei", imeistr)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {

                        try {
                            JSONObject result = new JSONObject(data);
                            int retCode;
                            retCode = result.getInt("retCode");
                            // Only retCode 1 is accepted here, unlike setCmdAction, which also
                            // accepts 200.
                            if (retCode == 1) {
                                DevBaseInfo temp = new DevBaseInfo();
                                JSONObject itemdata = result.getJSONObject("result");
                                temp.setDeviceImei(itemdata.getString("deviceImei"));
                                // These four numeric fields arrive as strings and are parsed; a
                                // non-numeric value throws NumberFormatException, which the
                                // JSONException catch does not handle.
                                temp.setIsStation(Integer.parseInt(itemdata.getString("isStation")));
                                temp.setProductType(Integer.parseInt(itemdata.getString("productType")));
                                temp.setRefillType(Integer.parseInt(itemdata.getString("refillType")));
                                temp.setBaseType(Integer.parseInt(itemdata.getString("baseType")));

                                // JSON null becomes "" for model and 0 for the dates, so later
                                // checks such as model.contains(...) never see null from this
                                // path.
                                if(itemdata.get("model")== JSONObject.NULL){
                                    temp.setModel("");
                                }else{
                                    temp.setModel(itemdata.getString("model"));
                                }

                                if(itemdata.get("importDate")== JSONObject.NULL){
                                    temp.setImportDate(0);
                                }else{
                                    temp.setImportDate(itemdata.getLong("importDate"));
                                }

                                if(itemdata.get("platformExpire")== JSONObject.NULL){
                                    temp.setPlatformExpire(0);
                                }else{
                                    temp.setPlatformExpire(itemdata.getLong("platformExpire"));
                                }

                                if(itemdata.get("userExpire")== JSONObject.NULL){
                                    temp.setUserExpire(0);
                                }else{
                                    temp.setUserExpire(itemdata.getLong("userExpire"));
                                }

                                if(itemdata.get("openDate")== JSONObject.NULL){
                                    temp.setOpenDate(0);
                                }else{
                                    temp.setOpenDate(itemdata.getLong("openDate"));
                                }

                                // The field is set before 406 is posted, so Viewcellupdate reads
                                // the new value.
                                curDevBaseInfo = temp;

                                Message message = new Message();
                                message.what = 406;
                                handler.sendMessage(message);

                            } else {
                                // 错误
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError","code="+String.valueOf(errorCode)+" errorMsg"+errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Rebuilds the second grid's cells from curDevBaseInfo. E.g. base type 1, product type 1 and
     * model "ZT06" give: motion, cycle, clock, online, Bluetooth get-name, Bluetooth fail-set,
     * lock, unlock.
     */
    private void Viewcellupdate() {

        if(curDevBaseInfo==null){
            Log.e("SettingGridActivity","Viewcellupdate curDevBaseInfo==null");
        }else {
            Log.e("SettingGridActivity","Viewcellupdate 刷新用户指令界面");
            // The same list the click listener indexes is cleared and refilled, so taps keep
            // matching the displayed cells.
            mGroupList2.clear();
            mGroupList2.add(new SetCellData(getString(R.string.MotionReport),R.drawable.gridu1, SetCellType.MotionReport));
            // Cycle and clock reports appear only when the base type is 1.
            if(curDevBaseInfo.getBaseType()==1){
                mGroupList2.add(new SetCellData(getString(R.string.CycleReport),R.drawable.gridu11, SetCellType.CycleReport));
                mGroupList2.add(new SetCellData(getString(R.string.ClockReport),R.drawable.gridu12, SetCellType.ClockReport));
            }
            mGroupList2.add(new SetCellData(getString(R.string.OnlineReport),R.drawable.gridu2, SetCellType.OnlineReport));

            if(curDevBaseInfo.getProductType()==1){
                mGroupList2.add(new SetCellData(getString(R.string.BleGetName),R.drawable.gridu8, SetCellType.BleGetName));

                // For Bluetooth products, base type 0 gets set-name; any other base type gets the
                // link-fail setting.
                if(curDevBaseInfo.getBaseType()==0){
                    mGroupList2.add(new SetCellData(getString(R.string.BleSetName),R.drawable.gridu9, SetCellType.BleSetName));

                }else {
                    mGroupList2.add(new SetCellData(getString(R.string.BleFailSet),R.drawable.gridu10, SetCellType.BleFailSet));
                }
            }

            // Lock and unlock are offered for models whose name contains one of the listed model
            // codes.
            if (isNeedDeviceType(curDevBaseInfo.getModel())) {
                mGroupList2.add(new SetCellData(getString(R.string.CarLock),R.drawable.gridu5, SetCellType.CarLock));

                mGroupList2.add(new SetCellData(getString(R.string.CarUnlock),R.drawable.gridu6, SetCellType.CarUnlock));
            }

            // Force-lock is a separate check; a model containing "SF03" gets only force-lock,
            // since "SF03" is not in isNeedDeviceType's list.
            if (curDevBaseInfo.getModel().contains("SF03")) {
                mGroupList2.add(new SetCellData(getString(R.string.CarForcelock),R.drawable.gridu5, SetCellType.CarForcelock));
            }

            // The adapter is given the list again after the changes so the grid picks up the new
            // cells.
            mAdapter2.setDataList(mGroupList2);

        }

    }

    /**
     * Returns true when the model text contains any listed code as a substring; e.g. "U9N-PRO"
     * matches through "U9" before "U9N" is reached. Empty text returns false.
     */
    private boolean isNeedDeviceType(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) {
            return false;
        }

        List<String> DeviceList = new ArrayList<>();
        Collections.addAll(DeviceList, "U9", "ZT06", "E06", "DM06", "EG10", "GS02", "E08", "U9N", "ZL03", "GY10E");

        boolean needfound = false;
        for (int i = 0; i < DeviceList.size(); i++) {
            if (deviceType.contains(DeviceList.get(i))) {
                needfound = true;
                break;
            }
        }
        return needfound;
    }

    /**
     * Receives every network result and dialog event as a message code and runs the UI work on the
     * thread that built the activity, here the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Generic failure from any request: closes the loading dialog and shows the fixed
                // error toast.
                case 0:
                    // 错误
                    closeLoadingDialog();
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();

                    break;
                case 1:
                    closeLoadingDialog();
                    show_dialog(msg.obj.toString());
                    break;
                // Sends the message text as a command. Nothing in this class posts what 2; the
                // handler is handed to the three report dialogs.
                case 2:{
                    SendTheCMDToDevice(msg.obj.toString());
                }
                break;
                case 3:{
                    closeLoadingDialog();
                    show_dialog(msg.obj.toString());
                }
                    break;
                case 406:
                    Viewcellupdate();
                    break;

                // The password was accepted: checktype chooses the command (3 sends "RESET", 4
                // "RELAY,1", 5 "RELAY,0", 6 "RELAYFORCE,1"), and that request's result closes the
                // loading dialog.
                case 407:{
                    if (checktype == 4) {
                        SendTheCMDToDevice("RELAY,1");
                    } else if (checktype == 5) {
                        SendTheCMDToDevice("RELAY,0");
                    } else if (checktype == 3) {
                        SendTheCMDToDevice("RESET");
                    } else if (checktype == 6) {
                        SendTheCMDToDevice("RELAYFORCE,1");
                    }

                }
                break;
                // The password typed in checkPassWordCMD is encrypted with
                // AESUtils.encryptByTimeKet before it is sent for checking.
                case 1407:{
                    String pw = AESUtils.encryptByTimeKet(msg.obj.toString());

                    checkPasswordAction(imei,pw);
                }
                break;
                // The server rejected the password: the loading dialog closes and the fixed
                // password-error text is shown, and no command is sent.
                case 408:{
                    closeLoadingDialog();
                    show_dialog(getString(R.string.passworderror));
                }
                break;

                default:
                    break;
            }
        }
    };



}
