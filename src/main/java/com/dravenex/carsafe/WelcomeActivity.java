/*
 * Shows the welcome layout and, on creation, posts the logged-in user's id with the session's
 * authentication header to the server's userTree endpoint, only logging the reply or error.
 */
package com.dravenex.carsafe;

import android.os.Bundle;
import android.util.Log;

import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.OkHttpUtils;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomepage);
        userTreeAction();
    }

    /**
     * The numeric userId from the login state is sent as a string form parameter. Neither callback
     * changes the UI or leaves this screen.
     */
    private void userTreeAction() {

        String uid = String.valueOf(PublicVarClass.sharedCenter().getmLoginNoClass().userId);
        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/account/userTree")
                .addParam("userId", uid)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "data=" + data);
                    }

                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                    }
                });
    }
}
