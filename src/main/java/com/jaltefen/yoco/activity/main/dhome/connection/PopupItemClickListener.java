package com.jaltefen.yoco.activity.main.dhome.connection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to the handler of the popup it was created for.
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
  private final CollectionPopupwindow popupwindow;

  private PopupItemClickListener(CollectionPopupwindow popupwindow) {
    this.popupwindow = popupwindow;
  }

  public static AdapterView.OnItemClickListener create(CollectionPopupwindow popupwindow) {
    return new PopupItemClickListener(popupwindow);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    popupwindow.onListItemClick(parent, view, position, id);
  }
}
