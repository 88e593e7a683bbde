/*
 * Shows each saved search string as a tag in the activity's history flow layout. Tapping a tag
 * writes its text into the search box, moves the cursor to the end, runs the search and hides the
 * soft keyboard.
 */
package com.jaltefen.yoco.activity.main.home.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.util.ContextUtils;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;

import java.util.List;

class HistoryTagAdapter extends TagAdapter<String> {


    final SearchActivity activity;

    HistoryTagAdapter(SearchActivity activity, List<String> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflated with historyTagLayout as the parent for layout params only; attachToRoot is
        // false, so the view is returned unattached.
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_tag_layout_hot_search, activity.historyTagLayout, false);
        TextView tagTxt = (TextView) layout.findViewById(R.id.tag_txt);
        // Concatenating with "" turns a null entry into the text "null" instead of throwing.
        tagTxt.setText(s + "");
        tagTxt.setOnClickListener(v -> {
            activity.searchEdt.setText("" + s);
            // Puts the cursor after the last character, so further typing appends to the tag text.
            activity.searchEdt.setSelection(activity.searchEdt.getText().toString().length());
            activity.doSearch(activity.searchEdt.getText().toString());
            ContextUtils.hideSoftInput(activity, activity.searchEdt);
        });
        return layout;
    }
}
