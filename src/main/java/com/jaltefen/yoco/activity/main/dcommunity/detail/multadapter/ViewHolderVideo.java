/*
 * Shows one video post in a list row and drives its inline player. bind copies a VideoInfoBean
 * into the views and installs NumTextView listeners that change the bean's share, like and comment
 * counts and then redraw them, so the bean is the state that the views and the callbacks share.
 * Outside code calls play, resume, pause and stop to control the PLVideoTextureView, which the
 * constructor sets up once. Taps reach onViewClicked, which hands user, game and video-open events
 * to the adapter's listener, checks login through the hosting activity before a like, and builds
 * the share popup.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.mine.myalbum.MyAlbumActivity;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.activity.videodetailfragment.ViewAttr;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.PlayerConfig;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.toast.ToastManager;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ViewHolderVideo extends BaseViewHolder<VideoInfoBean> {

    @BindView(R.id.cover_image)
    CornerImageView coverImage;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.video_texture_view)
    public PLVideoTextureView videoTextureView;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.time_txt)
    TextView timeTxt;

    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.follow_btn)
    TextView followBtn;

    @BindView(R.id.title_txt)
    FolderTextView titleTxt;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.video_layout)
    public FrameLayout videoLayout;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.comment_txt)
    NumTextView commentTxt;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.root_view)
    public LinearLayout rootView;
    @BindView(R.id.video_frame_layout)
    FrameLayout videoFrameLayout;

    private Context context;
    private boolean showGameName;
    /**
     * Chooses the login check in onViewClicked and disables user taps for 4 and 5; for values 1 to
     * 5 the context must be the matching activity class or the cast there fails.
     */
    private int sourceType = 0;
    private MultiRecyclerAdapter.OnItemEventListener clickListener;

    private SharePopupWindow sharePopup;
    private ZanPresenter zanPresenter;

    /**
     * Set by bind and read by every other method, so play and the click handlers need bind to have
     * run first.
     */
    public VideoInfoBean videoInfo;

    /**
     * Does nothing while already playing. A paused player keeps its source and only restarts. Any
     * other state loads the bean's vsrc with the player headers before starting, so a stopped or
     * fresh view plays from the beginning.
     */
    public void play() {
        if (!videoTextureView.isPlaying()) {
            if (videoTextureView.getPlayerState() != PlayerState.PAUSED) {
                videoTextureView.setVideoPath(videoInfo.getVsrc(), PlayerConfig.getHeaders());
            }
            videoTextureView.start();
        }
    }

    public void resume() {
        videoTextureView.start();
    }

    public void pause() {
        videoTextureView.pause();
    }

    public void stop() {
        videoTextureView.stopPlayback();
        // Shows the cover again after playback stops, so the row displays the still image.
        coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the views first, since every player setting below uses the bound videoTextureView. The
     * player loops, keeps the screen on while shown, shows loadingView while buffering and uses
     * coverImage as its cover.
     */
    ViewHolderVideo(Context context, View itemView, boolean showGameName, int sourceType, MultiRecyclerAdapter.OnItemEventListener clickListener) {
        super(itemView);
        this.context = context;
        this.showGameName = showGameName;
        this.sourceType = sourceType;
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
        zanPresenter = new ZanPresenter(context);

        videoTextureView.setAVOptions(PlayerConfig.createAVOptions());
        videoTextureView.setDisplayAspectRatio(1);
        videoTextureView.setBufferingIndicator(loadingView);
        videoTextureView.setLooping(true);
        videoTextureView.setKeepScreenOn(true);
        videoTextureView.setCoverView(coverImage);
    }

    @Override
    public void bind(VideoInfoBean bean, int position) {
        this.videoInfo = bean;
        // Gives each row a transition name built from its position, e.g. position 3 becomes
        // 3_video, so a shared-element transition can match this video layout.
        ViewCompat.setTransitionName(videoLayout, position + "_video");
        // Appending an empty string turns a null head image into the text null instead of passing
        // null to the loader; the same placeholder icon serves for loading and for errors.
        ImageLoader2.getInstance().loadImage(context, userIconImg, videoInfo.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);

        int ispuer = videoInfo.getIsuper();
        // Only an isuper value of 1 shows the badge; any other value hides it.
        uperImg.setVisibility(ispuer == 1 ? View.VISIBLE : View.GONE);
        userNameTxt.setText("@" + videoInfo.getUsername());

        if (showGameName) {
            gameNameTxt.setVisibility(View.VISIBLE);
            gameNameTxt.setText("# " + videoInfo.getGamename());
        } else {
            gameNameTxt.setVisibility(View.GONE);
        }

        updateShareCount();
        // The listener is keyed on the video id and adds one to the bean's share count on each
        // share, so the new count stays while this bean is bound.
        shareTxt.setShareListener(videoInfo.getVid() + "", new NumTextView.OnShareListener() {
            @Override
            public void onShare() {
                videoInfo.setVsharecount(videoInfo.getVsharecount() + 1);
                updateShareCount();
            }
        });

        String timeStr = DateUtils.formatRelativeTime(videoInfo.getVuploadtime());
        timeTxt.setText(timeStr);

        String title = videoInfo.getVtitle() + "";
        titleTxt.setText(title);
        titleTxt.setTagIcon(videoInfo.getIsbest() == 1, R.mipmap.post_icon_essence);//精华
        updateZanView();
        // Adds one to the like count when the new status is 1 and subtracts one otherwise, e.g. 5
        // becomes 6 on a like and 4 on an unlike, then redraws the icon and the count.
        zanTxt.setZanListener(videoInfo.getVid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int status) {
                videoInfo.setIszan(status);
                int count = videoInfo.getVzancount();
                if (status == 1) {
                    count += 1;
                } else {
                    count -= 1;
                }
                videoInfo.setVzancount(count);
                updateZanView();
            }
        });

        updateCommentCount();
        commentTxt.setCommentListener(videoInfo.getVid() + "", new NumTextView.OnCommentListener() {
            @Override
            public void onComment() {
                videoInfo.setVcommentcount(videoInfo.getVcommentcount() + 1);
                updateCommentCount();
            }
        });

        // The same video placeholder is used while the cover loads and if it fails.
        ImageLoader2.getInstance().loadImage(context, coverImage, videoInfo.getVimg() + "", R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);

        // Stores the position on the root view as its tag, for code that reads it later.
        rootView.setTag(position);
    }

    /**
     * Shows the formatted share count when it is above zero, and a fixed label at zero or below.
     */
    private void updateShareCount() {
        //分享
        if (videoInfo.getVsharecount() > 0) {
            shareTxt.setText(ScreenUtils.formatCount(videoInfo.getVsharecount()) + "");
        } else {
            shareTxt.setText("分享");
        }
    }

    @OnClick({R.id.header_layout, R.id.title_txt, R.id.video_layout, R.id.game_name_txt, R.id.zan_txt, R.id.share_txt, R.id.comment_txt, R.id.user_name_txt, R.id.follow_btn, R.id.root_view})
    public void onViewClicked(View v) {
        boolean isLogin;
        switch (v.getId()) {
            case R.id.header_layout://用户头像
            case R.id.user_name_txt://用户名
                // Rows with sourceType 4 or 5 ignore taps on the avatar and the name.
                if (sourceType != 4 && sourceType != 5) {
                    clickListener.onUserClick(videoInfo);
                }
                break;
            case R.id.video_layout:
            case R.id.title_txt:
                if (v == videoLayout && videoLayout.getParent() != videoFrameLayout) {
                    break; // the detail holds the video layout now: a tap there opens no second detail
                }
                // Passes the texture view's on-screen x and y in the width and height fields and
                // its size in offsetX and offsetY, so the receiver must read ViewAttr that way.
                // The false third argument is the only difference from the comment launch below.
                int[] location = new int[2];
                videoTextureView.getLocationOnScreen(location);
                ViewAttr viewAttr = new ViewAttr();
                viewAttr.setWidth(location[0]);
                viewAttr.setHeight(location[1]);
                viewAttr.setOffsetX(videoTextureView.getWidth());
                viewAttr.setOffsetY(videoTextureView.getHeight());
                clickListener.onVideoPlay(this, viewAttr, false, showGameName);
                break;
            case R.id.game_name_txt://游戏名
                clickListener.onGameClick(videoInfo);
                break;
            case R.id.zan_txt:
                // the hosting activity decides whether the user may like
                if (sourceType == 1) {
                    isLogin = ((HomePageActivity) context).isLoggedIn();
                    if (!isLogin) return;
                } else if (sourceType == 2) {
                    isLogin = ((CommunityDetailActivity) context).isLoggedIn();
                    if (!isLogin) return;
                } else if (sourceType == 3) {
                    isLogin = ((MyAlbumActivity) context).isLoggedIn();
                    if (!isLogin) return;
                } else if (sourceType == 4) {
                    isLogin = ((HomePageActivity) context).isLoggedIn();
                    if (!isLogin) return;
                } else if (sourceType == 5) {
                    isLogin = ((UserPageActivity) context).isLoggedIn();
                    if (!isLogin) return;
                }
                toggleZan();
                break;
            case R.id.share_txt:
                // The * placeholder is replaced by the video id and the @ placeholder by the video
                // type.
                String sharePageUrl = "http://www.video-share.example/share.html?id=*&type=@";
                String url = sharePageUrl.replace("*", videoInfo.getVid() + "").replace("@", videoInfo.getType() + "");
                String content = videoInfo.getUsername() + "发布了游戏视频，快来围观！";

                String mTitle = videoInfo.getVtitle() + "";

                // Text over the limit is cut to one less than the limit: a 35-character content
                // keeps its first 29 characters, while a 30-character one is kept whole. Titles
                // work the same way with 40 and 39.
                String TCONTENT = !TextUtils.isEmpty(content) && content.length() > 30 ? content.substring(0, 29) : content;
                String TITLE = !TextUtils.isEmpty(mTitle) && mTitle.length() > 40 ? mTitle.substring(0, 39) : mTitle;

                // A new popup is built on each tap and is told whether the video is collected and
                // whether its type is 1. A report opens the report screen with TYPE 2 and this
                // video id, and collection changes are written back to the bean.
                sharePopup = new SharePopupWindow(context, rootView, url, videoInfo.getVimg() + "", TCONTENT + "", TITLE + "", "1", videoInfo.getVid() + "", videoInfo.getIscollect(),
                        videoInfo.getType() == 1, new SharePopupWindow.ShareCallback() {
                    @Override
                    public void onReport() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 2);
                        bundle.putString("VID", videoInfo.getVid() + "");
                        ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, bundle);
                    }

                    @Override
                    public void onCollectionChanged(int status) {
                        videoInfo.setIscollect(status);
                    }
                });
                sharePopup.show();
                break;
            case R.id.comment_txt:
                int[] location1 = new int[2];
                videoTextureView.getLocationOnScreen(location1);
                ViewAttr viewAttr1 = new ViewAttr();
                viewAttr1.setWidth(location1[0]);
                viewAttr1.setHeight(location1[1]);
                viewAttr1.setOffsetX(videoTextureView.getWidth());
                viewAttr1.setOffsetY(videoTextureView.getHeight());
                // Same launch as a video tap, but with true as the third argument and no check on
                // where the video layout sits.
                clickListener.onVideoPlay(this, viewAttr1, true, showGameName);
                break;
        }
    }

    /**
     * Requests the opposite like status: 0 becomes 1 and any other value becomes 0. Neither the
     * bean nor the views change here; an error shows the returned message as a toast.
     */
    private void toggleZan() {
        int status = videoInfo.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan(videoInfo.getVid() + "", status, new ZanPresenter.Callback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastManager.getInstance().show(context, errorMsg);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void updateZanView() {
        int drawableResId = videoInfo.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked;
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without that the icon would have zero size and would not show.
        Drawable drawable = context.getResources().getDrawable(drawableResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(drawable, null, null, null);
        zanTxt.setText(ScreenUtils.formatCount(videoInfo.getVzancount()) + "");
    }

    private void updateCommentCount() {
        // Unlike the share count, the comment count is shown even when it is zero.
        String txt = ScreenUtils.formatCount(videoInfo.getVcommentcount()) + "";
        commentTxt.setText(txt);
    }

}
