/*
 * Keeps a most-recent-first list of chosen game beans in user preferences as one JSON array,
 * capped at eight entries. addHistory reads the stored list through getHistory, drops an earlier
 * entry with the same game id, puts the new bean at the front, and passes the list to saveHistory.
 * saveHistory truncates the list and writes it back with an asynchronous apply.
 */
package com.jaltefen.yoco.activity.main.releasepost;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;
import com.jaltefen.yoco.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class GameHistoryCache {

    private final String historyKey = "chache_history_search_game";
    private final int maxSize = 8;

    private Context context;

    public GameHistoryCache(Context context) {
        this.context = context;
    }

    public void addHistory(GetGameTabResBean searchHistoryBean){
        List<GetGameTabResBean> searchHistoryBeans = getHistory();
        if (searchHistoryBeans != null) {
            for (int i = 0;i < searchHistoryBeans.size();i++) {
                GetGameTabResBean history = searchHistoryBeans.get(i);
                // Only the first matching entry is removed, so each call drops at most one
                // duplicate.
                if (history.getGameid() == searchHistoryBean.getGameid()) {
                    searchHistoryBeans.remove(i);
                    break;
                }
            }
            searchHistoryBeans.add(0, searchHistoryBean);
        } else {
            searchHistoryBeans = new ArrayList<>();
            searchHistoryBeans.add(searchHistoryBean);
        }
        saveHistory(searchHistoryBeans);
    }

    public List<GetGameTabResBean> getHistory() {
        String json = PreferencesHelper.getUserPreferences(context).getString(historyKey,"");
        if (!TextUtils.isEmpty(json)) {
            List<GetGameTabResBean> searchHistoryBeans = JSON.parseArray(json,GetGameTabResBean.class);
            return searchHistoryBeans;
        }
        // With nothing stored this returns null rather than an empty list, so callers must check
        // for null.
        return null;
    }

    private void saveHistory(List<GetGameTabResBean> searchHistoryBeans) {
        // For example, nine entries after an insert keep indices 0 to 7, so the oldest entry falls
        // off the end.
        if (searchHistoryBeans.size() > maxSize) {
            searchHistoryBeans = searchHistoryBeans.subList(0, maxSize);
        }
        String json = JSON.toJSONString(searchHistoryBeans);
        PreferencesHelper.getUserPreferences(context).edit().putString(historyKey,json).apply();
    }
}
