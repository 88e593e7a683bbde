/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout and wires
 * the reload button to onViewClicked through a debouncing click listener. unbind clears those
 * fields and the listener, and works once only, throwing IllegalStateException on a second call.
 */
package com.jaltefen.yoco.activity.main.dhome.recommend;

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

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  private View reloadBtnView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.videoListRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list_recycler_view, "field 'videoListRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
    reloadBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on reload starts one
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoListRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;

    // Removing the listener drops the button's reference to target held by the anonymous class.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
