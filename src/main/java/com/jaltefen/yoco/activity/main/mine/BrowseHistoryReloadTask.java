/*
 * Retry listener for BrowseHistoryActivity, built only through create, that calls showProgress and
 * then onRefresh on that activity each time a retry is requested.
 */
package com.jaltefen.yoco.activity.main.mine;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class BrowseHistoryReloadTask implements BaseUIActivity.ReloadListener {
  private final BrowseHistoryActivity activity;

  private BrowseHistoryReloadTask(BrowseHistoryActivity activity) {
    this.activity = activity;
  }

  public static BaseUIActivity.ReloadListener create(BrowseHistoryActivity activity) {
    return new BrowseHistoryReloadTask(activity);
  }

  @Override
  public void onRetry() {
    this.activity.showProgress();
    this.activity.onRefresh();
  }
}
