package com.dravenex.carsafe.tools;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.R;

/**
 * 消息弹窗工具类
 * 提供统一的对话框显示方法
 */
public class MessagePopupUtils {

    /**
     * 显示简单的确认对话框（使用默认标题）
     *
     * @param context 上下文
     * @param message 消息内容
     */
    public static void showSimpleDialog(Context context, String message) {
        // A null context shows nothing and returns without error.
        if (context == null) {
            return;
        }
        // The last argument true hides the cancel button, leaving only the sure button, and no
        // callback is attached.
        new XPopup.Builder(context)
                .asConfirm(context.getString(R.string.tip), message, null,
                        context.getString(R.string.sure), null, null, true)
                .show();
    }

    /**
     * 显示带自定义标题的确认对话框
     *
     * @param context 上下文
     * @param title   对话框标题
     * @param message 消息内容
     */
    public static void showDialogWithTitle(Context context, String title, String message) {
        if (context == null) {
            return;
        }
        // The title is shown exactly as passed; only the button text comes from resources.
        new XPopup.Builder(context)
                .asConfirm(title, message, null,
                        context.getString(R.string.sure), null, null, true)
                .show();
    }

    /**
     * 显示带回调的确认对话框
     *
     * @param context  上下文
     * @param title    对话框标题
     * @param message  消息内容
     * @param listener 确认按钮点击回调
     */
    public static void showDialogWithCallback(Context context, String title, String message,
                                               OnConfirmListener listener) {
        if (context == null) {
            return;
        }
        // The listener runs only on the sure button. The cancel button is hidden and has no
        // callback.
        new XPopup.Builder(context)
                .asConfirm(title, message, null,
                        context.getString(R.string.sure), listener, null, true)
                .show();
    }
}
