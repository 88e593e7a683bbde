/*
 * Wires one video list item to its FollowVideoAdapter.ViewHolder. The constructor finds each
 * required child view in the item view by ID, casts it to the field's type and stores it in the
 * holder. It also sends clicks on the avatar, collection, comment and screenshot views to the
 * holder's onViewClicked. A missing view or a wrong type throws while the holder is being built,
 * and the description names the field. unbind nulls every field set here, detaches the four
 * listeners, and throws if called a second time.
 */
package com.jaltefen.yoco.activity.main.dhome.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The name must be the holder's binary name, FollowVideoAdapter$ViewHolder, plus _ViewBinding,
 * because ButterKnife.bind finds this class by that name at runtime and calls this (target, View)
 * constructor. Since it assigns the holder's fields directly, those fields must stay non-private
 * and this class must stay in the same package.
 */
public class FollowVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null once unbind has run.
   */
  private FollowVideoAdapter.ViewHolder target;

  /**
   * The views that received a click listener, kept only so unbind can remove those listeners.
   */
  private View viewHeaderImg, viewCollectionLayout, viewCommentLayout, viewScreenShortImg;

  @UiThread
  public FollowVideoAdapter$ViewHolder_ViewBinding(final FollowVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Looked up once for both the field and the click handler; castView then checks that the view
    // is a CornerImageView.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    viewHeaderImg = view;
    // All four clicks go to the same onViewClicked, which picks the action by the view's ID. The
    // debouncing listener ignores a click that comes before its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'",
        ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'",
        FrameLayout.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'",
        TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'",
        TextView.class);
    target.videoTitleTxt = Utils.findRequiredViewAsType(source, R.id.video_title_txt, "field 'videoTitleTxt'",
        TextView.class);
    // The player view and the controller, buffering and cover views below are only bound here. The
    // holder's constructor joins them together after binding returns.
    target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'",
        PLVideoTextureView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'",
        CornerImageView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'",
        ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'",
        TextView.class);
    target.fitScreenTxt = Utils.findRequiredViewAsType(source, R.id.fit_screen_txt, "field 'fitScreenTxt'",
        TextView.class);
    target.fitScreenLayout = Utils.findRequiredViewAsType(source, R.id.fit_screen_layout, "field 'fitScreenLayout'",
        LinearLayout.class);
    target.allScreenTxt = Utils.findRequiredViewAsType(source, R.id.all_screen_txt, "field 'allScreenTxt'",
        TextView.class);
    target.allScreenLayout = Utils.findRequiredViewAsType(source, R.id.all_screen_layout, "field 'allScreenLayout'",
        LinearLayout.class);
    target.videoSizeLayout = Utils.findRequiredViewAsType(source, R.id.video_size_layout, "field 'videoSizeLayout'",
        LinearLayout.class);
    target.landscapeZanImg = Utils.findRequiredViewAsType(source, R.id.landscape_zan_img, "field 'landscapeZanImg'",
        ImageView.class);
    target.landscapeScreenShotImg = Utils.findRequiredViewAsType(source, R.id.landscape_screen_shot_img, "field 'landscapeScreenShotImg'",
        ImageView.class);
    target.landscapeAllScreenImg = Utils.findRequiredViewAsType(source, R.id.landscape_all_screen_img, "field 'landscapeAllScreenImg'",
        ImageView.class);
    target.landscapeRightImgLayout = Utils.findRequiredViewAsType(source, R.id.landscape_right_img_layout, "field 'landscapeRightImgLayout'",
        LinearLayout.class);
    target.controllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'controllerStopPlay'",
        ImageButton.class);
    target.controllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'controllerCurrentTime'",
        TextView.class);
    target.controllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'controllerProgressBar'",
        SeekBar.class);
    target.controllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'controllerEndTime'",
        TextView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'",
        MediaController.class);
    target.imagePausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'imagePausePlay'",
        ImageButton.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'",
        LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'",
        FrameLayout.class);
    // The collection and comment layouts are each stored on the holder and made clickable, so a
    // single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
    target.collectionLayout = Utils.castView(view, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
    viewCollectionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    viewCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_short_img, "field 'screenShortImg' and method 'onViewClicked'");
    target.screenShortImg = Utils.castView(view, R.id.screen_short_img, "field 'screenShortImg'", ImageView.class);
    viewScreenShortImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rootView is bound last and gets no listener here; the holder sets its own tap listener on it
    // after binding.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowVideoAdapter.ViewHolder target = this.target;
    // target doubles as the already-cleared flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound. Fields the holder sets itself, such as
    // videoInfo and playPosition, are left as they are.
    target.headerImg = null;
    target.uperImg = null;
    target.headerLayout = null;
    target.userNameTxt = null;
    target.timeTxt = null;
    target.videoTitleTxt = null;
    target.videoTextureView = null;
    target.coverImage = null;
    target.backImg = null;
    target.titleTxt = null;
    target.fitScreenTxt = null;
    target.fitScreenLayout = null;
    target.allScreenTxt = null;
    target.allScreenLayout = null;
    target.videoSizeLayout = null;
    target.landscapeZanImg = null;
    target.landscapeScreenShotImg = null;
    target.landscapeAllScreenImg = null;
    target.landscapeRightImgLayout = null;
    target.controllerStopPlay = null;
    target.controllerCurrentTime = null;
    target.controllerProgressBar = null;
    target.controllerEndTime = null;
    target.mediaController = null;
    target.imagePausePlay = null;
    target.loadingView = null;
    target.videoLayout = null;
    target.collectionLayout = null;
    target.commentLayout = null;
    target.screenShortImg = null;
    target.rootView = null;

    // Each listener is removed before its view reference is dropped, so these views stop reaching
    // the holder through the anonymous listeners.
    viewHeaderImg.setOnClickListener(null);
    viewHeaderImg = null;
    viewCollectionLayout.setOnClickListener(null);
    viewCollectionLayout = null;
    viewCommentLayout.setOnClickListener(null);
    viewCommentLayout = null;
    viewScreenShortImg.setOnClickListener(null);
    viewScreenShortImg = null;
  }
}
