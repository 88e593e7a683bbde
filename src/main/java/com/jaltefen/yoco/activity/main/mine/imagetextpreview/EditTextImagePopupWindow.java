/*
 * Shows a bottom panel with edit, delete and close actions over an anchor view and reports the
 * chosen action to a PopupActionListener. The constructor inflates the layout and binds its click
 * targets once. Each show call builds a fresh pop window around that same view, and dismiss closes
 * whichever window show stored last. Every action dismisses the window before any listener
 * callback runs.
 */
package com.jaltefen.yoco.activity.main.mine.imagetextpreview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.common.widgets.popup.CustomPopWindow;

public class EditTextImagePopupWindow {

  private Context context;
  private View anchorView;
  private View popupView;
  /**
   * Must not be null whenever edit or delete can be tapped, because it is called without a check.
   */
  private PopupActionListener listener;
  private CustomPopWindow popWindow;

  Unbinder unbinder;

  public EditTextImagePopupWindow(Context context, View anchorView, PopupActionListener listener) {
    this.context = context;
    this.anchorView = anchorView;
    this.listener = listener;
    popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_edit_textimage, null);
    bindViews(popupView);
  }

  public void show() {
    // Builds a new window on every call and replaces the previous reference. The window is full
    // width and content height, pinned to the bottom of anchorView, and set so that outside taps
    // do not close it.
    popWindow = new CustomPopWindow.CustomPopWindowBuilder(context)
        .setView(popupView)
        .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        .setAnimationStyle(R.style.CustomPopWindowStyle)
        .setFocusable(true)
        .setOutsideTouchable(false)
        .setTouchable(true)
        .setBgDarkAlpha(0.7f)
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        .create()
        .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

  }


  public void dismiss() {
    // Does nothing before the first show or when the window is already closed.
    if (popWindow != null && popWindow.isShowing()) {
      popWindow.dismiss();
    }
  }


  private void bindViews(View rootView) {
    unbinder = ButterKnife.bind(this, rootView);
  }

  @OnClick({R.id.close_img, R.id.edit_layout, R.id.delete_layout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.close_img:
        dismiss();
        break;
      // Dismissing first means the listener's next screen or dialog opens with the popup already
      // gone.
      case R.id.edit_layout:
        dismiss();
        listener.onEdit();
        break;
      case R.id.delete_layout:
        dismiss();
        listener.onDelete();
        break;
    }
  }

  public interface PopupActionListener {
    void onEdit();

    void onDelete();
  }
}
