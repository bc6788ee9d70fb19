/*
 * Forces the user back to the login screen when the session can no longer be used, through a
 * confirmation dialog or directly. Callers register and unregister activities with addActivity and
 * removeActivity. Weak references in a stack let showReloginDialog find the most recent live
 * activity to host the dialog without keeping finished activities alive. Confirming the dialog, or
 * any failure to show it, runs logoutAndRelogin. That finishes every tracked activity, starts
 * PageLoginActivity in a fresh task and resets the cookie and login flag in PublicVarClass. Dialog
 * work is moved to the main thread before it touches any view.
 */
package com.dravenex.carsafe.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.dravenex.carsafe.PageLoginActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SafeApplication;
import com.dravenex.carsafe.param.PublicVarClass;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ReloginDialogManager {
    private static final String TAG = "ReloginDialogManager";
    /**
     * At most one relogin dialog is tracked at a time; the reference is cleared on dismissal so a
     * later call can show a new one.
     */
    private AlertDialog currentDialog;
    /**
     * The top of the stack is the most recently added activity. Entries whose activity was
     * collected, is finishing or is destroyed are pruned lazily by cleanDestroyedActivities.
     */
    private Stack<WeakReference<Activity>> activityStack = new Stack<>();
    /**
     * Dialog texts come from the application context, so SafeApplication must already have an
     * instance when this manager is constructed.
     */
    private Context mcontext = SafeApplication.getInstance().getApplicationContext();
    /**
     * 添加Activity到管理栈
     */
    public void addActivity(Activity activity) {
        // Pruning before each push stops dead entries from piling up when removeActivity is never
        // called for them.
        cleanDestroyedActivities();
        activityStack.push(new WeakReference<>(activity));
        Log.d(TAG, "添加Activity: " + activity.getClass().getSimpleName());
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        // Walks from the top, so if the activity was added more than once only its most recent
        // entry is removed.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            if (ref.get() == activity) {
                activityStack.remove(i);
                Log.d(TAG, "移除Activity: " + activity.getClass().getSimpleName());
                break;
            }
        }
        cleanDestroyedActivities();
    }

    /**
     * 显示重新登录对话框
     */
    public void showReloginDialog(Context context, String reason) {
        Log.d(TAG, "准备显示重新登录对话框");

        // 确保在主线程中执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters this method on the main looper with the same arguments and returns, so
            // everything below runs on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> showReloginDialog(context, reason));
            return;
        }

        // 关闭之前的对话框
        dismissCurrentDialog();

        Context topActivity = getTopActivity();

        // 如果找不到Activity，使用传入的context
        if (topActivity == null) {
            topActivity = context;
        }

        // 检查Activity是否有效
        if (topActivity instanceof Activity) {
            Activity activity = (Activity) topActivity;
            // A finishing or destroyed activity cannot host a window, so the dialog is skipped and
            // the relogin runs at once with the caller's context.
            if (activity.isFinishing() || activity.isDestroyed()) {
                Log.w(TAG, "Activity已销毁，无法显示对话框，直接执行重新登录");
                logoutAndRelogin(context);
                return;
            }
        }

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
            // Captured for the button listener so the login screen is started from the same
            // context that hosted the dialog.
            final Context dialogContext=topActivity;
            // Not cancelable, so a back press or an outside touch cannot close it; the positive
            // button is the only way out.
            builder
                    .setTitle(mcontext.getString(R.string.tip))
                    .setMessage(mcontext.getString(R.string.ai4))
                    .setCancelable(false)
                    .setPositiveButton(mcontext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logoutAndRelogin(dialogContext);
                        }
                    });

            currentDialog = builder.create();

            // 设置对话框关闭监听
            currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Compares identity so that dismissing an older dialog does not clear the
                    // reference to a newer one.
                    if (currentDialog == dialog) {
                        currentDialog = null;
                    }
                }
            });

            // 显示对话框
            if (topActivity instanceof Activity) {
                Activity activity = (Activity) topActivity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    currentDialog.show();
                    Log.d(TAG, "重新登录对话框已显示");
                }
            } else {
                // 对于非Activity context，需要设置窗口类型
                currentDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                currentDialog.show();
            }

        } catch (Exception e) {
            Log.e(TAG, "显示重新登录对话框失败", e);
            // 失败时直接执行重新登录
            logoutAndRelogin(context);
        }
    }

    /**
     * 关闭当前对话框
     */
    private void dismissCurrentDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            try {
                currentDialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "关闭对话框失败", e);
            }
            // Only reached for a dialog that was showing; the reference is dropped even if dismiss
            // threw.
            currentDialog = null;
        }
    }

    /**
     * 获取当前顶部的Activity
     */
    private Activity getTopActivity() {
        cleanDestroyedActivities();

        if (!activityStack.isEmpty()) {
            // Returns null when the stack is empty after pruning.
            return activityStack.lastElement().get();
        }
        return null;
    }

    /**
     * 清理已销毁的Activity引用
     */
    private void cleanDestroyedActivities() {
        // Iterates backwards so that removing an entry does not shift the indexes still to be
        // visited.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            Activity activity = ref.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                activityStack.remove(i);
            }
        }
    }

    /**
     * 登出并重新登录
     */
    private void logoutAndRelogin(Context context) {
        Log.d(TAG, "执行重新登录流程");

        // The steps run in order. An exception at any step is logged and the remaining steps are
        // skipped; for example, a failing startActivity leaves the user data uncleared.
        try {
            // 1. 关闭当前对话框
            dismissCurrentDialog();

            // 2. 关闭所有Activity
            closeAllActivities();

            // 3. 跳转到登录页面
            Intent intent = new Intent(context, PageLoginActivity.class);
            // NEW_TASK allows the start from a non-Activity context. CLEAR_TASK removes the
            // existing task, so back navigation cannot return to screens opened before the
            // relogin.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

            // 4. 清理用户数据
            clearUserData();


            Log.d(TAG, "重新登录流程完成");

        } catch (Exception e) {
            Log.e(TAG, "重新登录流程失败", e);
        }
    }

    /**
     * 关闭所有Activity
     */
    private void closeAllActivities() {
        // Activities that are already finishing are skipped. The stack is emptied afterwards
        // whatever each finish call did.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                try {
                    activity.finish();
                } catch (Exception e) {
                    Log.e(TAG, "关闭Activity失败: " + activity.getClass().getSimpleName(), e);
                }
            }
        }
        activityStack.clear();
    }

    /**
     * 清理用户数据
     */
    private void clearUserData() {
        try {
            // Clearing the cookie and the login flag ends the stored session; any failure here is
            // only logged.
            PublicVarClass.sharedCenter().setCookie("");
            PublicVarClass.sharedCenter().setLogin(false);
            Log.d(TAG, "用户数据已清理");
        } catch (Exception e) {
            Log.e(TAG, "清理用户数据失败", e);
        }
    }
}
