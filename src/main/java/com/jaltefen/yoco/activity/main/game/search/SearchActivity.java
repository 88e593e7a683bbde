/*
 * Search screen: on creation it binds its views, shows the keyword from the launching intent as
 * the input hint, builds six result pages behind a tab strip, and requests hot keywords to show as
 * tappable tags. A search starts from the keyboard's search action or a tag tap. It hides the
 * hot-keyword area, reveals the tabs and pager, and hands the keyword only to the current page.
 * The pager adapter swaps in any instances the fragment manager supplies, so searches and login
 * reloads reach the fragment actually on screen.
 */
package com.jaltefen.yoco.activity.main.game.search;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gethotkeyword.GetHotKeywordResBean;
import com.jaltefen.yoco.beans.videoinfo.AlbumBean;
import com.jaltefen.yoco.beans.videoinfo.GameBean;
import com.jaltefen.yoco.beans.videoinfo.TextImgBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseUIActivity
{
	@BindView(R.id.search_edt)
	ClearEditText searchEdt;
	@BindView(R.id.search_layout)
	LinearLayout searchLayout;
	@BindView(R.id.hot_search_layout)
	TagFlowLayout hotSearchLayout;
	@BindView(R.id.tab_layout)
	SlidingTabLayout tabLayout;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.title_left_img)
	ImageView titleLeftImg;
	@BindView(R.id.coordinator_layout)
	CoordinatorLayout coordinatorLayout;
	@BindView(R.id.hot_word_search_layout)
	LinearLayout hotWordSearchLayout;
	@BindView(R.id.tab_parent_layout)
	LinearLayout tabParentLayout;
	@BindView(R.id.behavior_layout)
	RelativeLayout behaviorLayout;
	/**
	 * Keyword from the launching intent. It serves as the input hint and as the fallback query
	 * when the box is empty, unlike getKeyword, which reads the live input.
	 */
	String keyword;
	/**
	 * Placeholder used when the intent has no extras; the editor action compares against it so
	 * this text is never searched.
	 */
	String defaultHint = "请输入搜索内容";
	private String[]                                 tabTitles;
	private List<Fragment>                           fragments;
	private SearchPagerAdapter                       pagerAdapter;
	private SearchAllFragment                        allFragment;
	private SearchGameFragment<GameBean> gameFragment;
	private SearchGameFragment<VideoInfoBean>   videoFragment;
	private SearchGameFragment<TextImgBean>   textImgFragment;
	private SearchGameFragment<AlbumBean>   albumFragment;
	private SearchGameFragment<UserBean>   userFragment;

	public SearchActivity()
	{
		// Titles are indexed by pager position, so their order and count must match the fragments
		// list built in setupTabs.
		tabTitles = new String[]{"综合",
								"社区",
								"视频",
								"图文", "合集", "用户"};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.bind(this);
		// Must be set before setupSearchInput, because setupTabs reads activity for its color
		// lookups.
		activity = SearchActivity.this;
		MyApplication.getInstance().addActivity(this);
		if (getIntent() != null && getIntent().getExtras() != null)
		{
			// With extras present but no KEY_WORD entry, keyword becomes the empty string, so the
			// hint is empty and an empty search does nothing.
			keyword = getIntent().getExtras().getString("KEY_WORD", "");
		} else
		{
			keyword = defaultHint;
		}
		searchEdt.setHint(keyword);
		setupSearchInput();
		requestHotSearch();
	}

	private void setupSearchInput()
	{
		// Only the keyboard search action is handled. It is consumed (returns true) even when
		// there is no text and no usable keyword, so pressing search then does nothing; other
		// actions fall through with false.
		searchEdt.setOnEditorActionListener((view, actionId, event) ->
		{
			if (actionId == EditorInfo.IME_ACTION_SEARCH)
			{
				String text = searchEdt.getText().toString();
				if (!TextUtils.isEmpty(text))
				{
					ContextUtils.hideSoftInput(SearchActivity.this, searchEdt);
					search(text);
				} else if (!TextUtils.isEmpty(keyword) && !keyword.equals(defaultHint))
				{
					// Empty input: search for the keyword passed in as hint
					searchEdt.setText("" + keyword);
					searchEdt.setSelection(searchEdt.getText().toString().length());
					ContextUtils.hideSoftInput(SearchActivity.this, searchEdt);
					search(keyword);
				}
				return true;
			}
			return false;
		});
		// Tabs are built during onCreate, so the pages exist before any search can run.
		setupTabs();
	}

	private void setupTabs()
	{
		tabLayout.setIndicatorColor(ContextCompat.getColor(activity, R.color.blue_light));
		tabLayout.setTextSelectColor(ContextCompat.getColor(activity, R.color.white));
		tabLayout.setTextUnselectColor(ContextCompat.getColor(activity, R.color.white_45));
		tabLayout.setTabPadding(17);
		tabLayout.setIndicatorWidth(22);
		// The guard makes page creation happen once; later calls from search only reapply the tab
		// styling.
		if (pagerAdapter == null)
		{
			fragments = new ArrayList<>();
			allFragment = new SearchAllFragment();
			gameFragment = new SearchGameFragment<GameBean>();
			// Search type codes do not follow tab order: tab 3 uses type 5, and tabs 4 and 5 use
			// types 3 and 4.
			gameFragment.setSearchType(1);
			videoFragment = new SearchGameFragment<>();
			videoFragment.setSearchType(2);
			textImgFragment = new SearchGameFragment<>();
			textImgFragment.setSearchType(5);
			albumFragment = new SearchGameFragment<>();
			albumFragment.setSearchType(3);
			userFragment = new SearchGameFragment<UserBean>();
			userFragment.setSearchType(4);
			// The add order defines each pager position and must match tabTitles and the switch
			// cases in search, onLoginSuccess and instantiateItem.
			fragments.add(allFragment);
			fragments.add(gameFragment);
			fragments.add(videoFragment);
			fragments.add(textImgFragment);
			fragments.add(albumFragment);
			fragments.add(userFragment);
			pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			// A limit of 6 covers all six pages, so the pager keeps every page instantiated
			// instead of destroying distant ones.
			viewPager.setOffscreenPageLimit(6);
			tabLayout.setViewPager(viewPager);
		}
	}

	private void showHotKeywords(List<GetHotKeywordResBean.DataBean> dataBeen)
	{
		hotSearchLayout.setAdapter(new TagAdapter<GetHotKeywordResBean.DataBean>(dataBeen)
		{

			@Override
			public View getView(FlowLayout parent, int position, GetHotKeywordResBean.DataBean o)
			{
				View view =
						LayoutInflater.from(SearchActivity.this)
								.inflate(R.layout.item_tag_layout_hot_search, hotSearchLayout, false);
				TextView tagTxt = (TextView) view.findViewById(R.id.tag_txt);
				tagTxt.setText(o.getKeyword() + "");
				// Tapping a tag puts its keyword in the input, moves the cursor to the end, runs
				// the search with the input text and hides the keyboard.
				tagTxt.setOnClickListener(v ->
				{
					searchEdt.setText("" + o.getKeyword());
					searchEdt.setSelection(searchEdt.getText().toString().length());
					search(searchEdt.getText().toString());
					ContextUtils.hideSoftInput(SearchActivity.this.activity, searchEdt);
				});
				return view;
			}
		});
	}

	public void setCurrentPage(int currentPage)
	{
		viewPager.setCurrentItem(currentPage);
	}


	/**
	 * Switches the screen from hot keywords to results, and nothing here switches it back. Only
	 * the currently selected page receives the keyword; the other pages are not told about it
	 * here.
	 */
	final void search(String keyword)
	{
		hotWordSearchLayout.setVisibility(View.GONE);
		tabParentLayout.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
		setupTabs();
		switch (viewPager.getCurrentItem())
		{
			case 0: //综合
				// The combined page takes the keyword through updateKeyword, while each typed page
				// gets setAutoLoad(true) before search.
				allFragment.updateKeyword(this, keyword);
				break;
			case 1: //社区
				gameFragment.setAutoLoad(true);
				gameFragment.search(this, keyword);
				break;
			case 2: //视频
				videoFragment.setAutoLoad(true);
				videoFragment.search(this, keyword);
				break;
			case 3: //图文
				textImgFragment.setAutoLoad(true);
				textImgFragment.search(this, keyword);
				break;
			case 4: //合集
				albumFragment.setAutoLoad(true);
				albumFragment.search(this, keyword);
				break;
			case 5: //用户
				userFragment.setAutoLoad(true);
				userFragment.search(this, keyword);
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.title_left_img)
	public void onViewClicked()
	{
		finish();
	}

	/**
	 * Returns the live input text, which may be empty, not the intent keyword field.
	 */
	public String getKeyword()
	{
		return searchEdt.getText().toString();
	}


	private void requestHotSearch()
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			// Asks for the first page of hot keywords, at most 10 entries.
			jsonObject.put("page", 1);
			jsonObject.put("limit", 10);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		RequestManager.getInstance().post(this, "getHotSearch", "getHotSearch",
				jsonObject, new RequestCallback()
				{
					@Override
					public void onRequestSuccess(ResponseBean bean)
					{
						// businessdata is parsed as a JSON array of keyword entries; a null or
						// empty result leaves the tag layout untouched.
						List<GetHotKeywordResBean.DataBean> dataBeen =
								JSON.parseArray(bean.getData().getBusinessdata(), GetHotKeywordResBean.DataBean.class);
						if (dataBeen != null && dataBeen.size() > 0)
						{
							showHotKeywords(dataBeen);
						}
					}

					// Errors and failures are ignored, so the hot-keyword area just shows no tags.
					@Override
					public void onRequestError(int errcode, String msg)
					{
					}

					@Override
					public void onRequestFailed()
					{
					}
				});
	}

	@Override
	public void onLoginSuccess()
	{
		// Only the currently selected page reloads after login. The null checks make this a no-op
		// when the pager or that page's fragment has not been set.
		if (viewPager != null)
		{
			switch (viewPager.getCurrentItem())
			{
				case 0: //综合
					if (allFragment != null)
					{
						allFragment.reload();
					}
					break;
				case 1: //社区
					if (gameFragment != null)
					{
						gameFragment.reload();
					}
					break;
				case 2: //视频
					if (videoFragment != null)
					{
						videoFragment.reload();
					}
					break;
				case 3: //图文
					if (textImgFragment != null)
					{
						textImgFragment.reload();
					}
					break;
				case 4: //合集
					if (albumFragment != null)
					{
						albumFragment.reload();
					}
					break;
				case 5: //用户
					if (userFragment != null)
					{
						userFragment.reload();
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Serves pages from the shared fragments list and tabTitles, both indexed by position.
	 */
	class SearchPagerAdapter extends FragmentPagerAdapter
	{
		public SearchPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragments.get(position);
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The fragment manager may hand back a restored fragment instead of the one from getItem.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// Writing the returned instance back keeps getItem and the typed fields pointing at
			// the fragment the manager attached. For example, a restored page 2 replaces the fresh
			// videoFragment built in setupTabs.
			fragments.set(position, fragment);
			switch (position)
			{
				case 0:
					allFragment = (SearchAllFragment) fragment;
					break;
				case 1:
					// These unchecked casts rely on positions 1 to 5 holding SearchGameFragment
					// instances in add order.
					gameFragment = (SearchGameFragment<GameBean>) fragment;
					break;
				case 2:
					videoFragment = (SearchGameFragment<VideoInfoBean>) fragment;
					break;
				case 3:
					textImgFragment = (SearchGameFragment<TextImgBean>) fragment;
					break;
				case 4:
					albumFragment = (SearchGameFragment<AlbumBean>) fragment;
					break;
				case 5:
					userFragment = (SearchGameFragment<UserBean>) fragment;
					break;
				default:
					break;
			}
			return fragment;
		}

		@Override
		public int getCount()
		{
			// The count comes from the list, 6 here; getPageTitle assumes tabTitles has at least
			// as many entries.
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return tabTitles[position];
		}
	}

}
