/*
 * Changes either a user's login password or a device's password, chosen by the "type" extra: 0
 * means a user keyed by userId, 1 means a device keyed by imei. The confirm button runs local
 * checks, encrypts the old and new passwords with AESUtils, then posts them to the server endpoint
 * for that type. Every outcome, local parameter failures included, becomes a Message with a
 * numeric code sent to handler. The handler closes the loading dialog and then shows a toast or
 * broadcasts token expiry.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.databinding.ChangePasswordPageBinding;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AESUtils;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{

    private Context context = this;
    private ChangePasswordPageBinding binding;
    /**
     * Device IMEI from the launching intent; it is required only when type is 1.
     */
    private String imei;
    private int type;//操作类型 0 用户登录密码 1 设备登录密码
    /**
     * -1 means no user id was passed; with type 0 this stops the request before any field is read.
     */
    private int userId = -1;
    private LoadingDialog mLoadingDialog;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordPageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(context);
        binding.bgview.setOnClickListener(this);
        binding.surebutton.setOnClickListener(this);

        // 从上个界面传来设备IMEI
        Intent intent = getIntent();
        // getExtras() must be non-null, so the activity has to be started with at least one extra;
        // keys that are missing fall back to "", 0 and -1.
        imei  = intent.getExtras().getString("imei", "");
        type  = intent.getExtras().getInt("type",0);
        userId = intent.getExtras().getInt("userId", -1);
        // Any type other than 1 keeps the default title and takes the user path everywhere.
        if(type==1){
            binding.tvtitle.setText(R.string.setitema4);
        }

        setContentView(binding.getRoot());
        Log.e("ChangePasswordActivity", "imei=" + imei+" userId="+userId);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 点击返回按钮
            case R.id.button_back:
                // Result code 1 is set only on the back button; other ways of finishing leave the
                // default result.
                setResult(1);
                finish();
                break;
            case R.id.bgview:
                //关闭键盘
                AikaTool.closeKeyWord(this);
                break;
            case R.id.surebutton:
                //点击确定
                before_change_password_handle();
                break;
        }
    }

    private void before_change_password_handle(){
        // The identifier is checked before the text fields, so a bad launch shows the 405 toast
        // even when the fields are empty.
        if(type==1){
            if(TextUtils.isEmpty(imei)){
                onErrorAction(405);
                return;
            }
        }else{
            if(userId==-1){
                onErrorAction(405);
                return;
            }
        }

        String oold = binding.editText1.getText().toString();
        String pwd = binding.editText2.getText().toString();
        String pwd2 = binding.editText3.getText().toString();
        // Fields are checked in the order old, new, repeat, and the first empty one decides the
        // message; whitespace counts as content.
        if(oold.length()==0){
            Toast.makeText(this, context.getString(R.string.cper1), Toast.LENGTH_LONG).show();
            return;
        }
        if(pwd.length()==0){
            Toast.makeText(this, context.getString(R.string.cper2), Toast.LENGTH_LONG).show();
            return;
        }
        if(pwd2.length()==0){
            Toast.makeText(this, context.getString(R.string.cper3), Toast.LENGTH_LONG).show();
            return;
        }
        //检查两次输入密码是否一致
        if(!pwd.equals(pwd2)){
            Toast.makeText(this, context.getString(R.string.cper5), Toast.LENGTH_LONG).show();
            return;
        }

        String strchange = AESUtils.encryptByTimeKet(oold);
        // pwd2 equals pwd at this point, so the repeated entry is what gets sent as the new
        // password.
        String strchange2 = AESUtils.encryptByTimeKet(pwd2);
        UpdatePasswordAction(strchange, strchange2);
    }



    /**
     * Created when the activity object is constructed on the main thread, so handleMessage runs
     * there and can touch views whatever thread the network callback used.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //发送的消息，可以在handleMessage 方法中获得，从而处理UI
            closeLoadingDialog();
            switch (msg.what) {
                case 405:
                    Toast.makeText(context, "初始化输入参数有问题,请重新登录再试", Toast.LENGTH_SHORT).show();
                    break;
                case 404:
                    Toast.makeText(context, context.getString(R.string.setfail), Toast.LENGTH_SHORT).show();
                    break;
                // Server retCode 1 arrives here as message 1 and leads to the token-expired
                // broadcast.
                case 1:
                    sendTokenExpiredBroadcast();
                    break;
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Type 1 posts to the device endpoint with deviceImei; any other type posts to the user
     * endpoint with userId as a decimal string, e.g. 42 becomes "42". The authentication header
     * carries the cookie held in PublicVarClass.
     */
    private void UpdatePasswordAction(String oldpwd, String newpwd){
        String serverURL = "";
        String IdName = "";
        String IdValue = "";
        if(type==1){
            serverURL = PublicVarClass.sharedCenter().TServerURL + "/api/account/password/device/updatePassword";
            IdName = "deviceImei";
            IdValue = imei;
        }else{
            serverURL = PublicVarClass.sharedCenter().TServerURL + "/api/account/password/user/updatePassword";
            IdName = "userId";
            IdValue = String.valueOf(userId);
        }
        // The dialog shown here is closed by the handler once any result message arrives.
        mLoadingDialog.show();
        Log.e("keyvalue","keyvalue="+IdName);
        //开始请求
        OkHttpUtils.builder()
                .url(serverURL) //访问的服务器地址链接
                .addParam("originPassword", oldpwd) // 请求参数
                .addParam("password", newpwd) // 请求参数
                .addParam(IdName, IdValue) // 请求参数设备IMEI或用户ID
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack()
                {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful getGetDeviceSimCardListAction", "data=" + data);
                        try {
                            JSONObject obj1 = new JSONObject(data);
                            int retCode = obj1.getInt("retCode");
                            // Only retCode 1 becomes message 1; any other code, a missing retCode
                            // or an unparsable body all end as 404.
                            if(retCode==1){
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }else{
                                onErrorAction(404);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction(404);
                        }
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        // Transport errors map to the same 404 code as a reply whose retCode is
                        // not 1.
                        onErrorAction(404);
                    }
                });
    }

    private void closeLoadingDialog(){
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }
    //统一处理错误信息
    private void onErrorAction(int eid) {
        Message message = new Message();
        message.what = eid;
        handler.sendMessage(message);
    }

    /**
     * Confirm dialog with no cancel text and the cancel button hidden; confirming closes the page.
     */
    private void showOkDailog(){
        new XPopup.Builder(context).asConfirm(getString(R.string.tip),
                        getString(R.string.changeok), null,
                        getString(R.string.sure),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, true, 0)
                .show();
    }

    /**
     * 发送token失效广播，通知所有页面返回到登录页面
     */
    private void sendTokenExpiredBroadcast() {
        // Sends the implicit action ACTION_TOKEN_EXPIRED with a reason text and the send time in
        // milliseconds; any receiver registered for that action gets it, and a failure is only
        // logged.
        try {
            android.content.Intent intent = new android.content.Intent("ACTION_TOKEN_EXPIRED");
            intent.putExtra("reason", "登录已过期，请重新登录");
            intent.putExtra("timestamp", System.currentTimeMillis());
            
            // 使用 ApplicationContext 发送广播
            Context context = this.getApplicationContext();
            if (context != null) {
                context.sendBroadcast(intent);
            } else {
                Log.e("OkHttpUtils", "Application context is null, cannot send token expired broadcast");
            }
        } catch (Exception e) {
            Log.e("OkHttpUtils", "发送登录过期广播失败", e);
        }
    }
}
