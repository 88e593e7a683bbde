/*
 * Serializable pair of a display name and its sortLetters string; nothing here derives or checks
 * sortLetters, so whoever fills the bean must set it.
 */
package com.jaltefen.yoco.beans.selectfriends;

import java.io.Serializable;

public class FriendsBean implements Serializable {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
