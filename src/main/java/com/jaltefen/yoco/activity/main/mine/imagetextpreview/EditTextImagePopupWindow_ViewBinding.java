/*
 * Adds click handling to the three actions in an EditTextImagePopupWindow's inflated view and
 * removes it again on unbind. close_img, edit_layout and delete_layout each get their own
 * debouncing listener, which passes the clicked view to onViewClicked, and there the id picks the
 * action. The three views are kept in fields because unbind needs them to detach the listeners.
 * unbind works once per binding.
 */
package com.jaltefen.yoco.activity.main.mine.imagetextpreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class EditTextImagePopupWindow_ViewBinding implements Unbinder {
  private EditTextImagePopupWindow target;

  private View closeImgView;

  private View editLayoutView;

  private View deleteLayoutView;

  @UiThread
  public EditTextImagePopupWindow_ViewBinding(final EditTextImagePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not in source, so the popup layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_layout, "method 'onViewClicked'");
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_layout, "method 'onViewClicked'");
    deleteLayoutView = view;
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
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeImgView.setOnClickListener(null);
    closeImgView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
  }
}
