/*
 * Hosts two tabs, the follow feed (DynamicFragment) and the followed-users list, in a ViewPager
 * under a sliding tab bar that is pushed below the status bar. The pager is built the first time
 * the fragment becomes visible while added, and both children are kept alive offscreen. Each
 * PrimaryItemListener callback from the parent goes only to the child the adapter reports as
 * current, so pause, resume, stop and back handling reach only the visible tab. Selection changes
 * also start and end analytics page tracking under this class's simple name.
 */
package com.jaltefen.yoco.activity.main.follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.MyPagerAdapter;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.follow.search.SearchActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.widgets.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment implements PrimaryItemListener {


    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tabParentLayout;
    Unbinder unbinder;

    private MyPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Titles are matched to children by position, so this order must match the order in which
     * initPager adds the fragments.
     */
    private String[] tabTitles = {"动态", "关注的人"};
    private DynamicFragment dynamicFragment;
    private MyFollowedFragment myFollowedFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_followed, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 顶部留出状态栏高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabParentLayout.getLayoutParams();
            // The top margin equals the status bar height, so the tab bar sits below it.
            params.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
            tabParentLayout.setLayoutParams(params);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded skips calls made before attach. The null pagerAdapter check means the pager is
        // built only once.
        if(isAdded()) {
            if (isVisibleToUser) {
                if (pagerAdapter == null) {
                    initPager();
                }      	       	
            }            
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initPager() {
        fragments = new ArrayList<>();

        dynamicFragment = new DynamicFragment();
        fragments.add(dynamicFragment);

        myFollowedFragment = new MyFollowedFragment();
        fragments.add(myFollowedFragment);

        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // A limit equal to the child count (2) keeps both tabs' fragments and views alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabLayout.setViewPager(viewPager);

        // 设置tab加粗
        TextView tv = (TextView) tabLayout.getChildAt(0).findViewById(R.id.tv_tab_title);
        // The title is looked up by id inside the first tab view; if it is not found, nothing is
        // made bold.
        if (tv != null) {
            tv.getPaint().setFakeBoldText(true);
        }

        tabLayout.setTextBold(1);
    }

    @Override
    public void onDeselected() {
        // Each callback below goes only to the current child and is skipped while the pager does
        // not exist or has no current item.
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onDeselected();
        }
        MobclickAgent.onPageEnd(this.getClass().getSimpleName()); // 统计页面
    }

    @Override
    public void onSelected() {
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onSelected();
        }
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
    }

    @Override
    public boolean isReady() {
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            return pagerAdapter.getCurrentItem().isReady();
        }
        // With no pager or current child, nothing holds back the parent.
        return true;
    }

    public void onPageSelected() {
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

    public void reload() {
        if (viewPager != null) {  
            // Indexes follow the order in initPager: 0 reloads the feed and 1 refreshes the
            // followed-users list.
            if (viewPager.getCurrentItem() == 0) {  
                dynamicFragment.reload();  
            }  
            if (viewPager.getCurrentItem() == 1) {  
                myFollowedFragment.refresh();
            }  
        }  
    } 

    @OnClick(R.id.search_img)
    public void onViewClicked() {
        // The search icon opens the search screen from the host activity.
        ActivityNavigator.getInstance().startActivity(getActivity(), SearchActivity.class);
    }
}
