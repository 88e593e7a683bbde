/*
 * Turns a row click into a call to SubscribeGameAdapter.handleGameClick, with the bean and
 * position captured at creation, so each row's listener reports its own item along with the
 * clicked view.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.view.View;

import com.jaltefen.yoco.beans.getsubcrubegamelist.GetSubcrubeGameListResBean;

final class GameItemClickListener implements View.OnClickListener {
  private final SubscribeGameAdapter adapter;

  private final GetSubcrubeGameListResBean.DataBean bean;

  private final int position;

  private GameItemClickListener(SubscribeGameAdapter adapter, GetSubcrubeGameListResBean.DataBean bean, int position) {
    this.adapter = adapter;
    this.bean = bean;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.handleGameClick(bean, position, view);
  }

  /**
   * The only way to build one, because the constructor is private.
   */
  public static View.OnClickListener create(SubscribeGameAdapter adapter, GetSubcrubeGameListResBean.DataBean bean, int position) {
    return new GameItemClickListener(adapter, bean, position);
  }
}
