/*
 * Connects a ListHeaderView to the views of an inflated header layout. The constructor looks up
 * each required view by id, stores it in the target's fields, and routes clicks on the avatar, the
 * name and the follow area to the target's onViewClicked through debouncing listeners. It keeps
 * those three clicked views so that unbind() can remove their listeners. unbind() then nulls every
 * target field and may run only once.
 */
package com.jaltefen.yoco.activity.main.home.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.viewmodule.CustomVoiceView;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;

public class SecondCommentPopupWindow$ListHeaderView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here means the bindings were already released.
   */
  private SecondCommentPopupWindow.ListHeaderView target;

  /**
   * Kept only so that unbind() can detach its click listener.
   */
  private View view2131689896;

  private View view2131689776;

  private View view2131689786;

  @UiThread
  public SecondCommentPopupWindow$ListHeaderView_ViewBinding(final SecondCommentPopupWindow.ListHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is not found under source, so
    // a header layout that lacks any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.header_view, "field 'headerView' and method 'onViewClicked'");
    target.headerView = Utils.castView(view, R.id.header_view, "field 'headerView'", HeaderView.class);
    view2131689896 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_txt, "field 'userNameTxt' and method 'onViewClicked'");
    target.userNameTxt = Utils.castView(view, R.id.user_name_txt, "field 'userNameTxt'", TextView.class);
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // followBtn gets no click handler; taps in that area are handled by followLayout.
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", NumTextView.class);
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onViewClicked'");
    target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", RelativeLayout.class);
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.imgsRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgs_recycler_view, "field 'imgsRecyclerView'", RecyclerView.class);
    target.hotCommentImg = Utils.findRequiredViewAsType(source, R.id.hot_comment_img, "field 'hotCommentImg'", ImageView.class);
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'mVoiceView'", CustomVoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCommentPopupWindow.ListHeaderView target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.userNameTxt = null;
    target.followBtn = null;
    target.followLayout = null;
    target.contentTxt = null;
    target.imgsRecyclerView = null;
    target.hotCommentImg = null;
    target.mVoiceView = null;

    // Each listener captures target, so removing it stops the views from keeping the header object
    // reachable.
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
  }
}
