/*
 * Serializable model of a pushed message: an outer record with an id, a name, an image string and
 * an int type, plus a nested DataBean holding the detailed fields. Both levels are plain getter
 * and setter pairs with no validation, so an unset int reads as 0 and an unset string reads as
 * null.
 */
package com.jaltefen.yoco.beans.push;

import java.io.Serializable;

public class PushResBean implements Serializable {

    /**
     * The nested payload stays null until setData is called, so a caller chaining getData().getX()
     * must first handle a missing payload.
     */
    private DataBean data;
    private int id;
    private String image;
    private String name;
    private int type;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static and Serializable because the outer bean is Serializable: serializing a PushResBean
     * also writes this object, and Java would throw NotSerializableException if it were not
     * serializable.
     */
    public static class DataBean implements Serializable {

        private String des;
        private String did;
        /**
         * dtype, isshare, operate, pid and status are plain ints, so a value that was never set
         * cannot be told apart from an explicit 0.
         */
        private int dtype;
        private String img;
        private int isshare;
        private String message;
        private int operate;
        private int pid;
        private int status;
        private String title;
        private String url;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public int getDtype() {
            return dtype;
        }

        public void setDtype(int dtype) {
            this.dtype = dtype;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIsshare() {
            return isshare;
        }

        public void setIsshare(int isshare) {
            this.isshare = isshare;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getOperate() {
            return operate;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
