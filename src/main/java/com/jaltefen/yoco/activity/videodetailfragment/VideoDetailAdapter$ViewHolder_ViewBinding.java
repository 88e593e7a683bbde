/*
 * Connects the views of one list item's video player layout to a ViewHolder's fields and routes
 * fifteen clickable views to the holder's single onViewClicked handler. The constructor finds each
 * view by id in source, casts it to the field's declared type and stores it on the holder. For a
 * clickable view, it also keeps the raw View in a private field and attaches a debouncing
 * listener. unbind undoes both steps: it nulls every holder field, then detaches and forgets the
 * fifteen listener views. It may be called only once.
 */
package com.jaltefen.yoco.activity.videodetailfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets this to null, so a repeated unbind is rejected.
   */
  private VideoDetailAdapter.ViewHolder target;

  /**
   * Each private View field from here on exists only so unbind can reach the view again and remove
   * the listener attached in the constructor. The holder's field of the same name holds the typed
   * reference to the same view.
   */
  private View backImgView;

  private View fitScreenTxtView;

  private View allScreenTxtView;

  private View landscapeZanImgView;

  private View landscapeScreenShotImgView;

  private View landscapeAllScreenImgView;

  private View headerImgView;

  private View flowImgView;

  private View zanImgView;

  private View commentImgView;

  private View screenShotImgView;

  private View collectionImgView;

  private View allScreenImgView;

  private View videoNameTxtView;

  private View pauseImgbtnView;

  /**
   * Runs on the UI thread against source, the item's root view. Every id below must be present;
   * otherwise the lookup throws IllegalStateException naming the field from its description
   * string, and no later field is bound.
   */
  @UiThread
  public VideoDetailAdapter$ViewHolder_ViewBinding(final VideoDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A typed lookup casts the found view to the field's class. If the layout has a view of
    // another class under that id, this also fails with IllegalStateException.
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // These two are bound as plain View, so no cast is made and a view of any type under these ids
    // fits.
    target.layerTopView = Utils.findRequiredView(source, R.id.layer_top_view, "field 'layerTopView'");
    target.layerButtomview = Utils.findRequiredView(source, R.id.layer_buttomview, "field 'layerButtomview'");
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    // A clickable view is fetched untyped once and used three ways: it is cast into the holder
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // After the first accepted click, further clicks on any view using this listener type are
    // ignored until the main thread runs the re-enable step that click posted. A double tap
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all fifteen clickable views, so it must tell them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fit_screen_txt, "field 'fitScreenTxt' and method 'onViewClicked'");
    target.fitScreenTxt = Utils.castView(view, R.id.fit_screen_txt, "field 'fitScreenTxt'", TextView.class);
    fitScreenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fitScreenLayout, allScreenLayout and videoSizeLayout get no listeners. Clicks reach the
    // handler only through the views that are wired with one.
    target.fitScreenLayout = Utils.findRequiredViewAsType(source, R.id.fit_screen_layout, "field 'fitScreenLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_screen_txt, "field 'allScreenTxt' and method 'onViewClicked'");
    target.allScreenTxt = Utils.castView(view, R.id.all_screen_txt, "field 'allScreenTxt'", TextView.class);
    allScreenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allScreenLayout = Utils.findRequiredViewAsType(source, R.id.all_screen_layout, "field 'allScreenLayout'", LinearLayout.class);
    target.videoSizeLayout = Utils.findRequiredViewAsType(source, R.id.video_size_layout, "field 'videoSizeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.landscape_zan_img, "field 'landscapeZanImg' and method 'onViewClicked'");
    target.landscapeZanImg = Utils.castView(view, R.id.landscape_zan_img, "field 'landscapeZanImg'", ImageView.class);
    landscapeZanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_screen_shot_img, "field 'landscapeScreenShotImg' and method 'onViewClicked'");
    target.landscapeScreenShotImg = Utils.castView(view, R.id.landscape_screen_shot_img, "field 'landscapeScreenShotImg'", ImageView.class);
    landscapeScreenShotImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_all_screen_img, "field 'landscapeAllScreenImg' and method 'onViewClicked'");
    target.landscapeAllScreenImg = Utils.castView(view, R.id.landscape_all_screen_img, "field 'landscapeAllScreenImg'", ImageView.class);
    landscapeAllScreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The controller views (stop button, time labels, progress bar and media controller) get no
    // click listener from this binding. They are only stored for the holder to use.
    target.landscapeRightImgLayout = Utils.findRequiredViewAsType(source, R.id.landscape_right_img_layout, "field 'landscapeRightImgLayout'", LinearLayout.class);
    target.controllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'controllerStopPlay'", ImageButton.class);
    target.controllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'controllerCurrentTime'", TextView.class);
    target.controllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'controllerProgressBar'", SeekBar.class);
    target.controllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'controllerEndTime'", TextView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    target.imagePausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'imagePausePlay'", ImageButton.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_img, "field 'flowImg' and method 'onViewClicked'");
    target.flowImg = Utils.castView(view, R.id.flow_img, "field 'flowImg'", ImageView.class);
    flowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.zan_img, "field 'zanImg' and method 'onViewClicked'");
    // zanImg, commentImg and screenShotImg are cast to NumTextView. The layout must declare them
    // as NumTextView or a subclass, or the cast throws IllegalStateException.
    target.zanImg = Utils.castView(view, R.id.zan_img, "field 'zanImg'", NumTextView.class);
    zanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'onViewClicked'");
    target.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", NumTextView.class);
    commentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot_img, "field 'screenShotImg' and method 'onViewClicked'");
    target.screenShotImg = Utils.castView(view, R.id.screen_shot_img, "field 'screenShotImg'", NumTextView.class);
    screenShotImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collectionImg' and method 'onViewClicked'");
    target.collectionImg = Utils.castView(view, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    collectionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_screen_img, "field 'allScreenImg' and method 'onViewClicked'");
    // allScreenImg is bound as a TextView, while landscapeAllScreenImg is an ImageView. Both still
    // route to the same handler.
    target.allScreenImg = Utils.castView(view, R.id.all_screen_img, "field 'allScreenImg'", TextView.class);
    allScreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_name_txt, "field 'videoNameTxt' and method 'onViewClicked'");
    target.videoNameTxt = Utils.castView(view, R.id.video_name_txt, "field 'videoNameTxt'", TextView.class);
    videoNameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoDescirbeTxt = Utils.findRequiredViewAsType(source, R.id.video_descirbe_txt, "field 'videoDescirbeTxt'", TextView.class);
    // pauseImgbtn is clickable, while imagePausePlay and controllerStopPlay are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.pause_imgbtn, "field 'pauseImgbtn' and method 'onViewClicked'");
    target.pauseImgbtn = Utils.castView(view, R.id.pause_imgbtn, "field 'pauseImgbtn'", ImageButton.class);
    pauseImgbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentTimeTxt = Utils.findRequiredViewAsType(source, R.id.current_time_txt, "field 'currentTimeTxt'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'endTimeTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // This is the last lookup. Once it returns, every holder field and listener view that unbind
    // touches is non-null.
    target.controllerLayout = Utils.findRequiredViewAsType(source, R.id.controller_layout, "field 'controllerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.ViewHolder target = this.target;
    // Guards against a second call. By then target is null and the listener-view fields below are
    // null too, so continuing would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer keeps the holder reachable.
    this.target = null;

    // Every field set in the constructor is reset, including those without listeners, so the
    // holder stops referencing the item layout. Holder code that reads these fields afterwards
    // gets null.
    target.bgImg = null;
    target.videoTextureView = null;
    target.container = null;
    target.layerTopView = null;
    target.layerButtomview = null;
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
    target.headerImg = null;
    target.flowImg = null;
    target.headerLayout = null;
    target.zanImg = null;
    target.commentImg = null;
    target.screenShotImg = null;
    target.collectionImg = null;
    target.rightImgLayout = null;
    target.allScreenImg = null;
    target.videoNameTxt = null;
    target.videoDescirbeTxt = null;
    target.pauseImgbtn = null;
    target.currentTimeTxt = null;
    target.seekBar = null;
    target.endTimeTxt = null;
    target.progressbarLayout = null;
    target.rootView = null;
    target.controllerLayout = null;

    // Each listener is removed before its reference is dropped, so no view keeps the anonymous
    // listener alive, and through it the holder.
    backImgView.setOnClickListener(null);
    backImgView = null;
    fitScreenTxtView.setOnClickListener(null);
    fitScreenTxtView = null;
    allScreenTxtView.setOnClickListener(null);
    allScreenTxtView = null;
    landscapeZanImgView.setOnClickListener(null);
    landscapeZanImgView = null;
    landscapeScreenShotImgView.setOnClickListener(null);
    landscapeScreenShotImgView = null;
    landscapeAllScreenImgView.setOnClickListener(null);
    landscapeAllScreenImgView = null;
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    flowImgView.setOnClickListener(null);
    flowImgView = null;
    zanImgView.setOnClickListener(null);
    zanImgView = null;
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    screenShotImgView.setOnClickListener(null);
    screenShotImgView = null;
    collectionImgView.setOnClickListener(null);
    collectionImgView = null;
    allScreenImgView.setOnClickListener(null);
    allScreenImgView = null;
    videoNameTxtView.setOnClickListener(null);
    videoNameTxtView = null;
    pauseImgbtnView.setOnClickListener(null);
    pauseImgbtnView = null;
  }
}
