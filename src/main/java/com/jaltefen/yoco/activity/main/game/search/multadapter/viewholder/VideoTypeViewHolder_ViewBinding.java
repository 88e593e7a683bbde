/*
 * Connects VideoTypeViewHolder's view fields to views in its row layout by id, and later clears
 * them. The constructor looks up each id under source and assigns it straight into the holder's
 * package-visible fields. unbind nulls those fields and marks the binding as cleared; calling it a
 * second time throws.
 */
package com.jaltefen.yoco.activity.main.game.search.multadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.widgets.CornerImageView;

public class VideoTypeViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null to record that the bindings are gone.
     */
    private VideoTypeViewHolder target;

    @UiThread
    public VideoTypeViewHolder_ViewBinding(VideoTypeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different class.
        // The quoted field name is used in that error.
        target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'videoCoverImg'", CornerImageView.class);
        target.videoDurationTxt = Utils.findRequiredViewAsType(source, R.id.video_duration_txt, "field 'videoDurationTxt'", TextView.class);
        target.videoNameTxt = Utils.findRequiredViewAsType(source, R.id.video_name_txt, "field 'videoNameTxt'", TextView.class);
        target.playCountTxt = Utils.findRequiredViewAsType(source, R.id.play_count_txt, "field 'playCountTxt'", TextView.class);
        target.scoreTxt = Utils.findRequiredViewAsType(source, R.id.score_txt, "field 'scoreTxt'", TextView.class);
        target.typeTitleLayout = Utils.findRequiredViewAsType(source, R.id.type_title_layout, "field 'typeTitleLayout'", RelativeLayout.class);
        target.typeTitleMoreTxt = Utils.findRequiredViewAsType(source, R.id.type_title_more_txt, "field 'typeTitleMoreTxt'", TextView.class);
        // Here item_layout must be a LinearLayout, while the author row's layout expects a
        // RelativeLayout under the same id.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        target.shadowTopLayout = Utils.findRequiredViewAsType(source, R.id.shadow_top_layout, "field 'shadowTopLayout'", RelativeLayout.class);
        target.shadowButtomLayout = Utils.findRequiredViewAsType(source, R.id.shadow_buttom_layout, "field 'shadowButtomLayout'", RelativeLayout.class);
        // line is fetched as a plain View without a type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy so the holder's fields can be nulled after the target reference is cleared.
        VideoTypeViewHolder target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoCoverImg = null;
        target.videoDurationTxt = null;
        target.videoNameTxt = null;
        target.playCountTxt = null;
        target.scoreTxt = null;
        target.typeTitleLayout = null;
        target.typeTitleMoreTxt = null;
        target.itemLayout = null;
        target.shadowTopLayout = null;
        target.shadowButtomLayout = null;
        target.line = null;
    }
}
