/*
 * Shows the replies under one parent comment as RecyclerView rows, each with avatar, name, author
 * badge, like count, text, a three-column image grid and an optional voice clip. Each row is bound
 * from the comments list by position. Taps go to a CommentActionListener, except image taps, which
 * open ImageBrowseActivity directly. The NumTextView like listener also updates a row locally,
 * flipping its like flag, adjusting its count and redrawing the like view. setComments swaps the
 * list reference and redraws every row.
 */
package com.jaltefen.yoco.activity.main.home.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.jaltefen.yoco.util.ClickThrottle;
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

public class SecondCommentAdapter extends RecyclerView.Adapter<SecondCommentAdapter.ViewHolder> {

    private Context                                        context;
    /**
     * Only its uid is read, to show the author badge on replies by the video's author.
     */
    private VideoInfoBean                                  video;
    /**
     * Its uid decides whether a reply starts with a prefix naming the user it answers.
     */
    private GetCommentListResBean.DataBean                 parentComment;
    private List<GetCommentListResBean.DataBean.ChilddataBean> comments;
    /**
     * Must be non-null, because every click handler calls it without a check.
     */
    private CommentActionListener listener;
    private VoicePlayer           voicePlayer;//声音播放

    public SecondCommentAdapter(Context context, VideoInfoBean video, GetCommentListResBean.DataBean parentComment, List<GetCommentListResBean.DataBean.ChilddataBean> comments, CommentActionListener listener) {
        this.context = context;
        this.video = video;
        this.parentComment = parentComment;
        this.comments = comments;
        this.listener = listener;
        voicePlayer = new VoicePlayer();
        voicePlayer.setListener(new VoicePlayListener() {
            @Override
            public void onProgress(int current) {

            }

            @Override
            public void onDuration(int all) {

            }

            @Override
            public void onStateChanged(int state) {
                if (state == VoicePlayer.STATE_COMPLETE) {
                    voicePlayer.stop();//停止播放
                }

            }

            @Override
            public void onPrepared() {

            }
        });
    }

    public void setComments(List<GetCommentListResBean.DataBean.ChilddataBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public List<GetCommentListResBean.DataBean.ChilddataBean> getComments() {
        return comments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same layout.
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        final View v = LayoutInflater.from(context).inflate(R.layout.item_popup_window_comment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(@NonNull ViewHolder holder, final int position) {
        // The nested child list is hidden on every bind, so a recycled row never shows it.
        holder.childCommentLayout.setVisibility(View.GONE);

        final GetCommentListResBean.DataBean.ChilddataBean child = comments.get(position);
        holder.headerView.setHeaderUrl(child.getHeadimage() + "", child.getSex(), child.getIsuper(),2);
        holder.userNameTxt.setText(child.getUname());

        updateZanView(holder.zanTxt, child);
        // The listener is keyed by comment id and updates this row's bean when the like count
        // changes.
        holder.zanTxt.setZanListener(child.getCommentid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int count) {
                child.setIscommentzan(count);
                // count is the new like flag: 1 adds one to the stored count, any other value
                // removes one. For example, 12 becomes 13 on a like and 11 on an unlike.
                int zan = (count == 1) ? child.getCommentzancount() + 1 : child.getCommentzancount() - 1;
                child.setCommentzancount(zan);
                updateZanView(holder.zanTxt, child);
            }
        });

        // Uids are compared as ints; a reply whose uid equals the video's uid shows the author
        // badge.
        int hasAuthor = (child.getUid() == video.getUid() ? View.VISIBLE : View.GONE);
        holder.authorImg.setVisibility(hasAuthor);

        // A reply aimed at someone other than the parent comment's author gets the prefix with
        // that user's name.
        boolean hasRelpyuid = (parentComment.getUid()!= child.getReplayuid());

        String content = child.getCont();
        if (hasRelpyuid) {
            // With name "abc" and text "hi", the result is the three-character prefix, then
            // "abc：hi".
            content = "回复 " + child.getReplayuname() + "：" + content;
        }
        // Once the prefix is added, content is never empty, so only a plain reply with no text
        // hides the view.
        if (!TextUtils.isEmpty(content)) {
            holder.commentContentTxt.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            if (hasRelpyuid) {
                // The bold span starts right after the three-character prefix and covers exactly
                // the name, characters 3 to 6 for "abc"; it must match the prefix built above.
                ssb.setSpan(new StyleSpan(Typeface.BOLD), "回复 ".length(), "回复 ".length() + child.getReplayuname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Emoji conversion runs on the builder that already holds the bold span.
            Spannable sp = EmojiHelper.toEmojiSpannable(holder.commentContentTxt, ssb);
            holder.commentContentTxt.setText(sp);
        } else {
            holder.commentContentTxt.setVisibility(View.GONE);
        }

        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUserClick(child.getUid());
            }
        });

        holder.userNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUserClick(child.getUid());
            }
        });

        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is passed on only when ClickThrottle.isOneSecondPassed allows it; the
                // same gate guards reply and item taps.
                if (ClickThrottle.isOneSecondPassed()) {
                    // The adapter does not change the like here; it asks the listener for the
                    // opposite state (1 to like, 0 to unlike) and passes the row position.
                    int isLike = (child.getIscommentzan() == 1 ? 0 : 1);
                    // position is the one captured at bind time and is not re-read if rows shift
                    // without a rebind.
                    listener.onZanClick(child.getCommentid(), isLike, position);
                }
            }
        });

        holder.replyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isOneSecondPassed()) {
                    listener.onReplyClick(position, child);
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isOneSecondPassed()) {
                    listener.onItemClick(position, child);
                }
            }
        });

        // A null or empty image list hides the grid.
        if (child.getImages()!=null&&child.getImages().size()>0){
            holder.imgsRecyclerView.setVisibility(View.VISIBLE);
            // Each bind sets a new three-column layout manager and a new adapter over this reply's
            // image list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.imgsRecyclerView.setLayoutManager(gridLayoutManager);
            holder.imgsRecyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.item_recycler_comment_img,
                    child.getImages()) {
                @Override
                protected void convert(com.common.widgets.commonadapter.recyclerview.base.ViewHolder viewHolder, final String item,final int position) {
                    ImageView imgView = viewHolder.getView(R.id.img);
                    ImageLoader2.getInstance().loadImage(context,imgView,item,R.mipmap.icon_bitmap,R.mipmap.icon_bitmap);
                    viewHolder.setOnClickListener(R.id.img, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ImageBrowseActivity.class);
                            intent.putStringArrayListExtra("PHOTO_PATH", child.getImages());
                            // This position is the tapped image's index in the grid; it shadows
                            // the row position.
                            intent.putExtra("index", position);

                            // The shared-element transition is used only on API 22 (LOLLIPOP_MR1)
                            // and up; older devices open the browser plainly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ContextUtils.getActivity(context), viewHolder.getView(R.id.img), "SharedImage");//参数：当前Activity,要过场的对象（起始），过场后对象（目的值）
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            });
        }else {
            holder.imgsRecyclerView.setVisibility(View.GONE);
        }

        // A row with an empty or null voice hides the voice view.
        if (!TextUtils.isEmpty(child.getVoice())){
            holder.mVoiceView.setVisibility(View.VISIBLE);
            int length = 0;
            try {
                // A missing or non-numeric vlength throws here and is caught, so the clip is still
                // set with length 0.
                length = Integer.valueOf(child.getVlength());
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.mVoiceView.setVoice(child.getVoice(),length,child.getCommentid());
        }else {
            holder.mVoiceView.setVisibility(View.GONE);
        }
    }

    /**
     * The icon and text colour follow iscommentzan: 0 means not liked, and any other value means
     * liked.
     */
    private void updateZanView(TextView zanTextView, GetCommentListResBean.DataBean.ChilddataBean comment) {
        int zanIamge = (comment.getIscommentzan()==0 ? R.mipmap.home_details_like : R.mipmap.home_details_like_selected);
        Drawable drawable = context.getResources().getDrawable(zanIamge);
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTextView.setCompoundDrawables(null, null, drawable, null);

        String zanCount = ScreenUtils.formatCount(comment.getCommentzancount());
        zanTextView.setText(zanCount + "");
        int zanColor = (comment.getIscommentzan()==0 ? R.color.text_color_like : R.color.title_bar_txt_color);
        zanTextView.setTextColor(ContextCompat.getColor(context, zanColor));
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions, so an id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        // comments must be non-null; an empty list shows no rows.
        return comments.size();
    }

    /**
     * Callbacks for row taps; the adapter changes no data on these except through the like
     * listener.
     */
    public interface CommentActionListener {

        void onUserClick(int uid);

        void onZanClick(int commentId, int iszan, int position);

        void onReplyClick(int position, GetCommentListResBean.DataBean.ChilddataBean comment);

        void onItemClick(int position, GetCommentListResBean.DataBean.ChilddataBean comment);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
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

        @BindView(R.id.voice_view)
        CustomVoiceView mVoiceView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
