// Stand-in for JShare's JShareInterface (JiGuang social share and third-party authorisation). Plain stand-in:
// no WeChat/QQ/Weibo client is reached; a share answers onComplete, and getUserInfo answers onComplete with a
// UserInfo built from the platform name, since there is no real third-party account here.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.jiguang.share.android.model.UserInfo;

public class JShareInterface {

    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;

    /** Nothing to set up: no platform client is reached. */
    public static void init(android.content.Context context) {
    }

    public static void getUserInfo(final String platName, final AuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Every platform name succeeds here; the real SDK can answer onError or onCancel.
                UserInfo info = new UserInfo(platName.toLowerCase() + "_openid", platName + " user", 0, "");
                listener.onComplete(new Platform(platName), ACTION_USER_INFO, info);
            }
        });
    }

    public static void share(final String platName, ShareParams params, final PlatActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new Platform(platName), ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }
}
