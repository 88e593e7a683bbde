/*
 * Connects an ImageTextDetailActivity to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each id under source, checks the view's type and stores it in the
 * matching field of the activity. For seventeen of those views it also keeps its own reference and
 * installs a debouncing click listener that forwards the click to the activity's single
 * onViewClicked method, which can tell them apart only by the View it receives. unbind reverses
 * both steps and may run only once per binding, so no activity field bound here should be read
 * after it.
 */
package com.jaltefen.yoco.activity.imgtextdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.jaltefen.yoco.widgets.NumTextView;
import com.keyboard.widget.EmoticonsEditText;
import com.youth.banner.Banner;

public class ImageTextDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind, and
   * its null value is the only record that the binding has already been cleared.
   */
  private ImageTextDetailActivity target;

  /**
   * Each View field from here on holds one view that was given a click listener, so unbind can
   * still reach it to detach the listener after the activity's own fields have been set to null.
   */
  private View titleBackImgView;

  private View titleRightImgView;

  private View contentTxtView;

  private View userIconImgView;

  private View userNameTxtView;

  private View followBtnView;

  private View gameNameTxtView;

  private View shareTxtView;

  private View commentTxtView;

  private View zanTxtView;

  private View commentTotalTxtView;

  private View commentEdtView;

  private View btnEmoticonView;

  private View commitCommentBtnView;

  private View buttonLayoutView;

  private View titleLeftImgView;

  private View reloadBtnView;

  /**
   * Every lookup is required: if an id is absent under source, or the view found is not of the
   * expected class, the library's Utils throws an IllegalStateException whose message quotes the
   * description string, and the activity keeps only the fields assigned before that point.
   */
  @UiThread
  public ImageTextDetailActivity_ViewBinding(ImageTextDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the view is looked up once and then both
    // cast into the activity field and given a listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    // The description names both the field and onViewClicked because this one lookup serves both;
    // it only appears in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    // castView checks the already found view against ImageView before assigning it, so a layout
    // that puts another widget type under this id fails here, naming the field, instead of failing
    // later at a use site.
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    // Kept separately so unbind can still reach the view after target.titleBackImg has been set to
    // null.
    titleBackImgView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener has not yet been re-enabled on the main thread. A quick double tap on this image,
    // or taps on two different bound views, therefore produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same activity method with the clicked view,
        // so the activity can distinguish the source only through that View argument, for example
        // by its id.
        target.onViewClicked(clicked);
      }
    });
    target.titleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'titleNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // contentTxt is a plain TextView, yet it is clickable and forwards in the same way as the
    // title images.
    view = Utils.findRequiredView(source, R.id.content_txt, "field 'contentTxt' and method 'onViewClicked'");
    target.contentTxt = Utils.castView(view, R.id.content_txt, "field 'contentTxt'", TextView.class);
    contentTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_icon_img, "field 'userIconImg' and method 'onViewClicked'");
    target.userIconImg = Utils.castView(view, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    userIconImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_name_txt, "field 'userNameTxt' and method 'onViewClicked'");
    target.userNameTxt = Utils.castView(view, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    userNameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    // followBtn, shareTxt, commentTxt and zanTxt are bound as NumTextView, so the layout entries
    // for these ids must use that class or the cast check fails.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", NumTextView.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_name_txt, "field 'gameNameTxt' and method 'onViewClicked'");
    target.gameNameTxt = Utils.castView(view, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    gameNameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_txt, "field 'shareTxt' and method 'onViewClicked'");
    target.shareTxt = Utils.castView(view, R.id.share_txt, "field 'shareTxt'", NumTextView.class);
    shareTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_txt, "field 'commentTxt' and method 'onViewClicked'");
    target.commentTxt = Utils.castView(view, R.id.comment_txt, "field 'commentTxt'", NumTextView.class);
    commentTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zan_txt, "field 'zanTxt' and method 'onViewClicked'");
    target.zanTxt = Utils.castView(view, R.id.zan_txt, "field 'zanTxt'", NumTextView.class);
    zanTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_total_txt, "field 'commentTotalTxt' and method 'onViewClicked'");
    target.commentTotalTxt = Utils.castView(view, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
    commentTotalTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", RecyclerView.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.imagetextInfoLayout = Utils.findRequiredViewAsType(source, R.id.imagetext_info_layout, "field 'imagetextInfoLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // commentEdt is an EmoticonsEditText that also gets a click listener. Because it is debounced
    // like the others, a tap on it within the same window as another bound click is dropped.
    view = Utils.findRequiredView(source, R.id.comment_edt, "field 'commentEdt' and method 'onViewClicked'");
    target.commentEdt = Utils.castView(view, R.id.comment_edt, "field 'commentEdt'", EmoticonsEditText.class);
    commentEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'onViewClicked'");
    target.btnEmoticon = Utils.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", ImageView.class);
    btnEmoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_comment_btn, "field 'commitCommentBtn' and method 'onViewClicked'");
    target.commitCommentBtn = Utils.castView(view, R.id.commit_comment_btn, "field 'commitCommentBtn'", Button.class);
    commitCommentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // buttonLayout is a RelativeLayout container that receives clicks. None of the other layouts
    // bound in this constructor do.
    view = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout' and method 'onViewClicked'");
    target.buttonLayout = Utils.castView(view, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    buttonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    titleLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLeftBtn = Utils.findRequiredViewAsType(source, R.id.title_left_btn, "field 'titleLeftBtn'", Button.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    // reloadBtn is bound as a TextView rather than a Button, and its clicks go to onViewClicked
    // like the rest.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    // nodataLayout (id nodata_layout) and noDataLayout (id no_data_layout) are two separate fields
    // with two separate ids, so each is looked up and later cleared on its own.
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodataLayout'", RelativeLayout.class);
    // errorTitleLayout is the last lookup. Once it succeeds, every field that unbind clears has
    // been assigned.
    target.errorTitleLayout = Utils.findRequiredViewAsType(source, R.id.error_title_layout, "field 'errorTitleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the member can be nulled before the fields are cleared. The null member
    // is what makes any later call hit the exception.
    ImageTextDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer refers to the layout's views, and any
    // activity code that reads one of them after unbind gets null.
    target.banner = null;
    target.videoLayout = null;
    target.titleBackImg = null;
    target.titleNameTxt = null;
    target.titleRightImg = null;
    target.titleLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appbarLayout = null;
    target.titleTxt = null;
    target.contentTxt = null;
    target.userIconImg = null;
    target.uperImg = null;
    target.headerLayout = null;
    target.userNameTxt = null;
    target.timeTxt = null;
    target.followBtn = null;
    target.gameNameTxt = null;
    target.shareTxt = null;
    target.commentTxt = null;
    target.zanTxt = null;
    target.infoLayout = null;
    target.commentTotalTxt = null;
    target.commentListView = null;
    target.loadErrorTxt = null;
    target.noDataLayout = null;
    target.imagetextInfoLayout = null;
    target.nestedScrollView = null;
    target.commentEdt = null;
    target.btnEmoticon = null;
    target.commitCommentBtn = null;
    target.buttonLayout = null;
    target.coordinatorLayout = null;
    target.rootView = null;
    target.commentListLayout = null;
    target.titleLeftImg = null;
    target.titleLeftBtn = null;
    target.leftLayout = null;
    target.titleRightBtn = null;
    target.rightLayout = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.reloadBtn = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.nodataLayout = null;
    target.errorTitleLayout = null;

    // Setting the listener to null drops the anonymous listener, which refers to the activity
    // through target. Without this, a view that outlives the binding would keep the activity
    // reachable.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    contentTxtView.setOnClickListener(null);
    contentTxtView = null;
    userIconImgView.setOnClickListener(null);
    userIconImgView = null;
    userNameTxtView.setOnClickListener(null);
    userNameTxtView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    gameNameTxtView.setOnClickListener(null);
    gameNameTxtView = null;
    shareTxtView.setOnClickListener(null);
    shareTxtView = null;
    commentTxtView.setOnClickListener(null);
    commentTxtView = null;
    zanTxtView.setOnClickListener(null);
    zanTxtView = null;
    commentTotalTxtView.setOnClickListener(null);
    commentTotalTxtView = null;
    commentEdtView.setOnClickListener(null);
    commentEdtView = null;
    btnEmoticonView.setOnClickListener(null);
    btnEmoticonView = null;
    commitCommentBtnView.setOnClickListener(null);
    commitCommentBtnView = null;
    buttonLayoutView.setOnClickListener(null);
    buttonLayoutView = null;
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    reloadBtnView.setOnClickListener(null);
    // With this last field nulled, the binding holds no views and no activity, and any further
    // call ends in the IllegalStateException above.
    reloadBtnView = null;
  }
}
