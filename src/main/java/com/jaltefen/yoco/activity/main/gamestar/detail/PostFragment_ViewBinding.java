/*
 * Connects PostFragment to its inflated layout. The constructor looks up the list, the
 * default-page layouts and their texts and images by id, assigns them to the fragment's fields,
 * and wires the reload button to the no-argument onViewClicked. unbind nulls every field, detaches
 * the reload listener and throws IllegalStateException on a second call.
 */
package com.jaltefen.yoco.activity.main.gamestar.detail;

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

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  /**
   * Kept so unbind can remove the reload listener after the fragment's field is cleared.
   */
  private View reloadBtnView;

  @UiThread
  public PostFragment_ViewBinding(final PostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'mNoDataImg'", ImageView.class);
    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataText'", TextView.class);
    target.mNodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'mNodataMsgTxt'", TextView.class);
    target.mNodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'mNodataMsgLayout'", LinearLayout.class);
    target.mLoaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'mLoaderrorImg'", ImageView.class);
    target.mLoaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'mLoaderrorMsgTxt'", TextView.class);
    // Found untyped first because the same view is both cast into mReloadBtn and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onViewClicked'");
    target.mReloadBtn = Utils.castView(view, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
    reloadBtnView = view;
    // The listener ignores the clicked view and calls onViewClicked, which restarts loading from
    // page 1. The debouncing base drops repeat taps until the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLoaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'mLoaderrorMsgLayout'", LinearLayout.class);
    target.mProgressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'mProgressbarMsgTxt'", TextView.class);
    target.mProgressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'mProgressbarLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mDefaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'mDefaultPage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.mNoDataImg = null;
    target.mNoDataText = null;
    target.mNodataMsgTxt = null;
    target.mNodataMsgLayout = null;
    target.mLoaderrorImg = null;
    target.mLoaderrorMsgTxt = null;
    target.mReloadBtn = null;
    target.mLoaderrorMsgLayout = null;
    target.mProgressbarMsgTxt = null;
    target.mProgressbarLayout = null;
    target.mRootView = null;
    target.mDefaultPage = null;

    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
