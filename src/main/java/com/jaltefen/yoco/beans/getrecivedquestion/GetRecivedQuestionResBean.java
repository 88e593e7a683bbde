/*
 * Serializable bean for one received question. It holds question and answer text, several ints,
 * and two nested beans: ReplydataBean with only uname, and UserdataBean with headimage, isuper,
 * sex, uid and uname. Each accessor reads or writes one field, and both nested references stay
 * null until their setters run.
 */
package com.jaltefen.yoco.beans.getrecivedquestion;

import java.io.Serializable;

public class GetRecivedQuestionResBean implements Serializable {

    private String answer;
    private String question;
    private int questionstatus;
    private int questiontime;
    /**
     * questionuid is kept separately from userdata.uid, and nothing here makes the two match. A
     * reader has to choose which one to rely on.
     */
    private int questionuid;
    /**
     * getReplydata returns null when no ReplydataBean was set, so check it before calling getUname
     * on the result.
     */
    private ReplydataBean replydata;
    private int type;
    /**
     * The same holds for userdata: reading headimage or uid through it needs a non-null check
     * first.
     */
    private UserdataBean userdata;
    private int vid;
    private String vimg;
    private int vstatus;
    private String vtitle;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQuestionstatus() {
        return questionstatus;
    }

    public void setQuestionstatus(int questionstatus) {
        this.questionstatus = questionstatus;
    }

    public int getQuestiontime() {
        return questiontime;
    }

    public void setQuestiontime(int questiontime) {
        this.questiontime = questiontime;
    }

    public int getQuestionuid() {
        return questionuid;
    }

    public void setQuestionuid(int questionuid) {
        this.questionuid = questionuid;
    }

    public ReplydataBean getReplydata() {
        return replydata;
    }

    public void setReplydata(ReplydataBean replydata) {
        this.replydata = replydata;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserdataBean getUserdata() {
        return userdata;
    }

    public void setUserdata(UserdataBean userdata) {
        this.userdata = userdata;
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

    /**
     * ReplydataBean has one String field and no link to UserdataBean, so the reply name and the
     * poster name are stored independently.
     */
    public static class ReplydataBean implements Serializable {

        private String uname;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }

    /**
     * Same fields as the UserdataBean in GetNoticeListResBean, but a separate class, so an
     * instance of one cannot be assigned to the other.
     */
    public static class UserdataBean implements Serializable {

        private String headimage;
        private int isuper;
        private int sex;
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
