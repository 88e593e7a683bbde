/*
 * Generated ButterKnife binding for MyFollowedFragment. The constructor looks up each annotated
 * view in the inflated layout by id, casts it to the field's type and stores it on the fragment.
 * It also hooks the reload button to onViewClicked through a debouncing listener. The constructor
 * runs on the UI thread after inflation, and unbind reverses it by nulling every field and
 * removing the listener.
 */
package com.jaltefen.yoco.activity.main.follow;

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

public class MyFollowedFragment_ViewBinding implements Unbinder {
  private MyFollowedFragment target;

  /**
   * Reference kept to the reload button so unbind can detach its listener after the fragment field
   * has been cleared.
   */
  private View reloadBtnView;

  @UiThread
  public MyFollowedFragment_ViewBinding(final MyFollowedFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'", RecyclerView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.pageLayout = Utils.findRequiredViewAsType(source, R.id.page_layout, "field 'pageLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    // The reload button is fetched as a plain View first because the same view serves both the
    // field and the click handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    // The debouncing listener ignores further taps until the current click has been dispatched, so
    // a quick double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowedFragment target = this.target;
    // target doubles as the still-bound flag; nulling it first makes a repeated unbind fail
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTxt = null;
    target.recommendRecyclerView = null;
    target.recommendLayout = null;
    target.nestedScrollView = null;
    target.pageLayout = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorImg = null;
    target.loaderrorMsgTxt = null;
    target.reloadBtn = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.defaultPage = null;

    // Listener removal comes last and uses the saved view, since target.reloadBtn is already null
    // at this point.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
