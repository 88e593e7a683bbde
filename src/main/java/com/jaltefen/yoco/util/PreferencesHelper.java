/*
 * Hands out four private SharedPreferences files by fixed names, one per kind of stored data. Each
 * getter only names the file, so all callers of the same getter read and write one shared store.
 * Changing a name would leave data already saved under the old name unread.
 */
package com.jaltefen.yoco.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：用户信息、设备信息、发布草稿各用一个SharedPreferences文件
 */
public class PreferencesHelper {

    /**
     * 用户信息：uid、userkey、user_*、diff、guide_user_data_*等，退出登录时由调用方逐项清空
     */
    public static SharedPreferences getUserPreferences(Context context) {
        return context.getSharedPreferences("yoco_user", Context.MODE_PRIVATE);
    }

    /**
     * 设备信息：IMEI、is_notch_screen、屏幕宽高、状态栏高度
     */
    public static SharedPreferences getDevicePreferences(Context context) {
        return context.getSharedPreferences("yoco_device", Context.MODE_PRIVATE);
    }

    /**
     * 发帖草稿：images、content
     */
    public static SharedPreferences getReleasePostPreferences(Context context) {
        return context.getSharedPreferences("yoco_release_post", Context.MODE_PRIVATE);
    }

    /**
     * 图文草稿：images、content、title
     */
    public static SharedPreferences getReleaseTextImgPreferences(Context context) {
        return context.getSharedPreferences("yoco_release_text_img", Context.MODE_PRIVATE);
    }
}
