/*
 * ButterKnife binding for the adapter's row holder. It fills the inner horizontal list and the tag
 * flow layout from the row view, and unbind sets both fields to null, once only.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.flowlayout.TagFlowLayout;

public class PreferenceSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreferenceSettingAdapter.ViewHolder target;

  @UiThread
  public PreferenceSettingAdapter$ViewHolder_ViewBinding(PreferenceSettingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids are looked up inside the row view passed in, so each row holder gets its own pair
    // of views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.gameTagLayout = Utils.findRequiredViewAsType(source, R.id.game_tag_layout, "field 'gameTagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceSettingAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gameTagLayout = null;
  }
}
