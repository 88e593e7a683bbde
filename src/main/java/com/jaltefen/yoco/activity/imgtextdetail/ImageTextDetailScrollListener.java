/*
 * Forwards each scroll change of a NestedScrollView to an ImageTextDetailActivity, passing the
 * view and both positions through unchanged. create is the only way to obtain one.
 */
package com.jaltefen.yoco.activity.imgtextdetail;

import android.support.v4.widget.NestedScrollView;

final class ImageTextDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
  /**
   * Held for the listener's whole lifetime, so the activity stays reachable while the scroll view
   * keeps this listener.
   */
  private final ImageTextDetailActivity activity;

  private ImageTextDetailScrollListener(ImageTextDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
      int oldScrollY) {
    activity.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
  }

  public static NestedScrollView.OnScrollChangeListener create(ImageTextDetailActivity activity) {
    return new ImageTextDetailScrollListener(activity);
  }
}
