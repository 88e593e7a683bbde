/*
 * Neither the outer class nor DataBean has fields; only the nested BusinessdataBean holds data,
 * the two strings ucover and ucoversrc.
 */
package com.jaltefen.yoco.beans.getcoverlist;

import java.io.Serializable;

public class GetCoverListResBean implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Its class names follow the data and businessdata nesting of ResponseBean, but nothing
         * here links the two types.
         */
        public static class BusinessdataBean implements Serializable {

            private String ucover;
            private String ucoversrc;

            public String getUcover() {
                return ucover;
            }

            public void setUcover(String ucover) {
                this.ucover = ucover;
            }

            public String getUcoversrc() {
                return ucoversrc;
            }

            public void setUcoversrc(String ucoversrc) {
                this.ucoversrc = ucoversrc;
            }
        }
    }
}
