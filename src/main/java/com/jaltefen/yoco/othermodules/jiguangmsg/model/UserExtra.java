package com.jaltefen.yoco.othermodules.jiguangmsg.model;

/**
 * The app's data kept in a chat user's JMessage profile (JSON in the region field).
 */
public class UserExtra {

    /**
     * The app's user id, kept as text in the profile JSON.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
