/*
 * Serializable banner item: image and url strings, two int ids, gamename, and an optional
 * ExtraBean with description, title and an int isshare.
 */
package com.jaltefen.yoco.beans.getgamelist;

import java.io.Serializable;

public class BannerBean implements Serializable {

    /**
     * Null until set, so check it before reading description, title or isshare.
     */
    private ExtraBean extra;
    private int gameid;
    private String gamename;
    /**
     * id and gameid are separate ints, each 0 until set; nothing here requires either to be
     * non-zero.
     */
    private int id;
    private String image;
    private String url;

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Nested mutable bean; its getters and setters store values unchanged.
     */
    public static class ExtraBean implements Serializable {

        private String description;
        /**
         * isshare is an int, not a boolean, so values other than 0 and 1 are kept as given.
         */
        private int isshare;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIsshare() {
            return isshare;
        }

        public void setIsshare(int isshare) {
            this.isshare = isshare;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
