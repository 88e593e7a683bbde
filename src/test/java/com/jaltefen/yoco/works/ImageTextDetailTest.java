/*
 * Checks the image-text article screen against the stub server. Each test builds the activity from
 * a bundle that carries only the work id, waits for the article body, acts on the screen, and
 * verifies the result in the server's store or in the latest toast. The logged-in test likes,
 * follows and shares, and checks that the title sits below the app bar. The logged-out test clears
 * the user preferences and expects the like to be refused, with the like count unchanged.
 */
package com.jaltefen.yoco.works;

import static com.jaltefen.yoco.AppTestSupport.texts;
import static com.jaltefen.yoco.AppTestSupport.waitFor;
import static com.jaltefen.yoco.AppTestSupport.waitForText;
import static com.jaltefen.yoco.works.WorksTestSupport.latestPopup;
import static com.jaltefen.yoco.works.WorksTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltefen.yoco.AppTestSupport;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.imgtextdetail.ImageTextDetailActivity;
import com.jaltefen.yoco.util.PreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** An image-text article's detail, opened with the extras the search and community lists put ("VID"). */
@RunWith(RobolectricTestRunner.class)
public class ImageTextDetailTest {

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
     * setup() runs create, start and resume, so the view tree exists on return; callers still wait
     * for the article text before acting on it.
     */
    static ImageTextDetailActivity open(String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("VID", vid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageTextDetailActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(ImageTextDetailActivity.class, intent).setup().get();
    }

    @Test
    public void articleShowsTakesALikeFollowsAndShares() {
        // The assertions below expect this account to be stored as uid 1.
        AppTestSupport.logIn(server, RuntimeEnvironment.getApplication(), "13800000001");
        View root = open("103").getWindow().getDecorView();
        waitForText(root, "先红后蓝，三级抓中。");
        assertTrue(texts(root).contains("# 英雄联盟"));
        // the title shows, below the header bar
        int[] title = new int[2];
        int[] bar = new int[2];
        viewWithText(root, "新版本打野路线").getLocationInWindow(title);
        root.findViewById(R.id.appbar_layout).getLocationInWindow(bar);
        // Window y coordinates: the title's top must be at or below the bar's bottom edge; for
        // example, a bar at 0 with height 56 needs the title's top at 56 or more.
        assertTrue(title[1] >= bar[1] + root.findViewById(R.id.appbar_layout).getHeight());

        TextView zan = root.findViewById(R.id.zan_txt);
        zan.performClick();
        // The like is matched on kind, work id and user together, so a like on a comment, or one
        // from another user, does not satisfy the wait.
        waitFor(() -> server.store().first("zans", z -> "work".equals(z.getString("kind")) && z.getIntValue("id") == 103 && z.getIntValue("uid") == 1));
        waitFor(() -> "1".equals(zan.getText().toString()));

        root.findViewById(R.id.follow_btn).performClick();
        // fuid 3 is the author id this check expects for work 103, followed here by uid 1.
        waitFor(() -> server.store().first("follows", f -> f.getIntValue("uid") == 1 && f.getIntValue("fuid") == 3));

        root.findViewById(R.id.share_txt).performClick();
        View popup = latestPopup();
        ((View) waitFor(() -> viewWithText(popup, "微信好友")).getParent()).performClick();
        // The stored work row's share counter must reach exactly 1 after this single share.
        waitFor(() -> server.store().first("works", w -> w.getIntValue("vid") == 103).getIntValue("sharecount") == 1);
    }

    @Test
    public void likeWhileLoggedOutIsRefused() {
        // Clearing every user preference leaves the screen with no logged-in user.
        PreferencesHelper.getUserPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        View root = open("103").getWindow().getDecorView();
        waitForText(root, "先红后蓝，三级抓中。");
        // Existing likes on id 103 of any kind are counted first, because the other test may
        // already have added one; the final check compares against this count, not against zero.
        int zans = server.store().find("zans", z -> z.getIntValue("id") == 103).size();
        root.findViewById(R.id.zan_txt).performClick();
        // the screen sends the like and shows the server's refusal
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(zans, server.store().find("zans", z -> z.getIntValue("id") == 103).size());
    }
}
