/*
 * Response bean for the community home screen, parsed from a JSON object with code, msg and data.
 * Unlike the other response beans here it extends nothing and declares its own code and msg. data
 * splits into extramessage, holding one int marktime, and businessdata, holding a banner list and
 * a game list whose element types BannerBean and GameInfoBean come from the getgamelist package.
 * All members are plain getters and setters.
 */
package com.jaltefen.yoco.beans.getcommunityhomedata;

import com.jaltefen.yoco.beans.getgamelist.BannerBean;
import com.jaltefen.yoco.beans.getgamelist.GameInfoBean;

import java.util.List;

public class GetCommunityHomeResBean {

    /**
     * code : 200
     * msg : 登录成功
     * data : {"extramessage":{"marktime":6756},"businessdata":{"bannerdata":[{"datatype":0,"id":152,"gameid":32,"title":"这个八月，Maya和芭比Q来Double！","datashow":"/Public/uploads/20190222/5c7033508b7ab.jpeg","dataurl":"http:/#","gameurl":""},{"datatype":0,"id":151,"gameid":31,"title":"千里迢迢，  陪你一走再走，走走停停", "datashow":"/Public/uploads/20190220/5c6d684d795b8.jpg","dataurl":"http://ccc","gameurl":""}],"gamedata":[{"gameid":32,"gametitle":"这个八月，Maya和芭比Q来Double！","gameurl":"http://ccc","gamenum":3345,"gameimage":"/Public/uploads/20190222/5c70334b76395.jpeg","gamestartdate":1541491090,"gameenddate":1542099330,"titlestyle":1,"sign":[{"signtitle":"热门","signcolor":"red","gameid":32}]},{"gameid":33,"gametitle":"时尚|X妞裤 复古文青的最爱","gameurl":"http://ccc","gamenum":0,"gameimage":"/Public/uploads/20190220/5c6de104f3a91.:","gamestartdate":1541493290,"gameenddate":1541816490,"titlestyle":1,"sign":[{"signtitle":"热门","signcolor":"red","gameid":33}]},{"gameid":34,"gametitle":"【Christmas Tale】GH BASS开启盛世圣诞","gameurl":"http://ccc","gamenum":23,"gameimage":"/Public/uploads/20190220/5c6ea01526c7a.jpg","gamestartdate":1541495610,"gameenddate":1541509210,"titlestyle":1,"sign":[{"signtitle":"热门","signcolor":"red","gameid":34}]}]}}
     */

    private int code;
    /**
     * Message text from the server; the sample sends one alongside code 200.
     */
    private String msg;
    /**
     * Null when the JSON has no data key, so callers check it before reading extramessage or
     * businessdata.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two parts of data; either stays null if its key is missing.
     */
    public static class DataBean {
        /**
         * extramessage : {"marktime":6756}
         * businessdata : {"bannerdata":[{"datatype":0,"id":152,"gameid":32,"title":"这个八月，Maya和芭比Q来Double！","datashow":"/Public/uploads/20190222/5c7033508b7ab.jpeg","dataurl":"http:/#","gameurl":""},{"datatype":0,"id":151,"gameid":31,"title":"千里迢迢，陪你一走再走，走走停停","datashow":"/Public/uploads/20190220/5c6d684d795b8.jpg","dataurl":"http://ccc","gameurl":""}],"gamedata":[{"gameid":32,"gametitle":"这个八月，Maya和芭比Q来Double！","gameurl":"http://ccc","gamenum":3345,"gameimage":"/Public/uploads/20190222/5c70334b76395.jpeg","gamestartdate":1541491090,"gameenddate":1542099330,"titlestyle":1,"sign":[{"signtitle":"热门","signcolor":"red","gameid":32}]},{"gameid":33,"gametitle":"时尚|X妞裤 复古文青的最爱","gameurl":"http://ccc","gamenum":0,"gameimage":"/Public/uploads/20190220/5c6de104f3a91.:","gamestartdate":1541493290,"gameenddate":1541816490,"titlestyle":1,"sign":[{"signtitle":"热门","signcolor":"red","gameid":33}]},{"gameid":34,"gametitle":"【Christmas Tale】GH BASS开启盛世圣诞","gameurl":"http://ccc","gamenum":23,"gameimage":"/Public/uploads/20190220/5c6ea01526c7a.jpg","gamestartdate":1541495610,"gameenddate":1541509210,"titlestyle":1,"sign":[{"signtitle":"热门","signcolor":"red","gameid":34}]}]}
         */

        private ExtramessageBean extramessage;
        private BusinessdataBean businessdata;

        public ExtramessageBean getExtramessage() {
            return extramessage;
        }

        public void setExtramessage(ExtramessageBean extramessage) {
            this.extramessage = extramessage;
        }

        public BusinessdataBean getBusinessdata() {
            return businessdata;
        }

        public void setBusinessdata(BusinessdataBean businessdata) {
            this.businessdata = businessdata;
        }

        /**
         * Wraps a single int marktime; the sample value is 6756.
         */
        public static class ExtramessageBean {
            /**
             * marktime : 6756
             */

            private int marktime;

            public int getMarktime() {
                return marktime;
            }

            public void setMarktime(int marktime) {
                this.marktime = marktime;
            }
        }

        /**
         * Reuses BannerBean and GameInfoBean from getgamelist, so any change to those classes
         * changes how this response parses too.
         */
        public static class BusinessdataBean {
            /**
             * In the sample each banner carries datatype, id, gameid, title, datashow, dataurl and
             * gameurl, and datashow holds a relative path with no host.
             */
            private List<BannerBean> bannerdata;
            /**
             * In the sample each game carries gameid, gametitle, gameurl, gamenum, gameimage,
             * gamestartdate, gameenddate, titlestyle and a sign list, and each sign repeats its
             * game's gameid.
             */
            private List<GameInfoBean> gamedata;

            public List<BannerBean> getBannerdata() {
                return bannerdata;
            }

            public void setBannerdata(List<BannerBean> bannerdata) {
                this.bannerdata = bannerdata;
            }

            public List<GameInfoBean> getGamedata() {
                return gamedata;
            }

            public void setGamedata(List<GameInfoBean> gamedata) {
                this.gamedata = gamedata;
            }
        }



    }
}
