package com.jaltefen.yoco.activity.main.home.search;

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

import com.common.widgets.xrecyclerview.XRecyclerView;
import com.jaltefen.yoco.R;

/**
 * Binds the views of SearchGameFragment to its fields and wires its click handler;
 * unbind() clears them again.
 */
public class SearchGameFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, which also marks the binding as cleared.
   */
  private SearchGameFragment target;

  private View viewReloadBtn;

  @UiThread
  public SearchGameFragment_ViewBinding(final SearchGameFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is of another type, so the layout must keep
    // every id bound here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_game_recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    // One lookup serves both the reloadBtn field and the click handler.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    // Kept separately so unbind() can remove the listener after the target's fields are cleared.
    viewReloadBtn = view;
    // Debounced: a tap that arrives before the previous click has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
    target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
    target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.defaultPage = null;
    target.noDataImg = null;
    target.nodataMsgTxt = null;
    target.nodataMsgLayout = null;
    target.loaderrorImg = null;
    target.reloadBtn = null;
    target.loaderrorMsgTxt = null;
    target.loaderrorMsgLayout = null;
    target.progressbarMsgTxt = null;
    target.progressbarLayout = null;

    // Dropping the listener releases the anonymous class, which still references the fragment.
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
  }
}
