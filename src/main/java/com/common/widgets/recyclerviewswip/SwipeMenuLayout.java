package com.common.widgets.recyclerviewswip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.common.widgets.recyclerviewswip.listener.SwipeListener;

/**
 * Base of the swipe menu layouts: a content view with a menu beside it that a drag reveals. The
 * layout scrolls itself to show the menu and settles fully open or fully closed.
 */
public abstract class SwipeMenuLayout extends FrameLayout {

    protected final Scroller scroller;
    protected final int touchSlop;
    protected boolean swipeEnable = true;
    protected boolean menuOpen;
    protected SwipeListener swipeListener;

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public abstract void closeMenu();

    /** Animates the scroll to (x, y) and reports the menu opened or closed. */
    protected void settleTo(int x, int y, boolean open) {
        // A running settle is stopped so the new one starts from the current scroll.
        scroller.forceFinished(true);
        // Every settle takes 300 ms, whatever the distance.
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), 300);
        postInvalidateOnAnimation();
        // Opened is reported on every settle to open; closed only when the menu was open before.
        boolean wasOpen = menuOpen;
        menuOpen = open;
        if (swipeListener != null) {
            if (open) {
                swipeListener.onSwipeOpened(this);
            } else if (wasOpen) {
                swipeListener.onSwipeClosed(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves one step and asks for another until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
