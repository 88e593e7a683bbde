/*
 * Binds AddLableActivity's five annotated fields to views found in source and forwards clicks on
 * the add-tag text to onViewClicked, which takes no view argument. unbind nulls those fields and
 * removes the one listener. It throws IllegalStateException when the bindings were already
 * cleared.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.flowlayout.TagFlowLayout;

public class AddLableActivity_ViewBinding implements Unbinder {
    private AddLableActivity target;

    /**
     * Kept so that unbind can detach the add-tag listener.
     */
    private View viewAddTag;

    @UiThread
    public AddLableActivity_ViewBinding(final AddLableActivity target, View source) {
        this.target = target;

        View view;
        target.tagSelectedLayout = Utils.findRequiredViewAsType(source, R.id.tag_selected_layout, "field 'tagSelectedLayout'", TagFlowLayout.class);
        target.inputTagEdt = Utils.findRequiredViewAsType(source, R.id.input_tag_edt, "field 'inputTagEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.add_tag_txt, "field 'addTagTxt' and method 'onViewClicked'");
        target.addTagTxt = Utils.castView(view, R.id.add_tag_txt, "field 'addTagTxt'", TextView.class);
        viewAddTag = view;
        // Debounced, so a second tap that arrives before the first has been handled on the main
        // thread is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tagNumTxt = Utils.findRequiredViewAsType(source, R.id.tag_num_txt, "field 'tagNumTxt'", TextView.class);
        target.tagRecommendLayout = Utils.findRequiredViewAsType(source, R.id.tag_recommend_layout, "field 'tagRecommendLayout'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddLableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call fails at the null check above.
        this.target = null;

        target.tagSelectedLayout = null;
        target.inputTagEdt = null;
        target.addTagTxt = null;
        target.tagNumTxt = null;
        target.tagRecommendLayout = null;

        viewAddTag.setOnClickListener(null);
        viewAddTag = null;
    }
}
