/*
 * Serializable container for a search result split by kind: albums, games, image-text items, users
 * and two lists of VideoInfoBean. Each list is independent and stays null when never set, so
 * callers must check each one before iterating. AlbumBean, TextImgBean and UserBean implement
 * MultiItem, so their entries report a layout through the same type(factory) call.
 */
package com.jaltefen.yoco.beans.search;

import com.jaltefen.yoco.beans.videoinfo.AlbumBean;
import com.jaltefen.yoco.beans.videoinfo.GameBean;
import com.jaltefen.yoco.beans.videoinfo.TextImgBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.io.Serializable;
import java.util.List;

public class SearchResBean implements Serializable {

    private List<AlbumBean> albumlist;
    /**
     * datalist and videolist have the same element type, and nothing here keeps them in sync or
     * distinct.
     */
    private List<VideoInfoBean> datalist;
    private List<GameBean> gamelist;
    private List<TextImgBean> imgtextlist;
    private List<UserBean> userlist;
    private List<VideoInfoBean> videolist;

    public List<AlbumBean> getAlbumlist() {
        return albumlist;
    }

    public void setAlbumlist(List<AlbumBean> albumlist) {
        this.albumlist = albumlist;
    }

    public List<VideoInfoBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<VideoInfoBean> datalist) {
        this.datalist = datalist;
    }

    public List<GameBean> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<GameBean> gamelist) {
        this.gamelist = gamelist;
    }

    public List<TextImgBean> getImgtextlist() {
        return imgtextlist;
    }

    public void setImgtextlist(List<TextImgBean> imgtextlist) {
        this.imgtextlist = imgtextlist;
    }

    public List<UserBean> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<UserBean> userlist) {
        this.userlist = userlist;
    }

    public List<VideoInfoBean> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideoInfoBean> videolist) {
        this.videolist = videolist;
    }
}
