/*
 * Wires SpecialActivity's layout to its fields. The constructor looks up each view by id in the
 * source view and stores it in the activity's matching field. It also routes clicks on six of
 * those views to the activity's single onViewClicked method. unbind undoes this: it nulls every
 * field the constructor set and detaches the six click listeners, so the activity no longer holds
 * the old views. The constructor must run first, and unbind may be called only once because a
 * second call throws.
 */
package com.jaltefen.yoco.activity.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class SpecialActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it stays non-null from construction until unbind, and a null
   * value is what marks the binding as cleared.
   */
  private SpecialActivity target;

  /**
   * Each of these six fields keeps a view that was given a click listener, so unbind can still
   * reach that view after the activity's own field for it has been nulled.
   */
  private View titleBackView;

  private View titleRightView;

  private View leftWhiteView;

  private View moreWhiteView;

  private View defTitleBackView;

  private View reloadView;

  /**
   * Must run on the UI thread, with source containing every id below; a missing id or a view of
   * the wrong class throws an IllegalStateException naming the field, and fields assigned before
   * that point stay set.
   */
  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted description is
    // used only in the error message when the view is absent or of another class.
    target.mSpecialImg = Utils.findRequiredViewAsType(source, R.id.special_img, "field 'mSpecialImg'", CornerImageView.class);
    target.mSpecialNameTxt = Utils.findRequiredViewAsType(source, R.id.special_name_txt, "field 'mSpecialNameTxt'", TextView.class);
    // Clickable views are first fetched untyped so that the same View object can be cast into the
    // activity's field and also kept in titleBackView for the listener; the description names the
    // method too, because a missing view breaks both bindings.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'mTitleBackImg' and method 'onViewClicked'");
    target.mTitleBackImg = Utils.castView(view, R.id.title_back_img, "field 'mTitleBackImg'", ImageView.class);
    titleBackView = view;
    // The listener passes the clicked view itself to onViewClicked, so that method must tell the
    // six sources apart by the view's id; rapid repeat clicks are ignored rather than delivered
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'mTitleNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'mTitleRightImg' and method 'onViewClicked'");
    target.mTitleRightImg = Utils.castView(view, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_white_img, "field 'mLeftWhiteImg' and method 'onViewClicked'");
    target.mLeftWhiteImg = Utils.castView(view, R.id.left_white_img, "field 'mLeftWhiteImg'", ImageView.class);
    leftWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_white_img, "field 'mMoreWhiteImg' and method 'onViewClicked'");
    target.mMoreWhiteImg = Utils.castView(view, R.id.more_white_img, "field 'mMoreWhiteImg'", ImageView.class);
    moreWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mHeaderBgImg = Utils.findRequiredViewAsType(source, R.id.header_bg_img, "field 'mHeaderBgImg'", ImageView.class);
    target.mPostNumTxt = Utils.findRequiredViewAsType(source, R.id.post_num_txt, "field 'mPostNumTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.def_title_back_img, "field 'mDefTitleBackImg' and method 'onViewClicked'");
    target.mDefTitleBackImg = Utils.castView(view, R.id.def_title_back_img, "field 'mDefTitleBackImg'", ImageView.class);
    defTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the back image in the same default title bar, this image gets only a field and no
    // click listener, so unbind has no listener to remove for it.
    target.mDefTitleRightImg = Utils.findRequiredViewAsType(source, R.id.def_title_right_img, "field 'mDefTitleRightImg'", ImageView.class);
    target.mDefTitleLayout = Utils.findRequiredViewAsType(source, R.id.def_title_layout, "field 'mDefTitleLayout'", RelativeLayout.class);
    target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'mNoDataImg'", ImageView.class);
    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataText'", TextView.class);
    target.mNodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'mNodataMsgTxt'", TextView.class);
    target.mNodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'mNodataMsgLayout'", LinearLayout.class);
    target.mLoaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'mLoaderrorImg'", ImageView.class);
    target.mLoaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'mLoaderrorMsgTxt'", TextView.class);
    // The reload control is bound as a TextView, but its clicks reach the same onViewClicked as
    // the title images.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onViewClicked'");
    target.mReloadBtn = Utils.castView(view, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'mLoaderrorMsgLayout'", LinearLayout.class);
    target.mProgressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'mProgressbarMsgTxt'", TextView.class);
    target.mProgressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'mProgressbarLayout'", LinearLayout.class);
    target.mDefaultPageLayout = Utils.findRequiredViewAsType(source, R.id.default_page_layout, "field 'mDefaultPageLayout'", LinearLayout.class);
    target.mDefaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'mDefaultPage'", RelativeLayout.class);
    target.mHeaderBgImgParent = Utils.findRequiredViewAsType(source, R.id.header_bg_img_parent, "field 'mHeaderBgImgParent'", FrameLayout.class);
  }

  /**
   * CallSuper requires any overriding subclass to still call this method, so the fields and
   * listeners below are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // A second unbind fails here; target is cleared before any other work, so the binding counts
    // as cleared even if a later step in this method throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here, including those bound through the
    // clickable path, so the activity keeps no reference to the old view tree.
    target.mSpecialImg = null;
    target.mSpecialNameTxt = null;
    target.mTitleBackImg = null;
    target.mTitleNameTxt = null;
    target.mTitleRightImg = null;
    target.mTitleLayout = null;
    target.mLeftWhiteImg = null;
    target.mMoreWhiteImg = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppbarLayout = null;
    target.mRecyclerView = null;
    target.mCoordinatorLayout = null;
    target.mRootView = null;
    target.mHeaderBgImg = null;
    target.mPostNumTxt = null;
    target.mDefTitleBackImg = null;
    target.mDefTitleRightImg = null;
    target.mDefTitleLayout = null;
    target.mNoDataImg = null;
    target.mNoDataText = null;
    target.mNodataMsgTxt = null;
    target.mNodataMsgLayout = null;
    target.mLoaderrorImg = null;
    target.mLoaderrorMsgTxt = null;
    target.mReloadBtn = null;
    target.mLoaderrorMsgLayout = null;
    target.mProgressbarMsgTxt = null;
    target.mProgressbarLayout = null;
    target.mDefaultPageLayout = null;
    target.mDefaultPage = null;
    target.mHeaderBgImgParent = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point; each kept view is then dropped as well.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    leftWhiteView.setOnClickListener(null);
    leftWhiteView = null;
    moreWhiteView.setOnClickListener(null);
    moreWhiteView = null;
    defTitleBackView.setOnClickListener(null);
    defTitleBackView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
