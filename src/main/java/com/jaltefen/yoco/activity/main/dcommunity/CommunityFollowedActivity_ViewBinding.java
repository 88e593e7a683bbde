/*
 * Connects the activity's list view field for ButterKnife. The constructor finds my_fans_list_view
 * in the source view as an XListView and stores it on the target. unbind clears that field and
 * drops the target.
 */
package com.jaltefen.yoco.activity.main.dcommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class CommunityFollowedActivity_ViewBinding implements Unbinder {
  private CommunityFollowedActivity target;

  @UiThread
  public CommunityFollowedActivity_ViewBinding(CommunityFollowedActivity target, View source) {
    this.target = target;

    target.myFansListView = Utils.findRequiredViewAsType(source, R.id.my_fans_list_view, "field 'myFansListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFollowedActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFansListView = null;
  }
}
