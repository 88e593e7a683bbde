/*
 * Serializable bean in which only the nested DataBean holds values: a gameid, a keyword and a
 * title. The outer class has no fields, and every accessor is a direct read or write of one field.
 */
package com.jaltefen.yoco.beans.gethotkeyword;

import java.io.Serializable;

public class GetHotKeywordResBean implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * A primitive int, so it reads 0 until a value is set.
         */
        private int gameid;
        private String keyword;
        private String title;

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
