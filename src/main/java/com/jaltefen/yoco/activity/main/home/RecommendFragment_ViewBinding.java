/*
 * Binds the recommend screen's views to fields of a RecommendFragment and sends clicks on three
 * views to its onViewClicked. The constructor finds each id under source, checks its class and
 * assigns it, keeping the three clickable views in private fields. unbind clears the target
 * reference, nulls the twelve view fields and detaches the three listeners. It may be called once
 * per instance.
 */
package com.jaltefen.yoco.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.recyclerviewswip.SwipeVerticalMenuLayout;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null only in unbind; the guard there relies on this.
   */
  private RecommendFragment target;

  /**
   * Held so unbind can remove the listener; followTxtView and refreshTxtView serve the same
   * purpose.
   */
  private View recommendTxtView;

  private View followTxtView;

  private View refreshTxtView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException with the quoted
    // description in its message and stops construction. Fields assigned before the failure stay
    // on the target.
    target.videoListRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list_recycler_view, "field 'videoListRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.recommend_txt, "field 'recommendTxt' and method 'onViewClicked'");
    target.recommendTxt = Utils.castView(view, R.id.recommend_txt, "field 'recommendTxt'", TextView.class);
    recommendTxtView = view;
    // recommendTxt and followTxt share one handler, so onViewClicked must tell them apart by the
    // view it receives. The debouncing listener drops a second click that lands before its posted
    // re-enable step runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_txt, "field 'followTxt' and method 'onViewClicked'");
    target.followTxt = Utils.castView(view, R.id.follow_txt, "field 'followTxt'", TextView.class);
    followTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pageSwitchLayout = Utils.findRequiredViewAsType(source, R.id.page_switch_layout, "field 'pageSwitchLayout'", LinearLayout.class);
    target.topRecommendVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recommend_video_recycler_view, "field 'topRecommendVideoRecyclerView'", RecyclerView.class);
    target.smMenuViewTop = Utils.findRequiredViewAsType(source, R.id.smMenuViewTop, "field 'smMenuViewTop'", LinearLayout.class);
    target.smContentView = Utils.findRequiredViewAsType(source, R.id.smContentView, "field 'smContentView'", RelativeLayout.class);
    // The view is checked against the project's swipe menu layout class; a plain layout with this
    // id would fail here.
    target.swipeVerticalMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_vertical_menu_layout, "field 'swipeVerticalMenuLayout'", SwipeVerticalMenuLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", LinearLayout.class);
    target.recommendFriendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_friend_recycler_view, "field 'recommendFriendRecyclerView'", XRecyclerView.class);
    // Only a listener is bound for refresh_txt; the fragment has no field for it, so this private
    // reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.refresh_txt, "method 'onViewClicked'");
    refreshTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and nulling target first makes a repeat call throw "Bindings already cleared." rather
    // than touching the views again.
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoListRecyclerView = null;
    target.rootView = null;
    target.recommendTxt = null;
    target.followTxt = null;
    target.pageSwitchLayout = null;
    target.topRecommendVideoRecyclerView = null;
    target.smMenuViewTop = null;
    target.smContentView = null;
    target.swipeVerticalMenuLayout = null;
    target.titleTxt = null;
    target.nodataLayout = null;
    target.recommendFriendRecyclerView = null;

    // The listeners captured the fragment, so detaching them removes each view's reference back to
    // it.
    recommendTxtView.setOnClickListener(null);
    recommendTxtView = null;
    followTxtView.setOnClickListener(null);
    followTxtView = null;
    refreshTxtView.setOnClickListener(null);
    refreshTxtView = null;
  }
}
