/*
 * Passes NestedScrollView scroll callbacks to PostDetailActivity.handleScrollChange with all five
 * positions unchanged; callers obtain instances only through create, since the constructor is
 * private.
 */
package com.jaltefen.yoco.activity.postdetail;

import android.support.v4.widget.NestedScrollView;

/**
 * Forwards NestedScrollView scroll events to the activity's handler.
 */
final class PostDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
	private final PostDetailActivity activity;

	private PostDetailScrollListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	public static NestedScrollView.OnScrollChangeListener create(PostDetailActivity activity) {
		return new PostDetailScrollListener(activity);
	}

	@Override
	public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Current and previous offsets are both passed so the activity can work out scroll
		// direction and distance.
		activity.handleScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
	}
}
