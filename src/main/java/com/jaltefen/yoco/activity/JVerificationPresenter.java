/*
 * Wraps the two JVerificationInterface steps, pre-fetching the number and opening the
 * authorization page. Each method shows the progress dialog and passes the SDK result unchanged to
 * JVerificationCallback, if one is given.
 */
package com.jaltefen.yoco.activity;

import android.content.Context;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.jaltefen.yoco.base.BasePresenter;
import com.common.widgets.progress.ProgressDialogManager;

public class JVerificationPresenter extends BasePresenter {

    private Context mContext;

    public JVerificationPresenter(Context context) {
        this.mContext = context;
    }

    public void preLogin(final JVerificationCallback callback) {
        // Pre-fetch the number with a 5 second timeout
        ProgressDialogManager.getInstance().show(mContext);
        // 5000 is the timeout in milliseconds; the code and content go to onPreLoginResult
        // untouched.
        JVerificationInterface.preLogin(mContext, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {

                if (null != callback) {
                    callback.onPreLoginResult(code, content);
                }
            }
        });
    }

    public void loginAuth(final JVerificationCallback callback, AuthPageEventListener callBackWX) {
        // Open the authorization page and request the login token
        ProgressDialogManager.getInstance().show(mContext);
        // callBackWX is handed straight to the SDK for authorization-page events, and the result's
        // third value reaches the caller as operator.
        JVerificationInterface.loginAuth(mContext, false, new VerifyListener() {
             @Override
             public void onResult(int code, String content, String operator) {
                if (null != callback) {
                    callback.onLoginResult(code, content,operator);
                }
             }
        },callBackWX);
    }

    /**
     * Gives one method per SDK step, so a single callback object can serve both preLogin and
     * loginAuth.
     */
    public interface JVerificationCallback {
        void onPreLoginResult(int code, String content);

        void onLoginResult(int code, String content,String operator);
    }
}
