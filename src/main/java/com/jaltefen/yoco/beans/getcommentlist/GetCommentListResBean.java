/*
 * Response bean for a comment list: the JSON data array becomes DataBean top-level comments, and
 * each of them may hold a childdata list of ChilddataBean replies. Replies carry no childdata of
 * their own, so nesting stops at two levels. Besides the parsed fields, DataBean keeps currentPage
 * and canloadmore, which start at 1 and true and change only when their setters are called or the
 * JSON carries those keys. Every other member is a plain getter or setter with no checks.
 */
package com.jaltefen.yoco.beans.getcommentlist;

import com.alibaba.fastjson.annotation.JSONField;
import com.jaltefen.yoco.beans.ResponseBean;

import java.util.ArrayList;
import java.util.List;

public class GetCommentListResBean extends ResponseBean {
    private static final long serialVersionUID = 1L;

    /**
     * commentid : 12652
     * cont : 啊啊啊
     * ismycomment : 0
     * time : 1452587605
     * commentzancount : 0
     * iscommentzan : 0
     * uid : 68
     * uname :
     * headimage :
     * ischildcomment : 0
     * isuper : 0
     * isdisplaychilddata : 1
     * childdatacount : 4
     * voice :
     * images : []
     * imagessize : 150,1334#183,640
     * childdata : []
     */
    @JSONField(name = "data")
    private List<DataBean> dataX;

    public List<DataBean> getDataX() {
        return dataX;
    }

    public void setDataX(List<DataBean> dataX) {
        this.dataX = dataX;
    }

    /**
     * One top-level comment: author fields uid, uname, headimage and sex, content in cont, voice,
     * vlength, images and imagessize, int flags such as ismycomment, iscommentzan, isfollow and
     * istop, plus replies in childdata.
     */
    public static class DataBean {
        private int commentid;
        private String cont;
        private int ismycomment;
        /**
         * Held as long here, unlike the int time in the collection beans; the sample 1452587605
         * fits either type.
         */
        private long time;
        private int commentzancount;
        private int iscommentzan;
        private int uid;
        private String uname;
        private String headimage;
        /**
         * The sample gives 0 for this top-level entry; ChilddataBean has no such field.
         */
        private int ischildcomment;
        private int isuper;
        private int sex;
        /**
         * A String, not a number, so any arithmetic on it needs parsing first.
         */
        private String vlength;
        private int isfollow;
        private int istop;

        /**
         * Int flag set to 1 in the sample, next to childdatacount 4 and an empty childdata.
         */
        private int isdisplaychilddata;
        /**
         * The sample has childdatacount 4 while childdata is empty, so this count need not equal
         * childdata.size().
         */
        private int childdatacount;
        private String voice;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and
         * parsing must build one.
         */
        private ArrayList<String> images;
        /**
         * In the sample it holds two entries split by '#', each two numbers split by ',' (150,1334
         * and 183,640), while images is empty, so its entry count need not match images.
         */
        private String imagessize;
        /**
         * Null when the JSON lacks childdata; an empty array, as in the sample, parses to an empty
         * list instead.
         */
        private List<ChilddataBean> childdata;
        /**
         * Not from the server: the next page of replies to ask for, and whether more are left.
         */
        private int currentPage = 1;
        private boolean canloadmore = true;


        public int getCommentid() {
            return commentid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public int getIsmycomment() {
            return ismycomment;
        }

        public void setIsmycomment(int ismycomment) {
            this.ismycomment = ismycomment;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getCommentzancount() {
            return commentzancount;
        }

        public void setCommentzancount(int commentzancount) {
            this.commentzancount = commentzancount;
        }

        public int getIscommentzan() {
            return iscommentzan;
        }

        public void setIscommentzan(int iscommentzan) {
            this.iscommentzan = iscommentzan;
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

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getIschildcomment() {
            return ischildcomment;
        }

        public void setIschildcomment(int ischildcomment) {
            this.ischildcomment = ischildcomment;
        }

        public int getIsuper() {
            return isuper;
        }

        public void setIsuper(int isuper) {
            this.isuper = isuper;
        }

        public int getIsdisplaychilddata() {
            return isdisplaychilddata;
        }

        public void setIsdisplaychilddata(int isdisplaychilddata) {
            this.isdisplaychilddata = isdisplaychilddata;
        }

        public int getChilddatacount() {
            return childdatacount;
        }

        public void setChilddatacount(int childdatacount) {
            this.childdatacount = childdatacount;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public String getImagessize() {
            return imagessize;
        }

        public void setImagessize(String imagessize) {
            this.imagessize = imagessize;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getVlength() {
            return vlength;
        }

        public void setVlength(String vlength) {
            this.vlength = vlength;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public int getIstop() {
            return istop;
        }

        public void setIstop(int istop) {
            this.istop = istop;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds replies changes this
         * bean's list.
         */
        public List<ChilddataBean> getChilddata() {
            return childdata;
        }

        public void setChilddata(List<ChilddataBean> childdata) {
            this.childdata = childdata;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Stores any int as given; nothing here checks it against 1 or childdatacount.
         */
        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setCanloadmore(boolean canloadmore) {
            this.canloadmore = canloadmore;
        }

        /**
         * One reply under a comment; it mirrors DataBean's author and content fields but has no
         * childdata, ischildcomment, isfollow, istop or paging state, and adds the replayuid and
         * replayuname pair.
         */
        public static class ChilddataBean {
            private int commentid;
            private String cont;
            private int ismycomment;
            /**
             * long like DataBean.time, so both levels hold time values in one type.
             */
            private long time;
            private int commentzancount;
            private int iscommentzan;
            private int uid;
            private String uname;
            private String headimage;
            private int isuper;
            /**
             * Int id paired with replayuname below, in the same shape as uid and uname.
             */
            private int replayuid;
            private String replayuname;
            private String voice;
            /**
             * ArrayList, same as DataBean.images; the setter accepts only that class.
             */
            private ArrayList<String> images;
            private String imagessize;
            private int sex;
            private String vlength;

            public int getCommentid() {
                return commentid;
            }

            public void setCommentid(int commentid) {
                this.commentid = commentid;
            }

            public String getCont() {
                return cont;
            }

            public void setCont(String cont) {
                this.cont = cont;
            }

            public int getIsmycomment() {
                return ismycomment;
            }

            public void setIsmycomment(int ismycomment) {
                this.ismycomment = ismycomment;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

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

            public int getIscommentzan() {
                return iscommentzan;
            }

            public void setIscommentzan(int iscommentzan) {
                this.iscommentzan = iscommentzan;
            }

            public int getCommentzancount() {
                return commentzancount;
            }

            public void setCommentzancount(int commentzancount) {
                this.commentzancount = commentzancount;
            }

            public int getReplayuid() {
                return replayuid;
            }

            public void setReplayuid(int replayuid) {
                this.replayuid = replayuid;
            }

            public String getReplayuname() {
                return replayuname;
            }

            public void setReplayuname(String replayuname) {
                this.replayuname = replayuname;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public ArrayList<String> getImages() {
                return images;
            }

            public void setImages(ArrayList<String> images) {
                this.images = images;
            }

            public String getImagessize() {
                return imagessize;
            }

            public void setImagessize(String imagessize) {
                this.imagessize = imagessize;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getVlength() {
                return vlength;
            }

            public void setVlength(String vlength) {
                this.vlength = vlength;
            }
        }
    }

}
