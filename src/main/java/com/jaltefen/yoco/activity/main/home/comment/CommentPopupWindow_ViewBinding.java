/*
 * Links CommentPopupWindow's injected fields to views in the inflated popup layout and sends
 * clicks on five views to its onViewClicked. The constructor looks up every required view and
 * casts it to the field's type, keeping each clickable view so its listener can be removed later.
 * unbind() clears the target's fields and those listeners, and a second call throws.
 */
package com.jaltefen.yoco.activity.main.home.comment;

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

//注解的注入使用
public class CommentPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value means the bindings were already cleared.
   */
  private CommentPopupWindow target;

  /**
   * The clickable views are kept here only so that unbind() can detach their listeners. The
   * emoticon button has no field in the target and is held only in emoticonBtnView.
   */
  private View closeImgView;
  private View commentEdtView;
  private View commitBtnView;
  private View emoticonBtnView;
  private View buttonLayoutView;

  @UiThread
  public CommentPopupWindow_ViewBinding(final CommentPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw if the id is missing from the layout; the
    // description string names the field or method in that error.
    target.commentTotalTxt = Utils.findRequiredViewAsType(source, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // A debouncing listener, so repeated clicks arriving together call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", XListView.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.comment_edt, "field 'commentEdt' and method 'onViewClicked'");
    target.commentEdt = Utils.castView(view, R.id.comment_edt, "field 'commentEdt'", EmoticonsEditText.class);
    commentEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_comment_btn, "field 'commitCommentBtn' and method 'onViewClicked'");
    target.commitCommentBtn = Utils.castView(view, R.id.commit_comment_btn, "field 'commitCommentBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout' and method 'onViewClicked'");
    target.buttonLayout = Utils.castView(view, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    buttonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataPageLayout = Utils.findRequiredViewAsType(source, R.id.data_page_layout, "field 'dataPageLayout'", RelativeLayout.class);
    // The emoticon button is bound only to the click method, so the target has no field to assign.
    view = Utils.findRequiredView(source, R.id.btn_emoticon, "method 'onViewClicked'");
    emoticonBtnView = view;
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
    CommentPopupWindow target = this.target;
    // Clearing target first makes any later unbind() call fail with the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the views from holding references to the target through their
    // click handlers.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    commentEdtView.setOnClickListener(null);
    commentEdtView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    buttonLayoutView.setOnClickListener(null);
    buttonLayoutView = null;
    emoticonBtnView.setOnClickListener(null);
    emoticonBtnView = null;
  }
}
