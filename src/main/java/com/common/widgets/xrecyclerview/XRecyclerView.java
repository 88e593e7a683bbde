/*
 * Wraps any adapter set on it in WrapAdapter, which adds the refresh header and the added header
 * views in front and the footer at the end. WrapAdapter translates positions and view types and
 * forwards the inner adapter's change notifications shifted by the header count. Touch events
 * drive the header through onMove and releaseAction, and onScrolled starts loading more. The flags
 * loadingMoreEnabled, isLoadingData and isNoMore decide the footer's state in updateFooter.
 * Callers end their work with refreshComplete, loadMoreComplete or setNoMore.
 */
package com.common.widgets.xrecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header and a load-more footer. The adapter set on it is
 * wrapped: row 0 is the refresh header, then the views given to addHeaderView, then the adapter's
 * rows, then the footer. Holder positions therefore count the refresh header; getAdapter returns
 * the adapter that was set. Load-more starts when the last row comes into view while scrolling.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * For example, a 30px finger move grows the header by 15px.
     */
    private static final float DRAG_RATE = 2f;
    /**
     * View types from 10000 up to TYPE_HEADER_BASE plus the header count minus one belong to the
     * wrapper. An inner adapter type in that range would be taken for a wrapper row and not
     * forwarded.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footer;
    /**
     * The header added i-th sits at wrapper position i + 1 with view type TYPE_HEADER_BASE + i.
     */
    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is fired; cleared by loadMoreComplete, setNoMore or disabling load-more.
     */
    private boolean isLoadingData;
    /**
     * Blocks load-more until setNoMore(false), refreshComplete or a new pull refresh clears it.
     */
    private boolean isNoMore;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        // Both views become holder item views, so they get RecyclerView layout params up front.
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = new LoadingMoreFooter(context);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Disabling drops any load in progress and hides the footer through updateFooter.
        if (!enabled) {
            isLoadingData = false;
        }
        updateFooter();
    }

    /** Ends the refresh; the list may load more again. */
    public void refreshComplete() {
        refreshHeader.refreshComplete();
        // Clears no-more and the loading flag so the refreshed list can load more again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        updateFooter();
    }

    public void addHeaderView(View view) {
        // A view without layout params gets full width and wrap height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        // Before an adapter is set the header is only stored; with one set, a full data change
        // makes the new row appear.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The rows ahead of the adapter's own: the refresh header and the views given to addHeaderView. */
    public int getHeadersCount() {
        return 1 + headerViews.size();
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    /** Colour resource of the header and footer texts. */
    public void setTextColor(int colorRes) {
        // The argument is a colour resource id resolved through ContextCompat, not a colour value.
        int color = ContextCompat.getColor(getContext(), colorRes);
        refreshHeader.setTextColor(color);
        footer.setTextColor(color);
    }

    private void updateFooter() {
        // Disabled gives a hidden footer, loading beats no-more, and an enabled idle list with
        // more data also stays hidden in STATE_COMPLETE.
        int state = LoadingMoreFooter.STATE_COMPLETE;
        if (loadingMoreEnabled) {
            if (isLoadingData) {
                state = LoadingMoreFooter.STATE_LOADING;
            } else if (isNoMore) {
                state = LoadingMoreFooter.STATE_NOMORE;
            }
        }
        footer.setState(state);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            // The old wrapper stops observing its inner adapter, so that adapter's changes no
            // longer reach this list.
            wrapAdapter.release();
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // Called from both setAdapter and setLayoutManager so the lookup is installed whichever of
        // the two is set last.
        applySpanSizes();
    }

    @Override
    public Adapter getAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.inner;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        applySpanSizes();
    }

    /** Header and footer rows take a whole line of a grid. */
    private void applySpanSizes() {
        // Only a grid needs a span lookup; staggered grids get full-span rows in
        // onViewAttachedToWindow, and linear layouts need nothing.
        if (wrapAdapter == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with a span count of 3 every header and footer row takes 3 spans
                // and each inner row takes 1.
                return wrapAdapter.isInnerPosition(position) ? 1 : grid.getSpanCount();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header has a parent only while its row is attached, which serves as the
                // at-top test.
                if (pullRefreshEnabled && isOnTop()) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is pulled out and not yet refreshing, the move is kept from
                    // RecyclerView so the list does not scroll at the same time.
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                // UP, CANCEL and every other action end the pull; a started refresh clears no-more
                // and updates the footer before the listener hears onRefresh.
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction()) {
                    isNoMore = false;
                    updateFooter();
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager lm = getLayoutManager();
        // No load starts without a listener or layout manager, while disabled, already loading or
        // out of data, or while the header is refreshing or done.
        if (loadingListener == null || lm == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || refreshHeader.getState() >= ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        // The last adapter row is the one before the footer.
        if (lm.getChildCount() > 0 && lastVisiblePosition(lm) >= lm.getItemCount() - 2
                && lm.getItemCount() > lm.getChildCount()) {
            // The count includes the refresh header, added headers and footer; for example, 1 + 20
            // + 1 = 22 items with the last visible position at 20 gives 20 >= 20. The flag is set
            // before the callback, so further scroll events do not fire it again.
            isLoadingData = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager lm) {
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // A staggered grid reports one last position per span, and the largest is used; null
            // lets the manager allocate the array.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        // Other managers give -1, which never reaches the threshold because the item count is
        // always at least 2.
        return -1;
    }

    /** Puts the refresh header, the added headers and the footer around the set adapter. */
    private class WrapAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * The observer is registered in the constructor; release has to be called before this
         * wrapper is dropped.
         */
        final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // Positions are shifted past the headers; for example, with one added header,
                // inner row 0 is wrapper position 2.
                notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Forwarded as a move of one item; itemCount is not passed on.
                notifyItemMoved(fromPosition + offset(), toPosition + offset());
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        /**
         * Read live on every call, so a header added later shifts all inner positions at once.
         */
        private int offset() {
            return 1 + headerViews.size();
        }

        boolean isInnerPosition(int position) {
            // For example, with an offset of 2 and 5 inner rows, positions 2 to 6 are inner rows,
            // 0 and 1 are headers, and 7 is the footer.
            return position >= offset() && position < offset() + inner.getItemCount();
        }

        private boolean isOwnType(int viewType) {
            // For example, with two added headers the wrapper's types run from 10000 to 10003,
            // which includes the footer type.
            return viewType >= TYPE_REFRESH_HEADER && viewType < TYPE_HEADER_BASE + headerViews.size();
        }

        @Override
        public int getItemCount() {
            // The footer row is always counted, even while its content is hidden.
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                // For example, position 1 gives TYPE_HEADER_BASE, the first added header.
                return TYPE_HEADER_BASE + position - 1;
            }
            if (isInnerPosition(position)) {
                return inner.getItemViewType(position - offset());
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            // Header and footer rows have no id; inner rows keep the inner adapter's ids.
            return isInnerPosition(position) ? inner.getItemId(position - offset()) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The existing view is wrapped rather than inflated, so each of these types is
                // backed by a single view.
                return new SimpleHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(footer);
            }
            if (isOwnType(viewType)) {
                return new SimpleHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only the adapter's own rows are bound; the payload form below does the work.
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // Header and footer rows are fixed views, so only inner rows are bound, with the
            // position shifted back to the inner adapter's index.
            if (isInnerPosition(position)) {
                inner.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Wrapper rows span every column of a staggered grid; only inner rows pass the attach
            // event on to the inner adapter.
            if (isOwnType(holder.getItemViewType())) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            // Detach and recycle events likewise reach the inner adapter only for its own rows.
            if (!isOwnType(holder.getItemViewType())) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isOwnType(holder.getItemViewType())) {
                inner.onViewRecycled(holder);
            }
        }
    }

    /**
     * Plain holder around the header, footer and added header views.
     */
    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onRefresh follows a release past the header's full height; onLoadMore follows scrolling to
     * the last inner row.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
