/*
 * Shows a list of image-text posts in a RecyclerView, one inflated item per VideoInfoBean.
 * bindItem fills a holder from its bean (author, text, counts, follow and like state, an image
 * banner, at most four comments) and routes its taps to the OnItemActionListener given at
 * construction. The banner, like, follow, comment and share taps first store the tapped holder in
 * currentHolder, which getBanner and setFollowState read later. Like, follow and expanded-text
 * state are kept on the bean, so they outlast holder recycling.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.banner.StringBannerLoader;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.Mylistview;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FindImageTextDetailAdapter extends RecyclerView.Adapter<FindImageTextDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept, not copied; getItemCount and bindItem read it on every call.
     */
    private List<VideoInfoBean> items;
    private OnItemActionListener listener;
    /**
     * Read once here; bindItem derives the banner area height from it.
     */
    private float screenWidth;

    public FindImageTextDetailAdapter(Context context, List<VideoInfoBean> items, OnItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Every position uses the same layout; the view type is passed on but inflateViewHolder does
     * not use it.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return inflateViewHolder(viewGroup, i);
    }

    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item itself; parent only
        // supplies layout params.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_find_detail_imagetext, parent, false);
        return new FindImageTextDetailAdapter.ViewHolder(contentView);
    }


    @Override
    public void onBindViewHolder(@NonNull FindImageTextDetailAdapter.ViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    /**
     * Resets every view and listener on each call, since a recycled holder still carries the
     * previous post's texts, visibility and adapters.
     */
    public void bindItem(@NonNull FindImageTextDetailAdapter.ViewHolder holder, int position) {

        final VideoInfoBean bean = items.get(position);

        // The holder keeps its bean so toggleContent and the update helpers can read current state
        // later without a position.
        holder.bean = bean;
        holder.videoSrc = bean.getVsrc();
        holder.videoImg = bean.getVimg();

        //头像
        ImageLoader2.getInstance().loadImage(context, holder.userIconImg, bean.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);

        //用户名
        holder.userNameTxt.setText(bean.getUsername() + "");
        //标题
        holder.titleTxt.setText(bean.getVtitle() + "");
        //内容
        holder.contentTxt.setText(bean.getCont() + "");

        //关注
        updateFollowButton(holder);

        //评论数量
        holder.commentTxt.setText(ScreenUtils.formatCount(bean.getVcommentcount()) + "");

        //个人签名
        holder.userSignTxt.setText(bean.getSign() + "");
        //分享数量
        updateShareCount(holder);

        // 点赞数量
        updateLikeState(holder);
        // the like is applied when the server has taken it (ZanPresenter's StatusEvent)
        ((NumTextView) holder.zanTxt).setZanListener(bean.getVid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int zaned) {
                // Only a real change touches the count, so a repeated event with the same state is
                // not counted twice; e.g. iszan 0 and zaned 1 turns vzancount 10 into 11, and a
                // second zaned 1 leaves 11. Any zaned other than 1 subtracts one.
                if (bean.getIszan() != zaned) {
                    bean.setIszan(zaned);
                    bean.setVzancount(bean.getVzancount() + (zaned == 1 ? 1 : -1));
                }
                // Runs even when nothing changed, so the icon and number are redrawn from the bean
                // on every event.
                updateLikeState(holder);
            }
        });

        //up主
        int isUper = bean.getIsuper() == 1 ? View.VISIBLE : View.GONE;
        // isuper == 1 shows the badge; any other value uses GONE, which also frees its space.
        holder.uperImg.setVisibility(isUper);

        // The cast requires videoLayout's parent in the item layout to be a LinearLayout, or it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.videoLayout.getLayoutParams();

        // 0.56 of the width gives close to a 16:9 box; e.g. a 1080 px screen gives (int)(1080 *
        // 0.56) = 604 px.
        params.height = (int) (screenWidth * 0.56F);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.videoLayout.setLayoutParams(params);

        // A null or empty image list hides the whole media area; otherwise the banner is fed again
        // on every bind.
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.banner.setVisibility(View.VISIBLE);
            holder.banner.setImages(bean.getImages());
            // 手动设置图片加载器
            holder.banner.setImageLoader(new StringBannerLoader());
            holder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Shows a 1-based page number; e.g. the third of five images reads 3/5.
                    holder.selectedImgTxt.setText((position + 1) + "/" + bean.getImages().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            holder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Storing the holder first lets getBanner return this banner while the
                    // listener handles the tap.
                    currentHolder = holder;
                    listener.onBannerClick(bean, bean.getImages(), position, holder.banner);
                }
            });
            // start comes after images, loader and listeners are set, so the banner runs with this
            // configuration.
            holder.banner.start();

        } else {
            holder.videoLayout.setVisibility(View.GONE);
        }

        //评论是否为空
        if (bean.getCommentdata() != null && bean.getCommentdata().size() > 0) {
            //评论是否大于4条
            if (bean.getVcommentcount() > 4) {
                // The total link depends on the server count vcommentcount, not on commentdata's
                // size, and shows only above 4, the inline cap; e.g. a count of 7 gives "共7条评论>".
                holder.commentTotalTxt.setVisibility(View.VISIBLE);
                String totalTxt = "共" + bean.getVcommentcount() + "条评论>";
                holder.commentTotalTxt.setText(totalTxt);

            } else {
                holder.commentTotalTxt.setVisibility(View.GONE);
            }

            holder.commentListLayout.setVisibility(View.VISIBLE);
            // A fresh list adapter per bind, over the bean's own comment list.
            holder.commentListView.setAdapter(new CommonAdapter2<VideoInfoBean.CommentdataBean>(context, bean.getCommentdata(), R.layout.item_list_find_detail_comment) {
                @Override
                public void convert(int position, ViewHolder2 holder, VideoInfoBean.CommentdataBean comment) {

                    // The prefix is "@", the name and a full-width colon, which is why the spans
                    // below cover the name length + 2; e.g. a three-letter name spans the first 5
                    // characters.
                    String text = "@" + comment.getUname() + "：" + comment.getCont();

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

                    Spannable expressionString = EmojiHelper.toEmojiSpannable((TextView) holder.getView(R.id.comment_content_txt), spannableStringBuilder);

                    // LinkMovementMethod is what delivers taps to the ClickableSpan; without it
                    // the name would not respond.
                    holder.setMovementMethod2(R.id.comment_content_txt, LinkMovementMethod.getInstance());
                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            // Reports both the post and the tapped comment.
                            listener.onCommentItemClick(bean, comment);
                        }


                        @Override
                        public void updateDrawState(TextPaint ds) {//去除下划线
                            // Not calling super also skips the default link color, so the blue
                            // comes from the ForegroundColorSpan set below.
                            ds.setUnderlineText(false);

                        }
                    };
                    expressionString.setSpan(clickableSpan, 0, comment.getUname().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //设置颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_light));
                    expressionString.setSpan(colorSpan, 0, comment.getUname().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.setText2(R.id.comment_content_txt, expressionString);
                }

                // Caps the rows at four whatever the data holds; e.g. 6 comments show 4, 3
                // comments show 3.
                @Override
                public int getCount() {
                    //只取前面4条
                    return bean.getCommentdata().size() <= 4 ? super.getCount() : 4;
                }
            });

        } else {
            // Dropping the adapter stops a recycled holder from showing the previous post's
            // comments.
            holder.commentListLayout.setVisibility(View.GONE);
            holder.commentListView.setAdapter(null);
            holder.commentTotalTxt.setVisibility(View.GONE);
        }

        String text = "";
        // The bean's flag decides, so a post scrolled away and back keeps its expanded or
        // collapsed form.
        if (bean.isTextOpen()) {
            text = "收起";
            holder.contentTxt.setMaxLines(Integer.MAX_VALUE);
        } else {
            text = "...展开";
            holder.contentTxt.setMaxLines(3);
        }

        setTipText(holder, text);

        //内容点击
        holder.contentTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleContent(holder);
            }
        });

        //收起click
        holder.tipTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleContent(holder);
            }
        });

        //点赞按钮点击
        holder.zanTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like count and icon are not changed here; they change when the zan listener
                // set above reports the new state.
                currentHolder = holder;
                listener.onLikeClick(bean);
            }
        });

        //用户信息click
        holder.userIconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(bean);
            }
        });

        //用户信息click
        holder.userNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(bean);
            }
        });

        //关注click
        holder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFollowState later redraws this holder's button once the host supplies the new
                // follow state.
                currentHolder = holder;
                listener.onFollowClick(bean);
            }
        });


        holder.commentTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count and the total link below lead to the same comment action.
                currentHolder = holder;
                listener.onCommentClick(bean);
            }
        });

        holder.commentTotalTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentHolder = holder;
                listener.onCommentClick(bean);
            }
        });

        holder.shareTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentHolder = holder;
                listener.onShareClick(bean);
            }
        });


        // The tag holds the position as of this bind only.
        holder.contentView.setTag(position);

    }

    /**
     * Flips the bean's flag and applies it to the views already bound, with no rebind; the
     * collapsed limit of 3 lines matches bindItem.
     */
    private void toggleContent(ViewHolder holder) {

        String text = "";
        if (holder.bean.isTextOpen()) {
            holder.bean.setTextOpen(false);
            holder.contentTxt.setMaxLines(3);
            text = "...展开";
        } else {
            holder.bean.setTextOpen(true);
            holder.contentTxt.setMaxLines(Integer.MAX_VALUE);
            text = "收起";
        }

        setTipText(holder, text);
    }

    private void setTipText(ViewHolder holder, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Colors only the last two characters, the action word, and leaves the dots plain; e.g.
        // "...展开" has length 5, so characters 3 to 5 turn blue. The text needs at least two
        // characters, or the span start is negative and setSpan throws.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_light)), text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tipTxt.setText(builder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder of the most recent banner, like, follow, comment or share tap; null until one
     * happens.
     */
    private ViewHolder currentHolder;

    /**
     * Needs a prior tap that set currentHolder, since it is null before one.
     */
    public View getBanner() {
        return currentHolder.banner;
    }

    public void release() {
    }

    //===========================================================侦听========================================
    public interface OnItemActionListener {
        void onCommentItemClick(VideoInfoBean bean, VideoInfoBean.CommentdataBean commentdataBean);

        void onUserClick(VideoInfoBean bean);

        void onCommentClick(VideoInfoBean bean);

        void onShareClick(VideoInfoBean bean);

        void onLikeClick(VideoInfoBean bean);

        /**
         * images is the bean's own list, index the tapped page and view the banner that was
         * tapped.
         */
        void onBannerClick(VideoInfoBean bean, ArrayList<String> images, int index, View view);

        void onFollowClick(VideoInfoBean bean);
    }

    //===========================================================ViewHolder========================================
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Item root, kept so bindItem can tag it with the position.
         */
        private View contentView;

        protected VideoInfoBean bean;

        private String videoSrc;
        private String videoImg;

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
        @BindView(R.id.user_sign_txt)
        TextView userSignTxt;
        @BindView(R.id.follow_btn)
        TextView followBtn;
        @BindView(R.id.follow_layout)
        RelativeLayout followLayout;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.selected_img_txt)
        TextView selectedImgTxt;
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.title_txt)
        TextView titleTxt;
        @BindView(R.id.content_txt)
        TextView contentTxt;
        @BindView(R.id.zan_txt)
        TextView zanTxt;
        @BindView(R.id.comment_txt)
        TextView commentTxt;
        @BindView(R.id.info_layout)
        RelativeLayout infoLayout;
        @BindView(R.id.comment_list_view)
        Mylistview commentListView;
        @BindView(R.id.comment_total_txt)
        TextView commentTotalTxt;
        @BindView(R.id.comment_list_layout)
        LinearLayout commentListLayout;
        @BindView(R.id.imagetext_info_layout)
        LinearLayout imagetextInfoLayout;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.tip_txt)
        TextView tipTxt;
        @BindView(R.id.share_txt)
        TextView shareTxt;

        public ViewHolder(View contentView) {
            super(contentView);
            // ButterKnife.bind fills the @BindView fields through the matching
            // ViewHolder_ViewBinding class, which throws if an id is missing from the item layout.
            ButterKnife.bind(this, contentView);
            this.contentView = contentView;
        }
    }

    //========================================逻辑============================================
    private void updateLikeState(ViewHolder viewHolder) {
        // A null holder is skipped. iszan 0 shows the unliked icon; any other value shows the
        // liked one.
        if (viewHolder != null) {
            int likeStateRes = (viewHolder.bean.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked);
            Drawable drawable = context.getResources().getDrawable(likeStateRes);
            // 这一步必须要做, 否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables uses the bounds set just above and puts the icon left of the
            // count.
            viewHolder.zanTxt.setCompoundDrawables(drawable, null, null, null);
            viewHolder.zanTxt.setText(ScreenUtils.formatCount(viewHolder.bean.getVzancount()) + "");
        }
    }

    /**
     * Always writes the bean, but the redraw reads currentHolder's own bean, so the button shows
     * the change only when model is that bean.
     */
    public void setFollowState(VideoInfoBean model, int isFollow) {
        model.setIsfollow(isFollow);

        if (currentHolder != null) {
            updateFollowButton(currentHolder);
        }
    }

    private void updateFollowButton(FindImageTextDetailAdapter.ViewHolder viewHolder) {
        if (viewHolder != null) {
            //更新关注显示
            int followColor = (viewHolder.bean.getIsfollow() == 0 ? R.color.text_color_black_title : R.color.text_color_black_content);
            // Follow state 0 shows a rounded background with "关注"; any other value passes null,
            // which clears the background, and shows "已关注".
            Drawable drawable = viewHolder.bean.getIsfollow() == 0 ? ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12) : null;
            String followTxt = viewHolder.bean.getIsfollow() == 0 ? "关注" : "已关注";

            viewHolder.followBtn.setTextColor(ContextCompat.getColor(context, followColor));
            viewHolder.followBtn.setBackground(drawable);
            viewHolder.followBtn.setText(followTxt);
        }
    }

    private void updateShareCount(ViewHolder holder) {
        // A zero or negative count shows the plain label "分享" instead of a number.
        if (holder.bean.getVsharecount() > 0) {
            holder.shareTxt.setText(ScreenUtils.formatCount(holder.bean.getVsharecount()) + "");
        } else {
            holder.shareTxt.setText("分享");
        }
    }
}
