/*
 * Runs the sign-in screen. onCreate restores the last account, the remember/auto-login flags and a
 * list of saved accounts from the "lora" preferences, then rpermissions shows the first-run
 * privacy dialog, auto-logs in, or asks about notifications. Login, tourist login and the
 * forgot-password lookup all send asynchronous requests whose callbacks reach updateUI, which
 * switches on an integer code on the UI thread. A successful login stores the session in
 * PublicVarClass and hands over to TabViewActivity through OpenTabView. The saved-account dropdown
 * is built on first window focus and reports row selection and deletion back through
 * handleMessage, and scanning a code fills the account field once camera permission is granted.
 */
package com.dravenex.carsafe;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.alarm.accountinfo.AccountInfoClass;
import com.dravenex.carsafe.alarm.accountinfo.ForgetPasswordActivity;
import com.dravenex.carsafe.chargemodule.VipActivity;
import com.dravenex.carsafe.customcontrol.OptionsAdapter;
import com.dravenex.carsafe.model.LoginNoClass;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AESUtils;
import com.dravenex.carsafe.tools.LanguageUtil;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.MYJSONObject;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.PermissonDialog;
import com.dravenex.carsafe.tools.PrivacyPolicyDialog;
import com.dravenex.carsafe.tools.aika.AMapReverseGeocoderEx;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PageLoginActivity extends Activity  implements Handler.Callback {

    private EditText account_tv = null;
    private EditText password_tv = null;
    private Button login_button = null;
    private Button btlangauge = null;
    private Button bttouristlogin = null;
    private Button btfogetpassword = null;
    private ImageView btscan = null;

    // 选择账户密码的popuWindow
    private PopupWindow selectPopupWindow = null;
    private OptionsAdapter optionsAdapter = null;
    /**
     * Parallel to dataspassword: entry i here is an account and entry i there is its saved
     * password. Both are persisted as Status_i and Passwrod_i with the count in Status_size, so
     * every add or remove must touch both lists.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private ArrayList<String> dataspassword=new ArrayList<>(); // 密码
    private ListView listView = null;
    private ImageView image = null;
    /**
     * Stays false until initWedget has run on the first window focus. The dropdown arrow checks it
     * so the popup is never shown before it exists.
     */
    private boolean flag = false;
    /**
     * Set just before LoginAction by the tourist and normal login paths and read later in
     * OpenTabView, which then skips saving the account to the remembered list.
     */
    private boolean isTouristLogin = false;
    /**
     * Width of the password field, measured once layout has happened and used as the popup width.
     */
    private int pwidth;
    /**
     * Wraps this activity as its Handler.Callback. It is created in initWedget and passed to
     * OptionsAdapter, so its messages arrive in handleMessage.
     */
    private Handler handler;
    private Button registbutton;

    private CheckBox checkBox1;

    private CheckBox checkBox2;

    private CheckBox checkBox4;

    private ProgressDialog GPSLoadingBar;

    private SafeApplication app;

    private Context context = this;

    // 显示加载框
    private LoadingDialog mLoadingDialog;

    private AMapReverseGeocoderEx geocoder = null;


    private Handler handlerpost = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("handler","msg.what="+msg.what+" msg.obj"+msg.obj);

            switch (msg.what) {
                case 0:
                    Toast.makeText(PageLoginActivity.this.context, PageLoginActivity.this.context.getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    try {
                        new JSONObject(msg.obj.toString());

                    } catch (JSONException e) {
                        Toast.makeText(PageLoginActivity.this.context, PageLoginActivity.this.context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    break;


            }


        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 旧版的语言设置方式（api<24）
        LanguageUtil.setLanguage(this, PublicVarClass.sharedCenter().getLangNo());
        setContentView(R.layout.login_page);
        this.app = ((SafeApplication) getApplication());
        mLoadingDialog = new LoadingDialog(this);
        account_tv = (EditText) findViewById(R.id.textView2);
        password_tv = (EditText) findViewById(R.id.textView3);

        password_tv.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        login_button = (Button) findViewById(R.id.button1);
        login_button.setOnClickListener(new ButtomOnClickListener());
        btlangauge = (Button) findViewById(R.id.btchangelanguage);
        btlangauge.setOnClickListener(new ButtomOnClickListener());
        bttouristlogin = (Button) findViewById(R.id.bttouristlogin);
        bttouristlogin.setOnClickListener(new ButtomOnClickListener());
        btfogetpassword=(Button) findViewById(R.id.btfogetpassword);
        btfogetpassword.setOnClickListener(new ButtomOnClickListener());
        btscan = (ImageView) findViewById(R.id.btn_scan);
        btscan.setOnClickListener(new ButtomOnClickListener());
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox4 = (CheckBox) findViewById(R.id.checkBox4);


        // Mode 0 is MODE_PRIVATE. The same "lora" file holds credentials, the account list,
        // consent flags and one-time prompt markers for the whole screen.
        SharedPreferences spend = getSharedPreferences("lora", 0);// lora为xml存储文件的名字其实也就是键值的存储。

        String account_str = spend.getString("account_tv", "");// 参数为：存储用户名的key，初始值
        String password_str = spend.getString("password_str", "");// 参数为：存储密码的key，初始值
        Boolean bo1 = spend.getBoolean("checkBox1", false);// 参数为：是否记住key，默认为false
        Boolean bo2 = spend.getBoolean("checkBox2", false);// 参数为：是否自动登录key，默认为false

        account_tv.setText(account_str);
        password_tv.setText(password_str);

        checkBox1.setChecked(bo1);
        checkBox2.setChecked(bo2);
        datas.clear();
        dataspassword.clear();
        // Rebuilds the parallel lists from indexed keys. For example, Status_size 2 reads
        // Status_0/Passwrod_0 and Status_1/Passwrod_1, and a missing key adds null. Keys beyond
        // the count are never read.
        int stm = spend.getInt("Status_size", 0); // 保存的账户个数
        for (int j = 0; j < stm; j++) {
            String ts = spend.getString("Status_" + j, null);
            datas.add(ts);
            String ps = spend.getString("Passwrod_" + j, null);
            dataspassword.add(ps);
        }

        Log.e("qidong","start");
        // Must come before rpermissions, which can auto-login through clickLoginButton; that check
        // reads checkBox4, whose state initCheck4Text restores.
        initCheck4Text();
        rpermissions();

    }

    /**
     * Widget setup waits until here because a view reports a width of 0 before layout, and pwidth
     * needs the real width. The loop body runs at most once because it sets flag to true.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        while (!flag) {
            initWedget();
            flag = true;
        }
    }

    /**
     * Logs in with a fixed account after the agreement checkbox passes. The password is encrypted
     * the same way as the normal path, and isTouristLogin keeps this account out of the saved
     * list.
     */
    private void  clickTouristloginButton()
    {
        if(checkBox4.isChecked()==false)
        {
            Toast.makeText(this.context, getString(R.string.agreetip2), Toast.LENGTH_SHORT).show();
            return;
        }
        isTouristLogin = true;
        LoginAction( "864536071795619",AESUtils.encryptByTimeKet("123456"));

    }

    /**
     * Requires both fields to be non-empty, then requires the agreement box to be ticked. Only the
     * encrypted password is sent; the plain text stays in the field so OpenTabView can save it.
     */
    private void  clickLoginButton()
    {

        if (account_tv.getText().length()<1||password_tv.getText().length()<1) {
            Toast.makeText(this.context, getString(R.string.loginnullerror), Toast.LENGTH_SHORT).show();
            return;
        }

        if(checkBox4.isChecked()==false)
        {
            Toast.makeText(this.context, getString(R.string.agreetip2), Toast.LENGTH_SHORT).show();
            return;
        }

        isTouristLogin = false;
        LoginAction( account_tv.getText().toString(),AESUtils.encryptByTimeKet(password_tv.getText().toString()));

    }

    /**
     * Persists login preferences after a successful login, then opens the main tabs. The password
     * is kept only when "remember" (checkBox1) is ticked, and for a tourist login neither the last
     * account nor the account list gains that account.
     */
    private void OpenTabView()
    {
        SharedPreferences spend = getSharedPreferences("lora", 0);
        SharedPreferences.Editor spe = spend.edit();
        // 判断是否需要 记住密码
        if (checkBox1.isChecked() == true) {
            spe.putString("password_str", password_tv.getText().toString());
        } else {
            spe.putString("password_str", "");
        }
        // 储存数据到文件
        if (!isTouristLogin) {
            spe.putString("account_tv", account_tv.getText().toString());
        }
        spe.putBoolean("checkBox1", checkBox1.isChecked());
        spe.putBoolean("checkBox2", checkBox2.isChecked());

        // A known account has its password slot overwritten in place, and a new account is
        // appended to both lists. For example, with datas [a, b], logging in as b with remember
        // off sets dataspassword[1] to "".
        String savedPassword = checkBox1.isChecked() ? password_tv.getText().toString() : "";
        if (!isTouristLogin) {
            int savedIndex = datas.indexOf(account_tv.getText().toString());
            if (savedIndex < 0) {
                datas.add(account_tv.getText().toString());
                dataspassword.add(savedPassword);
            } else {
                dataspassword.set(savedIndex, savedPassword);
            }
        }
        // Writes every index from 0 to size-1. Higher keys left from a longer earlier list stay in
        // the file but are ignored on load, because onCreate stops at Status_size.
        spe.putInt("Status_size", datas.size());

        for (int j = 0; j < datas.size(); j++) {
            spe.remove("Status_" + j);
            spe.putString("Status_" + j, datas.get(j));
            spe.remove("Passwrod_" + j);
            spe.putString("Passwrod_" + j, dataspassword.get(j));
        }

        spe.apply();
        Log.e("IS_BRANCH_1","分支1");
        // Marks the session as logged in before starting TabViewActivity. finish removes this
        // screen so Back does not return to it.
        PublicVarClass.sharedCenter().setMapType(0);
        PublicVarClass.sharedCenter().setLogin(true);
        Intent appIntent = new Intent();
        appIntent.setClass(this, TabViewActivity.class);
        this.startActivity(appIntent);
        finish();
    }
    /*
     *
     * 初始化控件
     *
     * */
    private void initWedget() {
        handler = new Handler(this);
        image = (ImageView) findViewById(R.id.btn_select);
        pwidth = password_tv.getWidth();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 控件初始化完成后才弹出账户列表
                if (flag) {
                    popupWindwShowing();
                }
            }
        });
        initPopuWindow();
    }

    /*
     *
     * 初始化listview的POPUWINDOW
     *
     */
    private void initPopuWindow() {
        // The list inside the popup uses OptionsAdapter over datas and is given handler, whose
        // callback is handleMessage.
        View view = getLayoutInflater().inflate(R.layout.options, null); // 获取到popu窗口
        listView = (ListView) view.findViewById(R.id.list);
        optionsAdapter = new OptionsAdapter(this, handler, datas);
        listView.setAdapter(optionsAdapter);

        // The popup matches the password field's width and is focusable. Outside touches are
        // enabled so a tap elsewhere closes it.
        selectPopupWindow = new PopupWindow(view, pwidth, ViewGroup.LayoutParams.WRAP_CONTENT,true);


        selectPopupWindow.setOutsideTouchable(true);

        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示popuwindow
     */
    public void popupWindwShowing() {
        // Drops the list below the account field, shifted 30 px to the left.
        selectPopupWindow.showAsDropDown(account_tv, -30, 0);
    }

    /**
     * 让popuwindow消失掉
     */
    public void dismiss() {
        selectPopupWindow.dismiss();

    }
    /*
     *
     * 传递过来的handler实现Callback接口，接收到信息后会回调handleMessage，去更新UI
     *
     * */
    @Override
    public boolean handleMessage(Message msg) {
        Bundle b = msg.getData();
        switch (msg.what) {
            case 1:
                int index = b.getInt("selIndex");
                account_tv.setText(datas.get(index));
                //////////////////////////////显示多组账号对应的密码---start////////////////////////////////////////////////////////

                password_tv.setText(dataspassword.get(index));

                //////////////////////////////显示多组账号对应的密码---end////////////////////////////////////////////////////////
                Log.e("handleMessage","selIndex="+index);
                dismiss();
                break;
            case 2:

                int delIndex = b.getInt("delIndex");
                // Removal happens in both lists at the same index so that entry i of datas still
                // matches entry i of dataspassword.
                datas.remove(delIndex);
                dataspassword.remove(delIndex);
                optionsAdapter.notifyDataSetChanged();
                //删除缓存中的账号密码
                SharedPreferences spend = getSharedPreferences("lora", 0);


                SharedPreferences.Editor spe = spend.edit();
                spe.putInt("Status_size", datas.size());

                for (int j = 0; j < datas.size(); j++) {
                    spe.remove("Status_" + j);
                    spe.putString("Status_" + j, datas.get(j));
                    spe.remove("Passwrod_" + j);
                    spe.putString("Passwrod_" + j, dataspassword.get(j));
                }

                spe.apply();

                break;
        }
        return false;
    }

    /**
     * Shows the loading dialog, which updateUI later dismisses, and posts the login form. A
     * success goes to updateUI code 1 and a network failure to code 0, which toasts the error
     * text.
     */
    private void LoginAction(String loginno, String passwords) {

        Log.e("LoginAction","loginNo="+loginno);
        mLoadingDialog.show();

        // Version string sent to the server. For example, appVersion "2.1" and appVerCode 15 give
        // "2.1.15".
        String mappVersion = PublicVarClass.sharedCenter().appVersion+"."+String.valueOf(PublicVarClass.sharedCenter().appVerCode);
        Log.e("LoginAction","mappVersion="+mappVersion);

        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL+"/api/open/miniAuth/2/login")
                .addParam("appId", "1")
                .addParam("osType", "1")
                .addParam("expireLong", "120")
                .addParam("versionId", mappVersion)
                .addParam("loginNo", loginno)
                .addParam("passwords", passwords)
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful","data received");
                        updateUI(data,1);
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        String data="Error!code="+String.valueOf(code)+" errorMsg="+errorMsg;
                        updateUI(data,0);
                        Log.e("onError",data);
                    }
                });
    }

    private void checkAppLastVersion()
    {
        OkHttpUtils.builder()
                .url("https://api.carsafe.example:8070/api/version/software/app/getFinalVersion")
                .addParam("appId", "3")
                .addParam("osType", "1")
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())//设置请求头参数
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("checkAppLastVersion","data="+data);
                        updateUI(data,2);
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        String data="Error!code="+String.valueOf(code)+" errorMsg="+errorMsg;
                        updateUI(data,3);
                        Log.e("onError",data);
                    }
                });
    }

    /**
     * The single UI-thread entry point for network results. Code 0 toasts data, 1 parses a login
     * reply, 2 handles a version-check reply, 3 handles a version-check failure, and 12 opens the
     * forgot-password screen. Callbacks can call it from any thread because the work is posted
     * with runOnUiThread.
     */
    private void updateUI(String data,int code)
    {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the loading dialog before any toast or navigation, whichever code
                // arrives.
                mLoadingDialog.dismiss();
                switch (code)
                {
                    case 0:
                        Toast.makeText(context,data, Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        try {
                            JSONObject jo = new JSONObject(data);
                            int retCode = jo.getInt("retCode");
                            // retCode 1 means success and 0 means a wrong password; any other
                            // value gets the generic data-error toast. A missing or mistyped field
                            // throws JSONException and also ends in that toast, so OpenTabView is
                            // reached only when every field parses.
                            if(retCode==1)
                            {
                                JSONObject result = jo.getJSONObject("result");
                                JSONObject userInfo = result.getJSONObject("userInfo");
                                LoginNoClass lnc = new LoginNoClass();
                                lnc.hasLowerLevel = userInfo.getInt("hasLowerLevel");
                                lnc.loginNo = userInfo.getString("loginNo");
                                int loginType = userInfo.getInt("loginType");
                                lnc.loginType = loginType;
                                lnc.parentId = userInfo.getInt("parentId");
                                lnc.userId = userInfo.getInt("userId");
                                lnc.userType = userInfo.getInt("userType");
                                lnc.tel = userInfo.getString("tel");
                                lnc.deviceImei = userInfo.getString("deviceImei");
                                // For an IMEI login the device IMEI doubles as the display user
                                // name; other login types use userName.
                                if(loginType==Constant.LoginTypeImei)// 设备号登录时用设备IMEI作为用户名
                                {
                                    lnc.userName = userInfo.getString("deviceImei");
                                }
                                else
                                {
                                    lnc.userName = userInfo.getString( "userName");
                                }

                                lnc.totalDeviceCount = userInfo.getInt("totalDeviceCount");
                                lnc.currDeviceCount = userInfo.getInt("currDeviceCount");
                                PublicVarClass.sharedCenter().setmLoginNoClass(lnc);
                                // The logged-in user starts out as both the login user and the
                                // current user, and the token is kept as the cookie for later
                                // requests.
                                int loginUserId = userInfo.getInt("userId");
                                PublicVarClass.sharedCenter().setLoginuserId(loginUserId);
                                PublicVarClass.sharedCenter().setCuruserId(loginUserId);
                                String cookie = result.getString("token");
                                PublicVarClass.sharedCenter().setCookie(cookie);

                                Log.e("updateUI", "userInfo"+userInfo.toString());
                                Log.e("updateUI","token received");
                                Log.e("updateUI", "华为版本,或者test版本，不需要检测app版本");
                                // The new-version flag is cleared on this path and OpenTabView is
                                // called directly, without a version check.
                                PublicVarClass.sharedCenter().setHadnewversion(false);
                                OpenTabView();


                            }
                            else if(retCode==0)
                            {
                                Toast.makeText(context,context.getString(R.string.passworderror), Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                Toast.makeText(context,context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context,context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2://检测新版本
                    {
                        try {
                            JSONObject jo = new JSONObject(data);
                            int retCode = jo.getInt("retCode");
                            if(retCode==1)
                            {
                                JSONObject result = jo.getJSONObject("result");
                                MYJSONObject jsonObject = new MYJSONObject(result);

                                String versionId= jsonObject.getString("versionId");
                                String forceUpdate= jsonObject.getString("forceUpdate");
                                String versionUrl= jsonObject.getString("versionUrl");
                                String localVersion =PublicVarClass.sharedCenter().appVersion+"."+String.valueOf(PublicVarClass.sharedCenter().appVerCode);
                                Log.e("PageLoginActivity","app版本="+localVersion);
                                Log.e("PageLoginActivity","最新版本="+versionId);
                                Log.e("PageLoginActivity","是否强制="+forceUpdate);
                                Log.e("PageLoginActivity","下载地址="+versionUrl);
                                // If the reply lacks a version or a download link, login continues
                                // with no update prompt.
                                if(TextUtils.isEmpty(versionId)||TextUtils.isEmpty(versionUrl))
                                {
                                    Log.e("PageLoginActivity","数据为空,不处理");
                                    OpenTabView();
                                }
                                else
                                {
                                    // A true result is treated as "local version is current": the
                                    // new-version flag is set to its negation, and only false
                                    // leads towards the update prompt.
                                    boolean cvresult = Constant.compareVersion(localVersion,versionId);
                                    PublicVarClass.sharedCenter().setHadnewversion(!cvresult);
                                    PublicVarClass.sharedCenter().setUpdateurl(versionUrl);
                                    if(cvresult)
                                    {
                                        OpenTabView();
                                    }
                                    else
                                    {
                                        SharedPreferences mspend = context.getSharedPreferences("lora", 0);
                                        // Defaults to "1.0.0" when no version has been remembered.
                                        // If compareVersion(remembered, local) is true, login
                                        // proceeds without a prompt; otherwise the local version
                                        // is stored and the update dialog is shown.
                                        String oldversion = mspend.getString("rememberversion", "1.0.0");// 参数为：记住的版本号key，初始值
                                        Log.e("PageLoginActivity", "记住版本=" + oldversion);

                                        boolean hr = Constant.compareVersion(oldversion, localVersion);
                                        if (hr) {
                                            OpenTabView();
                                        } else {


                                            SharedPreferences.Editor spe = mspend.edit();
                                            spe.putString("rememberversion", localVersion);
                                            spe.apply();

                                            showUpdateAppDailogByForce(versionUrl);

                                        }
                                    }
                                }

                            }
                            else
                            {
                                // A non-success retCode, a parse failure or (code 3) a request
                                // failure all continue into the app, so a broken version check
                                // never blocks login.
                                OpenTabView();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            OpenTabView();
                        }
                    }
                    break;
                    case 3://检测新版本超时

                    {
                        Log.e("PageLoginActivity","版本检测超时处理");
                        OpenTabView();
                    }
                    break;

                    case 12:
                    {
                        // Relies on mAccountInfoClass as set by the latest checkUser reply.
                        // Without a phone number the reset screen is not opened and a toast is
                        // shown instead.
                        if(TextUtils.isEmpty(mAccountInfoClass.getTel()))
                        {
                            Toast.makeText(context,context.getString(R.string.ai10), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Log.e("PageLoginActivity","打开忘记密码页面");
                            Intent intent = new Intent();
                            intent.putExtra("deviceImei",mAccountInfoClass.getDeviceImei());
                            // The reset screen receives userType under the LoginType extra, along
                            // with the account text currently in the field.
                            intent.putExtra("LoginType",mAccountInfoClass.getUserType());
                            intent.putExtra("userId",mAccountInfoClass.getUserId());
                            intent.putExtra("tel",mAccountInfoClass.getTel());
                            intent.putExtra("LoginNo",account_tv.getText().toString());
                            intent.setClass(context, ForgetPasswordActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                }
                mLoadingDialog.dismiss();
            }
        });
    }



    private void testaction()
    {
        Intent appIntent = new Intent();
        appIntent.putExtra ("imei","866858074567516");
        appIntent.putExtra ("name","ZT06N-V5-073207");
        appIntent.putExtra ("type",0);
        appIntent.setClass(this, VipActivity.class);
        this.startActivity(appIntent);
    }

    private void showUpdateAppDailogByNoForce(String murl)
    {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.page4item4), getString(R.string.appupdateshow2),
                        getString(R.string.sure), getString(R.string.sure),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Log.e("showUpdateAppDailogByNoForce","sure");
                                openWebLink(murl);

                            }

                        }, new OnCancelListener() {

                            @Override
                            public void onCancel() {
                                Log.e("showUpdateAppDailogByNoForce","cacel");
                                OpenTabView();
                            }
                        }, true)
                .show();
    }

    /**
     * Confirm opens the download link and leaves this screen in place; cancel continues to the
     * tabs. The final false keeps the cancel button visible.
     */
    private void showUpdateAppDailogByForce(String murl)
    {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.page4item4), getString(R.string.appupdateshow2),
                        getString(R.string.cancel), getString(R.string.update),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Log.e("showUpdateAppDailogByForce","sure");
                                openWebLink(murl);
                            }

                        }, new OnCancelListener() {

                            @Override
                            public void onCancel() {
                                Log.e("showUpdateAppDailogByForce","cacel");
                                OpenTabView();
                            }
                        }, false)
                .show();
    }

    /*
   *
   * 用浏览器打开对应链接
   *
   * */
    private void openWebLink(String url)
    {
        Intent intent = new Intent();
        Uri uri=Uri.parse(url);
        intent.setData(uri);
        intent.setAction("android.intent.action.VIEW");
        startActivity(intent);
    }



    /**
     * One instance is attached to each button and dispatches on the view id. The scan button goes
     * through the permission checks instead of opening the scanner directly.
     */
    public class ButtomOnClickListener implements  View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            Log.e("ButtomOnClickListener","id:"+String.valueOf(v.getId()));
            switch (v.getId())
            {

                case R.id.button1:
                    clickLoginButton();
                    break;

                case R.id.btchangelanguage:
                    LanguageUtil.select_Language_dialog(context);
                    break;

                case R.id.bttouristlogin:
                    clickTouristloginButton();
                    break;

                case R.id.btfogetpassword:
                    clickFogetPasswordButton();
                    break;

                case R.id.btn_scan:

                    requestPermission();

                    break;

                default:
                    break;
            }
        }
    }


    /************************

     权限申请

     *******************************/
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 132; //自定义
    /**
     * The permission request code is matched in onRequestPermissionsResult. REQUEST_CODE_SCAN_ONE
     * is passed to ScanUtil.startScan and matched in onActivityResult.
     */
    private static final int SCAN_PERMISSION_REQUEST_CODE = 135; //自定义
    private static final int REQUEST_CODE_SCAN_ONE = 2; //自定义

    /**
     * On first run, shows the privacy dialog and stops; accepting it calls this method again.
     * Otherwise an auto-login preference triggers clickLoginButton, which still needs filled
     * fields and the agreement box. Failing that, on API 33+ it requests POST_NOTIFICATIONS or, if
     * already granted, offers the notification-settings prompt. Below 33 nothing happens here.
     */
    private void rpermissions() {

        if(IsshowPrivacyPolicyDialog() == true) {
            return;
        }

        if(checkBox2.isChecked()==true)//如果是自动登录就不用重复弹窗提示
        {
            clickLoginButton();
            return;
        }

        // 判断首先该权限是否被打开，没有则进入，弹出系统对话框，true则进行申请
        if (Build.VERSION.SDK_INT >= 33) {


            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS },
                        NOTIFICATION_PERMISSION_REQUEST_CODE);

            } else {
                showAskPOST_NOTIFICATIONSPermission(context);

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.e("Permission", "权限触发");
        // Whatever the user chose, the settings prompt is offered next; it still appears at most
        // until the user taps its settings button once.
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            Log.e("Permission", "权限触发NOTIFICATION_PERMISSION_REQUEST_CODE");

            showAskPOST_NOTIFICATIONSPermission(context);
        }
        else if(requestCode == SCAN_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= 33) {
                // Result order follows requestScanPermissions, with CAMERA at index 0. The scanner
                // opens whenever that first entry is granted, so storage or notification refusals
                // do not block scanning.
                if (grantResults.length == 3 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED&& grantResults[2] ==
                        PackageManager.PERMISSION_GRANTED) {
                    openSacnView();
                }
                else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//视条件情况来判断权限是否被授权
                        openSacnView();
                    }

                }
            }
            else {
                if (grantResults.length == 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED) {
                    openSacnView();
                }
                else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//视条件情况来判断权限是否被授权
                        openSacnView();
                    }

                }
            }
        }



    }

    /**
     * Skipped once HadPostPermisson is set, which happens only when the user taps the settings
     * button. Cancel leaves it unset, so the prompt can return on a later launch.
     */
    private void showAskPOST_NOTIFICATIONSPermission(Context mcontext)
    {
        // 已经提示过就不再弹窗
        int mNo = mcontext.getSharedPreferences("lora", 0).getInt("HadPostPermisson", 0);
        if (mNo > 0) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
        dialog.setTitle(mcontext.getString(R.string.notifytitle));
        dialog.setMessage(mcontext.getString(R.string.notifymessage));
        dialog.setPositiveButton(mcontext.getString(R.string.setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                        SharedPreferences spend = mcontext.getSharedPreferences("lora", 0);
                        SharedPreferences.Editor spe = spend.edit();
                        spe.putInt("HadPostPermisson", 1);
                        spe.apply();
                        Intent intent = new Intent();
                        // Opens this app's notification settings page, naming the package through
                        // the standard extra.
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        //这里需要设置你应用的包名
                        intent.putExtra("android.provider.extra.APP_PACKAGE", mcontext.getPackageName());
                        mcontext.startActivity(intent);
                    }
                });
        dialog.setNegativeButton(mcontext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     *
     * 动态申请敏感权限
     *
     */
    private void requestPermission() {

        Log.e("requestPermission","点击扫码按钮");
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission
                    (context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission
                    (context, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED){

                Log.e("requestPermission","触发扫码1");
                openSacnView();
            }
            else {
                showAskScanKit_Permission(context);
            }

        }
        else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission
                    (context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED){

                Log.e("requestPermission","触发扫码2");
                openSacnView();
            }
            else {
                showAskScanKit_Permission(context);
            }
        }

    }

    /**
     * 打开扫码界面，配置要扫码的类型，并开启error纠正。
     */
    private void openSacnView() {
        Log.e("openSacnView","openSacnView");
        // Restricts decoding to QR and DataMatrix codes, with error checking enabled.
        ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE,HmsScan.DATAMATRIX_SCAN_TYPE)
                .setViewType(1).setErrorCheck(true).create());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 扫描结果回调
        if (resultCode == RESULT_OK && data != null) {
            // 从 data 中获取解析结果
            if (requestCode == REQUEST_CODE_SCAN_ONE) {
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan != null) {
                    String originvalue = hmsScan.originalValue;
                    // The raw code text is passed through Constant.fitimei, and its result
                    // replaces the account field.
                    String qr = Constant.fitimei(originvalue);
                    account_tv.setText(qr);
                }
            }
        }
    }
    //查看是否显示过 《隐私政策》弹窗
    private boolean IsshowPrivacyPolicyDialog()
    {
        SharedPreferences spend = getSharedPreferences("lora", 0);
        int isPrivacyPolicy = spend.getInt("PrivacyPolicy", 0);
        if(isPrivacyPolicy>0)
        {
            return false;
        }
        else
        {

            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context);
            dialog.setOnPrivacyPolicyDialogClickListener(new PrivacyPolicyDialog.OnPrivacyPolicyDialogClickListener() {
                @Override
                public void onClick(int type) {
                    Log.e("PrivacyPolicyDialog", "type=" + String.valueOf(type));
                    switch (type) {
                        // Accepting stores the flag first, so the rerun of rpermissions skips this
                        // dialog and continues with auto-login or the notification prompt.
                        case 0://同意弹窗
                            SharedPreferences spend = context.getSharedPreferences("lora", 0);
                            SharedPreferences.Editor spe = spend.edit();
                            spe.putInt("PrivacyPolicy", 1);
                            spe.apply();

                            rpermissions(); //必须要进来运行一次，去判断消息的权限是否打开了。
                            break;
                        case 1://退出app
                            // Declining closes the screen and ends the process.
                            finish();
                            System.exit(0);
                            break;
                        case 2://用户协议

                            Intent appIntent2 = new Intent();
                            // settype 2 opens the user agreement and settype 1 opens the privacy
                            // policy in PrivacyPolicyActivity, matching the links in
                            // initCheck4Text.
                            appIntent2.putExtra("settype",2);
                            appIntent2.setClass(PageLoginActivity.this, PrivacyPolicyActivity.class);
                            startActivity(appIntent2);

                            break;
                        case 3://隐私政策

                            Intent appIntent1 = new Intent();
                            appIntent1.putExtra("settype",1);
                            appIntent1.setClass(PageLoginActivity.this, PrivacyPolicyActivity.class);
                            startActivity(appIntent1);

                            break;
                    }

                }
            });
            dialog.show();

            return true;

        }

    }

    /**
     * Restores the agreement checkbox and turns the two bracketed titles inside agreetip into
     * coloured, tappable links. Each change of the box is saved to CheckedPrivacy.
     */
    private void initCheck4Text()
    {
        SharedPreferences spend = context.getSharedPreferences("lora", 0);// lora为xml存储文件的名字其实也就是键值的存储。
        Boolean bo4 = spend.getBoolean("CheckedPrivacy", false);// 参数为：是否同意用户协议和隐私政策key，默认为false
        checkBox4.setChecked(bo4);

        String agreestr=getResources().getString(R.string.agreetip);
        String userstr="《"+getResources().getString(R.string.useragreement)+"》";
        String privacystr="《"+getResources().getString(R.string.privacypolicy)+"》";

        // Each translated agreetip must contain the bracketed titles verbatim. indexOf returns -1
        // otherwise, and setSpan rejects a negative start.
        int userstart = agreestr.indexOf(userstr);
        int userend =userstart + userstr.length();

        int privacystart = agreestr.indexOf(privacystr);
        int privacyend =privacystart + privacystr.length();

        SpannableString spannable = new SpannableString(agreestr);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.radiogroup));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.radiogroup));

        //设置下划线文字
        UnderlineSpan underlineSpan = new UnderlineSpan();
        UnderlineSpan underlineSpan2 = new UnderlineSpan();

        //设置文字的单击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("PrivacyPolicyDialog","点击用户协议");
                Intent appIntent2 = new Intent();
                appIntent2.putExtra("settype",2);
                appIntent2.setClass(PageLoginActivity.this, PrivacyPolicyActivity.class);
                startActivity(appIntent2);

            }

            // Turns off the underline that ClickableSpan draws by default, so only UnderlineSpan's
            // range is underlined and the link keeps the theme colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                //去除连接下划线
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.radiogroup));
                ds.clearShadowLayer();
            }
        };

        //设置文字的单击事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("PrivacyPolicyDialog","点击隐私政策");
                Intent appIntent1 = new Intent();
                appIntent1.putExtra("settype",1);
                appIntent1.setClass(PageLoginActivity.this, PrivacyPolicyActivity.class);
                startActivity(appIntent1);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去除连接下划线
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.radiogroup));
                ds.clearShadowLayer();
            }
        };

        // Colour and click cover the whole bracketed title, while the underline skips one
        // character at each end. For example, "《Terms》" found at 8 spans 8..15 and is underlined
        // over 9..14, only the word.
        spannable.setSpan(span, userstart, userend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(underlineSpan, userstart+1, userend-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickableSpan, userstart, userend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(span2, privacystart, privacyend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(underlineSpan2, privacystart+1, privacyend-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickableSpan2, privacystart, privacyend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan taps would not be delivered through the
        // checkbox text.
        checkBox4.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox4.setText(spannable);

        checkBox4.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SharedPreferences spend = context.getSharedPreferences("lora", 0);
                        SharedPreferences.Editor spe = spend.edit();
                        spe.putBoolean("CheckedPrivacy", isChecked);
                        spe.apply();
                    }
                });


    }

    /**
     * Array order (CAMERA, storage, then notifications on API 33+) defines the result indexes and
     * lengths checked in onRequestPermissionsResult.
     */
    private void requestScanPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.POST_NOTIFICATIONS}, SCAN_PERMISSION_REQUEST_CODE);
        } else {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, SCAN_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The first time, explains the camera need before asking; confirming stores
     * HadCAMERAPermisson, shows a PermissonDialog with the same text and then makes the system
     * request. Once the flag is set, later taps go straight to the system request, while Cancel
     * leaves the flag unset.
     */
    private void showAskScanKit_Permission(Context mcontext)//CAMERA
    {
        int mNo = mcontext.getSharedPreferences("lora", 0).getInt("HadCAMERAPermisson", 0);
        if (mNo > 0) {

            requestScanPermissions();
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
        dialog.setTitle(mcontext.getString(R.string.pertitle));
        dialog.setMessage(mcontext.getString(R.string.per1));
        dialog.setPositiveButton(mcontext.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        SharedPreferences spend = mcontext.getSharedPreferences("lora", 0);
                        SharedPreferences.Editor spe = spend.edit();
                        spe.putInt("HadCAMERAPermisson", 1);
                        spe.apply();

                        PermissonDialog dialog = new PermissonDialog(context, getString(R.string.per1));
                        dialog.show();

                        requestScanPermissions();
                    }
                });
        dialog.setNegativeButton(mcontext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.create().show();
    }

    private AccountInfoClass mAccountInfoClass = new AccountInfoClass();
    /**
     * Needs an account in the field, then asks the server whether that account exists. On retCode
     * 1 the returned details replace mAccountInfoClass before updateUI code 12 runs, so the reset
     * screen sees them. A server message is shown as is, and an empty message, a parse error or a
     * network error falls back to onErrorAction.
     */
    private void  clickFogetPasswordButton()
    {
        if(account_tv.getText().length()<1)
        {
            Toast.makeText(context,context.getString(R.string.ai12), Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadingDialog.show();
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL+ "/api/open/authPassword/user/checkUser")
                .addParam("loginId", account_tv.getText().toString())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("clickFogetPasswordButton","data="+data);
                        try {
                            JSONObject jo = new JSONObject(data);
                            int retCode=jo.getInt("retCode");
                            if(retCode==1) {
                                JSONObject result = jo.getJSONObject("result");
                                MYJSONObject jsonObject = new MYJSONObject(result);
                                AccountInfoClass aic = new AccountInfoClass();
                                aic.setDeviceImei(jsonObject.getString("deviceImei"));
                                aic.setUserType(jsonObject.getInt("userType"));
                                aic.setUserId(jsonObject.getInt("userId"));
                                aic.setTel(jsonObject.getString("tel"));
                                mAccountInfoClass=aic;
                                updateUI("",12);
                            }
                            else
                            {
                                String errorInfo = jo.getString("retMsg");
                                if(TextUtils.isEmpty(errorInfo))
                                {
                                    onErrorAction();
                                }
                                else
                                {
                                    updateUI(errorInfo,0);
                                }
                            }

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

    /**
     * Shows the generic data-error toast through code 0, which also closes the loading dialog
     * opened by the request.
     */
    private void onErrorAction() {
        String data=context.getString(R.string.datakerror);
        updateUI(data,0);
    }
}
