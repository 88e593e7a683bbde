/*
 * Shows a vertical list of videos for an album or a single video, fetched page by page from
 * "getFindListDetail"; a successful page can also fill an album header with collect and follow
 * controls unless type is 1. When scrolling stops, autoPlayVisibleVideo picks the first fully
 * visible video surface, reports play statistics for the holder that was playing and starts
 * playback through the adapter. Full screen works by moving the current holder's video layout
 * between its list parent and fullScreenGroup. Portrait videos move directly, while other videos
 * rotate the screen and let onConfigurationChanged do the move. Lifecycle callbacks resume, pause
 * and stop the adapter's playback.
 */
package com.jaltefen.yoco.activity.main.dhome.find.detail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.jaltefen.yoco.activity.ZanPresenter;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dhome.comment.CommentPopupWindow;
import com.jaltefen.yoco.activity.main.dhome.connection.AddCollectionFileActivity;
import com.jaltefen.yoco.activity.main.dhome.connection.CollectionPopupwindow;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getfinddetail.GetFindDetailResBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.IsLinearLayoutManager;
import com.common.log.LogUtils;
import com.common.widgets.loadmore.EndlessRecyclerOnScrollListener;
import com.common.widgets.loadmore.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindDetailActivity extends BaseUIActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.full_screen_group)
    FrameLayout fullScreenGroup;
    @BindView(R.id.full_screen_layut)
    FrameLayout fullScreenLayut;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_name_txt)
    TextView titleNameTxt;
    @BindView(R.id.title_album_img)
    ImageView titleAlbumImg;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_bar_rel)
    RelativeLayout titleBarRel;

    @BindView(R.id.album_img)
    ImageView albumImg;
    @BindView(R.id.album_name_txt)
    TextView albumNameTxt;
    @BindView(R.id.video_count_txt)
    TextView videoCountTxt;
    @BindView(R.id.play_count_txt)
    TextView playCountTxt;
    @BindView(R.id.user_icon_img)
    CornerImageView userIconImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.user_sign_txt)
    TextView userSignTxt;
    @BindView(R.id.follow_layout)
    RelativeLayout followLayout;
    @BindView(R.id.follow_btn)
    TextView followBtn;

    /**
     * True until the first loaded page posts its autoplay; later pages only refresh the list and
     * leave playback to scroll events.
     */
    private boolean firstLoad = true;
    @BindView(R.id.album_des_txt)
    TextView albumDesTxt;
    @BindView(R.id.arrow_img)
    ImageView arrowImg;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.album_des_layout)
    FrameLayout albumDesLayout;
    @BindView(R.id.album_img_layout)
    RelativeLayout albumImgLayout;
    @BindView(R.id.collection_img)
    ImageView collectionImg;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.album_layout)
    LinearLayout albumLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Adapter position of the video last started by autoPlayVisibleVideo; -1 means nothing started
     * yet, so the first candidate always plays, and an equal value stops the same video from being
     * restarted when a scroll settles on it.
     */
    private int playingPosition = -1;
    private FindDetailAdapter adapter;
    private IsLinearLayoutManager layoutManager;
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Next page to request, starting at 1; it only advances after a non-empty success, so a failed
     * page is requested again with the same number, and page 1 also marks the first load for the
     * error toasts.
     */
    private int page = 1;
    /**
     * A page shorter than 20 items sets load state 3, which stops the endless scroll listener from
     * calling loadMore.
     */
    private final int pageSize = 20;

    private boolean loading = false;
    private List<VideoInfoBean> videoList = new ArrayList<>();

    /**
     * Holder being moved into or out of full screen; it is refreshed from the adapter before
     * entering full screen and on every configuration change, then read by exitFullScreen and
     * onBackPressed.
     */
    private FindDetailAdapter.ViewHolder currentHolder;
    /**
     * Container the video layout was taken from in enterFullScreen; exitFullScreen adds the layout
     * back here, so an exit must follow an enter.
     */
    private ViewGroup fullScreenParent;

    /**
     * Set only by bindHeader; while it is null the header collect and follow clicks do nothing.
     */
    private GetFindDetailResBean.HeaddataBean headerData;

    //为1时不显示专辑头部
    private int type;
    //视频id
    private String vid;
    //专辑id
    private String albumId;
    /**
     * Created in onCreate; followPresenter is created later in initList, so both exist before any
     * list row can be clicked.
     */
    private ZanPresenter zanPresenter;
    private FollowPresenter followPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_detail);
        // Must follow setContentView so the bound ids resolve against the inflated layout.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // Assigned before the presenters and initList, which all take it as their context.
        activity = this;

        zanPresenter = new ZanPresenter(activity);

        setStatusBarDark(true);

        //获取跳转页面的数据
        if (getIntent().getExtras() != null) {
            // Without extras the fields keep their defaults: type 0, vid and albumId null.
            Bundle bundle = getIntent().getExtras();
            // The default of 0 means the album header is shown unless the caller passes TYPE 1.
            type = bundle.getInt("TYPE", 0);
            vid = bundle.getString("VID", "");
            albumId = bundle.getString("ALBUM_ID", "");
        }

        //初始化列表
        initList();

        //拉去视频列表
        fetchDetailList();

        // With type 1 the title is fixed: name visible, album thumbnail gone, right icon invisible
        // but still taking space, and no offset listener is added, so the title never fades.
        if (type == 1) {
            titleNameTxt.setVisibility(View.VISIBLE);
            titleAlbumImg.setVisibility(View.GONE);
            titleRightImg.setVisibility(View.INVISIBLE);

        } else {
            //appbar展开监听
            appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    //展开状态
                    if (verticalOffset == 0) {
                        // The listener fires on every offset change, so visibility is only touched
                        // when it actually changes.
                        if (titleNameTxt.getVisibility() != View.GONE) {
                            titleNameTxt.setVisibility(View.GONE);
                            titleAlbumImg.setVisibility(View.GONE);
                            titleRightImg.setVisibility(View.INVISIBLE);
                        }
                    }
                    //折叠
                    else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        // Fully collapsed: the title name, thumbnail and collect icon appear.
                        if (titleNameTxt.getVisibility() != View.VISIBLE) {
                            titleNameTxt.setVisibility(View.VISIBLE);
                            titleAlbumImg.setVisibility(View.VISIBLE);
                            titleRightImg.setVisibility(View.VISIBLE);
                        }
                    }
                    //中间状态
                    else {
                        // verticalOffset is 0 when expanded and grows negative while collapsing;
                        // with a scroll range of 400 and an offset of -100, percentage is 0.25 and
                        // alpha is (int)(0.25 * 255) = 63, so the title fades in as the header
                        // collapses.
                        float percentage = (Math.abs(verticalOffset * 1.0f)) / (appBarLayout.getTotalScrollRange());

                        int alpha = (int) (percentage * 255);
                        titleNameTxt.setTextColor(Color.argb(alpha, 255, 255, 255));
                        // ImageView.setAlpha(int) takes the same 0 to 255 scale as the text colour
                        // alpha.
                        titleAlbumImg.setAlpha(alpha);
                        titleRightImg.setAlpha(alpha);
                        if (titleNameTxt.getVisibility() != View.VISIBLE) {
                            titleNameTxt.setVisibility(View.VISIBLE);
                            titleAlbumImg.setVisibility(View.VISIBLE);
                            titleRightImg.setVisibility(View.VISIBLE);
                        }

                    }

                }
            });
        }

    }


    /**
     * Handles clicks from the bound title, header and description views by id; the title and
     * header collect icons share one action.
     */
    @OnClick({2131689701, 2131689819, 2131689824, 2131689825, 2131689826, 2131689730})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.title_right_img:
            case R.id.collection_img:
                // Collecting requires isLoggedIn() to pass and header data to be loaded, since
                // toggleCollection reads headerData directly.
                if (isLoggedIn() && headerData != null) {
                    toggleCollection();
                }
                break;
            case R.id.arrow_img:
                // Switches the description between one line and up to ten lines and swaps the
                // arrow icon; the one-line state is the one bindHeader sets when the text is cut
                // off.
                if (albumDesTxt.getMaxLines() == 1) {
                    albumDesTxt.setMaxLines(10);
                    arrowImg.setImageResource(R.mipmap.game_more_up);

                } else {
                    albumDesTxt.setMaxLines(1);
                    arrowImg.setImageResource(R.mipmap.game_more_down);
                }
                break;
            case R.id.follow_btn:
                // The header follow path passes headerData, so toggleFollow reads the status and
                // uid from the album owner.
                if (isLoggedIn() && headerData != null) {
                    toggleFollow(true, headerData, null);
                }
                break;
        }
    }

    /**
     * 绑定头部布局
     */
    private void bindHeader(final GetFindDetailResBean.HeaddataBean headdata) {
        // Runs after every successful page; type 1 or a page without header data leaves the header
        // as it was.
        if (type == 1 || headdata == null) {
            return;
        }

        // Stored before updateCollectionIcon, which reads headerData.
        headerData = headdata;
        updateCollectionIcon(collectionImg);
        updateFollowButton(headdata.getIsfollow());

        // Prefixing with "" turns any value into a string, so a null field becomes the text "null"
        // instead of throwing.
        ImageLoader2.getInstance().loadImage(activity, albumImg, "" + headdata.getAlbumimage(), R.mipmap.app_bitmap_album, R.mipmap.app_bitmap_album);
        albumNameTxt.setText("" + headdata.getAlbumname());
        videoCountTxt.setText("" + headdata.getVcount());
        playCountTxt.setText("" + ScreenUtils.formatCount(headdata.getPlaycount()));

        ImageLoader2.getInstance().loadImage(activity, userIconImg, "" + headdata.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        userNameTxt.setText("" + headdata.getUsername());

        // An empty or null description hides the whole description block, arrow included.
        if (TextUtils.isEmpty(headdata.getDescription())) {
            albumDesLayout.setVisibility(View.GONE);
        } else {
            albumDesTxt.setText("" + headdata.getDescription());
            albumDesLayout.setVisibility(View.VISIBLE);
            // Posted so it runs after the new text is laid out, since TextView.getLayout() returns
            // null before layout.
            albumDesTxt.post(new Runnable() {
                @Override
                public void run() {
                    // A positive ellipsis count on the last shown line means the description is
                    // cut off, so it is pinned to one line with a trailing ellipsis and the arrow
                    // becomes the expander; otherwise the arrow stays invisible but keeps its
                    // space.
                    int ellipsisCount = albumDesTxt.getLayout().getEllipsisCount(albumDesTxt.getLineCount() - 1);
                    albumDesTxt.getLayout().getEllipsisCount(albumDesTxt.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        albumDesTxt.setMaxLines(1);
                        albumDesTxt.setEllipsize(TextUtils.TruncateAt.END);
                        arrowImg.setVisibility(View.VISIBLE);
                    } else {
                        arrowImg.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        // The collapsed title bar mirrors the header's album image and name.
        ImageLoader2.getInstance().loadImage(activity, titleAlbumImg, "" + headdata.getAlbumimage(), R.mipmap.app_bitmap_album, R.mipmap.app_bitmap_album);
        titleNameTxt.setText("" + headdata.getAlbumname());

        updateCollectionIcon(titleRightImg);
    }

    /**
     * 更新关注按钮显示
     */
    private void updateFollowButton(int isFollow) {
        // Only the value 1 gives the followed look (no background, content colour); any other
        // value gives the follow look with the rounded background.
        int textColor = isFollow == 1 ? R.color.text_color_black_content : R.color.text_color_black_title;
        Drawable background = isFollow == 1 ? null : ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_11);
        String text = isFollow == 1 ? "已关注" : "关注";

        followBtn.setTextColor(ContextCompat.getColor(activity, textColor));
        followBtn.setBackground(background);
        followBtn.setText(text);
    }

    /**
     * 更新头部收藏按钮状态
     */
    private void updateCollectionIcon(ImageView collectionImg) {
        // iscollect 1 selects the collected icon; it is called for both the header and the title
        // icon, and needs headerData to be non-null.
        int imageId = headerData.getIscollect() == 1 ? R.mipmap.home_icon_album_collectioned : R.mipmap.home_icon_album_collection;
        collectionImg.setImageResource(imageId);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Created here rather than in onCreate, so initList must run before any follow action.
        followPresenter = new FollowPresenter(activity);

        layoutManager = new IsLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The listener sends each row action back into this activity: likes, profiles, collect,
        // comments, follow, game page and full-screen toggle.
        adapter = new FindDetailAdapter(activity, videoList, new FindDetailAdapter.CollectionActionListener() {
            @Override
            public void onZanClick(VideoInfoBean data) {
                toggleZan(data);
            }

            @Override
            public void onUserClick(VideoInfoBean data) {
                Bundle bundle = new Bundle();
                // SELF is true only when a uid is stored and equals the row's uid as a string; an
                // empty stored uid always gives false.
                String myUid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                bundle.putString("UID", "" + data.getUid());
                bundle.putBoolean("SELF", !TextUtils.isEmpty(myUid) && myUid.equals("" + data.getUid()));
                ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
            }

            @Override
            public void onCollectionClick(VideoInfoBean data) {
                if (isLoggedIn()) {
                    showCollectionPopup(data);
                }
            }

            @Override
            public void onCommentClick(VideoInfoBean data) {
                showCommentPopup(data);
            }

            @Override
            public void onFollowClick(VideoInfoBean data) {
                if (isLoggedIn()) {
                    toggleFollow(false, null, data);
                }
            }

            @Override
            public void onCommentUserClick(VideoInfoBean.CommentdataBean bean) {
                Bundle bundle = new Bundle();
                String myUid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
                bundle.putString("UID", "" + bean.getUid());
                bundle.putBoolean("SELF", !TextUtils.isEmpty(myUid) && myUid.equals("" + bean.getUid()));
                ActivityNavigator.getInstance().startActivity(activity, UserPageActivity.class, bundle);
            }

            @Override
            public void onGameClick(VideoInfoBean data) {
                Bundle bundle = new Bundle();
                // Opens the community page for the row's game id.
                bundle.putInt("game_id", data.getGameid());
                ActivityNavigator.getInstance().startActivity(activity, CommunityDetailActivity.class, bundle);
            }

            @Override
            public void onScreenToggle(FindDetailAdapter.ViewHolder data) {
                // Visibility of fullScreenLayut serves as the full-screen flag. Portrait videos go
                // full screen in place without rotating. Other videos request landscape or
                // portrait and leave the view move to onConfigurationChanged.
                if (data.videoInfo.isPortraitVideo()) {
                    if (fullScreenLayut.getVisibility() != View.VISIBLE) {
                        // Captured before enterFullScreen, which reads currentHolder rather than
                        // the holder passed in.
                        currentHolder = adapter.getCurrentHolder();
                        enterFullScreen();
                    } else {
                        exitFullScreen();
                    }
                } else {
                    if (fullScreenLayut.getVisibility() != View.VISIBLE) {
                        //当前列表项中不是竖屏视频，则切换到横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        });

        //包装LoadMoreWrapper
        loadMoreWrapper = new LoadMoreWrapper(adapter, ContextCompat.getColor(activity, R.color.text_color_black_title));
        // The RecyclerView shows the wrapper rather than the adapter, so list changes are notified
        // on loadMoreWrapper.
        recyclerView.setAdapter(loadMoreWrapper);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动停止，则自动播放可视视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Autoplay runs only when scrolling settles, not on every scroll frame.
                    autoPlayVisibleVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            //加载状态：1 加载中，2 加载完成，3 没有更多数据
            @Override
            public void onLoadMore() {
                // State 3 blocks further paging; state 1 is set before the request, and the
                // request callbacks later set 2 or 3.
                if (loadMoreWrapper.getLoadState() != 3) {
                    loadMoreWrapper.setLoadState(1);
                    loadMore();
                }
            }
        });

        // The album block is hidden for type 1, matching bindHeader, which skips binding in that
        // case.
        if (type == 1) {
            albumLayout.setVisibility(View.GONE);
        } else {
            albumLayout.setVisibility(View.VISIBLE);
        }

    }

    public void showLoadedPage() {
        // Refreshes through the wrapper so the load-more footer is redrawn with the rows.
        loadMoreWrapper.notifyDataSetChanged();

        //刚进入时，控制播放屏幕中第一个视频
        if (firstLoad) {
            // Posted so autoplay runs after the RecyclerView has laid out the new rows and
            // findViewWithTag can find them; firstLoad is cleared inside the runnable, after that
            // first attempt.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    autoPlayVisibleVideo();

                    firstLoad = false;
                }
            });
        }
    }

    public void loadMore() {
        loading = false;

        fetchDetailList();
    }

    /**
     * 查找屏幕中的视频，自动播放
     */
    private void autoPlayVisibleVideo() {
        // Nothing to play before the first page arrives.
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            View itemView;
            int firstVisiblePos = manager.findFirstVisibleItemPosition();
            int lastVisiblePos = manager.findLastVisibleItemPosition();

            boolean tag = false;
            FindDetailAdapter.ViewHolder holder;
            Rect rect;
            //从第一个可见位置开始，逐个查找，直到找到屏幕中正在显示的视频则停止
            for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                // Rows are looked up by a view tag equal to the loop position; a position with no
                // matching view is skipped.
                itemView = recyclerView.findViewWithTag(i);
                if (itemView != null) {
                    rect = new Rect();
                    holder = (FindDetailAdapter.ViewHolder) recyclerView.getChildViewHolder(itemView);
                    holder.videoTextureView.getLocalVisibleRect(rect);

                    LogUtils.debug("rect.top= " + rect.top + "   rect.bottom= " + rect.bottom);

                    // getLocalVisibleRect gives the visible part in the view's own coordinates, so
                    // top 0 and bottom equal to the height means the surface is fully on screen
                    // vertically; a 600px surface with 100px scrolled off the top gives top 100
                    // and fails.
                    if (rect.top == 0 && rect.bottom == holder.videoTextureView.getHeight()) {
                        tag = true;

                        //仍是同一位置时，不再重新播放同一视频
                        if (playingPosition == i) {
                            break;
                        }

                        //上报之前视频播放记录
                        if (adapter.getCurrentHolder() != null) {
                            // The outgoing holder is reported before it is replaced, since
                            // reportPlayStatistics reads its play position.
                            reportPlayStatistics(adapter.getCurrentHolder());
                        }
                        playingPosition = i;
                        adapter.setCurrentHolder(holder);

                        //启动视频
                        adapter.startPlayback();

                        break;
                    }
                }
            }

            //如果可见状态中没有找到可以播放的视频，则取第一个可见位置视频播放
            if (!tag) {
                // Fallback when no surface is fully visible: the first visible row plays even
                // though part of it is off screen.
                itemView = recyclerView.findViewWithTag(firstVisiblePos);
                if (itemView != null) {
                    //仍是同一位置时，不再重新播放同一视频
                    if (playingPosition == firstVisiblePos) {
                        return;
                    }
                    // Recorded before starting, so the next settle on the same first row returns
                    // early.
                    playingPosition = firstVisiblePos;

                    holder = (FindDetailAdapter.ViewHolder) recyclerView.getChildViewHolder(itemView);

                    //上报之前视频播放记录
                    if (adapter.getCurrentHolder() != null) {
                        reportPlayStatistics(adapter.getCurrentHolder());
                    }
                    adapter.setCurrentHolder(holder);

                    adapter.startPlayback();
                }
            }

            //竖屏视频固定竖屏，否则允许随传感器旋转
            if (adapter.getCurrentHolder().videoInfo.isPortraitVideo()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

    }

    /**
     * 拉取视频详情列表
     */
    private void fetchDetailList() {
        // All values are sent as strings; page and limit drive paging, and the null-prefixed
        // fields become text through concatenation.
        JSONObject param = new JSONObject();
        try {
            param.put("type", "" + type);
            param.put("vid", "" + vid);
            param.put("albumid", "" + albumId);
            param.put("page", "" + page);
            param.put("limit", "" + pageSize);
        } catch (JSONException e1) {
            // No request is sent if building the body fails.
            e1.printStackTrace();
            return;
        }

        RequestManager.getInstance().post(activity, "getFindListDetail", "getFindListDetail", param, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // State 2 is set first and then overridden to 3 for empty or short pages: 20 items
                // keeps 2, while 13 items sets 3 and stops further loadMore calls.
                loadMoreWrapper.setLoadState(2);
                // The business data is parsed with fastjson into the response bean.
                GetFindDetailResBean data = JSON.parseObject(bean.getData().getBusinessdata(), GetFindDetailResBean.class);
                if (data == null) {
                    loadMoreWrapper.setLoadState(3);
                    return;
                }

                List<VideoInfoBean> newList = data.getDataX();
                if (newList == null || newList.size() <= 0) {
                    loadMoreWrapper.setLoadState(3);
                    return;
                }

                if (newList.size() < pageSize) {
                    loadMoreWrapper.setLoadState(3);
                }

                // The first page replaces any existing rows instead of appending to them.
                if (page == 1 && videoList != null && videoList.size() > 0) {
                    videoList.clear();
                }
                showProgress();
                // Advanced only after non-empty data, so the next loadMore asks for the following
                // page.
                page++;

                videoList.addAll(newList);
                showLoadedPage();

                // The header is bound after the rows are refreshed, using the header data carried
                // by this page.
                bindHeader(data.getHeaddata());
            }

            @Override
            public void onRequestError(int code, String msg) {
                // Failures reset the state to 2 so the endless listener can try again; a failure
                // while page is still 1 shows no toast.
                loadMoreWrapper.setLoadState(2);
                if (page != 1) {
                    showToast(msg);
                }
            }

            @Override
            public void onRequestFailed() {
                loadMoreWrapper.setLoadState(2);
                if (page != 1) {
                    showToast("网络异常");
                }
            }
        });

    }

    /**
     * 关注
     */
    private void toggleFollow(final boolean isHeader, final GetFindDetailResBean.HeaddataBean headdata, final VideoInfoBean data) {
        // isHeader chooses which object supplies the status and uid; the header path needs
        // headdata and the row path needs data to be non-null.
        final int followStatus = isHeader ? headdata.getIsfollow() : data.getIsfollow();
        int addressUid = isHeader ? headdata.getUid() : data.getUid();
        // Status 1 or 2 counts as followed and sends 0 to unfollow; any other status sends 1, so
        // status 0 gives followType 1.
        final int followType = (followStatus == 1 || followStatus == 2) ? 0 : 1;

        followPresenter.follow("" + addressUid, followType, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                // The header updates its own bean and button; rows are updated through
                // adapter.setFollowState.
                if (isHeader) {
                    headdata.setIsfollow(followType);
                    updateFollowButton(followType);
                } else {
                    adapter.setFollowState(data, followType);
                }

            }

            @Override
            public void onError(int code, String msg) {
                showToast("" + msg);
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }

        });
    }

    /**
     * 头部收藏
     */
    private void toggleCollection() {
        // This local type shadows the page's type field and holds the collect action: collected
        // (1) sends 0 to remove, anything else sends 1 to add.
        final int type = headerData.getIscollect() == 1 ? 0 : 1;

        JSONObject param = new JSONObject();
        try {
            param.put("albumid", "" + headerData.getAlbumid());
            param.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance().post(activity, "collectionAlbum", "collectionAlbum", param, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // An ExitEvent is posted on the event bus before local state changes.
                EventHelper.post(new ExitEvent());
                // Both icons are refreshed because the header and the collapsed title each show
                // the collect state.
                headerData.setIscollect(type);
                updateCollectionIcon(collectionImg);
                updateCollectionIcon(titleRightImg);
            }

            @Override
            public void onRequestError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onRequestFailed() {
                showToast("网络请求失败");
            }

        });

    }


    //收藏夹弹出框
    CollectionPopupwindow collectionPopup;

    /**
     * 展示收藏夹
     */
    private void showCollectionPopup(VideoInfoBean data) {
        // The lambda reads the collectionPopup field, which is already assigned by the time the
        // popup invokes it.
        collectionPopup = new CollectionPopupwindow(activity, rootView, data, () -> {
            //关闭弹框，进入新建收藏夹页面
            collectionPopup.dismiss();
            // Opens the new-folder page with request code 101.
            startActivityForResult(new Intent(activity, AddCollectionFileActivity.class), 101);
        });
        collectionPopup.show();
    }


    //评论弹出框
    private CommentPopupWindow commentPopup;

    /**
     * 展示评论
     */
    private void showCommentPopup(VideoInfoBean data) {
        // A new popup replaces the field on each open, and its callbacks act on whichever popup
        // the field holds.
        commentPopup = new CommentPopupWindow(this, rootView, data, new CommentPopupWindow.CommentActionListener() {
            @Override
            public void onCommentAdded() {
                // The whole list is refreshed so the row's comment data is redrawn.
                loadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void onZan(boolean isZan, int commentId, int uid, int whose, int position) {
                // Comment likes and submissions go through only when isLoggedIn() passes.
                if (isLoggedIn()) {
                    commentPopup.toggleZan(isZan, commentId, uid, whose, position);
                }
            }

            @Override
            public void onSubmit() {
                if (isLoggedIn()) {
                    commentPopup.commitComment();
                }
            }

        });
        commentPopup.show();
    }


    /**
     * 视频点赞
     */
    private void toggleZan(VideoInfoBean data) {
        // iszan 0 sends 1 to like; any other value sends 0 to unlike.
        int type = data.getIszan() == 0 ? 1 : 0;
        zanPresenter.zan("" + data.getVid(), type, new ZanPresenter.Callback() {
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                showToast("网络异常");
            }
        });
    }

    /**
     * 上报视频播放统计
     */
    private void reportPlayStatistics(FindDetailAdapter.ViewHolder holder) {
        LogUtils.debug("+++++   getVtitle:" + holder.videoInfo.getVtitle());
        LogUtils.debug("+++++   playDuration:" + holder.playPosition);
        LogUtils.debug("+++++   getDuration:" + holder.mediaController.getDuration());

        //视频总时长
        long totalTime = holder.mediaController.getDuration();
        //视频播放时长
        long playedTime = holder.playPosition;

        VideoInfoBean data = holder.videoInfo;

        // No report is sent when either duration is unknown or the played time exceeds the total.
        if (totalTime <= 0 || playedTime <= 0 || playedTime > totalTime) {
            return;
        }

        JSONObject param = new JSONObject();
        try {
            param.put("vid", "" + data.getVid());
            param.put("city", PreferencesHelper.getUserPreferences(activity).getString("user_city", ""));
            param.put("gameid", "" + data.getGameid());
            // Milliseconds are sent as whole seconds: 45000 of 120000 ms gives ptime 45 and ttime
            // 120, with any remainder truncated.
            param.put("ptime", "" + (playedTime / 1000));
            param.put("ttime", "" + (totalTime / 1000));
            // The Configuration orientation constant is sent as text, 1 for portrait and 2 for
            // landscape.
            param.put("screen", activity.getResources().getConfiguration().orientation + "");
            param.put("tag", "" + data.getVtag());
            param.put("vtitle", "" + data.getVtitle());

            String uid = PreferencesHelper.getUserPreferences(activity).getString("uid", "");
            if (!TextUtils.isEmpty(uid)) {
                // uid is sent only when one is stored.
                param.put("uid", "" + uid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent through postSilently with no callback for the result.
        RequestManager.getInstance().postSilently(activity, "videoPlayStatistics", param);
    }

    @Override
    public void onResume() {
        super.onResume();

        //回到前台时继续播放
        if (adapter != null) {
            // Resumes whichever holder the adapter currently holds after the activity returns to
            // the foreground.
            adapter.startPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            // Pauses playback whenever the activity leaves the foreground.
            adapter.pausePlayback();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            // Stops playback when the activity is destroyed.
            adapter.stopPlayback();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation only moves views when a holder is current; otherwise the configuration change
        // has no effect here.
        currentHolder = adapter.getCurrentHolder();
        //若旋转之前有视频正在播放
        if (currentHolder != null) {
            // Window flags change first, then the view is moved between containers.
            setWindowFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait: list scrolling comes back, the video returns to its row and the system
                // bars are shown again.
                layoutManager.setScrollEnabled(true);
                exitFullScreen();
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else {
                // Landscape: the list is locked, the video fills the screen and the navigation bar
                // is hidden in sticky immersive mode.
                layoutManager.setScrollEnabled(false);
                enterFullScreen();
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        // The full-screen group is cleared before the layout is re-added, because an Android view
        // can only have one parent and adding it while still attached throws.
        fullScreenLayut.setVisibility(View.GONE);
        fullScreenGroup.removeAllViews();
        coordinatorLayout.setVisibility(View.VISIBLE);
        titleBarRel.setVisibility(View.VISIBLE);

        // The same aspect-ratio mode as enterFullScreen is applied again once the layout is back
        // in the list.
        currentHolder.videoTextureView.setDisplayAspectRatio(1);

        //放回原来的父布局末尾
        fullScreenParent.addView(currentHolder.videoLayout, -1);

        // The controller leaves landscape mode and is reattached so it matches the row layout.
        currentHolder.mediaController.setLandscape(false);
        currentHolder.videoTextureView.setMediaController(currentHolder.mediaController);
    }

    /**
     * 进入全屏
     */
    private void enterFullScreen() {
        // The parent is remembered for exitFullScreen; removeAllViews empties the whole parent,
        // while exitFullScreen puts back only the video layout.
        fullScreenParent = (ViewGroup) currentHolder.videoLayout.getParent();
        fullScreenParent.removeAllViews();
        coordinatorLayout.setVisibility(View.GONE);
        // The video fills the full-screen group and is centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        fullScreenGroup.addView(currentHolder.videoLayout, lp);
        fullScreenLayut.setVisibility(View.VISIBLE);

        currentHolder.videoTextureView.setDisplayAspectRatio(1);
        titleBarRel.setVisibility(View.GONE);

        currentHolder.mediaController.setLandscape(true);
        currentHolder.videoTextureView.setMediaController(currentHolder.mediaController);
    }

    /**
     * 设置全屏
     */
    private void setWindowFullScreen(boolean fullScreen) {
        // FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen decorations; the else branch clears both.
        if (fullScreen) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen instead of closing: portrait videos restore the window and exit
        // in place, while other videos request portrait and let onConfigurationChanged exit.
        if (fullScreenLayut.getVisibility() == View.VISIBLE) {
            if (currentHolder.videoInfo.isPortraitVideo()) {
                setWindowFullScreen(false);
                exitFullScreen();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            super.onBackPressed();
        }
    }

}
