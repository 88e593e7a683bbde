/*
 * Settings screen that routes taps on its account, cache, version, agreement and logout rows to
 * other screens, confirmation dialogs or presenters. onCreate inflates the layout, binds views and
 * registers the activity with the application. It then fills the cache-size label and the
 * new-version badge from stored data. Every tap arrives in onViewClicked, which switches on the
 * view id. The cache and logout rows only open a dialog, so nothing is cleared until the dialog
 * callback fires. showCacheSize and clearCache share the usedCacheTxt label: the first writes the
 * measured size, the second a fixed zero.
 */
package com.jaltefen.yoco.activity.main.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.common.AppConfig;
import com.jaltefen.yoco.common.NetworkStateChecker;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.LogoutPresenter;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.mine.bindaccount.BindAccountActivity;
import com.jaltefen.yoco.activity.startpage.CheckVersionPresenter;
import com.jaltefen.yoco.activity.startpage.GuideFinishListener;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.CacheUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.dialog.DialogClickListener;
import com.common.widgets.dialog.DialogManager;

/**
 * 关于
 */

public class AboutActivity extends BaseUIActivity implements GuideFinishListener {
    @BindView(R.id.version_txt)
    TextView versionTxt;

    @BindView(R.id.black_list_layout)
    RelativeLayout blackListLayout;
    @BindView(R.id.used_cache_txt)
    TextView usedCacheTxt;
    @BindView(R.id.user_protocol_layout)
    RelativeLayout userProtocolLayout;
    @BindView(R.id.about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.logout_txt)
    TextView logoutTxt;
    /**
     * Assigned only when logout is confirmed in the dialog callback, where a new presenter is made
     * for each confirmation.
     */
    private LogoutPresenter logoutPresenter;
    @BindView(R.id.bind_account_layout)
    RelativeLayout bindAccountLayout;
    @BindView(R.id.clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.check_version_layout)
    RelativeLayout checkVersionLayout;

    @BindView(R.id.bar_code_layout)
    RelativeLayout barCodeLayout;

    /**
     * Badge beside the version row, shown only when a new-version value is stored; see onCreate.
     */
    @BindView(R.id.new_version_view)
    View newVersionView;
    @BindView(R.id.check_version_arrow_img)
    ImageView checkVersionArrowImg;
    @BindView(R.id.cache_arrow_img)
    ImageView cacheArrowImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_about);
        // Binding must follow addContentView, since the views looked up by id exist only once the
        // layout is inflated; every @BindView field is null before this line.
        ButterKnife.bind(this);
        // activity is set before showCacheSize and the preference read below, because both pass it
        // as the Context.
        activity = AboutActivity.this;
        MyApplication.getInstance().addActivity(AboutActivity.this);
        showContent();
        setTitleText("设置");

        showCacheSize();
        // A non-empty stored string both shows the badge and becomes the label text, e.g. a stored
        // "v2" shows the badge with text "v2"; a missing key reads as "" through the default and
        // hides both views.
        String checkNewVersionFlag = PreferencesHelper.getUserPreferences(activity).getString("has_new_version", "");
        if (!TextUtils.isEmpty(checkNewVersionFlag)) {
            newVersionView.setVisibility(View.VISIBLE);
            versionTxt.setVisibility(View.VISIBLE);
            versionTxt.setText(checkNewVersionFlag);
        } else {
            newVersionView.setVisibility(View.GONE);
            versionTxt.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bind_account_layout, R.id.black_list_layout, R.id.clear_cache_layout, R.id.check_version_layout, R.id.user_protocol_layout, R.id.about_layout, R.id.logout_txt,R.id.bar_code_layout})
    public void onViewClicked(View view) {
        // Only the agreement case fills this bundle; the other cases start their screens without
        // extras.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.bar_code_layout:
                //二杠码
                ActivityNavigator.getInstance().startActivity(activity,BarCodeActivity.class);
                break;
            case R.id.bind_account_layout:
                EventTracker.onEvent(activity, "event_mine_bindaccount_click");
                ActivityNavigator.getInstance().startActivity(activity, BindAccountActivity.class);
                break;
            case R.id.black_list_layout:
                ActivityNavigator.getInstance().startActivity(activity, BlackListActivity.class);
                break;
            case R.id.clear_cache_layout:
                // Clearing runs from onNegativeClick while onPositiveClick is empty, so nothing is
                // deleted until that callback fires; setCancelable lets the dialog be dismissed
                // without clearing.
                DialogManager.getInstance().reset(activity)
                        .setButtons("取消", "确认")
                        .setCancelable(true)
                        .setMessage("确定要清空缓存吗?")
                        .setListener(new DialogClickListener() {
                            @Override
                            public void onPositiveClick(String content) {

                            }

                            @Override
                            public void onNegativeClick(String content) {
                                clearCache();
                            }
                        })
                        .show();
                break;
            case R.id.check_version_layout:
                // This activity is passed as the GuideFinishListener, and its onGuideFinish takes
                // no action.
                new CheckVersionPresenter(activity, this, false).checkVersion();
                break;
            case R.id.user_protocol_layout:
                bundle = new Bundle();
                // Prefixing with "" makes the extra a String even when the map has no "useragree"
                // entry, in which case WebViewActivity receives the text "null".
                bundle.putString("URL", "" + AppConfig.getUrlMap().get("useragree"));
                ActivityNavigator.getInstance().startActivity(this, WebViewActivity.class, bundle);
                break;
            case R.id.about_layout:
                ActivityNavigator.getInstance().startActivity(activity, AboutYOCOActivity.class);
                break;
            case R.id.logout_txt:
                DialogManager.getInstance().reset(this)
                        .setButtons("取消", "确认")
                        .setCancelable(true)
                        .setMessage("退出登录?")
                        .setListener(new DialogClickListener() {
                            @Override
                            public void onPositiveClick(String content) {

                            }

                            @Override
                            public void onNegativeClick(String content) {
                                // The steps run in this order: the presenter's logout with a null
                                // argument, then local user data is cleared, then the home page is
                                // started.
                                logoutPresenter = new LogoutPresenter(activity);
                                logoutPresenter.logout(null);
                                NetworkStateChecker.clearUserData(activity);
                                ActivityNavigator.getInstance().startActivity(activity, HomePageActivity.class);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Required by GuideFinishListener for the version check started from this screen; nothing
     * happens here.
     */
    @Override
    public void onGuideFinish() {

    }

    /**
     * Reads the current cache size as display text; any exception is printed and the label keeps
     * the text it already had.
     */
    private void showCacheSize() {
        try {
            String sizeStr = CacheUtils.getCacheSize(activity);
            usedCacheTxt.setText(sizeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearCache() {
        // Both preference stores are cleared with commit, which writes synchronously, before
        // CacheUtils deletes the rest; the label is then set to "0MB" directly rather than
        // measured again.
        PreferencesHelper.getReleasePostPreferences(activity).edit().clear().commit();
        PreferencesHelper.getReleaseTextImgPreferences(activity).edit().clear().commit();
        CacheUtils.clearCache(activity);
        usedCacheTxt.setText("0MB");
        showToast("清空缓存成功");
    }
}
