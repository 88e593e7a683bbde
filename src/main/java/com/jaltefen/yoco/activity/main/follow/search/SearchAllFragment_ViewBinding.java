/*
 * Connects SearchAllFragment's view fields to views in its inflated layout by id, and routes
 * reload-button clicks to onViewClicked; unbind undoes both. Each lookup finds the id under source
 * and casts it to the field's type. The quoted text names the field in the error raised when the
 * view is missing or has the wrong type.
 */
package com.jaltefen.yoco.activity.main.follow.search;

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
import com.common.widgets.xrecyclerview.XRecyclerView;

public class SearchAllFragment_ViewBinding implements Unbinder {
    private SearchAllFragment fragment;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View reloadView;

    @UiThread
    public SearchAllFragment_ViewBinding(final SearchAllFragment fragment, View source) {
        this.fragment = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler_view, "field 'recyclerView'", XRecyclerView.class);
        fragment.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
        fragment.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
        fragment.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
        fragment.loaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
        fragment.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
        fragment.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
        fragment.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
        fragment.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
        fragment.loaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);

        View reloadViewTmp = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
        fragment.reloadBtn = Utils.castView(reloadViewTmp, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        reloadView = reloadViewTmp;
        // Clicks that follow too closely after another are dropped before reaching onViewClicked.
        reloadViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchAllFragment topFragment = fragment;
        // The fragment reference is cleared first, so a second unbind throws instead of clearing
        // the fields twice.
        if (topFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        // Every bound field is reset to null, so the fragment no longer refers to the views of the
        // old layout.
        topFragment.recyclerView = null;
        topFragment.noDataImg = null;
        topFragment.nodataMsgTxt = null;
        topFragment.nodataMsgLayout = null;
        topFragment.loaderrorMsgTxt = null;
        topFragment.loaderrorMsgLayout = null;
        topFragment.progressbarMsgTxt = null;
        topFragment.progressbarLayout = null;
        topFragment.defaultPage = null;
        topFragment.loaderrorImg = null;
        topFragment.reloadBtn = null;

        reloadView.setOnClickListener(null);
        reloadView = null;
    }
}
