/*
 * Finds the two buttons of MorePopupWindow in its content view, stores them in the popup's fields
 * and sends their clicks to onViewClicked. The found views are also kept here so that unbind can
 * clear the popup's fields and remove both click listeners.
 */
package com.jaltefen.yoco.activity.main.message.chatters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class MorePopupWindow_ViewBinding implements Unbinder {
  private MorePopupWindow target;

  private View relieveChattersView;
  private View cancelView;

  @UiThread
  public MorePopupWindow_ViewBinding(final MorePopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relieve_chatters_txt, "field 'relieveChattersTxt' and method 'onViewClicked'");
    target.relieveChattersTxt = Utils.castView(view, R.id.relieve_chatters_txt, "field 'relieveChattersTxt'", TextView.class);
    relieveChattersView = view;
    // The debouncing listener drops a click that follows the previous one too quickly, so a fast
    // double tap on relieve reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'onViewClicked'");
    target.cancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePopupWindow target = this.target;
    // Nulling the target first makes a second unbind throw; the kept view references let both
    // listeners be removed below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relieveChattersTxt = null;
    target.cancelTxt = null;

    relieveChattersView.setOnClickListener(null);
    relieveChattersView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
