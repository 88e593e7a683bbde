/*
 * Serializable tree for a works list. The outer class and DataBeanX hold no fields, and
 * BusinessdataBean holds three counters plus a list of DataBean entries. Each DataBean carries an
 * int type and two optional payloads, ImgtextdataBean and MediadataBean. Both payloads have
 * gameid, vid, gamename, vimg, vtitle and vzancount; only ImgtextdataBean has status, and only
 * MediadataBean has playcount. All accessors read or write one field directly, so whatever fills
 * the tree decides which payload is present.
 */
package com.jaltefen.yoco.beans.getmyvideolist;

import java.io.Serializable;
import java.util.List;

public class GetMyVideoListResBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class BusinessdataBean implements Serializable {

            /**
             * allworkscount, imgtextcount and mediacount are stored exactly as given. Nothing here
             * computes them from the data list or checks that the first equals the sum of the
             * other two, so any of them can disagree with data.size().
             */
            private int allworkscount;
            private int imgtextcount;
            private int mediacount;
            /**
             * Returned as the same List reference it was set with. It is null until setData is
             * called, and readers must treat that separately from an empty list.
             */
            private List<DataBean> data;

            public int getAllworkscount() {
                return allworkscount;
            }

            public void setAllworkscount(int allworkscount) {
                this.allworkscount = allworkscount;
            }

            public int getImgtextcount() {
                return imgtextcount;
            }

            public void setImgtextcount(int imgtextcount) {
                this.imgtextcount = imgtextcount;
            }

            public int getMediacount() {
                return mediacount;
            }

            public void setMediacount(int mediacount) {
                this.mediacount = mediacount;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean implements Serializable {

                /**
                 * type sits beside both payload fields, but nothing here checks it against them. A
                 * DataBean may have imgtextdata, mediadata, both or neither set, whatever its type
                 * value, so null-check the payload you read.
                 */
                private int type;
                private ImgtextdataBean imgtextdata;
                private MediadataBean mediadata;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public ImgtextdataBean getImgtextdata() {
                    return imgtextdata;
                }

                public void setImgtextdata(ImgtextdataBean imgtextdata) {
                    this.imgtextdata = imgtextdata;
                }

                public MediadataBean getMediadata() {
                    return mediadata;
                }

                public void setMediadata(MediadataBean mediadata) {
                    this.mediadata = mediadata;
                }

                /**
                 * ImgtextdataBean and MediadataBean have no common supertype. Shared fields such
                 * as vid and vtitle must be read through whichever of the two instances is
                 * present.
                 */
                public static class ImgtextdataBean implements Serializable {

                    private int gameid;
                    /**
                     * status exists only in this payload; the media payload has no matching field.
                     */
                    private int status;
                    private int vid;
                    private String gamename;
                    private String vimg;
                    private String vtitle;
                    private int vzancount;

                    public int getGameid() {
                        return gameid;
                    }

                    public void setGameid(int gameid) {
                        this.gameid = gameid;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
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

                public static class MediadataBean implements Serializable {

                    private int gameid;
                    private int vid;
                    private String gamename;
                    /**
                     * playcount exists only in the media payload, which in turn lacks a status
                     * field.
                     */
                    private int playcount;
                    private String vimg;
                    private String vtitle;
                    /**
                     * vzancount is a separate int in each payload. Setting it on one payload does
                     * not change the other, even within the same DataBean.
                     */
                    private int vzancount;

                    public int getGameid() {
                        return gameid;
                    }

                    public void setGameid(int gameid) {
                        this.gameid = gameid;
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

                    public int getPlaycount() {
                        return playcount;
                    }

                    public void setPlaycount(int playcount) {
                        this.playcount = playcount;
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
}
