/*
 * Connects HotListVideoHolder's annotated view fields to the views inside one row layout, and
 * disconnects them later. The constructor looks up each field's view under source by resource id,
 * checks its type and stores it on the holder. unbind sets the same fields to null, so the holder
 * stops referencing the views. ButterKnife.bind in the holder finds this class by its name and
 * runs the constructor. unbind may be called only once.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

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
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class HotListVideoHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are managed. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private HotListVideoHolder target;

  /**
   * Must run on the UI thread, as the annotation states, since it reads the view tree.
   */
  @UiThread
  public HotListVideoHolder_ViewBinding(HotListVideoHolder target, View source) {
    this.target = target;

    // Each lookup is required. If source lacks the id, or the view has another type, ButterKnife
    // throws IllegalStateException with a message built from the quoted field description. A
    // layout mismatch therefore shows up at bind time, not later as a null field.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", FolderTextView.class);
    target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.videoFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_frame_layout, "field 'videoFrameLayout'", FrameLayout.class);
    target.hotNumTxt = Utils.findRequiredViewAsType(source, R.id.hot_num_txt, "field 'hotNumTxt'", TextView.class);
    target.topNumTxt = Utils.findRequiredViewAsType(source, R.id.top_num_txt, "field 'topNumTxt'", TextView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.playPauseImg = Utils.findRequiredViewAsType(source, R.id.play_pause_img, "field 'playPauseImg'", ImageView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'durationTxt'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.vpTitleTxt = Utils.findRequiredViewAsType(source, R.id.vp_title_txt, "field 'vpTitleTxt'", TextView.class);
    target.videoTitleLayout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'videoTitleLayout'", LinearLayout.class);
    target.controllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'controllerStopPlay'", ImageButton.class);
    target.controllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'controllerCurrentTime'", TextView.class);
    target.controllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'controllerProgressBar'", SeekBar.class);
    target.controllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'controllerEndTime'", TextView.class);
    target.allScreenImg = Utils.findRequiredViewAsType(source, R.id.all_screen_img, "field 'allScreenImg'", ImageButton.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    // rootView is public on the holder, so code outside the package can read it once this has run.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListVideoHolder target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard trips on any later call.
    this.target = null;

    // After this the holder's views are null. resume, pause and stop check videoTextureView for
    // null and do nothing, but the holder's other methods expect bound views.
    target.titleTxt = null;
    target.videoTextureView = null;
    target.container = null;
    target.coverImage = null;
    target.loadingView = null;
    target.videoLayout = null;
    target.videoFrameLayout = null;
    target.hotNumTxt = null;
    target.topNumTxt = null;
    target.bgImg = null;
    target.playPauseImg = null;
    target.durationTxt = null;
    target.backImg = null;
    target.vpTitleTxt = null;
    target.videoTitleLayout = null;
    target.controllerStopPlay = null;
    target.controllerCurrentTime = null;
    target.controllerProgressBar = null;
    target.controllerEndTime = null;
    target.allScreenImg = null;
    target.mediaController = null;
    target.rootView = null;
  }
}
