/*
 * Carries one user's account state as a flat mutable object: profile text, image pairs, counts,
 * ids, a userkey and tag references. Each method reads or writes a single field with no
 * validation, so nothing ties related fields together. It is Serializable and holds only
 * primitives and Strings, so Java serialization needs no other type to cooperate.
 */
package com.jaltefen.yoco.beans.login;

import java.io.Serializable;

public class LoginResBean implements Serializable {

    private String birthdate;
    private String headimage;
    /**
     * headimagesrc and ucoversrc sit beside headimage and ucover; each of the four is set on its
     * own.
     */
    private String headimagesrc;
    private String hobby;
    /**
     * invitercount and zancount are ints that default to 0, so an unset count reads the same as a
     * real zero.
     */
    private int invitercount;
    private int isuper;
    private String phone;
    private String place;
    private int sex;
    /**
     * showid and uid are separate int fields; setting one does not change the other.
     */
    private int showid;
    private String sign;
    private String tagfolderid;
    private String ucover;
    private String ucoversrc;
    private int uid;
    /**
     * userkey is kept as a plain String and returned as is; nothing here copies, masks or clears
     * it.
     */
    private String userkey;
    /**
     * This bean names the field username, while the other user beans here use uname, so mapping
     * code must use the matching accessor.
     */
    private String username;
    private String utags;
    private int zancount;

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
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

    public int getInvitercount() {
        return invitercount;
    }

    public void setInvitercount(int invitercount) {
        this.invitercount = invitercount;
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

    public int getShowid() {
        return showid;
    }

    public void setShowid(int showid) {
        this.showid = showid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
