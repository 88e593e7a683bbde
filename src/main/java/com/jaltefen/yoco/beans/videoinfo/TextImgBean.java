/*
 * Serializable image-and-text item (vid, vimg, vtitle, play count, vzcount) that implements
 * MultiItem. Its layout is chosen by asking the ViewHolderFactory through type, which calls the
 * factory method specific to this class.
 */
package com.jaltefen.yoco.beans.videoinfo;

import com.jaltefen.yoco.activity.main.game.search.multadapter.factory.ViewHolderFactory;
import com.jaltefen.yoco.activity.main.game.search.multadapter.model.MultiItem;

import java.io.Serializable;

public class TextImgBean implements Serializable, MultiItem {

    private int playcount;
    private int vid;
    private String vimg;
    private String vtitle;
    private int vzcount;

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getVimg() {
        return vimg;
    }

    public void setVimg(String vimg) {
        this.vimg = vimg;
    }

    public String getVtitle() {
        return vtitle;
    }

    public void setVtitle(String vtitle) {
        this.vtitle = vtitle;
    }

    public int getVzcount() {
        return vzcount;
    }

    public void setVzcount(int vzcount) {
        this.vzcount = vzcount;
    }

    @Override
    public int type(ViewHolderFactory factory) {
        // Passes this so the factory can base the layout on the item's own fields; the returned
        // int is whatever the factory gives, unchanged.
        return factory.getTextImgLayoutRes(this);
    }
}
