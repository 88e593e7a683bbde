/*
 * Connects a GameStarFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the fragment. It also gives the reload button
 * a debounced listener that calls onViewClicked(). The reload view is also kept here so unbind can
 * remove that listener. unbind clears the fragment fields and the listener and may run only once;
 * a second call throws IllegalStateException.
 */
package com.jaltefen.yoco.activity.main.gamestar;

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

public class GameStarFragment_ViewBinding implements Unbinder {
    private GameStarFragment target;

    private View viewReloadBtn;

    /**
     * Needs the UI thread and a source view containing every id below; a missing id or a view of
     * the wrong class ends in an exception whose message names the field.
     */
    @UiThread
    public GameStarFragment_ViewBinding(final GameStarFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        target.mTitleBarTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'mTitleBarTxt'", TextView.class);
        target.mNoDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'mNoDataImg'", ImageView.class);
        target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataText'", TextView.class);
        target.mNodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'mNodataMsgTxt'", TextView.class);
        target.mNodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'mNodataMsgLayout'", LinearLayout.class);
        target.mLoaderrorImg = Utils.findRequiredViewAsType(source, R.id.loaderror_img, "field 'mLoaderrorImg'", ImageView.class);
        target.mLoaderrorMsgTxt = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_txt, "field 'mLoaderrorMsgTxt'", TextView.class);
        // Fetched first as a plain View so that one reference fills mReloadBtn, is kept for unbind
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onViewClicked'");
        target.mReloadBtn = Utils.castView(view, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
        viewReloadBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked, because the fragment's reload handler takes
                // no view.
                target.onViewClicked();
            }
        });
        target.mLoaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'mLoaderrorMsgLayout'", LinearLayout.class);
        target.mProgressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'mProgressbarMsgTxt'", TextView.class);
        target.mProgressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'mProgressbarLayout'", LinearLayout.class);
        target.mDefaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'mDefaultPage'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameStarFragment target = this.target;
        // this.target is nulled before the fields are cleared, so a second unbind hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRootView = null;
        target.mTitleBarTxt = null;
        target.mNoDataImg = null;
        target.mNoDataText = null;
        target.mNodataMsgTxt = null;
        target.mNodataMsgLayout = null;
        target.mLoaderrorImg = null;
        target.mLoaderrorMsgTxt = null;
        target.mReloadBtn = null;
        target.mLoaderrorMsgLayout = null;
        target.mProgressbarMsgTxt = null;
        target.mProgressbarLayout = null;
        target.mDefaultPage = null;

        // Removing the listener drops the view's path back to the fragment through the anonymous
        // listener.
        viewReloadBtn.setOnClickListener(null);
        viewReloadBtn = null;
    }
}
