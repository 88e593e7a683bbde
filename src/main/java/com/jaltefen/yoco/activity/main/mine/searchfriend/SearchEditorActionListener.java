/*
 * Handles the keyboard's search action on the friend search box. A non-empty query hides the
 * keyboard, resets the activity's search state and starts a new search on page 1.
 */
package com.jaltefen.yoco.activity.main.mine.searchfriend;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jaltefen.yoco.util.ContextUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {


    private final SearchFriendActivity activity;

    private SearchEditorActionListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * Callers get the listener only through this factory. It keeps the activity so it can read the
     * search box and write the search fields.
     */
    public static TextView.OnEditorActionListener create(SearchFriendActivity activity) {
        return new SearchEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = activity.searchEdt.getText().toString();
            if (!TextUtils.isEmpty(search)) {
                ContextUtils.hideSoftInput(activity, activity.searchEdt);
                // The order matters: searchFriends reads keyword and searchPage and appends to
                // searchResults, so clearing first makes the first page replace the old results.
                activity.keyword = search;
                activity.searchResults.clear();
                activity.searchPage = 1;
                activity.searchFriends();
            }
            // The search action counts as handled even when the box is empty; any other action
            // returns false and gets default handling.
            handled = true;
        }
        return handled;
    }
}
