/*
 * Keeps a most-recent-first list of search keywords as a JSON string in the user preferences,
 * capped at eight entries. saveKeyword loads the list, moves or inserts the keyword at the front
 * and writes it back through saveHistory, which trims the tail. loadHistory returns null when
 * nothing is stored, and clearHistory stores an empty string so that the next load also returns
 * null.
 */
package com.jaltefen.yoco.activity.main.follow.search;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryCache {

    private final String cacheKey = "chache_history_search";
    private final int maxSize = 8;
    private Context context;

    public SearchHistoryCache(Context context) {
        this.context = context;
    }

    public void saveKeyword(String keyword) {
        List<String> cacheList = loadHistory();
        if (cacheList != null) {
            // Example: history [a, b, c] with keyword b becomes [b, a, c]; a repeated keyword is
            // moved rather than stored twice.
            if (cacheList.contains(keyword)) {
                cacheList.remove(cacheList.indexOf(keyword));
            }
            cacheList.add(0, keyword);

        } else {
            cacheList = new ArrayList<>();
            cacheList.add(keyword);
        }
        saveHistory(cacheList);
    }
    public List<String> loadHistory() {
        String cacheStr = PreferencesHelper.getUserPreferences(context).getString(cacheKey, "");
        if (!TextUtils.isEmpty(cacheStr)) {
            List<String> cacheList = JSON.parseArray(cacheStr,String.class);
            return cacheList;
        }
        return null;
    }

    private void saveHistory(List<String> keywordList) {
        String saveStr;
        // With nine entries after the insert, subList(0, 8) drops the oldest one.
        if (keywordList.size() > maxSize) {
            saveStr = JSON.toJSONString(keywordList.subList(0, maxSize));
        } else {
            saveStr = JSON.toJSONString(keywordList);
        }
        PreferencesHelper.getUserPreferences(context).edit().putString(cacheKey, saveStr).apply();
    }

    public void clearHistory() {
        PreferencesHelper.getUserPreferences(context).edit().putString(cacheKey, "").apply();
    }
}
