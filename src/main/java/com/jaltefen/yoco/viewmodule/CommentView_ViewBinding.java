/*
 * Binds CommentView's four annotated view fields to views found under the source view, and clears
 * them again on unbind. Each lookup uses ButterKnife's required-view helpers, so a missing id or a
 * wrong view type fails at bind time with a message that names the field.
 */
package com.jaltefen.yoco.viewmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  @UiThread
  public CommentView_ViewBinding(CommentView target, View source) {
    this.target = target;

    target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", RecyclerView.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", RelativeLayout.class);
    target.loadErrorTxt = Utils.findRequiredViewAsType(source, R.id.load_error_txt, "field 'loadErrorTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentView target = this.target;
    // unbind can run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentListView = null;
    target.commentListLayout = null;
    target.loadErrorTxt = null;
    target.nodataMsgLayout = null;
  }
}
