/*
 * Passes the search field's editor actions to SelectGameActivity.onSearchEditorAction and returns
 * its result, so the activity decides whether the action is consumed.
 */
package com.jaltefen.yoco.activity.main.releasepost;

import android.view.KeyEvent;
import android.widget.TextView;

final class GameSearchEditorListener implements TextView.OnEditorActionListener {
    private final SelectGameActivity activity;

    private GameSearchEditorListener(SelectGameActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(SelectGameActivity activity) {
        return new GameSearchEditorListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return activity.onSearchEditorAction(v, actionId, event);
    }
}
