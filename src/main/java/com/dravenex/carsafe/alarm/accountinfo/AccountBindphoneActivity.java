/*
 * Lets a user bind a phone number to the account, or replace the one already bound, by entering
 * the number and an SMS verification code. The caller's intent supplies the mode and the account
 * details. One button requests a code for the typed number; the other submits the number and code.
 * Both requests run asynchronously through OkHttpUtils. Their callbacks never touch views directly
 * but post a message code to handler, which shows a toast or, after a successful bind, a dialog
 * that closes the screen.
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
import com.dravenex.carsafe.databinding.ActivityAccountBindphoneBinding;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindphoneActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private ActivityAccountBindphoneBinding binding;
    /**
     * Message codes: 0 is a generic failure, 1 means the code was sent, 2 means the bind
     * succeeded, and 20 is a server rejection whose text travels in obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                {
                    Toast.makeText(context,context.getString(R.string.datakerror),Toast.LENGTH_SHORT).show();
                }
                break;
                case 1:
                    Toast.makeText(context,context.getString(R.string.smstv29), Toast.LENGTH_SHORT).show();
                    break;
                case 2: // 绑定成功
                    showSuccessDialog();
                    break;
                case 20: // 绑定失败
                    // 显示服务器返回的错误信息
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private String curtel;//当前绑定手机号码
    private String curUserName;//用户名称
    private String curimei;
    private int curLoginType;//当前登录的账号类型
    private int curuserId;//多账号登录时的用户id
    private int uitype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and filled before setContentView, so the views are populated
        // before they appear.
        binding = ActivityAccountBindphoneBinding.inflate(getLayoutInflater());

        Intent intent = getIntent();
        // Missing extras fall back to mode 1 and to -1 for login type and user id. These keys
        // match the ones AccountInfoActivity puts.
        uitype = intent.getExtras().getInt("uitype",1);//1:手机号码绑定  2：手机号码修改
        curUserName = intent.getExtras().getString("userName", "");
        curimei = intent.getExtras().getString("deviceImei", "");
        curtel = intent.getExtras().getString("tel", "");
        curLoginType = intent.getExtras().getInt("LoginType", -1);
        curuserId = intent.getExtras().getInt("userId", -1);
        // Change mode shows the currently bound number and swaps the title and labels; otherwise
        // the user name is shown.
        if(uitype == 2){
            binding.tv10.setText(curtel);
            binding.tv2.setText(getString(R.string.ai3));
            binding.tv3.setText(getString(R.string.ai7));
            binding.tvTitle.setText(getString(R.string.ai6));
        }else{
            binding.tv10.setText(curUserName);
        }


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
        } else if (id == R.id.button_back) {
            finish();
        } else if (id == R.id.btn_order) {
            clickBindPhoneButton();
        }
    }

    /**
     * 发送验证码按钮
     */
    private void clickCheckSmsButton1() {
        AikaTool.closeKeyWord(AccountBindphoneActivity.this);
        // Only the number field is needed to request a code; the code field is ignored here.
        if (binding.et2.getText().length() == 0) {
            Toast.makeText(context, context.getString(R.string.smstv20), Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("SMSBindphoneActivity", "发送验证码1");
        // The countdown starts as soon as the request is sent, whatever the server later answers.
        binding.bt1.startCountDown();
        SendSmsCode(binding.et2.getText().toString());
    }

    /**
     * 绑定手机号
     */
    private void clickBindPhoneButton() {
        AikaTool.closeKeyWord(AccountBindphoneActivity.this);
        String tel = binding.et2.getText().toString();
        String code = binding.et3.getText().toString();
        // 空值校验：先检查手机号，再检查验证码
        boolean isTelEmpty = TextUtils.isEmpty(tel);
        boolean isCodeEmpty = TextUtils.isEmpty(code);
        // The number is checked first, so when both fields are empty only the number prompt
        // appears.
        if (isTelEmpty || isCodeEmpty) {
            if (isTelEmpty) {
                Toast.makeText(context, context.getString(R.string.smstv20), Toast.LENGTH_SHORT).show();
                return;
            }
            if (isCodeEmpty) {
                Toast.makeText(context, context.getString(R.string.smstv21), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Log.e("SMSBindphoneActivity", "bindFirstPhone");
        // Uses the account details captured in onCreate; only the number and code come from the
        // typed fields.
        BondTel(curimei,code,tel,curuserId,curLoginType);
    }

    /**
     *  发送验证码
     * @param tel 手机号码
     */
    private void SendSmsCode(String tel) {
        // Callers already reject an empty number, so this guard only returns quietly.
        if (TextUtils.isEmpty(tel)) {
            Log.e("GetGoodsAction", "TextUtils.isEmpty(deviceImei)");
            return;
        }
        // type is sent as the fixed string "1".
        String msign = String.valueOf(1);
        Log.e("GetUserDevListALLAction", "msign="+msign);
        String url = PublicVarClass.sharedCenter().TServerURL+"/api/sms/notify/sendCheckCode";
        OkHttpUtils.builder()
                .url(url)
                .addParam("tel", tel)
                .addParam("type", msign)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "SendSmsCode data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            // Only retCode 1 counts as sent. Any other code, or a body that cannot
                            // be parsed, shows the generic error.
                            if (retCode == 1 ) {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }else{
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            onErrorAction();
                        }
                    }
                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + errorCode + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Shared failure path for both requests: it posts code 0 so that handler shows the generic
     * error toast.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     *  绑定手机号记录
     * @param imei 设备imei号
     * @param code 验证码
     * @param tel 手机号
     * @param userId 多账号登录时查询
     * @param userType 账号类型，4 时按设备imei绑定
     */
    private void BondTel(String imei, String code, String tel, int userId, int userType) {
        Log.e("BondTel","mphoneNo="+tel);

        Log.e("BondTel","muserType="+ String.valueOf(userType));
        Log.e("BondTel","uitype="+String.valueOf(uitype));
        String keyvalue;
        // The account is identified either by device IMEI or by user id, never both. For a
        // non-IMEI login the imei argument is overwritten with the id, so user id 42 is sent as
        // userId=42.
        if(userType==Constant.LoginTypeImei){
            keyvalue = "deviceImei";
        }else{
            imei=String.valueOf(userId);
            keyvalue = "userId";
        }
        Log.e("BondTel","keyvalue="+keyvalue);
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/account/password/user/bindTel";

        // 发起网络请求
        OkHttpUtils.builder()
                .url(url)
                .addParam("code",code)
                .addParam("tel",tel)
                .addParam("userType",String.valueOf(userType))
                .addParam(keyvalue,imei)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "SendSmsCode data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            // Only retCode 1 is success, and the dialog is raised through handler
                            // as code 2.
                            if (retCode == 1) {
                                // 发送成功消息，在handler里处理弹窗
                                Message msg = new Message();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else {
                                // getString throws if retMsg is absent, which lands in the catch
                                // and gives the generic error. A present but empty message also
                                // gives the generic error.
                                String errorMsg = jsonObject.getString("retMsg");
                                if(TextUtils.isEmpty(errorMsg)){
                                    onErrorAction();
                                }else{
                                    Message msg = new Message();
                                    msg.what = 20;
                                    msg.obj = errorMsg; // 将错误信息传递给Handler
                                    handler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        // Transport failures get the generic message rather than any server text.
                        Log.e("onError", "code=" + errorCode + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    private boolean isDialogShowing = false;
    // 创建弹窗的方法
    private void showSuccessDialog(){
        // Skips a second dialog if one is already up, and avoids showing one on an activity that
        // is finishing or destroyed.
        if(isDialogShowing || isFinishing() || isDestroyed()){
            return;
        }
        // Back presses and outside taps cannot dismiss the dialog, so its OK button, which
        // finishes the activity, is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.smstv30))
                .setCancelable(false) // 设置弹窗不可取消
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isDialogShowing = false; // 重置标志位
                        finish(); // 关闭当前Activity
                    }
                });
        builder.create().show();
        // The flag is set after show() and is cleared only in the button handler, just before the
        // activity finishes.
        isDialogShowing = true; // 设置标志位为true
    }

}
