/*
 * Looks up the popup's share list, close image and share image in a source view, stores them in
 * the ScreenShotsPopupWindow's fields, and makes clicks on the close image call its onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.jaltefen.yoco.activity.main.dhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class ScreenShotsPopupWindow_ViewBinding implements Unbinder {
  private ScreenShotsPopupWindow target;

  /**
   * Held here so unbind can still remove the click listener after the target's field has been
   * cleared.
   */
  private View shareCloseImgView;

  @UiThread
  public ScreenShotsPopupWindow_ViewBinding(final ScreenShotsPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the quoted field name in its message, if the id is absent
    // from source.
    target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recycler_view, "field 'shareRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_close_img, "field 'shareCloseImg' and method 'onViewClicked'");
    target.shareCloseImg = Utils.castView(view, R.id.share_close_img, "field 'shareCloseImg'", ImageView.class);
    shareCloseImgView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenShotsPopupWindow target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRecyclerView = null;
    target.shareCloseImg = null;
    target.shareImg = null;

    // Detaching the listener stops the view's anonymous listener from keeping the popup reachable.
    shareCloseImgView.setOnClickListener(null);
    shareCloseImgView = null;
  }
}
