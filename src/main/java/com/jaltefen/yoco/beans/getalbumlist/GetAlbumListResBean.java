/*
 * Serializable reply holding albumcollectcount, albumcreatecount and a list of DataBean items,
 * each carrying albumid, albumname, albumimage, description, uname and four int values, with
 * getters that return the stored objects.
 */
package com.jaltefen.yoco.beans.getalbumlist;

import java.io.Serializable;
import java.util.List;

public class GetAlbumListResBean implements Serializable {

    private int albumcollectcount;
    /**
     * Both totals are stored apart from data, and nothing here checks them against its size.
     */
    private int albumcreatecount;
    /**
     * Null until set, not empty; the getter returns this same list, so edits through it change the
     * bean.
     */
    private List<DataBean> data;

    public int getAlbumcollectcount() {
        return albumcollectcount;
    }

    public void setAlbumcollectcount(int albumcollectcount) {
        this.albumcollectcount = albumcollectcount;
    }

    public int getAlbumcreatecount() {
        return albumcreatecount;
    }

    public void setAlbumcreatecount(int albumcreatecount) {
        this.albumcreatecount = albumcreatecount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * 0 until set, so an unset albumid reads the same as an albumid of 0.
         */
        private int albumid;
        private String albumimage;
        private String albumname;
        private String description;
        private int mediacount;
        /**
         * An int, not a boolean, so any value the setter gets is kept as is.
         */
        private int onlyme;
        private int playcount;
        private String uname;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getMediacount() {
            return mediacount;
        }

        public void setMediacount(int mediacount) {
            this.mediacount = mediacount;
        }

        public int getOnlyme() {
            return onlyme;
        }

        public void setOnlyme(int onlyme) {
            this.onlyme = onlyme;
        }

        public int getPlaycount() {
            return playcount;
        }

        public void setPlaycount(int playcount) {
            this.playcount = playcount;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}
