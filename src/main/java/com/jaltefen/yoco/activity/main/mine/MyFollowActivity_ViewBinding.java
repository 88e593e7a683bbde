/*
 * ButterKnife binding for MyFollowActivity: the constructor finds the list view by id inside the
 * source view and stores it in the activity's field, and unbind clears that field and the held
 * activity.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    target.myFansListView = Utils.findRequiredViewAsType(source, R.id.my_fans_list_view, "field 'myFansListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowActivity target = this.target;
    // A second unbind throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFansListView = null;
  }
}
