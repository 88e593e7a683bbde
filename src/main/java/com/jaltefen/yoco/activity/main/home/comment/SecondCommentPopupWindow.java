/*
 * Shows a full-screen popup that lists the replies to one parent comment, with that comment drawn
 * as the list header, and lets a logged-in user reply with text, a voice clip and images. show()
 * inflates and binds the layout, and setupList() builds the header and adapter and requests the
 * first page; each page from loadChildComments() is appended to childComments and pushed into the
 * adapter. A reply goes through submitComment(), which fetches an upload token first when media is
 * attached and the token has not been fetched yet. It then uploads the voice file and each image
 * in turn through one shared uploader, collecting image keys in uploadedKeys, and postComment()
 * sends the reply and inserts it at the top. The host supplies the fragment manager and the login
 * check, and learns of new replies through HostCallback.
 */
package com.jaltefen.yoco.activity.main.home.comment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.CommentPresenter;
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.imagebrowser.ImageBrowseActivity;
import com.jaltefen.yoco.activity.main.home.comment.inputdialog.InputDialog;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommentlist.GetCommentListResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.GlideImageDisplayer;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.EmojiHelper;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.viewmodule.CustomVoiceView;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.LoadingDialog;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.audio.VoicePlayListener;
import com.common.audio.VoicePlayer;
import com.common.log.DensityUtils;
import com.common.log.LogUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.progress.ProgressDialogManager;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.xrecyclerview.XRecyclerView;
import com.keyboard.widget.EmoticonsEditText;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级评论弹窗
 */
public class SecondCommentPopupWindow {

    /**
     * Sent as the page limit; a page shorter than this is treated as the last one.
     */
    private final int pageSize = 20;
    /**
     * One-based number of the next page to request; it advances only after a non-empty page
     * arrives.
     */
    private int page = 1;

    private com.common.widgets.popup.CustomPopWindow popupWindow;
    private FragmentActivity activity;
    /**
     * Replies shown in the list, handed to the adapter at creation and again through setComments.
     */
    private List<GetCommentListResBean.DataBean.ChilddataBean> childComments = new ArrayList<>();
    /**
     * Hint passed to the input dialog; it becomes "回复" plus a name when a reply row is tapped, and
     * it is reset after a successful post.
     */
    private String commentHint = "说点什么...";

    @BindView(R.id.comment_recycler_view)
    XRecyclerView commentRecyclerView;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.comment_total_txt)
    TextView commentTotalTxt;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.nodata_msg_layout)
    RelativeLayout nodataMsgLayout;
    @BindView(R.id.load_error_txt)
    TextView loadErrorTxt;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.data_page_layout)
    RelativeLayout dataPageLayout;
    @BindView(R.id.comment_edt)
    EmoticonsEditText commentEdt;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;

    /**
     * Position of the parent comment in the host's list, returned through onCommentAdded.
     */
    private int itemPosition;
    private VideoInfoBean videoInfo;
    private View anchorView;
    private GetCommentListResBean.DataBean comment;
    private ListHeaderView listHeader;
    Unbinder unbinder;
    private InputDialog inputDialog;
    /**
     * Set to the id of the first reply posted from this popup and not changed after that.
     */
    private String firstCommentId = "";
    private CommentPresenter commentPresenter;
    private FollowPresenter followPresenter;
    private com.qiniu.pili.droid.shortvideo.PLShortVideoUploader shortVideoUploader;
    /**
     * Id of the reply being answered, where -1 means the parent comment; postComment replaces -1
     * with the parent's id.
     */
    private int replyToCommentId = -1;
    /**
     * True while postComment's request is in flight; onInputDismissed does not submit while it is
     * set.
     */
    private boolean submitting;
    /**
     * Fetched on the first submit that carries media, then reused for later submits.
     */
    private String uploadToken;
    /**
     * Index of the next image in the uploadImages chain; resetUploadState sets it back to 0.
     */
    private int uploadIndex = 0;
    /**
     * Keys returned for uploaded images, in upload order.
     */
    private List<String> uploadedKeys = new ArrayList<>();
    private SecondCommentAdapter adapter;
    private VoicePlayer voicePlayer;
    private HostCallback callback;


    /**
     * Hooks into the host: the fragment manager for the input dialog, the login check that gates
     * replies and likes, and notice of a posted reply along with its parent's position.
     */
    public interface HostCallback {
        FragmentManager getHostFragmentManager();

        boolean isLoggedIn();

        void onCommentAdded(int position, GetCommentListResBean.DataBean.ChilddataBean comment);
    }

    /**
     * Only stores its arguments and creates the comment presenter and the uploader; nothing is
     * inflated until show().
     */
    public SecondCommentPopupWindow(FragmentActivity activity, int itemPosition, VideoInfoBean videoInfo, View anchorView, GetCommentListResBean.DataBean comment, HostCallback callback) {
        this.activity = activity;
        this.itemPosition = itemPosition;
        this.videoInfo = videoInfo;
        this.anchorView = anchorView;
        this.comment = comment;
        this.callback = callback;


        commentPresenter = new CommentPresenter(activity);

        PLUploadSetting uploadOption = new PLUploadSetting();

        shortVideoUploader = new com.qiniu.pili.droid.shortvideo.PLShortVideoUploader(activity, uploadOption);

    }

    /**
     * Each call inflates a fresh layout and replaces unbinder. setupList() runs before the popup
     * appears, so the first page request is already under way when it shows. The popup fills the
     * screen, dims the background to alpha 0.7 and pans for the soft keyboard.
     */
    public void show() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_comment_second, null);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        popupWindow = new com.common.widgets.popup.CustomPopWindow.CustomPopWindowBuilder(activity)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setInputMethodMode(1)
                .create()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The header is added before the adapter is set and the data bound. Load-more and pull-refresh
     * both start disabled, and loadChildComments turns load-more on once a full page arrives.
     */
    private void setupList() {

        View headerView = LayoutInflater.from(activity).inflate(R.layout.popup_window_comment_second_header, null);
        listHeader = new ListHeaderView(headerView);
        commentRecyclerView.addHeaderView(headerView);

        // Shows the server's reply count for the parent, so 5 gives "5条回复"; it is not recounted
        // when replies load or are posted.
        commentTotalTxt.setText(comment.getChilddatacount() + "条回复");


        followPresenter = new FollowPresenter(activity);


        commentRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        commentRecyclerView.setLoadingMoreEnabled(false);
        commentRecyclerView.setPullRefreshEnabled(false);
        commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the next successful load clears the list before
                // appending.
                page = 1;
                loadChildComments();
            }

            @Override
            public void onLoadMore() {
                loadChildComments();
            }
        });

        listHeader.bindData();
        updateAdapter();
        loadChildComments();
    }


    /**
     * The bottom field and its button open the input dialog only for a logged-in user. Replying is
     * refused when the stored uid equals the parent author's uid; an empty stored uid never
     * matches.
     */
    @OnClick({R.id.close_img, R.id.comment_edt, R.id.button_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.button_layout:
            case R.id.comment_edt:

                if (callback.isLoggedIn()) {
                    String myUid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                    if (!TextUtils.isEmpty(myUid) && myUid.equals("" + comment.getUid())) {
                        showToast("别闹，不能回复自己");
                        return;
                    }

                    showInputDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Holds the header row's views for the parent comment. A tap on the avatar or the name opens
     * the author's page, and a tap on the follow area toggles following.
     */
    class ListHeaderView {
        @BindView(R.id.user_name_txt)
        TextView userNameTxt;
        @BindView(R.id.follow_btn)
        NumTextView followBtn;
        @BindView(R.id.follow_layout)
        RelativeLayout followLayout;
        @BindView(R.id.content_txt)
        TextView contentTxt;
        @BindView(R.id.imgs_recycler_view)
        RecyclerView imgsRecyclerView;
        @BindView(R.id.hot_comment_img)
        ImageView hotCommentImg;
        @BindView(R.id.voice_view)
        CustomVoiceView mVoiceView;
        @BindView(R.id.header_view)
        HeaderView headerView;

        ListHeaderView(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.user_name_txt, R.id.follow_layout, R.id.header_view})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.user_name_txt:
                case R.id.header_view:
                    openUserPage(comment.getUid());
                    break;
                case R.id.follow_layout:
                    toggleFollow();
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills the header from comment: the pin icon when istop is above 0, the avatar, the
         * follow button, the name, the emoji text, a three-column image grid (hidden when there
         * are no images) and the voice view.
         */
        public void bindData() {
            hotCommentImg.setVisibility(comment.getIstop() > 0 ? View.VISIBLE : View.GONE);
            headerView.setHeaderUrl(comment.getHeadimage() + "", comment.getSex(), comment.getIsuper(), 2);
            updateFollowButton();
            userNameTxt.setText(comment.getUname());
            EmojiHelper.setEmojiText(contentTxt, comment.getCont());

            if (comment.getImages() != null && comment.getImages().size() > 0) {
                imgsRecyclerView.setVisibility(View.VISIBLE);
                GridLayoutManager imgGridLayout = new GridLayoutManager(activity, 3);
                imgsRecyclerView.setLayoutManager(imgGridLayout);

                imgsRecyclerView.setAdapter(new CommonAdapter<String>(activity, R.layout.item_recycler_comment_img, comment.getImages()) {

                    @Override
                    protected void convert(ViewHolder holder, final String data, final int position) {
                        ImageLoader2.getInstance().loadImage(activity, (ImageView) holder.getView(R.id.img), data, R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);


                        holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the image browser at the tapped index over the full image
                                // list.
                                ImageBrowseActivity.start(activity, comment.getImages(), position, imgsRecyclerView);
                            }
                        });
                    }
                });
            } else {
                imgsRecyclerView.setVisibility(View.GONE);
            }


            // vlength is parsed as an int; any parse failure, including a null value, leaves the
            // duration at 0.
            int voiceDuration = 0;
            try {
                voiceDuration = Integer.valueOf(comment.getVlength());
            } catch (Exception e) {
                e.printStackTrace();
            }

            mVoiceView.setVoice(comment.getVoice(), voiceDuration, comment.getCommentid());


            voicePlayer = new VoicePlayer();
            voicePlayer.setListener(new VoicePlayListener() {
                @Override
                public void onDuration(int currentVoicePlayingId) {

                }

                @Override
                public void onProgress(int currentVoicePlayingId) {

                }

                @Override
                public void onStateChanged(int currentVoicePlayingId) {

                    if (currentVoicePlayingId == VoicePlayer.STATE_PLAYING) {
                        voicePlayer.stop();
                    }
                }

                @Override
                public void onPrepared() {

                }
            });

        }
    }


    /**
     * Creates the adapter and sets it on the list only once; later calls hand childComments to the
     * existing adapter through setComments.
     */
    private void updateAdapter() {

        if (adapter == null) {
            adapter = new SecondCommentAdapter(activity, videoInfo, comment, childComments, new SecondCommentAdapter.CommentActionListener() {
                @Override
                public void onUserClick(int uid) {
                    openUserPage(uid);
                }

                @Override
                public void onZanClick(int commentId, int status, int position) {

                    // Likes are sent only for logged-in users.
                    if (callback.isLoggedIn()) {
                        likeComment(commentId, status, position);
                    }
                }

                @Override
                public void onReplyClick(int position, GetCommentListResBean.DataBean.ChilddataBean comment) {

                }

                // Tapping another user's reply makes it the reply target and puts its author's
                // name in the hint. The target stays set until a successful post resets it.
                @Override
                public void onItemClick(int position, GetCommentListResBean.DataBean.ChilddataBean comment) {

                    if (comment.getIsmycomment() == 1) {
                        showToast("别闹，不能回复自己");
                        return;
                    }

                    replyToCommentId = comment.getCommentid();
                    commentHint = "回复" + comment.getUname();
                    showInputDialog();
                }
            });
            commentRecyclerView.setAdapter(adapter);
        } else {
            adapter.setComments(childComments);
        }
    }


    /**
     * The follow button is always hidden on the user's own comment; otherwise it is shown only while
     * isfollow is 0.
     */
    private void updateFollowButton() {
        if (comment.getIsmycomment() == 1) {
            listHeader.followBtn.setVisibility(View.GONE);
        } else {
            listHeader.followBtn.setVisibility(comment.getIsfollow() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void toggleFollow() {
        // An isfollow of 1 or 2 sends 0 (unfollow), and any other value sends 1, so 0 becomes 1.
        // The local state and the button change only on success.
        int newState = comment.getIsfollow() == 1 || comment.getIsfollow() == 2 ? 0 : 1;

        followPresenter.follow(comment.getUid() + "", newState, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean resp) {
                comment.setIsfollow(newState);
                updateFollowButton();
            }

            @Override
            public void onError(int code, String errorMsg) {

                showToast("" + errorMsg);
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });

    }


    /**
     * SELF is true only when the stored uid is non-empty and equals the target uid as text.
     */
    private void openUserPage(int uid) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid + "");
        String myUid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
        bundle.putBoolean("SELF", !TextUtils.isEmpty(myUid) && myUid.equals(uid + ""));
        ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
    }

    /**
     * Posts commentid and status to zanComment. On success it sets the reply's like flag to the
     * status and adds 1 to the count for status 1, otherwise subtracts 1, so 7 becomes 6 for
     * status 0.
     */
    public void likeComment(final int commentId, final int type, final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentid", commentId);
            jsonObject.put("status", type);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "zanComment", "zanComment", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resp) {
                // The position captured at tap time is looked up in the adapter's list as it is
                // when the response arrives.
                GetCommentListResBean.DataBean.ChilddataBean comment = adapter.getComments().get(position);
                comment.setIscommentzan(type);
                comment.setCommentzancount((type == 1 ? comment.getCommentzancount() + 1 : comment.getCommentzancount() - 1));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestError(int code, String errorMsg) {
                showToast("" + errorMsg);
            }

            @Override
            public void onRequestFailed() {
                showToast("点赞失败");
            }
        });
    }


    /**
     * Requests one page of replies to the parent comment, using page and pageSize.
     */
    private void loadChildComments() {


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentid", comment.getCommentid() + "");
            jsonObject.put("page", page);
            jsonObject.put("limit", pageSize);
            jsonObject.put("childlimit", 0);
            jsonObject.put("firstcommentid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RequestManager.getInstance().post(activity, "getChildCommentList", "getChildCommentList", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resp) {

                // The bound fields are null after the popup has been dismissed and unbound, so a
                // late response does nothing.
                if (commentRecyclerView == null) {
                    return;
                }
                commentRecyclerView.refreshComplete();

                List<GetCommentListResBean.DataBean.ChilddataBean> moreComments = JSON.parseArray(resp.getData().getBusinessdata(), GetCommentListResBean.DataBean.ChilddataBean.class);

                if (moreComments != null && moreComments.size() > 0) {
                    // A short page, such as 12 of 20, disables load-more and marks the end; a full
                    // page of 20 enables load-more.
                    if (moreComments.size() < pageSize) {
                        commentRecyclerView.setLoadingMoreEnabled(false);
                        commentRecyclerView.setNoMore(true);
                    } else {
                        commentRecyclerView.setLoadingMoreEnabled(true);
                        commentRecyclerView.setNoMore(false);
                    }

                    // On page 1 the old items are cleared first, so a refresh replaces the list
                    // instead of duplicating it.
                    if (page == 1 && childComments != null && childComments.size() > 0) {
                        childComments.clear();
                    }

                    showList();
                    page++;
                    childComments.addAll(moreComments);
                    updateAdapter();

                } else {

                    // An empty first page shows the empty-state message; an empty later page only
                    // marks that there is no more.
                    if (page == 1) {// no data
                        showEmptyMessage("暂无评论");
                    } else {// no more
                        commentRecyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onRequestError(int code, String errorMsg) {
                if (commentRecyclerView == null) {
                    return;
                }
                commentRecyclerView.refreshComplete();
                // A failure on the first page shows the empty-state message rather than a toast.
                if (page == 1) {
                    showEmptyMessage("暂无评论");
                } else {
                    showToast("加载失败");
                }
            }

            @Override
            public void onRequestFailed() {
                if (commentRecyclerView == null) {
                    return;
                }
                commentRecyclerView.refreshComplete();
                if (page == 1) {
                    showEmptyMessage("暂无评论");
                } else {
                    showToast("加载失败");
                }
            }
        });

    }


    /**
     * Adds 50dp of bottom padding to the list; showEmptyMessage sets it back to 0.
     */
    private void showList() {
        commentRecyclerView.setVisibility(View.VISIBLE);
        commentRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 50.0f));
        nodataMsgLayout.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
    }

    private void showEmptyMessage(String desc) {
        commentRecyclerView.setVisibility(View.VISIBLE);
        commentRecyclerView.setPadding(0, 0, 0, 0);
        nodataMsgLayout.setVisibility(View.VISIBLE);
        loadErrorTxt.setText("" + desc);
        progressbarLayout.setVisibility(View.GONE);
    }

    /**
     * The loading dialog is closed on every call. Unbinding and closing happen only while the
     * popup is showing, and afterwards the pending load callbacks return early on the null fields.
     */
    public void dismiss() {
        LoadingDialog.getInstance().dismiss();
        if (popupWindow != null && popupWindow.isShowing()) {
            unbinder.unbind();
            popupWindow.onDismiss();
        }
    }


    /**
     * Passes picked images to the input dialog. They are dropped if no dialog exists yet, or after
     * a successful post has cleared it.
     */
    public void onImagesPicked(List<ImageBean> images) {
        if (inputDialog != null) {
            inputDialog.addImages(images);
        }
    }


    protected void showToast(String text) {
        ToastManager.getInstance().show(activity, text);
    }


    /**
     * Reuses one InputDialog until a post succeeds, opening it with the current hint and the
     * bottom field's text.
     */
    public void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialog();
        }
        inputDialog.showInput(callback.getHostFragmentManager(), 1, false, commentHint, commentEdt.getText().toString(), new InputDialog.DismissListener() {


            @Override
            public void onInputDismissed(int dismissMode, String text, String hint, boolean submittable) {
                // The typed text is copied back into the bottom field whether or not it is sent. A
                // send happens only when the dialog marks it submittable, no post is in flight and
                // the user is logged in.
                commentEdt.setText(text);
                if (submittable && !submitting && callback.isLoggedIn()) {
                    submitComment(text, inputDialog.getVoicePath(), inputDialog.getVoiceDuration(), inputDialog.getImageList());
                }
            }

            @Override
            public void onImageRequest(int maxImageCount) {
                // Opens the multi-select picker with the camera on the host activity, under
                // request code 112, capped at maxImageCount.
                new ImagePicker()
                        .pickType(ImagePickType.MULTI)
                        .maxNum(maxImageCount)
                        .needCamera(true)
                        .cachePath(PostDetailActivity.TAKE_PHOTO_DIR)
                        .doCrop(null)
                        .displayer(new GlideImageDisplayer())
                        .start(ContextUtils.getActivity(activity), 112);
            }
        });
    }


    /**
     * After getting a token this calls submitComment again, which now takes the upload branch; on
     * failure the progress dialog is dismissed.
     */
    private void fetchUploadToken(String content, final String voicePath, final int voiceDuration, final List<ImageBean> images) {

        // The token request is sent with an empty body.
        JSONObject jsonObject = new JSONObject();

        RequestManager.getInstance().post(activity, "getUpLoadToken", "getUpLoadToken", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean resp) {

                uploadToken = resp.getData().getBusinessdata();

                submitComment(content, voicePath, voiceDuration, images);

            }

            @Override
            public void onRequestError(int code, String errorMsg) {
                ProgressDialogManager.getInstance().dismiss();
                showToast("获取token失败:" + errorMsg);
            }

            @Override
            public void onRequestFailed() {
                LogUtils.error("获取token失败，请检查网络设置");
                ProgressDialogManager.getInstance().dismiss();
                showToast("获取token失败，请检查网络设置");
            }
        });

    }


    /**
     * Chooses a path by what is attached. Media without a token goes to fetchUploadToken first,
     * which calls back in here. After that, a voice clip goes to uploadVoice, images alone go to
     * uploadImages with an empty voice key, and plain text goes straight to postComment. The
     * progress dialog is shown on every entry, including the call that follows a token fetch.
     */
    public void submitComment(final String content, final String voicePath, final int voiceDuration, final List<ImageBean> images) {

        ProgressDialogManager.getInstance().show(activity);

        if (TextUtils.isEmpty(uploadToken) && (!TextUtils.isEmpty(voicePath) || (images != null && images.size() > 0))) {

            fetchUploadToken(content, voicePath, voiceDuration, images);
        } else {

            if (!TextUtils.isEmpty(voicePath)) { //上传语音
                uploadVoice(content, voicePath, voiceDuration, images);
            } else if (images != null && images.size() > 0) {
                uploadImages(content, "", voiceDuration, images);
            } else {
                postComment(content, "", voiceDuration, images, uploadedKeys);
            }
        }
    }

    /**
     * Uploads the voice file through the shared uploader. Its returned key goes on to uploadImages
     * when images are attached, otherwise to postComment. A response without a key, or a failed
     * upload, resets the upload state and shows a toast.
     */
    private void uploadVoice(final String content, final String voicePath, final int voiceDuration, final List<ImageBean> images) {

        if (!TextUtils.isEmpty(voicePath)) {
            shortVideoUploader.setUploadResultListener(new PLUploadResultListener() {

                @Override
                public void onUploadVideoSuccess(JSONObject response) {

                    LogUtils.error("上传成功：" + response.toString());

                    try {
                        String key = response.getString("key");
                        if (images != null && images.size() > 0) {
                            uploadImages(content, key, voiceDuration, images);
                        } else {
                            postComment(content, key, voiceDuration, images, uploadedKeys);
                        }

                    } catch (JSONException e) {
                        resetUploadState();
                        showToast("上传异常");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUploadVideoFailed(int statusCode, String responseString) {

                    resetUploadState();
                    showToast("上传失败");
                }
            });

            // The listener is set before starting. The uploader holds one listener at a time, and
            // uploadImages replaces it later.
            shortVideoUploader.startUpload("" + voicePath, uploadToken);
        } else {
            uploadImages(content, "", voiceDuration, images);
        }
    }


    /**
     * Uploads the images one at a time, starting at uploadIndex. Each success stores the key and
     * advances the index, then either recurses for the next image or, after the last one, calls
     * postComment with all the keys. For three images it runs at indexes 0, 1 and 2, then posts
     * three keys.
     */
    private void uploadImages(final String content, final String voiceKey, final int voiceDuration, final List<ImageBean> images) {

        // Needs images to be non-empty and uploadIndex to be in range for this lookup.
        String imgPath = images.get(uploadIndex).getImagePath();

        shortVideoUploader.setUploadResultListener(new PLUploadResultListener() {

            @Override
            public void onUploadVideoSuccess(JSONObject response) {

                LogUtils.error("上传成功：" + response.toString());

                try {

                    uploadIndex++;
                    String key = response.getString("key");
                    uploadedKeys.add(key);

                    if (uploadIndex < images.size()) {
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
            public void onUploadVideoFailed(int statusCode, String responseString) {

                resetUploadState();
                showToast("上传失败");
            }
        });

        shortVideoUploader.startUpload("" + imgPath, uploadToken);
    }


    /**
     * Makes the next submit start the image chain at index 0 with no keys, and closes the progress
     * dialog. It runs on every upload or post failure and after a post succeeds.
     */
    private void resetUploadState() {
        uploadIndex = 0;
        uploadedKeys = new ArrayList<>();
        ProgressDialogManager.getInstance().dismiss();
    }

    /**
     * Sends the reply with the voice key and the image keys. A replyToCommentId of -1 becomes the
     * parent's id, so a parent with id 42 and no row tapped posts to 42.
     */
    public void postComment(final String content, String voiceKey, final int voiceDuration, List<ImageBean> images, List<String> imgsArr) {

        submitting = true;
        replyToCommentId = replyToCommentId < 0 ? comment.getCommentid() : replyToCommentId;

        commentPresenter.comment(videoInfo.getVid() + "", replyToCommentId + "", content, voiceKey, voiceDuration, images, imgsArr, new CommentPresenter.CommentCallback() {


            @Override
            public void onSuccess(ResponseBean resp) {

                resetUploadState();
                showList();

                // The new reply is parsed from the response and added at the top of the list.
                GetCommentListResBean.DataBean.ChilddataBean comment = JSON.parseObject(resp.getData().getBusinessdata(), GetCommentListResBean.DataBean.ChilddataBean.class);

                if (TextUtils.isEmpty(firstCommentId)) {
                    firstCommentId = comment.getCommentid() + "";
                }

                childComments.add(0, comment);

                updateAdapter();

                // Resets the reply target and the hint so that the next reply goes to the parent
                // again. Clearing inputDialog makes the next open build a new dialog.
                submitting = false;
                replyToCommentId = -1;
                commentHint = "说点什么吧";
                submitting = false;

                commentEdt.setHint(commentHint);

                commentEdt.setText("");
                inputDialog = null;
                showToast("评论成功");

                commentRecyclerView.scrollToPosition(0);

                // Tells the host which parent row gained a reply.
                callback.onCommentAdded(itemPosition, comment);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Because the upload state is reset on failure, a retry uploads all the media
                // again, reusing the stored token.
                resetUploadState();
                submitting = false;
                showToast(errorMsg);
            }

            @Override
            public void onFailure() {
                resetUploadState();
                submitting = false;
                showToast("评论失败");
            }
        });
    }
}
