package com.common.widgets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Click listener that tells a single tap from a double tap: a second click within the double-tap
 * time is a double click, otherwise the single click is reported once that time has passed.
 */
public class GestureClickListener implements View.OnClickListener {

    private final ClickGuardCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True between a first click and the end of the double-tap time.
     */
    private boolean waiting;

    private final Runnable singleClick = new Runnable() {
        @Override
        public void run() {
            waiting = false;
            callback.onSingleClick();
        }
    };

    public interface ClickGuardCallback {
        void onSingleClick();

        void onDoubleClick();
    }

    public GestureClickListener(ClickGuardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (waiting) {
            waiting = false;
            // Drops the pending single click, so a double tap reports only onDoubleClick.
            handler.removeCallbacks(singleClick);
            callback.onDoubleClick();
        } else {
            waiting = true;
            // Clicks and the delayed task both run on the main thread, so waiting needs no
            // locking. A click after a double tap starts a new wait.
            handler.postDelayed(singleClick, ViewConfiguration.getDoubleTapTimeout());
        }
    }
}
