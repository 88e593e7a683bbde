/*
 * Feeds a vertically paged list of full-screen video items and plays only the item the caller
 * marks as current. The caller picks a page with setCurrentHolder and drives playback with
 * playCurrent, pausePlayback and releasePlayer. While a video plays, progressHandler samples its
 * position once a second, so releasePlayer can report the furthest point reached through
 * onPlayProgress. The stored orientation is applied to each item as it binds and at once to the
 * current one. Taps inside an item reach the listener through ViewHolder.onViewClicked. Like,
 * follow and comment changes are written back into the shared VideoInfoBean list.
 */
package com.jaltefen.yoco.activity.main.dhome.recommend;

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
 * 首页推荐----全屏竖向翻页的视频适配器：每页一个视频，只有当前页（currentHolder）在播放
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.ViewHolder> {
    private Activity activity;
    private List<VideoInfoBean> videos;
    private VideoItemListener listener;
    /**
     * The one item allowed to play. It is null until setCurrentHolder first runs, and every method
     * that acts on the current item returns early or does nothing while it is null.
     */
    private ViewHolder currentHolder;
    /**
     * Starts as portrait and is read by applyOrientation on every bind.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    //每秒记录一次已播放的最大位置
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Keeps the largest position seen, because the video loops: a sample at 9000 ms
            // followed by one at 2000 ms after a wrap leaves playPosition at 9000. The message
            // reschedules itself only while a holder is current.
            if (currentHolder != null) {
                currentHolder.playPosition = Math.max(currentHolder.playPosition, currentHolder.videoTextureView.getCurrentPosition());
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    public interface VideoItemListener {
        void onVideoRenderingStart();

        //播放统计：总时长和已播放时长（毫秒）
        void onPlayProgress(VideoInfoBean videoInfo, long duration, long currentDuration);

        void onFollowClick(VideoInfoBean videoInfo);

        void onUserClick(VideoInfoBean videoInfo);

        void onCommentClick(VideoInfoBean videoInfo);

        void onCollectionClick(VideoInfoBean videoInfo);

        void onShareClick(VideoInfoBean videoInfo, Bitmap thumbBitmap);

        void onOrientationToggle();

        void onPageScrolled(int position);

        void onPageSelected(int position);

        void onZanClick(VideoInfoBean videoInfo);

        void onGameClick(VideoInfoBean videoInfo);
    }

    public RecommendListAdapter(Activity activity, List<VideoInfoBean> videos, VideoItemListener listener) {
        this.activity = activity;
        this.videos = videos;
        this.listener = listener;
    }

    /**
     * Replaces the list reference without copying it and redraws all items; notifyFollowChanged
     * later mutates this same list in place.
     */
    public void setData(List<VideoInfoBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recycler_video_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //页面用位置作为tag查找当前条目
        holder.itemView.setTag(position);
        // The bean at this position is stored on the holder, so later clicks and like callbacks
        // act on whatever video the holder currently shows.
        bindHolder(holder, videos.get(position));
    }

    private void bindHolder(final ViewHolder holder, VideoInfoBean videoInfo) {
        holder.videoInfo = videoInfo;
        // Cover and background both load the video image; the cover is made visible again at the
        // end of every bind, so a reused holder starts with its cover shown.
        ImageLoader2.getInstance().loadImage(activity, holder.coverImage, "" + videoInfo.getVimg(), R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
        ImageLoader2.getInstance().loadImage(activity, holder.bgImg, "" + videoInfo.getVimg());
        ImageLoader2.getInstance().loadImage(activity, holder.headerImg, "" + videoInfo.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        holder.titleTxt.setText("" + videoInfo.getVtitle());
        holder.videoNameTxt.setText("#" + videoInfo.getGamename());
        holder.videoDescirbeTxt.setText("" + videoInfo.getVtitle());
        // The follow icon shows only when isfollow is 0; the collect and like states map a value
        // of 1 to selected.
        holder.flowImg.setVisibility(videoInfo.getIsfollow() == 0 ? View.VISIBLE : View.GONE);
        holder.collectionImg.setSelected(videoInfo.getIscollect() == 1);
        holder.commentImg.setText(ScreenUtils.formatCount(videoInfo.getVcommentcount()));
        holder.zanImg.setText(ScreenUtils.formatCount(videoInfo.getVzancount()));
        holder.zanImg.setSelected(videoInfo.getIszan() == 1);
        holder.landscapeZanImg.setSelected(videoInfo.getIszan() == 1);
        //点赞成功后的状态事件
        ((NumTextView) holder.zanImg).setZanListener(videoInfo.getVid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int status) {
                // Reads holder.videoInfo at callback time, not the bean bound when the listener
                // was set, and changes the count only when the status differs. With iszan 0 and
                // count 10, status 1 gives 11, and a repeated status 1 leaves it at 11.
                VideoInfoBean info = holder.videoInfo;
                if (info.getIszan() != status) {
                    info.setIszan(status);
                    info.setVzancount(info.getVzancount() + (status == 1 ? 1 : -1));
                }
                holder.zanImg.setText(ScreenUtils.formatCount(info.getVzancount()));
                holder.zanImg.setSelected(status == 1);
                holder.landscapeZanImg.setSelected(status == 1);
            }
        });
        holder.coverImage.setVisibility(View.VISIBLE);
        // The layout follows the stored orientation, so items bound after a rotation come up in
        // the matching mode.
        applyOrientation(holder);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return videos == null ? 0 : videos.size();
    }

    public ViewHolder getCurrentItem() {
        return currentHolder;
    }

    public void setCurrentHolder(ViewHolder holder) {
        currentHolder = holder;
        // The holder must not be null. Its sampled position is reset so reporting for the new page
        // starts from zero, and the listener gets the holder's adapter position.
        currentHolder.playPosition = 0;
        listener.onPageSelected(holder.getAdapterPosition());
    }

    public void playCurrent() {
        if (currentHolder == null) {
            return;
        }
        if (!currentHolder.videoTextureView.isPlaying()) {
            // A fresh load is needed unless the player is paused or prepared; in those two states
            // start runs the already loaded source without setting the path again.
            if (currentHolder.videoTextureView.getPlayerState() != PlayerState.PAUSED
                    && currentHolder.videoTextureView.getPlayerState() != PlayerState.PREPARED) {
                currentHolder.videoTextureView.setVideoPath(currentHolder.videoInfo.getVsrc(), PlayerConfig.getHeaders());
            }
            currentHolder.videoTextureView.start();
            // onVideoRenderingStart fires here, right after start, not from a player rendering
            // callback.
            listener.onVideoRenderingStart();
        }
        currentHolder.imagePausePlay.setVisibility(View.GONE);
        // Removing pending ticks first keeps a single sampling loop even when playCurrent runs
        // while a video is already playing.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void pausePlayback() {
        // Sampling stops even if nothing is playing; the pause icon appears only when a playing
        // video was actually paused.
        progressHandler.removeMessages(0);
        if (currentHolder != null && currentHolder.videoTextureView.isPlaying()) {
            currentHolder.videoTextureView.pause();
            currentHolder.imagePausePlay.setVisibility(View.VISIBLE);
        }
    }

    public void resumePlayback() {
        playCurrent();
    }

    /**
     * 停止当前视频并上报播放统计（当前条目保留，可再次播放）
     */
    public void releasePlayer() {
        progressHandler.removeMessages(0);
        if (currentHolder == null) {
            return;
        }
        long duration = currentHolder.videoTextureView.getDuration();
        // Combines the sampled maximum with the live position, so a final stretch shorter than one
        // tick still counts.
        long position = Math.max(currentHolder.playPosition, currentHolder.videoTextureView.getCurrentPosition());
        currentHolder.playPosition = 0;
        currentHolder.videoTextureView.stopPlayback();
        currentHolder.coverImage.setVisibility(View.VISIBLE);
        // currentHolder is kept, so playCurrent can start this item again afterwards.
        listener.onPlayProgress(currentHolder.videoInfo, duration, position);
    }

    /**
     * 重新绑定条目数据（其他页面可能改了状态）
     */
    public void refreshItem(ViewHolder holder) {
        // Re-runs the full bind from the holder's own bean, picking up changes made to that bean
        // elsewhere.
        if (holder != null && holder.videoInfo != null) {
            bindHolder(holder, holder.videoInfo);
        }
    }

    /**
     * 关注成功：同一作者的视频都标记为已关注
     */
    public void notifyFollowChanged() {
        if (currentHolder == null) {
            return;
        }
        int uid = currentHolder.videoInfo.getUid();
        // Every video by the same uid is marked as followed, but only the current holder is
        // rebound; other bound items show the new state when they are next bound.
        for (VideoInfoBean video : videos) {
            if (video.getUid() == uid) {
                video.setIsfollow(1);
            }
        }
        refreshItem(currentHolder);
    }

    //评论成功：评论数加一
    public void updateCommentCount() {
        if (currentHolder != null) {
            VideoInfoBean info = currentHolder.videoInfo;
            // Adds one to the bean and redraws only the current item's count.
            info.setVcommentcount(info.getVcommentcount() + 1);
            currentHolder.commentImg.setText(ScreenUtils.formatCount(info.getVcommentcount()));
        }
    }

    //显示或隐藏当前条目的播放控制栏
    public void setControlsShown(boolean shown) {
        if (currentHolder == null) {
            return;
        }
        if (shown) {
            currentHolder.mediaController.show();
        } else {
            currentHolder.mediaController.hide();
        }
    }

    public void setUserVisible(boolean visible) {
        // Hiding pauses playback, but becoming visible does not resume it; the caller must call
        // resumePlayback or playCurrent.
        if (!visible) {
            pausePlayback();
        }
    }

    //屏幕旋转：当前条目立即切换横竖屏布局
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (currentHolder != null) {
            applyOrientation(currentHolder);
        }
    }

    //数据刷新时记下方向，绑定条目时使用
    public void updateOrientation(int orientation) {
        // Unlike setOrientation, this only stores the value; items pick it up when they are next
        // bound.
        this.orientation = orientation;
    }

    //横屏只显示视频和横屏工具栏，竖屏显示作者、描述和右侧按钮
    private void applyOrientation(ViewHolder holder) {
        // Two disjoint view sets. In landscape the side buttons, game name, description and bottom
        // layer hide, while the back arrow, title, top layer, size switch and landscape buttons
        // show; portrait is the reverse.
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
        TextView commentImg;
        @BindView(R.id.zan_img)
        TextView zanImg;
        @BindView(R.id.screen_shot_img)
        TextView screenShotImg;
        @BindView(R.id.all_screen_img)
        TextView allScreenImg;
        @BindView(R.id.video_name_txt)
        TextView videoNameTxt;
        @BindView(R.id.video_descirbe_txt)
        TextView videoDescirbeTxt;
        @BindView(R.id.buttom_tab_txt)
        TextView buttomTabTxt;
        @BindView(R.id.buttom_tab_layout)
        LinearLayout buttomTabLayout;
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

        public VideoInfoBean videoInfo;
        /**
         * Highest position in milliseconds sampled by progressHandler; reset by setCurrentHolder
         * and releasePlayer.
         */
        long playPosition; //已播放的最大位置（毫秒）

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Player setup runs once per holder. Looping makes a finished video restart instead of
            // stopping, which is why progress uses a running maximum.
            videoTextureView.setAVOptions(PlayerConfig.createAVOptions());
            videoTextureView.setMediaController(mediaController);
            videoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            // The buffering indicator and the cover view are handed to the player to manage.
            videoTextureView.setBufferingIndicator(loadingView);
            videoTextureView.setLooping(true);
            videoTextureView.setKeepScreenOn(true);
            videoTextureView.setCoverView(coverImage);
            //进度由MediaController显示，不用详情页的进度条
            itemView.findViewById(R.id.progressbar_layout).setVisibility(View.GONE);
        }

        /**
         * Dispatches by view id. The back and full-screen icons ask the listener to toggle
         * orientation. The two aspect choices switch the player's display ratio and leave exactly
         * one of the two size texts selected. The remaining icons forward this holder's bean to
         * the matching listener call, and unknown ids are ignored.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.back_img://横屏返回竖屏
                case R.id.all_screen_img:
                case R.id.landscape_all_screen_img:
                    listener.onOrientationToggle();
                    break;
                case R.id.fit_screen_txt://适应屏幕
                case R.id.fit_screen_layout:
                    videoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
                    fitScreenTxt.setSelected(true);
                    allScreenTxt.setSelected(false);
                    break;
                case R.id.all_screen_txt://铺满屏幕
                case R.id.all_screen_layout:
                    videoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                    fitScreenTxt.setSelected(false);
                    allScreenTxt.setSelected(true);
                    break;
                case R.id.header_img:
                    listener.onUserClick(videoInfo);
                    break;
                case R.id.flow_img:
                    listener.onFollowClick(videoInfo);
                    break;
                case R.id.collection_img:
                    listener.onCollectionClick(videoInfo);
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
                    // The share path passes the texture view's current frame as a bitmap, taken at
                    // the moment of the tap.
                    listener.onShareClick(videoInfo, videoTextureView.getTextureView().getBitmap());
                    break;
                case R.id.video_name_txt:
                    listener.onGameClick(videoInfo);
                    break;
                default:
                    break;
            }
        }
    }
}
