/*
 * Binds and releases the notice list view. The constructor looks up notice_list_view in the given
 * root and assigns it to the activity, and unbind clears it.
 */
package com.jaltefen.yoco.activity.main.message.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.noticeListView = Utils.findRequiredViewAsType(source, R.id.notice_list_view, "field 'noticeListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeListView = null;
  }
}
