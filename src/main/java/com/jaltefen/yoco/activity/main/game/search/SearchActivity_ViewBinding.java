/*
 * Wires a SearchActivity to its layout. The constructor finds each declared view by id, casts it
 * to its field's type and assigns it, then attaches the back-image click handler; unbind reverses
 * this by clearing every field and detaching that handler. The required-view helpers fail at once
 * if an id is absent from the layout.
 */
package com.jaltefen.yoco.activity.main.game.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.tablayout.SlidingTabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View titleLeftView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", ClearEditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hotSearchLayout'", TagFlowLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View first because the one view backs both the titleLeftImg field and
    // the click binding; the description names both for the error message.
    View view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so a double tap calls onViewClicked, and thus finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.hotWordSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_word_search_layout, "field 'hotWordSearchLayout'", LinearLayout.class);
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tabParentLayout'", LinearLayout.class);
    target.behaviorLayout = Utils.findRequiredViewAsType(source, R.id.behavior_layout, "field 'behaviorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, so release must happen exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.searchLayout = null;
    target.hotSearchLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.titleLeftImg = null;
    target.coordinatorLayout = null;
    target.hotWordSearchLayout = null;
    target.tabParentLayout = null;
    target.behaviorLayout = null;

    // The listener captures target, so it is detached before the view reference is dropped.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
