/*
 * Connects the four views of one video cell holder. The constructor looks up each view by id
 * inside the item view and stores it in the holder field of the same name; the ButterKnife helper
 * throws if a view is missing or has another type. Unbind clears the fields again.
 */
package com.jaltefen.yoco.activity.main.dgame.subscribegame;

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
  public VideoChildAdapter$ViewHolder_ViewBinding(VideoChildAdapter.ViewHolder target,
      View source) {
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
    // A second unbind throws because the first one clears target; target is cleared before the
    // fields are nulled, which marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.playNumTxt = null;
    target.durationTxt = null;
    target.itemLayout = null;
  }
}
