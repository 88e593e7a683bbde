/*
 * Mirrors the JSON reply for a game's content list, declaring its own code, msg and data fields
 * instead of extending ResponseBean. The data object splits into an extramessage block with a
 * single marktime value and a businessdata list. Each businessdata entry has a configid, a type
 * and four lists: banners, top videos, game videos and subscribed games. Callers walk data, then
 * businessdata, then whichever list they need, and a level is null when its key is absent.
 */
package com.jaltefen.yoco.beans.getgamelist;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.io.Serializable;
import java.util.List;

public class GetGameContentListResBean implements Serializable{

    private int code;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Payload under the "data" key; both members stay null if the reply omits them.
     */
    public static class DataBeanX {

        private ExtramessageBean extramessage;
        private List<BusinessdataBean> businessdata;

        public ExtramessageBean getExtramessage() {
            return extramessage;
        }

        public void setExtramessage(ExtramessageBean extramessage) {
            this.extramessage = extramessage;
        }

        public List<BusinessdataBean> getBusinessdata() {
            return businessdata;
        }

        public void setBusinessdata(List<BusinessdataBean> businessdata) {
            this.businessdata = businessdata;
        }

        public static class ExtramessageBean {

            private int marktime;

            public int getMarktime() {
                return marktime;
            }

            public void setMarktime(int marktime) {
                this.marktime = marktime;
            }
        }

        /**
         * One configured section of the content list; every entry carries all four lists. The type
         * value is stored as given, and nothing in this bean picks a list by it.
         */
        public static class BusinessdataBean {

            private int configid;
            private int type;
            private String name;
            private String gamename;
            private String toptime;
            private List<BannerBean> bannerdata;
            private List<VideoInfoBean> topdata;
            private List<VideoInfoBean> gamevideodata;
            /**
             * Reuses GameInfoBean, so each subscribed game here has the same fields as in other
             * game lists, including the long subscribetime.
             */
            private List<GameInfoBean> subscribedata;

            public int getConfigid() {
                return configid;
            }

            public void setConfigid(int configid) {
                this.configid = configid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getToptime() {
                return toptime;
            }

            public void setToptime(String toptime) {
                this.toptime = toptime;
            }

            public List<BannerBean> getBannerdata() {
                return bannerdata;
            }

            public void setBannerdata(List<BannerBean> bannerdata) {
                this.bannerdata = bannerdata;
            }

            public List<VideoInfoBean> getTopdata() {
                return topdata;
            }

            public void setTopdata(List<VideoInfoBean> topdata) {
                this.topdata = topdata;
            }

            public List<VideoInfoBean> getGamevideodata() {
                return gamevideodata;
            }

            public void setGamevideodata(List<VideoInfoBean> gamevideodata) {
                this.gamevideodata = gamevideodata;
            }

            public List<GameInfoBean> getSubscribedata() {
                return subscribedata;
            }

            public void setSubscribedata(List<GameInfoBean> subscribedata) {
                this.subscribedata = subscribedata;
            }

        }
    }
}
