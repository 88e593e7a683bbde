/*
 * Shows a vertical, one-item-per-page list of videos that arrives as a serialized bean, and plays
 * only the item that settles on screen. When scrolling comes to rest, playVisibleVideo releases
 * the old player, starts the new one and asks the presenter for more items near the end. The
 * presenter answers through appendVideos or showNoMoreData. Taps passed back from the adapter open
 * popups for sharing, comments, collections and screenshots, or start follow and zan requests. A
 * rotate tap forces one orientation, then an orientation listener gives control back to the sensor
 * once the device is physically turned.
 */
package com.jaltefen.yoco.activity.dvideodetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.ScreenShotsPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.comment.CommentPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.connection.AddCollectionFileActivity;
import com.jaltefen.yoco.activity.main.dhome.connection.CollectionPopupwindow;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.utils.ActivityHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the VideoDetailView for its presenter. The adapter, videoList and videoDetailBean are
 * read by every callback below, so onCreate must set them up before any of those callbacks can
 * run.
 */
public class VideoDetailActivity extends BaseUIActivity implements VideoDetailView {

    //标题返回图标
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;

    //更多图标
    @BindView(R.id.more_img)
    ImageView moreImg;

    //标题部分
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    //视频列表
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Page size taken from the bean. It decides whether more pages are assumed, and it is the
     * minimum list size before playVisibleVideo asks for another page.
     */
    private int limit; //每页大小
    /**
     * Once showNoMoreData clears this flag, nothing sets it again, so no further pages are
     * requested.
     */
    private boolean hasMore; //是否还有数据可加载
    private VideoDetailBean videoDetailBean; //视频信息
    /**
     * Read from the extra "isToDetail", which defaults to true. It decides whether a game tap
     * opens the community page or just closes this screen.
     */
    private boolean toDetail;  //是否要跳转到详情页面
    private VideoDetailAdapter adapter; //视频适配器
    //全屏事件监听器
    private OrientationEventListener orientationListener;
    //初始化的orientation值
    private int initialOrientation;
    //列表显示的第一条数据的索引
    private int lastPosition = -1;
    //视频列表
    private List<VideoInfoBean> videoList;

    //评论弹框
    private CommentPopupWindow commentPopup;
    //截屏弹框
    private ScreenShotsPopupWindow screenShotsPopup;
    //收藏弹框
    private CollectionPopupwindow collectionPopup;
    private SharePopupWindow sharePopup;
    //是否首次加载
    private volatile boolean firstLoad = true;
    /**
     * Set when a comment is submitted while logged out. onLoginSuccess consumes it to send that
     * comment.
     */
    private boolean pendingCommentShow; //登录之后提交评论的标记字段

    private VideoDetailPresenter presenter;
    private FollowPresenter followPresenter;
    private ZanPresenter zanPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        followPresenter = new FollowPresenter(activity);
        zanPresenter = new ZanPresenter(activity);
        // The intent must carry extras holding a VideoDetailBean under this key. Without them,
        // getExtras or the cast fails and the screen cannot start.
        videoDetailBean = (VideoDetailBean) getIntent().getExtras().getSerializable("VideoDetailActivity");
        presenter = new VideoDetailPresenter(this, videoDetailBean, this);
        toDetail = getIntent().getExtras().getBoolean("isToDetail", true);
        videoList = videoDetailBean.getVideoList();
        limit = videoDetailBean.getLimit();
        // More pages are assumed only when loading is enabled and the first page came back full.
        // With limit 10, ten videos give hasMore true and seven give false.
        if (videoDetailBean.isLoadMore()) {
            hasMore = videoList.size() >= limit;
        } else {
            hasMore = false;
        }

        int position = videoDetailBean.getPosition();
        // initRecyclerView creates the layout manager, so it must run before scrollToPosition
        // below.
        initRecyclerView();
        initOrientationListener();

        recyclerView.getLayoutManager().scrollToPosition(position);
        // When vtype is 6, the first display waits for the presenter's loadMore result, which
        // reaches showVideos through appendVideos. Any other vtype shows the passed list at once.
        if (videoDetailBean.getVtype() == 6) {
            presenter.loadMore();
        } else {
            showVideos(false);
        }

        //沉浸式
        setStatusBarDark(true);
        // Moves the title bar down by the status bar height so it sits below the status bar
        // instead of under it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        titleLayout.setLayoutParams(lp);
    }

    @OnClick({R.id.title_back_img, R.id.more_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img://返回
                finish();
                break;
            case R.id.more_img://分享
                if (adapter != null) {
                    VideoDetailAdapter.ViewHolder currentHolder = adapter.getCurrentHolder();
                    if (currentHolder != null) {
                        final VideoInfoBean videoInfo = currentHolder.videoInfo;
                        //分享地址url
                        String attachUrl = "http://www.videoshare.example/share.html?id=*&type=@";
                        attachUrl = attachUrl.replace("*", videoInfo.getVid() + "").replace("@", videoInfo.getType() + "");
                        String imgUrl = videoInfo.getVimg(); //缩略图
                        String text = videoInfo.getUsername() + "发布了游戏视频，快来围观！";
                        String title = videoInfo.getVtitle(); //视频介绍文字
                        // Caps the share text and title. A 35-character text keeps its first 29
                        // characters, and a 45-character title keeps its first 39.
                        if (!TextUtils.isEmpty(text) && text.length() > 30) {
                            text = text.substring(0, 29);
                        }
                        if (!TextUtils.isEmpty(title) && title.length() > 40) {
                            title = title.substring(0, 39);
                        }
                        // The callback writes the new collect state back into the shared
                        // VideoInfoBean, so later popups for this video see the change.
                        sharePopup = new SharePopupWindow(activity, rootView, attachUrl, imgUrl + "", text + "", title + "", "1", videoInfo.getVid() + "", videoInfo.getIscollect(),
                                true, new SharePopupWindow.ShareCallback() {
                            @Override
                            public void onReport() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("TYPE", 2);
                                bundle.putString("VID", videoInfo.getVid() + "");
                                ActivityNavigator.getInstance().startActivity(activity, ReportActivity.class, bundle);
                            }

                            @Override
                            public void onCollectionChanged(int collection) {
                                videoInfo.setIscollect(collection);
                            }
                        });
                        sharePopup.show();
                    }
                }

                break;
        }
    }

    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    //初始化视频播放列表
    private void initRecyclerView() {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The snap helper makes each fling stop on exactly one item, so
        // findFirstVisibleItemPosition names the video that should play.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        adapter = new VideoDetailAdapter(activity, videoList, new VideoDetailAdapter.ItemActionListener() {

            @Override
            public void onPlayStart(int position) {
            }

            @Override
            public void onPlayEnd(int position) {
            }

            @Override
            public void onPlayFinished(final VideoInfoBean videoInfo, long ttime, long ptime) {
                // Sends only plausible play times. For example, ttime 60 with ptime 30 is
                // reported, while a zero value or a ptime larger than ttime is dropped.
                if (ttime > 0 && ptime > 0 && ptime <= ttime) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("vid", videoInfo.getVid() + "");
                        json.put("city", PreferencesHelper.getUserPreferences(activity).getString("user_city", ""));
                        json.put("gameid", videoInfo.getGameid() + "");
                        json.put("ptime", ptime + "");
                        json.put("ttime", ttime + "");
                        // Records the orientation at report time as its Configuration code.
                        json.put("screen", getResources().getConfiguration().orientation + "");
                        json.put("tag", videoInfo.getVtag() + "");
                        json.put("vtitle", videoInfo.getVtitle() + "");
                        json.put("uid", videoInfo.getUid() + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RequestManager.getInstance().postSilently(activity, "videoPlayStatistics", json);
                }
            }

            @Override
            public void onFollowClick(VideoInfoBean videoInfo) {
                if (isLoggedIn()) {
                    followUser(videoInfo.getUid() + "", 1);
                }
            }

            @Override
            public void onAvatarClick(VideoInfoBean videoInfo) {
                Bundle bundle = new Bundle();
                String localUid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                // True only when a local uid is stored and it equals the video's uid. An empty
                // stored uid always counts as another user.
                boolean isSelf = TextUtils.isEmpty(localUid) ? false : localUid.equals(videoInfo.getUid() + "") ? true : false;
                bundle.putString("UID", videoInfo.getUid() + "");
                bundle.putBoolean("SELF", isSelf);
                ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
            }

            @Override
            public void onGameClick(VideoInfoBean videoInfo) {
                if (toDetail) {
                    //跳转到详情页面
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_id", videoInfo.getGameid());
                    ActivityNavigator.getInstance().startActivity(activity, CommunityDetailActivity.class, bundle);
                } else {
                    finish();
                }
            }

            @Override
            public void onZanClick(VideoInfoBean videoInfo) {
                if (isLoggedIn()) {
                    toggleZan(videoInfo);
                }
            }

            @Override
            public void onCommentClick(VideoInfoBean videoInfo) {
                // Only vtype 6 passes params1 as the comment id to open. Every other vtype opens
                // the popup with an empty id.
                String commentId = videoDetailBean.getVtype() == 6 ? videoDetailBean.getParams1() : "";
                showCommentPopup(commentId);
            }

            @Override
            public void onCollectClick(VideoInfoBean videoInfo) {
                if (isLoggedIn()) {
                    showCollectionPopup();
                }
            }

            @Override
            public void onScreenshot(final VideoInfoBean videoInfo, Bitmap bitmap) {
                // Playback stays paused while the screenshot popup is open and resumes only from
                // its dismiss listener.
                adapter.pause();
                screenShotsPopup = new ScreenShotsPopupWindow(activity, rootView, videoInfo, bitmap, new ScreenShotsPopupWindow.DismissListener() {
                });
                screenShotsPopup.show();
                screenShotsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        adapter.resume();
                    }
                });
            }

            @Override
            public void onRotate() {
                Configuration configuration = getResources().getConfiguration();
                // Uses ActivityInfo codes: from portrait it requests landscape (0), and from any
                // other orientation it requests portrait (1). About 2000 ms later the handler
                // re-enables the orientation listener so that physical rotation can take over
                // again.
                int type = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
                setRequestedOrientation(type);
                messageHandler.sendEmptyMessageDelayed(0, 2000);
            }
        });
        recyclerView.setAdapter(adapter);
        //滚动监听器
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 设置是否横屏显示
     *
     * @param fullScreen
     */
    private void setFullScreen(boolean fullScreen) {
        // Full screen sets FLAG_FULLSCREEN on the window attributes and lets the layout extend
        // past the window bounds. The else branch removes both flags, so the two branches must
        // stay paired.
        if (fullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 创建全屏事件监听器
     */
    private final void initOrientationListener() {
        // Measures how far the device has turned from the first reading taken after re-enabling;
        // an initialOrientation of -2 marks "use the next reading as the baseline". Angles wrap
        // around: with baseline 350, a reading of 20 gives 330, which folds to 30 and changes
        // nothing. A reading of 25 gives 35, so full sensor control returns and the listener
        // disables itself until the next rotate tap.
        orientationListener = new OrientationEventListener(activity) {
            public void onOrientationChanged(int i) {
                if (initialOrientation == -2) {
                    initialOrientation = i;
                }
                int degree = Math.abs(initialOrientation - i);
                if (degree > 180) {
                    degree = 360 - degree;
                }
                if (degree > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    this.disable();
                }
            }
        };
    }

    /**
     * Runs two seconds after a rotate tap. It resets the baseline and turns the listener back on,
     * giving the forced orientation time to apply before angles are compared.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            initialOrientation = -2;
            orientationListener.enable();
        }
    };

    /**
     * 显示视频
     */
    public void showVideos(final boolean showComment) {
        // The first call posts playback to the view's queue so it runs after layout, when the
        // first visible position is known. Later calls only refresh the adapter's data.
        adapter.setVideos(videoList);
        if (firstLoad) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    playVisibleVideo();
                    firstLoad = false;
                    if (showComment) {
                        // When showComment is set, the comment popup opens with params1 once the
                        // first video has started.
                        showCommentPopup(videoDetailBean.getParams1());
                    }
                }
            });
        }
        Configuration configuration = getResources().getConfiguration();
        adapter.setInitialOrientation(configuration.orientation);
    }

    /**
     * 显示评论弹框
     */
    private void showCommentPopup(String commentId) {
        VideoDetailAdapter.ViewHolder holder = adapter.getCurrentHolder();
        VideoInfoBean videoInfo = holder.videoInfo;
        // Stores the comment id on the current item's VideoInfoBean, which is the object the popup
        // receives.
        videoInfo.setCommentId(commentId);
        commentPopup = new CommentPopupWindow(this, rootView, videoInfo, new CommentPopupWindow.CommentActionListener() {
            @Override
            public void onSubmit() {
                // A submit while logged out only sets pendingCommentShow. onLoginSuccess commits
                // the comment later.
                if (!isLoggedIn()) {
                    pendingCommentShow = true;
                } else {
                    commentPopup.commitComment();
                }
            }

            @Override
            public void onCommentAdded() {
                if (adapter != null) {
                }
            }

            @Override
            public void onZan(boolean zan, int groupPosition, int childPosition, int item, int pos) {
                if (isLoggedIn()) {
                    commentPopup.toggleZan(zan, groupPosition, childPosition, item, pos);
                }
            }
        });
        commentPopup.show();
    }

    /**
     * 显示收藏弹框
     */
    private void showCollectionPopup() {
        collectionPopup = new CollectionPopupwindow(activity, rootView, adapter.getCurrentHolder().videoInfo, new CollectionPopupwindow.OnCreateAlbumListener() {
            @Override
            public void onCreateAlbum() {
                collectionPopup.dismiss();
                // Request code 101 ties this call to onActivityResult, which reopens the
                // collection popup when the album screen returns RESULT_OK.
                startActivityForResult(new Intent(activity, AddCollectionFileActivity.class), 101);
            }
        });
        collectionPopup.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both popups are dismissed on every orientation change before the adapter and window are
        // updated.
        if (collectionPopup != null && collectionPopup.isShowing()) {
            collectionPopup.dismiss();
        }
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
        if (adapter != null) {
            adapter.updateOrientation(newConfig.orientation);
        }
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape hides the title bar and
        // goes full screen; any other value restores both.
        if (newConfig.orientation == 2) {
            setFullScreen(true);
            titleLayout.setVisibility(View.GONE);
        } else {
            setFullScreen(false);
            titleLayout.setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both pause the adapter, so playback stops whether the screen is
        // covered or hidden.
        if (adapter != null) {
            adapter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // When returning to the screen, playback resumes and the current holder is rebound.
            // firstLoad is reset only if no adapter exists yet.
            adapter.play();
            adapter.rebind(adapter.getCurrentHolder());
        } else {
            firstLoad = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending rotate message so the listener is not re-enabled after the activity
        // is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 101) {
            showCollectionPopup();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 播放可见视频，并释放之前的播放
     */
    private void playVisibleVideo() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // A negative position means nothing is laid out yet, so no action is taken.
        if (firstPosition >= 0) {
            if (lastPosition != firstPosition) { //当前显示的位置发生变化
                if (hasMore) {
                    // Requests the next page when the first visible item is one of the last three.
                    // With ten videos and a limit of 10, positions 7, 8 and 9 trigger the request.
                    if (videoList.size() >= limit && firstPosition >= videoList.size() - 3 && firstPosition < videoList.size()) {
                        //执行加载动作
                        presenter.loadMore();
                    }
                }
                // The previous player is released before the next one starts, so only one video
                // plays at a time.
                adapter.release();
                lastPosition = firstPosition;
                // Finds the item view by a tag equal to its position. If that view is not
                // attached, nothing plays, but lastPosition still moves to the new position.
                View view = recyclerView.findViewWithTag(lastPosition);
                if (view != null) {
                    VideoDetailAdapter.ViewHolder holder = (VideoDetailAdapter.ViewHolder) recyclerView.getChildViewHolder(view);
                    adapter.onHolderVisible(holder);
                    // On the last item, showVideos first pushes any appended videos into the
                    // adapter, and playback then waits 100 ms for that refresh.
                    if (adapter != null && firstPosition == adapter.getItemCount() - 1) {
                        showVideos(false);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.play();
                            }
                        }, 100);
                    } else {
                        adapter.play();
                    }
                }
            }
        }
    }

    // 滚动监听器
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //停止滚动时尝试去播放当前视频
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                playVisibleVideo();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void appendVideos(List<VideoInfoBean> videos) {
        // Only vtype 6 refreshes the adapter here. For other types, the added items reach the
        // adapter when playVisibleVideo lands on the last item.
        videoList.addAll(videos);
        if (videoDetailBean.getVtype() == 6) {
            showVideos(videoDetailBean.isShwoComment());
        }
    }

    @Override
    public void showNoMoreData() {
        hasMore = false;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }


    private void followUser(final String uid, int state) {
        // Always sends state 1. On success the adapter refreshes its follow display; errors and
        // failures only show a toast.
        followPresenter.follow("" + uid, state, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                adapter.refreshFollow();
            }

            @Override
            public void onError(int statusCode, String data) {
                showToast("" + data);
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }


    private void toggleZan(final VideoInfoBean videoInfo) {
        // Flips the zan state: a current value of 0 requests 1, and any other value requests 0.
        final int zanState = videoInfo.getIszan() == 0 ? 1 : 0; //零转换为1，其他转换为0
        zanPresenter.zan("" + videoInfo.getVid(), zanState, new ZanPresenter.Callback() {

            @Override
            public void onError(int status, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                showToast("网络异常");
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // Commits only when the popup is still open and the submit was deferred. The flag is
        // cleared first so the comment is sent once.
        if (commentPopup != null && commentPopup.isShowing() && pendingCommentShow) {
            pendingCommentShow = false;
            commentPopup.commitComment();
        }
    }
}
