/*
 * Shared, stateless touch listener that stops a view's parent from intercepting the gesture, so
 * the list keeps its own scroll.
 */
package com.jaltefen.yoco.activity.main.dhome.comment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 评论 touch 事件处理器
 */

final class DisallowInterceptTouchListener implements View.OnTouchListener {
    private static final DisallowInterceptTouchListener instance = new DisallowInterceptTouchListener();

    private DisallowInterceptTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event for the view's own handling, so the list still scrolls
        // normally.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
