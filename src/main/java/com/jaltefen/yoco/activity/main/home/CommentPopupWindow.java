/*
 * Shows a bottom popup with a video's comments, where the user can page through them, like others'
 * comments, reply to a comment or child reply, and post text. show() inflates and binds the
 * layout, wires the views and requests page 1. loadComments() then appends each non-empty server
 * page to comments and creates or refreshes the adapter. Reply state lives in replyCommentId and
 * replyPrefix, and three places read or reset it: the text watcher, the input-dialog callback and
 * postComment(), which sends the id with the text. The send button and like taps go out through
 * CommentActionListener; submitComment() and toggleLike() are the public methods that send the
 * requests.
 */
package com.jaltefen.yoco.activity.main.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.jaltefen.yoco.activity.main.home.inputdialog.InputDialog;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.log.LogUtils;
import com.common.widgets.popup.CustomPopWindow;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.xlistview.XListView;
import com.keyboard.qq.KeyboardUtils;
import com.keyboard.widget.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the XListView listener lets pull-to-load call onLoadMore(), and lets postComment()
 * reuse onRefresh() to reload.
 */
public class CommentPopupWindow implements XListView.IXListViewListener{

    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.comment_total_txt)
    TextView commentTotalTxt;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.comment_list_view)
    XListView commentListView;
    @BindView(R.id.comment_edt)
    EmoticonsEditText commentEdt;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    @BindView(R.id.commit_comment_btn)
    Button commitCommentBtn;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    @BindView(R.id.data_page_layout)
    RelativeLayout dataPageLayout;
    /**
     * Set in show() and used once in dismiss(). After unbinding, the bound fields read null, which
     * is what the list callbacks test for.
     */
    Unbinder unbinder;
    private FragmentActivity activity;
    private CustomPopWindow popupWindow;
    private View anchorView;
    private VideoInfoBean videoInfo;
    private CommentActionListener listener;

    /**
     * Only stores its arguments. Nothing is inflated or requested until show() runs.
     */
    public CommentPopupWindow(FragmentActivity activity, View anchorView, VideoInfoBean videoInfo, CommentActionListener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.videoInfo = videoInfo;
        this.listener = listener;
    }

    public void show() {
        // The stored height is scaled to the golden-ratio fraction of the screen. For example,
        // 1920 becomes 1186.56, which the cast in size() truncates to 1186 px. A missing value,
        // read as 0, falls back to 500 px.
        float screenHeight = PreferencesHelper.getDevicePreferences(activity).getInt("screen_height", 0);
        if (screenHeight == 0) {
            screenHeight = 500f;
        } else {
            screenHeight = screenHeight * 0.618f;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_comment, null);
        // Binding must come before setupViews(), which uses the bound fields right away.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        //弹出PopupWindow
        popupWindow = new CustomPopWindow.CustomPopWindowBuilder(activity)
                .setView(view)
                .size(WindowManager.LayoutParams.MATCH_PARENT, (int) screenHeight)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOutsideTouchable(true)
                .setFocusable(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setBgDarkAlpha(1)
                .create()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // The first call runs with page still 1, so an empty or failed answer shows the empty
        // view.
        loadComments();
    }

    private void setupViews() {
        KeyboardUtils.showKeyboard(commentEdt);
        //初始化刷新控件
        commentListView.setXListViewListener(this);
        // Only loading more is enabled; the list is reloaded from the top through onRefresh()
        // after a successful post, not by pulling down.
        commentListView.setPullLoadEnable(true);
        commentListView.setPullRefreshEnable(false);
        commentListView.setOnItemClickListener((parent, view, position, id) -> {
            // For example, tapping the first comment gives position 1 and reads comments[0].
            // Replying to one's own comment is ignored.
            int index = position - 1;//列表头部占一个位置
            if (1 != comments.get(index).getIsmycomment()) {
                replyTo(comments.get(index).getCommentid(), comments.get(index).getUname());
            }
        });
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
                String content = s.toString().trim();
                // Detects that the user deleted the last character of the reply prefix. With a
                // prefix of 6 characters, a trimmed length of 5 clears the field and drops the
                // reply target; only the length is compared. When no reply is active the prefix is
                // empty, the target length is -1, and this never fires. Clearing the text runs
                // this watcher again with empty content, which disables the send button.
                if (content.length() == replyPrefix.length() - 1) {//内容被删除
                    commentEdt.setText("");
                    content = "";
                    replyPrefix = "";
                    replyCommentId = 0;
                }
                // Text that equals the bare reply prefix still counts as empty for the button's
                // look.
                if (!TextUtils.isEmpty(content) && !content.equals(replyPrefix)) {//输入内容不为空
                    commitCommentBtn.setBackgroundResource(R.drawable.btn_send_bg);
                } else {//输入内容为空
                    commitCommentBtn.setBackgroundResource(R.drawable.btn_send_bg_disable);
                }
            }
        });
        commentListView.setOnTouchListener((v, event) -> {
            //避免父布局拦截列表的滑动
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    /**
     * Stays null until the first non-empty page arrives, so toggleLike() relies on a list having
     * been shown.
     */
    private CommonAdapter2<GetCommentListResBean.DataBean> adapter;

    private void updateAdapter() {
        if (adapter == null) {
            // Built over the comments list that exists at that moment; later loads hand the
            // current list over through setData.
            adapter = new CommonAdapter2<GetCommentListResBean.DataBean>(activity, comments, R.layout.item_popup_window_comment) {
                @Override
                public void convert(final int position, ViewHolder2 holder, final GetCommentListResBean.DataBean item) {
                    ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.header_img), item.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    holder.setOnClickListener2(R.id.header_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("UID", "" + item.getUid());
                            // SELF is true when the stored uid string matches this commenter's
                            // uid, letting the user page know it shows the viewer's own profile.
                            bundle.putBoolean("SELF", PreferencesHelper.getUserPreferences(activity).getString("uid", "").equals("" + item.getUid()));
                            ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
                        }
                    });
                    holder.setText2(R.id.user_name_txt, "" + item.getUname());
                    EmojiHelper.setEmojiText((TextView) holder.getView(R.id.comment_content_txt), "" + item.getCont());
                    holder.setText2(R.id.time_txt, "" + DateUtils.formatRelativeTime(item.getTime()));
                    holder.setText2(R.id.zan_num_txt, "" + item.getCommentzancount());
                    // The like icon and the uploader badge follow the 1-or-not flags on the item,
                    // the same test the like tap uses.
                    holder.setImageResource2(R.id.zan_img, (item.getIscommentzan() == 1) ? R.mipmap.home_icon_comm_liked : R.mipmap.home_icon_comm_like);
                    holder.setVisible(R.id.uper_img, item.getIsuper() == 1);
                    holder.setOnClickListener2(R.id.zan_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps closer than one second apart are dropped, so a double tap does
                            // not send two toggles.
                            if (ClickThrottle.isOneSecondPassed()) {
                                if (item.getIsmycomment() != 1) {//只能给别人的评论点赞
                                    // Flips the current state: an item with iscommentzan 1 sends 0
                                    // (unlike), any other value sends 1. The position lets
                                    // toggleLike() find the row again.
                                    int zan = (item.getIscommentzan() == 1) ? 0 : 1;
                                    listener.onLikeClick(item.getCommentid(), zan, position);
                                } else {//不能给自己的评论点赞
                                    ToastManager.getInstance().show(activity, "不能给自己的评论点赞");
                                }
                            }
                        }
                    });
                    if (item.getChilddata() != null && item.getChilddata().size() > 0) {//评论内存在追评或回复
                        holder.setVisible(R.id.child_comment_layout, true);
                        // A new child adapter is created every time this row is converted, over
                        // the item's own child list.
                        holder.setAdapter(R.id.child_comment_list_view, new CommonAdapter2<GetCommentListResBean.DataBean.ChilddataBean>(activity, item.getChilddata(), R.layout.item_popup_window_comment_child) {
                            @Override
                            public void convert(final int position, ViewHolder2 holder, final GetCommentListResBean.DataBean.ChilddataBean childItem) {
                                holder.setText2(R.id.original_user_name_txt, "" + childItem.getUname());
                                EmojiHelper.setEmojiText((TextView) holder.getView(R.id.original_comment_content_txt), "" + childItem.getCont());
                                holder.setOnClickListener2(R.id.original_comment_layout, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The check reads the top-level comment this child row
                                        // belongs to.
                                        if (1 != item.getIsmycomment()) {//不能给自己的评论回复
                                            // The child is looked up by its position in the
                                            // parent's child list, so the reply targets that
                                            // child's id and name rather than the parent's.
                                            GetCommentListResBean.DataBean.ChilddataBean childComment = item.getChilddata().get(position);
                                            replyTo(childComment.getCommentid(), childComment.getUname());
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        holder.setVisible(R.id.child_comment_layout, false);
                    }
                }
            };
            commentListView.setAdapter(adapter);
        } else {
            adapter.setData(comments);
        }
    }

    /**
     * Page size for every request. A page that returns fewer rows than this ends paging.
     */
    private final int pageSize = 20;
    /**
     * The next page to request, starting at 1. It grows only after a non-empty page, and
     * onRefresh() resets it.
     */
    private int page = 1;

    /**
     * Every comment loaded so far, in server order. onRefresh() replaces it with a new empty list
     * instead of clearing it.
     */
    List<GetCommentListResBean.DataBean> comments = new ArrayList<>();
    //评论回复相关
    private int replyCommentId = 0;
    /**
     * The text shown at the start of the input while replying. An empty string means no reply is
     * active, and the watcher, the span and getInputContent() all test it.
     */
    private String replyPrefix = "";

    /**
     * Replaces any earlier reply target and overwrites the input with only the new prefix, so text
     * already typed is lost.
     */
    final void replyTo(int commentId, String userName) {
        this.replyCommentId = commentId;
        this.replyPrefix = "回复" + userName + "：";
        setInputText(replyPrefix);
    }

    private void setInputText(String inputText) {
        // The prefix is coloured only while a reply is active and there is text. Otherwise the
        // text is set plainly, which is also how setInputText("") clears the field.
        if (replyPrefix.length() > 0 && inputText.length() > 0) {
            SpannableString spannableString = new SpannableString(inputText);
            // Colours the first characters up to the prefix length. Because the span is inclusive
            // at the start and exclusive at the end, text typed after the prefix stays uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.title_bar_txt_color)), 0, Math.min(replyPrefix.length(), inputText.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commentEdt.setText(spannableString);
        } else {
            commentEdt.setText(inputText);
        }
        // Puts the cursor after the last character, so typing continues after the prefix.
        commentEdt.setSelection(commentEdt.getText().toString().length());
    }

    private String getInputContent() {
        String inputText = commentEdt.getText().toString().trim();
        // Removes the reply prefix before sending when the trimmed text starts with the whole
        // prefix.
        if (inputText.length() > 0 && replyPrefix.length() > 0 && inputText.startsWith(replyPrefix)) {
            // For example, a trimmed input of the prefix followed by "hi" sends only "hi". Input
            // that is only the prefix becomes empty and is not posted.
            inputText = inputText.substring(replyPrefix.length(), inputText.length());
        }
        return inputText;
    }

    /**
     * Posts nothing when the text, minus any reply prefix, is empty.
     */
    public void submitComment() {//提交评论的内容
        String comment = getInputContent();
        if (!TextUtils.isEmpty(comment)) {//输入内容不为空则提交评论
            postComment(comment);
        }
    }

    private InputDialog inputDialog;

    public void showInputDialog(boolean showEmoticon) {
        // A new dialog is created on each call. It is given the current prefix and full text, so
        // edits continue where the popup left off.
        inputDialog = new InputDialog();
        inputDialog.showInput(activity.getSupportFragmentManager(), showEmoticon, replyPrefix, commentEdt.getText().toString(), new InputDialog.DismissListener() {
            @Override
            public void onInputResult(String inputText, String replyPrefix, boolean isSendComment) {//关闭输入框后的操作
                // The dialog may return a changed or empty prefix. An empty one also drops the
                // reply target, so the next post goes out as a top-level comment.
                CommentPopupWindow.this.replyPrefix = replyPrefix;
                if (TextUtils.isEmpty(CommentPopupWindow.this.replyPrefix)) {
                    replyCommentId = 0;
                }
                setInputText(inputText);
                // Sending from the dialog goes through the listener, just like the send button in
                // this popup.
                if (isSendComment) {
                    listener.onCommentSubmit();
                }
            }
        });
    }

    @OnClick({R.id.close_img, R.id.btn_emoticon, R.id.comment_edt, R.id.commit_comment_btn, R.id.button_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.btn_emoticon:
                showInputDialog(true);
                break;
            case R.id.comment_edt:
            case R.id.button_layout:
                showInputDialog(false);
                break;
            case R.id.commit_comment_btn:
                // The send button does not post directly; it only notifies the listener, and only
                // when there is real content beyond the prefix.
                if (!TextUtils.isEmpty(getInputContent())) {
                    listener.onCommentSubmit();
                }
                break;
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // The views are unbound before closing, and the guard above keeps this to one unbind
            // per shown popup.
            unbinder.unbind();
            popupWindow.dismiss();
        }
    }

    private void showList() {
        commentListView.setVisibility(View.VISIBLE);
        nodataMsgLayout.setVisibility(View.GONE);
    }

    private void showEmptyView(String errorMsg) {
        commentListView.setVisibility(View.GONE);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        // An empty or null message falls back to the default no-data text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "暂无数据";
        }
        loadErrorTxt.setText(errorMsg);
    }

    private void loadComments() {
        JSONObject data = new JSONObject();
        try {
            data.put("vid", "" + videoInfo.getVid());
            // page is read when the request is built, so it always asks for the next page not yet
            // loaded.
            data.put("page", page);
            data.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "getCommentList", "getCommentList", data, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // After dismiss() has unbound the views, a late answer returns here without
                // touching the list.
                if (commentListView == null) {
                    return;
                }
                // The business data field is parsed as a JSON array of comments; a null or empty
                // result takes the no-more-data branch.
                List<GetCommentListResBean.DataBean> items = JSON.parseArray(responseBean.getData().getBusinessdata(), GetCommentListResBean.DataBean.class);
                if (items != null && items.size() > 0) {
                    page++;
                    if (commentListView != null) {
                        commentListView.stopLoadMore();
                    }
                    comments.addAll(items);
                    // For example, with 45 comments the pages bring 20, 20 and then 5. The third
                    // page turns off loading more, and page ends at 4.
                    if (items.size() < pageSize) {//返回列表条数小于每页显示条数，则不显示加载更多
                        commentListView.setPullLoadEnable(false);
                    }
                    showList();
                    updateAdapter();
                } else {
                    // An empty page after earlier pages only stops paging and keeps the shown
                    // list; only an empty first page shows the empty view.
                    if (page == 1) {
                        showEmptyView("暂无数据");
                    }
                    commentListView.setPullLoadEnable(false);
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                if (commentListView == null) {
                    return;
                }
                // Errors keep page unchanged, so the next load-more asks for the same page again.
                commentListView.stopLoadMore();
                if (page == 1) {
                    showEmptyView("暂无数据");
                }
            }

            @Override
            public void onRequestFailed() {
                if (commentListView == null) {
                    return;
                }
                commentListView.stopLoadMore();
                if (page == 1) {
                    showEmptyView("暂无数据");
                }
            }
        });
    }

    private void postComment(String content) {
        JSONObject data = new JSONObject();
        try {
            data.put("vid", videoInfo.getVid());
            // Sends 0 for a top-level comment, or the id set by replyTo() or kept by the input
            // dialog.
            data.put("commentid", replyCommentId);
            data.put("cont", "" + content);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "addComment", "addComment", data, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // On success the input and reply state are cleared and the list reloads from page 1
                // so the new comment appears.
                replyPrefix = "";
                replyCommentId = 0;
                setInputText("");
                onRefresh();
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                // The server's message is shown as is. The input and reply state stay, so the user
                // can send again.
                ToastManager.getInstance().show(activity, msg);
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(activity, "提交失败");
            }
        });
    }

    /**
     * status is 1 to like or 0 to unlike. position indexes the adapter's current data and must
     * still point to the same comment when the answer arrives.
     */
    public void toggleLike(final int commentId, final int status, final int position) {
        JSONObject data = new JSONObject();
        try {
            data.put("commentid", commentId);
            data.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "zanComment", "zanComment", data, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The server answer itself is ignored; the row is updated locally to match the
                // status that was sent.
                GetCommentListResBean.DataBean item = adapter.getData().get(position);
                item.setIscommentzan(status);
                // For example, liking a comment with 3 likes shows 4, and unliking it shows 2.
                item.setCommentzancount(status == 1 ? (item.getCommentzancount() + 1) : (item.getCommentzancount() - 1));
                adapter.notifyDataSetChanged();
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
     * 刷新的接口方法
     */
    @Override
    public void onRefresh() {
        // Resets paging and re-enables load-more before asking for page 1. The old list is dropped
        // by replacing it, and updateAdapter() passes the new one to the adapter.
        page = 1;
        comments = new ArrayList<>();
        commentListView.setPullLoadEnable(true);
        loadComments();
    }

    /**
     * 加载更多的接口方法
     */
    @Override
    public void onLoadMore() {
        // Asks for the next page; page moved forward after the previous successful load.
        loadComments();
    }

    /**
     * Implemented by the host. onLikeClick gets the comment id, the new status and the row
     * position, the same values toggleLike() takes.
     */
    public interface CommentActionListener {
        void onCommentSubmit();

        void onLikeClick(int commentId, int status, int position);
    }
}
