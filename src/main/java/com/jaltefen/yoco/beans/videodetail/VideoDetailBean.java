/*
 * Serializable bundle of everything the vertical video detail screen needs to show a list and to
 * fetch more of it. The fields are plain getter and setter pairs with no checks, so keeping
 * position, videoList and the paging values consistent is up to the code that fills the bean.
 */
package com.jaltefen.yoco.beans.videodetail;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频详情页（上下滑动播放）的参数：当前列表、位置，以及加载更多时请求用的分页和参数
 */
public class VideoDetailBean implements Serializable {

    /**
     * Stored by reference, not copied: changes made to the list after setVideoList are visible
     * through getVideoList. When the bean is serialized, the list and every element in it are
     * serialized too.
     */
    private List<VideoInfoBean> videoList;
    /**
     * Expected to be an index into videoList, but nothing here checks it against the list size.
     */
    private int position;
    private int page;
    private int limit;
    private long marktime;
    private boolean loadMore;
    private int vtype;
    private String params;
    private String params1;
    private String params2;
    /**
     * The property name follows the field spelling as it stands, so its accessors are
     * isShwoComment and setShwoComment.
     */
    private boolean shwoComment;

    public List<VideoInfoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoInfoBean> videoList) {
        this.videoList = videoList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getMarktime() {
        return marktime;
    }

    public void setMarktime(long marktime) {
        this.marktime = marktime;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams1() {
        return params1;
    }

    public void setParams1(String params1) {
        this.params1 = params1;
    }

    public String getParams2() {
        return params2;
    }

    public void setParams2(String params2) {
        this.params2 = params2;
    }

    public boolean isShwoComment() {
        return shwoComment;
    }

    public void setShwoComment(boolean shwoComment) {
        this.shwoComment = shwoComment;
    }
}
