/*
 * Passes the base screen's retry action on to the black list screen, so each retry reloads the
 * list through loadBlackList.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class BlackListActivityCallback implements BaseUIActivity.ReloadListener {
  private final BlackListActivity activity;

  private BlackListActivityCallback(BlackListActivity activity) {
    this.activity = activity;
  }

  public static BaseUIActivity.ReloadListener create(BlackListActivity activity) {
    return new BlackListActivityCallback(activity);
  }

  @Override
  public void onRetry() {
    activity.loadBlackList();
  }
}
