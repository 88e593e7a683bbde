/*
 * Serializable bean for one notice entry. It holds createtime and isfollow as top-level ints, plus
 * a nested UserdataBean with headimage, isuper, sex, uid and uname. Each accessor reads or writes
 * one field without validation.
 */
package com.jaltefen.yoco.beans.getnoticelist;

import java.io.Serializable;

public class GetNoticeListResBean implements Serializable {

    /**
     * A 32-bit int that holds whatever number the setter receives. This class fixes neither its
     * unit nor its origin.
     */
    private int createtime;
    private int isfollow;
    /**
     * Null until setUserdata is called, so check it before reading any user field.
     */
    private UserdataBean userdata;

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public UserdataBean getUserdata() {
        return userdata;
    }

    public void setUserdata(UserdataBean userdata) {
        this.userdata = userdata;
    }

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
