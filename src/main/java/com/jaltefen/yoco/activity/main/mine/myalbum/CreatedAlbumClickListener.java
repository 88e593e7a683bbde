/*
 * Adapts a CreatedAlbumDetailActivity to AdapterView.OnItemClickListener by passing each item
 * click's parent, view, position and id, unchanged, to the activity's own onItemClick.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.view.View;
import android.widget.AdapterView;

final class CreatedAlbumClickListener implements AdapterView.OnItemClickListener {
  private final CreatedAlbumDetailActivity activity;

  private CreatedAlbumClickListener(CreatedAlbumDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this is the way in; each call returns a new listener.
   */
  public static AdapterView.OnItemClickListener create(CreatedAlbumDetailActivity activity) {
    return new CreatedAlbumClickListener(activity);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    this.activity.onItemClick(parent, view, position, id);
  }
}
