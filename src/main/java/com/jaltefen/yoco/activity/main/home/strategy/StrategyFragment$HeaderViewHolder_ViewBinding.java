/*
 * Looks up the header's tag flow view, stores it in the holder's tagLayout, and clears that field
 * again on unbind. A second unbind throws because the first one nulls the stored target.
 */
package com.jaltefen.yoco.activity.main.home.strategy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.flowlayout.TagFlowLayout;

public class StrategyFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private StrategyFragment.HeaderViewHolder target;

  @UiThread
  public StrategyFragment$HeaderViewHolder_ViewBinding(StrategyFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if the header view has no child with this id or if that child is not a TagFlowLayout,
    // so the header layout must contain one.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the view field is cleared, so
    // a repeated call fails fast at the check below.
    StrategyFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLayout = null;
  }
}
