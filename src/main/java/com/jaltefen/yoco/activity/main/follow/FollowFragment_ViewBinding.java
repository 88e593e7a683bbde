/*
 * Generated ButterKnife binding that wires FollowFragment's views. The constructor looks up the
 * tab strip, search icon, tab container and pager in the inflated layout and assigns each one to
 * the fragment's field. It also puts a debounced click listener on the search icon that calls
 * onViewClicked. unbind clears those fields and the listener, and it can run only once per
 * binding.
 */
package com.jaltefen.yoco.activity.main.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.tablayout.SlidingTabLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed on the search icon.
   */
  private View searchImgView;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tabParentLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.searchImg = null;
    target.tabParentLayout = null;
    target.viewPager = null;

    // The saved view is used because target.searchImg has already been cleared above.
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
