/*
 * Binds YOCOPageActivity's list view and root layout from its content view, failing if either id
 * is absent or has another type. unbind clears both fields and may run only once.
 */
package com.jaltefen.yoco.activity.main.message.yoco;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class YOCOPageActivity_ViewBinding implements Unbinder {
  private YOCOPageActivity target;

  @UiThread
  public YOCOPageActivity_ViewBinding(YOCOPageActivity target, View source) {
    this.target = target;

    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'chatListView'", ListView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YOCOPageActivity target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatListView = null;
    target.rootView = null;
  }
}
