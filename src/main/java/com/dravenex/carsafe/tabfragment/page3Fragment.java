/*
 * Runs the settings menu. Each list row is mapped through idlist to an action code, which opens
 * language or map dialogs, password change, version, privacy policy or account screens, or logs
 * out. Logout and map switching share openloginPage. It clears a stored flag, resets the badge
 * count, asks the server to unbind the push id and clears the shared login state. It then
 * broadcasts "SaveDataAction" and hands over to delayNavigateToLogin. That method shows a progress
 * dialog, blocks all input and opens the login screen after two seconds.
 */
package com.dravenex.carsafe.tabfragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dravenex.carsafe.AppVersionActivity;
import com.dravenex.carsafe.ChangePasswordActivity;
import com.dravenex.carsafe.PageLoginActivity;
import com.dravenex.carsafe.PrivacyPolicyActivity;
import com.dravenex.carsafe.alarm.accountinfo.AccountInfoActivity;
import com.dravenex.carsafe.customcontrol.SettingPlusAdapter;
import com.dravenex.carsafe.databinding.Page3Binding;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.BadgeManager;
import com.dravenex.carsafe.tools.LanguageUtil;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class page3Fragment extends Fragment implements AdapterView.OnItemClickListener {

    private Page3Binding binding;
    private Context context;
    private SettingPlusAdapter mAdapter;
    /**
     * Maps a row position to an action code. For example, position 2 gives code 6, which opens
     * AccountInfoActivity. Code 1, the map switch, is not in the list, so no row reaches that
     * branch.
     */
    ArrayList<Integer> idlist; //显示哪些菜单项

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Page3Binding.inflate(inflater);
        context = getContext();

        // 绑定列表
        mAdapter = new SettingPlusAdapter(context);

        binding.listview.setAdapter(mAdapter);
        binding.listview.setOnItemClickListener(this);

        // Built only once per fragment instance, so it survives the view being recreated.
        if (idlist == null) {
            idlist = new ArrayList<Integer>();
            idlist.add(0);
            idlist.add(2);
            idlist.add(6);
            idlist.add(3);
            idlist.add(4);
            idlist.add(5);
        }

        return binding.getRoot();
    }

    public page3Fragment() {
        super();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Log.e("setOnGroupClickListener", "id:" + String.valueOf(pos));

        // A position of 6 or more makes idlist.get throw IndexOutOfBoundsException.
        switch (idlist.get(pos)) {
            case 0://点击语言设置
                LanguageUtil.select_Language_dialog(context);
                break;
            case 1://地图切换
                LanguageUtil.select_Map_dialog(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.e("page3Fragment", "地图切换 which=%@" + String.valueOf(i));
                        // Choosing a map logs the user out through the same path as "log out".
                        openloginPage();
                    }
                });
                break;
            case 2: // 修改密码
                openChangePasswordActivity();
                break;
            case 3: //App版本
                openAppVersionActivity();
                break;
            case 4://隐私政策
                Intent intent4 = new Intent();
                intent4.putExtra("settype", 3);
                intent4.setClass(context, PrivacyPolicyActivity.class);
                startActivity(intent4);
                break;
            case 5: //退出当前账号
                openloginPage();
                break;
            case 6: //账户信息
                Intent intent6 = new Intent();
                intent6.setClass(context, AccountInfoActivity.class);
                startActivity(intent6);
                break;

        }
    }

    private void openloginPage() {

        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the flag is stored before
        // navigation begins.
        SharedPreferences sp = context.getSharedPreferences("lora", 0);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("checkBox2", false);
        ed.commit();

        BadgeManager.getInstance(context).reset();
        // The unbind request reads the cookie while it is built, which happens before the login
        // state below is reset.
        unbandingAliAccout();
        //清空当前登录数据
        PublicVarClass.sharedCenter().setLogin(false);
        PublicVarClass.sharedCenter().setGroupSelectId(0);
        PublicVarClass.sharedCenter().setCurImei("");

        // The broadcast goes out before the delayed navigation starts, so receivers get it while
        // this activity is still open.
        Intent intent = new Intent("SaveDataAction");
        getContext().sendBroadcast(intent);
        delayNavigateToLogin();
    }

    private void openAppVersionActivity() {

        Intent intent2 = new Intent(context, AppVersionActivity.class);
        startActivity(intent2);
    }

    //修改密码
    private void openChangePasswordActivity() {

        //如果是设备号登录
        int logintype = PublicVarClass.sharedCenter().getmLoginNoClass().loginType;
        // An IMEI login sends type 1 with the device imei; any other login sends type 0 with the
        // user id.
        if (logintype == Constant.LoginTypeImei) {
            Intent intent3 = new Intent();
            intent3.putExtra("imei", PublicVarClass.sharedCenter().getmLoginNoClass().deviceImei);
            intent3.putExtra("type", 1);
            intent3.setClass(context, ChangePasswordActivity.class);
            startActivity(intent3);
        } else {
            Intent intent3 = new Intent();
            intent3.putExtra("type", 0);
            intent3.putExtra("userId", PublicVarClass.sharedCenter().getmLoginNoClass().userId);
            intent3.setClass(context, ChangePasswordActivity.class);
            startActivity(intent3);
        }

    }

    // 退出当前账号调用服务器接口,解绑阿里云账号
    private void unbandingAliAccout() {
        // When isPushOk is false, no request is sent. Either way, the server's answer is only
        // logged and does not affect logout.
        if (PublicVarClass.sharedCenter().isPushOk) {
            OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/app/notify/unBindPushId")
                    .addParam("pushId", PushServiceFactory.getCloudPushService().getDeviceId())
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)//post请求
                    .async(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String data) {
                            Log.e("unbandingAliAccout", "data=" + data);
                        }

                        @Override
                        public void onError(Call call, int errorCode, String errorMsg) {
                            Log.e("unbandingAliAccout", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);

                        }
                    });
        }
    }


    /**
     * Does nothing if the fragment is detached or the activity is finishing.
     */
    public void delayNavigateToLogin() {
        if (getActivity() != null) {
            // 显示进度条
            if (!getActivity().isFinishing()) {
                // An indeterminate dialog that cannot be cancelled by the user.
                ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "正在退出...", true);

                // 延迟关闭进度条
                new Handler().postDelayed(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }, 1900);

                // 禁用所有交互
                View decorView = getActivity().getWindow().getDecorView();
                // Views are disabled and the decor view consumes every touch, so the user cannot
                // start anything else during the two-second wait.
                disableAllClicks(decorView);
                decorView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true; // 消耗所有事件
                    }
                });

                // 使用Handler延迟2秒执行以下代码
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is checked again because it may have been destroyed or
                        // started finishing during the delay.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Intent intent = new Intent(getActivity(), PageLoginActivity.class);
                            startActivity(intent);
                            // The current activity is finished, so Back does not return to the
                            // logged-out screen.
                            getActivity().finish();
                        }
                    }
                }, 2000); // 延迟2秒（2000毫秒）

            }
        }
    }

    /**
     * Walks the tree depth-first, disabling children before their parent, so every view under the
     * root ends up unclickable and disabled.
     */
    private void disableAllClicks(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableAllClicks(group.getChildAt(i));
            }
        }
        view.setClickable(false);
        view.setEnabled(false);
    }


}
