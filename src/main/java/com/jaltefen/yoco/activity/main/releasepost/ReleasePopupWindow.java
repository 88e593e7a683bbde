/*
 * Shows a popup pinned to the bottom of the anchor's window that offers two release choices and a
 * close button. The constructor inflates the content view and binds its clicks. show() then wraps
 * that view in a new CustomPopWindow sized from the screen height. Each click closes the popup
 * first and then, except for close, calls OnReleaseListener.
 */
package com.jaltefen.yoco.activity.main.releasepost;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.widgets.popup.CustomPopWindow;

/**
 * Description: 发布
 */

public class ReleasePopupWindow {

    /**
     * Handle returned by ButterKnife.bind; calling its unbind() removes the click listeners set on
     * the content view.
     */
    Unbinder unbinder;

    private Context context;
    private View anchorView;

    private View contentView;
    private CustomPopWindow popupWindow;

    private OnReleaseListener listener;

    public ReleasePopupWindow(Context context, View anchorView, OnReleaseListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.listener = listener;

        // The view is inflated with a null parent, so it joins a window only when show() passes it
        // to the popup builder.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_release, null);

        bindViews(contentView);
    }

    public void show() {
        float screenHeight = ScreenUtils.getScreenHeight(context);
        // Fall back to a fixed height when the screen height is unknown
        float height = screenHeight == 0.0F ? 500 : (float) 0.38 * screenHeight;
        // The height is 38 percent of the screen, so a 2000 px screen gives 760 px. Each call
        // builds a new popup and overwrites the field, so dismiss() reaches only the latest one.
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) height)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setSoftInputMode(16)
                .create()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // This guard makes dismiss() do nothing when it runs before show() or after the popup has
        // already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @OnClick({R.id.post_img, R.id.imgtext_img, R.id.close_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.post_img:
                // The popup closes before the callback, so it is already gone when the listener
                // runs.
                dismiss();
                listener.onPostSelected();
                break;
            case R.id.imgtext_img:
                dismiss();
                listener.onImageTextSelected();
                break;
            case R.id.close_img:
                // Close only dismisses the popup and does not notify the listener.
                dismiss();
                break;
        }
    }

    public interface OnReleaseListener {

        void onPostSelected();

        void onImageTextSelected();
    }
}
