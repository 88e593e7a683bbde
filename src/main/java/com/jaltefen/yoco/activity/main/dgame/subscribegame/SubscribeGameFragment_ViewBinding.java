/*
 * Connects a SubscribeGameFragment to its inflated layout. Each annotated view is found by id and
 * cast to its field type, and four views get debounced click listeners that all forward to
 * onViewClicked, which switches on the view id. The clicked views are also kept in fields of this
 * binding, so unbind can detach their listeners after clearing the fragment's view fields.
 * ButterKnife.bind in onCreateView creates this object, and onDestroyView calls unbind.
 */
package com.jaltefen.yoco.activity.main.dgame.subscribegame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.common.widgets.xrecyclerview.XRecyclerView;

public class SubscribeGameFragment_ViewBinding implements Unbinder {
    private SubscribeGameFragment target;

    /**
     * Views whose click listeners this binding set, held only so unbind can remove those
     * listeners.
     */
    private View refreshLayoutView;
    private View commitBtnView;
    private View loaderrorMsgTxtView;
    private View loaderrorImgView;

    @UiThread
    public SubscribeGameFragment_ViewBinding(final SubscribeGameFragment target, View source) {
        this.target = target;

        // One scratch variable is reused for each clickable view. The view is found once, cast
        // into the fragment field where one exists, stored, and given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout' and method 'onViewClicked'");
        target.refreshLayout = Utils.castView(view, R.id.refresh_layout, "field 'refreshLayout'", LinearLayout.class);
        refreshLayoutView = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the first has been
        // handled, so a double tap does not start two requests from onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.subscribeRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscribe_recycler_view, "field 'subscribeRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.subscribeGameLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_game_layout, "field 'subscribeGameLayout'", LinearLayout.class);
        target.subscribeGameVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscribe_game_video_recycler_view, "field 'subscribeGameVideoRecyclerView'", XRecyclerView.class);
        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
        target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
        target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt' and method 'onViewClicked'");
        target.loaderrorMsgTxt = Utils.castView(view, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
        loaderrorMsgTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
        target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
        target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
        target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
        // The error image has no field in the fragment, so only its click is bound and the message
        // names just the method.
        view = Utils.findRequiredView(source, R.id.loaderror_img, "method 'onViewClicked'");
        loaderrorImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeGameFragment target = this.target;
        // Throwing on a cleared binding makes a second unbind fail loudly instead of touching
        // views that no longer belong to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets the fragment's viewGone check detect, from a late
        // network callback, that its views are gone.
        target.refreshLayout = null;
        target.subscribeRecyclerView = null;
        target.commitBtn = null;
        target.subscribeGameLayout = null;
        target.subscribeGameVideoRecyclerView = null;
        target.noDataImg = null;
        target.nodataMsgTxt = null;
        target.nodataMsgLayout = null;
        target.loaderrorMsgTxt = null;
        target.loaderrorMsgLayout = null;
        target.progressbarMsgTxt = null;
        target.progressbarLayout = null;
        target.defaultPage = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the fragment.
        refreshLayoutView.setOnClickListener(null);
        refreshLayoutView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        loaderrorMsgTxtView.setOnClickListener(null);
        loaderrorMsgTxtView = null;
        loaderrorImgView.setOnClickListener(null);
        loaderrorImgView = null;
    }
}
