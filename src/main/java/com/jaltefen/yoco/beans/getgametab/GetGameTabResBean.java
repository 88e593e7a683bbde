/*
 * Serializable response bean with a game's gameicon, gameid and gamename, plus a list of
 * TagdataBean entries that each pair a gameglid with a name. Accessors only read or write fields,
 * so unset ints read 0 and unset references read null.
 */
package com.jaltefen.yoco.beans.getgametab;

import java.io.Serializable;
import java.util.List;

public class GetGameTabResBean implements Serializable {

    private String gameicon;
    private int gameid;
    private String gamename;
    /**
     * Held by reference, not copied, and null until setTagdata runs.
     */
    private List<TagdataBean> tagdata;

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

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public List<TagdataBean> getTagdata() {
        return tagdata;
    }

    public void setTagdata(List<TagdataBean> tagdata) {
        this.tagdata = tagdata;
    }

    public static class TagdataBean implements Serializable {

        private int gameglid;
        private String name;

        public int getGameglid() {
            return gameglid;
        }

        public void setGameglid(int gameglid) {
            this.gameglid = gameglid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
