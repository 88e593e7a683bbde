/*
 * Binds the comment popup's layout to fields of a CommentPopupWindow, sends clicks on five views
 * to its onViewClicked, and undoes both in unbind. The constructor looks up each id inside source,
 * checks the view's class and stores it on the target. For each clickable view it also keeps the
 * view in a private field so unbind can remove the listener later. unbind may run once, and only
 * after the constructor has finished.
 */
package com.jaltefen.yoco.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;
import com.keyboard.widget.EmoticonsEditText;

public class CommentPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; when this is null, the bindings have already
   * been released.
   */
  private CommentPopupWindow target;

  /**
   * Held only so unbind can detach the listener; the other private View fields below serve the
   * same purpose.
   */
  private View closeImgView;

  private View commentEdtView;

  private View commitCommentBtnView;

  private View buttonLayoutView;

  private View btnEmoticonView;

  @UiThread
  public CommentPopupWindow_ViewBinding(final CommentPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field from the quoted text, when the id
    // is missing from source or the view has another class. A layout change therefore fails here
    // rather than later with a NullPointerException. Fields assigned before a failing lookup stay
    // set on the target.
    target.commentTotalTxt = Utils.findRequiredViewAsType(source, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // The debouncing listener drops a click that arrives before the re-enable step it posted after
    // the previous click, so a fast double tap reaches onViewClicked once. The clicked view is
    // passed on so one method can tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", XListView.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // The edit text also gets a click listener, so tapping it goes through onViewClicked as well
    // as taking focus.
    view = Utils.findRequiredView(source, R.id.comment_edt, "field 'commentEdt' and method 'onViewClicked'");
    target.commentEdt = Utils.castView(view, R.id.comment_edt, "field 'commentEdt'", EmoticonsEditText.class);
    commentEdtView = view;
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
    view = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout' and method 'onViewClicked'");
    target.buttonLayout = Utils.castView(view, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    buttonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dataPageLayout = Utils.findRequiredViewAsType(source, R.id.data_page_layout, "field 'dataPageLayout'", RelativeLayout.class);
    // The target has no field for this view; only its listener is bound, and btnEmoticonView is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_emoticon, "method 'onViewClicked'");
    btnEmoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a second call throw instead of
    // clearing fields twice.
    CommentPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the target from keeping the popup's views reachable after unbind.
    target.commentTotalTxt = null;
    target.closeImg = null;
    target.commentListView = null;
    target.loadErrorTxt = null;
    target.nodataMsgLayout = null;
    target.lineView = null;
    target.commentEdt = null;
    target.commitCommentBtn = null;
    target.buttonLayout = null;
    target.dataPageLayout = null;

    // Each listener captured the target, so removing it also drops the view's path back to the
    // target.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    commentEdtView.setOnClickListener(null);
    commentEdtView = null;
    commitCommentBtnView.setOnClickListener(null);
    commitCommentBtnView = null;
    buttonLayoutView.setOnClickListener(null);
    buttonLayoutView = null;
    btnEmoticonView.setOnClickListener(null);
    btnEmoticonView = null;
  }
}
