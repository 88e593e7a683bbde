/*
 * Checks how the app's JPush receiver handles pushes by calling its onReceive directly with the
 * library's intent actions and a JSON payload under the EXTRA key. An opened notification while
 * the app has an app task goes straight to the screen for its page id. With no task, it goes to
 * the start page, which hands the payload through home to the target. Received custom messages of
 * type 3 post events to the event bus, which a subscriber records. One server is shared by all
 * tests, and only the last one logs a user in.
 */
package com.jaltefen.yoco.startup;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.activity.WebViewActivity;
import com.jaltefen.yoco.activity.login.LoginActivity;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.main.home.hotlist.HotListActivity;
import com.jaltefen.yoco.activity.main.home.strategy.StrategyActivity;
import com.jaltefen.yoco.activity.main.mine.setting.FeedBackActivity;
import com.jaltefen.yoco.activity.main.releasepost.ReleasePostActivity;
import com.jaltefen.yoco.activity.postdetail.PostDetailActivity;
import com.jaltefen.yoco.activity.startpage.StartPageActivity;
import com.jaltefen.yoco.activity.videodetail1.VideoDetailActivity;
import com.jaltefen.yoco.event.CountChangeEvent;
import com.jaltefen.yoco.common.NetworkStateChecker;
import com.jaltefen.yoco.event.NoLoginEvent;
import com.jaltefen.yoco.event.NoSpeakEvent;
import com.jaltefen.yoco.event.bus.EventHelper;
import com.jaltefen.yoco.othermodules.jiguangpush.reciver.MyReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Push: a notification opened, from a running app and from a cold start; custom messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Static because the class starts one server for every test rather than one per test.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What JPush broadcasts to the app's receiver, with the push payload under its EXTRA key. */
    private static void broadcast(String action, String payload) {
        // Built like JPush's broadcast, with the action chosen by the caller and the payload under
        // the EXTRA key the receiver reads.
        Intent intent = new Intent(action);
        intent.putExtra("cn.jpush.android.EXTRA", payload);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    private static String page(int pid, String did) {
        // A type 2 payload with id 9, whose data names the page id (pid) and a detail id (did)
        // that some targets pass on as extras.
        return "{\"type\":2,\"id\":9,\"data\":{\"pid\":" + pid + ",\"did\":\"" + did + "\"}}";
    }

    private static Intent opened(String payload) {
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", payload);
        // The receiver starts its screen from the application context, so this is the next
        // activity started there, or null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The title-bar image's word, the bar's next child, shows the word. */
    static android.view.View assertShownWithWord(android.view.View image, String text) {
        android.view.ViewGroup bar = (android.view.ViewGroup) image.getParent();
        // The word is taken as the bar child right after the image, and it must have a real height
        // and be shown, not merely be set.
        android.widget.TextView word = (android.widget.TextView) bar.getChildAt(bar.indexOfChild(image) + 1);
        assertTrue(text.contentEquals(word.getText()) && word.getHeight() > 0 && word.isShown());
        return word;
    }

    /**
     * App running: each page id opens its screen with its extras (the post page then shows the server's post);
     * an unknown page id opens nothing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openedPushRoutesWhileRunning() {
        // One app task stands for the running app, which is the direct path; the cold-start test
        // sets none and lands on the start page.
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setAppTasks(Collections.singletonList(ShadowAppTask.newInstance()));

        // A type 1 payload opens the web page, passing url, share flag, title and did through, and
        // the payload's id as VID.
        Intent web = opened("{\"type\":1,\"id\":5,\"data\":{\"url\":\"http://example.org/a\",\"isshare\":1,\"title\":\"活动\",\"did\":\"12\"}}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.org/a", web.getStringExtra("URL"));
        assertTrue(web.getBooleanExtra("IS_SHARE", false));
        assertEquals("活动", web.getStringExtra("TITLE"));
        assertEquals("5", web.getStringExtra("VID"));
        assertEquals("12", web.getStringExtra("DID"));
        // NEW_TASK is needed to start from a receiver context, and CLEAR_TOP reuses an open copy
        // of the page.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, web.getFlags());
        WebViewActivity webPage = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertTrue(webPage.findViewById(com.jaltefen.yoco.R.id.web_view).isShown());
        // the share image and the back arrow show with their words beside them; the page's long title keeps clear
        // of both, on one line that ends in an ellipsis
        android.view.View share = assertShownWithWord(webPage.findViewById(com.jaltefen.yoco.R.id.title_right_img), "分享");
        android.view.View back = assertShownWithWord(webPage.findViewById(com.jaltefen.yoco.R.id.title_left_img), "返回");
        android.webkit.WebView page = (android.webkit.WebView) webPage.findViewById(com.jaltefen.yoco.R.id.web_view);
        // A long title is fed as the page would report it, and the looper is idled so the bar lays
        // out before its bounds and ellipsis are read.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "7.2版本平衡性调整 | YOCO");
        android.widget.TextView title = (android.widget.TextView) webPage.findViewById(com.jaltefen.yoco.R.id.title_name_txt);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(title.getLeft() >= back.getRight() && title.getRight() <= share.getLeft()
                && title.getLineCount() == 1 && title.getLayout().getEllipsisCount(0) > 0);

        Intent post = opened(page(10100, "103"));
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("103", post.getStringExtra("VID"));
        // Building the detail screen makes it fetch post 103, whose text must appear.
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, post).setup().get();
        AppTestSupport.waitForText(detail.getWindow().getDecorView(), "先红后蓝，三级抓中。");
        Intent video = opened(page(10200, "105"));
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // The video screen takes its id under lowercase vid, unlike the post page's VID, and
        // isAnim is expected to be false.
        assertEquals("105", video.getStringExtra("vid"));
        assertFalse(video.getBooleanExtra("isAnim", true));
        Class<?>[] plain = {StrategyActivity.class, HotListActivity.class, ReleasePostActivity.class,
                FeedBackActivity.class, LoginActivity.class};
        // Paired by index with the classes above; these pages need no did, so it is sent empty.
        int[] pids = {13000, 14000, 32000, 59610, 60000};
        for (int i = 0; i < pids.length; i++) {
            assertEquals(plain[i].getName(), opened(page(pids[i], "")).getComponent().getClassName());
        }

        // Neither an unknown page id nor 10000 starts any activity.
        assertNull(opened(page(99999, "1")));
        assertNull(opened(page(10000, "1")));
    }

    /** Cold start: the payload goes to the start page, through start-up to home, which opens the target. */
    @Test
    public void openedPushColdStartsThroughTheStartPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants phone-state and location permissions on the application before the start page
        // runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String payload = page(10200, "105");
        // No app task is set in this test, so the opened notification starts the start page with
        // the whole payload as a string extra.
        Intent launch = opened(payload);
        assertEquals(StartPageActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(payload, launch.getStringExtra("PushResBean"));

        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class, launch).setup().get();
        // The start page reaches home asynchronously, so the test waits for that start.
        Intent home = waitFor(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        // Home, built from the intent the start page passed on, opens the video page for did 105
        // at once.
        Intent target = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("105", target.getStringExtra("vid"));
    }

    /** Records the events the custom messages post. */
    public static class Recorder {
        /**
         * Events in posting order, which the assertions index into.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(NoLoginEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(NoSpeakEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(CountChangeEvent e) {
            events.add(e);
        }
    }

    /**
     * Custom messages (type 3) post forced logout, mute and unread-count events; the app logs the user out and
     * shows the pushed message; other types and dtypes post none.
     */
    @Test
    public void customMessagesPostTheirEvents() {
        Application app = RuntimeEnvironment.getApplication();
        // Logged in first so the forced-logout message has a session to end.
        AppTestSupport.logIn(server, app, "13800000002");
        Recorder recorder = new Recorder();
        // Unregistered in finally so a failing assertion does not leave the recorder subscribed
        // for later tests.
        EventHelper.register(recorder);
        try {
            String received = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
            // dtype 1 ends the session and toasts the pushed message; dtype 2 below only toasts.
            broadcast(received, "{\"type\":3,\"data\":{\"dtype\":1,\"status\":1,\"message\":\"账号在别处登录\"}}");
            assertFalse(NetworkStateChecker.isLoggedIn(app));
            assertEquals("账号在别处登录", ShadowToast.getTextOfLatestToast());
            broadcast(received, "{\"type\":3,\"data\":{\"dtype\":2,\"status\":1,\"message\":\"禁言3天\"}}");
            assertEquals("禁言3天", ShadowToast.getTextOfLatestToast());
            // dtype 4 posts a count event carrying its dtype and operate.
            broadcast(received, "{\"type\":3,\"data\":{\"dtype\":4,\"operate\":1}}");
            // Neither dtype 9 nor a type 2 payload received without being opened posts an event,
            // so exactly three are recorded.
            broadcast(received, "{\"type\":3,\"data\":{\"dtype\":9}}");
            broadcast(received, page(10100, "103"));
            assertEquals(3, recorder.events.size());
            assertEquals("账号在别处登录", ((NoLoginEvent) recorder.events.get(0)).getMessage());
            assertEquals("禁言3天", ((NoSpeakEvent) recorder.events.get(1)).getMessage());
            CountChangeEvent count = (CountChangeEvent) recorder.events.get(2);
            assertEquals(4, count.getDtype());
            assertEquals(1, count.getOperate());
        } finally {
            EventHelper.unregister(recorder);
        }
    }
}
