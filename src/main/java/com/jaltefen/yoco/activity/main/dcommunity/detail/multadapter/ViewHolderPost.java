/*
 * Displays one post entry in a multi-type list and handles taps on it. bind stores the entry in
 * videoInfo, fills the header, text and counters from it, and registers listeners on the three
 * NumTextView counters. Those listeners change videoInfo and redraw the matching counter.
 * onViewClicked, wired through ButterKnife, does one of three things: it passes the entry to the
 * adapter's OnItemEventListener, sends a like request through ZanPresenter, or opens a share
 * popup. Every handler reads videoInfo, so bind must run before any click, and pageType decides
 * which activity class context must be.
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

public class ViewHolderPost extends BaseViewHolder<VideoInfoBean> {
    private final int maxLength = 200;
    /**
     * Entry shown by this holder, replaced on every bind. The listeners read this field rather
     * than the bind argument, so they act on whatever entry is currently bound.
     */
    public VideoInfoBean videoInfo;
    @BindView(R.id.user_icon_img)
    CornerImageView  userIconImg;
    @BindView(R.id.uper_img)
    ImageView        uperImg;
    @BindView(R.id.header_layout)
    FrameLayout      headerLayout;
    @BindView(R.id.user_name_txt)
    TextView         userNameTxt;
    @BindView(R.id.time_txt)
    TextView         timeTxt;
    @BindView(R.id.follow_btn)
    TextView         followBtn;
    @BindView(R.id.follow_layout)
    RelativeLayout   followLayout;
    @BindView(R.id.title_txt)
    FolderTextView   titleTxt;
    @BindView(R.id.share_txt)
    NumTextView      shareTxt;
    @BindView(R.id.comment_txt)
    NumTextView      commentTxt;
    @BindView(R.id.zan_txt)
    NumTextView      zanTxt;
    @BindView(R.id.info_layout)
    RelativeLayout   infoLayout;
    @BindView(R.id.item_layout)
    LinearLayout     itemLayout;
    @BindView(R.id.line)
    View             line;
    @BindView(R.id.root_view)
    LinearLayout     rootView;
    boolean selected = false;
    private ZanPresenter         zanPresenter;
    private SharePopupWindow     sharePopup;
    private Context              context;
    private MultiRecyclerAdapter.OnItemEventListener listener;
    /**
     * Identifies the hosting screen. Values 1 to 5 each fix the activity class that context is
     * cast to when liking, and values 4 and 5 also turn off the user-profile tap.
     */
    private int     pageType;
    /**
     * Passed through unchanged to both onContentClick calls.
     */
    private boolean showFollow;

    ViewHolderPost(Context context, View itemView, boolean showFollow, int pageType, MultiRecyclerAdapter.OnItemEventListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.showFollow = showFollow;
        this.pageType = pageType;
        ButterKnife.bind(this, itemView);
        zanPresenter = new ZanPresenter(context);//点赞
    }

    /**
     * One handler serves every clickable view, and the id of the clicked view picks the action.
     */
    @OnClick({R.id.root_view, R.id.zan_txt, R.id.header_layout, R.id.title_txt, R.id.share_txt, R.id.user_name_txt, R.id.comment_txt,
            R.id.game_name_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_layout:
            case R.id.user_name_txt:
                // Profile taps are ignored when pageType is 4 or 5. For any other value the
                // listener receives the entry.
                if (pageType!=4 && pageType!=5)
                    listener.onUserClick(videoInfo);
                break;
            case R.id.zan_txt:
                // toggle starts true, so a pageType outside 1 to 5 sends the like without a login
                // check. For 1 to 5, the cast activity's isLoggedIn result decides. A context of a
                // different class throws ClassCastException.
                boolean toggle = true;
                if (pageType == 1) {//首页
                    toggle = ((HomePageActivity) context).isLoggedIn();
                } else if (pageType == 2) {
                    toggle = ((CommunityDetailActivity) context).isLoggedIn();
                } else if (pageType == 3) {
                    toggle = ((MyAlbumActivity) context).isLoggedIn();
                }else if (pageType ==4){
                    toggle =((HomePageActivity) context).isLoggedIn();
                }  else if (pageType ==5){
                    toggle =((UserPageActivity)context).isLoggedIn();
                }
                // Only the request is sent here. videoInfo and the counter change afterwards,
                // through the zan listener registered in bind.
                if (toggle) {
                    toggleZan();
                }
                break;
            case R.id.title_txt:
            case R.id.root_view:
                // Title and root taps pass false as the first argument, while comment taps pass
                // true.
                listener.onContentClick(false, showFollow, videoInfo);
                break;
            case R.id.share_txt://分享
                // Fills the two placeholders in the share link template: '*' becomes the vid and
                // '@' the type. For example, vid 12 with type 1 yields id=12&type=1.
                String url = "http://www.share-host.example/share.html?id=*&type=@".replace("*", videoInfo.getVid() + "").replace("@", videoInfo.getType() + "");
                String ct = videoInfo.getUsername() + "发布了一篇好文，快来围观！";
                String tt = videoInfo.getVtitle() + "";
                // Texts over the limit are cut to one character below it. A 35-character caption
                // keeps its first 29 characters, and a 50-character title keeps its first 39. A
                // caption of at most 30 characters or a title of at most 40 is left whole.
                if (!TextUtils.isEmpty(ct) && ct.length() > 30) {
                    ct = ct.substring(0, 29);
                }
                if (!TextUtils.isEmpty(tt) && tt.length() > 40) {
                    tt = tt.substring(0, 39);
                }
                // A new popup is created on each share tap and stored in sharePopup. Its callbacks
                // write the collect status back into videoInfo, or open the report screen with
                // TYPE 2 and the vid.
                sharePopup = new SharePopupWindow(context, rootView, url, "" + videoInfo.getVimg(), "" + ct, "" + tt, "3", videoInfo.getVid() + "",
                        videoInfo.getIscollect(), videoInfo.getType() == 1, new SharePopupWindow.ShareCallback() {
                    @Override
                    public void onCollectionChanged(int status) {
                        videoInfo.setIscollect(status);
                    }

                    @Override
                    public void onReport() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 2);
                        bundle.putString("VID", videoInfo.getVid() + "");
                        ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, bundle);
                    }
                });
                sharePopup.show();
                break;
            case R.id.comment_txt:
                listener.onContentClick(true, showFollow, videoInfo);
                break;
            case R.id.game_name_txt:
                listener.onGameClick(videoInfo);
                break;
        }
    }

    @Override
    public void bind(VideoInfoBean data, int position) {
        // Must be set first, because the update methods and listeners below all read videoInfo.
        this.videoInfo = data;
        ImageLoader2.getInstance().loadImage(context, userIconImg, videoInfo.getHeadimage() + "", R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        // The uper badge shows only when getIsuper() is 1. Any other value sets it to GONE, so it
        // also takes no space.
        int visibility = videoInfo.getIsuper() == 1 ? View.VISIBLE : View.GONE;
        uperImg.setVisibility(visibility);
        userNameTxt.setText("@" + videoInfo.getUsername());//用户名
        String time = DateUtils.formatRelativeTime(videoInfo.getVuploadtime());
        timeTxt.setText(time);//时间
        updateShareCount();//分享
        // A confirmed share raises the local count by one and redraws the label, without reloading
        // the entry.
        shareTxt.setShareListener(videoInfo.getVid() + "", new NumTextView.OnShareListener() {
            @Override
            public void onShare() {
                videoInfo.setVsharecount(videoInfo.getVsharecount() + 1);//确定分享
                updateShareCount();//更新分享view
            }
        });
        String title = videoInfo.getCont() + "";
        titleTxt.setText(title);//标题
        // The essence tag icon is shown only when getIsbest() is 1.
        titleTxt.setTagIcon(videoInfo.getIsbest() == 1, R.mipmap.post_icon_essence);
        updateZanView();
        zanTxt.setZanListener(videoInfo.getVid() + "", new NumTextView.OnZanCountListener() {
            @Override
            public void onCountChanged(int count) {
                videoInfo.setIszan(count);
                // count is the new like state. A value of 1 adds one to the stored total, and any
                // other value subtracts one. For example, 10 becomes 11 on a like and 9 on an
                // unlike.
                int zc = count == 1 ? videoInfo.getVzancount() + 1 : videoInfo.getVzancount() - 1;
                videoInfo.setVzancount(zc);
                updateZanView();
            }
        });
        updateCommentView();
        commentTxt.setCommentListener(videoInfo.getVid() + "", new NumTextView.OnCommentListener() {
            @Override
            public void onComment() {
                videoInfo.setVcommentcount(videoInfo.getVcommentcount() + 1);
                updateCommentView();
            }
        });
    }

    /**
     * A positive count is shown as a formatted number. At zero or below, the label shows the text
     * '分享' in place of a number.
     */
    private void updateShareCount() {
        String sharetxt;
        if (videoInfo.getVsharecount() > 0) {
            sharetxt = ScreenUtils.formatCount(videoInfo.getVsharecount()) + "";
            shareTxt.setText(sharetxt);
        } else {
            shareTxt.setText("分享");
        }
    }

    /**
     * Requests the opposite of the stored state: iszan 0 asks for 1, and any other value asks for
     * 0. On error the server message is shown as a toast, and onFinish shows the '网络异常' toast.
     */
    private void toggleZan() {
        int zan = videoInfo.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan(videoInfo.getVid() + "", zan, new ZanPresenter.Callback() {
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

    private void updateZanView() {
        // The icon follows iszan: 0 shows the unliked image, and any other value shows the liked
        // one.
        int zanDrawable = videoInfo.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked;
        Drawable zanicon = context.getResources().getDrawable(zanDrawable);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is first
        // sized to its minimum width and height.
        zanicon.setBounds(0, 0, zanicon.getMinimumWidth(), zanicon.getMinimumHeight());
        zanTxt.setCompoundDrawables(zanicon, null, null, null);
        String zantxt = ScreenUtils.formatCount(videoInfo.getVzancount()) + "";
        zanTxt.setText(zantxt);//赞数
    }

    private void updateCommentView() {
        // The comment count is always shown as a formatted number, even at zero, unlike the share
        // label.
        String commenttxt = ScreenUtils.formatCount(videoInfo.getVcommentcount()) + "";
        commentTxt.setText(commenttxt);//评论
    }
}
