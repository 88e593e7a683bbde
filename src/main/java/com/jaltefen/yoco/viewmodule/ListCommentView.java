/*
 * Shows a video's comments as a vertical list inside a LinearLayout, hiding itself when there are
 * none. setList binds each comment row: the avatar area opens the commenter's user page, and an
 * optional image grid and voice clip are shown. Taps on images, the reply label or the row are
 * passed to the CommentActionListener. The zan button sends the toggled state through
 * ZanCommentPresenter, while bindZanState redraws the icon, color and count whenever the row's
 * NumTextView reports a state change. The listener must be set with setOnClickListener before a
 * tap, or the tap is dropped.
 */
package com.jaltefen.yoco.viewmodule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.ZanCommentPresenter;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.audio.VoicePlayListener;
import com.common.audio.VoicePlayer;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.toast.ToastManager;

import java.util.ArrayList;

public class ListCommentView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in the constructor through ListCommentView_ViewBinding, and null
     * until then.
     */
    @BindView(R.id.question_recycler_view)
    RecyclerView commentRecyclerView;

    /**
     * Receives image, reply and row taps. It may be null, and then every such tap is ignored.
     */
    private CommentActionListener actionListener;

    /**
     * Sends zan requests for comments. It is built once per view from the constructor's context.
     */
    private ZanCommentPresenter zanPresenter;

    /**
     * Player whose listener reacts only to completion; its other callbacks do nothing.
     */
    private VoicePlayer voicePlayer;

    public ListCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        zanPresenter = new ZanCommentPresenter(context);
        // Inflation must come before binding, because the binding looks up question_recycler_view
        // among the inflated children and fails if it is absent.
        LayoutInflater.from(context).inflate(R.layout.view_item_recycler_view_list_comment, this, true);
        ButterKnife.bind(this, this);

        voicePlayer = new VoicePlayer();
        voicePlayer.setListener(new VoicePlayListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDuration(int length) {

            }

            @Override
            public void onStateChanged(int state) {
                // Resetting on completion returns the player to a fresh state, so a clip can be
                // started again.
                if (state == VoicePlayer.STATE_COMPLETE) {
                    voicePlayer.reset();
                }
            }

            @Override
            public void onPrepared() {

            }
        });
    }

    public void setList(final VideoInfoBean videoInfoBean) {
        // A null bean, a null list and an empty list all hide the whole view and leave any earlier
        // adapter in place.
        if (videoInfoBean == null || videoInfoBean.getCommentdata() == null || videoInfoBean.getCommentdata().size() <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // A new layout manager and adapter are built on every call, so each call rebinds all rows
        // from the given bean's list.
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        commentRecyclerView.setAdapter(new CommonAdapter<VideoInfoBean.CommentdataBean>(getContext(), R.layout.item_recycler_view_comment_simple, videoInfoBean.getCommentdata()) {
            @Override
            protected void convert(ViewHolder holder, final VideoInfoBean.CommentdataBean item, int position) {
                HeaderView headerView = (HeaderView) holder.getView(R.id.header_view);
                headerView.setHeaderUrl(item.getHeadimage(), item.getSex(), item.getIsuper(), 1);
                holder.setOnClickListener(R.id.top_layout, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUserPage(item.getUid());
                    }
                });

                // The hot marker shows for any istop above zero. The author marker shows only when
                // the commenter's uid equals the video's uid.
                holder.setVisible(R.id.hot_comment_img, item.getIstop() > 0);
                holder.setText(R.id.user_name_txt, item.getUname());
                holder.setVisible(R.id.author_img, item.getUid() == videoInfoBean.getUid());

                final NumTextView zanView = (NumTextView) holder.getView(R.id.zan_txt);
                // Draws the current zan state before the listener is attached, so the row is
                // correct even if no change is ever reported.
                bindZanState(zanView, item);

                zanView.setZanListener(item.getCommentid() + "", new NumTextView.OnZanCountListener() {
                    @Override
                    public void onCountChanged(int state) {
                        item.setIscommentzan(state);
                        // Moves the cached count one step in the reported direction, e.g. count 5
                        // becomes 6 for state 1 and 4 for state 0; any state other than 1
                        // subtracts. The row is then redrawn from the updated item.
                        int count = (state == 1 ? item.getCommentzancount() + 1 : item.getCommentzancount() - 1);
                        item.setCommentzancount(count);
                        bindZanState(zanView, item);
                    }
                });

                TextView contentTxt = (TextView) holder.getView(R.id.comment_content_txt);
                EmojiHelper.setEmojiText(contentTxt, item.getCont());

                final RecyclerView imgsRecyclerView = (RecyclerView) holder.getView(R.id.imgs_recycler_view);
                if (item.getImages() != null && item.getImages().size() > 0) {
                    imgsRecyclerView.setVisibility(View.VISIBLE);
                    // Images get their own three-column grid and a fresh adapter on every bind,
                    // because row views are reused for other comments.
                    imgsRecyclerView.setLayoutManager(new GridLayoutManager(ListCommentView.this.getContext(), 3));
                    imgsRecyclerView.setAdapter(new CommonAdapter<String>(ListCommentView.this.getContext(), R.layout.item_recycler_comment_img, item.getImages()) {
                        @Override
                        protected void convert(ViewHolder holder, String imgUrl, final int position) {
                            ImageView imageView = (ImageView) holder.getView(R.id.img);
                            ImageLoader2.getInstance().loadImage(ListCommentView.this.getContext(), imageView, imgUrl, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                            holder.setOnClickListener(R.id.img, new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (actionListener != null) {
                                        // Passes the whole image list, the tapped index captured
                                        // when this cell was bound, and the grid view.
                                        actionListener.onImageClick(item.getImages(), position, imgsRecyclerView);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Hiding is needed on reused rows that showed images for an earlier comment.
                    imgsRecyclerView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getVoice())) {
                    holder.setVisible(R.id.voice_view, true);
                    CustomVoiceView voiceView = (CustomVoiceView) holder.getView(R.id.voice_view);
                    // vlength arrives as a string. A value that fails to parse, including null,
                    // leaves the length at 0 instead of hiding the voice view.
                    int voiceLength = 0;
                    try {
                        voiceLength = Integer.valueOf(item.getVlength());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    voiceView.setVoice(item.getVoice(), voiceLength, item.getCommentid());
                } else {
                    holder.setVisible(R.id.voice_view, false);
                }

                // The label appears only for a positive child count and embeds that count in fixed
                // text. The click handler below is set whether or not the label is visible.
                if (item.getChilddatacount() > 0) {
                    holder.setVisible(R.id.more_txt, true);
                    holder.setText(R.id.more_txt, "查看" + item.getChilddatacount() + "条回复 >");
                } else {
                    holder.setVisible(R.id.more_txt, false);
                }

                holder.setOnClickListener(R.id.more_txt, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onReplyClick();
                        }
                    }
                });

                holder.setOnClickListener(R.id.zan_layout, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleZan(zanView, item);
                    }
                });

                // A tap anywhere on the row raises the same reply callback as the more label.
                holder.setOnClickListener(R.id.item_layout, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onReplyClick();
                        }
                    }
                });
            }
        });
    }

    /**
     * Redraws the zan view from the bean. State 0 gives the unselected icon and like color; any
     * other value gives the selected icon and the title bar color. The icon sits on the right and
     * needs explicit bounds, because setCompoundDrawables draws with the drawable's own bounds,
     * which start empty. The count text goes through ScreenUtils.formatCount.
     */
    private void bindZanState(TextView zanTxt, VideoInfoBean.CommentdataBean dataBean) {
        int drawId = (dataBean.getIscommentzan() == 0 ? R.mipmap.home_details_like : R.mipmap.home_details_like_selected);
        Drawable drawable = getContext().getResources().getDrawable(drawId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(null, null, drawable, null);
        zanTxt.setText(ScreenUtils.formatCount(dataBean.getCommentzancount()) + "");
        int txtColorRes = (dataBean.getIscommentzan() == 0 ? R.color.text_color_like : R.color.title_bar_txt_color);
        zanTxt.setTextColor(ContextCompat.getColor(getContext(), txtColorRes));
    }

    /**
     * Opens UserPageActivity with the uid as a string under UID. SELF is true only when a
     * non-empty stored login uid matches it: stored "42" with uid 42 gives true, and an empty
     * stored uid always gives false.
     */
    private void openUserPage(int uid) {
        Bundle b = new Bundle();
        boolean self = false;
        String curLoginUid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
        if (!TextUtils.isEmpty(curLoginUid) && curLoginUid.equals(uid + "")) {
            self = true;
        }
        b.putString("UID", uid + "");
        b.putBoolean("SELF", self);
        ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, b);
    }

    /**
     * Requests the opposite of the current state for this comment id: 0 becomes 1, and any other
     * value becomes 0. Neither the item nor the shown count changes here; they change only when
     * the NumTextView listener set in setList reports a new state. Errors show the server message
     * as a toast.
     */
    private void toggleZan(final TextView zanTxt, final VideoInfoBean.CommentdataBean dataBean) {
        int state = (dataBean.getIscommentzan() == 0 ? 1 : 0);
        zanPresenter.zan(dataBean.getCommentid() + "", state, new ZanCommentPresenter.Callback() {
            @Override
            public void onError(int errors, String message) {
                ToastManager.getInstance().show(getContext(), message);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(getContext(), "网络异常");
            }
        });
    }

    /**
     * Overloads View.setOnClickListener by parameter type. It only stores the listener used by the
     * row callbacks and registers no click handler on this view.
     */
    public void setOnClickListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks raised by rows: reply taps from the more label or the row, and image taps carrying
     * the image list, index and grid view.
     */
    public interface CommentActionListener {
        void onReplyClick();

        void onImageClick(ArrayList<String> images, int position, View imgsView);
    }
}
