/*
 * Plain serializable bean for one game entry, holding ids, names, an icon, counters and a
 * subscribe time, with a getter/setter pair per field and no logic.
 */
package com.jaltefen.yoco.beans.getgamelist;

import java.io.Serializable;

/**
 * 前台展示的游戏信息
 */
public class GameInfoBean implements Serializable{

    private int gameid;
    private String gamename;
    private String aliasname;
    private String gameicon;
    private int subscribecount;
    private int issubscribe;
    private int noreadcount;
    /**
     * Held as a long, whereas GetSubcrubeGameListResBean.DataBean and
     * GetSubscribeGameVideoListResBean.DataBeanX keep subscribetime as an int, so copying between
     * them needs a cast.
     */
    private long subscribetime;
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

    public int getIssubscribe() {
        return issubscribe;
    }

    public void setIssubscribe(int issubscribe) {
        this.issubscribe = issubscribe;
    }

    public int getNoreadcount() {
        return noreadcount;
    }

    public void setNoreadcount(int noreadcount) {
        this.noreadcount = noreadcount;
    }

    public long getSubscribetime() {
        return subscribetime;
    }

    public void setSubscribetime(long subscribetime) {
        this.subscribetime = subscribetime;
    }
}
