/*
 * Serializable response bean whose data sits two levels down. Neither GetHomeAlbumListResBean nor
 * DataBean has fields; BusinessdataBean carries all values as flat ints and Strings. Each accessor
 * is a plain read or write of one field with no validation, so any int value, negatives included,
 * is accepted, and an unset int reads 0. Instances start empty and are filled field by field
 * through the setters.
 */
package com.jaltefen.yoco.beans.gethomealbumlist;

import java.io.Serializable;

public class GetHomeAlbumListResBean implements Serializable {

    /**
     * DataBean adds no state and only scopes BusinessdataBean. As a static nested class it needs
     * no outer instance.
     */
    public static class DataBean implements Serializable {

        public static class BusinessdataBean implements Serializable {

            private int albumid;
            private String albumimage;
            private String albumname;
            private String description;
            private String headimage;
            /**
             * iscollect, isfollow and isuper are plain ints, not booleans. Nothing here limits
             * them to two values, so tests on them should compare against explicit numbers.
             */
            private int iscollect;
            private int isfollow;
            private int isuper;
            /**
             * playcount, vcount and vlength are stored exactly as given. No method here derives
             * one from another or checks that they are non-negative.
             */
            private int playcount;
            private int uid;
            private String username;
            private int vcount;
            private String vimg;
            /**
             * vlength is an int in this bean, while GetRecivedCommentResBean stores a field of the
             * same name as a String. Values cannot be moved between the two without conversion.
             */
            private int vlength;
            private String vtags;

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

            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getVcount() {
                return vcount;
            }

            public void setVcount(int vcount) {
                this.vcount = vcount;
            }

            public String getVimg() {
                return vimg;
            }

            public void setVimg(String vimg) {
                this.vimg = vimg;
            }

            public int getVlength() {
                return vlength;
            }

            public void setVlength(int vlength) {
                this.vlength = vlength;
            }

            public String getVtags() {
                return vtags;
            }

            public void setVtags(String vtags) {
                this.vtags = vtags;
            }
        }
    }
}
