/*
 * Runs a search screen: on creation it reads an optional keyword from the launching intent into
 * the edit box hint, requests hot keywords over the network and shows saved history, with both
 * shown as tappable tags. A search started from the keyboard, a history tag or a hot-keyword tag
 * hides the keyword panel, shows the tab pager and hands the keyword only to the fragment on the
 * current page. Four fragments sit in a ViewPager, and their order must match tabTitles and the
 * case numbers 0 to 3 used in search and onLoginSuccess. Resume, pause, destroy and back-press
 * events are forwarded to the adapter's current page.
 */
package com.jaltefen.yoco.activity.main.follow.search;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.gethotkeyword.GetHotKeywordResBean;
import com.jaltefen.yoco.beans.videoinfo.UserBean;
import com.jaltefen.yoco.beans.videoinfo.VideoInfoBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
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

public class SearchActivity extends BaseUIActivity  {

    @BindView(R.id.search_edt)
    ClearEditText    searchEdt;
    @BindView(R.id.search_layout)
    LinearLayout     searchLayout;
    @BindView(R.id.hot_search_layout)
    TagFlowLayout    hotSearchLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager        viewPager;
    @BindView(R.id.toolbar)
    Toolbar          toolbar;

    @BindView(R.id.title_left_img)
    ImageView        titleLeftImg;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout     coordinatorLayout;
    @BindView(R.id.behavior_layout)
    RelativeLayout        behaviorLayout;
    @BindView(R.id.cancel_txt)
    TextView              cancelTxt;

    @BindView(R.id.hot_word_search_layout)
    LinearLayout hotWordSearchLayout;
    @BindView(R.id.tab_parent_layout)
    LinearLayout tabParentLayout;

    @BindView(R.id.history_txt)
    TextView      historyTxt;
    @BindView(R.id.history_tag_layout)
    TagFlowLayout historyTagLayout;
    @BindView(R.id.clear_history_img)
    ImageView     clearHistoryImg;
    @BindView(R.id.history_title_layout)
    RelativeLayout historyTitleLayout;


    private List<Fragment>        fragments;
    private MyPagerAdapter        pagerAdapter;
    /**
     * Passed with the fragment list to MyPagerAdapter; the four entries follow the order in which
     * initViewPager adds the fragments.
     */
    private String[]              tabTitles=new String[]{"全部","视频","图文","用户"};
    private SearchAllFragment     allFragment;
    private SearchGameFragment<VideoInfoBean> videoFragment;
    private SearchGameFragment<VideoInfoBean> imageTextFragment;
    private SearchGameFragment<UserBean> userFragment;
    /**
     * Created in onCreate before initHistory reads it; the clear-history click also uses it.
     */
    private SearchHistoryCache historyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before any bound view is touched, since setHint, initListeners,
        // loadHotKeywords and initHistory all use bound views.
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        historyManager=new SearchHistoryCache(activity);
        // If extras exist but hold no KEY_WORD entry, searchKeyword becomes an empty string rather
        // than the default, so the hint is blank and the empty-input branch of
        // onSearchEditorAction searches nothing.
        if (getIntent()!=null && getIntent().getExtras()!=null){
            searchKeyword=getIntent().getExtras().getString("KEY_WORD","");
        }else {
            searchKeyword=defaultKeyword;
        }
        searchEdt.setHint(searchKeyword);
        initListeners();
        loadHotKeywords();
        initHistory();
    }

    /**
     * Shown as the hint; it is searched when the user submits empty input, unless it equals
     * defaultKeyword.
     */
    String searchKeyword;
    /**
     * Hint used when there are no intent extras; the empty-input branch never searches it because
     * of the equals check there.
     */
    String defaultKeyword="开始探索二杠宇宙";



    private void initListeners() {
        searchEdt.setOnEditorActionListener(SearchEditorActionListener.create(this));


        // The pager is built at creation so the fragments exist before any search; later calls
        // from search do nothing once pagerAdapter is set.
        initViewPager();
    }

    /**
     * Returns true for every IME search action, even when nothing is searched, so the keyboard's
     * own handling is consumed; other action ids return false. Example: with an empty box and
     * searchKeyword "cats", the box is filled with "cats", the caret moves to the end and
     * search("cats") runs.
     */
    boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId==EditorInfo.IME_ACTION_SEARCH){
            String keyWord=searchEdt.getText().toString();
            if (!TextUtils.isEmpty(keyWord)){
                ContextUtils.hideSoftInput(this,searchEdt);
                search(keyWord);
            }else if (!TextUtils.isEmpty(searchKeyword) && !searchKeyword.equals(defaultKeyword)){
                // empty input: search the keyword that was passed in and shown as hint
                searchEdt.setText(""+searchKeyword);
                searchEdt.setSelection(searchEdt.getText().toString().length());
                ContextUtils.hideSoftInput(this,searchEdt);
                search(searchKeyword);
            }
            return true;
        }
        return false;
    }

    /**
     * The index follows the order in initViewPager: 0 allFragment, 1 videoFragment, 2
     * imageTextFragment, 3 userFragment.
     */
    public void setCurrentTab(int index){
        viewPager.setCurrentItem(index);
    }

    private void initViewPager(){
        // Guarded so the four fragments and the adapter are created once; a repeat call leaves the
        // existing ones in place.
        if (pagerAdapter==null){
            fragments=new ArrayList<>();
            allFragment=new SearchAllFragment();
            videoFragment=new SearchGameFragment<>();
            // The three typed fragments get search types 1, 3 and 4; allFragment takes none.
            videoFragment.setSearchType(1);
            imageTextFragment=new SearchGameFragment<>();
            imageTextFragment.setSearchType(3);
            userFragment=new SearchGameFragment<>();
            userFragment.setSearchType(4);


            fragments.add(allFragment);
            fragments.add(videoFragment);
            fragments.add(imageTextFragment);
            fragments.add(userFragment);
            pagerAdapter=new MyPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
            viewPager.setAdapter(pagerAdapter);
            // With four pages, a limit of 4 keeps every page retained around any current page
            // instead of recreating it when swiped away.
            viewPager.setOffscreenPageLimit(4);
            tabLayout.setViewPager(viewPager);
        }
    }

    /**
     * Hides the history views before clearing storage; initHistory runs only in onCreate, so
     * history stays hidden for the rest of this activity's life.
     */
    @OnClick(R.id.clear_history_img)
    public void onViewClicked() {
        historyTitleLayout.setVisibility(View.GONE);
        historyTagLayout.setVisibility(View.GONE);
        historyManager.clearHistory();
    }

    /**
     * Shows stored keywords as tags only when the list is non-empty; null or empty hides both the
     * title and the tag views.
     */
    private void initHistory(){
        List<String>  list=historyManager.loadHistory();
        if (list!=null && list.size()>0){
            historyTitleLayout.setVisibility(View.VISIBLE);
            historyTagLayout.setVisibility(View.VISIBLE);

            historyTagLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, final String t) {
                    View tagView= LayoutInflater.from(activity).inflate(R.layout.item_tag_layout_hot_search,historyTagLayout,false);
                    TextView textView=tagView.findViewById(R.id.tag_txt);
                    textView.setText(""+t);
                    // Tapping a tag copies it into the box, moves the caret to the end and
                    // searches the box text, so the search uses the same string the user sees.
                    textView.setOnClickListener(v -> {
                        searchEdt.setText(""+t);
                        searchEdt.setSelection(searchEdt.getText().toString().length());
                        search(searchEdt.getText().toString());
                        ContextUtils.hideSoftInput(activity,searchEdt);
                    });
                    return tagView;
                }
            });
        }else {
            historyTitleLayout.setVisibility(View.GONE);
            historyTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from the success callback with a non-empty list; each tag behaves like a history
     * tag but searches the bean's title.
     */
    private void showHotKeywords(final List<GetHotKeywordResBean.DataBean> list){
        hotSearchLayout.setAdapter(new TagAdapter<GetHotKeywordResBean.DataBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, final GetHotKeywordResBean.DataBean t) {
                View tagView= LayoutInflater.from(activity).inflate(R.layout.item_tag_layout_hot_search,hotSearchLayout,false);
                TextView textView=tagView.findViewById(R.id.tag_txt);
                textView.setText(""+t.getTitle());
                textView.setOnClickListener(v -> {
                    searchEdt.setText(""+t.getTitle());
                    searchEdt.setSelection(searchEdt.getText().toString().length());
                    search(searchEdt.getText().toString());
                    ContextUtils.hideSoftInput(activity,searchEdt);
                });
                return tagView;
            }
        });
    }


    /**
     * Swaps the keyword panel for the pager, then sends the keyword only to the fragment at the
     * current page, and the other pages are not told. Example: on tab 2, searching "x" calls
     * imageTextFragment.searchKeyword(this, "x"), while tab 0 uses allFragment.setHostAndKeyword
     * instead.
     */
    final void search(String keyWord){
        hotWordSearchLayout.setVisibility(View.GONE);
        tabParentLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // Makes sure the fragment fields are set before the switch dereferences them.
        initViewPager();
        switch (viewPager.getCurrentItem()){
            case 0:
                allFragment.setHostAndKeyword(this,keyWord);
                break;
            case 1:
                videoFragment.searchKeyword(this,keyWord);
                break;
            case 2:
                imageTextFragment.searchKeyword(this,keyWord);
                break;
            case 3:
                userFragment.searchKeyword(this,keyWord);
                break;
            default:
                break;
        }
    }



    /**
     * Back arrow and cancel both call finish directly, so the page check in onBackPressed is not
     * applied.
     */
    @OnClick({R.id.title_left_img, R.id.cancel_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img :
            case R.id.cancel_txt:
                finish();

                break;
            default:
                break;
        }
    }

    /**
     * Returns the live box text, which can differ from the last searched keyword if the user has
     * edited it since.
     */
    public String getKeyword(){
        return searchEdt.getText().toString();
    }

    /**
     * Asks for the first page of up to 10 hot keywords; the request is still sent if building the
     * body throws.
     */
    private void loadHotKeywords(){
        JSONObject json=new JSONObject();
        try {
            json.put("page",1);
            json.put("limit",10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(this, "getHotSearch", "getHotSearch", json, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean response) {
                // The business data is a JSON array string parsed into beans; a null or empty
                // result leaves the hot-keyword tags unset.
                List<GetHotKeywordResBean.DataBean> list=JSON.parseArray(response.getData().getBusinessdata(),GetHotKeywordResBean.DataBean.class);
                if (list!=null && list.size()>0){
                    showHotKeywords(list);
                }
            }

            // Error and failure leave the hot-keyword panel unchanged.
            @Override
            public void onRequestError(int code, String message) {

            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    @Override
    public void onLoginSuccess() {
       // Only the fragment on the current page is reloaded, using the same index order as search.
       if (viewPager!=null){
           switch (viewPager.getCurrentItem()){
               case 0:
                   if (allFragment!=null){
                       allFragment.reload();
                   }
                   break;
               case 1:
                   if (videoFragment!=null){
                       videoFragment.reload();
                   }
                   break;
               case 2:
                   if (imageTextFragment!=null){
                       imageTextFragment.reload();
                   }
                   break;
               case 3:
                   if (userFragment!=null){
                       userFragment.reload();
                   }
                   break;
               default:
                   break;
           }
       }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards to the adapter's current page only, if there is one; the other pages get
        // nothing.
        if (pagerAdapter!=null && pagerAdapter.getCurrentItem()!=null){
            pagerAdapter.getCurrentItem().onRelease();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pagerAdapter!=null && pagerAdapter.getCurrentItem()!=null){
            pagerAdapter.getCurrentItem().onLoad();
        }
    }

    @Override
    public void onBackPressed() {
        // the current page decides, as in home/search/SearchActivity: a full-screen video is left first
        if (pagerAdapter == null || pagerAdapter.getCurrentItem() == null || pagerAdapter.getCurrentItem().isReady()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the current page gets onPageDestroy.
        super.onDestroy();
        if (pagerAdapter!=null && pagerAdapter.getCurrentItem()!=null){
            pagerAdapter.getCurrentItem().onPageDestroy();
        }
    }
}
