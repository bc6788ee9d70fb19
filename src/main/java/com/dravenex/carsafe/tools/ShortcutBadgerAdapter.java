package com.dravenex.carsafe.tools;

import android.content.Context;
import android.util.Log;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 角标适配器，自动检测 ShortcutBadger 是否可用
 */
class ShortcutBadgerAdapter {

    /**
     * 设置角标数量，如果 ShortcutBadger 可用则使用，否则返回 false
     * @param context 上下文
     * @param count 角标数量
     * @return true 表示使用了 ShortcutBadger，false 表示 ShortcutBadger 不可用
     */
    public static boolean applyCount(Context context, int count) {
        // True means only that the class was found and applyCount completed without an exception.
        try {
            // 首先检查 me.leolin.shortcutbadger.ShortcutBadger 类是否存在
            Class.forName("me.leolin.shortcutbadger.ShortcutBadger");

            // 如果类存在，使用它来设置角标
            ShortcutBadger.applyCount(context, count);
            Log.d("VivoY78", "ShortcutBadger 设置成功");
            return true;

        } catch (Exception e) {
            // 如果 ClassNotFoundException 或其他异常，说明库不可用
            Log.w("VivoY78", "ShortcutBadger 不可用: " + e.getMessage());
            // Any exception, including a missing class, ends here and reports false.
            return false;
        }
    }
}
