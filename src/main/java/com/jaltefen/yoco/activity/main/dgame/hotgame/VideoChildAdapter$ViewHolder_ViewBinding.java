/*
 * Looks up the four required views of one video card in the source view and stores them in the
 * holder's fields, then nulls those fields again on unbind. Each lookup uses
 * findRequiredViewAsType, which throws if the id is absent from the layout or the view is not of
 * the requested type, so a layout change that drops or retypes one of these views fails at bind
 * time.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class VideoChildAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoChildAdapter.ViewHolder target;

    @UiThread
    public VideoChildAdapter$ViewHolder_ViewBinding(VideoChildAdapter.ViewHolder target, View source) {
        this.target = target;

        target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", CornerImageView.class);
        target.playNumTxt = Utils.findRequiredViewAsType(source, R.id.play_num_txt, "field 'playNumTxt'", TextView.class);
        target.durationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'durationTxt'", TextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChildAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call on this binding
        // throws at the check above instead of clearing twice.
        this.target = null;

        target.videoImg = null;
        target.playNumTxt = null;
        target.durationTxt = null;
        target.itemLayout = null;
    }
}
