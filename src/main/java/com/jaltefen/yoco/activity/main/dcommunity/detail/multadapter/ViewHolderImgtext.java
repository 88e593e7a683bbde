/*
 * Renders one image-text post card from a VideoInfoBean. The card shows the author avatar, badge
 * and name, the relative upload time, the title joined with the body text, an optional game tag,
 * like, comment and share counters, and a cover image with the picture count. The bean stored in
 * video is the card's source of truth: counter callbacks from the NumTextView widgets update its
 * fields, and the update helpers then redraw the text from them. Clicks are dispatched by view id
 * to the adapter's OnItemEventListener, to a share popup, or to a like request through
 * ZanPresenter that is allowed only after a login check chosen by sourceType.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail.multadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.mine.myalbum.MyAlbumActivity;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.FolderTextView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.widgets.toast.ToastManager;

/**
 * 图文
 */
public class ViewHolderImgtext extends BaseViewHolder<VideoInfoBean> {
    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.title_txt)
    FolderTextView titleTxt;
    @BindView(R.id.comment_txt)
    NumTextView commentTxt;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.imgs_text_cover_img)
    CornerImageView imgsTextCoverImg;
    @BindView(R.id.selected_img_txt)
    TextView selectedImgTxt;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;

    /**
     * Holds the bean of the most recent bind. The anonymous listeners and click handlers read this
     * field rather than a captured local, so they act on the item currently shown.
     */
    public VideoInfoBean video;
    private Context context;
    private boolean showGameName;
    /**
     * Tells the login check in onViewClicked which host activity the context is. Values 4 and 5
     * also stop taps from opening the author's page.
     */
    private int sourceType;
    private MultiRecyclerAdapter.OnItemEventListener listener;
    private ZanPresenter zanPresenter;
    private SharePopupWindow sharePopup;


    public ViewHolderImgtext(Context context, View itemView, boolean showGameName, int sourceType, MultiRecyclerAdapter.OnItemEventListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.showGameName = showGameName;
        this.sourceType = sourceType;
        ButterKnife.bind(this, itemView);
        zanPresenter = new ZanPresenter(context);
    }

    @Override
    public void bind(VideoInfoBean videoInfoTemp, int position) {
        // Assigned first because every helper and listener below reads the field; a null bean
        // would fail on the next line.
        video = videoInfoTemp;
        //头像
        ImageLoader2.getInstance().loadImage(context, userIconImg, video.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        //大神图标显示
        int uperImgShow = video.getIsuper() == 1 ? View.VISIBLE : View.GONE;
        // The badge shows only when isuper is exactly 1; any other value hides it without keeping
        // its space.
        uperImg.setVisibility(uperImgShow);
        //用户名
        userNameTxt.setText("@" + video.getUsername());
        //发布时间
        timeTxt.setText(DateUtils.formatRelativeTime(video.getVuploadtime()));
        //标题
        String apostilleStr = video.getVtitle() + "，" + video.getCont();
        // Title and body are joined by a full-width comma, e.g. title "Tips" and body "Read this"
        // give "Tips，Read this".
        titleTxt.setText(apostilleStr);
        // Adds the essence tag icon only when isbest equals 1.
        titleTxt.setTagIcon(video.getIsbest() == 1, R.mipmap.post_icon_essence);
        //分享
        updateShareText();
        shareTxt.setShareListener(video.getVid() + "", new NumTextView.OnShareListener() {
            @Override
            public void onShare() {
                // Each reported share adds one to the bean's count and redraws it, so a count of
                // 0, shown as the share label, becomes "1".
                video.setVsharecount(video.getVsharecount() + 1);
                updateShareText();
            }
        });
        //游戏名称
        if (showGameName) {
            gameNameTxt.setVisibility(View.VISIBLE);
            gameNameTxt.setText("# " + video.getGamename());
        } else
            gameNameTxt.setVisibility(View.GONE);

        //赞
        updateZanState();
        zanTxt.setZanListener(video.getVid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int isZanState) {
                // A state of 1 adds one like and any other value removes one, e.g. 10 likes with
                // state 1 become 11. The icon and number are then redrawn from the bean.
                video.setIszan(isZanState);
                int zanCount;
                if (isZanState == 1)
                    zanCount = video.getVzancount() + 1;
                else
                    zanCount = video.getVzancount() - 1;
                video.setVzancount(zanCount);
                updateZanState();
            }
        });
        //评论
        updateCommentText();
        commentTxt.setCommentListener(video.getVid() + "", new NumTextView.OnCommentListener() {
            @Override
            public void onComment() {
                // A new comment adds one to the bean's comment count before the number is redrawn.
                video.setVcommentcount(video.getVcommentcount() + 1);
                updateCommentText();
            }
        });

        //图文image
        if (video.getImages() != null && video.getImages().size() > 0) {
            videoLayout.setVisibility(View.VISIBLE);
            //初始化image
            ImageLoader2.getInstance().loadImage(context, imgsTextCoverImg, video.getVimg() + "", R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
            selectedImgTxt.setText(video.getImages().size() + "图");
        } else {
            videoLayout.setVisibility(View.GONE);
        }

    }

    private void updateShareText() {
        // Zero or negative counts show the fixed share label instead of a number.
        if (video.getVsharecount() > 0)
            shareTxt.setText(ScreenUtils.formatCount(video.getVsharecount()) + "");
        else
            shareTxt.setText("分享");
    }

    @OnClick({2131689769, 2131689776, 2131689826, 2131690110, 2131689969, 2131689771, 2131689970, 2131689898,
            2131689800, 2131689760})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Root and title open the post with isCommentClick false, while the comment counter
            // opens it with true.
            case R.id.root_view:
            case R.id.title_txt:
                listener.onContentClick(false, showGameName, video);
                break;
            case R.id.header_layout:
            case R.id.user_name_txt:
                // For sourceType 4 and 5, tapping the author does nothing.
                if (sourceType != 4 && sourceType != 5)
                    listener.onUserClick(video);
                break;
            case R.id.game_name_txt:
                listener.onGameClick(video);
                break;
            case R.id.zan_txt:
                // Defaults to logged in for any sourceType outside 1 to 5. Each branch casts
                // context, so the holder must be created with the activity matching its sourceType
                // or the cast throws.
                boolean isLogin = true;
                if (sourceType == 1)
                    isLogin = ((HomePageActivity) context).isLoggedIn();
                else if (sourceType == 2)
                    isLogin = ((CommunityDetailActivity) context).isLoggedIn();
                else if (sourceType == 3)
                    isLogin = ((MyAlbumActivity) context).isLoggedIn();
                else if (sourceType == 4)
                    isLogin = ((HomePageActivity) context).isLoggedIn();
                else if (sourceType == 5)
                    isLogin = ((UserPageActivity) context).isLoggedIn();
                if (isLogin)
                    toggleZan();
                break;
            case R.id.share_txt:
                //处理分享
                String sharePreUrl = "http://www.videoshare.example/share.html?id=*&type=@";
                // Fills the two placeholders, e.g. vid 42 and type 2 turn id=* and type=@ into
                // id=42 and type=2.
                String shareUrl = sharePreUrl.replace("*", video.getVid() + "").replace("@", video.getType() + "");
                String titleStr = video.getVtitle() + "";
                String contentStr = video.getCont() + "";
                int subStrSize = 30;
                // Titles over 30 characters are cut to their first 29 and bodies over 40 to their
                // first 39, e.g. a 35-character title becomes 29 characters long.
                if (!TextUtils.isEmpty(titleStr) && titleStr.length() > subStrSize) {
                    titleStr = titleStr.substring(0, subStrSize - 1);
                }
                subStrSize = 40;
                if (!TextUtils.isEmpty(contentStr) && contentStr.length() > subStrSize) {
                    contentStr = contentStr.substring(0, subStrSize - 1);
                }
                // Type 1 reaches the popup as a boolean. The callback writes collection changes
                // back into the bean, so the next popup opens with the updated state.
                sharePopup = new SharePopupWindow(context, rootView, shareUrl, "" + video.getVimg(), "" + titleStr, "" + contentStr, "2", "" + video.getVid(), video.getIscollect(),
                        video.getType() == 1, new SharePopupWindow.ShareCallback() {
                    @Override
                    public void onReport() {
                        //去举报
                        Bundle b = new Bundle();
                        // The report screen receives a fixed TYPE of 2 and the post's vid as text.
                        b.putInt("TYPE", 2);
                        b.putString("VID", video.getVid() + "");
                        ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, b);
                    }

                    @Override
                    public void onCollectionChanged(int isCollect) {
                        video.setIscollect(isCollect);
                    }
                });
                sharePopup.show();
                break;
            case R.id.comment_txt:
                listener.onContentClick(true, showGameName, video);
                break;
            case R.id.imgs_text_cover_img:
                // Hands the listener the full image list, start index 0 and the cover view.
                listener.onImageClick(video.getImages(), 0, imgsTextCoverImg);
                break;
        }
    }

    private void toggleZan() {
        // Requests the opposite of the current like state: 0 becomes 1 and any other value becomes
        // 0. This method does not change the bean; that happens in the onCountChanged callback
        // registered in bind.
        int isZanState = video.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan(video.getVid() + "", isZanState, new ZanPresenter.Callback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastManager.getInstance().show(context, errorMsg);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void updateZanState() {
        // Outline icon for iszan 0, filled icon for any other value.
        int picRes = video.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked;
        Drawable zanDrawable = context.getResources().getDrawable(picRes); // 得到帖子中的描述图标资源
        // setCompoundDrawables draws a drawable at its own bounds, so they must be set before the
        // icon can appear.
        zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight()); // 对图像进行大小设置
        zanTxt.setCompoundDrawables(zanDrawable, null, null, null);
        zanTxt.setText(ScreenUtils.formatCount(video.getVzancount()) + "");
    }

    private void updateCommentText() {
        String commentCountStr = ScreenUtils.formatCount(video.getVcommentcount()) + "";
        commentTxt.setText(commentCountStr);
    }

}
