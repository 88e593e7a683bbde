/*
 * Fills one video row of a community list and turns its taps into actions. bind copies a
 * VideoInfoBean into the row: avatar, up-master badge, user name, optional game tag, relative
 * upload time, title with an optional essence icon, share, like and comment counts, and the cover
 * image. bind also registers listeners on the share and like counters that change videoInfo and
 * redraw those counters. onViewClicked routes taps by view id to the ItemEventListener, to a fresh
 * SharePopupWindow, or to toggleZan after a login check that depends on listType. ButterKnife.bind
 * in the constructor must run before bind so every view field is set.
 */
package com.jaltefen.yoco.activity.main.community.detail.multadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.jaltefen.yoco.widgets.NumTextView;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.community.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.mine.myalbum.MyAlbumActivity;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.widgets.CenteredImageSpan;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.toast.ToastManager;

public class ViewHolderVideo extends BaseViewHolder<VideoInfoBean> {
    @BindView(R.id.line)
    View line;
    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.video_cover_img)
    CornerImageView videoCoverImg;
    @BindView(R.id.play_img)
    CornerImageView playImg;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.comment_txt)
    TextView commentTxt;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;

    /**
     * Fixed for the life of the holder; it decides both whether the game tag is shown and what is
     * passed along with video clicks.
     */
    private boolean showGameName;

    private Context context;
    /**
     * Chooses which activity type the context is cast to for the login check and whether user
     * clicks are ignored (values 4 and 5).
     */
    private int listType;
    private ZanPresenter zanPresenter;
    //弹窗分享
    private SharePopupWindow sharePopup;
    /**
     * The item currently shown; the holder is recycled, so every bind replaces it and all click
     * handlers act on the latest value.
     */
    public VideoInfoBean videoInfo;
    /**
     * Receives navigation requests; it is called without a null check, so it must be supplied.
     */
    private MultiRecyclerAdapter.ItemEventListener listener;

    /**
     * Package-private, so rows are built only from this package. The context is later cast to an
     * activity when a like is tapped, so it must be one of the activities matched there.
     */
    ViewHolderVideo(Context context, View itemView, boolean showGameName, int listType, MultiRecyclerAdapter.ItemEventListener listener) {
        super(itemView);
        this.context = context;
        this.showGameName = showGameName;
        this.listType = listType;
        this.listener = listener;
        // Fills the @BindView fields and wires the @OnClick method; nothing else may touch those
        // fields before this line.
        ButterKnife.bind(this, itemView);
        // One presenter per holder, reused for every item the holder shows.
        zanPresenter = new ZanPresenter(context);
    }

    @Override
    public void bind(VideoInfoBean info, int position) {
        videoInfo = info;
        //头像
        ImageLoader2.getInstance().loadImage(context, userIconImg, videoInfo.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        //UP主
        uperImg.setVisibility(videoInfo.getIsuper() == 1 ? View.VISIBLE : View.GONE);
        // String concatenation turns a null user name into the text "@null" rather than throwing.
        userNameTxt.setText("@" + videoInfo.getUsername());
        //游戏名字
        if (showGameName) {
            gameNameTxt.setVisibility(View.VISIBLE);
            gameNameTxt.setText("# " + videoInfo.getGamename());
        } else {
            gameNameTxt.setVisibility(View.GONE);
        }
        //分享
        updateShareCount();
        // The share popup posts a NoticeEvent keyed by the vid; the row counts it up.
        shareTxt.setShareListener(videoInfo.getVid() + "", () -> {
            // Only the local bean changes; the count is not refetched, so each share event adds
            // exactly one, for example 9 becomes 10.
            videoInfo.setVsharecount(videoInfo.getVsharecount() + 1);
            updateShareCount();
        });

        //时间
        long uploadTime = videoInfo.getVuploadtime();
        String timeStr = DateUtils.formatRelativeTime(uploadTime);
        timeTxt.setText(timeStr);
        //标题
        if (videoInfo.getIsbest() == 1) {
            // Two leading spaces: the image span replaces the first character (range 0 to 1) and
            // the second keeps a gap before the title. The drawable is given fixed bounds of 72 by
            // 40 pixels, not its own size.
            SpannableStringBuilder builder = new SpannableStringBuilder("  " + videoInfo.getVtitle());
            Drawable mDrawable = context.getResources().getDrawable(R.mipmap.post_icon_essence);
            mDrawable.setBounds(0, 0, 72, 40);
            builder.setSpan(new CenteredImageSpan(mDrawable), 0, 1, ImageSpan.ALIGN_BASELINE);
            titleTxt.setText(builder);
        } else {
            // Appending an empty string turns a null title into the text "null".
            SpannableStringBuilder builder = new SpannableStringBuilder(videoInfo.getVtitle() + "");
            titleTxt.setText(builder);
        }
        //赞
        updateZanView();
        // ZanPresenter posts a StatusEvent keyed by the vid with the new state; the row follows it.
        zanTxt.setZanListener(videoInfo.getVid() + "", status -> {
            videoInfo.setIszan(status);
            // Mirrors the server change locally: a status of 1 adds one and any other status
            // subtracts one, so 10 likes become 11 on like and 9 on unlike.
            videoInfo.setVzancount(status == 1 ? videoInfo.getVzancount() + 1 : videoInfo.getVzancount() - 1);
            updateZanView();
        });
        //评论
        String commentCountStr = "" + ScreenUtils.formatCount(videoInfo.getVcommentcount());
        commentTxt.setText(commentCountStr);
        /**
         * 视频相关
         */
        ImageLoader2.getInstance().loadImage(context, videoCoverImg, videoInfo.getVimg() + "", R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
    }

    /**
     * 更新分享View 分享总数据或者分享
     */
    private void updateShareCount() {
        // Counts above zero are shown through ScreenUtils.formatCount; zero or a negative count
        // falls back to the fixed share label.
        if (videoInfo.getVsharecount() > 0) {
            shareTxt.setText(ScreenUtils.formatCount(videoInfo.getVsharecount()) + "");
        } else {
            shareTxt.setText("分享");
        }
    }

    @OnClick({R.id.root_view, R.id.title_txt, R.id.video_cover_img, R.id.play_img, R.id.share_txt, R.id.header_layout, R.id.user_name_txt, R.id.comment_txt, R.id.zan_txt, R.id.follow_btn, R.id.game_name_txt})
    public void onViewClicked(View view) {
        // follow_btn is listed in the annotation but has no case here, so its taps do nothing.
        switch (view.getId()) {
            // These four targets all open the video detail; the first argument is false here and
            // true for comment_txt.
            case R.id.root_view:
            case R.id.title_txt:
            case R.id.video_cover_img:
            case R.id.play_img://视频详情
                listener.onVideoClick(false, showGameName, videoInfo);
                break;
            case R.id.header_layout:
            case R.id.user_name_txt://用户主页
                // For listType 4 or 5 the header and name taps are ignored.
                if (!(listType == 4 || listType == 5))
                    listener.onUserClick(videoInfo);
                break;
            case R.id.game_name_txt://游戏
                listener.onGameClick(videoInfo);
                break;
            case R.id.share_txt://分享
                // The share link is built by replacing the placeholders in the template with the
                // video id and the video type.
                String shareUrl = "http://www.videoshare.example/share.html?id=*&type=@".replace("*", videoInfo.getVid() + "").replace("@", videoInfo.getType() + "");
                String shareContent = videoInfo.getUsername() + "发布了游戏视频，快来围观！";
                String shareTitle = videoInfo.getVtitle() + "";
                // Long texts are cut: content over 30 characters keeps its first 29 and a title
                // over 40 keeps its first 39, so a 45-character title becomes 39 characters.
                shareContent = (TextUtils.isEmpty(shareContent) || shareContent.length() <= 30) ? shareContent : shareContent.substring(0, 29);
                shareTitle = (TextUtils.isEmpty(shareTitle) || shareTitle.length() <= 40) ? shareTitle : shareTitle.substring(0, 39);
                // A new popup is built on each tap from the current bean. Its collection callback
                // writes the new state back to videoInfo, so the next popup opens with the updated
                // value.
                sharePopup = new SharePopupWindow(context, rootView, shareUrl, videoInfo.getVimg() + "", shareContent + "",
                        shareTitle + "", "1", videoInfo.getVid() + "", videoInfo.getIscollect(), videoInfo.getType() == 1, new SharePopupWindow.ShareCallback() {
                    @Override
                    public void onReport() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 2);
                        bundle.putString("VID", videoInfo.getVid() + "");
                        ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, bundle);
                    }

                    @Override
                    public void onCollectionChanged(int isCollect) {
                        videoInfo.setIscollect(isCollect);
                    }
                });
                sharePopup.show();
                break;
            case R.id.comment_txt://评论
                listener.onVideoClick(true, showGameName, videoInfo);
                break;
            case R.id.zan_txt://点赞
                // Each branch casts context to the activity that matches listType; a context of
                // another type throws ClassCastException. When the user is not logged in the tap
                // ends here, and a listType outside 1 to 5 skips the check altogether.
                if (listType == 1) {
                    if (!((HomePageActivity) context).isLoggedIn())
                        return;
                } else if (listType == 2) {
                    if (!((CommunityDetailActivity) context).isLoggedIn())
                        return;
                } else if (listType == 3) {
                    if (!((MyAlbumActivity) context).isLoggedIn())
                        return;
                } else if (listType == 4) {
                    if (!((HomePageActivity) context).isLoggedIn())
                        return;
                } else if (listType == 5) {
                    if (!((UserPageActivity) context).isLoggedIn())
                        return;
                }
                toggleZan();
                break;
        }
    }

    //点赞业务
    private void toggleZan() {
        // Flips the like state: 0 becomes 1 and any other value becomes 0.
        final int newZan = videoInfo.getIszan() == 0 ? 1 : 0;
        // The row is not redrawn here; it updates only when the status listener set in bind
        // receives the result.
        zanPresenter.zan(videoInfo.getVid() + "", newZan, new ZanPresenter.Callback() {
            @Override
            public void onError(int code, String errorMsg) {
                // Shows the message the presenter reports together with its error code.
                ToastManager.getInstance().show(context, errorMsg);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void updateZanView() {
        //判断点赞的标志
        int iconResId = videoInfo.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked;
        Drawable down = context.getResources().getDrawable(iconResId);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would not appear.
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        zanTxt.setCompoundDrawables(down, null, null, null);
        //点赞总数设置
        zanTxt.setText("" + ScreenUtils.formatCount(videoInfo.getVzancount()));
    }
}
