/*
 * Drives a vertically paged video list where each page holds its own player and at most one page,
 * currentHolder, plays at a time. When a page settles, the host calls onHolderVisible; that
 * releases the previous page and loads the new video's source. After that, play, pause, resume and
 * release all act on that one player. While a video plays, progressHandler polls it once a second
 * to update the seek bar and time labels and to record the furthest position reached. release
 * reports duration and watched time through ItemActionListener, and taps on page controls go to
 * the same listener.
 */
package com.jaltefen.yoco.activity.dvideodetail;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.PlayerConfig;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

/**
 * 视频详情----竖向翻页的视频适配器：每页一个视频，只有当前页（currentHolder）在播放
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.ViewHolder> {
    private Activity activity;
    private List<VideoInfoBean> videos;
    private ItemActionListener listener;
    /**
     * The only holder whose player is loaded; null before the first onHolderVisible and right
     * after release. The progress handler, play, pause and the seek bar all check it first.
     */
    private ViewHolder currentHolder;
    /**
     * Read by applyOrientation on every bind, so recycled pages match the current screen
     * orientation.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    //每秒刷新一次进度，并记录已播放的最大位置
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (currentHolder == null) {
                return;
            }
            // Polling goes on with a one-second delayed message that re-posts itself. play and
            // pause remove message 0 first, so only one chain runs at a time.
            long position = currentHolder.videoTextureView.getCurrentPosition();
            long duration = currentHolder.videoTextureView.getDuration();
            // The player loops, so the current position falls back near zero after each pass.
            // Keeping the maximum means a 30000 ms video seen to 28000 ms still reports 28000
            // after it wraps to 2000.
            if (position > currentHolder.playPosition) {
                currentHolder.playPosition = position;
            }
            // Before the player knows its length, duration is not positive. This guard skips the
            // percentage maths and avoids dividing by zero.
            if (duration > 0) {
                // Progress is a percentage, 0 to 100: position 15000 of duration 60000 gives 25.
                currentHolder.seekBar.setProgress((int) (position * 100 / duration));
                currentHolder.currentTimeTxt.setText(ScreenUtils.formatDuration(position / 1000));
                currentHolder.endTimeTxt.setText(ScreenUtils.formatDuration(duration / 1000));
            }
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    public interface ItemActionListener {
        /**
         * Both position callbacks receive the adapter position stored on the holder at its last
         * bind.
         */
        void onPlayStart(int position);

        void onPlayEnd(int position);

        //播放统计：总时长和已播放时长（毫秒）
        void onPlayFinished(VideoInfoBean videoInfo, long ttime, long ptime);

        void onFollowClick(VideoInfoBean videoInfo);

        void onAvatarClick(VideoInfoBean videoInfo);

        void onGameClick(VideoInfoBean videoInfo);

        void onZanClick(VideoInfoBean videoInfo);

        void onCommentClick(VideoInfoBean videoInfo);

        void onCollectClick(VideoInfoBean videoInfo);

        void onScreenshot(VideoInfoBean videoInfo, Bitmap bitmap);

        void onRotate();
    }

    public VideoDetailAdapter(Activity activity, List<VideoInfoBean> videos, ItemActionListener listener) {
        this.activity = activity;
        this.videos = videos;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every page. The current holder is not released here.
     */
    public void setVideos(List<VideoInfoBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_recycler_video_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Stored so that play and release can report this page's position to the listener.
        holder.position = position;
        //页面用位置作为tag查找当前条目
        holder.itemView.setTag(position);
        bindHolder(holder, videos.get(position));
    }

    private void bindHolder(final ViewHolder holder, VideoInfoBean videoInfo) {
        // Worked out before videoInfo is overwritten. Rebinding the playing page with the same
        // bean therefore keeps its seek bar, times and hidden cover instead of resetting them.
        boolean playing = holder == currentHolder && holder.videoInfo == videoInfo;
        holder.videoInfo = videoInfo;
        ImageLoader2.getInstance().loadImage(activity, holder.coverImage, "" + videoInfo.getVimg(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
        ImageLoader2.getInstance().loadImage(activity, holder.bgImg, "" + videoInfo.getVimg());
        ImageLoader2.getInstance().loadImage(activity, holder.headerImg, "" + videoInfo.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        holder.titleTxt.setText("" + videoInfo.getVtitle());
        holder.videoNameTxt.setText("#" + videoInfo.getGamename());
        holder.videoDescirbeTxt.setText("" + videoInfo.getVtitle());
        // The follow button shows only while isfollow is 0.
        holder.flowImg.setVisibility(videoInfo.getIsfollow() == 0 ? View.VISIBLE : View.GONE);
        holder.collectionImg.setSelected(videoInfo.getIscollect() == 1);
        holder.commentImg.setText(ScreenUtils.formatCount(videoInfo.getVcommentcount()));
        holder.zanImg.setText(ScreenUtils.formatCount(videoInfo.getVzancount()));
        holder.zanImg.setSelected(videoInfo.getIszan() == 1);
        holder.landscapeZanImg.setSelected(videoInfo.getIszan() == 1);
        //点赞成功后的状态事件
        holder.zanImg.setZanListener(videoInfo.getVid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int status) {
                // Reads holder.videoInfo at callback time, not the bean bound here, so a recycled
                // holder updates the bean it shows now.
                VideoInfoBean info = holder.videoInfo;
                // The count changes only when the status really changes. With count 12 and iszan
                // 0, status 1 gives 13; a second status 1 leaves 13.
                if (info.getIszan() != status) {
                    info.setIszan(status);
                    info.setVzancount(info.getVzancount() + (status == 1 ? 1 : -1));
                }
                holder.zanImg.setText(ScreenUtils.formatCount(info.getVzancount()));
                holder.zanImg.setSelected(status == 1);
                holder.landscapeZanImg.setSelected(status == 1);
            }
        });
        // A page that is not playing goes back to zero progress and shows its cover until playback
        // starts.
        if (!playing) {
            holder.seekBar.setProgress(0);
            holder.currentTimeTxt.setText(ScreenUtils.formatDuration(0));
            holder.endTimeTxt.setText(ScreenUtils.formatDuration(videoInfo.getVlength()));
            holder.coverImage.setVisibility(View.VISIBLE);
        }
        applyOrientation(holder);
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public ViewHolder getCurrentHolder() {
        return currentHolder;
    }

    /**
     * 条目停在屏幕上：成为当前播放的条目
     */
    public void onHolderVisible(ViewHolder holder) {
        // Stops the previous page and reports its statistics before the new page takes over.
        release();
        currentHolder = holder;
        currentHolder.playPosition = 0;
        // This only loads the source. Playback begins when play is called.
        currentHolder.videoTextureView.setVideoPath(currentHolder.videoInfo.getVsrc(), PlayerConfig.getHeaders());
    }

    /**
     * 重新绑定条目数据（其他页面可能改了状态）
     */
    public void rebind(ViewHolder holder) {
        if (holder != null && holder.videoInfo != null) {
            bindHolder(holder, holder.videoInfo);
        }
    }

    /**
     * Does nothing until a page has been made current with onHolderVisible.
     */
    public void play() {
        if (currentHolder == null) {
            return;
        }
        if (!currentHolder.videoTextureView.isPlaying()) {
            // After release calls stopPlayback, the player is neither paused nor prepared. In that
            // case the source is set again before start.
            if (currentHolder.videoTextureView.getPlayerState() != PlayerState.PAUSED
                    && currentHolder.videoTextureView.getPlayerState() != PlayerState.PREPARED) {
                currentHolder.videoTextureView.setVideoPath(currentHolder.videoInfo.getVsrc(), PlayerConfig.getHeaders());
            }
            currentHolder.videoTextureView.start();
        }
        currentHolder.pauseImgbtn.setSelected(true);
        // Clears any pending tick before posting a new one, so repeated play calls do not start
        // parallel one-second polls.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
        listener.onPlayStart(currentHolder.position);
    }

    public void pause() {
        // Only the current page's player is paused. Polling stops even when no page is current.
        if (currentHolder != null) {
            currentHolder.videoTextureView.pause();
            currentHolder.pauseImgbtn.setSelected(false);
        }
        progressHandler.removeMessages(0);
    }

    public void resume() {
        play();
    }

    /**
     * 停止当前视频并上报播放统计
     */
    public void release() {
        progressHandler.removeMessages(0);
        if (currentHolder == null) {
            return;
        }
        // currentHolder is cleared before the player stops and the listener runs. A listener that
        // calls back into play or pause then finds no current page.
        ViewHolder holder = currentHolder;
        currentHolder = null;
        // Duration and position are read before stopPlayback. The reported position is the larger
        // of the tracked maximum and the live position.
        long duration = holder.videoTextureView.getDuration();
        long position = Math.max(holder.playPosition, holder.videoTextureView.getCurrentPosition());
        holder.videoTextureView.stopPlayback();
        holder.coverImage.setVisibility(View.VISIBLE);
        listener.onPlayEnd(holder.position);
        // Reports the duration first and the furthest watched position second, both in
        // milliseconds.
        listener.onPlayFinished(holder.videoInfo, duration, position);
    }

    /**
     * 关注成功：同一作者的视频都标记为已关注
     */
    public void refreshFollow() {
        // Only works while a page is current, because the author id comes from that page's video.
        if (currentHolder == null) {
            return;
        }
        int uid = currentHolder.videoInfo.getUid();
        // Every video by the same author in the list is marked followed. Only the current page is
        // rebound now; other pages show the change when they are next bound.
        for (VideoInfoBean video : videos) {
            if (video.getUid() == uid) {
                video.setIsfollow(1);
            }
        }
        rebind(currentHolder);
    }

    /**
     * Only stores the value. It applies to pages as they are bound.
     */
    public void setInitialOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Restyles only the current page. Other pages pick up the orientation on their next bind.
     */
    public void updateOrientation(int orientation) {
        this.orientation = orientation;
        if (currentHolder != null) {
            applyOrientation(currentHolder);
        }
    }

    //横屏只显示视频和横屏工具栏，竖屏显示作者、描述和右侧按钮
    private void applyOrientation(ViewHolder holder) {
        // The two visibility states are exact opposites, so each control group is visible in just
        // one orientation.
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        int portraitState = landscape ? View.GONE : View.VISIBLE;
        int landscapeState = landscape ? View.VISIBLE : View.GONE;
        holder.rightImgLayout.setVisibility(portraitState);
        holder.videoNameTxt.setVisibility(portraitState);
        holder.videoDescirbeTxt.setVisibility(portraitState);
        holder.layerButtomview.setVisibility(portraitState);
        holder.LandscapeRightImgLayout.setVisibility(landscapeState);
        holder.backImg.setVisibility(landscapeState);
        holder.titleTxt.setVisibility(landscapeState);
        holder.layerTopView.setVisibility(landscapeState);
        holder.videoSizeLayout.setVisibility(landscapeState);
        holder.mediaController.setLandscape(landscape);
    }

    /**
     * One holder is one page with its own player and controls. Only the holder in currentHolder is
     * ever loaded.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_texture_view)
        PLVideoTextureView videoTextureView;
        @BindView(R.id.back_img)
        ImageView backImg;
        @BindView(R.id.title_txt)
        TextView titleTxt;
        @BindView(R.id.fit_screen_txt)
        TextView fitScreenTxt;
        @BindView(R.id.all_screen_txt)
        TextView allScreenTxt;
        @BindView(R.id.video_size_layout)
        LinearLayout videoSizeLayout;
        @BindView(R.id.controller_stop_play)
        ImageButton controllerStopPlay;
        @BindView(R.id.controller_current_time)
        TextView controllerCurrentTime;
        @BindView(R.id.controller_progress_bar)
        SeekBar controllerProgressBar;
        @BindView(R.id.controller_end_time)
        TextView controllerEndTime;
        @BindView(R.id.media_controller)
        MediaController mediaController;
        @BindView(R.id.cover_image)
        ImageView coverImage;
        @BindView(R.id.image_pause_play)
        ImageButton imagePausePlay;
        @BindView(R.id.loading_view)
        LinearLayout loadingView;
        @BindView(R.id.header_img)
        CornerImageView headerImg;
        @BindView(R.id.flow_img)
        ImageView flowImg;
        @BindView(R.id.header_layout)
        FrameLayout headerLayout;
        @BindView(R.id.collection_img)
        ImageView collectionImg;
        @BindView(R.id.comment_img)
        NumTextView commentImg;
        @BindView(R.id.zan_img)
        NumTextView zanImg;
        @BindView(R.id.screen_shot_img)
        NumTextView screenShotImg;
        @BindView(R.id.all_screen_img)
        TextView allScreenImg;
        @BindView(R.id.video_name_txt)
        TextView videoNameTxt;
        @BindView(R.id.video_descirbe_txt)
        TextView videoDescirbeTxt;
        @BindView(R.id.layer_top_view)
        View layerTopView;
        @BindView(R.id.layer_buttomview)
        View layerButtomview;
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.bg_img)
        ImageView bgImg;
        @BindView(R.id.right_img_layout)
        LinearLayout rightImgLayout;
        @BindView(R.id.landscape_right_img_layout)
        LinearLayout LandscapeRightImgLayout;
        @BindView(R.id.landscape_zan_img)
        ImageView landscapeZanImg;
        @BindView(R.id.seek_bar)
        SeekBar seekBar;
        @BindView(R.id.progressbar_layout)
        RelativeLayout progressbarLayout;
        @BindView(R.id.pause_imgbtn)
        ImageButton pauseImgbtn;
        @BindView(R.id.current_time_txt)
        TextView currentTimeTxt;
        @BindView(R.id.end_time_txt)
        TextView endTimeTxt;

        public VideoInfoBean videoInfo;
        int position;
        /**
         * Set back to 0 by onHolderVisible, raised by the progress handler and read by release.
         */
        long playPosition; //已播放的最大位置（毫秒）

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife has to fill the fields before the player setup below uses them.
            ButterKnife.bind(this, itemView);
            videoTextureView.setAVOptions(PlayerConfig.createAVOptions());
            videoTextureView.setMediaController(mediaController);
            videoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            videoTextureView.setBufferingIndicator(loadingView);
            // Looping keeps the video replaying on its page, which is why the furthest position is
            // tracked separately.
            videoTextureView.setLooping(true);
            videoTextureView.setKeepScreenOn(true);
            videoTextureView.setCoverView(coverImage);
            //拖动进度条跳转播放位置
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags on the current page seek. Progress set from code, or drags
                    // on a page that is not loaded, are ignored.
                    if (fromUser && currentHolder == ViewHolder.this) {
                        // The percentage becomes milliseconds: 25 on a 60000 ms video seeks to
                        // 15000.
                        videoTextureView.seekTo(videoTextureView.getDuration() * progress / 100);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        @OnClick({R.id.back_img, R.id.fit_screen_txt, R.id.all_screen_txt, R.id.header_img, R.id.flow_img,
                R.id.collection_img, R.id.comment_img, R.id.zan_img, R.id.screen_shot_img, R.id.all_screen_img,
                R.id.video_name_txt, R.id.landscape_zan_img, R.id.pause_imgbtn, R.id.landscape_all_screen_img,
                R.id.landscape_screen_shot_img})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.back_img://横屏返回竖屏
                case R.id.all_screen_img:
                case R.id.landscape_all_screen_img:
                    // Back and both full-screen buttons only ask the listener to rotate. The new
                    // orientation arrives later through updateOrientation.
                    listener.onRotate();
                    break;
                case R.id.fit_screen_txt://适应屏幕
                    videoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
                    fitScreenTxt.setSelected(true);
                    allScreenTxt.setSelected(false);
                    break;
                case R.id.all_screen_txt://铺满屏幕
                    videoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                    fitScreenTxt.setSelected(false);
                    allScreenTxt.setSelected(true);
                    break;
                case R.id.header_img:
                    listener.onAvatarClick(videoInfo);
                    break;
                case R.id.flow_img:
                    listener.onFollowClick(videoInfo);
                    break;
                case R.id.collection_img:
                    listener.onCollectClick(videoInfo);
                    break;
                case R.id.comment_img:
                    listener.onCommentClick(videoInfo);
                    break;
                case R.id.zan_img:
                case R.id.landscape_zan_img:
                    listener.onZanClick(videoInfo);
                    break;
                case R.id.screen_shot_img:
                case R.id.landscape_screen_shot_img:
                    // Captures the frame now drawn on the texture view and passes it with the
                    // video to the listener.
                    listener.onScreenshot(videoInfo, videoTextureView.getTextureView().getBitmap());
                    break;
                case R.id.video_name_txt:
                    listener.onGameClick(videoInfo);
                    break;
                case R.id.pause_imgbtn:
                    // pause and play act on currentHolder. play runs only when this page is the
                    // current one.
                    if (videoTextureView.isPlaying()) {
                        pause();
                    } else if (currentHolder == this) {
                        play();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
