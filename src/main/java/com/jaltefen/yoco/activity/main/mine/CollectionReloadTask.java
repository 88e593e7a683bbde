/*
 * Retry listener for CollectionActivity, built only through create, that calls showProgress and
 * then onRefresh on that activity each time a retry is requested.
 */
package com.jaltefen.yoco.activity.main.mine;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class CollectionReloadTask implements BaseUIActivity.ReloadListener {
  private final CollectionActivity activity;

  private CollectionReloadTask(CollectionActivity activity) {
    this.activity = activity;
  }

  public static BaseUIActivity.ReloadListener create(CollectionActivity activity) {
    return new CollectionReloadTask(activity);
  }

  @Override
  public void onRetry() {
    this.activity.showProgress();
    this.activity.onRefresh();
  }
}
