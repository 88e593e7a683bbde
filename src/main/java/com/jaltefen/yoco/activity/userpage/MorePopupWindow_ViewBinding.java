/*
 * Connects the four clickable views of the popup content to MorePopupWindow.onViewClicked, and
 * removes those connections again. The constructor looks up each view by id in the inflated root
 * and keeps it in a field, so that unbind can detach the listener later. unbind can run only once;
 * a second call throws because the target reference is already cleared.
 */
package com.jaltefen.yoco.activity.userpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class MorePopupWindow_ViewBinding implements Unbinder {
  private MorePopupWindow target;

  private View view2131689877;

  private View view2131689950;

  private View view2131690376;

  private View view2131690377;

  @UiThread
  public MorePopupWindow_ViewBinding(final MorePopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every id handled by
    // onViewClicked must exist in the popup layout.
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    view2131689877 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_txt, "method 'onViewClicked'");
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_layout, "method 'onViewClicked'");
    view2131690376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_black_list_layout, "method 'onViewClicked'");
    view2131690377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind fail at once, before it can touch the view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that holds the popup, so these views no
    // longer keep it reachable.
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
    view2131690376.setOnClickListener(null);
    view2131690376 = null;
    view2131690377.setOnClickListener(null);
    view2131690377 = null;
  }
}
