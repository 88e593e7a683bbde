/*
 * Shows one post in a community list. bind fills the row from a VideoInfoBean, and onViewClicked
 * routes taps either to the ItemEventListener supplied by the adapter or to local actions such as
 * the share popup and the like toggle. videoInfo is the shared state: bind replaces it, the click
 * handlers read it, and the share and like callbacks update its counts before redrawing through
 * refreshShareCount and refreshZanView. entrance identifies the hosting screen; it decides which
 * Activity type the context is cast to and whether taps on the author are passed on. When a post
 * has images, a three-column grid is shown and short taps on it count as a click on the whole row.
 */
package com.jaltefen.yoco.activity.main.community.detail.multadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ClickThrottle;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.common.widgets.CenteredImageSpan;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.log.DensityUtils;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;

public class ViewHolderPost extends BaseViewHolder<VideoInfoBean> {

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
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.share_txt)
    NumTextView shareTxt;
    @BindView(R.id.comment_txt)
    TextView commentTxt;
    @BindView(R.id.zan_txt)
    NumTextView zanTxt;
    @BindView(R.id.imgs_recycler_view)
    RecyclerView imgsRecyclerView;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;

    /**
     * Post currently shown; because the holder is reused for other items, the callbacks set up in
     * bind read this field when they fire.
     */
    public VideoInfoBean videoInfo;
    private Context context;
    private boolean showGameName;
    /**
     * Host screen code, read only in onViewClicked: values 1 to 5 pick the Activity class the
     * context is cast to for the login check, and 4 and 5 also suppress taps on the author.
     */
    private int entrance;
    private MultiRecyclerAdapter.ItemEventListener listener;
    /**
     * ButterKnife.bind must run after super and before bind is first called, because bind writes
     * to the annotated view fields.
     */
    ViewHolderPost(Context context, View itemView, boolean showGameName, int entrance, MultiRecyclerAdapter.ItemEventListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.showGameName = showGameName;
        this.entrance = entrance;
        ButterKnife.bind(this, itemView);
        zanPresenter = new ZanPresenter(context);
    }


    /**
     * Created once per holder in the constructor and reused by every toggleZan call.
     */
    private ZanPresenter zanPresenter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bind(VideoInfoBean data, int position) {
        this.videoInfo = data;
        ImageLoader2.getInstance().loadImage(context, userIconImg, "" + videoInfo.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        // An isuper value of 1 shows the badge; any other value hides it with GONE, so it takes no
        // space.
        int uper = videoInfo.getIsuper() == 1 ? View.VISIBLE : View.GONE;
        uperImg.setVisibility(uper);
        userNameTxt.setText("@" + videoInfo.getUsername());
        String time = DateUtils.formatRelativeTime(videoInfo.getVuploadtime());
        timeTxt.setText(time);
        // Because holders are reused, both branches set visibility explicitly; without the else
        // branch, a game name from an earlier post would stay visible.
        if (showGameName) {
            gameNameTxt.setVisibility(View.VISIBLE);
            gameNameTxt.setText("# " + videoInfo.getGamename());
        } else {
            gameNameTxt.setVisibility(View.GONE);
        }
        refreshShareCount();
        // The share popup posts a NoticeEvent keyed by the vid; the row counts it up.
        shareTxt.setShareListener(videoInfo.getVid() + "", () -> {
            videoInfo.setVsharecount(videoInfo.getVsharecount() + 1);
            refreshShareCount();
        });
        if (videoInfo.getIsbest()==1) {
            // Featured posts get two leading spaces. The image span covers only the first, which
            // leaves the second as a gap between the icon and the text. The drawable is drawn at
            // 72 by 40 pixels whatever its own size.
            SpannableStringBuilder builder = new SpannableStringBuilder("  "+videoInfo.getCont());
            Drawable drawable= context.getResources().getDrawable(R.mipmap.post_icon_essence);
            drawable.setBounds(0,0,72,40);
            builder.setSpan(new CenteredImageSpan(drawable),0,1,1);
            titleTxt.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(""+videoInfo.getCont());
            titleTxt.setText(builder);
        }
        refreshZanView();
        // ZanPresenter posts a StatusEvent keyed by the vid with the new state; the row follows it.
        zanTxt.setZanListener(videoInfo.getVid() + "", status -> {
            videoInfo.setIszan(status);
            // The count follows the reported state: status 1 adds one and any other value
            // subtracts one, so a count of 5 becomes 6 on a like and 4 on an unlike.
            videoInfo.setVzancount(status == 1 ? videoInfo.getVzancount() + 1 : videoInfo.getVzancount() - 1);
            refreshZanView();
        });
        String commentCount = "" + ScreenUtils.formatCount(videoInfo.getVcommentcount());
        commentTxt.setText(commentCount);
        // A null or empty image list hides the grid entirely.
        if (videoInfo.getImages() != null && videoInfo.getImages().size() > 0) {
            imgsRecyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and a new adapter are created on every bind, so a reused holder
            // does not keep the previous post's images.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            imgsRecyclerView.setLayoutManager(layoutManager);
            CommonAdapter<String> adapter = new CommonAdapter<String>(
                    context, R.layout.item_recycler_community_detail_post_img, data.getImages()
            ) {
                @Override
                protected void convert(ViewHolder holder, String s, final int position) {
                    //设置9宫格图片View的高度,宽度=高度
                    ImageView imageView = holder.getView(R.id.img);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // The cell side is the stored screen width, minus 15dp margins on both sides
                    // and 10dp for the gaps, split in three. For example, with a width of 1080 and
                    // dp2px giving 45 and 30, (1080 - 90 - 30) / 3 = 320 pixels. That value is
                    // used for both width and height, so the cells are square.
                    layoutParams.height = layoutParams.width = (PreferencesHelper.getDevicePreferences(context).getInt("screen_width", 0) -
                            DensityUtils.dp2px(context, 15.0F) * 2 - DensityUtils.dp2px(context, 10.0F)) / 3;
                    imageView.setLayoutParams(layoutParams);
                    ImageLoader2.getInstance().loadImage(context, imageView, "" + videoInfo.getImages().get(position), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
                    // The position captured here is the image index, so the listener receives the
                    // full list plus the index of the tapped image.
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onImagesClick(videoInfo.getImages(), position, imgsRecyclerView);
                        }
                    });
                }
            };
            imgsRecyclerView.setAdapter(adapter);
            // A short tap on the image grid that did not move counts as a click on the whole item
            imgsRecyclerView.setOnTouchListener((v, event) -> {
                // Movement is measured from the saved down event. For example, a down at (100,100)
                // and a move to (130,140) give dx 30 and dy 40, both under 50, so the gesture
                // still counts as a tap; a later move back inside the limits clears moved again.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int dx = Math.abs((int) downEvent.getX() - (int) event.getX());
                    int dy = Math.abs((int) downEvent.getY() - (int) event.getY());
                    if (dx < 50 && dy < 50) {
                        moved = false;
                    } else {
                        moved = true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The previous copy is recycled before a new one is obtained, because
                    // MotionEvent.obtain hands out pooled objects and the system reuses the
                    // original event after this callback.
                    if (downEvent != null) {
                        downEvent.recycle();
                    }
                    downEvent = MotionEvent.obtain(event);
                    moved = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP && !moved
                        && event.getEventTime() - downEvent.getEventTime() < 200L && ClickThrottle.isOneSecondPassed()) {
                    // A release counts only if no move went past 50 pixels, it comes within 200 ms
                    // of the down, and ClickThrottle allows it; the root view's click then runs
                    // the same handler as a tap on the row.
                    rootView.performClick();
                }
                // Returning false leaves the events to the RecyclerView and its cells, so
                // scrolling and the per-image clicks keep working.
                return false;
            });
        } else {
            imgsRecyclerView.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.root_view, R.id.comment_txt, R.id.header_layout,
            R.id.game_name_txt, R.id.zan_txt, R.id.user_name_txt,
            R.id.share_txt, R.id.follow_btn, R.id.title_txt})
    public void onViewClicked(View view) {
        // The header and the name share one branch, as do the title and the root. The comment tap
        // calls onShareClick with true, while a tap on the row passes false.
        switch (view.getId()) {
            case R.id.header_layout:
            case R.id.user_name_txt: {
                // On entrance 4 and 5, taps on the author are ignored.
                if (entrance != 4 && entrance != 5) {
                    listener.onUserClick(videoInfo);
                }
                break;
            }
            case R.id.title_txt:
            case R.id.root_view: {
                listener.onShareClick(false, showGameName, videoInfo);
                break;
            }
            case R.id.game_name_txt: {
                listener.onGameClick(videoInfo);
                break;
            }
            case R.id.share_txt: {
                // In the template, the * is replaced by the post id and the @ by the post type.
                String shareUrl = "http://www.sharesite.example/share.html?id=*&type=@";
                shareUrl = shareUrl.replace("*", "" + videoInfo.getVid()).replace("@", "" + videoInfo.getType());
                String shareTitle = videoInfo.getUsername() + "发布了一篇好文，快来围观！";
                String shareMsg = videoInfo.getVtitle() + "";
                // A title longer than 30 characters is cut to its first 29, and a message longer
                // than 40 is cut to its first 39.
                shareTitle = !TextUtils.isEmpty(shareTitle) && shareTitle.length() > 30 ? shareTitle.substring(0, 29) : shareTitle;
                shareMsg = !TextUtils.isEmpty(shareMsg) && shareMsg.length() > 40 ? shareMsg.substring(0, 39) : shareMsg;
                // A new popup is built on each tap. Its callbacks write the collect state back to
                // videoInfo and open ReportActivity with TYPE 2 and the post id.
                sharePopup = new SharePopupWindow(context, rootView, shareUrl, videoInfo.getVimg() + "", shareTitle + "", shareMsg + "", "3",
                        videoInfo.getVid() + "", videoInfo.getIscollect(), videoInfo.getType() == 1, new SharePopupWindow.ShareCallback() {
                    @Override
                    public void onCollectionChanged(int iscollect) {
                        videoInfo.setIscollect(iscollect);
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
            }
            case R.id.comment_txt: {
                listener.onShareClick(true, showGameName, videoInfo);
                break;
            }
            case R.id.zan_txt: {
                // Any entrance outside 1 to 5 leaves the check passing. Within that range the
                // context must be the matching Activity, or the cast throws ClassCastException.
                boolean canDoOperate = true;
                if (entrance == 1) { //1主页 2群组 3我的相册
                    HomePageActivity activity = (HomePageActivity) context;
                    canDoOperate = activity.isLoggedIn();
                } else if (entrance == 2) {
                    CommunityDetailActivity activity = (CommunityDetailActivity) context;
                    canDoOperate = activity.isLoggedIn();
                } else if (entrance == 3) {
                    MyAlbumActivity activity = (MyAlbumActivity)context;
                    canDoOperate = activity.isLoggedIn();
                } else if (entrance == 4) {
                    HomePageActivity activity = (HomePageActivity) context;
                    canDoOperate = activity.isLoggedIn();
                } else if (entrance == 5){
                    UserPageActivity activity = (UserPageActivity) context;
                    canDoOperate = activity.isLoggedIn();
                }
                // Only the request is sent here; the count and the icon change later, through the
                // zan listener set in bind.
                if (canDoOperate) {
                    toggleZan();
                }
                break;
            }
        }
    }

    /**
     * A count of zero or less shows the share label text instead of a number.
     */
    private void refreshShareCount() {
        if (videoInfo.getVsharecount() > 0) {
            shareTxt.setText("" + ScreenUtils.formatCount(videoInfo.getVsharecount()));
        } else {
            shareTxt.setText("分享");
        }
    }

    private SharePopupWindow sharePopup;

    private void toggleZan() {
        //获得操作后的赞的状态 0取消点赞 1点赞
        final int newState = videoInfo.getIszan() == 0 ? 1 : 0;
        // The request carries the target state rather than a toggle flag; an error message from
        // the server is shown to the user as a toast.
        zanPresenter.zan(videoInfo.getVid() + "", newState, new ZanPresenter.Callback() {
            @Override
            public void onError(int Code, String Msg) {
                ToastManager.getInstance().show(context, Msg);
            }

            @Override
            public void onFinish() {
                ToastManager.getInstance().show(context, "网络异常");
            }
        });
    }

    private void refreshZanView() {
        // Bounds must be set, because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws nothing for a drawable that has no bounds.
        int drawableId = videoInfo.getIszan() == 0 ? R.mipmap.find_like : R.mipmap.find_liked;
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanTxt.setCompoundDrawables(drawable, null, null, null);
        zanTxt.setText("" + ScreenUtils.formatCount(videoInfo.getVzancount()));
    }

    /**
     * Copy of the last ACTION_DOWN on the image grid, plus whether the pointer has since moved
     * past 50 pixels; both belong to this holder and are read by the touch listener set in bind.
     */
    MotionEvent downEvent;
    boolean moved = false;
    private final int tapTimeout = 200;
}
