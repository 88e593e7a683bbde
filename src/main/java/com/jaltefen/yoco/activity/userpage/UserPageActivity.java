/*
 * Shows one user's profile page: a collapsing header with cover image, avatar and counts, and
 * three tabbed lists of that user's posts, comments and questions. onCreate binds the views and
 * sizes the header. initHeader then reads the UID and SELF extras, and only after that are the
 * tabs built, because each tab receives that uid. Profile data arrives asynchronously from
 * loadUserInfo, which runs on every resume, after login, on ExitEvent and after a successful cover
 * change; it fills the shared userInfo field through bindUserInfo. Clicks branch on SELF: the
 * user's own page offers cover change and profile editing, while another user's page offers follow
 * toggling and the more popup with report and blacklist.
 */
package com.jaltefen.yoco.activity.userpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.jaltefen.yoco.activity.FollowPresenter;
import com.jaltefen.yoco.activity.main.MyPagerAdapter;
import com.jaltefen.yoco.activity.main.mine.fragment.CommentFragment;
import com.jaltefen.yoco.activity.main.mine.fragment.PostFragment;
import com.jaltefen.yoco.activity.main.mine.fragment.QuestionFragment;
import com.jaltefen.yoco.activity.main.mine.update.UpdateUserInfoActivity;
import com.jaltefen.yoco.activity.main.mine.usercover.ChangeUserCoverActivity;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getuserallinfo.GetUserAllInfoResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.othermodules.glide.ImageLoader2;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.util.ZodiacUtils;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.jaltefen.yoco.widgets.CornerImageView;
import com.jaltefen.yoco.widgets.NumTextView;
import com.common.utils.ActivityHelper;
import com.common.log.DateUtils;
import com.common.log.DensityUtils;
import com.common.log.LogUtils;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.tablayout.SlidingTabLayout;
import com.common.widgets.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPageActivity extends BaseUIActivity {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.more_img)
    ImageView moreImg;
    @BindView(R.id.title_user_name_txt)
    TextView titleUserNameTxt;
    @BindView(R.id.def_title_layout)
    RelativeLayout defTitleLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.left_white_img)
    ImageView leftWhiteImg;
    @BindView(R.id.more_white_img)
    ImageView moreWhiteImg;
    @BindView(R.id.uc_zoomiv_shadow)
    ImageView ucZoomivShadow;
    @BindView(R.id.uc_zoomiv)
    ImageView ucZoomiv;
    @BindView(R.id.header_img)
    CornerImageView headerImg;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.user_head_container)
    RelativeLayout userHeadContainer;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.uper_img)
    ImageView uperImg;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.sex_txt)
    TextView sexTxt;
    @BindView(R.id.city_txt)
    TextView cityTxt;
    @BindView(R.id.constellations_txt)
    TextView constellationsTxt;
    @BindView(R.id.sign_txt)
    TextView signTxt;
    @BindView(R.id.zan_words_txt)
    TextView zanWordsTxt;
    @BindView(R.id.zan_txt)
    TextView zanTxt;
    @BindView(R.id.fans_words_txt)
    TextView fansWordsTxt;
    @BindView(R.id.fans_txt)
    TextView fansTxt;
    @BindView(R.id.follow_words_txt)
    TextView followWordsTxt;
    @BindView(R.id.follow_txt)
    TextView followTxt;
    @BindView(R.id.user_info_layout)
    RelativeLayout userInfoLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.follow_state_btn)
    NumTextView followStateBtn;
    /**
     * Recreated on each tap of a more icon.
     */
    private MorePopupWindow morePopup;
    /**
     * 每页加载数目
     */
    private final int pageLimit = 8;
    private String uid;
    private boolean self;
    /**
     * Null until the first getUserAllInfo response arrives; until then the follow button ignores
     * taps.
     */
    private GetUserAllInfoResBean.UserinfoBean userInfo;
    private FollowPresenter followPresenter;
    /**
     * Follow state copied from userInfo when another user's page is bound.
     */
    private int followState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);
        // Views must be bound before the layout changes below, since all of them read bound
        // fields.
        ButterKnife.bind(this);
        this.activity = this;
        MyApplication.getInstance().addActivity(this);
        // Paired with unregister in onDestroy; without it onUpdateUserinfo never receives
        // ExitEvent.
        EventHelper.register(this);

        followPresenter = new FollowPresenter(activity);
        setStatusBarDark(true);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The collapsed title bar and the toolbar are both pushed down by the status bar height,
        // so their content is not drawn under the status bar.
        defTitleLayout.setPadding(0, statusBarHeight, 0, 0);
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        toolbar.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams headerLp = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // A negative top margin pulls the avatar up 34dp so it overlaps the bottom of the cover
        // image; the info block below is pulled up 14dp in the same way.
        headerLp.topMargin = -DensityUtils.dp2px(this.activity, 34f);
        headerLayout.setLayoutParams(headerLp);


        RelativeLayout.LayoutParams userInfoLp = (RelativeLayout.LayoutParams) userInfoLayout.getLayoutParams();
        userInfoLp.topMargin = -DensityUtils.dp2px(this.activity, 14f);
        userInfoLayout.setLayoutParams(userInfoLp);

        int windowWidth = ScreenUtils.getScreenWidth(this);

        RelativeLayout.LayoutParams ucZlp = (RelativeLayout.LayoutParams) ucZoomiv.getLayoutParams();
        // Cover height is 9/16 of the screen width; for example, 1080 px wide gives 607.5, which
        // is cast to 607.
        ucZlp.height = (int) (windowWidth * 0.5625f);
        ucZlp.width = windowWidth;
        ucZoomiv.setLayoutParams(ucZlp);

        // initHeader must run before setupTabs, because it sets uid, which every tab fragment
        // receives as its argument.
        initHeader();
        setupAppBarListener();

        setupTabs();

        EventTracker.onEvent(activity, "event_home_user_click");
    }

    @Override
    protected void initStatusBar() {
        ActivityHelper.setupStatusBar(this);
    }

    private void initHeader() {
        // getExtras is used directly, so the launching intent must carry extras. A missing UID
        // becomes an empty string, and a missing SELF means the page belongs to another user.
        uid = getIntent().getExtras().getString("UID", "");
        self = getIntent().getExtras().getBoolean("SELF", false);

        // On the own page the more icons are hidden and the button becomes an edit-profile button;
        // bindUserInfo leaves it that way because it changes the follow button only when self is
        // false.
        if (self) {
            moreImg.setVisibility(View.GONE);
            moreWhiteImg.setVisibility(View.GONE);
            followStateBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_red_radius_12));
            followStateBtn.setText("编辑资料");
            followStateBtn.setTextColor(ContextCompat.getColor(activity, R.color.title_bar_txt_color));
        } else {
            // Another user's page starts with the not-followed look until bindUserInfo applies the
            // real state.
            followStateBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12));
            followStateBtn.setText("关注");
            followStateBtn.setTextColor(ContextCompat.getColor(activity, R.color.text_white));

        }

    }


    /**
     * Fragment order matches tabTitles, and onDestroy relies on index 0 being the PostFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"帖子", "评论", "提问"};
    private MyPagerAdapter pagerAdapter;

    private void setupTabs() {

        PostFragment postFragment = new PostFragment();
        Bundle postBundle = new Bundle();
        postBundle.putString("uid", "" + uid);
        postFragment.setArguments(postBundle);
        fragments.add(postFragment);


        CommentFragment commentFragment = new CommentFragment();
        Bundle commentBundle = new Bundle();
        commentBundle.putString("uid", "" + uid);
        commentFragment.setArguments(commentBundle);
        fragments.add(commentFragment);

        QuestionFragment questionFragment = new QuestionFragment();
        Bundle questionBundle = new Bundle();
        questionBundle.putString("uid", "" + uid);
        questionFragment.setArguments(questionBundle);
        fragments.add(questionFragment);


        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // The first tab's title is made bold directly through its paint, by reaching into the
        // first child of the tab strip.
        TextView tvTabTitle = (TextView) tabLayout.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (tvTabTitle != null) {
            TextPaint tp = tvTabTitle.getPaint();
            tp.setFakeBoldText(true);
        }
        tabLayout.setTextBold(1);
        // A limit of 2 with three pages keeps every tab alive, whichever one is showing.
        viewPager.setOffscreenPageLimit(2);
        // SELECTION picks the starting tab; the default of -1 keeps the first tab.
        int index = getIntent().getExtras().getInt("SELECTION", -1);
        if (index >= 0) {
            viewPager.setCurrentItem(index);
        }

    }

    private void setupAppBarListener() {
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            //offset为当前Toolbar的布局改变的距离
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // alpha is the collapsed fraction: offset runs from 0 when fully expanded to minus
                // the total scroll range when fully collapsed.
                float alpha = Float.valueOf(Math.abs(offset)) / Float.valueOf(appBarLayout.getTotalScrollRange());

                // The title bar fades in only over the last fifth of the collapse. With a 500 px
                // range, offset -450 gives 0.9 and an alpha of 0.9, while -250 gives 0.5, so the
                // bar is visible but fully transparent. At exactly 1 only visibility is set, and
                // the bar keeps the last alpha it was given.
                if (alpha == 0) {
                    defTitleLayout.setVisibility(View.GONE);
                } else if (alpha == 1f) {
                    defTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    defTitleLayout.setVisibility(View.VISIBLE);
                    if (alpha > 0.8) {

                        defTitleLayout.setAlpha(alpha);
                    } else {
                        defTitleLayout.setAlpha(0f);
                    }

                }


            }
        });
    }


    /**
     * Back icons close the page. More and follow taps require login, and the cover tap acts only
     * on the own page.
     */
    @OnClick({2131690005, 2131690002, 2131690009, 2131690015, 2131689901, 2131690016, 2131689841, 2131690003,
            2131690006})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_img:
            case R.id.left_white_img:
                this.finish();
                break;

            case R.id.more_img:
            case R.id.more_white_img:
                // The own page gets no more popup, which matches the icons hidden in initHeader.
                if (!isLoggedIn() || self) {
                    return;
                }
                // rootView is the anchor, so the sheet appears at the bottom of the whole page.
                morePopup = new MorePopupWindow(activity, rootView, new MorePopupWindow.BlackListCallback() {
                    @Override
                    public void onConfirm(String uid) {

                        // Blacklisting first asks for confirmation in a dialog; by this point the
                        // popup has already dismissed itself.
                        DialogManager.getInstance().reset(activity)
                                .setButtons("取消", "确认")
                                .setCancelable(true)
                                .setTitle("确认加入黑名单？")
                                .setMessage("拉黑后，不再推送TA的视频给你，TA将不能给你发私信，你不能观看TA的作品，也不能给TA评论或点赞")
                                .setListener(new DialogClickListener() {
                                    @Override
                                    public void onPositiveClick(String params) {

                                    }

                                    @Override
                                    public void onNegativeClick(String params) {
                                        addToBlackList(uid);
                                    }
                                })
                                .show();
                    }
                });
                // The uid must be set before show, which builds nothing for an empty uid; here it
                // comes from the UID extra.
                morePopup.setUid(uid);
                morePopup.show();

                break;


            case R.id.user_head_container:
                if (self) {
                    Intent intent = new Intent(activity, ChangeUserCoverActivity.class);
                    // onActivityResult matches request code 0 and reloads the profile after a
                    // cover change.
                    startActivityForResult(intent, 0);
                }
                break;

            case R.id.follow_state_btn:
                if (!isLoggedIn()) {
                    return;
                }

                if (self) {
                    EventTracker.onEvent(activity, "event_mine_updatesuerinfo_click");
                    startActivity(new Intent(activity, UpdateUserInfoActivity.class));
                } else if (userInfo != null) {
                    toggleFollow(userInfo, followStateBtn);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the cover screen triggers a reload; every result still
        // reaches the superclass.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadUserInfo();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 数据绑定
     */
    private void bindUserInfo() {
        // With an empty cover source nothing is loaded, and the cover view keeps its current
        // image.
        if (!TextUtils.isEmpty(userInfo.getUcoversrc())) {
            ImageLoader2.getInstance().loadImage(activity, ucZoomiv, userInfo.getUcoversrc(), R.mipmap.home_user_bg, R.mipmap.home_user_bg);
        }
        ImageLoader2.getInstance().loadImage(activity, headerImg, userInfo.getHeadimage(), R.mipmap.icon_bitmap, R.mipmap.icon_bitmap);
        headerView.setHeaderUrl(userInfo.getHeadimage() + "", userInfo.getSex(), userInfo.getIsuper(), 2);
        userNameTxt.setText(userInfo.getUname() + "");
        titleUserNameTxt.setText(userInfo.getUname() + "");

        // isuper values 1 and 2 choose different badges; any other value hides the badge.
        if (userInfo.getIsuper() == 1) {
            uperImg.setVisibility(View.VISIBLE);
            uperImg.setImageResource(R.mipmap.icon_gang_54);
        } else if (userInfo.getIsuper() == 2) {
            uperImg.setVisibility(View.VISIBLE);
            uperImg.setImageResource(R.mipmap.icon_guan_54);
        } else {
            uperImg.setVisibility(View.GONE);
        }


        // Sex values 1 and 2 get a label; any other value, such as 0, hides it.
        if (1 == userInfo.getSex()) {
            sexTxt.setText("男");
            sexTxt.setVisibility(View.VISIBLE);
        } else if (2 == userInfo.getSex()) {
            sexTxt.setText("女");
            sexTxt.setVisibility(View.VISIBLE);
        } else {
            sexTxt.setVisibility(View.GONE);
        }

        String place = userInfo.getPlace();
        if (TextUtils.isEmpty(place)) {
            cityTxt.setVisibility(View.GONE);
        } else {
            // Only the part after the first slash is shown: "A/B" becomes "B", and "A/B/C" becomes
            // "B/C".
            if (place.contains("/")) {
                LogUtils.debug(place);
                place = place.substring(place.indexOf("/") + 1);
            }
            cityTxt.setText(place);
            cityTxt.setVisibility(View.VISIBLE);
        }

        String constellations = getConstellation(userInfo);
        if (TextUtils.isEmpty(constellations)) {
            constellationsTxt.setVisibility(View.GONE);
        } else {

            constellationsTxt.setText(constellations);
            constellationsTxt.setVisibility(View.VISIBLE);
        }


        zanTxt.setText(userInfo.getZancount() + "");
        fansTxt.setText(userInfo.getFanscount() + "");
        followTxt.setText(userInfo.getFollowcount() + "");

        // Only another user's page shows follow state; on the own page the button keeps its
        // edit-profile look.
        if (!self) {
            followState = userInfo.getIsfollow();
            updateFollowButton(followStateBtn, followState);
        }

        // An empty signature is replaced by a default line before display.
        String sign = userInfo.getSign();
        if (TextUtils.isEmpty(sign)) {
            sign = "有签名的人运气都不会差～";
        }

        signTxt.setText(sign + "");
    }

    /**
     * Returns an empty string when birthdate is null, which bindUserInfo treats as no
     * constellation. Otherwise it reads the month and day from the birthdate and looks them up in
     * ZodiacUtils.
     */
    public String getConstellation(GetUserAllInfoResBean.UserinfoBean userinfoBean) {
        if (userinfoBean.getBirthdate() == null) {
            return "";
        }
        String constellations = ZodiacUtils.getConstellation(DateUtils.getMonth(userinfoBean.getBirthdate()),
                DateUtils.getDayOfMonth(userinfoBean.getBirthdate()));
        return constellations;
    }


    /**
     * 0 shows not followed, 1 followed and 2 mutual; any other value leaves the button as it was.
     */
    private void updateFollowButton(NumTextView numTextView, int isFollow) {
        switch (isFollow) {
            case 0:
                numTextView.setText("关注");
                numTextView.setTextColor(ContextCompat.getColor(activity, R.color.text_white));
                numTextView.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bg_radius_12));
                break;

            case 1:
                numTextView.setText("已关注");
                numTextView.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_placeholder));
                numTextView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_black));
                break;

            case 2:
                numTextView.setText("相互关注");
                numTextView.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_placeholder));
                numTextView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_stroke_black));
                break;
        }
    }


    /**
     * Sends the opposite follow state: from 0 it asks to follow (1), and from 1, 2 or any other
     * value it asks to unfollow (0).
     */
    private void toggleFollow(GetUserAllInfoResBean.UserinfoBean userInfo, NumTextView view) {
        int state = userInfo.getIsfollow();
        final int userId = userInfo.getUid();
        int followState = 1;
        if (state == 0) {
            followState = 1;
        } else if (state == 2) {
            followState = 0;
        } else if (state == 1) {
            followState = 0;
        } else {
            followState = 0;
        }
        // A final copy is needed so the anonymous callback can read it.
        final int finalFollowState = followState;

        followPresenter.follow(userId + "", followState, new FollowPresenter.FollowCallback() {
            @Override
            public void onSuccess(ResponseBean params) {
                // On success the stored state and the button are updated locally without a reload,
                // so unfollowing a mutual follower shows state 0 until the next load.
                if (finalFollowState == 1) {
                    userInfo.setIsfollow(1);
                    updateFollowButton(view, 1);
                } else if (finalFollowState == 0) {
                    userInfo.setIsfollow(0);
                    updateFollowButton(view, 0);
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // On error or failure the state and button stay unchanged and only a toast is
                // shown.
                showToast(errMsg + "");
            }

            @Override
            public void onFailure() {
                showToast("关注失败");
            }
        });
    }

    private void loadUserInfo() {
        JSONObject js = new JSONObject();
        try {
            // The uid is sent as a string, and limit carries pageLimit.
            js.put("uid", uid + "");
            js.put("limit", pageLimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "getUserAllInfo", "getUserAllInfo", js, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                // fastjson parses businessdata into the response bean. If the bean or its userinfo
                // is missing, a toast is shown and the previous userInfo is kept.
                GetUserAllInfoResBean bean = JSON.parseObject(responseBean.getData().getBusinessdata(),
                        GetUserAllInfoResBean.class);
                if (bean != null && bean.getUserinfo() != null) {
                    // Replacing userInfo discards any follow state that toggleFollow changed
                    // locally, in favour of the server's value.
                    userInfo = bean.getUserinfo();
                    bindUserInfo();
                } else {
                    showToast("获取用户信息异常");
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage) {
                showToast(errorMessage + "");
            }

            @Override
            public void onRequestFailed() {
                showToast("获取用户信息失败");
            }
        });
    }

    /**
     * 加入黑名单
     */
    private void addToBlackList(String uid) {
        // Only the target uid is sent; the outcome is reported by toast alone, and the page is not
        // reloaded.
        JSONObject js = new JSONObject();
        try {
            js.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().post(activity, "addBlackList", "addBlackList", js, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean responseBean) {
                ToastManager.getInstance().show(activity, "加入黑名单成功");
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage) {
                ToastManager.getInstance().show(activity, errorMessage);
            }

            @Override
            public void onRequestFailed() {
                ToastManager.getInstance().show(activity, "加入黑名单失败");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps counts and follow state current after returning from
        // other screens, such as profile editing.
        loadUserInfo();

        // Only the visible page is notified: through onRelease on resume and through onLoad on
        // pause.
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
    public void onBackPressed() {
        // the current page decides, as in GameStarDetailActivity: a full-screen video is left first
        if (pagerAdapter == null || pagerAdapter.getCurrentItem() == null || pagerAdapter.getCurrentItem().isReady()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventHelper.unregister(this);
        // The current page is notified first; the first page is then notified too unless it is the
        // current one, so it is never notified twice.
        if (pagerAdapter != null && pagerAdapter.getCurrentItem() != null) {
            pagerAdapter.getCurrentItem().onPageDestroy();
        }
        // The cast holds because setupTabs adds the PostFragment first.
        if (!fragments.isEmpty() && (pagerAdapter == null || pagerAdapter.getCurrentItem() != fragments.get(0))) {
            ((PostFragment) fragments.get(0)).onPageDestroy();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Uses the same reload as onResume, this time triggered by a successful login.
        loadUserInfo();
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserinfo(ExitEvent event) {
        LogUtils.error(" UserPageActivity  onUpdateUserinfo");
        // The subscription runs on the main thread, so the callback that binds the views after
        // this reload does not need to switch threads.
        loadUserInfo();
    }
}
