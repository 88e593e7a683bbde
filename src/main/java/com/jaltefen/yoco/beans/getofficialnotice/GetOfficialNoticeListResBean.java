/*
 * Serializable bean whose only data lives in the nested DataBean: description, image, title and
 * url as Strings, plus an int time. The outer class has no fields, and the accessors do nothing
 * but store or return one field.
 */
package com.jaltefen.yoco.beans.getofficialnotice;

import java.io.Serializable;

public class GetOfficialNoticeListResBean implements Serializable {

    public static class DataBean implements Serializable {

        private String description;
        private String image;
        /**
         * time is a primitive int, so an unset value reads 0 rather than null and cannot be told
         * apart from a real 0.
         */
        private int time;
        private String title;
        private String url;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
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
