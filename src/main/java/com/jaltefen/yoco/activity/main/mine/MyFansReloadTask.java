/*
 * Retry listener for MyFansActivity, built only through create, that hands each retry to the
 * static MyFansActivity.reload with the activity it holds.
 */
package com.jaltefen.yoco.activity.main.mine;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class MyFansReloadTask implements BaseUIActivity.ReloadListener {
  private final MyFansActivity activity;

  private MyFansReloadTask(MyFansActivity activity) {
    this.activity = activity;
  }

  public static BaseUIActivity.ReloadListener create(MyFansActivity activity) {
    return new MyFansReloadTask(activity);
  }

  @Override
  public void onRetry() {
    MyFansActivity.reload(this.activity);
  }
}
