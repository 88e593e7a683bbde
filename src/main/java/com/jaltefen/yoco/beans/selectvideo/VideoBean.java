/*
 * Serializable record of a video's file path, its thumbnail path and an int duration; the unit of
 * duration is not fixed here, so readers must use the unit the setter's caller used.
 */
package com.jaltefen.yoco.beans.selectvideo;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private String path;
    private String thumbPath;
    private int duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
