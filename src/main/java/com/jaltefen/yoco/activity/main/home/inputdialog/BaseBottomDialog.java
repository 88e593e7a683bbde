/*
 * Base class for dialog fragments anchored to the bottom of the screen. Subclasses supply a layout
 * id and a view hook, and onCreateView inflates the layout and calls that hook in that order.
 * onStart then stretches the window to full width and height at the bottom, with a transparent
 * background and an animation style. It also picks a soft-input mode from adjustResize and
 * dismisses on touches that reach the window's root view. showDialog shows the fragment under the
 * tag from getDialogTag.
 */
package com.jaltefen.yoco.activity.main.home.inputdialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaltefen.yoco.R;

public abstract class BaseBottomDialog extends DialogFragment {
    /**
     * 是否顶起输入框
     */
    private boolean adjustResize;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindViews(View view);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only works before the window's content is set, and DialogFragment sets
        // that content after onCreateView returns, so this call is early enough.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // With MATCH_PARENT in both directions, the transparent background set below lets the
        // screen behind show through everywhere outside the layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        int bgColor = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(bgColor));
        window.setWindowAnimations(R.style.CustomPopWindowStyle); // 添加动画
        //软键盘完全不遮挡
        if (adjustResize) {
            //根据布局顶起
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            //软键盘始终显示，并根据布局顶起
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // A root view's touch listener runs only for touches that no child view consumes, so taps
        // on empty space dismiss while taps on controls do not.
        window.getDecorView().getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸窗口时关闭对话框，不消费事件
                dismiss();
                return false;
            }
        });
    }

    /**
     * 设置软键盘顶起
     */
    protected void setAdjustResize(boolean adjustResize) {
        // This flag is read only in onStart, so it must be set before the dialog starts to take
        // effect.
        this.adjustResize = adjustResize;
    }

    /**
     * Subclasses may override this; all others share the same tag.
     */
    public String getDialogTag() {
        return "base_bottom_dialog";
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getDialogTag());
    }
}
