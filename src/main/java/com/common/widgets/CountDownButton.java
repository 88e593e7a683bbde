/*
 * Button that shows a 60-second count-down on its text. start saves the current text and runs a
 * CountDownTimer that rewrites the text on each tick. Both the timer's end and cancel go through
 * finish, which sets finished, restores the saved text and notifies the listener. cancelTimer only
 * stops a running timer without restoring anything, and onDetachedFromWindow uses it that way.
 */
package com.common.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.common.R;

/**
 * Button for sending a verification code: start() counts the seconds down on its
 * text; at the end the original text comes back and the finish listener is told.
 */
public class CountDownButton extends Button {

    /**
     * Length of the count-down: 60 seconds, ticking once a second.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    private CountDownTimer timer;
    private boolean finished = true;
    private CharSequence originalText;
    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onFinish();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public boolean isFinished() {
        return finished;
    }

    public void start() {
        // A repeated start drops the earlier timer, so only one count-down writes to the text.
        cancelTimer();
        finished = false;
        originalText = getText();
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59980 ms left shows 60, and 1 ms
                // shows 1.
                setText(getContext().getString(R.string.common_count_down, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    /**
     * Stops the count-down early and restores the button.
     */
    public void cancel() {
        cancelTimer();
        // Only a count-down that is still running gets finished here, so the listener is not told
        // twice.
        if (!finished) {
            finish();
        }
    }

    private void finish() {
        finished = true;
        setText(originalText);
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
