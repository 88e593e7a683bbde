/*
 * Model of a star detail response, holding an id, a name, a cover media entry, a content block and
 * two int values, zancount and iszan. CoverdataBean repeats the six string fields of BaseDataBean
 * as a class of its own. ContBean's image list uses BaseDataBean itself, and its personinfo list
 * reuses VideoInfoBean.ImgtextcontBean for key/content pairs. None of these classes implement
 * Serializable, unlike the ad response beans. The accessors store and return references without
 * checks or copies, so a change a caller makes to a returned list shows up in the bean.
 */
package com.jaltefen.yoco.beans.getstardetail;

import com.jaltefen.yoco.beans.BaseDataBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class GetStarDetailResBean {
    private int starid;
    private String name;
    /**
     * Uses the nested CoverdataBean and not BaseDataBean, so this cover has no qnUploadKey and no
     * isFormJG flag.
     */
    private CoverdataBean coverdata;
    private ContBean cont;
    private int zancount;
    private int iszan;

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

    public ContBean getCont() {
        return cont;
    }

    public void setCont(ContBean cont) {
        this.cont = cont;
    }

    public int getZancount() {
        return zancount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    /**
     * The sample shows width, height and vlength as numeric text, but they are stored as strings.
     * Callers must parse them, and Integer.parseInt throws NumberFormatException on empty or
     * non-numeric text.
     */
    public static class CoverdataBean {
        /**
         * qnkey : xxxxx
         * width : 720
         * height : 1280
         * vlength : 2312
         * format : mp4
         * iscover : 1
         */

        private String qnkey;
        private String width;
        private String height;
        private String vlength;
        private String format;
        /**
         * A string flag; the sample holds "1" here, so compare it as text and not as a boolean.
         */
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

    /**
     * Groups the description text, two string tag lists, the personinfo entries and the image
     * list. Each list is null until set.
     */
    public static class ContBean {
        /**
         * des : xxxxx
         * imagesdata : [{"qnkey":"xxxxx","width":"","height":"","vlength":"","format":"","iscover":""},{"qnkey":"xxxxx","width":"","height":"","vlength":"","format":"png","iscover":""},{"qnkey":"xxxxx","width":"","height":"","vlength":"","format":"png","iscover":""}]
         * styletag : ["时尚","个性","古灵精怪","吃货"]
         * wintag : ["女神","人群中心","潮流引领","潮流外交大使"]
         * personinfo : [{"keyname":"name","cont":"xxxxx"},{"keyname":"sex","cont":"girl"},{"keyname":"star","cont":"星座"},{"keyname":"eat","cont":"吃货"},{"keyname":"costumes","cont":"古典"},{"keyname":"feel","cont":"情感"},{"keyname":"other","cont":"其他"}]
         */

        private String des;
        private List<String> styletag;
        private List<String> wintag;
        /**
         * Each entry pairs a keyname, such as sex or star in the sample, with its cont value. The
         * element type comes from VideoInfoBean.
         */
        private List<VideoInfoBean.ImgtextcontBean> personinfo;
        /**
         * Declared as ArrayList and not as List, so the setter accepts only an ArrayList. Sample
         * entries leave width, height, vlength and sometimes format empty, so readers must allow
         * empty strings.
         */
        private ArrayList<BaseDataBean> imagesdata;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public ArrayList<BaseDataBean> getImagesdata() {
            return imagesdata;
        }

        public void setImagesdata(ArrayList<BaseDataBean> imagesdata) {
            this.imagesdata = imagesdata;
        }

        public List<String> getStyletag() {
            return styletag;
        }

        public void setStyletag(List<String> styletag) {
            this.styletag = styletag;
        }

        public List<String> getWintag() {
            return wintag;
        }

        public void setWintag(List<String> wintag) {
            this.wintag = wintag;
        }

        public List<VideoInfoBean.ImgtextcontBean> getPersoninfo() {
            return personinfo;
        }

        public void setPersoninfo(List<VideoInfoBean.ImgtextcontBean> personinfo) {
            this.personinfo = personinfo;
        }
    }
}
