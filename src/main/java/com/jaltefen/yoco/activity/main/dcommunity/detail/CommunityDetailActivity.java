/*
 * Shows one game's community page: a collapsing header with game details, a list of pinned items,
 * and a three-tab pager of posts. onCreate reads game_id from the intent and calls
 * requestGameInfo. On success, bindGameInfo fills the header and the pinned list, then builds the
 * pager through setupViewPager. The sort, subscribe and release handlers read the gameInfo and
 * fragments fields, which only that success path sets. Release results come back through
 * onActivityResult, and lifecycle events are forwarded to the pager adapter's current page.
 */
package com.jaltefen.yoco.activity.main.dcommunity.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.jaltefen.yoco.activity.SubcrubeGamePresenter;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.MyPagerAdapter;
import com.jaltefen.yoco.activity.main.dcommunity.CommunityFollowedActivity;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePopupWindow;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePostActivity;
import com.jaltefen.yoco.activity.main.releasetextimg.ReleaseTextImgActivity;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgameinfo.GetGameInfoResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.utils.ActivityHelper;
import com.common.widgets.Mylistview;
import com.common.widgets.commonadapter.CommonAdapter2;
import com.common.widgets.commonadapter.ViewHolder2;
import com.common.widgets.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

public class CommunityDetailActivity extends BaseUIActivity {
    @BindView(R.id.game_name_txt)
    /**
     * 游戏名称
     */
    TextView gameNameTxt;
    @BindView(R.id.subscribe_count_txt)
    TextView subscribeCountTxt;
    @BindView(R.id.video_count_txt)
    TextView videoCountTxt;
    @BindView(R.id.title_back_img)
    /**
     * 返回/关闭界面
     */
    ImageView titleBackImg;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.subscribe_btn)
    /**
     * 关注按钮
     */
    Button subscribeBtn;
    @BindView(R.id.sort_txt)
    /**
     * 更换排序选项按钮
     */
    TextView sortTxt;
    @BindView(R.id.release_img)
    /**
     * 发帖按钮
     */
    ImageView releaseImg;
    @BindView(R.id.view_pager)
    /**
     * 可设置多个fragment的容器
     */
    ViewPager viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.top_bg_img_layout)
    /**
     * 头部背景图
     */
    FrameLayout topBgImgLayout;
    @BindView(R.id.header_bg_img)
    /**
     * 头部背景图片
     */
    ImageView headerBgImg;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.tab_layout)
    /**
     * tab bar
     */
    SlidingTabLayout tabLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_name_txt)
    TextView titleNameTxt;
    @BindView(R.id.roof_placement_layout)
    LinearLayout roofPlacementLayout;
    @BindView(R.id.roof_placement_list_view)
    Mylistview roofPlacementListView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.game_icon_img)
    /**
     * 头部游戏头像
     */
    CornerImageView gameIconImg;
    /**
     * Tab labels, in the same order as the fragments added in setupViewPager: all, fine, video.
     */
    private String[] tabTitles = new String[]{"全部", "精华", "视频"};
    private List<Fragment> fragments;
    private MyPagerAdapter pagerAdapter;
    // 游戏ID
    private int gameId;
    private SortPopupWindow sortPopup;
    // 发布popup
    private ReleasePopupWindow releasePopup;
    // 排序方式：1 最新回复，2 最新发帖
    private int sortType = 1;
    // 游戏信息
    private GetGameInfoResBean.GameinfoBean gameInfo;
    /**
     * Sends the subscribe and unsubscribe requests; its callbacks update gameInfo and the header.
     */
    private SubcrubeGamePresenter presenter;

    /**
     * Request code for the image-text release screen; onActivityResult checks it together with
     * releasePostRequestCode.
     */
    private final int releaseTextImgRequestCode = 100;
    private final int releasePostRequestCode = 101;

    // 所有fragment
    private CommunityDetailAllFragment allFragment;
    // 精华fragment
    private CommunityDetailAllFragment fineFragment;
    // 视频fragment
    private CommunityDetailAllFragment videoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);

        // Binding has to come after setContentView and before any bound view is used, such as the
        // toolbar below.
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        // 禁止右滑关闭
        setSwipeBackEnable(false);
        // 获取游戏ID
        gameId = getIntent().getExtras().getInt("game_id");
        presenter = new SubcrubeGamePresenter(activity);

        // Pushes the toolbar down by the status bar height so the title row starts below the
        // status bar. For example, a status bar height of 72 px gives a 72 px top margin.
        int statuBarHeight = ScreenUtils.getStatusBarHeight(this);
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = statuBarHeight;
        toolbar.setLayoutParams(params);

        // 标题栏的重叠和分离效果设置
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, so the title is hidden. It shows only once
                // the offset reaches the total scroll range; with a range of 300, offset -150
                // hides it and offset -300 shows it. The visibility checks skip redundant
                // setVisibility calls, since this fires on every scroll step.
                if (verticalOffset == 0) {
                    if (titleNameTxt.getVisibility() != View.GONE) {
                        titleNameTxt.setVisibility(View.GONE);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (titleNameTxt.getVisibility() != View.VISIBLE) {
                        titleNameTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (titleNameTxt.getVisibility() != View.GONE) {
                        titleNameTxt.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The pager is not built here; it waits for this request's success path.
        requestGameInfo(gameId);
    }

    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    /**
     * Called each time bindGameInfo runs, including after onLoginSuccess, so each call replaces
     * the fragment list, the adapter and the three fragment fields. All tabs get the game id as a
     * string and classType 2. Only type differs: 1 for all, 2 for fine, 3 for video.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();

        allFragment = new CommunityDetailAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", "" + gameId);
        bundle.putBoolean("isShwoGameName", false);
        bundle.putInt("type", 1);
        bundle.putInt("classType", 2);
        allFragment.setArguments(bundle);

        fineFragment = new CommunityDetailAllFragment();
        Bundle fineBundle = new Bundle();
        fineBundle.putString("gameId", "" + gameId);
        fineBundle.putBoolean("isShwoGameName", false);
        fineBundle.putInt("type", 2);
        fineBundle.putInt("classType", 2);
        fineFragment.setArguments(fineBundle);

        videoFragment = new CommunityDetailAllFragment();
        Bundle videoBundle = new Bundle();
        videoBundle.putString("gameId", "" + gameId);
        videoBundle.putBoolean("isShwoGameName", false);
        videoBundle.putInt("type", 3);
        videoBundle.putInt("classType", 2);
        videoFragment.setArguments(videoBundle);


        fragments.add(allFragment);
        fragments.add(fineFragment);
        fragments.add(videoFragment);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3), so the view pager keeps all three pages alive
        // instead of recreating them on tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
    }

    private void bindGameInfo(final GetGameInfoResBean resBean) {
        // If gameinfo is null, gameInfo keeps its old value, and the release handlers below do
        // nothing while it is still null.
        if (resBean.getGameinfo() != null) {
            gameInfo = resBean.getGameinfo();
            // Concatenating with an empty string turns a null image path or name into the text
            // "null" rather than passing null on.
            ImageLoader2.getInstance().loadImage(activity, headerBgImg, "" + gameInfo.getGameimage(), R.mipmap.app_bitmap_topbg,
                    R.mipmap.app_bitmap_topbg);
            ImageLoader2.getInstance().loadImage(activity, gameIconImg, "" + gameInfo.getGameicon(), R.mipmap.app_bitmap_game,
                    R.mipmap.app_bitmap_game);
            gameNameTxt.setText("" + gameInfo.getGamename());
            titleNameTxt.setText("" + gameInfo.getGamename());
            // Only the post count is set here; the header's text comes straight from
            // getVideocount.
            videoCountTxt.setText("帖子 " + gameInfo.getVideocount());
            updateSubscribeCount(gameInfo.getSubscribecount());
            subscribeBtn.setVisibility(View.VISIBLE);
            // The button shows the followed state when issubscribe is 1; any other value shows the
            // follow state.
            updateSubscribeButton(gameInfo.getIssubscribe() == 1);
        }
        // The pinned section shows only when topdata is non-null and has at least one item.
        if (resBean.getTopdata() != null && resBean.getTopdata().size() > 0) {
            roofPlacementLayout.setVisibility(View.VISIBLE);
            // 初始化置顶列表内容
            roofPlacementListView.setAdapter(new CommonAdapter2<GetGameInfoResBean.TopdataBean>(activity, resBean.getTopdata(), R.layout.item_list_roof_placement) {
                @Override
                public void convert(int position, ViewHolder2 holder, GetGameInfoResBean.TopdataBean topdataBean) {
                    holder.setText2(R.id.text, "" + topdataBean.getTitle());
                }
            });
            roofPlacementListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Reads from the same list given to the adapter, so position maps directly to
                    // a pinned item. Type 1 opens a video, 2 an image-text post and 3 a post; any
                    // other type does nothing.
                    GetGameInfoResBean.TopdataBean bean = resBean.getTopdata().get(position);
                    if (bean.getType() == 1) {
                        openVideoDetail("" + bean.getVid());
                    } else if (bean.getType() == 2) {
                        openImageTextDetail("" + bean.getVid());
                    } else if (bean.getType() == 3) {
                        openPostDetail("" + bean.getVid());
                    }
                }
            });
        } else {
            roofPlacementLayout.setVisibility(View.GONE);
            // Layout params are fetched, changed and set back so the zero bottom margin is applied
            // to the background frame.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBgImgLayout.getLayoutParams();
            params.bottomMargin = 0;
            topBgImgLayout.setLayoutParams(params);
        }
        // These controls are shown even when gameinfo was null, so the handlers below still run
        // and check gameInfo themselves.
        releaseImg.setVisibility(View.VISIBLE);
        subscribeBtn.setVisibility(View.VISIBLE);
        sortTxt.setVisibility(View.VISIBLE);

        setupViewPager();
    }

    /**
     * Followed: content text color, no background, label "已关注". Not followed: title text color,
     * rounded background, label "关注". Colors and drawables come through SkinCompatResources so
     * they follow the active skin.
     */
    private void updateSubscribeButton(boolean isSubscribe) {
        int textColorResId = isSubscribe ? R.color.text_color_black_content : R.color.text_color_black_title;
        Drawable subscribeBtnBg = isSubscribe ? null : SkinCompatResources.getDrawable(activity, R.drawable.btn_bg_radius_12);
        String subscribeStr = isSubscribe ? "已关注" : "关注";
        subscribeBtn.setTextColor(SkinCompatResources.getColor(activity, textColorResId));
        subscribeBtn.setBackground(subscribeBtnBg);
        subscribeBtn.setText(subscribeStr);
    }

    /**
     * For example, a count of 12 shows as "关注 12".
     */
    private void updateSubscribeCount(int count) {
        String subscribeCount = "关注 " + count;
        subscribeCountTxt.setText(subscribeCount);
    }

    /**
     * Returns the current sort type (1 newest reply, 2 newest post).
     */
    public int getSortType() {
        return sortType;
    }

    @OnClick({R.id.sort_txt, R.id.subscribe_btn, R.id.subscribe_count_txt, R.id.title_back_img, R.id.release_img})
    public void onViewClicked(View view) {
        // The current sort comes from the label text: "最新发帖" opens the popup with option 2
        // preselected, anything else with option 1. Picking an option updates the label and
        // sortType, then reloads only the fragment on the visible tab. For example, choosing
        // newest post on the video tab sets sortType to 2 and reloads videoFragment; the other
        // tabs keep their old order until they reload.
        switch (view.getId()) {
            // 更换排序选项按钮
            case R.id.sort_txt:
                boolean isNew = false;
                if (sortTxt.getText().toString().trim().equals("最新发帖")) {
                    isNew = true;
                }
                sortPopup = new SortPopupWindow(activity, rootView, isNew ? 2 : 1, new SortPopupWindow.SortListener() {
                    @Override
                    public void onReplySelected() {
                        sortTxt.setText("最新回复");
                        sortType = 1;
                        ((CommunityDetailAllFragment) fragments.get(viewPager.getCurrentItem())).reloadFromStart();
                    }

                    @Override
                    public void onPostSelected() {
                        sortTxt.setText("最新发帖");
                        sortType = 2;
                        ((CommunityDetailAllFragment) fragments.get(viewPager.getCurrentItem())).reloadFromStart();
                    }
                });
                sortPopup.show();
                break;
            // 返回/关闭界面
            case R.id.title_back_img:
                // The back icon reports RESULT_OK to the caller, the same as onBackPressed does.
                setResult(RESULT_OK);
                finish();
                break;
            // 发帖按钮
            case R.id.release_img:
                // Both release options do nothing unless the user is logged in and gameInfo has
                // been loaded. Each one opens its release screen for a result, with the game
                // preset and isModify false, so onActivityResult can refresh the list afterwards.
                releasePopup = new ReleasePopupWindow(activity, rootView, new ReleasePopupWindow.OnReleaseListener() {
                    @Override
                    public void onPostSelected() {
                        if (isLoggedIn() && gameInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isModify", false);
                            bundle.putBoolean("gameChoise", false);
                            bundle.putString("gameId", "" + gameInfo.getGameid());
                            bundle.putString("gameName", "" + gameInfo.getGamename());
                            ActivityNavigator.getInstance().startActivityForResult(CommunityDetailActivity.this, ReleasePostActivity.class, bundle, releasePostRequestCode);
                        }
                    }

                    @Override
                    public void onImageTextSelected() {
                        if (isLoggedIn() && gameInfo != null) {
                            EventTracker.onEvent(activity, "event_tab_release_imgtext_click");

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isModify", false);
                            bundle.putBoolean("gameChoise", false);
                            bundle.putString("gameId", "" + gameInfo.getGameid());
                            bundle.putString("gameName", "" + gameInfo.getGamename());
                            ActivityNavigator.getInstance().startActivityForResult(CommunityDetailActivity.this, ReleaseTextImgActivity.class, bundle, releaseTextImgRequestCode);
                        }
                    }
                });
                releasePopup.show();
                break;
            // 关注游戏
            case R.id.subscribe_btn:
                // Toggles from the cached issubscribe value, which the presenter callbacks update
                // after each successful request.
                if (isLoggedIn() && gameInfo != null) {
                    if (gameInfo.getIssubscribe() == 1) {
                        unsubscribeGame();
                    } else {
                        subscribeGame();
                    }
                }
                break;
            // 关注用户查看
            case R.id.subscribe_count_txt:
                // Opens the list of this game's followers; unlike the other actions it needs no
                // login and no loaded gameInfo.
                Bundle bundle = new Bundle();
                bundle.putString("gameId", "" + gameId);
                ActivityNavigator.getInstance().startActivity(activity, CommunityFollowedActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes only before the pager exists or when the current page reports isReady;
        // otherwise the press is ignored.
        if (pagerAdapter == null || pagerAdapter.getCurrentItem().isReady()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // 刷新数据
    private void requestGameInfo(int gameId) {
        // The game id is sent as a string under the key "gameid".
        JSONObject businessData = new JSONObject();
        try {
            businessData.put("gameid", "" + gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getGameInfo", "getGameInfo", businessData, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data is parsed into GetGameInfoResBean; a null parse result is
                // skipped, leaving the page as it was.
                GetGameInfoResBean bean = JSON.parseObject(responseBean.getData().getBusinessdata(), GetGameInfoResBean.class);
                if (bean != null) {
                    bindGameInfo(bean);
                }
            }

            // Errors and failures are silently ignored, so the header, pinned list and pager stay
            // unset.
            @Override
            public void onRequestError(int errorCode, String msg) {
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    /**
     * On success the count and flag are changed locally rather than re-fetched; for example, 12
     * becomes 13 and the button switches to followed. If gameInfo is null, nothing changes on
     * screen.
     */
    private void subscribeGame() {
        presenter.subcrubeGame("" + gameId, new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (gameInfo != null) {
                    gameInfo.setSubscribecount(gameInfo.getSubscribecount() + 1);
                    gameInfo.setIssubscribe(1);
                    updateSubscribeCount(gameInfo.getSubscribecount());
                    updateSubscribeButton(gameInfo.getIssubscribe() == 1);
                }
            }

            @Override
            public void onError(int errorcode, String errmsg) {
                showToast("" + errmsg);
            }

            @Override
            public void onFailure() {
                showToast("订阅失败");
            }
        });
    }

    /**
     * The label set first is replaced by updateSubscribeButton whenever gameInfo is loaded; it
     * stays only when gameInfo is null. For example, a count of 13 drops to 12 on success.
     */
    private void unsubscribeGame() {
        presenter.unSubcrubeGame("" + gameId, new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                subscribeBtn.setText("订阅");
                if (gameInfo != null) {
                    gameInfo.setSubscribecount(gameInfo.getSubscribecount() - 1);
                    gameInfo.setIssubscribe(0);
                    updateSubscribeCount(gameInfo.getSubscribecount());
                    updateSubscribeButton(gameInfo.getIssubscribe() == 1);
                }
            }

            @Override
            public void onError(int errorcode, String errmsg) {
                showToast("" + errmsg);
            }

            @Override
            public void onFailure() {
                showToast("取消订阅失败");
            }
        });
    }

    /**
     * Opens a single video by id: vtype 6, page 1, limit 1, marktime 0, position 0, an empty video
     * list, and the id passed as params.
     */
    private void openVideoDetail(String params) {
        Bundle bundle = new Bundle();
        VideoDetailBean vb = new VideoDetailBean();
        vb.setLoadMore(false);
        vb.setVtype(6);
        vb.setLimit(1);
        vb.setPage(1);
        vb.setMarktime(0L);
        vb.setParams("" + params);
        vb.setPosition(0);
        vb.setVideoList(new ArrayList<>());
        bundle.putSerializable("VideoDetailActivity", vb);
        bundle.putBoolean("isToDetail", false);
        ActivityNavigator.getInstance().startActivity(activity, VideoDetailActivity.class, bundle);
    }

    /**
     * Post and image-text details take the same two extras and differ only in the target activity.
     */
    private void openPostDetail(String vId) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + vId);
        bundle.putBoolean("isToDetail", false);
        ActivityNavigator.getInstance().startActivity(activity, PostDetailActivity.class, bundle);
    }

    private void openImageTextDetail(String vId) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", "" + vId);
        bundle.putBoolean("isToDetail", false);
        ActivityNavigator.getInstance().startActivity(activity, ImageTextDetailActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page currently shown gets lifecycle events: resume calls onRelease, pause calls
        // onLoad, and destroy calls onPageDestroy.
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onRelease();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onPageDestroy();
        }
    }

    /**
     * Re-fetching after login runs bindGameInfo again, which refreshes the subscription state for
     * the user and rebuilds the pager.
     */
    @Override
    public void onLoginSuccess() {
        requestGameInfo(gameId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After either kind of release returns RESULT_OK, the view jumps to the first tab and
        // reloads the all-posts list from the start; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == releaseTextImgRequestCode || requestCode == releasePostRequestCode) {
                if (allFragment != null) {
                    tabLayout.setCurrentTab(0);
                    allFragment.reloadFromStart();
                }
            }
        }
    }
}
