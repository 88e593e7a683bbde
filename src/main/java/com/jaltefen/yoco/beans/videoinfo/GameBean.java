/*
 * Holds one game's values as private fields with getters and setters, and plugs into a multi-type
 * list by letting the factory choose its view type. Unset ints read as 0 and unset strings as
 * null.
 */
package com.jaltefen.yoco.beans.videoinfo;

import com.jaltefen.yoco.activity.main.game.search.multadapter.factory.ViewHolderFactory;
import com.jaltefen.yoco.activity.main.game.search.multadapter.model.MultiItem;

public class GameBean implements MultiItem {
    private int gameid;
    private String gamename;
    private String aliasname;
    private String gameicon;
    private String gameimage;
    private int issubscribe;
    private int subscribecount;
    private int videocount;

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

    public String getGameimage() {
        return gameimage;
    }

    public void setGameimage(String gameimage) {
        this.gameimage = gameimage;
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

    /**
     * The bean names which factory method applies to it, and the factory supplies the value.
     * Adding another item kind therefore means adding a matching factory method rather than type
     * checks inside the factory. The result is whatever getGameLayoutRes returns for this
     * instance.
     */
    @Override
    public int type(ViewHolderFactory factory) {
        return factory.getGameLayoutRes(this);
    }
}
