/*
 * Runs the search screen. On open it sets the search box hint from the caller's keyword, requests
 * hot keywords from the server and loads saved history, both shown as tappable tags. A search
 * started from the keyboard's search action or from a tag hides the hot-word area, shows four
 * tabbed pages and hands the keyword only to the page currently selected. The page fragments are
 * built once and then shared by search, login refresh, back handling and lifecycle forwarding,
 * each of which acts on the current page alone.
 */
package com.jaltefen.yoco.activity.main.home.search;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.jaltefen.yoco.activity.main.MyPagerAdapter;
import com.jaltefen.yoco.activity.main.follow.search.SearchHistoryCache;
import com.jaltefen.yoco.activity.main.home.HomePageFragment;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gethotkeyword.GetHotKeywordResBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseUIActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.search_edt)
    ClearEditText searchEdt;
    @BindView(R.id.cancel_txt)
    TextView cancelTxt;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.behavior_layout)
    RelativeLayout behaviorLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.hot_search_layout)
    TagFlowLayout hotSearchLayout;
    @BindView(R.id.clear_history_img)
    ImageView clearHistoryImg;
    @BindView(R.id.history_tag_layout)
    TagFlowLayout historyTagLayout;
    @BindView(R.id.history_txt)
    TextView historyTxt;
    @BindView(R.id.history_title_layout)
    RelativeLayout historyTitleLayout;
    @BindView(R.id.hot_word_search_layout)
    LinearLayout hotWordSearchLayout;
    @BindView(R.id.tab_parent_layout)
    LinearLayout tabParentLayout;
    /**
     * Labels for the four pages, in the same order initFragments adds the fragments, so title i
     * labels fragment i.
     */
    private String[] tabTitles = new String[]{"全部", "视频", "图文", "用户"};
    /**
     * Keyword supplied by the caller and shown as the hint. An empty search falls back to it
     * unless it is empty or equal to defaultKeyword.
     */
    String keyword;
    /**
     * Hint used when the activity starts without extras; it is never searched for itself.
     */
    String defaultKeyword = "开始探索二杠宇宙";

    private SearchAllFragment allFragment;
    private SearchGameFragment<VideoInfoBean> videoFragment;
    private SearchGameFragment<VideoInfoBean> graphicFragment;
    private SearchGameFragment<UserBean> userFragment;

    /**
     * The index follows the order the fragments are added in initFragments, 0 to 3.
     */
    public void setCurrentTab(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * The four pages, built once. A non-null pagerAdapter is what marks them as built.
     */
    private List<Fragment> fragments;
    private MyPagerAdapter pagerAdapter;
    /**
     * Loads and clears the saved search keywords shown as history tags.
     */
    private SearchHistoryCache historyStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        historyStore = new SearchHistoryCache(activity);
        // With extras present but no KEY_WORD entry, keyword becomes "": the hint is empty and an
        // empty search does nothing. The default text is used only when there are no extras at
        // all.
        if (getIntent() != null && getIntent().getExtras() != null) {
            keyword = getIntent().getExtras().getString("KEY_WORD", "");
        } else {
            keyword = defaultKeyword;
        }
        searchEdt.setHint(keyword);
        // Runs after ButterKnife.bind because these calls use the bound views. initSearchBar also
        // builds the pager.
        initSearchBar();
        requestHotSearch();
        initHistory();

        // When a shared element transition ends, this callback notifies the current page.
        setExitSharedElementCallback(new SearchSharedElementCallback());
    }

    private void initSearchBar() {
        // Returns true for the search action even when both the input and keyword are empty and
        // nothing is searched, so that action is consumed. Other actions return false and keep
        // their default handling.
        searchEdt.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String input = searchEdt.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    ContextUtils.hideSoftInput(this, searchEdt);
                    doSearch(input);
                } else if (!TextUtils.isEmpty(keyword) && !keyword.equals(defaultKeyword)) {
                    // empty input: search for the keyword shown as hint
                    searchEdt.setText("" + keyword);
                    searchEdt.setSelection(searchEdt.getText().toString().length());
                    ContextUtils.hideSoftInput(this, searchEdt);
                    doSearch(keyword);
                }
                return true;
            }
            return false;
        });
        initFragments();
    }

    private void initFragments() {
        // This guard makes the repeated calls from doSearch do nothing once the pages exist.
        if (pagerAdapter == null) {
            fragments = new ArrayList<>();
            allFragment = new SearchAllFragment();
            videoFragment = new SearchGameFragment<>();
            // Each typed page gets its own type number through setSearchType. The first page is a
            // separate class with its own search entry points.
            videoFragment.setSearchType(1);
            graphicFragment = new SearchGameFragment<>();
            graphicFragment.setSearchType(3);
            userFragment = new SearchGameFragment<>();
            userFragment.setSearchType(4);

            fragments.add(allFragment);
            fragments.add(videoFragment);
            fragments.add(graphicFragment);
            fragments.add(userFragment);

            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            // A limit of 4 covers all three neighbours of any page, so switching tabs never
            // destroys a page and its results persist.
            viewPager.setOffscreenPageLimit(4);
            tabLayout.setViewPager(viewPager);
        }
    }

    @OnClick(R.id.clear_history_img)
    public void onViewClicked() {
        EventTracker.onEvent(activity, "event_search_click_historysearch");
        historyTitleLayout.setVisibility(View.GONE);
        historyTagLayout.setVisibility(View.GONE);
        historyStore.clearHistory();
    }

    private void initHistory() {
        // A null or empty list hides both history views; otherwise a new HistoryTagAdapter is
        // built over the loaded list.
        List<String> historyKeywords = historyStore.loadHistory();
        if (historyKeywords != null && historyKeywords.size() > 0) {
            historyTitleLayout.setVisibility(View.VISIBLE);
            historyTagLayout.setVisibility(View.VISIBLE);
            historyTagLayout.setAdapter(new HistoryTagAdapter(this, historyKeywords));
        } else {
            historyTitleLayout.setVisibility(View.GONE);
            historyTagLayout.setVisibility(View.GONE);
        }
    }

    private void showHotKeywords(List<GetHotKeywordResBean.DataBean> hotKeywordResBeen) {
        hotSearchLayout.setAdapter(new HotSearchTagAdapter(this, hotKeywordResBeen));
    }

    /**
     * The parameter shadows the keyword field, which stays unchanged. The method switches from the
     * hot-word view to the tabs, builds the pages if missing and sends the keyword only to the
     * current page. The first page uses startSearch and the others use updateKeyword; pages not
     * showing keep their earlier results.
     */
    final void doSearch(String keyword) {
        hotWordSearchLayout.setVisibility(View.GONE);
        tabParentLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        initFragments();
        switch (viewPager.getCurrentItem()) {
            case 0:
                allFragment.startSearch(this, keyword);
                break;
            case 1:
                videoFragment.updateKeyword(this, keyword);
                break;
            case 2:
                graphicFragment.updateKeyword(this, keyword);
                break;
            case 3:
                userFragment.updateKeyword(this, keyword);
                break;
        }
    }

    @OnClick({R.id.title_left_img, R.id.cancel_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.cancel_txt:
                finish();
                break;
        }
    }

    public String getKeyword() {
        // Returns the live text in the search box, not the keyword field, so callers get whatever
        // is currently typed.
        return searchEdt.getText().toString();
    }

    private void requestHotSearch() {
        // Asks for page 1 with a limit of 10. JSONObject.put throws only for invalid numbers, so
        // the catch merely logs.
        JSONObject hotParams = new JSONObject();
        try {
            hotParams.put("page", 1);
            hotParams.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(this, "getHotSearch", "getHotSearch", hotParams, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // The business data is parsed as a JSON array of DataBean. A null or empty result,
                // a request error or a failure all leave the hot tags unset, because those paths
                // do nothing.
                List<GetHotKeywordResBean.DataBean> hotKeywordResBeen = JSON.parseArray(responseBean.getData().getBusinessdata(), GetHotKeywordResBean.DataBean.class);
                if (hotKeywordResBeen != null && hotKeywordResBeen.size() > 0) {
                    showHotKeywords(hotKeywordResBeen);
                }
            }

            @Override
            public void onRequestError(int Code, String Msg) {

            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    /**
     * Returns true when no page exists yet; otherwise the current page's isReady decides.
     */
    private boolean canPopFragment() {
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            return pagerAdapter.getCurrentItem().isReady();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the current page is not ready, the back press is ignored entirely.
        if (canPopFragment()) {
            super.onBackPressed();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class SearchSharedElementCallback extends SharedElementCallback {
        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            // Forwards only when the pager exists, calling onSharedElementReturned on the current
            // page.
            if (pagerAdapter != null) {
                ((HomePageFragment) pagerAdapter.getCurrentItem()).onSharedElementReturned();
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // Refreshes only the current page: the first page through refreshSearch and the others
        // through onRefreshRequested. The null checks cover a login that happens before the pages
        // exist.
        if (viewPager != null) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (allFragment != null) {
                        allFragment.refreshSearch();
                    }
                    break;
                case 1:
                    if (videoFragment != null) {
                        videoFragment.onRefreshRequested();
                    }
                    break;
                case 2:
                    if (graphicFragment != null) {
                        graphicFragment.onRefreshRequested();
                    }
                    break;
                case 3:
                    if (userFragment != null) {
                        userFragment.onRefreshRequested();
                    }
                    break;
            }
        }
    }

    //region ===================生命周期========================
    @Override
    public void onResume() {
        super.onResume();
        // Forwards only to the current page, calling onRelease; the other pages get no call.
        // onPause below likewise calls onLoad on the current page only.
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
        // Runs after super.onDestroy and reaches only the current page's onPageDestroy.
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onPageDestroy();
        }
    }
    //endregion
}
