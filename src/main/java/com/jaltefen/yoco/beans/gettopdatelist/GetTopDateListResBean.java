/*
 * Holds one pair of a numeric id and a time string inside two levels of scoping classes; only
 * BusinessdataBean has fields.
 */
package com.jaltefen.yoco.beans.gettopdatelist;

import java.io.Serializable;

public class GetTopDateListResBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class BusinessdataBean implements Serializable {

            private int topid;
            /**
             * Kept as a String, so no date parsing or validation happens here.
             */
            private String toptime;

            public int getTopid() {
                return topid;
            }

            public void setTopid(int topid) {
                this.topid = topid;
            }

            public String getToptime() {
                return toptime;
            }

            public void setToptime(String toptime) {
                this.toptime = toptime;
            }
        }
    }
}
