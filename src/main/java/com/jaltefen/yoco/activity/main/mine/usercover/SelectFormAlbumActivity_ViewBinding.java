/*
 * Binds SelectFormAlbumActivity's single RecyclerView by id and fails at bind time if the layout
 * lacks it. unbind clears that field and, because it nulls target first, throws on a second call.
 */
package com.jaltefen.yoco.activity.main.mine.usercover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class SelectFormAlbumActivity_ViewBinding implements Unbinder {
  private SelectFormAlbumActivity target;

  @UiThread
  public SelectFormAlbumActivity_ViewBinding(SelectFormAlbumActivity target, View source) {
    this.target = target;

    target.coverRecyclerView = Utils.findRequiredViewAsType(source, R.id.cover_recycler_view, "field 'coverRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFormAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverRecyclerView = null;
  }
}
