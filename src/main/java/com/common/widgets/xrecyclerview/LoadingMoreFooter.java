/*
 * A load-more footer whose single inflated content view is shown or hidden by setState, which is
 * also where its spinner and hint text are set. It starts in STATE_COMPLETE, so it takes no space
 * until its owner picks another state.
 */
package com.common.widgets.xrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltefen.yoco.R;

/**
 * Load-more footer of XRecyclerView, XListView and LoadMoreWrapper: a spinner while loading, a
 * hint when there is nothing more, and no height at all when idle.
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    /** Idle with a "load more" hint (XListView). */
    public static final int STATE_MORE = 3;

    private final View content;
    private final ProgressBar progressBar;
    private final TextView hintTxt;

    public LoadingMoreFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        content = LayoutInflater.from(context).inflate(R.layout.common_load_more_footer, this, false);
        progressBar = (ProgressBar) content.findViewById(R.id.common_load_more_progress);
        hintTxt = (TextView) content.findViewById(R.id.common_load_more_text);
        addView(content);
        setState(STATE_COMPLETE);
    }

    public void setTextColor(int color) {
        hintTxt.setTextColor(color);
    }

    public void setState(int state) {
        // GONE lets the wrapper collapse to zero height in STATE_COMPLETE; every other state shows
        // the content.
        content.setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_NOMORE) {
            hintTxt.setText(R.string.common_no_more);
        } else if (state == STATE_MORE) {
            hintTxt.setText(R.string.common_load_more);
        } else {
            hintTxt.setText(R.string.common_loading);
        }
    }
}
