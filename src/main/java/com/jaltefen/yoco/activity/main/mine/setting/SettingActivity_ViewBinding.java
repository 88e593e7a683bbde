/*
 * Connects SettingActivity's annotated fields to views inside the given source view and wires
 * click listeners for the six rows, each passing the clicked view on to target.onViewClicked. The
 * row views are also kept in private fields so that unbind can detach their listeners later.
 * unbind nulls the activity's fields and removes the listeners. It may run only once: a second
 * call finds target already null and throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private SettingActivity target;

    /**
     * The clickable row views, kept only so that unbind can remove their listeners.
     */
    private View viewClearCache;
    private View viewCheckVersion;
    private View viewBlackList;
    private View viewFeedback;
    private View viewUserProtocol;
    private View viewLogout;

    /**
     * Looks up each view by id; findRequiredView fails with the quoted field description when the
     * id is missing from source, and castView fails when the view is not of the requested type.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused for each clickable row in turn before being stored in that row's own field.
        View view;
        target.cacheArrowImg = Utils.findRequiredViewAsType(source, R.id.cache_arrow_img, "field 'cacheArrowImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onViewClicked'");
        target.clearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
        viewClearCache = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled on the main thread, so a fast double tap runs the row's action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.usedCacheTxt = Utils.findRequiredViewAsType(source, R.id.used_cache_txt, "field 'usedCacheTxt'", TextView.class);
        // newVersionView is declared as a plain View, so it needs no cast.
        target.newVersionView = Utils.findRequiredView(source, R.id.new_version_view, "field 'newVersionView'");
        target.checkVersionArrowImg = Utils.findRequiredViewAsType(source, R.id.check_version_arrow_img, "field 'checkVersionArrowImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.check_version_layout, "field 'checkVersionLayout' and method 'onViewClicked'");
        target.checkVersionLayout = Utils.castView(view, R.id.check_version_layout, "field 'checkVersionLayout'", RelativeLayout.class);
        viewCheckVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.black_list_layout, "field 'blackListLayout' and method 'onViewClicked'");
        target.blackListLayout = Utils.castView(view, R.id.black_list_layout, "field 'blackListLayout'", RelativeLayout.class);
        viewBlackList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onViewClicked'");
        target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_protocol_layout, "field 'userProtocolLayout' and method 'onViewClicked'");
        target.userProtocolLayout = Utils.castView(view, R.id.user_protocol_layout, "field 'userProtocolLayout'", RelativeLayout.class);
        viewUserProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout' and method 'onViewClicked'");
        target.logoutLayout = Utils.castView(view, R.id.logout_layout, "field 'logoutLayout'", RelativeLayout.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field so that the rest of the method can
        // still reach the activity.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from holding views after unbinding.
        target.cacheArrowImg = null;
        target.clearCacheLayout = null;
        target.usedCacheTxt = null;
        target.newVersionView = null;
        target.checkVersionArrowImg = null;
        target.checkVersionLayout = null;
        target.blackListLayout = null;
        target.feedbackLayout = null;
        target.userProtocolLayout = null;
        target.logoutLayout = null;

        // Each listener holds the activity through the captured target, so detaching them stops
        // the views from calling back into it.
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewCheckVersion.setOnClickListener(null);
        viewCheckVersion = null;
        viewBlackList.setOnClickListener(null);
        viewBlackList = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewUserProtocol.setOnClickListener(null);
        viewUserProtocol = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
