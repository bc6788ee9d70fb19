/*
 * Loads and shows the service provider's name, address, phone and contact person for the logged-in
 * user. onCreate reads the login details from PublicVarClass, then onResume posts one request to
 * the serverInfo endpoint, keyed by deviceImei when loginType equals Constant.LoginTypeImei and by
 * userId otherwise. The network callbacks never set the text views themselves: they send what=0
 * (error) or what=1 (data in a Bundle) to the handler, which closes the loading dialog and updates
 * the screen. Each started Call is tracked in mActiveCalls so that finish and onDestroy can cancel
 * it, and hasDataLoaded stops further requests once data has been shown.
 */
package com.dravenex.carsafe.alarm.accountinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.databinding.ActivityServiceProviderInfoBinding;
import com.dravenex.carsafe.model.LoginNoClass;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.LoadingDialog;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务商信息页面
 * POST userId (int)
 * 需要判断 loginType 如果是4 使接口内 deviceImei 字段
 */
public class ServiceProviderInfoActivity extends BaseActivity {

    private static final String TAG = "ServiceProviderInfo";

    private Context context = this;
    private ActivityServiceProviderInfoBinding binding;
    private LoadingDialog mLoadingDialog;

    private int loginType;
    private String deviceImei;
    /**
     * Holds -1 when no login info was found; getServerInfoAction refuses to send a userId request
     * with that value.
     */
    private int userId;
    
    // 标记是否已完成数据加载，避免重复请求接口
    private boolean hasDataLoaded = false;

    // 跟踪所有活跃的OkHttp Call，用于在Activity销毁时取消请求
    private final List<Call> mActiveCalls = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceProviderInfoBinding.inflate(getLayoutInflater());

        // The views are reached through binding, so the back button can be wired before
        // setContentView.
        initView();
        setContentView(binding.getRoot());

        mLoadingDialog = new LoadingDialog(context);

        // Must run here, before onResume, because getServerInfoAction reads loginType, deviceImei
        // and userId.
        initLoginInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 只在第一次进入页面时加载数据，后台返回时不重新请求
        if (!hasDataLoaded) {
            // hasDataLoaded becomes true only when the handler gets a what=1 message, so after an
            // error or a rejected retCode the request is tried again each time the page comes back
            // to the front.
            getServerInfoAction();
        }
    }

    /**
     * Activity结束时的清理工作
     */
    @Override
    public void finish() {
        // 取消所有待处理的网络请求
        cancelAllPendingCalls();
        // 关闭加载对话框
        closeLoadingDialog();
        // Cancelling here as well as in onDestroy stops pending requests as soon as the user
        // leaves; when onDestroy cancels again, it finds the list already empty.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // 取消所有待处理的网络请求
        cancelAllPendingCalls();
        
        // 清理Handler中的所有回调和消息
        if (handler != null) {
            // Passing null removes every queued message, so a result that arrived just before
            // destruction is never handled.
            handler.removeCallbacksAndMessages(null);
        }
        
        // 关闭加载对话框
        closeLoadingDialog();
        
        // With the reference cleared, any later closeLoadingDialog call and the show guard in
        // getServerInfoAction do nothing.
        mLoadingDialog = null;
        super.onDestroy();
    }

    /**
     * 取消所有待处理的网络请求
     */
    private void cancelAllPendingCalls() {
        // The copy-on-write list iterates over a snapshot, so callbacks that remove their Call at
        // the same time cannot cause a ConcurrentModificationException.
        for (Call call : mActiveCalls) {
            if (call != null) {
                try {
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                } catch (Exception e) {
                    // 忽略取消时的异常
                }
            }
        }
        // Clearing the list means a second call, such as finish followed by onDestroy, has nothing
        // left to cancel.
        mActiveCalls.clear();
    }

    private void initView() {
        binding.buttonBackPageAlarm.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * 从 PublicVarClass 获取登录信息
     */
    private void initLoginInfo() {
        PublicVarClass publicVar = PublicVarClass.sharedCenter();
        LoginNoClass loginNoClass = publicVar.getmLoginNoClass();

        if (loginNoClass != null) {
            loginType = loginNoClass.loginType;
            deviceImei = loginNoClass.deviceImei;
            userId = loginNoClass.userId;
        } else {
            // 默认值
            loginType = Constant.LoginTypeAccount;
            deviceImei = "";
            // userId -1 is the sentinel that getServerInfoAction rejects on the userId path, which
            // shows the error toast instead of calling the server.
            userId = -1;
        }

        Log.e(TAG, "initLoginInfo: loginType=" + loginType + ", deviceImei=" + deviceImei + ", userId=" + userId);
    }

    /**
     * 获取 服务商信息
     * POST userId (int)
     * 需要判断 loginType 如果是4 使用接口内 deviceImei 字段
     */
    private void getServerInfoAction() {
        // 参数验证：验证数据有效性
        String keyValue;
        String keyContent;
        
        // Validation comes first: an empty IMEI or userId -1 sends what=0 and returns before the
        // dialog is shown, so the user sees only the error toast.
        if (loginType == Constant.LoginTypeImei) {
            // loginType为4时，使用deviceImei字段
            if (TextUtils.isEmpty(deviceImei)) {
                Log.e(TAG, "getServerInfoAction: deviceImei is empty");
                onErrorAction();
                return;
            }
        } else {
            // 其他情况使用userId字段
            if (userId == -1) {
                Log.e(TAG, "getServerInfoAction: userId is invalid (-1)");
                onErrorAction();
                return;
            }
        }
        
        // Example: when loginType equals LoginTypeImei, the IMEI is sent under the key deviceImei;
        // for any other loginType with userId 42, the string "42" is sent under the key userId.
        if (loginType == Constant.LoginTypeImei) {
            keyValue = "deviceImei";
            keyContent = deviceImei;
        } else {
            keyValue = "userId";
            keyContent = String.valueOf(userId);
        }

        // 显示加载对话框
        try {
            // Showing a dialog on an Activity that is finishing or destroyed can throw, hence both
            // checks and the surrounding try.
            if (mLoadingDialog != null && !isFinishing() && !isDestroyed()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            Log.e(TAG, "mLoadingDialog.show() error", e);
        }

        String urlStr = PublicVarClass.sharedCenter().TServerURL + "/api/user/account/serverInfo";

        Log.e(TAG, "getServerInfoAction: url=" + urlStr + ", keyValue=" + keyValue + ", keyContent=" + keyContent);

        // 使用try-catch防止网络请求异常导致闪退
        try {
            // asyncWithCall returns the Call, which is added to mActiveCalls once the request has
            // started; each callback removes its own Call when it completes.
            Call call = OkHttpUtils.builder()
                    .url(urlStr)
                    .addParam(keyValue, keyContent)
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String data) {
                            // 从列表中移除call
                            mActiveCalls.remove(call);
                            
                            Log.e(TAG, "onSuccessful data=" + data);

                            // 使用try-catch防止JSON解析异常
                            try {
                                JSONObject dataObj = new JSONObject(data);
                                // getInt throws JSONException when retCode is missing or not a
                                // number, which ends in the error toast; only retCode 1 counts as
                                // success.
                                int retCode = dataObj.getInt("retCode");
                                String retMsg = dataObj.optString("retMsg");

                                if (retCode == 1) {
                                    // 成功
                                    JSONObject result = dataObj.optJSONObject("result");
                                    if (result != null) {
                                        parseAndShowResult(result);
                                    } else {
                                        // A success without a result object still sends what=1
                                        // with an empty Bundle, so the four fields show empty
                                        // strings and hasDataLoaded becomes true.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.setData(new Bundle());
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    // 失败，服务端错误信息
                                    Log.e(TAG, "onSuccessful retCode=" + retCode + ", retMsg=" + retMsg);
                                    onErrorAction();
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "onSuccessful JSONException", e);
                                onErrorAction();
                            } catch (Exception e) {
                                Log.e(TAG, "onSuccessful Exception", e);
                                // Any other exception only closes the dialog and shows no toast.
                                closeLoadingDialog();
                            }
                        }

                        @Override
                        public void onError(Call call, int httpCode, String errorMsg) {
                            // 从列表中移除call
                            mActiveCalls.remove(call);
                            
                            Log.e(TAG, "onError code=" + httpCode + ", errorMsg=" + errorMsg);
                            
                            // 网络错误处理
                            try {
                                // HTTP and transport failures take the same path as a server-side
                                // error and end in the error toast.
                                onErrorAction();
                            } catch (Exception e) {
                                Log.e(TAG, "onError Exception", e);
                                closeLoadingDialog();
                            }
                        }
                    });
                    
            // 将call添加到活跃列表中
            if (call != null) {
                mActiveCalls.add(call);
            }
        } catch (Exception e) {
            // 捕获网络请求启动时可能出现的异常，防止闪退
            Log.e(TAG, "getServerInfoAction Exception", e);
            // If starting the request throws, no callback will follow, so the dialog has to be
            // closed here.
            closeLoadingDialog();
        }
    }

    private void parseAndShowResult(JSONObject result) {
        // optString falls back to an empty string for a missing key, so the Bundle always holds
        // all four entries.
        String name = result.optString("name", "");
        String addr = result.optString("addr", "");
        String tel = result.optString("tel", "");
        String linkman = result.optString("linkman", "");

        Log.e(TAG, "parseAndShowResult: name=" + name + ", addr=" + addr + ", tel=" + tel + ", linkman=" + linkman);

        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("addr", addr);
        bundle.putString("tel", tel);
        bundle.putString("linkman", linkman);
        msg.setData(bundle);
        // The values reach the views only through the handler; this method does not touch the UI
        // itself.
        handler.sendMessage(msg);
    }

    /**
     * Created without a Looper argument while the Activity is being constructed on the main
     * thread, so messages are handled on the main looper; both message types close the loading
     * dialog first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the page has started to close are dropped.
            if (isFinishing() || isDestroyed()) return;
            
            closeLoadingDialog();
            
            switch (msg.what) {
                case 0:
                    // 错误返回
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            Toast.makeText(context, context.getString(R.string.datakerror), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 1:
                    // 数据返回成功
                    hasDataLoaded = true;
                    // The page is marked as loaded before the views are filled, even when the
                    // bundle is empty.
                    Bundle bundle = msg.getData();
                    // handleMessage already runs on the main thread, so runOnUiThread runs this
                    // block at once.
                    runOnUiThread(() -> {
                        // 确保Activity未销毁时再更新UI
                        if (!isFinishing() && !isDestroyed() && binding != null && bundle != null) {
                            // 显示数据到 UI
                            binding.content1.setText(bundle.getString("name", ""));
                            binding.content2.setText(bundle.getString("addr", ""));
                            binding.content3.setText(bundle.getString("tel", ""));
                            binding.content4.setText(bundle.getString("linkman", ""));
                        }
                    });
                    break;
            }
        }
    };

    private void closeLoadingDialog() {
        // The null check covers calls made after onDestroy, and isShowing skips a dialog that was
        // never shown or is already dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.dismiss();
            } catch (Exception e) {
                // 忽略
            }
        }
    }

    /**
     * Can be called from a network callback, because the handler handles what=0 on its own thread,
     * where it becomes the error toast.
     */
    private void onErrorAction() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
}
