/*
 * Sends app requests to the backend through HttpRequestManager and turns each JSON reply into a
 * ResponseBean for a RequestCallback. The caller passes a key that is looked up in AppConfig's URL
 * map. post wraps the body with buildCommonParams, which adds device, time, user key and token
 * fields. postWithErrorToast sends the body as given and shows a toast when the transport fails.
 * The two paths share the timeoutReported flag: a 10001 reply on the post path sets it, and the
 * next code-0 reply on the toast path reports the time values and clears it.
 */
package com.jaltefen.yoco.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.common.AppConfig;
import com.jaltefen.yoco.common.NetworkStateChecker;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.event.LogoutEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.othermodules.http.HttpRequestManager;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.util.ScreenUtils;
import com.common.log.LogUtils;
import com.common.widgets.toast.ToastManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求管理类
 */

public class RequestManager {

    /**
     * 统计日志打印前缀
     */
    final String LOG_PREFIX = "YOCO:";

    /**
     * 是否已经上报请求时间异常
     */
    private boolean timeoutReported = false;

    /**
     * 将延迟加载与线程安全点(thread-safety)结合起来的一个技巧
     */
    private static class SingletonHolder{
        /**
         * The holder class is only initialised on the first getInstance call, and the JVM runs
         * class initialisation once, so one instance is created lazily without explicit locking.
         */
        private static final RequestManager INSTANCE = new RequestManager();
    }

    /**
     * 构造方法
     */
    private RequestManager() {
        //protect
    }

    /**
     * 返回该单例对象
     */
    public static RequestManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 普通网络请求
     *
     * @param context           上下文
     * @param url               请求地址url
     * @param tag               网络请求唯一标识
     * @param requestParams     网络请求参数
     */
    public void post(final Context context, final String url, final String tag,
                     JSONObject requestParams, final RequestCallback callback) {

        // Sends with isSilent false, so the reply goes through sendWithTimeCheck and the body is
        // wrapped in the common parameters.
        sendWithTimeCheck(context, url, tag, requestParams, callback, false);
    }

    /**
     * 网络请求出错时，显示Toast
     */
    public void postWithErrorToast(Context context, String url, String tag, JSONObject jsonParams,
                                   RequestCallback callback) {

        // Unlike post, the body goes out without the common parameters from buildCommonParams, and
        // a toast is shown when the transport fails.
        sendWithErrorToast(context, url, tag, jsonParams, callback, false);
    }

    /**
     * 网络请求，并带时间异常监听
     */
    private void sendWithTimeCheck(final Context context, final String url, final String tag,
                            JSONObject jsonParams, final RequestCallback callback, boolean isSilent) {

        try {

            //请求地址
            final String serviceUrl = (String) AppConfig.getUrlMap().get(url);
            // The url argument is a key; a key missing from the map yields a null address, which
            // is only logged here.
            LogUtils.debug(LOG_PREFIX + tag + " request url:" + serviceUrl);

            //公共参数封装
            JSONObject requestParams = buildCommonParams(context, jsonParams);
            LogUtils.debug(LOG_PREFIX + tag + " request params:" + requestParams.toString());

            // The tag is handed to HttpRequestManager so that the same tag can later be passed to
            // cancelRequests.
            HttpRequestManager.getInstance().post(tag, serviceUrl, requestParams,
                    new ResponseListener() {

                @Override
                public void onSuccess(JSONObject result) {

                    LogUtils.debug(LOG_PREFIX + tag + " request success,and return：" + result.toString());

                    // When the context is already destroyed the reply is dropped and the callback
                    // is never called, so the caller gets no notification at all.
                    if( ! ContextUtils.isDestroyed(context)) {

                        //解析服务器返回ResponseBean数据
                        ResponseBean response = JSON.parseObject(result.toString(), ResponseBean.class);

                        // A null parse result becomes error -1 with a generic network message
                        // rather than a success.
                        if (response != null) {

                            // Code 0 is the only code passed to onRequestSuccess. Every other code
                            // goes to onRequestError, except 10101, which gets no callback.
                            if (response.getCode() == 0) {

                                if (callback != null) {
                                    callback.onRequestSuccess(response);
                                }

                            } else if(10101 == response.getCode()) {        //强制退出登录

                                //登出
                                EventHelper.post(new LogoutEvent());

                                // Forced logout posts LogoutEvent first, then calls
                                // clearUserData. The callback is not invoked for this code.
                                NetworkStateChecker.clearUserData(context);

                            } else if(10001 == response.getCode()) {        //请求时间异常

                                // The flag is set before the server time is resynced, so the next
                                // code-0 reply in sendWithErrorToast adds a report with local and
                                // server time. The caller still receives the error.
                                timeoutReported = true;
                                MobclickAgent.reportError(context, "REQUEST_TIME_EXCEPTION！");
                                MyApplication.getInstance().syncServerTime();  //重新获取服务端时间
                                if (callback != null) {
                                    callback.onRequestError(response.getCode(), response.getMsg());
                                }

                            } else {            //非正常返回

                                if (callback != null) {
                                    callback.onRequestError(response.getCode(), response.getMsg());
                                }
                            }

                        } else {                        //网络异常

                            if (callback != null) {
                                callback.onRequestError(-1, "网络异常，请稍后再试");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int syserr, Object error) {

                    LogUtils.debug(LOG_PREFIX + tag + " request faild：" + syserr);

                    // Transport failures follow the same destroyed-context rule as replies, and no
                    // code is passed on to the callback.
                    if( ! ContextUtils.isDestroyed(context)) {

                        if (callback != null) {
                            callback.onRequestFailed();
                        }
                    }
                }

            }, isSilent);

        } catch(Exception e) {

            LogUtils.debug(LOG_PREFIX + tag + " request faild：");

            // The exception path also checks the context, so a destroyed screen gets neither the
            // callback nor the stack trace.
            if( ! ContextUtils.isDestroyed(context)) {

                if (callback != null) {
                    callback.onRequestFailed();
                }

                e.printStackTrace();
            }
        }
    }

    /**
     * 网络请求
     *
     * @param context           上下文
     * @param url               请求地址url
     * @param tag               网络请求唯一标识
     * @param requestParams 网络请求参数
     * @param callback          回调
     * @param isSilent              是否静默
     */
    private void sendWithErrorToast(final Context context, final String url, final String tag,
                                      JSONObject requestParams, final RequestCallback callback, boolean isSilent) {

        try {

            //请求地址
            final String serviceUrl = (String) AppConfig.getUrlMap().get(url);
            LogUtils.debug(LOG_PREFIX + tag + " request url:" + serviceUrl);

            // Because requestParams is logged directly, a null body throws here and ends in the
            // catch block below as onRequestFailed.
            LogUtils.debug(LOG_PREFIX + tag + " request params:" + requestParams.toString());

            // postPlain is used instead of post, and the listener below does not check whether the
            // context is destroyed.
            HttpRequestManager.getInstance().postPlain(tag, serviceUrl, requestParams,
                    new ResponseListener() {

                @Override
                public void onSuccess(JSONObject result) {

                    LogUtils.debug(LOG_PREFIX + tag + " request success,and return：" + result.toString());

                    //解析服务器返回ResponseBean数据
                    ResponseBean response = JSON.parseObject(result.toString(), ResponseBean.class);

                    if (response != null) {

                        if (response.getCode() == 0) {

                            // Only this path clears the flag. After a 10001 reply from
                            // sendWithTimeCheck, the first code-0 reply here reports the local
                            // time value next to the server's business data. It then resets the
                            // flag so the report is sent once.
                            if(timeoutReported) {
                                timeoutReported = false;
                                // localDiff is computed exactly like the tsp field in
                                // buildCommonParams, from the stored diff value (0 when absent).
                                long localDiff = DateUtils.secondsSince(PreferencesHelper.getUserPreferences(context).
                                        getLong("diff", 0L));
                                // On success after a time error, the business data is reported
                                // as the server time, as received.
                                String time = String.valueOf(response.getData().getBusinessdata());
                                MobclickAgent.reportError(context, "REQUEST_TIME_EXCEPTION "
                                        + " localTime=" + localDiff + "|serverTime=" + time);
                            }

                            if (callback != null) {
                                callback.onRequestSuccess(response);
                            }

                        } else {

                            if (callback != null) {
                                callback.onRequestError(response.getCode(), response.getMsg());
                            }
                        }

                    } else {                        //网络异常

                        if (callback != null) {
                            callback.onRequestError(-1, "网络异常，请稍后再试");
                        }
                    }
                }

                @Override
                public void onFailure(int syserr, Object error) {

                    // The toast is shown before the callback on every transport failure, whether
                    // or not a callback was given.
                    ToastManager.getInstance().show(context, "网络异常，请稍后再试");

                    LogUtils.debug(LOG_PREFIX + tag + " request faild：" + syserr);
                    if (callback != null) {
                        callback.onRequestFailed();
                    }
                }

            }, isSilent);

        } catch(Exception e) {

            LogUtils.debug(LOG_PREFIX + tag + " request faild：");

            if (callback != null) {
                callback.onRequestFailed();
            }

            e.printStackTrace();
        }
    }

    /**
     * 取消网络请求
     *
     * @param tag
     */
    public void cancelRequests(Object tag) {
        // Cancels requests sent with this tag; postSilently uses the url key itself as its tag.
        HttpRequestManager.getInstance().cancel(tag);
    }

    /**
     * 静默请求，不处理返回结果
     */
    public void postSilently(final Context context, final String url, JSONObject requestParams) {

        try {

            //请求地址
            final String serviceUrl = (String) AppConfig.getUrlMap().get(url);
            LogUtils.debug(LOG_PREFIX + url + " request url:" + serviceUrl);

            //公共参数封装
            JSONObject jsonParams = buildCommonParams(context, requestParams);
            LogUtils.debug(LOG_PREFIX + url + " request params:" + jsonParams.toString());

            // The url key doubles as the tag, and the listener only logs, so no caller learns the
            // result.
            HttpRequestManager.getInstance().post(url, serviceUrl, jsonParams,
                    new ResponseListener() {

                        @Override
                        public void onSuccess(JSONObject result) {

                            LogUtils.debug(LOG_PREFIX + url + " request success,and return：" + result.toString());
                        }

                        @Override
                        public void onFailure(int syserr, Object error) {

                            LogUtils.debug(LOG_PREFIX + url + " request faild：" + syserr);
                        }
                    }, false);

        } catch(Exception e) {

            LogUtils.debug(LOG_PREFIX + url + " request faild：");
            e.printStackTrace();
        }
    }

    /**
     * 封装公共参数
     */
    public JSONObject buildCommonParams(Context context, JSONObject jsonParams) {

        JSONObject requestParams = new JSONObject();

        try {

            // data holds the caller's body. The token below reads it back and hashes its string
            // form, so the token covers the same object that is sent.
            requestParams.put("data", jsonParams);

            long tsp = DateUtils.secondsSince(PreferencesHelper.getUserPreferences(context).
                    getLong("diff", 0L));
            // tsp is the stored diff value (0 if absent) passed through DateUtils.secondsSince and
            // sent as a string. The token uses this same number, so both come from this one
            // reading.
            requestParams.put("tsp", "" + tsp);

            String did = PreferencesHelper.getDevicePreferences(context).getString("IMEI", "");
            requestParams.put("did", "" + did);

            // dip and vid (below) are fixed values, sent as the strings "2" and "131".
            requestParams.put("dip", "" + 2);

            int[] screens = ScreenUtils.getScreenSize(context);
            // For example, a size of {1080, 1920} becomes "1080*1920".
            String dpi = screens[0] + "*" + screens[1];
            requestParams.put("dpi", dpi);

            requestParams.put("vid", "" + 131);

            String userKey = PreferencesHelper.getUserPreferences(context).getString("userkey", "");
            requestParams.put("ukey", "" + userKey);

            // token: 对 did + data + tsp + 盐值 取摘要，最后取第3-27共25个字符
            String temp = ScreenUtils.hash(did + requestParams.get("data") + tsp + "TOKEN_SALT_PLACEHOLDER");
            // The token is the hash of did, the data text, tsp and a fixed salt, cut to the 25
            // characters at indices 3 to 27. For example, a 32-character hash keeps characters 3
            // through 27, while a hash shorter than 28 is sent whole.
            if (temp.length() >= 28) {
                temp = temp.substring(3, 28);
            }
            requestParams.put("token", temp);

        } catch (JSONException e) {
            // On a JSONException the object is returned with only the fields put so far, possibly
            // without the token.
            LogUtils.error("公共参数封装异常");
            e.printStackTrace();
        }

        return requestParams;
    }

    /**
     * 以空参数"{}"生成token
     */
    public String generateToken(Context context) {

        String did = PreferencesHelper.getDevicePreferences(context).getString("IMEI", "");
        long tsp = DateUtils.secondsSince(PreferencesHelper.getUserPreferences(context).
                getLong("diff", 0L));

        // Uses the same recipe as the token in buildCommonParams, with the data text fixed to
        // "{}". That is what an empty JSONObject prints, so the result matches the token of a
        // request whose body is an empty JSONObject, given the same tsp.
        String temp = ScreenUtils.hash(did + "{}" + tsp + "TOKEN_SALT_PLACEHOLDER");
        if (temp.length() >= 28) {
            temp = temp.substring(3, 28);
        }

        return temp;
    }

    /**
     * 获取设备标识IMEI
     */
    public String getImei(Context context) {
        return PreferencesHelper.getDevicePreferences(context).getString("IMEI", "");
    }
}
