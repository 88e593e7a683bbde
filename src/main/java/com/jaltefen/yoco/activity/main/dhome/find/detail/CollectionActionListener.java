/*
 * Adapts the popup's create-album callback to the detail activity: instances come only from
 * create, and each onCreateAlbum call just invokes the activity's play method.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import com.jaltefen.yoco.activity.main.dhome.connection.CollectionPopupwindow;

final class CollectionActionListener  implements CollectionPopupwindow.OnCreateAlbumListener {
  private final FindDetailActivity activity;

  private CollectionActionListener(FindDetailActivity activity) {
    this.activity = activity;
  }

  public static CollectionPopupwindow.OnCreateAlbumListener create(FindDetailActivity activity) {
    return new CollectionActionListener(activity);
  }

  @Override
  public void onCreateAlbum() {
    activity.play();
  }
}
