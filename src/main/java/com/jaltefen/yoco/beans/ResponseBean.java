/*
 * Plain serializable holder for the response envelope; all three levels are mutable beans whose
 * getters return the stored objects themselves, and no field starts with anything but Java's 0 or
 * null.
 */
package com.jaltefen.yoco.beans;

import java.io.Serializable;

/**
 * 服务器返回数据的外层结构：{"code":0,"msg":"","data":{"businessdata":"...","extramessage":{"marktime":0}}}
 * code 为0表示成功；businessdata 是业务数据的JSON字符串，由调用方再解析
 */
public class ResponseBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until set, so check getData() before calling getBusinessdata() or getExtramessage() on
     * it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Kept as a raw String, so this envelope depends on no payload type.
         */
        private String businessdata;
        private ExtramessageBean extramessage;

        public String getBusinessdata() {
            return businessdata;
        }

        public void setBusinessdata(String businessdata) {
            this.businessdata = businessdata;
        }

        public ExtramessageBean getExtramessage() {
            return extramessage;
        }

        public void setExtramessage(ExtramessageBean extramessage) {
            this.extramessage = extramessage;
        }
    }

    public static class ExtramessageBean implements Serializable {

        /**
         * 分页标记
         */
        private long marktime;

        public long getMarktime() {
            return marktime;
        }

        public void setMarktime(long marktime) {
            this.marktime = marktime;
        }
    }
}
