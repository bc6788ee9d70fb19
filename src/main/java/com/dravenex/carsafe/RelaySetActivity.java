/*
 * Lets the user cut or restore one device's oil and power circuit after confirming the device
 * password. The confirm button encrypts the typed password and posts it for checking. Every reply
 * comes back to the handler as a message code. A 407 means the password was accepted, and the
 * handler then sends "RELAY," plus the type. A 408 shows the password error, 1 shows the command's
 * result text, and 0 shows the generic data error. The loading dialog opens with the password
 * check and stays up across both requests until a 0, 1 or 408 message closes it.
 */
package com.dravenex.carsafe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AESUtils;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TipDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cuts (type 1, RELAY,1) or restores (type 0, RELAY,0) the oil and power circuit of one device.
 * The device password is checked first, as for the other protected commands in SetNew1Fragment,
 * and only then is the command sent.
 */
public class RelaySetActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private ImageButton buttonBack;
    private TextView tvtitle;
    private TextView tvname;
    private TextView tvtip;
    private ImageView imageView;
    private EditText et1;
    private Button buttonsure;
    private LoadingDialog mLoadingDialog;
    /**
     * Sent as deviceImei in both the password check and the command, and shown with the name.
     */
    private String imei;
    private String name;
    /**
     * 1 cuts the circuit (lock), 0 restores it (unlock).
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relay_set_page);

        Intent intent = getIntent();
        imei = intent.getExtras().getString("imei", "");
        name = intent.getExtras().getString("name", "");
        // If the type extra is missing, type is 0, which gives the restore screen and RELAY,0.
        type = intent.getIntExtra("type", 0);

        mLoadingDialog = new LoadingDialog(context);

        buttonBack = (ImageButton) findViewById(R.id.button_back);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvname = (TextView) findViewById(R.id.tvname);
        tvtip = (TextView) findViewById(R.id.tvtip);
        imageView = (ImageView) findViewById(R.id.imageView);
        et1 = (EditText) findViewById(R.id.et1);
        buttonsure = (Button) findViewById(R.id.buttonsure);

        buttonBack.setOnClickListener(this);
        buttonsure.setOnClickListener(this);

        //relay1: 油电控制
        tvtitle.setText(getString(R.string.relay1));
        tvname.setText(name + "(" + imei + ")");
        // Only 1 selects the cut image, tip and button text. Every other value gets the restore
        // wording, while the command built later still carries the raw number.
        if (type == 1) {
            //断油电：relay2 提示
            imageView.setImageResource(R.drawable.relay1);
            tvtip.setText(getString(R.string.relay2));
            buttonsure.setText(getString(R.string.CarLock));
        } else {
            //恢复油电：relay3 提示
            imageView.setImageResource(R.drawable.relay2);
            tvtip.setText(getString(R.string.relay3));
            buttonsure.setText(getString(R.string.CarUnlock));
        }
        et1.setHint(getString(R.string.hit2));
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.button_back) {
            finish();
        } else if (vid == R.id.buttonsure) {
            clickSureAction();
        }
    }

    /**
     * Empty input only shows a toast. The typed password is encrypted before it leaves this method.
     */
    private void clickSureAction() {
        // The keyboard is closed before any check, so it also closes when the input is empty.
        AikaTool.closeKeyWord(this);
        String mpassword = et1.getText().toString();
        if (TextUtils.isEmpty(mpassword)) {
            Toast.makeText(context, getString(R.string.hit2), Toast.LENGTH_SHORT).show();
            return;
        }
        // The value sent is the output of AESUtils.encryptByTimeKet, not the typed text.
        checkPasswordAction(imei, AESUtils.encryptByTimeKet(mpassword));
    }

    /**
     * Only retCode 1 counts as success; any other code with a retMsg shows the passworderror text.
     */
    private void checkPasswordAction(String imei, String password) {
        // This dialog is not closed on success. Message 407 goes straight on to setCmdAction, so
        // one dialog covers both requests.
        mLoadingDialog.show();
        OkHttpUtils.builder().url(PublicVarClass.sharedCenter().TServerURL + "/api/account/password/device/checkPassword")
                .addParam("deviceImei", imei).addParam("password", password)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("checkPasswordAction", "data=" + data);
                        try {
                            JSONObject jsonObject1 = new JSONObject(data);
                            int retCode = jsonObject1.getInt("retCode");
                            // On success this posts 407 instead of calling setCmdAction, so the
                            // command request is started from the handler.
                            if (retCode == 1) {
                                Message message = new Message();
                                message.what = 407;
                                handler.sendMessage(message);
                            } else {
                                // JSONObject.getString throws when retMsg is absent, which leads
                                // through the catch to the generic error. An empty retMsg gives
                                // the generic error as well.
                                String retMsg = jsonObject1.getString("retMsg");
                                if (!TextUtils.isEmpty(retMsg)) {
                                    Message message = new Message();
                                    message.what = 408;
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
                    public void onError(Call call, int code, String msg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + msg);
                        onErrorAction();
                    }
                });
    }

    /**
     * The loading dialog from the password check stays up until this request's result message
     * closes it.
     */
    private void setCmdAction(String cmd) {
        Log.e("setCmdAction", "content:" + cmd + " imei:" + imei);
        // Posts the command text with checkUppercase and isOfflineCmd both false, carrying the
        // saved token as the authentication header.
        OkHttpUtils.builder().url("https://www.fleetserver.example/api/device/command/sendCmd")
                .addParam("deviceImei", imei).addParam("cmdContent", cmd).addParam("checkUppercase", String.valueOf(false)).addParam("isOfflineCmd", String.valueOf(false))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("setCmdAction", "data=" + data);
                        try {
                            JSONObject jsonObject1 = new JSONObject(data);
                            int retCode = jsonObject1.getInt("retCode");
                            // Both 200 and 1 count as accepted. Example: a result of "success:"
                            // with a non-empty retMsg shows retMsg. Any other result text is shown
                            // as it is, and retMsg is ignored.
                            if (retCode == 200 || retCode == 1) {
                                // Both fields are read before either is used, so a reply missing
                                // either one throws and ends in the generic error.
                                String result = jsonObject1.getString("result");
                                String retMsg = jsonObject1.getString("retMsg");
                                String mcontent = result;
                                if (result.equals("success:") && !TextUtils.isEmpty(retMsg)) {
                                    mcontent = retMsg;
                                }
                                onMessageAction(mcontent);
                            } else if (retCode == 11000) {
                                onMessageAction(getString(R.string.cmdtip11000));
                            } else if (retCode == 11001) {
                                onMessageAction(getString(R.string.cmdtip11001));
                            } else if (retCode == 11002) {
                                onMessageAction(getString(R.string.cmdtip11002));
                            } else if (retCode == 11003) {
                                onMessageAction(getString(R.string.cmdtip11003));
                            } else if (retCode == 11004) {
                                onMessageAction(getString(R.string.cmdtip11004));
                            } else {
                                // Any other code shows the server's retMsg. If retMsg is empty the
                                // generic error is shown, and if it is absent getString throws
                                // into the catch.
                                String retMsg = jsonObject1.getString("retMsg");
                                if (!TextUtils.isEmpty(retMsg)) {
                                    onMessageAction(retMsg);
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
                    public void onError(Call call, int code, String msg) {
                        Log.e("onError", "code=" + String.valueOf(code) + " errorMsg" + msg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Created as a field on the main thread. Messages 0, 1 and 408 close the loading dialog, while
     * 407 leaves it open because the command request is still to come.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    closeLoadingDialog();
                    Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    closeLoadingDialog();
                    show_dialog(msg.obj.toString());
                    break;
                // 密码正确，发送油电指令
                case 407:
                    // The type is appended as a number. Example: type 1 sends RELAY,1 and type 0
                    // sends RELAY,0.
                    setCmdAction("RELAY," + type);
                    break;
                case 408:
                    closeLoadingDialog();
                    show_dialog(getString(R.string.passworderror));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Formatted as in SetNew1Fragment: Constant.CMDAskformate, then changeNewENtoCN when the
     * language number is 0.
     */
    protected void show_dialog(String msg) {
        String mcontent = Constant.CMDAskformate(msg);
        int langno = PublicVarClass.sharedCenter().getLangNo();
        if (langno == 0) {
            mcontent = PublicVarClass.sharedCenter().changeNewENtoCN(mcontent);
        }
        TipDialog tipDialog = new TipDialog(context, getString(R.string.tip0), mcontent);
        tipDialog.show();
    }

    private void closeLoadingDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Wraps the text as message 1, so the dialog is shown from the handler and not from the
     * request callback.
     */
    private void onMessageAction(String strMsg) {
        Message message = new Message();
        message.what = 1;
        message.obj = strMsg;
        handler.sendMessage(message);
    }

    /**
     * Message 0 closes the dialog and shows the generic data error toast. It covers network
     * failures, unparsable replies and replies with no usable message.
     */
    private void onErrorAction() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }
}
