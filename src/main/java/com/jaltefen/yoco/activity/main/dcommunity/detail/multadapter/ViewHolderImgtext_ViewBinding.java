/*
 * Connects a ViewHolderImgtext to the views of its item layout. The constructor finds each view by
 * resource id and stores it in the holder's fields. Clicks on ten of those views go to the
 * holder's single onViewClicked method, which tells them apart by view id. The clickable views are
 * also kept in this object's own fields, because unbind needs them to detach the listeners. unbind
 * clears the holder's fields and the listeners, and it may run only once per binding. The
 * constructor runs on the UI thread, and its source view must hold every listed id.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter;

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
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;

public class ViewHolderImgtext_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and a second unbind call detects that null and
   * fails.
   */
  private ViewHolderImgtext target;

  /**
   * Only the views that get a click listener are kept here, so that unbind can remove those
   * listeners. The other views are reachable only through the holder's fields.
   */
  private View headerLayoutView;
  private View userNameView;
  private View followView;
  private View titleView;
  private View imgsCoverView;
  private View shareView;
  private View commentView;
  private View zanView;
  private View rootView;
  private View gameNameView;

  /**
   * Each Utils lookup throws an exception naming the field if its id is missing or the view has
   * the wrong class. The source layout must therefore contain all nineteen ids with matching view
   * types.
   */
  @UiThread
  public ViewHolderImgtext_ViewBinding(final ViewHolderImgtext target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched untyped first, then cast for the
    // holder field and stored separately for unbind.
    View view;
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout' and method 'onViewClicked'");
    target.headerLayout = Utils.castView(view, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    headerLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap gives only one onViewClicked call.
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
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", FolderTextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cover image is clickable, so it goes through the same untyped fetch, cast and listener
    // steps as the text views.
    view = Utils.findRequiredView(source, R.id.imgs_text_cover_img, "field 'imgsTextCoverImg' and method 'onViewClicked'");
    target.imgsTextCoverImg = Utils.castView(view, R.id.imgs_text_cover_img, "field 'imgsTextCoverImg'", CornerImageView.class);
    imgsCoverView = view;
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
    target.commentTxt = Utils.castView(view, R.id.comment_txt, "field 'commentTxt'", NumTextView.class);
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
    // line is bound as a plain View with no cast, so any view class is accepted for that id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gameNameTxt is the last clickable view wired. It shares the same onViewClicked entry point,
    // which must have a case for this id for the tap to do anything.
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
    // The holder is copied to a local and this.target is nulled before any clearing starts. A
    // second unbind call then sees null and throws instead of clearing twice.
    ViewHolderImgtext target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every holder field drops the holder's references to the item views.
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

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the holder. The kept view field is then nulled as well.
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    followView.setOnClickListener(null);
    followView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    imgsCoverView.setOnClickListener(null);
    imgsCoverView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    gameNameView.setOnClickListener(null);
    gameNameView = null;
  }
}
