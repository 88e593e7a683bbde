/*
 * Holds a local type option (an id, a name and three image ints) that can also carry a chosen sex
 * and username, filled in through setters.
 */
package com.jaltefen.yoco.beans.newuserdata;

import java.io.Serializable;

public class NewUserDataBean implements Serializable {

    private int type;
    private String typeName;
    private int sex;
    private String username;
    private int imgBigest;
    private int img;
    private int imgBig;

    /**
     * Kept explicitly, because declaring the five-argument constructor removes the implicit
     * no-argument one.
     */
    public NewUserDataBean() {
    }

    /**
     * 本地的类型选项：类型id、名称、小图、列表大图、背景图
     */
    public NewUserDataBean(int type, String typeName, int img, int imgBig, int imgBigest) {
        // The argument order is img, imgBig, imgBigest, which differs from the field order; sex
        // and username are left at 0 and null.
        this.type = type;
        this.typeName = typeName;
        this.img = img;
        this.imgBig = imgBig;
        this.imgBigest = imgBigest;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getImgBigest() {
        return imgBigest;
    }

    public void setImgBigest(int imgBigest) {
        this.imgBigest = imgBigest;
    }
}
