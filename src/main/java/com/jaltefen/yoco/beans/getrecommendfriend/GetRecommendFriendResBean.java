/*
 * Holds one recommended user's profile summary plus that user's video list as a plain mutable
 * value object with no logic. The outer class carries no state and only scopes DataBean, which
 * callers use through paired getters and setters. Both classes implement Serializable, so Java
 * serialization of a DataBean also needs the stored list and its VideoInfoBean elements to be
 * serializable.
 */
package com.jaltefen.yoco.beans.getrecommendfriend;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.io.Serializable;
import java.util.List;

public class GetRecommendFriendResBean implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Counts are 32-bit ints and default to 0 when never set, which reads the same as a real
         * zero.
         */
        private int fanscount;
        private String headimage;
        /**
         * Flags such as isfollow and isuper are ints rather than booleans; no particular values
         * are defined here, and an unset flag stays 0.
         */
        private int isfollow;
        private int isuper;
        private int playcount;
        private int sex;
        private String sign;
        private int uid;
        private String uname;
        private String vico;
        private int videocount;
        /**
         * Null until set; the list is kept by reference, so changes made through the caller's list
         * after setVideoinfo show up through getVideoinfo.
         */
        private List<VideoInfoBean> videoinfo;
        private int vlength;
        private int vlist;

        public int getFanscount() {
            return fanscount;
        }

        public void setFanscount(int fanscount) {
            this.fanscount = fanscount;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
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

        public String getVico() {
            return vico;
        }

        public void setVico(String vico) {
            this.vico = vico;
        }

        public int getVideocount() {
            return videocount;
        }

        public void setVideocount(int videocount) {
            this.videocount = videocount;
        }

        public List<VideoInfoBean> getVideoinfo() {
            return videoinfo;
        }

        public void setVideoinfo(List<VideoInfoBean> videoinfo) {
            this.videoinfo = videoinfo;
        }

        public int getVlength() {
            return vlength;
        }

        public void setVlength(int vlength) {
            this.vlength = vlength;
        }

        public int getVlist() {
            return vlist;
        }

        public void setVlist(int vlist) {
            this.vlist = vlist;
        }
    }
}
