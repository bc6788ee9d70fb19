/*
 * Shows two grids of setting tiles for one device, identified by an IMEI taken from the launching
 * intent. Taps in the first grid open other screens and pass them the IMEI. Taps in the second
 * grid either open a mode dialog or send a command straight away. Every command goes through
 * setCmdAction, which shows a loading dialog, posts the command asynchronously and turns the JSON
 * reply into a Message. The handler then closes the loading dialog and shows either a
 * network-error toast or a tip dialog with the server's text.
 */
package com.dravenex.carsafe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.dravenex.carsafe.customcontrol.SettingAnimalViewAdapter;
import com.dravenex.carsafe.databinding.SettingAnimalPageBinding;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.ModeSetTypeDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;
import com.dravenex.carsafe.tools.TipDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingGridAnimalActivity extends BaseActivity implements View.OnClickListener {
    private SettingAnimalPageBinding binding;
    /**
     * The activity itself, used as the Context for adapters, toasts and dialogs, including inside
     * anonymous listeners.
     */
    private Context context = this;
    /**
     * Set at the end of onCreate and read later by both grid listeners and by setCmdAction, all of
     * which run only after onCreate returns.
     */
    private String imei;

    /**
     * Shown when each request starts; handler cases 0, 1 and 3 dismiss it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingAnimalPageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        // The grids are wired before the IMEI is read, which is safe because the listeners read
        // the imei field only when a tile is tapped.
        initGridView1();
        initGridView2();
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // The launching intent must carry an extras bundle; the default argument covers only a
        // missing "imei" key, not a missing bundle.
        Bundle bundle = intent.getExtras();
        String imei = bundle.getString("imei", "");
        this.imei = imei;
    }

    /**
     * Built with 1 for the first grid and 2 for the second.
     */
    private SettingAnimalViewAdapter mAdapter;
    private SettingAnimalViewAdapter mAdapter2;

    private void initGridView1() {
        mAdapter = new SettingAnimalViewAdapter(context, 1);
        binding.mainGridview.setAdapter(mAdapter);

        binding.mainGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick1", position + "");
                Intent intent;
                // Positions follow the tile order of the first adapter, and a position above 3
                // does nothing. The detail and fence screens get type 7, the password screen gets
                // type 1, and the command screen gets only the IMEI.
                switch (position) {
                    case 0://详情
                        intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.putExtra("type", 7);
                        intent.setClass(SettingGridAnimalActivity.this, DetailActivity.class);
                        startActivity(intent);
                        break;
                    case 1://围栏
                        intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.putExtra("type", 7);
                        intent.setClass(SettingGridAnimalActivity.this, FenceListActivity.class);
                        startActivity(intent);
                        break;
                    case 2://密码
                        intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.putExtra("type", 1);
                        intent.setClass(SettingGridAnimalActivity.this, ChangePasswordActivity.class);
                        startActivity(intent);
                        break;
                    case 3://命令
                        intent = new Intent();
                        intent.putExtra("imei", imei);
                        intent.setClass(SettingGridAnimalActivity.this, CmdCheckActivity.class);
                        startActivity(intent);
                        break;
                }


            }
        });
    }

    private void initGridView2() {
        mAdapter2 = new SettingAnimalViewAdapter(context, 2);
        binding.itemGridview2.setAdapter(mAdapter2);

        binding.itemGridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick2", position + "");
                // Positions 0 and 1 open the same dialog with types 1 and 0. Position 2 skips the
                // dialog and sends a fixed command at once, with the offline flag set to true.
                switch (position) {
                    case 0:
                        showModeSetTypeDialog(context, imei, 1);
                        break;
                    case 1:
                        showModeSetTypeDialog(context, imei, 0);
                        break;
                    case 2:
                        setCmdAction("123", true);
                        break;
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // The back button is the only view that registers this activity as its click listener.
        if (v.getId() == R.id.button_back) finish();
    }


    /**
     * Only logs the command string; handler case 2 routes here.
     */
    private void SendTheCMDToDevice(String cmd) {
        Log.e("SendTheCMDToDevice", "cmd=" + cmd);
    }

    /**
     * Asks for a password in an alert dialog. Non-empty input is posted to the handler as message
     * 1407 with the text as obj. Empty input shows the hint as a toast and closes the dialog.
     */
    private void checkPassWordCMD() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        final EditText inputServer = new EditText(this);
        inputServer.setHint(context.getString(R.string.hit2));
        builder.setView(inputServer);
        builder.setTitle(context.getString(R.string.checkpw));
        builder.setPositiveButton(context.getString(R.string.check), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                String mpassword = inputServer.getText().toString();
                if (!TextUtils.isEmpty(mpassword)) {
                    Log.e("checkPassWordCMD", "mpassword=" + mpassword);
                    Message msg = new Message();
                    msg.what = 1407;
                    msg.obj = mpassword;
                    handler.sendMessage(msg);
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.hit2), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });


        builder.create();
        builder.show();
    }


    /**
     * The dialog's sure-button callback returns a ready-made command string, which is sent with
     * the offline flag set to true.
     */
    private void showModeSetTypeDialog(Context oContext, String imei, int type) {
        ModeSetTypeDialog oDialog = new ModeSetTypeDialog(oContext, imei, type);
        oDialog.setOnSureButtonClickListener(new ModeSetTypeDialog.OnSureButtonClickListener() {
            @Override
            public void onClick(int type, String cmdstr) {
                Log.e("showModeSetTypeDialog", "cmdstr=" + cmdstr);
                setCmdAction(cmdstr, true);
            }
        });
        oDialog.show();
    }

    /**
     * Every outcome ends in exactly one handler message: code 1 for an accepted reply, code 3 for
     * a server or mapped error text, and code 0 for a transport failure, a reply that is not JSON,
     * or an error with no text. So the loading dialog shown here is always dismissed.
     */
    private void setCmdAction(String content, Boolean isoff) {
        mLoadingDialog.show();
        Log.e("setCmdAction", "content:" + content + " imei:" + imei);
        OkHttpUtils.builder()
                .url("https://api.vendor.example/api/device/command/sendCmd")
                .addParam("deviceImei", imei)
                .addParam("cmdContent", content)
                .addParam("checkUppercase", String.valueOf(false))
                .addParam("isOfflineCmd", String.valueOf(isoff))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("getDevDataAction", "data=" + data);

                        try {
                            JSONObject jobj = new JSONObject(data);
                            // A missing or non-numeric retCode throws JSONException, which the
                            // catch below reports as a network error.
                            int retCode = jobj.getInt("retCode");
                            switch (retCode) {
                                case 200:
                                case 1:
                                    // Both "result" and "retMsg" must be present. If either is
                                    // missing, the exception reaches the catch and the user sees
                                    // the generic network error.
                                    String retDatas = jobj.getString("result");
                                    String retMsg = jobj.getString("retMsg");
                                    // When result is exactly "success:" and retMsg is non-empty,
                                    // retMsg is shown instead. For example, result "success:" with
                                    // retMsg "Done" displays "Done", while an empty retMsg leaves
                                    // "success:".
                                    if (retDatas.equals("success:") && !TextUtils.isEmpty(retMsg))
                                        retDatas = retMsg;
                                    Message msgf = new Message();
                                    msgf.what = 1;
                                    msgf.obj = retDatas;
                                    handler.sendMessage(msgf);
                                    break;
                                // Codes 11000 to 11004 ignore the server text and show a localized
                                // string, sent as message 3.
                                case 11000:
                                    onErrorActionWithString(getString(R.string.cmdtip11000));
                                    break;
                                case 11001:
                                    onErrorActionWithString(getString(R.string.cmdtip11001));
                                    break;
                                case 11002:
                                    onErrorActionWithString(getString(R.string.cmdtip11002));
                                    break;
                                case 11003:
                                    onErrorActionWithString(getString(R.string.cmdtip11003));
                                    break;
                                case 11004:
                                    onErrorActionWithString(getString(R.string.cmdtip11004));
                                    break;
                                default:
                                    // For any other code, the server's retMsg is shown. An empty
                                    // retMsg falls back to the generic network-error toast.
                                    retMsg = jobj.getString("retMsg");
                                    if (TextUtils.isEmpty(retMsg)) onErrorAction();
                                    else {
                                        Message msg = new Message();
                                        msg.what = 3;
                                        msg.obj = retMsg;
                                        handler.sendMessage(msg);
                                    }
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErrorAction();
                        }
                    }

                    // Transport-level failure: no reply body to parse, so only the generic error
                    // is shown.
                    @Override
                    public void onError(Call call, int errorCode, String errorMsg) {
                        Log.e("onError", "code=" + String.valueOf(errorCode) + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });

    }


    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Created while the activity is being constructed, so messages run on that thread's looper
     * whatever thread the HTTP callback uses. Cases 1 and 3 behave the same; only the sender
     * differs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("handler", "msg.what=" + msg.what + " msg.obj" + msg.obj);
            switch (msg.what) {
                case 0://网络错误
                    closeLoadingDialog();
                    Toast.makeText(context, context.getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                    break;
                case 1://请求回来
                    closeLoadingDialog();
                    show_dialog(msg.obj.toString());
                    break;
                case 2:
                    // Unlike the other cases, this one leaves the loading dialog open.
                    SendTheCMDToDevice(msg.obj.toString());
                    break;
                case 3:
                    closeLoadingDialog();
                    show_dialog(msg.obj.toString());
                    break;

            }
        }
    };

    /**
     * The text is passed through Constant.CMDAskformate before it is shown under the tip title.
     */
    protected void show_dialog(String msgs) {
        String msg = "";
        msg = Constant.CMDAskformate(msgs);
        TipDialog dialog = new TipDialog(context, getString(R.string.tip0), msg);
        dialog.show();
    }

    /**
     * The null check covers calls that might arrive before onCreate has created the dialog.
     */
    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Shares message code 3 with server-supplied error text, so both are shown the same way in a
     * tip dialog.
     */
    private void onErrorActionWithString(String msgstr) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = msgstr;
        handler.sendMessage(msg);
    }
}
