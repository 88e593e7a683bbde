/*
 * Binds HotGameFragment's eleven view fields from the fragment layout and wires the error text and
 * error image to onViewClicked. ButterKnife.bind in onCreateView builds this object and returns it
 * as the fragment's unbinder. unbind, called from onDestroyView, nulls every field and removes
 * both click listeners.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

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

public class HotGameFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a second unbind be detected.
     */
    private HotGameFragment target;

    /**
     * The two clickable views are kept so unbind can detach their listeners after the fragment's
     * fields have been cleared.
     */
    private View loaderrorTextClickView;
    private View loaderrorImageClickView;

    @UiThread
    public HotGameFragment_ViewBinding(final HotGameFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type. So the
        // fragment never gets a null or mistyped field from here.
        target.videoGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_group_recycler_view, "field 'videoGroupRecyclerView'", XRecyclerView.class);
        target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_layout, "field 'recyclerViewLayout'", LinearLayout.class);
        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
        target.nodataMsgTxt = Utils.findRequiredViewAsType(source, R.id.nodata_msg_txt, "field 'nodataMsgTxt'", TextView.class);
        target.nodataMsgLayout = Utils.findRequiredViewAsType(source, R.id.nodata_msg_layout, "field 'nodataMsgLayout'", LinearLayout.class);
        View view;
        // Clickable views are first found as plain views. The same object then fills the field
        // through castView's type check and receives the listener. The error text names both the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt' and method 'onViewClicked'");
        target.loaderrorMsgTxt = Utils.castView(view, R.id.loaderror_msg_txt, "field 'loaderrorMsgTxt'", TextView.class);
        loaderrorTextClickView = view;
        // The debouncing listener drops a click that follows another in quick succession, so a
        // double tap starts one refresh, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.loaderrorMsgLayout = Utils.findRequiredViewAsType(source, R.id.loaderror_msg_layout, "field 'loaderrorMsgLayout'", LinearLayout.class);
        target.progressbarMsgTxt = Utils.findRequiredViewAsType(source, R.id.progressbar_msg_txt, "field 'progressbarMsgTxt'", TextView.class);
        target.progressbarLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_layout, "field 'progressbarLayout'", LinearLayout.class);
        target.defaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'defaultPage'", RelativeLayout.class);
        // Same pattern as the error text: one view both fills loaderrorImg and receives a click
        // listener routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.loaderror_img, "field 'loaderrorImg' and method 'onViewClicked'");
        target.loaderrorImg = Utils.castView(view, R.id.loaderror_img, "field 'loaderrorImg'", ImageView.class);
        loaderrorImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotGameFragment target = this.target;
        // Clearing target first means a repeated unbind fails at this check and touches no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoGroupRecyclerView = null;
        target.recyclerViewLayout = null;
        target.noDataImg = null;
        target.nodataMsgTxt = null;
        target.nodataMsgLayout = null;
        target.loaderrorMsgTxt = null;
        target.loaderrorMsgLayout = null;
        target.progressbarMsgTxt = null;
        target.progressbarLayout = null;
        target.defaultPage = null;
        target.loaderrorImg = null;

        // Removing the listeners stops the old views from calling onViewClicked on a fragment
        // whose view is gone.
        loaderrorTextClickView.setOnClickListener(null);
        loaderrorTextClickView = null;
        loaderrorImageClickView.setOnClickListener(null);
        loaderrorImageClickView = null;
    }
}
