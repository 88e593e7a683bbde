/*
 * Feeds a RecyclerView with one row per top-level comment on a video, filling each row from the
 * DataBean at its position and routing taps back through OnCommentActionListener. Each bound row
 * may nest two more adapters: a three-column grid of image thumbnails that opens
 * ImageBrowseActivity, and a vertical list of child replies rendered as bold-styled spans with
 * inline icons. Like state is changed on the bean in the NumTextView callback and redrawn by
 * updateZanView. The comment list is held by reference, so setComments swaps it and refreshes
 * every row.
 */
package com.jaltefen.yoco.viewmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.viewmodule.CustomVoiceView;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.audio.VoicePlayListener;
import com.common.audio.VoicePlayer;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, load drawables and colors and start activities; the image transition
     * also passes it to ContextUtils.getActivity.
     */
    private Context context;

    /**
     * getItemCount calls size on this list, so it must not be null once the adapter is attached.
     */
    private List<GetCommentListResBean.DataBean> comments;

    private OnCommentActionListener listener;

    /**
     * Only its uid is read, to decide which commenters get the author badge; fillItem dereferences
     * it on every bind, so it must be set before rows are bound.
     */
    private VideoInfoBean videoInfo;

    /**
     * Created per adapter; its listener only reacts to completion, stopping playback so the player
     * leaves the complete state.
     */
    private VoicePlayer voicePlayer;

    public CommentRecyclerViewAdapter(Context context, VideoInfoBean videoInfo, List<GetCommentListResBean.DataBean> comments, OnCommentActionListener listener) {
        this.context = context;
        this.videoInfo = videoInfo;
        this.comments = comments;
        this.listener = listener;

        voicePlayer = new VoicePlayer();
        voicePlayer.setListener(new VoicePlayListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onDuration(int pos) {

            }

            @Override
            public void onProgress(int pos) {

            }

            // Other callbacks are left empty; only STATE_COMPLETE triggers an action.
            @Override
            public void onStateChanged(final int state) {
                if (state == VoicePlayer.STATE_COMPLETE) {
                    voicePlayer.stop();
                }
            }
        });

    }

    /**
     * Replaces the whole list and redraws every row; no finer-grained notify is used, so scroll
     * animations for inserts or removals do not occur.
     */
    public void setComments(List<GetCommentListResBean.DataBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so author badges on rows already on screen keep the old result until those
     * rows are rebound.
     */
    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<GetCommentListResBean.DataBean> getComments() {
        return comments;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        fillItem((ViewHolder) holder, position);
    }

    /**
     * The id is just the position, so it changes whenever items shift and does not identify a
     * comment.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * viewType is ignored because every row uses the same layout; attachToRoot is false since
     * RecyclerView attaches the view itself.
     */
    @NonNull
    public ViewHolder inflateItemHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R
                .layout.item_popup_window_comment, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Every view state below is set in both branches because holders are recycled; leaving one
     * branch out would show the previous comment's badge, images, voice or replies in this row.
     */
    public void fillItem(@NonNull final ViewHolder viewHolder, final int position) {

        final GetCommentListResBean.DataBean comment = comments.get(position);

        // Any istop value above zero shows the hot-comment icon, e.g. 1 shows it and 0 hides it.
        int istopDisplay = comment.getIstop() > 0 ? View.VISIBLE : View.GONE;
        viewHolder.hotCommentImg.setVisibility(istopDisplay);


        // Concatenating with an empty string turns the image value into the String the header view
        // expects.
        viewHolder.headerView.setHeaderUrl(comment.getHeadimage() + "", comment.getSex(), comment.getIsuper(), 2);
        viewHolder.userNameTxt.setText(comment.getUname());

        // Draws the like icon, count and color from the bean before the listener is attached.
        updateZanView(viewHolder.zanTxt, comment);

        // NumTextView reports the new state; 1 adds one to the count and any other value subtracts
        // one, e.g. count 5 becomes 6 on state 1 and back to 5 on state 0, then the view is
        // redrawn from the bean.
        viewHolder.zanTxt.setZanListener(comment.getCommentid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int curState) {
                comment.setIscommentzan(curState);
                if (curState == 1) {
                    comment.setCommentzancount(comment.getCommentzancount() + 1);
                } else {
                    comment.setCommentzancount(comment.getCommentzancount() - 1);
                }
                updateZanView(viewHolder.zanTxt, comment);
            }
        });

        // The author badge shows only when the commenter's uid equals the video's uid.
        int authorPublishInt = (comment.getUid() == videoInfo.getUid()) ? View.VISIBLE : View.GONE;
        viewHolder.authorImg.setVisibility(authorPublishInt);

        // A null or empty text hides the content view entirely instead of leaving an empty line.
        if (!TextUtils.isEmpty(comment.getCont())) {
            viewHolder.commentContentTxt.setVisibility(View.VISIBLE);
            EmojiHelper.setEmojiText(viewHolder.commentContentTxt,comment.getCont());
        } else {
            viewHolder.commentContentTxt.setVisibility(View.GONE);
        }

        // Avatar and user name both report the commenter's uid to the same callback.
        viewHolder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(comment.getUid());
            }
        });

        viewHolder.userNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(comment.getUid());
            }
        });

        // Asks for the opposite of the current like state: a bean at 1 requests 0, anything else
        // requests 1; the bean itself is not changed here, only in the NumTextView callback.
        viewHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = (comment.getIscommentzan() == 1) ? 0 : 1;
                listener.onZanClick(false, comment.getCommentid(), status, position, 0);
            }
        });

        // The reply text, the whole row and the child-reply area all send the same reply callback
        // with the position captured at bind time.
        viewHolder.replyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position, comment);
            }
        });

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position, comment);
            }
        });

        viewHolder.childCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position, comment);
            }
        });

        //将评论图片放进去
        if (comment.getImages() != null && comment.getImages().size() > 0) {
            viewHolder.imgsRecyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(context, 3);

            viewHolder.imgsRecyclerView.setLayoutManager(manager);
            viewHolder.imgsRecyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.item_recycler_comment_img, comment.getImages()) {

                @Override
                protected void convert(final com.common.widgets.commonadapter.recyclerview.base.ViewHolder holder, String url, final int pos) {

                    // The same icon serves as placeholder and error image.
                    ImageLoader2.getInstance().loadImage(context, ((ImageView) holder.getView(R.id.img)), url, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The browser receives the full image list plus the tapped index, e.g.
                            // tapping the third thumbnail passes index 2.
                            Intent intent = new Intent(context, ImageBrowseActivity.class);
                            intent.putStringArrayListExtra("PHOTO_PATH", comment.getImages());
                            intent.putExtra("index", pos);
                            // The shared-element transition is used only from API 22 up; older
                            // versions start the activity without options.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ContextUtils.getActivity(context), holder.getView(R.id.img), "SharedImage");
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            });
        } else {
            viewHolder.imgsRecyclerView.setVisibility(View.GONE);
        }

        // A null or non-numeric length is caught and the voice view gets 0 as its duration.
        if (!TextUtils.isEmpty(comment.getVoice())) {
            viewHolder.mVoiceView.setVisibility(View.VISIBLE);
            int time = 0;
            try {
                time = Integer.valueOf(comment.getVlength());
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.mVoiceView.setVoice(comment.getVoice(), time, comment.getCommentid());
        } else {
            viewHolder.mVoiceView.setVisibility(View.GONE);
        }

        if (comment.getChilddata() != null && comment.getChilddata().size() > 0) {
            viewHolder.childCommentLayout.setVisibility(View.VISIBLE);

            CommonAdapter<GetCommentListResBean.DataBean.ChilddataBean> childAdapter = new CommonAdapter<GetCommentListResBean.DataBean.ChilddataBean>(context, R.layout.item_popup_window_comment_child, comment.getChilddata()) {
                @Override
                public void convert(com.common.widgets.commonadapter.recyclerview.base.ViewHolder holder, final GetCommentListResBean.DataBean.ChilddataBean bean, int childPosition) {

                    // When the reply targets someone other than the parent commenter, the text
                    // becomes "replayuname：回复 uname：cont"; otherwise just "uname：cont".
                    boolean isShowTextColor = false;
                    boolean isShowPrefix = false;
                    if (comment.getUid() != bean.getReplayuid()) {
                        isShowTextColor = true;
                    }

                    String replyContent = bean.getUname() + "：" + bean.getCont();
                    if (isShowTextColor) {
                        replyContent = bean.getReplayuname() + "：" + "回复 " + replyContent;
                        isShowPrefix = true;
                    }

                    boolean isVoiceDisplay = false;
                    // The voice marker is driven by the length field being non-empty, not by a
                    // voice URL.
                    if (!TextUtils.isEmpty(bean.getVlength())) {
                        isVoiceDisplay = true;
                    }

                    boolean isImageDisplay = false;
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        isImageDisplay = true;
                    }

                    SpannableStringBuilder builder = new SpannableStringBuilder(replyContent);

                    // Bolds both names: with replayuname "ab" and uname "xyz", the first span
                    // covers 0..2 and, since "：回复 " is 4 characters, the second covers 6..9,
                    // exactly "xyz".
                    if (isShowPrefix) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getReplayuname().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int interval = ("：回复 ").length();
                        builder.setSpan(new StyleSpan(Typeface.BOLD), bean.getReplayuname().length() + interval,
                                bean.getReplayuname().length() + interval + bean.getUname().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setMovementMethod(R.id.comment_content_txt, LinkMovementMethod.getInstance());

                    } else {
                        // Without a prefix only the leading name, 0..uname length, is bold.
                        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getUname().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Appends a three-character marker and covers exactly those last three
                    // characters with an icon span, e.g. text of length 9 grows to 12 and the span
                    // covers 9..12, so the marker is drawn as a 40-pixel icon.
                    if (isVoiceDisplay) {
                        builder.append("[y]");
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.home_details_voice_abbreviation);
                        drawable.setBounds(5, 5, 45, 45);
                        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        builder.setSpan(span, builder.length() - 3, builder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Uses the same marker scheme; when both apply the image icon follows the
                    // voice icon because it is appended second.
                    if (isImageDisplay) {
                        builder.append("[t]");
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.home_details_image_abbreviation);
                        drawable.setBounds(5, 5, 45, 45);
                        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        builder.setSpan(span, builder.length() - 3, builder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Emoji conversion runs on the already styled builder, so the bold and icon
                    // spans are kept.
                    holder.setText(R.id.comment_content_txt, EmojiHelper.toEmojiSpannable((TextView) holder.getView(R.id.comment_content_txt), builder));

                    // Tapping a child reply opens a reply to the parent comment, not to that
                    // child.
                    holder.setOnClickListener(R.id.comment_content_txt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onReplyClick(position, comment);
                        }
                    });
                }

            };
            // Replies are stacked vertically with a fresh manager and adapter per bind, for the
            // same recycling reason as the image grid.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.childCommentListView.setLayoutManager(manager);
            viewHolder.childCommentListView.setAdapter(childAdapter);
        } else {
            viewHolder.childCommentLayout.setVisibility(View.GONE);
        }
        // The "view N replies" link appears only above two replies, e.g. a count of 3 shows
        // "查看3条回复 >" and a count of 2 hides it.
        if (comment.getChilddatacount() > 2) {
            viewHolder.replyTxt.setVisibility(View.VISIBLE);
            viewHolder.replyTxt.setText("查看" + comment.getChilddatacount() + "条回复 >");
        } else {
            viewHolder.replyTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list was set to null.
        return comments.size();
    }

    /**
     * A like flag of 0 means not liked; any other value shows the selected icon and the title-bar
     * text color.
     */
    private void updateZanView(TextView zanView, GetCommentListResBean.DataBean commentBean) {
        int drawableIcon = (commentBean.getIscommentzan() == 0) ? R.mipmap.home_details_like : R.mipmap.home_details_like_selected;
        Drawable drawable = context.getResources().getDrawable(drawableIcon);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // minimum size; the icon sits to the right of the count.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanView.setCompoundDrawables(null, null, drawable, null);

        zanView.setText(ScreenUtils.formatCount(commentBean.getCommentzancount()) + "");

        int color = (commentBean.getIscommentzan() == 0) ? R.color.text_color_like : R.color.title_bar_txt_color;
        zanView.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching binding class;
     * all of them are required in the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_view)
        HeaderView headerView;
        @BindView(R.id.user_name_txt)
        TextView userNameTxt;
        @BindView(R.id.author_img)
        ImageView authorImg;
        @BindView(R.id.user_name_layout)
        RelativeLayout userNameLayout;
        @BindView(R.id.zan_txt)
        NumTextView zanTxt;
        @BindView(R.id.zan_layout)
        LinearLayout zanLayout;
        @BindView(R.id.top_layout)
        RelativeLayout topLayout;
        @BindView(R.id.comment_content_txt)
        TextView commentContentTxt;
        @BindView(R.id.imgs_recycler_view)
        RecyclerView imgsRecyclerView;
        @BindView(R.id.time_txt)
        TextView timeTxt;
        @BindView(R.id.child_comment_list_view)
        RecyclerView childCommentListView;
        @BindView(R.id.reply_txt)
        TextView replyTxt;
        @BindView(R.id.child_comment_layout)
        RelativeLayout childCommentLayout;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.hot_comment_img)
        ImageView hotCommentImg;
        @BindView(R.id.voice_view)
        CustomVoiceView mVoiceView;


        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * onZanClick receives, from this adapter, false as the first argument, the requested state 1
     * or 0 as type, and 0 as the last argument.
     */
    public interface OnCommentActionListener {
        void onAvatarClick(int userId);

        void onZanClick(boolean isParent, int commentId, int type,
                        int position, int commentState);

        void onReplyClick(int position, GetCommentListResBean.DataBean dataBean);
    }

}
