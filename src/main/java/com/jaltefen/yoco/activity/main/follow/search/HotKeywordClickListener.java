/*
 * Click listener that holds a SearchActivity$2 and one hot-keyword DataBean. On each click it
 * passes both, plus the clicked view, to SearchActivity$2.access$2500. Instances come only from
 * create, since the constructor is private.
 */
package com.jaltefen.yoco.activity.main.follow.search;

import android.view.View;

import com.jaltefen.yoco.beans.gethotkeyword.GetHotKeywordResBean;

final class HotKeywordClickListener implements View.OnClickListener {
  private final SearchActivity$2 activity;

  private final GetHotKeywordResBean.DataBean bean;

  private HotKeywordClickListener(SearchActivity$2 activity, GetHotKeywordResBean.DataBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  public static View.OnClickListener create(SearchActivity$2 activity, GetHotKeywordResBean.DataBean bean) {
    return new HotKeywordClickListener(activity, bean);
  }

  @Override
  public void onClick(View view) {
    SearchActivity$2.access$2500(activity, bean, view);
  }
}
