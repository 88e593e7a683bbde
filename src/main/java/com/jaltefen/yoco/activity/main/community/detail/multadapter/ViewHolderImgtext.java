/*
 * Displays one image-text post row and turns its taps into actions. bind stores the bean in video
 * and then fills in the avatar, name, relative time, title with an optional essence badge, share
 * and like counts, game tag, comment count and cover. The click handler and the share and like
 * listeners all read or update that same bean, so a later rebind shows the changed values. Most
 * taps go out through ItemEventListener, while sharing opens a SharePopupWindow here, and liking
 * first checks login on the activity chosen by source and then calls ZanPresenter.
 */
package com.jaltefen.yoco.activity.main.community.detail.multadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import com.jaltefen.yoco.widgets.NumTextView;
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.community.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.activity.main.mine.myalbum.MyAlbumActivity;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.widgets.CenteredImageSpan;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.widgets.toast.ToastManager;

/**
 * 多类型view的ViewHolder 图文
 */
public class ViewHolderImgtext extends BaseViewHolder<VideoInfoBean> {

    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;
    @BindView(R.id.comment_txt)
    TextView commentTxt;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.imgs_text_cover_img)
    CornerImageView imgsTextCoverImg;
    @BindView(R.id.selected_img_txt)
    TextView selectedImgTxt;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Replaced on every bind and read by all the click handlers, so a recycled holder acts on the
     * row it currently shows.
     */
    public VideoInfoBean video;
    private Context context;
    private boolean showGameName;
    private int source;
    private MultiRecyclerAdapter.ItemEventListener listener;

    private SharePopupWindow sharePopup;
    /**
     * Created once in the constructor and reused for every like request from this holder.
     */
    private ZanPresenter zanPresenter;

    public ViewHolderImgtext(Context context, View view, boolean showGameName, int source, MultiRecyclerAdapter.ItemEventListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        this.showGameName = showGameName;
        this.source = source;
        ButterKnife.bind(this, view);
        zanPresenter = new ZanPresenter(context);
    }

    @Override
    public void bind(VideoInfoBean t, int adapPosi) {
        video = t;
        //头像
        ImageLoader2.getInstance().loadImage(context, userIconImg, "" + video.getHeadimage(),R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        //加v
        int uperVisi = video.getIsuper() == 1 ? View.VISIBLE : View.GONE;
        uperImg.setVisibility(uperVisi);
        //用户昵称
        userNameTxt.setText("@" + video.getUsername());
        //发布时间
        String timeStr = DateUtils.formatRelativeTime(video.getVuploadtime());
        timeTxt.setText(timeStr);
        //标题
        String titleStr =  video.getVtitle() +"，" + video.getCont();
        if (video.getIsbest() == 1) {
            // The two leading spaces give the span something to replace. The span covers index 0
            // to 1, so the badge takes the place of the first space and the second space separates
            // it from the text.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder("  " + titleStr);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.post_icon_essence);
            // The badge is drawn at a fixed size of 72 by 40 pixels, whatever the screen density.
            drawable.setBounds(0, 0, 72, 40);
            spanBuilder.setSpan(new CenteredImageSpan(drawable), 0, 1, 1);
            titleTxt.setText(spanBuilder);
        } else {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder( titleStr);
            titleTxt.setText(spanBuilder);
        }
        //分享
        bindShareCount();
        // The share popup posts a NoticeEvent keyed by the vid; the row counts it up.
        shareTxt.setShareListener(video.getVid() + "", () -> {
            // The bean is updated as well as the label, so the new count survives a rebind of this
            // row.
            video.setVsharecount(video.getVsharecount() + 1);
            bindShareCount();
        });
        //显示游戏名称部分view
        if (showGameName) {
            // showGameName is fixed for each adapter, so every row in one list either shows the
            // tag or hides it.
            gameNameTxt.setVisibility(View.VISIBLE);
            gameNameTxt.setText("# " + video.getGamename());
        } else {
            gameNameTxt.setVisibility(View.GONE);
        }

        //显示点赞部分
        bindZanState();
        // ZanPresenter posts a StatusEvent keyed by the vid with the new state; the row follows it.
        zanTxt.setZanListener(video.getVid() + "", status -> {
            video.setIszan(status);
            // A status of 1 adds one like and any other status removes one; for example, 12
            // becomes 13 on a like and 11 on an unlike.
            video.setVzancount(status == 1 ? video.getVzancount() + 1 : video.getVzancount() - 1);
            bindZanState();
        });
        //评论部分
        String commentStr = "" + ScreenUtils.formatCount(video.getVcommentcount());
        commentTxt.setText(commentStr);

        //显示封面
        if(video.getImages() != null && video.getImages().size()>0){
            videoLayout.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(context,imgsTextCoverImg,"" + video.getVimg(),R.mipmap.app_bitmap_video, R.mipmap.app_bitmap_video);
            selectedImgTxt.setText(video.getImages().size()+"图");
        }else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示分享数
     */
    private void bindShareCount() {
        // A count of zero or less shows the plain share label instead of a number.
        if (video.getVsharecount() > 0) {
            shareTxt.setText("" + ScreenUtils.formatCount(video.getVsharecount()));
        } else {
            shareTxt.setText("分享");
        }
    }

    @OnClick({R.id.root_view, R.id.header_layout, R.id.share_txt, R.id.comment_txt, R.id.zan_txt, R.id.imgs_text_cover_img, R.id.user_name_txt, R.id.game_name_txt, R.id.follow_btn, R.id.title_txt})
    public void onViewClicked(View view) {
        // One handler covers every bound id and branches on the id of the tapped view.
        switch (view.getId()) {
            case R.id.root_view://根布局
            case R.id.title_txt:
                //触发条目点击事件
                listener.onItemClick(false, showGameName, video);
                break;
            case R.id.header_layout://顶部点击
            case R.id.user_name_txt:
                //触发用户头像和昵称被点击的点击事件
                if (source != 4 && source != 5) {
                    listener.onUserClick(video);
                }
                break;
            case R.id.game_name_txt:
                //游戏标签被点击时触发的点击事件
                listener.onGameClick(video);
                break;
            case R.id.share_txt:// 分享
                String shareUrl = "http://www.video-share.example/share.html?id=*&type=@";
                // replace substitutes every occurrence, and the template contains each marker
                // once, so the vid and the type each appear exactly once.
                shareUrl = shareUrl.replace("*", video.getVid() + "");
                shareUrl = shareUrl.replace("@", video.getType() + "");
                // Appending an empty string turns a null title or content into the text "null", so
                // the length checks below never see null.
                String shareTitle = video.getVtitle() + "";
                String shareContent = video.getCont() + "";
                // Long text is cut to its first 29 characters; a 35-character title becomes 29
                // characters, while one of exactly 30 is kept whole.
                if(!TextUtils.isEmpty(shareTitle) && shareTitle.length() > 30){
                    shareTitle = shareTitle.substring(0,29);
                }
                if(!TextUtils.isEmpty(shareContent) && shareContent.length() > 40){
                    shareContent = shareContent.substring(0,39);
                }


                // A new popup is built over rootView on each share tap; the last boolean is true
                // only when the row's type is 1.
                sharePopup = new SharePopupWindow(context, rootView,
                        shareUrl, video.getVimg() + "",
                        shareTitle, shareContent,
                        "2", video.getVid() + "",
                        video.getIscollect(), video.getType() == 1, new SharePopupWindow.ShareCallback() {

                    @Override
                    public void onReport() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("TYPE", 2);
                        bundle.putString("VID", video.getVid() + "");
                        ActivityNavigator.getInstance().startActivity(context, ReportActivity.class, bundle);
                    }

                    @Override
                    public void onCollectionChanged(int isLike) {
                        // Keeps the bean's collect flag current, so the next share popup from this
                        // row opens with the updated value.
                        video.setIscollect(isLike);
                    }
                });
                sharePopup.show();
                break;
            case R.id.comment_txt://评论
                listener.onItemClick(true, showGameName, video);
                break;
            case R.id.zan_txt://点赞
                // Each of sources 1 to 5 casts the context to its own activity to ask about login,
                // and a false answer breaks out of the switch before toggleZan runs. Any other
                // source value skips the login check.
                if (source == 1) {
                    if (!((HomePageActivity) context).isLoggedIn()) {
                        break;
                    }
                } else if (source == 2) {
                    if (!((CommunityDetailActivity) context).isLoggedIn()) {
                        break;
                    }
                } else if (source == 3) {
                    if (!((MyAlbumActivity) context).isLoggedIn()) {
                        break;
                    }
                }else if (source == 4) {
                    if (!((HomePageActivity) context).isLoggedIn()) {
                        break;
                    }
                }else if (source == 5) {
                    if (!((UserPageActivity) context).isLoggedIn()) {
                        break;
                    }
                }
                toggleZan();
                break;
            case R.id.imgs_text_cover_img://点击封面图片
                // The gallery opens at the first picture, and the cover view is passed along with
                // the list.
                listener.onImagesClick(video.getImages(),0,imgsTextCoverImg);
                break;
        }
    }

    /**
     * 切换点赞状态
     */
    private void toggleZan() {
        // A value of 0 becomes 1 and any other value becomes 0; for example, a liked row with
        // iszan 1 sends 0.
        final int state = video.getIszan() == 0 ? 1 : 0;
        // Neither callback touches the count; in this class the shown like state changes only
        // through the zanTxt listener set in bind.
        zanPresenter.zan(video.getVid() + "", state, new ZanPresenter.Callback() {
            @Override
            public void onError(int code, String errorMsg) {
                ToastManager.getInstance().show(context, errorMsg);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    /**
     * 设置点赞按钮样式
     */
    private void bindZanState() {
        // Only an iszan value of 0 shows the unliked icon; any other value shows the liked one.
        int zanDrawable = video.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked;
        Drawable drawable = context.getResources().getDrawable(zanDrawable);
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the bounds
        // have to be set here first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(drawable, null, null, null);
        zanTxt.setText("" + ScreenUtils.formatCount(video.getVzancount()));
    }

}
