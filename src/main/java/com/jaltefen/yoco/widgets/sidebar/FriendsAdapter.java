/*
 * Lists friends grouped by sort letter and shows a letter header on the first row of each group.
 * Whether a row is first is decided through getSectionForPosition and getPositionForSection. Only
 * the name is shown. getCount needs a non-null list, and the list must already be ordered by
 * letter for the headers to group correctly.
 */
package com.jaltefen.yoco.widgets.sidebar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.selectfriends.FriendsBean;

import java.util.List;

/**
 * Friends sorted by letter; the first row of each letter shows the letter as a header.
 */
public class FriendsAdapter extends BaseAdapter implements SectionIndexer {

    private final Activity activity;
    private List<FriendsBean> list;

    public FriendsAdapter(Activity activity, List<FriendsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Keeps the caller's list as given and redraws all rows.
     */
    public void updateListView(List<FriendsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_sort_list, parent, false);
        }
        FriendsBean friend = list.get(position);
        TextView letterTxt = view.findViewById(R.id.catalog_txt);
        // For letters B, C, C, row 2 maps to section 'C', whose first row is 1, so row 2 shows no
        // header.
        letterTxt.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
        letterTxt.setText(friend.getSortLetters());
        ((TextView) view.findViewById(R.id.title_txt)).setText(friend.getName());
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the first letter's character code, for example 65 for "A".
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top for every call, so each getView is O(n); it returns -1 if no row
        // matches.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided.
        return null;
    }
}
