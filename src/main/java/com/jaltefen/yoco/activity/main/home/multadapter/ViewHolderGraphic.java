/*
 * Binds one image post from a feed list into its row views and handles taps on it. The constructor
 * binds the views and creates the like and dislike presenters. bind stores the list item in
 * videoInfo and fills the title, text, topic tags, user, comments, images and the share, like,
 * dislike and comment counters, registering listeners that update videoInfo and redraw the
 * matching counter. onViewClicked forwards section taps to the adapter's ItemEventListener, opens
 * the share popup, or sends like and dislike requests after a fast-click and login check. Clicks
 * read videoInfo, so bind must run before any tap.
 */
package com.jaltefen.yoco.activity.main.home.multadapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.CaiPresenter;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.follow.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.special.SpecialActivity;
import com.jaltefen.yoco.beans.BaseDataBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.viewmodule.ListCommentView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.DynamicImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片动态
 */

public class ViewHolderGraphic extends BaseViewHolder<VideoInfoBean> {
    private Context context;
    private MultiRecyclerAdapter.ItemEventListener listener;
    /**
     * Item shown by this row, replaced on every bind. The listeners set in bind read this field
     * when they fire, so after a rebind they act on the new item.
     */
    public VideoInfoBean videoInfo;
    @BindView(R.id.user_view)
    UserView userView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    /**
     * Created once per holder in the constructor and reused for every item this row later shows.
     */
    private ZanPresenter zanPresenter;
    private CaiPresenter caiPresenter;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;
    @BindView(R.id.zan_layout)
    LinearLayout zanLayout;
    @BindView(R.id.cai_txt)
    NumTextView caiTxt;
    @BindView(R.id.cai_layout)
    LinearLayout caiLayout;

    private SharePopupWindow sharePopupWindow;
    @BindView(R.id.comment_txt)
    NumTextView commentTxt;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.content_txt)
    FolderTextView mContentTxt;
    @BindView(R.id.list_comment_view)
    ListCommentView listCommentView;
    @BindView(R.id.game_txt)
    TextView gameTxt;
    @BindView(R.id.dynamic_image_view)
    DynamicImageView dynamicImageView;

    @BindView(R.id.tag_layout)
    TagFlowLayout mTagFlowLayout;
    //最外层的view
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.type_title_name_txt)
    TextView typeTitleNameTxt;
    /**
     * Mode passed by the adapter: 7 hides the topic tags, and it is also handed to
     * userView.setValuesWithMode.
     */
    private int type;

    private void initPresenters(Context mContext) {
        zanPresenter = new ZanPresenter(mContext);
        caiPresenter = new CaiPresenter(mContext);
    }

    /**
     * The rootView parameter is the row's item view passed to the superclass. The rootView field
     * is instead bound by ButterKnife to R.id.root_view found under it.
     */
    public ViewHolderGraphic(Context context, View rootView, MultiRecyclerAdapter.ItemEventListener listener, int type) {
        super(rootView);
        this.context = context;
        this.listener = listener;
        this.type = type;
        ButterKnife.bind(this, rootView);
        initPresenters(context);
    }

    @OnClick({R.id.title_txt, R.id.comment_layout, R.id.zan_layout, R.id.share_layout, R.id.cai_layout, R.id.content_txt, R.id.item_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_txt:
            case R.id.content_txt:
            case R.id.item_layout:
                // Title, text and row background all report section 0. The comment button and the
                // comment view's reply report section 2.
                listener.onGraphicSectionClicked(this, 0);
                break;
            case R.id.comment_layout:
                EventTracker.onEvent(context, "event_home_click_contentlist_comment");
                listener.onGraphicSectionClicked(this, 2);
                break;
            case R.id.zan_layout:
                // A like request is sent only when ClickThrottle does not treat the tap as a fast
                // click and the listener confirms a logged-in user.
                if (!ClickThrottle.isFastClick() && listener.checkLoggedIn()) {
                    zan();
                }
                break;
            case R.id.share_layout:
                EventTracker.onEvent(context, "event_home_click_contentlist_share");
                // Fills the URL template by replacing "*" with the post id and "@" with its type:
                // vid 12 and type 1 give id=12&type=1.
                String shareUrl = "http://www.videoshare.example/share.html?id=*&type=@".replace("*", videoInfo.getVid() + "").replace("@", videoInfo.getType() + "");
                String shareContent = videoInfo.getUsername() + "发布了一篇好文，快来围观！";
                String shareTitle = !TextUtils.isEmpty(videoInfo.getVtitle()) ? videoInfo.getVtitle() : context.getString(R.string.default_share_des);
                // Text longer than 30 characters is cut to its first 29, and a title longer than
                // 40 to its first 39. For example, a 35-character text becomes 29 characters.
                if (!TextUtils.isEmpty(shareContent) && shareContent.length() > 30) {
                    shareContent = shareContent.substring(0, 29);
                }
                if (!TextUtils.isEmpty(shareTitle) && shareTitle.length() > 40) {
                    shareTitle = shareTitle.substring(0, 39);
                }
                // A new popup is built on each tap. Only the collection flag it reports back is
                // written into videoInfo.
                sharePopupWindow = new SharePopupWindow(context, rootView, shareUrl, videoInfo.getVimg() + "", shareContent + "", shareTitle + "", "3", videoInfo.getVid() + "", videoInfo.getIscollect(),
                        videoInfo.getType() == 1, new SharePopupWindow.ShareCallback() {
                            @Override
                            public void onReport() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("TYPE", 2);
                                bundle.putString("VID", videoInfo.getVid() + "");
                                ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, bundle);
                            }

                            @Override
                            public void onCollectionChanged(int iscollect) {
                                videoInfo.setIscollect(iscollect);
                            }
                        });
                sharePopupWindow.show();
                break;
            case R.id.cai_layout:
                if (!ClickThrottle.isFastClick() && listener.checkLoggedIn()) {
                    cai();
                }
                break;
        }
    }

    @Override
    public void bind(List<VideoInfoBean> list, final int position, boolean isShowTopInfo, boolean isShowDivider) {
        // Reads the item at position; list must hold it, since get throws otherwise.
        videoInfo = list.get(position);
        // Hidden rather than removed, so a recycled row can show it again on the next bind.
        if (isShowTopInfo) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // Login checks from the user view are delegated to the adapter listener.
        userView.setViewListener(new UserView.UserListener() {
            @Override
            public boolean isLoggedIn() {
                return listener.checkLoggedIn();
            }
        });
        // Tags show only when type is not 7 and the post has at least one topic. Each tag reads
        // "#name#" and opens SpecialActivity with that topic id.
        if (type == 7) {
            mTagFlowLayout.setVisibility(View.GONE);
        } else {
            if (videoInfo.getTopics() != null && videoInfo.getTopics().size() > 0) {
                mTagFlowLayout.setVisibility(View.VISIBLE);
                mTagFlowLayout.setAdapter(new TagAdapter<VideoInfoBean.TopicsBean>(videoInfo.getTopics()) {
                    @Override
                    public View getView(FlowLayout parent, int position, final VideoInfoBean.TopicsBean topic) {
                        View tagView = LayoutInflater.from(context).inflate(R.layout.item_tag_special, parent, false);
                        TextView tagTxt = (TextView) tagView.findViewById(R.id.tag_txt);
                        tagTxt.setText("#" + topic.getName() + "#");
                        tagTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("topicId", topic.getTopicid() + "");
                                ActivityNavigator.getInstance().startActivity(context, SpecialActivity.class, bundle);
                            }
                        });
                        return tagView;
                    }
                });

            } else {
                mTagFlowLayout.setVisibility(View.GONE);
            }
        }
        String myUid = PreferencesHelper.getUserPreferences(context).getString("uid", "");
        boolean isMyVideo = false;
        if (!(TextUtils.isEmpty(myUid) || !myUid.equals(videoInfo.getUid() + ""))) {
            isMyVideo = true;
        }
        userView.setValuesWithMode(videoInfo, type);
        // A missing game name shows as "null".
        gameTxt.setText(videoInfo.getGamename() + "");
        listCommentView.setList(videoInfo);
        // Replies report section 2, like the comment button. Image taps are passed on to the
        // listener with their list and index.
        listCommentView.setOnClickListener(new ListCommentView.CommentActionListener() {
            @Override
            public void onReplyClick() {
                listener.onGraphicSectionClicked(ViewHolderGraphic.this, 2);
            }

            @Override
            public void onImageClick(ArrayList<String> list, int position, View view) {
                listener.onImageClicked(list, position, view);
            }

            public boolean checkLogin() {
                return listener.checkLoggedIn();
            }
        });
        // The counter is drawn first; the share listener then adds one to the bean and redraws it
        // after each share.
        updateShareCount();
        shareTxt.setShareListener(videoInfo.getVid() + "", new NumTextView.OnShareListener() {
            @Override
            public void onShare() {
                videoInfo.setVsharecount(videoInfo.getVsharecount() + 1);
                updateShareCount();
            }
        });


        // Title and content are each hidden when empty, so a post with neither shows no text view.
        if (!TextUtils.isEmpty(videoInfo.getVtitle())) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(videoInfo.getVtitle());
        } else {
            titleTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoInfo.getCont())) {
            mContentTxt.setVisibility(View.VISIBLE);
            mContentTxt.setText(videoInfo.getCont());
        } else {
            mContentTxt.setVisibility(View.GONE);
        }

        //顶
        updateZanView();
        // A like raises vzancount by one and an unlike lowers it, so 10 becomes 11. If the post
        // was disliked when it is liked, the dislike is cleared.
        zanTxt.setZanListener(videoInfo.getVid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int iszan) {
                videoInfo.setIszan(iszan);
                int zanCount;
                if (iszan == 1) {
                    zanCount = videoInfo.getVzancount() + 1;
                } else {
                    zanCount = videoInfo.getVzancount() - 1;
                }
                videoInfo.setVzancount(zanCount);
                updateZanView();
                //点赞成功，取消踩
                if (videoInfo.getIscai() == 1) {
                    videoInfo.setIscai(0);
                    updateCaiView();
                }
            }
        });

        //踩
        updateCaiView();
        // Only the dislike flag is stored, since updateCaiView draws no number. A dislike also
        // undoes an active like and lowers vzancount by one, so 11 goes back to 10.
        caiTxt.setDislikeListener(videoInfo.getVid() + "", new NumTextView.OnDislikeCountListener() {
            @Override
            public void onCountChanged(int iscai) {
                videoInfo.setIscai(iscai);
                updateCaiView();
                //踩成功取消赞
                if (videoInfo.getIszan() == 1) {
                    videoInfo.setIszan(0);
                    videoInfo.setVzancount(videoInfo.getVzancount() - 1);
                    updateZanView();
                }
            }
        });

        //评论
        updateCommentView();
        commentTxt.setCommentListener(videoInfo.getVid() + "", new NumTextView.OnCommentListener() {
            @Override
            public void onComment() {
                videoInfo.setVcommentcount(videoInfo.getVcommentcount() + 1);
                updateCommentView();
            }
        });

        // Images show only when the list is non-empty. A tapped tile opens the browser at that
        // index, with dynamicImageView passed as the source view.
        if (videoInfo.getImages() != null && videoInfo.getImages().size() > 0) {
            dynamicImageView.setVisibility(View.VISIBLE);
            dynamicImageView.setImages(videoInfo.getImages(), videoInfo.getImagessize());
            dynamicImageView.setOnItemClickListener(new DynamicImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    ImageBrowseActivity.start(ContextUtils.getActivity(context), videoInfo.getImages(), pos, dynamicImageView);
                }
            });
        } else {
            dynamicImageView.setVisibility(View.GONE);
        }
    }

    private void updateShareCount() {
        // Zero or a negative count shows the fixed label instead of a number.
        if (videoInfo.getVsharecount() > 0) {
            shareTxt.setText(ScreenUtils.formatCount(videoInfo.getVsharecount()) + "");
        } else {
            shareTxt.setText("分享");
        }
    }

    /**
     * Requests the opposite of the current flag: iszan 0 sends 1, and any other value sends 0.
     * These callbacks only show toasts; in this class videoInfo changes only in the listener set
     * on zanTxt in bind.
     */
    private void zan() {
        final int type = videoInfo.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan(videoInfo.getVid() + "", type, new ZanPresenter.Callback() {
            @Override
            public void onError(int erroCode, String msg) {
                ToastManager.getInstance().show(context, msg);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void cai() {
        // Same toggle as zan, on iscai. The dislike state is updated only by the listener set on
        // caiTxt.
        final int type = videoInfo.getIscai() == 0 ? 1 : 0;
        caiPresenter.cai(videoInfo.getVid() + "", type, new CaiPresenter.CaiCallback() {
            @Override
            public void onError(int erroCode, String msg) {
                ToastManager.getInstance().show(context, msg);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void updateZanView() {
        // Icon and text style come from iszan: 0 gives the plain icon and content colour, and any
        // other value gives the selected ones.
        int zanImgId = videoInfo.getIszan() == 0 ? R.mipmap.home_like : R.mipmap.home_like_selected;
        zanTxt.setCompoundDrawablesWithIntrinsicBounds(zanImgId, 0, 0, 0);
        zanTxt.setText(ScreenUtils.formatCount(videoInfo.getVzancount()) + "");
        int colorStepId = videoInfo.getIszan() == 0 ? R.style.text_color_black_content : R.style.title_bar_txt_color;
        zanTxt.setTextAppearance(context, colorStepId);
    }

    private void updateCaiView() {
        // Unlike updateZanView, this sets no text, so the dislike button shows no count.
        int stepImgId = videoInfo.getIscai() == 0 ? R.mipmap.home_stamp : R.mipmap.home_stamp_selected;
        caiTxt.setCompoundDrawablesWithIntrinsicBounds(stepImgId, 0, 0, 0);
        int colorStepId = videoInfo.getIscai() == 0 ? R.style.text_color_black_content : R.style.title_bar_txt_color;
        caiTxt.setTextAppearance(context, colorStepId);
    }

    private void updateCommentView() {
        // Shows formatCount's result even for zero, unlike the share counter, which switches to a
        // label.
        String countStr = ScreenUtils.formatCount(videoInfo.getVcommentcount()) + "";
        commentTxt.setText(countStr);
    }


}
