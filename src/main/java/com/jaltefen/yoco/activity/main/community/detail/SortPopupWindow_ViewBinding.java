/*
 * Connects SortPopupWindow's three text views to the inflated layout and sends their clicks to its
 * onViewClicked. The constructor looks up each view, stores it in the target's field and attaches
 * a click listener. unbind reverses this by nulling the target's fields and detaching the
 * listeners, and it can clear the binding only once.
 */
package com.jaltefen.yoco.activity.main.community.detail;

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

  private View newReplyTxtView;

  private View newPostTxtView;

  private View cancelTxtView;

  @UiThread
  public SortPopupWindow_ViewBinding(final SortPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout that
    // lacks any of the three ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.new_reply_txt, "field 'newReplyTxt' and method 'onViewClicked'");
    target.newReplyTxt = Utils.castView(view, R.id.new_reply_txt, "field 'newReplyTxt'", TextView.class);
    newReplyTxtView = view;
    // The listener passes on the tapped view itself, which lets onViewClicked tell the three
    // options apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_post_txt, "field 'newPostTxt' and method 'onViewClicked'");
    target.newPostTxt = Utils.castView(view, R.id.new_post_txt, "field 'newPostTxt'", TextView.class);
    newPostTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'onViewClicked'");
    target.cancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    cancelTxtView = view;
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
    SortPopupWindow target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newReplyTxt = null;
    target.newPostTxt = null;
    target.cancelTxt = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the target, so
    // the views no longer keep the popup reachable.
    newReplyTxtView.setOnClickListener(null);
    newReplyTxtView = null;
    newPostTxtView.setOnClickListener(null);
    newPostTxtView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
  }
}
