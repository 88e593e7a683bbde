/*
 * Drives the account screens under Robolectric against one server started for the whole class,
 * checking both what the screens show and what the server's store holds afterwards. The click
 * helper idles the main looper before each click, and chooseCountry opens the country picker from
 * any screen that has the code field, jumps by a side-bar letter, taps the first row under it and
 * hands the result back by hand. The three tests share the store, so records one test writes stay
 * for the next, and each test works with its own phone number.
 */
package com.jaltefen.yoco.login;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.login.LoginActivity;
import com.jaltefen.yoco.activity.login.SelectCountryCodeActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.mine.bindaccount.BindAccountActivity;
import com.jaltefen.yoco.activity.main.mine.bindaccount.BindPhoneActivity;
import com.jaltefen.yoco.activity.main.mine.setting.AboutActivity;
import com.jaltefen.yoco.beans.selectcountry.CountryBean;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.jaltefen.yoco.widgets.sidebar.SideBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The account jobs: country code, log out, bind third-party accounts and a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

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
     * The app's user preferences, where login writes userkey, uid and user_name; clearing them
     * puts the app back in a guest's state.
     */
    static SharedPreferences user() {
        return PreferencesHelper.getUserPreferences(RuntimeEnvironment.getApplication());
    }

    static void click(Activity screen, int id) {
        // ButterKnife takes one click per looper turn
        shadowOf(Looper.getMainLooper()).idle();
        // A missing id makes findViewById return null and this throws a NullPointerException.
        screen.findViewById(id).performClick();
    }

    /** Picks the first country under a side-bar letter on the country screen the given screen opens; returns its code. */
    static String chooseCountry(Activity opener, String letter) {
        click(opener, R.id.country_code_txt);
        // Pops the intent started for a result; null if the click started nothing, which fails on
        // the next line.
        ShadowActivity.IntentForResult opened = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(SelectCountryCodeActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Built with the opener's own intent, so whatever extras it sent reach the picker.
        SelectCountryCodeActivity select = Robolectric.buildActivity(SelectCountryCodeActivity.class, opened.intent).setup().get();
        ListView list = (ListView) select.findViewById(R.id.list_view);
        // the list is the country table MyApplication filled from assets/countries.csv, its rows on screen
        assertEquals(48, list.getAdapter().getCount());
        // A height and laid-out rows are needed, or getFirstVisiblePosition below would report 0
        // whatever the side bar did.
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);

        SideBar sideBar = (SideBar) select.findViewById(R.id.side_bar);
        // The bar is taken as 27 equal bands, A to Z then #, and 0.5 aims at the middle of a band:
        // for "R" (index 17) on a 2700px bar, y = 2700 * 17.5 / 27 = 1750. A letter outside the
        // string gives index -1 and a y above the bar.
        float y = sideBar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        // Only a down event at x = 5, inside the bar; no up event is sent.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Runs the queued work so the list's jump has happened before its first visible row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        int top = list.getFirstVisiblePosition();
        CountryBean country = (CountryBean) list.getAdapter().getItem(top);
        assertEquals(letter, country.getSortLetters());
        // A row past 0 shows the list really moved, rather than the first row happening to carry
        // the letter.
        assertTrue(top > 0);

        // Child 0 is the row at position top, so the click lands on the country just checked.
        list.performItemClick(list.getChildAt(0), top, top);
        assertTrue(select.isFinishing());
        // Robolectric does not route the picker's result to the opener, so its code and intent are
        // delivered here.
        shadowOf(opener).receiveResult(opened.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(country.getCountry_code(), ((TextView) opener.findViewById(R.id.country_code_txt)).getText().toString());
        return country.getCountry_code();
    }

    @Test
    public void countryCodeFromTheListGoesBackToLoginAndBindPhone() {
        // Start as a guest, so the login below creates or finds the account by phone.
        user().edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = chooseCountry(login, "R");
        // the login sends it with the number
        ((TextView) login.findViewById(R.id.number_edt)).setText("13900000041");
        click(login, R.id.send_btn);
        // Polls until the server has issued a code for this number; the code is read from the
        // store, not from an SMS.
        String sms = waitFor(() -> server.store().verificationCode("13900000041"));
        ((TextView) login.findViewById(R.id.verification_code_edt)).setText(sms);
        // Entering the code is enough: the login finishes without another tap.
        waitFor(login::isFinishing);
        JSONObject account = server.store().first("users", u -> "13900000041".equals(u.getString("phone")));
        // The server keeps the code without its plus sign, so a code "+xx" is stored as "xx".
        assertEquals(code.replace("+", ""), account.getString("natcode"));

        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // The bind-phone screen offers the same picker; here only the pick itself is checked.
        chooseCountry(bindPhone, "J");
    }

    @Test
    public void logoutFromSettingsTellsServerAndClearsUser() {
        // Logs the number in and returns its user record.
        JSONObject seed = AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        // Read now because logout clears it from the preferences.
        String key = user().getString("userkey", "");
        // the largest text a user can set: the rows run past the default screen; the logout row is scrolled to
        RuntimeEnvironment.setFontScale(2f);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView logout = (TextView) about.findViewById(R.id.logout_txt);
        // With immediate set to true the scrolling parent jumps without animating, so the check
        // below sees the final position.
        logout.requestRectangleOnScreen(new Rect(0, 0, logout.getWidth(), logout.getHeight()), true);
        Rect seen = new Rect();
        // A visible rect as tall as the view means the whole row is on screen, not just a sliver
        // of it.
        assertTrue(logout.getGlobalVisibleRect(seen) && seen.height() == logout.getHeight() && logout.getHeight() > 0);
        assertTrue(logout.isShown() && logout.getWidth() > 0 && "退出登录".contentEquals(logout.getText()));
        click(about, R.id.logout_txt);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the logout in its dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits until the server no longer knows the old key.
        waitFor(() -> server.store().userByKey(key) == null);
        // The record returned by logIn no longer carries a userkey after the logout.
        assertFalse(seed.containsKey("userkey"));
        assertEquals("", user().getString("userkey", ""));
        assertEquals("", user().getString("uid", ""));
        assertEquals("", user().getString("user_name", ""));
        // The logout sends the app back to the home page.
        Intent home = shadowOf(about).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // the home page opened is a guest's again: its mine tab asks for a login
        HomePageActivity homePage = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        click(homePage, R.id.tab_mine_layout);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(homePage).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void bindThirdPartyAccountAndPhone() {
        // a WeChat account without a phone
        user().edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat button logs in through the authorisation without a phone number.
        click(login, R.id.login_weixin_img);
        waitFor(login::isFinishing);
        // Later asserts read this same object again, and see the server's changes after each bind.
        JSONObject account = server.store().userByKey(user().getString("userkey", ""));

        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        TextView wechat = (TextView) bind.findViewById(R.id.wechat_txt);
        waitFor(() -> "Wechat user".equals(wechat.getText().toString()));
        TextView qq = (TextView) bind.findViewById(R.id.qq_txt);
        // No QQ account is bound yet.
        assertNull(account.getString("qqid"));

        // QQ through the authorisation: the server holds it, the row shows the name
        click(bind, R.id.qq_layout);
        waitFor(() -> "QQ user".equals(qq.getText().toString()));
        // The QQ openid now sits on the same account.
        assertEquals("qq_openid", account.getString("qqid"));

        // the phone row opens the bind-phone screen; a short number asks no code, a wrong code is refused
        click(bind, R.id.phone_layout);
        // Opened for a result, so the bind screen can show the number once it is bound.
        ShadowActivity.IntentForResult opened = shadowOf(bind).getNextStartedActivityForResult();
        BindPhoneActivity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, opened.intent).setup().get();
        TextView number = (TextView) bindPhone.findViewById(R.id.number_edt);
        TextView code = (TextView) bindPhone.findViewById(R.id.verification_code_edt);
        number.setText("1390000");
        click(bindPhone, R.id.send_btn);
        // A seven-digit number is refused on the spot and no code is requested.
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        number.setText("13900000077");
        click(bindPhone, R.id.send_btn);
        String sms = waitFor(() -> server.store().verificationCode("13900000077"));
        // Any code but the issued one: "111111" if the server issued "000000", otherwise "000000".
        code.setText(sms.equals("000000") ? "111111" : "000000");
        click(bindPhone, R.id.bind_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves the account without a phone.
        assertNull(account.getString("phone"));

        code.setText(sms);
        click(bindPhone, R.id.bind_btn);
        waitFor(bindPhone::isFinishing);
        assertEquals("13900000077", account.getString("phone"));
        // No country was picked on this screen, and the server records 86 as the code.
        assertEquals("86", account.getString("natcode"));
        // Hands the bind-phone result back to the bind screen, which then shows the number.
        shadowOf(bind).receiveResult(opened.intent, shadowOf(bindPhone).getResultCode(), shadowOf(bindPhone).getResultIntent());
        TextView phone = (TextView) bind.findViewById(R.id.phone_txt);
        waitFor(() -> "13900000077".equals(phone.getText().toString()));
    }
}
