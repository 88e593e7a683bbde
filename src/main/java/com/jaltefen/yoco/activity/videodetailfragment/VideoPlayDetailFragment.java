/*
 * Shows a vertically paged, snap-to-page list of videos that starts from one entry, plays
 * whichever page settles on screen, and handles the share, comment, collect, follow, like,
 * screenshot and rotate actions the adapter reports through its listener. Switching playback flows
 * from the scroll listener to playFirstVisibleVideo, which releases the previous player before
 * binding and playing the newly visible holder. Rotation is a two-step handshake: onRotate forces
 * a fixed orientation, and two seconds later the handler arms an OrientationEventListener that
 * hands control back to the sensor once the device turns more than 30 degrees.
 * onConfigurationChanged then toggles fullscreen and the title bar.
 */
package com.jaltefen.yoco.activity.videodetailfragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailAdapter;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.ScreenShotsPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.comment.CommentPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.connection.AddCollectionFileActivity;
import com.jaltefen.yoco.activity.main.dhome.connection.CollectionPopupwindow;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayDetailFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;

    @BindView(R.id.more_img)
    ImageView moreImg;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Seeds the list in onCreateView, so it must hold a value before the view is created or the
     * adapter's only item is null.
     */
    private VideoInfoBean videoInfo;
    /**
     * Chooses the game-click behaviour: true opens the community detail screen, false just backs
     * out.
     */
    private boolean fromCommunity;

    /**
     * Shared by reference with the adapter, so changes made here show in the adapter after a
     * notify call.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();

    private VideoDetailAdapter adapter;
    private SharePopupWindow sharePopup;
    private CollectionPopupwindow collectionPopup;
    private CommentPopupWindow commentPopup;
    private ScreenShotsPopupWindow screenShotsPopup;

    private FollowPresenter followPresenter;
    private ZanPresenter zanPresenter;
    /**
     * Checked once, 150 ms after the view is created; only when true does the comment popup open
     * on its own.
     */
    private boolean commentPending = false;

    private PLVideoTextureView videoView;
    /**
     * Reference angle in degrees for the orientation listener; -2 marks "not yet captured", so the
     * next reported angle becomes the reference.
     */
    private int orientationState;
    private OrientationEventListener orientationListener;
    private ObjectAnimator animator;
    private ViewAttr viewAttr;

    /**
     * Set by ButterKnife.bind in onCreateView and holds the bindings that
     * VideoPlayDetailFragment_ViewBinding creates.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_video_play, null);
        unbinder = ButterKnife.bind(this, view);

        // The single entry goes in before setupAdapter so the adapter is built with one item at
        // position 0.
        videoList.add(videoInfo);
        setupAdapter();
        setupOrientationListener();

        // Waits for the first layout pass, because the view holder for position 0 does not exist
        // until the RecyclerView has laid out its children.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first so the first item is handed to the adapter only once, not
                // on every later frame.
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                VideoDetailAdapter.ViewHolder holder = (VideoDetailAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                adapter.onHolderVisible(holder);
                return true;
            }
        });
        recyclerView.addOnScrollListener(scrollListener);

        // After 150 ms the root background fades from transparent to opaque black over another 150
        // ms.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animator = ObjectAnimator.ofInt(rootView, "backgroundColor", new int[]{0, 0xff000000});
                // ArgbEvaluator blends each colour channel separately; ofInt on its own would step
                // the raw int value and pass through unrelated colours.
                animator.setEvaluator(new ArgbEvaluator());
                animator.setDuration(150);
                animator.start();
            }
        }, 150);
        return view;
    }

    @OnClick({R.id.title_back_img, R.id.more_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                getActivity().onBackPressed();
                break;
            case R.id.more_img:
                if (adapter != null) {
                    VideoDetailAdapter.ViewHolder holder = adapter.getCurrentHolder();
                    if (holder != null) {
                        final VideoInfoBean info = holder.videoInfo;
                        // The * and @ placeholders in the template are replaced with the video id
                        // and type, so the link points at the current holder's video.
                        String shareUrl = "http://www.videoshare.example/share.html?id=*&type=@".replace("*", "" + info.getVid()).replace("@", "" + info.getType());
                        String shareContent = info.getUsername() +"发布了游戏视频，快来围观！";
                        String shareTitle = info.getVtitle() + "";

                        // Content longer than 30 characters is cut to its first 29, e.g. a
                        // 35-character string becomes 29 characters; titles over 40 are cut to 39
                        // in the same way.
                        if (!TextUtils.isEmpty(shareContent) && shareContent.length() > 30) {
                            shareContent = shareContent.substring(0, 29);
                        }
                        if (!TextUtils.isEmpty(shareTitle) && shareTitle.length() > 40) {
                            shareTitle = shareTitle.substring(0, 39);
                        }

                        sharePopup = new SharePopupWindow(
                                getContext(),
                                rootView,
                                shareUrl,
                                info.getVimg() + "",
                                shareContent + "",
                                shareTitle + "",
                                "1", info.getVid() + "", info.getIscollect(), true,
                                new SharePopupWindow.ShareCallback() {
                                    @Override
                                    public void onReport() {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("TYPE", 2);
                                        bundle.putString("VID", info.getVid() + "");
                                        ActivityNavigator.getInstance().startActivity(getActivity(), ReportActivity.class, bundle);
                                    }

                                    @Override
                                    public void onCollectionChanged(int status) {
                                        // Keeps the bean's collect flag in step with the popup, so
                                        // the next share popup built from this bean starts from
                                        // the new state.
                                        info.setIscollect(status);
                                    }
                                });
                        sharePopup.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        followPresenter = new FollowPresenter(getContext());
        zanPresenter = new ZanPresenter(getContext());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        titleLayout.setLayoutParams(params);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentPending) {
                    showCommentPopup("");
                }
            }
        }, 150);
    }

    private void setupAdapter() {
        // Vertical layout plus PagerSnapHelper makes each scroll settle on exactly one full-height
        // item, which playFirstVisibleVideo relies on when it picks the first visible position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        adapter = new VideoDetailAdapter(
                getActivity(), videoList,
                new VideoDetailAdapter.ItemActionListener() {
                    @Override
                    public void onPlayStart(int position) {

                    }

                    @Override
                    public void onPlayEnd(int position) {

                    }

                    @Override
                    public void onPlayFinished(VideoInfoBean info, long totalTime, long playTime) {
                        // Reports only plausible sessions: with totalTime 60000 and playTime 0
                        // nothing is sent, and playTime 61000 is rejected as longer than the
                        // video.
                        if (totalTime > 0 && playTime > 0 && playTime <= totalTime) {
                            JSONObject object = new JSONObject();
                            // Every value is sent as a string; if a put throws, the exception is
                            // printed and the partly filled object is still posted.
                            try {
                                object.put("vid", "" + info.getVid());
                                object.put("city", PreferencesHelper.getUserPreferences(getContext()).getString("user_city", ""));
                                object.put("gameid", "" + info.getGameid());
                                object.put("ptime", "" + playTime);
                                object.put("ttime", "" + totalTime);
                                // Sends the numeric Configuration orientation constant, so
                                // portrait and landscape sessions can be told apart.
                                object.put("screen", "" + getResources().getConfiguration().orientation);
                                object.put("tag", "" + info.getVtag());
                                object.put("vtitle", "" + info.getVtitle());
                                object.put("uid", "" + info.getUid());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            RequestManager.getInstance().postSilently(getContext(), "videoPlayStatistics", object);
                        }
                    }

                    @Override
                    public void onFollowClick(VideoInfoBean info) {
                        if (isLoggedIn()) {
                            requestFollow(info.getUid() + "", 1);
                        }
                    }

                    @Override
                    public void onAvatarClick(VideoInfoBean info) {
                        Bundle bundle = new Bundle();
                        String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
                        // SELF is true only when a stored uid exists and equals the video owner's
                        // uid; an empty stored uid always gives false.
                        boolean self = !TextUtils.isEmpty(uid) && uid.equals(info.getUid() + "");
                        bundle.putString("UID", info.getUid() + "");
                        bundle.putBoolean("SELF", self);
                        ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
                    }

                    @Override
                    public void onGameClick(VideoInfoBean info) {
                        if (fromCommunity) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("game_id", info.getGameid());
                            ActivityNavigator.getInstance().startActivity(getContext(), CommunityDetailActivity.class, bundle);
                        } else {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onZanClick(VideoInfoBean info) {
                        if (isLoggedIn()) {
                            requestZan(info);
                        }
                    }

                    @Override
                    public void onCommentClick(VideoInfoBean info) {
                        showCommentPopup("");
                    }

                    @Override
                    public void onCollectClick(VideoInfoBean info) {
                        if (isLoggedIn()) {
                            showCollectionPopup();
                        }
                    }

                    @Override
                    public void onScreenshot(VideoInfoBean info, Bitmap bitmap) {
                        // Playback is paused while the screenshot popup is open and resumed by the
                        // dismiss listener, so each show is paired with one resume.
                        adapter.pause();
                        screenShotsPopup = new ScreenShotsPopupWindow(getContext(), rootView, info, bitmap, new ScreenShotsPopupWindow.DismissListener() {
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
                        // Flips between user-landscape and user-portrait based on the current
                        // orientation, locking the screen so the sensor cannot turn it back right
                        // away.
                        int orientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                                ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
                        getActivity().setRequestedOrientation(orientation);
                        // After two seconds the handler arms the orientation listener; that delay
                        // lets the forced rotation finish before sensor angles are watched.
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                });

        recyclerView.setAdapter(adapter);
    }


    /**
     * Only builds the listener; it stays disabled until the handler enables it after a forced
     * rotation.
     */
    private final void setupOrientationListener() {
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The first angle after arming becomes the reference, so later readings are
                // measured against the position the user held when rotation settled.
                if (orientationState == -2) {
                    orientationState = orientation;
                }
                int offset = Math.abs(orientationState - orientation);
                // Wraps the difference around the circle: reference 350 and reading 10 give 340,
                // folded to 20, which is not enough to react.
                offset = offset > 180 ? 360 - offset : offset;
                // Past 30 degrees the screen goes back to sensor-driven rotation, and the listener
                // turns itself off until the next onRotate arms it again.
                if (offset > 30) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    this.disable();
                }
            }
        };
    }


    /**
     * Starts at -1 so the first settle on position 0 still counts as a change and starts playback.
     */
    private int currentPosition = -1;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only once scrolling has come to rest, after the snap helper has settled on a
            // page, instead of on every scrolled frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                playFirstVisibleVideo();
            }
        }
    };


    private void playFirstVisibleVideo() {
        int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // A negative index means nothing is visible yet, so nothing is played.
        if (index < 0) return;
        // Settling again on the same page keeps the current video running instead of restarting
        // it.
        if (currentPosition == index) return;

        // The previous player is released before the index changes, so two videos never play at
        // once.
        adapter.release();

        currentPosition = index;

        // Lookup by tag needs each item view tagged with its adapter position as an Integer; if no
        // view has that tag, the position is stored but nothing plays.
        View child = recyclerView.findViewWithTag(currentPosition);
        if (child != null) {
            VideoDetailAdapter.ViewHolder viewHolder = (VideoDetailAdapter.ViewHolder) recyclerView.getChildViewHolder(child);
            adapter.onHolderVisible(viewHolder);
            adapter.play();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops any pending re-arm message so the handler cannot touch the orientation listener
        // after the view is gone.
        handler.removeCallbacksAndMessages(null);
        orientationListener.disable();
        // Locks the activity back to portrait once this screen's views are torn down.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so its
     * messages run there, normally the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // -2: the next reported angle becomes the reference angle
            orientationState = -2;
            orientationListener.enable();
        }
    };


    private void showCommentPopup(String commentId) {
        // The popup is tied to the video in the holder now on screen, and the comment id passed in
        // is stored on that bean first.
        VideoInfoBean info = adapter.getCurrentHolder().videoInfo;
        info.setCommentId(commentId);
        commentPopup = new CommentPopupWindow(getActivity(), rootView, info, new CommentPopupWindow.CommentActionListener() {

            @Override
            public void onSubmit() {
                if (isLoggedIn()) {
                    commentPopup.commitComment();
                }
            }

            @Override
            public void onCommentAdded() {
                if (adapter != null) {
                    // A full refresh lets the visible item redraw with the updated comment data.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onZan(boolean b, int status, int index, int position, int position1) {
                if (isLoggedIn()) {
                    commentPopup.toggleZan(b, status, index, position, position1);
                }
            }
        });
        commentPopup.show();
    }

    private void showCollectionPopup() {
        collectionPopup = new CollectionPopupwindow(getContext(), rootView,
                adapter.getCurrentHolder().videoInfo,
                new CollectionPopupwindow.OnCreateAlbumListener() {
                    @Override
                    public void onCreateAlbum() {
                        collectionPopup.dismiss();
                        // Request code 101 identifies the result of the album-creation screen; the
                        // popup is dismissed first so it does not sit behind that screen.
                        startActivityForResult(new Intent(getContext(), AddCollectionFileActivity.class), 101);
                    }
                });
        collectionPopup.show();
    }

    private void setFullScreen(boolean enabled) {
        if (enabled) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window
            // extend over the screen decorations; the else branch clears both.
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attr);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Open collection and comment popups are dismissed instead of being carried into the new
        // orientation.
        if (collectionPopup != null && collectionPopup.isShowing()) {
            collectionPopup.dismiss();
        }
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
        if (adapter != null) {
            // Passes the new orientation to the adapter before the window and title bar are
            // switched.
            adapter.updateOrientation(newConfig.orientation);
        }

        // Landscape goes fullscreen and hides the title bar; portrait restores both.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
            titleLayout.setVisibility(View.GONE);
        } else {
            setFullScreen(false);
            titleLayout.setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(newConfig);
    }

    private void requestFollow(String uid, final int type) {
        followPresenter.follow(uid + "", type, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // On success the adapter refreshes its follow state; server errors show the
                // returned message, and other failures show a fixed message.
                adapter.refreshFollow();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }


    private void requestZan(VideoInfoBean info) {
        // Toggles the like: a current iszan of 0 sends action 1, any other value sends 0.
        int action = info.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan(info.getVid() + "", action, new ZanPresenter.Callback() {

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                showToast("网络异常");
            }
        });
    }
}
