/*
 * Connects GameStarDetailActivity to its inflated layout. The constructor finds each required view
 * by id, stores it in the activity's matching field and wires the back and share images to
 * onViewClicked; unbind reverses all of it. unbind may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.jaltefen.yoco.activity.main.gamestar.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.tablayout.SlidingTabLayout;

public class GameStarDetailActivity_ViewBinding implements Unbinder {
  private GameStarDetailActivity target;

  /**
   * The two click sources are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View titleLeftView;
  private View shareView;

  @UiThread
  public GameStarDetailActivity_ViewBinding(final GameStarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and puts the description string
    // in its message.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'mTitleLeftImg' and method 'onViewClicked'");
    target.mTitleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'mTitleLeftImg'", ImageView.class);
    titleLeftView = view;
    // A debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap on back or share reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'mShareImg' and method 'onViewClicked'");
    target.mShareImg = Utils.castView(view, R.id.share_img, "field 'mShareImg'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftImg = null;
    target.mTabLayout = null;
    target.mShareImg = null;
    target.mTitleLayout = null;
    target.mViewPager = null;
    target.mRootView = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
