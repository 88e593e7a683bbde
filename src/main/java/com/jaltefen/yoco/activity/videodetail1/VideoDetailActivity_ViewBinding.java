/*
 * Connects the views of the video detail screen to the activity's fields and routes three
 * clickable views to the activity's onViewClicked handler. The constructor looks up each view by
 * id inside source, casts it to the field's declared type and stores it on target. It also puts a
 * debouncing click listener on the back, title-back and more buttons. unbind reverses this: it
 * nulls every field it set, detaches the three listeners and drops the activity, and it may run
 * only once per binding.
 */
package com.jaltefen.yoco.activity.videodetail1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.jaltefen.yoco.viewmodule.CommentView;
import com.jaltefen.yoco.viewmodule.InputKeyboardView;
import com.jaltefen.yoco.viewmodule.QuestionView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets this to null, and that is how a second unbind call
   * is detected.
   */
  private VideoDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. Unlike the other two clickable
   * views, it is not stored on any activity field.
   */
  private View titleBackImgView;

  private View moreImgView;

  private View backImgView;

  /**
   * Must run on the UI thread, and source must contain every id below. A missing id, or a view of
   * another class, makes the lookup throw IllegalStateException with the quoted field description,
   * and no later field is bound.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.videoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoTextureView'", PLVideoTextureView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", UserView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'questionView'", QuestionView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.inputKeyboardView = Utils.findRequiredViewAsType(source, R.id.input_keyboard_view, "field 'inputKeyboardView'", InputKeyboardView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    // Clickable views are fetched untyped once, and that same View is then cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // After the first accepted click, every debounced click in the app is ignored until the main
    // thread runs the posted re-enable step, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one handler, which must tell them apart by the view it is
        // passed, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.vpTitleTxt = Utils.findRequiredViewAsType(source, R.id.vp_title_txt, "field 'vpTitleTxt'", TextView.class);
    target.videoTitleLayout = Utils.findRequiredViewAsType(source, R.id.video_title_layout, "field 'videoTitleLayout'", LinearLayout.class);
    target.controllerStopPlay = Utils.findRequiredViewAsType(source, R.id.controller_stop_play, "field 'controllerStopPlay'", ImageButton.class);
    target.controllerCurrentTime = Utils.findRequiredViewAsType(source, R.id.controller_current_time, "field 'controllerCurrentTime'", TextView.class);
    target.controllerProgressBar = Utils.findRequiredViewAsType(source, R.id.controller_progress_bar, "field 'controllerProgressBar'", SeekBar.class);
    target.controllerEndTime = Utils.findRequiredViewAsType(source, R.id.controller_end_time, "field 'controllerEndTime'", TextView.class);
    target.allScreenImg = Utils.findRequiredViewAsType(source, R.id.all_screen_img, "field 'allScreenImg'", ImageButton.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    // Only a listener is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onViewClicked'");
    target.moreImg = Utils.castView(view, R.id.more_img, "field 'moreImg'", ImageView.class);
    moreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.pageLayout = Utils.findRequiredViewAsType(source, R.id.page_layout, "field 'pageLayout'", RelativeLayout.class);
    target.fullScreenGroup = Utils.findRequiredViewAsType(source, R.id.full_screen_group, "field 'fullScreenGroup'", FrameLayout.class);
    target.fullScreenLayut = Utils.findRequiredViewAsType(source, R.id.full_screen_layut, "field 'fullScreenLayut'", FrameLayout.class);
    target.playPauseImg = Utils.findRequiredViewAsType(source, R.id.play_pause_img, "field 'playPauseImg'", ImageView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'durationTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // On a second call, target is already null. The method throws here instead of reaching the
    // listener views, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer keeps the activity reachable.
    this.target = null;

    // Resetting the view fields lets the activity drop its references to the layout. Any activity
    // code that reads these fields after unbind gets null.
    target.videoTextureView = null;
    target.container = null;
    target.coverImage = null;
    target.loadingView = null;
    target.videoLayout = null;
    target.userView = null;
    target.topLayout = null;
    target.contentTxt = null;
    target.questionView = null;
    target.commentView = null;
    target.nestedScrollView = null;
    target.inputKeyboardView = null;
    target.rootView = null;
    target.bgImg = null;
    target.backImg = null;
    target.vpTitleTxt = null;
    target.videoTitleLayout = null;
    target.controllerStopPlay = null;
    target.controllerCurrentTime = null;
    target.controllerProgressBar = null;
    target.controllerEndTime = null;
    target.allScreenImg = null;
    target.mediaController = null;
    target.moreImg = null;
    target.titleLayout = null;
    target.pageLayout = null;
    target.fullScreenGroup = null;
    target.fullScreenLayut = null;
    target.playPauseImg = null;
    target.durationTxt = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    moreImgView.setOnClickListener(null);
    moreImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
