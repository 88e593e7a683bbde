/*
 * Launch screen that gathers permissions, device info and location before moving to the home page.
 * onCreate builds the AMap client, then either requests missing phone-state and location
 * permissions or starts locating at once; the permission callbacks start locating and store an
 * IMEI or device id. Each start of locating, and a location denial, posts a message that runs
 * CheckVersionPresenter one second later. onCreate also records whether the screen has a notch and
 * turns intent extras and a URI query into pushBundle. pushBundle is passed to HomePageActivity
 * when the guide finishes or a started activity returns RESULT_OK.
 */
package com.jaltefen.yoco.activity.startpage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.util.ActivityNavigator;
import com.jaltefen.yoco.util.NotchUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页
 */
public class StartPageActivity extends BaseUIActivity implements GuideFinishListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Each message, whatever its contents, builds a new CheckVersionPresenter and runs
     * checkVersion. Messages are posted with a one-second delay by startLocating and by a location
     * denial.
     */
    Handler versionHandler = new Handler() {
        public void handleMessage(Message msg) {
            new CheckVersionPresenter(activity, StartPageActivity.this, true).checkVersion();
        }
    };

    /**
     * Created by startLocation during onCreate and nulled by releaseLocation; startLocating and
     * stopLocating use it without a null check.
     */
    public AMapLocationClient locationClient;
    @Override//进入首页
    public void onGuideFinish() {
        navigateToHome();
    }

    /**
     * 进入首页
     */
    private void navigateToHome() {
        // pushBundle is null when the launch intent had neither extras nor a URI query; finish()
        // removes the launch screen once home is started.
        ActivityNavigator.getInstance().startActivity(this, HomePageActivity.class, pushBundle);
        finish();
    }

    /**
     * Holds the launch extras plus any URI query under "PushResBean"; it is filled in onCreate and
     * forwarded to HomePageActivity.
     */
    private Bundle pushBundle;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result leaves the user on this screen.
        if (resultCode == -1) {
            ActivityNavigator.getInstance().startActivity(this, HomePageActivity.class, pushBundle);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // The client is built before the permission check because each path below may call
        // startLocating, which uses it.
        startLocation();
        // Below API 23 permissions are granted at install, so the IMEI is saved and locating
        // starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : requiredPermissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permission);
                }
            }
            // missingPermissions is filled only above, so its size tells the callbacks later how
            // many permissions were asked for.
            if (missingPermissions.size() > 0) {
                requsestPermissions();
            } else {
                startLocating();
            }
        } else {
            saveImeiFallback();
            startLocating();
        }

        setSwipeBackEnable(false);

        //判断是不是刘海屏并保存
        String notchTag = "";
        if (NotchUtils.isNotchScreen(this)) {
            notchTag = "isNotchScreen";
        } else {
            notchTag = "";
        }
        // Stores "isNotchScreen" or an empty string under "is_notch_screen".
        PreferencesHelper.getDevicePreferences(activity).edit().putString("is_notch_screen", notchTag).commit();

        //接收外部跳转消息
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // Extras, when present, are taken over as pushBundle; the URI query below is added
                // to the same bundle.
                pushBundle = getIntent().getExtras();
            }
            if (getIntent().getData() != null) {
                String query = getIntent().getData().getQuery();
                if (!TextUtils.isEmpty(query)) {
                    LogUtils.error("打开app数据:" + query);
                    if (pushBundle == null) {
                        pushBundle = new Bundle();
                    }
                    // The raw query, e.g. "id=5&type=2", is stored unparsed.
                    pushBundle.putString("PushResBean", query);
                }
            }
        }
    }

    //权限请求回调相关
    private String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Those entries of requiredPermissions not yet granted, in array order.
     */
    private List<String> missingPermissions = new ArrayList<>();

    /**
     * 申请缺少的权限
     */
    @AfterPermissionGranted(5)
    private void requsestPermissions() {
        // Asks only for the missing permissions, with request code 4; the answers come back
        // through onRequestPermissionsResult.
        String[] strings = new String[missingPermissions.size()];
        missingPermissions.toArray(strings);
        EasyPermissions.requestPermissions(this, "YOCO需要获取您手机的配置信息", 4, strings);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions sorts the answers into onPermissionsGranted and onPermissionsDenied on
        // this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求代码:requestCode
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called with the permissions that were granted. Location and IMEI are handled independently;
     * when phone state was the only permission asked, location was granted before and starts here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 申请成功
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
            // Either location permission is enough; if both arrive in one result, locating still
            // starts once because of the || test.
            startLocating();
        }
        if (perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            saveImeiFallback();
            if (missingPermissions.size() == 1) {// 只申请了电话权限:定位此前已授权
                startLocating();
            }
        }
    }

    /**
     * When phone state is denied, only getDeviceId is stored (and location starts if it was granted
     * before). With location denied, the version check is still scheduled so startup continues.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 申请失败
        if (perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            // Without phone-state permission, the IMEI lookup is skipped and the device id is
            // stored directly.
            String imei = ScreenUtils.getDeviceId(StartPageActivity.this);
            PreferencesHelper.getDevicePreferences(StartPageActivity.this).edit().putString("IMEI", imei).commit();
            if (missingPermissions.size() == 1) {// 只申请了电话权限:定位此前已授权
                startLocating();
            }
        }
        // Locating does not start on a location denial, but the version check is still posted so
        // startup continues.
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //检查版本
            versionHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Neither rationale choice triggers any action here.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    /**
     * Prefers the IMEI and falls back to the device id when the IMEI is null or empty; the value
     * is stored under "IMEI" either way.
     */
    private void saveImeiFallback() {
        String imei = ScreenUtils.getImei(StartPageActivity.this);
        if (TextUtils.isEmpty(imei) || imei.length() <= 0) {
            imei = ScreenUtils.getDeviceId(StartPageActivity.this);
        }
        //IMEI
        PreferencesHelper.getDevicePreferences(StartPageActivity.this).edit().putString("IMEI", imei).commit();
    }

    /**
     * ********************************定位相关************************************
     **/
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Created along with this activity so the listener can call stopLocating after the first
     * successful fix.
     */
    AMapLocationListener locationListener = LocationResultListener.create(this);

    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // The settings below give high accuracy without GPS first, a 30 s network timeout and a
        // fix every 2 s until stopLocating; addresses are needed because the listener stores
        // province and city.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // This setter is static, so the HTTP protocol choice applies to every client in the
        // process, not only this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return option;
    }

    /**
     * 初始化定位
     *
     */
    private void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(createLocationOption());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开始定位
     *
     */
    private void startLocating() {
        // Each start also schedules the version check one second later on this thread's looper.
        locationClient.startLocation();
        //检查版本
        versionHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 停止定位
     */
    final void stopLocating() {
        // Called by LocationResultListener on the first successful fix; it stops updates but keeps
        // the client for releaseLocation.
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void releaseLocation() {
        // The null check makes a second release do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseLocation();
        super.onDestroy();
    }

}
