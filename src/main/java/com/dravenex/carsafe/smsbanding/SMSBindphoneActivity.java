/*
 * Lets the user bind up to two phone numbers to the device IMEI passed in the launching intent,
 * each confirmed with an SMS verification code. Each send-code button starts its own countdown and
 * posts the number to the sendSmsCode endpoint; the bind button posts each complete phone/code
 * pair to the bondTel endpoint with slot "1" or "2". Network callbacks never touch the UI
 * directly: they post a what-code to the shared handler, which shows a toast or the success
 * dialog. Confirming that dialog returns RESULT_OK and closes the screen, while the back button
 * returns 0.
 */
package com.dravenex.carsafe.smsbanding;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.SmsbindphonePageBinding;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;
import com.dravenex.carsafe.tools.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMSBindphoneActivity
 *
 * - A RecyclerView shows all added device IMEIs.
 * - Binds up to two phone numbers to the device via SMS verification codes.
 */
public class SMSBindphoneActivity extends BaseActivity implements View.OnClickListener {

    private SmsbindphonePageBinding binding;
    /**
     * Kept so the handler and the listeners can build toasts and read strings without referring to
     * the outer activity.
     */
    private Context context = this;

    // Adapter for device list
    private BindPhoneListAdapter adapter;
    /**
     * IMEI of the device being bound, read once in onCreate; every bind request sends this value,
     * not an entry taken from the adapter.
     */
    private String curimei;

    // Handler code to show dialog once bond succeeds
    private static final int SHOW_SUCCESS_DIALOG = 2;

    /**
     * Network callbacks send codes here: 0 is a generic error, 1 means the SMS code was sent,
     * SHOW_SUCCESS_DIALOG means a bind succeeded, and 20 carries the server's own message in obj.
     * A no-argument Handler is tied to the looper of the thread that builds the activity, so each
     * toast and the dialog run there.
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

                case SHOW_SUCCESS_DIALOG:
                    showSuccessDialog();
                    break;
                case 20:
                    // Only BondTel sends code 20, and it always sets obj to a non-empty retMsg
                    // first.
                    String s = msg.obj.toString();
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Binding both phones can produce two successful responses and so two SHOW_SUCCESS_DIALOG
     * messages; this flag lets only the first one open a dialog.
     */
    private boolean isDialogShowing = false; // Prevent multiple dialogs

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SmsbindphonePageBinding.inflate(getLayoutInflater());

        // An absent "imei" key gives an empty string, in which case no device is added to the list
        // and BondTel sends nothing.
        curimei = getIntent().getExtras().getString("imei", "");

        // Must run after curimei is read, because setupRecyclerViews adds curimei to the list.
        setupRecyclerViews();
        setupClickListeners();

        setContentView(binding.getRoot());
    }

    private void setupClickListeners() {
        binding.bt1.setOnClickListener(this);
        binding.bt2.setOnClickListener(this);
        binding.buttonBack.setOnClickListener(this);
        binding.btnOrder.setOnClickListener(this);
    }

    private void setupRecyclerViews() {
        binding.listshow.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BindPhoneListAdapter();
        binding.listshow.setAdapter(adapter);
        // getDrawable can return null, so the default divider is kept unless the custom drawable
        // loads.
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider);

        DividerItemDecoration dividerLine =
                new DividerItemDecoration(binding.listshow.getContext(), DividerItemDecoration.VERTICAL);
        if (divider != null) {
            dividerLine.setDrawable(divider);
        }
        binding.listshow.addItemDecoration(dividerLine);
        // Registered before addDevice, so a count change caused by that add can already update tv7
        // through the smstv24 format string.
        adapter.setOnDeviceCountChangeListener(count -> {
            binding.tv7.setText(String.format(getString(R.string.smstv24), count));

        });
        // In this file this is the only place a device enters the list, so the list holds curimei
        // or is empty.
        if (!TextUtils.isEmpty(curimei)) {
            adapter.addDevice(curimei);
        }
    }

    /**
     * Handles button click actions
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt1:
                clickCheckSmsButton1();
                break;
            case R.id.bt2:
                clickCheckSmsButton2();
                break;
            case R.id.btn_order:
                clickBindPhoneButton();
                break;
            case R.id.button_back:
                // 0 is the value of RESULT_CANCELED, so the caller sees a cancel rather than a
                // bind.
                setResult(0);
                finish();
                break;
        }
    }

    /**
     * Handles SMS verification code request for phone 1
     */
    private void clickCheckSmsButton1() {
        AikaTool.closeKeyWord(this);

        // An empty number stops here with a "smstv20 1" toast, and no countdown or request starts.
        if (binding.et1.getText().length() == 0) {
            Toast.makeText(context, context.getString(R.string.smstv20) + "1", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e("SMSBindphoneActivity", "\u53d1\u9001\u9a8c\u8bc1\u78011");
        // The countdown starts before the request is sent and runs whether or not the request
        // succeeds.
        binding.bt1.startCountDown();
        SendSmsCode(binding.et1.getText().toString());
    }


    /**
     * Handles SMS verification code request for phone 2
     */
    private void clickCheckSmsButton2() {
        AikaTool.closeKeyWord(this);

        if (binding.et3.getText().length() == 0) {
            Toast.makeText(context, context.getString(R.string.smstv20) + "2", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e("SMSBindphoneActivity", "\u53d1\u9001\u9a8c\u8bc1\u78012");
        binding.bt2.startCountDown();
        SendSmsCode(binding.et3.getText().toString());
    }

    /**
     * Handles binding phone for one or both inputs
     */



    private void clickBindPhoneButton() {
        AikaTool.closeKeyWord(this);

        // Use adapter list for device checks
        int deviceCount = adapter.getItemCount();

        if (deviceCount == 0) {
            Toast.makeText(context, context.getString(R.string.smstv28), Toast.LENGTH_SHORT).show();
            return;
        }

        String phone1 = binding.et1.getText().toString();
        String code1  = binding.et2.getText().toString();
        String phone2 = binding.et3.getText().toString();
        String code2  = binding.et4.getText().toString();

        // These flags are read three times: once to choose which pairs to send and again to pick
        // the validation toast.
        Boolean isPhone1Empty = TextUtils.isEmpty(phone1);
        Boolean isCode1Empty  = TextUtils.isEmpty(code1);
        Boolean isPhone2Empty = TextUtils.isEmpty(phone2);
        Boolean isCode2Empty  = TextUtils.isEmpty(code2);

        Boolean shouldHandleError = false;
        Boolean isFirstUnbound = true;

        // Bind phone 1
        if (!isPhone1Empty && !isCode1Empty) {
            Log.e("SMSBindphoneActivity", "bindFirstPhone");
            BondTel(curimei, code1, phone1, "1");
            isFirstUnbound = false;
        }

        // Bind phone 2; errors are shown only when neither phone could be bound
           if (!isPhone2Empty && !isCode2Empty) {
            Log.e("SMSBindphoneActivity", "bindSecondPhone");
            BondTel(curimei, code2, phone2, "2");
        } else {
            // Reached when pair 2 is incomplete; the error path is taken only if pair 1 was not
            // sent either.
            shouldHandleError = isFirstUnbound;
        }

        // Toasts for empty validation
        if (shouldHandleError) {
            if (isPhone1Empty) {
                Toast.makeText(context, context.getString(R.string.smstv20) + "1", Toast.LENGTH_SHORT).show();
            }  else if (isCode1Empty)  {
                Toast.makeText(context, context.getString(R.string.smstv21) + "1", Toast.LENGTH_SHORT).show();
            } else if (isPhone2Empty) {
                Toast.makeText(context, context.getString(R.string.smstv20) + "2", Toast.LENGTH_SHORT).show();

            }
            else if (isCode2Empty)  {
                Toast.makeText(context, context.getString(R.string.smstv21) + "2", Toast.LENGTH_SHORT).show();
            }
        }
    }




    /**
     * Sends SMS verification code request
     */
    private void SendSmsCode(String phoneNo) {
        // Returns before any request, so no handler message is sent and only the countdown already
        // started is visible.
        if (TextUtils.isEmpty(phoneNo)) {
            Log.e("GetGoodsAction", "TextUtils.isEmpty(deviceImei)");
            return;
        }

        Log.e("GetUserDevListALLAction", "mphoneNo=" + phoneNo);

        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/notify/mobileInfo/sendSmsCode")
                .addParam("phoneNo", phoneNo)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "SendSmsCode data=" + data);

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");

                            // Any retCode other than 1 shows the generic error; the server's
                            // retMsg is not read for this request.
                            if (retCode == 1) {
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } else {
                                onErrorAction();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks an integer retCode, also ends
                            // in the generic error toast.
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError", "code=" + code + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Handles error case for network requests
     */
    private void onErrorAction() {
        // Shared by both requests for every failure with no server message to show: transport
        // errors, JSON that cannot be parsed, and an empty retMsg.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Sends SMS bind phone request to server
     */
    private void BondTel(String imei, String messageCode, String cellPhone, String telSeqId) {
        if (TextUtils.isEmpty(imei)) {
            Log.e("GetGoodsAction", "TextUtils.isEmpty(deviceImei)");
            return;
        }

        Log.e("GetUserDevListALLAction", "deviceImei=" + imei);

        OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/notify/mobileInfo/bondTel")
                .addParam("deviceImei", imei)
                .addParam("checkCode", messageCode)
                .addParam("phoneNo", cellPhone)
                .addParam("telSeqId", telSeqId)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .async(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String data) {
                        Log.e("onSuccessful", "SendSmsCode data=" + data);

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.getInt("retCode");

                            if (retCode == 1) {
                                // Success case
                                Message msg = new Message();
                                msg.what = SHOW_SUCCESS_DIALOG;
                                handler.sendMessage(msg);

                            } else {
                                // getString throws JSONException when retMsg is absent, which
                                // leads to the generic error in the catch below.
                                String retMsg = jsonObject.getString("retMsg");
                                // An empty retMsg would make a blank toast, so the generic error
                                // text is shown in its place.
                                if (TextUtils.isEmpty(retMsg)) {
                                    onErrorAction();
                                }else {


                                Message msg = new Message();
                                msg.what = 20;
                                    msg.obj = retMsg;
                                handler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            onErrorAction();
                        }
                    }

                    @Override
                    public void onError(Call call, int code, String errorMsg) {
                        Log.e("onError", "code=" + code + " errorMsg" + errorMsg);
                        onErrorAction();
                    }
                });
    }

    /**
     * Shows success dialog without duplicates
     */
    private void showSuccessDialog() {
        // The response can arrive after the user has left the screen, and showing a dialog on a
        // finishing or destroyed activity must be avoided, so such messages are dropped.
        if (isDialogShowing || isFinishing() || isDestroyed()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.smstv30))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        isDialogShowing = false;
                        setResult(RESULT_OK);
                        finish();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show(); because the handler runs these messages one at a time on one thread, a
        // second success message sees true and returns early.
        isDialogShowing = true;
    }
}
