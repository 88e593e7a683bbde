/*
 * Connects the guide activity's pager field to the inflated view and clears it again on unbind.
 */
package com.jaltefen.yoco.activity.guide.newuserguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widgets.NoScrollViewPager;
import com.jaltefen.yoco.R;

/**
 * Binds the guide's pager; the three pages bind their own views in their holders.
 */
public class NewUserGuideActivity_ViewBinding implements Unbinder {
  private NewUserGuideActivity target;

  @UiThread
  public NewUserGuideActivity_ViewBinding(NewUserGuideActivity target, View source) {
    this.target = target;

    // Throws if the view_pager view is missing or is not a NoScrollViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserGuideActivity target = this.target;
    // Unbinding twice is an error: the first call clears target, and the second finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
