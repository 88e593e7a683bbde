/*
 * Base activity that gates actions behind login: isLoggedIn either answers true or starts the
 * login screen for a result, and a RESULT_OK reply to that request calls onLoginSuccess. It also
 * tracks whether it sits between onResume and onPause, and it removes itself from MyApplication's
 * activity list when destroyed.
 */
package com.jaltefen.yoco.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.jaltefen.yoco.common.NetworkStateChecker;

/**
 * Activity基类：登录检查，登录页返回成功后回调 onLoginSuccess
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 打开登录页的请求码
     */
    private static final int REQUEST_LOGIN = 10000;

    /**
     * 登录页(按类名打开，基类不依赖具体页面)
     */
    private static final String LOGIN_ACTIVITY = "com.jaltefen.yoco.activity.login.LoginActivity";

    /**
     * 是否在前台(onResume 与 onPause 之间)
     */
    private boolean foreground;

    /**
     * 已登录返回true；未登录则打开登录页并返回false
     */
    public boolean isLoggedIn() {
        if (NetworkStateChecker.isLoggedIn(this)) {
            return true;
        }
        // A false return means the login screen is opening; the caller picks its work up again in
        // onLoginSuccess rather than retrying at once.
        startActivityForResult(new Intent().setClassName(this, LOGIN_ACTIVITY), REQUEST_LOGIN);
        return false;
    }

    /**
     * 登录成功(登录页返回RESULT_OK)后调用，子类按需重写
     */
    public void onLoginSuccess() {
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a closed screen leaves the application's list of open screens
        MyApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are needed: other request codes or a cancelled login do nothing.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            onLoginSuccess();
        }
    }
}
