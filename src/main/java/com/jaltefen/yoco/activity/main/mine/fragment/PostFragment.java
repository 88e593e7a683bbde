/*
 * Shows one user's posts as a paged video list inside UserPageActivity, fetched from the
 * getUserPostList request ten at a time. Becoming visible and the reload button both call reload,
 * which resets page to 1. The list's load-more calls loadNextPage. Both go through requestPosts,
 * whose callbacks fill posts and hand it to HomeVideoPlayHelper. The helper is built in
 * onViewCreated and gets pause, resume and stop through the PrimaryItemListener methods, while
 * showContent, showEmpty and showError switch between the list and the shared empty/error page.
 */
package com.jaltefen.yoco.activity.main.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.home.HomeVideoPlayHelper;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的动态-帖子
 */
public class PostFragment extends BaseFragment implements PrimaryItemListener {

    /**
     * Returned by ButterKnife.bind in onCreateView; the annotated view fields below stay null
     * until that call.
     */
    Unbinder binding;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;

    /**
     * Set in onAttach and also the guard in setUserVisibleHint, so no request starts before the
     * fragment is attached.
     */
    private Context context;
    private HomeVideoPlayHelper adapterHelper;
    /**
     * Read from the "uid" argument in onAttach; a missing key gives the empty string, which is
     * still sent as uid.
     */
    private String userId;
    /**
     * Next page to request, starting at 1; reset by reload and advanced only after a successful
     * page that has items.
     */
    private int page = 1;
    /**
     * Counts the page requests sent. Only the response to the latest one is applied.
     */
    private int requestSeq = 0;
    /**
     * Sent as limit; a page with fewer items than this is treated as the last one.
     */
    private final int pageSize = 10;
    /**
     * One list instance is kept for the whole life of the fragment: it is cleared for a fresh
     * first page, appended to for later pages and passed to the helper again after each change.
     */
    private List<VideoInfoBean> posts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_dynamic, null);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab becomes visible after attach, the list is fetched again from page 1;
        // a hint that arrives before attach is handled by onAttach instead.
        if (isVisibleToUser && context != null) {
            reload();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // getArguments must be non-null here, so the host has to supply a bundle when creating
        // this fragment.
        userId = getArguments().getString("uid", "");
        // Covers a visibility hint set before attach, when setUserVisibleHint skipped the request
        // because context was still null.
        if (getUserVisibleHint()) {
            reload();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh stays off; load-more starts off and is switched on by requestPosts once
        // a full page arrives.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Starting activities through the fragment makes their results come back to
        // onActivityResult below, which hands them to the helper.
        adapterHelper = new HomeVideoPlayHelper(recyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
                PostFragment.this.startActivityForResult(intent, requestCode, options);
            }

            @Override
            public boolean canAutoPlay() {
                // Assumes the host is UserPageActivity; any other host makes this cast throw
                // ClassCastException.
                return ((UserPageActivity) getActivity()).isLoggedIn();
            }
        }, 1);
        adapterHelper.setVideos(posts);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapterHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The turn is handed on as gamestar/detail/PostFragment does: the playing video goes full screen and back.
        if (adapterHelper != null) {
            adapterHelper.onConfigurationChanged(newConfig);
        }
    }

    public void loadNextPage() {
        requestPosts();
    }

    private void requestPosts() {
        // Each request takes a new number. Example: if reload (seq 3) runs while a load-more (seq
        // 2) is pending, the late seq-2 response fails the check below and cannot append to the
        // fresh list.
        final int seq = ++requestSeq;
        JSONObject params = new JSONObject();
        try {
            // All values are sent as strings; a JSONException is only printed and the request
            // still goes out.
            params.put("uid", "" + userId);
            params.put("page", "" + page);
            params.put("limit", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getUserPostList", "getUserPostList", params,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // A null or empty parse result takes the no-data branch below.
                        List<VideoInfoBean> videoInfoBeans = JSON.parseArray(response.getData().getBusinessdata(), VideoInfoBean.class);
                        if (videoInfoBeans != null && videoInfoBeans.size() > 0) {
                            recyclerView.refreshComplete();
                            // Example with pageSize 10: a page of 7 turns load-more off and shows
                            // no-more; a page of exactly 10 keeps it on, so the next scroll asks
                            // for a page that may come back empty.
                            if (videoInfoBeans.size() < pageSize) {
                                recyclerView.setLoadingMoreEnabled(false);
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setLoadingMoreEnabled(true);
                                recyclerView.setNoMore(false);
                            }

                            // A first-page response replaces the old items instead of appending,
                            // so a reload after earlier paging starts clean.
                            if (page == 1) {
                                if (posts != null && posts.size() > 0) {
                                    posts.clear();
                                }
                            }
                            showContent();
                            // Errors and empty pages leave page unchanged, so the next attempt
                            // asks for the same page again.
                            page++;
                            posts.addAll(videoInfoBeans);
                            adapterHelper.setVideos(posts);
                        } else {
                            // An empty first page shows the empty view; an empty later page only
                            // ends load-more and keeps the items already shown.
                            if (page == 1) {
                                showEmpty();
                            } else {
                                recyclerView.setLoadingMoreEnabled(false);
                                recyclerView.setNoMore(true);
                            }
                        }

                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        if (seq != requestSeq) {
                            return;
                        }
                        recyclerView.refreshComplete();
                        // page is still 1 only if no page has succeeded since the last reload, so
                        // a failed first load replaces the list with the error page while later
                        // failures only show a toast.
                        if (page == 1) {
                            showError(message + "");
                        } else {
                            showToast(message + "");
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        if (seq != requestSeq) {
                            return;
                        }
                        recyclerView.refreshComplete();
                        if (page == 1) {
                            showError("");
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    /**
     * progressbarLayout is only ever hidden by these three methods, so this class never shows a
     * loading state itself.
     */
    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
    }

    /**
     * Empty and error both use defaultPage and nestedScrollView and differ only in which message
     * layout is visible.
     */
    protected void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {
        recyclerView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        // An empty message, as onRequestFailed passes, keeps whatever text the error view already
        // holds.
        if (!TextUtils.isEmpty(message)) {
            loaderrorMsgTxt.setText("" + message);
        }
    }

    /**
     * Resetting page first sends the response down the first-page path: the list is cleared on
     * data, or the empty or error page is shown.
     */
    public void reload() {
        page = 1;
        requestPosts();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        reload();
    }

    /**
     * onDeselected and onLoad pause playback, onSelected and onRelease resume it, and
     * onPageDestroy stops it; the helper exists only after onViewCreated, so before that each of
     * them does nothing.
     */
    @Override
    public void onDeselected() {
        if (adapterHelper != null) {
            adapterHelper.pause();
        }
    }

    @Override
    public void onSelected() {
        if (adapterHelper != null) {
            adapterHelper.resume();
        }
    }

    @Override
    public boolean isReady() {
        // back first leaves a full-screen video, as in gamestar/detail/PostFragment
        return adapterHelper == null || adapterHelper.canGoBack();
    }

    @Override
    public void onLoad() {
        if (adapterHelper != null) {
            adapterHelper.pause();
        }
    }

    @Override
    public void onRelease() {
        if (adapterHelper != null) {
            adapterHelper.resume();
        }
    }

    @Override
    public void onPageDestroy() {
        if (adapterHelper != null) {
            adapterHelper.stop();
        }
    }

}
