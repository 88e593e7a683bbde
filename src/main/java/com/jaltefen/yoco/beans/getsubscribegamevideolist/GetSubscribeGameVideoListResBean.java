/*
 * Models the reply that lists subscribed games with their videos, declaring its own code, msg and
 * data instead of extending ResponseBean. The top-level data is a list of DataBeanX game records,
 * and each record holds game details plus its own nested data list of VideoInfoBean, so the key
 * "data" appears at two levels of the JSON. Callers go from the outer list to a game and then to
 * that game's videos.
 */
package com.jaltefen.yoco.beans.getsubscribegamevideolist;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.List;

public class GetSubscribeGameVideoListResBean {

    private int code;
    private String msg;
    private List<DataBeanX> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One game with its videos; int fields default to 0, and the Strings and the video list
     * default to null when the JSON leaves them out.
     */
    public static class DataBeanX {

        private int gameid;
        private String aliasname;
        private int isdata;
        private String gamename;
        private int subscribetime;
        private String description;
        private String gameicon;
        private String gameimage;
        /**
         * Same key name as the outer data field but a different element type, so the nesting level
         * decides whether a "data" array parses as games or as videos.
         */
        private List<VideoInfoBean> data;

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getAliasname() {
            return aliasname;
        }

        public void setAliasname(String aliasname) {
            this.aliasname = aliasname;
        }

        public int getIsdata() {
            return isdata;
        }

        public void setIsdata(int isdata) {
            this.isdata = isdata;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public int getSubscribetime() {
            return subscribetime;
        }

        public void setSubscribetime(int subscribetime) {
            this.subscribetime = subscribetime;
        }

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

        public String getGameimage() {
            return gameimage;
        }

        public void setGameimage(String gameimage) {
            this.gameimage = gameimage;
        }

        public List<VideoInfoBean> getData() {
            return data;
        }

        public void setData(List<VideoInfoBean> data) {
            this.data = data;
        }
    }
}
