/*
 * The outer class has no fields and only scopes DataBean, the serializable item type holding cont,
 * headimage, uname, vimg and time.
 */
package com.jaltefen.yoco.beans.getaboutmelist;

import java.io.Serializable;

public class GetAboutMeListResBean implements Serializable {

    /**
     * Each DataBean stands alone; nothing here links items or checks that any string field is
     * non-null.
     */
    public static class DataBean implements Serializable {

        private String cont;
        private String headimage;
        /**
         * An int, so 0 until set and never above 2,147,483,647.
         */
        private int time;
        private String uname;
        private String vimg;

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getVimg() {
            return vimg;
        }

        public void setVimg(String vimg) {
            this.vimg = vimg;
        }
    }
}
