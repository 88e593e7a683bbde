/*
 * Shows one image-and-text post with its author, image carousel, counters and a paged comment
 * list, and lets the user follow, like, share and post comments or replies. onCreate reads the
 * intent extras and builds the comment adapter before it calls loadDetail. When loadDetail
 * succeeds it binds the post, sends the view statistics once, loads the first comment page and
 * reveals the content. Most methods share videoInfo, the comments list, the page counter,
 * firstCommentId and the load state of loadMoreWrapper. loadMoreWrapper must exist before
 * loadComments or onScrollChange runs, and the refreshCommentList call in onCreate ensures this.
 */
package com.jaltefen.yoco.activity.imgtextdetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.CommentPresenter;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.home.comment.inputdialog.InputDialog;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.banner.StringBannerLoader;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.viewmodule.adapter.CommentRecyclerViewAdapter;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.log.LogUtils;
import com.common.widgets.CenteredImageSpan;
import com.common.widgets.loadmore.LoadMoreWrapper;
import com.common.widgets.toast.ToastManager;
import com.keyboard.common.EmoticonsHelper;
import com.keyboard.widget.EmoticonsEditText;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字图集详情页
 */
public class ImageTextDetailActivity extends BaseUIActivity {

    @BindView(R.id.title_left_btn)
    Button titleLeftBtn;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_name_txt)
    TextView titleNameTxt;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.error_title_layout)
    RelativeLayout errorTitleLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.follow_btn)
    NumTextView followBtn;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodataLayout;
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.right_layout)
    RelativeLayout rightLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.content_txt)
    TextView contentTxt;
    @BindView(R.id.comment_txt)
    NumTextView commentTxt;
    @BindView(R.id.comment_total_txt)
    TextView commentTotalTxt;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;

    @BindView(R.id.comment_list_view)
    RecyclerView commentListView;
    @BindView(R.id.comment_list_layout)
    RelativeLayout commentListLayout;
    @BindView(R.id.btn_emoticon)
    ImageView btnEmoticon;
    @BindView(R.id.comment_edt)
    EmoticonsEditText commentEdt;
    @BindView(R.id.commit_comment_btn)
    Button commitCommentBtn;
    @BindView(R.id.imagetext_info_layout)
    LinearLayout imagetextInfoLayout;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Stays null until loadDetail parses a response, so the click handlers and bind methods that
     * read it only work once the detail has loaded.
     */
    private VideoInfoBean videoInfo;
    private FollowPresenter followPresenter;
    private SharePopupWindow sharePopupWindow;
    private ZanPresenter zanPresenter;
    /**
     * Post id from the VID extra, sent again by the reload button.
     */
    private String vid = "";
    /**
     * True while a comment request is in flight; both submit paths check it, so a second tap
     * cannot post the same text twice.
     */
    private boolean committing = false;
    private CommentPresenter commentPresenter;
    /**
     * Page size sent as the comment limit; a page shorter than this is treated as the last one.
     */
    private final int pageSize = 20;
    private final int childPageSize = 10;
    /**
     * Next comment page to request, starting at 1. It advances only when a page returns at least
     * one comment, so page == 1 in a callback means nothing has been shown yet.
     */
    private int page = 1;
    /**
     * Sent with every comment page request. It is filled from the first comment this screen posts,
     * and only if still empty.
     */
    private String firstCommentId = "";
    private List<GetCommentListResBean.DataBean> comments = new ArrayList<>();
    /**
     * Index into comments of the comment being replied to, or -1 for a new top-level comment;
     * postComment uses it to choose how to parse and where to insert the result.
     */
    private int replyPosition = -1;
    /**
     * Comment id sent as the reply target; 0 is sent for a top-level comment and restored after
     * each successful post.
     */
    private int replyCommentId = 0;
    private InputDialog inputDialog;
    /**
     * Current input hint. The text watcher treats input equal to it as empty, and the input dialog
     * may replace it.
     */
    private String hint = "";
    private CommentRecyclerViewAdapter commentAdapter;
    private boolean loadingComments = false;
    LoadMoreWrapper loadMoreWrapper;
    /**
     * One-shot request from the isShowCommnet extra to scroll to the comments after the next
     * successful comment load; postComment also sets it after prepending a comment.
     */
    private boolean isShowComment;
    /**
     * Comment id from the COMMENT_ID extra; loadDetail copies it into videoInfo so loadComments
     * can send it as topcommentid.
     */
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textimage_detail);
        ButterKnife.bind(this);

        // Adjust-nothing keeps the collapsing layout from being resized when the keyboard opens;
        // text entry happens in InputDialog.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        MyApplication.getInstance().addActivity(this);

        this.activity = this;
        // 初始化presenter
        this.followPresenter = new FollowPresenter(this.activity);
        this.zanPresenter = new ZanPresenter(this.activity);
        this.commentPresenter = new CommentPresenter(this.activity);

        this.initViews();

        // Default values cover missing keys, but getExtras() is called directly, so the activity
        // is expected to be started with an extras bundle.
        this.vid = this.getIntent().getExtras().getString("VID", "");
        commentId = this.getIntent().getExtras().getString("COMMENT_ID", "");
        toDetail = this.getIntent().getExtras().getBoolean("isToDetail", true);
        isShowComment = this.getIntent().getExtras().getBoolean("isShowCommnet", false);
        if (isShowComment) {
            // Collapses the header at once so the comment area is nearer the top before
            // scrollToComment runs.
            appbarLayout.setExpanded(false);
        }
        // Called before loadDetail while videoInfo is still null: it creates the adapter and
        // loadMoreWrapper, which loadComments and onScrollChange use without null checks.
        this.refreshCommentList();

        this.loadDetail(vid);
    }

    private void scrollToComment() {
        // Clears the flag first so later successful page loads do not scroll again.
        if (isShowComment) {
            isShowComment = false;
            //滑动到评论区
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    int[] pLocation = new int[2];
                    commentTotalTxt.getLocationInWindow(location);
                    nestedScrollView.getLocationInWindow(pLocation);
                    // Distance is the window-y offset of the comment header from the scroll view's
                    // top. For example, a header at y 1400 and a scroll view at y 200 give a 1200
                    // px scroll.
                    int distance = location[1] - pLocation[1];
                    nestedScrollView.fling(distance);
                    nestedScrollView.smoothScrollBy(0, distance);
                }
            });
        }

    }

    private boolean toDetail;

    /**
     * Starts the next page only when the scroll view is at its very bottom. For example, with a
     * 3000 px child and a 1800 px viewport, scrollY must equal 1200. States 1 and 4 block the
     * request, so a scroll cannot start a second load or request past the end.
     */
    void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int state = loadMoreWrapper.getLoadState();
        if (state != 1 && state != 4
                && scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
            // The state is set before the request so that further scroll events during the load
            // see state 1 and do nothing.
            loadMoreWrapper.setLoadState(1);
            loadComments();
        }
    }

    private void initViews() {
        // The status bar height is added as a top margin to both title bars so they sit below the
        // status bar instead of under it.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        ((RelativeLayout.LayoutParams) errorTitleLayout.getLayoutParams()).topMargin = statusBarHeight;
        errorTitleLayout.requestLayout();

        FrameLayout.LayoutParams toolbarParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.topMargin = statusBarHeight;
        toolbar.setLayoutParams(toolbarParams);


        EmoticonsHelper.initEmoticonsEditText(commentEdt);

        // 滑动到底部时加载更多评论（1：加载中，4：已全部加载）
        nestedScrollView.setOnScrollChangeListener(ImageTextDetailScrollListener.create(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        // The list is not auto-measured and does not scroll on its own; it is laid out inside the
        // NestedScrollView, which does the scrolling and drives paging.
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentListView.setLayoutManager(layoutManager);
        commentListView.setHasFixedSize(false);
        commentListView.setNestedScrollingEnabled(false);
        commentListView.setFocusable(false);

        commentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                // The send button looks disabled when the trimmed input is empty or is just the
                // hint text copied back from the dialog; only its look changes, and the click
                // handler repeats the empty check.
                if (TextUtils.isEmpty(input) || input.equals(hint)) {
                    commitCommentBtn.setBackgroundResource(R.drawable.btn_bg_radius_12_disenable);
                    commitCommentBtn.setTextColor( ContextCompat.getColor(activity, R.color.black4D));
                } else {
                    commitCommentBtn.setBackgroundResource(R.drawable.btn_bg_radius_12);
                    commitCommentBtn.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_title));
                }
            }
        });
    }


    @OnClick({R.id.title_back_img, R.id.reload_btn, R.id.title_left_img, R.id.title_right_img, R.id.follow_btn,
            R.id.zan_txt, R.id.share_txt,R.id.comment_txt, R.id.btn_emoticon, R.id.commit_comment_btn, R.id.user_name_txt, R.id.user_icon_img,
             R.id.comment_edt, R.id.button_layout, R.id.game_name_txt})
    public void onViewClicked(View view) {
        // Handles the title bar, the reload button, the author views, the counters and the comment
        // input area.
        switch (view.getId()) {
            case R.id.title_back_img:
            case R.id.title_left_img:
                this.finish();
                break;
            case R.id.title_right_img:
                this.share();
                break;
            case R.id.reload_btn:
                this.loadDetail(vid);
                break;
            case R.id.button_layout:
            case R.id.comment_edt:
                // The input bar, comment counter and emoticon button each open InputDialog for the
                // current replyPosition, but only if checkSpeakStatus allows it; the emoticon
                // button opens it in emoticon mode.
                if (checkSpeakStatus()) {
                    showInputDialog(false, replyPosition);
                }
                break;
            case R.id.user_icon_img:
            case R.id.user_name_txt:
                Bundle bundle = new Bundle();
                String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                // SELF is true only when a uid is stored and matches the post author's uid; an
                // empty stored uid counts as not self.
                boolean self = TextUtils.isEmpty(uid) ? false : uid.equals("" + videoInfo.getUid());
                bundle.putString("UID", "" + videoInfo.getUid());
                bundle.putBoolean("SELF", self);
                ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);

                // Guarded by the statistics flag in videoInfo, so this sends nothing when
                // loadDetail has already reported the view.
                sendPlayStatistics();
                break;
            case R.id.game_name_txt:
                // When isToDetail is false, the game tag closes this screen instead of opening the
                // community page.
                if (toDetail) {
                    Bundle b = new Bundle();
                    b.putInt("game_id", videoInfo.getGameid());
                    ActivityNavigator.getInstance().startActivity(activity, CommunityDetailActivity.class,b);
                } else {
                    finish();
                }
                break;
            case R.id.follow_btn:
                if (isLoggedIn()) {
                    this.toggleFollow(this.videoInfo);
                }
                break;
            case R.id.zan_txt:
                this.toggleZan(videoInfo);
                break;
            case R.id.share_txt:
                this.share();
                break;
            case R.id.comment_txt:
                if (checkSpeakStatus()) {
                    showInputDialog(false, replyPosition);
                }
                break;
            case R.id.btn_emoticon:
                if (checkSpeakStatus()) {
                    showInputDialog(true, replyPosition);
                }
                break;
            case R.id.commit_comment_btn:
                // Needs no request in flight, non-empty trimmed text and a logged-in user, in that
                // order.
                if (!committing) {
                    if (!TextUtils.isEmpty(getInputText())) {
                        if (isLoggedIn()) {
                            // submitComment posts the comment once the text is non-empty.
                            submitComment();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies videoInfo into the views and registers counter listeners keyed by post or author id.
     * Each listener updates the matching videoInfo field and then re-renders from it, so videoInfo
     * remains the single source for the counters.
     */
    private void bindData() {
        ImageLoader2.getInstance().loadImage(activity, userIconImg, videoInfo.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        uperImg.setVisibility(videoInfo.getIsuper() == 1 ? View.VISIBLE : View.GONE);
        userNameTxt.setText(videoInfo.getUsername() + "");

        String publishTime = DateUtils.formatRelativeTime(videoInfo.getVuploadtime());
        this.timeTxt.setText(publishTime);
        if (videoInfo.getIsbest() == 1) { // 精华
            // For featured posts the icon span covers the first of two leading spaces, and the
            // second space separates the icon from the title. The icon is drawn at 72 by 40 px.
            SpannableStringBuilder ssb = new SpannableStringBuilder("  " + videoInfo.getVtitle());
            Drawable icon = activity.getResources().getDrawable(R.mipmap.post_icon_essence);
            icon.setBounds(0, 0, 72, 40);
            CenteredImageSpan itemIconSpan = new CenteredImageSpan(icon);
            ssb.setSpan(itemIconSpan, 0, 1, 1);
            titleTxt.setText(ssb);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(videoInfo.getVtitle() + "");
            titleTxt.setText(ssb);
        }
        contentTxt.setText(videoInfo.getCont() + "");
        refreshCommentCount();
        commentTxt.setCommentListener(videoInfo.getVid() + "", new NumTextView.OnCommentListener() {
            @Override
            public void onComment() {
                // Only the counter next to the comment icon is refreshed here; commentTotalTxt
                // keeps its text until the next bind or post.
                videoInfo.setVcommentcount(videoInfo.getVcommentcount() + 1);
                refreshCommentCount();
            }
        });
        commentTotalTxt.setText("全部评论 " + ScreenUtils.formatCount(videoInfo.getVcommentcount()));

        gameNameTxt.setText("# " + videoInfo.getGamename());

        refreshShareCount();
        shareTxt.setShareListener(videoInfo.getVid() + "", new NumTextView.OnShareListener() {
            @Override
            public void onShare() {
                videoInfo.setVsharecount(videoInfo.getVsharecount() + 1);
                refreshShareCount();
            }
        });

        this.refreshFollowButton();
        this.followBtn.setFollowUserListener(videoInfo.getUid() + "", new NumTextView.OnFollowUserCountListener() {
            @Override
            public void onCountChanged(int followed) {
                videoInfo.setIsfollow(followed);
                refreshFollowButton();
            }
        });


        refreshZanButton();
        zanTxt.setZanListener(videoInfo.getVid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int zaned) {
                videoInfo.setIszan(zaned);
                // Adjusts the count by one in the direction of the new state. For example, 10
                // likes with zaned 1 become 11, and with zaned 0 become 9.
                int zancount = zaned == 1 ? videoInfo.getVzancount() + 1 : videoInfo.getVzancount() - 1;
                videoInfo.setVzancount(zancount);
                refreshZanButton();
            }
        });

        // Despite its name, scale holds the screen width; the carousel height is 0.56 of it. For
        // example, a 1080 px wide screen gives (int) 604.8 = 604 px.
        float scale = ScreenUtils.getScreenWidth(this);
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) videoLayout.getLayoutParams();
        layoutParams.height = (int) (scale * 0.56f);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoLayout.setLayoutParams(layoutParams);
        // With no images the whole header frame is hidden, and the banner is neither configured
        // nor started.
        if (videoInfo.getImages() != null && videoInfo.getImages().size() > 0) {
            videoLayout.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            banner.setImages(videoInfo.getImages());
            banner.setImageLoader(new StringBannerLoader());
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(activity, ImageBrowseActivity.class);
                    intent.putStringArrayListExtra("PHOTO_PATH", videoInfo.getImages());
                    intent.putExtra("index", position);
                    // The shared-element transition named SharedImage is used only from API 22 up;
                    // older devices open the browser without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ImageTextDetailActivity.this,
                                banner,
                                "SharedImage");
                        startActivity(intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            });
            banner.start();
        } else {
            videoLayout.setVisibility(View.GONE);
        }

    }

    private void refreshShareCount() {
        // Zero or fewer shares shows the share label instead of a number.
        if (videoInfo.getVsharecount() > 0) {
            String count = ScreenUtils.formatCount(videoInfo.getVsharecount());
            shareTxt.setText(count + "");
        } else {
            shareTxt.setText("分享");
        }
    }

    private void refreshFollowButton() {
        // All four properties depend only on whether isfollow is 0. At 0 the button shows the
        // follow label on the rounded background; any other value hides it.
        int textColor = videoInfo.getIsfollow() == 0 ? R.color.text_color_black_title : R.color.text_color_black_content;
        Drawable background = videoInfo.getIsfollow() == 0 ? ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12) : null;
        String textContent = videoInfo.getIsfollow() == 0 ? "关注" : "已关注";
        int visibility = videoInfo.getIsfollow() == 0 ? View.VISIBLE : View.GONE;
        this.followBtn.setTextColor(ContextCompat.getColor(activity, textColor));
        this.followBtn.setBackground(background);
        this.followBtn.setText(textContent);
        this.followBtn.setVisibility(visibility);
    }

    private void refreshZanButton() {
        // The icon bounds are set to the drawable's minimum size because setCompoundDrawables
        // draws nothing unless bounds are set.
        int zaniconres = videoInfo.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked;
        Drawable drawable = activity.getResources().getDrawable(zaniconres);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(drawable, null, null, null);
        zanTxt.setText(ScreenUtils.formatCount(videoInfo.getVzancount()) + "");
    }

    private void refreshCommentCount() {
        String countStr = ScreenUtils.formatCount(videoInfo.getVcommentcount());
        commentTxt.setText(countStr + "");
    }


    /**
     * Does nothing before the detail has loaded. Otherwise it fills the share template with the
     * post id for the first placeholder and type 2 for the second, trims the title and text, and
     * opens the share popup.
     */
    private void share() {
        if (this.videoInfo != null) {
            String url = "http://www.videoshare.example/share.html?id=*&type=@";
            String replace = url.replace("*", "" + videoInfo.getVid());
            replace = replace.replace("@", 2 + "");

            String title = videoInfo.getVtitle() + "";
            String content = videoInfo.getCont() + "";
            // Titles over 30 characters are cut to their first 29, and text over 40 to its first
            // 39. For example, a 35-character title keeps characters 0 to 28.
            if (!TextUtils.isEmpty(title) && title.length() > 30) {
                title = title.substring(0, 29);
            }

            if (!TextUtils.isEmpty(content) && content.length() > 40) {
                content = content.substring(0, 39);
            }

            sharePopupWindow = new SharePopupWindow(activity, rootView, replace, videoInfo.getVimg() + "", title + "", content + "",
                    "2", videoInfo.getVid() + "", videoInfo.getIscollect(), false, new SharePopupWindow.ShareCallback() {
                @Override
                public void onReport() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 2);
                    bundle.putString("VID", videoInfo.getVid() + "");
                    ActivityNavigator.getInstance().startActivity(activity, ReportActivity.class, bundle);
                }

                @Override
                public void onCollectionChanged(int collection) {
                    // Saves the new collection state so the next popup opens with it.
                    videoInfo.setIscollect(collection);
                }
            });
            sharePopupWindow.show();

        }

    }

    /**
     * 加载视频信息
     *
     * @param vid
     */
    private void loadDetail(String vid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If building the JSON fails, a toast is shown but the request still goes out with
            // whatever fields were set.
            jsonObject.put("vid", vid + "");
            jsonObject.put("type", 2 + "");
        } catch (JSONException e) {
            showToast("参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(this, "getTextImgDetail", "getTextImgDetail", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean msg) {
                // A null parse result is shown as a load error, just like a failed request.
                videoInfo = JSON.parseObject(msg.getData().getBusinessdata(), VideoInfoBean.class);
                if (videoInfo != null) {
                    // Must be set before loadComments, which reads it from videoInfo to pin that
                    // comment.
                    videoInfo.setCommentId(commentId);
                    // bindData runs before loadComments because both read videoInfo, and the
                    // statistics must be sent once the bean exists.
                    bindData();
                    sendPlayStatistics();
                    loadComments();
                    showContent();
                } else {
                    showLoadErrorMsg("");
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                showLoadErrorMsg(msg);
            }

            @Override
            public void onRequestFailed() {
                showLoadErrorMsg("");
            }
        });
    }

    private void toggleFollow(VideoInfoBean videoInfoBean) {
        int status = videoInfoBean.getIsfollow();
        int toUid = videoInfoBean.getUid();
        // Status 1 or 2 means the author is followed in some form, so the target is unfollow (0);
        // any other value targets follow (1). Local state changes only after the server accepts.
        final int targetStatus = status == 1 || status == 2 ? 0 : 1;
        followPresenter.follow(toUid + "", targetStatus, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean response) {
                videoInfo.setIsfollow(targetStatus);
                refreshFollowButton();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    private void toggleZan(VideoInfoBean videoInfoBean) {
        int status = videoInfoBean.getIszan();
        // Any non-zero like state is treated as liked and toggles to 0. This callback changes no
        // local state; it only shows errors as toasts.
        final int targetStatus = status == 0 ? 1 : 0;
        zanPresenter.zan(videoInfoBean.getVid() + "", targetStatus, new ZanPresenter.Callback() {
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                showToast("网络异常");
            }
        });
    }

    private void sendPlayStatistics() {
        // The statistics flag lives on the bean, so a view is reported at most once per loaded
        // videoInfo even though both loadDetail and the author tap call this.
        if (!videoInfo.isStatistics()) {
            videoInfo.setStatistics(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("vid", videoInfo.getVid() + "");
                // City and uid come from stored user preferences; uid is sent only when one is
                // stored, so anonymous views leave it out.
                jsonObject.put("city", PreferencesHelper.getUserPreferences(activity).getString("user_city", ""));
                jsonObject.put("gameid", videoInfo.getGameid() + "");
                // The screen field is the numeric orientation constant of the current
                // configuration, sent as a string.
                jsonObject.put("screen", getResources().getConfiguration().orientation + "");
                jsonObject.put("tag", videoInfo.getVtag() + "");
                jsonObject.put("vtitle", videoInfo.getVtitle() + "");
                String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                if (!TextUtils.isEmpty(uid)) {
                    jsonObject.put("uid", uid + "");
                }
                jsonObject.put("type", 2 + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestManager.getInstance().postSilently(this.activity, "videoPlayStatistics", jsonObject);
        }
    }

    @Override
    public void showContent() {
        coordinatorLayout.setVisibility(View.VISIBLE);
        nodataLayout.setVisibility(View.GONE);
        // defaultPage is inherited from BaseUIActivity and is toggled together with the local
        // error views.
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载错误提示
     *
     * @param msg
     */
    @Override
    public void showLoadErrorMsg(String msg) {
        coordinatorLayout.setVisibility(View.GONE);
        nodataLayout.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        // An empty message leaves the previous error text in place instead of clearing it.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText(msg + "");
        }
    }

    /**
     * 加载评论列表
     */
    final void loadComments() {
        // Requests the page held in page, 20 top-level comments at a time with up to 2 replies
        // each. The optional topcommentid asks for that comment to be pinned.
        this.loadingComments = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid", videoInfo.getVid() + "");
            jsonObject.put("page", page);
            jsonObject.put("limit", pageSize);
            jsonObject.put("childlimit", 2);
            jsonObject.put("firstcommentid", firstCommentId);
            if (!TextUtils.isEmpty(videoInfo.getCommentId())) {
                jsonObject.put("topcommentid", videoInfo.getCommentId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.loadingComments = false;
            return;
        }
        RequestManager.getInstance().post(this.activity, "getCommentList", "getCommentList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean msg) {
                // State 2 is set first; the branches below raise it to 4 when this page is the
                // last one.
                loadMoreWrapper.setLoadState(2);
                List<GetCommentListResBean.DataBean> pagelist = JSON.parseArray(msg.getData().getBusinessdata(), GetCommentListResBean.DataBean.class);
                if (pagelist != null) {
                    if (pagelist.size() > 0) {
                        // page only advances when rows came back. For example, a full page of 20
                        // moves page from 1 to 2 and allows more loading, while 7 rows also
                        // advance page but set state 4.
                        page++;
                        comments.addAll(pagelist);                  // 添加评论
                        if (pagelist.size() < pageSize) {
                            loadMoreWrapper.setLoadState(4);
                        }
                        refreshCommentList();
                        showCommentList();
                    } else {
                        loadMoreWrapper.setLoadState(4);
                        // An empty or unparseable result counts as the end of the list. The
                        // no-data panel appears only when nothing has been loaded before, so an
                        // empty later page keeps the existing rows visible.
                        if (page == 1) {
                            showNoData("暂无数据");
                        }
                    }
                } else {
                    loadMoreWrapper.setLoadState(4);
                    if (page == 1) {
                        showNoData("暂无数据");
                    }
                }

                loadingComments = false;

                // Runs only on a successful load, so an isShowComment request waits until comments
                // are actually shown.
                scrollToComment();
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                // Any failure sets state 4, so scrolling will not retry. On the first page the
                // failure is shown as no data; on later pages it is shown as a toast.
                loadMoreWrapper.setLoadState(4);
                if (page == 1) {
                    showNoData("暂无数据");
                } else {
                    showToast("加载失败");
                }
                loadingComments = false;
            }

            @Override
            public void onRequestFailed() {
                loadMoreWrapper.setLoadState(4);
                if (page == 1) {
                    showNoData("暂无数据");
                } else {
                    showToast("加载失败");
                }
                loadingComments = false;
            }
        });
    }

    /**
     * 提交评论
     *
     * @param comment
     */
    private void postComment(String comment) {
        // Set before the request and cleared in every callback, so the submit guards stay closed
        // only while the request is pending.
        committing = true;
        commentPresenter.comment(videoInfo.getVid() + "", replyCommentId + "", comment, "", 0, new ArrayList<>(), new ArrayList<>(), new CommentPresenter.CommentCallback() {
            @Override
            public void onSuccess(ResponseBean response) {
                String count = ScreenUtils.formatCount(videoInfo.getVcommentcount());
                commentTotalTxt.setText("评论" + " " + count + "");
                showCommentList();
                // replyPosition -1 means a top-level comment: the response is parsed as a full
                // comment and inserted at the head of the list. Otherwise it is parsed as a reply
                // and added to the comment at replyPosition.
                if (replyPosition == -1) {
                    GetCommentListResBean.DataBean dataBean = JSON.parseObject(response.getData().getBusinessdata(), GetCommentListResBean.DataBean.class);
                    if (TextUtils.isEmpty(firstCommentId)) {
                        firstCommentId = dataBean.getCommentid() + "";
                    }
                    comments.add(0, dataBean);  // 在头部添加评论
                    refreshCommentList();
                    commentListView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Sets the one-shot flag again so the view scrolls to the comment
                            // header after the new row is laid out.
                            isShowComment = true;
                            scrollToComment();
                        }
                    });

                } else {
                    GetCommentListResBean.DataBean.ChilddataBean child = JSON.parseObject(response.getData().getBusinessdata(), GetCommentListResBean.DataBean.ChilddataBean.class);
                    if (TextUtils.isEmpty(firstCommentId)) {
                        firstCommentId = child.getCommentid() + "";
                    }

                    // A reply is appended to the existing reply list. When that list is null or
                    // empty, a new one-element list is set, so the reply never goes into a null
                    // list.
                    if (comments.get(replyPosition).getChilddata() != null && comments.get(replyPosition).getChilddata().size() > 0) {
                        comments.get(replyPosition).getChilddata().add(child);
                    } else {
                        List<GetCommentListResBean.DataBean.ChilddataBean> childs = new ArrayList<>();
                        childs.add(child);
                        comments.get(replyPosition).setChilddata(childs);
                    }
                    refreshCommentList();
                }

                // 重置回复
                replyCommentId = 0;
                replyPosition = -1;
                // The input is cleared and the default hint restored, so the next post starts as a
                // top-level comment.
                hint = "说点什么吧";
                commentEdt.setText("");
                commentEdt.setHint(hint);
                committing = false;
            }

            @Override
            public void onError(int code, String msg) {
                committing = false;
                ToastManager.getInstance().show(activity, msg);
            }

            @Override
            public void onFailure() {
                committing = false;
                ToastManager.getInstance().show(activity, "提交失败");
            }
        });
    }

    /**
     * @param status      1为点赞，0为取消点赞
     * @param commentId   评论id
     * @param position    评论位置（父）
     * @param childPosition 评论位置（子）
     */
    public void zanComment(final boolean isChild, final int commentId, final int status, final int position, final int childPosition) {

        // Builds the like request for one comment; status is the requested new state, 1 to like
        // and 0 to unlike.
        JSONObject object = new JSONObject();
        try {
            object.put("commentid", commentId);
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "zanComment", "zanComment", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean msg) {
                // position indexes the adapter's top-level comments, and childPosition indexes
                // that comment's reply list when isChild is true. Both must still be valid when
                // the response arrives.
                GetCommentListResBean.DataBean dataBean = commentAdapter.getComments().get(position);
                if (isChild) {
                    GetCommentListResBean.DataBean.ChilddataBean child = dataBean.getChilddata().get(childPosition);
                    child.setIscommentzan(status);
                    // The count moves by one towards the new status. For example, 3 likes with
                    // status 1 become 4, and with status 0 become 2.
                    child.setCommentzancount(status == 1 ? child.getCommentzancount() + 1 : child.getCommentzancount() - 1);
                } else {
                    dataBean.setIscommentzan(status);
                    dataBean.setCommentzancount(status == 1 ? dataBean.getCommentzancount() + 1 : dataBean.getCommentzancount() - 1);
                }
                // The wrapper is notified rather than the inner adapter because the RecyclerView
                // is bound to the wrapper.
                loadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                ToastManager.getInstance().show(activity, msg + "");
                LogUtils.error("点赞数据错误：" + msg);
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(activity, "点赞失败");
                LogUtils.error("点赞失败");
            }
        });
    }

    /**
     * 刷新评论列表
     */
    private void refreshCommentList() {
        // The first call creates the adapter and the load-more wrapper around it and attaches the
        // wrapper. Later calls hand the current videoInfo and comments list to the existing
        // adapter and redraw through the wrapper.
        if (commentAdapter == null) {
            commentAdapter = new CommentRecyclerViewAdapter(activity, videoInfo, comments, new CommentRecyclerViewAdapter.OnCommentActionListener() {

                @Override
                public void onAvatarClick(int uid) {
                    openUserPage(uid);
                }

                @Override
                public void onZanClick(boolean isChild, int childCommentId, int status, int position, int childPosition) {
                    if (isLoggedIn()) {
                        zanComment(isChild, childCommentId, status, position, childPosition);
                    }
                }

                @Override
                public void onReplyClick(int position, GetCommentListResBean.DataBean commentBean) {
                }
            });

            loadMoreWrapper = new LoadMoreWrapper(commentAdapter, ContextCompat.getColor(activity, R.color.text_color_black_title));
            commentListView.setAdapter(loadMoreWrapper);

        } else {
            commentAdapter.setVideoInfo(videoInfo);
            commentAdapter.setComments(comments);
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 获取输入内容
     *
     * @return
     */
    private String getInputText() {
        // Trimmed, so whitespace-only input counts as empty for both submit paths.
        String text = commentEdt.getText().toString().trim();
        return text;
    }


    public void submitComment() {
        // The text is read again at submit time, so text changed by the dialog is what gets
        // posted.
        final String comment = getInputText();
        if (!TextUtils.isEmpty(comment)) {
            postComment(comment);

        }
    }

    public void showInputDialog(boolean emoney, int position) {
        // The reply target is stored before the dialog opens, so postComment later sees the
        // position the dialog was opened for.
        replyPosition = position;
        inputDialog = new InputDialog();
        inputDialog.showInput(getSupportFragmentManager(), 1, emoney, hint, commentEdt.getText().toString(), new InputDialog.DismissListener() {
            @Override
            public void onInputDismissed(int target, String inputContent, String hint1, boolean isSend) {
                // The dialog's text and hint are always copied back to the inline input, even when
                // the user did not send. A send then follows the same checks as the send button.
                hint = hint1;
                commentEdt.setText(inputContent);
                if (isSend) {
                    if (!committing) {
                        if (isLoggedIn()) {
                            submitComment();
                        }
                    }
                }
            }

            @Override
            public void onImageRequest(int target) {

            }

        });
    }

    public void showCommentList() {
        commentListLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    public void showNoData(String tip) {
        commentListLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        // A null or empty tip falls back to the default no-data text.
        tip = TextUtils.isEmpty(tip) ? "暂无数据" : tip;
        loadErrorTxt.setText(tip);
    }

    private void openUserPage(int uid) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", "" + uid);
        String _uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
        // The user page is opened as the viewer's own only when a uid is stored and matches the
        // tapped uid.
        boolean self = TextUtils.isEmpty(_uid) ? false : _uid.equals("" + uid);
        bundle.putBoolean("SELF", self);
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

}
