/*
 * Fills the fifteen view fields of a CommentAdapter.ViewHolder from one inflated comment row and
 * clears them again on unbind. The constructor casts each id found under source to its field's
 * type. No listeners are set here, because CommentAdapter attaches its click handling on every
 * bind. unbind works only once: it drops the holder reference first, so a second call throws.
 */
package com.jaltefen.yoco.activity.main.dhome.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the check in unbind relies on that.
   */
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the row layout, this lookup throws with the quoted field
    // description. Binding fails there instead of leaving that field null.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CornerImageView.class);
    target.uperImg = Utils.findRequiredViewAsType(source, R.id.uper_img, "field 'uperImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", FrameLayout.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    target.authorImg = Utils.findRequiredViewAsType(source, R.id.author_img, "field 'authorImg'", ImageView.class);
    target.userNameLayout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'userNameLayout'", RelativeLayout.class);
    target.commentContentTxt = Utils.findRequiredViewAsType(source, R.id.comment_content_txt, "field 'commentContentTxt'", TextView.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", ImageView.class);
    target.zanNumTxt = Utils.findRequiredViewAsType(source, R.id.zan_num_txt, "field 'zanNumTxt'", TextView.class);
    target.zanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.childCommentListView = Utils.findRequiredViewAsType(source, R.id.child_comment_list_view, "field 'childCommentListView'", RecyclerView.class);
    target.childCommentLayout = Utils.findRequiredViewAsType(source, R.id.child_comment_layout, "field 'childCommentLayout'", LinearLayout.class);
    target.replyTxt = Utils.findRequiredViewAsType(source, R.id.reply_txt, "field 'replyTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // Stops a second unbind on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.headerImg = null;
    target.uperImg = null;
    target.headerLayout = null;
    target.userNameTxt = null;
    target.authorImg = null;
    target.userNameLayout = null;
    target.commentContentTxt = null;
    target.zanImg = null;
    target.zanNumTxt = null;
    target.zanLayout = null;
    target.topLayout = null;
    target.timeTxt = null;
    target.childCommentListView = null;
    target.childCommentLayout = null;
    target.replyTxt = null;
  }
}
