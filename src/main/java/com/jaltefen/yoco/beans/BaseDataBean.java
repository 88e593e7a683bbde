/*
 * Serializable holder for one media item's metadata: two key strings, a cover flag, width, height,
 * length and format, all kept as strings, plus one boolean flag. Setters store values as given,
 * with no parsing or checks, so callers must convert the numeric fields and handle null
 * themselves.
 */
package com.jaltefen.yoco.beans;

import java.io.Serializable;

public class BaseDataBean implements Serializable {
    private String qnUploadKey;//七牛上传返回的key
    private String iscover;
    private String qnkey;
    private String width;
    private String height;
    private String vlength;
    private String format;
    /**
     * Defaults to false. The accessor pair is named isFormJG and setFormJG, which drops the "is"
     * that the field name begins with.
     */
    private boolean isFormJG;

    public String getQnUploadKey() {
        return qnUploadKey;
    }

    public void setQnUploadKey(String qnUploadKey) {
        this.qnUploadKey = qnUploadKey;
    }

    public String getIscover() {
        return iscover;
    }

    public void setIscover(String iscover) {
        this.iscover = iscover;
    }

    public String getQnkey() {
        return qnkey;
    }

    public void setQnkey(String qnkey) {
        this.qnkey = qnkey;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getVlength() {
        return vlength;
    }

    public void setVlength(String vlength) {
        this.vlength = vlength;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isFormJG() {
        return isFormJG;
    }

    public void setFormJG(boolean formJG) {
        isFormJG = formJG;
    }
}
