/*
 * Tracks login through stored preferences. isLoggedIn reports whether the user preferences hold a
 * non-empty userkey. clearUserData removes JPush tags, overwrites the profile entries and empties
 * two draft stores, after which isLoggedIn returns false.
 */
package com.jaltefen.yoco.common;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jaltefen.yoco.util.PreferencesHelper;

public class NetworkStateChecker {

    /**
     * Checks whether the current user is logged in or not
     */
    public static boolean isLoggedIn(Context context) {
        // A missing userkey defaults to "", so an absent key counts as logged out, the same as a
        // cleared one.
        String userkey= PreferencesHelper.getUserPreferences(context).getString("userkey","");
        return !TextUtils.isEmpty(userkey);
    }

    public static void clearUserData(Context context){
        //清除jpush标签
        JPushInterface.cleanTags(context,0);
        // Entries are overwritten, not removed: strings become "", the counts and sex become -1,
        // and speakstatus becomes 0.
        PreferencesHelper.getUserPreferences(context).edit()
                .putString("userkey", "")
                .putString("uid", "")
                .putString("user_name", "")
                .putString("user_sign", "")
                .putInt("sex", -1)
                .putString("birthdate", "")
                .putString("headimage", "")
                .putString("user_place", "")
                .putString("user_hobby", "")
                .putString("phone", "")
                .putString("HEAD_IMAGE_KEY", "")
                .putInt("user_follow_count",-1)//关注数
                .putInt("user_fans_count",-1)//粉丝数
                .putInt("user_uper",-1)
                .putInt("user_album_count",-1)//专辑个数总数
                .putString("user_tags","")//标签
                .putString("user_cover","")//封面
                .putString("user_cover_src","")//原封面
                .putInt("user_speakstatus",0)//发言封停状态
                .putString("user_speakrest","")//剩余发言封停时间
                .commit();
        //清除内容
        PreferencesHelper.getReleasePostPreferences(context).edit().clear().commit();
        // Both draft stores are emptied with clear(), which drops all of their keys.
        PreferencesHelper.getReleaseTextImgPreferences(context).edit().clear().commit();
    }
}
