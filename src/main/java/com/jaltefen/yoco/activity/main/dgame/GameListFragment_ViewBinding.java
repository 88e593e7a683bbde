/*
 * Connects the fragment's annotated fields to views found by id in its inflated layout, and routes
 * clicks on the two arrow images and the reload button to onViewClicked. ButterKnife.bind in the
 * fragment creates it, and unbind clears every field and listener.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.widgets.flowlayout.TagFlowLayout;

/**
 * Instances are single-use: after unbind the target is null and a second unbind throws.
 */
public class GameListFragment_ViewBinding implements Unbinder {
  private GameListFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View tagMoreDownView;
  private View tagMoreUpView;
  private View reloadBtnView;

  @UiThread
  public GameListFragment_ViewBinding(final GameListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.gameTagLayout = Utils.findRequiredViewAsType(source, R.id.game_tag_layout, "field 'gameTagLayout'", TagFlowLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recycler_view, "field 'tagRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tag_more_down_img, "field 'tagMoreDownImg' and method 'onViewClicked'");
    target.tagMoreDownImg = Utils.castView(view, R.id.tag_more_down_img, "field 'tagMoreDownImg'", ImageView.class);
    tagMoreDownView = view;
    // The debouncing listener drops a second click that arrives before the next frame, so a double
    // tap on an arrow does not open and close the panel at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tagOutsideLayout = Utils.findRequiredViewAsType(source, R.id.tag_outside_layout, "field 'tagOutsideLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tag_more_up_img, "field 'tagMoreUpImg' and method 'onViewClicked'");
    target.tagMoreUpImg = Utils.castView(view, R.id.tag_more_up_img, "field 'tagMoreUpImg'", ImageView.class);
    tagMoreUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // The reload button is looked up only for its click; no field of the fragment holds it.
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
    GameListFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gameTagLayout = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.defaultPage = null;
    target.tagRecyclerView = null;
    target.tagMoreDownImg = null;
    target.tagLayout = null;
    target.line = null;
    target.tagOutsideLayout = null;
    target.tagMoreUpImg = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable after the view is
    // destroyed.
    tagMoreDownView.setOnClickListener(null);
    tagMoreDownView = null;
    tagMoreUpView.setOnClickListener(null);
    tagMoreUpView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
