/*
 * Connects the three tap targets in the popup's content view to ReleasePopupWindow.onViewClicked
 * and later detaches them. The constructor finds each required view, installs a debouncing click
 * listener on it and keeps a reference to it. unbind() uses those references to remove the
 * listeners, and it can succeed only once.
 */
package com.jaltefen.yoco.activity.main.releasepost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

/**
 * @description:$发布$
 */
public class ReleasePopupWindow_ViewBinding implements Unbinder {
    private ReleasePopupWindow target;

    private View view2131690389;
    private View view2131690390;
    private View view2131689877;

    @UiThread
    public ReleasePopupWindow_ViewBinding(final ReleasePopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id. The description string names
        // the method that needed it.
        view = Utils.findRequiredView(source, R.id.post_img, "method 'onViewClicked'");
        view2131690389 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgtext_img, "method 'onViewClicked'");
        view2131690390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
        view2131689877 = view;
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
        // A second call lands here, because target is cleared below on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        // Removing each listener stops later taps from reaching the popup through this binding.
        view2131690389.setOnClickListener(null);
        view2131690389 = null;

        view2131690390.setOnClickListener(null);
        view2131690390 = null;

        view2131689877.setOnClickListener(null);
        view2131689877 = null;
    }
}
