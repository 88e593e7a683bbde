/*
 * Runs the community home tab. It fetches a hot search word and a home payload that holds banners
 * plus a first page of followed games, then shows a banner carousel, a horizontal followed-games
 * strip that loads more pages as it scrolls, and a pager of three post-list child fragments. The
 * first load runs once, the first time the fragment is both visible and has its view, through
 * either onViewCreated or setUserVisibleHint. Later reloads reset pageIndex to 1 and repeat both
 * requests. A shared loadingMore flag blocks strip paging while any home or page request is
 * pending, and several gesture listeners switch pull-to-refresh off so that drags on the banner,
 * strip, tabs or collapsed app bar don't start a refresh. Child fragments read the chosen post
 * order through getSortType.
 */
package com.jaltefen.yoco.activity.main.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.community.detail.CommunityDetailActivity;
import com.jaltefen.yoco.activity.main.community.detail.CommunityDetailAllFragment;
import com.jaltefen.yoco.activity.main.community.detail.SortPopupWindow;
import com.jaltefen.yoco.activity.main.dcommunity.FollowedCommunityActivity;
import com.jaltefen.yoco.activity.main.game.search.SearchActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getcommunityhomedata.GetCommunityHomeResBean;
import com.jaltefen.yoco.beans.getgamelist.BannerBean;
import com.jaltefen.yoco.beans.getgamelist.GameInfoBean;
import com.jaltefen.yoco.beans.getsearchworddefault.GetSearchWordDefaultResBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.NumberFormatter;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.othermodules.banner.BannerImageLoader;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.MySwipeRefreshLayout;
import com.common.log.DensityUtils;
import com.common.widgets.toast.ToastManager;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment shown as a page of the home activity; all of its PrimaryItemListener callbacks are
 * empty and isReady always returns true, so paging events from the host have no effect here.
 */
public class CommunityListFragment extends BaseFragment implements PrimaryItemListener {

    /**
     * Guards the one-time first load. Whichever of onViewCreated or setUserVisibleHint runs the
     * load first clears it, so the two paths never both fire the initial requests.
     */
    private boolean initialLoadPending = true;
    Unbinder unbinder;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.keyword_txt)
    TextView keywordTxt;
    @BindView(R.id.sort_txt)
    TextView sortTxt;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.loaderror_img)
    ImageView loaderrorImg;
    @BindView(R.id.loaderror_msg_txt)
    TextView loaderrorMsgTxt;
    @BindView(R.id.loaderror_msg_layout)
    LinearLayout loaderrorMsgLayout;
    @BindView(R.id.progressbar_msg_txt)
    TextView progressbarMsgTxt;
    @BindView(R.id.progressbar_layout)
    LinearLayout progressbarLayout;
    @BindView(R.id.default_page)
    RelativeLayout defaultPage;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tabParentLayout;
    @BindView(R.id.follow_layout)
    LinearLayout followLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.follow_game_recycler_view)
    RecyclerView followGameRecyclerView;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.more_txt)
    TextView moreTxt;
    private SubcrubeGamePresenter subscribePresenter;
    private SortPopupWindow sortPopupWindow;
    /**
     * Hot search word shown in the search bar and passed as KEY_WORD to the search screen. It is
     * null until the first hot-word response, and is set to an empty string when the request fails
     * or returns no keywords.
     */
    private String keyword;
    /**
     * 1 means the newest-reply order and 2 means the newest-post order, as set by the
     * SortPopupWindow callbacks; child fragments read it through getSortType.
     */
    private int sortType = 1;
    /**
     * Shared by the detail screen and the followed-community screen, so a RESULT_OK from either
     * one reloads the home data in onActivityResult.
     */
    private final int requestCode = 200;
    /**
     * The three CommunityDetailAllFragment pages indexed by ViewPager position; this stays null
     * until initTabs runs after the first non-empty home load.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private CommunityPagerAdapter pagerAdapter;
    private CommunityDetailAllFragment allFragment;
    private CommunityDetailAllFragment boutiqueFragment;//精华
    private CommunityDetailAllFragment videoFragment;//视频
    private CommonAdapter followedAdapter;
    /**
     * Used both as the home request's limit and as the strip's page size; a page of at least this
     * many items is taken to mean more may follow.
     */
    private int pageSize = 20;
    private boolean hasMore = false;
    /**
     * Next followed-games page to request. 1 means nothing has been loaded or a reload is under
     * way; a successful home load sets it to 2 because that payload serves as page 1.
     */
    private int pageIndex = 1;
    /**
     * True while the home request or a strip page request is pending; the strip scroll listener
     * won't start a page load while it is set.
     */
    private boolean loadingMore = false;
    /**
     * The same list object is handed to the followed adapter on creation and through setData, so
     * clear and addAll here change the data the strip shows.
     */
    private List<GameInfoBean> followedGames = new ArrayList<>();
    /**
     * Pull-to-refresh state captured when a tab drag begins, restored when the pager settles.
     */
    private boolean refreshEnabledBeforeTabScroll = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field here, so those fields are null before this runs;
        // other methods such as setUserVisibleHint and loadCommunityHomeData check for null for
        // that reason.
        View view = inflater.inflate(R.layout.activity_community, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribePresenter = new SubcrubeGamePresenter(getContext());
        // Status bar height read from device preferences, 0 if never stored; it pads the toolbar
        // and, with 20 extra pixels, the top layout so that content sits below the status bar.
        int heigh = PreferencesHelper.getDevicePreferences(getContext()).getInt("stateBarHeigh", 0);
        toolbar.setPadding(0, heigh, 0, 0);
        topLayout.setPadding(0, heigh + 20, 0, 0);

        // The strip scrolls sideways; the scroll listener below captures this manager to find the
        // last visible item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        followGameRecyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_swipe_arrow_color));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.title_bar_txt_color_yellow);

        // The refresh spinner starts at the status bar height and rests 100 px lower, e.g. a
        // height of 60 gives a range of 60 to 160.
        swipeRefreshLayout.setProgressViewOffset(false, heigh, heigh + 100);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll();
            }
        });
        // An offset of 0 means the app bar is fully expanded. Any negative offset disables
        // pull-to-refresh, so a downward drag expands the bar instead of refreshing.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    setRefreshEnabled(true);
                } else {
                    setRefreshEnabled(false);
                }
            }
        });
        // While the strip scrolls, refresh is off so horizontal swipes aren't read as pulls; once
        // the strip goes idle, refresh comes back on and the next page may be requested.
        followGameRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止（滚动空闲的时候，设置swipefreshload的事件可以用）
                    setRefreshEnabled(true);
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Requests the next page once the last visible item reaches pageIndex*pageSize
                    // - pageSize - 4. With pageSize 20 and pageIndex 2 after the home load, the
                    // threshold is 40-20-4 = 16, so page 2 is requested when item 16 of the first
                    // 20 shows. After page 2 arrives, pageIndex becomes 3 and the threshold
                    // becomes 36.
                    if (lastVisibleItem >= pageIndex * pageSize - pageSize - 4 && hasMore && !loadingMore) {
                        // loadingMore is set while the home data request or a page load runs, so
                        // this check keeps a page load from starting during a full reload or while
                        // another page load is pending.
                        loadMoreFollowedGames();
                    }
                } else {
                    // 非停止（滚动的时候swipefreshload的事件不可以用）
                    setRefreshEnabled(false);

                }
            }

        });
        // Only a drag on the banner disables refresh; idle and settling both turn it back on.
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
                    setRefreshEnabled(false);
                } else {
                    setRefreshEnabled(true);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // 1 is dragging and 2 is settling. Settling restores the state saved when the
                    // drag started, and idle leaves it unchanged.
                    case 1://手势滑屏
                        refreshEnabledBeforeTabScroll = swipeRefreshLayout.isEnabled();
                        setRefreshEnabled(false);
                        break;
                    case 2://界面切换
                        setRefreshEnabled(refreshEnabledBeforeTabScroll);
                        break;
                    case 0://滑动结束
                        break;
                }
            }
        });
        // Covers the case where the visible hint became true before the view existed.
        // setUserVisibleHint skipped the load then because swipeRefreshLayout was still null, so
        // the load runs here instead.
        if (getUserVisibleHint() && initialLoadPending) {
            initialLoadPending = false;
            loadHotSearchWord();//获取热词
            loadCommunityHomeData();
        }
    }

    /**
     * Calls setEnabled only when the state actually changes, since several listeners call this on
     * every scroll-state event.
     */
    private void setRefreshEnabled(boolean enabled) {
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
        // Loads only once, on the first time the fragment is visible to the user with its view
        // created. Later reloads come from pull-to-refresh, the reload button or a returning
        // activity result.
        if (isVisibleToUser && initialLoadPending && swipeRefreshLayout != null) {
            initialLoadPending = false;
            loadHotSearchWord();//获取热词
            loadCommunityHomeData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The first call builds the three child fragments, their titles and the adapter. Later calls,
     * which come after each successful reload, only refresh the currently shown child, so the
     * other tabs keep their earlier lists.
     */
    private void initTabs() {
        if (pagerAdapter != null && viewPager != null) {
            // getItem returns the stored instance from fragments rather than a new one, so the
            // cast reaches the live page.
            CommunityDetailAllFragment fragment = (CommunityDetailAllFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            fragment.refresh();
        } else {
            tabLayout.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.blue_light));
            tabLayout.setTextsize(14);
            tabLayout.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white));
            tabLayout.setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.white_45));
            tabLayout.setTabPadding(12);
            tabLayout.setIndicatorWidth(22);

            fragments = new ArrayList<>();
            allFragment = new CommunityDetailAllFragment();
            Bundle fragmentArgs = new Bundle();
            // All three children get gameId "0", show game names and use classType 1; only "type"
            // differs, with values 1, 2 and 3 in tab order.
            fragmentArgs.putString("gameId", "0");
            fragmentArgs.putBoolean("isShwoGameName", true);
            fragmentArgs.putInt("type", 1);
            fragmentArgs.putInt("classType", 1);
            allFragment.setArguments(fragmentArgs);

            boutiqueFragment = new CommunityDetailAllFragment();
            Bundle b = new Bundle();
            b.putString("gameId", "0");
            b.putBoolean("isShwoGameName", true);
            b.putInt("type", 2);
            b.putInt("classType", 1);
            boutiqueFragment.setArguments(b);

            videoFragment = new CommunityDetailAllFragment();
            Bundle b1 = new Bundle();
            b1.putString("gameId", "0");
            b1.putBoolean("isShwoGameName", true);
            b1.putInt("type", 3);
            b1.putInt("classType", 1);
            videoFragment.setArguments(b1);

            fragments.add(allFragment);
            fragments.add(boutiqueFragment);
            fragments.add(videoFragment);

            tabTitles = new ArrayList<>();
            tabTitles.add("全部");
            tabTitles.add("精华");
            tabTitles.add("视频");

            // Uses the child fragment manager so the pages are nested under this fragment and
            // follow its lifecycle.
            pagerAdapter = new CommunityPagerAdapter(getChildFragmentManager());

            viewPager.setAdapter(pagerAdapter);

            // A limit of 3 with three pages keeps every page alive, so switching tabs doesn't
            // recreate them.
            viewPager.setOffscreenPageLimit(3);
            tabLayout.setViewPager(viewPager);
        }

    }

    /*
 *显示Banner广告
 */
    private void showBanners(final List<BannerBean> banners) {
        // A null or empty banner list hides videoLayout, the container that holds the banner.
        if (banners != null && banners.size() > 0) {
            videoLayout.setVisibility(View.VISIBLE);
            banner.setImages(banners)
                    .setImageLoader(new BannerImageLoader()) //图片加载器
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int pos) {
                            //Activity跳转处理
                            //根据pos位置确定跳转详情页
                            final BannerBean bannerBean = banners.get(pos);
                            EventTracker.onEvent(getContext(), "event_home_search_click");

                            Bundle bundle = new Bundle();
                            // Concatenating with "" turns a null getter result into the text
                            // "null" instead of a null extra; the same holds for the other string
                            // extras below.
                            bundle.putString("URL", "" + bannerBean.getUrl());
                            // IS_SHARE is true only when isshare equals 1; any other value gives
                            // false.
                            bundle.putBoolean("IS_SHARE", bannerBean.getExtra().getIsshare() == 1 ? true : false);
                            bundle.putString("TITLE", "" + bannerBean.getExtra().getTitle());
                            bundle.putString("IMG", "" + bannerBean.getImage());
                            bundle.putString("DES", "" + bannerBean.getExtra().getDescription());
                            bundle.putString("DID", "" + bannerBean.getId());
                            // DTYPE is always "5", and DID and VID both carry the banner's id.
                            bundle.putString("DTYPE", "" + 5);
                            bundle.putString("VID", "" + bannerBean.getId());

                            ActivityNavigator.getInstance().startActivity(getActivity(), WebViewActivity.class, bundle);

                        }
                    })
                    .start();
            //修改banner高度
            int width = PreferencesHelper.getDevicePreferences(getContext()).getInt("screen_width", 0);
            // Height = (screen width - 2 x 15dp) x 0.39130434. For example, a width of 1080 px
            // with 15dp = 45 px gives (1080-90) x 0.39130434, about 387 px. A missing width of 0
            // gives a negative value that is stored as the height.
            float radio = 0.39130434F;
            int bannerHeigh = (int) ((width - DensityUtils.dp2px(getContext(), 15.0F) * 2) * radio);
            // The existing layout params object is changed in place, and requestLayout makes the
            // new height take effect.
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.height = bannerHeigh;
            banner.requestLayout();
        } else {
            videoLayout.setVisibility(View.GONE);
        }

    }

    /*
  *显示订阅列表
  */
    private void showFollowedGames() {
        // A full first page sets hasMore: 20 games with pageSize 20 gives true, and 12 games gives
        // false. An empty list hides the whole follow section.
        if (followedGames != null && followedGames.size() > 0) {
            if (followedGames.size() >= pageSize) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            followLayout.setVisibility(View.VISIBLE);
            updateFollowedGames();
        } else {
            followLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first call creates the adapter over followedGames and attaches it; later calls pass the
     * same list through setData.
     */
    private void updateFollowedGames() {
        if (followedAdapter == null) {
            followedAdapter = new CommonAdapter<GameInfoBean>(getContext(), R.layout.item_community_followed_game, followedGames) {
                @Override
                protected void convert(ViewHolder holder, final GameInfoBean game, int position) {
                    holder.setText(R.id.game_name_txt, game.getGamename());
                    ImageLoader2.getInstance().loadImage(getContext(), (ImageView) holder.getView(R.id.game_icon_img), game.getGameicon(),
                            R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);

                    // Subscribed games hide the follow button and show an unread badge only when
                    // the count is above 0, formatted by NumberFormatter; unsubscribed games show
                    // the follow button and no badge.
                    if (game.getIssubscribe() == 1) {
                        holder.setVisible(R.id.follow_img, false);
                        if (game.getNoreadcount() > 0) {
                            holder.setVisible(R.id.msg_num_txt, true);
                            holder.setText(R.id.msg_num_txt, "" + NumberFormatter.formatBadgeCount(game.getNoreadcount()));
                        } else {
                            holder.setVisible(R.id.msg_num_txt, false);
                        }
                    } else {
                        holder.setVisible(R.id.follow_img, true);
                        holder.setVisible(R.id.msg_num_txt, false);
                    }
                    // Both click listeners are set again on every bind, so a recycled row's clicks
                    // act on the game currently bound to it.
                    holder.setOnClickListener(R.id.follow_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Subscribes only when the host HomePageActivity reports a logged-in
                            // user.
                            if ((((HomePageActivity) getActivity()).isLoggedIn())) {
                                //订阅
                                subscribeGame(game);
                            }
                        }
                    });

                    holder.setOnClickListener(R.id.game_icon_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventTracker.onEvent(getContext(), "event_game_game_click");

                            Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("game_id", game.getGameid());
                            intent.putExtras(bundle);
                            // Opened for a result with the shared request code, so a RESULT_OK on
                            // return reloads the home data.
                            startActivityForResult(intent, requestCode);
                        }
                    });
                }
            };
            followGameRecyclerView.setAdapter(followedAdapter);
        } else {
            followedAdapter.setData(followedGames);
        }
    }

    /**
     * Handles the reload button, the more link, the search bar and the sort label.
     */
    @OnClick({R.id.reload_btn, R.id.more_txt, R.id.search_layout, R.id.sort_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_txt:
                // The followed-community screen opens only for a logged-in user, and it is opened
                // for a result so that its RESULT_OK reloads the home data.
                if ((((HomePageActivity) getActivity()).isLoggedIn())) {
                    //查看更多
                    EventTracker.onEvent(getContext(), "event_home_search_click");

                    startActivityForResult(new Intent(getActivity(), FollowedCommunityActivity.class), requestCode);
                }
                break;
            case R.id.search_layout:
                //跳转搜索页面
                EventTracker.onEvent(getContext(), "event_game_search_click");

                Bundle bundle = new Bundle();
                bundle.putString("KEY_WORD", keyword);
                ActivityNavigator.getInstance().startActivity(getActivity(), SearchActivity.class, bundle);
                break;
            case R.id.sort_txt:
                //排序
                int type = 1;
                // The popup is told the current order from the label text: 2 when it shows the
                // label that onNewPostSelected sets, otherwise 1.
                if (sortTxt.getText().toString().trim().equals("最新发帖")) {
                    type = 2;
                }
                sortPopupWindow = new SortPopupWindow(getContext(), rootView, type, new SortPopupWindow.SortListener() {
                    @Override
                    public void onNewReplySelected() {
                        sortTxt.setText("最新回复");
                        sortType = 1;
                        // Only the visible tab refreshes with the new order; the other tabs keep
                        // the old order until they are refreshed.
                        CommunityDetailAllFragment fragment = (CommunityDetailAllFragment) fragments.get(viewPager.getCurrentItem());
                        fragment.refresh();
                    }

                    @Override
                    public void onNewPostSelected() {
                        sortTxt.setText("最新发帖");
                        sortType = 2;
                        CommunityDetailAllFragment fragment = (CommunityDetailAllFragment) fragments.get(viewPager.getCurrentItem());
                        fragment.refresh();
                    }
                });
                sortPopupWindow.show();
                break;
            case R.id.reload_btn:
                refreshAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or other result codes are ignored. A reload here resets
        // pageIndex and refetches the home data but leaves the hot word as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            pageIndex = 1;
            loadCommunityHomeData();
        }
    }

    public int getSortType() {
        return sortType;
    }

    private void loadHotSearchWord() {
        /*
          获取热词
         */
        JSONObject object = new JSONObject();
        // Sends an empty JSON body. Every outcome sets keyword, so the search bar shows either the
        // returned word or nothing.
        RequestManager.getInstance().post(getContext(), "getHotSearchDefault", "getHotSearchDefault", object,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean t) {
                        GetSearchWordDefaultResBean searchWord = JSON.parseObject(t.getData().getBusinessdata(),
                                GetSearchWordDefaultResBean.class);
                        if (searchWord != null && !TextUtils.isEmpty(searchWord.getKeywords())) {
                            keyword = searchWord.getKeywords();
                            keywordTxt.setText(keyword);
                        } else {
                            keyword = "";
                            keywordTxt.setText(keyword);
                        }
                    }

                    @Override
                    public void onRequestError(int errorCode, String message) {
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

    /*
 *获取手游信息
 */
    private void loadCommunityHomeData() {
        // Does nothing when the view isn't bound. Setting loadingMore here keeps the strip from
        // paging while the full reload runs.
        if (swipeRefreshLayout != null) {
            loadingMore = true;
            swipeRefreshLayout.setRefreshing(true);
            JSONObject object = new JSONObject();
            try {
                // The limit goes out as a string here, while the paging request sends it as an
                // int.
                object.put("limit", "" + pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestManager.getInstance().post(getContext(), "getCommunityHomeData", "getCommunityHomeData", object,
                    new RequestCallback() {
                        @Override
                        public void onRequestSuccess(ResponseBean t) {
                            GetCommunityHomeResBean.DataBean.BusinessdataBean homeData = JSON.parseObject(t.getData().getBusinessdata(),
                                    GetCommunityHomeResBean.DataBean.BusinessdataBean.class);
                            if (homeData != null) {
                                // Content shows when either banners or games are non-empty. When
                                // both are empty or missing, the error page shows with no message,
                                // so the error label keeps whatever text it already had.
                                if ((homeData.getBannerdata() != null && homeData.getBannerdata().size() > 0) ||
                                        (homeData.getGamedata() != null && homeData.getGamedata().size() > 0)) {
                                    showContent();
                                    // Clearing before addAll makes a reload replace the strip
                                    // rather than append to it.
                                    followedGames.clear();
                                    if (homeData.getGamedata() != null) {
                                        followedGames.addAll(homeData.getGamedata());
                                    }
                                    // The home payload counts as page 1, so scroll paging
                                    // continues from page 2.
                                    pageIndex = 2;

                                    showBanners(homeData.getBannerdata());//展示Banner广告图
                                    showFollowedGames();//展示订阅列表
                                    // Runs after showContent has made the pager visible. On the
                                    // first load it builds the tabs, and on later loads it
                                    // refreshes the current tab.
                                    initTabs();//选项卡显示
                                } else {
                                    //暂无游戏
                                    showError("");
                                }
                            } else {
                                //暂无游戏
                                showError("");
                            }

                            // The spinner stops and loadingMore clears on success whether content
                            // or the error page ended up showing.
                            swipeRefreshLayout.setRefreshing(false);
                            loadingMore = false;
                        }

                        @Override
                        public void onRequestError(int errorCode, String message) {
                            // The server message replaces the error text only when it is
                            // non-empty, as showError checks.
                            showError(message);
                            swipeRefreshLayout.setRefreshing(false);
                            loadingMore = false;

                        }

                        @Override
                        public void onRequestFailed() {
                            showError("");
                            swipeRefreshLayout.setRefreshing(false);
                            loadingMore = false;
                        }
                    });

        }

    }

    /**
     * Sends page and limit as ints; the callbacks clear loadingMore in every outcome, so a failed
     * page doesn't block later scrolls.
     */
    private void loadMoreFollowedGames() {
        loadingMore = true;
        JSONObject object = new JSONObject();
        try {
            // pageIndex is set to 2 once the home data has delivered the first page, and grows
            // only after a non-empty page arrives. An empty page or a failure leaves it
            // unchanged, so the next scroll retries the same page.
            object.put("page", pageIndex);
            object.put("limit", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance().post(getContext(), "getSubscribeGameHistoryList", "getSubscribeGameHistoryList",
                object, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean response) {
                        loadingMore = false;
                        List<GameInfoBean> games = JSON.parseArray(response.getData().getBusinessdata(), GameInfoBean.class);

                        if (games != null && games.size() > 0) {
                            // hasMore follows the size of the page just received: 20 of 20 keeps
                            // paging on, and 7 turns it off.
                            hasMore = games.size() >= pageSize ? true : false;
                            pageIndex++;
                            // The new games are appended to the shared list, and
                            // updateFollowedGames hands that list to the adapter.
                            followedGames.addAll(games);
                            updateFollowedGames();
                        } else {
                            hasMore = false;
                        }
                    }

                    @Override
                    public void onRequestError(int errorCode, String message) {
                        loadingMore = false;
                        // Errors only show a toast; followedGames, hasMore and pageIndex stay as
                        // they were.
                        ToastManager.getInstance().show(getContext(), "" + message);
                    }

                    @Override
                    public void onRequestFailed() {
                        loadingMore = false;
                        ToastManager.getInstance().show(getContext(), "网络异常，请稍后再试");
                    }
                });

    }

    private void subscribeGame(final GameInfoBean game) {
        // On success, the bean is updated in place, its subscriber count goes up by one locally
        // without a refetch, and the whole strip is redrawn so the follow button hides.
        subscribePresenter.subcrubeGame("" + game.getGameid(), new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean response) {
                game.setIssubscribe(1);
                game.setSubscribecount(game.getSubscribecount() + 1);
                followGameRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastManager.getInstance().show(getContext(), "" + message);
            }

            @Override
            public void onFailure() {
                ToastManager.getInstance().show(getContext(), "网络请求失败，请稍后再试");
            }
        });
    }

    /**
     * The null check skips the visibility changes when a response arrives after the view is no
     * longer bound.
     */
    private void showContent() {
        if (tabParentLayout != null) {
            tabParentLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            defaultPage.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
            loaderrorMsgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the tabs and pager and shows the default page with the load-error block; an empty msg
     * leaves the existing error text in place.
     */
    private void showError(String msg) {
        if (tabParentLayout != null) {
            tabParentLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            defaultPage.setVisibility(View.VISIBLE);
            progressbarLayout.setVisibility(View.GONE);
            loaderrorMsgLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                loaderrorMsgTxt.setText("" + msg);
            }
        }
    }

    /**
     * The PrimaryItemListener callbacks below do nothing; loading is driven by setUserVisibleHint
     * and the refresh paths instead.
     */
    @Override
    public void onSelected() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onDeselected() {

    }

    /**
     * Always ready, so a host that checks this before paging never waits on this fragment.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onPageDestroy() {
    }

    /**
     * Resets paging to page 1 and repeats both the hot-word and home requests. Pull-to-refresh,
     * the reload button and refresh all call it.
     */
    public void refreshAll() {
        pageIndex = 1;
        loadHotSearchWord();//获取热词
        loadCommunityHomeData();
    }

    /**
     * Public entry point for outside callers; it behaves exactly like refreshAll.
     */
    public void refresh() {
        refreshAll();
    }

    /**
     * Serves pages and titles from fragments and tabTitles, so both lists must be filled before
     * setAdapter; initTabs fills them first.
     */
    class CommunityPagerAdapter extends FragmentPagerAdapter {
        public CommunityPagerAdapter(FragmentManager fm) {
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
            return tabTitles.get(position);
        }

    }

}
