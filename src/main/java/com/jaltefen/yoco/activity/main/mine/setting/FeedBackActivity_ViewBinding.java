/*
 * Binds the four FeedBackActivity views for ButterKnife. The constructor finds the feedback input,
 * the character counter, the image RecyclerView and the contact input in source, checked against
 * each field's type, and assigns them. unbind sets all four fields and its own target to null.
 * Calling unbind a second time throws IllegalStateException because the target is already null.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.feedBackEdt = Utils.findRequiredViewAsType(source, R.id.feed_back_edt, "field 'feedBackEdt'", EditText.class);
        target.inputCountTxt = Utils.findRequiredViewAsType(source, R.id.input_count_txt, "field 'inputCountTxt'", TextView.class);
        target.feedBackRecyclerView = Utils.findRequiredViewAsType(source, R.id.feed_back_recycler_view, "field 'feedBackRecyclerView'", RecyclerView.class);
        target.contactInfoEdt = Utils.findRequiredViewAsType(source, R.id.contact_info_edt, "field 'contactInfoEdt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedBackEdt = null;
        target.inputCountTxt = null;
        target.feedBackRecyclerView = null;
        target.contactInfoEdt = null;
    }
}
