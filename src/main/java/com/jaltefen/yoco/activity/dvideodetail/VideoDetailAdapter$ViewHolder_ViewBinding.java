/*
 * Looks up child views of a ViewHolder's item layout by resource id, stores each in the matching
 * holder field with a checked cast, and routes clicks on fifteen of them to the holder's single
 * onViewClicked(View) handler. The constructor does all the binding in one pass on the UI thread.
 * unbind() reverses it by nulling every holder field the constructor set and detaching every click
 * listener it attached. The holder reference and the private copies of the clickable views are the
 * only state the two share; those copies exist so unbind() can reach views that have no holder
 * field.
 */
package com.jaltefen.yoco.activity.dvideodetail;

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

/**
 * Implements Unbinder so the owner can release all bindings through one interface call. An
 * instance is single-use: unbind() works once and then throws.
 */
public class VideoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null value as its already-cleared
   * marker.
   */
  private VideoDetailAdapter.ViewHolder holder;

  /**
   * Each View field here keeps a clickable view so unbind() can remove its listener. Each is set
   * only in the constructor and cleared only in unbind().
   */
  private View backImgView;

  private View fitScreenTxtView;

  private View allScreenTxtView;

  private View headerImgView;

  private View flowImgView;

  private View collectionImgView;

  private View commentImgView;

  private View zanImgView;

  private View screenShotImgView;

  private View allScreenImgView;

  private View videoNameTxtView;

  private View landscapeZanImgView;

  private View pauseImgbtnView;

  /**
   * This field and landscapeScreenShotImgView have no counterpart on the holder, so they are the
   * only references through which unbind() can detach those two listeners.
   */
  private View landscapeAllScreenImgView;

  private View landscapeScreenShotImgView;

  /**
   * Fails fast if a required id is missing from source or has an incompatible type:
   * findRequiredView and castView throw with the quoted description. A layout change that drops or
   * retypes one of these ids therefore breaks at binding time rather than later as a null field.
   * Every lookup searches beneath source, so it must be the item's root view.
   */
  @UiThread
  public VideoDetailAdapter$ViewHolder_ViewBinding(final VideoDetailAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType combines lookup and cast for views that only need a field. The
    // clickable views below use the two-step form because the untyped View is also needed for the
    // listener and the private field.
    holder.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
    View view;
    // The description string only feeds the error message. It names both the field and the method
    // because this view carries both bindings.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    holder.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. A second tap on this or any other bound view before that
    // post runs is dropped, so tapping back and then pause in the same frame calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to this same handler, so the handler can tell the sources apart
        // only by the View passed in, for example by its id.
        holder.onViewClicked(p0);
      }
    });
    holder.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fit_screen_txt, "field 'fitScreenTxt' and method 'onViewClicked'");
    holder.fitScreenTxt = Utils.castView(view, R.id.fit_screen_txt, "field 'fitScreenTxt'", TextView.class);
    fitScreenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_txt, "field 'allScreenTxt' and method 'onViewClicked'");
    holder.allScreenTxt = Utils.castView(view, R.id.all_screen_txt, "field 'allScreenTxt'", TextView.class);
    allScreenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    holder.videoSizeLayout = Utils.findRequiredViewAsType(source, R.id.video_size_layout, "field 'videoSizeLayout'", LinearLayout.class);
    holder.controllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'controllerStopPlay'", ImageButton.class);
    holder.controllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'controllerCurrentTime'", TextView.class);
    holder.controllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'controllerProgressBar'", SeekBar.class);
    holder.controllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'controllerEndTime'", TextView.class);
    holder.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    holder.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    holder.imagePausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'imagePausePlay'", ImageButton.class);
    holder.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    // The cast passes only if the layout element at header_img is a CornerImageView or a subclass;
    // otherwise castView throws.
    holder.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_img, "field 'flowImg' and method 'onViewClicked'");
    holder.flowImg = Utils.castView(view, R.id.flow_img, "field 'flowImg'", ImageView.class);
    flowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    holder.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collectionImg' and method 'onViewClicked'");
    holder.collectionImg = Utils.castView(view, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    collectionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'onViewClicked'");
    // commentImg, zanImg and screenShotImg are bound as NumTextView, and allScreenImg as TextView.
    // Despite their names, the layout must declare them as those types for the casts to pass.
    holder.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", NumTextView.class);
    commentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zan_img, "field 'zanImg' and method 'onViewClicked'");
    holder.zanImg = Utils.castView(view, R.id.zan_img, "field 'zanImg'", NumTextView.class);
    zanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot_img, "field 'screenShotImg' and method 'onViewClicked'");
    holder.screenShotImg = Utils.castView(view, R.id.screen_shot_img, "field 'screenShotImg'", NumTextView.class);
    screenShotImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_img, "field 'allScreenImg' and method 'onViewClicked'");
    holder.allScreenImg = Utils.castView(view, R.id.all_screen_img, "field 'allScreenImg'", TextView.class);
    allScreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_name_txt, "field 'videoNameTxt' and method 'onViewClicked'");
    holder.videoNameTxt = Utils.castView(view, R.id.video_name_txt, "field 'videoNameTxt'", TextView.class);
    videoNameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    holder.videoDescirbeTxt = Utils.findRequiredViewAsType(source, R.id.video_descirbe_txt, "field 'videoDescirbeTxt'", TextView.class);
    // layerTopView and layerButtomview are bound as plain View with no cast, so any view type is
    // accepted at these two ids.
    holder.layerTopView = Utils.findRequiredView(source, R.id.layer_top_view, "field 'layerTopView'");
    holder.layerButtomview = Utils.findRequiredView(source, R.id.layer_buttomview, "field 'layerButtomview'");
    holder.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    holder.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    holder.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    holder.LandscapeRightImgLayout = Utils.findRequiredViewAsType(source, R.id.landscape_right_img_layout, "field 'LandscapeRightImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.landscape_zan_img, "field 'landscapeZanImg' and method 'onViewClicked'");
    holder.landscapeZanImg = Utils.castView(view, R.id.landscape_zan_img, "field 'landscapeZanImg'", ImageView.class);
    landscapeZanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    holder.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    holder.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pause_imgbtn, "field 'pauseImgbtn' and method 'onViewClicked'");
    holder.pauseImgbtn = Utils.castView(view, R.id.pause_imgbtn, "field 'pauseImgbtn'", ImageButton.class);
    pauseImgbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    holder.currentTimeTxt = Utils.findRequiredViewAsType(source, R.id.current_time_txt, "field 'currentTimeTxt'", TextView.class);
    holder.endTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'endTimeTxt'", TextView.class);
    // Bound for the click only: nothing is written to the holder, and the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.landscape_all_screen_img, "method 'onViewClicked'");
    landscapeAllScreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_screen_shot_img, "method 'onViewClicked'");
    landscapeScreenShotImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the holder's fields lets these views be released even if the holder object outlives
    // its layout. Any holder code that runs after unbind() sees null fields.
    holder.videoTextureView = null;
    holder.backImg = null;
    holder.titleTxt = null;
    holder.fitScreenTxt = null;
    holder.allScreenTxt = null;
    holder.videoSizeLayout = null;
    holder.controllerStopPlay = null;
    holder.controllerCurrentTime = null;
    holder.controllerProgressBar = null;
    holder.controllerEndTime = null;
    holder.mediaController = null;
    holder.coverImage = null;
    holder.imagePausePlay = null;
    holder.loadingView = null;
    holder.headerImg = null;
    holder.flowImg = null;
    holder.headerLayout = null;
    holder.collectionImg = null;
    holder.commentImg = null;
    holder.zanImg = null;
    holder.screenShotImg = null;
    holder.allScreenImg = null;
    holder.videoNameTxt = null;
    holder.videoDescirbeTxt = null;
    holder.layerTopView = null;
    holder.layerButtomview = null;
    holder.rootView = null;
    holder.bgImg = null;
    holder.rightImgLayout = null;
    holder.LandscapeRightImgLayout = null;
    holder.landscapeZanImg = null;
    holder.seekBar = null;
    holder.progressbarLayout = null;
    holder.pauseImgbtn = null;
    holder.currentTimeTxt = null;
    holder.endTimeTxt = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captures holder and would otherwise keep it reachable from the view.
    backImgView.setOnClickListener(null);
    backImgView = null;
    fitScreenTxtView.setOnClickListener(null);
    fitScreenTxtView = null;
    allScreenTxtView.setOnClickListener(null);
    allScreenTxtView = null;
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    flowImgView.setOnClickListener(null);
    flowImgView = null;
    collectionImgView.setOnClickListener(null);
    collectionImgView = null;
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    zanImgView.setOnClickListener(null);
    zanImgView = null;
    screenShotImgView.setOnClickListener(null);
    screenShotImgView = null;
    allScreenImgView.setOnClickListener(null);
    allScreenImgView = null;
    videoNameTxtView.setOnClickListener(null);
    videoNameTxtView = null;
    landscapeZanImgView.setOnClickListener(null);
    landscapeZanImgView = null;
    pauseImgbtnView.setOnClickListener(null);
    pauseImgbtnView = null;
    landscapeAllScreenImgView.setOnClickListener(null);
    landscapeAllScreenImgView = null;
    landscapeScreenShotImgView.setOnClickListener(null);
    landscapeScreenShotImgView = null;
  }
}
