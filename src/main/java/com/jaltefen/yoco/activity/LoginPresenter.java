/*
 * Logs a user in through the app server and then into JMessage IM, storing the profile only after
 * both succeed. login Base64-decodes the referrer URL to pull the dtype and inviter_id parameters,
 * builds JSON parameters for the given loginType and posts them to the "login" endpoint. On
 * success it records analytics, parses LoginResBean and calls onLoginSuccess. onLoginSuccess signs
 * into JMessageClient and writes the user preferences only when the IM result code is 0. Server
 * errors reach LoginCallback.onError and request failures reach onComplete.
 */
package com.jaltefen.yoco.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.share.android.model.UserInfo;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.base.BasePresenter;
import com.jaltefen.yoco.beans.ResponseBean;
import com.jaltefen.yoco.beans.login.LoginResBean;
import com.common.widgets.toast.ToastManager;
import com.jaltefen.yoco.net.RequestCallback;
import com.jaltefen.yoco.net.RequestManager;
import com.jaltefen.yoco.othermodules.analytics.EventTracker;
import com.jaltefen.yoco.util.ContextUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.log.LogUtils;
import com.common.widgets.progress.ProgressDialogManager;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {

    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * 用户登录[第三方，网站]
     * type=1 手机登录
     * type=2 微信登录
     * type=3 QQ登录
     * type=4 新浪微博登录
     *
     * @param loginType
     * @param phone
     * @param code
     * @param natCode      国际区号code
     * @param info
     * @param loginCallback
     */
    public void login(final String loginType, String phone, String code, String natCode, UserInfo info, LoginCallback loginCallback) {
        ProgressDialogManager.getInstance().show(context);

        String dtype = "";
        String inviter_id = "";
        // The referrer is Base64 text; any exception while decoding or parsing resets both values
        // to "", so a bad referrer never stops the login.
        String url = ContextUtils.getReferrerUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                String referrerUrl = new String(Base64.decode(url.getBytes(), Base64.DEFAULT));
                if (!TextUtils.isEmpty(referrerUrl)) {
                    Uri uri = Uri.parse(referrerUrl);
                    // Parameters are taken only when the decoded URL contains a fixed host string.
                    // For example, a decoded query of "?dtype=2" gives dtype "2" and leaves
                    // inviter_id as "".
                    if (null != uri && !TextUtils.isEmpty(referrerUrl) && referrerUrl.contains("www.yocotv.com")) {
                        Set<String> queryParameterNames = uri.getQueryParameterNames();
                        if (null != queryParameterNames && queryParameterNames.size() > 0) {
                            if (queryParameterNames.contains("dtype")) {
                                dtype = uri.getQueryParameter("dtype");
                            }
                            if (queryParameterNames.contains("inviter_id")) {
                                inviter_id = uri.getQueryParameter("inviter_id");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                dtype = "";
                inviter_id = "";
            }
        }

        //准备请求参数
        JSONObject params = new JSONObject();
        try {
            // Each value is built as "" + x, so a null argument is sent as the text "null" rather
            // than being left out.
            params.put("ltype", "" + loginType);

            params.put("dtype", "" + dtype);
            params.put("inviter_id", "" + inviter_id);

            // Types 1 and 5 send the same phone fields. natcode has every "+" removed, so "+86" is
            // sent as "86", and a null or empty natCode is sent as "".
            if ("1".equals(loginType)) {//手机登录
                params.put("phone", "" + phone);
                if (!TextUtils.isEmpty(natCode)) {
                    params.put("natcode", "" + natCode.replace("+", ""));
                } else {
                    params.put("natcode", "");
                }
                params.put("code", "" + code);
            } else if ("2".equals(loginType)) {//微信登录
                // Types 2, 3 and 4 read info.getOpenid(), so they require a non-null info; any
                // other type sends only the common fields.
                params.put("wxid", "" + info.getOpenid());
            } else if ("3".equals(loginType)) {//QQ登录
                params.put("qqid", "" + info.getOpenid());
            } else if ("4".equals(loginType)) {//新浪微博登录
                params.put("snid", "" + info.getOpenid());
            } else if ("5".equals(loginType)) {
                params.put("phone", "" + phone);
                if (!TextUtils.isEmpty(natCode)) {
                    params.put("natcode", "" + natCode.replace("+", ""));
                } else {
                    params.put("natcode", "");
                }
                params.put("code", "" + code);
            }

            if (null != info) {
                params.put("uname", "" + info.getName());

                // Only a gender of 1, 2 or 3 is used. Otherwise the stored "guide_user_data_sex"
                // value is used, and when that is missing (-1) no sex key is sent.
                if (1 == info.getGender() || 2 == info.getGender() || 3 == info.getGender()) {
                    params.put("sex", "" + info.getGender());
                } else {
                    int sex = PreferencesHelper.getUserPreferences(context).getInt("guide_user_data_sex", -1);
                    if (-1 != sex) {
                        params.put("sex", "" + sex);
                    }
                }

                // birthdate is always sent empty whenever user info is present.
                params.put("birthdate", "");
                params.put("headimage", "" + info.getImageUrl());
            }

            params.put("regid", "" + JPushInterface.getRegistrationID(context));

            // An unset preference is sent as "-1".
            params.put("tagfolderid", "" + PreferencesHelper.getUserPreferences(context).getInt("guide_user_data_type", -1));
        } catch (JSONException e) {
            // On a parameter error the dialog is dismissed and the method returns without calling
            // loginCallback.
            ToastManager.getInstance().show(context, "登录请求参数异常");
            ProgressDialogManager.getInstance().dismiss();
            e.printStackTrace();
            return;
        }

        //发送请求
        RequestManager.getInstance().post(context, "login", "login", params, new RequestCallback() {
            @Override
            public void onRequestSuccess(ResponseBean bean) {
                // The login_way event is recorded for every type, including 5, which gets no
                // type-specific success event below.
                HashMap<String, String> map = new HashMap<>();
                map.put("login_way", "" + loginType);
                EventTracker.onEvent(context, "sevent_login", map);

                // Parsed before the type-specific events, then handed to onLoginSuccess; the
                // callback is called only after the IM login.
                LoginResBean loginResBean = JSON.parseObject(bean.getData().getBusinessdata(), LoginResBean.class);

                if ("1".equals(loginType)) {//手机登录
                    EventTracker.onEvent(context, "event_login_phonelogin_success");
                } else if ("2".equals(loginType)) {//微信登录
                    EventTracker.onEvent(context, "event_login_weixinlogin_success");
                } else if ("3".equals(loginType)) {//QQ登录
                    EventTracker.onEvent(context, "event_login_qqlogin_success");
                } else if ("4".equals(loginType)) {//新浪微博登录
                    EventTracker.onEvent(context, "event_login_weibologin_success");
                }

                onLoginSuccess(loginResBean, loginCallback);
            }

            @Override
            public void onRequestError(int code, String error) {
                if (null != loginCallback) {
                    loginCallback.onError(code, error);
                }
            }

            @Override
            public void onRequestFailed() {
                // A failed request reaches the caller only through onComplete.
                if (null != loginCallback) {
                    loginCallback.onComplete();
                }
            }
        });
    }

    //登录成功
    private void onLoginSuccess(final LoginResBean loginResBean, final LoginCallback loginCallback) {
        //登录极光IM
        JMessageClient.login("YOCO_" + loginResBean.getUid(), "YOCO_" + loginResBean.getUid(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                LogUtils.debug("JMessageClient return code = " + i + "   message:" + s);
                // Any non-zero IM result skips the profile write and is reported as onError(111,
                // s), with the IM message.
                if (0 == i) {
                    //登录成功，储存用户信息
                    PreferencesHelper.getUserPreferences(context)
                            .edit()
                            .putString("uid", "" + loginResBean.getUid())
                            .putString("showid", "" + loginResBean.getShowid())
                            .putString("user_name", loginResBean.getUsername())
                            .putString("user_sign", loginResBean.getSign())
                            .putInt("sex", loginResBean.getSex())
                            .putString("birthdate", loginResBean.getBirthdate())
                            .putString("headimage", loginResBean.getHeadimagesrc())
                            .putString("user_place", loginResBean.getPlace())
                            .putString("user_hobby", loginResBean.getHobby())
                            .putString("phone", loginResBean.getPhone())
                            .putString("HEAD_IMAGE_KEY", "" + loginResBean.getHeadimage())
                            .putInt("user_uper", loginResBean.getIsuper())
                            .putString("user_tags", loginResBean.getUtags())
                            .putString("user_cover", loginResBean.getUcover())
                            .putString("user_cover_src", loginResBean.getUcoversrc())
                            .putString("user_tag_folder_id", loginResBean.getTagfolderid())
                            .putString("userkey", loginResBean.getUserkey())

                            .putInt("user_inviter_count", loginResBean.getInvitercount())
                            .putInt("user_zancount", loginResBean.getZancount())
                            .commit();

                    // Called after commit(), which writes synchronously, so the callback can
                    // already read the stored profile.
                    if (null != loginCallback) {
                        loginCallback.onSuccess(loginResBean);
                    }

                    // Marks the hosting activity's result as RESULT_OK with a "finish" extra set
                    // to true, so the screen that started it can act on a completed login.
                    if (null != (Activity) context) {
                        ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("finish", true));
                    }
                } else {  //登录失败
                    if (null != loginCallback) {
                        loginCallback.onError(111, s);
                    }
                }
            }
        });
    }

    /**
     * A server error and an IM login failure both reach onError; an IM failure always uses code
     * 111.
     */
    public interface LoginCallback {
        void onSuccess(LoginResBean loginResBean);

        void onError(int code, String error);

        void onComplete();
    }
}
