/*
 * TextView that shows a "send" label and, on startCountDown, disables itself and shows the
 * remaining seconds for 60 seconds at one-second ticks. It then restores the label and its enabled
 * state. The isCounting flag prevents a second timer from starting, and resetView is the one path
 * that cancels the timer and restores the view, whether on finish, on detach or when a caller
 * invokes it.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravenex.carsafe.R;

public class CountDownTextView extends AppCompatTextView {
    /**
     * Countdown length is 60 s, with a tick every 1 s.
     */
    private static final long TOTAL_TIME = 60_000;
    private static final long INTERVAL = 1_000;
    private CountDownTimer countDownTimer;
    /**
     * Loaded from a string resource in init and restored by resetView.
     */
    private String DEFAULT_TEXT;
    private boolean isCounting = false ;

    public CountDownTextView(Context context) {
        super(context);
        init(context);
    }


    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        DEFAULT_TEXT = context.getString(R.string.send);
        setText(DEFAULT_TEXT);
    }


    public void startCountDown() {
        // A second call while the countdown is running only logs and returns, so at most one timer
        // runs at a time.
        if (isCounting) {
            Log.e("CountDownTextView", "倒计时中，请勿重复点击");
            return;
        }

        isCounting = true;
        setEnabled(false); // 点击后禁用

        countDownTimer = new CountDownTimer(TOTAL_TIME,INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows "59秒".
                long seconds = millisUntilFinished / 1000;
                setText(seconds + "秒");

            }

            @Override
            public void onFinish() {
                resetView(); // 倒计时结束后也恢复
            }
        };

        countDownTimer.start();
    }

    /**
     * Safe to call at any time: it clears the flag, restores the text and cancels the timer if
     * there is one.
     */
    public void resetView() {
        isCounting = false;
        setText(DEFAULT_TEXT);
        setEnabled(true); // 重新启用
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks and restores the default state after the view leaves the window.
        resetView();
    }
}
