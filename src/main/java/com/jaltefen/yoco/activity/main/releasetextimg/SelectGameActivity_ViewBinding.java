/*
 * Connects SelectGameActivity's annotated fields and click handler to the views under a given
 * root: the constructor looks up every view by id, checks its type and stores it in the activity,
 * and routes clicks on the cancel and reload buttons to onViewClicked. unbind undoes this once,
 * clearing the fields and both click listeners; a second call throws.
 */
package com.jaltefen.yoco.activity.main.releasetextimg;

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
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.flowlayout.TagFlowLayout;

public class SelectGameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SelectGameActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these two buttons.
   */
  private View cancelBtnView;
  private View reloadBtnView;

  /**
   * Marked for the main thread, since it reads and changes views.
   */
  @UiThread
  public SelectGameActivity_ViewBinding(final SelectGameActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing from source or has another type, with the
    // quoted text naming the field in the message.
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", ClearEditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    // Buttons are looked up as plain views first so the same object can get the click listener, be
    // cast into the field and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    // The debouncing listener drops clicks that arrive before its posted reset has run on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hotSearchLayout'", TagFlowLayout.class);
    target.hotWordSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_word_search_layout, "field 'hotWordSearchLayout'", LinearLayout.class);
    target.gameRecyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler_view, "field 'gameRecyclerView'", RecyclerView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
    target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
    target.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
    target.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    SelectGameActivity target = this.target;
    // Clearing target right after this check makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null again, as it was before binding.
    target.searchEdt = null;
    target.searchLayout = null;
    target.cancelBtn = null;
    target.hotSearchLayout = null;
    target.hotWordSearchLayout = null;
    target.gameRecyclerView = null;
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

    // Removing the listeners breaks the link from the buttons back to this binding and, through
    // it, the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
