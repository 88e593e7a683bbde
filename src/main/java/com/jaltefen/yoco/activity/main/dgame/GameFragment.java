/*
 * Shows a tabbed list of games with a search bar above it. The first time the fragment becomes
 * visible it posts two requests: one for the tab definitions and one for a default search keyword.
 * A non-empty tab response builds one GameListFragment per entry and hands them to
 * TabPagerAdapter, which feeds the ViewPager and the sliding tab strip. An empty or failed
 * response switches to the error page, and clicking that page retries. The fragments and
 * pageTitles lists are shared state: showTabs rebuilds them and the adapter reads them by
 * position. onDestroyView cancels both requests by tag and then releases the ButterKnife bindings.
 */
package com.jaltefen.yoco.activity.main.dgame;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.follow.search.SearchActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgamelisttab.GetGameListTabResBean;
import com.jaltefen.yoco.beans.getsearchworddefault.GetSearchWordDefaultResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.widgets.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏
 */
public class GameFragment extends BaseFragment implements PrimaryItemListener {
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so none of these fields may be used outside that window.
     */
    @BindView(R.id.keyword_txt)
    TextView keywordTxt;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tabParentLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.behavior_layout)
    RelativeLayout behaviorLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.nodata_msg_txt)
    TextView nodataMsgTxt;
    @BindView(R.id.nodata_msg_layout)
    LinearLayout nodataMsgLayout;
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


    /**
     * Kept so onDestroyView can clear the bound view fields and detach the click listeners.
     */
    Unbinder unbinder;

    private TabPagerAdapter pagerAdapter;
    /**
     * Index-aligned with pageTitles: position i in both lists describes the same tab, and the
     * adapter relies on that.
     */
    private List<Fragment> fragments;
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Cleared on the first visible hint, so later hints never reload, even if those first requests
     * failed; retries only come from the error-page clicks.
     */
    private boolean firstLoad = true;
    /**
     * Null until the hot-search callback runs and "" after any failure; it is passed to
     * SearchActivity as is.
     */
    private String keyword ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied against the container.
        View view = inflater.inflate(R.layout.activity_game, null);
         unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top padding equals the status bar height, so the coordinator's content starts below
        // the status bar area.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        coordinatorLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // firstLoad is cleared before the requests are sent, so the load happens once per fragment
        // instance whatever the result.
        if (isVisibleToUser && firstLoad) {
            firstLoad= false;
            loadGameTabs();
            loadHotSearch();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void showTabs(List<GetGameListTabResBean.DataBeanX.BusinessdataBean> list) {
        // Both lists are replaced, not cleared. The adapter reads the fields on each call, so it
        // sees the new lists.
        fragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
        for (GetGameListTabResBean.DataBeanX.BusinessdataBean bean : list) {
            GameListFragment fragment = new GameListFragment();
            Bundle bundle = new Bundle();
            // Concatenating with "" stores each value as a string, whatever type the getter
            // returns.
            bundle.putString("gameid", "" + bean.getGameid());
            bundle.putString("type", "" + bean.getType());
            // The "data" argument is only added when the list is non-empty, so GameListFragment
            // must cope with it being absent. The cast requires the list's runtime class to be
            // Serializable.
            if(bean.getData()!=null&&bean.getData().size()>0){
                bundle.putSerializable("data", (Serializable) bean.getData());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
            pageTitles.add(bean.getName());
        }

        // The first successful load creates the adapter and attaches it. A reload after that only
        // notifies the existing adapter of the new lists.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        }else {
            pagerAdapter.notifyDataSetChanged();
        }

        // With a limit equal to the tab count, every page stays alive once created. For example,
        // with 5 tabs up to 5 pages are kept on each side of the current one.
        viewPager.setOffscreenPageLimit(list.size());
        // Rebinds the tab strip after the adapter has been set or notified, so the titles match
        // pageTitles.
        tabLayout.setViewPager(viewPager);

        // The pager does not mark the first page visible on its own here, so this is done by hand.
        // It needs a non-empty list, which loadGameTabs guarantees.
        fragments.get(0).setUserVisibleHint(true);
    }

    /**
     * The generated ViewBinding routes clicks on these five ids here.
     */
    @OnClick({R.id.loaderror_img, R.id.loaderror_msg_txt,R.id.search_layout,R.id.my_subscribe_game_img, R.id.reload_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loaderror_img:
            case R.id.loaderror_msg_txt:
            // All three error-page views retry only the tab request; the hot-search keyword is not
            // reloaded.
            case R.id.reload_btn:
                loadGameTabs();
                break;
            case R.id.search_layout:
                EventTracker.onEvent(getContext(), "event_game_search_click");
                Bundle bundle=new Bundle();
                // keyword is null if the hot-search request has not returned yet.
                bundle.putString("KEY_WORD",keyword);
                ActivityNavigator.getInstance().startActivity(getActivity(),SearchActivity.class,bundle);
                break;
            case R.id.my_subscribe_game_img:
                // Requires the host activity to be a HomePageActivity. When the user is not logged
                // in, the click does nothing.
                if(((HomePageActivity)getActivity()).isLoggedIn()){
                    EventTracker.onEvent(getContext(), "event_home_search_click");
                    Bundle nBundle=new Bundle();
                    nBundle.putString("FLAG","historySubscribe");
                    ActivityNavigator.getInstance().startActivity(getContext(), SubscribeGameActivity.class,nBundle);
                }
                break;
        }
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onSelected() {
        // Paired with onDeselected, this reports page start and end to the analytics SDK under the
        // simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onDeselected() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onPageDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same tags the two loaders post with, and runs before unbind nulls the view
        // fields those callbacks write to.
        RequestManager.getInstance().cancelRequests("getGameListTab");
        RequestManager.getInstance().cancelRequests("getHotSearchDefault");
        unbinder.unbind();
    }

    /**
     * 请求热搜
     */
    private void loadHotSearch() {
        // The same string is passed as both of the first two string arguments, and onDestroyView
        // cancels by it. The request body is an empty JSON object.
        String TAG="getHotSearchDefault";
        JSONObject jsonObject = new JSONObject();
        RequestManager.getInstance().post(getContext(), TAG, TAG, jsonObject, new RequestCallback(){

            @Override
            public void onRequestSuccess(ResponseBean response) {
                // The businessdata string is parsed into a single bean. A null bean or an empty
                // keyword falls through to the reset branch.
                GetSearchWordDefaultResBean resultBean = JSON.parseObject(response.getData().getBusinessdata(), GetSearchWordDefaultResBean.class);
                if (resultBean != null && !TextUtils.isEmpty(resultBean.getKeywords())) {
                    keyword=resultBean.getKeywords();
                    keywordTxt.setText(keyword);
                } else {
                    keyword="";
                    keywordTxt.setText(keyword);
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                keyword="";
                keywordTxt.setText(keyword);

            }

            @Override
            public void onRequestFailed() {
                keyword="";
                keywordTxt.setText(keyword);
            }

        });
    }

    /**
     * 加载游戏列表tab
     */
    private void loadGameTabs() {
        String TAG="getGameListTab";
        JSONObject jsonObject = new JSONObject();
        RequestManager.getInstance().post(getContext(), TAG, TAG, jsonObject, new RequestCallback(){

            @Override
            public void onRequestSuccess(ResponseBean response) {
                // The businessdata string is parsed as a JSON array of tab entries.
                List<GetGameListTabResBean.DataBeanX.BusinessdataBean>  list = JSON.parseArray(response.getData().getBusinessdata(), GetGameListTabResBean.DataBeanX.BusinessdataBean.class);
                if (list!=null&&list.size()>0) {
                    showTabs(list);
                    showContent();
                }else{
                    // An empty message leaves the error label's existing text unchanged.
                    showError("");
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                // Concatenating with "" turns a null msg into the text "null".
                showError(""+msg);
            }

            @Override
            public void onRequestFailed() {
                showError("");
            }


        });
    }


    private void showContent() {
        // The null check on tabParentLayout skips all updates once the views have been unbound.
        // The other views are bound and cleared together with it.
        if(tabParentLayout!=null){
            tabParentLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            defaultPage.setVisibility(View.GONE);
            progressbarLayout.setVisibility(View.GONE);
            loaderrorMsgLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the tabs and pager and shows the default page with its error layout. The progress
     * layout is hidden in both this state and the content state.
     */
    private void showError(String msg) {
        if(tabParentLayout!=null){
            tabParentLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            defaultPage.setVisibility(View.VISIBLE);
            progressbarLayout.setVisibility(View.GONE);
            loaderrorMsgLayout.setVisibility(View.VISIBLE);
            // When msg is empty, the label keeps whatever text it already shows.
            if(!TextUtils.isEmpty(msg)){
                loaderrorMsgTxt.setText(""+msg);
            }
        }
    }

    /**
     * 适配器
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Built on the child fragment manager, so the pages are nested inside this fragment.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows pageTitles, which is empty until the first successful showTabs.
            return pageTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
