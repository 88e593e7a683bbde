/*
 * Shows one video's detail page: a player at the top, with the author, title, questions and paged
 * comments in a scroll view below. The page is entered either directly or through a shared-element
 * transition. In the direct case, the detail request builds a new player inside this layout. In
 * the animated case, an already-built player container is taken from VideoDetailHolder and
 * re-parented here once the transition ends. The videoContainer field is shared by the orientation
 * handlers, which move it between the page slot and a full-screen group. Child views report back
 * through the listener interfaces implemented here.
 */
package com.jaltefen.yoco.activity.videodetail1;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.home.comment.SecondCommentPopupWindow;
import com.jaltefen.yoco.activity.main.home.question.QuestionPopupWindow;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.PlayerConfig;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.permissionreceiver.MyAudioReceiver;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.util.StackBlur;
import com.jaltefen.yoco.util.TaskExecutor;
import com.jaltefen.yoco.viewmodule.CommentView;
import com.jaltefen.yoco.viewmodule.InputKeyboardView;
import com.jaltefen.yoco.viewmodule.QuestionView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.widgets.GestureClickListener;
import com.common.widgets.loadmore.LoadMoreWrapper;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the single callback target for the question, user, comment and keyboard views and for
 * the two popups, so each of them reaches the shared videoInfo and the scroll view through this
 * activity.
 */
public class VideoDetailActivity extends BaseUIActivity implements SecondCommentPopupWindow.HostCallback, QuestionPopupWindow.CommentGate, CommentView.CommentViewListener, InputKeyboardView.InputKeyboardListener, QuestionView.QuestionListener, UserView.UserListener {

    /**
     * Stays null until either initVideoPlayer or attachVideoView runs, and onConfigurationChanged
     * ignores rotation until then.
     */
    private FrameLayout videoContainer;
    /**
     * Rebuilt on every share click with the current videoInfo values.
     */
    private SharePopupWindow sharePopupWindow;
    /**
     * Kept in a field so that a later image-picker result with request code 112 can be handed to
     * the popup that is open.
     */
    private SecondCommentPopupWindow commentPopupWindow;
    /**
     * True when the page opened through a shared-element transition; it decides whether
     * bindVideoData builds a fresh player and whether back stops playback.
     */
    private boolean enterAnim;
    /**
     * Holds 0 for no scroll, 1 to scroll to the questions and 2 to scroll to the comments;
     * onCommentsLoaded resets it to 0 after one scroll.
     */
    private int scrollState;
    private String commentId;
    /**
     * Replaced by the server copy once the detail request succeeds; until then it is null in the
     * direct path, or holds the intent's serialized item in the animated path.
     */
    private VideoInfoBean videoInfo;

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.more_img)
    ImageView moreImg;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    /**
     * Not final: attachVideoView repoints this at the texture view inside the borrowed container,
     * so play, pause and stop then act on that player.
     */
    @BindView(R.id.video_texture_view)
    PLVideoTextureView videoTextureView;
    @BindView(R.id.content_txt)
    TextView contentTxt;
    @BindView(R.id.user_view)
    UserView userView;

    @BindView(R.id.cover_image)
    CornerImageView coverImage;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.bg_img)
    ImageView bgImg;

    @BindView(R.id.play_pause_img)
    ImageView playPauseImg;
    @BindView(R.id.duration_txt)
    TextView durationTxt;

    /**
     * 视频全屏控制相关控件
     */
    @BindView(R.id.media_controller)
    MediaController mediaController;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.vp_title_txt)
    TextView vpTitleTxt;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.full_screen_layut)
    FrameLayout fullScreenLayut;
    @BindView(R.id.full_screen_group)
    FrameLayout fullScreenGroup;
    @BindView(R.id.page_layout)
    RelativeLayout pageLayout;

    @BindView(R.id.question_view)
    QuestionView questionView;


    @BindView(R.id.comment_view)
    CommentView commentView;


    @BindView(R.id.input_keyboard_view)
    InputKeyboardView inputKeyboardView;

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.controller_progress_bar)
    SeekBar controllerProgressBar;
    @BindView(R.id.controller_current_time)
    TextView controllerCurrentTime;
    @BindView(R.id.controller_end_time)
    TextView controllerEndTime;
    @BindView(R.id.video_title_layout)
    LinearLayout videoTitleLayout;

    @BindView(R.id.all_screen_img)
    ImageButton allScreenImg;
    @BindView(R.id.controller_stop_play)
    ImageButton controllerStopPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fades run for 500 ms and are set before setContentView, so the window uses them for
        // entering and leaving.
        getWindow().setEnterTransition(new Fade().setDuration(500));
        getWindow().setExitTransition(new Fade().setDuration(500));

        setContentView(R.layout.activity_video_detail1);

        ButterKnife.bind(this);

        setStatusBarDark(true);
        setSwipeBackEnable(false);

        // USER lets the device rotate freely, and each rotation flows into onConfigurationChanged,
        // which swaps the player between the page and full-screen layouts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);


        int screenWidth = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        // Sizes the player box to 16:9 of the screen width; for example, 1080 px wide gives
        // (int)(1080 × 0.5625) = 607 px high.
        layoutParams.height = (int) (screenWidth * 0.5625F);
        layoutParams.width = screenWidth;
        videoLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        // Pushes the title bar down by the status bar height, so it does not sit under the status
        // bar.
        layoutParams1.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        titleLayout.setLayoutParams(layoutParams1);

        bindListeners();

        // Reads all three extras through getExtras(), so the launching intent must carry a bundle.
        scrollState = getIntent().getExtras().getInt("scrollState", 0);
        enterAnim = getIntent().getExtras().getBoolean("isAnim", false);
        commentId = getIntent().getExtras().getString("commentId", "");

        // Without a transition, the page waits for the detail response before building anything;
        // with one, the shared container is attached and the bundled item is shown first, and then
        // the fresh details are requested.
        if (!enterAnim) {
            requestVideoDetail("" + getIntent().getExtras().getString("vid"));
        } else {
            setEnterSharedElementCallback(new SharedElementCallback() {

                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);

                    // Runs only after the shared-element transition has finished, so the borrowed
                    // player is moved in after the animation instead of during it.
                    attachVideoView();

                    videoInfo = (VideoInfoBean) getIntent().getExtras().getSerializable("videoItem");
                    updateVideoInfo();

                    requestVideoDetail("" + videoInfo.getVid());

                }
            });


        }

        EventTracker.onEvent(activity, "controller_view_videoDetail");
    }

    /**
     * Both back icons take the same route as the hardware back key, so leaving full screen is
     * handled in one place.
     */
    @OnClick({R.id.title_back_img, R.id.back_img, R.id.more_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.more_img:
                onShareClick();
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        questionView.setViewListener(this);
        userView.setViewListener(this);
        commentView.setViewListener(this);
        inputKeyboardView.setViewListener(this);
        // Nested scrolling is turned off and the scroll listener drives comment paging on its own.
        nestedScrollView.setNestedScrollingEnabled(false);
        nestedScrollView.setOnScrollChangeListener(ScrollChangeListener.create(this));
    }

    /**
     * Fires a page load only when the scroll view sits exactly at its bottom. For example, a 3000
     * px child in an 1800 px viewport triggers at scrollY 1200. Nothing is loaded while state 1 is
     * set or when the state is 4.
     */
    void handleScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LoadMoreWrapper loadMoreWrapper = commentView.getLoadMoreWrapper();
        // 滚动到底部时加载下一页（状态 1 为加载中）
        if (loadMoreWrapper.getLoadState() != 1) {
            if (loadMoreWrapper.getLoadState() != 4 && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Sets the loading state before calling getCommentList, so further scroll events
                // at the bottom cannot start a second request.
                loadMoreWrapper.setLoadState(1);
                commentView.getCommentList();
            }
        }
    }

    private void attachVideoView() {
        // Waits for the next pre-draw pass, so the layout exists before the views are swapped.
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first, so the swap runs once and not on every frame.
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);

                videoLayout.removeAllViews();

                // The container belongs to VideoDetailHolder and keeps its player running; this
                // method only re-parents it.
                videoContainer = VideoDetailHolder.getInstance().getFrameLayout();

                videoTextureView = (PLVideoTextureView) videoContainer.findViewById(R.id.video_texture_view);
                videoTextureView.setDisplayAspectRatio(1);

                videoTextureView.start();

                mediaController = (MediaController) videoContainer.findViewById(R.id.media_controller);
                mediaController.setLandscape(false);

                // A view can have only one parent, so the container is detached from its old
                // parent before it is added here.
                ViewParent vp = videoContainer.getParent();
                if (vp != null && vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeView(videoContainer);
                }

                if (videoLayout != null)
                    videoLayout.addView(videoContainer, 0);

                return true;
            }
        });

    }

    private void initVideoPlayer() {
        // In the direct path, the container bound from this layout becomes the one that the
        // orientation handlers move around.
        videoContainer = container;
        videoTextureView.setAVOptions(com.jaltefen.yoco.othermodules.qiniu.PlayerConfig.createAVOptions());
        videoTextureView.setMediaController(mediaController);
        videoTextureView.setDisplayAspectRatio(1);
        videoTextureView.setBufferingIndicator(loadingView);
        videoTextureView.setLooping(true);
        videoTextureView.setKeepScreenOn(true);
        videoTextureView.setCoverView(coverImage);

        mediaController.setMediaControllerVisible(true);
        mediaController.setLandscape(false);

        // A double tap toggles play and pause, and a single tap only brings up the controller.
        videoLayout.setOnClickListener(new GestureClickListener(new GestureClickListener.ClickGuardCallback() {
            @Override
            public void onDoubleClick() {
                if (videoTextureView.isPlaying()) {
                    videoTextureView.pause();
                } else {
                    videoTextureView.start();
                }
            }

            @Override
            public void onSingleClick() {
                mediaController.show();
            }
        }));
        applyVdip(videoInfo.getVdip());
        ImageLoader2.getInstance().loadBitmap(activity, "" + videoInfo.getVimg(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                // The cover is shown at once. The blur runs on the pool thread, and only the
                // finished bitmap is posted back to the UI thread for the background.
                coverImage.setImageBitmap(resource);
                TaskExecutor.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = StackBlur.blur(resource, 25, false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bgImg.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
            }
        });
        // Called at the end of setup, so playback starts as soon as the detail response has been
        // bound.
        playVideo();
    }

    /**
     * Shared by both entry paths. Unlike initVideoPlayer, it loads the image only for the blurred
     * background and leaves the cover alone.
     */
    private void updateVideoInfo() {
        applyVdip(videoInfo.getVdip());

        userView.setValues(videoInfo);
        // Hides the caption when the title is empty, so the page shows no blank row.
        if (!TextUtils.isEmpty(videoInfo.getVtitle())) {
            contentTxt.setVisibility(View.VISIBLE);
            EmojiHelper.setEmojiText(contentTxt, "" + videoInfo.getVtitle());
        } else {
            contentTxt.setVisibility(View.GONE);
        }

        ImageLoader2.getInstance().loadBitmap(activity, "" + videoInfo.getVimg(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                TaskExecutor.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = StackBlur.blur(resource, 25, false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bgImg.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
            }
        });

    }

    private void applyVdip(String vdip) {


    }

    private void bindVideoData() {
        // In the animated path the borrowed player is already running, so only the page data is
        // refreshed.
        if (!enterAnim) {
            initVideoPlayer();
        }
        updateVideoInfo();
        inputKeyboardView.setValues(videoInfo);
        commentView.setVideoItem(videoInfo);
        commentView.setInputKeyboardView(inputKeyboardView);
        questionView.setMaxCount(3);
        questionView.setQuestionList(videoInfo);
    }

    private void requestVideoDetail(String vid) {
        // If building the JSON fails, a toast is shown, but the request is still posted with
        // whatever fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid", "" + vid);
            jsonObject.put("questionlimit", "4");
        } catch (JSONException e) {
            showToast("参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(this, "worksDetail", "worksDetail", jsonObject, new RequestCallback() {

            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Parses the business payload into a new bean; if it parses to null, nothing is
                // bound and the page keeps its current state.
                videoInfo = JSON.parseObject(responseBean.getData().getBusinessdata(), VideoInfoBean.class);
                if (videoInfo != null) {
                    // This carries the commentId from the intent onto the fresh bean.
                    videoInfo.setCommentId(commentId);
                    bindVideoData();
                    // Comments are fetched only after the bean is bound, because commentView reads
                    // the video item set in bindVideoData.
                    commentView.getCommentList();
                }
            }

            @Override
            public void onRequestError(int httpStatus, String msg) {

            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    @Override
    public void onShareClick() {
        if (videoInfo != null) {
            // Fills the template's "*" with the vid and its "@" with the type.
            String shareUrl = "http://www.videoshare.example/share.html?id=*&type=@".replace("*", "" + videoInfo.getVid()).replace("@", "" + videoInfo.getType());
            String shareDes = videoInfo.getUsername() + "发布了游戏视频，快来围观！";
            String shareTitle;
            if (!TextUtils.isEmpty(videoInfo.getVtitle())) {
                shareTitle = videoInfo.getVtitle();
            } else {
                shareTitle = getString(R.string.default_share_des);
            }

            // Long texts are cut to 29 or 39 characters; for example, a 35-character description
            // becomes its first 29 characters.
            if (!TextUtils.isEmpty(shareDes) && shareDes.length() > 30) {
                shareDes = shareDes.substring(0, 29);
            }
            if (!TextUtils.isEmpty(shareTitle) && shareTitle.length() > 40) {
                shareTitle = shareTitle.substring(0, 39);
            }
            // A type of 1 is passed as the popup's boolean flag, and the collect state comes from
            // the current bean.
            sharePopupWindow = new SharePopupWindow(activity, rootView, shareUrl, "" + videoInfo.getVimg(), "" + shareDes, "" + shareTitle, "1", "" + videoInfo.getVid(), videoInfo.getIscollect(), videoInfo.getType() == 1 ? true : false, new SharePopupWindow.ShareCallback() {

                @Override
                public void onReport() {
                    Bundle bundle = new Bundle();
                    // Reports are filed with TYPE 2 and the video id as string extras.
                    bundle.putInt("TYPE", 2);
                    bundle.putString("VID", "" + videoInfo.getVid());
                    ActivityNavigator.getInstance().startActivity(activity, ReportActivity.class, bundle);
                }

                @Override
                public void onCollectionChanged(int i) {
                    // Keeps the bean and the keyboard's collect icon in step with the change made
                    // in the popup.
                    videoInfo.setIscollect(i);
                    inputKeyboardView.updateCollectionView();
                }
            });
            sharePopupWindow.show();
        }
    }


    @Override
    public boolean isCommentAllowed() {
        return checkSpeakStatus();
    }

    @Override
    public void onCommentSubmitted(String content, String audioUrl, int audioDuration, List<ImageBean> imgList) {
        // Ignores a submit that has no text, no usable audio (empty URL or a duration of zero or
        // less) and no images; imgList must be non-null.
        if (TextUtils.isEmpty(content)
                && (TextUtils.isEmpty(audioUrl) || audioDuration <= 0)
                && imgList.size() <= 0) {
            return;
        }
        commentView.submitComment(content, audioUrl, audioDuration, imgList);

    }

    @Override
    public void onCommentsLoaded() {//滚动至问题或评论区域
        if (scrollState > 0) {
            // Posted so the positions are measured after the new comment rows have been laid out.
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    int[] slocation = new int[2];
                    if (scrollState == 1) {
                        questionView.getLocationOnScreen(location);
                    } else if (scrollState == 2) {
                        commentView.getLocationOnScreen(location);
                    }
                    nestedScrollView.getLocationOnScreen(slocation);
                    // The target's screen Y minus the scroll view's screen Y gives the distance to
                    // scroll by, so the question or comment block reaches the top of the viewport.
                    int y = location[1] - slocation[1];
                    nestedScrollView.fling(y);
                    nestedScrollView.smoothScrollBy(0, y);
                    // Cleared so that later comment loads, such as paging, do not scroll the page
                    // again.
                    scrollState = 0;
                }

            });
        }

    }

    @Override
    public void scrollToComments() {
        // Reuses the deferred scroll logic with the comments target.
        scrollState = 2;
        onCommentsLoaded();
    }

    @Override
    public void onChildAdded(int position, GetCommentListResBean.DataBean itemData) {
        // Each reply opens a new popup, and the field always points at the newest one.
        commentPopupWindow = new SecondCommentPopupWindow(this, position, videoInfo, rootView, itemData, this);
        commentPopupWindow.show();
    }

    @Override
    public void openAllQuestions() {
        if (videoInfo != null) {
            QuestionPopupWindow allQuestionPopupWindow = new QuestionPopupWindow(this, rootView, videoInfo, this);
            allQuestionPopupWindow.show();
        }
    }


    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onCommentAdded(int position, GetCommentListResBean.DataBean.ChilddataBean item) {
        commentView.addChildComment(position, item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // Code 111 delivers picked images to the inline keyboard and 112 delivers them to the
            // reply popup. Code 112 assumes commentPopupWindow has already been created by
            // onChildAdded.
            if (requestCode == 111) {
                // Requires a non-null result intent with extras; an empty or missing list leaves
                // the keyboard's images unchanged.
                List<ImageBean> list = data.getExtras().getParcelableArrayList("ImageBeans");
                if (list != null && list.size() > 0) {
                    inputKeyboardView.setImgList(list);
                }
            } else if (requestCode == 112) {
                List<ImageBean> list = data.getExtras().getParcelableArrayList("ImageBeans");
                if (list != null && list.size() > 0) {
                    commentPopupWindow.onImagesPicked(list);
                }
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation before any player exists changes nothing here.
        if (videoContainer == null) {
            return;
        }
        // Landscape means full screen; the window flags are set before the container is moved.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToPortraitLayout();
            // Clearing the flags brings back the system bars in portrait, while landscape hides
            // navigation in sticky immersive mode.
            rootView.setSystemUiVisibility(0);
        } else {
            switchToFullScreenLayout();
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void setFullScreen(boolean enabled) {
        if (enabled) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Changes only the full-screen bit through the attributes, so other window flags are
            // kept; NO_LIMITS lets the layout extend under the system bars.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void switchToPortraitLayout() {
        fullScreenLayut.setVisibility(View.GONE);
        // Empties the full-screen group before the container is moved back to the page slot.
        fullScreenGroup.removeAllViews();
        pageLayout.setVisibility(View.VISIBLE);

        ViewParent vp = videoContainer.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(videoContainer);
        }

        if (videoLayout != null)
            videoLayout.addView(videoContainer, 0);

        // Puts the controller back into its portrait appearance to match the page layout.
        mediaController.setLandscape(false);
    }

    private void switchToFullScreenLayout() {
        // Detaches the container from the page slot so it can be added to the full-screen group.
        ViewParent vp = videoContainer.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(videoContainer);
        }

        pageLayout.setVisibility(View.GONE);

        // Fills the full-screen group and keeps the video centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        fullScreenGroup.addView(videoContainer, layoutParams);
        fullScreenLayut.setVisibility(View.VISIBLE);
        mediaController.setLandscape(true);
    }

    @Override
    public void onBackPressed() {
        // A visible full-screen layout means back exits full screen instead of leaving the page.
        if (fullScreenLayut.getVisibility() == View.VISIBLE) {
            // Portrait videos are restored right away without rotating; landscape videos request
            // portrait and leave the layout swap to onConfigurationChanged when the orientation
            // changes.
            if (videoInfo.isPortraitVideo()) {
                setFullScreen(false);
                switchToPortraitLayout();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            // After a transitional entry, the borrowed player is left running when the page
            // closes; only a player built here is stopped.
            if (!enterAnim) {
                stopPlayback();
            }
            setResult(Activity.RESULT_OK);
            // Finishes with the reverse shared-element transition when one was used.
            finishAfterTransition();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing in onPause and starting in onResume keep playback tied to whether the activity
        // is in the foreground.
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayback();
    }

    public void playVideo() {
        if (!videoTextureView.isPlaying()) {
            // After a pause, the player resumes from where it was; in any other state, the source
            // and headers are set again before starting.
            if (videoTextureView.getPlayerState() != PlayerState.PAUSED) {//未暂停过则重新设置播放地址
                videoTextureView.setVideoPath(videoInfo.getVsrc(), PlayerConfig.getHeaders());
            }
            videoTextureView.start();

            // Hides the idle play icon and duration, which stopPlayback shows again.
            playPauseImg.setVisibility(View.GONE);
            durationTxt.setVisibility(View.GONE);
        }
    }

    public void resumePlayback() {
        if (videoTextureView != null) {
            videoTextureView.start();
        }
    }

    public void pausePlayback() {
        if (videoTextureView != null) {
            videoTextureView.pause();
        }
    }

    public void stopPlayback() {
        if (videoTextureView != null) {
            videoTextureView.stopPlayback();
            // Shows the cover and the idle overlays again, reversing what playVideo hid.
            coverImage.setVisibility(View.VISIBLE);
            playPauseImg.setVisibility(View.VISIBLE);
            durationTxt.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to EasyPermissions, with MyAudioReceiver getting the grant and
        // denial callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new MyAudioReceiver(this));
    }


}
