/*
 * Shows a horizontally paged feed of full-screen videos and plays the one that snaps into view. A
 * swipe-down menu lists pushed users, albums and games; picking one replaces the feed with that
 * item's own list. requestVideos builds the request for a list type, and sendVideoRequest appends
 * each returned page to videoList. refreshVideoList and checkCurrentVideo then choose the visible
 * item, start its player and fetch the next page near the end. videoPage, videoList, needsRefresh
 * and currentPosition are shared paging state, which the tab and menu click handlers reset
 * together before switching lists. An empty first page of the follow list swaps the feed for a
 * paged list of recommended friends with follow buttons.
 */
package com.jaltefen.yoco.activity.main.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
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
import com.common.widgets.toast.ToastManager;
import com.jaltefen.yoco.activity.gamedetail.GameDetailActivity;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.dhome.ScreenShotsPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.connection.AddCollectionFileActivity;
import com.jaltefen.yoco.activity.main.dhome.connection.CollectionPopupwindow;
import com.jaltefen.yoco.activity.main.dhome.recommend.RecommendListAdapter;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getpushinfo.GetPushInfoResBean;
import com.jaltefen.yoco.beans.getpushinfo.PushInfoBean;
import com.jaltefen.yoco.beans.getrecommendfriend.GetRecommendFriendResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.event.FollowChangedEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.utils.PushInfoConverter;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.log.DensityUtils;
import com.common.log.LogUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.recyclerviewswip.SwipeMenuLayout;
import com.common.widgets.recyclerviewswip.SwipeVerticalMenuLayout;
import com.common.widgets.recyclerviewswip.listener.SwipeListener;
import com.common.widgets.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab fragment with a horizontally paged, full-screen video list, a swipe-down menu of
 * recommended users, albums and games, and an empty-state list of recommended friends for the
 * follow tab. Playback is driven by the host through PrimaryItemListener.
 */
public class RecommendFragment extends BaseFragment implements PrimaryItemListener {

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views below are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.page_switch_layout)
    LinearLayout pageSwitchLayout;
    @BindView(R.id.recommend_txt)
    TextView recommendTxt;
    @BindView(R.id.follow_txt)
    TextView followTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.smContentView)
    RelativeLayout smContentView;
    @BindView(R.id.video_list_recycler_view)
    RecyclerView videoListRecyclerView;
    @BindView(R.id.swipe_vertical_menu_layout)
    SwipeVerticalMenuLayout swipeVerticalMenuLayout;

    @BindView(R.id.smMenuViewTop)
    LinearLayout smMenuViewTop;
    @BindView(R.id.top_recommend_video_recycler_view)
    RecyclerView topRecommendVideoRecyclerView;
    @BindView(R.id.recommend_friend_recycler_view)
    XRecyclerView recommendFriendRecyclerView;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;

    private CommonAdapter friendAdapter;
    private RecommendVideoAdapter topVideoAdapter;

    private OrientationEventListener orientationListener;  // 视频旋转监听
    /**
     * The value -2 is a marker meaning "take the next sensor reading as the baseline"; the handler
     * sets it just before enabling orientationListener.
     */
    private int baseOrientation;                           // 当前手机屏幕方向

    /**
     * Created once in initViews; it only sees a replaced videoList after refreshVideoList passes
     * it in through setData.
     */
    RecommendListAdapter listAdapter;
    /**
     * When true, the next refreshVideoList posts a checkCurrentVideo so the first item of a new
     * list starts playing, and the flag is cleared after that run; onRelease also sets it when no
     * videos are shown.
     */
    volatile boolean needsRefresh = true;
    /**
     * Position of the item whose player is active, or -1 for none; checkCurrentVideo only acts
     * when the visible position differs, so resetting to -1 makes position 0 of a new list count
     * as a change.
     */
    int currentPosition = -1;
    //评论弹窗
    private CommentPopupWindow commentPopup;
    //收藏弹窗
    private CollectionPopupwindow collectionPopup;
    //分享弹窗
    ScreenShotsPopupWindow sharePopup;
    /**
     * Set when a comment is submitted while logged out; onRefreshRequested consumes it and submits
     * the comment if the popup is still showing.
     */
    private boolean pendingCommentOpen;

    /**
     * Pages are appended in arrival order; a list switch assigns a new empty list rather than
     * clearing this one.
     */
    List<VideoInfoBean> videoList = new ArrayList<>();
    /**
     * Next page number to request; it is incremented only when a page returns videos, so an empty
     * follow response leaves it at 1, which is what sendVideoRequest checks for the empty state.
     */
    int videoPage = 1;
    /**
     * Also the threshold for load-more: a list holding fewer than this many videos never requests
     * a further page from checkCurrentVideo.
     */
    private final int pageSize = 10;

    // 屏幕切换事件处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs two seconds after onOrientationToggle forced an orientation; resetting the
            // baseline and enabling the listener lets the next physical turn of more than 30
            // degrees hand rotation back to the sensor.
            baseOrientation = -2;
            orientationListener.enable();
        }
    };
    /**
     * Recorded only when a request returns videos, so load-more in checkCurrentVideo repeats the
     * type of the list actually on screen.
     */
    private int pageType = 0; //视频列表类型  1:推荐，2：关注，3：某用户的视频，4：专辑详情视频列表,5：游戏详情视频列表
    /**
     * Holds "1", "2", or the display name of the chosen user, album or game; requestVideos sets it
     * when the request is built, and updateTabStyle shows any other value in titleTxt.
     */
    private String currentTab = "1"; //当前切换的列表页   1:推荐，2：关注
    /**
     * Comma-joined ids of the last recommend page, sent with the next recommend request; for
     * example a page with vids 5, 9 and 12 stores "5,9,12".
     */
    private String vids;  //推荐页面的vid列表
    /**
     * Kept for list types 3 to 5 so a load-more request targets the same user, album or game.
     */
    private PushInfoBean pushInfo;  //推荐按钮事件的参数传递

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.activity_recommend, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the tab bar below the status bar using the height stored under "stateBarHeigh" in
        // device preferences, or no margin if nothing is stored.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pageSwitchLayout.getLayoutParams();
        params.setMargins(0, PreferencesHelper.getDevicePreferences(getContext()).getInt("stateBarHeigh", 0), 0, 0);
        pageSwitchLayout.setLayoutParams(params);
        // initViews must run before requestVideos, because the response callback uses listAdapter
        // and the bound views.
        initViews();
        requestVideos(true, 1, null);  //请求并且刷新视频列表
        loadRecommendVideos();   //请求推荐视频列表
        // Only creates the listener; it stays disabled until the handler enables it after a manual
        // rotation.
        initOrientationListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Closes the swipe menu whenever the page is hidden, so it returns showing the feed.
        if (!isVisibleToUser) {
            if (swipeVerticalMenuLayout != null) {
                swipeVerticalMenuLayout.closeMenu();
            }
        }
        // listAdapter is null if the hint arrives before onViewCreated, so the visibility is only
        // forwarded once the adapter exists.
        if (listAdapter != null) {
            listAdapter.setUserVisible(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 初始化视图及事件处理
     */
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A horizontal layout with a PagerSnapHelper makes the feed settle on one item at a time,
        // which checkCurrentVideo relies on when it takes the last visible position.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoListRecyclerView.setLayoutManager(linearLayoutManager);
        videoListRecyclerView.setHasFixedSize(true);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videoListRecyclerView);

        // The adapter calls back into the fragment for row actions; the popups opened here act on
        // the adapter's current item.
        listAdapter = new RecommendListAdapter(getActivity(), videoList, new RecommendListAdapter.VideoItemListener() {

            @Override
            public void onVideoRenderingStart() {
            }

            // 上报播放进度
            @Override
            public void onPlayProgress(VideoInfoBean videoInfo, long duration, long playedDuration) {
                // Drops reports with a non-positive total or played time, or with played time
                // beyond the total.
                if (duration <= 0 || playedDuration <= 0 || playedDuration > duration) return; // 传入的播放信息有问题，忽略上报

                JSONObject params = new JSONObject();
                try {
                    params.put("vid", "" + videoInfo.getVid());
                    params.put("city", PreferencesHelper.getUserPreferences(getContext()).getString("user_city", ""));
                    params.put("gameid", "" + videoInfo.getGameid());
                    // 播放时长与视频总时长都是以秒为单位
                    params.put("ptime", "" + (playedDuration / 1000));
                    // Integer division truncates: 65,900 ms played of 120,400 ms sends ptime "65"
                    // and ttime "120".
                    params.put("ttime", "" + (duration / 1000));
                    // Sends the Configuration orientation constant as text, "1" for portrait and
                    // "2" for landscape.
                    params.put("screen", "" + getActivity().getResources().getConfiguration().orientation);
                    params.put("tag", "" + videoInfo.getVtag());
                    params.put("vtitle", "" + videoInfo.getVtitle());
                    params.put("uid", "" + videoInfo.getUid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Posted with no callback, so the fragment gets no result for the report.
                RequestManager.getInstance().postSilently(getContext(), "videoPlayStatistics", params);
            }

            @Override
            public void onFollowClick(VideoInfoBean videoInfo) {
                // Follows only (status 1) and passes refresh true, so the success path notifies
                // the video adapter and the null friend row is never used.
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    changeFollowState("" + videoInfo.getUid(), 1, true, null);
                }
            }

            @Override
            public void onUserClick(VideoInfoBean videoInfo) {
                EventTracker.onEvent(getContext(), "event_home_user_click");
                Bundle bundle = new Bundle();
                bundle.putString("UID", "" + videoInfo.getUid());
                // SELF is true when the stored uid string equals the video's uid as a string.
                bundle.putBoolean("SELF", PreferencesHelper.getUserPreferences(getContext()).getString("uid", "").equals("" + videoInfo.getUid()));
                ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
            }

            @Override
            public void onCommentClick(VideoInfoBean videoInfo) {
                EventTracker.onEvent(getContext(), "event_home_comment_click");
                // The popup is built from the adapter's current item, not from the videoInfo
                // passed in.
                showCommentPopup();
            }

            // Shows or hides the tab bar at the top of the feed.
            public void setPageSwitchVisible(boolean visible) {
                int visibility = visible ? View.VISIBLE : View.GONE;
                RecommendFragment.this.pageSwitchLayout.setVisibility(visibility);
            }

            @Override
            public void onCollectionClick(VideoInfoBean videoInfo) {
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    EventTracker.onEvent(getContext(), "event_home_collection_click");
                    // Like the comment popup, the collection popup uses the adapter's current
                    // item.
                    showCollectionPopup();
                }
            }

            @Override
            public void onShareClick(VideoInfoBean videoInfo, Bitmap cover) {
                EventTracker.onEvent(getContext(), "event_home_share_click");
                // The share popup receives the row's cover bitmap; its dismiss listener has no
                // handlers.
                sharePopup = new ScreenShotsPopupWindow(getContext(), rootView, videoInfo, cover, new ScreenShotsPopupWindow.DismissListener() {
                });
                sharePopup.show();
            }

            // Sends the score with the vid as a string, only when logged in.
            public void onScoreSubmit(VideoInfoBean videoInfo, int score) {
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    submitScore("" + videoInfo.getVid(), score);

                }
            }

            @Override
            public void onOrientationToggle() {
                int currOrientation = getActivity().getResources().getConfiguration().orientation;
                // Portrait asks for landscape and any other orientation asks for portrait;
                // requesting a fixed orientation holds the screen there until the handler's
                // listener switches back to the full sensor.
                int targetOrientation = currOrientation == Configuration.ORIENTATION_PORTRAIT
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                getActivity().setRequestedOrientation(targetOrientation);
                // Delays enabling the sensor listener so the reading taken as baseline comes after
                // the forced rotation.
                handler.sendEmptyMessageDelayed(0, 2000);
            }

            // In landscape the vertical swipe is disabled and the menu closed, so the top menu and
            // the swipe-up comment gesture only work in portrait.
            public void onSwipeMenuState() {
                int currOrientation = getActivity().getResources().getConfiguration().orientation;
                if (currOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    swipeVerticalMenuLayout.setSwipeEnable(false);
                    swipeVerticalMenuLayout.closeMenu();
                } else {
                    swipeVerticalMenuLayout.setSwipeEnable(true);
                }
            }

            @Override
            public void onGameClick(VideoInfoBean videoInfo) {
                Bundle bundle = new Bundle();
                // The game id is passed as an int extra under "game_id".
                bundle.putInt("game_id", videoInfo.getGameid());
                ActivityNavigator.getInstance().startActivity(getContext(), GameDetailActivity.class, bundle);
            }

            @Override
            public void onPageScrolled(int position) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onZanClick(VideoInfoBean videoInfo) {
                // The row's zan view follows the StatusEvent the presenter posts on success.
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    // Sends 1 when iszan is 0 and 0 otherwise, toggling the like.
                    new ZanPresenter(getContext()).zan(videoInfo.getVid() + "", videoInfo.getIszan() == 0 ? 1 : 0, new ZanPresenter.Callback() {
                        @Override
                        public void onError(int code, String msg) {
                            ToastManager.getInstance().show(getContext(), msg);
                        }

                        @Override
                        public void onFinish() {
                            ToastManager.getInstance().show(getContext(), "网络异常");
                        }
                    });
                }
            }

            // Null-checked because the row may call this after the views have been unbound.
            public void hideSwipeMenu() {
                if (swipeVerticalMenuLayout != null) {
                    swipeVerticalMenuLayout.closeMenu();
                }
            }
        });
        videoListRecyclerView.setAdapter(listAdapter);
        // The scroll listener starts playback of the new item whenever scrolling comes to rest.
        videoListRecyclerView.addOnScrollListener(scrollListener);
        // 上滑打开评论弹窗
        swipeVerticalMenuLayout.setOnSlideButtomListener(() -> {
            // Only acts when there is at least one video, since showCommentPopup reads the
            // adapter's current item; the row controls are hidden before the popup opens.
            if (listAdapter != null && listAdapter.getItemCount() > 0) {
                EventTracker.onEvent(getContext(), "event_home_comment_slide");
                listAdapter.setControlsShown(false);
                showCommentPopup();
            }
        });
        swipeVerticalMenuLayout.setSwipeListener(new SwipeListener() {

            @Override
            public void onSwipeOpened(SwipeMenuLayout swipeMenuLayout) {
                // Every opening of the top menu reloads the pushed list; pushLoading drops the
                // call if a load is still running.
                loadRecommendVideos();
            }

            @Override
            public void onSwipeClosed(SwipeMenuLayout swipeMenuLayout) {
                // Closing the menu hides the row controls.
                listAdapter.setControlsShown(false);
            }

            @Override
            public void onSwipeMoved(SwipeMenuLayout swipeMenuLayout) {

            }

            @Override
            public void onSwipeStopped(SwipeMenuLayout swipeMenuLayout) {
            }
        });
        LinearLayoutManager smLinearLayoutManager = new LinearLayoutManager(getContext());
        smLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The top menu's adapter is set later, in showPushInfo, once pushed items arrive.
        topRecommendVideoRecyclerView.setLayoutManager(smLinearLayoutManager);

        LinearLayoutManager friendLinearLayoutManager = new LinearLayoutManager(getContext());
        friendLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendFriendRecyclerView.setLayoutManager(friendLinearLayoutManager);
        recommendFriendRecyclerView.setPullRefreshEnabled(false);  //禁用下拉刷新
        recommendFriendRecyclerView.setLoadingMoreEnabled(true);   //启用上拉加载
        recommendFriendRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page and a fresh list; the adapter receives the new list on
                // the next bindFriendAdapter.
                friendPage = 1;
                friendList = new ArrayList<>();
                loadFriends();
            }

            @Override
            public void onLoadMore() {
                // Requests friendPage, which advances only after a page returns friends.
                loadFriends();
            }
        });

        // Any non-empty value stored under "is_notch_screen" counts as a notch screen; otherwise
        // the friend list gets a 50 dp bottom margin.
        boolean isNotchScreen = TextUtils.isEmpty(PreferencesHelper.getDevicePreferences(getContext()).getString("is_notch_screen", "")) ? false : true;
        if (!isNotchScreen) {
            LinearLayout.LayoutParams friendParams = (LinearLayout.LayoutParams) recommendFriendRecyclerView.getLayoutParams();
            friendParams.setMargins(0, 0, 0, DensityUtils.dp2px(getContext(), 50));
            recommendFriendRecyclerView.setLayoutParams(friendParams);
        }
    }

    /**
     * 显示推荐视频列表
     */
    private void showPushInfo(GetPushInfoResBean result) {
        // Flattens the response into one list of pushed items, then rebuilds the top menu's
        // adapter; a click resets the paging state and loads that item's list.
        List<PushInfoBean> pushList = PushInfoConverter.convert(result);
        topVideoAdapter = new RecommendVideoAdapter(getContext(), pushList, position -> {
            EventTracker.onEvent(getContext(), "event_home_pulldown_click");
            videoPage = 1;
            videoList = new ArrayList<>();
            needsRefresh = true;
            currentPosition = -1;
            PushInfoBean item = pushList.get(position);
            // Item types 1, 2 and 3 map to list types 3, 4 and 5; requestVideos casts the item to
            // the matching user, album or game bean, so the type must match the object's class.
            if (1 == item.getType()) {
                requestVideos(true, 3, item);  //请求推荐位为用户的视频列表
            } else if (2 == item.getType()) {
                requestVideos(true, 4, item);  //请求推荐位为专辑的视频列表
            } else if (3 == item.getType()) {
                requestVideos(true, 5, item);  //请求推荐位为游戏的视频列表
            }
        });
        topRecommendVideoRecyclerView.setAdapter(topVideoAdapter);
    }

    /**
     * 刷新视频列表
     */
    public void refreshVideoList() {
        // Passes the current list to the adapter, which is how a replaced videoList reaches the
        // screen.
        listAdapter.setData(videoList);
        if (needsRefresh) {
            // Posting waits for the rows of the new data to be laid out, so checkCurrentVideo can
            // find the visible row by its tag.
            videoListRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    checkCurrentVideo();
                    // Cleared only after the posted check runs; a refreshVideoList from inside
                    // checkCurrentVideo then does not schedule another check.
                    needsRefresh = false;
                }
            });
        }
        // Reapplies the current screen orientation to the adapter after every data refresh.
        Configuration configuration = getActivity().getResources().getConfiguration();
        listAdapter.updateOrientation(configuration.orientation);
    }

    /**
     * 设置监听滑动停止事件
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state triggers a check, so positions passed during a fling or snap are
            // ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkCurrentVideo();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * 初始化屏幕旋转监听
     */
    private final void initOrientationListener() {
        // The listener turns a forced orientation back into free sensor rotation once the device
        // is physically turned away from where it was.
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // The first reading after the handler's reset becomes the baseline.
                if (baseOrientation == -2) {
                    baseOrientation = rotation;
                }
                int diff = Math.abs(baseOrientation - rotation);
                // Uses the shorter way round the circle: baseline 350 and reading 20 give 330,
                // folded to 30, which does not exceed 30; a reading of 25 gives 35 and unlocks
                // rotation.
                diff = diff > 180 ? 360 - diff : diff;
                if (diff > 30) {
                    // Full sensor rotation is restored and the listener disables itself, so it
                    // acts once per manual toggle.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
    }

    /**
     * 显示评论弹窗
     */
    final void showCommentPopup() {
        // A new popup is built on each call from the adapter's current item, so it depends on
        // checkCurrentVideo having set a current holder.
        commentPopup = new CommentPopupWindow(getActivity(), rootView, listAdapter.getCurrentItem().videoInfo,
                new CommentPopupWindow.CommentActionListener() {
                    @Override
                    public void onCommentSubmit() {
                        if (!((HomePageActivity) getActivity()).isLoggedIn()) {
                            // The submit is remembered rather than sent; onRefreshRequested sends
                            // it later if the popup is still open.
                            pendingCommentOpen = true;
                            return;
                        }
                        commentPopup.submitComment();
                    }

                    @Override
                    public void onLikeClick(int commentId, int likes, int position) {
                        // Likes are ignored while logged out.
                        if (!((HomePageActivity) getActivity()).isLoggedIn()) {
                            return;
                        }
                        commentPopup.toggleLike(commentId, likes, position);
                    }
                });
        commentPopup.show();
    }

    /**
     * 显示收藏弹窗
     */
    final void showCollectionPopup() {
        collectionPopup = new CollectionPopupwindow(getActivity(), rootView, listAdapter.getCurrentItem().videoInfo,
                new CollectionPopupwindow.OnCreateAlbumListener() {
                    @Override
                    public void onCreateAlbum() {
                        // Closes the popup and opens the album screen with request code 101;
                        // onActivityResult reopens the popup when that screen returns OK.
                        collectionPopup.dismiss();
                        startActivityForResult(new Intent(getActivity(), AddCollectionFileActivity.class), 101);
                    }
                });
        collectionPopup.show();
    }


    @OnClick({R.id.refresh_txt, R.id.recommend_txt, R.id.follow_txt})
    public void onViewClicked(View view) {
        // refresh_txt reloads the follow list from page 1 whatever tab is shown; the other two
        // buttons do nothing when their tab is already current, and both switch when a user, album
        // or game list is shown.
        switch (view.getId()) {
            case R.id.refresh_txt:
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    EventTracker.onEvent(getContext(), "event_home_follow_click");
                    // The four paging fields are reset together: a new list, page 1, a pending
                    // first-item check, and no current position.
                    videoPage = 1;
                    videoList = new ArrayList<>();
                    needsRefresh = true;
                    currentPosition = -1;
                    requestVideos(true, 2, null);
                }
                break;
            case R.id.recommend_txt:
                if (!"1".equals(currentTab)) {
                    videoPage = 1;
                    videoList = new ArrayList<>();
                    needsRefresh = true;
                    currentPosition = -1;
                    requestVideos(true, 1, null);  //请求推荐列表数据
                }
                break;
            case R.id.follow_txt:
                if (!"2".equals(currentTab)) {
                    if (((HomePageActivity) getActivity()).isLoggedIn()) {
                        EventTracker.onEvent(getContext(), "event_home_follow_click");
                        videoPage = 1;
                        videoList = new ArrayList<>();
                        needsRefresh = true;
                        currentPosition = -1;
                        requestVideos(true, 2, null);  //请求关注列表数据
                    }
                }
                break;
        }
    }

    /**
     * 更新tab样式及标识
     */
    private void updateTabStyle() {
        // The selected tab gets 30 sp white text and the other 20 sp dim text; for a user, album
        // or game list both tabs are dimmed and titleTxt shows that item's name.
        if ("1".equals(currentTab)) {
            recommendTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            recommendTxt.setTextColor(getResources().getColor(R.color.white));

            followTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            followTxt.setTextColor(getResources().getColor(R.color.whitecc));

            titleTxt.setText("");
        } else if ("2".equals(currentTab)) {
            recommendTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            recommendTxt.setTextColor(getResources().getColor(R.color.whitecc));

            followTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            followTxt.setTextColor(getResources().getColor(R.color.white));

            titleTxt.setText("");
        } else {
            recommendTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            recommendTxt.setTextColor(getResources().getColor(R.color.whitecc));

            followTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            followTxt.setTextColor(getResources().getColor(R.color.whitecc));

            titleTxt.setText(currentTab);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Open popups are closed on any configuration change before the adapter receives the new
        // orientation.
        if (collectionPopup != null && collectionPopup.isShowing()) {
            collectionPopup.dismiss();
        }
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
        if (listAdapter != null) {
            listAdapter.setOrientation(newConfig.orientation);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        // onPause and onStop both pause the player; neither releases it.
        super.onPause();
        if (listAdapter != null) {
            listAdapter.pausePlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listAdapter != null) {
            listAdapter.pausePlayback();
        }
    }

    @Override
    public void onLoad() {
        if (listAdapter != null) {
            listAdapter.pausePlayback();
        }
    }

    @Override
    public void onRelease() {
        if (listAdapter != null && !noVideos) {
            listAdapter.resumePlayback();
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void onDeselected() {
        if (listAdapter != null) {
            listAdapter.pausePlayback();
        }
    }

    @Override
    public void onSelected() {
        // Playback starts only when the fragment has videos to show.
        if (listAdapter != null && !noVideos) {
            listAdapter.playCurrent();
        }
    }

    @Override
    public void onPageDestroy() {
        if (listAdapter != null) {
            listAdapter.releasePlayer();
        }
    }

    @Override
    public boolean isReady() {
        // Always reports ready to the host.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 is the album screen opened from the collection popup; the popup is
        // rebuilt only if one was created before.
        if (resultCode == Activity.RESULT_OK && requestCode == 101 && collectionPopup != null) {
            showCollectionPopup();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 验证当前视频，开始播放当前视频
     */
    private void checkCurrentVideo() {
        // Once the snap helper has settled, the last visible position is the item in view.
        LinearLayoutManager layoutManager = (LinearLayoutManager) videoListRecyclerView.getLayoutManager();
        int position = layoutManager.findLastVisibleItemPosition();
        // Nothing happens when no item is visible (-1) or the visible item is already the current
        // one.
        if (position >= 0 && currentPosition != position) {
            // Prefetch: with 10 videos loaded, landing on position 7, 8 or 9 requests the next
            // page of the current list type with isRefresh false, so the response only appends;
            // videosLoading drops repeats.
            if (videoList.size() >= pageSize && position >= (videoList.size() - 3) && position < videoList.size()) {
                requestVideos(false, pageType, pushInfo);
            }
            // The previous item's player is released before the new row is chosen.
            listAdapter.releasePlayer();
            currentPosition = position;
            // If no row carries this position as its tag, currentPosition still advances but
            // nothing plays.
            View view = videoListRecyclerView.findViewWithTag(currentPosition);
            if (view != null) {
                RecommendListAdapter.ViewHolder holder = (RecommendListAdapter.ViewHolder) videoListRecyclerView.getChildViewHolder(view);
                listAdapter.setCurrentHolder(holder);
                // At the last item, refreshVideoList first hands any appended pages to the
                // adapter, and playback waits 100 ms for that update.
                if (listAdapter != null && position == listAdapter.getItemCount() - 1) {
                    refreshVideoList();
                    videoListRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listAdapter.playCurrent();
                        }
                    }, 100);
                } else {
                    listAdapter.playCurrent();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending orientation message and stops the sensor listener so neither acts after
        // the views are unbound.
        handler.removeCallbacksAndMessages(null);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        unbinder.unbind();
    }

    /**
     * Each flag allows one request of its kind at a time; every callback path and every parameter
     * error clears it.
     */
    private boolean videosLoading = false;
    private boolean pushLoading = false;

    /**
     * 根据视频列表type类型参数请求相对应的请求参数,并且发送请求
     *
     * @param isRefresh 刷新还是加载更多
     * @param pageType  1:推荐，2：关注，3：某用户的视频，4：专辑详情视频列表,5：游戏详情视频列表
     */
    final void requestVideos(final boolean isRefresh, final int pageType, PushInfoBean pushInfoBean) {
        // A call made while a video request is running is dropped, including one following a tab
        // reset.
        if (videosLoading) return;
        videosLoading = true;
        //正常分页的接口参数是page，页数参数；而首页视频列表的目前共用的是getVideosList这个接口，多了一个vids参数
        String api = "";
        JSONObject params = new JSONObject();
        try {
            switch (pageType) {
                case 1:      //推荐接口
                    api = "getVideosList";
                    currentTab = "1";
                    // A null vids is sent as an empty string on the first recommend request.
                    vids = vids == null ? "" : vids;
                    params.put("vids", "" + vids);
                    break;
                case 2:      //关注接口
                    api = "getFollowVideoList";
                    currentTab = "2";
                    break;
                case 3:      //某用户的视频
                    this.pushInfo = pushInfoBean;
                    api = "getUserVideoList";
                    // The pushed item must be a user bean here, an album bean for type 4 and a
                    // game bean for type 5.
                    GetPushInfoResBean.UserdataBean userData = (GetPushInfoResBean.UserdataBean) pushInfoBean;
                    params.put("uid", "" + userData.getUid());
                    currentTab = "" + userData.getUname();
                    break;
                case 4:      //专辑详情里面的视频
                    this.pushInfo = pushInfoBean;
                    api = "getAlbumVideoList";
                    GetPushInfoResBean.AlbumdataBean mAlbum = (GetPushInfoResBean.AlbumdataBean) pushInfoBean;
                    params.put("albumid", "" + mAlbum.getAlbumid());
                    currentTab = "" + mAlbum.getAlbumname();
                    break;
                case 5:
                    this.pushInfo = pushInfoBean;
                    api = "getGameVideoList";
                    GetPushInfoResBean.GamedataBean mGame = (GetPushInfoResBean.GamedataBean) pushInfoBean;
                    params.put("gameid", "" + mGame.getGameid());
                    params.put("type", "1");
                    params.put("tagid", "0");
                    currentTab = "" + mGame.getGamename();
                    break;
            }
            // Every list type adds the page number and page size.
            params.put("page", "" + videoPage);
            params.put("limit", "" + pageSize);
        } catch (JSONException e) {
            ((HomePageActivity) getActivity()).showToast("获取视频列表请求参数异常");
            e.printStackTrace();
            // Clears the flag so later requests are not blocked after a parameter error.
            videosLoading = false;
            return;
        }

        sendVideoRequest(isRefresh, pageType, params, api);
    }

    /**
     * 发送视频请求事件
     */
    private void sendVideoRequest(final boolean isRefresh, final int pageType, JSONObject params, String api) {
        RequestManager.getInstance().post(getActivity(), api, api, params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // The response's business data is parsed with fastjson as an array of videos.
                List<VideoInfoBean> dataList = JSON.parseArray(response.getData().getBusinessdata(), VideoInfoBean.class);
                if (dataList != null && dataList.size() > 0) {
                    noVideos = false;
                    videoListRecyclerView.setVisibility(View.VISIBLE);
                    nodataLayout.setVisibility(View.GONE);
                    smContentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                    updateTabStyle();
                    swipeVerticalMenuLayout.setSwipeEnable(true);
                    // The list type is recorded only now, after videos have arrived.
                    RecommendFragment.this.pageType = pageType;
                    videoPage++;
                    videoList.addAll(dataList);
                    // Only refresh requests push the list to the adapter here; load-more pages
                    // reach it when checkCurrentVideo reaches the last item.
                    if (isRefresh) {
                        refreshVideoList();
                    }

                    // 成功获取推荐视频后，记录vid，下次请求视频列表需要带上
                    if (RecommendFragment.this.pageType == 1) {
                        // Rebuilt from this response alone, so the next request carries only the
                        // latest page's ids, e.g. [5, 9, 12] gives "5,9,12".
                        vids = "";
                        for (int i = 0; i < dataList.size(); i++) {
                            VideoInfoBean videoInfoBean = dataList.get(i);
                            if (i == dataList.size() - 1) {
                                vids += videoInfoBean.getVid();
                            } else {
                                vids = vids + videoInfoBean.getVid() + ",";
                            }
                        }
                    }
                } else {
                    // Only an empty first page of the follow list changes the screen; other empty
                    // responses, such as past the last page, leave the feed as it is.
                    if (pageType == 2 && videoPage == 1) {
                        noVideos = true;
                        friendPage = 1;
                        friendList = new ArrayList<>();
                        loadFriends();
                        // Swipe is disabled and the player paused while the white friend list
                        // replaces the feed.
                        swipeVerticalMenuLayout.setSwipeEnable(false);
                        updateTabStyle();
                        if (listAdapter != null) {
                            listAdapter.pausePlayback();
                        }
                        videoListRecyclerView.setVisibility(View.GONE);
                        nodataLayout.setVisibility(View.VISIBLE);
                        smContentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                        // These colours replace updateTabStyle's white text, which would not show
                        // on the white background.
                        recommendTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.black777));
                        followTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    }
                }
                // Cleared after both the non-empty and empty paths.
                videosLoading = false;
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                videosLoading = false;
                LogUtils.error("获取视频列表错误：" + message);
            }

            @Override
            public void onRequestFailed() {
                videosLoading = false;
                LogUtils.error("获取视频列表失败");
            }
        });
    }

    /**
     * 获取推荐视频列表
     */
    private void loadRecommendVideos() {
        if (pushLoading) return;
        pushLoading = true;
        JSONObject params = new JSONObject();
        try {
            // The pushed list is requested with a limit of 8.
            params.put("limit", "8");
        } catch (JSONException e) {
            pushLoading = false;
            ((HomePageActivity) getActivity()).showToast("获取推荐视频列表请求参数异常");
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(getActivity(), "getPushVideoList", "getPushVideoList", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                pushLoading = false;
                String businessdata = response.getData().getBusinessdata();
                GetPushInfoResBean result = JSON.parseObject(businessdata, GetPushInfoResBean.class);
                // If all three pushed lists are missing or empty, the existing top menu is left
                // unchanged.
                if (result == null || ((result.getGamedata() == null || result.getGamedata().size() <= 0)
                        && (result.getAlbumdata() == null || result.getAlbumdata().size() <= 0)
                        && (result.getUserdata() == null || result.getUserdata().size() <= 0))) {
                    return;
                }
                // listAdapter is non-null only after initViews, so the menu is rebuilt only once
                // the views are set up.
                if (listAdapter != null) {
                    showPushInfo(result);
                }
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                pushLoading = false;
                LogUtils.error("获取推荐视频列表错误：" + message);
            }

            @Override
            public void onRequestFailed() {
                pushLoading = false;
                LogUtils.error("获取推荐视频列表失败");
            }
        });
    }

    /**
     * status 1 follows and 0 unfollows; refresh true updates the video rows, while false updates
     * the given friend row and redraws the friend list.
     */
    private void changeFollowState(String uid, final int status, final boolean refresh, final GetRecommendFriendResBean.DataBean dataBean) {
        JSONObject params = new JSONObject();
        try {
            params.put("uid", "" + uid);
            params.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(getActivity(), "follow", "follow", params, new RequestCallback() {

            @Override
            public void onRequestSuccess(ResponseBean response) {
                // A FollowChangedEvent is posted on the event bus for any other subscribers.
                EventHelper.post(new FollowChangedEvent());
                if (refresh) {
                    listAdapter.notifyFollowChanged();
                } else {
                    // The row stores the status sent, so a friend with isfollow 2 becomes 0 after
                    // unfollowing.
                    dataBean.setIsfollow(status);
                    friendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                ((HomePageActivity) getActivity()).showToast("" + message);
            }

            @Override
            public void onRequestFailed() {
                ((HomePageActivity) getActivity()).showToast("关注失败");
            }
        });
    }

    /**
     * Sends the score as a number and the vid as a string; the result is shown as a toast.
     */
    final void submitScore(String vid, int score) {
        JSONObject params = new JSONObject();
        try {
            params.put("vid", "" + vid);
            params.put("score", score);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(getActivity(), "videoScore", "videoScore", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                ((HomePageActivity) getActivity()).showToast("评分成功");
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                ((HomePageActivity) getActivity()).showToast("" + message);
            }

            @Override
            public void onRequestFailed() {
                ((HomePageActivity) getActivity()).showToast("评分失败");
            }
        });
    }

    /**
     * True while the empty follow state and friend list are shown.
     */
    public boolean isNoDataShown() {
        return noVideos;
    }

    /**
     * Set by an empty first follow page and cleared by any response with videos; onRelease and
     * onSelected check it before playing.
     */
    private boolean noVideos = false;



    /**
     * Sent as vlimit with each friend request.
     */
    private int friendVideoLimit = 8;    //视频的最大显示数量
    private int friendPage = 1; //首页推荐的加载页数
    private final int friendPageLimit = 20; //首页推荐的每页加载条数

    /**
     * Friend pages are appended here; a reset assigns a new list.
     */
    private List<GetRecommendFriendResBean.DataBean> friendList = new ArrayList<>(); //首页推荐列表

    /**
     * 加载推荐列表
     */
    private void loadFriends() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", friendPage);
            params.put("limit", friendPageLimit);
            // Each friend request sends visdisplay "1" and the video limit as text.
            params.put("visdisplay", "1");
            params.put("vlimit", "" + friendVideoLimit);
        } catch (JSONException e) {
            // A parameter error is only logged, and the request is still sent with whatever was
            // added.
            e.printStackTrace();
        }
        RequestManager.getInstance().post(getContext(), "getRecommendFriend", "getRecommendFriend", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                String businessdata = response.getData().getBusinessdata();
                List<GetRecommendFriendResBean.DataBean> dataList = JSON.parseArray(businessdata, GetRecommendFriendResBean.DataBean.class);
                // loadMoreComplete runs on every callback so the loading footer is always cleared.
                recommendFriendRecyclerView.loadMoreComplete();
                if (dataList == null || dataList.size() <= 0) {
                    recommendFriendRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                // A full page of 20 keeps load-more on; a short page such as 13 turns it off, and
                // an empty page turns it off without advancing friendPage.
                if (dataList.size() < friendPageLimit) { //判断返回的条数是否小于上拉加载的条数
                    recommendFriendRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    recommendFriendRecyclerView.setLoadingMoreEnabled(true);
                }
                friendPage++;
                friendList.addAll(dataList);
                bindFriendAdapter();
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                recommendFriendRecyclerView.loadMoreComplete();
                ((HomePageActivity) getActivity()).showToast(message);
            }

            @Override
            public void onRequestFailed() {
                recommendFriendRecyclerView.loadMoreComplete();
                ((HomePageActivity) getActivity()).showToast("网络请求失败");
            }
        });
    }

    /**
     * 绑定首页推荐数据
     */
    private void bindFriendAdapter() {
        // The adapter is created once over friendList; later calls pass the list through setData
        // because a reset replaces friendList.
        if (friendAdapter == null) {
            friendAdapter = new CommonAdapter<GetRecommendFriendResBean.DataBean>(getContext(),
                    R.layout.item_recycler_search_friend_recommend, friendList) {
                @Override
                protected void convert(ViewHolder holder, final GetRecommendFriendResBean.DataBean dataBean, final int position) {
                    // The row layout hides its title and video strip here and shows the work and
                    // fan counts instead.
                    holder.setVisible(R.id.title_txt, false);
                    holder.setVisible(R.id.video_recycler_view, false);
                    holder.setVisible(R.id.works_fans_layout, true);
                    holder.setText(R.id.works_txt, "作品  " + dataBean.getVideocount());
                    holder.setText(R.id.fans_txt, "粉丝  " + dataBean.getFanscount());
                    holder.setVisible(R.id.line, true);
                    holder.setVisible(R.id.uper_img, dataBean.getIsuper() == 1);
                    // isfollow values 1 and 2 both count as followed for the button's background
                    // and label.
                    holder.setBackgroundRes(R.id.follow_state_btn, dataBean.getIsfollow() == 1 || dataBean.getIsfollow() == 2 ? R.drawable.bg_f1f5f7_15dp : R.drawable.bg_ffffff_15dp);
                    holder.setText(R.id.follow_state_btn, "" + (dataBean.getIsfollow() == 1 || dataBean.getIsfollow() == 2 ? "已关注" : "关注"));
                    ImageLoader2.getInstance().loadImage(getContext(), (ImageView) holder.getView(R.id.user_icon_img), "" + dataBean.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    holder.setText(R.id.user_name_txt, "" + dataBean.getUname());
                    holder.setOnClickListener(R.id.follow_state_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A followed friend is sent status 0 and any other value sends 1,
                            // toggling the follow.
                            final int mIsfollow = dataBean.getIsfollow() == 1 || dataBean.getIsfollow() == 2 ? 0 : 1;
                            changeFollowState("" + dataBean.getUid(), mIsfollow, false, friendList.get(position - 1));
                        }
                    });
                }
            };
            recommendFriendRecyclerView.setAdapter(friendAdapter);
        } else {
            friendAdapter.setData(friendList);
        }
    }

    /**
     * Reloads the pushed list; if a comment was submitted while logged out and its popup is still
     * showing, the comment is submitted now.
     */
    public void onRefreshRequested() {

        loadRecommendVideos();
        if (commentPopup != null && commentPopup.isShowing() && pendingCommentOpen) {
            pendingCommentOpen = false;
            commentPopup.submitComment();
        }
    }
}
