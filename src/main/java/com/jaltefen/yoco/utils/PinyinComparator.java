/*
 * Orders friends by sort letter, forcing "@" to the front and "#" to the back, with plain string
 * order for all other letters.
 */
package com.jaltefen.yoco.utils;

import com.jaltefen.yoco.beans.selectfriends.FriendsBean;

import java.util.Comparator;

/**
 * 好友按拼音首字母排序，"@"排最前，"#"排最后
 */
public class PinyinComparator implements Comparator<FriendsBean> {

    @Override
    public int compare(FriendsBean o1, FriendsBean o2) {
        // Equal letters are checked first, so two "@" or two "#" entries compare as 0 instead of
        // reaching the branches below.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        }
        // compareTo orders by UTF-16 code units, so "A" precedes "B" and uppercase sorts before
        // lowercase.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
