/*
 * Binds a UserPageActivity to the views of an inflated layout for Butter Knife. The constructor
 * looks up each view by resource id, casts it into the matching activity field, and routes clicks
 * on nine of those views to the activity's onViewClicked. It also keeps those nine views in this
 * object's own fields so that unbind can still remove their listeners after the activity's fields
 * are gone. Call unbind at most once after construction: it nulls all 33 bound activity fields,
 * then detaches the click listeners.
 */
package com.jaltefen.yoco.activity.userpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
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
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.tablayout.SlidingTabLayout;

public class UserPageActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity that receives the bindings. Only unbind sets it to null, and that null is
   * how a second unbind call is detected.
   */
  private UserPageActivity target;

  /**
   * These view fields hold the clickable views apart from the activity's fields, because unbind
   * nulls the activity's fields before it removes the listeners.
   */
  private View viewLeftImg;

  private View viewMoreImg;

  private View viewUserHeadContainer;

  private View viewFansTxt;

  private View viewFansWordsTxt;

  private View viewFollowWordsTxt;

  private View viewFollowStateBtn;

  private View viewLeftWhiteImg;

  private View viewMoreWhiteImg;

  /**
   * Runs on the UI thread with source as the root to search. Each findRequired call fails with an
   * exception if the id is absent from source or the view has another type. The quoted string
   * names the field, and the method if any, for that error message.
   */
  @UiThread
  public UserPageActivity_ViewBinding(final UserPageActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. The view is found once, cast into the
    // activity field, kept in the matching field here, and then given its listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step, for views that need no listener.
    target.ucZoomiv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'ucZoomiv'", ImageView.class);
    target.ucZoomivShadow = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv_shadow, "field 'ucZoomivShadow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onViewClicked'");
    target.leftImg = Utils.castView(view, R.id.left_img, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. All nine clickable views share
    // the one handler onViewClicked, so the handler must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onViewClicked'");
    target.moreImg = Utils.castView(view, R.id.more_img, "field 'moreImg'", ImageView.class);
    viewMoreImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.defTitleLayout = Utils.findRequiredViewAsType(source, R.id.def_title_layout, "field 'defTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_head_container, "field 'userHeadContainer' and method 'onViewClicked'");
    target.userHeadContainer = Utils.castView(view, R.id.user_head_container, "field 'userHeadContainer'", RelativeLayout.class);
    viewUserHeadContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here through signTxt are only looked up and cast, with no click handling.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.signTxt = Utils.findRequiredViewAsType(source, R.id.sign_txt, "field 'signTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fans_txt, "field 'fansTxt' and method 'onViewClicked'");
    target.fansTxt = Utils.castView(view, R.id.fans_txt, "field 'fansTxt'", TextView.class);
    viewFansTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_words_txt, "field 'fansWordsTxt' and method 'onViewClicked'");
    target.fansWordsTxt = Utils.castView(view, R.id.fans_words_txt, "field 'fansWordsTxt'", TextView.class);
    viewFansWordsTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.followTxt = Utils.findRequiredViewAsType(source, R.id.follow_txt, "field 'followTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_words_txt, "field 'followWordsTxt' and method 'onViewClicked'");
    target.followWordsTxt = Utils.castView(view, R.id.follow_words_txt, "field 'followWordsTxt'", TextView.class);
    viewFollowWordsTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", RelativeLayout.class);
    // followStateBtn is cast to NumTextView, so the layout's view must be that class or a
    // subclass, or the cast fails while binding.
    view = Utils.findRequiredView(source, R.id.follow_state_btn, "field 'followStateBtn' and method 'onViewClicked'");
    target.followStateBtn = Utils.castView(view, R.id.follow_state_btn, "field 'followStateBtn'", NumTextView.class);
    viewFollowStateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sexTxt = Utils.findRequiredViewAsType(source, R.id.sex_txt, "field 'sexTxt'", TextView.class);
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.city_txt, "field 'cityTxt'", TextView.class);
    target.constellationsTxt = Utils.findRequiredViewAsType(source, R.id.constellations_txt, "field 'constellationsTxt'", TextView.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", TextView.class);
    target.zanWordsTxt = Utils.findRequiredViewAsType(source, R.id.zan_words_txt, "field 'zanWordsTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The white back and more icons call the same onViewClicked as leftImg and moreImg. The
    // handler sees only their differing ids.
    view = Utils.findRequiredView(source, R.id.left_white_img, "field 'leftWhiteImg' and method 'onViewClicked'");
    target.leftWhiteImg = Utils.castView(view, R.id.left_white_img, "field 'leftWhiteImg'", ImageView.class);
    viewLeftWhiteImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_white_img, "field 'moreWhiteImg' and method 'onViewClicked'");
    target.moreWhiteImg = Utils.castView(view, R.id.more_white_img, "field 'moreWhiteImg'", ImageView.class);
    viewMoreWhiteImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleUserNameTxt = Utils.findRequiredViewAsType(source, R.id.title_user_name_txt, "field 'titleUserNameTxt'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local first, so the statements below can still reach it after
    // the field is cleared.
    UserPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before any other cleanup, so the binding already counts as cleared even
    // if a later step throws.
    this.target = null;

    // This list matches the constructor's assignments one to one. If a binding is added there, its
    // field must be nulled here too.
    target.ucZoomiv = null;
    target.ucZoomivShadow = null;
    target.leftImg = null;
    target.moreImg = null;
    target.defTitleLayout = null;
    target.userHeadContainer = null;
    target.appbarLayout = null;
    target.userNameTxt = null;
    target.sexImg = null;
    target.signTxt = null;
    target.fansTxt = null;
    target.fansWordsTxt = null;
    target.followTxt = null;
    target.followWordsTxt = null;
    target.headerImg = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.container = null;
    target.rootView = null;
    target.userInfoLayout = null;
    target.followStateBtn = null;
    target.sexTxt = null;
    target.cityTxt = null;
    target.constellationsTxt = null;
    target.zanTxt = null;
    target.zanWordsTxt = null;
    target.toolbar = null;
    target.leftWhiteImg = null;
    target.moreWhiteImg = null;
    target.titleUserNameTxt = null;
    target.headerView = null;
    target.uperImg = null;
    target.headerLayout = null;

    // Listeners are removed through the fields held here, since the activity's copies were just
    // nulled. Each listener's closure holds the activity, so a listener left attached would keep
    // the activity reachable from its view.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewMoreImg.setOnClickListener(null);
    viewMoreImg = null;
    viewUserHeadContainer.setOnClickListener(null);
    viewUserHeadContainer = null;
    viewFansTxt.setOnClickListener(null);
    viewFansTxt = null;
    viewFansWordsTxt.setOnClickListener(null);
    viewFansWordsTxt = null;
    viewFollowWordsTxt.setOnClickListener(null);
    viewFollowWordsTxt = null;
    viewFollowStateBtn.setOnClickListener(null);
    viewFollowStateBtn = null;
    viewLeftWhiteImg.setOnClickListener(null);
    viewLeftWhiteImg = null;
    viewMoreWhiteImg.setOnClickListener(null);
    viewMoreWhiteImg = null;
  }
}
