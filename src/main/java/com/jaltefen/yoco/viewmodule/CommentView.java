/*
 * Shows a video's comments in a RecyclerView, pages them in from the server, and posts new
 * comments that may carry a voice clip and images. The host drives loading through getCommentList,
 * which advances the page counter and appends to the comments list that the adapter renders
 * through a LoadMoreWrapper. Submitting runs a chain: fetch an upload token when media is present,
 * upload the voice, upload the images one at a time, then post the comment. resetUploadState
 * clears progress at the end. The host should set the video, the listener and the keyboard view
 * first, since the callbacks call them directly.
 */
package com.jaltefen.yoco.viewmodule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.CommentPresenter;
import com.jaltefen.yoco.activity.ZanCommentPresenter;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.adapter.CommentRecyclerViewAdapter;
import com.common.log.LogUtils;
import com.common.widgets.loadmore.LoadMoreWrapper;
import com.common.widgets.progress.ProgressDialogManager;
import com.common.widgets.toast.ToastManager;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表的view
 */

public class CommentView extends LinearLayout {
    @BindView(R.id.comment_list_view)
    RecyclerView commentListView;
    @BindView(R.id.comment_list_layout)
    RelativeLayout commentListLayout;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    /**
     * Sent as "limit". A page that returns fewer items than this is treated as the last one.
     */
    private final int pageSize = 20;
    /**
     * 1-based number of the next page to request. It advances only when a page returns at least
     * one comment. While it is still 1, a failure shows the empty message instead of a toast.
     */
    private int page = 1;
    /**
     * Empty until this view posts a comment successfully, then holds that comment's id. It is sent
     * as "firstcommentid" on every page request, empty or not.
     */
    private String firstCommentId = "";
    /**
     * Passed to the adapter. Loaded pages are appended, new posts go in at index 0, and replies
     * are added to an item's child list. Each change is followed by setupAdapter or a notify on
     * the wrapper.
     */
    private List<GetCommentListResBean.DataBean> comments = new ArrayList<>();
    private CommentRecyclerViewAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    private VideoInfoBean videoInfo;
    private boolean commenting = false;
    private CommentPresenter commentPresenter;
    private ZanCommentPresenter zanCommentPresenter;
    private InputKeyboardView inputKeyboardView;
    private PLShortVideoUploader uploadManager;
    /**
     * Cached after the first successful fetch and reused by later submissions. submitComment asks
     * for a token only while this is empty and media is attached.
     */
    private String uploadToken;
    private String placeholderText = "说点什么吧";
    private CommentViewListener viewListener;
    /**
     * True while a page request is in flight. Every outcome clears it, including a failure to
     * build the parameters.
     */
    private boolean loading = false;

    /**
     * Supplied by the host: a login check before liking, a notice after a page loads, a scroll
     * request after a post, and reply taps forwarded with the parent position.
     */
    public interface CommentViewListener {
        boolean isLoggedIn();

        void onCommentsLoaded();

        void scrollToComments();

        void onChildAdded(int parentPosition, GetCommentListResBean.DataBean comment);
    }

    /**
     * The layout is inflated into this view before binding because ButterKnife finds the ids among
     * the inflated children, and init needs the bound RecyclerView.
     */
    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comment, this, true);
        ButterKnife.bind(this, CommentView.this);
        init();
    }

    public void setInputKeyboardView(InputKeyboardView inputKeyboardView) {
        this.inputKeyboardView = inputKeyboardView;
    }

    public void setVideoItem(VideoInfoBean videoItem) {
        this.videoInfo = videoItem;
    }


    /**
     * Reports the position of the inner list container instead of this whole view, so callers that
     * measure where the comments start get that container's location.
     */
    @Override
    public void getLocationOnScreen(int[] location) {
        commentListLayout.getLocationOnScreen(location);
    }

    public LoadMoreWrapper getLoadMoreWrapper() {
        return loadMoreWrapper;
    }

    /**
     * Creates the presenters and the uploader once. setupAdapter runs here while videoInfo is
     * still null, so the adapter is first built without video data and only receives it through
     * setVideoInfo on a later refresh.
     */
    private void init() {
        commentPresenter = new CommentPresenter(getContext());
        zanCommentPresenter = new ZanCommentPresenter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentListView.setLayoutManager(layoutManager);
        commentListView.setHasFixedSize(false);
        commentListView.setNestedScrollingEnabled(false);
        commentListView.setFocusable(false);

        PLUploadSetting uploadOption = new PLUploadSetting();
        uploadManager = new PLShortVideoUploader(getContext(), uploadOption);
        setupAdapter();
    }

    /**
     * The first call builds the adapter and wraps it in LoadMoreWrapper, which is the adapter the
     * RecyclerView holds. Later calls push the current videoInfo and list into the existing
     * adapter, and the refresh notification goes to the wrapper.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter(getContext(), videoInfo, comments, new CommentRecyclerViewAdapter.OnCommentActionListener() {
                @Override
                public void onAvatarClick(int position) {
                    openUserPage(position);
                }

                @Override
                public void onZanClick(boolean isParent, int parentPosition, int liked, int childrenPosition, int commentId) {
                    // A like is sent only when the host reports a logged-in user. Otherwise the
                    // tap does nothing here.
                    if (viewListener.isLoggedIn()) {
                        likeComment(parentPosition, liked);
                    }
                }

                @Override
                public void onReplyClick(int parentPosition, GetCommentListResBean.DataBean comment) {
                    // Nothing is written to the list here. The host receives the parent position
                    // and comment and can later call addChildComment.
                    viewListener.onChildAdded(parentPosition, comment);
                }
            });
            loadMoreWrapper = new LoadMoreWrapper(adapter, ContextCompat.getColor(getContext(), R.color.text_color_black_title));
            commentListView.setAdapter(loadMoreWrapper);
        } else {
            adapter.setVideoInfo(videoInfo);
            adapter.setComments(comments);
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * "UID" carries the argument as text. "SELF" is true only when that text matches a non-empty
     * stored uid. For example, stored "42" with argument 42 gives true, and a stored "" always
     * gives false.
     */
    private void openUserPage(int userId) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", userId + "");
        String uid = PreferencesHelper.getUserPreferences(getContext()).getString("uid", "");
        boolean isSelf = !TextUtils.isEmpty(uid) && uid.equals(userId + "");
        bundle.putBoolean("SELF", isSelf);
        ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
    }

    /**
     * Requests the next page for the current video and does nothing until setVideoItem has
     * supplied one. topcommentid is added only when the video carries a non-empty comment id.
     */
    public void getCommentList() {
        if (videoInfo == null) return;
        loading = true;
        JSONObject params = new JSONObject();
        try {
            params.put("vid", videoInfo.getVid() + "");
            params.put("page", page);
            params.put("limit", pageSize);
            params.put("childlimit", 2);
            params.put("firstcommentid", firstCommentId);
            if (!TextUtils.isEmpty(videoInfo.getCommentId())) {
                params.put("topcommentid", videoInfo.getCommentId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loading = false;
            return;
        }

        RequestManager.getInstance().post(getContext(), "getCommentList", "getCommentList", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // 加载状态：2 为本次加载结束，4 为没有更多数据
                loadMoreWrapper.setLoadState(2);
                List<GetCommentListResBean.DataBean> commentList = JSON.parseArray(responseBean.getData().getBusinessdata(), GetCommentListResBean.DataBean.class);
                if (commentList != null && commentList.size() > 0) {
                    // Example: page 1 returns 20 items, so page becomes 2 and the wrapper stays in
                    // state 2. Page 2 then returns 7, fewer than 20, so state 4 marks the end.
                    page++;
                    comments.addAll(commentList);
                    if (commentList.size() < pageSize) {
                        loadMoreWrapper.setLoadState(4);
                    }
                    setupAdapter();
                    showCommentList();
                } else {
                    loadMoreWrapper.setLoadState(4);
                    // An empty reply while page is still 1 means the video has no comments. On
                    // later pages the list already shown stays visible and only the end state is
                    // set.
                    if (page == 1) {
                        showEmptyMessage("暂无评论");
                    }
                }

                loading = false;
                // Only the success path notifies the host. The error and failure paths clear the
                // flag without calling onCommentsLoaded.
                viewListener.onCommentsLoaded();
            }

            @Override
            public void onRequestError(int code, String error) {
                // Failures also set state 4, so the wrapper stops offering more. page is
                // unchanged, so a later call requests the same page again.
                loadMoreWrapper.setLoadState(4);
                if (page == 1) {
                    showEmptyMessage("暂无评论");
                } else {
                    showToast("加载失败");
                }
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                loadMoreWrapper.setLoadState(4);
                if (page == 1) {
                    showEmptyMessage("暂无评论");
                } else {
                    showToast("加载失败");
                }
                loading = false;
            }
        });
    }

    /**
     * Sends the like through the presenter with the first argument as text. The callback only
     * shows toasts and changes nothing in the comment list.
     */
    public void likeComment(int commentPosition, int isLike) {
        zanCommentPresenter.zan(commentPosition + "", isLike, new ZanCommentPresenter.Callback() {
            @Override
            public void onError(int code, String error) {
                showToast(error + "");
            }

            @Override
            public void onFinish() {
                showToast("点赞失败");
            }
        });
    }

    /**
     * Requests a token with empty parameters and caches it. It then calls submitComment again with
     * the same arguments so the upload chain can continue.
     */
    private void fetchUploadToken(String content, String voicePath, final int voiceDuration, final List<ImageBean> images) {
        JSONObject params = new JSONObject();
        RequestManager.getInstance().post(getContext(), "getUpLoadToken", "getUpLoadToken", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                uploadToken = responseBean.getData().getBusinessdata();
                submitComment(content, voicePath, voiceDuration, images);
            }

            @Override
            public void onRequestError(int code, String error) {
                resetUploadState();
                showToast("获取token失败:" + error);
            }

            @Override
            public void onRequestFailed() {
                resetUploadState();
                showToast("获取token失败");
            }
        });
    }

    public void showCommentList() {
        commentListLayout.setVisibility(VISIBLE);
        nodataMsgLayout.setVisibility(GONE);
    }

    /**
     * Falls back to the default text when msg is null or empty.
     */
    public void showEmptyMessage(String msg) {
        commentListLayout.setVisibility(GONE);
        nodataMsgLayout.setVisibility(VISIBLE);
        String loadErrorTxt = "暂无评论";

        if (!TextUtils.isEmpty(msg)) {
            loadErrorTxt = msg;
        }

        this.loadErrorTxt.setText(loadErrorTxt);
    }

    /**
     * Inserts the reply at the head of the parent's child list, creating and attaching that list
     * when the parent has none. A position at or past the end of comments is ignored.
     */
    public void addChildComment(int parentPosition, GetCommentListResBean.DataBean.ChilddataBean comment) {
        if (comments != null && comments.size() > parentPosition) {
            GetCommentListResBean.DataBean parentComment = comments.get(parentPosition);
            List<GetCommentListResBean.DataBean.ChilddataBean> childComments = parentComment.getChilddata();
            if (childComments == null) {
                childComments = new ArrayList<GetCommentListResBean.DataBean.ChilddataBean>();
                parentComment.setChilddata(childComments);
            }
            childComments.add(0, comment);
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    protected void showToast(String error) {
        ToastManager.getInstance().show(getContext(), error);
    }

    public void setViewListener(CommentViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Chooses the first step of the chain. With no token and any media it fetches a token. With a
     * voice path it goes to uploadVoice. With images only it goes to uploadImages with an empty
     * voice key. Plain text is posted directly. Example: with a cached token, no voice and three
     * images, uploadImages starts at imageIndex 0. The success and failure callbacks dismiss the
     * progress dialog through resetUploadState.
     */
    public void submitComment(String content, String voicePath, int voiceDuration, List<ImageBean> images) {
        ProgressDialogManager.getInstance().show(getContext(), false);

        if (TextUtils.isEmpty(uploadToken) && (!TextUtils.isEmpty(voicePath) || (images != null && images.size() > 0))) {
            fetchUploadToken(content, voicePath, voiceDuration, images);
        } else {
            if (!TextUtils.isEmpty(voicePath)) {
                uploadVoice(content, voicePath, voiceDuration, images);
            } else {
                if (images != null && images.size() > 0) {
                    uploadImages(content, "", voiceDuration, images);
                } else {
                    postComment(content, "", voiceDuration, images, uploadedKeys);
                }
            }
        }
    }

    /**
     * Uploads the voice file with the cached token, and the "key" field of the result becomes the
     * voice key. The chain then continues with the images, or posts if there are none. The
     * listener set here replaces the one on the shared uploader, so uploads run one after another
     * rather than together.
     */
    private void uploadVoice(final String content, String voicePath, final int voiceDuration, final List<ImageBean> images) {
        if (!TextUtils.isEmpty(voicePath)) {
            uploadManager.setUploadResultListener(new PLUploadResultListener() {
                @Override
                public void onUploadVideoSuccess(JSONObject result) {
                    LogUtils.error("上传成功：" + result.toString());
                    try {
                        String voiceKey = result.getString("key");

                        if (images != null && images.size() > 0) {
                            uploadImages(content, voiceKey, voiceDuration, images);
                        } else {
                            postComment(content, voiceKey, voiceDuration, images, uploadedKeys);
                        }
                    } catch (JSONException e) {
                        resetUploadState();
                        showToast("上传异常");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUploadVideoFailed(int errorCode, String msg) {
                    resetUploadState();
                    showToast("上传失败");
                }
            });
            uploadManager.startUpload(voicePath + "", uploadToken);
        } else {
            uploadImages(content, "", voiceDuration, images);
        }
    }

    /**
     * The position in the image list and the keys collected so far. Both persist across the
     * chained uploadImages calls, and resetUploadState resets them after a post or a failure.
     */
    private int imageIndex = 0;
    private List<String> uploadedKeys = new ArrayList<>();

    /**
     * Uploads images[imageIndex]. On success it advances the index, then either calls itself for
     * the next image or posts with every collected key. Example with three images: each success
     * adds one key, and after the third imageIndex is 3, equal to the size, so postComment runs.
     * It needs a non-empty list with imageIndex inside it.
     */
    private void uploadImages(final String content, final String voiceKey, final int voiceDuration, final List<ImageBean> images) {
        String imagePath = images.get(imageIndex).getImagePath();
        uploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject result) {
                LogUtils.error("上传成功：" + result.toString());
                try {
                    imageIndex++;
                    String imageKey = result.getString("key");
                    uploadedKeys.add(imageKey);

                    if (imageIndex < images.size()) {
                        uploadImages(content, voiceKey, voiceDuration, images);
                    } else {
                        postComment(content, voiceKey, voiceDuration, images, uploadedKeys);
                    }
                } catch (JSONException e) {
                    resetUploadState();
                    showToast("上传异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int errorCode, String msg) {
                resetUploadState();
                showToast("上传失败");
            }
        });
        uploadManager.startUpload(imagePath + "", uploadToken);
    }

    /**
     * Returns the upload chain to its starting point and hides the progress dialog. This has to
     * happen before the next submission because uploadImages reads imageIndex as its start.
     */
    private void resetUploadState() {
        imageIndex = 0;
        uploadedKeys = new ArrayList<>();
        ProgressDialogManager.getInstance().dismiss();
    }

    /**
     * Posts the comment for the current video with "0" as the second argument. On success it
     * inserts the returned comment at the top, clears the keyboard input and asks the host to
     * scroll. The scroll request is posted to the list's queue so it runs after the current
     * refresh.
     */
    public void postComment(String content, String voiceKey, int voiceDuration, List<ImageBean> images, List<String> imageKeys) {
        this.commenting = true;
        commentPresenter.comment(videoInfo.getVid() + "", "0", content, voiceKey, voiceDuration, images, imageKeys, new CommentPresenter.CommentCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                resetUploadState();
                showCommentList();
                GetCommentListResBean.DataBean comment = JSON.parseObject(responseBean.getData().getBusinessdata(), GetCommentListResBean.DataBean.class);
                // Set only once. Example: if the first post returns id 88, every later
                // getCommentList sends firstcommentid "88".
                if (TextUtils.isEmpty(firstCommentId)) {
                    firstCommentId = comment.getCommentid() + "";
                }
                comments.add(0, comment);
                setupAdapter();
                commenting = false;
                inputKeyboardView.clearInput();
                showToast("评论成功");
                commentListView.post(new Runnable() {
                    @Override
                    public void run() {
                        viewListener.scrollToComments();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                resetUploadState();
                commenting = false;
                showToast(error);
            }

            @Override
            public void onFailure() {
                resetUploadState();
                commenting = false;
                showToast("评论失败");
            }
        });
    }
}
