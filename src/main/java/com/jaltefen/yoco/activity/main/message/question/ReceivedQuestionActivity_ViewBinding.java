/*
 * Binds and releases the question list view. The constructor looks up recived_comment_list_view in
 * the given root and assigns it to the activity, and unbind clears the field and its own target
 * reference.
 */
package com.jaltefen.yoco.activity.main.message.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class ReceivedQuestionActivity_ViewBinding implements Unbinder {
  private ReceivedQuestionActivity target;

  @UiThread
  public ReceivedQuestionActivity_ViewBinding(ReceivedQuestionActivity target, View source) {
    this.target = target;

    target.recivedCommentListView = Utils.findRequiredViewAsType(source, R.id.recived_comment_list_view, "field 'recivedCommentListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedQuestionActivity target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recivedCommentListView = null;
  }
}
