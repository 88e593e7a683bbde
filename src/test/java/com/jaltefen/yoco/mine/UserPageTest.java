/*
 * Opens UserPageActivity directly with a "UID" extra, or through the mine tab's function list,
 * against a StubServer. It checks the profile, following, the comments and questions tabs,
 * full-screen video and the more menu. setUp logs in before each test, so follow and blacklist
 * rows are looked up with uid 1. One test logs in a second user midway to see a page as its owner.
 * Most checks poll with waitFor or shows because the page fills itself from server answers.
 */
package com.jaltefen.yoco.mine;

import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.mine.MinePageTest.shows;
import static com.jaltefen.yoco.mine.MinePageTest.click;
import static com.jaltefen.yoco.mine.MinePageTest.listWith;
import static com.jaltefen.yoco.mine.MinePageTest.minePage;
import static com.jaltefen.yoco.mine.MinePageTest.next;
import static com.jaltefen.yoco.mine.MinePageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONObject;
import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.main.HomePageActivity;
import com.jaltefen.yoco.activity.report.ReportActivity;
import com.jaltefen.yoco.activity.userpage.UserPageActivity;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/** A user's page: profile, follow, the works / comments / questions tabs, the more menu. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    /**
     * Started in setUp and stopped in tearDown for every test.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page as a feed or a follow list opens it (UID only). */
    UserPageActivity open(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class).putExtras(bundle);
        // setup() takes the activity through create, start and resume, so it begins loading its
        // data before it is returned.
        return Robolectric.buildActivity(UserPageActivity.class, intent).setup().get();
    }

    @Test
    public void otherUsersPageShowsProfileWorksAndFollows() {
        // Removes any follow from user 1 to user 2, so the click below has to create the row
        // rather than find it already there.
        server.store().delete("follows", f -> f.getIntValue("uid") == 1 && f.getIntValue("fuid") == 2);
        UserPageActivity page = open("2");
        View root = page.getWindow().getDecorView();
        // The name appears only once the profile answer has arrived.
        waitFor(() -> "小鹿".equals(text(page, R.id.user_name_txt)));
        shows(root, "辅助也能带节奏，视野就是一切。");
        // one avatar, round at its size (a plain copy stood above a second one stretched wide)
        View avatar = page.findViewById(R.id.header_view);
        assertTrue(avatar.getWidth() == avatar.getHeight() && !page.findViewById(R.id.header_img).isShown());

        click(page.findViewById(R.id.follow_state_btn));
        // first returns null until the row exists, so waitFor keeps polling until the follow
        // reaches the server.
        waitFor(() -> server.store().first("follows", f -> f.getIntValue("uid") == 1 && f.getIntValue("fuid") == 2));
    }

    @Test
    public void aWorksVideoGoesFullScreenOnTheTurnAndBack() {
        Bundle bundle = new Bundle();
        bundle.putString("UID", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class).putExtras(bundle);
        // Built here rather than through open because configurationChange needs the controller.
        ActivityController<UserPageActivity> controller = Robolectric.buildActivity(UserPageActivity.class, intent).setup();
        UserPageActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        shows(root, "决赛圈一打三");
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "决赛圈一打三", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the title text up to the row that holds the full-screen button.
        while (row.findViewById(R.id.controller_full_screen_img) == null) {
            row = (View) row.getParent();
        }
        // two slow swipes up: the profile folds away and the video comes whole into view, and it plays
        PLVideoTextureView player = row.findViewById(R.id.video_texture_view);
        // Two slow upward drags starting at y = 440, each move 18 px and 100 ms apart. The first
        // drag has 20 moves and ends at 440 - 360 = 80; the second has 15 moves and ends at 440 -
        // 270 = 170. Idling the main looper after each drag lets the posted scroll and layout work
        // finish.
        for (int steps : new int[]{20, 15}) {
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 440, 0));
            for (int i = 1; i <= steps; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 160, 440 - i * 18, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 100 + 100, MotionEvent.ACTION_UP, 160, 440 - steps * 18, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The row's player must be playing once the video is fully in view.
        waitFor(player::isPlaying);
        View video = row.findViewById(R.id.video_layout);
        View fullScreen = video.findViewById(R.id.controller_full_screen_img);
        View content = page.findViewById(android.R.id.content);

        // the row's 全屏 asks for landscape; the turn keeps the page and lays the video over all of it
        click(fullScreen);
        // The click only requests landscape. The test then performs the turn itself by switching
        // qualifiers and sending the configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // In landscape the video view is moved into the content view and matches its size.
        waitFor(() -> video.getParent() == content && video.getWidth() == content.getWidth() && video.getHeight() == content.getHeight());
        // The turn must keep the same activity instance instead of recreating it.
        assertTrue(controller.get() == page);
        // back there leaves full screen first, not the page
        page.onBackPressed();
        // Back in full screen returns to portrait and leaves the page open.
        assertTrue(!page.isFinishing() && page.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // there 全屏 asks for portrait too, and the turn back puts the video in its row again
        click(fullScreen);
        // In full screen the same button requests portrait as well.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // After the turn back, the video is no longer a child of the content view and is visible
        // in its row.
        waitFor(() -> video.getParent() != content && video.isShown());
    }

    @Test
    public void myPageShortcutsOpenMyCommentsAndQuestions() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        click(home.findViewById(R.id.tab_mine_layout));
        // The mine page's function list; child 1 leads to comments and child 2 to questions.
        android.view.ViewGroup functions = listWith(minePage(home), R.id.function_recycler_view, 5);

        click(functions.getChildAt(1).findViewById(R.id.item_layout));
        UserPageActivity comments = next(home, UserPageActivity.class);
        shows(comments.getWindow().getDecorView(), "一起上分");
        // back leaves the page from the 评论 tab, which holds no video
        comments.onBackPressed();
        // With no video on this tab, back has no full screen to leave and closes the page.
        assertTrue(comments.isFinishing());

        click(listWith(minePage(home), R.id.function_recycler_view, 5).getChildAt(2).findViewById(R.id.item_layout));
        UserPageActivity questions = next(home, UserPageActivity.class);
        // the asker's tab holds the question as theirs; the answerer's tab holds the answer, naming the asker
        List<String> asked = shows(questions.getWindow().getDecorView(), "我的提问：用的什么灵敏度？");
        // shows returns the texts it found; none of them may be shown as an answer on the asker's
        // tab.
        assertTrue(asked.stream().noneMatch(t -> t.startsWith("我的回答")));
        // From here on, requests go out as the second user.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000002");
        Bundle bundle = new Bundle();
        bundle.putString("UID", "2");
        // Opens user 2's page as its owner, on the tab at SELECTION 2 that the assertions below
        // expect to hold answers.
        bundle.putBoolean("SELF", true);
        bundle.putInt("SELECTION", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class).putExtras(bundle);
        View answerer = Robolectric.buildActivity(UserPageActivity.class, intent).setup().get().getWindow().getDecorView();
        shows(answerer, "我的回答：默认加两格");
        shows(answerer, "阿杰的提问：用的什么灵敏度？");
        // the answer's row shows when it was answered
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        answerer.findViewsWithText(found, "我的回答：默认加两格", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs to the row that holds the time text.
        while (row.findViewById(R.id.time_txt) == null) {
            row = (View) row.getParent();
        }
        // The expected date is that millisecond value formatted as yyyy-MM-dd in the JVM's default
        // zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1765002600000L)), text(row, R.id.time_txt));
    }

    @Test
    public void moreMenuReportsAndBlocks() {
        UserPageActivity page = open("3");
        waitFor(() -> "老王".equals(text(page, R.id.user_name_txt)));

        click(page.findViewById(R.id.more_img));
        // The more button shows a PopupWindow, read back through the application shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.report_layout));
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent carries TYPE 1 and the user's id as the string "3".
        assertEquals(1, report.getExtras().getInt("TYPE"));
        assertEquals("3", report.getExtras().getString("UID"));

        // The menu is opened again to reach its second item.
        click(page.findViewById(R.id.more_img));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_black_list_layout));
        // Blocking asks for confirmation first; this reuses the dialog helper from SettingsTest.
        SettingsTest.confirmLatestDialog();
        JSONObject blocked = waitFor(() -> server.store().first("blacklist", b -> b.getIntValue("uid") == 1));
        // The new blacklist row for user 1 must name user 3 as the blocked user.
        assertEquals(3, blocked.getIntValue("buid"));
    }
}
