/*
 * Reload listener for CommunityFollowedActivity: on retry it shows the progress indicator, then
 * reloads the follow list; instances come only from the static create method.
 */
package com.jaltefen.yoco.activity.main.dcommunity;

import com.jaltefen.yoco.activity.BaseUIActivity;

final class FollowedCommunityCallback implements BaseUIActivity.ReloadListener {
  private final CommunityFollowedActivity activity;

  private FollowedCommunityCallback(CommunityFollowedActivity activity) {
    this.activity = activity;
  }

  public static BaseUIActivity.ReloadListener create(CommunityFollowedActivity activity) {
    return new FollowedCommunityCallback(activity);
  }

  @Override
  public void onRetry() {
    activity.showProgress();
    activity.loadFollowList();
  }
}
