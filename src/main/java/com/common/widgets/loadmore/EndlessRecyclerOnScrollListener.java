/*
 * Fires onLoadMore when a scroll with positive dy leaves the last item visible, then stays quiet
 * until the last item has left the view, so one arrival at the end makes one call. Only
 * LinearLayoutManager lists are checked.
 */
package com.common.widgets.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once each time the last row comes into view while the list is scrolled up.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean lastRowShown;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        // An empty list counts as at the end.
        boolean atEnd = ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1;
        if (atEnd && !lastRowShown && dy > 0) {
            lastRowShown = true;
            onLoadMore();
        } else if (!atEnd) {
            lastRowShown = false;
        }
    }

    public abstract void onLoadMore();
}
