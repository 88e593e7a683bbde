/*
 * Fills RecyclerView rows from a list of VideoInfoBean entries, each row holding its own video
 * player, author block, like, follow, collection and a short comment preview, and tracks which row
 * is the playing one. onBindViewHolder copies bean data into the views, sizes the video frame from
 * the bean's "width*height" string, and sends each tap to the CollectionActionListener. Taps on
 * like, follow and comment also record the row in pendingHolder so that later state updates reach
 * it. Playback is driven from outside: setCurrentHolder swaps the active row, the start, pause and
 * stop methods act only on that row, and a Handler ticks every second to record the furthest
 * playback position.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.othermodules.qiniu.PlayerConfig;
import com.jaltefen.yoco.othermodules.qiniu.views.MediaController;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.GestureClickListener;
import com.common.widgets.Mylistview;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

public class FindDetailAdapter extends RecyclerView.Adapter {

    /**
     * Row that startPlayback, pausePlayback, stopPlayback and the progress ticker act on. It is
     * null until setCurrentHolder is first called.
     */
    private ViewHolder currentHolder;
    /**
     * Last row tapped on like, follow, comment or comment total; setFollowState reads it to choose
     * which row to refresh.
     */
    private ViewHolder pendingHolder;

    private Context context;
    private List<VideoInfoBean> videos;
    private CollectionActionListener listener;

    /**
     * Read once at construction; only screenWidth feeds the video frame sizing in
     * onBindViewHolder.
     */
    private float screenWidth, screenHeight;
    /**
     * Long stored under the "diff" preference key, 0 when absent. It is read only once, so later
     * changes to the preference are not seen by this adapter.
     */
    private long savedDiff;

    public FindDetailAdapter(Context context, List<VideoInfoBean> videos,CollectionActionListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
        this.screenWidth=ScreenUtils.getScreenWidth(context);
        screenHeight=ScreenUtils.getScreenHeight(context);
        this.savedDiff = PreferencesHelper.getUserPreferences(context).getLong("diff", 0);
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_find_detail_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        // onCreateViewHolder creates only this ViewHolder type, so the cast holds for every row.
        final FindDetailAdapter.ViewHolder holder = (FindDetailAdapter.ViewHolder) h;


        final VideoInfoBean videoInfo = videos.get(position);
        // The bean is kept on the holder so updateZan, updateFollow and setFollowState can later
        // read its state without a position.
        holder.videoInfo = videoInfo;

        holder.videoUrl = videoInfo.getVsrc();
        holder.coverUrl = videoInfo.getVimg();
        // The divider is hidden above the first row only.
        holder.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Appending "" turns a null URL into the text "null" instead of passing null to the
        // loader.
        ImageLoader2.getInstance().loadImage(context, holder.coverImage, holder.coverUrl + "");
        ImageLoader2.getInstance().loadImage(context, holder.userIconImg, videoInfo.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        holder.userNameTxt.setText(videoInfo.getUsername() + "");
        holder.videoTitleTxt.setText(videoInfo.getVtitle() + "");
        holder.titleTxt.setText(videoInfo.getVtitle() + "");

        holder.gameNameTxt.setText("# " + videoInfo.getGamename());

        if (TextUtils.isEmpty(videoInfo.getVtag())) {
            holder.gameTagsTxt.setVisibility(View.GONE);
        } else {
            holder.gameTagsTxt.setVisibility(View.VISIBLE);
            // Commas become separators, so "rpg,online" is shown as "rpg | online".
            String tags = TextUtils.isEmpty(videoInfo.getVtag()) ? "" : videoInfo.getVtag().replace(",", " | ");
            holder.gameTagsTxt.setText(tags + "");
        }

        // Follow and like state are redrawn from the bean on each bind, so a recycled row does not
        // keep the previous video's state.
        updateFollow(holder);
        updateZan(holder);
        // the like is applied when the server has taken it (ZanPresenter's StatusEvent)
        ((NumTextView) holder.zanNumTxt).setZanListener(videoInfo.getVid() + "", new NumTextView.OnZanCountListener() {
            // zaned is 1 for liked and anything else for not liked. The count moves only when the
            // state really changes: with iszan 0 and count 10, an event of 1 gives iszan 1 and
            // count 11, and a second event of 1 changes nothing.
            @Override
            public void onCountChanged(int zaned) {
                if (videoInfo.getIszan() != zaned) {
                    videoInfo.setIszan(zaned);
                    videoInfo.setVzancount(videoInfo.getVzancount() + (zaned == 1 ? 1 : -1));
                }
                updateZan(holder);
            }
        });

        // The formatted count goes to both labels; commentTotalTxt is overwritten below when the
        // total exceeds four.
        String vcommentcount = ScreenUtils.formatCount(videoInfo.getVcommentcount()) + "";
        holder.commentCountTxt.setText(vcommentcount);
        holder.commentTotalTxt.setText(vcommentcount);
        holder.userSignTxt.setText(videoInfo.getSign() + "");


        int isuper=videoInfo.getIsuper();
        // The badge is shown only when isuper is exactly 1.
        holder.uperImg.setVisibility(isuper==1?View.VISIBLE:View.GONE);



        //设置视频尺寸
        String vdip = videoInfo.getVdip();
        // Both sizes stay 0 if vdip is null or has no "*", and either one stays 0 if its side is
        // not a number; "720*1280" parses to width 720 and height 1280.
        float videoWidth = 0;
        float videoHeight = 0;
        try {
             videoWidth = Float.valueOf(vdip.substring(0,vdip.indexOf("*")));
             videoHeight = Float.valueOf(vdip.substring(vdip.indexOf("*")+1,vdip.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.videoFrameLayout.getLayoutParams();


        // Taller-than-wide video: the frame height is the raw video height, capped at 0.6 of
        // screen width. On a 1080-wide screen, 720*1280 hits the 648 cap, while 300*500 keeps
        // height 500. A failed parse leaves 0 and 0, which falls to the else branch.
        if (videoHeight > videoWidth) {
            float imgHeight = videoHeight;
            if (videoHeight >= screenWidth * 0.6f) {
                imgHeight = screenWidth * 0.6f;
            }
            float imgWidth=imgHeight/videoHeight*videoWidth;

            layoutParams.height = (int) imgHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            holder.videoFrameLayout.setLayoutParams(layoutParams);

            // The orientation is stored on the bean; it chooses the full-screen icon just below
            // and travels with the bean to listener callbacks.
            videoInfo.setPortraitVideo(true);
        } else {
            // Landscape height scales by screenWidth over videoWidth, keeping the aspect ratio. For
            // example, 1280*720 on a 1080-wide screen gives 720*0.84375 = 607. With a zero width from
            // a failed parse this is 0 times Infinity, which is NaN and casts to 0.
            layoutParams.height = (int) (videoHeight*(screenWidth/videoWidth));
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.videoFrameLayout.setLayoutParams(layoutParams);
            videoInfo.setPortraitVideo(false);
        }

        //设置进入全屏按钮
        if (videoInfo.isPortraitVideo()) {
            holder.allScreenImg.setImageResource(R.mipmap.find_video_full_screen_portrait);
        } else {
            holder.allScreenImg.setImageResource(R.mipmap.video_amplification);
        }


        // Avatar and user name both report onUserClick with this row's bean.
        holder.userIconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(videoInfo);
            }
        });

        holder.userNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(videoInfo);
            }
        });


        // The comment preview is shown only when the list is non-null and non-empty.
        if (videoInfo.getCommentdata() != null && videoInfo.getCommentdata().size() > 0) {
            // The test uses the server's total comment count, not the list size. With more than
            // four, the label switches from the plain formatted count to a "共N条评论>" link.
            if (videoInfo.getVcommentcount() > 4) {
                holder.commentTotalTxt.setVisibility(View.VISIBLE);
                String text = "共" + videoInfo.getVcommentcount() + "条评论>";
                holder.commentTotalTxt.setText(text + "");
            } else {
                holder.commentTotalTxt.setVisibility(View.GONE);
            }

            holder.commentListLayout.setVisibility(View.VISIBLE);
            // A fresh adapter is created on each bind, so the preview always shows this bean's
            // comments.
            holder.commentListView.setAdapter(new CommonAdapter2<VideoInfoBean.CommentdataBean>(context, videoInfo.getCommentdata(), R.layout.item_list_find_detail_comment) {
                @Override
                public void convert(int position, ViewHolder2 holder, final VideoInfoBean.CommentdataBean bean) {
                    // Text is "@name：content". The span range 0 to name length + 2 covers the "@",
                    // the name and the full-width colon; for a name "abc" that is 5 characters.
                    String commentContent = "@" + bean.getUname() + "："+bean.getCont();
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(commentContent);
                    // The name spans are set on the Spannable returned here, and that result is
                    // what is shown.
                    Spannable span = EmojiHelper.toEmojiSpannable((TextView) holder.getView(R.id.comment_content_txt), stringBuilder);

                    // LinkMovementMethod is what lets the ClickableSpan receive taps inside the
                    // TextView.
                    holder.setMovementMethod2(R.id.comment_content_txt, LinkMovementMethod.getInstance());
                    span.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            listener.onCommentUserClick(bean);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // The underline is suppressed; the link color comes from the
                            // ForegroundColorSpan added next.
                            ds.setUnderlineText(false);
                        }
                    }, 0, bean.getUname().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(FindDetailAdapter.this.context, R.color.blue_light)), 0, bean.getUname().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText2(R.id.comment_content_txt, span);
                }

                @Override
                public int getCount() {
                    // Limits the preview to four rows: with four or fewer comments the base count
                    // is used, otherwise 4.
                    return videoInfo.getCommentdata().size() <= 4 ? super.getCount() : 4;
                }
            });
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous video's
            // comments.
            holder.commentListLayout.setVisibility(View.GONE);
            holder.commentListView.setAdapter(null);
            holder.commentTotalTxt.setVisibility(View.GONE);
        }

        //点赞
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is recorded before the callback so a later result, such as
                // setFollowState, can find which row to redraw.
                pendingHolder = holder;
                listener.onZanClick(videoInfo);
            }
        });


        holder.gameNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(videoInfo);
            }
        });


        holder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingHolder = holder;
                listener.onFollowClick(videoInfo);
            }
        });

        holder.collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectionClick(videoInfo);
            }
        });

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingHolder = holder;
                listener.onCommentClick(videoInfo);
            }
        });
        holder.commentTotalTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingHolder = holder;
                listener.onCommentClick(videoInfo);
            }
        });

        // The full-screen and back buttons both pass this row's holder to onScreenToggle.
        holder.allScreenImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onScreenToggle(holder);
            }
        });

        holder.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onScreenToggle(holder);
            }
        });

        // The position is stored as the row's tag; setFollowState compares tags to tell the
        // pending row from the current one.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Receives every user action from a row. Each callback gets the row's bean, except
     * onCommentUserClick, which gets the comment, and onScreenToggle, which gets the holder.
     */
    public interface CollectionActionListener {
        void onScreenToggle(FindDetailAdapter.ViewHolder currentHolder);

        void onCommentUserClick(VideoInfoBean.CommentdataBean commentdataBean);

        //点击用户头像或用户名
        void onUserClick(VideoInfoBean videoInfo);

        void onCollectionClick(VideoInfoBean videoInfo);

        //点评论
        void onCommentClick(VideoInfoBean video);

        //点击关注
        void onFollowClick(VideoInfoBean videoInfo);

        //点击游戏名
        void onGameClick(VideoInfoBean videoInfo);

        void onZanClick(VideoInfoBean video);
    }


    /**
     * Views for one row plus its bean, URLs and recorded play position; the player is configured
     * once here and reused across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.video_texture_view)
        PLVideoTextureView videoTextureView;
        @BindView(R.id.cover_image)
        CornerImageView coverImage;
        @BindView(R.id.loading_view)
        LinearLayout loadingView;
        @BindView(R.id.back_img)
        ImageView backImg;
        @BindView(R.id.title_txt)
        TextView titleTxt;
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
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.video_frame_layout)
        FrameLayout videoFrameLayout;
        @BindView(R.id.video_title_txt)
        TextView videoTitleTxt;
        @BindView(R.id.game_name_txt)
        TextView gameNameTxt;
        @BindView(R.id.game_tags_txt)
        TextView gameTagsTxt;
        @BindView(R.id.user_icon_img)
        CornerImageView userIconImg;
        @BindView(R.id.uper_img)
        ImageView uperImg;
        @BindView(R.id.header_layout)
        FrameLayout headerLayout;
        @BindView(R.id.user_name_txt)
        TextView userNameTxt;
        @BindView(R.id.user_sign_txt)
        TextView userSignTxt;
        @BindView(R.id.follow_btn)
        TextView followBtn;
        @BindView(R.id.follow_layout)
        RelativeLayout followLayout;
        @BindView(R.id.collection_layout)
        LinearLayout collectionLayout;
        @BindView(R.id.comment_layout)
        LinearLayout commentLayout;
        @BindView(R.id.comment_list_view)
        Mylistview commentListView;
        @BindView(R.id.comment_total_txt)
        TextView commentTotalTxt;
        @BindView(R.id.comment_list_layout)
        LinearLayout commentListLayout;
        @BindView(R.id.video_info_layout)
        LinearLayout videoInfoLayout;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.zan_layout)
        LinearLayout zanLayout;
        @BindView(R.id.zan_num_txt)
        TextView zanNumTxt;
        @BindView(R.id.zan_img)
        ImageView zanImg;
        @BindView(R.id.comment_count_txt)
        TextView commentCountTxt;

        protected VideoInfoBean videoInfo;

        /**
         * Holds the same view passed to the base constructor; setFollowState reads row tags
         * through this field.
         */
        private View itemView;
        private String videoUrl;
        private String coverUrl;
        /**
         * Largest value the progress ticker has read from mediaController.getCurrentPosition;
         * startPlayback resets it to 0 when it loads the URL again.
         */
        public long playPosition;//保存播放位置

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding must come first, because the player setup below uses the bound fields.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // Player setup runs once per holder: options, controller, fit-to-parent aspect,
            // loading view as buffering indicator, looping, screen kept on, and the cover image.
            videoTextureView.setAVOptions(PlayerConfig.createAVOptions());
            videoTextureView.setMediaController(mediaController);
            videoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            videoTextureView.setBufferingIndicator(loadingView);
            videoTextureView.setLooping(true);
            videoTextureView.setKeepScreenOn(true);
            videoTextureView.setCoverView(coverImage);

            mediaController.setMediaControllerVisible(true);
            mediaController.setLandscape(false);


            // A single tap toggles play and pause, and a double tap shows the media controller.
            GestureClickListener listener = new GestureClickListener(new GestureClickListener.ClickGuardCallback() {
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
                    mediaController.show();
                }
            });

            videoLayout.setOnClickListener(listener);
        }
    }

    ;

    /**
     * Each message posts the next one a second later, so a single message keeps the loop running
     * until removeMessages(0). The position only grows: readings of 5000 and then 3000 leave 5000.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next tick is posted before the position is read, so the loop continues even when
            // no row is current.
            sendEmptyMessageDelayed(0, 1000);

            if (currentHolder != null) {
                long nowMills = currentHolder.mediaController.getCurrentPosition();

                currentHolder.playPosition = nowMills > currentHolder.playPosition ? nowMills : currentHolder.playPosition;
            }
        }
    };

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onAttached((FindDetailAdapter.ViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onDetached((FindDetailAdapter.ViewHolder) holder);
    }

    public void onAttached(FindDetailAdapter.ViewHolder holder) {
    }

    /**
     * Any row leaving the window has its player stopped, not only the current row.
     */
    public void onDetached(FindDetailAdapter.ViewHolder holder) {
        if (holder != null) {
            holder.videoTextureView.stopPlayback();
        }
    }

    public void release() {
    }

    /**
     * The previous current row is stopped and shows its cover again. The new row is not started,
     * so the caller must then call startPlayback.
     */
    public void setCurrentHolder(FindDetailAdapter.ViewHolder holder) {
        stopPlayback();

        currentHolder = holder;
    }

    public ViewHolder getCurrentHolder() {
        return currentHolder;
    }

    /**
     * A row that is already playing is left alone. A paused row resumes where it stopped; in any
     * other state the URL is loaded again with the player headers and playPosition goes back to 0.
     */
    public void startPlayback() {
        if (currentHolder != null && !currentHolder.videoTextureView.isPlaying()) {
            if (currentHolder.videoTextureView.getPlayerState() != PlayerState.PAUSED) {
                currentHolder.playPosition = 0;
                currentHolder.videoTextureView.setVideoPath(currentHolder.videoUrl, PlayerConfig.getHeaders());
            }

            currentHolder.videoTextureView.start();
        }

        // The ticker is posted even when there is no current row.
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void pausePlayback() {
        if (currentHolder != null) {
            // Pausing keeps the current frame on screen; unlike stopPlayback, it does not show the
            // cover.
            currentHolder.videoTextureView.pause();

            progressHandler.removeMessages(0);
        }
    }

    public void stopPlayback() {
        if (currentHolder != null) {
            currentHolder.videoTextureView.stopPlayback();
            // The cover is shown again so a stopped row displays a still image instead of a blank
            // frame.
            currentHolder.coverImage.setVisibility(View.VISIBLE);

            progressHandler.removeMessages(0);
        }
    }


    private void updateZan(ViewHolder holder) {
        if (holder != null) {
            // iszan 0 shows the unliked icon; any other value shows the liked one.
            int resourceId = holder.videoInfo.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked;
            holder.zanImg.setImageResource(resourceId);

            holder.zanNumTxt.setText("" + ScreenUtils.formatCount(holder.videoInfo.getVzancount()));
        }
    }

    /**
     * Both pendingHolder and currentHolder must be set before this call, because both tags are
     * read. The pending row is redrawn when its tag differs from the current row's tag; otherwise
     * the current row is redrawn.
     */
    public void setFollowState(VideoInfoBean video, int state) {
        video.setIsfollow(state);
        ViewHolder holder = pendingHolder.itemView.getTag() != currentHolder.itemView.getTag() ? pendingHolder : currentHolder;
        updateFollow(holder);
    }

    private void updateFollow(ViewHolder holder) {
        if (holder != null) {
            // isfollow 1 gives the followed look: muted color, no background and "已关注". Any other
            // value gives the title color, the rounded background and "关注".
            int followColorId = holder.videoInfo.getIsfollow() == 1 ? R.color.text_color_black_content : R.color.text_color_black_title;
            Drawable drawable = holder.videoInfo.getIsfollow() == 1 ? null : ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_11);
            String followTxt = holder.videoInfo.getIsfollow() == 1 ? "已关注" : "关注";

            holder.followBtn.setTextColor(ContextCompat.getColor(context, followColorId));
            holder.followBtn.setBackground(drawable);
            holder.followBtn.setText(followTxt + "");
        }
    }
}
