/*
 * Shows a paged, vertically scrolling list of videos from followed users and plays one of them
 * automatically. When the first page comes back empty, it shows a horizontal row of recommended
 * users instead. Pull-to-refresh and the endless-scroll listener both lead to requestFollowVideos,
 * which reads the shared page counter and isRefresh flag to decide whether to replace or append
 * videoList and which progress indicator to stop. When scrolling goes idle, and after the first
 * data load, playVisibleVideo picks one holder for FollowVideoAdapter to play and reports
 * statistics for the holder that was playing before. Lifecycle and PrimaryItemListener callbacks
 * pause, resume or stop that adapter's playback, and item actions open comment or collection
 * popups over rootView.
 */
package com.jaltefen.yoco.activity.main.dhome.follow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.jaltefen.yoco.activity.main.dhome.comment.CommentPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.connection.AddCollectionFileActivity;
import com.jaltefen.yoco.activity.main.dhome.connection.CollectionPopupwindow;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getrecommendfriend.GetRecommendFriendResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.log.LogUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.loadmore.EndlessRecyclerOnScrollListener;
import com.common.widgets.loadmore.LoadMoreWrapper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe layout can call onRefresh directly, and
 * PrimaryItemListener so the host pager can tell this page when it is selected, deselected,
 * loading or released.
 */
public class FollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PrimaryItemListener {

    /**
     * Holds the ButterKnife binding created in onCreateView; it must be unbound in onDestroyView
     * so the bound view fields stop pointing at a destroyed layout.
     */
    Unbinder unbinder;
    //content
    @BindView(R.id.swipe_refresh_layout)
    com.jaltefen.yoco.widgets.MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view_layout)
    LinearLayout recyclerViewLayout;
    @BindView(R.id.follow_recycler_view)
    RecyclerView followRecyclerView;
    @BindView(R.id.recommend_title_layout)
    RelativeLayout recommendTitleLayout;
    @BindView(R.id.all_recommend_follow_layout)
    LinearLayout allRecommendFollowLayout;
    @BindView(R.id.recommend_follow_recycler_view)
    RecyclerView recommendFollowRecyclerView;
    //noData
    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;
    @BindView(R.id.nodata_img)
    ImageView nodataImg;
    //load error
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    //presenter
    private FollowPresenter followPresenter;

    //param
    private int page = 1;
    /**
     * Also used as the end-of-list test: a response with fewer items than this marks the footer as
     * fully loaded, e.g. 12 items returned for a limit of 20 sets state 3.
     */
    private final int pageSize = 20;//定义每页显示条数，这是请求条数，无论返回实际条数是多少
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * The adapter shares videoList by reference, so appending to the list and then notifying
     * loadMoreWrapper is how new rows reach the screen.
     */
    private FollowVideoAdapter videoAdapter;
    private List<VideoInfoBean> videoList = new ArrayList<>();
    /**
     * While true, refreshList schedules an autoplay after the data change; it is cleared after
     * that first autoplay and set again by reload.
     */
    private boolean firstLoad = true;
    /**
     * Adapter position of the item treated as playing, or -1 for none; playVisibleVideo compares
     * against it so it does not restart a video that is already playing.
     */
    private int playingPosition = -1;

    //comment popup
    private CommentPopupWindow commentPopup;
    /**
     * Set when the user submits a comment while not logged in.
     */
    private boolean commentPending;//评论标志

    //collection popup
    CollectionPopupwindow collectionPopup;
    //推荐关注
    private List<GetRecommendFriendResBean.DataBean> recommendList = new ArrayList<>();
    /**
     * Created lazily the first time recommendations arrive and bound to recommendList; later calls
     * only hand the list back to it.
     */
    private CommonAdapter recommendAdapter;

    /**
     * True for pull-to-refresh and reload, false for load-more; the request callbacks use it to
     * choose between stopping the swipe spinner and setting the footer load state.
     */
    private boolean isRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, null);
        // Binds every @BindView field to this view, so none of them can be used before this call
        // or after onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads the first page when the tab becomes visible with an empty list; the context check
        // skips the call while the fragment is not attached.
        if (isVisibleToUser && videoList.size() <= 0 && getContext() != null) {
            onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used only by followUser for the follow and unfollow requests from the recommend row.
        followPresenter = new FollowPresenter(getContext());
        //recycler
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        followRecyclerView.setLayoutManager(linearLayoutManager);
        videoAdapter = new FollowVideoAdapter(getContext(), videoList, new FollowVideoAdapter.VideoActionListener() {
            @Override
            public void onHeaderClick(VideoInfoBean info) {
                // Opening a user page requires login, and the cast assumes this fragment is always
                // hosted by HomePageActivity.
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                    // The stored uid is a string, so the video's numeric uid is turned into a
                    // string before comparing; e.g. stored "42" and uid 42 give isSelf true, and
                    // an empty stored uid always gives false.
                    boolean isSelf = !TextUtils.isEmpty(uid) && uid.equals("" + info.getUid());
                    bundle.putString("UID", "" + info.getUid());
                    bundle.putBoolean("SELF", isSelf);
                    ActivityNavigator.getInstance().startActivity(getActivity(), UserPageActivity.class, bundle);
                }
            }

            @Override
            public void onCollectionClick(VideoInfoBean info) {
                if (((HomePageActivity) getActivity()).isLoggedIn())
                    showCollectionPopup(info);
            }

            @Override
            public void onCommentClick(VideoInfoBean info) {
                // The comment popup opens without a login check; login is checked only when a
                // comment is submitted or liked.
                showCommentPopup(info);
            }

            @Override
            public void onScreenshot(VideoInfoBean info, Bitmap bitmap) {

            }

            @Override
            public void onPlayClick(int position) {
                // Records a manual play so the next idle-scroll pass sees this position as already
                // playing and leaves it alone.
                playingPosition = position;
            }

        });
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_swipe_arrow_color));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.title_bar_txt_color);//设置刷新箭头背景颜色
        // Wraps the video adapter with a load-more footer; because the wrapper is what the
        // RecyclerView holds, notifications go to loadMoreWrapper rather than videoAdapter.
        loadMoreWrapper = new LoadMoreWrapper(videoAdapter, ContextCompat.getColor(getContext(), R.color.text_color_black_title));
        followRecyclerView.setAdapter(loadMoreWrapper);
        followRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is chosen only once scrolling has settled, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A second scroll listener handles paging; it skips the request when the footer already
        // reports that everything is loaded.
        followRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 3 = 全部加载完成, 1 = 加载中
                if (loadMoreWrapper.getLoadState() != 3) {
                    loadMoreWrapper.setLoadState(1);
                    loadMore();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        //推荐关注
        recommendFollowRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE; pull-to-refresh is disabled while the
                // horizontal recommend row is being dragged and enabled again when it stops.
                if (newState == 0) {
                    //swipe refresh enabled
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }


    private void showCollectionPopup(VideoInfoBean collectionBean) {
        // The popup's callback closes it and opens AddCollectionFileActivity with request code
        // 101; onActivityResult here reacts only to code 0, so returning from that screen triggers
        // no reload.
        collectionPopup = new CollectionPopupwindow(getActivity(), rootView, collectionBean, () -> {
            collectionPopup.dismiss();
            startActivityForResult(new Intent(getActivity(), AddCollectionFileActivity.class), 101);
        });
        collectionPopup.show();
    }

    private void showCommentPopup(VideoInfoBean videoBean) {
        commentPopup = new CommentPopupWindow(getActivity(), rootView, videoBean, new CommentPopupWindow.CommentActionListener() {
            @Override
            public void onSubmit() {
                // Comments are posted only for a logged-in user; otherwise the submit just raises
                // commentPending.
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    commentPopup.commitComment();
                } else {
                    commentPending = true;
                }
            }

            @Override
            public void onCommentAdded() {
                // After a comment is added, the video adapter is told through onReleased.
                videoAdapter.onReleased();
            }

            @Override
            public void onZan(boolean isVideo, int vid, int pid, int currentState, int newState) {
                // Like toggles are forwarded to the popup only when logged in; otherwise the tap
                // does nothing.
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    commentPopup.toggleZan(isVideo, vid, pid, currentState, newState);
                }
            }
        });
        commentPopup.show();
    }

    /**
     * Leaves page as the success callback last advanced it, so this asks for the next page and the
     * response is appended.
     */
    public void loadMore() {
        isRefresh = false;
        requestFollowVideos();
    }

    @Override
    public void onRefresh() {
        // Only resets page to 1; the old items stay in videoList and on screen until a non-empty
        // response clears them.
        isRefresh = true;
        page = 1;
        loadMoreWrapper.setLoadState(1);
        requestFollowVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Handles the reload button on the error layout and the entry that opens the friend search
     * screen.
     */
    @OnClick({R.id.reload_btn, R.id.all_recommend_follow_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                reload();
                break;
            case R.id.all_recommend_follow_layout:
                Intent intent = new Intent(getActivity(), com.jaltefen.yoco.activity.main.mine.searchfriend.SearchFriendActivity.class);
                // Request code 0 is the one onActivityResult checks to reload the video list.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful return from friend search, videos are requested again with whatever
        // page and isRefresh values are current at that moment.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            requestFollowVideos();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 播放屏幕上可见的视频
     */
    private void playVisibleVideo() {
        // Autoplay works only with a LinearLayoutManager, because it needs the first and last
        // visible positions.
        RecyclerView.LayoutManager layoutManager = followRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItemVisibility = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItemVisibility = linearLayoutManager.findLastVisibleItemPosition();
            // itemCount is a difference, so the inclusive loop below visits every visible
            // position, e.g. first 3 and last 5 give itemCount 2 and positions 3, 4 and 5.
            int itemCount = lastItemVisibility - firstItemVisibility;
            boolean found = false;
            for (int i = 0; i <= itemCount; i++) {
                int position = firstItemVisibility + i;
                // Looks the row up by an Integer tag equal to its position, so this relies on the
                // adapter tagging each item view that way; untagged or detached rows return null
                // and are skipped.
                View view = followRecyclerView.findViewWithTag(position);
                if (view != null) {
                    Rect visibleRect = new Rect();
                    FollowVideoAdapter.ViewHolder holder = (FollowVideoAdapter.ViewHolder) followRecyclerView.getChildViewHolder(view);
                    holder.videoTextureView.getLocalVisibleRect(visibleRect);
                    // A video counts as fully shown only when its visible rect runs from 0 down to
                    // the full height of the texture view; the first such row wins.
                    if (visibleRect.top == 0 && visibleRect.bottom == holder.videoTextureView.getHeight()) {
                        //播放全显示视频
                        found = true;
                        if (playingPosition == position) {
                            //该item已在播放
                            break;
                        } else {
                            // Statistics go out for the outgoing holder before it is replaced, so
                            // each switch reports the video that was just left.
                            if (videoAdapter.getCurrentHolder() != null) {
                                reportPlayStatistics(videoAdapter.getCurrentHolder());
                            }
                            playingPosition = position;
                            videoAdapter.setCurrentHolder(holder);
                            videoAdapter.playCurrent();
                        }
                        break;
                    }
                }
            }
            // If no video is fully on screen, the first visible row is played instead, unless it
            // is already the playing one.
            if (!found) {
                View view = followRecyclerView.findViewWithTag(firstItemVisibility);
                if (view != null) {
                    if (playingPosition == firstItemVisibility) {
                        return;
                    }
                    playingPosition = firstItemVisibility;
                    FollowVideoAdapter.ViewHolder holder = (FollowVideoAdapter.ViewHolder) followRecyclerView.getChildViewHolder(view);
                    if (videoAdapter.getCurrentHolder() != null) {
                        reportPlayStatistics(videoAdapter.getCurrentHolder());
                    }
                    videoAdapter.setCurrentHolder(holder);
                    videoAdapter.playCurrent();
                }
            }
            // Playback may have started above, but it is paused again if the fragment is not
            // currently visible to the user.
            if (!getUserVisibleHint()) {
                videoAdapter.pausePlayback();
            }
        }
    }

    /**
     * 请求关注列表
     */
    private void requestFollowVideos() {
        // page and limit are sent as strings, not numbers.
        JSONObject object = new JSONObject();
        try {
            object.put("page", page + "");
            object.put("limit", "" + pageSize);
        } catch (JSONException e) {
            ((HomePageActivity) getActivity()).showHint("获取视频列表请求参数异常");
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(getActivity(), "getFollowVideoList", "getFollowVideoList", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The response can arrive after the view is destroyed; in that case the bound
                // views are gone, so nothing is touched.
                if (getView() == null) {
                    return;
                }
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreWrapper.setLoadState(2);
                }
                // The list comes as a JSON string in businessdata and is parsed into VideoInfoBean
                // items; a null or empty result takes the no-data branch.
                List<VideoInfoBean> videoInfoBeanList = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
                if (videoInfoBeanList != null && videoInfoBeanList.size() > 0) {
                    if (videoInfoBeanList.size() < pageSize) {
                        loadMoreWrapper.setLoadState(3);
                    }
                    // On the first page the new items replace the old ones; on later pages they
                    // are appended.
                    if (page == 1 && videoList != null && videoList.size() > 0) {
                        videoList.clear();
                    }
                    showListLayout();
                    // page advances only after a non-empty success, so a failed or empty load-more
                    // leaves it alone and the next attempt asks for the same page.
                    page++;
                    videoList.addAll(videoInfoBeanList);
                    refreshList();
                } else {
                    //无数据时加载推荐关注列表
                    if (page == 1) {
                        // requestRecommendFriends appends to recommendList, so the old entries are
                        // cleared first to avoid showing duplicates.
                        if (recommendList != null && recommendList.size() > 0) {
                            recommendList.clear();
                            if (recommendAdapter != null) {
                                recommendAdapter.notifyDataSetChanged();
                            }
                        }
                        requestRecommendFriends();
                    } else {
                        // An empty page after the first one only marks the footer as fully loaded
                        // and keeps the current list.
                        loadMoreWrapper.setLoadState(3);
                    }
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreWrapper.setLoadState(2);
                }
                // page is 1 during any refresh, so a failed refresh hides the list behind the full
                // error layout even when old items exist.
                if (page == 1) {//第一页无数据时显示背景图
                    showLoadError(msg);
                } else {
                    ((HomePageActivity) getActivity()).showHint(msg);
                }
            }

            @Override
            public void onRequestFailed() {
                if (getView() == null) {
                    return;
                }
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreWrapper.setLoadState(2);
                }
                if (page == 1) {//第一页无数据时显示背景图
                    // An empty message leaves the error text as it was.
                    showLoadError("");
                } else {
                    ((HomePageActivity) getActivity()).showHint("网络异常");
                }
            }
        });
    }

    public void refreshList() {
        // Notifies the wrapper, which the RecyclerView holds, so the footer row stays in step with
        // the data.
        loadMoreWrapper.notifyDataSetChanged();
        if (firstLoad) {
            // Posted so the autoplay check runs after the RecyclerView has laid out the new rows;
            // before that, findViewWithTag would find no views.
            followRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    playVisibleVideo();
                    firstLoad = false;
                }
            });
        }
    }

    /**
     * 显示无数据推荐布局
     */
    private void showRecommendLayout() {
        // Besides switching layouts, each call sets a new horizontal layout manager on the
        // recommend list.
        nodataLayout.setVisibility(View.VISIBLE);
        recyclerViewLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        //recycler
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendFollowRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 显示视频列表布局
     */
    private void showListLayout() {
        nodataLayout.setVisibility(View.GONE);
        recyclerViewLayout.setVisibility(View.VISIBLE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载异常失败提示
     */
    private void showLoadError(String msg) {
        // Exactly one of the three layouts is visible at a time; this method, showListLayout and
        // showRecommendLayout each set all three.
        nodataLayout.setVisibility(View.GONE);
        recyclerViewLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText(msg);
        }
    }

    /**
     * 请求推荐好友列表
     */
    private void requestRecommendFriends() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Recommendations are always requested as a single first page of 10; they are never
            // paged.
            jsonObject.put("page", 1);
            jsonObject.put("limit", 10);
            jsonObject.put("visdisplay", "0");
            jsonObject.put("vlimit", "0");
        } catch (JSONException e) {
            // A parameter error is only logged, and the request below is still sent.
            e.printStackTrace();
        }
        RequestManager.getInstance().post(getContext(), "getRecommendFriend", "getRecommendFriend", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                if (getView() == null) {
                    return;
                }
                //请求成功后显示无数据推荐布局
                List<GetRecommendFriendResBean.DataBean> dataBeans = JSON.parseArray(responseBean.getData().getBusinessdata(), GetRecommendFriendResBean.DataBean.class);
                // The recommend layout replaces the list even when no users come back; in that
                // case only the title row is hidden.
                showRecommendLayout();
                if (dataBeans != null && dataBeans.size() > 0) {
                    recommendTitleLayout.setVisibility(View.VISIBLE);
                    recommendList.addAll(dataBeans);
                    showRecommendAdapter();
                } else {
                    recommendTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (getView() == null) {
                    // Errors here show only a hint and leave the layouts as they were.
                    return;
                }
                ((HomePageActivity) getActivity()).showHint(msg);
            }

            @Override
            public void onRequestFailed() {
                if (getView() == null) {
                    return;
                }
                ((HomePageActivity) getActivity()).showHint("网络请求失败");
            }
        });
    }

    private void showRecommendAdapter() {
        if (recommendAdapter == null) {
            // Binds each recommended user: a badge shown when isuper is 1, a follow button whose
            // background, color and text depend on isfollow, the signature, the avatar and the
            // name.
            recommendAdapter = new CommonAdapter<GetRecommendFriendResBean.DataBean>(getContext(), R.layout.item_recycler_home_follow_recommend, recommendList) {
                @Override
                protected void convert(ViewHolder holder, final GetRecommendFriendResBean.DataBean data, int position) {
                    holder.setVisible(R.id.uper_img, data.getIsuper() == (1));
                    //1 = 已关注 , 2 = 互相关注,0=未关注
                    holder.setBackgroundRes(R.id.follow_state_btn, (data.getIsfollow() == 1 || data.getIsfollow() == 2) ? 0 : R.drawable.btn_bg_radius_12);
                    // Followed states 1 and 2 both use the content color and no background; any
                    // other value uses the title color and the rounded background.
                    int colorId = (data.getIsfollow() == 1 || data.getIsfollow() == 2) ? R.color.text_color_black_content : R.color.text_color_black_title;
                    holder.setTextColor(R.id.follow_state_btn, ContextCompat.getColor(getContext(), colorId));
                    holder.setText(R.id.follow_state_btn, "" + ((data.getIsfollow() == 1 || data.getIsfollow() == 2) ? "已关注" : "关注"));
                    holder.setText(R.id.sign_txt, "" + data.getSign());
                    // The avatar URL is made into a string first, and icon_bitmap is used as both
                    // the placeholder and the error image.
                    ImageLoader2.getInstance().loadImage(getContext(),
                            (ImageView) holder.getView(R.id.user_icon_img),
                            "" + data.getHeadimage(),
                            R.mipmap.icon_bitmap,
                            R.mipmap.icon_bitmap);
                    holder.setText(R.id.user_name_txt, "" + data.getUname());
                    // Listeners are set again on every bind, so each one captures the data item
                    // currently shown in that row.
                    holder.setOnClickListener(R.id.follow_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            followUser(data);
                        }
                    });
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                            boolean isSelf = !TextUtils.isEmpty(uid) && uid.equals("" + data.getUid());
                            bundle.putString("UID", "" + data.getUid());
                            bundle.putBoolean("SELF", isSelf);
                            ActivityNavigator.getInstance().startActivity(getActivity(), UserPageActivity.class, bundle);
                        }
                    });
                }
            };
            recommendFollowRecyclerView.setAdapter(recommendAdapter);
        } else {
            // Hands the same recommendList to the existing adapter.
            recommendAdapter.setData(recommendList);
        }
    }

    //关注和取消关注
    private void followUser(final GetRecommendFriendResBean.DataBean dataBean) {
        // Toggles the follow state: 1 or 2 send 0, and any other value sends 1, e.g. isfollow 2
        // sends 0 and isfollow 0 sends 1.
        final int newState = (dataBean.getIsfollow() == (1) || dataBean.getIsfollow() == (2)) ? 0 : 1;
        followPresenter.follow("" + dataBean.getUid(), newState, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The row's state changes only after the server confirms, and a new follow is
                // stored as 1 even if the server would report a mutual follow as 2.
                dataBean.setIsfollow(newState);
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ((HomePageActivity) getActivity()).showHint("" + msg);
            }

            @Override
            public void onFailure() {
                ((HomePageActivity) getActivity()).showHint("关注失败");
            }
        });
    }

    /**
     * Reports how long the outgoing video was watched; nothing is sent when the duration is
     * unknown, nothing was played, or the play position is past the end.
     */
    private void reportPlayStatistics(FollowVideoAdapter.ViewHolder holder) {
        //log
        LogUtils.error("+++++   getVtitle:" + holder.videoInfo.getVtitle());
        // playPosition and getDuration are treated as milliseconds and divided by 1000 below.
        LogUtils.error("+++++   playDuration:" + holder.playPosition);
        LogUtils.error("+++++   getDuration:" + holder.mediaController.getDuration());
        long duration = holder.mediaController.getDuration();
        long playDuration = holder.playPosition;
        VideoInfoBean info = holder.videoInfo;
        if (duration <= 0 || playDuration <= 0 || playDuration > duration) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid", "" + info.getVid());//视频ID
            jsonObject.put("city", PreferencesHelper.getUserPreferences(getContext()).getString("user_city", ""));//观看者所在城市
            jsonObject.put("gameid", "" + info.getGameid());
            // Integer division truncates to whole seconds, e.g. 95500 ms becomes "95".
            jsonObject.put("ptime", "" + playDuration / 1000);
            jsonObject.put("ttime", "" + duration / 1000);
            // Sends the Configuration orientation constant as a string.
            jsonObject.put("screen", "" + getActivity().getResources().getConfiguration().orientation);
            jsonObject.put("tag", "" + info.getVtag());
            jsonObject.put("vtitle", "" + info.getVtitle());//视频标题
            String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
            // The uid is added only for a logged-in user; otherwise the report has no uid field.
            if (!TextUtils.isEmpty(uid)) {
                jsonObject.put("uid", "" + uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with no callback, so a failure here has no effect on playback or the UI.
        RequestManager.getInstance().postSilently(getContext(), "videoPlayStatistics", jsonObject);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is null until onViewCreated, hence the check in each lifecycle and pager
        // callback.
        if (videoAdapter != null) {
            videoAdapter.pausePlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoAdapter != null) {
            videoAdapter.pausePlayback();
        }
    }

    @Override
    public void onDeselected() {
        // Ends the analytics page timing started in onSelected, keyed by this class's simple name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        if (videoAdapter != null) {
            videoAdapter.pausePlayback();
        }
    }

    @Override
    public void onSelected() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Playback resumes only when there are videos to play.
        if (videoAdapter != null && videoList.size() > 0) {
            videoAdapter.resumePlayback();
        }

    }

    @Override
    public boolean isReady() {
        // Always reports ready, so the pager never waits for this page.
        return true;
    }

    @Override
    public void onLoad() {
        // onLoad pauses playback and onRelease restarts the current video, so these two calls come
        // as a pair.
        if (videoAdapter != null) {
            videoAdapter.pausePlayback();
        }
    }

    @Override
    public void onRelease() {
        if (videoAdapter != null && videoList.size() > 0) {
            videoAdapter.playCurrent();
        }
    }

    @Override
    public void onPageDestroy() {
        if (videoAdapter != null) {
            // Stops playback fully rather than pausing, for when the host page is destroyed.
            videoAdapter.stopPlayback();
        }
    }

    public void reload() {
        // Shows the spinner by hand and clears firstLoad and playingPosition, so the first visible
        // video autoplays again once the new first page arrives.
        swipeRefreshLayout.setRefreshing(true);
        firstLoad = true;
        playingPosition = -1;
        onRefresh();
    }

}
