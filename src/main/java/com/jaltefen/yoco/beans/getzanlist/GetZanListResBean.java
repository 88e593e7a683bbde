/*
 * Models one zan list entry: a creation time, an int dtype, a media item, a block of text content
 * (answer, comment, question) and another user's display data. Each of the three nested types is a
 * Serializable value holder with plain accessors, so the full entry can be serialized as one
 * graph. This class does not decide which nested objects are filled for a given dtype, so any of
 * them may be null and readers must check before use.
 */
package com.jaltefen.yoco.beans.getzanlist;

import java.io.Serializable;

public class GetZanListResBean implements Serializable {

    /**
     * createtime is a 32-bit int and gets no conversion here.
     */
    private int createtime;
    /**
     * dtype is an int with no values defined in this class.
     */
    private int dtype;
    private MediadataBean mediadata;
    private MycontdataBean mycontdata;
    private UserdataBean userdata;

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public MediadataBean getMediadata() {
        return mediadata;
    }

    public void setMediadata(MediadataBean mediadata) {
        this.mediadata = mediadata;
    }

    public MycontdataBean getMycontdata() {
        return mycontdata;
    }

    public void setMycontdata(MycontdataBean mycontdata) {
        this.mycontdata = mycontdata;
    }

    public UserdataBean getUserdata() {
        return userdata;
    }

    public void setUserdata(UserdataBean userdata) {
        this.userdata = userdata;
    }

    /**
     * MediadataBean repeats the video fields that GetUserQuestionListResBean keeps at its top
     * level, but as a separate type, so an object of one cannot be assigned to the other.
     */
    public static class MediadataBean implements Serializable {

        private int type;
        private int vid;
        private String vimg;
        private int vstatus;
        private String vtitle;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getVstatus() {
            return vstatus;
        }

        public void setVstatus(int vstatus) {
            this.vstatus = vstatus;
        }

        public String getVtitle() {
            return vtitle;
        }

        public void setVtitle(String vtitle) {
            this.vtitle = vtitle;
        }
    }

    /**
     * All three text fields are independent Strings; an entry may set any subset and leave the
     * rest null.
     */
    public static class MycontdataBean implements Serializable {

        private String answer;
        private String commentcont;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getCommentcont() {
            return commentcont;
        }

        public void setCommentcont(String commentcont) {
            this.commentcont = commentcont;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

    /**
     * This UserdataBean adds uid compared with GetUserQuestionListResBean.UserdataBean; the two
     * share a simple name but are distinct types.
     */
    public static class UserdataBean implements Serializable {

        private String headimage;
        private int isuper;
        private int sex;
        /**
         * uid defaults to 0 when never set.
         */
        private int uid;
        private String uname;

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getIsuper() {
            return isuper;
        }

        public void setIsuper(int isuper) {
            this.isuper = isuper;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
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
