/*
 * Connects SortPopupWindow to its layout. The constructor finds the reply-sort, post-sort and
 * cancel text views in the source view and assigns them to the popup's fields. It routes each
 * view's clicks to the popup's single onViewClicked handler, which has to tell them apart by view
 * id. The binding keeps its own references to the three views, so unbind can detach their
 * listeners after the popup's fields are nulled. unbind may run only once per binding.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class SortPopupWindow_ViewBinding implements Unbinder {
  private SortPopupWindow target;
  /**
   * Kept apart from the target's fields so the listeners can still be removed in unbind after
   * those fields are cleared.
   */
  private View viewNewReplyTxt;
  private View viewNewPostTxt;
  private View viewCancelTxt;

  @UiThread
  public SortPopupWindow_ViewBinding(SortPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at construction if the id is absent from the layout, so a layout
    // change surfaces immediately rather than as a later null.
    view = Utils.findRequiredView(source, R.id.new_reply_txt, "field 'newReplyTxt' and method 'onViewClicked'");
    target.newReplyTxt = Utils.castView(view, R.id.new_reply_txt, "field 'newReplyTxt'", TextView.class);
    viewNewReplyTxt = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so one tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_post_txt, "field 'newPostTxt' and method 'onViewClicked'");
    target.newPostTxt = Utils.castView(view, R.id.new_post_txt, "field 'newPostTxt'", TextView.class);
    viewNewPostTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'onViewClicked'");
    target.cancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    viewCancelTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above instead of touching already nulled
    // fields.
    this.target = null;

    target.newReplyTxt = null;
    target.newPostTxt = null;
    target.cancelTxt = null;

    viewNewReplyTxt.setOnClickListener(null);
    viewNewReplyTxt = null;
    viewNewPostTxt.setOnClickListener(null);
    viewNewPostTxt = null;
    viewCancelTxt.setOnClickListener(null);
    viewCancelTxt = null;
  }
}
