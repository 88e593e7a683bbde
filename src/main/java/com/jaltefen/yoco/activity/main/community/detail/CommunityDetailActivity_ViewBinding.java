/*
 * Binds the views of the community detail activity's layout into that activity's fields by
 * resource id. Five of them (subscribe count, subscribe button, back image, sort text and release
 * image) are wired to the activity's single onViewClicked handler. The constructor does every
 * lookup at once and fails early if a required view is missing or has the wrong class. unbind
 * reverses that work: it nulls the activity's fields, then detaches and drops the five listener
 * views, and it may run only once for each binding.
 */
package com.jaltefen.yoco.activity.main.community.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.Mylistview;
import com.common.widgets.tablayout.SlidingTabLayout;

/**
 * Implementing Unbinder lets the owner release every view and listener bound here with one unbind
 * call.
 */
public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private CommunityDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the four View fields below
   * serve the same purpose for their views.
   */
  private View subscribeCountView2131690140;

  private View subscribeBtnView2131690141;

  private View titleBackImgView2131689897;

  private View sortTxtView2131690143;

  private View releaseImgView2131690145;

  /**
   * Must run on the UI thread. Utils.findRequiredViewAsType throws if the id is absent under
   * source or the view is not of the given class, and the quoted field text names the field in
   * that error.
   */
  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field, saved
    // for unbind, then given its listener.
    View view;
    target.headerBgImg = Utils.findRequiredViewAsType(source, R.id.header_bg_img, "field 'headerBgImg'", ImageView.class);
    target.gameIconImg = Utils.findRequiredViewAsType(source, R.id.game_icon_img, "field 'gameIconImg'", CornerImageView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.videoCountTxt = Utils.findRequiredViewAsType(source, R.id.video_count_txt, "field 'videoCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_count_txt, "field 'subscribeCountTxt' and method 'onViewClicked'");
    target.subscribeCountTxt = Utils.castView(view, R.id.subscribe_count_txt, "field 'subscribeCountTxt'", TextView.class);
    subscribeCountView2131690140 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once; the clicked view is passed on so
    // the handler can tell which of the five was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_btn, "field 'subscribeBtn' and method 'onViewClicked'");
    target.subscribeBtn = Utils.castView(view, R.id.subscribe_btn, "field 'subscribeBtn'", Button.class);
    subscribeBtnView2131690141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    titleBackImgView2131689897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'titleNameTxt'", TextView.class);
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.roofPlacementLayout = Utils.findRequiredViewAsType(source, R.id.roof_placement_layout, "field 'roofPlacementLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_txt, "field 'sortTxt' and method 'onViewClicked'");
    target.sortTxt = Utils.castView(view, R.id.sort_txt, "field 'sortTxt'", TextView.class);
    sortTxtView2131690143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_img, "field 'releaseImg' and method 'onViewClicked'");
    target.releaseImg = Utils.castView(view, R.id.release_img, "field 'releaseImg'", ImageView.class);
    releaseImgView2131690145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.roofPlacementListView = Utils.findRequiredViewAsType(source, R.id.roof_placement_list_view, "field 'roofPlacementListView'", Mylistview.class);
    target.topBgImgLayout = Utils.findRequiredViewAsType(source, R.id.top_bg_img_layout, "field 'topBgImgLayout'", FrameLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
  }

  /**
   * target is read into a local and cleared before anything else, so a second call hits the null
   * check and throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy, so the views can
    // be released while the activity object is still alive.
    target.headerBgImg = null;
    target.gameIconImg = null;
    target.gameNameTxt = null;
    target.videoCountTxt = null;
    target.subscribeCountTxt = null;
    target.subscribeBtn = null;
    target.collapsingToolbarLayout = null;
    target.appbarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.titleBackImg = null;
    target.titleNameTxt = null;
    target.titleRightImg = null;
    target.titleLayout = null;
    target.roofPlacementLayout = null;
    target.sortTxt = null;
    target.releaseImg = null;
    target.rootView = null;
    target.roofPlacementListView = null;
    target.topBgImgLayout = null;
    target.headerLayout = null;

    // Each listener holds the activity, so removing it breaks the link from these views back to
    // the activity; the saved view fields are then dropped too.
    subscribeCountView2131690140.setOnClickListener(null);
    subscribeCountView2131690140 = null;
    subscribeBtnView2131690141.setOnClickListener(null);
    subscribeBtnView2131690141 = null;
    titleBackImgView2131689897.setOnClickListener(null);
    titleBackImgView2131689897 = null;
    sortTxtView2131690143.setOnClickListener(null);
    sortTxtView2131690143 = null;
    releaseImgView2131690145.setOnClickListener(null);
    releaseImgView2131690145 = null;
  }
}
