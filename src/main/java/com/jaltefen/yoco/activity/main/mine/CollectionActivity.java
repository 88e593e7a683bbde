/*
 * Shows the signed-in user's collected videos as a paged vertical list that can play inline.
 * onCreate binds the list view, reads the stored uid, sets up HomeVideoPlayHelper on a shared
 * videoList and requests page 1. loadCollection is the single fetch path: onRefresh resets the
 * page counter before calling it, and onLoadMore calls it with the counter as it stands. The
 * helper also gets back presses, activity results, configuration changes and lifecycle events, so
 * playback pauses, resumes and stops with the screen.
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
 * Function: 我的收藏页
 */

public class CollectionActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {
    /**
     * Assigned by ButterKnife.bind in onCreate; every use after that relies on it being bound.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private Context context;
    private String userId;
    private HomeVideoPlayHelper videoAdapter;
    /**
     * Page number for the next request; it advances only after a non-empty response, so an empty
     * or failed load retries the same page.
     */
    private int page = 1;
    /**
     * Sent as "limit" and used to detect the last page.
     */
    private final int pageSize = 10;
    /**
     * Shared with the helper through setVideos; loadCollection appends to it and empties it when
     * page 1 brings items.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.addContentView(R.layout.activity_browse_history);
        ButterKnife.bind(this);
        context = this;
        MyApplication.getInstance().addActivity(this);
        // Uses an empty string when no uid has been saved.
        userId = PreferencesHelper.getUserPreferences(context).getString("uid", "");
        setTitleText("我的收藏");
        initList();
        loadCollection();
        // Reload for the base error view: show progress and start over from page 1.
        setReloadListener(() -> {
            showProgress();
            onRefresh();
        });
    }

    private void initList() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(context);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManage);
        recyclerView.setPullRefreshEnabled(false);
        // Load-more stays off until a full page has been received.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        // The helper opens screens for a result through this activity, and may autoplay only while
        // the base activity reports a logged-in user.
        videoAdapter = new HomeVideoPlayHelper(recyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
                CollectionActivity.this.startActivityForResult(intent, requestCode, options);
            }

            @Override
            public boolean canAutoPlay() {
                return CollectionActivity.super.isLoggedIn();
            }

        });
        videoAdapter.setVideos(videoList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the helper for the screens it started.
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
     * 获取收藏列表
     */
    private void loadCollection() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Values are sent as strings, such as page "2" and limit "10" for the second request.
            jsonObject.put("uid", "" + userId);
            jsonObject.put("page", "" + page);
            jsonObject.put("limit", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getUserCollection", "getUserCollection",
                jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean bean) {
                        // A null or empty parse result means the server returned no collected
                        // videos for this page.
                        List<VideoInfoBean> beans = JSON.parseArray(bean.getData().getBusinessdata(), VideoInfoBean.class);
                        if (beans != null && beans.size() > 0) {
                            recyclerView.refreshComplete();
                            // Ten items keep load-more enabled; fewer, such as 4, disable it and
                            // show the end of the list.
                            if (beans.size() < pageSize) {
                                recyclerView.setLoadingMoreEnabled(false);
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setLoadingMoreEnabled(true);
                                recyclerView.setNoMore(false);
                            }
                            // Page 1 replaces what was shown, so refreshing does not repeat items.
                            if (page == 1) {
                                if (videoList != null && videoList.size() > 0) {
                                    videoList.clear();
                                }
                            }
                            showContent();
                            // Advances past the page just received, so the next onLoadMore asks
                            // for the following page.
                            page += 1;
                            videoList.addAll(beans);
                            videoAdapter.setVideos(videoList);
                        } else {
                            // Nothing on page 1 shows the no-data view; nothing on a later page
                            // only ends paging.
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
                        // The error view with reload replaces the screen only for page 1; later
                        // pages keep their items and show a toast.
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
                            showLoadErrorMsg("");
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }


    @Override
    public void onLoginSuccess() {
        // Reloads from page 1 after the user logs in.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging; loadCollection clears the list only if page 1 returns items.
        this.page = 1;
        loadCollection();
    }

    @Override
    public void onLoadMore() {
        // Fetches whichever page the counter currently points to.
        loadCollection();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoAdapter != null) {
            videoAdapter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoAdapter != null) {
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
