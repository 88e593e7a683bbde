/*
 * Shows a list of friends built from a fixed array of names, sorted by pinyin, with a letter side
 * bar for jumping and a search box for filtering. Tapping a row ends the screen and returns that
 * friend's name to the caller as the activity result. onCreate binds the views first, then wires
 * the side bar and listeners, then builds the data. The listeners only read adapter when they
 * fire, so they can be set up before loadFriends creates it. buildFriendList also fills the side
 * bar with the index letters that actually appear.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.selectfriends.FriendsBean;
import com.jaltefen.yoco.utils.PinyinComparator;
import com.jaltefen.yoco.utils.PinyinUtils;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.jaltefen.yoco.widgets.sidebar.FriendsAdapter;
import com.jaltefen.yoco.widgets.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectFriendsActivity extends BaseUIActivity {

    @BindView(R.id.search_edt)
    ClearEditText searchEdt;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    /**
     * The full sorted list. filterFriends filters from it and, when the search is empty, hands
     * this same list back to the adapter.
     */
    private List<FriendsBean> friends;
    private FriendsAdapter adapter;
    /**
     * Duplicate names stay as separate rows. A name that starts with a symbol or a digit is
     * indexed under whatever first character PinyinUtils returns for it.
     */
    private String[] names = new String[]{"#张三", "张三4", "张三", "张三", "@张三3", "张三2",
            "@李四","李四6", "李四4", "李四8", "李四1", "李四2",  "#李四", "李四111", "李四222", "李四11",
            "王五@","#王五", "王五45", "王五66", "#王五", "王五343","王五3", "王五1", "王五222", "王五66",
            "@王五" ,"王五","67王五"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_select_friends);
        ButterKnife.bind(this);
        setTitleText("选择好友");
        MyApplication.getInstance().addActivity(this);
        // initSideBar must run before loadFriends, because buildFriendList calls
        // sideBar.setIndexText and both need the bound sideBar.
        initSideBar();
        initListeners();
        loadFriends();
    }

    private void loadFriends() {
        friends = buildFriendList(names);
        // Sorted before it reaches the adapter. filterFriends sorts again with the same
        // comparator, so the filtered and full lists keep one order.
        Collections.sort(friends, new PinyinComparator());
        adapter = new FriendsAdapter(this, friends);
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. -1 means no row has that
                // section, and the list then stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The name is read through adapter.getItem, so after filtering, position refers to
                // the filtered list the adapter shows. Joining with "" turns a null name into
                // "null".
                data.putExtra("COUNTRY_CODE", "" + ((FriendsBean) adapter.getItem(position)).getName());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The list is filtered again on every change to the text, including when the box
                // is cleared.
                filterFriends(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initSideBar() {
        sideBar.setTextView(dialog);
    }

    // Matches by name substring or by pinyin prefix, case-insensitively
    private void filterFriends(String filterStr) {
        List<FriendsBean> filterList = new ArrayList<>();
        // An empty query restores the full list, which the sort below then re-sorts in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterList = friends;
        } else {
            filterList.clear();
            for (FriendsBean friend : friends) {
                String name = friend.getName();
                // A friend matches if the query occurs anywhere in the name, or if the pinyin
                // starts with it, both compared in upper case. For example, the query "3" matches
                // "张三3", "@张三3", "王五3" and "王五343" through the substring test.
                if (name.toUpperCase().indexOf(
                        filterStr.toString().toUpperCase()) != -1 ||
                        PinyinUtils.getPinyin(name).toUpperCase().startsWith(
                                filterStr.toString().toUpperCase())) {
                    filterList.add(friend);
                }
            }
        }
        Collections.sort(filterList, new PinyinComparator());
        adapter.updateListView(filterList);
    }

    private List<FriendsBean> buildFriendList(String[] names) {
        List<FriendsBean> friendsBeans = new ArrayList<>();
        // Raw list of distinct sort letters. The contains check keeps each letter once, so the
        // side bar shows only letters that some friend uses.
        ArrayList letter = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            FriendsBean friendsBean = new FriendsBean();
            friendsBean.setName(names[i]);
            String pinyin = PinyinUtils.getPinyin(names[i]);
            // The sort letter is the first character of the pinyin, in upper case. For example, a
            // pinyin starting with "zhang" gives "Z".
            String sorLetter = pinyin.substring(0, 1).toUpperCase();
            friendsBean.setSortLetters(sorLetter.toUpperCase());
            if (!letter.contains(sorLetter)) {
                letter.add(sorLetter);
            }
            friendsBeans.add(friendsBean);
        }
        // The letters sort in natural String order, by character code. So "#" (35) and "@" (64)
        // come before "A" (65), and digits (48–57) also come before letters.
        Collections.sort(letter);
        sideBar.setIndexText(letter);
        return friendsBeans;
    }

}
