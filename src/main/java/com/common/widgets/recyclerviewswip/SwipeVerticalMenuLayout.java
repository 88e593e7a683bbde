/*
 * Moves the whole layout through scrollY to uncover a menu placed above the content: scrollY runs
 * from 0 when closed to minus the menu's height when fully open. onInterceptTouchEvent lets
 * children get taps until checkDrag sees a vertical drag, then onTouchEvent follows the finger
 * and, on release, settles open or closed at the half-way mark. An upward drag with the menu
 * closed moves nothing and is reported once per gesture.
 */
package com.common.widgets.recyclerviewswip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaltefen.yoco.R;

/**
 * Swipe menu layout with its menu above the content: the child with id smMenuViewTop is the menu,
 * the child with id smContentView the content. Dragging down reveals the menu; dragging up while
 * the menu is closed is reported to the OnSlideButtomListener.
 */
public class SwipeVerticalMenuLayout extends SwipeMenuLayout {

    private View menuView;
    private OnSlideButtomListener onSlideButtomListener;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean slideReported;

    public SwipeVerticalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeVerticalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeVerticalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSlideButtomListener(OnSlideButtomListener onSlideButtomListener) {
        this.onSlideButtomListener = onSlideButtomListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuView = findViewById(R.id.smMenuViewTop);
    }

    private int menuHeight() {
        // Zero when no menu child was found, which also pins every drag target to 0.
        return menuView == null ? 0 : menuView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menuView != null) {
            // The menu sits just above the content; opening scrolls the layout up to it.
            menuView.layout(getPaddingLeft(), -menuHeight(), getPaddingLeft() + menuView.getMeasuredWidth(), 0);
        }
    }

    @Override
    public void closeMenu() {
        // Also settles when the flag says open while scrollY is already 0, so the listener still
        // hears onSwipeClosed.
        if (getScrollY() != 0 || menuOpen) {
            settleTo(0, 0, false);
        }
    }

    /** Starts a drag on a vertical move past the touch slop; returns whether one is running. */
    private boolean checkDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && swipeEnable && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            // A downward move, or any vertical move while the menu is partly open, starts a drag;
            // the parent is then told not to intercept, so it cannot take the gesture over.
            if (dy > 0 || getScrollY() < 0) {
                dragging = true;
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (!slideReported && onSlideButtomListener != null) {
                slideReported = true;
                onSlideButtomListener.onSlideButtom();
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                slideReported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only once a drag has started, so taps and small moves still reach the
                // children.
                return checkDrag(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                slideReported = false;
                // Claims the gesture so later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) {
                    // Follows the finger: with menuHeight 300 and scrollY -100, a 50-pixel move
                    // down gives -150; the result never goes below -300 or above 0.
                    int target = Math.max(-menuHeight(), Math.min(0, getScrollY() - (int) (ev.getY() - lastY)));
                    lastY = ev.getY();
                    scrollTo(0, target);
                    if (swipeListener != null) {
                        swipeListener.onSwipeMoved(this);
                    }
                }
                return true;
            default:
                // Any action other than down and move, including up and cancel, ends a running
                // drag.
                if (dragging) {
                    dragging = false;
                    if (swipeListener != null) {
                        swipeListener.onSwipeStopped(this);
                    }
                    // Opens past half the menu: with menuHeight 300, a release at -160 opens to
                    // -300 and one at -140 closes to 0.
                    boolean open = getScrollY() < -menuHeight() / 2;
                    settleTo(0, open ? -menuHeight() : 0, open);
                }
                return true;
        }
    }

    public interface OnSlideButtomListener {
        void onSlideButtom();
    }
}
