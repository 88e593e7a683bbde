/*
 * Fetches successive pages of video items for the detail screen and hands them to a
 * VideoDetailView. The endpoint and filter fields depend on the bean's vtype, while page and limit
 * start from the bean. The page advances only after a non-empty result. getParams() must run
 * before each post because it sets urlCode as a side effect, and the isRequest flag stops a second
 * loadMore() from starting while one is in flight.
 */
package com.jaltefen.yoco.activity.dvideodetail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.widgets.toast.ToastManager;

import java.util.List;

import org.json.JSONObject;

public class VideoDetailPresenter extends BasePresenter {

	private Context context;

	private VideoDetailView videoDetailView;

	/**
	 * Written by getParams(). It is empty until the first call and left unchanged when vtype
	 * matches no case.
	 */
	private String urlCode = "";

	private int currentPage;//默认页
	private int limit;//默认条数

	private VideoDetailBean videoDetailBean;

	/**
	 * Set when a request starts and reset on every callback path, so loadMore() calls made in
	 * between are ignored rather than queued.
	 */
	private boolean isRequest = false;

	public VideoDetailPresenter(Context context, VideoDetailBean bean, VideoDetailView videoDetailView) {
		this.context = context;
		this.videoDetailView = videoDetailView;
		videoDetailBean = bean;
		currentPage = videoDetailBean.getPage();
		limit = videoDetailBean.getLimit();
	}

	/**
	 * Builds the request body for the current vtype. For example, vtype 3 gives urlCode search,
	 * keywords from getParams() and an integer type of 2, while vtype 0 adds type and tagid only
	 * when params1 and params2 are non-empty. page and limit are added after the switch unless a
	 * put throws first.
	 */
	private JSONObject getParams() {
		JSONObject jsonObject = new JSONObject();

		try {
			switch (videoDetailBean.getVtype()) {
				case 0:
					urlCode = "getGameVideoList";
					jsonObject.put("gameid", "" + videoDetailBean.getParams());
					if (!TextUtils.isEmpty(videoDetailBean.getParams1()))
						jsonObject.put("type", "" + videoDetailBean.getParams1());
					if (!TextUtils.isEmpty(videoDetailBean.getParams2()))
						jsonObject.put("tagid", "" + videoDetailBean.getParams2());
					break;
				case 1:
					urlCode = "getUserPostList";
					jsonObject.put("uid", "" + videoDetailBean.getParams());
					break;
				case 2:
					urlCode = "getAlbumVideoList";
					jsonObject.put("albumid", "" + videoDetailBean.getParams());
					break;
				case 3:
					urlCode = "search";
					jsonObject.put("keywords", "" + videoDetailBean.getParams());
					jsonObject.put("type", 2);
					break;
				case 4:
					urlCode = "getBrowseHistory";
					break;
				case 5://游戏专区
					urlCode = "getConfigGameVideoList";
					jsonObject.put("gameid", "" + videoDetailBean.getParams());
					jsonObject.put("configid", "" + videoDetailBean.getParams1());
					jsonObject.put("type", "" + videoDetailBean.getParams2());
					break;
				case 6://图文
					urlCode = "getTextImgDetail";
					jsonObject.put("vid", "" + videoDetailBean.getParams());
					jsonObject.put("type", "1");
					break;
				// An unknown vtype only shows a toast. urlCode keeps its previous value and the
				// body still gets its paging fields.
				default:
					ToastManager.getInstance().show(context, "参数错误");
					break;
			}
			//marktime如果存在 加这个参数
			if (0L != videoDetailBean.getMarktime()) {
				jsonObject.put("marktime", videoDetailBean.getMarktime());
			}
			jsonObject.put("page", currentPage);
			jsonObject.put("limit", limit);
		} catch (Exception e) {
			isRequest = false;
			e.printStackTrace();
			videoDetailView.showError("参数异常");
		}
		return jsonObject;
	}

	/**
	 * 加载更多
	 */
	public void loadMore() {
		if(!isRequest){
			isRequest = true;
			JSONObject jsonObject = getParams();
			RequestManager.getInstance().post(context, urlCode, urlCode, jsonObject, new RequestCallback() {
				@Override public void onRequestSuccess(ResponseBean responseBean) {
					// Example with limit 10: 10 items are appended and advance the page. 7 items
					// are appended, advance the page and show the end of the list. A null or empty
					// result shows the end without advancing.
					List<VideoInfoBean> videoInfoBeans = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
					if (videoInfoBeans != null && videoInfoBeans.size() > 0) {
						currentPage++;
						videoDetailView.appendVideos(videoInfoBeans);
						if (videoInfoBeans.size() < limit) {
							videoDetailView.showNoMoreData();
						}
					} else {
						videoDetailView.showNoMoreData();
					}
					isRequest = false;
				}

				@Override public void onRequestError(int errorCode, String errorMsg) {
					isRequest = false;
					videoDetailView.showError("" + errorMsg);
				}

				@Override public void onRequestFailed() {
					isRequest = false;
					videoDetailView.showError("网络异常");
				}
			});
		}

	}
}
