/*
 * Connects SearchGameFragment's annotated fields to the views of its inflated layout and routes
 * clicks on the reload button to onViewClicked. The constructor looks up each view by id and type,
 * and unbind undoes every assignment and removes the click listener. The target reference also
 * serves as the bound flag, so unbind works only once.
 */
package com.jaltefen.yoco.activity.main.game.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SearchGameFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private SearchGameFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View reloadBtnView;

  @UiThread
  public SearchGameFragment_ViewBinding(final SearchGameFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has a different type.
    target.searchGameRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_game_recycler_view, "field 'searchGameRecyclerView'", XRecyclerView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    // The reload view is first fetched untyped, so it can serve both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a single tap
    // triggers one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchGameRecyclerView = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;
    target.defaultPage = null;
    target.loaderrorImg = null;
    target.reloadBtn = null;

    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
