/*
 * Runs the settings side of the mine tab under Robolectric against a local StubServer. Each test
 * logs in, builds the home activity, switches to the mine tab, and clicks through to feedback,
 * settings, the blacklist or the redeem-code screen. Assertions check both what the screen shows
 * (toasts, text views, started intents) and what reached the server's store tables. setUp must log
 * in before the activity is built, and tearDown stops the server after every test.
 * confirmLatestDialog is static so UserPageTest can reuse it.
 */
package com.jaltefen.yoco.mine;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.mine.MinePageTest.shows;
import static com.jaltefen.yoco.mine.MinePageTest.click;
import static com.jaltefen.yoco.mine.MinePageTest.listWith;
import static com.jaltefen.yoco.mine.MinePageTest.minePage;
import static com.jaltefen.yoco.mine.MinePageTest.next;
import static com.jaltefen.yoco.mine.MinePageTest.row;
import static com.jaltefen.yoco.mine.MinePageTest.text;
import static com.jaltefen.yoco.mine.MinePageTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.mine.setting.AboutActivity;
import com.jaltefen.yoco.activity.main.mine.setting.AboutYOCOActivity;
import com.jaltefen.yoco.activity.main.mine.setting.BarCodeActivity;
import com.jaltefen.yoco.activity.main.mine.setting.BlackListActivity;
import com.jaltefen.yoco.activity.main.mine.setting.FeedBackActivity;
import com.jaltefen.yoco.activity.main.mine.bindaccount.BindAccountActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Feedback, settings, the blacklist and redeem codes, each reached from my page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Started in setUp and stopped in tearDown, once for each test.
     */
    StubServer server;
    /**
     * Every screen in these tests is launched, directly or indirectly, from this activity;
     * next(home, ...) picks up what it started.
     */
    HomePageActivity home;
    /**
     * Root of the mine page, looked up only after its tab has been clicked.
     */
    View mine;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Logging in before the activity is built makes the page load as this user. The later
        // store lookups filter on uid 1, which the assertions take to be this user.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The tab must be clicked first, or minePage has no page to return.
        click(home.findViewById(R.id.tab_mine_layout));
        mine = minePage(home);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks the settings row on the mine page and returns the AboutActivity that home started.
     */
    AboutActivity openSettings() {
        click(mine.findViewById(R.id.setting_layout));
        return next(home, AboutActivity.class);
    }

    /**
     * Presses the positive button of the most recently shown AlertDialog. Call it right after the
     * click that raises the dialog, or it confirms an older one.
     */
    static void confirmLatestDialog() {
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Text, contact and a picked image (uploaded) reach the server; empty text and a bad contact are refused on the screen. */
    @Test
    public void feedbackIsSentAndBadInputIsRefused() throws Exception {
        click(mine.findViewById(R.id.feedback_layout));
        FeedBackActivity feedback = next(home, FeedBackActivity.class);
        EditText text = (EditText) feedback.findViewById(R.id.feed_back_edt);
        EditText contact = (EditText) feedback.findViewById(R.id.contact_info_edt);
        View submit = feedback.findViewById(R.id.title_right_btn);

        // Submitting with both fields empty must stop at the empty-text toast.
        click(submit);
        toast("请输入反馈内容");
        text.setText("视频加载太慢");
        // "abc" is not an accepted contact format, so this submit is refused on the screen as
        // well.
        contact.setText("abc");
        click(submit);
        toast("联系方式不正确，请重新输入");
        // Neither refused attempt may have written a feedback row.
        assertTrue(server.store().table("feedbacks").isEmpty());

        // a screenshot picked in the image picker is uploaded first and sent by its key
        click(listWith(feedback.getWindow().getDecorView(), R.id.feed_back_recycler_view, 1).getChildAt(0).findViewById(R.id.img));
        // A three-byte file in the app's files dir, so the upload can be compared byte for byte
        // further down.
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<ImageBean> picked = new ArrayList<>();
        picked.add(new ImageBean(shot.getPath()));
        // Answers the picker's start-for-result with RESULT_OK and an "ImageBeans" list, as if the
        // user had picked the file. The started intent is passed back so the result matches that
        // request.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImageBeans", picked));

        contact.setText("13800000009");
        click(submit);
        // Polls until a feedback row for uid 1 exists and returns it.
        JSONObject sent = waitFor(() -> server.store().first("feedbacks", f -> f.getIntValue("uid") == 1));
        assertEquals("视频加载太慢", sent.getString("cont"));
        assertEquals("13800000009", sent.getString("contact"));
        // "images" holds the upload keys, and store().file(key) returns the bytes saved under that
        // key.
        String key = sent.getJSONArray("images").getString(0);
        assertArrayEquals(new byte[]{1, 2, 3}, server.store().file(key));
        toast("提交成功");
        // A successful submit also closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    /** The cache size shows and clears; version check, agreement, about, binding, blacklist and code rows open their screens. */
    @Test
    public void settingsShowAndClearCacheAndOpenTheirScreens() throws Exception {
        // Writes 3 * 1024 * 1024 = 3145728 zero bytes into the cache dir, so the size label should
        // start with "3".
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        AboutActivity settings = openSettings();
        String size = text(settings, R.id.used_cache_txt);
        assertTrue(size, size.startsWith("3"));
        // Clearing needs the dialog confirmed; afterwards the label must read "0MB" and the file
        // must be gone from disk.
        click(settings.findViewById(R.id.clear_cache_layout));
        confirmLatestDialog();
        assertEquals("0MB", text(settings, R.id.used_cache_txt));
        assertTrue(!cache.exists());

        // The version check must end in the already-latest toast.
        click(settings.findViewById(R.id.check_version_layout));
        toast("当前版本已经是最新");

        // Each pair is a row id and the activity its click must start. getNextStartedActivity
        // takes one intent per click, so each check sees only its own row's intent.
        Object[][] rows = {{R.id.user_protocol_layout, WebViewActivity.class}, {R.id.about_layout, AboutYOCOActivity.class},
                {R.id.bind_account_layout, BindAccountActivity.class}, {R.id.black_list_layout, BlackListActivity.class},
                {R.id.bar_code_layout, BarCodeActivity.class}};
        for (Object[] r : rows) {
            click(settings.findViewById((Integer) r[0]));
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), started.getComponent().getClassName());
        }
    }

    /** The blacklist lists the blocked user and removing takes them off on the server. */
    @Test
    public void blacklistListsAndRemoves() {
        // Makes user 1 block user 3 at the store's current time, so the list has an entry to show.
        server.store().insert("blacklist", "id", row("uid", 1, "buid", 3, "time", server.store().now()));
        AboutActivity settings = openSettings();
        click(settings.findViewById(R.id.black_list_layout));
        BlackListActivity blacklist = next(settings, BlackListActivity.class);
        shows(blacklist.getWindow().getDecorView(), "老王");
        android.view.ViewGroup list = listWith(blacklist.getWindow().getDecorView(), R.id.black_list_view, 2);
        View item = null;
        // Keeps the last child whose texts contain the name. If none matches, item stays null and
        // the lookup below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains("老王")) {
                item = list.getChildAt(i);
            }
        }
        android.widget.TextView remove = (android.widget.TextView) item.findViewById(R.id.follow_state_btn);
        // The button must be shown, laid out with a nonzero width and carry the remove label, not
        // merely exist in the tree.
        assertTrue(remove.isShown() && remove.getWidth() > 0 && "移出黑名单".contentEquals(remove.getText()));
        click(remove);
        // First the server row must go, then the name must vanish from the screen.
        waitFor(() -> server.store().find("blacklist", b -> b.getIntValue("uid") == 1).isEmpty());
        waitFor(() -> !AppTestSupport.texts(blacklist.getWindow().getDecorView()).contains("老王"));
    }

    /** A code is redeemed once; an empty code is refused on the screen, a used one by the server. */
    @Test
    public void redeemCodeOnceAndRefusals() {
        AboutActivity settings = openSettings();
        click(settings.findViewById(R.id.bar_code_layout));
        BarCodeActivity barCode = next(settings, BarCodeActivity.class);
        EditText code = (EditText) barCode.findViewById(R.id.bar_code_edt);
        View commit = barCode.findViewById(R.id.commit_btn);

        // An empty code is refused locally with a toast.
        click(commit);
        toast("请输入二杠码");

        // The first redeem succeeds and stores the code against uid 1.
        code.setText("YOCO2026");
        click(commit);
        toast("兑换成功");
        assertEquals("YOCO2026", server.store().first("barcodes", b -> b.getIntValue("uid") == 1).getString("code"));

        // The same code again is refused by the server, and the table still holds a single row.
        code.setText("YOCO2026");
        click(commit);
        toast("该兑换码已使用");
        assertEquals(1, server.store().table("barcodes").size());
    }
}
