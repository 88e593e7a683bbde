/*
 * Binds a FindDetailActivity's view fields to the views found under a source view, casting each to
 * its declared type. It also puts a debounced click listener on six of those views, and every one
 * of them forwards to the activity's onViewClicked. The constructor must run once before unbind,
 * because unbind dereferences the six stored listener views. unbind clears the activity's fields
 * and then detaches those listeners, and a second call throws instead of repeating the work.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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

public class FindDetailActivity_ViewBinding implements Unbinder {
  private FindDetailActivity target;

  /**
   * These six fields keep only the views that received click listeners, so that unbind can detach
   * them later; views bound without a listener need no such field.
   */
  private View viewTitleLeftImg;

  private View viewTitleRightImg;

  private View viewCollectionImg;

  private View viewArrowImg;

  private View viewUserIconImg;

  private View viewFollowBtn;

  /**
   * Each required lookup fails with its description string if the id is absent from the layout or
   * the view has another type, so the layout must contain every id listed below.
   */
  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here because the same view is used twice, once
    // for the field and once for the listener. The description names both, so a failure shows
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has
    // finished being handled. All six listeners call the same onViewClicked, so that method has to
    // tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleAlbumImg = Utils.findRequiredViewAsType(source, R.id.title_album_img, "field 'titleAlbumImg'", ImageView.class);
    target.titleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'titleNameTxt'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBarRel = Utils.findRequiredViewAsType(source, R.id.title_bar_rel, "field 'titleBarRel'", RelativeLayout.class);
    target.albumImg = Utils.findRequiredViewAsType(source, R.id.album_img, "field 'albumImg'", ImageView.class);
    target.albumImgLayout = Utils.findRequiredViewAsType(source, R.id.album_img_layout, "field 'albumImgLayout'", RelativeLayout.class);
    target.albumNameTxt = Utils.findRequiredViewAsType(source, R.id.album_name_txt, "field 'albumNameTxt'", TextView.class);
    target.videoCountTxt = Utils.findRequiredViewAsType(source, R.id.video_count_txt, "field 'videoCountTxt'", TextView.class);
    target.playCountTxt = Utils.findRequiredViewAsType(source, R.id.play_count_txt, "field 'playCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collectionImg' and method 'onViewClicked'");
    target.collectionImg = Utils.castView(view, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    viewCollectionImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.albumDesTxt = Utils.findRequiredViewAsType(source, R.id.album_des_txt, "field 'albumDesTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrow_img, "field 'arrowImg' and method 'onViewClicked'");
    target.arrowImg = Utils.castView(view, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    viewArrowImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.albumDesLayout = Utils.findRequiredViewAsType(source, R.id.album_des_layout, "field 'albumDesLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_icon_img, "field 'userIconImg' and method 'onViewClicked'");
    // The cast target is the app's own CornerImageView, so the view with this id in the layout
    // must be that widget or a subclass of it.
    target.userIconImg = Utils.castView(view, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    viewUserIconImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.userSignTxt = Utils.findRequiredViewAsType(source, R.id.user_sign_txt, "field 'userSignTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", TextView.class);
    viewFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    target.albumLayout = Utils.findRequiredViewAsType(source, R.id.album_layout, "field 'albumLayout'", LinearLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.fullScreenGroup = Utils.findRequiredViewAsType(source, R.id.full_screen_group, "field 'fullScreenGroup'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.fullScreenLayut = Utils.findRequiredViewAsType(source, R.id.full_screen_layut, "field 'fullScreenLayut'", FrameLayout.class);
  }

  /**
   * The target is copied to a local and this.target is cleared before any other work. That makes a
   * repeated unbind fail fast with the exception below rather than run against a half-cleared
   * state.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to views that belong to
    // a layout being torn down.
    target.titleLeftImg = null;
    target.titleAlbumImg = null;
    target.titleNameTxt = null;
    target.titleLayout = null;
    target.titleRightImg = null;
    target.titleBarRel = null;
    target.albumImg = null;
    target.albumImgLayout = null;
    target.albumNameTxt = null;
    target.videoCountTxt = null;
    target.playCountTxt = null;
    target.collectionImg = null;
    target.albumDesTxt = null;
    target.arrowImg = null;
    target.albumDesLayout = null;
    target.userIconImg = null;
    target.uperImg = null;
    target.headerLayout = null;
    target.userNameTxt = null;
    target.userSignTxt = null;
    target.followBtn = null;
    target.followLayout = null;
    target.albumLayout = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.coordinatorLayout = null;
    target.fullScreenGroup = null;
    target.rootView = null;
    target.fullScreenLayut = null;

    // The anonymous listeners capture the activity, so removing them drops each view's reference
    // back to it. This step needs the constructor to have finished, otherwise these fields are
    // null.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewCollectionImg.setOnClickListener(null);
    viewCollectionImg = null;
    viewArrowImg.setOnClickListener(null);
    viewArrowImg = null;
    viewUserIconImg.setOnClickListener(null);
    viewUserIconImg = null;
    viewFollowBtn.setOnClickListener(null);
    viewFollowBtn = null;
  }
}
