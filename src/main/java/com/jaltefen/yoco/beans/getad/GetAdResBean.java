/*
 * Serializable model of the ad response, holding an image key, a link, an int code and a nested
 * set of tab button descriptions. ButtoniconBean groups one TabhomeBean per tab slot. Each
 * TabhomeBean carries a key name, a label, image values for normal, selected and alternate-theme
 * states, and a visibility status. The nested types also implement Serializable, because Java
 * object serialization needs every object reached from a serialized instance to be serializable.
 * The accessors only store and return values.
 */
package com.jaltefen.yoco.beans.getad;

import com.jaltefen.yoco.beans.ResponseBean;

import java.io.Serializable;

/**
 * 广告返回信息
 */
public class GetAdResBean extends ResponseBean implements Serializable {


    /**
     * image : xxxxx
     * url : xxxxx
     * buttonicon : {"tabhome":{"keyname":"tabhome","name":"热门","tabnormal":"xxxxx","tabselected":"xxxxx"},"tabattention":{"keyname":"tabattention","name":"关注","tabnormal":"xxxxx","tabselected":"xxxxx"},"tabmessage":{"keyname":"tabmessage","name":"消息","tabnormal":"xxxxx","tabselected":"xxxxx"},"tabsend":{"keyname":"tabsend","name":"发布","tabnormal":"xxxxx","tabselected":"xxxxx"},"tabmine":{"keyname":"tabmine","name":"我的","tabnormal":"xxxxx","tabselected":"xxxxx"}}
     */

    private String image;//七牛key
    private String url;//图片跳转链接
    /**
     * A plain int with no mapping in its accessors, so it reads 0 until it is set.
     */
    private int appiconcode;
    /**
     * Null until set, so a caller reading any tab must null-check this field first and then the
     * tab field.
     */
    private ButtoniconBean buttonicon;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAppiconcode() {
        return appiconcode;
    }

    public void setAppiconcode(int appiconcode) {
        this.appiconcode = appiconcode;
    }

    public ButtoniconBean getButtonicon() {
        return buttonicon;
    }

    public void setButtonicon(ButtoniconBean buttonicon) {
        this.buttonicon = buttonicon;
    }

    /**
     * Holds seven tab slots, all of the same TabhomeBean type. The sample above lists only five,
     * so tabreload and tabfeedback, like any slot never set, hold null.
     */
    public static class ButtoniconBean implements Serializable {
        /**
         * tabhome : {"keyname":"tabhome","name":"热门","tabnormal":"xxxxx","tabselected":"xxxxx"}
         * tabattention : {"keyname":"tabattention","name":"关注","tabnormal":"xxxxx","tabselected":"xxxxx"}
         * tabmessage : {"keyname":"tabmessage","name":"消息","tabnormal":"xxxxx","tabselected":"xxxxx"}
         * tabsend : {"keyname":"tabsend","name":"发布","tabnormal":"xxxxx","tabselected":"xxxxx"}
         * tabmine : {"keyname":"tabmine","name":"我的","tabnormal":"xxxxx","tabselected":"xxxxx"}
         */

        private TabhomeBean tabhome;
        private TabhomeBean tabattention;
        private TabhomeBean tabmessage;
        private TabhomeBean tabsend;
        private TabhomeBean tabmine;
        /**
         * Absent from the sample above. It holds null until setTabreload is called.
         */
        private TabhomeBean tabreload;
        private TabhomeBean tabfeedback;

        public TabhomeBean getTabhome() {
            return tabhome;
        }

        public void setTabhome(TabhomeBean tabhome) {
            this.tabhome = tabhome;
        }

        public TabhomeBean getTabattention() {
            return tabattention;
        }

        public void setTabattention(TabhomeBean tabattention) {
            this.tabattention = tabattention;
        }

        public TabhomeBean getTabmessage() {
            return tabmessage;
        }

        public void setTabmessage(TabhomeBean tabmessage) {
            this.tabmessage = tabmessage;
        }

        public TabhomeBean getTabsend() {
            return tabsend;
        }

        public void setTabsend(TabhomeBean tabsend) {
            this.tabsend = tabsend;
        }

        public TabhomeBean getTabmine() {
            return tabmine;
        }

        public void setTabmine(TabhomeBean tabmine) {
            this.tabmine = tabmine;
        }

        public TabhomeBean getTabreload() {
            return tabreload;
        }

        public void setTabreload(TabhomeBean tabreload) {
            this.tabreload = tabreload;
        }

        public TabhomeBean getTabfeedback() {
            return tabfeedback;
        }

        public void setTabfeedback(TabhomeBean tabfeedback) {
            this.tabfeedback = tabfeedback;
        }

        /**
         * Every tab slot uses this type, whatever its name. The keyname tells which tab an
         * instance describes; in the sample, the tabattention entry has the keyname tabattention.
         */
        public static class TabhomeBean implements Serializable{
            /**
             * keyname : tabhome
             * name : 热门
             * tabnormal : xxxxx
             * tabselected : xxxxx
             */

            private String keyname;
            private String name;
            private String tabnormal;
            private String tabselected;
            private String tabblacktheme;//点击热门tabbar的时候的tab按钮图片
            private String tabblackthemeselected;//点击热门tabbar的时候的tab选中按钮图片
            /**
             * An int field starts at 0, so a tab whose status is never set counts as hidden under
             * this scheme.
             */
            private int status;//0，不显示 1显示

            public String getKeyname() {
                return keyname;
            }

            public void setKeyname(String keyname) {
                this.keyname = keyname;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTabnormal() {
                return tabnormal;
            }

            public void setTabnormal(String tabnormal) {
                this.tabnormal = tabnormal;
            }

            public String getTabselected() {
                return tabselected;
            }

            public void setTabselected(String tabselected) {
                this.tabselected = tabselected;
            }

            public String getTabblacktheme() {
                return tabblacktheme;
            }

            public void setTabblacktheme(String tabblacktheme) {
                this.tabblacktheme = tabblacktheme;
            }

            public String getTabblackthemeselected() {
                return tabblackthemeselected;
            }

            public void setTabblackthemeselected(String tabblackthemeselected) {
                this.tabblackthemeselected = tabblackthemeselected;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
