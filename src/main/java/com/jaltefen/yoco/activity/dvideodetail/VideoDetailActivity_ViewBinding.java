/*
 * Connects VideoDetailActivity to its layout. Each bound field is looked up in the source view and
 * cast, and the lookup fails with the given description if the view is missing or has another
 * type. Both header icons get click listeners that forward to onViewClicked. unbind reverses this
 * by nulling the fields and detaching both listeners, which is why the two clickable views are
 * kept.
 */
package com.jaltefen.yoco.activity.dvideodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    private View titleBackImgView;
    private View moreImgView;

    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
        target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
        titleBackImgView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onViewClicked'");
        target.moreImg = Utils.castView(view, R.id.more_img, "field 'moreImg'", ImageView.class);
        moreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBackImg = null;
        target.moreImg = null;
        target.titleLayout = null;
        target.recyclerView = null;
        target.rootView = null;

        titleBackImgView.setOnClickListener(null);
        titleBackImgView = null;
        moreImgView.setOnClickListener(null);
        moreImgView = null;
    }
}
