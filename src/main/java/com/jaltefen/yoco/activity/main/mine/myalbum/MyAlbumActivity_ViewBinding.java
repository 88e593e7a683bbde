/*
 * Connects MyAlbumActivity's annotated fields to views in its layout, sends clicks on the title's
 * left image to onViewClicked (which calls finish), and reverses both in unbind. Each lookup is a
 * required one, so a missing id or a view of the wrong type fails at bind time.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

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

public class MyAlbumActivity_ViewBinding implements Unbinder {
  private MyAlbumActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are set to null.
   */
  private View viewTitleLeftImg;

  @UiThread
  public MyAlbumActivity_ViewBinding(final MyAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // Looked up as a plain View because it serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // This debouncing listener ignores repeat taps in quick succession, so one burst of taps calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumActivity target = this.target;
    // A second unbind throws rather than silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.titleLayout = null;
    target.titleLeftImg = null;

    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
  }
}
