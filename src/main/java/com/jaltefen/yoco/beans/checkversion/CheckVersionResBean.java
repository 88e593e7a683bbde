/*
 * Serializable holder for a version-check reply: four mutable fields with plain getters and
 * setters and no validation.
 */
package com.jaltefen.yoco.beans.checkversion;

import java.io.Serializable;

public class CheckVersionResBean implements Serializable {

    private String apkurl;
    private String description;
    /**
     * Plain int with no values defined here; 0 until set.
     */
    private int status;
    /**
     * Kept as a String, so ordering it against another version is left to the caller.
     */
    private String version;

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
