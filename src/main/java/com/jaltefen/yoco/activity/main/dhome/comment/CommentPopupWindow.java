/*
 * Shows a bottom popup that lists a video's comments, loads them page by page from the
 * "getCommentList" request as the user scrolls, and posts new comments and replies. show()
 * inflates and binds the layout, sets up the list, opens the popup, and loads the first page.
 * Later pages arrive through onLoadMore. Each server callback first checks isShowing(), so a
 * response that arrives after dismiss() does not touch the views. Text is typed in an InputDialog
 * and copied back into commentEdt, and the submit tap is passed to CommentActionListener.
 * commitComment then posts the trimmed text and inserts the returned comment into the shared
 * comments list.
 */
package com.jaltefen.yoco.activity.main.dhome.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.CommentPresenter;
import com.jaltefen.yoco.activity.main.home.comment.inputdialog.InputDialog;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean.DataBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.viewmodule.adapter.CommentRecyclerViewAdapter;
import com.jaltefen.yoco.widgets.LoadingDialog;
import com.common.log.LogUtils;
import com.common.widgets.popup.CustomPopWindow;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.keyboard.widget.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the list's loading listener, so the XRecyclerView calls onLoadMore here when the user
 * scrolls to the end.
 */
public class CommentPopupWindow implements XRecyclerView.LoadingListener {
    @BindView(R.id.comment_total_txt)
    TextView commentTotalTxt;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.comment_list_view)
    XRecyclerView commentListView;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.comment_edt)
    EmoticonsEditText commentEdt;
    @BindView(R.id.commit_comment_btn)
    Button commitCommentBtn;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    private CustomPopWindow popupWindow;

    @BindView(R.id.data_page_layout)
    RelativeLayout dataPageLayout;
    Unbinder unbinder;
    /**
     * Page size sent as "limit". A response shorter than this marks the last page.
     */
    private final int pageSize = 20;
    private final int childPageSize = 10;
    /**
     * Next page number to request. It starts at 1 and is raised only when a page comes back
     * non-empty.
     */
    private int page = 1;
    private CommentRecyclerViewAdapter adapter;
    /**
     * The same list object is handed to the adapter on first use, and every later load or post
     * edits it in place.
     */
    private List<DataBean> comments = new ArrayList();
    /**
     * Sent as the parent id of each posted comment. It is reset to 0 after every successful post.
     */
    private int parentCommentId = 0;
    /**
     * Index in comments of the top-level comment being replied to. -1 means the next post is a new
     * top-level comment.
     */
    private int replyPosition = -1;
    /**
     * Filled from the first comment posted in this popup and sent as "firstcommentid" on every
     * later list request. It stays empty until a post succeeds.
     */
    private String firstCommentId = "";
    /**
     * True while a post is in flight. The submit button is ignored while it is set.
     */
    private boolean committing = false;
    private String inputHint = "";
    private FragmentActivity activity;
    private View anchorView;
    private VideoInfoBean videoInfo;
    private CommentActionListener callback;
    private CommentPresenter presenter;
    private InputDialog inputDialog;

    public CommentPopupWindow(FragmentActivity activity, View anchorView, VideoInfoBean videoInfo, CommentActionListener callback) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.videoInfo = videoInfo;
        this.callback = callback;
        this.presenter = new CommentPresenter(activity);
    }

    /**
     * 显示PopWindow
     */
    public void show() {
        // The popup takes 73.1% of the screen height, for example 1920 * 0.731 = 1403.52, cast to
        // 1403 px. If the screen height reads as 0, it falls back to 500 px.
        float height = ScreenUtils.getScreenHeight(activity);
        float popupHeight = height == 0.0F ? 500.0F : height * 0.731F;

        //加载popWindow的布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.popup_window_comment, null);
        // Binding must happen before initViews(), because the @BindView fields are null until
        // then.
        unbinder = ButterKnife.bind(this, dialogView);

        // Views are configured before the popup is built so that it opens fully set up.
        initViews();
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(activity)
                .setView(dialogView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) popupHeight)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setSoftInputMode(32)
                .setInputMethodMode(1)
                .create()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        // Loads only after the popup is showing, because loadComments' success handler drops
        // results when isShowing() is false.
        loadComments();
    }

    private void initViews() {
        com.keyboard.utils.EmoticonsUtils.initEmoticonsEditText(commentEdt);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentListView.setLayoutManager(linearLayoutManager);
        commentListView.setLoadingListener(this);
        commentListView.setLoadingMoreEnabled(true);
        // Only load-more paging is enabled. Pull-to-refresh is turned off, so onRefresh is not
        // triggered by a pull.
        commentListView.setPullRefreshEnabled(false);
        commentTotalTxt.setText("评论 " + videoInfo.getVcommentcount());

        commentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the text the same way getInputText() does, so whitespace-only input shows
                // the disabled button style.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    commitCommentBtn.setBackgroundResource(R.drawable.btn_bg_radius_12_disenable);
                    commitCommentBtn.setTextColor(ContextCompat.getColor(activity, R.color.black4D));
                } else {
                    commitCommentBtn.setBackgroundResource(R.drawable.btn_bg_radius_12);
                    commitCommentBtn.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_title));
                }
            }
        });

        // Keeps the popup's parent views from taking over touch gestures that start on the list.
        commentListView.setOnTouchListener(DisallowInterceptTouchListener.getInstance());
    }

    /**
     * 刷新评论列表
     */
    private void refreshAdapter() {
        // Switches from the empty-state layout back to the list before the data is updated.
        showList();
        // The adapter is created once, on the first non-empty load or the first post. After that,
        // only its data is replaced.
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(activity, videoInfo, comments, new CommentRecyclerViewAdapter.OnCommentActionListener() {
                @Override
                public void onZanClick(boolean isChild, int id, int status, int groupPosition, int childPosition) {
                    // Like taps are forwarded to the host listener with both positions. toggleZan
                    // expects these same positions.
                    callback.onZan(isChild, id, status, groupPosition, childPosition);
                }

                @Override
                public void onAvatarClick(int userId) {
                    openUserPage(userId);
                }


                @Override
                public void onReplyClick(int groupPosition, DataBean commentBean) {
                }
            });
            commentListView.setAdapter(adapter);
        } else {
            // The list is passed again because onRefresh swaps comments for a new list object, and
            // the adapter would otherwise keep the old one.
            adapter.setComments(comments);
        }
    }

    /**
     * 获取输入的评论
     */
    private String getInputText() {
        return commentEdt.getText().toString().trim();
    }

    /**
     * 提交评论
     */
    public void commitComment() {
        // Empty or whitespace-only input is dropped without a request.
        String commentMsg = getInputText();
        LogUtils.error("comment1:" + commentMsg);
        if (!TextUtils.isEmpty(commentMsg)) {
            sendComment(commentMsg);
        }
    }

    /**
     * 显示输入评论的对话框
     */
    public void showInputDialog(boolean needEmoji, int pos) {
        // Records the reply target, which sendComment later uses to choose between a top-level
        // comment and a reply.
        replyPosition = pos;
        inputDialog = new InputDialog();
        // Seeds the dialog with the current hint and the text already in commentEdt, so a draft
        // carries over between openings.
        inputDialog.showInput(activity.getSupportFragmentManager(), 1, needEmoji, inputHint, commentEdt.getText().toString(), new InputDialog.DismissListener() {

            @Override
            public void onInputDismissed(int result, String inputText, String hint, boolean isClickSend) {
                // On close, the dialog's hint and text are written back, so commentEdt always
                // mirrors the last text typed in the dialog.
                inputHint = hint;
                LogUtils.error("comment:" + inputText);
                commentEdt.setText(inputText);

                // A send tap does not post anything directly. It asks the host listener to submit.
                if (isClickSend) {
                    callback.onSubmit();
                }
            }

            @Override
            public void onImageRequest(int position) {
                //do nothing
            }
        });
    }

    /**
     * 打开用户个人主页
     */
    private void openUserPage(int userId) {
        Bundle bundle = new Bundle();
        // The user id is passed as a string. SELF is true only when a non-empty stored "uid"
        // equals it, for example user 42 with stored "42".
        bundle.putString("UID", userId + "");
        String localUserId = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
        bundle.putBoolean("SELF", (!TextUtils.isEmpty(localUserId)) && localUserId.equals(userId + ""));
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

    @OnClick({R.id.comment_edt, R.id.close_img, R.id.btn_emoticon, R.id.commit_comment_btn, R.id.button_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.comment_edt:
            // Both the edit box and its surrounding layout open the dialog without emoji. They
            // pass the current replyPosition so a pending reply target is kept.
            case R.id.button_layout:
                if (!canSpeak()) {
                    return;
                }
                showInputDialog(false, replyPosition);
                break;
            case R.id.btn_emoticon:
                if (!canSpeak()) {
                    return;
                }
                showInputDialog(true, replyPosition);
                break;
            case R.id.commit_comment_btn:
                // Ignores repeat taps while a post is in progress.
                if (committing) {
                    return;
                }

                if (!TextUtils.isEmpty(getInputText())) {
                    callback.onSubmit();
                }
                break;
        }
    }

    public boolean isShowing() {
        return (popupWindow != null && popupWindow.isShowing());
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Cancels pending list requests by their tags before closing. The isShowing() checks
            // in the callbacks also cover responses that still arrive.
            RequestManager.getInstance().cancelRequests("getCommentList");
            RequestManager.getInstance().cancelRequests("getChildCommentList");
            popupWindow.dismiss();
            LoadingDialog.getInstance().dismiss();
        }
    }

    private void showList() {
        commentListView.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
    }

    private void showEmptyState(String msg) {
        commentListView.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        // A null or empty message falls back to the default no-data text.
        if (TextUtils.isEmpty(msg))
            msg = "暂无数据";
        loadErrorTxt.setText(msg);
    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        JSONObject requestBody = new JSONObject();
        try {
            // The request asks for pageSize top-level comments and at most 2 replies per comment.
            // "topcommentid" is added only when the video carries a comment id.
            requestBody.put("vid", videoInfo.getVid() + "");
            requestBody.put("page", page);
            requestBody.put("limit", pageSize);
            requestBody.put("childlimit", 2);
            requestBody.put("firstcommentid", firstCommentId);
            if (!TextUtils.isEmpty(videoInfo.getCommentId())) {
                requestBody.put("topcommentid", videoInfo.getCommentId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, no request is sent and the view stays as it is.
            return;
        }

        RequestManager.getInstance().post(activity, "getCommentList", "getCommentList", requestBody, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                if (isShowing()) {
                    List<DataBean> result = JSON.parseArray(response.getData().getBusinessdata(), DataBean.class);
                    if (result != null && result.size() > 0) {
                        // The page number only advances on a non-empty result, so a failed or
                        // empty load-more repeats the same page next time.
                        page++;
                        if (commentListView != null)
                            commentListView.refreshComplete();
                        comments.addAll(result);
                        // A short page, for example 7 of 20, disables further load-more. A full
                        // page of 20 leaves it on.
                        if (result.size() < pageSize) {
                            commentListView.setLoadingMoreEnabled(false);
                        }
                        showList();
                        refreshAdapter();
                    } else {
                        // An empty result on page 1 shows the empty state. On later pages it only
                        // stops load-more and keeps what is already listed.
                        if (page == 1) {
                            showEmptyState("暂无数据");
                        }
                        commentListView.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                if (commentListView != null)
                    commentListView.refreshComplete();
                // Errors show the empty state only for the first page, so comments already loaded
                // stay visible after a failed load-more.
                if (page == 1) {
                    showEmptyState("暂无数据");
                }
            }

            @Override
            public void onRequestFailed() {
                if (commentListView != null)
                    commentListView.refreshComplete();
                if (page == 1) {
                    showEmptyState("暂无数据");
                }
            }
        });
    }

    /**
     * 评论
     */
    private void sendComment(String comment) {
        committing = true;
        presenter.comment(videoInfo.getVid() + "", parentCommentId + "", comment, "", 0, new ArrayList<>(), new ArrayList<>(), new CommentPresenter.CommentCallback() {

            @Override
            public void onSuccess(ResponseBean response) {
                if (isShowing()) {
                    commentTotalTxt.setText("评论 " + videoInfo.getVcommentcount());
                    callback.onCommentAdded();
                    // replyPosition -1 means the response is parsed as a new top-level comment.
                    // Any other value means it is parsed as a reply under
                    // comments.get(replyPosition), which must be a valid index.
                    if (replyPosition == -1) {
                        //一级评论
                        DataBean commentBean = JSON.parseObject(response.getData().getBusinessdata(), DataBean.class);
                        if (TextUtils.isEmpty(firstCommentId)) {
                            firstCommentId = commentBean.getCommentid() + "";
                        }
                        // New top-level comments go to the head of the list, matching the scroll
                        // to position 0 below.
                        comments.add(0, commentBean);
                        refreshAdapter();
                        // The scroll is posted so that it runs after the list has laid out the new
                        // item.
                        commentListView.post(new Runnable() {
                            @Override
                            public void run() {
                                commentListView.smoothScrollToPosition(0);
                            }
                        });
                    } else {
                        //二级评论
                        DataBean.ChilddataBean childCommentBean = JSON.parseObject(response.getData().getBusinessdata(), DataBean.ChilddataBean.class);

                        if (TextUtils.isEmpty(firstCommentId)) {
                            firstCommentId = childCommentBean.getCommentid() + "";
                        }
                        // The reply is appended to the parent's existing replies, or becomes the
                        // first entry of a new reply list when there are none.
                        if (comments.get(replyPosition).getChilddata() != null &&
                                comments.get(replyPosition).getChilddata().size() > 0) {
                            comments.get(replyPosition).getChilddata().add(childCommentBean);
                        } else {
                            List<DataBean.ChilddataBean> childrens = new ArrayList();
                            childrens.add(childCommentBean);
                            comments.get(replyPosition).setChilddata(childrens);
                        }
                        refreshAdapter();
                    }

                    // Resets the reply target, hint and text so the next post is a top-level
                    // comment by default.
                    parentCommentId = 0;
                    replyPosition = -1;
                    inputHint = "说点什么吧";
                    commentEdt.setText("");
                    commentEdt.setHint(inputHint);
                    committing = false;
                }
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
     * 点赞或取消赞
     *
     * @param isChild       是否为子评论
     * @param status        点赞状态（1为点赞，其他为取消点赞）
     * @param groupPosition 如果为子评论，表示父评论的Position，如果不是子评论，则为该评论的Position
     */
    public void toggleZan(final boolean isChild, int commentId, final int status, final int groupPosition, final int childPosition) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("commentid", commentId);
            requestBody.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(activity, "zanComment", "zanComment", requestBody, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                if (isShowing()) {
                    // groupPosition indexes the adapter's comment list. childPosition is used only
                    // when isChild, to pick from that comment's replies.
                    DataBean commentBean = adapter.getComments().get(groupPosition);
                    if (isChild) {
                        DataBean.ChilddataBean childCommentBean = commentBean.getChilddata().get(childPosition);
                        childCommentBean.setIscommentzan(status);
                        // Status 1 adds one like, for example 5 to 6. Any other status removes
                        // one, for example 5 to 4.
                        childCommentBean.setCommentzancount(status == 1 ? childCommentBean.getCommentzancount() + 1 : childCommentBean.getCommentzancount() - 1);
                    } else {
                        commentBean.setIscommentzan(status);
                        commentBean.setCommentzancount(status == 1 ? commentBean.getCommentzancount() + 1 : commentBean.getCommentzancount() - 1);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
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

    @Override
    public void onRefresh() {
        // Restarts from page 1 with a fresh list, which refreshAdapter later passes to the adapter
        // through setComments.
        page = 1;
        comments = new ArrayList<>();
        loadComments();
    }

    @Override
    public void onLoadMore() {
        loadComments();
    }

    /**
     * 判定用户能否发表评论
     */
    private boolean canSpeak() {
        // A stored "user_speakstatus" of 0 allows posting. 1 shows a timed-ban notice with
        // "user_speakrest" put in place of "**", and 2 shows a permanent-ban notice. Any other
        // non-zero value blocks posting with no dialog.
        int userSpeakStatus = PreferencesHelper.getUserPreferences(activity).getInt("user_speakstatus", 0);
        if (userSpeakStatus != 0) {
            if (userSpeakStatus == 1) {
                showAlertDialog("由于违反YOCO社区规定，您已被禁言，剩余**，请注意您的言行。如有异议，请到意见反馈功能或者联系客服进行申诉。".replace("**", PreferencesHelper.getUserPreferences(activity).getString("user_speakrest", "")), "知道了");
            } else if (userSpeakStatus == 2) {
                showAlertDialog("由于违反YOCO社区规定，您已被永久禁言。如有异议，请到意见反馈功能或者联系客服进行申诉。", "知道了");
            }
            return false;
        } else {
            return true;
        }
    }

    private void showAlertDialog(String title, String btnText) {
        DialogManager.getInstance().reset(activity)
                .setMessage(title).setButtonText(btnText).show();
    }

    /**
     * Callbacks the host provides: onSubmit when the user asks to send, onZan for like taps from
     * the list, and onCommentAdded after a post succeeds.
     */
    public interface CommentActionListener {
        void onSubmit();

        void onZan(boolean isChild, int commentId, int status, int groupPosition, int childPosition);

        void onCommentAdded();
    }
}
