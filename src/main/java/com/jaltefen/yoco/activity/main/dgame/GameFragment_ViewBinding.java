/*
 * Binds GameFragment's annotated view fields from an inflated view and attaches a debouncing click
 * listener to five views, each forwarding to onViewClicked. Every lookup uses ButterKnife's
 * required variants, which throw if an id is missing or has the wrong type, so the layout must
 * contain all of them. unbind undoes the work: it nulls the fragment's fields and detaches each
 * listener. One instance binds once and may be unbound once; a second unbind throws.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.tablayout.SlidingTabLayout;

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private GameFragment target;

  /**
   * Each clickable view is held so unbind can remove its listener. The subscribe and reload views
   * have no field in the fragment, so these are their only references.
   */
  private View searchLayoutView;
  private View loaderrorImgView;
  private View loaderrorMsgTxtView;
  private View mySubscribeImgView;
  private View reloadBtnView;

  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    target.keywordTxt = Utils.findRequiredViewAsType(source, R.id.keyword_txt, "field 'keywordTxt'", TextView.class);
    // The description names both the field and the method; it only appears in the exception thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    // The listener ignores a click that arrives before the previous one has been handled, then
    // passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tabParentLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.behaviorLayout = Utils.findRequiredViewAsType(source, R.id.behavior_layout, "field 'behaviorLayout'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loaderror_img, "field 'loaderrorImg' and method 'onViewClicked'");
    target.loaderrorImg = Utils.castView(view, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    loaderrorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt' and method 'onViewClicked'");
    target.loaderrorMsgTxt = Utils.castView(view, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    loaderrorMsgTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    // This view is bound only for its click listener, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.my_subscribe_game_img, "method 'onViewClicked'");
    mySubscribeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
    reloadBtnView = view;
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
    // The target is copied locally before this.target is cleared, so the rest of the method can
    // still null the fragment's fields.
    GameFragment target = this.target;
    // Calling unbind a second time fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordTxt = null;
    target.searchLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.tabParentLayout = null;
    target.viewPager = null;
    target.behaviorLayout = null;
    target.coordinatorLayout = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.defaultPage = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes, which capture target.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    loaderrorImgView.setOnClickListener(null);
    loaderrorImgView = null;
    loaderrorMsgTxtView.setOnClickListener(null);
    loaderrorMsgTxtView = null;
    mySubscribeImgView.setOnClickListener(null);
    mySubscribeImgView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
