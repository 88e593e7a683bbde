/*
 * Builds the community home screen: a search bar, a horizontal strip of followed games that pages
 * in more games as it scrolls, and three post tabs in a ViewPager under a collapsing app bar, all
 * wrapped in a pull-to-refresh layout. The first time the fragment is both visible and has its
 * views, it requests the default search keyword and the home data. A successful home response
 * fills the followed-game list, sets the paging state and builds or reloads the tabs. Scroll
 * listeners on the app bar, the game strip, the banner and the tab pager turn pull-to-refresh off
 * during horizontal drags and back on afterwards. The PrimaryItemListener calls are passed to
 * whichever tab page is current.
 */
package com.jaltefen.yoco.activity.main.dcommunity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.jaltefen.yoco.activity.SubcrubeGamePresenter;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.MyPagerAdapter;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.dcommunity.detail.CommunityDetailAllFragment;
import com.jaltefen.yoco.activity.main.dcommunity.detail.SortPopupWindow;
import com.jaltefen.yoco.activity.main.follow.search.SearchActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommunityhomedata.GetCommunityHomeResBean;
import com.jaltefen.yoco.beans.getgamelist.BannerBean;
import com.jaltefen.yoco.beans.getgamelist.GameInfoBean;
import com.jaltefen.yoco.beans.getsearchworddefault.GetSearchWordDefaultResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.NumberFormatter;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.tablayout.SlidingTabLayout;
import com.common.widgets.toast.ToastManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityListFragment extends BaseFragment implements PrimaryItemListener {

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.keyword_txt)
    TextView keywordTxt;
    @BindView(R.id.follow_game_recycler_view)
    RecyclerView followGameRecyclerView;
    @BindView(R.id.more_txt)
    TextView moreTxt;
    @BindView(R.id.follow_layout)
    LinearLayout followLayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.sort_txt)
    TextView sortTxt;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tabParentLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Guards the one-time initial load; it is cleared by whichever of onViewCreated or
     * setUserVisibleHint first sees the fragment visible with its views bound.
     */
    private boolean firstLoad = true;

    private List<Fragment> fragments;
    private List<String> tabTitles;
    private MyPagerAdapter pagerAdapter;

    private SubcrubeGamePresenter subscribePresenter;
    private SortPopupWindow sortPopupWindow;

    private String keyword;
    /**
     * 1 or 2, matching the two sort choices in the popup; it starts at 1, the label set by
     * onReplySelected, and leaves this class only through getSortType.
     */
    private int sortType = 1;

    /**
     * Shared request code for the game detail and followed-games screens, so either one returning
     * a result triggers a home reload in onActivityResult.
     */
    private final int requestCode = 200;

    /**
     * Used as the request limit for both the home call and each followed-games page, and as the
     * threshold for deciding whether another page may exist.
     */
    private int pageSize = 20;

    /**
     * hasMore, page and loading together gate loadMoreFollowedGames: the scroll listener fires it
     * only when hasMore is true and loading is false, and page is the next page number to ask for.
     */
    private boolean hasMore = false;
    private int page = 1;
    private boolean loading = false;

    /**
     * This one list instance is handed to the adapter and is cleared and appended to in place,
     * never replaced.
     */
    private List<GameInfoBean> followedGames = new ArrayList<>();
    private CommonAdapter followGameAdapter;
    /**
     * Remembers whether refresh was enabled when a banner drag began, so settling restores that
     * value rather than forcing refresh on.
     */
    private boolean swipeEnabledBeforePageScroll = true;
    /**
     * Same idea as the banner flag, but for drags of the tab ViewPager.
     */
    private boolean swipeEnabledBeforeTabScroll = true;
    Unbinder unbinder;

    /**
     * Kept alongside the fragments list; the same three instances back the tabs for the fragment's
     * lifetime once loadTabs has built them.
     */
    private CommunityDetailAllFragment allFragment;
    private CommunityDetailAllFragment essenceFragment;
    private CommunityDetailAllFragment videoFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; ButterKnife then binds all the annotated views, and the
        // Unbinder is kept in a field.
        View view = inflater.inflate(R.layout.activity_community, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, so subscribeGame can only run after the view exists.
        subscribePresenter = new SubcrubeGamePresenter(getContext());
        //状态栏高度处理
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        // Pads the toolbar by the status bar height so its content sits below the status bar; the
        // top layout gets the same padding plus 20 extra pixels.
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        topLayout.setPadding(0, statusBarHeight + 20, 0, 0);
        //初始化关注游戏列表
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        followGameRecyclerView.setLayoutManager(layoutManager);
        // The spinner's start and end offsets are set just below so the refresh indicator shows
        // beneath the status bar rather than under it.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_swipe_arrow_color));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.title_bar_txt_color);
        //处理下拉刷新样式
        swipeRefreshLayout.setProgressViewOffset(false, statusBarHeight, statusBarHeight + 100);
        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets the page, then re-requests both the search keyword and the home
                // data.
                reload();
            }
        });
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // starts collapsing, so pull-to-refresh only works when the header is fully shown.
                if (verticalOffset >= 0) setSwipeRefreshEnabled(true);
                else setSwipeRefreshEnabled(false);
            }
        });
        followGameRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the game strip is being scrolled, refresh is disabled so a sideways swipe
                // is not read as a pull; on idle it is re-enabled and the load-more check runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setSwipeRefreshEnabled(true);
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // With page 2 and pageSize 20 the threshold is 2*20-20-4 = 16, so reaching
                    // item 16 of the first 20 loads more; after that page is 3 and the threshold
                    // becomes 36.
                    if (lastVisibleItem >= (page * pageSize - pageSize - 4) && hasMore && !loading) {
                        loadMoreFollowedGames();
                    }

                } else {
                    setSwipeRefreshEnabled(false);
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // ViewPager reports DRAGGING when a finger starts moving the banner; the
                    // current enabled state is saved before refresh is switched off.
                    swipeEnabledBeforePageScroll = swipeRefreshLayout.isEnabled();
                    setSwipeRefreshEnabled(false);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // On SETTLING the saved state is restored, so a banner swipe made while the
                    // app bar was collapsed does not wrongly enable refresh.
                    setSwipeRefreshEnabled(swipeEnabledBeforePageScroll);
                }
            }
        });
        //监听页面改变
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 1:

                        // State 1 is ViewPager.SCROLL_STATE_DRAGGING and state 2 is
                        // SCROLL_STATE_SETTLING; the same save-then-restore pattern as the banner
                        // is used for tab swipes.
                        swipeEnabledBeforeTabScroll = swipeRefreshLayout.isEnabled();
                        setSwipeRefreshEnabled(false);
                        break;
                    case 2:

                        // Settling restores the state saved when the drag started.
                        setSwipeRefreshEnabled(swipeEnabledBeforeTabScroll);
                    default:
                }
            }
        });
        // Covers the case where the visibility hint arrived before the views existed;
        // setUserVisibleHint then skipped loading because swipeRefreshLayout was still null.
        if (getUserVisibleHint() && firstLoad) {
            firstLoad = false;
            loadHotSearch();
            loadCommunityHome();
        }
    }

    /**
     * Only touches setEnabled when the state actually changes, so the many scroll callbacks that
     * call this do not re-set the same value.
     */
    private void setSwipeRefreshEnabled(boolean enabled) {
        if (enabled) {
            if (!swipeRefreshLayout.isEnabled()) {
                swipeRefreshLayout.setEnabled(true);
            }
        } else {
            if (swipeRefreshLayout.isEnabled()) {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first load happens the first time the fragment is visible with its view created;
        // firstLoad makes sure hot search and home data are requested only once this
        // way. Later loads come from refresh, the reload button or an activity result.
        if (isVisibleToUser && firstLoad && swipeRefreshLayout != null) {
            firstLoad = false;
            loadHotSearch();
            loadCommunityHome();
        }
        // The super call comes after the load, so getUserVisibleHint still returns the old value
        // during this method.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadTabs() {
        if (pagerAdapter != null && viewPager != null) {
            // Once the tabs exist, a home reload only restarts the visible tab from its first
            // page; the other two tabs are left as they are.
            CommunityDetailAllFragment currentFragment = (CommunityDetailAllFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            currentFragment.reloadFromStart();
        } else {
            //加载tab布局
            fragments = new ArrayList<>();
            //所有
            allFragment = new CommunityDetailAllFragment();
            Bundle bundle = new Bundle();
            // Each tab gets gameId "0" and classType 1 and differs only in type: 1, 2 and 3 for
            // the three tabs, in the order they are added below.
            bundle.putString("gameId", "0");
            bundle.putBoolean("isShwoGameName", true);
            bundle.putInt("type", 1);
            bundle.putInt("classType", 1);
            allFragment.setArguments(bundle);

            //精华
            essenceFragment = new CommunityDetailAllFragment();
            bundle = new Bundle();
            bundle.putString("gameId", "0");
            bundle.putBoolean("isShwoGameName", true);
            bundle.putInt("type", 2);
            bundle.putInt("classType", 1);
            essenceFragment.setArguments(bundle);

            //视频
            videoFragment = new CommunityDetailAllFragment();
            bundle = new Bundle();
            bundle.putString("gameId", "0");
            bundle.putBoolean("isShwoGameName", true);
            bundle.putInt("type", 3);
            bundle.putInt("classType", 1);
            videoFragment.setArguments(bundle);

            fragments.add(allFragment);
            fragments.add(essenceFragment);
            fragments.add(videoFragment);

            tabTitles = new ArrayList<>();
            tabTitles.add("全部");
            tabTitles.add("精华");
            tabTitles.add("视频");
            //关联到ViewPager
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, tabTitles.toArray(new String[tabTitles.size()]));
            viewPager.setAdapter(pagerAdapter);
            // A limit of 3 with three pages keeps every tab's fragment alive, so switching tabs
            // does not recreate them.
            viewPager.setOffscreenPageLimit(3);
            //关联到SlidingTabLayout
            tabLayout.setViewPager(viewPager);
        }
    }

    private void updateBanners(List<BannerBean> bannerList) {
        //轮播数据暂不处理
    }

    private void updateFollowedSection() {
        if (followedGames != null && followedGames.size() > 0) {
            // A first page that comes back full, for example 20 games with pageSize 20, means more
            // pages may exist; 15 games means the list is complete.
            if (followedGames.size() >= pageSize)
                hasMore = true;
            else
                hasMore = false;
            followLayout.setVisibility(View.VISIBLE);
            bindFollowedGames();
        } else {
            // With no followed games the whole section is hidden, and hasMore keeps whatever value
            // it had before.
            followLayout.setVisibility(View.GONE);
        }
    }

    private void bindFollowedGames() {
        if (followGameAdapter == null) {
            // The adapter is built once around the shared followedGames list; later calls just
            // pass the same list back through setData so it refreshes.
            followGameAdapter = new CommonAdapter<GameInfoBean>(getContext(), R.layout.item_community_followed_game, followedGames) {
                @Override
                protected void convert(ViewHolder holder, final GameInfoBean gameInfo, final int position) {
                    holder.setText(R.id.game_name_txt, gameInfo.getGamename());
                    ImageLoader2.getInstance().loadImage(getContext(), (ImageView) holder.getView(R.id.game_icon_img), gameInfo.getGameicon(), R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);

                    // Subscribed games hide the follow button and show an unread badge only when
                    // the count is above zero; unsubscribed games show the follow button and never
                    // a badge.
                    if (gameInfo.getIssubscribe() == 1) {
                        holder.setVisible(R.id.follow_img, false);
                        if (gameInfo.getNoreadcount() > 0) {
                            holder.setVisible(R.id.msg_num_txt, true);
                            holder.setText(R.id.msg_num_txt, "" + NumberFormatter.formatBadgeCount(gameInfo.getNoreadcount()));
                        } else {
                            holder.setVisible(R.id.msg_num_txt, false);
                        }
                    } else {
                        holder.setVisible(R.id.follow_img, true);
                        holder.setVisible(R.id.msg_num_txt, false);
                    }

                    holder.setOnClickListener(R.id.follow_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Subscribing needs a logged-in user; if isLoggedIn returns false, the
                            // tap does nothing here.
                            if (((HomePageActivity) getActivity()).isLoggedIn()) {
                                subscribeGame(gameInfo);
                            }
                        }
                    });
                    //进入游戏详情
                    holder.setOnClickListener(R.id.game_icon_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.onEvent(getContext(), "event_game_game_click");
                            Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The detail screen is started for a result with the shared request
                            // code, so returning with RESULT_OK reloads the home data.
                            bundle.putInt("game_id", gameInfo.getGameid());
                            intent.putExtras(bundle);
                            startActivityForResult(intent, requestCode);
                        }
                    });
                }
            };
            followGameRecyclerView.setAdapter(followGameAdapter);
        } else {
            followGameAdapter.setData(followedGames);
        }
    }

    @OnClick({R.id.reload_btn, R.id.more_txt, R.id.search_layout, R.id.sort_txt})
    public void onViewClicked(View view) {
        // Each case matches one of the four view ids bound by the OnClick annotation above.
        switch (view.getId()) {
            case R.id.reload_btn://重新加载
                reload();
                break;
            case R.id.more_txt://查看全部关注游戏
                if (((HomePageActivity) getActivity()).isLoggedIn()) {
                    EventTracker.onEvent(getContext(), "event_home_search_click");
                    Intent intent = new Intent(getActivity(), FollowedCommunityActivity.class);
                    startActivityForResult(intent, requestCode);
                }
                break;
            case R.id.search_layout://搜索
                EventTracker.onEvent(getContext(), "event_game_search_click");
                Bundle bundle = new Bundle();
                // The current default keyword, which is empty if the keyword request failed, is
                // passed to the search screen.
                bundle.putString("KEY_WORD", keyword);
                ActivityNavigator.getInstance().startActivity(getActivity(), SearchActivity.class, bundle);
                break;
            case R.id.sort_txt:
                int sort = 1;
                // The popup opens with the option matching the current label ticked: 2 if the
                // label reads "最新发帖", otherwise 1.
                if (sortTxt.getText().toString().trim().equals("最新发帖")) {
                    sort = 2;
                }
                // The popup is anchored to the refresh layout, and a new one is built on every
                // tap.
                sortPopupWindow = new SortPopupWindow(getContext(), swipeRefreshLayout, sort, new SortPopupWindow.SortListener() {
                    @Override
                    public void onReplySelected() {
                        sortTxt.setText("最新回复");
                        sortType = 1;
                        //当前tab重新加载
                        CommunityDetailAllFragment fragment = (CommunityDetailAllFragment) fragments.get(viewPager.getCurrentItem());
                        fragment.reloadFromStart();

                    }

                    @Override
                    public void onPostSelected() {
                        sortTxt.setText("最新发帖");
                        sortType = 2;
                        //当前tab重新加载
                        CommunityDetailAllFragment fragment = (CommunityDetailAllFragment) fragments.get(viewPager.getCurrentItem());
                        fragment.reloadFromStart();
                    }
                });
                sortPopupWindow.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only a successful return from a screen started with this
        // fragment's request code reloads the home data.
        if (resultCode == -1) {
            if (requestCode == this.requestCode) {
                loadCommunityHome();
            }
        }
    }

    public int getSortType() {
        return sortType;
    }

    private void loadHotSearch() {
        String name = "getHotSearchDefault";
        JSONObject jsonObject = new JSONObject();
        RequestManager.getInstance().post(getContext(), name, name, jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // Either a missing or an empty keyword leaves both the field and the search hint
                // set to an empty string.
                GetSearchWordDefaultResBean searchWord = JSON.parseObject(bean.getData().getBusinessdata(), GetSearchWordDefaultResBean.class);
                if (searchWord != null && !TextUtils.isEmpty(searchWord.getKeywords())) {
                    keyword = searchWord.getKeywords();
                    keywordTxt.setText(keyword);
                } else {
                    keyword = "";
                    keywordTxt.setText(keyword);
                }
            }

            @Override
            public void onRequestError(int errCode, String message) {
                keyword = "";
                keywordTxt.setText(keyword);
            }

            @Override
            public void onRequestFailed() {
                keyword = "";
                keywordTxt.setText(keyword);
            }
        });
    }

    private void loadCommunityHome() {
        // A null refresh layout means the views are not bound, so there is nothing to show a
        // result in.
        if (swipeRefreshLayout == null)
            return;
        // loading is set first so the game strip cannot start a load-more while the home data is
        // being fetched.
        loading = true;
        swipeRefreshLayout.setRefreshing(true);

        JSONObject jsonObject = new JSONObject();
        try {
            // The limit is sent as a string here, whereas loadMoreFollowedGames sends it as a
            // number.
            jsonObject.put("limit", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String name = "getCommunityHomeData";
        RequestManager.getInstance().post(getContext(), name, name, jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                GetCommunityHomeResBean.DataBean.BusinessdataBean communityHome = JSON.parseObject(bean.getData().getBusinessdata(),
                        GetCommunityHomeResBean.DataBean.BusinessdataBean.class);
                if (communityHome != null) {
                    // Content is shown if at least one of the banner list or the game list is
                    // non-empty; if both are empty or missing, the error page is shown instead.
                    if ((communityHome.getBannerdata() != null && communityHome.getBannerdata().size() > 0)
                            || (communityHome.getGamedata() != null && communityHome.getGamedata().size() > 0)) {
                        showContent();
                        // The list is cleared in place so the adapter, which holds this same list,
                        // sees the fresh first page.
                        followedGames.clear();
                        if (communityHome.getGamedata() != null)
                            followedGames.addAll(communityHome.getGamedata());
                        // The home call delivers the first page of followed games, so the next
                        // load-more asks for page 2.
                        page = 2;
                        updateBanners(communityHome.getBannerdata());
                        updateFollowedSection();
                        // Tabs are built on the first successful load and only refreshed on later
                        // ones.
                        loadTabs();
                    } else {
                        showError("");
                    }
                } else {
                    showError("");
                }
                // Every path through the callback, whether content or error page, stops the
                // spinner and clears loading.
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
            }

            @Override
            public void onRequestError(int errCode, String message) {
                showError(message);
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
            }

            @Override
            public void onRequestFailed() {
                showError("");
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
            }
        });
    }

    //加载更多关注游戏
    private void loadMoreFollowedGames() {
        // page is set to 2 once the home data has delivered the first page, and is bumped after
        // each non-empty result.
        loading = true;
        JSONObject jsonObject = new JSONObject();
        try {
            // page and limit are sent as numbers, so page 2 with limit 20 asks for games 21 to 40.
            jsonObject.put("page", page);
            jsonObject.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String name = "getSubscribeGameHistoryList";
        RequestManager.getInstance().post(getContext(), name, name, jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                loading = false;
                List<GameInfoBean> more = JSON.parseArray(bean.getData().getBusinessdata(), GameInfoBean.class);
                if (more != null && more.size() > 0) {
                    // Only a full page, at least pageSize items, keeps hasMore true; a short page
                    // ends paging.
                    hasMore = more.size() >= pageSize ? true : false;
                    // page only advances on a non-empty result, so an empty or failed call leaves
                    // it ready to ask for the same page again.
                    page += 1;
                    followedGames.addAll(more);
                    bindFollowedGames();
                } else {
                    hasMore = false;
                }
            }

            @Override
            public void onRequestError(int errCode, String message) {
                loading = false;
                // On an error or a failed request, loading is cleared and a toast shown, but
                // hasMore is left unchanged, so the next idle scroll near the end tries again.
                ToastManager.getInstance().show(getContext(), message + "");
            }

            @Override
            public void onRequestFailed() {
                loading = false;
                ToastManager.getInstance().show(getContext(), "网络异常，请稍后再试");
            }
        });
    }

    //订阅游戏
    private void subscribeGame(final GameInfoBean gameInfo) {
        subscribePresenter.subcrubeGame(gameInfo.getGameid() + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean bean) {
                // The item is marked subscribed and its count is bumped locally, without
                // refetching, and the whole adapter redraws so the follow button hides.
                gameInfo.setIssubscribe(1);
                gameInfo.setSubscribecount(gameInfo.getSubscribecount() + 1);
                followGameRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String message) {
                ToastManager.getInstance().show(getContext(), message + "");
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(getContext(), "网络请求失败，请稍后再试");
            }
        });
    }

    /**
     * Skipped when the views are not bound; otherwise it shows the coordinator content and hides
     * the default page with its progress and error parts.
     */
    private void showContent() {
        if (coordinatorLayout != null) {
            coordinatorLayout.setVisibility(View.VISIBLE);
            defaultPage.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
            loaderrorMsgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the content for the default page with its error section; an empty message keeps
     * whatever text the error label already shows.
     */
    private void showError(String errMsg) {
        if (coordinatorLayout != null) {
            coordinatorLayout.setVisibility(View.GONE);
            defaultPage.setVisibility(View.VISIBLE);
            progressbarLayout.setVisibility(View.GONE);
            loaderrorMsgLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errMsg))
                loaderrorMsgTxt.setText(errMsg + "");
        }
    }

    public void reload() {
        // Resetting page to 1 is overwritten with 2 when the home call succeeds; it only stays at
        // 1 if that call fails.
        page = 1;
        loadHotSearch();
        loadCommunityHome();
    }

    @Override
    public void onDeselected() {
        // Each PrimaryItemListener call is passed to the adapter's current tab; before the tabs
        // exist it does nothing.
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onDeselected();
        }
    }

    @Override
    public void onSelected() {
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onSelected();
        }
    }

    @Override
    public boolean isReady() {
        // With no tabs built yet, this fragment reports itself ready.
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            return pagerAdapter.getCurrentItem().isReady();
        }
        return true;
    }

    @Override
    public void onLoad() {
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onLoad();
        }
    }

    @Override
    public void onRelease() {
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onRelease();
        }
    }

    @Override
    public void onPageDestroy() {
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onPageDestroy();
        }
    }
}
