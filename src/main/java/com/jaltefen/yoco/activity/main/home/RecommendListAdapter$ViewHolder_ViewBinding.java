/*
 * Binds one item layout of the recommend list to a RecommendListAdapter.ViewHolder: the video
 * player, playback controls, game details, uploader info and action buttons. The constructor walks
 * the layout in a fixed order, looking up each id under source, checking its class and assigning
 * it to the holder. For twelve clickable views it also installs a debouncing listener that
 * forwards to the holder's onViewClicked, and keeps the view in a private field. unbind later
 * nulls all forty-four holder fields and removes those twelve listeners, and it may run only once.
 */
package com.jaltefen.yoco.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;

public class RecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views; unbind sets this to null, which is how a second call is
   * detected.
   */
  private RecommendListAdapter.ViewHolder target;

  /**
   * Each private View field here mirrors one clickable view. It is kept so unbind can call
   * setOnClickListener(null) without going through the holder's fields, which unbind nulls first.
   */
  private View backImgView;

  private View share1ImgView;

  private View fullScreenImageView;

  private View gameDetailLayoutView;

  private View allScreenImgView;

  private View headerImgView;

  private View flowImgView;

  private View shareImgView;

  private View commentImgView;

  private View collectionImgView;

  private View fitScreenTxtView;

  private View allScreenTxtView;

  @UiThread
  public RecommendListAdapter$ViewHolder_ViewBinding(final RecommendListAdapter.ViewHolder target,
      View source) {
    // Every lookup searches only inside source, so ids that other screens also bind, such as
    // title_txt and root_view, resolve to this item's views.
    this.target = target;

    View view;
    // The texture view must be the player library's PLVideoTextureView; any other class under this
    // id throws IllegalStateException naming videoTextureView.
    target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
    // For clickable views the lookup message names both the field and onViewClicked, so a missing
    // id reports which binding broke. castView then checks the class as a separate step.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops a click that arrives before the re-enable step posted after
    // the previous click, so a double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share1_img, "field 'share1Img' and method 'onViewClicked'");
    target.share1Img = Utils.castView(view, R.id.share1_img, "field 'share1Img'", ImageView.class);
    share1ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The controller_* views are bound as plain fields with no listener attached here.
    target.controllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'controllerStopPlay'", ImageButton.class);
    target.controllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'controllerCurrentTime'", TextView.class);
    target.controllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'controllerProgressBar'", SeekBar.class);
    target.controllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'controllerEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.full_screen_image, "field 'fullScreenImage' and method 'onViewClicked'");
    target.fullScreenImage = Utils.castView(view, R.id.full_screen_image, "field 'fullScreenImage'", ImageButton.class);
    fullScreenImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // MediaController comes from the project's qiniu views package, not android.widget; the import
    // decides which class is checked.
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.imagePausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'imagePausePlay'", ImageButton.class);
    target.gameTitleTxt = Utils.findRequiredViewAsType(source, R.id.game_title_txt, "field 'gameTitleTxt'", TextView.class);
    // Bound as a plain View, so only the id's existence is checked, not its class.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.gameDescirbeTxt = Utils.findRequiredViewAsType(source, R.id.game_descirbe_txt, "field 'gameDescirbeTxt'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    // gameIconImg and headerImg below both use the project's CornerImageView; an ordinary
    // ImageView at either id fails the check.
    target.gameIconImg = Utils.findRequiredViewAsType(source, R.id.game_icon_img, "field 'gameIconImg'", CornerImageView.class);
    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.gameDetailsTxt = Utils.findRequiredViewAsType(source, R.id.game_details_txt, "field 'gameDetailsTxt'", TextView.class);
    target.gameDetailsArrowImg = Utils.findRequiredViewAsType(source, R.id.game_details_arrow_img, "field 'gameDetailsArrowImg'", ImageView.class);
    // The whole game detail row is the click target; the text and arrow inside it were bound above
    // without listeners.
    view = Utils.findRequiredView(source, R.id.game_detail_layout, "field 'gameDetailLayout' and method 'onViewClicked'");
    target.gameDetailLayout = Utils.castView(view, R.id.game_detail_layout, "field 'gameDetailLayout'", RelativeLayout.class);
    gameDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The rating bar, info layout, loading view and center image are display-only fields with no
    // listener.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.gameInfoLayout = Utils.findRequiredViewAsType(source, R.id.game_info_layout, "field 'gameInfoLayout'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'centerImg'", ImageView.class);
    // allScreenImg, fitScreenTxt and allScreenTxt all end in the same onViewClicked, which must
    // tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.all_screen_img, "field 'allScreenImg' and method 'onViewClicked'");
    target.allScreenImg = Utils.castView(view, R.id.all_screen_img, "field 'allScreenImg'", ImageView.class);
    allScreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Tapping the uploader's avatar is routed through the same shared handler as the other eleven
    // clickable views.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.userScoreTxt = Utils.findRequiredViewAsType(source, R.id.user_score_txt, "field 'userScoreTxt'", TextView.class);
    // The flow, share, comment and collection images each get their own listener instance, all
    // forwarding to one handler.
    view = Utils.findRequiredView(source, R.id.flow_img, "field 'flowImg' and method 'onViewClicked'");
    target.flowImg = Utils.castView(view, R.id.flow_img, "field 'flowImg'", ImageView.class);
    flowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'onViewClicked'");
    target.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", ImageView.class);
    commentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collectionImg' and method 'onViewClicked'");
    target.collectionImg = Utils.castView(view, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    collectionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These fields, from userInfoLayout to rootView, are bound without listeners.
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", RelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.buttomTabTxt = Utils.findRequiredViewAsType(source, R.id.buttom_tab_txt, "field 'buttomTabTxt'", TextView.class);
    target.buttomTabLayout = Utils.findRequiredViewAsType(source, R.id.buttom_tab_layout, "field 'buttomTabLayout'", LinearLayout.class);
    // The two layer views are bound as plain Views, so only their presence in the layout is
    // verified.
    target.layerTopView = Utils.findRequiredView(source, R.id.layer_top_view, "field 'layerTopView'");
    target.layerButtomview = Utils.findRequiredView(source, R.id.layer_buttomview, "field 'layerButtomview'");
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // The fit-screen and all-screen texts are typed as TextView and are also clickable, sharing
    // the handler used by allScreenImg.
    view = Utils.findRequiredView(source, R.id.fit_screen_txt, "field 'fitScreenTxt' and method 'onViewClicked'");
    target.fitScreenTxt = Utils.castView(view, R.id.fit_screen_txt, "field 'fitScreenTxt'", TextView.class);
    fitScreenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_txt, "field 'allScreenTxt' and method 'onViewClicked'");
    target.allScreenTxt = Utils.castView(view, R.id.all_screen_txt, "field 'allScreenTxt'", TextView.class);
    allScreenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound last: if any earlier lookup threw, this field stays unassigned while earlier ones
    // remain set on the holder.
    target.videoSizeLayout = Utils.findRequiredViewAsType(source, R.id.video_size_layout, "field 'videoSizeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and clearing target before nulling fields means a repeat call throws
    // IllegalStateException instead of running twice.
    RecommendListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field, including the video texture view, keeps the holder from holding
    // this item's views after unbind.
    target.videoTextureView = null;
    target.backImg = null;
    target.titleTxt = null;
    target.share1Img = null;
    target.controllerStopPlay = null;
    target.controllerCurrentTime = null;
    target.controllerProgressBar = null;
    target.controllerEndTime = null;
    target.fullScreenImage = null;
    target.mediaController = null;
    target.coverImage = null;
    target.imagePausePlay = null;
    target.gameTitleTxt = null;
    target.lineView = null;
    target.gameDescirbeTxt = null;
    target.tagLayout = null;
    target.gameIconImg = null;
    target.gameNameTxt = null;
    target.gameDetailsTxt = null;
    target.gameDetailsArrowImg = null;
    target.gameDetailLayout = null;
    target.ratingBar = null;
    target.gameInfoLayout = null;
    target.loadingView = null;
    target.centerImg = null;
    target.allScreenImg = null;
    target.headerImg = null;
    target.userNameTxt = null;
    target.userScoreTxt = null;
    target.flowImg = null;
    target.shareImg = null;
    target.commentImg = null;
    target.collectionImg = null;
    target.userInfoLayout = null;
    target.seekBar = null;
    target.buttomTabTxt = null;
    target.buttomTabLayout = null;
    target.layerTopView = null;
    target.layerButtomview = null;
    target.uperImg = null;
    target.rootView = null;
    target.fitScreenTxt = null;
    target.allScreenTxt = null;
    target.videoSizeLayout = null;

    // Each listener captured the holder, so detaching it removes the view's path back to the
    // holder before the private reference is cleared too.
    backImgView.setOnClickListener(null);
    backImgView = null;
    share1ImgView.setOnClickListener(null);
    share1ImgView = null;
    fullScreenImageView.setOnClickListener(null);
    fullScreenImageView = null;
    gameDetailLayoutView.setOnClickListener(null);
    gameDetailLayoutView = null;
    allScreenImgView.setOnClickListener(null);
    allScreenImgView = null;
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    flowImgView.setOnClickListener(null);
    flowImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    collectionImgView.setOnClickListener(null);
    collectionImgView = null;
    fitScreenTxtView.setOnClickListener(null);
    fitScreenTxtView = null;
    allScreenTxtView.setOnClickListener(null);
    allScreenTxtView = null;
  }
}
