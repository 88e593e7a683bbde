/*
 * Binds views from the given root view onto fields of FollowedCommunityActivity, and routes clicks
 * on the change_txt view to the activity's onViewClicked. The constructor looks up each required
 * view by id and casts it to the field's type. unbind nulls those same fields and removes the
 * click listener. unbind works once per instance: it clears the activity reference, so a second
 * call throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.main.dcommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class FollowedCommunityActivity_ViewBinding implements Unbinder {
  private FollowedCommunityActivity activity;

  /**
   * Kept only so unbind can detach the click listener that the constructor puts on this view.
   */
  private View changeTxtView;

  @UiThread
  public FollowedCommunityActivity_ViewBinding(final FollowedCommunityActivity activity,
      View view) {
    this.activity = activity;
    activity.gameRecyclerView =
        Utils.findRequiredViewAsType(view, R.id.game_recycler_view, "field 'gameRecyclerView'",
            XRecyclerView.class);
    activity.recommendRecyclerView =
        Utils.findRequiredViewAsType(view, R.id.recommend_recycler_view,
            "field 'recommendRecyclerView'", RecyclerView.class);
    activity.nestedScrollView =
        Utils.findRequiredViewAsType(view, R.id.nested_scroll_view, "field 'nestedScrollView'",
            NestedScrollView.class);
    View view1;
    // Looked up untyped first because the same view is both a field and a click target; the
    // description string names both for the missing-view error.
    view1 = Utils.findRequiredView(view, R.id.change_txt, "field 'changeTxt' and method 'onViewClicked'");
    activity.changeTxt =
        Utils.castView(view1, R.id.change_txt, "field 'changeTxt'", TextView.class);
    changeTxtView = view1;
    // Clicks go through the debouncing base class, which calls doClick; doClick ignores the
    // clicked view and calls the no-argument onViewClicked.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    activity.titleFollowTxt =
        Utils.findRequiredViewAsType(view, R.id.title_follow_txt, "field 'titleFollowTxt'",
            TextView.class);
    activity.dataLayout =
        Utils.findRequiredViewAsType(view, R.id.data_layout, "field 'dataLayout'",
            RelativeLayout.class);
    activity.nodataImg =
        Utils.findRequiredViewAsType(view, R.id.nodata_img, "field 'nodataImg'", ImageView.class);
    activity.noDataLayout =
        Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noDataLayout'",
            RelativeLayout.class);
    activity.recommendLayout =
        Utils.findRequiredViewAsType(view, R.id.recommend_layout, "field 'recommendLayout'",
            LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and then cleared before the fields are nulled, so a later
    // unbind call hits the null check and throws.
    FollowedCommunityActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.gameRecyclerView = null;
    activity.recommendRecyclerView = null;
    activity.nestedScrollView = null;
    activity.changeTxt = null;
    activity.titleFollowTxt = null;
    activity.dataLayout = null;
    activity.nodataImg = null;
    activity.noDataLayout = null;
    activity.recommendLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    changeTxtView.setOnClickListener(null);
    changeTxtView = null;
  }
}
