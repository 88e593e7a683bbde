/*
 * Serializable user summary (uid, name, head image, sign, counts and flags) used as an item by two
 * separate search adapters. It implements ViewTypeProvider from the follow package and MultiItem
 * from the game package, each of which declares type with a different ViewHolderFactory class, so
 * the class has two overloads that both ask for the user layout.
 */
package com.jaltefen.yoco.beans.videoinfo;

import com.jaltefen.yoco.activity.main.follow.search.multadapter.factory.ViewHolderFactory;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.item.ViewTypeProvider;
import com.jaltefen.yoco.activity.main.game.search.multadapter.model.MultiItem;

import java.io.Serializable;

public class UserBean implements Serializable, ViewTypeProvider, MultiItem {

    private int fanscount;
    private String headimage;
    private int isfollow;
    private int isuper;
    private int sex;
    private String sign;
    private int uid;
    private String uname;
    private int videocount;

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getIsuper() {
        return isuper;
    }

    public void setIsuper(int isuper) {
        this.isuper = isuper;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getVideocount() {
        return videocount;
    }

    public void setVideocount(int videocount) {
        this.videocount = videocount;
    }

    /**
     * Overload for the follow search factory; Java picks between this method and the next by the
     * argument's static type, so a bare null argument would not compile because the call is
     * ambiguous.
     */
    @Override
    public int type(ViewHolderFactory factory) {
        return factory.getUserLayoutRes(this);
    }

    @Override
    public int type(com.jaltefen.yoco.activity.main.game.search.multadapter.factory.ViewHolderFactory factory) {
        return factory.getUserLayoutRes(this);
    }
}
