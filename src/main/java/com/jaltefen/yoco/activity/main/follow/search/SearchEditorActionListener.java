/*
 * Editor-action listener that forwards each onEditorAction call, with its view, action id and key
 * event, to the given SearchActivity's onSearchEditorAction and returns that method's boolean as
 * its own result; instances come only from create.
 */
package com.jaltefen.yoco.activity.main.follow.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  private final SearchActivity activity;

  private SearchEditorActionListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(SearchActivity activity) {
    return new SearchEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return activity.onSearchEditorAction(view, actionId, event);
  }
}
