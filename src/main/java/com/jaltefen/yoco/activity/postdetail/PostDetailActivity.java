/*
 * Shows one post's detail screen: it asks the server for the post by id and binds the result into
 * header, content, image, question, comment and input views, switching between content, empty and
 * error states. onCreate reads the VID, COMMENT_ID and scrollState extras and calls loadDetail. On
 * success, bindVideoInfo fills the child views, a play statistic is posted, and commentView
 * fetches its first page. The activity acts as listener for its child views and popups, so comment
 * submission, reply popups, follow toggling, sharing and picked images all come back through it.
 * videoInfo is the shared post state; it stays null until a request succeeds, so click handlers
 * check it before use.
 */
package com.jaltefen.yoco.activity.postdetail;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.home.comment.SecondCommentPopupWindow;
import com.jaltefen.yoco.activity.main.home.question.QuestionPopupWindow;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.permissionreceiver.MyAudioReceiver;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.CommentView;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.viewmodule.InputKeyboardView;
import com.jaltefen.yoco.viewmodule.QuestionView;
import com.jaltefen.yoco.viewmodule.UserView;
import com.jaltefen.yoco.widgets.DynamicImageView;
import com.jaltefen.yoco.widgets.LoadingDialog;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.loadmore.LoadMoreWrapper;
import com.lwkandroid.imagepicker.data.ImageBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fields marked with BindView are filled by ButterKnife.bind in onCreate and must not be touched
 * before that call; the implemented interfaces let child views and popups call back into this
 * screen.
 */
public class PostDetailActivity extends BaseUIActivity implements SecondCommentPopupWindow.HostCallback, QuestionPopupWindow.CommentGate, CommentView.CommentViewListener, InputKeyboardView.InputKeyboardListener, QuestionView.QuestionListener, UserView.UserListener {
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    View nodataMsgLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_name_txt)
    TextView titleNameTxt;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.title_user_name_txt)
    TextView titleUserNameTxt;
    @BindView(R.id.title_follow_btn)
    NumTextView titleFollowBtn;
    @BindView(R.id.title_follow_layout)
    RelativeLayout titleFollowLayout;
    @BindView(R.id.title_center_layout)
    RelativeLayout titleCenterLayout;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.content_txt)
    TextView contentTxt;
    @BindView(R.id.dynamic_image_view)
    DynamicImageView dynamicImageView;
    @BindView(R.id.question_view)
    QuestionView questionView;
    @BindView(R.id.user_view)
    UserView userView;
    @BindView(R.id.comment_view)
    CommentView commentView;

    @BindView(R.id.input_keyboard_view)
    InputKeyboardView inputKeyboardView;

    /**
     * 视频作品信息
     */
    private VideoInfoBean videoInfo;
    /**
     * Kept so the reload button can repeat the same request; an empty string is sent if the extra
     * is absent.
     */
    private String videoId = "";

    /**
     * Scroll target for the next comment load: 1 scrolls to the question view, 2 to the comment
     * view, and 0 means no scroll; it is reset to 0 after one use.
     */
    private int scrollState;
    /**
     * Copied into videoInfo before binding, so the comment views receive it with the post object.
     */
    private String commentId;

    /**
     * Replaced with a new popup on every share click.
     */
    private SharePopupWindow sharePopup;
    private FollowPresenter followPresenter;

    /**
     * 回复列表弹窗
     */
    private SecondCommentPopupWindow secondCommentPopup;

    /**
     * 拍照存放路径
     */
    public static final String TAKE_PHOTO_DIR = com.jaltefen.yoco.othermodules.qiniu.Config.VIDEO_STORAGE_DIR + "takePhote/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        ButterKnife.bind(this);
        // The window neither resizes nor pans when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        MyApplication.getInstance().addActivity(this);
        this.activity = this;
        // Must follow the assignment of activity above, because the presenter is built from that
        // field.
        followPresenter = new FollowPresenter(activity);

        // Listeners are set before loadDetail starts, so no callback from a bound view is lost.
        questionView.setViewListener(this);
        userView.setViewListener(this);
        commentView.setViewListener(this);
        inputKeyboardView.setViewListener(this);

        bindScrollListener();

        // getExtras() is dereferenced directly, so this screen must be started with a Bundle of
        // extras.
        videoId = getIntent().getExtras().getString("VID", "");
        commentId = getIntent().getExtras().getString("COMMENT_ID", "");
        scrollState = getIntent().getExtras().getInt("scrollState", 0);
        loadDetail(videoId);
        //上报事件：进入评论界面
        EventTracker.onEvent(activity, "event_detail_comment_click");
    }

    @Override
    public void onCommentsLoaded() {
        // Does nothing unless a scroll target was set, either by the launching intent or by
        // scrollToComments.
        if (scrollState > 0) {
            // Positions on screen are only valid after layout, so the measurement is queued behind
            // it with post.
            nestedScrollView.post(new Runnable() {//获取视图宽高，必须在post中执行
                @Override
                public void run() {
                    int[] location1 = new int[2];
                    int[] location2 = new int[2];

                    if (scrollState == 1) {
                        questionView.getLocationOnScreen(location1);
                    } else if (scrollState == 2) {
                        commentView.getLocationOnScreen(location1);
                    }
                    nestedScrollView.getLocationOnScreen(location2);
                    // Distance from the top of the scroll view to the target; for example, a
                    // question view at screen y 900 and a scroll view at y 200 give a scroll of
                    // 700 pixels.
                    int scrollHeight = location1[1] - location2[1];
                    nestedScrollView.fling(scrollHeight);
                    nestedScrollView.smoothScrollBy(0, scrollHeight);
                    // Cleared so that later comment loads, such as the next page, do not scroll
                    // the screen again.
                    scrollState = 0;
                }
            });
        }
    }

    //滚动到评论区
    @Override
    public void scrollToComments() {
        // Reuses the same scroll path with the comment view as its target.
        scrollState = 2;
        onCommentsLoaded();
    }

    @Override
    public void onShareClick() {
        if (videoInfo != null) {
            // The * placeholder is replaced with the post id and the @ placeholder with the post
            // type.
            String shareUrl = "http://www.videoshare.example/share.html?id=*&type=@";

            shareUrl = shareUrl.replace("*", "" + videoInfo.getVid()).replace("@", "" + videoInfo.getType());
            String wxDes = videoInfo.getUsername() + "发布了一篇好文，快来围观！";
            String wxTitle = TextUtils.isEmpty(videoInfo.getVtitle()) ? getString(R.string.default_share_des) : videoInfo.getVtitle();
            // Texts longer than 30 characters are cut to their first 29; for example, a
            // 35-character description becomes 29 characters. Titles longer than 40 characters are
            // cut to 39.
            wxDes = !TextUtils.isEmpty(wxDes) && wxDes.length() > 30 ? wxDes.substring(0, 29) : wxDes;

            wxTitle = !TextUtils.isEmpty(wxTitle) && wxTitle.length() > 40 ? wxTitle.substring(0, 39) : wxTitle;

            sharePopup = new SharePopupWindow(activity, rootView, shareUrl, videoInfo.getVimg() + "",
                    wxDes + "", wxTitle + "",
                    "3", videoInfo.getVid() + "",
                    videoInfo.getIscollect(), false, new SharePopupWindow.ShareCallback() {
                @Override
                public void onReport() {
                    Bundle bd = new Bundle();
                    // The report screen is opened with TYPE 2 and the post id.
                    bd.putInt("TYPE", 2);
                    bd.putString("VID", videoInfo.getVid() + "");
                    ActivityNavigator.getInstance().startActivity(activity, ReportActivity.class, bd);
                }

                @Override
                public void onCollectionChanged(int collectionState) {
                    // Keeps the shared videoInfo in step with the popup so the input bar can
                    // redraw its collect state.
                    videoInfo.setIscollect(collectionState);
                    inputKeyboardView.updateCollectionView();
                }
            });
            sharePopup.show();
        }
    }

    /**
     * 关闭嵌套滚动，并监听滚动以加载更多评论、切换标题栏内容
     */
    private void bindScrollListener() {
        //关闭嵌套滚动
        nestedScrollView.setNestedScrollingEnabled(false);
        nestedScrollView.setOnScrollChangeListener(PostDetailScrollListener.create(this));
    }

    /**
     * Called for each scroll change. It loads the next comment page at the bottom and swaps the
     * title bar content depending on whether the user area is on screen.
     */
    void handleScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //滑到底部时加载下一页评论
        LoadMoreWrapper loadMoreWrapper = commentView.getLoadMoreWrapper();
        // Bottom is an exact match: with a 3000 px child and an 1800 px viewport, this fires only
        // when scrollY is 1200. Load state 1 is set before fetching, so repeated scroll events at
        // the bottom do not start a second fetch; state 4 also blocks it.
        if (loadMoreWrapper.getLoadState() != 1 && loadMoreWrapper.getLoadState() != 4
                && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            loadMoreWrapper.setLoadState(1);
            commentView.getCommentList();
        }
        //用户信息区滑出屏幕后，标题栏显示作者和关注按钮
        Rect rect = new Rect();
        // getLocalVisibleRect overwrites the rect and returns false once no part of userView is
        // visible, which is when the author name and follow button replace the title.
        userView.getHitRect(rect);
        if (userView.getLocalVisibleRect(rect)) {
            titleNameTxt.setVisibility(View.VISIBLE);
            titleFollowLayout.setVisibility(View.GONE);
        } else {
            titleNameTxt.setVisibility(View.GONE);
            titleFollowLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.reload_btn, R.id.title_right_img, R.id.header_layout, R.id.title_back_img, R.id.title_follow_btn, R.id.user_name_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                loadDetail(videoId);
                break;
            case R.id.header_layout://头像
            case R.id.user_name_txt://用户昵称
                if (videoInfo != null) {
                    Bundle bd = new Bundle();
                    String currentId = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                    // True only when a uid is stored and it equals the post author's uid as a
                    // string.
                    boolean isMe = !TextUtils.isEmpty(currentId) && currentId.equals(videoInfo.getUid() + "") ? true : false;
                    bd.putString("UID", videoInfo.getUid() + "");
                    bd.putBoolean("SELF", isMe);
                    ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bd);
                }
                break;
            case R.id.title_back_img:
                finish();
                break;
            case R.id.title_right_img:
                onShareClick();
                break;
            case R.id.title_follow_btn://关注或取消关注
                // Following needs both a logged-in user and a loaded post.
                if (isLoggedIn()) {
                    if (videoInfo != null) {
                        toggleFollow(videoInfo);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 111 marks images picked from the bottom input bar and 112 marks images picked from
            // the reply popup; empty or missing lists are ignored.
            if (requestCode == 111) {//底部输入框选择的图片
                List<ImageBean> imageBeans = data.getExtras().getParcelableArrayList("ImageBeans");
                if (imageBeans != null && imageBeans.size() > 0) {
                    inputKeyboardView.setImgList(imageBeans);
                }
            } else if (requestCode == 112) {//二级回复弹窗选择的图片
                List<ImageBean> imageBeans = data.getExtras().getParcelableArrayList("ImageBeans");
                if (imageBeans != null && imageBeans.size() > 0) {
                    // Uses the popup most recently created in onChildAdded.
                    secondCommentPopup.onImagesPicked(imageBeans);
                }
            }
        }
    }

    //点击一级评论弹出二级回复列表弹窗
    @Override
    public void onChildAdded(int commentStatus, GetCommentListResBean.DataBean bean) {
        //关面板
        LoadingDialog.getInstance().dismiss();
        // A fresh popup is created for each click and replaces the field, so request 112 results
        // go to the latest one.
        secondCommentPopup = new SecondCommentPopupWindow(this, commentStatus, videoInfo, rootView, bean, this);
        secondCommentPopup.show();
    }

    /**
     * Requires a non-null videoInfo and is called only after a successful load.
     */
    private void bindVideoInfo() {
        //加载头像视图的内容
        headerView.setHeaderUrl(videoInfo.getHeadimage() + "", videoInfo.getSex(), videoInfo.getIsuper(), 2);
        titleUserNameTxt.setText(videoInfo.getUsername() + "");

        updateFollowButton();
        // A change in the follow count is written back into videoInfo and the button is redrawn
        // from it.
        titleFollowBtn.setFollowUserListener(videoInfo.getUid() + "", new NumTextView.OnFollowUserCountListener() {
            @Override
            public void onCountChanged(int count) {
                videoInfo.setIsfollow(count);
                updateFollowButton();
            }
        });

        //内容区
        userView.setValues(videoInfo);
        //悬浮区
        inputKeyboardView.setValues(videoInfo);
        //评论区
        commentView.setVideoItem(videoInfo);
        // Gives the comment view a reference to the shared input bar.
        commentView.setInputKeyboardView(inputKeyboardView);

        //内容布局
        if (!TextUtils.isEmpty(videoInfo.getCont())) {
            contentTxt.setVisibility(View.VISIBLE);
            EmojiHelper.setEmojiText(contentTxt, videoInfo.getCont() + "");
        } else {
            contentTxt.setVisibility(View.GONE);
        }
        //图片
        dynamicImageView.setImages(videoInfo.getImages(), videoInfo.getImagessize());
        dynamicImageView.setOnItemClickListener(new DynamicImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                Intent intent = new Intent(activity, ImageBrowseActivity.class);
                intent.putStringArrayListExtra("PHOTO_PATH", videoInfo.getImages());
                intent.putExtra("index", index);
                // Uses a shared-element transition on API 22 and above; older versions start the
                // browser without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(PostDetailActivity.this, dynamicImageView, "SharedImage");
                    startActivity(intent, compat.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });

        //问答区
        questionView.setMaxCount(3);
        questionView.setQuestionList(videoInfo);
    }

    //更新标题栏关注按钮
    private void updateFollowButton() {
        // Only state 0 (not followed) shows the button, with white text, a rounded background and
        // 关注; any other value, for example 1, hides it.
        int textColor = videoInfo.getIsfollow() == 0 ? R.color.text_white : R.color.text_color_black_content;
        Drawable drawable = videoInfo.getIsfollow() == 0 ? ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12) : null;
        String text = videoInfo.getIsfollow() == 0 ? "关注" : "已关注";
        int visibility = videoInfo.getIsfollow() == 0 ? View.VISIBLE : View.GONE;

        titleFollowBtn.setTextColor(ContextCompat.getColor(activity, textColor));
        titleFollowBtn.setBackground(drawable);
        titleFollowBtn.setText(text);
        titleFollowBtn.setVisibility(visibility);
    }

    /**
     * Posts a worksDetail request with the post id and a question limit of 4. The callback chooses
     * the content, empty or error state.
     */
    private void loadDetail(String vid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid", vid + "");
            jsonObject.put("questionlimit", "4");

        } catch (JSONException e) {
            showToast("参数异常");
            e.printStackTrace();
        }
        RequestManager.getInstance().post(this, "worksDetail", "worksDetail", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean result) {
                // A body that parses to null shows the empty state instead of content.
                videoInfo = JSON.parseObject(result.getData().getBusinessdata(), VideoInfoBean.class);
                if (videoInfo != null) {
                    // Shows the content area and hides the progress and error layouts before the
                    // views are bound.
                    showProgress();
                    videoInfo.setCommentId(commentId);
                    bindVideoInfo();
                    reportPlayStatistics();
                    // Comments are fetched last, after videoInfo and the input view have been
                    // passed to commentView.
                    commentView.getCommentList();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage) {
                showLoadErrorMsg(errorMessage);
            }

            @Override
            public void onRequestFailed() {
                // An empty message leaves the error text that is already shown.
                showLoadErrorMsg("");
            }
        });
    }

    /**
     * 视频播放量上报
     */
    private void reportPlayStatistics() {
        // Guarded by a flag on the post object that is set before sending, so each loaded object
        // is reported at most once.
        if (!videoInfo.isStatistics()) {
            //播放量上报、播放上报一次后，标记为true
            videoInfo.setStatistics(true);
            JSONObject obj = new JSONObject();
            try {
                obj.put("vid", videoInfo.getVid() + "");
                obj.put("city", PreferencesHelper.getUserPreferences(activity).getString("user_city", ""));
                obj.put("gameid", videoInfo.getGameid() + "");
                // The orientation constant is sent as a decimal string.
                obj.put("screen", getResources().getConfiguration().orientation + "");
                obj.put("tag", videoInfo.getVtag() + "");
                obj.put("vtitle", videoInfo.getVtitle() + "");
                String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                // uid is added only when a user id is stored.
                if (!TextUtils.isEmpty(uid)) {
                    obj.put("uid", uid + "");
                }
                obj.put("type", "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent without a callback, so this screen does not react to the outcome.
            RequestManager.getInstance().postSilently(activity, "videoPlayStatistics", obj);
        }
    }

    @Override
    public void onCommentSubmitted(String text, String filePath, int recordTime, List<ImageBean> imageBeans) {
        // A comment is sent if it has text, a voice file with a positive record time, or at least
        // one image; imageBeans must not be null.
        if (!TextUtils.isEmpty(text) || (!TextUtils.isEmpty(filePath) && recordTime > 0) || imageBeans.size() > 0) {
            commentView.submitComment(text, filePath, recordTime, imageBeans);
        }
    }

    @Override
    public void openAllQuestions() {//更多问题
        if (videoInfo != null) {
            // A new popup is created on each open, with this activity passed as its comment gate.
            QuestionPopupWindow questionPopup = new QuestionPopupWindow(this, rootView, videoInfo, this);
            questionPopup.show();
        }
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onCommentAdded(int status, GetCommentListResBean.DataBean.ChilddataBean bean) {
        commentView.addChildComment(status, bean);
    }

    @Override
    public boolean isCommentAllowed() {
        // The speaking check lives in the base class; both popups and this screen ask through this
        // method.
        return checkSpeakStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so that MyAudioReceiver can handle the audio
        // permission outcome.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new MyAudioReceiver(this));
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is a shared instance, so it is dismissed before this activity is
        // destroyed.
        LoadingDialog.getInstance().dismiss();//释放加载弹窗显示的内存泄漏
        super.onDestroy();
    }

    /**
     * 关注、取消关注
     */
    private void toggleFollow(VideoInfoBean videoInfo) {
        final int followStatus = videoInfo.getIsfollow();
        int uid = videoInfo.getUid();
        // States 1 and 2 count as followed and send 0 to unfollow; any other state sends 1. For
        // example, state 2 sends 0.
        final int status = (followStatus == 1 || followStatus == 2) ? 0 : 1;
        followPresenter.follow(uid + "", status, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // Updates the activity's field, not the parameter of the same name, because the
                // button reads the field.
                PostDetailActivity.this.videoInfo.setIsfollow(status);
                updateFollowButton();
            }

            @Override
            public void onError(int errorCode, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    @Override
    public void showProgress() {
        nestedScrollView.setVisibility(View.VISIBLE);
        inputKeyboardView.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        // Unlike the error state, this shows the no-data message and keeps the error layout
        // hidden.
        nestedScrollView.setVisibility(View.GONE);
        inputKeyboardView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadErrorMsg(String msg) {
        nestedScrollView.setVisibility(View.GONE);
        inputKeyboardView.setVisibility(View.GONE);
        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
        // An empty message keeps the previous error text.
        if (!TextUtils.isEmpty(msg)) {
            loaderrorMsgTxt.setText(msg + "");
        }
    }
}
