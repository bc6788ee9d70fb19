/*
 * Runs the forgotten-password screen. It reads the account number, phone, IMEI, user ID and login
 * type from the launching Intent, sends a verification SMS to that phone, and submits the code
 * with a new password to the recovery endpoint. Both network calls post form parameters with the
 * stored cookie as the authentication header. They report back only through Message objects sent
 * to the handler, whose what codes (0 error, 1 code sent, 2 reset done, 20 server text) decide the
 * toast or dialog shown. A successful reset opens a modal dialog whose button closes the activity.
 */
package com.dravenex.carsafe.alarm.accountinfo;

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

import androidx.appcompat.app.AlertDialog;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.ActivityForgetpasswordBinding;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AESUtils;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled once in onCreate from the Intent extras and read by both requests;
     * absent string extras become empty and absent int extras become -1.
     */
    private String curLoginNo;
    private String curtel;

    private String curimei;
    private int curuserId;
    private int curLoginType;
    /**
     * This is the activity itself, not the application context, and it lets the anonymous handler
     * and callbacks build toasts.
     */
    private Context context = this;

    private ActivityForgetpasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetpasswordBinding.inflate(getLayoutInflater());
        Intent it = getIntent();
        curLoginNo=it.getExtras().getString("LoginNo","");
        curimei=it.getExtras().getString("deviceImei","");
        curtel=it.getExtras().getString("tel","");
        curLoginType=it.getExtras().getInt("LoginType",-1);
        curuserId=it.getExtras().getInt("userId",-1);
        // The phone shown here is the same curtel value that both the SMS request and the recovery
        // request send.
        binding.tv10.setText(curLoginNo);
        binding.tv11.setText(curtel);
        setupClickListeners();
        setContentView(binding.getRoot());
    }

    private void setupClickListeners() {
        binding.bt1.setOnClickListener(this);
        binding.buttonBack.setOnClickListener(this);
        binding.btnOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt1) {
            clickCheckSmsButton1();
        } else if (id == R.id.btn_order) {
            clickResetPasswordButton();
        } else if (id == R.id.button_back) {
            this.finish();
        }
    }

    private void clickCheckSmsButton1() {
        AikaTool.closeKeyWord(this);
        Log.e("SMSBindphoneActivity", "发送验证码1");
        // The countdown starts before SendSmsCode checks the number, so it runs even when an empty
        // phone makes that method return without any request.
        binding.bt1.startCountDown();
        SendSmsCode(curtel);
    }

    private void clickResetPasswordButton() {
        AikaTool.closeKeyWord(this);
        String password = binding.et2.getText().toString() ;
        String sms = binding.et3.getText().toString();

        // The SMS code is checked before the password, so with both empty only the code prompt
        // appears; the checks reject only empty text, so a value of spaces passes.
        if (TextUtils.isEmpty(sms)) {
            Toast.makeText(context, context.getString(R.string.smstv21), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, context.getString(R.string.change2), Toast.LENGTH_SHORT).show();
            return;
        }
        // curimei is passed even for non-IMEI logins, and recoverPassword replaces it with the
        // user ID in that case.
        recoverPassword(curimei,sms, curtel,curuserId, curLoginType, password);
    }

    private void SendSmsCode(String mphoneNo) {
        // 判断TextUtils是否为空
        if (TextUtils.isEmpty(mphoneNo)) {
            Log.e("GetGoodsAction", "TextUtils.isEmpty(deviceImei)");
            return;
        }

        // The phone number itself is run through encryptByTimeKet and sent as sign alongside the
        // plain tel parameter.
        String msign = AESUtils.encryptByTimeKet(mphoneNo);
        Log.e("GetUserDevListALLAction", "msign=" + msign);
        String apiUrl = PublicVarClass.sharedCenter().TServerURL + "/api/open/authPassword/sendCheckCode";

        // 使用OkHttpUtils发送请求
        OkHttpUtils.builder().url(apiUrl) // 使用实际的API URL
                .addParam("tel", mphoneNo).addParam("sign", msign).addHeader("authentication", PublicVarClass.sharedCenter().getCookie()) // 添加自定义头部
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        // 处理成功响应
                        Log.e("onSuccessful", "SendSmsCode data=" + data);
                        try {
                            JSONObject obj = new JSONObject(data);// 转换成JSONObject
                            int retCode = obj.getInt("retCode");
                            // Any retCode other than 1 counts as failure, and a body that is not
                            // JSON or lacks retCode throws JSONException and ends in the same
                            // generic error toast.
                            if (retCode == 1) {
                                // 处理成功响应
                                Message mes = new Message();
                                mes.what = 1;
                                handler.sendMessage(mes);
                            } else {
                                // 处理错误响应
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        // 处理网络错误
                        Log.e("onError", "code=" + code + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    // 错误处理方法
    private void onErrorAction() {
        // 处理错误逻辑
        Message mes = new Message();
        mes.what = 0;
        handler.sendMessage(mes);
    }

    private void recoverPassword(String mdeviceImei,String msms, String mphoneNo,int muserId,int muserType, String password) {
        String msign=null;
        Log.e("BondTel", "mphoneNo=" + mphoneNo);
        Log.e("BondTel", "muserType=" + muserType);
        // 用户类型4按设备IMEI找回，其余按用户ID找回
        String keyvalue="deviceImei";
        // For example, a login type equal to Constant.LoginTypeImei sends deviceImei with curimei,
        // while any other type with userId 42 sends userId=42 instead, so exactly one of the two
        // keys reaches the server.
        if (muserType== Constant.LoginTypeImei){
            keyvalue= "deviceImei";
        }else {
            keyvalue= "userId";
            mdeviceImei= String.valueOf(muserId);
        }
        // Only the encrypted form of the new password goes into the password parameter; the plain
        // text is not added to the request.
        msign=AESUtils.encryptByTimeKet(password);
        Log.e("BondTel", "keyvalue="+keyvalue);
        String apiUrl = PublicVarClass.sharedCenter().TServerURL + "/api/open/authPassword/user/recoveryPassword";

        // 使用OkHttpUtils发送请求
        OkHttpUtils.builder().url(apiUrl) // 使用实际的API URL
                .addParam("code", msms).addParam("tel", mphoneNo).addParam("userType", String.valueOf(muserType)).addParam("password", msign).addParam(keyvalue, mdeviceImei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        // 处理成功响应
                        Log.e("onSuccessful", "SendSmsCode data=" + data);
                        try {
                            JSONObject obj = new JSONObject(data);// 转换成JSONObject
                            int retCode = obj.getInt("retCode");
                            if (retCode == 1) {
                                Message mes = new Message();
                                mes.what = 2;
                                handler.sendMessage(mes);
                            } else {
                                // 处理错误响应
                                String retMsg = obj.getString("retMsg");
                                if (TextUtils.isEmpty(retMsg)) {
                                    onErrorAction();
                                } else {
                                    Message mes = new Message();
                                        mes.what = 20;
                                    mes.obj = retMsg;
                                    handler.sendMessage(mes);
                                }
                            }
                        } catch (JSONException e) {
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        // 处理网络错误
                        Log.e("onError", "code=" + code + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Blocks a second success dialog if another code 2 arrives while one is open; only the
     * dialog's button resets it.
     */
    private boolean isDialogShowing = false;

    // 显示修改成功的弹窗
    private void showSuccessDialog() {
        if (isDialogShowing) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so back presses and outside taps do nothing and the only
        // way out is the button, which also finishes the activity.
        AlertDialog dialog = builder.setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.changeok))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isDialogShowing = false;
                        ForgetPasswordActivity.this.finish();
                    }
                }).create();
        dialog.show();
        isDialogShowing = true;
    }

    /**
     * Created by the no-argument Handler constructor while the activity is built, so it binds to
     * that thread's Looper, the main thread for an activity; the network callbacks post here so
     * toasts and the dialog run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(context, context.getString(R.string.smstv29), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    showSuccessDialog();
                    break;
                case 20:
                    // obj is set only for code 20, where it holds the server's retMsg string.
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
