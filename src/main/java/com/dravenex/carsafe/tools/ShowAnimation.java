package com.dravenex.carsafe.tools;

import android.view.View;

/**
 * Fades a view in or out. setGone makes the view GONE (at full alpha again) when the fade ends; a
 * setVisible started meanwhile cancels that.
 */
public class ShowAnimation {
    private static final long DURATION = 300;

    public static void setVisible(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void setGone(final View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        }).start();
    }
}
