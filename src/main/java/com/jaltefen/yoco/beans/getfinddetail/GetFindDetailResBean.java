/*
 * Models the JSON reply to a find-detail request as a fastjson bean, adding a header object and a
 * list of video entries to the fields ResponseBean supplies. fastjson fills the private fields
 * through the setters when parsing and reads them through the getters when writing, so each
 * property keeps a getter/setter pair named after its JSON key. Nothing here checks or changes the
 * data, and a key missing from the JSON leaves its field at the Java default.
 */
package com.jaltefen.yoco.beans.getfinddetail;

import com.alibaba.fastjson.annotation.JSONField;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.List;

public class GetFindDetailResBean extends ResponseBean{
    /**
     * Header block parsed from the "headdata" JSON object; it stays null when the reply has no
     * such key.
     */
    private HeaddataBean headdata;

    public HeaddataBean getHeaddata() {
        return headdata;
    }

    public void setHeaddata(HeaddataBean headdata) {
        this.headdata = headdata;
    }

    /**
     * fastjson binds this field to the JSON key "data" instead of its Java name, so the reply's
     * "data" array fills dataX and serializing writes it back under "data".
     */
    @JSONField(name = "data")
    private List<VideoInfoBean> dataX;

    public List<VideoInfoBean> getDataX() {
        return dataX;
    }

    public void setDataX(List<VideoInfoBean> dataX) {
        this.dataX = dataX;
    }
    /**
     * Flat header record with only getters and setters; the int fields stay 0 and the String
     * fields stay null when their keys are absent, so a stored 0 cannot be told apart from a
     * missing value.
     */
    public static class HeaddataBean {

        private String headimage;
        private int albumid;
        private String description;
        private int isuper;
        private String albumname;
        private int iscollect;
        private int uid;
        private String albumimage;
        private int playcount;
        private int vcount;
        private String vtags;
        private int isfollow;

        private String username;
        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getAlbumid() {
            return albumid;
        }

        public void setAlbumid(int albumid) {
            this.albumid = albumid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIsuper() {
            return isuper;
        }

        public void setIsuper(int isuper) {
            this.isuper = isuper;
        }

        public String getAlbumname() {
            return albumname;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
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

        public int getPlaycount() {
            return playcount;
        }

        public void setPlaycount(int playcount) {
            this.playcount = playcount;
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

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
