// Stand-in for JVerification's JVerificationInterface (JiGuang one-tap operator login). Plain stand-in: the
// operator service is not available here, so every call answers its listener with a failure code and the app
// falls back to its normal login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static final int CODE_UNAVAILABLE = 2016;
    private static final String MSG_UNAVAILABLE = "one-tap login not available";

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
            }
        });
    }

    /**
     * Unlike JVerification, which shows its authorisation page, no page appears here and
     * eventListener is never called.
     */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE, "");
            }
        });
    }
}
