/*
 * Decides, when the user taps recharge, whether to open the charge page or show a blocking tip. A
 * user who is not logged in goes straight to the page. Otherwise a request finds the topmost
 * account above the user; when loginType is 4, an extra request first resolves a parent id. The
 * page opens only if that account's name is outside BLOCK_TOP_USER_NAMES. Non-1 retCodes, parse
 * errors and network errors all end in the tip dialog, while a cancelled call or a finished
 * Activity only closes the loading dialog. Static state (the in-flight Call list, one loading
 * dialog and a main-looper handler) links the steps, and cancelAll tears it down.
 */
package com.dravenex.carsafe.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.LoginNoClass;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.share.WxShare;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 充值入口拦截器
 */
public class RechargeHelper {

    private static final String TAG = "RechargeHelper";

    // 最顶级账号在此名单内时拦截充值跳转
    private static final Set<String> BLOCK_TOP_USER_NAMES =
            new HashSet<>(Arrays.asList("示例公司甲", "示例公司乙", "示例公司丙", "示例公司丁"));

    /**
     * The one dialog instance the helper tracks. It is only read and written in main-looper code
     * (the task posted by showLoadingSafely, and dismissLoadingInternal), so no locking is used.
     */
    private static LoadingDialog mLoadingDialog;
    /**
     * Holds the calls currently in flight; while it is non-empty, checkThenCharge ignores new
     * taps. Copy-on-write lets cancelAll iterate over a snapshot while callbacks remove entries
     * from other threads.
     */
    private static final CopyOnWriteArrayList<Call> mActiveCalls = new CopyOnWriteArrayList<>();
    /**
     * Handler bound to the main looper, so posted tasks run in post order. A dismiss posted later
     * by doJump or doBlock therefore runs after the show posted earlier by showLoadingSafely.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Only static members are used, so instances are not created.
     */
    private RechargeHelper() {
    }

    /**
     * Continuation for the device-login path; it receives the parentId read from the userInfo
     * response.
     */
    private interface OnUserIdReady {
        void onReady(int userId);
    }

    /**
     * Returns at once and delivers the outcome later on the main thread. isMsisdn selects the
     * account type passed to the charge page: "msisdn" when true, "plat" otherwise.
     */
    public static void checkThenCharge(Context context, String account, boolean isMsisdn) {
        // Both outcomes are wrapped in a post, so callbacks on any thread can run them while the
        // UI work still happens on the main thread.
        Runnable doJump = () -> MAIN_HANDLER.post(() -> {
            dismissLoadingSafely();
            WxShare.openChargePage(account, isMsisdn ? "msisdn" : "plat");
        });

        Runnable doBlock = () -> MAIN_HANDLER.post(() -> {
            dismissLoadingSafely();
            // This check comes after the dismiss, so a finished Activity still loses its loading
            // dialog but never gets the popup.
            if (isContextDead(context)) return;
            MessagePopupUtils.showSimpleDialog(context, context.getString(R.string.rechargeLoginMiniTip));
        });

        LoginNoClass lnc = PublicVarClass.sharedCenter().getmLoginNoClass();

        // Without a login there is no user id to check, so the page opens without any request and
        // without a loading dialog.
        if (!PublicVarClass.sharedCenter().isLogin() || lnc == null) {
            Log.e(TAG, "checkThenCharge: 未登录，直接跳转小程序");
            doJump.run();
            return;
        }

        // Deduplicates taps: while a check is in flight, a further call does nothing, not even
        // show the loading dialog.
        if (!mActiveCalls.isEmpty()) {
            Log.e(TAG, "checkThenCharge: 已有校验请求在途，忽略本次点击");
            return;
        }

        try {
            showLoadingSafely(context);

            // Example: loginType 4 costs two requests (userInfo, then superParentUser with the
            // returned parentId). Any other login type sends lnc.userId directly in one request.
            if (lnc.loginType == 4) {
                Log.e(TAG, "checkThenCharge: 设备号登录，先获取 userId");
                fetchUserIdForDevice(context, parentId -> {
                    // A parentId of zero or below counts as a failed lookup and blocks.
                    if (parentId <= 0) {
                        Log.e(TAG, "checkThenCharge: 获取 userId 失败，拦截跳转");
                        doBlock.run();
                        return;
                    }
                    checkSuperParentUser(context, parentId, doJump, doBlock);
                }, doBlock);
            } else {
                Log.e(TAG, "checkThenCharge: 账号登录，userId=" + lnc.userId);
                checkSuperParentUser(context, lnc.userId, doJump, doBlock);
            }
        } catch (Exception e) {
            Log.e(TAG, "checkThenCharge 请求构建异常: " + e.getMessage());
            // Drops any call already registered, so the next tap is not ignored by the in-flight
            // guard.
            mActiveCalls.clear();
            doBlock.run();
        }
    }


    /**
     * Asks userInfo for the device login's parentId and passes it to onReady. A non-1 retCode, a
     * parse error or a network error runs blockAction instead.
     */
    private static void fetchUserIdForDevice(final Context context, final OnUserIdReady onReady, final Runnable blockAction) {
        try {
            Call call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/account/userInfo")
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String response) {
                            // The call is removed first on every outcome, so the in-flight list
                            // empties and later taps are accepted again.
                            mActiveCalls.remove(call);
                            // A cancelled call or a finished Activity gets neither jump nor block;
                            // only the loading dialog is closed.
                            if (call.isCanceled() || isContextDead(context)) {
                                dismissLoadingSafely();
                                return;
                            }
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (obj.getInt("retCode") == 1) {
                                    // getInt throws when result or parentId is missing, which
                                    // lands in the catch below and blocks.
                                    int parentId = obj.getJSONObject("result").getInt("parentId");
                                    Log.e(TAG, "fetchUserIdForDevice: parentId=" + parentId);
                                    onReady.onReady(parentId);
                                } else {
                                    Log.e(TAG, "fetchUserIdForDevice: retCode!=1，拦截跳转");
                                    blockAction.run();
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "fetchUserIdForDevice 解析异常: " + e.getMessage());
                                blockAction.run();
                            }
                        }

                        @Override
                        public void onError(Call call, int code, String errorMsg) {
                            mActiveCalls.remove(call);
                            if (call.isCanceled() || isContextDead(context)) {
                                dismissLoadingSafely();
                                return;
                            }
                            Log.e(TAG, "fetchUserIdForDevice 网络失败: code=" + code + ", errorMsg=" + errorMsg + "，拦截跳转");
                            blockAction.run();
                        }
                    });
            // Registering the call lets cancelAll cancel it and makes checkThenCharge reject
            // further taps while it runs.
            mActiveCalls.add(call);
        } catch (Exception e) {
            Log.e(TAG, "fetchUserIdForDevice 请求构建异常: " + e.getMessage());
            blockAction.run();
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // 步骤两：调接口判断最顶级账号是否在黑名单
    // ─────────────────────────────────────────────────────────────────────────────

    private static void checkSuperParentUser(final Context context, int userId,
                                             final Runnable jumpAction, final Runnable blockAction) {
        // A retCode of 1 with a result.name found in BLOCK_TOP_USER_NAMES blocks, and any other
        // name jumps. Every other response, parse failure or network error blocks.
        try {
            Call call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/account/superParentUser")
                    .addParam("userId", String.valueOf(userId))
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call call, String response) {
                            mActiveCalls.remove(call);
                            if (call.isCanceled() || isContextDead(context)) {
                                dismissLoadingSafely();
                                return;
                            }
                            try {
                                JSONObject obj = new JSONObject(response);
                                int retCode = obj.getInt("retCode");
                                if (retCode == 1) {
                                    // Matching uses HashSet equality, so only an exact name (same
                                    // case and whitespace) runs blockAction. A missing name throws
                                    // and also blocks.
                                    String name = obj.getJSONObject("result").getString("name");
                                    Log.e(TAG, "checkSuperParentUser: 最顶级账号=" + name);
                                    if (BLOCK_TOP_USER_NAMES.contains(name)) {
                                        Log.e(TAG, "checkSuperParentUser: 顶级账号=" + name + "，拦截跳转");
                                        blockAction.run();
                                    } else {
                                        jumpAction.run();
                                    }
                                } else {
                                    Log.e(TAG, "checkSuperParentUser: retCode=" + retCode + "，拦截跳转");
                                    blockAction.run();
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "checkSuperParentUser 解析异常: " + e.getMessage());
                                blockAction.run();
                            }
                        }

                        @Override
                        public void onError(Call call, int code, String errorMsg) {
                            mActiveCalls.remove(call);
                            if (call.isCanceled() || isContextDead(context)) {
                                dismissLoadingSafely();
                                return;
                            }
                            Log.e(TAG, "checkSuperParentUser 网络失败: code=" + code + ", errorMsg=" + errorMsg + "，拦截跳转");
                            blockAction.run();
                        }
                    });
            // Same registration as in fetchUserIdForDevice, used by cancelAll and by the tap
            // guard.
            mActiveCalls.add(call);
        } catch (Exception e) {
            Log.e(TAG, "checkSuperParentUser 请求构建异常: " + e.getMessage());
            blockAction.run();
        }
    }

    /**
     * Cancels every registered call, clears the list and closes the dialog. If a callback still
     * arrives for a cancelled call, isCanceled makes it only dismiss.
     */
    public static void cancelAll() {
        for (Call call : mActiveCalls) {
            // The catch is per call, so one failing cancel does not skip the rest.
            try {
                call.cancel();
            } catch (Exception ignored) {
            }
        }
        // Clearing here lets the next checkThenCharge start even if the cancelled callbacks never
        // fire.
        mActiveCalls.clear();
        dismissLoadingSafely();
    }

    /**
     * Posted rather than run inline, so it can be called from any thread. Any old dialog is
     * dismissed first, so at most one dialog is referenced.
     */
    private static void showLoadingSafely(Context context) {
        MAIN_HANDLER.post(() -> {
            if (isContextDead(context)) return;
            try {
                dismissLoadingSafely();
                mLoadingDialog = new LoadingDialog(context);
                mLoadingDialog.show();
            } catch (Exception e) {
                // If the dialog cannot be created or shown, the reference is dropped so later
                // dismissals skip it.
                Log.e(TAG, "showLoadingSafely: " + e.getMessage());
                mLoadingDialog = null;
            }
        });
    }

    private static void dismissLoadingSafely() {
        // On the main thread the dismiss runs inline, so it happens before the UI call that
        // follows it in doJump or doBlock; from other threads it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissLoadingInternal();
        } else {
            MAIN_HANDLER.post(RechargeHelper::dismissLoadingInternal);
        }
    }

    private static void dismissLoadingInternal() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private static boolean isContextDead(Context context) {
        // A non-Activity context has no lifecycle to check and is treated as alive.
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
