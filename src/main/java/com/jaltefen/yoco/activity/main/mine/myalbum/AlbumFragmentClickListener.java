/*
 * Adapts an AlbumFragment to AdapterView.OnItemClickListener by passing each item click's parent,
 * view, position and id, unchanged, to the fragment's own onItemClick.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.view.View;
import android.widget.AdapterView;

final class AlbumFragmentClickListener implements AdapterView.OnItemClickListener {
  private final AlbumFragment fragment;

  private AlbumFragmentClickListener(AlbumFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this is the way in; each call returns a new listener.
   */
  public static AdapterView.OnItemClickListener create(AlbumFragment fragment) {
    return new AlbumFragmentClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    this.fragment.onItemClick(parent, view, position, id);
  }
}
