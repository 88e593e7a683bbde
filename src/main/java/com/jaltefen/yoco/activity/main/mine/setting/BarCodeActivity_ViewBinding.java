/*
 * Binds BarCodeActivity's three view fields and routes taps on the commit button to onViewClicked,
 * which takes no view argument. unbind clears the fields and the button listener, and throws if
 * called twice.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class BarCodeActivity_ViewBinding implements Unbinder {
    private BarCodeActivity target;

    /**
     * Kept so unbind can detach the listener after the activity's commitBtn field is nulled.
     */
    private View commitBtnView;

    @UiThread
    public BarCodeActivity_ViewBinding(final BarCodeActivity target, View source) {
        this.target = target;

        View view;
        target.barCodeEdt = Utils.findRequiredViewAsType(source, R.id.bar_code_edt, "field 'barCodeEdt'", EditText.class);
        target.barCodeLayout = Utils.findRequiredViewAsType(source, R.id.bar_code_layout, "field 'barCodeLayout'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        commitBtnView = view;
        // Debouncing drops a tap that arrives before the previous one is handled, so two taps in
        // quick succession make one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BarCodeActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barCodeEdt = null;
        target.barCodeLayout = null;
        target.commitBtn = null;

        commitBtnView.setOnClickListener(null);
        commitBtnView = null;

    }
}
