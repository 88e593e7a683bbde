/*
 * Holds three values, a data string, an image string and an int isshow flag, with plain getters
 * and setters and no logic.
 */
package com.jaltefen.yoco.beans.homeact;

import java.io.Serializable;

public class HomeActResBean implements Serializable {

    private String data;
    private String image;
    /**
     * Defaults to 0 when never set.
     */
    private int isshow;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }
}
