/*
 * Looks up the community list fragment's views under a root view and stores them in the fragment's
 * fields. It also routes taps on four of them (search area, sort text, reload button and more
 * text) to the fragment's single onViewClicked method. The constructor does every lookup at once.
 * unbind reverses this by nulling every field and detaching the four listeners, and it may run
 * only once.
 */
package com.jaltefen.yoco.activity.main.community;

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

import com.common.widgets.tablayout.SlidingTabLayout;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the views of CommunityListFragment to its fields and wires its click handler;
 * unbind() clears them again.
 */
public class CommunityListFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set in the constructor and nulled first thing in unbind; a null value here
   * marks the bindings as already cleared.
   */
  private CommunityListFragment target;

  /**
   * The four clickable views are kept here, beside the fragment fields, so unbind can still reach
   * them to remove their listeners after the fragment's fields are nulled.
   */
  private View viewReloadBtn;
  private View viewMoreTxt;
  private View viewSearchLayout;
  private View viewSortTxt;

  @UiThread
  public CommunityListFragment_ViewBinding(final CommunityListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    viewSearchLayout = view;
    // The debouncing listener filters out rapid repeat taps and hands the tapped view to
    // onViewClicked. The fragment tells the four sources apart by the view's id, since all four
    // share this one method. The listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the single-call lookup that finds and casts in one step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.keywordTxt = Utils.findRequiredViewAsType(source, R.id.keyword_txt, "field 'keywordTxt'", TextView.class);
    // Same pattern as the search area: the raw view is kept in viewSortTxt for unbinding and its
    // taps go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.sort_txt, "field 'sortTxt' and method 'onViewClicked'");
    target.sortTxt = Utils.castView(view, R.id.sort_txt, "field 'sortTxt'", TextView.class);
    viewSortTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    // Reload button, kept in viewReloadBtn and forwarded to the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tabParentLayout'", RelativeLayout.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.followGameRecyclerView = Utils.findRequiredViewAsType(source, R.id.follow_game_recycler_view, "field 'followGameRecyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // The more text is bound last; once the constructor returns, all 28 fragment fields are
    // non-null, because each lookup throws instead of yielding null.
    view = Utils.findRequiredView(source, R.id.more_txt, "field 'moreTxt' and method 'onViewClicked'");
    target.moreTxt = Utils.castView(view, R.id.more_txt, "field 'moreTxt'", TextView.class);
    viewMoreTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the fragment into a local and clears the field before touching anything else, so a
    // second call finds null and throws instead of running the clearing twice.
    CommunityListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor filled is reset to null, so the fragment keeps no reference
    // to these views once unbound.
    target.searchLayout = null;
    target.banner = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.keywordTxt = null;
    target.sortTxt = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.reloadBtn = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.defaultPage = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.tabParentLayout = null;
    target.followLayout = null;
    target.rootView = null;
    target.videoLayout = null;
    target.swipeRefreshLayout = null;
    target.followGameRecyclerView = null;
    target.topLayout = null;
    target.moreTxt = null;

    // Setting each listener to null removes the anonymous listener, and the fragment reference it
    // captured, from the view.
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
    viewMoreTxt.setOnClickListener(null);
    viewMoreTxt = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewSortTxt.setOnClickListener(null);
    viewSortTxt = null;
  }
}
