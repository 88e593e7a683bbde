/*
 * A ListView that carries an ArrowRefreshHeader as a non-selectable first row and a
 * LoadingMoreFooter as a non-selectable last row, and listens to its own scrolling. onTouchEvent
 * feeds vertical finger movement to the header while the first row is showing. When the finger
 * lifts or the gesture ends, it asks the header whether a refresh starts. Scrolling to the end and
 * tapping the footer both go through startLoadMore, which reports onLoadMore once until
 * stopLoadMore. Callers end the work with stopRefresh and stopLoadMore.
 */
package com.common.widgets.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.common.widgets.xrecyclerview.ArrowRefreshHeader;
import com.common.widgets.xrecyclerview.LoadingMoreFooter;

/**
 * ListView with a pull-to-refresh header and a load-more footer. The header is list row 0, so
 * item click positions count it. More is loaded when the last row comes into view while
 * scrolling, or when the footer is tapped.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger movement is divided by this rate; for example, an 18px move grows the header by 10px.
     */
    private static final float DRAG_RATE = 1.8f;

    private final ArrowRefreshHeader header;
    private final LoadingMoreFooter footer;
    private IXListViewListener listener;
    private boolean pullRefreshEnabled = true;
    /**
     * Off by default, so the footer stays hidden in STATE_COMPLETE until setPullLoadEnable(true).
     */
    private boolean pullLoadEnabled;
    private boolean loadingMore;
    /**
     * -1 marks that there is no previous y; it is reset whenever a gesture ends.
     */
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        header = new ArrowRefreshHeader(context);
        footer = new LoadingMoreFooter(context);
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The list has a single scroll listener slot, so a later setOnScrollListener call would
        // replace this one and stop scroll-triggered loading.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    /**
     * Disabling also drops a pending load. The footer shows the spinner while enabled and loading,
     * the "more" hint while enabled and idle, and is hidden while disabled.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!enable) {
            loadingMore = false;
        }
        footer.setState(enable ? (loadingMore ? LoadingMoreFooter.STATE_LOADING : LoadingMoreFooter.STATE_MORE)
                : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void stopRefresh() {
        // The header changes only if it is refreshing; the listener is not told.
        header.refreshComplete();
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setState(pullLoadEnabled ? LoadingMoreFooter.STATE_MORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    private void startLoadMore() {
        // Header states from STATE_REFRESHING upwards cover refreshing and done, so no load starts
        // while a refresh is showing. The loadingMore flag makes this fire once until
        // stopLoadMore.
        if (!pullLoadEnabled || loadingMore || header.getState() >= ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        loadingMore = true;
        footer.setState(LoadingMoreFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the reference point fixed while the list itself
                // moves.
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded DOWN starts from its own y, so the first delta is zero
                // instead of a jump.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger only while row 0 is visible and it is already
                // pulled out or the finger moves down; setSelection(0) keeps the list pinned at
                // the top while the header grows.
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    header.onMove(deltaY / DRAG_RATE);
                    setSelection(0);
                }
                break;
            // UP, CANCEL and every other action, including secondary-pointer events, end the pull
            // and let the header decide whether to refresh.
            default:
                lastY = -1;
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0 && header.releaseAction()
                        && listener != null) {
                    listener.onRefresh();
                }
                break;
        }
        // The event always reaches ListView as well, so normal scrolling and item clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires only when the rows overflow the screen and the last one is in view; for
        // example, 22 rows in total with 10 visible and the first at 12 gives 22 >= 22. A list
        // that fits on one screen loads more only through a footer tap.
        if (totalItemCount > visibleItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
