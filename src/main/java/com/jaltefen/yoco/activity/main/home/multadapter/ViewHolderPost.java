/*
 * Binds one post item from a VideoInfoBean into a list row and routes the row's taps. bind fills
 * the author header, question and comment previews, body text, image grid, and the like, dislike,
 * comment and share counters. It also registers callbacks that change that same bean and redraw
 * the counters, so the bean is the state shared by bind, the update methods and the click
 * handlers. Taps that open the post, its questions or its comments go to the adapter's
 * ItemEventListener with mode 0, 1 or 2. Like and dislike first pass the listener's login check,
 * and share builds a popup from the bean's fields.
 */
package com.jaltefen.yoco.activity.main.home.multadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jaltefen.yoco.activity.main.follow.search.multadapter.BaseViewHolder;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.viewmodule.ListCommentView;
import com.jaltefen.yoco.viewmodule.ListQuestionView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.DynamicImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;
import skin.support.content.res.SkinCompatResources;

public class ViewHolderPost extends BaseViewHolder<VideoInfoBean> {


    @BindView(R.id.user_view)
    UserView userView;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.question_count_txt)
    TextView questionCountTxt;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;

    @BindView(R.id.cai_txt)
    NumTextView caiTxt;
    /**
     * Created once per holder in initPresenters and reused for every bean the holder is later
     * bound to.
     */
    private ZanPresenter zanPresenter;
    private CaiPresenter caiPresenter;

    @BindView(R.id.zan_layout)
    LinearLayout zanLayout;
    @BindView(R.id.cai_layout)
    LinearLayout caiLayout;
    @BindView(R.id.comment_txt)
    NumTextView commentTxt;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.list_question_view)
    ListQuestionView listQuestionView;
    @BindView(R.id.list_comment_view)
    ListCommentView listCommentView;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    private Context context;
    @BindView(R.id.top_layout)
    LinearLayout  topLayout;
    @BindView(R.id.type_title_name_txt)
    TextView typeTitleNameTxt;
    @BindView(R.id.title_txt)
    FolderTextView titleTxt;
    @BindView(R.id.dynamic_image_view)
    DynamicImageView dynamicImageView;

    private MultiRecyclerAdapter.ItemEventListener listener;

    /**
     * The item last passed to bind; every callback and click handler reads this field when it
     * runs, so they act on whichever item the holder currently shows.
     */
    public VideoInfoBean bean;
    /**
     * Passed to UserView.setValuesWithMode; stays 0 when the three-argument constructor is used.
     */
    private int itemLayoutMode;


    public ViewHolderPost(Context context,View itemView, MultiRecyclerAdapter.ItemEventListener listener) {
        super(itemView);
        this.context=context;
        this.listener = listener;
        // Must run before bind, which dereferences the @BindView fields without null checks;
        // ButterKnife fills them and the click handlers through ViewHolderPost_ViewBinding.
        ButterKnife.bind(this, itemView);
        initPresenters(context);
    }

    private void initPresenters(Context context){
        zanPresenter = new ZanPresenter(context);
        caiPresenter = new CaiPresenter(context);
    }

    public ViewHolderPost(Context context,View itemView, MultiRecyclerAdapter.ItemEventListener listener, int itemLayoutMode) {
        super(itemView);
        this.context=context;
        this.listener = listener;
        this.itemLayoutMode = itemLayoutMode;
        ButterKnife.bind(this, itemView);
        initPresenters(context);
    }

    @Override
    public void bind(List<VideoInfoBean> list, int position, boolean isLast, boolean isClickAble) {
        // Assigned first because every update method and callback below reads the bean field
        // rather than a local.
        bean = list.get(position);

        // topLayout shows only when isLast is true; MultiRecyclerAdapter always passes false.
        if (isLast){
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }

        userView.setValuesWithMode(bean, itemLayoutMode);
        userView.setViewListener(new UserView.UserListener() {
            @Override
            public boolean isLoggedIn() {
                return listener.checkLoggedIn();
            }
        });

        String questionText = "";
        // Any positive count shows the count followed by '人提问' (people asked), e.g. 5 gives
        // '5人提问'; zero or a negative count shows the invitation '我来提问' instead.
        if (bean.getVquestioncount() > 0) {
            questionText = bean.getVquestioncount() + "人提问";
        } else {
            questionText = "我来提问";
        }
        questionCountTxt.setText(questionText);

        listQuestionView.setList(bean);
        listQuestionView.setOnClickListener(new ListQuestionView.QuestionActionListener() {
            @Override
            public void onItemClick() {
                // Mode 1 is the question section, the same mode the question_layout tap sends.
                listener.onPostSectionClicked(ViewHolderPost.this, 1);
            }
        });

        listCommentView.setList(bean);
        listCommentView.setOnClickListener(new ListCommentView.CommentActionListener() {
            @Override
            public void onReplyClick() {
                // Mode 2 is the comment section, matching the comment_layout tap.
                listener.onPostSectionClicked(ViewHolderPost.this, 2);
            }

            @Override
            public void onImageClick(ArrayList<String> images, int position, View view) {
                listener.onImageClicked(images, position, view);
            }
        });

        updateShareCount();
        // The share listener is keyed by the item's vid; each reported share adds one to the bean
        // and redraws, e.g. a count of 0 shows the label and after one share shows the formatted
        // 1.
        shareTxt.setShareListener("" + bean.getVid(), new NumTextView.OnShareListener() {
            @Override
            public void onShare() {
                bean.setVsharecount(bean.getVsharecount() + 1);
                updateShareCount();
            }
        });

        // Body text is hidden when cont is null or empty; the essence tag icon shows only when
        // isbest is exactly 1.
        if (!TextUtils.isEmpty(bean.getCont())) {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setTagIcon(bean.getIsbest()==1, R.mipmap.post_icon_essence);
            titleTxt.setText("" + bean.getCont());
        } else {
            titleTxt.setVisibility(View.GONE);
        }

        updateZanView();
        // countChanged is the new like state: 1 adds one to the count and any other value
        // subtracts one, e.g. 10 likes become 11 on 1 and 9 on 0. A like also clears an active
        // dislike, so the bean never holds both.
        zanTxt.setZanListener("" + bean.getVid(), new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int countChanged) {
                bean.setIszan(countChanged);
                int newCount = (countChanged == 1
                        ? (bean.getVzancount() + 1) : (bean.getVzancount() - 1));
                bean.setVzancount(newCount);
                updateZanView();
                if (bean.getIscai() == 1) {
                    bean.setIscai(0);
                    updateCaiView();
                }
            }
        });

        updateCaiView();
        // The dislike state carries no count; setting it clears an active like and takes one off
        // the like count, e.g. a liked post with 11 likes drops to 10.
        caiTxt.setDislikeListener("" + bean.getVid(), new NumTextView.OnDislikeCountListener() {
            @Override
            public void onCountChanged(int countChanged) {
                bean.setIscai(countChanged);
                updateCaiView();
                if (bean.getIszan() == 1) {
                    bean.setIszan(0);
                    bean.setVzancount(bean.getVzancount() - 1);
                    updateZanView();
                }
            }
        });


        updateCommentCount();
        // Each reported comment adds one to vcommentcount locally and redraws the counter.
        commentTxt.setCommentListener("" + bean.getVid(), new NumTextView.OnCommentListener() {
            @Override
            public void onComment() {
                bean.setVcommentcount(bean.getVcommentcount() + 1);
                updateCommentCount();
            }
        });

        // The grid is shown only for a non-null, non-empty image list; a tap passes the whole
        // list, the tapped index and the grid view itself.
        if (bean.getImages()!=null && bean.getImages().size()>0){
            dynamicImageView.setVisibility(View.VISIBLE);
            dynamicImageView.setImages(bean.getImages(), bean.getImagessize());
            dynamicImageView.setOnItemClickListener(new DynamicImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    listener.onImageClicked(bean.getImages(), position, dynamicImageView);
                }
            });
        } else {
            dynamicImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaced with a new popup on each share tap; the holder keeps only the latest one.
     */
    private  SharePopupWindow sharePopupWindow;

    /**
     * title_txt and item_layout share one case and both open the post with mode 0.
     */
    @OnClick({R.id.title_txt, R.id.comment_layout, R.id.zan_layout, R.id.share_layout, R.id.cai_layout, R.id.question_layout, R.id.item_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_txt:
            case R.id.item_layout: {
                listener.onPostSectionClicked(ViewHolderPost.this, 0);
                break;
            }
            case R.id.comment_layout: {
                listener.onPostSectionClicked(ViewHolderPost.this, 2);
                break;
            }
            case R.id.zan_layout: {
                // The toggle request goes out only if the login check passes.
                if (!listener.checkLoggedIn()) break;
                toggleZan();
                break;
            }
            case R.id.cai_layout: {
                // Same login gate as the like button; a failed check sends no request.
                if (!listener.checkLoggedIn()) break;
                toggleCai();

                break;
            }
            case R.id.question_layout: {
                listener.onPostSectionClicked(ViewHolderPost.this, 1);
                break;
            }
            case R.id.share_layout:{
                String url = "http://www.videoshare.example/share.html?id=*&type=@";
                // The link's '*' marker becomes the vid and '@' the type, e.g. vid 42 and type 3
                // give id=42&type=3.
                url=url.replace("*",""+bean.getVid()).replace("@",""+bean.getType());
                String description = bean.getUsername()+"发布了一篇好文，快来围观！";
                String title = "";
                if (!TextUtils.isEmpty(bean.getVtitle())) {
                    title = bean.getVtitle();
                }else {
                    title = context.getString(R.string.default_share_des);
                }

                // A description longer than 30 characters is cut to its first 29, and a title
                // longer than 40 to its first 39; shorter text is kept whole.
                if (!TextUtils.isEmpty(description) && description.length() > 30) {
                    description=description.substring(0,29);
                }
                if (!TextUtils.isEmpty(title) && title.length() > 40) {
                    title=title.substring(0,39);
                }

                String imgUrl="" + bean.getVimg();
                // Reports open ReportActivity with TYPE 2 and the vid as a string; a collection
                // change is stored on the bean, so the next popup starts from the new state.
                sharePopupWindow=new SharePopupWindow(context,rootView,url,imgUrl,""+description,""+title,"3",""+bean.getVid(),bean.getIscollect(),bean.getType()==1,new SharePopupWindow.ShareCallback() {
                    @Override
                    public void onReport() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 2);
                        bundle.putString("VID", bean.getVid() + "");
                        ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, bundle);
                    }

                    @Override
                    public void onCollectionChanged(int isCollected) {
                        bean.setIscollect(isCollected);
                    }
                });
                sharePopupWindow.show();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Zero or a negative count shows the label '分享' (share) instead of a number.
     */
    private void updateShareCount() {
        if (bean.getVsharecount() > 0) {
            shareTxt.setText("" + ScreenUtils.formatCount(bean.getVsharecount()));
        } else {
            shareTxt.setText("分享");
        }
    }

    /**
     * Requests the opposite of the current like state (0 becomes 1, anything else 0) without
     * touching the bean; the bean and icon change only when the zan listener set in bind reports
     * the new state. A server error shows its message as a toast.
     */
    private void toggleZan() {
        int state = (bean.getIszan() == 0 ? 1 : 0);
        zanPresenter.zan("" + bean.getVid(), state, new ZanPresenter.Callback() {
            @Override
            public void onError(int code, String msg) {
                ToastManager.getInstance().show(context, msg);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    /**
     * Same flow as toggleZan for the dislike state; a failed request toasts '网络异常' (network
     * error).
     */
    private void toggleCai() {
        int state = (bean.getIscai() == 0 ? 1 : 0);
        caiPresenter.cai("" + bean.getVid(), state, new CaiPresenter.CaiCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastManager.getInstance().show(context, msg);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void updateZanView() {
        int resId = (bean.getIszan() == 0 ? R.mipmap.home_like : R.mipmap.home_like_selected);
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(drawable, null, null, null);
        zanTxt.setText("" + ScreenUtils.formatCount(bean.getVzancount()));
        int color = (bean.getIszan() == 0 ? R.color.text_color_black_content : R.color.title_bar_txt_color);
        // The colour is resolved through SkinCompatResources so the active skin applies; liked and
        // unliked states differ in both icon and colour.
        zanTxt.setTextColor(SkinCompatResources.getColor(context, color));
    }

    /**
     * Mirrors updateZanView for iscai but shows no count, only the icon and colour.
     */
    private void updateCaiView() {
        int resId = (bean.getIscai() == 0 ? R.mipmap.home_stamp : R.mipmap.home_stamp_selected);
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        caiTxt.setCompoundDrawables(drawable, null, null, null);
        int color = (bean.getIscai() == 0 ? R.color.text_color_black_content : R.color.title_bar_txt_color);
        caiTxt.setTextColor(SkinCompatResources.getColor(context, color));
    }

    private void updateCommentCount() {
        // Unlike the share counter, zero is shown as a formatted number rather than a label.
        String text = ScreenUtils.formatCount(bean.getVcommentcount()) + "";
        commentTxt.setText(text);
    }
}
