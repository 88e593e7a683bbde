/*
 * Connects AboutActivity's annotated fields to views in the inflated layout and wires eight rows
 * to the activity's single click handler. The constructor looks up each id in the source view,
 * casts the view to the field's type and stores it on the activity. For clickable rows it also
 * keeps its own reference, so unbind can detach the listener later. Each listener is a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked, where the id decides
 * the action. unbind reverses all of this exactly once: it nulls the activity fields, removes the
 * listeners and clears its own references.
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

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private AboutActivity target;

    /**
     * Held apart from the activity fields so unbind can still remove the click listeners after
     * those fields are nulled.
     */
    private View barCodeLayoutView;
    private View bindAccountLayoutView;
    private View blackListLayoutView;
    private View clearCacheLayoutView;
    private View checkVersionLayoutView;
    private View userProtocolLayoutView;
    private View aboutLayoutView;
    private View logoutTxtView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.bar_code_layout, "field 'barCodeLayout' and method 'onViewClicked'");
        target.barCodeLayout = Utils.castView(view, R.id.bar_code_layout, "field 'barCodeLayout'", RelativeLayout.class);
        barCodeLayoutView = view;
        // Debouncing drops a click that arrives before the previous one has been handled, so a
        // quick double tap opens one screen or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bind_account_layout, "field 'bindAccountLayout' and method 'onViewClicked'");
        target.bindAccountLayout = Utils.castView(view, R.id.bind_account_layout, "field 'bindAccountLayout'", RelativeLayout.class);
        bindAccountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.black_list_layout, "field 'blackListLayout' and method 'onViewClicked'");
        target.blackListLayout = Utils.castView(view, R.id.black_list_layout, "field 'blackListLayout'", RelativeLayout.class);
        blackListLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Views without a click handler are found and cast in one step and need no saved reference
        // for unbind.
        target.usedCacheTxt = Utils.findRequiredViewAsType(source, R.id.used_cache_txt, "field 'usedCacheTxt'", TextView.class);
        target.cacheArrowImg = Utils.findRequiredViewAsType(source, R.id.cache_arrow_img, "field 'cacheArrowImg'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onViewClicked'");
        target.clearCacheLayout = Utils.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
        clearCacheLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // newVersionView is declared as a plain View, so no cast is applied.
        target.newVersionView = Utils.findRequiredView(source, R.id.new_version_view, "field 'newVersionView'");
        target.checkVersionArrowImg = Utils.findRequiredViewAsType(source, R.id.check_version_arrow_img, "field 'checkVersionArrowImg'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.check_version_layout, "field 'checkVersionLayout' and method 'onViewClicked'");
        target.checkVersionLayout = Utils.castView(view, R.id.check_version_layout, "field 'checkVersionLayout'", RelativeLayout.class);
        checkVersionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_protocol_layout, "field 'userProtocolLayout' and method 'onViewClicked'");
        target.userProtocolLayout = Utils.castView(view, R.id.user_protocol_layout, "field 'userProtocolLayout'", RelativeLayout.class);
        userProtocolLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onViewClicked'");
        target.aboutLayout = Utils.castView(view, R.id.about_layout, "field 'aboutLayout'", RelativeLayout.class);
        aboutLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.logout_txt, "field 'logoutTxt' and method 'onViewClicked'");
        target.logoutTxt = Utils.castView(view, R.id.logout_txt, "field 'logoutTxt'", TextView.class);
        logoutTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // versionTxt is bound last; onCreate reads it only after binding returns, so its place in
        // this sequence does not matter to the activity.
        target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity fields drops the activity's references to the views once the
        // screen is torn down.
        target.barCodeLayout = null;
        target.bindAccountLayout = null;
        target.blackListLayout = null;
        target.usedCacheTxt = null;
        target.cacheArrowImg = null;
        target.clearCacheLayout = null;
        target.newVersionView = null;
        target.checkVersionArrowImg = null;
        target.checkVersionLayout = null;
        target.userProtocolLayout = null;
        target.aboutLayout = null;
        target.logoutTxt = null;
        target.versionTxt = null;


        // Setting each listener to null breaks the link from the view back to the activity through
        // the forwarding listener.
        barCodeLayoutView.setOnClickListener(null);
        barCodeLayoutView = null;
        bindAccountLayoutView.setOnClickListener(null);
        bindAccountLayoutView = null;
        blackListLayoutView.setOnClickListener(null);
        blackListLayoutView = null;
        clearCacheLayoutView.setOnClickListener(null);
        clearCacheLayoutView = null;
        checkVersionLayoutView.setOnClickListener(null);
        checkVersionLayoutView = null;
        userProtocolLayoutView.setOnClickListener(null);
        userProtocolLayoutView = null;
        aboutLayoutView.setOnClickListener(null);
        aboutLayoutView = null;
        logoutTxtView.setOnClickListener(null);
        logoutTxtView = null;

    }
}
