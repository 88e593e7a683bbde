/*
 * Response bean for the default search word, adding a keyword string and an int search count to
 * the fields of ResponseBean.
 */
package com.jaltefen.yoco.beans.getsearchworddefault;

import com.jaltefen.yoco.beans.ResponseBean;

public class GetSearchWordDefaultResBean extends ResponseBean {

    private String keywords;
    private int searchcount;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getSearchcount() {
        return searchcount;
    }

    public void setSearchcount(int searchcount) {
        this.searchcount = searchcount;
    }
}
