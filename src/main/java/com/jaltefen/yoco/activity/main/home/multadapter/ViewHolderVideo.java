/*
 * Binds one video entry of a feed list: a looping video player with its cover and a blurred
 * backdrop, the author row, question and comment previews, and like, dislike, comment and share
 * counters. The constructors bind the views with ButterKnife and then configure the player and
 * presenters once per holder in initPlayer. bind fills every view for one list position and
 * rewires the counter listeners, which update the shared videoInfo bean and then redraw through
 * the update helpers. The public play, pause, resume and stop methods are called from outside,
 * while taps on the video area toggle playback or hand the holder to the ItemEventListener. Like
 * and dislike are kept exclusive: turning one on clears the other in the bean and its view.
 */
package com.jaltefen.yoco.activity.main.home.multadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.CaiPresenter;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.PlayerConfig;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.StackBlur;
import com.jaltefen.yoco.util.TaskExecutor;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.viewmodule.ListCommentView;
import com.jaltefen.yoco.viewmodule.ListQuestionView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.widgets.GestureClickListener;
import com.common.widgets.toast.ToastManager;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;
import skin.support.content.res.SkinCompatResources;

/**
 * 视频展示
 */

public class ViewHolderVideo extends BaseViewHolder<VideoInfoBean> {
    private ZanPresenter zanPresenter;

    private CaiPresenter caiPresenter;

    private Context context;

    /**
     * Passed to userView.setValuesWithMode in bind; the constructor without a viewType argument
     * leaves it at 0.
     */
    private int viewType;

    /**
     * Set to the screen width in initPlayer and used by setVideoFrameSize as the full frame
     * height, so the video frame is never taller than it is wide.
     */
    private int maxVideoHeight;

    /**
     * Index of the last bound list item; bind also stores it as the rootView tag.
     */
    public int position = 0;

    @BindView(R.id.cover_image)
    CornerImageView coverImage;

    @BindView(R.id.video_texture_view)
    public PLVideoTextureView videoTextureView;

    @BindView(R.id.media_controller)
    public MediaController mediaController;

    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.container)
    public FrameLayout container;

    @BindView(R.id.bg_img)
    ImageView bgImg;

    @BindView(R.id.controller_current_time)
    TextView controllerCurrentTime;

    @BindView(R.id.controller_end_time)
    TextView controllerEndTime;

    @BindView(R.id.controller_progress_bar)
    SeekBar controllerProgressBar;

    @BindView(R.id.all_screen_img)
    ImageButton allScreenImg;

    @BindView(R.id.controller_stop_play)
    ImageButton controllerStopPlay;

    @BindView(R.id.loading_view)
    LinearLayout loadingView;

    @BindView(R.id.video_title_layout)
    LinearLayout videoTitleLayout;

    @BindView(R.id.root_view)
    public LinearLayout rootView;

    @BindView(R.id.type_title_name_txt)
    TextView typeTitleNameTxt;

    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.user_view)
    UserView userView;

    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;

    @BindView(R.id.video_layout)
    public FrameLayout videoLayout;

    @BindView(R.id.video_frame_layout)
    public FrameLayout videoFrameLayout;

    @BindView(R.id.duration_txt)
    TextView durationTxt;

    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;

    @BindView(R.id.list_question_view)
    ListQuestionView listQuestionView;

    @BindView(R.id.list_comment_view)
    ListCommentView listCommentView;

    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    @BindView(R.id.zan_layout)
    LinearLayout zanLayout;

    @BindView(R.id.question_count_txt)
    TextView questionCountTxt;

    @BindView(R.id.share_txt)
    NumTextView shareTxt;

    @BindView(R.id.title_txt)
    FolderTextView titleTxt;

    @BindView(R.id.zan_txt)
    NumTextView zanTxt;

    @BindView(R.id.comment_txt)
    NumTextView commentTxt;

    @BindView(R.id.cai_txt)
    NumTextView caiTxt;

    @BindView(R.id.play_pause_img)
    ImageView playPauseImg;

    @BindView(R.id.cai_layout)
    LinearLayout caiLayout;

    @BindView(R.id.item_layout)
    LinearLayout itemLayout;

    @BindView(R.id.vp_title_txt)
    TextView vpTitleTxt;

    private SharePopupWindow sharePopupWindow;

    /**
     * Bean of the item currently bound; async image callbacks compare against it to notice that
     * the holder was rebound meanwhile.
     */
    public VideoInfoBean videoInfo;

    private MultiRecyclerAdapter.ItemEventListener listener;

    /**
     * Leaves viewType at 0. The views must be bound before initPlayer runs, because initPlayer
     * configures the bound player and video layout.
     */
    public ViewHolderVideo(Context context, View itemView, MultiRecyclerAdapter.ItemEventListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        initPlayer(context, listener);
    }

    public ViewHolderVideo(Context context, View itemView, MultiRecyclerAdapter.ItemEventListener listener, int viewType) {
        super(itemView);
        this.viewType = viewType;
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        initPlayer(context, listener);
    }

    /**
     * A paused player resumes with start alone, keeping its position; in any other state the path
     * and request headers are set first, so playback opens the source again. The play icon and
     * duration label are hidden once playback starts.
     */
    public void play() {
        if (videoTextureView.isPlaying()) return;
        if (videoTextureView.getPlayerState() == PlayerState.PAUSED) {
            /// resume from paused state.
        } else {
            /// start an unstarted video.
            videoTextureView.setVideoPath(videoInfo.getVsrc(), PlayerConfig.getHeaders());
        }
        videoTextureView.start();
        playPauseImg.setVisibility(View.GONE);
        durationTxt.setVisibility(View.GONE);
    }

    /**
     * Unlike play, this never sets a video path and never hides the play icon or duration label;
     * it only restarts a player that is not already playing.
     */
    public void resume() {
        if (videoTextureView == null) {
            return;
        }
        if (!videoTextureView.isPlaying()) {
            videoTextureView.start();
        }
    }

    public void pause() {
        if (videoTextureView == null) {
            return;
        }
        videoTextureView.pause();
    }

    /**
     * Besides stopping playback, it shows the cover, play icon and duration again so the item
     * looks as it did before playing.
     */
    public void stop() {
        if (videoTextureView == null) {
            return;
        }
        videoTextureView.stopPlayback();
        coverImage.setVisibility(View.VISIBLE);
        playPauseImg.setVisibility(View.VISIBLE);
        durationTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Called once per holder from the constructor; listener is final because the double-click
     * callback below keeps it.
     */
    private void initPlayer(Context context, final MultiRecyclerAdapter.ItemEventListener listener) {
        zanPresenter = new ZanPresenter(context);
        caiPresenter = new CaiPresenter(context);
        maxVideoHeight = ScreenUtils.getScreenWidth(context);
        videoTextureView.setAVOptions(PlayerConfig.createAVOptions());
        videoTextureView.setMediaController(mediaController);
        videoTextureView.setDisplayAspectRatio(1);
        videoTextureView.setBufferingIndicator(loadingView);
        // Looping and keep-screen-on mean a started video repeats and holds the screen awake until
        // paused or stopped.
        videoTextureView.setLooping(true);
        videoTextureView.setKeepScreenOn(true);
        videoTextureView.setCoverView(coverImage);
        mediaController.setMediaControllerVisible(true);
        mediaController.setLandscape(true);
        // GestureClickListener tells single from double taps: a single tap toggles between pause
        // and start.
        videoLayout.setOnClickListener(new GestureClickListener(new GestureClickListener.ClickGuardCallback() {
            @Override
            public void onSingleClick() {
                if (videoTextureView.isPlaying()) {
                    videoTextureView.pause();
                } else {
                    videoTextureView.start();
                }
            }

            @Override
            public void onDoubleClick() {
                // A double tap while playing toggles full screen; while not playing it hands this
                // holder to the listener instead.
                if (videoTextureView.isPlaying()) {
                    mediaController.toggleFullScreen();
                } else {
                    listener.onVideoClicked(ViewHolderVideo.this);
                }
            }
        }));
    }

    @Override
    public void bind(List<VideoInfoBean> list, int pos, boolean isHotVideoPage, boolean isFirst) {
        // Holders are reused, so every view and listener below is reset for the new item rather
        // than left from an earlier binding.
        position = pos;
        videoInfo = list.get(pos);
        if (isHotVideoPage) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }

        // Captured so the image callbacks can tell whether videoInfo has since been replaced by a
        // later bind; if so they drop the stale bitmap.
        final VideoInfoBean boundInfo = videoInfo;
        ImageLoader2.getInstance().loadBitmap(context, "" + videoInfo.getVimg(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (boundInfo != videoInfo) return;
                coverImage.setImageBitmap(bitmap);
                TaskExecutor.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Blurring runs on the executor pool with radius 25, off the UI thread,
                        // and the result is posted back with runOnUiThread.
                        final Bitmap blurred = StackBlur.blur(bitmap, 25, false);
                        ContextUtils.getActivity(context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the holder may be rebound while the blur
                                // is running.
                                if (boundInfo != videoInfo) return;
                                bgImg.setImageBitmap(blurred);
                            }
                        });
                    }
                });
            }
        });

        // The length is cast to long before formatting, dropping any fraction.
        durationTxt.setText("" + ScreenUtils.formatDuration((long) videoInfo.getVlength()));

        // The size string has the form width*height, as parsed in setVideoFrameSize.
        setVideoFrameSize(videoInfo.getVdip());

        userView.setValuesWithMode(videoInfo, viewType);
        userView.setViewListener(new UserView.UserListener() {
            @Override
            public boolean isLoggedIn() {
                return listener.checkLoggedIn();
            }
        });

        listQuestionView.setList(videoInfo);
        listQuestionView.setOnClickListener(new ListQuestionView.QuestionActionListener() {
            @Override
            public void onItemClick() {
                listener.onVideoSectionClicked(ViewHolderVideo.this, 1);
            }
        });
        listCommentView.setList(videoInfo);
        listCommentView.setOnClickListener(new ListCommentView.CommentActionListener() {
            @Override
            public void onReplyClick() {
                listener.onVideoSectionClicked(ViewHolderVideo.this, 2);
            }

            @Override
            public void onImageClick(ArrayList<String> list, int pos, View view) {
                listener.onImageClicked(list, pos, view);
            }
        });

        // A positive count gives a label such as "3人提问" for 3; zero or less gives the invite label
        // "我来提问".
        String questionText = videoInfo.getVquestioncount() > 0 ? videoInfo.getVquestioncount() + "人提问" : "我来提问";
        questionCountTxt.setText(questionText);

        updateShareCount();
        // Only the bean's share count changes here; e.g. 4 becomes 5 and the label shows the
        // formatted 5.
        shareTxt.setShareListener("" + videoInfo.getVid(), new NumTextView.OnShareListener() {
            @Override
            public void onShare() {
                videoInfo.setVsharecount(videoInfo.getVsharecount() + 1);
                updateShareCount();
            }
        });

        // An empty title hides the view; isbest equal to 1 adds the essence tag icon before the
        // text.
        if (!TextUtils.isEmpty(videoInfo.getVtitle())) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setTagIcon(videoInfo.getIsbest() == 1, R.mipmap.post_icon_essence);
            titleTxt.setText("" + videoInfo.getVtitle());
        } else {
            titleTxt.setVisibility(View.GONE);
        }

        updateZanView();
        // Liking adds one and unliking subtracts one, e.g. 10 becomes 11 when isZan is 1. Any
        // existing dislike is cleared in the bean and view.
        zanTxt.setZanListener("" + videoInfo.getVid(), new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int isZan) {
                videoInfo.setIszan(isZan);
                int zanCount = isZan == 1 ? videoInfo.getVzancount() + 1 : videoInfo.getVzancount() - 1;
                videoInfo.setVzancount(zanCount);
                updateZanView();
                if (videoInfo.getIscai() == 1) {
                    videoInfo.setIscai(0);
                    updateCaiView();
                }
            }
        });
        updateCaiView();
        // Dislike has no visible count, so only the flag and icon change; an existing like is
        // removed and the like count drops by one, e.g. 11 to 10.
        caiTxt.setDislikeListener("" + videoInfo.getVid(), new NumTextView.OnDislikeCountListener() {
            @Override
            public void onCountChanged(int isCai) {
                videoInfo.setIscai(isCai);
                updateCaiView();
                if (videoInfo.getIszan() == 1) {
                    videoInfo.setIszan(0);
                    videoInfo.setVzancount(videoInfo.getVzancount() - 1);
                    updateZanView();
                }
            }
        });

        updateCommentCount();
        // Each comment reported here adds one to the bean's count before the label is redrawn.
        commentTxt.setCommentListener("" + videoInfo.getVid(), new NumTextView.OnCommentListener() {
            @Override
            public void onComment() {
                videoInfo.setVcommentcount(videoInfo.getVcommentcount() + 1);
                updateCommentCount();
            }
        });

        // Lets code that receives rootView read back the bound list position.
        rootView.setTag(pos);
    }

    /**
     * 宽*高 格式，按比例设置视频区域高度
     */
    private void setVideoFrameSize(String size) {
        try {
            // For "1280*720" width is 1280 and height 720. A size without '*', with non-numeric
            // parts, or null throws and is caught below, leaving the layout as it was.
            float width = Float.valueOf(size.substring(0, size.indexOf("*")));
            float heigth = Float.valueOf(size.substring(size.indexOf("*") + 1, size.length()));

            ViewGroup.LayoutParams layoutParams = videoFrameLayout.getLayoutParams();
            // The cast assumes the frame sits in a LinearLayout; other parameter types throw and
            // are caught like parse errors.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;

            // Portrait videos get a square frame of maxVideoHeight; others scale by height over
            // width, e.g. 720/1280 on a 1080-wide screen gives 607.
            if (heigth > width) {
                layoutParams2.height = maxVideoHeight;
            } else {
                layoutParams2.height = (int) (heigth / width * maxVideoHeight);
            }
            // Width always fills the parent, so only the height carries the aspect ratio.
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoFrameLayout.setLayoutParams(layoutParams2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive count shows the formatted number; zero or less shows the plain share label
     * instead.
     */
    private void updateShareCount() {
        if (videoInfo.getVsharecount() > 0) {
            shareTxt.setText("" + ScreenUtils.formatCount(videoInfo.getVsharecount()));
        } else {
            shareTxt.setText("分享");
        }
    }

    @OnClick({2131689784, 2131690115, 2131689771, 2131689887, 2131689889, 2131690116, 2131689760, 2131690109,
            2131689891})
    public void onViewClicked(View view) {
        // Section codes passed to onVideoSectionClicked match those used by the preview callbacks
        // in bind: 0 for the item, 1 for questions, 2 for comments.
        switch (view.getId()) {
            case R.id.root_view:
            case R.id.title_txt:
            case R.id.item_layout:
                listener.onVideoSectionClicked(ViewHolderVideo.this, 0);
                break;
            case R.id.question_layout:
                listener.onVideoSectionClicked(ViewHolderVideo.this, 1);
                break;
            case R.id.comment_layout:
                listener.onVideoSectionClicked(ViewHolderVideo.this, 2);
                break;
            case R.id.zan_layout:
                // Like and dislike do nothing unless the listener reports a logged-in user.
                if (!listener.checkLoggedIn()) break;
                toggleZan();
                break;
            case R.id.cai_layout:
                if (!listener.checkLoggedIn()) break;
                toggleCai();
                break;
            case R.id.share_layout:
                // The template's '*' is replaced by the video id and '@' by the video type.
                String url = "http://www.video-share.example/share.html?id=*&type=@";
                url = url.replace("*", "" + videoInfo.getVid());
                url = url.replace("@", "" + videoInfo.getType());

                // The author name comes first, so a long name uses up most of the length limit
                // below.
                String content = videoInfo.getUsername() + "发布了游戏视频，快来围观！";
                String title = !TextUtils.isEmpty(videoInfo.getVtitle()) ? videoInfo.getVtitle() :
                        context.getString(R.string.default_share_des);

                // 限制分享文案长度
                if (!TextUtils.isEmpty(content) && content.length() > 30) {
                    // A 35-character text is cut to its first 29 characters, one fewer than the 30
                    // it is checked against.
                    content = content.substring(0, 29);
                }
                // Likewise a title over 40 characters keeps only its first 39; an empty title was
                // already replaced by the default description above.
                if (!TextUtils.isEmpty(title) && title.length() > 40) {
                    title = title.substring(0, 39);
                }

                // A new popup is built on every share tap from the bean's current collect flag and
                // type.
                sharePopupWindow = new SharePopupWindow(context, rootView, url, "" + videoInfo.getVimg(),
                        "" + content, "" + title, "1", "" + videoInfo.getVid(),
                        videoInfo.getIscollect(), videoInfo.getType() == 1,
                        new SharePopupWindow.ShareCallback() {
                            @Override
                            public void onReport() {
                                // The report screen receives the video id as a string under "VID".
                                Bundle bundle = new Bundle();
                                bundle.putInt("TYPE", 2);
                                bundle.putString("VID", "" + videoInfo.getVid());
                                ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, bundle);
                            }

                            @Override
                            public void onCollectionChanged(int isCollected) {
                                // Keeps the bean's collect flag in step, so the next popup opens
                                // with the changed state.
                                videoInfo.setIscollect(isCollected);
                            }
                        });

                sharePopupWindow.show();
                break;
        }
    }

    private void toggleZan() {
        // A flag of 0 becomes 1 and any other value becomes 0. Only the request is sent here; the
        // bean and views change through the zan listener set in bind.
        final int isZan = videoInfo.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan("" + videoInfo.getVid(), isZan, new ZanPresenter.Callback() {
            @Override
            public void onError(int code, String msg) {
                ToastManager.getInstance().show(context, msg);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void toggleCai() {
        // Same flip as toggleZan for the dislike flag; this method does not touch the bean or the
        // views.
        final int isCai = videoInfo.getIscai() == 0 ? 1 : 0;
        caiPresenter.cai("" + videoInfo.getVid(), isCai, new CaiPresenter.CaiCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastManager.getInstance().show(context, msg);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void updateZanView() {
        // Icon and text colour follow the flag: 0 gives the plain look, any other value the
        // selected look.
        int zanIcon = videoInfo.getIszan() == 0 ? R.mipmap.home_like : R.mipmap.home_like_selected;
        Drawable drawable = context.getResources().getDrawable(zanIcon);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(drawable, null, null, null);
        zanTxt.setText("" + ScreenUtils.formatCount(videoInfo.getVzancount()));

        int txtColor = videoInfo.getIszan() == 0 ? R.color.text_color_black_content : R.color.title_bar_txt_color;
        // Colours come through the skin support library so they follow the active skin.
        zanTxt.setTextColor(SkinCompatResources.getColor(context, txtColor));
    }

    /**
     * Mirrors updateZanView but sets no count text, since no dislike count is displayed.
     */
    private void updateCaiView() {
        int caiIcon = videoInfo.getIscai() == 0 ? R.mipmap.home_stamp : R.mipmap.home_stamp_selected;
        Drawable drawable = context.getResources().getDrawable(caiIcon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        caiTxt.setCompoundDrawables(drawable, null, null, null);

        int txtColor = videoInfo.getIscai() == 0 ? R.color.text_color_black_content : R.color.title_bar_txt_color;
        caiTxt.setTextColor(SkinCompatResources.getColor(context, txtColor));
    }

    private void updateCommentCount() {
        // Unlike the share label, zero still shows as a formatted count rather than a word.
        String countTxt = "" + ScreenUtils.formatCount(videoInfo.getVcommentcount());
        commentTxt.setText(countTxt);
    }
}
