/*
 * Binds one video entry of the hot list to its row views and drives an inline PLVideoTextureView
 * player for it. The constructor configures the player once per holder. bind then fills the rank,
 * hot count, title, cover and a blurred background, and sizes the video frame from the entry's
 * width*height string. play, resume, pause and stop act on the player and switch the play icon and
 * duration overlay on or off. Taps either control playback or are reported to the
 * HotListAdapter.ItemEventListener. bind must run before play, because play reads the video URL
 * from the bound entry.
 */
package com.jaltefen.yoco.activity.main.home.hotlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.PlayerConfig;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.util.StackBlur;
import com.jaltefen.yoco.util.TaskExecutor;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.widgets.GestureClickListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

public class HotListVideoHolder extends HotListBaseViewHolder<VideoInfoBean> {

    @BindView(R.id.title_txt)
    FolderTextView titleTxt;
    @BindView(R.id.video_texture_view)
    PLVideoTextureView videoTextureView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.cover_image)
    CornerImageView coverImage;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.video_frame_layout)
    FrameLayout videoFrameLayout;
    @BindView(R.id.hot_num_txt)
    TextView hotNumTxt;
    @BindView(R.id.top_num_txt)
    TextView topNumTxt;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.play_pause_img)
    ImageView playPauseImg;
    @BindView(R.id.duration_txt)
    TextView durationTxt;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.vp_title_txt)
    TextView vpTitleTxt;
    @BindView(R.id.video_title_layout)
    LinearLayout videoTitleLayout;
    @BindView(R.id.controller_stop_play)
    ImageButton controllerStopPlay;
    @BindView(R.id.controller_current_time)
    TextView controllerCurrentTime;
    @BindView(R.id.controller_progress_bar)
    SeekBar controllerProgressBar;
    @BindView(R.id.controller_end_time)
    TextView controllerEndTime;
    @BindView(R.id.all_screen_img)
    ImageButton allScreenImg;
    @BindView(R.id.media_controller)
    MediaController mediaController;
    @BindView(R.id.root_view)
    public LinearLayout rootView;

    /**
     * Used to read the screen width, to load images and to reach the host Activity for UI-thread
     * posts.
     */
    private Context context;
    /**
     * The entry from the last bind; it is replaced on every bind, so the async image callback
     * compares against it to detect reuse.
     */
    public VideoInfoBean video;
    /**
     * Adapter position from the last bind; it is also stored as rootView's tag.
     */
    public int position = 0;
    /**
     * Full frame height in pixels, taken from ScreenUtils.getScreenWidth, so a portrait video gets
     * a square frame as wide as that value.
     */
    private int coverHeight;
    private HotListAdapter.ItemEventListener listener;

    /**
     * Player setup happens here, not in bind, because the same texture view is reused for every
     * entry this holder shows.
     */
    public HotListVideoHolder(Context context, View itemView, HotListAdapter.ItemEventListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        // Must run before any view field is used: it fills every @BindView field through
        // HotListVideoHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
        coverHeight = ScreenUtils.getScreenWidth(context);
        videoTextureView.setAVOptions(PlayerConfig.createAVOptions());
        videoTextureView.setMediaController(mediaController);
        videoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        videoTextureView.setBufferingIndicator(loadingView);
        // With looping on, a clip restarts at its end instead of finishing, and keepScreenOn stops
        // the display from sleeping while this view is shown.
        videoTextureView.setLooping(true);
        videoTextureView.setKeepScreenOn(true);
        videoTextureView.setCoverView(coverImage);
        mediaController.setMediaControllerVisible(true);
        mediaController.setLandscape(false);
        // GestureClickListener tells single taps apart from double taps on the video area.
        videoLayout.setOnClickListener(new GestureClickListener(new GestureClickListener.ClickGuardCallback() {
            @Override
            public void onDoubleClick() {
                // A double tap flips between pause and start, based on whether the player is
                // playing now.
                if (videoTextureView.isPlaying()) {
                    videoTextureView.pause();
                } else {
                    videoTextureView.start();
                }
            }

            @Override
            public void onSingleClick() {
                // While playing, a single tap only shows or hides the controller. While idle or
                // paused, it leaves starting this row to the listener.
                if (videoTextureView.isPlaying()) {
                    mediaController.toggleController();
                } else {
                    listener.onVideoPlay(HotListVideoHolder.this);
                }
            }
        }));
    }

    /**
     * Does nothing if the player is already playing.
     */
    public void play() {
        if (!videoTextureView.isPlaying()) {
            // A paused player keeps its loaded source, so only a non-PAUSED state sets the URL and
            // headers again. Starting from PAUSED carries on where it stopped.
            if (videoTextureView.getPlayerState() != PlayerState.PAUSED) {
                videoTextureView.setVideoPath(video.getVsrc(), PlayerConfig.getHeaders());
            }
            videoTextureView.start();
            // The idle overlays are hidden once playback is requested; stop shows them again.
            playPauseImg.setVisibility(View.GONE);
            durationTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike play, this never sets a source, so it only has an effect on a player that already
     * holds one. The null check covers calls after unbind has cleared the view fields.
     */
    public void resume() {
        if (videoTextureView != null && !videoTextureView.isPlaying()) {
            videoTextureView.start();
        }
    }

    public void pause() {
        if (videoTextureView != null) {
            videoTextureView.pause();
        }
    }

    /**
     * Stops the stream and restores the idle look: the cover, play icon and duration become
     * visible again.
     */
    public void stop() {
        if (videoTextureView != null) {
            videoTextureView.stopPlayback();
            coverImage.setVisibility(View.VISIBLE);
            playPauseImg.setVisibility(View.VISIBLE);
            durationTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(List<VideoInfoBean> list, int position, boolean isFirst, boolean isLast) {
        // Runs each time the row is reused. The list must hold an entry at position, or get
        // throws.
        this.position = position;
        this.video = list.get(position);
        // Rank is 1-based: position 0 shows "TOP 1".
        topNumTxt.setText("TOP " + (position + 1));
        hotNumTxt.setText("" + video.getHotnumber());
        // An empty or null title hides the title view; isbest == 1 adds the essence tag icon.
        if (!TextUtils.isEmpty(video.getVtitle())) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setTagIcon(video.getIsbest() == 1, R.mipmap.post_icon_essence);
            titleTxt.setText("" + video.getVtitle());
        } else {
            titleTxt.setVisibility(View.GONE);
        }
        // Snapshot of the entry this load belongs to. If the holder is rebound before the bitmap
        // arrives, video points elsewhere and the stale result is dropped.
        final VideoInfoBean boundVideo = video;
        ImageLoader2.getInstance().loadBitmap(context, "" + video.getVimg(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                if (boundVideo != video) {
                    return;
                }
                coverImage.setImageBitmap(resource);
                // Blurring runs on the shared pool to keep it off the UI thread. The result is
                // posted back through the host Activity because views may only be touched on the
                // UI thread.
                TaskExecutor.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = StackBlur.blur(resource, 25, false);
                        ContextUtils.getActivity(context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bgImg.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
            }
        });
        adjustFrameHeight(video.getVdip());
        // The title and the whole row both open the entry the same way, each passing 0 as the
        // second argument.
        titleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClick(HotListVideoHolder.this, 0);
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClick(HotListVideoHolder.this, 0);
            }
        });
        rootView.setTag(position);
    }

    // Dimensions come as "width*height"; portrait videos get a square frame.
    private void adjustFrameHeight(String dip) {
        // A parse failure (no "*", a part that is not a number, a null string) is caught and
        // logged. The frame then keeps the height from the previous bind.
        try {
            float w = Float.valueOf(dip.substring(0, dip.indexOf("*")));
            float h = Float.valueOf(dip.substring(dip.indexOf("*") + 1, dip.length()));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoFrameLayout.getLayoutParams();
            // Example with a coverHeight of 1080: "720*1280" takes this branch and gets height
            // 1080, while "1280*720" gives (720/1280)*1080 = 607.5, truncated to 607.
            if (h > w) {
                params.height = coverHeight;
            } else {
                params.height = (int) ((h / w) * coverHeight);
            }
            videoFrameLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
