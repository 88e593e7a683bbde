/*
 * Fills the banner, grid and tag fields of HomeListFragment.HeaderViewHolder from the header
 * layout, and clears them again in unbind. A missing or wrongly typed id makes the constructor
 * throw, and a second unbind throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.youth.banner.Banner;

public class HomeListFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check at the start of unbind relies on this.
   */
  private HomeListFragment.HeaderViewHolder target;

  @UiThread
  public HomeListFragment$HeaderViewHolder_ViewBinding(HomeListFragment.HeaderViewHolder target, View source) {
    this.target = target;

    // Lookups search only inside source, which is the header view passed in by HeaderViewHolder.
    // An id such as recycler_view therefore resolves to the header's grid, not to the fragment's
    // list that uses the same id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.tagLayout = null;
  }
}
