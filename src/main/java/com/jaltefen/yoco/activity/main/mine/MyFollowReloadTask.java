/*
 * Retry listener for MyFollowActivity, built only through create, that hands each retry to the
 * static MyFollowActivity.reload with the activity it holds.
 */
package com.jaltefen.yoco.activity.main.mine;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class MyFollowReloadTask implements BaseUIActivity.ReloadListener {
  private final MyFollowActivity activity;

  private MyFollowReloadTask(MyFollowActivity activity) {
    this.activity = activity;
  }

  public static BaseUIActivity.ReloadListener create(MyFollowActivity activity) {
    return new MyFollowReloadTask(activity);
  }

  @Override
  public void onRetry() {
    MyFollowActivity.reload(this.activity);
  }
}
