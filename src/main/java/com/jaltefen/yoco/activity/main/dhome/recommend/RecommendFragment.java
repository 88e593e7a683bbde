/*
 * Shows a vertical, snap-to-item feed of recommended videos fetched from the server in pages of
 * ten, and plays only the item the list settles on. A scroll-idle event runs updatePlayback, which
 * makes the settled item's holder current in the adapter, starts it, and prefetches the next page
 * when three or fewer items remain. loadVideos and requestVideos share the page counter, the
 * loading flag and the comma-joined ids of the last page received. The PrimaryItemListener
 * callbacks pause, resume, replay or release the adapter's player, and configuration changes close
 * any open popup. Follow, like and collection actions first need the host HomePageActivity to
 * report a logged-in user.
 */
package com.jaltefen.yoco.activity.main.dhome.recommend;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.ScorePopupWindow;
import com.jaltefen.yoco.activity.main.dhome.ScreenShotsPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.comment.CommentPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.connection.AddCollectionFileActivity;
import com.jaltefen.yoco.activity.main.dhome.connection.CollectionPopupwindow;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.log.DensityUtils;
import com.common.log.LogUtils;
import com.common.widgets.toast.ToastManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页推荐界面
 */
public class RecommendFragment extends BaseFragment implements PrimaryItemListener {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound views;
     * after that swipeRefreshLayout reads null, which is what the request callbacks check before
     * touching any view.
     */
    Unbinder unbinder;
    @BindView(R.id.video_list_recycler_view)
    RecyclerView videoListRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;

    /**
     * While true, updateAdapter posts an updatePlayback so the first item starts without a scroll;
     * cleared inside that posted runnable, and set again by refresh and by onSelected when no
     * adapter exists yet.
     */
    private volatile boolean initialLoad = true;
    /**
     * -1 means nothing has been played yet, so the next updatePlayback treats position 0 as a
     * change and starts it; refresh resets it so the reloaded first item plays.
     */
    private int lastVisiblePosition = -1;

    private RecommendListAdapter adapter;
    /**
     * The list handed to the adapter in its constructor and in setData; pages are appended in
     * requestVideos and the list is emptied by refresh.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();
    private CommentPopupWindow commentPopup;
    private CollectionPopupwindow collectionPopup;
    private ScreenShotsPopupWindow screenShotsPopup;
    private ScorePopupWindow scorePopup;
    private OrientationEventListener orientationListener;
    /**
     * Sensor angle in degrees that rotation is measured from; -2 is a marker, set by handler just
     * before enabling the listener, that makes the next reading the new baseline.
     */
    private int lastOrientation;

    /**
     * 1-based number of the next page to request; it advances only after a non-empty page arrives,
     * so an empty or failed page is asked for again next time.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Comma-joined vids of the most recently received page only, not of all pages, sent as "vids"
     * with the next request; a page with vids 5, 8 and 9 leaves "5,8,9".
     */
    private String videoIds;
    /**
     * Set to true when the comment popup's submit is tapped without a logged-in user, in place of
     * sending the comment.
     */
    private boolean loginPending;
    private FollowPresenter followPresenter;
    private ZanPresenter zanPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied
        // from a container.
        View view = inflater.inflate(R.layout.activity_recommend, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenters are created before initList registers the item callbacks that call
        // followUser and toggleZan.
        followPresenter = new FollowPresenter(getContext());
        zanPresenter = new ZanPresenter(getContext());
        initList();
        initOrientationListener();

        // The first page loads with updatePlay true so it autoplays; the configuration call then
        // hands the adapter the current orientation while all popup fields are still null.
        loadVideos(true);
        onConfigurationChanged(getResources().getConfiguration());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onViewCreated, so the adapter is null-checked and getContext
        // guards the load; a visible page with no videos requests the first page, which loadVideos
        // skips if a request is already running.
        if (adapter != null) {
            adapter.setUserVisible(isVisibleToUser);
        }
        if (isVisibleToUser && (videoList.size() <= 0) && getContext() != null) {
            loadVideos(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Builds one-item-per-screen paging: PagerSnapHelper snaps each fling to a single item and
     * scrollListener reacts once the snap settles. The adapter callbacks turn item taps into
     * analytics events, navigation, popups and server calls.
     */
    private void initList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoListRecyclerView.setLayoutManager(mLayoutManager);
        videoListRecyclerView.setHasFixedSize(true);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(videoListRecyclerView);
        adapter = new RecommendListAdapter(getActivity(), videoList, new RecommendListAdapter.VideoItemListener() {

            @Override
            public void onVideoRenderingStart() {
                // A video whose first frame renders while this page's user-visible hint is false
                // is paused right away.
                if (!getUserVisibleHint() && (adapter != null)) {
                    adapter.pausePlayback();
                    LogUtils.error("onVideoRenderingStart");
                }
            }

            //播放进度变化
            @Override
            public void onPlayProgress(VideoInfoBean videoInfo, long duration, long currentDuration) {
                // Reports only while both times are positive and progress is not past the
                // duration; millisecond times are sent as whole seconds, so 65500 of 120000 ms
                // gives ptime "65" and ttime "120".
                if ((duration > 0) && (currentDuration > 0)) {
                    if (currentDuration <= duration) {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("vid", "" + videoInfo.getVid());
                            params.put("city", PreferencesHelper.getUserPreferences(getContext()).getString("user_city", ""));
                            params.put("gameid", "" + videoInfo.getGameid());
                            params.put("ptime", "" + (currentDuration / 1000));
                            params.put("ttime", "" + (duration / 1000));
                            // Sends Configuration.orientation as a number: 1 for portrait, 2 for
                            // landscape.
                            params.put("screen", "" + (getActivity().getResources().getConfiguration().orientation));
                            params.put("tag", "" + videoInfo.getVtag());
                            params.put("vtitle", "" + videoInfo.getVtitle());
                            String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                            // With no stored uid the field is left out of the payload rather than
                            // sent empty.
                            if (!TextUtils.isEmpty(uid)) {
                                params.put("uid", "" + uid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sent even when a put threw, carrying only the fields set before the
                        // exception.
                        RequestManager.getInstance().postSilently(getContext(), "videoPlayStatistics", params);
                    }
                }
            }

            //关注click
            @Override
            public void onFollowClick(VideoInfoBean videoInfo) {
                // The cast assumes the fragment sits in HomePageActivity and throws
                // ClassCastException otherwise; without a login the tap does nothing here.
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    // The state argument is the literal 1, so this path only follows and never
                    // unfollows.
                    followUser(videoInfo.getUid() + "", 1);
                }
            }

            //用户click
            @Override
            public void onUserClick(VideoInfoBean videoInfo) {
                EventTracker.onEvent(getContext(),"event_home_user_click");
                Bundle bundle = new Bundle();
                bundle.putString("UID", videoInfo.getUid() + "");
                String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                // SELF is true only when a stored uid exists and equals the video owner's uid.
                bundle.putBoolean("SELF", (!TextUtils.isEmpty(uid) && uid.equals(videoInfo.getUid() + "")));
                ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
            }

            //评论click
            @Override
            public void onCommentClick(VideoInfoBean videoInfo) {
                EventTracker.onEvent(getContext(),"event_home_comment_click");
                // The popup is built from the adapter's current item, not from the videoInfo
                // passed to this callback.
                showCommentPopup();
            }

            //收藏click
            @Override
            public void onCollectionClick(VideoInfoBean videoInfo) {
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    EventTracker.onEvent(getContext(),"event_home_collection_click");
                    // As with comments, the popup takes its video from adapter.getCurrentItem(),
                    // not from this callback's argument.
                    showCollectionPopup();
                }
            }

            //分享拟态窗click
            @Override
            public void onShareClick(VideoInfoBean videoInfo, Bitmap thumbBitmap) {
                // Playback is paused while the share popup is open and resumed from the
                // PopupWindow dismiss listener attached right after show.
                adapter.pausePlayback();
                EventTracker.onEvent(getContext(),"event_home_share_click");
                screenShotsPopup = new ScreenShotsPopupWindow(getContext(), rootView, videoInfo, thumbBitmap, new ScreenShotsPopupWindow.DismissListener() {
                });
                screenShotsPopup.show();
                screenShotsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        adapter.resumePlayback();
                    }
                });
            }

            //切换横竖屏click
            @Override
            public void onOrientationToggle() {
                int reqOrientation;
                // Portrait switches to forced landscape; any other orientation returns to
                // UNSPECIFIED so the system chooses again.
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    reqOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    reqOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
                getActivity().setRequestedOrientation(reqOrientation);
            }

            @Override
            public void onPageScrolled(int position) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onZanClick(VideoInfoBean videoInfo) {
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    toggleZan(videoInfo);
                }
            }

            @Override
            public void onGameClick(VideoInfoBean videoInfo) {
                Bundle bundle = new Bundle();
                // The detail screen receives the game id under the key "game_id".
                bundle.putInt("game_id",videoInfo.getGameid());
                ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
            }
        });
        videoListRecyclerView.setAdapter(adapter);
        // The scroll listener is what drives updatePlayback once each snap settles.
        videoListRecyclerView.addOnScrollListener(scrollListener);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_swipe_arrow_color));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.title_bar_txt_color);
        // The refresh spinner travels to 130 dp, converted to pixels for this screen's density;
        // true makes it scale in as it appears.
        swipeRefreshLayout.setProgressViewEndTarget(true, DensityUtils.dp2px(getContext(), 130.0F));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Pushes videoList and the current orientation to the adapter. On an initial load
     * updatePlayback is posted rather than called, so it runs after the RecyclerView lays out the
     * new items and findFirstVisibleItemPosition and findViewWithTag can see them.
     */
    public void updateAdapter() {

        adapter.setData(videoList);
        if (initialLoad == true) {
            videoListRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    updatePlayback();
                    // Cleared only after the posted playback has run; a second updateAdapter
                    // before then posts another updatePlayback, which does nothing once
                    // lastVisiblePosition already matches.
                    initialLoad = false;
                }
            });
        }
        Configuration mConfiguration = getActivity().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        adapter.updateOrientation(ori);
    }

    /**
     * OrientationEventListener starts disabled; handler enables it with lastOrientation at -2.
     * Once the device turns more than 30 degrees from the first reading, orientation is handed to
     * the full sensor and the listener turns itself off.
     */
    private final void initOrientationListener() {
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // 设备转动超过30度后交回传感器控制方向，并停止监听
                if (lastOrientation == -2) {
                    lastOrientation = orientation;
                }
                // The gap is taken the short way round the circle: readings 350 and 10 give 340,
                // folded to 360 - 340 = 20, under the 30-degree limit; 10 and 50 give 40, which
                // hands over control.
                int change = Math.abs(lastOrientation - orientation);
                if (change > 180) {
                    change = 360 - change;
                }
                if (change > 30) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
    }

    /**
     * Each call builds a new popup into the field; the submit and zan callbacks reach the popup
     * through that field, so they act on the most recent one.
     */
    private void showCommentPopup() {
        commentPopup = new CommentPopupWindow(getActivity(), rootView, adapter.getCurrentItem().videoInfo, new CommentPopupWindow.CommentActionListener() {
            @Override
            public void onSubmit() {
                if (!((HomePageActivity) getActivity()).isLoggedIn()) {
                    loginPending = true;
                } else {
                    // Logged-in submits send the comment through the popup, and onCommentAdded
                    // then updates the count shown on the current item.
                    commentPopup.commitComment();
                }
            }

            @Override
            public void onCommentAdded() {
                if (adapter != null) {
                    adapter.updateCommentCount();
                }
            }

            @Override
            public void onZan(boolean isZan, int position, int parentId, int vid, int childId) {
                // Liking a comment also needs a login; otherwise the tap is dropped.
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    commentPopup.toggleZan(isZan, position, parentId, vid, childId);
                }
            }
        });
        commentPopup.show();
    }

    private void showCollectionPopup() {
        collectionPopup = new CollectionPopupwindow(getActivity(), rootView, adapter.getCurrentItem().videoInfo, new CollectionPopupwindow.OnCreateAlbumListener() {
            @Override
            public void onCreateAlbum() {
                // The popup closes before AddCollectionFileActivity opens under request code 101;
                // onActivityResult reopens a fresh one on RESULT_OK.
                collectionPopup.dismiss();
                Intent intent = new Intent(getActivity(), AddCollectionFileActivity.class);
                startActivityForResult(intent, 101);
            }
        });
        collectionPopup.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Dismisses whichever of the four popups is showing, then passes the new orientation to
        // the adapter; onViewCreated also calls this once with the current configuration.
        if ((collectionPopup != null) && collectionPopup.isShowing()) {
            collectionPopup.dismiss();
        }
        if ((commentPopup != null) && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
        if ((scorePopup != null) && scorePopup.isShowing()) {
            scorePopup.dismiss();
        }
        if ((screenShotsPopup != null) && screenShotsPopup.isPopupShowing()) {
            screenShotsPopup.dismissPopup();
        }
        if (adapter != null) {
            adapter.setOrientation(newConfig.orientation);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both pause, so leaving the screen stops playback whichever arrives.
        if ((adapter != null)) {
            adapter.pausePlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if ((adapter != null)) {
            adapter.pausePlayback();
        }
    }

    @Override
    public void onDeselected() {
        // Ends the analytics page span started in onSelected, stops the orientation listener and
        // drops queued what-0 messages, which would otherwise re-enable it while the hint still
        // reads visible.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
        if ((adapter != null)) {
            adapter.pausePlayback();
        }
    }

    @Override
    public void onSelected() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // With an adapter, playback resumes and the current item is redrawn; without one, only
        // initialLoad is set so the first updateAdapter starts playback.
        if ((adapter != null)) {
            adapter.resumePlayback();
            adapter.refreshItem(adapter.getCurrentItem());
        } else {
            initialLoad = true;
        }
    }

    @Override
    public boolean isReady() {
        // Always reports ready; this page needs no preparation before being shown.
        return true;
    }

    @Override
    public void onLoad() {
        if (adapter != null) {
            // onLoad pauses and onRelease replays the current item and redraws it.
            adapter.pausePlayback();
        }
    }

    @Override
    public void onRelease() {
        if (adapter != null) {
            adapter.playCurrent();
            adapter.refreshItem(adapter.getCurrentItem());
        }
    }

    @Override
    public void onPageDestroy() {
        if (adapter != null) {
            // Releases the adapter's player; the adapter and list stay as they are.
            adapter.releasePlayer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for request 101 reopens the collection popup, and only if one
        // was opened earlier.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                if (collectionPopup != null) {
                    showCollectionPopup();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after scrolling stops and after an initial load. When the first visible item changed,
     * it may prefetch, releases the old player, makes the holder tagged with that position current
     * and plays it. Nothing happens while no item is laid out (position -1) or the position is
     * unchanged, so repeated idle events do not restart the video.
     */
    private void updatePlayback() {
        LinearLayoutManager lm = (LinearLayoutManager) videoListRecyclerView.getLayoutManager();
        final int position = lm.findFirstVisibleItemPosition();
        if (position < 0) {
            return;
        }
        if (lastVisiblePosition != position) {
            // Prefetches only once a full page exists and the item is among the last three: with
            // 20 videos, positions 17, 18 and 19 call loadVideos(false), and the loading flag
            // keeps it to one request. With updatePlay false the new page is only appended to
            // videoList; updateAdapter below pushes it when the last item becomes current.
            if ((videoList.size() >= pageSize) && (position >= (videoList.size() - 3)) && (position < videoList.size())) {
                loadVideos(false);
            }
            adapter.releasePlayer();
            lastVisiblePosition = position;
            // Looks up the child view whose tag equals the Integer position; if none is found, the
            // old player stays released and nothing starts.
            View view = videoListRecyclerView.findViewWithTag(lastVisiblePosition);
            if (view != null) {
                RecommendListAdapter.ViewHolder holder = (RecommendListAdapter.ViewHolder) videoListRecyclerView.getChildViewHolder(view);
                adapter.setCurrentHolder(holder);
                // On the last item the adapter is refreshed with videoList, which may have grown
                // from a prefetch, and playback waits 100 ms after that refresh.
                if (adapter != null && position == adapter.getItemCount() - 1) {
                    updateAdapter();
                    videoListRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.playCurrent();
                        }
                    }, 100);
                } else {
                    adapter.playCurrent();
                }
            }
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, reached after PagerSnapHelper settles on
            // an item.
            if (newState == 0) {
                updatePlayback();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null; in-flight request callbacks see a null
        // swipeRefreshLayout and return.
        unbinder.unbind();
    }

    /**
     * Keeps list requests to one at a time; set in loadVideos and cleared on the parameter error
     * path and in every callback of requestVideos.
     */
    private boolean loading = false;

    private void loadVideos(boolean updatePlay) {
        if (loading) return;
        loading = true;
        JSONObject params = new JSONObject();
        try {
            // Without this a null videoIds would be sent as the string "null", since "" + null
            // yields "null".
            if (TextUtils.isEmpty(videoIds)) {
                videoIds = "";
            }
            params.put("vids", "" + videoIds);
            params.put("page", "" + page);
            params.put("limit", "" + pageSize);
        } catch (JSONException e) {
            ((HomePageActivity) getActivity()).showHint(
                    "获取视频列表请求参数异常");
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            return;
        }
        requestVideos(updatePlay, params);
    }

    /**
     * 加载视频列表
     */
    private void requestVideos(final boolean updatePlay, JSONObject params) {
        // Posts the page request. Success appends the parsed page, advances page and rebuilds
        // videoIds from this page; an error or failure stops the spinner and shows the error
        // layout with the server message or the default text, even when earlier pages are loaded.
        RequestManager.getInstance().post(getActivity(), "getVideosList", "getVideosList", params,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean responseBean) {
                        loading = false;
                        // A null swipeRefreshLayout means onDestroyView has unbound the views, so
                        // the response is dropped once loading is cleared.
                        if (swipeRefreshLayout == null) {
                            return;
                        }
                        // This local list shadows the field, which is why the field is reached
                        // through RecommendFragment.this below.
                        List<VideoInfoBean> videoList = JSON.parseArray(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
                        if (videoList != null && videoList.size() > 0) {
                            showContent();
                            videoListRecyclerView.setVisibility(View.VISIBLE);
                            page++;
                            RecommendFragment.this.videoList.addAll(videoList);
                            // Only first and refresh loads push to the adapter here; prefetched
                            // pages wait for updatePlayback.
                            if (updatePlay) {
                                updateAdapter();
                            }
                            videoIds = "";
                            // Joins this page's vids with commas and no trailing comma: vids 5, 8,
                            // 9 give "5," then "5,8," then "5,8,9".
                            for (int i = 0; i < videoList.size(); i++) {
                                VideoInfoBean bean = videoList.get(i);
                                if (i == (videoList.size() - 1)) {
                                    videoIds += bean.getVid();
                                } else {
                                    videoIds += (bean.getVid() + ",");
                                }
                            }
                        } else {
                            // An empty page, or a result that fails to parse, hides the list and
                            // shows the error layout only when no earlier pages are on screen.
                            if (RecommendFragment.this.videoList.isEmpty()) {
                                showError("");
                            }
                        }
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onRequestError(int errorCode, String errorMsg) {
                        loading = false;
                        if (swipeRefreshLayout == null) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        showError(errorMsg + "");
                    }

                    @Override
                    public void onRequestFailed() {
                        loading = false;
                        if (swipeRefreshLayout == null) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        showError("");
                    }
                });
    }

    private void followUser(final String vId, int isFollow) {
        // Success asks the adapter to redraw the follow state; a server error shows its message
        // and a failed call shows a fixed text through the host activity.
        followPresenter.follow(vId + "", isFollow, new FollowPresenter.FollowCallback() {

            @Override
            public void onSuccess(ResponseBean responseBean) {
                adapter.notifyFollowChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ((HomePageActivity) getActivity()).showHint(msg + "");
            }

            @Override
            public void onFailure() {
                ((HomePageActivity) getActivity()).showHint("关注失败");
            }
        });

    }

    private void toggleZan(VideoInfoBean videoInfoBean) {
        // Flips the like state: iszan 0 sends 1 and any other value sends 0; only the vid reaches
        // the presenter, so the bean itself is not changed here.
        int zanState = videoInfoBean.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan(videoInfoBean.getVid() + "", zanState, new ZanPresenter.Callback() {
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

    /**
     * Content and error layouts are swapped by visibility only; videoListRecyclerView is made
     * visible separately in requestVideos.
     */
    private void showContent() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    private void showError(String error) {
        swipeRefreshLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        // An empty message keeps whatever text loaderrorMsgTxt already shows.
        if (!TextUtils.isEmpty(error)) {
            loaderrorMsgTxt.setText(error);
        }
    }

    /**
     * The reload button on the error layout runs the same path as a pull-to-refresh.
     */
    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        refresh();
    }

    /**
     * Resets paging to page 1, forgets the played position, clears the list and reloads with
     * updatePlay true so the first item autoplays; videoIds is kept, so the first request of a
     * refresh still carries the last page's ids.
     */
    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        lastVisiblePosition = -1;
        if (videoList != null && videoList.size() > 0) {
            videoList.clear();
        }
        initialLoad = true;
        loadVideos(true);
    }

    /**
     * Handles any message: if the page is visible, re-arms the orientation listener with a fresh
     * -2 baseline; onDeselected removes what-0 messages from this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getUserVisibleHint()) {
                lastOrientation = -2;
                orientationListener.enable();
            }
        }
    };
}
