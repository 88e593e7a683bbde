/*
 * Sets the activity's gameRecyclerView field from the game_recycler_view view in the given source,
 * and unbind clears that field again.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class SubscribeGameActivity_ViewBinding implements Unbinder {
  private SubscribeGameActivity target;

  @UiThread
  public SubscribeGameActivity_ViewBinding(SubscribeGameActivity target, View source) {
    this.target = target;

    target.gameRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler_view, "field 'gameRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeGameActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameRecyclerView = null;
  }
}
