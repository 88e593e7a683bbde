/*
 * Process-wide application object. onCreate stores the singleton, starts the push, IM, share,
 * analytics, download and skin libraries, and subscribes to push events that clear login data or
 * show a message. It also keeps the list of open activities used by exitApp and a country-code
 * database opened lazily and seeded from a CSV asset on first use. It holds a map of follow status
 * per user id and saves the server-minus-local clock offset in seconds to user preferences.
 */
package com.jaltefen.yoco.base;

import android.app.Activity;
import android.app.Application;

import com.common.skin.SkinViewFactory;
import com.common.widgets.toast.ToastManager;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.selectcountry.CountryBean;
import com.jaltefen.yoco.beans.selectcountry.CountryBeanDao;
import com.jaltefen.yoco.beans.selectcountry.DaoMaster;
import com.jaltefen.yoco.beans.selectcountry.DaoSession;
import com.jaltefen.yoco.common.NetworkStateChecker;
import com.jaltefen.yoco.event.NoLoginEvent;
import com.jaltefen.yoco.event.NoSpeakEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.util.AssetReader;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;

/**
 * Application：保存已打开的Activity以便退出应用，初始化各SDK，提供国家区号数据库，
 * 保存服务器时间差和关注关系
 */
public class MyApplication extends Application {

    /**
     * 国家区号数据库名
     */
    private static final String DB_NAME = "country.db";

    /**
     * 国家区号数据文件(assets)，每行：区号,英文名,中文名,首字母
     */
    private static final String COUNTRY_FILE = "countries.csv";

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;

    /**
     * 已打开的Activity
     */
    private final List<Activity> activities = new LinkedList<>();

    /**
     * 用户id → 关注状态
     */
    private final Map<String, Integer> levels = new HashMap<>();

    /**
     * Created on the first getDaoSession call and reused afterwards.
     */
    private DaoSession daoSession;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //极光推送
        JPushInterface.init(this);
        //极光IM
        JMessageClient.init(this);
        //极光分享
        JShareInterface.init(this);
        //友盟统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //文件下载
        FileDownloader.setup(this);
        //换肤(夜间模式)
        SkinCompatManager.withoutActivity(this).addInflater(new SkinAppCompatViewInflater()).addInflater(new SkinViewFactory()).loadSkin();
        //推送的自定义消息(强制退出登录、禁言)
        EventHelper.register(this);
    }

    /**
     * 推送的强制登录/退出登录：清除登录信息，提示推送的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoLogin(NoLoginEvent event) {
        // Login data is cleared on the main thread before the message is shown.
        NetworkStateChecker.clearUserData(this);
        ToastManager.getInstance().show(this, event.getMessage());
    }

    /**
     * 推送的禁言：提示推送的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoSpeak(NoSpeakEvent event) {
        ToastManager.getInstance().show(this, event.getMessage());
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity，退出应用
     */
    public void exitApp() {
        // Finishes every tracked activity, then empties the list itself rather than waiting for
        // each onDestroy to remove its entry.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 国家区号数据库，第一次使用时从 assets 导入国家列表
     */
    public synchronized DaoSession getDaoSession() {
        // synchronized makes concurrent first callers share one session instead of opening the
        // database twice.
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            CountryBeanDao dao = daoSession.getCountryBeanDao();
            // Seeding runs only while the table is empty, so the asset is imported once per fresh
            // database; insertInTx writes all rows in one transaction.
            if (dao.count() == 0) {
                dao.insertInTx(readCountries());
            }
        }
        return daoSession;
    }

    private List<CountryBean> readCountries() {
        List<CountryBean> countries = new ArrayList<>();
        String text = new AssetReader().readAssetFile(this, COUNTRY_FILE);
        // Ids grow only for accepted lines, so they stay consecutive: lines that are valid,
        // invalid, valid get ids 1 and 2.
        long id = 1;
        for (String line : text.split("\n")) {
            // trim drops a trailing carriage return from CRLF files. Any line that does not split
            // into exactly four fields, such as a blank one or a name containing a comma, is
            // skipped.
            String[] fields = line.trim().split(",");
            if (fields.length == 4) {
                countries.add(new CountryBean(id++, fields[0], fields[1], fields[2], fields[3]));
            }
        }
        return countries;
    }

    /**
     * 记录与某用户的关注关系
     */
    public void setLevel(String uid, int status) {
        // A later status for the same uid replaces the earlier one.
        levels.put(uid, status);
    }

    /**
     * 获取服务器时间，保存 服务器时间-本地时间(秒) 到用户配置 diff，请求时间戳以此校正
     */
    public void syncServerTime() {
        RequestManager.getInstance().postWithErrorToast(this, "getTime", "getTime", new JSONObject(),
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(ResponseBean response) {
                        long serverTime = Long.valueOf(response.getData().getBusinessdata());
                        // Local milliseconds are divided by 1000 to match the server's seconds: a
                        // server time of 1000 and a local 995000 ms give a diff of 5.
                        long diff = serverTime - System.currentTimeMillis() / 1000;
                        // commit writes the preference synchronously, so diff is stored by the
                        // time the callback returns.
                        PreferencesHelper.getUserPreferences(MyApplication.this).edit().putLong("diff", diff).commit();
                    }

                    // On error or failure nothing is written, and any earlier diff stays in use.
                    @Override
                    public void onRequestError(int errorCode, String msg) {
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                });
    }
}
