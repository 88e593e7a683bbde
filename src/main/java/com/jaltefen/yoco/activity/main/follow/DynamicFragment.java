/*
 * Shows a paged feed of videos from followed users and, when the first page comes back empty,
 * switches to a list of recommended users who can be followed from that list. The feed loads when
 * the fragment becomes visible after attach, on pull-to-refresh, on load-more and from the reload
 * button. loadFollowWorks keeps the shared page counter and videoList in step and hands the list
 * to HomeVideoPlayHelper, which plays the feed; results from screens it starts come back to that
 * helper through onActivityResult. The parent's PrimaryItemListener callbacks only pause, resume,
 * stop or query the helper, and three show methods pick which of the content, recommend and error
 * panes is visible.
 */
package com.jaltefen.yoco.activity.main.follow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.home.HomeVideoPlayHelper;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getrecommendfriend.GetRecommendFriendResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFragment extends BaseFragment implements PrimaryItemListener {

    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;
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
    @BindView(R.id.recommend_recycler_view)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.recommend_layout)
    LinearLayout recommendLayout;
    Unbinder unbinder;

    private CommonAdapter adapter;
    private Context context;
    /**
     * Rows requested per call; a reply shorter than this ends the feed, e.g. 7 items against 12
     * turns load-more off.
     */
    private int pageSize = 12;
    /**
     * Next page to request, starting at 1. It is reset to 1 for every fresh load and advanced only
     * after a non-empty reply, so a failed or empty load-more asks for the same page again.
     */
    private int page = 1;
    private FollowPresenter presenter; //关注操作辅助类
    /**
     * Holds every page received so far; the whole list, not just the new page, is passed to
     * videoHelper after each load.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();
    /**
     * When true a reply closes the load-more footer, otherwise the refresh header.
     */
    private boolean loadingMore = false;
    private HomeVideoPlayHelper videoHelper;
    /**
     * Backing list of the recommend adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<GetRecommendFriendResBean.DataBean> recommendList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttach runs before onViewCreated, so context is already set when the presenter is
        // built.
        presenter = new FollowPresenter(context);
        initRecyclerViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // context is only set in onAttach, so a visibility change before attach is ignored and
        // onAttach makes the request itself.
        if (isVisibleToUser && context != null) {
            page = 1;
            loadFollowWorks();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // 对已经可见的页面进行数据请求
        if (getUserVisibleHint()) {
            page = 1;
            loadFollowWorks();
        }
    }

    private void initRecyclerViews() {
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1. Load-more keeps page as it is, because page
                // already points past the last page received.
                page = 1;
                loadFollowWorks();
            }

            @Override
            public void onLoadMore() {
                loadFollowWorks();
            }
        });

        // 初始化视频播放辅助器
        videoHelper = new HomeVideoPlayHelper(recyclerView, new HomeVideoPlayHelper.ActivityLauncher() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode, Bundle op) {
                // Launching through the fragment sends results back to this fragment's
                // onActivityResult, which forwards them to the helper.
                DynamicFragment.this.startActivityForResult(intent, requestCode, op);
            }

            @Override
            public boolean canAutoPlay() {
                // Autoplay follows the login state of the host; the cast requires the host
                // activity to be a HomePageActivity.
                return ((HomePageActivity) getActivity()).isLoggedIn();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the helper, which was created in onViewCreated.
        videoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive before onViewCreated has created the helper, hence the
        // null check.
        if (videoHelper != null) {
            videoHelper.onConfigurationChanged(newConfig);
        }
    }

    // 加载我关注的人的作品
    private void loadFollowWorks() {
        // Both values are sent as strings, e.g. {"page":"1","limit":"12"}. A put failure is only
        // logged, and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page + "");
            jsonObject.put("limit", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(context, "getFollowWorksList",
                "getFollowWorksList", jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        // The list is parsed from the businessdata string of the reply.
                        List<VideoInfoBean> beanList = JSON.parseArray(responseBean.getData()
                                .getBusinessdata(), VideoInfoBean.class);
                        // 停止刷新和加载更多
                        if (loadingMore) {
                            recyclerView.loadMoreComplete();
                        } else {
                            recyclerView.refreshComplete();
                        }

                        // Three outcomes: items received are appended and page advances; an empty
                        // first page switches to recommended users; an empty later page only turns
                        // load-more off.
                        if (beanList != null && beanList.size() > 0) {
                            if (beanList.size() < pageSize) { // 没有更多数据
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setNoMore(false);
                            }

                            // The old feed is cleared only once a non-empty first page has
                            // arrived, so a failed refresh leaves the previous items on screen.
                            if (page == 1 && videoList != null && videoList.size() > 0) {
                                videoList.clear();
                            }
                            showContentState();
                            // Example: page 1 returns 12 items, page becomes 2, and the next
                            // load-more requests page 2.
                            page++;
                            videoList.addAll(beanList);
                            videoHelper.setVideos(videoList);
                        } else {
                            if (page == 1) {
                                videoHelper.setVideos(videoList);
                                // The recommend pane is shown before its request returns;
                                // showRecommendState or showLoadError then settles which pane
                                // stays.
                                recommendLayout.setVisibility(View.VISIBLE);
                                loadRecommendFriends();
                            } else {
                                recyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        if (loadingMore) {
                            recyclerView.loadMoreComplete();
                        } else {
                            recyclerView.refreshComplete();
                        }
                        // A failure on the first page replaces the content with the error pane. On
                        // later pages the loaded items stay and only a toast is shown.
                        if (page == 1) {
                            showLoadError(message + "");
                        } else {
                            showToast(message + "");
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        if (loadingMore) {
                            recyclerView.loadMoreComplete();
                        } else {
                            recyclerView.refreshComplete();
                        }
                        if (page == 1) {
                            // An empty message keeps whatever text the error label already had,
                            // because showLoadError only sets non-empty text.
                            showLoadError("");
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    // 加载推荐关注好友列表
    private void loadRecommendFriends() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Always the first six recommendations. Unlike the feed request, page and limit are
            // sent as numbers here.
            jsonObject.put("page", 1);
            jsonObject.put("limit", 6);
            jsonObject.put("visdisplay", "0");
            jsonObject.put("vlimit", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(getContext(), "getRecommendFriend",
                "getRecommendFriend", jsonObject, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        List<GetRecommendFriendResBean.DataBean> beanList = JSON.parseArray(responseBean.getData()
                                .getBusinessdata(), GetRecommendFriendResBean.DataBean.class);
                        // A non-empty reply switches to the recommend pane and refills the list in
                        // place; an empty reply shows the error pane with a no-data message.
                        if (beanList != null && beanList.size() > 0) {
                            showRecommendState();
                            if (recommendList != null && recommendList.size() > 0) {
                                recommendList.clear();
                            }
                            recommendList.addAll(beanList);
                            showRecommendList();
                        } else {
                            showLoadError("暂无数据");
                        }
                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        showLoadError(message + "");
                    }

                    @Override
                    public void onRequestFailed() {
                        showLoadError("网络请求失败");
                    }
                });
    }


    private void showRecommendList() {
        // The adapter is built once over recommendList; later calls only pass it the same list
        // again through setData.
        if (adapter == null) {
            adapter = new CommonAdapter<GetRecommendFriendResBean.DataBean>(getContext(), R.layout.item_list_my_fans, recommendList) {
                @Override
                protected void convert(ViewHolder holder, final GetRecommendFriendResBean.DataBean bean, int pos) {
                    HeaderView headerView = holder.getView(R.id.header_view);
                    headerView.setHeaderUrl(bean.getHeadimage(), bean.getSex(), bean.getIsuper(), 2);
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUserPage(bean.getUid());
                        }
                    });

                    holder.setText(R.id.user_name_txt, bean.getUname() + "");

                    // A blank signature falls back to the default signature string.
                    if (!TextUtils.isEmpty(bean.getSign())) {
                        holder.setText(R.id.sign_txt, bean.getSign() + "");
                    } else {
                        holder.setText(R.id.sign_txt, getResources().getString(R.string.sign_default));
                    }
                    final NumTextView followButton = holder.getView(R.id.follow_state_btn);

                    // Holders are reused, so the button style and its listener are reset on every
                    // bind.
                    updateFollowButton(followButton, bean.getIsfollow());

                    followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleFollow(bean, followButton);
                        }
                    });

                    // 条目点击
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUserPage(bean.getUid());
                        }
                    });
                }
            };
            recommendRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(recommendList);
        }
    }

    // 更新关注按钮
    private void updateFollowButton(NumTextView followButton, int isFollow) {
        // State 0 gets the filled style, while 1 and 2 share the outlined style with different
        // labels. Any other value leaves the button as it was.
        switch (isFollow) {
            case 0:
                followButton.setText("关注");
                followButton.setTextColor(ContextCompat.getColor(context, R.color.text_white));
                followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12));
                break;
            case 1:
                followButton.setText("已关注");
                followButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_black_placeholder));
                followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_stroke_black));
                break;
            case 2:
                followButton.setText("相互关注");
                followButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_black_placeholder));
                followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_stroke_black));
                break;
        }
    }

    // 改变关注状态
    private void toggleFollow(final GetRecommendFriendResBean.DataBean bean, final NumTextView button) {
        // State 0 sends a follow (action 1). Every other state, including unknown values, sends an
        // unfollow (action 0).
        int isFollow = bean.getIsfollow();
        int fid = bean.getUid();
        int action = 1; // 1为关注 0为取消关注

        switch (isFollow) {
            case 1:
                action = 0;
                break;
            case 2:
                action = 0;
                break;
            case 0:
                action = 1;
                break;
            default:
                action = 0;
                break;
        }

        // A final copy is needed so the anonymous callback can read the action.
        final int followAction = action;
        presenter.follow(fid + "", action, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The bean and the button are updated together, so a later rebind shows the same
                // state: a follow sets 1, an unfollow sets 0.
                if (followAction == 1) {
                    bean.setIsfollow(1);
                    updateFollowButton(button, 1);
                } else if (followAction == 0) {
                    bean.setIsfollow(0);
                    updateFollowButton(button, 0);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error or failure the bean and button keep their previous state.
                showToast(message + "");
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    // 打开个人主页, userID是被查看用户的id
    private void openUserPage(int userID) {
        Bundle options = new Bundle();
        // UID is sent as a string. SELF is true only when a stored uid exists and equals the
        // viewed id, e.g. stored "42" with userID 42 gives true; an empty stored uid always gives
        // false.
        options.putString("UID", "" + userID);
        String myUid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
        options.putBoolean("SELF", !TextUtils.isEmpty(myUid) && myUid.equals("" + userID));
        ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, options);
    }

    /**
     * Shows the feed and hides the recommend, default, progress and error panes.
     */
    private void showContentState() {
        recyclerView.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.GONE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    private void showRecommendState() {
        recyclerView.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Only this method hides nodataMsgLayout; the other two show methods leave it as it was.
     */
    private void showLoadError(String msg) {
        recyclerView.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText("" + msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDeselected() {
        // Parent deselection pauses playback and onSelected resumes it; onLoad and onRelease below
        // do the same pair.
        if (videoHelper != null) {
            videoHelper.pause();
        }
    }

    @Override
    public void onSelected() {
        if (videoHelper != null) {
            videoHelper.resume();
        }
    }

    @Override
    public boolean isReady() {
        // back first leaves a full-screen video
        return videoHelper == null || videoHelper.canGoBack();
    }

    @Override
    public void onLoad() {
        if (videoHelper != null) {
            videoHelper.pause();
        }
    }

    @Override
    public void onRelease() {
        if (videoHelper != null) {
            videoHelper.resume();
        }
    }

    @Override
    public void onPageDestroy() {
        if (videoHelper != null) {
            // Stops playback outright, unlike the pause used for deselection.
            videoHelper.stop();
        }
    }

    /**
     * Restarts from page 1, using the same path as pull-to-refresh.
     */
    public void refresh() {
        page = 1;
        loadFollowWorks();
    }

    /**
     * Entry point called by FollowFragment for this tab.
     */
    public void reload() {
        refresh();
    }

    /**
     * The reload button sits in the error pane, so this retries from page 1 after a failed first
     * load.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        refresh();
    }
}
