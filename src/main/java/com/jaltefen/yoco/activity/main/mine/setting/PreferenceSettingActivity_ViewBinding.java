/*
 * ButterKnife binding that fills PreferenceSettingActivity's recyclerView from the given view tree
 * and clears it on unbind.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class PreferenceSettingActivity_ViewBinding implements Unbinder {
  private PreferenceSettingActivity target;

  @UiThread
  public PreferenceSettingActivity_ViewBinding(PreferenceSettingActivity target, View source) {
    this.target = target;

    // The lookup throws if R.id.recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceSettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
