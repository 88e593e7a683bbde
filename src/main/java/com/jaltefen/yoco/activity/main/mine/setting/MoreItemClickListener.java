/*
 * Click listener for the settings list. It holds its MoreActivity and passes every click, with its
 * position, to the static onMoreItemClick handler.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.view.View;
import android.widget.AdapterView;

/**
 * 在条目点击监听器中定义一个适配器类进行点击事件的处理
 */
final class MoreItemClickListener implements AdapterView.OnItemClickListener {
    private final MoreActivity activity;

    private MoreItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Callers receive the listener typed as the plain AdapterView interface.
     */
    public static AdapterView.OnItemClickListener create(MoreActivity activity) {
        return new MoreItemClickListener(activity);
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MoreActivity.onMoreItemClick(activity, parent, view, position, id);
    }
}
