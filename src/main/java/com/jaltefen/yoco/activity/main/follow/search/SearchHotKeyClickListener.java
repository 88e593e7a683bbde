/*
 * Click listener that holds a SearchActivity$1 and a keyword string. On each click it passes both,
 * plus the clicked view, to SearchActivity$1.access$2500. Instances come only from create, since
 * the constructor is private.
 */
package com.jaltefen.yoco.activity.main.follow.search;

import android.view.View;

final class SearchHotKeyClickListener implements View.OnClickListener {
  private final SearchActivity$1 activity;

  private final String keyword;

  private SearchHotKeyClickListener(SearchActivity$1 activity, String keyword) {
    this.activity = activity;
    this.keyword = keyword;
  }

  public static View.OnClickListener create(SearchActivity$1 activity, String keyword) {
    return new SearchHotKeyClickListener(activity, keyword);
  }

  @Override
  public void onClick(View view) {
    SearchActivity$1.access$2500(activity, keyword, view);
  }
}
