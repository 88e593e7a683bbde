/*
 * Serializable response bean pairing one AlbuminfoBean with a list of VideoInfoBean entries. The
 * two fields are set separately, and nothing ties the list to the album info. AlbuminfoBean keeps
 * flat Strings and ints, including the int flags iscollect, ismyalbum and isuper, and its
 * accessors only read or write their own field.
 */
package com.jaltefen.yoco.beans.getmyalbumdetail;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.io.Serializable;
import java.util.List;

public class GetMyAlbumDetailResBean implements Serializable {

    private AlbuminfoBean albuminfo;
    /**
     * Keeps the caller's List reference and is null until setVideolist runs. An absent list and an
     * empty list are therefore different states for readers.
     */
    private List<VideoInfoBean> videolist;

    public AlbuminfoBean getAlbuminfo() {
        return albuminfo;
    }

    public void setAlbuminfo(AlbuminfoBean albuminfo) {
        this.albuminfo = albuminfo;
    }

    public List<VideoInfoBean> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideoInfoBean> videolist) {
        this.videolist = videolist;
    }

    public static class AlbuminfoBean implements Serializable {

        private String albumimage;
        private String headimage;
        private int iscollect;
        /**
         * ismyalbum, like iscollect and isuper, is an int with no range check here, so values
         * other than 0 and 1 pass through unchanged.
         */
        private int ismyalbum;
        private int isuper;
        private String title;
        private int uid;
        private String uname;

        public String getAlbumimage() {
            return albumimage;
        }

        public void setAlbumimage(String albumimage) {
            this.albumimage = albumimage;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        public int getIsmyalbum() {
            return ismyalbum;
        }

        public void setIsmyalbum(int ismyalbum) {
            this.ismyalbum = ismyalbum;
        }

        public int getIsuper() {
            return isuper;
        }

        public void setIsuper(int isuper) {
            this.isuper = isuper;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
    }
}
