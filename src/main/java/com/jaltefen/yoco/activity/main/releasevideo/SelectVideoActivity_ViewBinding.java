/*
 * Binds the video grid and the close image of SelectVideoActivity. It sends debounced clicks on
 * the close image to the activity's no-argument onViewClicked. The close view is kept in a field
 * so unbind can remove its listener after clearing the activity's fields. A second unbind throws.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class SelectVideoActivity_ViewBinding implements Unbinder {

    private SelectVideoActivity activity;
    /**
     * Kept so the listener can be removed after target.closeImg has been set to null.
     */
    private View closeImgView;


    @UiThread
    public SelectVideoActivity_ViewBinding(final SelectVideoActivity activity,View source) {
        this.activity = activity;

        activity.videoGridView= Utils.findRequiredViewAsType(source,R.id.video_grid_view,"field 'videoGridView'", GridView.class);

       View close_img = Utils.findRequiredView(source,R.id.close_img,"field 'closeImg' and method 'onViewClicked'");
        activity.closeImg= Utils.castView(close_img,R.id.close_img,"field 'closeImg'",ImageView.class);
        closeImgView=close_img;
        close_img.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view because only one view is wired to it.
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVideoActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.videoGridView = null;
        target.closeImg = null;

        // Removing the listener drops the anonymous listener's hold on the activity it captured.
        closeImgView.setOnClickListener(null);
        closeImgView = null;
    }
}
