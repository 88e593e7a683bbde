/*
 * Links each bound field of SearchAllFragment to its view inside the given root and routes reload
 * button clicks to onViewClicked. The constructor looks up every id as a required view of the
 * expected type. unbind clears all those fields and the click listener, and works only once.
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

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;
  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View reloadBtnView;
  
  @UiThread
  public SearchAllFragment_ViewBinding(final SearchAllFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so layout and fields must agree.
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler_view, "field 'searchResultRecyclerView'", XRecyclerView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    // source is reused here to hold the reload button, and the following lines work on that
    // button.
    source = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(source, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    this.reloadBtnView = source;
    // The debouncing listener ignores repeated clicks until it resets on the main thread, so a
    // quick double tap runs onViewClicked only once.
    source.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked();
        }
      });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    SearchAllFragment searchAllFragment = this.target;
    // A null target means the bindings were already cleared, and a second call throws
    // IllegalStateException.
    if (searchAllFragment != null) {
      this.target = null;
      searchAllFragment.searchResultRecyclerView = null;
      searchAllFragment.noDataImg = null;
      searchAllFragment.nodataMsgTxt = null;
      searchAllFragment.nodataMsgLayout = null;
      searchAllFragment.loaderrorMsgTxt = null;
      searchAllFragment.loaderrorMsgLayout = null;
      searchAllFragment.progressbarMsgTxt = null;
      searchAllFragment.progressbarLayout = null;
      searchAllFragment.defaultPage = null;
      searchAllFragment.loaderrorImg = null;
      searchAllFragment.reloadBtn = null;
      // Removing the listener drops the button's reference to the fragment.
      this.reloadBtnView.setOnClickListener(null);
      this.reloadBtnView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
