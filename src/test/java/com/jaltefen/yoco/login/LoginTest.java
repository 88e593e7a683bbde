/*
 * Tests logging in against one server shared by the whole class. requestCode types a number, taps
 * send and returns the code the server issued, read from the store. The first test walks a fresh
 * start from the start page to the home page, through the mine tab to the login screen, and back
 * again with the result; the second logs in through each third-party platform in turn; the third
 * checks the short number, wrong code and unreachable server paths. loginErrors points the app at
 * a closed port, and the @After method points it back at the server after every test.
 */
package com.jaltefen.yoco.login;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.login.LoginActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.mine.MineFragment;
import com.jaltefen.yoco.activity.startpage.StartPageActivity;
import com.jaltefen.yoco.util.PreferencesHelper;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Logging in: phone and SMS code from a guest's tab, third-party accounts, and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Restores the base URL that loginErrors changes, so later tests reach the server again.
     */
    @After
    public void pointAtServer() {
        System.setProperty("yoco.baseUrl", server.baseUrl());
    }

    static SharedPreferences user() {
        return PreferencesHelper.getUserPreferences(RuntimeEnvironment.getApplication());
    }

    /** Types a number and taps the countdown button; returns the code the server issued. */
    static String requestCode(Activity screen, String phone) {
        // ButterKnife takes one click per looper turn
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.number_edt)).setText(phone);
        screen.findViewById(R.id.send_btn).performClick();
        // Returns once the store holds a code for this number; it waits while none has been issued
        // yet.
        return waitFor(() -> server.store().verificationCode(phone));
    }

    @Test
    public void guestTabOpensLoginAndPhoneCodeLogsInAndReloadsTabs() {
        // Granted before the start page is built; that page then starts the home page without
        // further input.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // Waits for the start page to launch its next screen.
        Intent next = waitFor(() -> shadowOf(start).getNextStartedActivity());
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();

        // a guest taps the mine tab: the login screen opens for a result
        home.findViewById(R.id.tab_mine_layout).performClick();
        Intent loginIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        String code = requestCode(login, "13800000002");
        // The toast confirms the code was sent before it is typed.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) login.findViewById(R.id.verification_code_edt)).setText(code);
        // Typing the code finishes the login by itself; no button is tapped.
        waitFor(login::isFinishing);

        JSONObject seed = server.store().first("users", u -> "13800000002".equals(u.getString("phone")));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The stored userkey leads back to the very record found by phone.
        assertEquals(seed, server.store().userByKey(user().getString("userkey", "")));
        assertEquals(seed.getString("uid"), user().getString("uid", ""));
        assertEquals("小鹿", user().getString("user_name", ""));

        // back on the home page every tab reloads: the mine tab now shows the user from the server
        shadowOf(home).receiveResult(loginIntent, Activity.RESULT_OK, new Intent());
        // get() throws if no MineFragment is attached.
        Fragment mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        TextView name = (TextView) mine.getView().findViewById(R.id.user_name_txt);
        waitFor(() -> "小鹿".equals(name.getText().toString()));
    }

    @Test
    public void thirdPartyAuthorisationLogsIn() {
        // Each row is a button prefix, the user field and its expected value: {"login_qq", "qqid",
        // "qq_openid"} taps login_qq_img and expects a user whose qqid is "qq_openid".
        String[][] platforms = {{"login_weixin", "wxid", "wechat_openid"}, {"login_qq", "qqid", "qq_openid"},
                {"login_weibo", "snid", "sinaweibo_openid"}};
        for (String[] p : platforms) {
            // Clears the user before each platform, so every login starts as a guest.
            user().edit().clear().commit();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Looks the id up by name; an unknown name gives 0, and findViewById(0) returns null.
            int id = login.getResources().getIdentifier(p[0] + "_img", "id", login.getPackageName());
            login.findViewById(id).performClick();
            waitFor(login::isFinishing);
            JSONObject account = server.store().first("users", u -> p[2].equals(u.getString(p[1])));
            assertNotNull(p[1], account);
            assertEquals(account, server.store().userByKey(user().getString("userkey", "")));
            // The name shown is the one the server holds for that account.
            assertEquals(account.getString("uname"), user().getString("user_name", ""));
        }
    }

    @Test
    public void loginErrors() throws Exception {
        user().edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the agreement link reads once; the close and third-party buttons say what they do
        List<String> shown = AppTestSupport.texts(login.getWindow().getDecorView());
        // Exactly once: a duplicate agreement link fails the test.
        assertEquals(1, Collections.frequency(shown, "用户协议"));
        // On failure the message lists every text on the screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("关闭", "QQ", "微信", "微博")));
        TextView number = (TextView) login.findViewById(R.id.number_edt);
        TextView code = (TextView) login.findViewById(R.id.verification_code_edt);

        // a short number: no code is asked for
        number.setText("1380000");
        login.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // A short number reaches the server with no code request at all.
        assertEquals(null, server.store().verificationCode("1380000"));

        // a wrong code: the server's error is shown and nobody is logged in
        String issued = requestCode(login, "13800000003");
        // Any code but the issued one: "111111" if the server issued "000000", otherwise "000000".
        code.setText(issued.equals("000000") ? "111111" : "000000");
        waitFor(() -> "登录失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", user().getString("userkey", ""));
        // The login screen stays open after the refusal.
        assertFalse(login.isFinishing());

        // the server unreachable: the network error is shown
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        // The port is taken and released, so nothing listens there and the connection is refused.
        int closedPort = socket.getLocalPort();
        socket.close();
        // The next request goes to the closed port; @After points it back at the server.
        System.setProperty("yoco.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        // The right code this time, so only the network can make it fail.
        code.setText(issued);
        waitFor(() -> "登录失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", user().getString("userkey", ""));
        assertTrue(!login.isFinishing());
    }
}
