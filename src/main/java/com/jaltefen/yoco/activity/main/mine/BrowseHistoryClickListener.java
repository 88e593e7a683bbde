/*
 * Click listener, built only through create, that calls clearHistory on the given
 * BrowseHistoryActivity whenever the view it is attached to is clicked.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.view.View;

final class BrowseHistoryClickListener implements View.OnClickListener {
  private final BrowseHistoryActivity activity;

  private BrowseHistoryClickListener(BrowseHistoryActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BrowseHistoryActivity activity) {
    return new BrowseHistoryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    this.activity.clearHistory();
  }
}
