/*
 * Models the subscribed-game list reply: ResponseBean's fields plus a list of game entries that
 * fastjson reads from the "data" key. Each DataBean is a flat record of gameid, names, icon,
 * subscribecount, subscribetime and issubscribe, with nothing beyond getters and setters.
 */
package com.jaltefen.yoco.beans.getsubcrubegamelist;

import com.alibaba.fastjson.annotation.JSONField;
import com.jaltefen.yoco.beans.ResponseBean;

import java.util.List;

public class GetSubcrubeGameListResBean extends ResponseBean {

    /**
     * Fixed version id; when instances go through Java serialization it is used instead of one
     * computed from the class layout, so adding fields does not change it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Binds the JSON key "data" to dataX, so fastjson fills this list from the reply's data array.
     */
    @JSONField(name = "data")
    private List<DataBean> dataX;

    public List<DataBean> getDataX() {
        return dataX;
    }

    public void setDataX(List<DataBean> dataX) {
        this.dataX = dataX;
    }

    public static class DataBean {

        private int gameid;
        private String gamename;
        private String aliasname;
        private String gameicon;
        private int subscribecount;
        /**
         * An int here, unlike the long subscribetime in GameInfoBean.
         */
        private int subscribetime;
        private int issubscribe;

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

        public String getAliasname() {
            return aliasname;
        }

        public void setAliasname(String aliasname) {
            this.aliasname = aliasname;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public int getSubscribecount() {
            return subscribecount;
        }

        public void setSubscribecount(int subscribecount) {
            this.subscribecount = subscribecount;
        }

        public int getSubscribetime() {
            return subscribetime;
        }

        public void setSubscribetime(int subscribetime) {
            this.subscribetime = subscribetime;
        }

        public int getIssubscribe() {
            return issubscribe;
        }

        public void setIssubscribe(int issubscribe) {
            this.issubscribe = issubscribe;
        }
    }
}
