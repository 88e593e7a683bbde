/*
 * Wraps a single UserinfoBean holding one user's profile: counts, a follow flag, a cover and
 * personal details. The outer object holds only that reference, so getUserinfo returns null until
 * setUserinfo is called, and callers must null-check before reading nested fields. UserinfoBean is
 * also Serializable, which Java serialization of the outer object requires.
 */
package com.jaltefen.yoco.beans.getuserallinfo;

import java.io.Serializable;

public class GetUserAllInfoResBean implements Serializable {

    /**
     * Stored by reference; the setter neither copies nor validates it.
     */
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public static class UserinfoBean implements Serializable {

        /**
         * The birth date is a String with no parsing here, so whatever format it is given in is
         * kept as is.
         */
        private String birthdate;
        /**
         * Counts default to 0 and are 32-bit ints, so a count of fans, follows or zan above
         * 2,147,483,647 would not fit.
         */
        private int fanscount;
        private int followcount;
        private String headimage;
        /**
         * isfollow and isuper are int flags; this class interprets no particular values.
         */
        private int isfollow;
        private int isuper;
        private String place;
        private int sex;
        private String sign;
        /**
         * Unlike GetUserInfoResBean, this bean has only the ucoversrc form of the cover, not
         * ucover.
         */
        private String ucoversrc;
        private int uid;
        private String uname;
        private int zancount;

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public int getFanscount() {
            return fanscount;
        }

        public void setFanscount(int fanscount) {
            this.fanscount = fanscount;
        }

        public int getFollowcount() {
            return followcount;
        }

        public void setFollowcount(int followcount) {
            this.followcount = followcount;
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

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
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

        public String getUcoversrc() {
            return ucoversrc;
        }

        public void setUcoversrc(String ucoversrc) {
            this.ucoversrc = ucoversrc;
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

        public int getZancount() {
            return zancount;
        }

        public void setZancount(int zancount) {
            this.zancount = zancount;
        }
    }
}
