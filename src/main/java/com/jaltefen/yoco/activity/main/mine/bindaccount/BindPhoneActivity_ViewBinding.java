/*
 * Wires BindPhoneActivity's annotated view fields and its onViewClicked handler to a layout root.
 * The country-code text and image, the send button and the bind button are looked up, stored on
 * the target and given debouncing click listeners. The number field, its layout, the code field
 * and the code layout are only assigned. unbind clears everything once and throws if called again.
 */
package com.jaltefen.yoco.activity.main.mine.bindaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.CountDownButton;
import com.common.widgets.MoblieEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets this to null, which lets it detect a repeated call.
     */
    private BindPhoneActivity target;

    /**
     * The four clickable views in binding order: country-code text, country-code image, send
     * button, bind button. They are held so unbind can detach their listeners.
     */
    private View view2131689751;
    private View view2131689752;
    private View view2131689756;
    private View view2131689757;

    /**
     * Each lookup fails with an exception naming the quoted field if the view is missing. Each
     * cast also checks the view's real type, for example that send_btn is a CountDownButton and
     * number_edt a MoblieEditText.
     */
    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.country_code_txt, "field 'countryCodeTxt' and method 'onViewClicked'");
        target.countryCodeTxt = Utils.castView(view, R.id.country_code_txt, "field 'countryCodeTxt'", TextView.class);
        view2131689751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.country_code_img, "field 'countryCodeImg' and method 'onViewClicked'");
        target.countryCodeImg = Utils.castView(view, R.id.country_code_img, "field 'countryCodeImg'", ImageView.class);
        view2131689752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.numberEdt = Utils.findRequiredViewAsType(source, R.id.number_edt, "field 'numberEdt'", MoblieEditText.class);
        target.numbnerLayout = Utils.findRequiredViewAsType(source, R.id.numbner_layout, "field 'numbnerLayout'", RelativeLayout.class);
        target.verificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.verification_code_edt, "field 'verificationCodeEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
        target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", CountDownButton.class);
        view2131689756 = view;
        // Debouncing drops rapid repeat taps, so a quick double tap on send or bind does not post
        // two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.verificationCodeLayout = Utils.findRequiredViewAsType(source, R.id.verification_code_layout, "field 'verificationCodeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'onViewClicked'");
        target.bindBtn = Utils.castView(view, R.id.bind_btn, "field 'bindBtn'", Button.class);
        view2131689757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the target first, so a second call reaches the IllegalStateException. It then clears
     * all eight view fields and removes the four click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryCodeTxt = null;
        target.countryCodeImg = null;
        target.numberEdt = null;
        target.numbnerLayout = null;
        target.verificationCodeEdt = null;
        target.sendBtn = null;
        target.verificationCodeLayout = null;
        target.bindBtn = null;

        view2131689751.setOnClickListener(null);
        view2131689751 = null;
        view2131689752.setOnClickListener(null);
        view2131689752 = null;
        view2131689756.setOnClickListener(null);
        view2131689756 = null;
        view2131689757.setOnClickListener(null);
        view2131689757 = null;
    }
}
