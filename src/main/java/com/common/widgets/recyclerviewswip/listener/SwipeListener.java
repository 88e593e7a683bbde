package com.common.widgets.recyclerviewswip.listener;

import com.common.widgets.recyclerviewswip.SwipeMenuLayout;

/**
 * Hears a swipe menu being dragged, let go, opened and closed.
 */
public interface SwipeListener {

    /**
     * Each callback is handed the layout whose menu it concerns, so one listener can serve many
     * rows.
     */
    void onSwipeOpened(SwipeMenuLayout swipeMenuLayout);

    void onSwipeClosed(SwipeMenuLayout swipeMenuLayout);

    void onSwipeMoved(SwipeMenuLayout swipeMenuLayout);

    void onSwipeStopped(SwipeMenuLayout swipeMenuLayout);
}
