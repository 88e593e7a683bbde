/*
 * Connects a VideoTypeViewHolder to its item views: the constructor finds the game name text and
 * the video RecyclerView by id and stores them in the holder's fields, and unbind clears those
 * fields again.
 */
package com.jaltefen.yoco.activity.main.game.multgameadapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltefen.yoco.R;

public class VideoTypeViewHolder_ViewBinding implements Unbinder {
  private VideoTypeViewHolder target;

  @UiThread
  public VideoTypeViewHolder_ViewBinding(VideoTypeViewHolder target, View source) {
    this.target = target;

    target.gameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name_txt, "field 'gameNameTxt'", TextView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'videoRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTypeViewHolder target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameNameTxt = null;
    target.videoRecyclerView = null;
  }
}
