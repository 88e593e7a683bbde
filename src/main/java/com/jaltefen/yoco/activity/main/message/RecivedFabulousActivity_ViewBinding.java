/*
 * Attaches RecivedFabulousActivity's list field to the view with id recived_fabulous_list_view,
 * and detaches it again on unbind.
 */
package com.jaltefen.yoco.activity.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class RecivedFabulousActivity_ViewBinding implements Unbinder {
  private RecivedFabulousActivity target;

  @UiThread
  public RecivedFabulousActivity_ViewBinding(RecivedFabulousActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not an XListView.
    target.recivedFabulousListView = Utils.findRequiredViewAsType(source, R.id.recived_fabulous_list_view, "field 'recivedFabulousListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecivedFabulousActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recivedFabulousListView = null;
  }
}
