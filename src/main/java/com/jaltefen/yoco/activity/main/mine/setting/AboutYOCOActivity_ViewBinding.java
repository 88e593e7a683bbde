/*
 * Binds AboutYOCOActivity's five view fields from the inflated layout and routes taps on the Weibo
 * text to onViewClicked. The constructor finds and casts each view by id. It keeps the one
 * clickable view so unbind can detach its DebouncingOnClickListener. unbind nulls the activity
 * fields and that listener, and may run only once.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class AboutYOCOActivity_ViewBinding implements Unbinder {
    private AboutYOCOActivity target;

    /**
     * Held so the listener can still be removed in unbind after the activity's weiboTxt field is
     * cleared.
     */
    private View weiboTxtView;

    @UiThread
    public AboutYOCOActivity_ViewBinding(final AboutYOCOActivity target, View source) {
        this.target = target;

        View view;
        target.versionNameTxt = Utils.findRequiredViewAsType(source, R.id.version_name_txt, "field 'versionNameTxt'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);

        // findRequiredView throws when the id is missing, so the layout must contain this view.
        view = Utils.findRequiredView(source, R.id.weibo_txt, "field 'weiboTxt' and method 'onViewClicked'");
        target.weiboTxt = Utils.castView(view, R.id.weibo_txt, "field 'weiboTxt'", TextView.class);
        weiboTxtView = view;
        // The listener passes the clicked view on, and onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.titleLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
        target.titleBarRel = Utils.findRequiredViewAsType(source, R.id.title_bar_rel, "field 'titleBarRel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutYOCOActivity target = this.target;
        // A second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionNameTxt = null;
        target.topLayout = null;
        target.weiboTxt = null;
        target.titleLeftImg = null;
        target.titleBarRel = null;

        weiboTxtView.setOnClickListener(null);
        weiboTxtView = null;

    }
}
