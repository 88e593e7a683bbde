/*
 * Represents a full user profile as one flat mutable object: counts, two forms each of the head
 * image and the cover, personal text fields, speaking restriction data and tag references. Every
 * method only reads or writes a single field, so the class enforces no relation between fields and
 * does no validation. It is Serializable and contains only primitives and Strings, so Java
 * serialization of it needs nothing further.
 */
package com.jaltefen.yoco.beans.getuserinfo;

import java.io.Serializable;

public class GetUserInfoResBean implements Serializable {

    /**
     * All int counts default to 0 when unset and cannot tell an absent value from a real zero.
     */
    private int albumcount;
    private String birthdate;
    private int fanscount;
    private int followcount;
    /**
     * headimage and headimagesrc are separate fields; setting one leaves the other unchanged, so
     * code that updates an avatar must set both if both are read.
     */
    private String headimage;
    private String headimagesrc;
    private String hobby;
    private int isuper;
    /**
     * The phone number is kept as a String, so leading zeros or a plus sign survive.
     */
    private String phone;
    private String place;
    private int sex;
    private String sign;
    /**
     * speakrest is text while speakstatus is an int; nothing here keeps the two consistent.
     */
    private String speakrest;
    private int speakstatus;
    /**
     * tagfolderid and utags are both Strings; this class does not parse any list structure inside
     * utags.
     */
    private String tagfolderid;
    /**
     * ucover and ucoversrc, like the head image pair, are independent fields.
     */
    private String ucover;
    private String ucoversrc;
    /**
     * uid is an int, so ids above 2,147,483,647 would not fit.
     */
    private int uid;
    private String uname;
    private String utags;
    private int zancount;

    public int getAlbumcount() {
        return albumcount;
    }

    public void setAlbumcount(int albumcount) {
        this.albumcount = albumcount;
    }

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

    public String getHeadimagesrc() {
        return headimagesrc;
    }

    public void setHeadimagesrc(String headimagesrc) {
        this.headimagesrc = headimagesrc;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getIsuper() {
        return isuper;
    }

    public void setIsuper(int isuper) {
        this.isuper = isuper;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getSpeakrest() {
        return speakrest;
    }

    public void setSpeakrest(String speakrest) {
        this.speakrest = speakrest;
    }

    public int getSpeakstatus() {
        return speakstatus;
    }

    public void setSpeakstatus(int speakstatus) {
        this.speakstatus = speakstatus;
    }

    public String getTagfolderid() {
        return tagfolderid;
    }

    public void setTagfolderid(String tagfolderid) {
        this.tagfolderid = tagfolderid;
    }

    public String getUcover() {
        return ucover;
    }

    public void setUcover(String ucover) {
        this.ucover = ucover;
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

    public String getUtags() {
        return utags;
    }

    public void setUtags(String utags) {
        this.utags = utags;
    }

    public int getZancount() {
        return zancount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }
}
