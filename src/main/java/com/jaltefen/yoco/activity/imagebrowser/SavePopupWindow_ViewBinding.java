/*
 * Finds the save and cancel views inside the popup's content view, stores them in
 * SavePopupWindow's fields and routes clicks on both to its onViewClicked through debouncing
 * listeners. The views are also kept here so unbind can detach those listeners after clearing the
 * target's fields.
 */
package com.jaltefen.yoco.activity.imagebrowser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class SavePopupWindow_ViewBinding implements Unbinder {
  private SavePopupWindow target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View saveTxtView;

  private View cancelTxtView;

  @UiThread
  public SavePopupWindow_ViewBinding(SavePopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_txt, "field 'saveTxt' and method 'onViewClicked'");
    target.saveTxt = Utils.castView(view, R.id.save_txt, "field 'saveTxt'", TextView.class);
    saveTxtView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'onViewClicked'");
    target.cancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    cancelTxtView = view;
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
    SavePopupWindow target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveTxt = null;
    target.cancelTxt = null;

    // Detaching the listeners drops their references back to the target.
    saveTxtView.setOnClickListener(null);
    saveTxtView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
  }
}
