/*
 * Binds the views of a SearchActivity layout to the activity's fields, wires three clickable views
 * to its onViewClicked handlers, and undoes all of it on unbind. The constructor looks up each
 * required view in source by id, and fails with the quoted field description if a view is missing
 * or of the wrong type. The three clickable views are also kept in this binder's own fields, so
 * unbind can still detach their listeners after the target's fields are nulled. Construction
 * happens once per target, and unbind may be called at most once after it.
 */
package com.jaltefen.yoco.activity.main.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.tablayout.SlidingTabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SearchActivity target;

  /**
   * Held apart from target.titleLeftImg so its click listener can still be removed in unbind after
   * that field is nulled.
   */
  private View titleLeftView;

  private View cancelView;

  private View clearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", ClearEditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hotSearchLayout'", TagFlowLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView and castView are split here, instead of one findRequiredViewAsType call,
    // because the untyped view is also needed for the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so
    // onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.hotWordSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_word_search_layout, "field 'hotWordSearchLayout'", LinearLayout.class);
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tabParentLayout'", LinearLayout.class);
    target.behaviorLayout = Utils.findRequiredViewAsType(source, R.id.behavior_layout, "field 'behaviorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'onViewClicked'");
    target.cancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.historyTxt = Utils.findRequiredViewAsType(source, R.id.history_txt, "field 'historyTxt'", TextView.class);
    target.historyTagLayout = Utils.findRequiredViewAsType(source, R.id.history_tag_layout, "field 'historyTagLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_history_img, "field 'clearHistoryImg' and method 'onViewClicked'");
    target.clearHistoryImg = Utils.castView(view, R.id.clear_history_img, "field 'clearHistoryImg'", ImageView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the title and cancel views, this click calls the no-argument onViewClicked, so
        // that handler is not told which view was tapped.
        target.onViewClicked();
      }
    });
    target.historyTitleLayout = Utils.findRequiredViewAsType(source, R.id.history_title_layout, "field 'historyTitleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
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
    target.cancelTxt = null;
    target.historyTxt = null;
    target.historyTagLayout = null;
    target.clearHistoryImg = null;
    target.historyTitleLayout = null;

    // Removing the listeners drops the anonymous classes' captured reference to target, so the
    // released views no longer call into the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
