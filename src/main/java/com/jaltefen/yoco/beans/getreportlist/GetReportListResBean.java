/*
 * Describes one selectable entry in a list of report options: an id, a display title and a checked
 * flag, each with a getter and setter and no further logic.
 */
package com.jaltefen.yoco.beans.getreportlist;

import java.io.Serializable;

public class GetReportListResBean implements Serializable {

    public static class DataBean implements Serializable {

        private int reportid;
        private String title;
        /**
         * Defaults to false until setChecked runs.
         */
        private boolean checked;

        public int getReportid() {
            return reportid;
        }

        public void setReportid(int reportid) {
            this.reportid = reportid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
