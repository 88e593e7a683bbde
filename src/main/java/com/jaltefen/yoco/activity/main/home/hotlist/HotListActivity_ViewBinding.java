/*
 * Binds HotListActivity's recyclerView from the view tree and clears it again on unbind; unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class HotListActivity_ViewBinding implements Unbinder {
  private HotListActivity target;

  @UiThread
  public HotListActivity_ViewBinding(HotListActivity target, View source) {
    this.target = target;

    // The lookup is required and typed, so a layout without recycler_view, or with another view
    // class there, fails when the activity binds.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
