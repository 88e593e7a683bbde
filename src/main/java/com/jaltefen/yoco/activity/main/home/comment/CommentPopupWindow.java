/*
 * Shows a bottom-anchored popup that lists a video's comments page by page and lets the user post
 * comments, reply to them and like them. show() inflates and binds the layout, wires the
 * listeners, opens the window and requests page 1. Scrolling to the end fetches further pages, and
 * the adapter's callbacks open user pages, pick a reply target, load more replies or forward
 * likes. Reply state (replyCommentId, replyPosition, inputHint) is set when a target is picked and
 * cleared after a successful post. The popup itself only raises listener.onSubmit() and
 * listener.onZan(); the public submitComment() and zanComment() send the requests, and their
 * callbacks touch the list only while isShowing() is true.
 */
package com.jaltefen.yoco.activity.main.home.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.dhome.comment.CommentAdapter;
import com.jaltefen.yoco.activity.main.home.comment.inputdialog.InputDialog;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.popup.CustomPopWindow;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.xlistview.XListView;
import com.keyboard.qq.QqEmoticonsUtils;
import com.keyboard.widget.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表弹窗
 */

public class CommentPopupWindow implements XListView.IXListViewListener {

    @BindView(R.id.comment_total_txt)
    TextView commentTotalTxt;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.comment_list_view)
    XListView commentListView;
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
    @BindView(R.id.data_page_layout)
    RelativeLayout dataPageLayout;

    /**
     * Null until show() builds the window; isShowing() and dismiss() both guard on that.
     */
    private CustomPopWindow popupWindow;

    /**
     * Sent as the limit for top-level pages. A response shorter than this is treated as the last
     * page and turns pull-to-load off.
     */
    private final int pageSize = 20;
    /**
     * Limit for each page of replies; a shorter reply page marks that comment as having no more
     * replies.
     */
    private final int childPageSize = 10;
    /**
     * 1-based number of the next page to request. It only advances after a non-empty response, so
     * a failed request asks for the same page again.
     */
    private int page = 1;

    private CommentAdapter adapter;

    /**
     * Shared with the adapter: it is passed to the adapter's constructor and later handed over
     * again through setComments, including after onRefresh swaps in a new list.
     */
    List<GetCommentListResBean.DataBean> commentList = new ArrayList<>();

    /**
     * 0 posts a top-level comment; any other value is the id of the comment being replied to, sent
     * as commentid.
     */
    private int replyCommentId = 0;
    /**
     * -1 puts a posted comment at the head of the list; any other value is the commentList index
     * whose replies receive the posted reply.
     */
    private int replyPosition = -1;
    /**
     * Empty until the first successful post in this popup, then fixed to that new comment's id and
     * sent with every list and reply-list request.
     */
    private String firstCommentId = "";
    /**
     * Makes the commit button ignore taps while addComment is in flight. It is cleared on error,
     * on failure, or on a success that arrives while the popup is showing.
     */
    private boolean submitting = false;

    private InputDialog inputDialog;

    /**
     * Hint shared by the inline edit text and the InputDialog; the dialog's hint is copied back
     * when the dialog closes.
     */
    private String inputHint = "";

    private FragmentActivity activity;
    private View anchorView;
    private VideoInfoBean videoInfo;

    private CommentActionListener listener;

    /**
     * Host callbacks: onSubmit asks the host to submit the current text, onZan forwards a like tap
     * with its list indexes, and onPosted reports a successful post.
     */
    public interface CommentActionListener {
        void onSubmit();

        void onZan(boolean childZan, int commentId, int zan, int position, int subPosition);

        void onPosted();
    }

    Unbinder binder;

    /**
     * Only stores its arguments; nothing is inflated or requested until show().
     */
    public CommentPopupWindow(FragmentActivity activity, View anchorView, VideoInfoBean videoInfo, CommentActionListener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.videoInfo = videoInfo;
        this.listener = listener;
    }

    public void show() {
        // The popup height is 73.1% of the stored screen height, so 2000 becomes 1462 px. A
        // missing value reads as 0 and falls back to a fixed 500.
        float screenHeight = PreferencesHelper.getDevicePreferences(activity).getInt("screen_height", 0);
        float screenHeightD = screenHeight * 0.731f;
        if (screenHeight == 0) {
            screenHeightD = 500;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_comment, null);
        // Binding must come before setupListeners(), which uses the injected views.
        binder = ButterKnife.bind(this, contentView);

        setupListeners();
        // A width of -1 makes the window fill the parent's width, and the window is anchored to
        // the bottom of anchorView.
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(activity)
                // 设置PopupWindow的布局
                .setView(contentView)
                // 设置PopupWindow的宽高
                .size(-1, (int) screenHeightD)
                // 设置PopupWindow是否能响应外部点击事件
                .setOutsideTouchable(true)
                // 设置背景透明度
                .setBgDarkAlpha(0.7f)
                // 设置PopupWindow的动画
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setFocusable(true)
                .setTouchable(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                // 构建出PopupWindow
                .create()
                // 显示PopupWindow
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        // Loading starts only after the window exists, because the success handler drops results
        // unless isShowing() is true.
        loadComments();
    }

    private void setupListeners() {
        //设置qq样式表情
        QqEmoticonsUtils.initEmoticonsEditText(commentEdt);
        commentListView.setXListViewListener(this);
        commentListView.setPullLoadEnable(true);
        commentListView.setPullRefreshEnable(false);

        commentListView.setOnItemClickListener((parent, view, position, id) -> {
            // The click position is shifted down by one to index commentList, so a click at
            // position 1 reads commentList.get(0). Tapping your own comment (ismycomment == 1)
            // does nothing; any other comment becomes the reply target, with its index as
            // replyPosition.
            int index = position - 1;
            if (1 != commentList.get(index).getIsmycomment()) {
                setReplyTarget(commentList.get(index).getCommentid(), commentList.get(index).getUname());
                showInputDialog(false, index);
            }
        });
        // Starts from the video's stored count; postComment raises it after each successful post.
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
                // This only restyles the button according to whether the trimmed text is empty;
                // the real guard on submitting is in onViewClicked.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    commitCommentBtn.setBackgroundResource(R.drawable.btn_bg_radius_12_disenable);
                    commitCommentBtn.setTextColor(ContextCompat.getColor(activity, R.color.black4D));
                } else {
                    commitCommentBtn.setBackgroundResource(R.drawable.btn_bg_radius_12);
                    commitCommentBtn.setTextColor(ContextCompat.getColor(activity, R.color.black222));
                }
            }
        });

        commentListView.setOnTouchListener((v, event) -> {
            // Stops parent views from intercepting the gesture so the list keeps its own
            // scrolling. Returning false leaves normal handling in place.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    /**
     * Creates the adapter on the first load and afterwards hands it the current list. Its
     * callbacks route taps to the user page, the reply target plus input dialog, the host's like
     * handler, and paging of replies.
     */
    private void updateAdapter() {
        showListView();
        if (adapter == null) {
            adapter = new CommentAdapter(commentList, activity, videoInfo, new CommentAdapter.CommentListener() {
                @Override
                public void onUserClick(int uid) {
                    openUserPage(uid);
                }

                @Override
                public void onCommentReply(int commentId, String nickname, boolean isChild, int position) {
                    //回复某人
                    setReplyTarget(commentId, nickname);
                    //打开输入法组件
                    showInputDialog(isChild, position);
                }

                @Override
                public void onZanClick(boolean childZan, int commentId, int zan, int position, int subPosition) {
                    // 点赞或取消点赞
                    listener.onZan(childZan, commentId, zan, position, subPosition);
                }

                @Override
                public void onReplyClick(int position, GetCommentListResBean.DataBean comment) {
                    //加载更多二级评论
                    loadChildComments(position, comment);
                }
            });

            commentListView.setAdapter(adapter);
        } else {
            adapter.setComments(commentList);
        }
    }

    private void setReplyTarget(int id, String nickname) {
        replyCommentId = id;
        // For nickname X the hint becomes "回复X：", shown in the edit text and passed to the next
        // InputDialog.
        inputHint = "回复" + nickname + "：";
        commentEdt.setHint(inputHint);
    }

    private String getInputText() {
        return commentEdt.getText().toString().trim();
    }

    /**
     * Posts the trimmed text and ignores empty or whitespace-only input; the submitting flag is
     * checked by the button, not here.
     */
    public void submitComment() {
        String content = getInputText();
        LogUtils.debug("comment1:" + content);
        if (!TextUtils.isEmpty(content)) {
            //提交评论
            postComment(content);
        }
    }

    public void showInputDialog(boolean isFace, int position) {
        // The position is stored before the dialog opens so that a later post attaches to that
        // parent, or to the top level when it is -1.
        replyPosition = position;
        inputDialog = new InputDialog();
        // The dialog starts from the current hint and text. On dismiss both are copied back, and
        // when the call flag is set the host is asked to submit.
        inputDialog.showInput(activity.getSupportFragmentManager(), 1, isFace,
                inputHint, commentEdt.getText().toString(), new InputDialog.DismissListener() {
                    @Override
                    public void onInputDismissed(int mode, String text, String hint, boolean call) {
                        inputHint = hint;
                        LogUtils.debug("comment:" + text);
                        commentEdt.setText(text);
                        if (call) {
                            listener.onSubmit();
                        }
                    }

                    @Override
                    public void onImageRequest(int count) {
                    }
                });
    }

    /**
     * 查看用户主页
     */
    private void openUserPage(int uid) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", "" + uid);
        String me = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
        // SELF is true only when a stored uid exists and equals the clicked uid as a string.
        if (!TextUtils.isEmpty(me) && me.equals("" + uid)) {
            bundle.putBoolean("SELF", true);
        } else {
            bundle.putBoolean("SELF", false);
        }
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

    @OnClick({R.id.close_img, R.id.comment_edt, R.id.btn_emoticon, R.id.commit_comment_btn, R.id.button_layout})
    public void onViewClicked(View view) {
        // The edit text and the button layout open the dialog with isFace false and the emoticon
        // button opens it with isFace true; both keep the current replyPosition. Commit goes
        // through listener.onSubmit rather than posting directly.
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.comment_edt:
            case R.id.button_layout:
                showInputDialog(false, replyPosition);
                break;
            case R.id.btn_emoticon:
                showInputDialog(true, replyPosition);
                break;
            case R.id.commit_comment_btn:
                if (!submitting && !TextUtils.isEmpty(getInputText())) {
                    listener.onSubmit();
                }
                break;
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Cancels in-flight list and reply-list requests by tag; addComment and zanComment
            // requests are not cancelled here.
            RequestManager.getInstance().cancelRequests("getCommentList");
            RequestManager.getInstance().cancelRequests("getChildCommentList");
            popupWindow.dismiss();
        }
    }

    private void showListView() {
        commentListView.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
    }

    private void showEmptyView(String msg) {
        commentListView.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        // A null or empty message falls back to the default text.
        if (TextUtils.isEmpty(msg)) {
            msg = "暂无数据";
        }
        loadErrorTxt.setText(msg);
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with a fresh list; the adapter receives the new list on the next
        // successful load.
        page = 1;
        commentList = new ArrayList<>();
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // Requests the current page number, which already points one past the last page loaded.
        loadComments();
    }

    /**
     * 加载评论数据
     */
    private void loadComments() {
        JSONObject object = new JSONObject();
        try {
            object.put("vid", videoInfo.getVid() + "");
            object.put("page", page);
            object.put("limit", pageSize);
            // Both list requests send a fixed childlimit of 2. topcommentid is added only when the
            // video carries a comment id.
            object.put("childlimit", 2);
            object.put("firstcommentid", firstCommentId);
            if (!TextUtils.isEmpty(videoInfo.getCommentId()))
                object.put("topcommentid", videoInfo.getCommentId());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The request tag matches the one dismiss() cancels.
        RequestManager.getInstance().post(activity, "getCommentList", "getCommentList", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // Results are dropped if the popup has closed in the meantime.
                if (isShowing()) {
                    List<GetCommentListResBean.DataBean> datas = JSON.parseArray(response.getData().getBusinessdata(), GetCommentListResBean.DataBean.class);

                    if (datas != null && datas.size() > 0) {
                        // For example, a full page of 20 moves page from 1 to 2 and leaves
                        // load-more on; a page of 7 appends the items and turns load-more off.
                        page++;
                        if (commentListView != null)
                            commentListView.stopLoadMore();
                        commentList.addAll(datas);

                        if (datas.size() < pageSize) {
                            commentListView.setPullLoadEnable(false);
                        }

                        showListView();
                        updateAdapter();
                    } else {
                        // An empty response on page 1 shows the empty view. On later pages it only
                        // turns load-more off, keeping the loaded list.
                        if (page == 1) {
                            showEmptyView("暂无数据");
                        }

                        commentListView.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onRequestError(int status, String msg) {
                if (commentListView != null)
                    commentListView.stopLoadMore();
                // Errors on later pages keep the already loaded list; only a first-page error
                // shows the empty view.
                if (page == 1) {
                    showEmptyView("暂无数据");
                }
            }

            @Override
            public void onRequestFailed() {
                if (commentListView != null)
                    commentListView.stopLoadMore();
                if (page == 1) {
                    showEmptyView("暂无数据");
                }
            }
        });

    }

    /**
     * 加载评论的更多子评论
     */
    private void loadChildComments(int position, GetCommentListResBean.DataBean comment) {
        // The page comes from the comment's own currentPage counter, which advances only after a
        // non-empty reply page.
        JSONObject object = new JSONObject();
        try {
            object.put("commentid", comment.getCommentid() + "");
            object.put("page", comment.getCurrentPage());
            object.put("limit", childPageSize);
            object.put("childlimit", 2);
            object.put("firstcommentid", firstCommentId);
            if (!TextUtils.isEmpty(videoInfo.getCommentId()))
                object.put("topcommentid", videoInfo.getCommentId());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "getChildCommentList", "getChildCommentList", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                if (isShowing()) {
                    List<GetCommentListResBean.DataBean.ChilddataBean> childs = JSON.parseArray(
                            response.getData().getBusinessdata(), GetCommentListResBean.DataBean.ChilddataBean.class);
                    if (childs != null && childs.size() > 0) {
                        // For example, 10 replies advance the comment's page and leave more
                        // possible, while 4 replies also set canloadmore to false.
                        comment.setCurrentPage(comment.getCurrentPage() + 1);
                        commentList.get(position).getChilddata().addAll(childs);
                        if (childs.size() < childPageSize) {
                            comment.setCanloadmore(false);
                        }
                        updateAdapter();
                    } else {
                        comment.setCanloadmore(false);
                    }
                }
            }

            @Override
            public void onRequestError(int status, String msg) {
                // Errors and failures only show a toast; the comment's page and flags stay
                // unchanged, so the same page can be requested again.
                ToastManager.getInstance().show(activity, msg);
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(activity, "网络请求失败");
            }
        });
    }

    /**
     * 提交回复
     */
    private void postComment(String content) {
        // Set before the body is built; the JSON failure path below clears it again.
        submitting = true;
        JSONObject object = new JSONObject();
        try {
            object.put("vid", videoInfo.getVid());
            object.put("commentid", replyCommentId);
            object.put("cont", content + "");
        } catch (JSONException e) {
            e.printStackTrace();
            submitting = false;
            return;
        }

        RequestManager.getInstance().post(activity, "addComment", "addComment", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                if (isShowing()) {
                    // The count is raised locally by one and shown at once instead of being
                    // reloaded.
                    int commentCount = videoInfo.getVcommentcount() + 1;
                    videoInfo.setVcommentcount(commentCount);
                    commentTotalTxt.setText("评论 " + commentCount);
                    listener.onPosted();

                    // With no reply position, the response is parsed as a top-level comment and
                    // inserted at index 0. The scroll is posted so that it runs after the list has
                    // taken the new data.
                    if (replyPosition == -1) {
                        GetCommentListResBean.DataBean comment = JSON.parseObject(
                                response.getData().getBusinessdata(), GetCommentListResBean.DataBean.class);

                        // Only the first post in this popup sets the id; later posts leave it
                        // unchanged.
                        if (TextUtils.isEmpty(firstCommentId)) {
                            firstCommentId = comment.getCommentid() + "";
                        }
                        commentList.add(0, comment);
                        updateAdapter();
                        commentListView.post(new Runnable() {
                            public void run() {
                                commentListView.smoothScrollToPosition(0);
                            }
                        });
                    } else {
                        GetCommentListResBean.DataBean.ChilddataBean child = JSON.parseObject(
                                response.getData().getBusinessdata(), GetCommentListResBean.DataBean.ChilddataBean.class);


                        if (TextUtils.isEmpty(firstCommentId)) {
                            firstCommentId = child.getCommentid() + "";
                        }

                        // The reply is appended to the parent's reply list, or a new one-item list
                        // is created when the list is missing or empty.
                        if (commentList.get(replyPosition).getChilddata() != null && commentList.get(replyPosition).getChilddata().size() > 0) {
                            commentList.get(replyPosition).getChilddata().add(child);
                        } else {
                            List<GetCommentListResBean.DataBean.ChilddataBean> childs = new ArrayList<>();
                            childs.add(child);
                            commentList.get(replyPosition).setChilddata(childs);
                        }

                        updateAdapter();
                    }

                    // Resets the reply state so the next post is top-level, with the default hint
                    // and an empty edit text.
                    replyCommentId = 0;
                    replyPosition = -1;
                    inputHint = "说点什么吧";
                    commentEdt.setText("");
                    commentEdt.setHint(inputHint);
                    submitting = false;
                }
            }

            @Override
            public void onRequestError(int status, String msg) {
                submitting = false;
                ToastManager.getInstance().show(activity, msg);
            }

            @Override
            public void onRequestFailed() {
                submitting = false;
                ToastManager.getInstance().show(activity, "提交失败");
            }
        });
    }

    /**
     * 评论点赞
     *
     * @param childZan   是否是子评论
     * @param commentId  评论id
     * @param zan        点赞 or 取消点赞
     * @param position   父评论索引
     * @param subPostion 子评论索引
     */
    public void zanComment(boolean childZan, int commentId, int zan, int position, int subPostion) {
        JSONObject object = new JSONObject();
        try {
            object.put("commentid", commentId);
            object.put("status", zan);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "zanComment", "zanComment", object, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                if (isShowing()) {
                    GetCommentListResBean.DataBean comment = adapter.getComments().get(position);

                    if (childZan) {
                        GetCommentListResBean.DataBean.ChilddataBean child = comment.getChilddata().get(subPostion);
                        child.setIscommentzan(zan);
                        child.setCommentzancount(zan == 1 ? child.getCommentzancount()+1:child.getCommentzancount()-1);
                    } else {
                        comment.setIscommentzan(zan);
                        comment.setCommentzancount(zan == 1 ? comment.getCommentzancount()+1:comment.getCommentzancount()-1);
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestError(int status, String msg) {
                ToastManager.getInstance().show(activity, msg + "");

                LogUtils.debug("点赞数据错误：" + msg);
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(activity, "点赞失败");

                LogUtils.debug("点赞失败");
            }
        });
    }
}
