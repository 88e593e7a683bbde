/*
 * Binds the fifteen views of a comment-reply row to the matching fields of
 * SecondCommentAdapter.ViewHolder, and clears them again. The constructor looks up each view by id
 * in the inflated row and checks its type; unbind nulls every field so the holder no longer holds
 * the row's views.
 */
package com.jaltefen.yoco.activity.main.home.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.viewmodule.CustomVoiceView;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;

public class SecondCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null marks the bindings as already cleared.
   */
  private SecondCommentAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, as the annotation states, because it reads the view tree of the
   * row.
   */
  @UiThread
  public SecondCommentAdapter$ViewHolder_ViewBinding(SecondCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or has another type, and
    // the quoted field name appears in that error; every field bound here is required.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.authorImg = Utils.findRequiredViewAsType(source, R.id.author_img, "field 'authorImg'", ImageView.class);
    target.userNameLayout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'userNameLayout'", RelativeLayout.class);
    target.zanTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'zanTxt'", NumTextView.class);
    target.zanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.commentContentTxt = Utils.findRequiredViewAsType(source, R.id.comment_content_txt, "field 'commentContentTxt'", TextView.class);
    target.imgsRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgs_recycler_view, "field 'imgsRecyclerView'", RecyclerView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.childCommentListView = Utils.findRequiredViewAsType(source, R.id.child_comment_list_view, "field 'childCommentListView'", RecyclerView.class);
    target.replyTxt = Utils.findRequiredViewAsType(source, R.id.reply_txt, "field 'replyTxt'", TextView.class);
    target.childCommentLayout = Utils.findRequiredViewAsType(source, R.id.child_comment_layout, "field 'childCommentLayout'", RelativeLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'mVoiceView'", CustomVoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCommentAdapter.ViewHolder target = this.target;
    // A second unbind fails at once rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the holder either.
    this.target = null;

    target.headerView = null;
    target.userNameTxt = null;
    target.authorImg = null;
    target.userNameLayout = null;
    target.zanTxt = null;
    target.zanLayout = null;
    target.topLayout = null;
    target.commentContentTxt = null;
    target.imgsRecyclerView = null;
    target.timeTxt = null;
    target.childCommentListView = null;
    target.replyTxt = null;
    target.childCommentLayout = null;
    target.itemLayout = null;
    target.mVoiceView = null;
  }
}
