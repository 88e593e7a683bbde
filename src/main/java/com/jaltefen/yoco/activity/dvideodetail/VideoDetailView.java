/*
 * Callbacks a presenter uses to pass loaded videos, errors and end-of-list to the screen.
 */
package com.jaltefen.yoco.activity.dvideodetail;

import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;

import java.util.List;

public interface VideoDetailView {

	void showError(String message);

	void appendVideos(List<VideoInfoBean> beans);

	void showNoMoreData();

}
