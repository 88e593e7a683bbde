/*
 * Binds the views of a FollowedCommunityActivity to its fields, starting from a given root view,
 * and sends clicks on the change text to the activity's onViewClicked, using ButterKnife's
 * helpers. The constructor does every lookup at once, so each listed id must exist in the source
 * view with the matching type or the lookup fails. unbind reverses this: it nulls every bound
 * field, detaches the click listener and drops the target, and it may run only once per binding.
 */
package com.jaltefen.yoco.activity.main.community;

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
  private FollowedCommunityActivity target;

  /**
   * Held only so unbind can clear the click listener set below; the activity's changeTxt field is
   * nulled first, so this is the reference left for that step.
   */
  private View changeTxtView;

  @UiThread
  public FollowedCommunityActivity_ViewBinding(final FollowedCommunityActivity target,
      View source) {
    this.target = target;

    View view;
    target.gameRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler_view, "field 'gameRecyclerView'", XRecyclerView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.change_txt, "field 'changeTxt' and method 'onViewClicked'");
    target.changeTxt = Utils.castView(view, R.id.change_txt, "field 'changeTxt'", TextView.class);
    changeTxtView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been let
    // through, so one burst of taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleFollowTxt = Utils.findRequiredViewAsType(source, R.id.title_follow_txt, "field 'titleFollowTxt'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", RelativeLayout.class);
    target.nodataImg = Utils.findRequiredViewAsType(source, R.id.nodata_img, "field 'nodataImg'", ImageView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedCommunityActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind call fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameRecyclerView = null;
    target.recommendRecyclerView = null;
    target.nestedScrollView = null;
    target.changeTxt = null;
    target.titleFollowTxt = null;
    target.dataLayout = null;
    target.nodataImg = null;
    target.noDataLayout = null;
    target.recommendLayout = null;

    changeTxtView.setOnClickListener(null);
    changeTxtView = null;
  }
}
