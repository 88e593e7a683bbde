/*
 * Binds the views of a SecondCommentPopupWindow layout into that window's fields and sends clicks
 * on the close image, the comment field and the button layout to its onViewClicked method. The
 * constructor does every lookup at once from the given source view, and unbind reverses it. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.jaltefen.yoco.activity.main.home.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.keyboard.widget.EmoticonsEditText;

public class SecondCommentPopupWindow_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs and null afterwards, which is how a second unbind call is detected.
   */
  private SecondCommentPopupWindow target;

  /**
   * The three View fields keep the clickable views themselves, so unbind can detach their
   * listeners after the target's fields are cleared.
   */
  private View closeImgView;

  private View commentEdtView;

  private View buttonLayoutView;

  @UiThread
  public SecondCommentPopupWindow_ViewBinding(final SecondCommentPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or if the view has another
    // type; the quoted text names the field in that error.
    target.commentTotalTxt = Utils.findRequiredViewAsType(source, R.id.comment_total_txt, "field 'commentTotalTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler_view, "field 'commentRecyclerView'", XRecyclerView.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // The comment field also gets a click listener; all three listeners pass the clicked view, so
    // one onViewClicked handler serves all of them.
    view = Utils.findRequiredView(source, R.id.comment_edt, "field 'commentEdt' and method 'onViewClicked'");
    target.commentEdt = Utils.castView(view, R.id.comment_edt, "field 'commentEdt'", EmoticonsEditText.class);
    commentEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout' and method 'onViewClicked'");
    target.buttonLayout = Utils.castView(view, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    buttonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dataPageLayout = Utils.findRequiredViewAsType(source, R.id.data_page_layout, "field 'dataPageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCommentPopupWindow target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail at once
    // with IllegalStateException instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTotalTxt = null;
    target.closeImg = null;
    target.topView = null;
    target.commentRecyclerView = null;
    target.loadErrorTxt = null;
    target.nodataMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.lineView = null;
    target.commentEdt = null;
    target.buttonLayout = null;
    target.dataPageLayout = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that reach the target through the captured constructor parameter.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    commentEdtView.setOnClickListener(null);
    commentEdtView = null;
    buttonLayoutView.setOnClickListener(null);
    buttonLayoutView = null;
  }
}
