/*
 * Shows hot keyword beans from the server as tags, using each bean's title as the text. Tapping a
 * tag logs the analytics event, writes the title into the search box with the cursor at the end,
 * runs the search and hides the soft keyboard.
 */
package com.jaltefen.yoco.activity.main.home.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.gethotkeyword.GetHotKeywordResBean;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ContextUtils;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;

import java.util.List;

class HotSearchTagAdapter extends TagAdapter<GetHotKeywordResBean.DataBean> {

    final SearchActivity activity;

    HotSearchTagAdapter(SearchActivity activity, List<GetHotKeywordResBean.DataBean> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, GetHotKeywordResBean.DataBean s) {
        // Uses the same tag item layout as the history tags, with hotSearchLayout as the parent
        // for layout params only.
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_tag_layout_hot_search, activity.hotSearchLayout, false);
        TextView tagTxt = (TextView) layout.findViewById(R.id.tag_txt);
        // A null title shows as "null" because of the "" concatenation; the bean itself must not
        // be null.
        tagTxt.setText(s.getTitle() + "");
        tagTxt.setOnClickListener(v -> {
            // The tap is logged before the search box changes and before the search starts.
            EventTracker.onEvent(activity, "event_search_click_hotsearch");
            activity.searchEdt.setText("" + s.getTitle());
            activity.searchEdt.setSelection(activity.searchEdt.getText().toString().length());
            // Searches with the text read back from the box, so the query matches what the user
            // sees.
            activity.doSearch(activity.searchEdt.getText().toString());
            ContextUtils.hideSoftInput(activity, activity.searchEdt);
        });
        return layout;
    }

}
