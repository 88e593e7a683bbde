/*
 * Supplies the follow feed's video items to a RecyclerView, and each item carries its own player
 * view. bindItem fills an item's text and images from a VideoInfoBean and sizes its video box from
 * the bean's "width*height" string. The adapter keeps one current holder. The play button reports
 * its position, makes that holder current (stopping the previous one) and starts it, and the host
 * can pause, resume or stop it through the public methods. While it plays, a one-second handler
 * tick records the furthest position reached. Avatar, collection, comment and screenshot clicks go
 * to the host through VideoActionListener.
 */
package com.jaltefen.yoco.activity.main.dhome.follow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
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
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.RoundOutlineProvider;
import com.common.log.DensityUtils;
import com.common.log.LogUtils;
import com.common.widgets.GestureClickListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

/**
 * 关注----视频适配器
 */

public class FollowVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private float screenWidth, screenHeight;
    private List<VideoInfoBean> videos;
    private VideoActionListener listener;
    /**
     * The holder that the play methods and the handler tick act on. It is null until
     * setCurrentHolder is first called and stays set after stopPlayback.
     */
    private ViewHolder currentHolder;
    private long timeOffset;
    /**
     * Created without a Looper, so it runs on the thread that builds the adapter. Ticks are
     * started only by playCurrent and resumePlayback, both of which require a current holder, and
     * are stopped by pausePlayback and stopPlayback.
     */
    Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next tick is queued before the position is read, so the loop keeps running every
            // second until removeMessages(0) is called.
            sendEmptyMessageDelayed(0, 1000);
            long currentPlayTime = currentHolder.mediaController.getCurrentPosition();
            // playPosition only grows between resets. With a stored 42000 and a read of 3000 after
            // the looping video restarts, it stays 42000; only playCurrent sets it back to 0.
            currentHolder.playPosition = currentPlayTime <= currentHolder.playPosition ? currentHolder.playPosition
                    : currentPlayTime;
        }
    };

    /**
     * Callbacks to the screen hosting the list. Every click path below calls the listener without
     * a null check, so the listener passed in must not be null.
     */
    public interface VideoActionListener {
        void onCollectionClick(VideoInfoBean videoInfoBean);

        void onCommentClick(VideoInfoBean videoInfoBean);

        void onPlayClick(int position);

        void onHeaderClick(VideoInfoBean videoInfo);

        void onScreenshot(VideoInfoBean videoInfo, Bitmap bitmap);

    }


    public FollowVideoAdapter(Context context, List<VideoInfoBean> videos, VideoActionListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
        // The screen size is read once here, so bindItem's layout math does not follow later size
        // changes. timeOffset comes from the user preferences key "diff" and is 0 when the key is
        // absent.
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.screenHeight = ScreenUtils.getScreenHeight(context);
        timeOffset = PreferencesHelper.getUserPreferences(context).getLong("diff", 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    /**
     * Every view type inflates the same item layout. Passing parent with attachToRoot false lets
     * the layout params resolve against the RecyclerView without adding the view to it.
     */
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_follow_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only creator of holders and returns this
        // ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        VideoInfoBean bean = videos.get(position);
        holder.videoInfo = bean;
        holder.videoUrl = bean.getVsrc();
        holder.coverUrl = bean.getVimg();
        // Prefixing "" turns a null field into the text "null" instead of throwing; the same
        // applies to the name, time and title below.
        ImageLoader2.getInstance().loadImage(context, holder.headerImg, "" + bean.getHeadimage()
                , R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        holder.userNameTxt.setText("" + bean.getUsername());

        String videoTime = DateUtils.formatRelativeTime(bean.getVuploadtime());

        holder.timeTxt.setText("" + videoTime);
        holder.videoTitleTxt.setText("" + bean.getVtitle());

        int uper = bean.getIsuper();
        // The badge shows only when isuper is 1; any other value removes it from the layout.
        int uperState = uper == 1 ? View.VISIBLE : View.GONE;
        holder.uperImg.setVisibility(uperState);

        float imageWidth = 0, imageHeight = 0;
        // Size is given as "width*height"
        String imageSize = bean.getVdip();
        // A null size, or one without "*" (indexOf gives -1), throws here, as does a non-numeric
        // part. The exception is swallowed and any side not yet parsed stays 0.
        try {
            int verb = imageSize.indexOf("*");
            String s = imageSize.substring(0, verb);
            String t = imageSize.substring(verb + 1, imageSize.length());
            imageWidth = Float.valueOf(s);
            imageHeight = Float.valueOf(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Portrait video keeps its aspect ratio, with the height capped at 60% of the screen
        // width. For "720*1280" on a 1080 px wide screen the cap is 648, so the box is 648 high
        // and 648 / 1280 * 720 = 364.5, cast to 364, wide. A height below the cap is used as raw
        // pixels.
        if (imageHeight > imageWidth) {
            float layoutHeight = imageHeight;
            if (imageHeight >= screenWidth * 0.6f) {
                layoutHeight = screenWidth * 0.6f;
            }
            imageWidth = layoutHeight / imageHeight * imageWidth;
            LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) holder.videoLayout.getLayoutParams();
            rlParams.height = (int) layoutHeight;
            rlParams.width = (int) imageWidth;
            holder.videoLayout.setLayoutParams(rlParams);
        } else {
            // Landscape or square video: the box is full width and the height comes from the
            // screen width minus 30dp, divided by the source width. For example, 1280*720 with
            // screenWidth 1080 and 30dp = 90 px gives a ratio of about 0.77, so the height is
            // 556. A width of 0 gives an infinite ratio.
            float zoomRatio = (screenWidth - DensityUtils.dp2px(context, 30)) / imageWidth;
            // If both sides are 0 because parsing failed, infinity times 0 is NaN, and the int
            // cast below turns it into a height of 0.
            imageHeight = zoomRatio * imageHeight;
            LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) holder.videoLayout.getLayoutParams();
            rlParams.height = (int) imageHeight;
            rlParams.width = -1;
            holder.videoLayout.setLayoutParams(rlParams);
        }


        ImageLoader2.getInstance().loadImage(context, holder.coverImage, "" + holder.coverUrl
                , R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);

        // position is the one captured at this bind, not the holder's position at click time. The
        // order matters: setCurrentHolder stops the previous holder and shows its cover before
        // this holder becomes current and starts.
        holder.imagePausePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlayClick(position);
                setCurrentHolder(holder);
                playCurrent();
            }
        });
        holder.itemRootView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Non-static, so each holder reads the adapter's context and listener and must be created
     * through an adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.header_img)
        CornerImageView headerImg;
        @BindView(R.id.uper_img)
        ImageView uperImg;
        @BindView(R.id.header_layout)
        FrameLayout headerLayout;
        @BindView(R.id.user_name_txt)
        TextView userNameTxt;
        @BindView(R.id.time_txt)
        TextView timeTxt;
        @BindView(R.id.video_title_txt)
        TextView videoTitleTxt;
        @BindView(R.id.video_texture_view)
        PLVideoTextureView videoTextureView;
        @BindView(R.id.cover_image)
        CornerImageView coverImage;
        @BindView(R.id.back_img)
        ImageView backImg;
        @BindView(R.id.title_txt)
        TextView titleTxt;
        @BindView(R.id.fit_screen_txt)
        TextView fitScreenTxt;
        @BindView(R.id.fit_screen_layout)
        LinearLayout fitScreenLayout;
        @BindView(R.id.all_screen_txt)
        TextView allScreenTxt;
        @BindView(R.id.all_screen_layout)
        LinearLayout allScreenLayout;
        @BindView(R.id.video_size_layout)
        LinearLayout videoSizeLayout;
        @BindView(R.id.landscape_zan_img)
        ImageView landscapeZanImg;
        @BindView(R.id.landscape_screen_shot_img)
        ImageView landscapeScreenShotImg;
        @BindView(R.id.landscape_all_screen_img)
        ImageView landscapeAllScreenImg;
        @BindView(R.id.landscape_right_img_layout)
        LinearLayout landscapeRightImgLayout;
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
        @BindView(R.id.image_pause_play)
        ImageButton imagePausePlay;
        @BindView(R.id.loading_view)
        LinearLayout loadingView;
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.collection_layout)
        LinearLayout collectionLayout;
        @BindView(R.id.comment_layout)
        LinearLayout commentLayout;
        @BindView(R.id.screen_short_img)
        ImageView screenShortImg;
        @BindView(R.id.root_view)
        LinearLayout rootView;
        /**
         * Set in bindItem; it is null until the holder is first bound, so a click before that
         * passes null to the listener.
         */
        protected VideoInfoBean videoInfo;
        private String videoUrl;
        private String coverUrl;
        /**
         * The furthest playback position the handler tick has seen, in the units
         * getCurrentPosition returns.
         */
        public long playPosition;
        private View itemRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the player setup below uses the bound views.
            ButterKnife.bind(this, itemView);
            this.itemRootView = itemView;
            videoTextureView.setAVOptions(PlayerConfig.createAVOptions());
            videoTextureView.setMediaController(mediaController);
            videoTextureView.setDisplayAspectRatio(1);
            videoTextureView.setBufferingIndicator(loadingView);
            videoTextureView.setLooping(true);
            videoTextureView.setKeepScreenOn(true);
            videoTextureView.setCoverView(coverImage);

            videoTextureView.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    LogUtils.error("+++++   onCompletion:");
                }
            });

            // The outline clipping APIs exist only from API 21, so older devices keep square
            // corners.
            if (Build.VERSION.SDK_INT >= 21) {
                videoTextureView.setOutlineProvider(new RoundOutlineProvider(DensityUtils.dp2px(context, 2)));
                videoTextureView.setClipToOutline(true);
            }

            //点击控制
            rootView.setOnClickListener(new GestureClickListener(new GestureClickListener.ClickGuardCallback() {
                @Override
                public void onSingleClick() {
                    // A single tap toggles this holder's player directly, without making it
                    // current or touching the tick, so a holder other than currentHolder can be
                    // playing.
                    if (videoTextureView.isPlaying()) {
                        videoTextureView.pause();
                    } else {
                        videoTextureView.start();
                    }
                }

                @Override
                public void onDoubleClick() {
                }
            }));

        }

        @OnClick({R.id.header_img, R.id.collection_layout, R.id.comment_layout, R.id.screen_short_img})
        public void onViewClicked(View view) {
            // The action is chosen by the clicked view's ID; any ID other than the four wired in
            // the binding does nothing.
            switch (view.getId()) {
                case R.id.header_img:
                    listener.onHeaderClick(videoInfo);
                    break;
                case R.id.collection_layout:
                    listener.onCollectionClick(videoInfo);
                    break;
                case R.id.comment_layout:
                    listener.onCommentClick(videoInfo);
                    break;
                case R.id.screen_short_img:
                    // Reports this holder's video together with a frame grabbed from this
                    // holder's texture.
                    listener.onScreenshot(videoInfo, videoTextureView.getTextureView().getBitmap());
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Stops the current holder before switching (cover shown, ticks removed), so passing the
     * holder that is already current stops it as well.
     */
    public void setCurrentHolder(ViewHolder holder) {

        stopPlayback();
        currentHolder = holder;

    }

    public ViewHolder getCurrentHolder() {
        return currentHolder;
    }

    /**
     * Requires a current holder: playPosition is reset before the null check, so a null holder
     * throws there. A paused player resumes where it stopped, and any other non-playing state
     * loads videoUrl with the player headers first. A player that is already playing is left
     * alone, but a tick is queued either way.
     */
    public void playCurrent() {
        currentHolder.playPosition = 0;
        if (currentHolder != null && !currentHolder.videoTextureView.isPlaying()) {
            if (currentHolder.videoTextureView.getPlayerState() != PlayerState.PAUSED) {
                currentHolder.videoTextureView.setVideoPath(currentHolder.videoUrl, PlayerConfig.getHeaders());
            }
            currentHolder.videoTextureView.start();
        }
        playbackHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Restarts the current player without reloading its path and restarts the ticks. Does nothing
     * when there is no current holder.
     */
    public void resumePlayback() {
        if (currentHolder != null) {
            currentHolder.videoTextureView.start();
            playbackHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Pauses the player and stops the ticks but keeps playPosition and currentHolder, so
     * resumePlayback can continue from here.
     */
    public void pausePlayback() {
        if (currentHolder != null) {
            currentHolder.videoTextureView.pause();
            playbackHandler.removeMessages(0);
        }
    }

    /**
     * Stops the player, shows the cover again and ends the ticks; currentHolder stays set.
     */
    public void stopPlayback() {
        if (currentHolder != null) {
            currentHolder.videoTextureView.stopPlayback();
            currentHolder.coverImage.setVisibility(View.VISIBLE);
            playbackHandler.removeMessages(0);
        }
    }

    public void onReleased() {
    }

}
