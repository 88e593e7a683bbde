/*
 * Connects GameDetailActivity's annotated fields to views in the inflated layout and routes clicks
 * on the back image, the more image and the subscribe button to its onViewClicked. The constructor
 * looks up each view by id under source and casts it, failing with an exception if a view is
 * missing or has the wrong type. unbind can run once: it nulls the activity's fields and clears
 * the three listeners.
 */
package com.jaltefen.yoco.activity.gamedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.tablayout.SlidingTabLayout;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View titleBackImgView;

  private View moreImgView;

  private View subscribeBtnView;

  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headerBgImg = Utils.findRequiredViewAsType(source, R.id.header_bg_img, "field 'headerBgImg'", ImageView.class);
    // Looking up the plain View first and casting it afterwards keeps a reference to it, so a
    // listener can be attached now and cleared later.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    titleBackImgView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onViewClicked'");
    target.moreImg = Utils.castView(view, R.id.more_img, "field 'moreImg'", ImageView.class);
    moreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.gameIconImg = Utils.findRequiredViewAsType(source, R.id.game_icon_img, "field 'gameIconImg'", CornerImageView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.videoCountTxt = Utils.findRequiredViewAsType(source, R.id.video_count_txt, "field 'videoCountTxt'", TextView.class);
    target.subscribeCountTxt = Utils.findRequiredViewAsType(source, R.id.subscribe_count_txt, "field 'subscribeCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_btn, "field 'subscribeBtn' and method 'onViewClicked'");
    target.subscribeBtn = Utils.castView(view, R.id.subscribe_btn, "field 'subscribeBtn'", Button.class);
    subscribeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be nulled first; a second call finds null
    // and throws.
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBgImg = null;
    target.titleBackImg = null;
    target.moreImg = null;
    target.titleLayout = null;
    target.gameIconImg = null;
    target.gameNameTxt = null;
    target.videoCountTxt = null;
    target.subscribeCountTxt = null;
    target.subscribeBtn = null;
    target.topLayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Clearing the listeners means the views no longer hold the activity through these anonymous
    // listeners.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    moreImgView.setOnClickListener(null);
    moreImgView = null;
    subscribeBtnView.setOnClickListener(null);
    subscribeBtnView = null;
  }
}
