/*
 * Looks up each view field of a comment row holder by id inside the row's root view, and clears
 * those fields again on unbind. The constructor fills the fields one by one with
 * Utils.findRequiredViewAsType, which fails with a message naming the field if the id is absent or
 * the view is of another type. unbind nulls the same sixteen fields and can succeed only once per
 * binding.
 */
package com.jaltefen.yoco.viewmodule.adapter;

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

public class CommentRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled; null means unbind has already run, which is how a
     * second unbind call is detected.
     */
    private CommentRecyclerViewAdapter.ViewHolder target;

    /**
     * Must run on the UI thread; every lookup is required, so a layout lacking any of these ids or
     * giving one of them a different view class makes construction throw before the holder is
     * usable.
     */
    @UiThread
    public CommentRecyclerViewAdapter$ViewHolder_ViewBinding(CommentRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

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
        target.hotCommentImg = Utils.findRequiredViewAsType(source, R.id.hot_comment_img, "field 'hotCommentImg'", ImageView.class);
        target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'mVoiceView'", CustomVoiceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentRecyclerViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.hotCommentImg = null;
        target.mVoiceView = null;
    }
}
