/*
 * Shows a two-page tabbed screen for one user. onCreate reads the selected tab, user id and self
 * flag from the launching intent. initPages then builds a PostFragment and an AlbumFragment, puts
 * them in the fragments list that backs the pager adapter, and links the tab strip to the
 * ViewPager. fragments and pageTitles share indexes: 0 is the post page and 1 is the album page.
 * onLoginSuccess refreshes only the page currently on screen.
 */
package com.jaltefen.yoco.activity.main.mine.myalbum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.common.widgets.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumActivity extends BaseUIActivity {


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    private MyAlbumPagerAdapter pagerAdapter;
    private PostFragment postFragment;
    /**
     * getPageTitle reads this at the same index as fragments, so its length must match the two
     * fragments added in initPages.
     */
    private String[] pageTitles = new String[2];//注意这里只有两项，所以是指定2
    private List<Fragment> fragments;

    private AlbumFragment albumFragment;
    private String uid;
    private boolean self;

    //执行时,tab的默认选中项
    private int selectedTab = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myalbum);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        // getExtras() must not be null. A missing SelectedTab or SELF reads as 0 or false, and a
        // missing UID reads as null.
        selectedTab = getIntent().getExtras().getInt("SelectedTab");
        uid = getIntent().getExtras().getString("UID");
        self = getIntent().getExtras().getBoolean("SELF");


        pageTitles[0] = "帖子";
        pageTitles[1] = "合辑";

        // This must run after uid and self are read, because initPages copies both into the
        // fragments' arguments.
        initPages();
        // Runs after the adapter is set in initPages, because a ViewPager without an adapter
        // has no page to select.
        viewPager.setCurrentItem(selectedTab);
    }


    private void initPages() {
        fragments = new ArrayList<>();
        // Both fragments get this one Bundle as their arguments, and each reads SELF and UID from
        // it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("SELF", self);
        bundle.putString("UID", uid);

        postFragment = new PostFragment();
        postFragment.setArguments(bundle);
        albumFragment = new AlbumFragment();
        albumFragment.setArguments(bundle);
        fragments.add(postFragment);
        fragments.add(albumFragment);

        pagerAdapter = new MyAlbumPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        //引入预加载策略
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);
    }


    class MyAlbumPagerAdapter extends FragmentPagerAdapter {

        public MyAlbumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position, and it gets back the instance built in initPages.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, super can return a fragment restored by the
            // FragmentManager instead of the one built in initPages. Writing it back into
            // fragments and the typed fields keeps both pointing at the attached instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (fragment instanceof PostFragment) {
                postFragment = (PostFragment) fragment;
            } else if (fragment instanceof AlbumFragment) {
                albumFragment = (AlbumFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

    }


    @OnClick(R.id.title_left_img)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onLoginSuccess() {
        // viewPager is null until the views are bound. With page 0 shown, only
        // postFragment.refresh() runs; any index other than 0 or 1 does nothing.
        if (viewPager != null) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    //帖子
                    if (postFragment != null) {
                        postFragment.refresh();
                    }
                    break;
                case 1:
                    //专辑
                    if (albumFragment != null) {
                        albumFragment.updateTabStyle();
                    }
                    break;
            }
        }
    }
}
