/*
 * Shows one game's community page: it reads game_id from the launch extras, asks the server for
 * the game's info, and fills the collapsing header, the pinned-posts list and the three tabbed
 * feeds only when that answer arrives. Each successful info load calls initViewPager, which tears
 * down any previous feed fragments before building new ones, so a reload after login replaces the
 * pages instead of stacking them. Subscribe and unsubscribe go through SubcrubeGamePresenter and
 * then patch the cached gameInfo and the header in place rather than refetching. The sort popup
 * writes sortType and then refreshes the current feed page. The release actions open editors for a
 * result, and an OK result jumps to the first tab and refreshes it.
 */
package com.jaltefen.yoco.activity.main.community.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.activity.main.dcommunity.CommunityFollowedActivity;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePopupWindow;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePostActivity;
import com.jaltefen.yoco.activity.main.releasetextimg.ReleaseTextImgActivity;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.dvideodetail.VideoDetailActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgameinfo.GetGameInfoResBean;
import com.jaltefen.yoco.beans.videodetail.VideoDetailBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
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

public class CommunityDetailActivity extends BaseUIActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.header_bg_img)
    ImageView headerBgImg;
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_name_txt)
    TextView titleNameTxt;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.game_icon_img)
    CornerImageView gameIconImg;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.subscribe_count_txt)
    TextView subscribeCountTxt;
    @BindView(R.id.video_count_txt)
    TextView videoCountTxt;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.sort_txt)
    TextView sortTxt;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.subscribe_btn)
    Button subscribeBtn;
    @BindView(R.id.roof_placement_layout)
    LinearLayout roofPlacementLayout;
    @BindView(R.id.top_bg_img_layout)
    FrameLayout topBgImgLayout;
    @BindView(R.id.roof_placement_list_view)
    Mylistview roofPlacementListView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.release_img)
    ImageView releaseImg;

    /**
     * Sort mode: the reply option of the sort popup sets 1 and the post option sets 2. It starts
     * at 1, which is also what the label check in onViewClicked picks for any text other than the
     * post label.
     */
    private int sortType = 1;
    private int gameId;
    private SubcrubeGamePresenter presenter;
    /**
     * Stays null until a load returns a gameinfo. The subscribe and release paths check it, and
     * the subscribe callbacks edit it as the local record of count and state.
     */
    private GetGameInfoResBean.GameinfoBean gameInfo;

    private SortPopupWindow sortPopupWindow;
    private ReleasePopupWindow releasePopupWindow;

    private List<String> pageTitles;
    private List<Fragment> fragments;
    private DetailPagerAdapter pagerAdapter;

    /**
     * Kept in fields, and also in fragments, so onActivityResult can refresh the first page
     * directly; each initViewPager call replaces them.
     */
    private CommunityDetailAllFragment allFragment;
    private CommunityDetailAllFragment essenceFragment;
    private CommunityDetailAllFragment videoFragment;

    /**
     * Request codes for the two release editors; onActivityResult treats both the same way.
     */
    private final int textImgRequestCode = 100;
    private final int postRequestCode = 101;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        // Binding must follow setContentView, because the lookups search the layout that call
        // inflates.
        ButterKnife.bind(this);
        context = this;

        MyApplication.getInstance().addActivity(this);

        // Bundle.getInt returns 0 when the key is absent, so a launch without game_id loads game
        // 0.
        gameId = getIntent().getExtras().getInt("game_id");
        presenter = new SubcrubeGamePresenter(context);
        // Pushes the toolbar below the status bar by a height stored in device preferences. With
        // no stored value the margin is 0 and the toolbar sits at the very top.
        int stateBar = PreferencesHelper.getDevicePreferences(context).getInt("stateBarHeigh", 0);

        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = stateBar;
        toolbar.setLayoutParams(layoutParams);

        // Shows the title only when the app bar is fully collapsed. With a total scroll range of
        // 300, an offset of -300 shows it, while 0 or -150 hide it. The visibility checks skip
        // redundant setVisibility calls, since this listener fires on every scroll step.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (verticalOffset == 0) {//展开
                    if (titleNameTxt.getVisibility() != View.GONE) {
                        titleNameTxt.setVisibility(View.GONE);
                    }

                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//关闭

                    if (titleNameTxt.getVisibility() != View.VISIBLE) {
                        titleNameTxt.setVisibility(View.VISIBLE);

                    }

                } else {//中间状态

                    if (titleNameTxt.getVisibility() != View.GONE) {
                        titleNameTxt.setVisibility(View.GONE);
                    }

                }

            }
        });

        // Everything below the header waits on this call's response; the tabs do not exist until
        // showGameInfo runs.
        loadGameInfo(gameId);

    }

    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    /**
     * Can run more than once, because each info load calls it, so the first block takes the
     * previous fragments out of the fragment manager before new ones are made.
     */
    private void initViewPager() {

        tabLayout.setIndicatorColor(ContextCompat.getColor(context, R.color.blue_light));
        tabLayout.setTextSelectColor(ContextCompat.getColor(context, R.color.white));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(context, R.color.white_45));
        tabLayout.setTabPadding(12.0f);
        tabLayout.setIndicatorWidth(22.0f);

        if (fragments != null) {
            // The old adapter detaches its pages first, so the removal below is not undone.
            viewPager.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment oldFragment : fragments) {
                transaction.remove(oldFragment);
            }
            transaction.commitAllowingStateLoss();
            // commitAllowingStateLoss lets the removal go through even after state has been saved.
            // executePendingTransactions applies it now, before the new adapter adds fragments to
            // the same manager.
            getSupportFragmentManager().executePendingTransactions();
        }

        fragments = new ArrayList<>();

        // The three pages share one fragment class and differ only in the type argument: 1 for the
        // first tab, 2 for the second, 3 for the third. All three get classType 2 and the game id
        // as a string.
        allFragment = new CommunityDetailAllFragment();
        Bundle allBundle = new Bundle();
        allBundle.putString("gameId", gameId + "");
        allBundle.putBoolean("isShwoGameName", false);
        allBundle.putInt("type", 1);
        allBundle.putInt("classType", 2);
        allFragment.setArguments(allBundle);

        essenceFragment = new CommunityDetailAllFragment();
        Bundle essenceBundle = new Bundle();
        essenceBundle.putString("gameId", gameId + "");
        essenceBundle.putBoolean("isShwoGameName", false);
        essenceBundle.putInt("type", 2);
        essenceBundle.putInt("classType", 2);
        essenceFragment.setArguments(essenceBundle);

        videoFragment = new CommunityDetailAllFragment();
        Bundle videoBundle = new Bundle();
        videoBundle.putString("gameId", gameId + "");
        videoBundle.putBoolean("isShwoGameName", false);
        videoBundle.putInt("type", 3);
        videoBundle.putInt("classType", 2);
        videoFragment.setArguments(videoBundle);

        // This order sets the tab order and must match pageTitles index for index, since the
        // adapter reads both lists by the same position.
        fragments.add(allFragment);
        fragments.add(essenceFragment);
        fragments.add(videoFragment);

        pageTitles = new ArrayList<>();
        pageTitles.add("全部");
        pageTitles.add("精华");
        pageTitles.add("视频");

        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);

    }

    /**
     * Reads the activity's fragments and pageTitles lists at call time instead of copying them, so
     * both fields must be filled before the adapter is attached.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    /**
     * A missing gameinfo leaves gameInfo null. Subscribing and the release actions are then
     * no-ops.
     */
    private void showGameInfo(GetGameInfoResBean resBean) {
        // The subscriber count shown here comes from the server; after this, only the subscribe
        // callbacks change it, and they do so locally.
        if (resBean.getGameinfo() != null) {

            gameInfo = resBean.getGameinfo();
            ImageLoader2.getInstance().loadImage(context, headerBgImg, gameInfo.getGameimage()+"", R.mipmap.app_bitmap_topbg, R.mipmap.app_bitmap_topbg);
            ImageLoader2.getInstance().loadImage(context, gameIconImg, gameInfo.getGameicon()+"", R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
            gameNameTxt.setText(gameInfo.getGamename()+"");
            titleNameTxt.setText(gameInfo.getGamename()+"");
            videoCountTxt.setText("帖子 " + gameInfo.getVideocount());

            updateSubscribeCount(gameInfo.getSubscribecount());
            subscribeBtn.setVisibility(View.VISIBLE);
            updateSubscribeButton(gameInfo.getIssubscribe() == 1);

        }

        // Pinned rows appear only when topdata has at least one entry. The click handler indexes
        // the same list the adapter shows, so position maps straight to the tapped entry.
        if (resBean.getTopdata() != null && resBean.getTopdata().size() > 0) {

            roofPlacementLayout.setVisibility(View.VISIBLE);
            roofPlacementListView.setAdapter(new CommonAdapter2<GetGameInfoResBean.TopdataBean>(context, resBean.getTopdata(), R.layout.item_list_roof_placement) {
                @Override
                public void convert(int position, ViewHolder2 helper, GetGameInfoResBean.TopdataBean item) {
                    helper.setText2(R.id.text, item.getTitle() + "");
                }
            });

            roofPlacementListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GetGameInfoResBean.TopdataBean topdataBean = resBean.getTopdata().get(position);
                    // Each branch passes vid as a string. Any type other than 1, 2 or 3 falls
                    // through, and the tap does nothing.
                    if (topdataBean.getType() == 1) {//视频
                        openVideoDetail(topdataBean.getVid() + "");
                    } else if (topdataBean.getType() == 2) {//图文
                        openImageTextDetail(topdataBean.getVid() + "");
                    } else if (topdataBean.getType() == 3) {//帖子
                        openPostDetail(topdataBean.getVid() + "");
                    }


                }
            });

        } else {
            roofPlacementLayout.setVisibility(View.GONE);


            // With no pinned list, the header background's bottom margin is set to 0 so no gap is
            // left where the list would be.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBgImgLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;

            topBgImgLayout.setLayoutParams(layoutParams);

        }

        // These controls are shown after every successful load, whether or not gameinfo was
        // present.
        releaseImg.setVisibility(View.VISIBLE);
        subscribeBtn.setVisibility(View.VISIBLE);
        sortTxt.setVisibility(View.VISIBLE);

        // Rebuilds the feed pages on every call, so a reload replaces them.
        initViewPager();

    }


    /**
     * 更新订阅按钮样式
     */
    private void updateSubscribeButton(boolean isSubcribed) {

        // Subscribed: default text color, no background and the followed label. Not subscribed:
        // dark text on the rounded drawable with the follow label.
        int resTypeId = isSubcribed ? R.color.text_default_color : R.color.black222;
        Drawable background = isSubcribed ? null : ContextCompat.getDrawable(context, R.drawable.btn_bg_radius_12);
        String btnText = isSubcribed ? "已关注" : "关注";

        subscribeBtn.setTextColor(ContextCompat.getColor(context, resTypeId));
        subscribeBtn.setBackground(background);
        subscribeBtn.setText(btnText);

    }

    /**
     * 更新订阅数量
     */
    private void updateSubscribeCount(int subscriptionCount) {

        subscribeCountTxt.setText("关注 " + subscriptionCount);

    }

    /**
     * Returns the current sort mode, 1 or 2, as last chosen in the sort popup.
     */
    public int getSortType() {
        return sortType;
    }

    @OnClick({R.id.sort_txt, R.id.subscribe_btn, R.id.subscribe_count_txt, R.id.title_back_img, R.id.release_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_txt:
                // Derives the popup's current selection from the label text: the text written by
                // onNewPostSelected maps to 2, and any other text maps to 1.
                int currentSort = sortTxt.getText().toString().trim().equals("最新发帖") ? 2 : 1;

                sortPopupWindow = new SortPopupWindow(context, rootView, currentSort, new SortPopupWindow.SortListener() {
                    @Override
                    public void onNewReplySelected() {
                        sortTxt.setText("最新回复");
                        // sortType is set before refresh, so getSortType already returns the new
                        // value when the current page reloads. The cast holds because every entry
                        // in fragments is a CommunityDetailAllFragment.
                        sortType = 1;
                        ((CommunityDetailAllFragment) fragments.get(viewPager.getCurrentItem())).refresh();
                    }

                    @Override
                    public void onNewPostSelected() {
                        sortTxt.setText("最新发帖");
                        sortType = 2;
                        ((CommunityDetailAllFragment) fragments.get(viewPager.getCurrentItem())).refresh();
                    }
                });
                sortPopupWindow.show();

                break;
            case R.id.subscribe_btn://订阅
                // isLoggedIn gates subscribing and both release actions alike.
                if (!isLoggedIn()) {
                    return;
                }

                // Without loaded info the tap does nothing. Otherwise issubscribe 1 means
                // subscribed, so the tap toggles the state.
                if (gameInfo != null) {
                    if (gameInfo.getIssubscribe() == 1) {//退订
                        unsubscribeGame();
                    } else {//订阅
                        subscribeGame();
                    }
                }
                break;
            case R.id.subscribe_count_txt:
                // Opens the follower list for this game, passing the id as a string under gameId.
                Bundle bundle = new Bundle();
                bundle.putString("gameId", gameId + "");
                ActivityNavigator.getInstance().startActivity(context, CommunityFollowedActivity.class, bundle);
                break;
            case R.id.title_back_img:
                // The back arrow and system back both finish with RESULT_OK, so the caller gets OK
                // however the screen is left.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.release_img:
                releasePopupWindow = new ReleasePopupWindow(context, rootView, new ReleasePopupWindow.OnReleaseListener() {
                    @Override
                    public void onPostSelected() {
                        // Both release options check the same conditions. Each passes the game's
                        // id and name with isModify and gameChoise false.
                        if (!isLoggedIn() || gameInfo == null) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isModify", false);
                        bundle.putBoolean("gameChoise", false);
                        bundle.putString("gameId", gameInfo.getGameid() + "");
                        bundle.putString("gameName", gameInfo.getGamename() + "");
                        // Started for a result with its own request code, which onActivityResult
                        // matches in order to refresh the first tab.
                        ActivityNavigator.getInstance().startActivityForResult(CommunityDetailActivity.this, ReleasePostActivity.class, bundle, postRequestCode);
                    }

                    @Override
                    public void onImageTextSelected() {
                        if (!isLoggedIn() || gameInfo == null) {
                            return;
                        }

                        EventTracker.onEvent(context, "event_tab_release_imgtext_click");

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isModify", false);
                        bundle.putBoolean("gameChoise", false);
                        bundle.putString("gameId", gameInfo.getGameid() + "");
                        bundle.putString("gameName", gameInfo.getGamename() + "");
                        ActivityNavigator.getInstance().startActivityForResult(CommunityDetailActivity.this, ReleaseTextImgActivity.class, bundle,textImgRequestCode);
                    }
                });
                releasePopupWindow.show();
                break;
        }

    }


    /**
     * 重写回退
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }


    /**
     * 获取游戏信息
     */
    private void loadGameInfo(int gameid) {
        JSONObject datas = new JSONObject();
        try {
            // The game id goes as a string under gameid to the getGameInfo request.
            datas.put("gameid", gameid + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure or error nothing is shown or retried, so the header stays as laid out and no
        // tabs are built.
        RequestManager.getInstance().post(context, "getGameInfo", "getGameInfo", datas, new RequestCallback() {
            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onRequestError(int responseCode, String erroMsg) {

            }

            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // Parses the business payload into the response bean. A null result skips
                // showGameInfo and leaves the screen unchanged.
                GetGameInfoResBean resBean = JSON.parseObject(responseBean.getData().getBusinessdata(), GetGameInfoResBean.class);
                if (resBean != null) {
                    showGameInfo(resBean);
                }
            }
        });
    }

    /**
     * 订阅立刻
     */
    private void subscribeGame() {

       // On success the cached info is patched instead of refetched: a count of 10 becomes 11,
       // issubscribe becomes 1, and both header views are redrawn from gameInfo.
       presenter.subcrubeGame(gameId + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                if (gameInfo != null) {
                    gameInfo.setSubscribecount(gameInfo.getSubscribecount() + 1);
                    gameInfo.setIssubscribe(1);
                    updateSubscribeCount(gameInfo.getSubscribecount());
                    updateSubscribeButton(gameInfo.getIssubscribe() == 1);
                }
            }

            @Override
            public void onError(int code, String message) {
                showToast(message + "");
            }

            @Override
            public void onFailure() {
                showToast("订阅失败");
            }
        });
    }

    /**
     * 取消订阅
     */
    private void unsubscribeGame() {
        // Works like subscribeGame in reverse: a count of 11 drops to 10 and issubscribe becomes
        // 0. When gameInfo is present, updateSubscribeButton then replaces the text set first.
        presenter.unSubcrubeGame(gameId + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                subscribeBtn.setText("订阅");
                if (gameInfo != null) {
                    gameInfo.setSubscribecount(gameInfo.getSubscribecount() - 1);
                    gameInfo.setIssubscribe(0);
                    updateSubscribeCount(gameInfo.getSubscribecount());
                    updateSubscribeButton(gameInfo.getIssubscribe() == 1);
                }
            }

            @Override
            public void onError(int code, String message) {
                showToast(message + "");
            }

            @Override
            public void onFailure() {
                showToast("取消订阅失败");
            }
        });
    }

    /**
     * 打开视频详情
     */
    private void openVideoDetail(String vid) {
        Bundle b = new Bundle();
        // Describes a single-item request for the tapped video: page 1, limit 1, position 0, an
        // empty preloaded list, no load-more, and the vid as params.
        VideoDetailBean videoDetailBean = new VideoDetailBean();
        videoDetailBean.setLoadMore(false);
        videoDetailBean.setVtype(6);
        videoDetailBean.setLimit(1);
        videoDetailBean.setPage(1);
        videoDetailBean.setMarktime(0L);
        videoDetailBean.setParams(vid + "");
        videoDetailBean.setPosition(0);
        videoDetailBean.setVideoList(new ArrayList<>());
        b.putSerializable("VideoDetailActivity", videoDetailBean);
        b.putBoolean("isToDetail", false);
        ActivityNavigator.getInstance().startActivity(context, VideoDetailActivity.class, b);
    }

    /**
     * 打开帖子详情
     */
    private void openPostDetail(String vid) {
        // Post and image-text details take the same extras, the id under VID and isToDetail false,
        // and differ only in the activity they open.
        final Bundle b = new Bundle();
        b.putString("VID", vid + "");
        b.putBoolean("isToDetail", false);
        ActivityNavigator.getInstance().startActivity(context, PostDetailActivity.class, b);
    }

    /**
     * 打开图文详情
     */
    private void openImageTextDetail(String vid) {
        final Bundle b = new Bundle();
        b.putString("VID", vid + "");
        b.putBoolean("isToDetail", false);
        ActivityNavigator.getInstance().startActivity(context, ImageTextDetailActivity.class, b);
    }


    @Override
    public void onLoginSuccess() {
        // Refetching after login reloads the header and the subscribe state and, through
        // showGameInfo, rebuilds the feed pages.
        loadGameInfo(gameId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Acts only on an OK result from either release editor: it jumps to the first tab and
            // reloads it. allFragment is null until an info load has finished, and then nothing
            // happens.
            if (requestCode==textImgRequestCode||requestCode==postRequestCode){//user post video
                if (allFragment!=null){
                    tabLayout.setCurrentTab(0);
                    allFragment.refresh();
                }
            }


        }
    }
}
