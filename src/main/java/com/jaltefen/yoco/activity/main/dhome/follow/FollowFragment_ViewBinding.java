/*
 * Looks up the follow screen's views by ID inside the given source view and stores each one in a
 * field of FollowFragment. It also sends clicks on the recommend-follow layout and the reload
 * button to the fragment's onViewClicked. If a view is missing from the layout or has the wrong
 * type, the constructor throws, and the quoted description names the field or method it was for.
 * unbind undoes all of this: it nulls the fragment fields, detaches both listeners and may run
 * only once per binding.
 */
package com.jaltefen.yoco.activity.main.dhome.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind and is null afterwards, which is how unbind
   * detects a second call.
   */
  private FollowFragment target;

  /**
   * The two clicked views are kept so that unbind can remove their listeners. The reload button
   * has no fragment field, so this is the only reference to it here.
   */
  private View viewAllRecommendFollowLayout, viewReloadBtn;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    target.followRecyclerView = Utils.findRequiredViewAsType(source, R.id.follow_recycler_view,
        "field 'followRecyclerView'", RecyclerView.class);
    target.nodataImg = Utils.findRequiredViewAsType(source, R.id.nodata_img, "field 'nodataImg'",
        ImageView.class);
    // One lookup serves both the field and the click handler, so the description names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.all_recommend_follow_layout,
        "field 'allRecommendFollowLayout' and method 'onViewClicked'");
    target.allRecommendFollowLayout = Utils.castView(view, R.id.all_recommend_follow_layout,
        "field 'allRecommendFollowLayout'", LinearLayout.class);
    viewAllRecommendFollowLayout = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has run,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recommendTitleLayout = Utils.findRequiredViewAsType(source, R.id.recommend_title_layout,
        "field 'recommendTitleLayout'", RelativeLayout.class);
    target.recommendFollowRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.recommend_follow_recycler_view, "field 'recommendFollowRecyclerView'",
        RecyclerView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout,
        "field 'nodataLayout'", RelativeLayout.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_layout,
        "field 'recyclerViewLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'",
        RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
        "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'",
        ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'",
            TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'",
            LinearLayout.class);
    // The reload button is only wired to the click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // target was nulled by the first call, so calling unbind a second time throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRecyclerView = null;
    target.nodataImg = null;
    target.allRecommendFollowLayout = null;
    target.recommendTitleLayout = null;
    target.recommendFollowRecyclerView = null;
    target.nodataLayout = null;
    target.recyclerViewLayout = null;
    target.rootView = null;
    target.swipeRefreshLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;

    // Removing the listeners means these views no longer reach the fragment through the anonymous
    // listeners that hold it.
    viewAllRecommendFollowLayout.setOnClickListener(null);
    viewAllRecommendFollowLayout = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
  }
}
