/*
 * Serializable bean for one received comment. It is flat except for a nested MycommentdataBean
 * holding cont, status and vlength. It mixes comment, poster and target fields in one object.
 * Every accessor reads or writes one field, with no checks and no copies.
 */
package com.jaltefen.yoco.beans.getrecivedcomment;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRecivedCommentResBean implements Serializable {

    private String commentcont;
    private int commentid;
    private int commentstatus;
    /**
     * An int stored unconverted as the setter receives it; nothing here formats or interprets it.
     */
    private int commenttime;
    private String headimage;
    /**
     * Declared as ArrayList rather than List, so setImages accepts only ArrayList instances and
     * callers get back the same mutable list. It is null until set, which is distinct from an
     * empty list.
     */
    private ArrayList<String> images;
    private int isuper;
    /**
     * Null until setMycommentdata runs, so check it before calling getCont, getStatus or
     * getVlength.
     */
    private MycommentdataBean mycommentdata;
    /**
     * pid, uid and vid are independent ints, and nothing here enforces any relation among them.
     */
    private int pid;
    private int sex;
    private int type;
    private int uid;
    private String uname;
    private int vid;
    private String vimg;
    /**
     * vlength is a String here and in MycommentdataBean, unlike the int vlength in the home album
     * bean. Numeric use needs parsing, and Integer.parseInt throws on null or non-numeric text.
     */
    private String vlength;
    private String voice;
    /**
     * vstatus and commentstatus are separate ints, set and read independently of each other.
     */
    private int vstatus;
    private String vtitle;

    public String getCommentcont() {
        return commentcont;
    }

    public void setCommentcont(String commentcont) {
        this.commentcont = commentcont;
    }

    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public int getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(int commentstatus) {
        this.commentstatus = commentstatus;
    }

    public int getCommenttime() {
        return commenttime;
    }

    public void setCommenttime(int commenttime) {
        this.commenttime = commenttime;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getIsuper() {
        return isuper;
    }

    public void setIsuper(int isuper) {
        this.isuper = isuper;
    }

    public MycommentdataBean getMycommentdata() {
        return mycommentdata;
    }

    public void setMycommentdata(MycommentdataBean mycommentdata) {
        this.mycommentdata = mycommentdata;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getVlength() {
        return vlength;
    }

    public void setVlength(String vlength) {
        this.vlength = vlength;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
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

    public static class MycommentdataBean implements Serializable {

        private String cont;
        private int status;
        private String vlength;

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVlength() {
            return vlength;
        }

        public void setVlength(String vlength) {
            this.vlength = vlength;
        }
    }
}
