/*
 * Connects a PostDetailActivity to the views in its layout and hooks up its click handling, then
 * disconnects both on unbind. The constructor looks up each required id under source, casts it to
 * the declared type and stores it in the matching activity field. Six views also get a
 * DebouncingOnClickListener that calls target.onViewClicked(v), so the activity tells them apart
 * by the clicked view. Those six views are also kept in private fields so that unbind can remove
 * their listeners. unbind works once; the target reference is the guard against a second call.
 */
package com.jaltefen.yoco.activity.postdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.viewmodule.CommentView;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.viewmodule.InputKeyboardView;
import com.jaltefen.yoco.viewmodule.QuestionView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.DynamicImageView;
import com.jaltefen.yoco.widgets.NumTextView;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here means the bindings were
   * already released.
   */
  private PostDetailActivity target;

  /**
   * Kept apart from target.titleBackImg because unbind nulls the activity fields before it removes
   * listeners and still needs this reference then.
   */
  private View viewTitleBackImg;

  private View viewTitleFollowBtn;

  private View viewTitleRightImg;

  private View viewReloadBtn;

  private View viewUserNameTxt;

  private View viewHeaderLayout;

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that quotes the description string when the
    // id is missing or the view has a different type, so a layout change surfaces here rather than
    // as a later null.
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    // Views that take a click are looked up untyped first, because the same View is needed both
    // for the typed field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
    target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    viewTitleBackImg = view;
    // ButterKnife's debouncing listener ignores a click that comes before its re-enable, posted
    // after the previous click, has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'titleNameTxt'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.titleUserNameTxt = Utils.findRequiredViewAsType(source, R.id.title_user_name_txt, "field 'titleUserNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_follow_btn, "field 'titleFollowBtn' and method 'onViewClicked'");
    target.titleFollowBtn = Utils.castView(view, R.id.title_follow_btn, "field 'titleFollowBtn'", NumTextView.class);
    viewTitleFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleFollowLayout = Utils.findRequiredViewAsType(source, R.id.title_follow_layout, "field 'titleFollowLayout'", RelativeLayout.class);
    target.titleCenterLayout = Utils.findRequiredViewAsType(source, R.id.title_center_layout, "field 'titleCenterLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", UserView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.dynamicImageView = Utils.findRequiredViewAsType(source, R.id.dynamic_image_view, "field 'dynamicImageView'", DynamicImageView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'questionView'", QuestionView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.inputKeyboardView = Utils.findRequiredViewAsType(source, R.id.input_keyboard_view, "field 'inputKeyboardView'", InputKeyboardView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id passes.
    target.nodataMsgLayout = Utils.findRequiredView(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'");
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // header_layout has a click handler but no activity field, so viewHeaderLayout is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'onViewClicked'");
    viewHeaderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like header_layout, user_name_txt is bound only for its click; the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.user_name_txt, "method 'onViewClicked'");
    viewUserNameTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is cleared, including the four that also have a
    // private view field.
    target.defaultPage = null;
    target.titleBackImg = null;
    target.titleNameTxt = null;
    target.headerView = null;
    target.titleUserNameTxt = null;
    target.titleFollowBtn = null;
    target.titleFollowLayout = null;
    target.titleCenterLayout = null;
    target.titleRightImg = null;
    target.titleLayout = null;
    target.userView = null;
    target.contentTxt = null;
    target.dynamicImageView = null;
    target.questionView = null;
    target.commentView = null;
    target.nestedScrollView = null;
    target.inputKeyboardView = null;
    target.noDataImg = null;
    target.noDataText = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.reloadBtn = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.rootView = null;

    // Each listener is removed before its reference is dropped, because these anonymous listeners
    // hold the activity through target and would otherwise keep it reachable from the views.
    viewTitleBackImg.setOnClickListener(null);
    viewTitleBackImg = null;
    viewTitleFollowBtn.setOnClickListener(null);
    viewTitleFollowBtn = null;
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
    viewHeaderLayout.setOnClickListener(null);
    viewHeaderLayout = null;
    viewUserNameTxt.setOnClickListener(null);
    viewUserNameTxt = null;
  }
}
