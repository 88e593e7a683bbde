/*
 * Carries a titled text-and-image item: content text, a game id and name, a title and two lists of
 * image strings, all reached through plain getters and setters on BusinessdataBean. DataBean and
 * the outer class hold no fields and only scope that inner class.
 */
package com.jaltefen.yoco.beans.gettextimage;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTextImageResBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class BusinessdataBean implements Serializable {

            private String cont;
            private String gameid;
            private String gamename;
            /**
             * Declared as ArrayList rather than List, so the stored container is always an
             * ArrayList, which is itself Serializable.
             */
            private ArrayList<String> images;
            /**
             * Nothing here ties imagessrc to images; their sizes and order match only as far as
             * whatever sets them makes them match.
             */
            private ArrayList<String> imagessrc;
            private String title;

            public String getCont() {
                return cont;
            }

            public void setCont(String cont) {
                this.cont = cont;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public ArrayList<String> getImages() {
                return images;
            }

            public void setImages(ArrayList<String> images) {
                this.images = images;
            }

            public ArrayList<String> getImagessrc() {
                return imagessrc;
            }

            public void setImagessrc(ArrayList<String> imagessrc) {
                this.imagessrc = imagessrc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
