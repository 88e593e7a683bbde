/*
 * Shows the home screen as three pages (indices 0 to 2) in a pager under a custom title bar, plus
 * an optional banner fetched from the server. Tab labels and the pager stay in step through
 * onPageSelected: it recolors the labels, puts the pager below or behind the title, and decides
 * whether the banner shows. Label clicks only change the current page. The pager adapter tracks
 * which child page is primary, and the fragment's own selection and lifecycle callbacks are passed
 * on to that page. actVisible records whether the banner may be shown, so tab and orientation
 * changes can restore it.
 */
package com.jaltefen.yoco.activity.main.dhome;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import com.jaltefen.yoco.activity.main.dhome.find.FindFragment;
import com.jaltefen.yoco.activity.main.dhome.follow.FollowFragment;
import com.jaltefen.yoco.activity.main.dhome.recommend.RecommendFragment;
import com.jaltefen.yoco.activity.main.follow.search.SearchActivity;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.homeact.HomeActResBean;
import com.jaltefen.yoco.beans.push.PushResBean;
import com.jaltefen.yoco.push.PushManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.ScreenUtils;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.widgets.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements PrimaryItemListener {
    /**
     * Holds the bindings made in onCreateView; they are released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.follow_txt)
    TextView followTxt;
    @BindView(R.id.follow_selected_img)
    ImageView followSelectedImg;
    @BindView(R.id.recommend_txt)
    TextView recommendTxt;
    @BindView(R.id.recommend_selected_img)
    ImageView recommendSelectedImg;
    @BindView(R.id.album_txt)
    TextView albumTxt;
    @BindView(R.id.album_selected_img)
    ImageView albumSelectedImg;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.page_switch_layout)
    LinearLayout pageSwitchLayout;
    @BindView(R.id.act_layout)
    RelativeLayout actLayout;
    @BindView(R.id.act_img)
    ImageView actImg;
    @BindView(R.id.act_delete_img)
    ImageView actDeleteImg;

    private FollowFragment followFragment;
    private RecommendFragment recommendFragment;
    private FindFragment findFragment;
    private List<Fragment> fragments;
    /**
     * Titles by page index; the array length is the pager's page count, so it must match the size
     * of the fragments list.
     */
    private String[] tabTitles = new String[]{"关注", "推荐", "合集"};
    private HomePagerAdapter pagerAdapter;

    /**
     * True only while a banner bitmap is loaded and not dismissed; even then, only page 1 and
     * portrait orientation show it.
     */
    private boolean actVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the title bar down by the status bar height; the cast requires the title's parent
        // to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        // Keeps the title drawn above the pager, which on page 1 extends behind it.
        titleLayout.bringToFront();
        viewpager.setScanScroll(false);

        initPages();
        // Runs the orientation handler once by hand so the title and banner start in the state
        // that matches the current orientation.
        onConfigurationChanged(getResources().getConfiguration());
        loadActivityBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initPages() {
        followFragment = new FollowFragment();
        recommendFragment = new RecommendFragment();
        findFragment = new FindFragment();
        fragments = new ArrayList<>();
        fragments.add(followFragment);
        fragments.add(recommendFragment);
        fragments.add(findFragment);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        // Starts on page 1. This runs before the page listener is added, so updateTabs does not
        // run for this first page.
        viewpager.setCurrentItem(1);
        // With three pages, a limit of 3 keeps every page alive once it has been created.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTabs(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * For the chosen page, turns that label white and shows its selected image, gives the other
     * labels the content color, and logs one analytics event. Only page 1 may show the banner;
     * pages 0 and 2 hide it.
     */
    private void updateTabs(int position) {
        switch (position) {
            case 0:
                EventTracker.onEvent(getContext(), "event_home_follow_click");
                setPagerBelowTitle(true);
                followTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                recommendTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                albumTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                followSelectedImg.setVisibility(View.VISIBLE);
                recommendSelectedImg.setVisibility(View.GONE);
                albumSelectedImg.setVisibility(View.GONE);
                actLayout.setVisibility(View.GONE);
                break;
            case 1:
                EventTracker.onEvent(getContext(), "event_home_recommend_click");
                setPagerBelowTitle(false);
                followTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                recommendTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                albumTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                followSelectedImg.setVisibility(View.GONE);
                recommendSelectedImg.setVisibility(View.VISIBLE);
                albumSelectedImg.setVisibility(View.GONE);
                actLayout.setVisibility(actVisible ? View.VISIBLE : View.GONE);
                break;
            case 2:
                EventTracker.onEvent(getContext(), "event_home_find_click");
                setPagerBelowTitle(true);
                followTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                recommendTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black_content));
                albumTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                followSelectedImg.setVisibility(View.GONE);
                recommendSelectedImg.setVisibility(View.GONE);
                albumSelectedImg.setVisibility(View.VISIBLE);
                actLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Adds or removes the BELOW rule that ties the pager to the title bar; without the rule the
     * pager starts at the top and the title overlays it. Setting the params again requests a new
     * layout.
     */
    private void setPagerBelowTitle(boolean below) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewpager.getLayoutParams();
        if (below) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_layout);
        } else {
            layoutParams.removeRule(RelativeLayout.BELOW);
        }
        viewpager.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.search_img, R.id.follow_txt, R.id.recommend_txt, R.id.album_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                EventTracker.onEvent(getContext(), "event_home_search_click");
                ActivityNavigator.getInstance().startActivity(getContext(), SearchActivity.class);
                break;
            case R.id.follow_txt:
                // Page 0 opens only for a logged-in user; the cast assumes the host activity is a
                // HomePageActivity.
                if (((HomePageActivity) getActivity()).isLoggedIn())
                    viewpager.setCurrentItem(0, false);
                break;
            case R.id.recommend_txt:
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.album_txt:
                viewpager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This can be called before the views are bound or after unbind has set them to null; a
        // null title means there is nothing to update.
        if (titleLayout == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLayout.setVisibility(View.GONE);
            actLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            actLayout.setVisibility(actVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Serves the fragments from the shared list by index and tracks which page is primary, so
     * selection and lifecycle calls reach only that page.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        private PrimaryItemListener currentPage;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // setPrimaryItem is called over and over for the same page, so the callbacks fire only
            // when the primary object changes: the old page is deselected before the new one is
            // selected. The cast requires every page fragment to implement PrimaryItemListener.
            if (getCurrentPage() != object) {
                if (null != currentPage) {
                    currentPage.onDeselected();
                }
                currentPage = (PrimaryItemListener) object;
                currentPage.onSelected();
            }
            super.setPrimaryItem(container, position, object);
        }

        public PrimaryItemListener getCurrentPage() {
            return currentPage;
        }
    }

    /**
     * Fetches the banner settings. Only an isshow value of 1 allows the banner, and it becomes
     * visible only after the image bitmap has loaded.
     */
    private void loadActivityBanner() {
        JSONObject params = new JSONObject();
        RequestManager.getInstance().post(getContext(), "homeAct", "homeAct", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean data) {
                // The business data is a JSON string parsed with fastjson; a null result hides the
                // banner just like any isshow other than 1.
                final HomeActResBean act = JSON.parseObject(data.getData().getBusinessdata(), HomeActResBean.class);
                if (act == null || act.getIsshow() != 1) {
                    actLayout.setVisibility(View.GONE);
                    actVisible = false;
                    return;
                }
                ImageLoader2.getInstance().loadBitmap(getContext(),
                        act.getImage() + "",
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                actImg.setImageBitmap(bitmap);
                                // The flag is set only once the bitmap is ready, so tab or
                                // orientation changes before then keep the banner hidden.
                                actVisible = true;
                                actLayout.setVisibility(View.VISIBLE);
                            }
                        });

                actImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click payload is a JSON string in the push format; an empty payload
                        // makes the banner do nothing on click.
                        if (TextUtils.isEmpty(act.getData()))
                            return;
                        PushResBean pushBean = JSON.parseObject(act.getData(), PushResBean.class);
                        Intent intent = PushManager.getInstance().buildIntent(getContext(), pushBean);
                        Bundle bundle = PushManager.getInstance().buildExtras(pushBean);
                        // Starts only when both the intent and its extras were built; CLEAR_TOP
                        // closes any activities above an existing instance of the target.
                        if (intent != null && bundle != null) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                actDeleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing also clears the flag, so later tab or orientation changes
                        // keep the banner hidden.
                        actLayout.setVisibility(View.GONE);
                        actVisible = false;
                    }
                });
            }

            @Override
            public void onRequestError(int errCode, String message) {

            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    /**
     * Each PrimaryItemListener method below forwards to the child page that is currently primary,
     * and does nothing before the adapter exists or a page has been chosen. Select and deselect
     * also mark an analytics page start or end under this class's simple name.
     */
    @Override
    public void onDeselected() {
        if (pagerAdapter != null && pagerAdapter.getCurrentPage() != null)
            pagerAdapter.getCurrentPage().onDeselected();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onSelected() {
        if (pagerAdapter != null && pagerAdapter.getCurrentPage() != null)
            pagerAdapter.getCurrentPage().onSelected();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public boolean isReady() {
        // With no current page, the fragment reports itself as ready (true).
        return (pagerAdapter != null && pagerAdapter.getCurrentPage() != null) ? pagerAdapter.getCurrentPage().isReady() : true;
    }

    @Override
    public void onLoad() {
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
}
