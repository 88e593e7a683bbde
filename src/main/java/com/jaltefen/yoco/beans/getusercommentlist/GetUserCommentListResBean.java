/*
 * Holds one comment record as plain private fields, each with a public getter and setter, plus a
 * nested ReplaydataBean that carries a uid and uname pair. No method computes anything: every
 * getter returns its field as last set. Unset numbers read as 0, and unset strings, lists and the
 * nested bean read as null. The two list fields keep whatever reference a caller passes in.
 */
package com.jaltefen.yoco.beans.getusercommentlist;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so instances come from the default constructor and are filled only
 * through the setters.
 */
public class GetUserCommentListResBean {
    //语音路径
    private String voice;
    //图片尺寸
    private String imagessize;
    /**
     * Stored as an int, so a value above Integer.MAX_VALUE cannot be held here; nothing converts
     * or checks it.
     */
    private int commenttime;
    private String headimage;
    private String uname;
    private int vstatus;
    private int sex;
    /**
     * Null until setReplaydata is called, so a caller reading getReplaydata().getUid() must check
     * for null first.
     */
    private ReplaydataBean replaydata;
    private int commentstatus;
    private int vdeletetime;
    private int pid;
    private int isuper;
    private int type;
    private String vtitle;
    private int firstid;
    private int vid;
    private int uid;

      /**
       * Kept as a String, unlike the numeric fields around it, so no parsing happens here and any
       * text is accepted.
       */
      private String vlength;


    private int commentid;
    private String commentcont;
    private String vimg;
    private String cont;

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getImagessize() {
        return imagessize;
    }

    public void setImagessize(String imagessize) {
        this.imagessize = imagessize;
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

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getVstatus() {
        return vstatus;
    }

    public void setVstatus(int vstatus) {
        this.vstatus = vstatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public ReplaydataBean getReplaydata() {
        return replaydata;
    }

    public void setReplaydata(ReplaydataBean replaydata) {
        this.replaydata = replaydata;
    }

    public int getCommentstatus() {
        return commentstatus;
    }

    public void setCommentstatus(int commentstatus) {
        this.commentstatus = commentstatus;
    }

    public int getVdeletetime() {
        return vdeletetime;
    }

    public void setVdeletetime(int vdeletetime) {
        this.vdeletetime = vdeletetime;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsuper() {
        return isuper;
    }

    public void setIsuper(int isuper) {
        this.isuper = isuper;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVtitle() {
        return vtitle;
    }

    public void setVtitle(String vtitle) {
        this.vtitle = vtitle;
    }

    public int getFirstid() {
        return firstid;
    }

    public void setFirstid(int firstid) {
        this.firstid = firstid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getVlength() {
        return vlength;
    }

    public void setVlength(String vlength) {
        this.vlength = vlength;
    }

    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public String getCommentcont() {
        return commentcont;
    }

    public void setCommentcont(String commentcont) {
        this.commentcont = commentcont;
    }

    public String getVimg() {
        return vimg;
    }

    public void setVimg(String vimg) {
        this.vimg = vimg;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean's
     * contents.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Keeps the passed reference rather than a copy; passing null makes getImages return null.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * Declared as List while images is ArrayList, so setVimages accepts any List implementation
     * and setImages accepts only an ArrayList.
     */
    public List<String> getVimages() {
        return vimages;
    }

    public void setVimages(List<String> vimages) {
        this.vimages = vimages;
    }

    /**
     * Declared after the accessors that use them; Java fields are visible throughout the class
     * regardless of where they are declared.
     */
    private ArrayList<String> images ;
    private List<String> vimages;

    /**
     * Static, so it holds no reference to an enclosing GetUserCommentListResBean and can be built
     * on its own; its fields default to 0 and null.
     */
    public static class ReplaydataBean {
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

        private int uid;
        private String uname;
    }
}
