/*
 * Shows the signed-in account's login number, user name and bound phone, fetched from the server
 * on every onResume. It also opens the phone-binding or password-change screen for that account.
 * The fetch callback parses the result with Gson into mAccountInfoClass and posts code 1 to
 * handler, which copies the fields into the views; failures post code 0 for a toast. Both
 * navigation rows depend on that stored object and show an error instead of opening while it is
 * still null.
 */
package com.dravenex.carsafe.alarm.accountinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.ChangePasswordActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.ActivityAccountInfoBinding;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private ActivityAccountInfoBinding binding;
    /**
     * Written by the fetch callback and read by the UI and navigation methods. It stays null until
     * the first successful fetch.
     */
    private AccountInfoClass mAccountInfoClass;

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
                {
                    updateUIData();
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountInfoBinding.inflate(getLayoutInflater());
        initView();
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the screen, lay3 opens phone binding and lay4 opens the password change.
        if (id == R.id.button_back_page_alarm) {
            finish();
        } else if (id == R.id.lay3) {
            Log.e("AccountInfoActivity","手机号");
            openAccountBindphoneActivity();
        } else if (id == R.id.lay4) {
            Log.e("AccountInfoActivity","修改密码");
            openChangePasswordActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means a number bound on the next screen appears when the user
        // comes back.
        GetUserInfo();
    }

    private void initView(){
        binding.buttonBackPageAlarm.setOnClickListener(this);
        binding.lay3.setOnClickListener(this);
        binding.lay4.setOnClickListener(this);
    }

    /**
     * Runs from handler after a successful fetch; a null object leaves the old texts in place.
     */
    private void updateUIData(){
        if(mAccountInfoClass!=null){
            String userName = mAccountInfoClass.getUserName();
            String loginNo = mAccountInfoClass.getLoginNo();
            String tel = mAccountInfoClass.getTel();

            binding.content1.setText(loginNo);
            binding.content2.setText(userName);
            binding.content3.setText(tel);

        }
    }

    private void GetUserInfo() {
        String url = PublicVarClass.sharedCenter().TServerURL + "/api/user/account/userInfo";

        OkHttpUtils.builder()
                .url(url)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "GetUserInfo data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");
                            // retCode 1 stores the account and asks handler to refresh the views;
                            // any other code except 4001 shows the generic error.
                            if (retCode == 1) {
                                // A missing or non-object result throws JSONException and takes
                                // the generic error path.
                                JSONObject resultJson = jsonObject.getJSONObject("result");
                                String resultStr = resultJson.toString();

                                Gson mGson = new Gson();
                                AccountInfoClass aic = mGson.fromJson(resultStr,AccountInfoClass.class);
                                mAccountInfoClass = aic;

                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else if (retCode != 4001) {
                                // 4001 不提示错误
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
     * Posts code 0 so that handler shows the generic data error toast.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     *  跳转修改密码界面
     */
    private void openChangePasswordActivity(){
        // Guards against taps made before the first fetch has finished.
        if(mAccountInfoClass == null){
            Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent it = new Intent();
        // IMEI logins change the password by device (type 1 with the imei); every other login type
        // changes it by user id (type 0).
        if(mAccountInfoClass.getLoginType()==Constant.LoginTypeImei){
            it.putExtra("imei",mAccountInfoClass.getDeviceImei());
            it.putExtra("type",1);
        }else{
            it.putExtra("type",0);
            it.putExtra("userId",mAccountInfoClass.getUserId());
        }
        it.setClass(context,ChangePasswordActivity.class);
        startActivity(it);
    }

    /**
     *  跳转绑定手机号
     */
    private void openAccountBindphoneActivity(){
        if(mAccountInfoClass == null){
            Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
            return;
        }
        int uitype = 1;//1:手机号码绑定  2：手机号码修改
        // A null or empty tel selects mode 1, binding a number; any stored number selects mode 2,
        // changing it.
        if(TextUtils.isEmpty(mAccountInfoClass.getTel())){
            uitype = 1;
        }else{
            uitype = 2;
        }
        // These extra keys are the ones AccountBindphoneActivity reads in onCreate, so renaming a
        // key on either side breaks the hand-off.
        Intent it = new Intent();
        it.putExtra("deviceImei",mAccountInfoClass.getDeviceImei());
        it.putExtra("LoginType",mAccountInfoClass.getLoginType());
        it.putExtra("userId",mAccountInfoClass.getUserId());
        it.putExtra("tel",mAccountInfoClass.getTel());
        it.putExtra("userName",mAccountInfoClass.getUserName());
        it.putExtra("uitype",uitype);
        it.setClass(context,AccountBindphoneActivity.class);
        startActivity(it);
    }


}
