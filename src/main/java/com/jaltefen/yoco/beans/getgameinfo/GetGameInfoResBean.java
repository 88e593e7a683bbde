/*
 * Serializable reply combining a GameinfoBean, a list of GametagBean, a list of TopdataBean and
 * two top-level ints, type and vid. Each nested class is its own mutable bean; the outer getters
 * return the stored objects and lists themselves, so changes made through them alter this reply.
 * Nothing links the top-level type and vid to the same-named fields inside TopdataBean.
 */
package com.jaltefen.yoco.beans.getgameinfo;

import java.io.Serializable;
import java.util.List;

public class GetGameInfoResBean implements Serializable {

    /**
     * A raw int with no values fixed here; 0 until set.
     */
    private int type;
    /**
     * 0 until set, so an absent vid and a vid of 0 read the same.
     */
    private int vid;
    /**
     * Null until set; check it before reading game fields.
     */
    private GameinfoBean gameinfo;
    /**
     * Both lists stay null until set rather than empty, so callers must check for null before
     * iterating.
     */
    private List<GametagBean> gametag;
    private List<TopdataBean> topdata;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public GameinfoBean getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(GameinfoBean gameinfo) {
        this.gameinfo = gameinfo;
    }

    public List<GametagBean> getGametag() {
        return gametag;
    }

    public void setGametag(List<GametagBean> gametag) {
        this.gametag = gametag;
    }

    public List<TopdataBean> getTopdata() {
        return topdata;
    }

    public void setTopdata(List<TopdataBean> topdata) {
        this.topdata = topdata;
    }

    public static class GameinfoBean implements Serializable {

        private String description;
        private String gameicon;
        private int gameid;
        private String gameimage;
        private String gamename;
        /**
         * issubscribe is an int, not a boolean, so any value given is kept.
         */
        private int issubscribe;
        /**
         * subscribecount and videocount are ints stored as given; nothing keeps them in step with
         * issubscribe or any list.
         */
        private int subscribecount;
        private int videocount;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getGameimage() {
            return gameimage;
        }

        public void setGameimage(String gameimage) {
            this.gameimage = gameimage;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public int getIssubscribe() {
            return issubscribe;
        }

        public void setIssubscribe(int issubscribe) {
            this.issubscribe = issubscribe;
        }

        public int getSubscribecount() {
            return subscribecount;
        }

        public void setSubscribecount(int subscribecount) {
            this.subscribecount = subscribecount;
        }

        public int getVideocount() {
            return videocount;
        }

        public void setVideocount(int videocount) {
            this.videocount = videocount;
        }
    }

    /**
     * A pair of an int id and a String name; duplicates in the gametag list are not filtered here.
     */
    public static class GametagBean implements Serializable {

        private int gametagid;
        private String gametagname;

        public int getGametagid() {
            return gametagid;
        }

        public void setGametagid(int gametagid) {
            this.gametagid = gametagid;
        }

        public String getGametagname() {
            return gametagname;
        }

        public void setGametagname(String gametagname) {
            this.gametagname = gametagname;
        }
    }

    /**
     * Holds its own type and vid, separate from the outer ones; each entry's title may be null
     * until set.
     */
    public static class TopdataBean implements Serializable {

        private String title;
        private int type;
        private int vid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }
    }
}
