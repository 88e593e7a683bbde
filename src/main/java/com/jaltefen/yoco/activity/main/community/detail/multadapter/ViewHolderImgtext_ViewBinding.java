/*
 * Connects a ViewHolderImgtext to the views inside its item layout. The constructor looks up each
 * view by resource id and stores it in the holder's matching field. For ten of those views it also
 * attaches a debounced click listener that passes the clicked view to the holder's onViewClicked.
 * unbind reverses this: it nulls the holder fields, detaches those listeners and drops this
 * object's own view references. The constructor must run before unbind, and unbind may run only
 * once, since a second call throws.
 */
package com.jaltefen.yoco.activity.main.community.detail.multadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.jaltefen.yoco.widgets.NumTextView;
import com.jaltefen.yoco.widgets.CornerImageView;

public class ViewHolderImgtext_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets this to null, and a later unbind uses that null to
   * detect a repeated call.
   */
  private ViewHolderImgtext target;

  /**
   * Each view that gets a click listener is also kept here so that unbind can detach it; views
   * bound without a listener get no field of their own.
   */
  private View headerLayoutView;
  private View userNameView;
  private View followBtnView;
  private View titleView;
  private View imgsTextCoverView;
  private View shareView;
  private View commentView;
  private View zanView;
  private View rootLayoutView;
  private View gameNameView;

  /**
   * Every lookup is required: Utils.findRequiredView throws IllegalStateException when the id is
   * absent from source, and castView throws when the view is not of the given class. The quoted
   * string names the field in that message, so the layout passed in must contain all nineteen ids.
   */
  @UiThread
  public ViewHolderImgtext_ViewBinding(final ViewHolderImgtext target, View source) {
    this.target = target;

    View view;
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    // A clickable view is looked up once as a plain View and then cast for the field, so the same
    // instance serves both the holder field and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout' and method 'onViewClicked'");
    target.headerLayout = Utils.castView(view, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    headerLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked once; the holder tells the source
    // apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_txt, "field 'userNameTxt' and method 'onViewClicked'");
    target.userNameTxt = Utils.castView(view, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in a single call and get no listener.
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", TextView.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgs_text_cover_img, "field 'imgsTextCoverImg' and method 'onViewClicked'");
    target.imgsTextCoverImg = Utils.castView(view, R.id.imgs_text_cover_img, "field 'imgsTextCoverImg'", CornerImageView.class);
    imgsTextCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectedImgTxt = Utils.findRequiredViewAsType(source, R.id.selected_img_txt, "field 'selectedImgTxt'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.share_txt, "field 'shareTxt' and method 'onViewClicked'");
    target.shareTxt = Utils.castView(view, R.id.share_txt, "field 'shareTxt'", NumTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_txt, "field 'commentTxt' and method 'onViewClicked'");
    target.commentTxt = Utils.castView(view, R.id.comment_txt, "field 'commentTxt'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zan_txt, "field 'zanTxt' and method 'onViewClicked'");
    target.zanTxt = Utils.castView(view, R.id.zan_txt, "field 'zanTxt'", NumTextView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // line stays an untyped View, so no cast and no class check apply to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_name_txt, "field 'gameNameTxt' and method 'onViewClicked'");
    target.gameNameTxt = Utils.castView(view, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    gameNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before anything else, so a second call finds null and throws
    // instead of touching views that are already detached.
    ViewHolderImgtext target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields lets the views be collected even if the holder itself lives on
    // after this binding.
    target.userIconImg = null;
    target.uperImg = null;
    target.headerLayout = null;
    target.userNameTxt = null;
    target.timeTxt = null;
    target.followBtn = null;
    target.followLayout = null;
    target.titleTxt = null;
    target.imgsTextCoverImg = null;
    target.selectedImgTxt = null;
    target.videoLayout = null;
    target.shareTxt = null;
    target.commentTxt = null;
    target.zanTxt = null;
    target.infoLayout = null;
    target.itemLayout = null;
    target.line = null;
    target.rootView = null;
    target.gameNameTxt = null;

    // Listeners must be detached because each anonymous listener captures target; these fields are
    // non-null here because the constructor either set all of them or threw.
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    imgsTextCoverView.setOnClickListener(null);
    imgsTextCoverView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    gameNameView.setOnClickListener(null);
    gameNameView = null;
  }
}
