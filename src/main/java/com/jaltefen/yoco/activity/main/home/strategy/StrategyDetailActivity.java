/*
 * Lists the videos for one tag that the launching intent passes under "data", loading them a page
 * at a time with getHomeList requests keyed by the tag's gameglid. Successful pages are appended
 * to videoList, which HomeVideoPlayHelper plays inside the recycler view. The activity forwards
 * resume, pause, destroy, activity results, configuration changes and back presses to that helper.
 * page holds the next page to ask for and rises only after a non-empty reply, so errors and
 * retries repeat the same request.
 */
package com.jaltefen.yoco.activity.main.home.strategy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.main.home.HomeVideoPlayHelper;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StrategyDetailActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    private Context context;

    /**
     * Next page to request, starting at 1. Page 1 also marks a first load, where failures replace
     * the screen instead of showing a toast.
     */
    private int page = 1;
    /**
     * A reply with fewer items than this ends paging.
     */
    private final int pageSize = 10;

    /**
     * The same list object is handed to the video helper, then cleared and refilled in place.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();
    private HomeVideoPlayHelper videoController;

    private GetGameTabResBean.TagdataBean tagData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_browse_history);
        ButterKnife.bind(this);

        context = this;
        MyApplication.getInstance().addActivity(this);

        // Needs a TagdataBean under "data". Without extras, getExtras returns null and this line
        // throws a NullPointerException.
        tagData = (GetGameTabResBean.TagdataBean) getIntent().getExtras().getSerializable("data");
        setTitleText(tagData.getName() + "\u653b\u7565");

        // The list and the video helper are set up before the first request, because its reply
        // writes to both.
        initList();
        loadVideoPage();
        // A retry restarts from page 1 through onRefresh.
        setReloadListener(StrategyDetailRefresher.create(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoController != null) {
            videoController.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoController != null) {
            videoController.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoController != null) {
            videoController.stop();
        }
    }

    public void reloadData() {
        onRefresh();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Both gestures start off; load-more is switched on only after a full page arrives.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLoadingListener(this);
        videoController = new HomeVideoPlayHelper(recyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, Bundle operation) {
                StrategyDetailActivity.this.startActivityForResult(intent, requestCode, operation);
            }

            @Override
            public boolean canAutoPlay() {
                // Autoplay is allowed only while the base class reports the activity as in the
                // foreground.
                return StrategyDetailActivity.super.isForeground();
            }
        });

        videoController.setVideos(videoList);
    }

    /**
     * 处理页面返回之后的播放记录
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        videoController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoController.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // back first leaves a full-screen video
        if (videoController.canGoBack()) {
            super.onBackPressed();
        }
    }


    @Override
    public void onRefresh() {
        page = 1;
        loadVideoPage();
    }

    @Override
    public void onLoadMore() {
        // There is no increment here because page already points one past the last page loaded.
        loadVideoPage();
    }

    private void loadVideoPage() {
        JSONObject data = new JSONObject();
        try {
            data.put("gameglid", tagData.getGameglid() + "");
            data.put("page", page + "");
            data.put("limit", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getHomeList", "getHomeList", data, new RequestCallback() {

            @Override
            public void onRequestSuccess(ResponseBean response) {
                List<VideoInfoBean> list = JSON.parseArray(response.getData().getBusinessdata(), VideoInfoBean.class);
                if (list != null && list.size() > 0) {
                    recyclerView.loadMoreComplete();
                    // With pageSize 10, a reply of 10 items keeps load-more on, while a reply of 7
                    // marks the end.
                    if (list.size() < pageSize) {
                        recyclerView.setLoadingMoreEnabled(false);
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setLoadingMoreEnabled(true);
                        recyclerView.setNoMore(false);
                    }
                    // A first-page reply replaces the old items, which is what a refresh relies
                    // on.
                    if (page == 1) {
                        if (videoList != null && videoList.size() > 0) {
                            videoList.clear();
                        }
                    }
                    showContent();
                    // After a first page of 10 items, page becomes 2, so the next onLoadMore asks
                    // for page 2.
                    page++;
                    videoList.addAll(list);
                    videoController.setVideos(videoList);
                } else {
                    // An empty first page shows the no-data state; an empty later page only ends
                    // paging.
                    if (page == 1) {
                        showNoData();
                    } else {
                        recyclerView.setLoadingMoreEnabled(false);
                        recyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage) {
                // page is left as it is, so a retry asks for the same page. Only a first-page
                // failure replaces the screen; later failures show a toast.
                recyclerView.loadMoreComplete();
                if (page == 1) {
                    showLoadErrorMsg(errorMessage + "");
                } else {
                    showToast(errorMessage + "");
                }
            }

            @Override
            public void onRequestFailed() {
                recyclerView.loadMoreComplete();
                if (page == 1) {
                    showLoadErrorMsg("");
                } else {
                    showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                }
            }
        });
    }
}
