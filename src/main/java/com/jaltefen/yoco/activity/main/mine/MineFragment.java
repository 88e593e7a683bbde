/*
 * Shows the user's own profile tab: the avatar, the name and the like, follow and fan counts read
 * from the user preferences, a five-item shortcut grid, a night-skin switch, and rows that open
 * other screens. bindUserInfo only paints the views from those preferences. fetchUserInfo posts a
 * getUserInfo request, writes the reply into the same preferences and then calls bindUserInfo, so
 * the preferences are the state the two share. A fetch starts the first time the page becomes
 * visible, on reload or refresh, and on each ExitEvent from the event bus, which the fragment is
 * registered with from onAttach to onDetach.
 */
package com.jaltefen.yoco.activity.main.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.PrimaryItemListener;
import com.jaltefen.yoco.activity.main.mine.setting.AboutActivity;
import com.jaltefen.yoco.activity.main.mine.setting.FeedBackActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.jaltefen.yoco.event.ExitEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.base.BaseFragment;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.getuserinfo.GetUserInfoResBean;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.jaltefen.yoco.viewmodule.HeaderView;
import com.common.log.DensityUtils;
import com.common.log.LogUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements PrimaryItemListener {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.username_layout)
    LinearLayout usernameLayout;
    @BindView(R.id.arrow_img)
    ImageView arrowImg;
    @BindView(R.id.user_info_layout)
    RelativeLayout userInfoLayout;
    @BindView(R.id.zan_txt)
    TextView zanTxt;
    @BindView(R.id.zan_layout)
    LinearLayout zanLayout;
    @BindView(R.id.follow_txt)
    TextView followTxt;
    @BindView(R.id.follow_layout)
    LinearLayout followLayout;
    @BindView(R.id.fans_txt)
    TextView fansTxt;
    @BindView(R.id.fans_layout)
    LinearLayout fansLayout;
    @BindView(R.id.function_recycler_view)
    RecyclerView functionRecyclerView;
    @BindView(R.id.skin_switch)
    Switch skinSwitch;
    @BindView(R.id.night_nodle_layout)
    RelativeLayout nightNodleLayout;
    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.setting_layout)
    RelativeLayout settingLayout;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    Unbinder unbinder;

    /**
     * The first setUserVisibleHint(true) sets this to false so that the visibility fetch runs
     * once. reload sets it back to true, so the next time the page becomes visible it fetches
     * again.
     */
    private boolean needsLoad = true;
    private boolean pendingReload = false;  // 为 true 时在 onResume 中重新获取用户信息

    // Item 装载数据
    private Integer[] functionIcons = {R.mipmap.mine_post, R.mipmap.mine_comment, R.mipmap.mine_question, R.mipmap.mine_collection, R.mipmap.mine_browse};
    /**
     * Parallel to functionIcons: item i shows functionIcons[i] with functionTitles[i], and the
     * click switch maps position i to a screen, so both arrays must keep the same length and
     * order.
     */
    private String[] functionTitles = {"帖子", "评论", "提问", "收藏", "历史"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mine, null);
        // Binds the @BindView fields and the @OnClick handler against this view. The returned
        // Unbinder can later clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the content below the status bar, with top margin = status bar height + 14dp. For
        // example, a 72px status bar at density 3 gives 72 + 42 = 114px. The cast assumes
        // rootView's parent is a LinearLayout.
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        int toListTitleBarHeight = DensityUtils.dp2px(getContext(), 14.0F);
        rootLayoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()) + toListTitleBarHeight, 0, 0);
        rootView.setLayoutParams(rootLayoutParams);


        // Paints the cached preference values straight away, so the page is filled before any
        // fetch replies.
        bindUserInfo();

        // Five columns for the five items puts the whole shortcut set on one row.
        functionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        functionRecyclerView.setAdapter(new CommonAdapter<Integer>(getContext(), R.layout.item_mine_function_icon, Arrays.asList(functionIcons)) {
            @Override
            protected void convert(ViewHolder holder, Integer t, int position) {
                holder.setImageResource(R.id.icon_img, t);
                holder.setText(R.id.title_txt, functionTitles[position]);
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions 0, 1 and 2 open the user's own page with SELF true, and
                        // SELECTION carries the position (0 posts, 1 comments, 2 questions).
                        // Position 3 opens the collection screen and 4 opens browse history. Any
                        // other position does nothing.
                        switch (position) {
                            case 0:
                                EventTracker.onEvent(getContext(), "event_Owner_All_Click");
                                // 帖子
                                Bundle bundle = new Bundle();
                                // getString falls back to "" when no uid is stored, so UID is then
                                // an empty string.
                                bundle.putString("UID", "" + PreferencesHelper.getUserPreferences(getContext()).getString("uid", ""));
                                bundle.putInt("SELECTION", 0);
                                bundle.putBoolean("SELF", true);
                                ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
                                break;
                            case 1:
                                // 评论
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("UID", "" + PreferencesHelper.getUserPreferences(getContext()).getString("uid", ""));
                                bundle1.putInt("SELECTION", 1);
                                bundle1.putBoolean("SELF", true);
                                ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle1);
                                break;
                            case 2:
                                // 提问
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("UID", "" + PreferencesHelper.getUserPreferences(getContext()).getString("uid", ""));
                                bundle2.putInt("SELECTION", 2);
                                bundle2.putBoolean("SELF", true);
                                ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle2);
                                break;
                            case 3:
                                // 收藏
                                ActivityNavigator.getInstance().startActivity(getContext(), CollectionActivity.class);
                                break;
                            case 4:
                                ActivityNavigator.getInstance().startActivity(getContext(), BrowseHistoryActivity.class);
                                EventTracker.onEvent(getContext(), "event_mine_history_click");
                                break;
                        }
                    }
                });
            }
        });

        // Only logs the load stages and the error text; nothing here resets the switch when
        // loading fails.
        skin.support.SkinCompatManager.SkinLoaderListener callback = new skin.support.SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
                LogUtils.error("onStart");
            }

            @Override
            public void onSuccess() {
                LogUtils.error("onSuccess");
            }

            @Override
            public void onFailed(String error) {
                LogUtils.error("onFailed:" + error);
            }
        };

        skinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Turning the switch on loads the night skin; turning it off restores the
                    // default skin via restoreDefaultTheme().
                    skin.support.SkinCompatManager.getInstance().loadSkin("night.skin", callback, 0);
                } else {
                    skin.support.SkinCompatManager.getInstance().restoreDefaultTheme();
                }
            }
        });

    }


    /**
     * zan_layout is listed here but has no case in the switch below, so a click on it does
     * nothing.
     */
    @OnClick({R.id.follow_layout, R.id.user_info_layout, R.id.zan_layout, R.id.fans_layout, R.id.night_nodle_layout, R.id.feedback_layout, R.id.setting_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follow_layout:
                EventTracker.onEvent(getContext(), "event_mine_follow_click");
                ActivityNavigator.getInstance().startActivity(getActivity(), MyFollowActivity.class);
                break;
            case R.id.user_info_layout:

                Bundle bundle = new Bundle();
                bundle.putString("UID", "" + PreferencesHelper.getUserPreferences(getContext()).getString("uid", ""));
                bundle.putBoolean("SELF", true);
                ActivityNavigator.getInstance().startActivity(getContext(), UserPageActivity.class, bundle);
                break;
            case R.id.fans_layout:
                EventTracker.onEvent(getContext(), "event_mine_fans_click");
                ActivityNavigator.getInstance().startActivity(getActivity(), MyFansActivity.class);
                break;
            case R.id.night_nodle_layout:
                // Flipping the switch fires its OnCheckedChangeListener, so tapping the row loads
                // or restores the skin just as tapping the switch does.
                skinSwitch.setChecked(skinSwitch.isChecked() ? false : true);
                break;
            case R.id.feedback_layout:
                ActivityNavigator.getInstance().startActivity(getContext(), FeedBackActivity.class);
                break;
            case R.id.setting_layout:
                EventTracker.onEvent(getContext(), "controller_view_set");
                ActivityNavigator.getInstance().startActivity(getContext(), AboutActivity.class);
                break;
        }
    }

    // 初始化用户信息
    private void bindUserInfo() {
        // Reads only from preferences, so it shows whatever the last fetch stored. Missing keys
        // show as an empty name or a count of 0.
        String headImage = PreferencesHelper.getUserPreferences(getContext()).getString("headimage", "");
        int isUper = PreferencesHelper.getUserPreferences(getContext()).getInt("user_uper", 0);
        int sex = PreferencesHelper.getUserPreferences(getContext()).getInt("sex", 0);
        headerView.setHeaderUrl(headImage + "", sex, isUper, 3);

        String userName = PreferencesHelper.getUserPreferences(getContext()).getString("user_name", "");
        userNameTxt.setText(userName + "");

        int zanCount = PreferencesHelper.getUserPreferences(getContext()).getInt("user_zancount", 0);
        zanTxt.setText(zanCount + "");

        int fansCount = PreferencesHelper.getUserPreferences(getContext()).getInt("user_fans_count", 0);
        fansTxt.setText(fansCount + "");

        int followCount = PreferencesHelper.getUserPreferences(getContext()).getInt("user_follow_count", 0);
        followTxt.setText(followCount + "");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The check runs before super. The first visible call fetches and clears needsLoad, and
        // later calls pass straight through until reload sets the flag again.
        if (isVisibleToUser && needsLoad) {
            needsLoad = false;
            fetchUserInfo();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /***
     * 获取用户信息
     */
    private void fetchUserInfo() {
        JSONObject params = new JSONObject();
        // The callbacks use getContext() and getActivity() and call bindUserInfo on the views. If
        // the fragment is detached when a response arrives, these are null, so each callback
        // returns first.
        RequestManager.getInstance().post(getActivity(), "getUserInfo", "getUserInfo", params, new
                RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean res) {
                        if (getActivity() == null) {
                            return;
                        }
                        // On success, res.getData() is assumed non-null; its business data is a
                        // JSON string parsed into GetUserInfoResBean.
                        String businessData = res.getData().getBusinessdata();
                        GetUserInfoResBean resBean = JSON.parseObject(businessData, GetUserInfoResBean.class);

                        // A null parse result skips both the preference write and the repaint.
                        if (resBean != null) {
                            // Prefixing "" turns any value, even null, into text, so a null field
                            // is stored as "null". The string keys without the prefix store the
                            // getter result as it is. commit writes synchronously before
                            // bindUserInfo reads the keys back.
                            PreferencesHelper.getUserPreferences(getContext()).edit()
                                    .putString("uid", "" + resBean.getUid())
                                    .putString("user_name", "" + resBean.getUname())
                                    .putString("user_sign", "" + resBean.getSign())
                                    .putInt("sex", resBean.getSex())
                                    .putString("birthdate", "" + resBean.getBirthdate())
                                    .putString("headimage", "" + resBean.getHeadimagesrc())
                                    .putString("user_place", "" + resBean.getPlace())
                                    .putString("user_hobby", "" + resBean.getHobby())
                                    .putString("phone", "" + resBean.getPhone())
                                    .putString("HEAD_IMAGE_KEY", "" + resBean.getHeadimage())
                                    .putInt("user_follow_count", resBean.getFollowcount())
                                    .putInt("user_fans_count", resBean.getFanscount())
                                    .putInt("user_uper", resBean.getIsuper())
                                    .putInt("user_album_count", resBean.getAlbumcount())
                                    .putString("user_tags", resBean.getUtags())
                                    .putString("user_cover", resBean.getUcover())
                                    .putString("user_cover_src", resBean.getUcoversrc())
                                    .putString("user_tag_folder_id", resBean.getTagfolderid())
                                    .putInt("user_speakstatus", resBean.getSpeakstatus())
                                    .putString("user_speakrest", resBean.getSpeakrest())
                                    .putInt("user_zancount", resBean.getZancount())
                                    .commit();

                            bindUserInfo();
                        }
                    }

                    @Override
                    public void onRequestError(int errorCode, String errorMsg) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((HomePageActivity) getActivity()).showHint("" + errorMsg);
                        bindUserInfo();
                    }

                    @Override
                    public void onRequestFailed() {
                        if (getActivity() == null) {
                            return;
                        }
                        // A failed request shows no message and only repaints from the cached
                        // values.
                        bindUserInfo();
                    }
                });
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onPageDestroy() {

    }

    /**
     * Fetches at once and also re-arms needsLoad, so the next setUserVisibleHint(true) fetches
     * again. A reload followed by the page becoming visible therefore sends two requests.
     */
    public void reload() {
        fetchUserInfo();
        needsLoad = true;
    }


    @Override
    public void onDeselected() {
        // Pairs with onSelected. Both pass the simple class name, "MineFragment", so the page
        // start and end recorded by MobclickAgent match.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onSelected() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingReload) {
            fetchUserInfo();
            pendingReload = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pairs with the unregister in onDetach, so ExitEvent is delivered for the whole time the
        // fragment is attached.
        EventHelper.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserinfo(ExitEvent event) {
        LogUtils.error(" Mine  onUpdateUserinfo");
        fetchUserInfo();
    }

    /**
     * Same as reload: a fetch now, plus a re-armed fetch for the next time the page becomes
     * visible.
     */
    public void refresh() {
        reload();
    }
}
