/*
 * Serializable holder whose six fields sit on the class itself, with no nested DataBean, unlike
 * GetFansListResBean; one instance holds one set of values.
 */
package com.jaltefen.yoco.beans.getchatterslist;

import java.io.Serializable;

public class GetChattersListResBean implements Serializable {

    private String headimage;
    /**
     * isuper and sex are raw ints with no values fixed here; both read 0 until set.
     */
    private int isuper;
    private int sex;
    private String sign;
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
}
