/*
 * Binds the views of a CommunityListFragment's layout to the fragment's fields and later releases
 * them. The constructor looks up each view by resource id inside the given source view and assigns
 * it to the matching fragment field. For the search layout, more text, sort text and reload
 * button, it also installs a click listener that forwards to the fragment's onViewClicked. unbind
 * reverses this: it nulls every field the constructor set and detaches those four listeners, and
 * it may run only once per binding.
 */
package com.jaltefen.yoco.activity.main.dcommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.widgets.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

public class CommunityListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind checks for null here to detect a
   * second call.
   */
  private CommunityListFragment target;

  /**
   * The four views that received click listeners, kept so unbind can clear their listeners without
   * looking the views up again.
   */
  private View viewSearchLayout;
  private View viewMoreTxt;
  private View viewSortTxt;
  private View viewReloadBtn;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source, or the
   * view found is not of the expected class, the ButterKnife helper throws IllegalStateException,
   * and fields assigned before that point stay set.
   */
  @UiThread
  public CommunityListFragment_ViewBinding(final CommunityListFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which needs both a field assignment and a
    // listener.
    View view;
    target.keywordTxt = Utils.findRequiredViewAsType(source, R.id.keyword_txt, "field 'keywordTxt'", TextView.class);
    // Looked up as a plain View first and cast afterwards, because the same object must also be
    // stored in viewSearchLayout and given a listener. The description names both the field and
    // the handler, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    viewSearchLayout = view;
    // DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled, so
    // a fast double tap calls onViewClicked once. The fragment must tell the four sources apart by
    // the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.more_txt, "field 'moreTxt' and method 'onViewClicked'");
    target.moreTxt = Utils.castView(view, R.id.more_txt, "field 'moreTxt'", TextView.class);
    viewMoreTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.followGameRecyclerView = Utils.findRequiredViewAsType(source, R.id.follow_game_recycler_view, "field 'followGameRecyclerView'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_txt, "field 'sortTxt' and method 'onViewClicked'");
    target.sortTxt = Utils.castView(view, R.id.sort_txt, "field 'sortTxt'", TextView.class);
    viewSortTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tabParentLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    // Typed as TextView, so reload_btn in the layout must be a TextView or a subclass of it, such
    // as Button.
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", LinearLayout.class);
    // The class check requires the app's MySwipeRefreshLayout or a subclass at this id, not the
    // support-library SwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even though the local
    // copy is still used below.
    this.target = null;

    target.keywordTxt = null;
    target.searchLayout = null;
    target.toolbar = null;
    target.banner = null;
    target.videoLayout = null;
    target.moreTxt = null;
    target.followGameRecyclerView = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.sortTxt = null;
    target.tabParentLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.reloadBtn = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.defaultPage = null;
    target.followLayout = null;
    target.swipeRefreshLayout = null;
    target.appbarLayout = null;
    target.topLayout = null;

    // Removing the listeners matters because each anonymous listener captures the fragment. The
    // stored views are then dropped as well.
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewMoreTxt.setOnClickListener(null);
    viewMoreTxt = null;
    viewSortTxt.setOnClickListener(null);
    viewSortTxt = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
  }
}
