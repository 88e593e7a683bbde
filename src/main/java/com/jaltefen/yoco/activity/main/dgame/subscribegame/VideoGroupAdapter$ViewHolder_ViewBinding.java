/*
 * Connects the three views of one group row holder: the title label, the more label and the nested
 * list. The constructor finds each view by id in the row view, and the ButterKnife helper throws
 * if one is missing or has the wrong type. Unbind sets them back to null.
 */
package com.jaltefen.yoco.activity.main.dgame.subscribegame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class VideoGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoGroupAdapter.ViewHolder target;

  @UiThread
  public VideoGroupAdapter$ViewHolder_ViewBinding(VideoGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.groupTitleTxt = Utils.findRequiredViewAsType(source, R.id.group_title_txt, "field 'groupTitleTxt'", TextView.class);
    target.groupMoreTxt = Utils.findRequiredViewAsType(source, R.id.group_more_txt, "field 'groupMoreTxt'", TextView.class);
    target.childRecyclerView = Utils.findRequiredViewAsType(source, R.id.child_recycler_view, "field 'childRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGroupAdapter.ViewHolder target = this.target;
    // Unbind can run only once; target is cleared first, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTitleTxt = null;
    target.groupMoreTxt = null;
    target.childRecyclerView = null;
  }
}
