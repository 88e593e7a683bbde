/*
 * Wires a CommunityDetailActivity to its layout: the constructor finds each required view in the
 * source hierarchy by id, checks its type and stores it in the activity's matching field. Five of
 * those views also get a click listener that forwards to the activity's single onViewClicked
 * method. Those five are kept in this binder's own fields so that unbind can detach their
 * listeners later. The expected order is one construction, then at most one unbind; a second
 * unbind throws, and activity code that reads the view fields after unbind gets null.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail;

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

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already unbound" flag.
   */
  private CommunityDetailActivity target;

  /**
   * Each of these five fields holds a view that was given a click listener. They are kept apart
   * from the activity fields so that unbind can still reach the views to clear their listeners
   * after it has nulled the activity's references.
   */
  private View subscribeCountView;
  private View subscribeBtnView;
  private View titleBackImgView;
  private View sortTxtView;
  private View releaseImgView;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
    this.target = target;

    // Scratch variable for each clickable view. The view is looked up once without a type, then
    // cast into the activity field and stored in a binder field, so both refer to the same
    // instance.
    View view;
    target.headerBgImg = Utils.findRequiredViewAsType(source, R.id.header_bg_img, "field 'headerBgImg'", ImageView.class);
    target.gameIconImg = Utils.findRequiredViewAsType(source, R.id.game_icon_img, "field 'gameIconImg'", CornerImageView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.videoCountTxt = Utils.findRequiredViewAsType(source, R.id.video_count_txt, "field 'videoCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_count_txt, "field 'subscribeCountTxt' and method 'onViewClicked'");
    target.subscribeCountTxt = Utils.castView(view, R.id.subscribe_count_txt, "field 'subscribeCountTxt'", TextView.class);
    subscribeCountView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same handler with the clicked view, so onViewClicked must
        // tell the views apart by their ids.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_btn, "field 'subscribeBtn' and method 'onViewClicked'");
    target.subscribeBtn = Utils.castView(view, R.id.subscribe_btn, "field 'subscribeBtn'", Button.class);
    subscribeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that take no clicks only get a typed lookup; the binder keeps no reference to them
    // because there is nothing to detach later.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'titleNameTxt'", TextView.class);
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.roofPlacementLayout = Utils.findRequiredViewAsType(source, R.id.roof_placement_layout, "field 'roofPlacementLayout'", LinearLayout.class);
    // The sort label and the release image follow the same find, cast, store and listen steps as
    // the subscribe views above.
    view = Utils.findRequiredView(source, R.id.sort_txt, "field 'sortTxt' and method 'onViewClicked'");
    target.sortTxt = Utils.castView(view, R.id.sort_txt, "field 'sortTxt'", TextView.class);
    sortTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_img, "field 'releaseImg' and method 'onViewClicked'");
    target.releaseImg = Utils.castView(view, R.id.release_img, "field 'releaseImg'", ImageView.class);
    releaseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A missing id or a view of the wrong class in the layout makes these required lookups throw
    // during construction, so the layout must contain every view listed here.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.roofPlacementListView = Utils.findRequiredViewAsType(source, R.id.roof_placement_list_view, "field 'roofPlacementListView'", Mylistview.class);
    target.topBgImgLayout = Utils.findRequiredViewAsType(source, R.id.top_bg_img_layout, "field 'topBgImgLayout'", FrameLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // The local copy is taken and the field is cleared before any other work, so a repeated call
    // fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references into the view tree. After this, any of
    // the activity's own code that still touches these fields will see null.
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

    // Each anonymous listener captured the activity, so removing it from its view breaks the link
    // from the view back to the activity. The binder's own reference is then dropped too.
    subscribeCountView.setOnClickListener(null);
    subscribeCountView = null;
    subscribeBtnView.setOnClickListener(null);
    subscribeBtnView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    sortTxtView.setOnClickListener(null);
    sortTxtView = null;
    releaseImgView.setOnClickListener(null);
    releaseImgView = null;
  }
}
