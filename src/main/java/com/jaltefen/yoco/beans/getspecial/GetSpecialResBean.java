/*
 * Holds a name, a post count and a CoverDataBean reference as a flat mutable object with plain
 * accessors.
 */
package com.jaltefen.yoco.beans.getspecial;

import com.jaltefen.yoco.beans.CoverDataBean;

import java.io.Serializable;

public class GetSpecialResBean implements Serializable {

    /**
     * Null until set; the setter keeps the given reference.
     */
    private CoverDataBean coverdata;
    private String name;
    /**
     * Defaults to 0; as an int it cannot exceed 2,147,483,647.
     */
    private int postcount;

    public CoverDataBean getCoverdata() {
        return coverdata;
    }

    public void setCoverdata(CoverDataBean coverdata) {
        this.coverdata = coverdata;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPostcount() {
        return postcount;
    }

    public void setPostcount(int postcount) {
        this.postcount = postcount;
    }
}
