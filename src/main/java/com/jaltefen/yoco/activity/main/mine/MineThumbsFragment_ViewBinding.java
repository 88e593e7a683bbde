/*
 * ButterKnife binding for MineThumbsFragment. On construction it looks up the recycler view and
 * the error text view by id in the given root view and assigns them to the fragment's fields.
 * unbind clears those fields again.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class MineThumbsFragment_ViewBinding implements Unbinder {
  private MineThumbsFragment target;

  @UiThread
  public MineThumbsFragment_ViewBinding(MineThumbsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineThumbsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadErrorTxt = null;
  }
}
