/*
 * Connects BindAccountActivity's annotated fields and its onViewClicked handler to the views under
 * a given root. Each required view is looked up by id, cast to its field's type and stored on the
 * target. The four row layouts also get a debouncing click listener that forwards to
 * onViewClicked. Those layouts are kept in fields of their own so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.jaltefen.yoco.activity.main.mine.bindaccount;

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

public class BindAccountActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets this to null, which is how it detects a second call.
     */
    private BindAccountActivity target;

    /**
     * The four clickable row layouts in binding order: phone, WeChat, QQ, Sina. They are held only
     * so unbind can remove their listeners.
     */
    private View view2131689735;
    private View view2131689739;
    private View view2131689743;
    private View view2131689746;

    /**
     * A missing view, or one of another type, fails at once with an exception whose message
     * includes the quoted field description. A broken layout therefore shows up at bind time, not
     * later as a null field.
     */
    @UiThread
    public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
        this.target = target;

        View view;
        target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
        // The local view variable is reused for each row: one lookup supplies both the field value
        // and the click source.
        view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
        target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
        view2131689735 = view;
        // A debouncing listener drops rapid repeat taps, so one quick double tap does not start
        // two user-info requests or two phone-screen launches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wechatImg = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechatImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.wchat_layout, "field 'wchatLayout' and method 'onViewClicked'");
        target.wchatLayout = Utils.castView(view, R.id.wchat_layout, "field 'wchatLayout'", RelativeLayout.class);
        view2131689739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qqImg = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qqImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.qq_layout, "field 'qqLayout' and method 'onViewClicked'");
        target.qqLayout = Utils.castView(view, R.id.qq_layout, "field 'qqLayout'", RelativeLayout.class);
        view2131689743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sinaImg = Utils.findRequiredViewAsType(source, R.id.sina_img, "field 'sinaImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sina_layout, "field 'sinaLayout' and method 'onViewClicked'");
        target.sinaLayout = Utils.castView(view, R.id.sina_layout, "field 'sinaLayout'", RelativeLayout.class);
        view2131689746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
        target.wechatTxt = Utils.findRequiredViewAsType(source, R.id.wechat_txt, "field 'wechatTxt'", TextView.class);
        target.qqTxt = Utils.findRequiredViewAsType(source, R.id.qq_txt, "field 'qqTxt'", TextView.class);
        target.sinaTxt = Utils.findRequiredViewAsType(source, R.id.sina_txt, "field 'sinaTxt'", TextView.class);
    }

    /**
     * Nulls the target first, so a repeated call reaches the IllegalStateException. It then clears
     * all twelve fields and detaches the four listeners, so the activity no longer holds its
     * views.
     */
    @Override
    @CallSuper
    public void unbind() {
        BindAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneImg = null;
        target.phoneLayout = null;
        target.wechatImg = null;
        target.wchatLayout = null;
        target.qqImg = null;
        target.qqLayout = null;
        target.sinaImg = null;
        target.sinaLayout = null;
        target.phoneTxt = null;
        target.wechatTxt = null;
        target.qqTxt = null;
        target.sinaTxt = null;

        view2131689735.setOnClickListener(null);
        view2131689735 = null;
        view2131689739.setOnClickListener(null);
        view2131689739 = null;
        view2131689743.setOnClickListener(null);
        view2131689743 = null;
        view2131689746.setOnClickListener(null);
        view2131689746 = null;
    }
}
