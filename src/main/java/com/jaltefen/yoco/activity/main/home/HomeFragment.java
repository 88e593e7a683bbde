/*
 * Runs the home screen. It fetches the game tab list from the server, puts a local recommend tab
 * with game ID 0 in front, and shows one HomeListFragment page per tab in a ViewPager with a
 * sliding tab strip. gameTabs is a single list read by the pager adapter and handed to the game
 * manager popup, which reorders it in place. After a reorder, the adapter and tab strip are
 * notified and the new ID order is posted to the server. A separate request may show a dismissible
 * promotion image whose tap opens a screen built by PushManager. Page selection and lifecycle
 * calls from the parent are passed on to the current child page.
 */
package com.jaltefen.yoco.activity.main.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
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
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.mine.setting.FeedBackActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;
import com.jaltefen.yoco.beans.homeact.HomeActResBean;
import com.jaltefen.yoco.beans.push.PushResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.push.PushManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.widgets.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements PrimaryItemListener {
    Unbinder unbinder;
    private MyPagerAdapter pagerAdapter;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.subscribe_game_img)
    ImageView subscribeGameImg;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tabParentLayout;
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
    private GameManagerPopupWindow gameManager;
    @BindView(R.id.data_layout)
    RelativeLayout dataLayout;
    @BindView(R.id.act_img)
    ImageView actImg;
    @BindView(R.id.act_delete_img)
    ImageView actDeleteImg;
    @BindView(R.id.act_layout)
    RelativeLayout actLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.feed_back)
    ImageView mFeedBack;

    /**
     * Holds the recommend tab at index 0 followed by the server's tabs. The pager adapter reads
     * this list on every call, and the popup receives the same instance, so its reordering shows
     * up here without copying.
     */
    private List<GetGameTabResBean> gameTabs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home1, null);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires dataLayout to sit in a FrameLayout; the top margin equals the status
        // bar height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dataLayout.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        dataLayout.setLayoutParams(params);
        // Both requests start as soon as the view exists; the tab data drives the pager, while the
        // promotion result only toggles actLayout.
        loadGameTabs();
        loadHomeAct();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.subscribe_game_img, R.id.feed_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subscribe_game_img:
                showGameManager();
                break;
            case R.id.feed_back:
                if (getActivity() != null) {
                    ActivityNavigator.getInstance().startActivity(getActivity(), FeedBackActivity.class);
                }
                break;
        }
    }

    /**
     * 显示订阅页
     */
    private void showGameManager() {
        // The popup gets the live gameTabs and the current page index, so closing it without
        // tapping a tile reselects the same index.
        gameManager = new GameManagerPopupWindow(getContext(), rootView, gameTabs, viewPager.getCurrentItem(), new GameManagerPopupWindow.SortListener() {
            @Override
            public void onSortChanged(List<GetGameTabResBean> gameTabs, int selectedIndex, boolean dataChanged) {
                // Only a drag sets dataChanged, and then the adapter, the tab strip and the server
                // are all told of the new order; the selection is applied either way.
                if (dataChanged) {
                    pagerAdapter.notifyDataSetChanged();
                    tabLayout.notifyDataSetChanged();
                    saveGameSort();
                }
                // selectedIndex counts the recommend tab, so it can go straight to the pager and
                // the tab strip.
                viewPager.setCurrentItem(selectedIndex);
                tabLayout.setCurrentTab(selectedIndex);
            }
        });
        gameManager.show();
    }

    //添加列表的推荐栏目
    private void addRecommendTab() {
        GetGameTabResBean gameTabResBean = new GetGameTabResBean();
        gameTabResBean.setGamename("推荐");
        // Game ID 0 marks this local entry; saveGameSort starts at index 1, so this entry is never
        // sent.
        gameTabResBean.setGameid(0);
        gameTabs.add(0, gameTabResBean);
    }

    private void setupPager() {

        // Callers have already appended the server tabs, so inserting here puts the recommend tab
        // at index 0 ahead of them.
        addRecommendTab();

        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // With the limit equal to the tab count, every page is kept alive once created, instead of
        // being torn down when it goes off screen.
        viewPager.setOffscreenPageLimit(gameTabs.size());
        tabLayout.setViewPager(viewPager);
        // The tab strip's first child is taken as the first tab's view; its title is made bold
        // only if a tv_tab_title view is found in it.
        TextView titleTxt = ((TextView) tabLayout.getChildAt(0).findViewById(R.id.tv_tab_title));
        if (null != titleTxt) {
            titleTxt.getPaint().setFakeBoldText(true);//设置第一项为粗体
        }
        tabLayout.setTextBold(1);//设置指定位置为粗体
    }

    private void loadHomeAct() {
        JSONObject jsonObject = new JSONObject();
        RequestManager.getInstance().post(getContext(), "homeAct", "homeAct", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                final HomeActResBean resBean = JSON.parseObject(responseBean.getData().getBusinessdata(), HomeActResBean.class);
                // The promotion is shown only when isshow equals 1; a null bean or any other value
                // hides actLayout.
                if (resBean != null && resBean.getIsshow() == 1) {
                    // actLayout becomes visible only in onResourceReady, so a load that never
                    // delivers a bitmap never shows it from here.
                    ImageLoader2.getInstance().loadBitmap(getContext(), resBean.getImage() + "", new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            actImg.setImageBitmap(resource);
                            actLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    actImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty data string makes the tap do nothing. Otherwise the data is
                            // parsed into a PushResBean, and the activity starts only if
                            // PushManager returns both an intent and extras.
                            if (!TextUtils.isEmpty(resBean.getData())) {
                                PushResBean pushResBean = JSON.parseObject(resBean.getData(), PushResBean.class);
                                Intent intent = PushManager.getInstance().buildIntent(getContext(), pushResBean);
                                Bundle bundle = PushManager.getInstance().buildExtras(pushResBean);
                                if (intent != null && bundle != null) {
                                    // CLEAR_TOP finishes any activities above an existing instance
                                    // of the target in its task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    actDeleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actLayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    actLayout.setVisibility(View.GONE);
                }
            }

            // Errors and failures leave the promotion layout as it was.
            @Override
            public void onRequestError(int code, String msg) {
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    //加载关注栏目列表
    private void loadGameTabs() {
        JSONObject jsonObject = new JSONObject();
        RequestManager.getInstance().post(getContext(), "getGameTab", "getGameTab", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data is parsed as a JSON array of tabs; a null or empty result goes
                // to the error page.
                List<GetGameTabResBean> items = JSON.parseArray(responseBean.getData().getBusinessdata(), GetGameTabResBean.class);
                if (items != null && items.size() > 0) {
                    // The first success builds the pager, and setupPager inserts the recommend
                    // tab. Later successes rebuild the same list in place, recommend tab first, so
                    // the adapter keeps reading one instance. For example, a reply of A and B
                    // gives [recommend, A, B] either way.
                    if (pagerAdapter == null) {
                        gameTabs.addAll(items);
                        setupPager();
                        showDataState();
                    } else {
                        gameTabs.clear();
                        addRecommendTab();
                        gameTabs.addAll(items);
                        // The adapter's override assigns IDs to new titles and matches old pages
                        // to their new positions by title.
                        pagerAdapter.notifyDataSetChanged();
                        tabLayout.notifyDataSetChanged();
                        showDataState();
                    }
                } else {
                    // An empty message leaves the current text of loaderrorMsgTxt in place.
                    showError("");
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                showError("" + msg);
            }

            @Override
            public void onRequestFailed() {
                showError("");
            }
        });
    }

    //保存游戏排序
    private void saveGameSort() {
        // Builds a comma-separated list of game IDs starting at index 1, leaving out the recommend
        // tab. For tabs with IDs 0, 5 and 7 the result is "5,7"; with only the recommend tab it
        // stays empty.
        String gameIds = "";
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 1; i < gameTabs.size(); i++) {
                if (i >= gameTabs.size() - 1)
                    gameIds += + gameTabs.get(i).getGameid();
                else {
                    gameIds += + gameTabs.get(i).getGameid() + ",";
                }
            }
            jsonObject.put("gameids", gameIds + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is not checked, so the local order stays as the user left it whatever the
        // server answers.
        RequestManager.getInstance().post(getContext(), "updateGameSort", "updateGameSort", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
            }

            @Override
            public void onRequestError(int code, String msg) {
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    @Override
    public void onDeselected() {
        // Ends the analytics page view under the class name, then passes deselection on to the
        // current child page if the pager exists yet.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        if (pagerAdapter != null && pagerAdapter.getCurrentPage() != null)
            pagerAdapter.getCurrentPage().onDeselected();
    }

    @Override
    public void onSelected() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if (pagerAdapter != null && pagerAdapter.getCurrentPage() != null)
            pagerAdapter.getCurrentPage().onSelected();
    }

    @Override
    public boolean isReady() {
        // With no pager or no current page yet, the fragment reports itself as ready.
        return pagerAdapter != null && pagerAdapter.getCurrentPage() != null ? pagerAdapter.getCurrentPage().isReady() : true;
    }

    @Override
    public void onLoad() {
        // onLoad, onRelease and onPageDestroy are forwarded the same way and are skipped while no
        // page is current.
        if (pagerAdapter != null && pagerAdapter.getCurrentPage() != null)
            pagerAdapter.getCurrentPage().onLoad();
    }

    @Override
    public void onRelease() {
        if (pagerAdapter != null && pagerAdapter.getCurrentPage() != null)
            pagerAdapter.getCurrentPage().onRelease();
    }

    @Override
    public void onPageDestroy() {
        if (pagerAdapter != null && pagerAdapter.getCurrentPage() != null)
            pagerAdapter.getCurrentPage().onPageDestroy();
    }

    public void refresh() {
        loadGameTabs();
        loadHomeAct();
    }

    public void refreshCurrent() {
        // viewPager is null until the view is bound, so earlier calls do nothing. With a current
        // page, only that page reloads; otherwise both requests run again. The cast holds because
        // getItem only creates HomeListFragment pages.
        if (viewPager != null) {
            if (pagerAdapter != null && pagerAdapter.getCurrentPage() != null) {
                ((HomeListFragment) pagerAdapter.getCurrentPage()).reload();
            } else {
                refresh();
            }
        }
    }

    /**
     * The data state and the error state are opposites: each sets dataLayout, viewPager,
     * defaultPage and the error layout the other way round, and both hide the progress layout.
     */
    private void showDataState() {
        dataLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        defaultPage.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.GONE);
    }

    private void showError(String msg) {
        dataLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

        defaultPage.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        loaderrorMsgLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msg))
            loaderrorMsgTxt.setText("" + msg);
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        refresh();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Set in setPrimaryItem to the page the pager treats as current; the fragment's lifecycle
         * forwarding reads it.
         */
        private PrimaryItemListener currentPage;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int pos) {
            // Each page gets the tab's game ID, type 1, and the tab's name as its title.
            HomeListFragment homeListFragment = new HomeListFragment();
            Bundle args = new Bundle();
            args.putInt("gameId", gameTabs.get(pos).getGameid());
            args.putInt("type", 1);
            args.putString("title", gameTabs.get(pos).getGamename());
            homeListFragment.setArguments(args);
            return homeListFragment;
        }

        @Override
        public int getCount() {
            return gameTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return gameTabs.get(position).getGamename();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            return super.instantiateItem(viewGroup, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
            // Compares by reference so the callbacks fire only when the pager moves to a different
            // page, deselecting the old page before selecting the new one.
            if (getCurrentPage() != object) {
                if (currentPage != null) {
                    currentPage.onDeselected();
                }
                currentPage = ((PrimaryItemListener) object);
                currentPage.onSelected();
            }
            super.setPrimaryItem(viewGroup, position, object);
        }

        public PrimaryItemListener getCurrentPage() {
            return currentPage;
        }


        /**
         * Maps game names to stable IDs starting at 1; entries are never removed, so a name keeps
         * its ID across reorders.
         */
        int nextId = 1;
        Map<String, Integer> gameIdMap = new HashMap<>();
        List<String> titles = new ArrayList<>();


        //为新出现的标题分配ID，并记录当前的标题顺序
        @Override
        public void notifyDataSetChanged() {
            // Names get their IDs before super runs, because the pager update it triggers can
            // create pages that call getItemId.
            for (GetGameTabResBean bean : gameTabs)
                if (!gameIdMap.containsKey(bean.getGamename())) {
                    gameIdMap.put(bean.getGamename(), nextId++);
                }
            // titles still holds the previous order while super runs, so getItemPosition compares
            // each page's old index with its new one; only afterwards is the new order recorded.
            // For example, when [recommend, A, B] becomes [recommend, B, A], page A goes from 1 to
            // 2, page B from 2 to 1, and the recommend page is unchanged.
            super.notifyDataSetChanged();
            titles.clear();
            int count = getCount();
            for (int i = 0; i < count; i++)
                titles.add((String) getPageTitle(i));
        }

        //按标题比较新旧位置
        @Override
        public int getItemPosition(Object object) {
            HomeListFragment fragment = (HomeListFragment) object;
            String title = fragment.getTitle();
            // indexOf gives -1 for a title missing from the snapshot, which is true of every page
            // on the first notify because titles starts empty.
            int oldPosition = titles.indexOf(fragment.getTitle());

            int pos = -1;
            int count = getCount();
            for (int i = 0; i < count; i++) {
                if (getPageTitle(i).equals(fragment.getTitle())) {
                    pos = i;
                    break;
                }
            }
            // A title still at its old index stays put, a title found elsewhere returns its new
            // index so the pager moves the page, and a title no longer present returns
            // POSITION_NONE so the pager removes the page.
            if (pos != -1 && pos == oldPosition) {
                Log.i("HomePager", "title=" + title + " POSITION_UNCHANGED");
                pos = POSITION_UNCHANGED;
            } else if (pos != -1) {
                Log.i("HomePager", "title=" + title + " newId=" + pos);
            } else {
                Log.i("HomePager", "title=" + title + " POSITION_NONE");
                pos = POSITION_NONE;
            }
            return pos;
        }

        //按标题返回固定的ID
        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter uses this ID to tag and later find each page's fragment, so
            // keying it by title lets a moved page keep its fragment. Until the first
            // notifyDataSetChanged the map is empty, and the default ID, the position, is used.
            return gameIdMap.size() > 0 ? gameIdMap.get(getPageTitle(position)) : super.getItemId(position);
        }
    }
}
