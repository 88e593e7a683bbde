/*
 * Wraps an Android PopupWindow. The nested builder collects the settings into one instance's
 * fields, and create() turns them into a real PopupWindow. When a dark background is enabled,
 * showAtLocation dims the host Activity's window before showing, and dismiss puts the window's
 * alpha back and clears the dim flag. The wrapper registers itself as the PopupWindow's dismiss
 * listener, so a close by outside touch also restores brightness before the caller's own listener
 * is told. Showing does nothing until create has built the PopupWindow.
 */
package com.common.widgets.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * PopupWindow built through {@link CustomPopWindowBuilder}; can dim the screen behind it while it
 * shows and restores it on dismiss.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    /**
     * Fallback alpha, used whenever the configured one is not strictly between 0 and 1.
     */
    private static final float DEFAULT_ALPHA = 0.7f;

    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means unset: build then leaves the PopupWindow's own default for this, and likewise for
     * softInputMode and inputMethodMode.
     */
    private int animationStyle = -1;
    private boolean focusable = true;
    /**
     * Only takes effect when outsideTouchDismiss is true; otherwise build forces outside touches
     * off.
     */
    private boolean outsideTouchable = true;
    private boolean touchable = true;
    private boolean outsideTouchDismiss = true;
    private boolean backgroundDark;
    private float bgDarkAlpha = DEFAULT_ALPHA;
    private int softInputMode = -1;
    private int inputMethodMode = -1;
    /**
     * 0 means no gravity; it is only applied to a LinearLayout content view.
     */
    private int gravity;

    private PopupWindow popupWindow;
    /**
     * The Activity window dimmed by dimBackground. It stays null when dimming is off or the
     * context is not an Activity, so dismiss then skips the restore.
     */
    private Window window;
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * Private, so instances come only from the builder, which fills the fields before create.
     */
    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Before create, popupWindow is null, so the call shows nothing but still returns this.
        if (popupWindow != null) {
            // Dims first, so the darkened host is already in place when the window appears.
            dimBackground();
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Closes the window and gives the screen its brightness back.
     */
    public void dismiss() {
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0f;
            window.setAttributes(params);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // dismiss is reached both from callers and from onDismiss after the PopupWindow has closed
        // itself; the isShowing check skips a second close in the latter case.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Restores the host's brightness first, then passes the event on.
        dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private void dimBackground() {
        if (backgroundDark && context instanceof Activity) {
            window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: setBgDarkAlpha(0.5f) gives 0.5, while 0, 1 or 1.5 fall back to 0.7.
            params.alpha = bgDarkAlpha > 0 && bgDarkAlpha < 1 ? bgDarkAlpha : DEFAULT_ALPHA;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }
    }

    private CustomPopWindow build() {
        if (gravity != 0 && contentView instanceof LinearLayout) {
            ((LinearLayout) contentView).setGravity(gravity);
        }
        // Each create call makes a new PopupWindow on this instance and replaces the reference to
        // any earlier one.
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        popupWindow.setFocusable(focusable);
        popupWindow.setTouchable(touchable);
        if (outsideTouchDismiss) {
            // A background lets a touch outside close the window.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
        } else {
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
        }
        // Routes every close, including touch-outside ones, through onDismiss.
        popupWindow.setOnDismissListener(this);
        return this;
    }

    public static class CustomPopWindowBuilder {

        /**
         * The one instance every setter writes into. Setters called after create change the fields
         * but not the already built PopupWindow until create runs again.
         */
        private final CustomPopWindow popWindow;

        public CustomPopWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public CustomPopWindowBuilder setView(View contentView) {
            popWindow.contentView = contentView;
            return this;
        }

        public CustomPopWindowBuilder size(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        public CustomPopWindowBuilder setAnimationStyle(int animationStyle) {
            popWindow.animationStyle = animationStyle;
            return this;
        }

        public CustomPopWindowBuilder setFocusable(boolean focusable) {
            popWindow.focusable = focusable;
            return this;
        }

        public CustomPopWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            popWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindowBuilder setTouchable(boolean touchable) {
            popWindow.touchable = touchable;
            return this;
        }

        /** false keeps the window open when the user touches outside it. */
        public CustomPopWindowBuilder enableOutsideTouchableDismiss(boolean dismiss) {
            popWindow.outsideTouchDismiss = dismiss;
            return this;
        }

        public CustomPopWindowBuilder enableBackgroundDark(boolean dark) {
            popWindow.backgroundDark = dark;
            return this;
        }

        /** Alpha of the screen behind the window while it shows, between 0 and 1. */
        public CustomPopWindowBuilder setBgDarkAlpha(float alpha) {
            popWindow.bgDarkAlpha = alpha;
            return this;
        }

        public CustomPopWindowBuilder setSoftInputMode(int mode) {
            popWindow.softInputMode = mode;
            return this;
        }

        public CustomPopWindowBuilder setInputMethodMode(int mode) {
            popWindow.inputMethodMode = mode;
            return this;
        }

        /** Told whenever the window closes, also when a touch outside closes it. */
        public CustomPopWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            popWindow.onDismissListener = listener;
            return this;
        }

        /** Gravity of the items inside a LinearLayout content view. */
        public CustomPopWindowBuilder setGravity(int gravity) {
            popWindow.gravity = gravity;
            return this;
        }

        public CustomPopWindow create() {
            return popWindow.build();
        }
    }
}
