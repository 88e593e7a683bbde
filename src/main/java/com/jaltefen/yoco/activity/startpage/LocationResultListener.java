/*
 * Receives AMap location results for StartPageActivity. On a fix with error code 0 it stops
 * further locating and stores province and city in user preferences. On any other code it only
 * logs, so updates keep arriving at the client's interval.
 */
package com.jaltefen.yoco.activity.startpage;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;

final class LocationResultListener implements AMapLocationListener {
  private final StartPageActivity activity;

  private LocationResultListener(StartPageActivity activity) {
    this.activity = activity;
  }

  public static AMapLocationListener create(StartPageActivity activity) {
    return new LocationResultListener(activity);
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    if (null != aMapLocation) {
      StringBuffer sb = new StringBuffer();
      if (aMapLocation.getErrorCode() == 0) {
        activity.stopLocating();//停止定位
        // Concatenating with "" turns a null province or city into the text "null".
        PreferencesHelper.getUserPreferences(activity).edit().putString("user_provice", aMapLocation.getProvince() + "")
            .putString("user_city", aMapLocation.getCity() + "").commit();
        LogUtils.debug("定位成功:" + aMapLocation.getProvince() + aMapLocation.getCity());

      } else {
        LogUtils.debug("定位失败");
      }
    }
  }
}
