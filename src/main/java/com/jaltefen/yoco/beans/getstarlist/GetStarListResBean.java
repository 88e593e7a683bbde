/*
 * Model of one star list entry, holding an id, a name and a cover media record. Its nested
 * CoverdataBean has the same six string fields as the one in GetStarDetailResBean, but it is a
 * separate class. An instance of one therefore cannot be passed where the other is expected, and
 * values must be copied field by field. The accessors store and return values without checks.
 */
package com.jaltefen.yoco.beans.getstarlist;

/**
 * 明星列表返回
 */
public class GetStarListResBean {

    /**
     * starid : 1
     * name : xxxxx
     * coverdata : {"qnkey":"xxxxx","width":"xxxxx","height":"xxxxx","vlength":"xxxxx","format":"xxxxx","iscover":"xxxxx"}
     */

    private int starid;
    private String name;
    /**
     * Null until set. The cover's width, height and vlength are strings, so any numeric use needs
     * parsing.
     */
    private CoverdataBean coverdata;

    public int getStarid() {
        return starid;
    }

    public void setStarid(int starid) {
        this.starid = starid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CoverdataBean getCoverdata() {
        return coverdata;
    }

    public void setCoverdata(CoverdataBean coverdata) {
        this.coverdata = coverdata;
    }

    /**
     * All six fields are strings, and the setters store values as given, with no parsing or
     * validation.
     */
    public static class CoverdataBean {
        /**
         * qnkey : xxxxx
         * width : xxxxx
         * height : xxxxx
         * vlength : xxxxx
         * format : xxxxx
         * iscover : xxxxx
         */

        private String qnkey;
        private String width;
        private String height;
        private String vlength;
        private String format;
        private String iscover;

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

        public String getIscover() {
            return iscover;
        }

        public void setIscover(String iscover) {
            this.iscover = iscover;
        }
    }
}
