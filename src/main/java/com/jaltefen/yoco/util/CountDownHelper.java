/*
 * Wraps one CountDownTimer built in the constructor and forwards its tick and finish callbacks to
 * a listener that can be set or replaced at any time. The listener field is read on each callback,
 * so setting it after startTimer still works, and callbacks are dropped while it is null.
 * cancelTimer stops further callbacks, and startTimer counts again from the full duration.
 */
package com.jaltefen.yoco.util;

import android.os.CountDownTimer;

/**
 * 倒计时（录音时长限制）
 */
public class CountDownHelper {

    public interface CountDownListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }

    private final CountDownTimer timer;
    private CountDownListener listener;

    public CountDownHelper(long millisInFuture, int countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick2(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish2();
                }
            }
        };
    }

    public void setOnCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void startTimer() {
        timer.start();
    }

    public void cancelTimer() {
        timer.cancel();
    }
}
