/*
 * Serializable response bean carrying two independent lists. gamelist holds GamelistBean entries
 * with gameicon, gameid and gamename. gamevideolist holds GamevideolistBean entries, each pairing
 * a gameid and gamename with a list of VideoInfoBean. Nothing in this code links the entries of
 * one list to the other, so any matching by gameid happens outside these classes.
 */
package com.jaltefen.yoco.beans.gethotgames;

import com.alibaba.fastjson.annotation.JSONField;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.io.Serializable;
import java.util.List;

public class GetHotGamesResBean implements Serializable {

    private List<GamelistBean> gamelist;
    private List<GamevideolistBean> gamevideolist;

    public List<GamelistBean> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<GamelistBean> gamelist) {
        this.gamelist = gamelist;
    }

    public List<GamevideolistBean> getGamevideolist() {
        return gamevideolist;
    }

    public void setGamevideolist(List<GamevideolistBean> gamevideolist) {
        this.gamevideolist = gamevideolist;
    }

    public static class GamelistBean implements Serializable {

        private String gameicon;
        private int gameid;
        private String gamename;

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
    }

    public static class GamevideolistBean implements Serializable {

        @JSONField(name = "data")
        private List<VideoInfoBean> dataX;
        private int gameid;
        private String gamename;

        public List<VideoInfoBean> getDataX() {
            return dataX;
        }

        public void setDataX(List<VideoInfoBean> dataX) {
            this.dataX = dataX;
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
    }
}
