/*
 * Forwards every scroll change of a NestedScrollView to the activity's handleScroll method,
 * passing the view and all four coordinates unchanged; instances come only from the static create
 * factory.
 */
package com.jaltefen.yoco.activity.videodetail1;

import android.support.v4.widget.NestedScrollView;

final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
  private final VideoDetailActivity activity;

  private ScrollChangeListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    activity.handleScroll(v, scrollX, scrollY,oldScrollX, oldScrollY);
  }

  public static NestedScrollView.OnScrollChangeListener create(VideoDetailActivity activity) {
    return new ScrollChangeListener(activity);
  }
}
