/*
 * Looks up the popup's views by id in a source view, stores them in the target's fields, and sends
 * clicks on the close image, the comment box and the button layout to the target's single
 * onViewClicked method. The constructor does all the binding at once and unbind undoes it. unbind
 * may run only once per binding, because it clears its target reference and a second call throws.
 */
package com.jaltefen.yoco.activity.main.home.question;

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

/**
 * Keeps the bound target and the three clickable views so that unbind can clear both the fields it
 * set and the listeners it attached.
 */
public class QuestionPopupWindow_ViewBinding implements Unbinder {
  private QuestionPopupWindow target;

  private View closeImgView;
  private View commentEdtView;
  private View buttonLayoutView;

  @UiThread
  public QuestionPopupWindow_ViewBinding(final QuestionPopupWindow target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is absent from
    // source or the view has the wrong type, so a layout change shows up at bind time rather than
    // as a later null.
    target.questionTotalTxt = Utils.findRequiredViewAsType(source, R.id.question_total_txt, "field 'questionTotalTxt'", TextView.class);
    View view;
    // Each clickable view is found once as a plain View, cast for the field and kept in a local
    // reference, so the listener and the field refer to the same object.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so the target must tell
        // them apart by that view or its id.
        target.onViewClicked(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'questionRecyclerView'", XRecyclerView.class);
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
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated unbind fail the check above.
    this.target = null;

    target.questionTotalTxt = null;
    target.closeImg = null;
    target.topView = null;
    target.questionRecyclerView = null;
    target.loadErrorTxt = null;
    target.nodataMsgLayout = null;
    target.lineView = null;
    target.commentEdt = null;
    target.buttonLayout = null;
    target.dataPageLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer keep the popup reachable through them.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    commentEdtView.setOnClickListener(null);
    commentEdtView = null;
    buttonLayoutView.setOnClickListener(null);
    buttonLayoutView = null;
  }
}
