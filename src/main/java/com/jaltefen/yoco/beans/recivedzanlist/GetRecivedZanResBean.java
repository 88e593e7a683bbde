/*
 * Serializable page of a paginated list: current_page and last_page, plus the entries as DataBean
 * items, each holding a head image, a user name, a vimg string and an int time.
 */
package com.jaltefen.yoco.beans.recivedzanlist;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GetRecivedZanResBean implements Serializable {

    /**
     * Nothing here ties current_page to last_page; both read 0 when they are absent.
     */
    private int current_page;
    private int last_page;
    @JSONField(name = "data")
    private List<DataBean> dataX;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<DataBean> getDataX() {
        return dataX;
    }

    public void setDataX(List<DataBean> dataX) {
        this.dataX = dataX;
    }

    public static class DataBean implements Serializable {

        private String headimage;
        private int time;
        private String uname;
        private String vimg;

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
