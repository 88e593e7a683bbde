/*
 * Assigns the activity's list view field by looking up a required XListView in the source view,
 * and nulls that field on unbind. Because the target reference is cleared on the first unbind, a
 * second call throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.main.message.recivedcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class RecivedCommentActivity_ViewBinding implements Unbinder {
  private RecivedCommentActivity target;

  @UiThread
  public RecivedCommentActivity_ViewBinding(RecivedCommentActivity target, View source) {
    this.target = target;

    target.recivedCommentListView = Utils.findRequiredViewAsType(source, R.id.recived_comment_list_view, "field 'recivedCommentListView'", XListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecivedCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recivedCommentListView = null;
  }
}
