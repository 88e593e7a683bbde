/*
 * Hosts a star's detail screen as two swipeable tabs: a profile page and a posts feed, both built
 * from the launching intent's extras. onCreate binds the views, registers the activity with the
 * application and builds the pager. It then installs a transition callback that starts feed
 * playback once the shared elements settle. Lifecycle and back events go to whichever page the
 * adapter reports as current, and the share button reads the id, name, description and cover from
 * the profile page.
 */
package com.jaltefen.yoco.activity.main.gamestar.detail;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.main.MyPagerAdapter;
import com.jaltefen.yoco.activity.main.home.SharePopupWindow;
import com.jaltefen.yoco.base.MyApplication;
import com.common.widgets.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GameStarDetailActivity extends BaseUIActivity {
	@BindView(R.id.title_left_img) ImageView mTitleLeftImg;
	@BindView(R.id.tab_layout) SlidingTabLayout mTabLayout;
	@BindView(R.id.share_img) ImageView mShareImg;
	@BindView(R.id.title_layout) RelativeLayout mTitleLayout;
	@BindView(R.id.view_pager) ViewPager mViewPager;
	@BindView(R.id.root_view) LinearLayout mRootView;

	private Context mContext;
	private SharePopupWindow sharePopup;
	/**
	 * One title per page; the array's length also sets the pager's off-screen limit, so adding a
	 * page means adding a title.
	 */
	private String[] tabTitles = {"人物简介", "相关帖子"};
	private List<Fragment> fragments = new ArrayList<>();
	private MyPagerAdapter pagerAdapter;
	private ProfileFragment profileFragment;
	private PostFragment postFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_star_detail);
		ButterKnife.bind(this);

		mContext = this;
		MyApplication.getInstance().addActivity(this);
		setupViewPager();
		setExitSharedElementCallback(new SharedElementEndCallback());
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public class SharedElementEndCallback extends SharedElementCallback {
		@Override
		public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
			super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
			if (postFragment != null) {
				postFragment.startPlayback();
			}
		}
	}


	private void setupViewPager() {

		profileFragment = new ProfileFragment();
		// Both pages receive the same extras bundle; the posts page reads its star id from it
		// under the key starid.
		profileFragment.setArguments(getIntent().getExtras());
		postFragment = new PostFragment();
		postFragment.setArguments(getIntent().getExtras());

		fragments.add(profileFragment);
		fragments.add(postFragment);
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
		mViewPager.setAdapter(pagerAdapter);
		// With two titles the limit is 2, so neither page is destroyed while swiping, and their
		// players and loaded lists survive.
		mViewPager.setOffscreenPageLimit(tabTitles.length);
		mTabLayout.setViewPager(mViewPager);
		mViewPager.setCurrentItem(0);
	}


	@OnClick({R.id.title_left_img, R.id.share_img})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_left_img:
				finish();
				break;
			case R.id.share_img:
				//分享的时候获取人物的id跟名称
				if (!TextUtils.isEmpty(profileFragment.getStarId()) && !TextUtils.isEmpty(profileFragment.getStarName())) {
					String shareurl = "http://www.starshare.example/star.html?id=" + profileFragment.getStarId();
					String des = "";
					if (!TextUtils.isEmpty(profileFragment.getDescription())) {
						des = profileFragment.getDescription();
					} else {
						des = mContext.getString(R.string.default_share_des);
					}
					String title = profileFragment.getStarName() + "——二杠明星资料库";
					sharePopup = new SharePopupWindow(mContext, mRootView, shareurl, profileFragment.getCoverKey() + "", des + "", title + "", "3", "");
					sharePopup.show();
				}
				break;
		}
	}

	/**
	 * Back is allowed when there is no adapter or no current page. Otherwise the current page
	 * decides, and a page that answers false makes onBackPressed swallow the press.
	 */
	private boolean canGoBack() {
		return (pagerAdapter == null || pagerAdapter.getCurrentItem() == null) || pagerAdapter.getCurrentItem().isReady();
	}

	@Override
	public void onBackPressed() {
		if (canGoBack()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		// For the posts page, onRelease resumes the feed player before super.onResume runs.
		if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
			pagerAdapter.getCurrentItem().onRelease();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
			// For the posts page, onLoad pauses the feed player.
			pagerAdapter.getCurrentItem().onLoad();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The current page and the posts page release their players before the activity is torn down.
		if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
			pagerAdapter.getCurrentItem().onPageDestroy();
		}
		// The posts page is released here only when it is not the current page, so it is never
		// released twice.
		if (postFragment != null && (pagerAdapter == null || pagerAdapter.getCurrentItem() != postFragment)) {
			postFragment.onPageDestroy();
		}
		super.onDestroy();
	}
}
