/*
 * Builds a tabbed list screen from game tabs fetched from the server. onCreate posts a getGameTab
 * request with type 2. Only a non-empty reply fills gameTabs, creates one HomeListFragment per tab
 * and attaches them through MyPagerAdapter to the ViewPager and the SlidingTabLayout; an empty,
 * error or failed reply shows the load-error state instead. The adapter remembers which page is
 * current, and once tabs have loaded the activity forwards resume, pause, back and destroy to that
 * page. The right-hand image opens SearchActivity.
 */
package com.jaltefen.yoco.activity.main.home.strategy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.follow.search.SearchActivity;
import com.jaltefen.yoco.activity.main.home.HomeListFragment;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.widgets.tablayout.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StrategyActivity extends BaseUIActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.subscribe_game_img)
    ImageView subscribeGameImg;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tabParentLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.data_layout)
    RelativeLayout dataLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Each initPages call replaces this list rather than clearing it, and the adapter keeps a
     * reference to the list it was built with.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;

    /**
     * Filled only by a successful tab load. The adapter takes its count and titles from here but
     * its pages from fragments, so both lists must have the same length.
     */
    private List<GetGameTabResBean> gameTabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_strategy);
        ButterKnife.bind(this);

        // Set before loadGameTabs because the request and the search click both use activity as
        // their context.
        activity = this;
        MyApplication.getInstance().addActivity(this);

        setTitleText("\u653b\u7565");
        loadGameTabs();
        setReloadListener(() -> {
            showContent();
            reloadData();
        });

        setRightImage(R.mipmap.attention_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().startActivity(activity, SearchActivity.class);
            }
        });
    }

    public void reloadData() {
    }

    private void initPages() {
        fragments = new ArrayList<>();
        for (GetGameTabResBean data : gameTabs) {
            HomeListFragment fragment = new HomeListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("gameId", data.getGameid());
            bundle.putInt("type", 2);
            // The cast only satisfies the compiler. At run time the tag list object must itself
            // implement Serializable, or a ClassCastException ends initPages.
            bundle.putSerializable("tags", (Serializable) data.getTagdata());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit equal to the page count keeps every fragment alive once created. With five tabs,
        // up to five pages on each side of the current one stay attached, so swiping never
        // recreates a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);

        // This assumes at least one tab exists. That holds because initPages is only called
        // after a non-empty list arrives.
        TextView textView = (TextView) tabLayout.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (textView != null) {
            // Page 0 is the one shown first, so its title starts out bold.
            textView.getPaint().setFakeBoldText(true);
        }
        tabLayout.setTextBold(1);
    }

    /**
     * Pager adapter whose pages come from the list passed in, but whose count and titles come from
     * the outer gameTabs.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> pageFragments = null;
        private PrimaryItemListener currentPage;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.pageFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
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
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this repeatedly, so the listener callbacks fire only when the
            // primary object changes. Moving from page 0 to page 1 calls onDeselected on page 0
            // and then onSelected on page 1; later calls with page 1 do nothing.
            if (getCurrentPage() != object) {
                if (currentPage != null) {
                    currentPage.onDeselected();
                }
                // Every page object must implement PrimaryItemListener, otherwise this cast
                // throws.
                currentPage = (PrimaryItemListener) object;
                currentPage.onSelected();
            }
            super.setPrimaryItem(container, position, object);
        }

        public PrimaryItemListener getCurrentPage() {
            return currentPage;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pagerAdapter stays null until tabs arrive, and no page is current until the pager has
        // set one, so both checks are needed.
        if (pagerAdapter != null) {
            if (pagerAdapter.getCurrentPage() != null) {
                pagerAdapter.getCurrentPage().onRelease();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pagerAdapter != null) {
            if (pagerAdapter.getCurrentPage() != null) {
                pagerAdapter.getCurrentPage().onLoad();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // the current page decides, as on the home page: a full-screen video is left first
        if (pagerAdapter == null || pagerAdapter.getCurrentPage() == null || pagerAdapter.getCurrentPage().isReady()) {
            // Before tabs load, or before any page is current, back closes the screen as usual.
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            if (pagerAdapter.getCurrentPage() != null) {
                pagerAdapter.getCurrentPage().onPageDestroy();
            }
        }
    }

    private void loadGameTabs() {
        JSONObject data = new JSONObject();
        try {
            data.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callbacks call initPages, which uses the bound views; onCreate binds them before
        // calling loadGameTabs.
        RequestManager.getInstance().post(activity, "getGameTab", "getGameTab", data, new RequestCallback() {

            @Override
            public void onRequestSuccess(ResponseBean response) {

                List<GetGameTabResBean> list = JSON.parseArray(response.getData().getBusinessdata(), GetGameTabResBean.class);
                // A null or empty list counts as a failure. It shows the error state with an empty
                // message and leaves the pages uninitialised.
                if (list != null && list.size() > 0) {
                    // Appends to any tabs already held, then builds the pages from the full list.
                    gameTabs.addAll(list);
                    initPages();
                    showContent();
                } else {
                    showLoadErrorMsg("");
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage) {
                showLoadErrorMsg(errorMessage + "");
            }

            @Override
            public void onRequestFailed() {
                showLoadErrorMsg("");
            }
        });
    }

}
