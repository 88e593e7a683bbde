/*
 * Hosts the four main pages in a non-swiping pager behind a five-button bottom bar whose middle
 * button opens the post editor instead of a page. Tab clicks check login, switch the page or
 * refresh the current one, update the tab colours and icons, and log an event. Push payloads
 * arriving through onCreate or onNewIntent are parsed and forwarded to the screen PushManager
 * builds. Lifecycle events and login success are passed on to the pages. Back needs two presses
 * within two seconds, and only while the current page reports isReady.
 */
package com.jaltefen.yoco.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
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
import com.jaltefen.yoco.activity.main.follow.FollowFragment;
import com.jaltefen.yoco.activity.main.home.HomeFragment;
import com.jaltefen.yoco.activity.main.message.MessageFragment;
import com.jaltefen.yoco.activity.main.mine.MineFragment;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePostActivity;
import com.jaltefen.yoco.activity.main.releasetextimg.ReleaseTextImgActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.push.PushResBean;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.push.PushManager;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.utils.ActivityHelper;
import com.common.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import skin.support.content.res.SkinCompatResources;

/**
 * 首页，底部标签切换各个页面
 */

public class HomePageActivity extends BaseUIActivity implements EasyPermissions.PermissionCallbacks,EasyPermissions.RationaleCallbacks {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_recommend_img)
    ImageView tabRecommendImg;
    @BindView(R.id.tab_recommend_txt)
    TextView tabRecommendTxt;
    @BindView(R.id.tab_recommend_layout)
    RelativeLayout tabRecommendLayout;
    @BindView(R.id.tab_follow_img)
    ImageView tabFollowImg;
    @BindView(R.id.tab_follow_txt)
    TextView tabFollowTxt;
    @BindView(R.id.tab_follow_layout)
    RelativeLayout tabFollowLayout;
    @BindView(R.id.tab_add_img)
    ImageView tabAddImg;
    @BindView(R.id.tab_add_txt)
    TextView tabAddTxt;
    @BindView(R.id.tab_add_layout)
    RelativeLayout tabAddLayout;
    @BindView(R.id.tab_message_img)
    ImageView tabMessageImg;
    @BindView(R.id.tab_message_txt)
    TextView tabMessageTxt;
    @BindView(R.id.tab_message_layout)
    RelativeLayout tabMessageLayout;
    @BindView(R.id.tab_mine_img)
    ImageView tabMineImg;
    @BindView(R.id.tab_mine_txt)
    TextView tabMineTxt;
    @BindView(R.id.tab_mine_layout)
    RelativeLayout tabMineLayout;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.score_msg_count_txt)
    TextView scoreMsgCountTxt;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Its getCurrentItem supplies the page that the lifecycle, back-press and exit checks talk to.
     */
    private MyPagerAdapter pagerAdapter;
    private HomeFragment homeFragment;
    private FollowFragment followFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;

    /**
     * There are four titles, one per page, but five icon entries per array. The icon arrays follow
     * the five bottom-bar views, and index 2 is the add button.
     */
    private String[] titles = {"首页", "关注", "消息", "我的"};
    private int[] unselectedIcons = new int[]{R.mipmap.tab_home, R.mipmap.tab_attention, R.mipmap.release, R.mipmap.tab_message, R.mipmap.tab_mine};
    /**
     * Index 2 uses the same release icon in both arrays, so the add button never changes look.
     */
    private int[] selectedIcons = new int[]{R.mipmap.tab_home_selected, R.mipmap.tab_attention_selected, R.mipmap.release, R.mipmap.tab_message_selected, R.mipmap.tab_mine_selected};
    /**
     * Both lists are filled in bottom-bar order, from recommend through add to mine, so their
     * indexes match the icon arrays and not the pager positions.
     */
    private ArrayList<TextView> tabTextViews = new ArrayList<>();
    private ArrayList<ImageView> tabImageViews = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Both request codes make onActivityResult jump to the mine tab and reload it on success.
     */
    private final int editRequestCode = 100;
    private final int releaseRequestCode = 101;//发布

    //读取存储权限的请求码
    final int permissionRequestCode = 123;

    /**
     * Starts at zero, so the first back press is always more than two seconds after it and only
     * shows the toast.
     */
    private long lastBackPressTime = 0;//上次的back事件 时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);

        showProgress();

        // activity is a BaseUIActivity field. The handlers below use it as their Context.
        activity = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initFragments();
        setSwipeBackEnable(false);

        // A push delivered while the activity is being created is handled here. One delivered to
        // an already running instance arrives through onNewIntent.
        handlePushIntent(getIntent());
    }

    /**
     * Does nothing unless the extras carry a non-empty PushResBean JSON string. That string is
     * parsed with fastjson, and a screen is started only when PushManager returns both an intent
     * and extras for it.
     */
    private void handlePushIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            String jsonString = intent.getExtras().getString("PushResBean");
            if (!TextUtils.isEmpty(jsonString)) {
                PushResBean pushResBean = JSON.parseObject(jsonString, PushResBean.class);
                Intent intent2 = PushManager.getInstance().buildIntent(activity, pushResBean);
                Bundle bundle = PushManager.getInstance().buildExtras(pushResBean);

                if (intent2 != null && bundle != null) {
                    // NEW_TASK together with CLEAR_TOP starts the target screen and clears any
                    // activities stacked above an existing instance of it.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtras(bundle);
                    activity.startActivity(intent2);
                }
            }
        }
    }

    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    /**
     * Builds the four pages in pager order (home 0, follow 1, message 2, mine 3) and keeps direct
     * references so the click and login handlers can call them without the adapter.
     */
    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        homeFragment = new HomeFragment();
        followFragment = new FollowFragment();
        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(followFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        //设置缓存策略
        viewPager.setOffscreenPageLimit(5);
        viewPager.setScanScroll(false);

        tabTextViews.add(tabRecommendTxt);
        tabTextViews.add(tabFollowTxt);
        tabTextViews.add(tabAddTxt);
        tabTextViews.add(tabMessageTxt);
        tabTextViews.add(tabMineTxt);

        tabImageViews.add(tabRecommendImg);
        tabImageViews.add(tabFollowImg);
        tabImageViews.add(tabAddImg);
        tabImageViews.add(tabMessageImg);
        tabImageViews.add(tabMineImg);
    }

    /**
     * Tapping the tab of the page already shown refreshes or reloads that page instead of
     * switching. Every tab except home does nothing, not even logging, unless isLoggedIn returns
     * true.
     */
    @OnClick({R.id.tab_recommend_layout, R.id.tab_follow_layout, R.id.tab_add_layout,
            R.id.tab_message_layout, R.id.tab_mine_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_recommend_layout:
                if (viewPager.getCurrentItem() == 0) {
                    homeFragment.refresh();
                } else {
                    // updateTabState takes a bottom-bar index and setCurrentItem takes a pager
                    // index. The two agree for home and follow only.
                    updateTabState(0);
                    viewPager.setCurrentItem(0, false);
                }
                EventTracker.onEvent(activity, "event_tab_home_click");
                break;
            case R.id.tab_follow_layout:
                if (isLoggedIn()) {
                    if (viewPager.getCurrentItem() == 1) {
                        followFragment.reload();
                    } else {
                        updateTabState(1);
                        viewPager.setCurrentItem(1, false);
                    }
                    EventTracker.onEvent(activity, "event_Tabbar_game_Click");
                }
                break;
            case R.id.tab_add_layout:
                if (isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isModify",false);
                    // isModify=false asks the release screen for a new post. Its result returns
                    // with releaseRequestCode.
                    ActivityNavigator.getInstance().startActivityForResult(this,ReleasePostActivity.class,bundle,releaseRequestCode);
                    EventTracker.onEvent(activity, "event_tab_release_imgtext_click");
                }
                break;
            case R.id.tab_message_layout:
                if (isLoggedIn()) {
                    if (viewPager.getCurrentItem() == 2) {
                        messageFragment.reloadMessages();
                    } else {
                        // The message page is pager index 2, but its bottom-bar views sit at index
                        // 3 because the add button takes index 2.
                        updateTabState(3);
                        viewPager.setCurrentItem(2, false);
                    }
                    EventTracker.onEvent(activity, "event_tab_message_click");
                }
                break;
            case R.id.tab_mine_layout:
                if (isLoggedIn()) {
                    if (viewPager.getCurrentItem() == 3) {
                        mineFragment.refresh();
                    } else {
                        // The mine page is pager index 3 and bottom-bar index 4.
                        updateTabState(4);
                        viewPager.setCurrentItem(3, false);
                    }

                    EventTracker.onEvent(activity, "event_tab_mine_click");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Exactly one of the five bottom-bar views gets the title colour and selected icon. The rest
     * get the unselected colour and icon. Colours are read through SkinCompatResources so they
     * follow the active skin. For example, position 3 highlights the message text and image and
     * resets the other four.
     */
    private void updateTabState(int position) {
        lineView.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabTextViews.size(); i++) {
            if (position == i) {
                tabTextViews.get(i).setTextColor(SkinCompatResources.getColor(activity, R.color.text_color_black_title));
                tabImageViews.get(i).setImageResource(selectedIcons[i]);
            } else {
                tabTextViews.get(i).setTextColor(SkinCompatResources.getColor(activity, R.color.home_tab_color_unselected));
                tabImageViews.get(i).setImageResource(unselectedIcons[i]);
            }
        }
    }


    /**
     * Does nothing, but the binding still attaches a click listener, which makes the root view
     * clickable.
     */
    @OnClick(R.id.root_view)
    public void onViewClicked() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // The current page is told about each lifecycle step only when the adapter exists and
        // reports a current page.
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
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onPageDestroy();
        }
    }

    //------------------------------------permission----------------------------------------

    /**
     * 需要读取存储权限，获得授权后打开图文发布页
     */
    @AfterPermissionGranted(permissionRequestCode)
    private void requsestPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms[0])) {
            //获取成功 执行下一步
            ActivityNavigator.getInstance().startActivity(this,ReleaseTextImgActivity.class);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "This app needs SD card Permissions.",
                    permissionRequestCode, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 和activity.requestPermission方法结合使用，获取结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the callbacks below and re-run the
        // method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The four permission callbacks are empty. Only the annotated method reacts to a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    public void showHint(String msg) {
        showToast(msg);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (viewPager != null) {
            // Resets to the home page, hides the badge and highlights the home tab before handling
            // any push in the new intent.
            viewPager.setCurrentItem(0);
            updateMessageBadge(0);
            updateTabState(0);
            viewPager.setCurrentItem(0, false);
        }
        handlePushIntent(intent);
    }

    /**
     * Each page that has been created is refreshed after login so it shows the logged-in user's
     * data.
     */
    @Override
    public void onLoginSuccess() {
        if (homeFragment != null) {
            homeFragment.refresh();
        }
        if (followFragment != null) {
            followFragment.onPageSelected();
        }
        if (messageFragment != null) {
            messageFragment.refreshMessages();
        }
        if (mineFragment != null) {
            mineFragment.reload();
        }
    }

    /**
     * 更新消息角标
     */
    public void updateMessageBadge(int totalMessage) {
        // Any count above zero is shown as a number. Zero or a negative count hides the badge
        // entirely.
        if (totalMessage > 0) {
            //显示 徽标
            scoreMsgCountTxt.setText("" + totalMessage);
            scoreMsgCountTxt.setVisibility(View.VISIBLE);
        } else {
            scoreMsgCountTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored completely while the current page is not ready.
        if (canExitApp()) {
            long currentTime = System.currentTimeMillis();
            // For example, a press at 10000 ms shows the toast and records 10000. A press at 11500
            // ms is 1500 ms later and exits. A press at 12500 ms would instead be 2500 ms later
            // and show the toast again.
            if (currentTime - lastBackPressTime > 2000) {
                showToast("再按一次退出应用");
                lastBackPressTime = currentTime;
            } else {
                super.onBackPressed();
                // super.onBackPressed finishes this activity, and exitApp then runs the
                // application's exit.
                MyApplication.getInstance().exitApp();

            }
        }
    }

    private boolean canExitApp() {
        return pagerAdapter != null ? pagerAdapter.getCurrentItem().isReady() : false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == editRequestCode || requestCode == releaseRequestCode) {
                if (mineFragment != null) {
                    // performClick goes through the mine tab's bound listener, so the login check,
                    // tab switch and highlighting all happen. If mine was already shown, the page
                    // is refreshed there and reloaded again on the next line.
                    tabMineLayout.performClick();//触发点击 -> onViewClicked
                    mineFragment.reload();
                }
            }
        }
    }
}
