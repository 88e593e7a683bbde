/*
 * Serializable reply types in which BusinessdataBean carries an int type, randomNum and three
 * payloads: an AlbumdataBean, an ImgtextBean and a VideoInfoBean. The outer class and DataBean
 * have no fields and only scope the nested types. Nothing in this file decides which payload is
 * filled for a given type; each payload field is independent, reads null until set, and its getter
 * returns the stored object itself.
 */
package com.jaltefen.yoco.beans.getfindlist;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.io.Serializable;

public class GetFindListResBean implements Serializable {

    /**
     * Has no fields; its name follows the data and businessdata nesting of ResponseBean.
     */
    public static class DataBean implements Serializable {

        public static class BusinessdataBean implements Serializable {

            /**
             * A raw int with no values fixed here; 0 until set, and nothing checks it against
             * which payload is present.
             */
            private int type;
            /**
             * Stored and returned as given; no code here reads it.
             */
            private int randomNum;
            private AlbumdataBean albumdata;
            /**
             * The field name imgtextdata and the type ImgtextBean differ in spelling; the getter
             * and setter follow the field name.
             */
            private ImgtextBean imgtextdata;
            /**
             * Typed with VideoInfoBean from another package, so serializing a BusinessdataBean
             * with this set also needs that object to be serializable.
             */
            private VideoInfoBean mediadata;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getRandomNum() {
                return randomNum;
            }

            public void setRandomNum(int randomNum) {
                this.randomNum = randomNum;
            }

            public AlbumdataBean getAlbumdata() {
                return albumdata;
            }

            public void setAlbumdata(AlbumdataBean albumdata) {
                this.albumdata = albumdata;
            }

            public ImgtextBean getImgtextdata() {
                return imgtextdata;
            }

            public void setImgtextdata(ImgtextBean imgtextdata) {
                this.imgtextdata = imgtextdata;
            }

            public VideoInfoBean getMediadata() {
                return mediadata;
            }

            public void setMediadata(VideoInfoBean mediadata) {
                this.mediadata = mediadata;
            }

            /**
             * Album payload; it repeats uid and headimage from ImgtextBean, but the two classes
             * share nothing beyond Serializable.
             */
            public static class AlbumdataBean implements Serializable {

                /**
                 * albumid and uid are ints that read 0 until set, so an absent id and an id of 0
                 * look the same.
                 */
                private int albumid;
                private int uid;
                private String albumimage;
                private String albumname;
                private String headimage;
                private int playcount;
                private String username;
                /**
                 * vcount and playcount are plain ints with no range check.
                 */
                private int vcount;
                /**
                 * vtags is one String, not a list; splitting it, if needed, is up to the caller.
                 */
                private String vtags;

                /**
                 * Getters and setters store and return values unchanged, with no copying or
                 * checks.
                 */
                public int getAlbumid() {
                    return albumid;
                }

                public void setAlbumid(int albumid) {
                    this.albumid = albumid;
                }

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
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

                public String getHeadimage() {
                    return headimage;
                }

                public void setHeadimage(String headimage) {
                    this.headimage = headimage;
                }

                public int getPlaycount() {
                    return playcount;
                }

                public void setPlaycount(int playcount) {
                    this.playcount = playcount;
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

                public String getVtags() {
                    return vtags;
                }

                public void setVtags(String vtags) {
                    this.vtags = vtags;
                }
            }

            /**
             * Payload with both gameid and vid plus vtitle, vimg and other strings; every field is
             * mutable and unchecked.
             */
            public static class ImgtextBean implements Serializable {

                private int gameid;
                private int uid;
                /**
                 * vid and gameid are ints, 0 until set.
                 */
                private int vid;
                private String gamename;
                private String headimage;
                private String username;
                private String vimg;
                /**
                 * vtitle and vimg are unchecked Strings and may be null until set.
                 */
                private String vtitle;
                /**
                 * vzancount is an int; no range is enforced.
                 */
                private int vzancount;

                public int getGameid() {
                    return gameid;
                }

                public void setGameid(int gameid) {
                    this.gameid = gameid;
                }

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public int getVid() {
                    return vid;
                }

                public void setVid(int vid) {
                    this.vid = vid;
                }

                public String getGamename() {
                    return gamename;
                }

                public void setGamename(String gamename) {
                    this.gamename = gamename;
                }

                public String getHeadimage() {
                    return headimage;
                }

                public void setHeadimage(String headimage) {
                    this.headimage = headimage;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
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

                public int getVzancount() {
                    return vzancount;
                }

                public void setVzancount(int vzancount) {
                    this.vzancount = vzancount;
                }
            }
        }
    }
}
