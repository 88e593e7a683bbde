/*
 * Binds the loading footer row's six views from its inflated layout into FootViewHolder's fields,
 * failing at construction if any id is absent. No click listeners are attached, so unbind only has
 * to null those fields, and it throws if called a second time on the same binding.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

import pl.droidsonroids.gif.GifImageView;

public class MultiRecyclerAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MultiRecyclerAdapter.FootViewHolder target;

  @UiThread
  public MultiRecyclerAdapter$FootViewHolder_ViewBinding(MultiRecyclerAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // pbLoading, tvLoading and llEnd are the views the footer's bind toggles; leftView, noMoreTxt
    // and rightView are bound but not touched by that bind.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", GifImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.noMoreTxt = Utils.findRequiredViewAsType(source, R.id.no_more_txt, "field 'noMoreTxt'", TextView.class);
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiRecyclerAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.tvLoading = null;
    target.leftView = null;
    target.noMoreTxt = null;
    target.rightView = null;
    target.llEnd = null;
  }
}
