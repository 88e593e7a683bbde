/*
 * Models three levels of tag data: DataBean only scopes BusinessdataBean, which holds a name, an
 * image, a folder id and a list of TagdataBean entries, each carrying a single gamename. No method
 * does more than read or write one field. Every nested class is Serializable, so a
 * BusinessdataBean and its tags can be serialized together.
 */
package com.jaltefen.yoco.beans.getsettingusertag;

import java.io.Serializable;
import java.util.List;

public class GetSettingUserTagResBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class BusinessdataBean implements Serializable {

            private String image;
            private String name;
            /**
             * The folder id is kept as a String, unlike the int ids in other beans here.
             */
            private String tagfolderid;
            /**
             * Null until set; the setter stores the given list reference without copying it.
             */
            private List<TagdataBean> tagdata;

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

            public String getTagfolderid() {
                return tagfolderid;
            }

            public void setTagfolderid(String tagfolderid) {
                this.tagfolderid = tagfolderid;
            }

            public List<TagdataBean> getTagdata() {
                return tagdata;
            }

            public void setTagdata(List<TagdataBean> tagdata) {
                this.tagdata = tagdata;
            }

            public static class TagdataBean implements Serializable {

                private String gamename;

                public String getGamename() {
                    return gamename;
                }

                public void setGamename(String gamename) {
                    this.gamename = gamename;
                }
            }
        }
    }
}
