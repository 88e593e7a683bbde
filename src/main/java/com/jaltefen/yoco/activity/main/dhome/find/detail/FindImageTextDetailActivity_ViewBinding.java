/*
 * Binds FindImageTextDetailActivity's recyclerView and rootView fields to the views with matching
 * ids under the source view, and fails if either is missing or of another type. unbind clears both
 * fields, and calling it a second time throws an IllegalStateException.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class FindImageTextDetailActivity_ViewBinding implements Unbinder {
  private FindImageTextDetailActivity target;

  @UiThread
  public FindImageTextDetailActivity_ViewBinding(FindImageTextDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindImageTextDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootView = null;
  }
}
