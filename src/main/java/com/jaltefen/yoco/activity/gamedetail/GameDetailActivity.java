/*
 * Shows one game's detail screen. onCreate reads the game id from the intent extras and posts a
 * getGameInfo request. The success callback fills the header through bindGameInfo, then rebuilds
 * the pager through initTabs. The pager holds a description page, a type 1 and a type 2
 * HotGameFragment, then one type 3 HotGameFragment per game tag, with tab titles kept in a
 * parallel list of the same order. Subscribe state lives in the subscribed flag and the cached
 * gameInfo, which the subscribe callbacks update locally so the count changes without a reload.
 */
package com.jaltefen.yoco.activity.gamedetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.SubcrubeGamePresenter;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getgameinfo.GetGameInfoResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.common.utils.ActivityHelper;
import com.common.widgets.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏分区详情
 *
 */
public class GameDetailActivity extends BaseUIActivity {
    @BindView(R.id.header_bg_img)
    ImageView headerBgImg;
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.more_img)
    ImageView moreImg;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.game_icon_img)
    CornerImageView gameIconImg;
    @BindView(R.id.game_name_txt)
    TextView gameNameTxt;
    @BindView(R.id.video_count_txt)
    TextView videoCountTxt;
    @BindView(R.id.subscribe_count_txt)
    TextView subscribeCountTxt;
    @BindView(R.id.subscribe_btn)
    Button subscribeBtn;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Rebuilt by every initTabs call; it reads fragments and tabTitles directly, so both lists
     * must stay the same length and order.
     */
    private GameDetailPagerAdapter pagerAdapter;
    /**
     * Pages in tab order; null until the first response arrives, which initTabs uses to tell a
     * first build from a rebuild.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;

    /**
     * Kept so initTabs can hand the description to the first page; hotFragment is type 1 and
     * latestFragment type 2.
     */
    private GameInfoFragment gameInfoFragment;
    private HotGameFragment hotFragment, latestFragment;


    /**
     * Read once from the "game_id" extra and reused for every request and for the reload in
     * onLoginSuccess.
     */
    private int gameId;
    /**
     * Copied from the response by bindGameInfo and passed to the description page by initTabs,
     * which runs after it.
     */
    private String gameDescription;

    /**
     * Decides whether a tap on the subscribe button subscribes or unsubscribes; set from the
     * response and flipped by each successful call.
     */
    private boolean subscribed;
    /**
     * Last game info from the server; its subscribe count is moved by one after each successful
     * subscribe or unsubscribe, and refreshSubscribeCount reads it.
     */
    private GetGameInfoResBean.GameinfoBean gameInfo;
    private SubcrubeGamePresenter subscribePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        ButterKnife.bind(this);
        activity = this;
        MyApplication.getInstance().addActivity(this);
        setStatusBarDark(true);
        // The launching intent must carry the id in its extras under "game_id".
        gameId = getIntent().getExtras().getInt("game_id");
        // Header and tabs stay empty until this request's success callback runs.
        loadGameInfo(gameId);
        subscribePresenter = new SubcrubeGamePresenter(activity);
    }

    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    /**
     * Replaces the whole pager with pages built for the given tags. Example: tags A and B give the
     * titles 详情, 热门, 最新, A, B and five fragments, where the pages for A and B are type 3 and carry
     * their tag ids.
     */
    private void initTabs(List<GetGameInfoResBean.GametagBean> gameTags) {
        // On a rebuild the old fragments are still attached, and FragmentPagerAdapter would find
        // and reuse them by their position tags instead of calling getItem for the new ones.
        if (fragments != null) {
            // The old adapter detaches its pages first, so the removal below is not undone.
            viewPager.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment oldFragment : fragments) {
                transaction.remove(oldFragment);
            }
            // Allowing state loss lets the commit go through even if the response arrives after
            // the activity state was saved.
            transaction.commitAllowingStateLoss();
            // Runs the removal now, before the new adapter looks up fragments by tag.
            getSupportFragmentManager().executePendingTransactions();
        }

        fragments = new ArrayList<>();
        //创建fragment
        gameInfoFragment = new GameInfoFragment();
        hotFragment = new HotGameFragment();
        hotFragment.setType(1);
        latestFragment = new HotGameFragment();
        latestFragment.setType(2);
        fragments.add(gameInfoFragment);
        fragments.add(hotFragment);
        fragments.add(latestFragment);
        //设置tab名称
        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        tabTitles.add("热门");
        tabTitles.add("最新");
        if (gameTags != null && gameTags.size() > 0) {
            for (GetGameInfoResBean.GametagBean gametagBean : gameTags) {
                tabTitles.add(gametagBean.getGametagname());
                HotGameFragment hotGameFragment = new HotGameFragment();
                hotGameFragment.setTagId(gametagBean.getGametagid());
                hotGameFragment.setType(3);
                fragments.add(hotGameFragment);
            }
        }
        //设置
        pagerAdapter = new GameDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps pages up to 20 positions from the current one alive, so tag pages are not
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(20);
        // The tabs read their titles through getPageTitle, so this call must follow setAdapter.
        tabLayout.setViewPager(viewPager);


        // Opens on the type 1 page rather than on the description page.
        viewPager.setCurrentItem(1);

        // A null description is handed over as an empty string.
        gameDescription = TextUtils.isEmpty(gameDescription) ? "" : gameDescription;
        gameInfoFragment.setDescription(gameDescription);
    }

    /**
     * Called before initTabs so that gameDescription is already set when the description page is
     * created.
     */
    private void bindGameInfo(GetGameInfoResBean.GameinfoBean gameInfoBean) {
        gameDescription = gameInfoBean.getDescription();
        ImageLoader2.getInstance().loadImage(activity, headerBgImg, gameInfoBean.getGameimage() + "", R.mipmap.app_bitmap_topbg, R.mipmap.app_bitmap_topbg);
        ImageLoader2.getInstance().loadImage(activity, gameIconImg, gameInfoBean.getGameicon() + "", R.mipmap.app_bitmap_game, R.mipmap.app_bitmap_game);
        gameNameTxt.setText(gameInfoBean.getGamename() + "");
        videoCountTxt.setText(gameInfoBean.getVideocount() + "个视频");

        // Reads the gameInfo field, not the parameter; loadGameInfo assigns the field before
        // calling here.
        refreshSubscribeCount();

        // The button becomes visible only once game info has arrived.
        subscribeBtn.setVisibility(View.VISIBLE);
        // Only an issubscribe value of exactly 1 counts as subscribed.
        subscribed = (gameInfoBean.getIssubscribe() == 1);
        if (subscribed) {
            subscribeBtn.setText("已订阅");
        } else {
            subscribeBtn.setText("订阅");
        }
    }

    /**
     * Does nothing until game info has loaded.
     */
    private void refreshSubscribeCount() {
        if (gameInfo != null) {
            subscribeCountTxt.setText(gameInfo.getSubscribecount() + "个订阅");
        }
    }

    public int getGameId() {
        return gameId;
    }


    @Override
    public void onLoginSuccess() {
        // Reloads with the same id, which rebinds the header and subscribe state and rebuilds
        // every tab through initTabs.
        loadGameInfo(gameId);
    }

    /**
     * Count, pages and titles all come from the activity's current lists, so the two lists must
     * match in length.
     */
    class GameDetailPagerAdapter extends FragmentPagerAdapter {

        public GameDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * Posts the id as a string under "gameid". Error and failure callbacks leave the screen as it
     * was.
     */
    private void loadGameInfo(int gameId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameid", gameId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance().post(activity, "getGameInfo", "getGameInfo", jsonObject, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {


                // The business data is a JSON string that fastjson parses into GetGameInfoResBean;
                // a null result skips all UI updates.
                GetGameInfoResBean gameInfoResBean = JSON.parseObject(responseBean.getData().getBusinessdata(), GetGameInfoResBean.class);
                if (gameInfoResBean != null) {
                    if (gameInfoResBean.getGameinfo() != null) {
                        gameInfo = gameInfoResBean.getGameinfo();
                        bindGameInfo(gameInfo);
                    }
                    // Runs even when gameinfo is missing; a null or empty tag list gives only the
                    // three fixed pages.
                    initTabs(gameInfoResBean.getGametag());
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {

            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    /**
     * On success the count is changed locally rather than reloaded.
     */
    private void subscribeGame() {
        subscribePresenter.subcrubeGame(gameId + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                subscribed = true;
                subscribeBtn.setText("已订阅");
                if (gameInfo != null) {
                    // Example: a count of 10 becomes 11, and refreshSubscribeCount then shows it.
                    gameInfo.setSubscribecount(gameInfo.getSubscribecount() + 1);
                }
                refreshSubscribeCount();
            }

            @Override
            public void onError(int bizCode, String msg) {
                // Appending "" keeps a null message from being passed to showToast as null.
                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("订阅失败");
            }
        });
    }

    private void unsubscribeGame() {
        subscribePresenter.unSubcrubeGame(gameId + "", new SubcrubeGamePresenter.SubscribeCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                subscribed = false;
                subscribeBtn.setText("订阅");
                if (gameInfo != null) {
                    // Example: a count of 11 becomes 10 before the label is refreshed.
                    gameInfo.setSubscribecount(gameInfo.getSubscribecount() - 1);
                }
                refreshSubscribeCount();
            }

            @Override
            public void onError(int bizCode, String msg) {
                showToast(msg + "");
            }

            @Override
            public void onFailure() {
                showToast("取消订阅失败");
            }
        });
    }

    @OnClick({R.id.title_back_img, R.id.more_img, R.id.subscribe_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.more_img:
                break;
            case R.id.subscribe_btn:
                // checkSpeakStatus comes from the base activity and gates both actions; when it
                // returns false the tap does nothing here.
                if (checkSpeakStatus()) {
                    // A tap on a subscribed game unsubscribes, and a tap on any other game
                    // subscribes.
                    if (subscribed) {
                        unsubscribeGame();
                    } else {
                        subscribeGame();
                    }
                }
                break;
        }
    }
}
