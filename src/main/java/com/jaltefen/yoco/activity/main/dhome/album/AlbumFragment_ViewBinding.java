/*
 * Binds the views of an album screen's layout into an AlbumFragment's fields and routes taps on
 * four of them to the fragment's onViewClicked handlers. The constructor looks up each id under
 * the source view, casts it to the field's type, and keeps the four clickable views in its own
 * fields. unbind clears the fragment's fields and then detaches those listeners. The constructor
 * must run before the fragment uses its view fields, and unbind can succeed only once per binding.
 */
package com.jaltefen.yoco.activity.main.dhome.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.gallerylayoutmanager.SpeedRecyclerView;

public class AlbumFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Once it is null the binding counts as cleared, which is what the check
   * at the top of unbind tests.
   */
  private AlbumFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their click listeners, because the
   * fragment's own fields are nulled before that step.
   */
  private View collectionImgView;
  private View followBtnView;
  private View followLayoutView;
  private View reloadBtnView;

  @UiThread
  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, each findRequired lookup throws an IllegalStateException
    // that carries the quoted description. A layout without one of these ids therefore stops
    // binding here instead of leaving a null field.
    target.albumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recycler_view, "field 'albumRecyclerView'", SpeedRecyclerView.class);
    target.albumNameTxt = Utils.findRequiredViewAsType(source, R.id.album_name_txt, "field 'albumNameTxt'", TextView.class);
    // The view is fetched as a plain View first, so the same reference can be cast into the field
    // and also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collectionImg' and method 'onViewClicked'");
    target.collectionImg = Utils.castView(view, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    collectionImgView = view;
    // The listener forwards the tap to doClick with the clicked view, so onViewClicked(View) can
    // branch on which of its three sources was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoCountTxt = Utils.findRequiredViewAsType(source, R.id.video_count_txt, "field 'videoCountTxt'", TextView.class);
    target.playCountTxt = Utils.findRequiredViewAsType(source, R.id.play_count_txt, "field 'playCountTxt'", TextView.class);
    target.albumTagLayout = Utils.findRequiredViewAsType(source, R.id.album_tag_layout, "field 'albumTagLayout'", TagFlowLayout.class);
    target.albumDesTxt = Utils.findRequiredViewAsType(source, R.id.album_des_txt, "field 'albumDesTxt'", TextView.class);
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", TextView.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'videoRecyclerView'", RecyclerView.class);
    target.topBgImg = Utils.findRequiredViewAsType(source, R.id.top_bg_img, "field 'topBgImg'", ImageView.class);
    // This view is bound without a cast, so the field keeps the plain View type.
    target.layerTopView = Utils.findRequiredView(source, R.id.layer_top_view, "field 'layerTopView'");
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onViewClicked'");
    target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three, the reload tap calls the no-argument onViewClicked, so the
        // fragment's View overload never sees this button.
        target.onViewClicked();
      }
    });
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumRecyclerView = null;
    target.albumNameTxt = null;
    target.collectionImg = null;
    target.videoCountTxt = null;
    target.playCountTxt = null;
    target.albumTagLayout = null;
    target.albumDesTxt = null;
    target.userIconImg = null;
    target.uperImg = null;
    target.headerLayout = null;
    target.userNameTxt = null;
    target.followBtn = null;
    target.videoRecyclerView = null;
    target.topBgImg = null;
    target.layerTopView = null;
    target.followLayout = null;
    target.swipeRefreshLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.reloadBtn = null;
    target.loaderrorMsgLayout = null;

    // The listeners are removed through the views saved in this object, after the fragment's
    // fields are already null. Once removed, the views no longer reference the fragment through
    // the anonymous listeners.
    collectionImgView.setOnClickListener(null);
    collectionImgView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
