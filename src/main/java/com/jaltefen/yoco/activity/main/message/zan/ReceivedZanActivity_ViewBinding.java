/*
 * Binds ReceivedZanActivity's XListView field from the given root view, failing if the id is
 * missing or is not an XListView. unbind nulls the field and throws if called a second time.
 */
package com.jaltefen.yoco.activity.main.message.zan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xlistview.XListView;

public class ReceivedZanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a repeat call is detected.
   */
  private ReceivedZanActivity target;

  @UiThread
  public ReceivedZanActivity_ViewBinding(ReceivedZanActivity target, View source) {
    this.target = target;

    target.zanListView = Utils.findRequiredViewAsType(source, R.id.zan_list_view, "field 'zanListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedZanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zanListView = null;
  }
}
