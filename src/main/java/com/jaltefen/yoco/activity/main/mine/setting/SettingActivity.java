/*
 * Drives the settings screen: on creation it shows the current cache size and a new-version marker
 * read from user preferences, then sends each row click to a confirm dialog, a version check or
 * another screen. The cache size label is shared between loadCacheSize, which fills it at start,
 * and clearCache, which resets it once the user confirms the dialog. Logout clears stored user
 * data and then opens the home page.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.common.NetworkStateChecker;
import com.jaltefen.yoco.common.AppConfig;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.startpage.CheckVersionPresenter;
import com.jaltefen.yoco.activity.startpage.GuideFinishListener;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.util.CacheUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.common.widgets.dialog.DialogManager;
import com.common.widgets.dialog.DialogClickListener;

/**
 * Settings screen. All six rows send their clicks to onViewClicked, and the screen receives
 * version-check callbacks as the GuideFinishListener.
 */
public class SettingActivity extends BaseUIActivity implements GuideFinishListener {


    @BindView(R.id.new_version_view)
    View newVersionView;
    @BindView(R.id.user_protocol_layout)
    RelativeLayout userProtocolLayout;
    @BindView(R.id.clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.check_version_layout)
    RelativeLayout checkVersionLayout;
    @BindView(R.id.black_list_layout)
    RelativeLayout blackListLayout;
    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.logout_layout)
    RelativeLayout logoutLayout;
    @BindView(R.id.cache_arrow_img)
    ImageView cacheArrowImg;
    @BindView(R.id.used_cache_txt)
    TextView usedCacheTxt;
    @BindView(R.id.check_version_arrow_img)
    ImageView checkVersionArrowImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_setting);
        // Binding must come after addContentView, because the bound views exist only once the
        // layout is set.
        ButterKnife.bind(this);
        // Registers this screen with the application-wide instance, as the other screens here do.
        MyApplication.getInstance().addActivity(this);
        setTitleText("设置");

        // Fills usedCacheTxt once at start; after that, only clearCache changes it.
        loadCacheSize();


        // The marker depends only on the stored has_new_version flag, and a missing key counts as
        // false, which hides the marker; a version check started from this screen does not change
        // it here.
        boolean isHas = PreferencesHelper.getUserPreferences(activity).getBoolean("has_new_version", false);
        newVersionView.setVisibility(isHas ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler serves all six rows and the switch on the view id picks the action; an id not
     * listed matches no case and does nothing.
     */
    @OnClick({R.id.user_protocol_layout, R.id.clear_cache_layout, R.id.check_version_layout, R.id.black_list_layout, R.id.feedback_layout, R.id.logout_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_protocol_layout:
                //用户协议
                Bundle extras = new Bundle();
                // Appending an empty string turns the map value into text, so a missing useragree
                // entry becomes the string "null" and no exception is thrown.
                extras.putString("URL", AppConfig.getUrlMap().get("useragree") + "");
                ActivityNavigator.getInstance().startActivity(SettingActivity.this, WebViewActivity.class, extras);
                break;
            case R.id.clear_cache_layout:
                //清空缓存
                DialogManager.getInstance().reset(this).setButtons("确定", "取消").setCancelable(true).setMessage("确定要清空缓存吗").setListener(new DialogClickListener() {
                    @Override
                    public void onPositiveClick(String result) {
                        clearCache();
                    }

                    @Override
                    public void onNegativeClick(String result) {

                    }
                }).show();

                break;
            case R.id.check_version_layout:
                //检查更新
                new CheckVersionPresenter(activity, this, false).checkVersion();
                break;
            case R.id.black_list_layout:
                //黑名单设置
                ActivityNavigator.getInstance().startActivity(activity, BlackListActivity.class);
                break;
            case R.id.feedback_layout:
                //反馈与帮助
                ActivityNavigator.getInstance().startActivity(activity, FeedBackActivity.class);
                break;
            case R.id.logout_layout:
                // User data is cleared before navigating, so it is already gone when the home page
                // is started.
                NetworkStateChecker.clearUserData(activity);
                ActivityNavigator.getInstance().startActivity(activity, HomePageActivity.class);
                break;
        }
    }


    /**
     * Any exception while measuring the cache is printed and swallowed, and the label keeps
     * whatever text the layout gave it.
     */
    private void loadCacheSize() {
        try {
            String totalCacheSize = CacheUtils.getCacheSize(this);
            usedCacheTxt.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is set to 0MB directly and not measured again, so the shown value assumes the
     * clear emptied everything.
     */
    private void clearCache() {
        CacheUtils.clearCache(this);
        usedCacheTxt.setText("0MB");
        showToast("清空缓存成功");
    }

    /**
     * Required by GuideFinishListener; nothing happens when the version check reports back.
     */
    @Override
    public void onGuideFinish() {

    }
}
