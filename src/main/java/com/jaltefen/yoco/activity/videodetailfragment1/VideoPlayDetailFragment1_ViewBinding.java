/*
 * Connects VideoPlayDetailFragment1's bound fields to views in an inflated tree and routes clicks
 * on the nested scroll view to onViewClicked. The constructor looks up each view by id and casts
 * it to the field's type, then installs the click listener. unbind reverses all of this by nulling
 * the same fields and removing the listener. An instance can be unbound only once, because a
 * second call finds no target and throws.
 */
package com.jaltefen.yoco.activity.videodetailfragment1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

public class VideoPlayDetailFragment1_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here means the bindings are already gone.
   */
  private VideoPlayDetailFragment1 target;

  /**
   * Kept so unbind can detach the listener it installed on this view.
   */
  private View clickedView;

  @UiThread
  public VideoPlayDetailFragment1_ViewBinding(final VideoPlayDetailFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class. The description string names the field in that message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CornerImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.userIconImg = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'userIconImg'", CornerImageView.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", NumTextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.allQuestionTxt = Utils.findRequiredViewAsType(source, R.id.all_question_txt, "field 'allQuestionTxt'", TextView.class);
    target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'questionRecyclerView'", RecyclerView.class);
    target.sendQuestionTxt = Utils.findRequiredViewAsType(source, R.id.send_question_txt, "field 'sendQuestionTxt'", TextView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", LinearLayout.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", RecyclerView.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", RelativeLayout.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'commentEdt'", EmoticonsEditText.class);
    target.btnEmoticon = Utils.findRequiredViewAsType(source, R.id.btn_emoticon, "field 'btnEmoticon'", ImageView.class);
    target.commitCommentBtn = Utils.findRequiredViewAsType(source, R.id.commit_comment_btn, "field 'commitCommentBtn'", Button.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", NumTextView.class);
    target.commentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'commentTxt'", NumTextView.class);
    target.collectionTxt = Utils.findRequiredViewAsType(source, R.id.collection_txt, "field 'collectionTxt'", NumTextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", NumTextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView' and method 'onViewClicked'");
    target.nestedScrollView = Utils.castView(view, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    clickedView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps invoke onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayDetailFragment1 target = this.target;
    // The target is checked and cleared before any field is touched, so a repeated unbind fails
    // fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment no longer holds the old view tree after its view
    // is destroyed.
    target.container = null;
    target.coverImage = null;
    target.loadingView = null;
    target.videoLayout = null;
    target.userIconImg = null;
    target.uperImg = null;
    target.headerLayout = null;
    target.userNameTxt = null;
    target.timeTxt = null;
    target.followBtn = null;
    target.followLayout = null;
    target.topLayout = null;
    target.contentTxt = null;
    target.allQuestionTxt = null;
    target.questionRecyclerView = null;
    target.sendQuestionTxt = null;
    target.questionLayout = null;
    target.commentListView = null;
    target.commentListLayout = null;
    target.loadErrorTxt = null;
    target.nodataMsgLayout = null;
    target.commentEdt = null;
    target.btnEmoticon = null;
    target.commitCommentBtn = null;
    target.zanTxt = null;
    target.commentTxt = null;
    target.collectionTxt = null;
    target.shareTxt = null;
    target.buttonLayout = null;
    target.rootView = null;
    target.nestedScrollView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which itself
    // refers to the fragment.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
