/*
 * Serializable album summary (id, image, name, play count, video count) that also acts as a
 * MultiItem. Its type method hands the choice of layout back to the ViewHolderFactory, so the
 * factory, not the bean, decides which layout resource an album uses.
 */
package com.jaltefen.yoco.beans.videoinfo;

import com.jaltefen.yoco.activity.main.game.search.multadapter.factory.ViewHolderFactory;
import com.jaltefen.yoco.activity.main.game.search.multadapter.model.MultiItem;

import java.io.Serializable;

public class AlbumBean implements Serializable, MultiItem {

    private int albumid;
    private String albumimage;
    private String albumname;
    private int playcount;
    private int videocount;

    public int getAlbumid() {
        return albumid;
    }

    public void setAlbumid(int albumid) {
        this.albumid = albumid;
    }

    public String getAlbumimage() {
        return albumimage;
    }

    public void setAlbumimage(String albumimage) {
        this.albumimage = albumimage;
    }

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getVideocount() {
        return videocount;
    }

    public void setVideocount(int videocount) {
        this.videocount = videocount;
    }

    @Override
    public int type(ViewHolderFactory factory) {
        // Double dispatch: the factory's album-specific method is chosen at compile time, so an
        // adapter gets the layout without instanceof checks on the item.
        return factory.getAlbumLayoutRes(this);
    }
}
