/*
 * Response bean for a collection list holding two album lists: createdalbum, parsed into
 * CreatedalbumBean entries, and collectionalbum, kept untyped. Each nested entry carries one
 * album's id, text, image path, counts and int flags, exposed only through plain getters and
 * setters. No method checks or derives any value, so callers read exactly what parsing stored.
 */
package com.jaltefen.yoco.beans.getcollectionlist;

import com.jaltefen.yoco.beans.ResponseBean;

import java.util.List;

public class GetCollectionList extends ResponseBean {

    /**
     * createdalbum : [{"albumid":32975,"title":"啦啦啦","description":"啦啦啦","albumimage":"admin/album/20160511/3a6cce2dd042b1e79327bbf10f1775b9.JPG","onlyme":0,"time":1462960917,"collectcount":0,"mediacount":14,"ismyalbum":1}]
     * collectionalbum : []
     */

    private static final long serialVersionUID = 1L;
    private List<CreatedalbumBean> createdalbum;
    /**
     * Declared as List<?>, so its elements get no fixed type and callers must cast them; the
     * sample shows this list empty.
     */
    private List<?> collectionalbum;

    public List<CreatedalbumBean> getCreatedalbum() {
        return createdalbum;
    }

    public void setCreatedalbum(List<CreatedalbumBean> createdalbum) {
        this.createdalbum = createdalbum;
    }

    public List<?> getCollectionalbum() {
        return collectionalbum;
    }

    public void setCollectionalbum(List<?> collectionalbum) {
        this.collectionalbum = collectionalbum;
    }

    /**
     * One album entry in createdalbum; unlike the outer class it declares neither Serializable nor
     * a serialVersionUID of its own.
     */
    public static class CreatedalbumBean {
        /**
         * albumid : 32975
         * title : 啦啦啦
         * description : 啦啦啦
         * albumimage : admin/album/20160511/3a6cce2dd042b1e79327bbf10f1775b9.JPG
         * onlyme : 0
         * time : 1462960917
         * collectcount : 0
         * mediacount : 14
         * ismyalbum : 1
         */

        private int albumid;
        private String title;
        private String description;
        /**
         * The sample holds a relative path with no scheme or host.
         */
        private String albumimage;
        /**
         * Int flag; in the sample onlyme is 0 and ismyalbum is 1.
         */
        private int onlyme;
        /**
         * Held as int, not long; the sample 1462960917 fits below Integer.MAX_VALUE, 2147483647.
         */
        private int time;
        private int collectcount;
        /**
         * The sample has mediacount 14 while collectcount is 0, so one count does not bound the
         * other.
         */
        private int mediacount;
        private int ismyalbum;

        public int getAlbumid() {
            return albumid;
        }

        public void setAlbumid(int albumid) {
            this.albumid = albumid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAlbumimage() {
            return albumimage;
        }

        public void setAlbumimage(String albumimage) {
            this.albumimage = albumimage;
        }

        public int getOnlyme() {
            return onlyme;
        }

        public void setOnlyme(int onlyme) {
            this.onlyme = onlyme;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getMediacount() {
            return mediacount;
        }

        public void setMediacount(int mediacount) {
            this.mediacount = mediacount;
        }

        public int getIsmyalbum() {
            return ismyalbum;
        }

        public void setIsmyalbum(int ismyalbum) {
            this.ismyalbum = ismyalbum;
        }
    }
}
