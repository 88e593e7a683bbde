/*
 * Shows the signed-in user's browse history as a paged vertical list of playable videos, and lets
 * the user clear it. onCreate binds the view, reads the stored uid, builds the list through
 * HomeVideoPlayHelper and requests the first page. onRefresh and onLoadMore both go through
 * loadHistory, which shares the page counter and the one videoList instance with the helper. Back
 * presses, activity results, configuration changes and pause, resume and destroy are passed to the
 * helper so playback follows the activity.
 */
package com.jaltefen.yoco.activity.main.mine;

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
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 浏览历史页面
 */
public class BrowseHistoryActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {

    /**
     * Set by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private Context context;
    private String userId;
    private HomeVideoPlayHelper videoAdapter;
    /**
     * Next page to request: starts at 1, is reset to 1 by onRefresh, and moves forward only after
     * a response with at least one item, so a failed or empty request asks for the same page
     * again.
     */
    private int page = 1;
    /**
     * Sent as "limit"; a response with fewer items than this is treated as the last page.
     */
    private final int pageSize = 10;
    /**
     * The same list object is given to the helper; pages are appended to it, and it is cleared
     * when page 1 comes back with items.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.addContentView(R.layout.activity_browse_history);
        // Binding has to come before initList, which uses recyclerView.
        ButterKnife.bind(this);
        context = this;
        MyApplication.getInstance().addActivity(this);
        // Falls back to an empty string when no uid is stored, and that value is still sent in the
        // request.
        userId = PreferencesHelper.getUserPreferences(context).getString("uid", "");
        setTitleText("浏览历史");
        initList();
        loadHistory();
        // Action for the base error view: show progress, then fetch again from page 1.
        setReloadListener(() -> {
            showProgress();
            onRefresh();
        });
        // The right-hand title text clears the history; on success the list reloads from page 1.
        setRightText("清空", view -> clearHistory());
    }

    private void initList() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(context);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManage);
        // Pull-to-refresh stays off and load-more starts off; loadHistory turns load-more on only
        // after a full page arrives.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        // Lets the helper open screens for a result through this activity; autoplay is allowed
        // only while the base activity reports a logged-in user.
        videoAdapter = new HomeVideoPlayHelper(recyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
                BrowseHistoryActivity.this.startActivityForResult(intent, requestCode, options);
            }

            @Override
            public boolean canAutoPlay() {
                return BrowseHistoryActivity.super.isLoggedIn();
            }

        });
        // Passes the still-empty list in before any data loads, so later appends reach the helper
        // through the same object.
        videoAdapter.setVideos(videoList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so the helper can handle results from screens it opened.
        videoAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoAdapter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // back first leaves a full-screen video
        if (videoAdapter.canGoBack()) {
            super.onBackPressed();
        }
    }

    /**
     * 获取浏览记录
     */
    private void loadHistory() {
        // All three values go out as strings; the first call sends page "1" and limit "10". A
        // JSONException only prints a stack trace, and the request is still posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", "" + userId);
            jsonObject.put("page", "" + page);
            jsonObject.put("limit", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getBrowseHistory", "getBrowseHistory",
                jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean bean) {
                        // Reads the business data string as a JSON array of VideoInfoBean; a null
                        // or empty result counts as no items.
                        List<VideoInfoBean> beans = JSON.parseArray(bean.getData().getBusinessdata(), VideoInfoBean.class);
                        if (beans != null && beans.size() > 0) {
                            recyclerView.refreshComplete();
                            // With pageSize 10, a page of 7 items turns load-more off and marks
                            // the end, while 10 items keeps load-more on for another request.
                            if (beans.size() < pageSize) {
                                recyclerView.setLoadingMoreEnabled(false);
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setLoadingMoreEnabled(true);
                                recyclerView.setNoMore(false);
                            }
                            // Items from page 1 replace the list instead of extending it, so a
                            // refresh or a clear does not duplicate entries.
                            if (page == 1) {
                                if (videoList != null && videoList.size() > 0) {
                                    videoList.clear();
                                }
                            }
                            showContent();
                            // After this step page points past the page just received; once pages
                            // 1 and 2 have loaded it is 3, which is what onLoadMore asks for next.
                            page += 1;
                            videoList.addAll(beans);
                            videoAdapter.setVideos(videoList);
                        } else {
                            // An empty first page shows the no-data view; an empty later page only
                            // stops further loading and keeps the items already shown.
                            if (page == 1) {
                                showNoData();
                            } else {
                                recyclerView.setLoadingMoreEnabled(false);
                                recyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onRequestError(int status, String msg) {
                        recyclerView.refreshComplete();
                        // A first-page error replaces the screen with the error view and its
                        // reload action; on later pages the loaded items stay and only a toast
                        // appears.
                        if (page == 1) {
                            showLoadErrorMsg("" + msg);
                        } else {
                            showToast("" + msg);
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        recyclerView.refreshComplete();
                        if (page == 1) {
                            // Same split as the error case, with an empty message for the error
                            // view.
                            showLoadErrorMsg("");
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * 清空浏览记录
     */
    final void clearHistory() {
        // The clear request sends an empty body; no uid is added here.
        JSONObject jsonObject = new JSONObject();
        RequestManager.getInstance().post(context, "clearBrowseHistory", "clearBrowseHistory",
                jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean bean) {
                        showToast("清空成功!");
                        // Fetches page 1 again so the list shows the result of the clear.
                        onRefresh();
                    }

                    @Override
                    public void onRequestError(int status, String msg) {
                        showToast("" + msg);
                    }

                    @Override
                    public void onRequestFailed() {
                        showToast("数据请求失败");
                    }
                });
    }

    @Override
    public void onLoginSuccess() {
        // Loads page 1 again after a login.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarts paging; the old items are dropped only once page 1 returns items.
        this.page = 1;
        loadHistory();
    }

    @Override
    public void onLoadMore() {
        // Uses the current page value, which already points past the last page loaded.
        loadHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoAdapter != null) {
            // Pauses playback while the activity is not in the foreground.
            videoAdapter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoAdapter != null) {
            // Stops playback for good when the activity is destroyed.
            videoAdapter.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoAdapter != null) {
            videoAdapter.resume();
        }
    }

}
