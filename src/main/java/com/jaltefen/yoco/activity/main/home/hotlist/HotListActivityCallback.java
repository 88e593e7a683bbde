/*
 * Adapts a HotListActivity to the BaseUIActivity reload hook, so a retry request reruns the
 * activity's onLoginSuccess step.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class HotListActivityCallback implements BaseUIActivity.ReloadListener {
  private final HotListActivity activity;

  private HotListActivityCallback(HotListActivity activity) {
    this.activity = activity;
  }

  public static BaseUIActivity.ReloadListener create(HotListActivity activity) {
    return new HotListActivityCallback(activity);
  }

  @Override
  public void onRetry() {
    // Retry is routed through the same method the activity runs after login.
    activity.onLoginSuccess();
  }
}
