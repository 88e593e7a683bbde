/*
 * Shows a star's related posts as a paged, vertically scrolling list whose video items are played
 * by a HomeVideoPlayHelper. The first request goes out when the tab becomes visible while the list
 * is empty. Each response appends a page, replaces the list on page 1, or switches to the empty or
 * error view. The host activity drives the player through the PrimaryItemListener callbacks and
 * startPlayback, and the reload button restarts from page 1.
 */
package com.jaltefen.yoco.activity.main.gamestar.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderPost;
import com.jaltefen.yoco.activity.main.home.multadapter.ViewHolderVideo;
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

public class PostFragment extends BaseFragment implements PrimaryItemListener, XRecyclerView.LoadingListener{

    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.noDataImg)
    ImageView mNoDataImg;
    @BindView(R.id.no_data_text)
    TextView mNoDataText;
    @BindView(R.id.nodata_msg_txt)
    TextView mNodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout mNodataMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView mLoaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView mLoaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout mLoaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView mProgressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout mProgressbarLayout;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.default_page)
    RelativeLayout mDefaultPage;

    private HomeVideoPlayHelper feedController;

    /**
     * Next page to request, starting at 1. It advances only after a non-empty response, so a
     * failed load-more retries the same page.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * The same list instance is handed to the play helper and reused across pages; a page-1
     * response clears it before adding rows.
     */
    private List<VideoInfoBean> videos = new ArrayList<>();
    private String starId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_game_star_post, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every request sends this value as the star id.
        starId = getArguments().getString("starid");
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only while the list is empty, so swiping back to this tab after a successful
        // load does not request again.
        if (isVisibleToUser && videos.size() <= 0) {
            requestPosts();
        }
    }

    public void startPlayback() {
        if (feedController != null) {
            feedController.playFirstVisibleVideo();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh stays off and load-more starts off; load-more is switched on only after
        // a response fills a whole page.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        feedController = new HomeVideoPlayHelper(recyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
                // Launching through the fragment routes the result back to onActivityResult below,
                // which hands it to the helper.
                PostFragment.this.startActivityForResult(intent, requestCode, options);
            }

            @Override
            public boolean canAutoPlay() {
                // Auto-play depends on the host being GameStarDetailActivity and in the
                // foreground; this cast assumes that host.
                return ((GameStarDetailActivity) getActivity()).isForeground();
            }

            public void onVideoClick(ViewHolderVideo holder) {

            }

            public void onPostClick(ViewHolderPost holder) {

            }
        });
        feedController.setVideos(videos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        feedController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (feedController != null) {
            feedController.onConfigurationChanged(newConfig);
        }

    }

    private void requestPosts() {
        JSONObject object = new JSONObject();
        try {
            // Page number and size go out as strings, for example page 2 with limit 10 for the
            // second load.
            object.put("starid", "" + starId);
            object.put("page", "" + page);
            object.put("limit", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(getContext(), "startPostList", "startPostList", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data string is parsed as a JSON array of VideoInfoBean; a null or
                // empty result takes the else branch.
                List<VideoInfoBean> videoList = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
                if (videoList != null && videoList.size() > 0) {
                    recyclerView.loadMoreComplete();
                    // A short page means nothing more is available. For example, 7 rows out of 10
                    // turn load-more off and mark the list finished, while 10 rows keep load-more
                    // on.
                    if (videoList.size() < pageSize) {
                        recyclerView.setLoadingMoreEnabled(false);
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setLoadingMoreEnabled(true);
                        recyclerView.setNoMore(false);
                    }
                    // On page 1 the old rows are dropped first, so a reload replaces the list
                    // instead of appending to it.
                    if (page == 1 && videos != null && videos.size() > 0) {
                        videos.clear();
                    }
                    showContent();
                    // Advanced before the rows are added. After the first page of 10 arrives, page
                    // is 2 and the next load-more asks for page 2.
                    page++;
                    videos.addAll(videoList);
                    feedController.setVideos(videos);
                } else {
                    if (page == 1) {//第一页没有数据
                        showEmpty();
                    } else {//加载更多无数据

                        recyclerView.setLoadingMoreEnabled(false);
                        recyclerView.setNoMore(true);

                    }
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                // loadMoreComplete clears the footer's loading state before either message. Only a
                // first-page failure replaces the list with the error view; later failures keep
                // the loaded rows and show a toast.
                recyclerView.loadMoreComplete();
                if (page == 1) {//第一页失败
                    showError(errorMsg + "");
                } else {//加载更多失败
                    showToast(errorMsg + "");
                }
            }

            @Override
            public void onRequestFailed() {
                recyclerView.loadMoreComplete();
                if (page == 1) {
                    // An empty message leaves the error text as it was, since showError sets the
                    // text only when the message is non-empty.
                    showError("");
                } else {
                    showToast("获取数据失败");
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        page = 1;
        requestPosts();
    }

    @Override
    public void onLoadMore() {
        // Requests the page stored in page, which the last successful response has already
        // advanced.
        requestPosts();
    }

    @Override
    public void onDeselected() {
        if (feedController != null) {
            feedController.pause();
        }
    }

    @Override
    public void onSelected() {
        if (feedController != null) {
            feedController.resume();
        }
    }

    /**
     * The host's canGoBack asks this when the posts page is current; the answer comes from the
     * play helper.
     */
    @Override
    public boolean isReady() {
        return feedController.canGoBack();
    }

    /**
     * The host calls onLoad from its onPause and onRelease from its onResume, so these pause and
     * resume the player along with the activity.
     */
    @Override
    public void onLoad() {
        if (feedController != null) {
            feedController.pause();
        }
    }

    @Override
    public void onRelease() {
        if (feedController != null) {
            feedController.resume();
        }
    }

    @Override
    public void onPageDestroy() {
        if (feedController != null) {
            feedController.release();
        }
    }
    /**
     * showContent, showEmpty and showError each set the visibility of the list, the default page,
     * and its progress, error and no-data layouts. showContent leaves the no-data layout untouched
     * because the whole default page is hidden.
     */
    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        mDefaultPage.setVisibility(View.GONE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        mDefaultPage.setVisibility(View.VISIBLE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.GONE);
        mNodataMsgLayout.setVisibility(View.VISIBLE);
    }

    private void showError(String msg) {
        recyclerView.setVisibility(View.GONE);
        mDefaultPage.setVisibility(View.VISIBLE);
        mProgressbarLayout.setVisibility(View.GONE);
        mLoaderrorMsgLayout.setVisibility(View.VISIBLE);
        mNodataMsgLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            mLoaderrorMsgTxt.setText(msg + "");
        }
    }

    /**
     * Releases the player before refetching page 1, whose success replaces the rows.
     */
    public void reload() {
        page = 1;
        if (feedController != null) {
            feedController.release();
        }
        requestPosts();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
